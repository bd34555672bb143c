/*
 * Serializable holder for one change to an employee's score. Each record stores the amount of a
 * single addition or use, which business caused it, the business code it belongs to and when it
 * was written. The running total is not kept here; it is what getScore reports.
 */
package com.misaza.crm.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户员工分数记录bean
 * @ClassName:CustomerEmpScoreRecord 
 */
public class CustomerEmpScoreRecord implements Serializable {

	private static final long serialVersionUID = 7674918311415852851L;
	
	private Integer id;
	
	private Integer employeeId;
	
	/**
	 * The amount of this one change, not a balance: in the tests, adding 10 and then using 4
	 * leaves getScore at 6.
	 */
	private Integer scoreCount;
	
	/**
	 * CustomerEmployeeScoreServiceImplTest filters records by this value, passing "use" or "add",
	 * and gets every record back when the filter is empty or null.
	 */
	private String isMark;
	
	private String biz;
	
	private String bizCode;
	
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
	 * 员工id
	 */
	public Integer getEmployeeId() {
		return employeeId;
	}
	/**
	 * 员工id
	 */
	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	/**
	 * 变动分数
	 */
	public Integer getScoreCount() {
		return scoreCount;
	}
	/**
	 * 变动分数
	 */
	public void setScoreCount(Integer scoreCount) {
		this.scoreCount = scoreCount;
	}

	/**
	 * 记录类型：add增加，use使用
	 */
	public String getIsMark() {
		return isMark;
	}
	/**
	 * 记录类型：add增加，use使用
	 */
	public void setIsMark(String isMark) {
		this.isMark = isMark;
	}

	/**
	 * 增加或使用的业务
	 */
	public String getBiz() {
		return biz;
	}
	/**
	 * 增加或使用的业务
	 */
	public void setBiz(String biz) {
		this.biz = biz;
	}

	/**
	 * 业务
	 */
	public String getBizCode() {
		return bizCode;
	}
	/**
	 * 业务
	 */
	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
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
