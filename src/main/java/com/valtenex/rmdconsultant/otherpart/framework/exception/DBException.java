/*
 * A local-database failure, typed as IException so that code catching IException also handles it.
 */
package com.valtenex.rmdconsultant.otherpart.framework.exception;

/**
 * 本地数据库读写异常
 */
public class DBException extends IException {

	private static final long serialVersionUID = 1L;

	public DBException() {
		super();
	}

	public DBException(Exception e) {
		super(e);
	}
}
