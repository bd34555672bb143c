/*
 * Serializable holder for one tenant's id, name, account, phone, city name, enabled flag and
 * business code. Nothing here validates or converts a value. Customers are inserted, looked up,
 * updated, deleted and switched on or off by the customer service that CustomerServiceImplTest
 * exercises, and every call there except insert also takes the business code.
 */
package com.misaza.crm.bean;

import java.io.Serializable;

/**
 * 租户bean
 * @ClassName:Customer 
 */
public class Customer implements Serializable {

	private static final long serialVersionUID = 8842514861359412280L;
	
	private Integer id;
	
	private String customerName;
	
	private String account;
	
	private String phone;
	
	/**
	 * Holds the city's name as text, not a City id, so it does not link to City records by key.
	 */
	private String cityName;
	
	/**
	 * Boxed, so an unset flag is null; CustomerServiceImplTest reads 0 back after calling
	 * onlineCustomerByIds with status 0.
	 */
	private Integer online;
	
	private String bizCode;

	/**
	 * 租户id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * 租户id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 租户名称
	 */
	public String getCustomerName() {
		return customerName;
	}
	/**
	 * 租户名称
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * 帐号
	 */
	public String getAccount() {
		return account;
	}
	/**
	 * 帐号
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * 联系电话
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * 联系电话
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * 城市名称
	 */
	public String getCityName() {
		return cityName;
	}
	/**
	 * 城市名称
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * 启用状态：1启用，0停用
	 */
	public Integer getOnline() {
		return online;
	}
	/**
	 * 启用状态：1启用，0停用
	 */
	public void setOnline(Integer online) {
		this.online = online;
	}

	/**
	 * 业务编码
	 */
	public String getBizCode() {
		return bizCode;
	}
	/**
	 * 业务编码
	 */
	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

}
