package com.misaza.crm.service.member;

import com.misaza.crm.bean.Member;
import com.misaza.crm.exception.CrmException;

import java.util.List;

/**
 * Read access to member data by id or identify, and to the login log.
 */
public interface IMemberQueryService {
	/**
	 * 卖车端查询车主信息
	 * @param soldIdentify
	 * @return
	 * @throws CrmException
	 */
	@Deprecated
	public Member getMemberByIdentifyForSold(String soldIdentify)  throws CrmException;
	/**
	 * 通过memberId查询用户基本信息
	 * @param memberId
	 * @return
	 * @throws CrmException
	 */
	public Member getMemberById(Integer memberId)  throws CrmException;
	/**
	 * @param memberId
	 * @param identify
	 * @return
	 * @throws CrmException
	 */
	public Member getLoginMember(Integer memberId,String identify)  throws CrmException;
	
	/**
	 * 查询登录日志
	 * @param memberId
	 * @return
	 */
	public List<Object> queryLoginLog(Integer memberId);
	
}
