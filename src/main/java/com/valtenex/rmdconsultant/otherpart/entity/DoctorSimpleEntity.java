package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;

/**
 * 开处方医生的简要信息 (doctor_simple_info of a prescription). Nothing in the app reads its
 * members; it travels with the Serializable prescription.
 */
public class DoctorSimpleEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
