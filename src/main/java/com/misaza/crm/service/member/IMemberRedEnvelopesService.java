package com.misaza.crm.service.member;

import java.math.BigDecimal;

public interface IMemberRedEnvelopesService {
	
public boolean addRedEnvelopes(BigDecimal money,Integer memberId,String bizCode,String bizKey,String openUser);
}
