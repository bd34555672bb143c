/*
 * Runs member authentication against the remote CRM service. Each method posts form fields to a
 * members/user path, decodes the JSON reply with a shared Gson and takes one named entry from it.
 * Any failure, from transport to parsing to a missing Boolean entry, is rethrown as CrmException,
 * and the idle-connection cleanup runs in finally either way.
 */
package com.misaza.crm.service.member.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.Member;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.member.IMemberAuthService;
import com.misaza.crm.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MemberAuthServiceImpl implements IMemberAuthService {
	String url = Resources.getString("crm.service.url");
	Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();


	@Override
	public Member loginForSold(Long phone,Integer source) throws CrmException {
		String sessionUrl = url + "/members/user/login";
		//todo 数据验证
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			// The phone number is sent as decimal text, so 123 becomes "123" and a null phone
			// becomes "null".
			params.add(new BasicNameValuePair("phone", phone+""));
			params.add(new BasicNameValuePair("source", source+""));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			// The reply must be an object whose member entry holds the member. If that entry is
			// absent, the method returns null rather than throwing.
			Map<String,Member> map =	gson.fromJson(msg, new TypeToken<Map<String,Member>>(){}.getType());
			return map.get("member");
		}catch(Exception e){
			throw new CrmException(e);
		}finally{
				HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
	}


	@Override
	public Member login(Long phone,String password, Map<String, Object> details)
			throws CrmException {
		String sessionUrl = url + "/members/user/loginByPassword";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			params.add(new BasicNameValuePair("phone", phone+""));
			params.add(new BasicNameValuePair("password", password));
			// Extra login details travel as one JSON string; a null map serializes to the text
			// "null".
			params.add(new BasicNameValuePair("detailJson", gson.toJson(details)));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			Map<String,Member> map =	gson.fromJson(msg, new TypeToken<Map<String,Member>>(){}.getType());
			return map.get("member");
		}catch(Exception e){
			throw new CrmException(e);
		}finally{
				HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
	}


	@Override
	public boolean checkUserExist(Long phone) throws CrmException {
		String sessionUrl = url + "/members/user/checkUserExist";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			params.add(new BasicNameValuePair("phone", phone+""));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			Map<String,Object> map = gson.fromJson(msg,new  TypeToken<Map<String,Object>>(){}.getType());
			// Gson reads a JSON true or false as a Boolean here. If exist is missing, the null
			// cannot unbox to boolean, and the resulting exception becomes a CrmException.
			return (Boolean)map.get("exist");
		}catch(Exception e){
			throw new CrmException(e);
		}finally{
				HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
	}


	@Override
	public boolean checkMemberLogin(Integer memberId,String identify) throws CrmException {
		String sessionUrl = url + "/members/user/checkMemLog";
		//todo 数据验证
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			params.add(new BasicNameValuePair("identify", identify));
			params.add(new BasicNameValuePair("memberId", memberId+""));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			Map<String,Object> map = gson.fromJson(msg,new  TypeToken<Map<String,Object>>(){}.getType());
			// Same unboxing rule as checkUserExist: a missing checkMemLog entry ends in a
			// CrmException, not in false.
			return (Boolean)map.get("checkMemLog");
		}catch(Exception e){
			throw new CrmException(e);
		}finally{
				HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
	}
}
