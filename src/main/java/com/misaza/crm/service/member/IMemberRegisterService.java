package com.misaza.crm.service.member;

import com.misaza.crm.bean.Member;
import com.misaza.crm.exception.CrmException;

/**
 * Registration of new members and update of existing member profiles.
 */
public interface IMemberRegisterService {
	/**
	 * 注册
	 * @param member
	 * @return
	 * @throws CrmException
	 */
	public Member registerMember(Member member) throws CrmException;
	/**
	 * 修改用户基本信息
	 * @param member
	 * @return
	 */
	public boolean updateMember(Member member)  throws Exception;

}
