/*
 * Subclass of ServerException with no members; ExceptionHelper maps it to the generic server-error
 * message.
 */
package com.valtenex.rmdconsultant.otherpart.framework.exception;

/**
 * 服务器数据异常 
 */
public class JsonServerException extends ServerException{

	private static final long serialVersionUID = 1L;
	
}
