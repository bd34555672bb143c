/*
 * Looks up members through the remote CRM service by posting form fields and decoding JSON with a
 * shared Gson. Three lookups expect an object with a member entry and return that entry, so a
 * reply without it gives null; they wrap any failure in CrmException. The login-log query instead
 * prints the stack trace and returns null when it fails.
 */
package com.misaza.crm.service.member.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.Member;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.member.IMemberQueryService;
import com.misaza.crm.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MemberQueryServiceImpl implements IMemberQueryService {
	String url = Resources.getString("crm.service.url");
	Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();

	@Override
	public Member getMemberByIdentifyForSold(String soldIdentify) throws CrmException {
		String sessionUrl = url + "/members/user/getmemberinfo";
		//todo 数据验证
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			// The identify string is sent unchanged; nothing checks it before the post.
			params.add(new BasicNameValuePair("soldIdentify", soldIdentify));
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
	public Member getMemberById(Integer memberId) throws CrmException {
		String sessionUrl = url + "/members/user/getMemberById";
		//todo 数据验证
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			params.add(new BasicNameValuePair("memberId", memberId+""));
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
	public Member getLoginMember(Integer memberId, String identify) throws CrmException {
		String sessionUrl = url + "/members/user/getLoginMember";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			params.add(new BasicNameValuePair("identify", identify));
			// The identify token and the numeric member id go in one request; a null id is sent as
			// "null".
			params.add(new BasicNameValuePair("memberId", memberId+""));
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
	public List<Object> queryLoginLog(Integer memberId) {
		String sessionUrl = url + "/members/user/queryLoginLog";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			params.add(new BasicNameValuePair("memberId", memberId+""));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			// With Object as the element type, Gson builds generic values: objects become maps and
			// every number becomes a Double, so a count of 5 arrives as 5.0.
			List<Object> list =	gson.fromJson(msg, new TypeToken<List<Object>>(){}.getType());
			return list;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
				HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
		// Reached only after an exception was caught and printed.
		return null;
	}

}
