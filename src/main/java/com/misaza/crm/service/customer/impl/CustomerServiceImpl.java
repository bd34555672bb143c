/*
 * Implements the customer service as an HTTP client. Each method builds form parameters, posts
 * them with HttpClientUtil.doPost to a path under the configured base address, and decodes the
 * JSON reply with the shared Gson. The base address and the Gson are the only state, and both are
 * set when an instance is built. Every remote method catches any exception, prints it and returns
 * null, so callers must treat null as failure.
 */
package com.misaza.crm.service.customer.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.Customer;
import com.misaza.crm.service.customer.ICustomerService;
import com.misaza.crm.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CustomerServiceImpl implements ICustomerService{
	/**
	 * Base address read once per instance from the crm.service.url setting; each method appends
	 * its own path to it.
	 */
	String url = Resources.getString("crm.service.url");
	/**
	 * Dates are written and read as year-to-second digits with no separators. The same instance
	 * builds request bodies and parses replies, so both directions use one format.
	 */
	Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();
	
	@Override
	public Customer getCustomerById(Integer customerId, String bizCode){
		String sessionUrl = url + "/customer/customerinfobyid";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try{
			// Concatenation turns the Integer into text, so 42 becomes "42" and a null id is sent
			// as the text "null" rather than failing here.
			params.add(new BasicNameValuePair("customerId", customerId+""));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			Customer customer=  gson.fromJson(msg, Customer.class);
			return customer;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
		
		return null;
	}

	@Override
	public List<Customer> getCustomersByConditions(String conditions, String bizCode, Integer start, Integer limit) {
		String sessionUrl = url + "/customer/customerinfobyconditions";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("conditions", conditions));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			params.add(new BasicNameValuePair("start", start+""));
			params.add(new BasicNameValuePair("limit", limit+""));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			// The TypeToken keeps the full List<Customer> type, so each element is built as a
			// Customer instead of a generic map.
			List<Customer> list = gson.fromJson(msg, new TypeToken<List<Customer>>(){}.getType());
			System.out.println(msg);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
		return null;
	}

	@Override
	public Map<Integer, Customer> getCustomerByIds(String customerIds, String bizCode) {
		String sessionUrl = url + "/customer/customermapbyids";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("customerIds", customerIds));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			// JSON object keys are strings, and Gson converts each one to an Integer key, so
			// "48492" becomes 48492. A key that is not a whole number makes parsing throw, and the
			// method then returns null.
			Map<Integer, Customer> object = gson.fromJson(msg, new TypeToken<Map<Integer, Customer>>(){}.getType());
			System.out.println(msg);
			return object;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
		return null;
	}

	@Override
	public Integer deleteCustomerByIds(String customerIds, String bizCode) {
		String sessionUrl = url + "/customer/deletebyids";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("customerIds",customerIds));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			System.out.println(msg);
			// The reply should be an object whose result entry is a whole number. An empty reply
			// leaves map null, so the lookup below throws, and the catch turns that into a null
			// return.
			Map<String, Integer> map = gson.fromJson(msg, new TypeToken<Map<String, Integer>>(){}.getType());
			return map.get("result");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
		return null;
	}

	@Override
	public Integer updateCustomer(Customer customer) {
		// Serialization runs before the try block, so an exception raised while converting the
		// customer reaches the caller instead of being caught here.
		String customerStr = gson.toJson(customer);
		String sessionUrl = url + "/customer/updatecustomer";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("customer", customerStr));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			System.out.println(msg);
			Map<String, Integer> map = gson.fromJson(msg, new TypeToken<Map<String, Integer>>(){}.getType());
			return map.get("result");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
		return null;
	}

	@Override
	public Customer insertCustomer(Customer customer) {
		String customerStr = gson.toJson(customer);
		String sessionUrl = url + "/customer/addcustomer";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("customer", customerStr));
			String msg = HttpClientUtil.doPost(sessionUrl,params);
			// Returns a new customer decoded from the reply; the argument passed in is not
			// updated.
			Customer customerBean = gson.fromJson(msg, Customer.class);
			return customerBean;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
		return null;
	}
	
	/**
	 * Manual check that fetches two customers by a comma-separated id string and prints the city
	 * name of each entry that came back non-null.
	 */
	public static void main(String[] args) {
		CustomerServiceImpl c = new CustomerServiceImpl();
		Map<Integer, Customer> m = c.getCustomerByIds("48492,48493", "sold_seller");
		for(Integer i:m.keySet()){
			Customer cs = m.get(i);
			if(cs!= null){
				System.out.println(cs.getCityName());
			}
		}
	}
	
	@Override
	public Integer onlineCustomerByIds(String customerIds, Integer online,String bizCode) {
		String sessionUrl = url + "/customer/onlinebyids";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("customerIds", customerIds));
			// The online flag travels as text, so 1 is sent as "1" and null as "null".
			params.add(new BasicNameValuePair("online", online+""));
			params.add(new BasicNameValuePair("bizCode", bizCode));
			String  msg = HttpClientUtil.doPost(sessionUrl,params);
			System.out.println(msg);
			Map<String, Integer> map = gson.fromJson(msg, new TypeToken<Map<String, Integer>>(){}.getType());
			return map.get("result");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			HttpClientUtil.closeIdleConneciton();//释放网络资源
		}
		return null;
	}

}
