/*
 * Fetches the open cities from the remote CRM service. The call posts an empty form to the
 * configured base url plus a path and parses the JSON array into City beans with Gson. Any failure
 * is wrapped in CrmException, and idle connections are closed in finally either way.
 */
package com.misaza.crm.service.other.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.City;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.other.ICityService;
import com.misaza.crm.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class CityServiceImpl implements ICityService {
	String url = Resources
			.getString("crm.service.url");
	Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();

	@Override
	public List<City> getAllCityInOpenStatus() throws CrmException {
		String sessionUrl = url + "/city/getAllCityInOpenStatus";
		// Stays empty, because this endpoint takes no form fields.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			List<City> list = gson.fromJson(msg, new TypeToken<List<City>>() {
			}.getType());
			return list;
		} catch (Exception e) {
			throw new CrmException(e);
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}
	}
}
