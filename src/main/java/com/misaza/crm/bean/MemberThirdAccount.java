/*
 * Serializable holder that ties a member id to an account on an outside service, together with the
 * account type and the business code. Records are added and then looked up or updated by the pair
 * of account and type.
 */
package com.misaza.crm.bean;

import java.io.Serializable;

/**
 * 会员第三方（红包）账户bean
 * @ClassName:MemberThirdAccount 
 */
public class MemberThirdAccount implements Serializable {

	private static final long serialVersionUID = 8490539026135319669L;
	
	private Integer id;
	
	private Integer memberId;
	
	private String thirdAccount;
	
	/**
	 * The tests use "weixin"; their lookups and updates match on this type together with
	 * thirdAccount, not on id.
	 */
	private String accountType;
	
	private String bizCode;

	/**
	 * id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 会员id
	 */
	public Integer getMemberId() {
		return memberId;
	}
	/**
	 * 会员id
	 */
	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * 第三方账户
	 */
	public String getThirdAccount() {
		return thirdAccount;
	}
	/**
	 * 第三方账户
	 */
	public void setThirdAccount(String thirdAccount) {
		this.thirdAccount = thirdAccount;
	}

	/**
	 * 账户类型
	 */
	public String getAccountType() {
		return accountType;
	}
	/**
	 * 账户类型
	 */
	public void setAccountType(String accountType) {
		this.accountType = accountType;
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
