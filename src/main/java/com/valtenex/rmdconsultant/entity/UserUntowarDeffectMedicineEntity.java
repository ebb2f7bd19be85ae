/*
 * Wraps one user_medicine_id from JSON; lists of it form the medicine_list of an adverse-effect
 * record, with camel-case accessors over the snake_case field.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserUntowarDeffectMedicineEntity implements Serializable {

    private static final long serialVersionUID = -2787320876484017261L;

    @SerializedName("user_medicine_id")
    private String user_medicine_id;

    public String getUserMedicineId() {
        return user_medicine_id;
    }

    public void setUserMedicineId(String userMedicineId) {
        this.user_medicine_id = userMedicineId;
    }
}
