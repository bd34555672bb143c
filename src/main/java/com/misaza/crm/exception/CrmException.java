/*
 * Checked exception that only wraps an underlying cause, so callers must declare or catch it.
 */
package com.misaza.crm.exception;

/**
 * 调用CrmService出错时抛出的异常
 * @ClassName CrmException
 */
public class CrmException extends Exception {

	private static final long serialVersionUID = -3021853474385416712L;

	public CrmException(Throwable cause) {
		super(cause);
	}
}
