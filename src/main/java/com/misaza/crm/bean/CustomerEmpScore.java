/*
 * Holds one employee's score for one business code, along with a status and a last-update time. It
 * has only fields with getters and setters and no logic. It is Serializable, so instances can be
 * written out and read back.
 */
package com.misaza.crm.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户员工对应分数bean
 * @ClassName:CustomerEmpScore 
 */
public class CustomerEmpScore implements Serializable {

	/**
	 * Fixed version id, so serialized copies stay readable while the field set is unchanged;
	 * changing the fields without reviewing it can make stored copies fail to deserialize.
	 */
	private static final long serialVersionUID = 9152571774230900138L;
	private Integer id;
	
	private Integer employeeId;
	
	private Integer scoreCount;
	
	private String scoreStatus;
	
	private String bizCode;
	
	private Date lastDate;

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
	 * 分数
	 */
	public Integer getScoreCount() {
		return scoreCount;
	}
	/**
	 * 分数
	 */
	public void setScoreCount(Integer scoreCount) {
		this.scoreCount = scoreCount;
	}

	/**
	 * 状态
	 */
	public String getScoreStatus() {
		return scoreStatus;
	}
	
	/**
	 * 状态
	 */
	public void setScoreStatus(String scoreStatus) {
		this.scoreStatus = scoreStatus;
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
	 * 更新时间
	 */
	public Date getLastDate() {
		return lastDate;
	}
	/**
	 * 更新时间
	 */
	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}
	
}
