package com.misaza.crm.service.member;

import com.misaza.crm.bean.WalletRecord;
import com.misaza.crm.exception.CrmException;

import java.math.BigDecimal;
import java.util.List;

/**
 * Wallet balance, spending and monthly records of a member.
 */
public interface IMemberWalletService {
	
	
	/**
	 * 查询用户钱包余额
	 * @param memberId
	 * @return
	 */
	public BigDecimal getMemeberWalletMoney(Integer memberId);
	
	
	/**
	 * Uses the given amount from the member's wallet under bizCode and bizKey, and returns whether
	 * it succeeded.
	 */
	public boolean useWalletMoney(BigDecimal money,Integer memberId,String bizCode ,String bizKey) throws CrmException;

	/**
	 * 查询用户钱包数据
	 * @param memberId
	 * @param month 格式：yyyy-MM
	 * @param bizCode 业务来源
	 * @param start 开始条数
	 * @param limit 条数
	 * @return
	 */
	public List<WalletRecord> queryWalletRecord(Integer memberId,String month,String bizCode,Integer start ,Integer limit);

}
