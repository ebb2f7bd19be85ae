/*
 * Base for entity classes that can be serialized and cloned; it declares only a serialization
 * version.
 */
package com.valtenex.rmdconsultant.otherpart.framework.entity;

import java.io.Serializable;

/**
 * 实体基类
 */
public class BaseEntity implements Serializable, Cloneable{

	private static final long serialVersionUID = 1L;
	
}
