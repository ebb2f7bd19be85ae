/*
 * One way of taking a medicine, held as an id, a name and a weight string mapped from JSON; the id
 * and name are public, the weight private.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicineTakeWayEntity implements Serializable{

	private static final long serialVersionUID = -1216592316303280306L;
	/**
	 * Keys carry the medicine_takeway_ prefix rather than the plain id and name used by the other
	 * tiers, so Gson matches only that form.
	 */
	@SerializedName("medicine_takeway_id")
	public String                  medicineTakeWayId;
	
	@SerializedName("medicine_takeway_name")
	public String                  medicineTakeWayName;
	

	
	@SerializedName("weight")
	private String                  medicineTakeWayWeight;
	
	
	public String getMedicineTakeWayId() {
		return medicineTakeWayId;
	}
	
	public void setMedicineTakeWayId(String medicineTakeWayId) {
		this.medicineTakeWayId = medicineTakeWayId;
	}
	
	public String getMedicineTakeWayName() {
		return medicineTakeWayName;
	}
	
	public void setMedicineTakeWayName(String medicineTakeWayName) {
		this.medicineTakeWayName = medicineTakeWayName;
	}
	
	public String getMedicineTakeWayWeight() {
		return medicineTakeWayWeight;
	}
	
	public void setMedicineTakeWayWeight(String medicineTakeWayWeight) {
		this.medicineTakeWayWeight = medicineTakeWayWeight;
	}
}
