/*
 * Serializable holder for a city's id, name and open status. Values go in and out unchecked, and
 * because status is a boxed Integer, a city whose status was never set reads back as null rather
 * than 0.
 */
package com.misaza.crm.bean;

import java.io.Serializable;

/**
 * 城市bean
 * @ClassName:City 
 */
public class City implements Serializable {

	private static final long serialVersionUID = 3956957380441106266L;
	
	private Integer id;
	
	private String cityName;
	
	private Integer status;

	/**
	 * 城市id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * 城市id
	 */
	public void setId(Integer id) {
		this.id = id;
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
	 * 状态：1开放，0关闭
	 */
	public Integer getStatus() {
		return status;
	}
	/**
	 * 状态：1开放，0关闭
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

}
