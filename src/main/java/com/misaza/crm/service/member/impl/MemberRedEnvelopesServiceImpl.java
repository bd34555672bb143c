/*
 * Credits money to a member's wallet. It posts the amount, the member and the business identifiers
 * to the remote wallet-record endpoint and reads a Boolean result from the JSON reply.
 */
package com.misaza.crm.service.member.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.member.IMemberRedEnvelopesService;
import com.misaza.crm.util.HttpClientUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MemberRedEnvelopesServiceImpl implements
		IMemberRedEnvelopesService {

	String url = Resources.getString("crm.service.url");
	Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();
	@Override
	public boolean addRedEnvelopes(BigDecimal money, Integer memberId,String bizCode,String bizKey, String openUser) throws CrmException {
		String sessionUrl = url + "/membersWallet/addWalletRecord";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			// BigDecimal text keeps its scale, so 10.50 is sent as "10.50", not "10.5".
			params.add(new BasicNameValuePair("money", money+""));
			params.add(new BasicNameValuePair("memberId", memberId+""));
			params.add(new BasicNameValuePair("bizCode",bizCode));
			params.add(new BasicNameValuePair("bizKey",bizKey));
			params.add(new BasicNameValuePair("openUser",openUser));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			Map<String,Object> map=gson.fromJson(msg, new TypeToken<Map<String,Object>>(){}.getType());
			// A missing addRedEnvelopes entry cannot unbox to boolean. That exception, like any
			// other here, becomes a CrmException.
			return (Boolean)map.get("addRedEnvelopes");
		}catch(Exception e){
			throw new CrmException(e);
		}finally{
			HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
	
	}

}
