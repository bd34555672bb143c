/*
 * Serializable holder for one registered member: id, phone, password, nickname, login identify,
 * data source and registration time. Registration, update, login and the lookup services pass this
 * bean in and out. The fields are stored as given, with no checks.
 */
package com.misaza.crm.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 会员bean
 * @ClassName:Member 
 */
public class Member implements Serializable {

	private static final long serialVersionUID = 5475270654777870840L;
	
	private Integer id;
	
	/**
	 * A Long, unlike the String phone fields of Customer and CustomerEmployee; MemberServicesTest
	 * passes values such as 13700000001L, and registering the same number twice there throws
	 * CrmException.
	 */
	private Long phone;
	
	private String password;
	
	private String nickName;
	
	/**
	 * MemberServicesTest shows that each login returns a new value, and only the most recent one
	 * passes checkMemberLogin.
	 */
	private String identify;
	
	private Integer source;
	
	private Date createDate;

	/**
	 * 会员id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * 会员id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 手机号码
	 */
	public Long getPhone() {
		return phone;
	}
	/**
	 * 手机号码
	 */
	public void setPhone(Long phone) {
		this.phone = phone;
	}

	/**
	 * 密码
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * 密码
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 昵称
	 */
	public String getNickName() {
		return nickName;
	}
	/**
	 * 昵称
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * 登录标识
	 */
	public String getIdentify() {
		return identify;
	}
	/**
	 * 登录标识
	 */
	public void setIdentify(String identify) {
		this.identify = identify;
	}

	/**
	 * 数据来源
	 */
	public Integer getSource() {
		return source;
	}
	/**
	 * 数据来源
	 */
	public void setSource(Integer source) {
		this.source = source;
	}

	/**
	 * 注册时间
	 */
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * 注册时间
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

}
