package com.misaza.crm.service.other.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.BrandCarstyle;
import com.misaza.crm.service.other.IBrandCarstyleService;
import com.misaza.crm.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Every method wraps failures in an unchecked RuntimeException, since the interface declares no
 * checked exceptions.
 */
public class BrandCarstyleServiceImpl implements IBrandCarstyleService {
	String url = Resources
			.getString("crm.service.url");

	/**
	 * Dates in replies are parsed as yyyyMMddHHmmss.
	 */
	Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();

	public Map<Integer, String> getBrandMap() {
		String sessionUrl = url + "/brandcarstyleinfo/brandmap";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			// Gson turns the JSON object's string keys into Integer, so one non-numeric key fails
			// the whole call. An empty reply body gives null, not an empty map.
			Map<Integer, String> brandMap = gson.fromJson(msg,
					new TypeToken<Map<Integer, String>>() {
					}.getType());
			return brandMap;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// This runs on success and failure alike, so idle connections are released after every
			// call.
			HttpClientUtil.closeIdleConneciton();
		}
	}

	public Map<Integer, String> getCarstyleMap() {
		String sessionUrl = url + "/brandcarstyleinfo/carstylemap";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			Map<Integer, String> carstyleMap = gson.fromJson(msg,
					new TypeToken<Map<Integer, String>>() {
					}.getType());
			return carstyleMap;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}
	}

	public Map<Integer, String> getCarModelMap() {
		String sessionUrl = url + "/brandcarstyleinfo/carmodlemap";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			Map<Integer, String> carModelMap = gson.fromJson(msg,
					new TypeToken<Map<Integer, String>>() {
					}.getType());
			return carModelMap;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}
	}

	public Map<Integer, String> getCarstyleMapByBrandId(Integer brandId) {
		String sessionUrl = url + "/brandcarstyleinfo/carstylebybrandid";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			// A null brandId is sent as a pair with a null value, not as the text "null".
			params.add(new BasicNameValuePair("brandId", brandId == null ? null
					: brandId + ""));
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			Map<Integer, String> carStyleMap = gson.fromJson(msg,
					new TypeToken<Map<Integer, String>>() {
					}.getType());
			return carStyleMap;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}
	}

	public Map<Integer, String> getCarModelMapByCarstyleId(Integer carstyleId) {
		String sessionUrl = url + "/brandcarstyleinfo/carmodelbycarstyleid";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("carstyleId",
					carstyleId == null ? null : carstyleId + ""));
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			Map<Integer, String> carModelMap = gson.fromJson(msg,
					new TypeToken<Map<Integer, String>>() {
					}.getType());
			return carModelMap;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}
	}

	public String getCarstyleNameByCarstyleId(Integer carstyleId) {
		String sessionUrl = url + "/brandcarstyleinfo/carnamebycarstyleid";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("carstyleId",
					carstyleId == null ? null : carstyleId + ""));
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			// The reply must be a JSON string value. An empty body gives null.
			String name = gson.fromJson(msg, String.class);
			return name;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}
	}

	@Override
	public List<BrandCarstyle> getBrandList() {
		String sessionUrl = url + "/brandcarstyleinfo/brandlist";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			List<BrandCarstyle> list = gson.fromJson(msg,
					new TypeToken<List<BrandCarstyle>>() {
					}.getType());
			System.out.println(msg);
			return list;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}
	}

	/**
	 * Manual check against the live service at crm.service.url. It prints one entry and throws if
	 * the reply map is null.
	 */
	public static void main(String[] args) {
		BrandCarstyleServiceImpl b = new BrandCarstyleServiceImpl();
		Map<Integer, String> brandMap = b.getCarstyleMapByBrandId(18);
		System.out.println(brandMap.get(87));
	}
}
