package com.misaza.crm.service.customer;

import com.misaza.crm.bean.SysRole;
import com.misaza.crm.exception.CrmException;

import java.util.List;

/**
 * 系统角色Service
 * @ClassName ISysRoleService
 */
public interface ISysRoleService {

	/**
	 * 获取所有系统角色
	 * @Title: getAllSysRoles
	 * @param bizCode 业务编码
	 * @return
	 * @throws CrmException
	 * List<SysRole>
	 */
	List<SysRole> getAllSysRoles(String bizCode) throws CrmException;
	
	/**
	 * 获取联系人角色
	 * @param bizCode 业务编码
	 */
	SysRole getContactPeopleRoleId(String bizCode) ;
	

}
