/*
 * Serializable holder for one system function: an id, a display name and the address it opens.
 * Employees receive lists of these, grouped by module id in CustomerEmployee.funcMap.
 */
package com.misaza.crm.bean;

import java.io.Serializable;

/**
 * 系统功能bean
 * @ClassName:SysFunc 
 */
public class SysFunc implements Serializable {

	private static final long serialVersionUID = 545363681616962640L;
	
	private Integer id;
	
	private String funcName;
	
	private String funcUrl;

	/**
	 * 功能id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * 功能id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 功能名称
	 */
	public String getFuncName() {
		return funcName;
	}
	/**
	 * 功能名称
	 */
	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	/**
	 * 功能地址
	 */
	public String getFuncUrl() {
		return funcUrl;
	}
	/**
	 * 功能地址
	 */
	public void setFuncUrl(String funcUrl) {
		this.funcUrl = funcUrl;
	}

}
