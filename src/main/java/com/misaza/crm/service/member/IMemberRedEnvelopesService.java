/*
 * Declares one operation that credits an amount to a member and reports success as a boolean.
 */
package com.misaza.crm.service.member;

import com.misaza.crm.exception.CrmException;

import java.math.BigDecimal;

public interface IMemberRedEnvelopesService {
	
public boolean addRedEnvelopes(BigDecimal money,Integer memberId,String bizCode,String bizKey,String openUser) throws CrmException;
}
