package com.misaza.crm.service.member;

import com.misaza.crm.bean.MemberThirdAccount;
import com.misaza.crm.exception.CrmException;

import java.util.List;

/**
 * Third-party red-envelope accounts held by members.
 */
public interface IMemberThirdAccountService {
	
	/**
	 * 添加用户红包账户
	 * @param bean 第三方账户信息
	 * @return
	 */
	public MemberThirdAccount addMemberThirdAccount(MemberThirdAccount bean) throws CrmException;
	
	/**
	 * 更新用户红包账户
	 * @param bean 用户信息
	 * @return
	 */
	public boolean updateAccountByThirdAccountAndAccountType(MemberThirdAccount bean) throws CrmException;
	/**
	 * 查询红包账号
	 * @param thirdAccount
	 * @param accountType
	 * @param bizCode
	 * @return
	 */
	public List<MemberThirdAccount> getSortedRedEnvelopesAccounts(String thirdAccount,
			String accountType,String bizCode) throws CrmException;
	
}
