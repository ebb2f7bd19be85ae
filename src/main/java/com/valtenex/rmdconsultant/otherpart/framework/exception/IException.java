/*
 * Checked base exception offering the four standard constructor forms.
 */
package com.valtenex.rmdconsultant.otherpart.framework.exception;

/**
 * 框架异常基类：网络、服务器、超时、数据库异常都由此派生，回调的 onException 只收这一种类型
 */
public class IException extends Exception {

	private static final long serialVersionUID = 1L;

	public IException() {
		super();
	}

	public IException(String message) {
		super(message);
	}

	/**
	 * The cause's toString becomes the message, as with Throwable(Throwable).
	 */
	public IException(Exception e) {
		super(e);
	}

	public IException(String message, Exception e) {
		super(message, e);
	}
}
