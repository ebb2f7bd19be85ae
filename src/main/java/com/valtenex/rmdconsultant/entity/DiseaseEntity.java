package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson-mapped disease record whose identity is its disease_id alone, so lists and sets treat two
 * records with the same id as one disease; it can also hold a fatherList of further DiseaseEntity
 * records.
 */
public class DiseaseEntity implements Serializable {

	private static final long serialVersionUID = 4584906580280164283L;
	@SerializedName("disease_id")
	private String disease_id;
	@SerializedName("name")
	private String name;
	@SerializedName("disease_type")
	private String disease_type;
	@SerializedName("disease_father_id")
	private String disease_father_id;
	@SerializedName("logo")
	private String logo;
	@SerializedName("intro")
	private String intro;
	@SerializedName("weight")
	private String weight;
	private ArrayList<DiseaseEntity> fatherList;

	@Override
	public boolean equals(Object obj) {
		boolean isEquals = false;

		if (obj != null && obj instanceof DiseaseEntity) {
			DiseaseEntity entity = (DiseaseEntity) obj;
			// Two null ids count as equal; one null and one non-null id do not. Other fields are
			// never compared, so id "12" named A equals id "12" named B.
			if (this.disease_id == null && entity.disease_id == null) {
				isEquals = true;
			} else if (this.disease_id != null && entity.disease_id != null) {
				isEquals = this.disease_id.equals(entity.disease_id);
			}
		}

		return isEquals;
	}

	@Override
	public int hashCode() {
		// Matches equals: equal ids give equal hashes, and a null id hashes to 0, so null-id
		// records collapse to one entry in a HashSet.
		return disease_id == null ? 0 : disease_id.hashCode();
	}

	public String getDisease_father_id() {
		return disease_father_id;
	}

	public String getDisease_id() {
		return disease_id;
	}

	public String getDisease_type() {
		return disease_type;
	}

	public ArrayList<DiseaseEntity> getFatherList() {
		return fatherList;
	}

	public String getIntro() {
		return intro;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getWeight() {
		return weight;
	}

	public void setDisease_father_id(String disease_father_id) {
		this.disease_father_id = disease_father_id;
	}

	public void setDisease_id(String disease_id) {
		this.disease_id = disease_id;
	}

	public void setDisease_type(String disease_type) {
		this.disease_type = disease_type;
	}

	public void setFatherList(ArrayList<DiseaseEntity> fatherList) {
		this.fatherList = fatherList;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

}
