/*
 * Reads and changes employee scores by posting form parameters to a remote CRM service, then
 * parsing its JSON reply with Gson. Each method builds its own parameter list and calls
 * HttpClientUtil.doPost, and every one calls HttpClientUtil.closeIdleConneciton in finally, on
 * success or failure. The two read methods print any exception and return null, while the add and
 * use methods wrap failures in CrmException.
 */
package com.misaza.crm.service.customer.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.CustomerEmpScoreRecord;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.customer.ICustomerEmployeeScoreService;
import com.misaza.crm.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CustomerEmployeeScoreServiceImpl implements ICustomerEmployeeScoreService {
	/**
	 * Read once per instance from the crm.service.url resource; each method appends its own
	 * endpoint path.
	 */
	String url=Resources.getString("crm.service.url");
	/**
	 * Dates in replies must use the compact pattern yyyyMMddHHmmss, year down to seconds with no
	 * separators, or parsing fails.
	 */
	Gson gson=new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();

	@Override
	public Integer getScore(Integer employeeId, String bizCode) {
		String sessionUrl =url+"/cusEmpScore/getCusEmpScore";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			// Numbers become text through +"", so a null id is sent as the text "null" rather than
			// left out.
			params.add(new BasicNameValuePair("employeeId", employeeId+""));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			// The reply must be a JSON object with integer values; the score comes from its
			// "score" key, and a missing key yields null.
			Map<String, Integer> map=gson.fromJson(msg, new TypeToken<Map<String, Integer>>(){}.getType());
			return map.get("score");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
		return null;
	}

	@Override
	public List getScoreRecord(Integer employeeId, String bizCode, String isMark, Integer start, Integer limit) {
		String sessionUrl =url+"/cusEmpScore/getCusEmpScoreRecord";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("employeeId", employeeId+""));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			params.add(new BasicNameValuePair("isMark", isMark));
			params.add(new BasicNameValuePair("start", start+""));
			params.add(new BasicNameValuePair("limit", limit+""));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			// TypeToken keeps the generic element type, so each array element becomes a
			// CustomerEmpScoreRecord rather than a generic map.
			List<CustomerEmpScoreRecord> list=gson.fromJson(msg, new TypeToken<List<CustomerEmpScoreRecord>>(){}.getType());
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
		return null;
	}

	@Override
	public boolean addScoreRecord(Integer addCount, Integer employeeId, String addBiz, String bizCode) throws CrmException {
		String sessionUrl =url+"/cusEmpScore/addEmpScore";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("employeeId", employeeId+""));
			params.add(new BasicNameValuePair("addCount", addCount+""));
			params.add(new BasicNameValuePair("addBiz", addBiz));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			Map<String, Integer> map=gson.fromJson(msg, new TypeToken<Map<String, Integer>>(){}.getType());
			// Success means only that "suces" equals 1; any other value returns false, while a
			// transport or parse error throws CrmException instead.
			if(map.get("suces")!=1){
				return false;
			}
		} catch (Exception e) {
			throw new CrmException(e);
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
		return true;
	}

	@Override
	public boolean useScoreRecord(Integer userCount, Integer employeeId, String useBiz, String bizCode) throws CrmException {
		String sessionUrl =url+"/cusEmpScore/subEmpScore";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("employeeId", employeeId+""));
			params.add(new BasicNameValuePair("userCount", userCount+""));
			params.add(new BasicNameValuePair("useBiz", useBiz));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			Map<String, Integer> map=gson.fromJson(msg, new TypeToken<Map<String, Integer>>(){}.getType());
			// Same success rule as addScoreRecord: only suces equal to 1 counts as done.
			if(map.get("suces")!=1){
				return false;
			}
		} catch (Exception e) {
			throw new CrmException(e);
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
		return true;
	}

}
