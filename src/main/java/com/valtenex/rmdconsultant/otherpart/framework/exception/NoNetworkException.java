/*
 * No-network case; its String argument reaches NetworkException's one-String constructor and is
 * stored as the error code.
 */
package com.valtenex.rmdconsultant.otherpart.framework.exception;

/**
 * 没有网络
 */
public class NoNetworkException extends NetworkException{

	private static final long serialVersionUID = 1L;
	
	public NoNetworkException(){
		super();
	}
	
	public NoNetworkException(String message) {
		super(message);
	}
}
