package com.misaza.crm.service.customer;

import com.misaza.crm.bean.Customer;

import java.util.List;
import java.util.Map;

/**
 * 管理租户的业务service
 * @ClassName ICustomerService
 */
public interface ICustomerService {

	/**
	 * 通过bizCode和id获取租户
	 * @Title getCustomerById
	 * @param customerId  租户id
	 * @param bizCode   业务编号
	 * @return
	 * Customer    返回类型
	 */
	public Customer getCustomerById(Integer customerId, String bizCode);

	/**
	 * 根据租户名称、帐号、联系电话和bizCode查找租户信息并分页
	 * @Title getCustomersByConditions
	 * @param conditions 条件
	 * @param bizCode  业务编号
	 * @return
	 * List<Customer>    返回类型
	 */
	public List<Customer> getCustomersByConditions(String conditions, String bizCode, Integer start, Integer limit);

	/**
	 * 根据租户id和bizCode查找租户信息
	 * @Title getCustomerByIds
	 * @param customerIds  租户id
	 * @param bizCode    业务编号
	 * @return
	 * Map<Integer, Customer>    返回类型
	 */
	public Map<Integer, Customer> getCustomerByIds(String customerIds, String bizCode);

	/**
	 * 更新租户信息
	 * @Title updateCustomer
	 * @param customer 更新参数
	 * @return
	 * Integer    返回类型
	 */
	public Integer updateCustomer(Customer customer);

	/**
	 * 添加租户
	 * @Title insertCustomer
	 * @param customer 添加参数
	 * @return
	 * Customer    返回类型
	 */
	public Customer insertCustomer(Customer customer);

	/**
	 * 根据租户id和bizCode批量删除租户
	 * @Title deleteCustomerByIds
	 * @param customerIds  租户id
	 * @param bizCode    业务编号
	 * @return
	 * Integer    返回类型
	 */
	public Integer deleteCustomerByIds(String customerIds, String bizCode);

	/**
	 * 根据租户id和bizCode批量启用或停用租户
	 * @Title onlineCustomerByIds
	 * @param customerIds   租户id
	 * @param enable		状态
	 * @param bizCode		业务编号
	 * @return
	 * Integer    返回类型
	 */
	public Integer onlineCustomerByIds(String customerIds, Integer enable, String bizCode);
	
}
