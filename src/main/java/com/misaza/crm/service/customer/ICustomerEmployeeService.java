package com.misaza.crm.service.customer;

import com.misaza.crm.bean.Customer;
import com.misaza.crm.bean.CustomerEmployee;
import com.misaza.crm.exception.CrmException;

import java.util.List;

/**
 * Lookups that take a bizCode declare no checked exception. Create, update, delete and
 * per-customer calls declare CrmException, or plain Exception for insertCustomerEmployee. Callers
 * going through this interface must still catch Exception there, even though the implementation
 * narrows it.
 */
public interface ICustomerEmployeeService {
	
	/**
	 * 根据登录名，密码获取员工信息
	 * @param empLogin
	 * @param empPwd
	 * @param bizCode
	 * @return
	 */
	public CustomerEmployee getCustomerEmployeeByEmpLogin(String empLogin,String empPwd,String bizCode);
	
	/**
	 * 根据手机号码获取客户员工信息
	 * @param empPhone
	 * @param bizCode
	 * @return
	 */
	public CustomerEmployee getCustomerEmployeeByEmpPhone(String empPhone,String bizCode);
	
	/**
	 * 根据openid或者unionid去获取员工对象
	 * @param identify
	 * @param bizCode
	 * @return
	 */
	public CustomerEmployee getInfoByIdentify(String identify,String bizCode);
	
	/**
	 * 根据客户id获取所有客户员工信息
	 * @param customerId
	 * @return
	 */
	public List<CustomerEmployee> getAllEmployeeByCustomerId(Integer customerId)throws CrmException;
	
	/**
	 * 根据客户id获取对应的员工数量
	 * @param customerId
	 * @return
	 */
	public Integer getAllEmployeeCountByCustomerId(Integer customerId)throws CrmException;
	
	/**
	 *  修改员工信息
	 * @param customerEmployee
	 * @return
	 */
	public Integer updateCustomerEmployee(CustomerEmployee customerEmployee)throws CrmException;
	
	/**
	 * 添加员工
	 * @param customerEmployee
	 * @return
	 */
	public CustomerEmployee insertCustomerEmployee(CustomerEmployee customerEmployee)throws Exception;
	
	/**
	 * 批量删除员工信息
	 * @param customerEmployeeIds
	 * @return
	 */
	public Integer deleteCustomerEmployeeByIds(String customerEmployeeIds)throws CrmException;
	
	/**
	 * 单条删除员工信息
	 * @param customerEmployeeId
	 * @return
	 */
	public Integer deleteCustomerEmployeeById(String customerEmployeeId)throws CrmException;
	
	/**
	 * 根据员工id获取客户详情
	 * @param customerEmployeeId
	 * @param bizCode
	 * @return
	 */
	public Customer getCustomerInfoByCustomerEmployeeId(Integer customerEmployeeId,String bizCode);
	
	/**
	 * 根据员工id获取客户员工信息
	 * @param customerEmployeeId
	 * @return
	 */
	public CustomerEmployee getCustomerEmployeeById(Integer customerEmployeeId)throws CrmException;
}
