/*
 * Serializable holder for one employee of a tenant, linked to its tenant through customerId. It
 * carries login data (login name, password, phone), two third-party ids and a business code. It
 * also holds the employee's permissions as a map from module id to that module's functions.
 * Lookups by login name, by phone and by identify in CustomerEmployeeServiceImplTest return this
 * bean with the map filled. Setters store values as given, so the bean holds whatever the caller
 * or the server sent.
 */
package com.misaza.crm.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 客户员工bean
 * @ClassName:CustomerEmployee 
 */
public class CustomerEmployee implements Serializable {

	private static final long serialVersionUID = 3741603982383516983L;
	
	private Integer id;
	
	/**
	 * The tenant's Customer id; CustomerEmployeeServiceImplTest lists and counts employees by this
	 * value.
	 */
	private Integer customerId;
	
	private String empName;
	
	private String empLogin;
	
	private String empPwd;
	
	private String empPhone;
	
	private String openid;
	
	private String unionid;
	
	private String bizCode;
	
	/**
	 * Keyed by module id, each value being that module's list of SysFunc entries, as in
	 * getFuncMap().get(90).get(0).getFuncUrl() in the tests. Serializing this bean also writes the
	 * map and its lists, so the implementations passed to the setter must be serializable, as
	 * SysFunc is.
	 */
	private Map<Integer, List<SysFunc>> funcMap;

	/**
	 * 员工id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * 员工id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 客户id
	 */
	public Integer getCustomerId() {
		return customerId;
	}
	/**
	 * 客户id
	 */
	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	/**
	 * 员工姓名
	 */
	public String getEmpName() {
		return empName;
	}
	/**
	 * 员工姓名
	 */
	public void setEmpName(String empName) {
		this.empName = empName;
	}

	/**
	 * 登录名
	 */
	public String getEmpLogin() {
		return empLogin;
	}
	/**
	 * 登录名
	 */
	public void setEmpLogin(String empLogin) {
		this.empLogin = empLogin;
	}

	/**
	 * 密码
	 */
	public String getEmpPwd() {
		return empPwd;
	}
	/**
	 * 密码
	 */
	public void setEmpPwd(String empPwd) {
		this.empPwd = empPwd;
	}

	/**
	 * 手机号码
	 */
	public String getEmpPhone() {
		return empPhone;
	}
	/**
	 * 手机号码
	 */
	public void setEmpPhone(String empPhone) {
		this.empPhone = empPhone;
	}

	/**
	 * openid
	 */
	public String getOpenid() {
		return openid;
	}
	/**
	 * openid
	 */
	public void setOpenid(String openid) {
		this.openid = openid;
	}

	/**
	 * unionid
	 */
	public String getUnionid() {
		return unionid;
	}
	/**
	 * unionid
	 */
	public void setUnionid(String unionid) {
		this.unionid = unionid;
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

	/**
	 * 权限：模块id对应的功能列表
	 */
	public Map<Integer, List<SysFunc>> getFuncMap() {
		return funcMap;
	}
	/**
	 * 权限：模块id对应的功能列表
	 */
	public void setFuncMap(Map<Integer, List<SysFunc>> funcMap) {
		this.funcMap = funcMap;
	}

}
