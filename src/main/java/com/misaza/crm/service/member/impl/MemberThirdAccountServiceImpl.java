/*
 * Sends third-party account beans to the remote CRM service and maps its JSON replies back. Each
 * method appends a path to the configured base url, posts form fields through HttpClientUtil and
 * parses the body with the shared Gson instance. In a finally block it then closes idle
 * connections, whether or not the call failed. Any exception, parse errors included, is rethrown
 * wrapped in CrmException.
 */
package com.misaza.crm.service.member.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.MemberThirdAccount;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.member.IMemberThirdAccountService;
import com.misaza.crm.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.Base64;

public class MemberThirdAccountServiceImpl implements
		IMemberThirdAccountService {
	/**
	 * Read once per instance from the crm.service.url resource; every endpoint path is appended to
	 * it.
	 */
	String url = Resources
			.getString("crm.service.url");
	/**
	 * Date fields are written and parsed with the yyyyMMddHHmmss pattern, both when sending beans
	 * and when reading replies.
	 */
	Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();
	Base64.Encoder encoder = Base64.getEncoder();


	public MemberThirdAccount addMemberThirdAccount(
			MemberThirdAccount memberThirdAccount) throws CrmException {
		String thirdAccountJson = gson.toJson(memberThirdAccount);
		String sessionUrl = url + "/members/user/addThirdAccount";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			// The JSON is sent as Base64 of its UTF-8 bytes, so a body of {} travels as e30=.
			params.add(new BasicNameValuePair("thirdAccountJson", encoder
					.encodeToString(thirdAccountJson.getBytes("UTF-8")))); 
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			MemberThirdAccount account = gson.fromJson(msg,
					MemberThirdAccount.class);
			return account;
		} catch (Exception e) {
			throw new CrmException(e);
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}
	}

	public boolean updateAccountByThirdAccountAndAccountType(
			MemberThirdAccount memberThirdAccount) throws CrmException {
		String thirdAccountJson = gson.toJson(memberThirdAccount);
		String sessionUrl = url + "/members/user/updateThirdAccountByThirdAccount";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("thirdAccountJson", encoder
					.encodeToString(thirdAccountJson.getBytes("UTF-8"))));
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			Map<String, Boolean> m = gson.fromJson(msg,
					new TypeToken<Map<String, Boolean>>() {
					}.getType());
			// A reply without a result key makes this unboxing throw, and the catch turns that
			// into a CrmException.
			return m.get("result");
		} catch (Exception e) {
			throw new CrmException(e);
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}
	}

	@Override
	public List<MemberThirdAccount> getSortedRedEnvelopesAccounts(
			String thirdAccount, String accountType, String bizCode) throws CrmException {
		String sessionUrl = url + "/members/user/getSortedRedEnvelopesAccounts";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			// Unlike the bean posts above, these values go as plain form fields without Base64.
			params.add(new BasicNameValuePair("thirdAccount", thirdAccount));
			params.add(new BasicNameValuePair("accountType", accountType));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			List<MemberThirdAccount> list = gson.fromJson(msg,
					new TypeToken<List<MemberThirdAccount>>() {
					}.getType());
			return list;
		} catch (Exception e) {
			throw new CrmException(e);
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}
	}
}
