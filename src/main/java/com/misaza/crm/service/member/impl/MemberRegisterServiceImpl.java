/*
 * Registers and updates members through the remote CRM service. Both methods serialize the member
 * with the shared Gson, encode the JSON's UTF-8 bytes as Base64 and post the result as one
 * memberJson field, so the field holds only Base64 characters. Any failure becomes a CrmException.
 */
package com.misaza.crm.service.member.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.Member;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.member.IMemberRegisterService;
import com.misaza.crm.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.Base64;

public class MemberRegisterServiceImpl implements IMemberRegisterService {
	String url = Resources.getString("crm.service.url");
	Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();
	/**
	 * One encoder is created per instance and reused by both methods.
	 */
	Base64.Encoder encoder = Base64.getEncoder();


	@Override
	public Member registerMember(Member member) throws CrmException {
		String sessionUrl = url + "/members/user/register";
		//todo 数据验证
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			String base64Str =  encoder.encodeToString(gson.toJson(member).getBytes("UTF-8"));
			params.add(new BasicNameValuePair("memberJson",base64Str));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			// The parameter is reassigned to the member decoded from the reply, so the caller's
			// own object is left unchanged.
			member =	gson.fromJson(msg, Member.class);
			return member;
		}catch(Exception e){
			throw new CrmException(e);
		}finally{
			HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
	}
	@Override
	public boolean updateMember(Member member) throws Exception {
			String sessionUrl = url + "/members/user/update";
			//todo 数据验证
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			try{
				String base64Str =  encoder.encodeToString(gson.toJson(member).getBytes("UTF-8"));
				params.add(new BasicNameValuePair("memberJson", base64Str));
				String msg = HttpClientUtil.doPost(sessionUrl,params);
				Map<String,Object> map =	gson.fromJson(msg, new TypeToken<Map<String,Object>>(){}.getType());
				// Success comes from the addMember entry. If it is missing, unboxing null throws,
				// and the catch rethrows that as a CrmException.
				return (Boolean)map.get("addMember");
			}catch(Exception e){
				throw new CrmException(e);
			}finally{
				HttpClientUtil.closeIdleConneciton();//释放网络资源
		}

	}
}
