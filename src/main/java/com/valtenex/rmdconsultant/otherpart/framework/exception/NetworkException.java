/*
 * Network-failure exception that carries an optional error code, which getErrorCode returns.
 */
package com.valtenex.rmdconsultant.otherpart.framework.exception;

/**
 * 网络异常
 */
public class NetworkException extends IException{

	private static final long serialVersionUID = 1L;

	protected String errCode = null;
	
	public NetworkException() {
		super();
	}

	public NetworkException(Exception e) {
		super(e);
	}

	/**
	 * The single String is stored as the code, not as the message; errCode stays null for the
	 * no-arg, Exception-only and (code, Exception) constructors.
	 */
	public NetworkException(String errorCode) {
		errCode = errorCode;
	}
	
	public NetworkException(String errorCode, Exception e) {
		super(errorCode, e);
	}
	
	public NetworkException(String errorCode, String errorMsg) {
		super(errorMsg);
		this.errCode = errorCode;
	}


	public String getErrorCode() {
		return errCode;
	}
}
