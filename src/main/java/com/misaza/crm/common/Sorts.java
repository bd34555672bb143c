package com.misaza.crm.common;

/**
 * 排序方式常量类
 * 
 * @ClassName Sorts
 */
public class Sorts {

	/**
	 * 升序
	 */
	public static final String SORT_ASC = "asc";
	
	/**
	 * 降序
	 */
	public static final String SORT_DESC = "desc";
	
}
