/*
 * Fetches system roles for a business code from the remote CRM service over HTTP form posts and
 * decodes the JSON replies with a shared Gson. The two methods handle failure differently: the
 * role list wraps any error in CrmException, while the contact-people role lookup logs the error
 * and returns null.
 */
package com.misaza.crm.service.customer.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.SysRole;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.customer.ISysRoleService;
import com.misaza.crm.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.log4j.Logger;

public class SysRoleServiceImpl implements ISysRoleService{
	private static final Logger logger = Logger.getLogger(SysRoleServiceImpl.class);

	String url = Resources.getString("crm.service.url");
	Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();


	@Override
	public List<SysRole> getAllSysRoles(String bizCode) throws CrmException {
		String sessionUrl = url + "/sysrole/getAllSysRole";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			// A null or empty reply gives a null list rather than an exception.
			List<SysRole> sysRoleList =gson.fromJson(msg, new TypeToken<List<SysRole>>(){}.getType());
			return sysRoleList;
		}catch(Exception e){
			throw new CrmException(e);
		}finally{
			HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
	}
	
	@Override
	public SysRole getContactPeopleRoleId(String bizCode) {
		String sessionUrl = url + "/sysrole/getContactPeopleRole";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			SysRole sysRole = gson.fromJson(msg, SysRole.class);
			return sysRole;
		}catch(Exception e){
			// The error is logged with its stack trace, and the method falls through to return
			// null.
			logger.error(e.getMessage(), e);
		}finally{
			HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
		return null;
	}

}
