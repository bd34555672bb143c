package com.misaza.crm.common;

/**
 * 业务编码常量类
 * 
 * @ClassName BizCodes
 */
public class BizCodes {

	/**
	 * 买二手车运营
	 */
	public static final String SOLD_OPERATION_BIZ_CODE = "sold_operation";
	
	/**
	 * 特卖会运营
	 */
	public static final String SPECIALCAR_OPERATION_BIZ_CODE = "specialcar_operation";
	
	/**
	 * 卖二手车
	 */
	public static final String SOLD_SELLER_BIZ_CODE = "sold_seller";

	/**
	 * 特卖会前台
	 */
	public static final String SPECIALCAR_CUSTOMER_BIZ_CODE = "specialcar_customer";

	/**
	 * 爱买车前台
	 */
	public static final String EMAICHE_BIZ_CODE = "emaiche_front";
	
}
