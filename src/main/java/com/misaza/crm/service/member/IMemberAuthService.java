package com.misaza.crm.service.member;

import com.misaza.crm.bean.Member;
import com.misaza.crm.exception.CrmException;

import java.util.Map;

/**
 * Member authentication by phone, with a password or a source, and validation of an existing
 * identify.
 */
public interface IMemberAuthService {
	/**
	 * 卖车端登录
	 * @param phone
	 * @param source
	 * @return
	 * @throws CrmException
	 */
	@Deprecated
	public Member loginForSold(Long phone,Integer source) throws CrmException;
	/**
	 * 登录
	 * @param phone
	 * @param password
	 * @param detailMap
	 * @return
	 * @throws CrmException
	 */
	public Member login(Long phone,String password,Map<String, Object> detailMap) throws CrmException;
	/**
	 * 检查手机号码是否存在
	 * @param phone
	 * @throws CrmException
	 */
	public boolean checkUserExist(Long phone) throws CrmException;
	/**
	 * 检查该Identify是否合法
	 * @param memberId
	 * @param identify
	 * @return
	 * @throws CrmException
	 */
	public boolean checkMemberLogin(Integer memberId,String identify) throws CrmException;



}
