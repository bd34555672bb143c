/*
 * Wraps the remote CRM wallet endpoints for balance lookup, spending and paged history. Each
 * method posts form fields to the configured base url plus a path, parses the JSON reply with Gson
 * and closes idle connections in finally. Error handling differs: the two query methods print the
 * stack trace and return null, while useWalletMoney rethrows as CrmException.
 */
package com.misaza.crm.service.member.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.WalletRecord;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.member.IMemberWalletService;
import com.misaza.crm.util.HttpClientUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MemberWalletServiceImpl implements IMemberWalletService {
	String url = Resources.getString("crm.service.url");
	Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();

	/**
	 * 获取会员的钱包余额
	 */
	public BigDecimal getMemeberWalletMoney(Integer memberId) {
		String sessionUrl = url + "/membersWallet/getMemWalletMoney";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			// String concatenation turns a null id into the text null rather than failing here.
			params.add(new BasicNameValuePair("memberId", memberId
					+ ""));
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			Map<String, BigDecimal> map = gson.fromJson(msg,
					new TypeToken<Map<String, BigDecimal>>() {
					}.getType());
			// The balance is read from the money key of the reply object; a missing key gives
			// null.
			return map.get("money");
		} catch (Exception e) {
			e.printStackTrace();
			// Callers get null both for a failed call and for a missing balance, so the two cases
			// look the same.
			return null;
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}
	}

	/**
	 * 使用钱包余额
	 * 
	 * @param money
	 *            使用的钱包余额
	 * @param memberId
	 *            会员编号
	 * @param bizCode
	 *            使用钱包的业务代码
	 * @param bizKey
	 *            使用钱包的业务键
	 */
	public boolean useWalletMoney(BigDecimal money, Integer memberId,
			String bizCode, String bizKey) throws CrmException {
		String sessionUrl = url + "/membersWallet/useWalletRecord";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			// BigDecimal toString keeps the scale, so 12.50 is sent as 12.50; a value with
			// negative scale goes in exponent form, such as 1E+3.
			params.add(new BasicNameValuePair("money", money + ""));
			params.add(new BasicNameValuePair("memberId", memberId + ""));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			params.add(new BasicNameValuePair("bizKey", bizKey));
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			Map<String, Object> map = gson.fromJson(msg,
					new TypeToken<Map<String, Object>>() {
					}.getType());
			// Gson maps a JSON boolean to Boolean in an Object map; a missing useMoney key unboxes
			// null and ends as CrmException.
			return (Boolean) (map.get("useMoney"));
		} catch (Exception e) {
			throw new CrmException(e);
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}

	}

	/**
	 * 查询用户钱包的使用情况
	 * 
	 * @param memberId
	 *            会员编号
	 * @param month
	 *            月份，格式：yyyy-MM
	 * @param bizCode
	 *            业务代码
	 * @param start
	 *            游标开始
	 * @param limit
	 *            游标limit
	 */
	public List<WalletRecord> queryWalletRecord(Integer memberId,
			String month, String bizCode, Integer start, Integer limit) {
		String sessionUrl = url + "/membersWallet/getWalletRecord";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("memberId", memberId + ""));
			params.add(new BasicNameValuePair("month", month));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			// A null start or limit is sent as the text null, since concatenation does not check
			// it.
			params.add(new BasicNameValuePair("start", start + ""));
			params.add(new BasicNameValuePair("limit", limit + ""));
			String msg = HttpClientUtil.doPost(sessionUrl, params);
			List<WalletRecord> list = gson.fromJson(msg,
					new TypeToken<List<WalletRecord>>() {
					}.getType());
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			HttpClientUtil.closeIdleConneciton();
		}
	}

}
