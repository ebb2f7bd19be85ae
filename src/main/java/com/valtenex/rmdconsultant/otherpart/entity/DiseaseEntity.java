/*
 * Describes a disease record read through Gson keys such as disease_id and disease_father_id, with
 * an extra fatherList of DiseaseEntity that is set only by its setter. Identity rests on
 * disease_id alone: equals and hashCode ignore name and every other field, so sets and maps treat
 * instances as the same key by id.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DiseaseEntity implements Serializable {

	private static final long serialVersionUID = 4584906580280164283L;
	@SerializedName("disease_id")
	private String disease_id;
	@SerializedName("name")
	private String name;
	@SerializedName("intro")
	private String intro;
	@SerializedName("disease_father_id")
	private String disease_father_id;

	@SerializedName("logo")
	private String logo;
	@SerializedName("weight")
	private String weight;
	@SerializedName("disease_type")
	private String disease_type;
	private ArrayList<DiseaseEntity> fatherList;
	
	/**
	 * The only constructor, so code building an instance must supply an id and a name, and either
	 * may be null.
	 */
	public DiseaseEntity(String disease_id,String name) {
		this.disease_id = disease_id;
		this.name = name;
	}

	public String getDisease_id() {
		return disease_id;
	}

	public void setDisease_id(String illnessId) {
		this.disease_id = illnessId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getDisease_type() {
		return disease_type;
	}

	public void setDisease_type(String disease_type) {
		this.disease_type = disease_type;
	}

	public String getDisease_father_id() {
		return disease_father_id;
	}

	public void setDisease_father_id(String disease_father_id) {
		this.disease_father_id = disease_father_id;
	}

	public void setFatherList(ArrayList<DiseaseEntity> diseasetList) {
		this.fatherList = diseasetList;
	}

	public ArrayList<DiseaseEntity> getFatherList() {
		return fatherList;
	}
	

	@Override
	public boolean equals(Object o) {
		boolean result =false;
		if(o == null || !(o instanceof DiseaseEntity)) return result;
		DiseaseEntity diseasetEntity = (DiseaseEntity)o;
		// Two null ids compare equal, while one null and one set id compare unequal; for example,
		// ids "5" and "5" are equal whatever their names.
		if(disease_id == null && diseasetEntity.disease_id == null){
			result = true;
		}else if(disease_id != null && diseasetEntity.disease_id != null){
			result = disease_id.equals(diseasetEntity.disease_id);
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Returns 0 for a null id, which matches equals treating all entities with a null id as
		// one.
		return disease_id == null ? 0 : disease_id.hashCode();
	}
	

}
