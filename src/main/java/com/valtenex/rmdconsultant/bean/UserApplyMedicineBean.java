/*
 * Wraps the list of UserApplyMedicineEntity records held in userapplymedicinelist. The list is
 * returned as stored and is null until set.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class UserApplyMedicineBean {

    private List<UserApplyMedicineEntity> userapplymedicinelist;

    public List<UserApplyMedicineEntity> getUserapplymedicinelist() {
        return userapplymedicinelist;
    }

    public void setUserapplymedicinelist(List<UserApplyMedicineEntity> userapplymedicinelist) {
        this.userapplymedicinelist = userapplymedicinelist;
    }
}
