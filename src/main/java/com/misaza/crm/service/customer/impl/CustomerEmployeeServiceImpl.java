/*
 * Looks up, creates, changes and deletes customer employees by posting form parameters to the
 * remote CRM service and turning the JSON reply into beans with Gson. Writes send the whole
 * employee as one employeeJson parameter: the bean becomes JSON, then UTF-8 bytes, then Base64, so
 * the server must decode in the reverse order. The lookups by login name, phone and identify, and
 * the customer lookup, print errors and return null; the other methods wrap any failure in
 * CrmException. Every method closes idle connections in its finally block.
 */
package com.misaza.crm.service.customer.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.Customer;
import com.misaza.crm.bean.CustomerEmployee;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.customer.ICustomerEmployeeService;
import com.misaza.crm.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.log4j.Logger;

import java.util.Base64;

/**
 * 用于获取CrmService的员工信息
 * @ClassName:CustomerEmployeeServiceImpl 
 */
public class CustomerEmployeeServiceImpl implements ICustomerEmployeeService {

	/**
	 * Used only by the login-name lookup, to log the raw reply text.
	 */
	private static final Logger logger=Logger.getLogger(CustomerEmployeeServiceImpl.class);
	
	/**
	 * Resolved once per instance; each method appends a path such as
	 * /customeremployee/loginbyname.
	 */
	String url=Resources.getString("crm.service.url");
	
	 /**
	  * Shared by requests and replies, so dates are written and read in the yyyyMMddHHmmss form.
	  */
	 Gson gson=new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create(); 
	 /**
	  * Standard Base64 alphabet with padding, not the URL-safe variant, so the receiver must
	  * decode with the matching standard decoder.
	  */
	 Base64.Encoder encoder=Base64.getEncoder();   

	 
	@Override
	public CustomerEmployee getCustomerEmployeeByEmpLogin(String empLogin,String empPwd,String bizCode) {
		String sessionUrl =url+"/customeremployee/loginbyname";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("empLogin", empLogin));
			params.add(new BasicNameValuePair("empPwd", empPwd));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			logger.info(msg);
			// Gson returns null for an empty reply, so callers get null both when nothing matches
			// and when the call fails.
			CustomerEmployee customerEmployee =gson.fromJson(msg, CustomerEmployee.class);
			return customerEmployee;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
		return null;
	}
	
	
	@Override
	public CustomerEmployee getCustomerEmployeeByEmpPhone(String empPhone,String bizCode) {
		String sessionUrl= url+"/customeremployee/loginbyphone";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("empPhone", empPhone));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			CustomerEmployee customerEmployee =gson.fromJson(msg, CustomerEmployee.class);
			return customerEmployee;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
		return null;
	}

	@Override
	public CustomerEmployee getInfoByIdentify(String identify, String bizCode) {
		String sessionUrl= url+"/customeremployee/getinfobyidentify";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("identify", identify));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			CustomerEmployee customerEmployee =gson.fromJson(msg, CustomerEmployee.class);
			return customerEmployee;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
		return null;
	}

	@Override
	public Integer updateCustomerEmployee(CustomerEmployee customerEmployee)throws CrmException {
		String sessionUrl =url+"/customeremployee/updateCustomerEmployee";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			// Same encoding path as insertCustomerEmployee: JSON, then UTF-8 bytes, then Base64.
			// The integer under the reply's "result" key is returned as is.
			params.add(new BasicNameValuePair("employeeJson", encoder.encodeToString(gson.toJson(customerEmployee).getBytes("UTF-8"))));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			Map<String, Integer> map=gson.fromJson(msg, new TypeToken<Map<String, Integer>>(){}.getType());
			return map.get("result");
		} catch (Exception e) {
			throw new CrmException(e);
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
	}

	
	@Override
	public CustomerEmployee insertCustomerEmployee(CustomerEmployee customerEmployee) throws CrmException {
		String sessionUrl =url+"/customeremployee/insertCustomerEmployee";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			//先用Gson转化为Json串，再用java.util.Base64编码
			String base64Str=encoder.encodeToString(gson.toJson(customerEmployee).getBytes("UTF-8"));
			params.add(new BasicNameValuePair("employeeJson", base64Str));
			
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			// The parameter is reassigned to the bean parsed from the reply, so the caller gets
			// the server's version rather than the object it passed in; fields the reply leaves
			// out are null.
			customerEmployee =gson.fromJson(msg, CustomerEmployee.class);
			return customerEmployee;
		} catch (Exception e) {
			throw new CrmException(e);
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
	}

	
	@Override
	public Integer deleteCustomerEmployeeByIds(String customerEmployeeIds)throws CrmException {
		String sessionUrl =url+"/customeremployee/deleteCustomerEmployeeByIds";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			// The caller's id string is passed on unchanged under the key ids; no splitting or
			// checking happens here.
			params.add(new BasicNameValuePair("ids", customerEmployeeIds));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			Map<String, Integer> map=gson.fromJson(msg, new TypeToken<Map<String, Integer>>(){}.getType());
			return map.get("result");
		} catch (Exception e) {
			throw new CrmException(e);
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
	}
	
	
	@Override
	public Integer deleteCustomerEmployeeById(String customerEmployeeId) throws CrmException {
		String sessionUrl =url+"/customeremployee/deleteCustomerEmployeeById";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			// Single delete sends its id under the key id and likewise returns the server's result
			// integer.
			params.add(new BasicNameValuePair("id", customerEmployeeId));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			Map<String, Integer> map=gson.fromJson(msg, new TypeToken<Map<String, Integer>>(){}.getType());
			return map.get("result");
		} catch (Exception e) {
			throw new CrmException(e);
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
	}

	@Override
	public List<CustomerEmployee> getAllEmployeeByCustomerId(Integer customerId) throws CrmException {
		String sessionUrl =url+"/customeremployee/getAllEmployeeByCustomerId";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("customerId", customerId+""));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			// The reply must be a JSON array; TypeToken keeps the element type so each entry
			// becomes a CustomerEmployee.
			List<CustomerEmployee> customerEmployeeList =gson.fromJson(msg, new TypeToken<List<CustomerEmployee>>(){}.getType());
			return customerEmployeeList;
		} catch (Exception e) {
			throw new CrmException(e);
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
	}
	
	
	@Override
	public Integer getAllEmployeeCountByCustomerId(Integer customerId)throws CrmException{
		String sessionUrl =url+"/customeremployee/getAllEmployeeCountByCustomerId";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("customerId", customerId+""));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			Map<String, Integer> map=gson.fromJson(msg, new TypeToken<Map<String, Integer>>(){}.getType());
			// The reply is read as an object of integers and the count is taken from its count
			// key; a missing key returns null.
			return map.get("count");
		} catch (Exception e) {
			throw new CrmException(e);
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
	}
	
	
	@Override
	public Customer getCustomerInfoByCustomerEmployeeId(Integer customerEmployeeId,String bizCode) {
		String sessionUrl =url+"/customeremployee/getcustomerbyemployeeid";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("customerEmployeeId", customerEmployeeId+""));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			Customer customer =gson.fromJson(msg, Customer.class);
			System.out.println(msg);
			return customer;
		} catch (Exception e) {
			// Here errors are printed and null is returned, unlike getCustomerEmployeeById, which
			// throws CrmException.
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
		return null;
	}
	
	
	@Override
	public CustomerEmployee getCustomerEmployeeById(Integer customerEmployeeId) throws CrmException {
		String sessionUrl =url+"/customeremployee/getCustomerEmployeeById";
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		try {
			// The id becomes text through +"", so a null id is sent as the text "null".
			params.add(new BasicNameValuePair("customerEmployeeId", customerEmployeeId+""));
			String msg=HttpClientUtil.doPost(sessionUrl, params);
			CustomerEmployee customerEmployee =gson.fromJson(msg, CustomerEmployee.class);
			return customerEmployee;
		} catch (Exception e) {
			throw new CrmException(e);
		}finally{
			HttpClientUtil.closeIdleConneciton();
		}
	}
	
	/**
	 * Manual check that calls the login-name lookup against the configured service and prints the
	 * function URL of the first entry under key 90 in the employee's function map.
	 */
	public static void main(String[] args) throws Exception{
		CustomerEmployee customerEmployee1=new CustomerEmployeeServiceImpl().getCustomerEmployeeByEmpLogin("spcar", "admin", "special_car"); 
		System.out.println(customerEmployee1.getFuncMap().get(90).get(0).getFuncUrl());
	}
	

}
