/*
 * Serializable holder for one role: its id, its name and the business code it belongs to. Roles
 * are listed per business code, and for some codes no contact-person role exists at all.
 */
package com.misaza.crm.bean;

import java.io.Serializable;

/**
 * 系统角色bean
 * @ClassName:SysRole 
 */
public class SysRole implements Serializable {

	private static final long serialVersionUID = 968196408185819179L;
	
	private Integer id;
	
	private String roleName;
	
	private String bizCode;

	/**
	 * 角色id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * 角色id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 角色名称
	 */
	public String getRoleName() {
		return roleName;
	}
	/**
	 * 角色名称
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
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
