package com.misaza.crm.common;

/**
 * 数据来源常量类
 * @ClassName Sources
 */
public class Sources {

	/**
	 * PC数据
	 */
	public static final Integer SOURCE_PC = 1;
	
	/**
	 * Android数据
	 */
	public static final Integer SOURCE_ANDROID = 2;
	
	/**
	 * iOS数据
	 */
	public static final Integer SOURCE_IOS = 3;
	
	/**
	 * WAP数据
	 */
	public static final Integer SOURCE_WAP = 4;

}
