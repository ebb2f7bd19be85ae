/*
 * Server-side failure; ExceptionHelper uses both its error code and its own message for display.
 */
package com.valtenex.rmdconsultant.otherpart.framework.exception;

/**
 * 服务器异常
 */
public class ServerException extends NetworkException{

	private static final long serialVersionUID = 1L;
	
	public ServerException(){
		super();
	}
	
	public ServerException(Exception e){
		super(e);
	}
	
	public ServerException(String errorCode,String errorMsg){
		super(errorCode,errorMsg);
	}
	
	public ServerException(String errorCode,Exception e){
		super(errorCode,e);
	}
	
	/**
	 * Sets the inherited errCode directly, after the implicit no-arg super call.
	 */
	public ServerException(String errorCode) {
		errCode = errorCode;
	}
	
}
