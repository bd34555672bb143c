/*
 * Serializable holder for one movement of a member's wallet money, with its amount, direction,
 * business code, business key, operator and time. The wallet balance is not stored here. In
 * MemberWalletServicesTest, credits and uses each add a record, and the balance is read
 * separately.
 */
package com.misaza.crm.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 会员钱包记录bean
 * @ClassName:WalletRecord 
 */
public class WalletRecord implements Serializable {

	private static final long serialVersionUID = 2080241222855773941L;
	
	private Integer id;
	
	private Integer memberId;
	
	/**
	 * BigDecimal keeps its scale, and equals compares scale, so "10.50" and "10.5" are not equal;
	 * the tests expect amounts back with the scale they were sent with.
	 */
	private BigDecimal money;
	
	private String isMark;
	
	private String bizCode;
	
	/**
	 * The key of the specific business item, such as "hb-1" for a credit or "order-1" for a use in
	 * the tests.
	 */
	private String bizKey;
	
	private String openUser;
	
	private Date createDate;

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
	 * 金额
	 */
	public BigDecimal getMoney() {
		return money;
	}
	/**
	 * 金额
	 */
	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	/**
	 * 记录类型：in收入，out支出
	 */
	public String getIsMark() {
		return isMark;
	}
	/**
	 * 记录类型：in收入，out支出
	 */
	public void setIsMark(String isMark) {
		this.isMark = isMark;
	}

	/**
	 * 业务代码
	 */
	public String getBizCode() {
		return bizCode;
	}
	/**
	 * 业务代码
	 */
	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	/**
	 * 业务键
	 */
	public String getBizKey() {
		return bizKey;
	}
	/**
	 * 业务键
	 */
	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}

	/**
	 * 操作人
	 */
	public String getOpenUser() {
		return openUser;
	}
	/**
	 * 操作人
	 */
	public void setOpenUser(String openUser) {
		this.openUser = openUser;
	}

	/**
	 * 记录时间
	 */
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * 记录时间
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

}
