/*
 * Returns the current Unix time in whole seconds, truncated from milliseconds.
 */
package com.misaza.crm.util;

public class Common {
	/**
	 * 获取当前unix时间
	 */
	public static long getCurrentSeconds(){
		return System.currentTimeMillis() / 1000;
	}
}
