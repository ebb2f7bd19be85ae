/*
 * Pairs a position index with an assessment-type code for one element of the body or hand figures;
 * EvaluateResultEntity keeps one list of these for each figure.
 */
package com.valtenex.rmdconsultant.entity;

import java.io.Serializable;

/**
 * 身体、双手图形view
 */
public class EvaluateViewEntity implements Serializable {

	private static final long serialVersionUID = -5369718848950531234L;

	private int index;

	public int getEva_type() {
		return eva_type;
	}

	public void setEva_type(int eva_type) {
		this.eva_type = eva_type;
	}

	private int eva_type;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
