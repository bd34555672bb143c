package com.misaza.crm.service.customer;

import com.misaza.crm.exception.CrmException;

import java.util.List;

/**
 * Scores are keyed by employee id together with a business code, so one employee can hold a
 * separate score under each business code.
 */
public interface ICustomerEmployeeScoreService {
	
	/**
	 * 根据员工id和业务code获取员工对应业务分数
	 * @param employeeId
	 * @param bizCode
	 * @return getScore 返回分数
	 */
	public Integer getScore(Integer employeeId,String bizCode);

	/**
	 * 查询员工对应业务分数记录
	 * @param employeeId
	 * @param bizCode
	 * @param isMark
	 * @param start
	 * @param limit
	 * @return
	 */
	public List getScoreRecord(Integer employeeId,String bizCode,String isMark,Integer start,Integer limit);
	
	/**
	 * 增加员工对应业务分数
	 * @param addCount
	 * @param employeeId
	 * @param addBiz
	 * @param bizCode
	 * @return
	 */
	public boolean addScoreRecord(Integer addCount,Integer employeeId,String addBiz,String bizCode)throws CrmException;
	
	/**
	 * 减少员工对应业务分数
	 * @param userCount
	 * @param employeeId
	 * @param useBiz
	 * @param bizCode
	 * @return
	 */
	public boolean useScoreRecord(Integer userCount,Integer employeeId,String useBiz,String bizCode)throws CrmException;
}
