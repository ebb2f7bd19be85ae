/*
 * Plain holder for the doctor_info object returned on first login, with just a getter and setter.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

/**
 * 初次登陆获取医生用户信息
 */
public class LoginBean {
	
	/**
	 * 医生信息
	 */
	private DoctorEntity doctor_info;

	public DoctorEntity getDoctor_info() {
		return doctor_info;
	}

	public void setDoctor_info(DoctorEntity doctor_info) {
		this.doctor_info = doctor_info;
	}
	
	
}
