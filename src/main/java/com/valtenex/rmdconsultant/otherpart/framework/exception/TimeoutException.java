/*
 * Extends NetworkException, so any catch for NetworkException also receives timeouts.
 */
package com.valtenex.rmdconsultant.otherpart.framework.exception;

/**
 * 请求超时
 */
public class TimeoutException extends NetworkException {

	private static final long serialVersionUID = 1L;

	public TimeoutException() {
		super();
	}

	public TimeoutException(Exception e) {
		super(e);
	}
}
