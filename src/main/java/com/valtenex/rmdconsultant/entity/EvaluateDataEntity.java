/*
 * One question and answer pair, both empty by default, with redflag defaulting to 0.
 */
package com.valtenex.rmdconsultant.entity;

import java.io.Serializable;

public class EvaluateDataEntity implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public int redflag = 0;
	public String question = "";//问题
	public String answer = "";//答案

}
