/*
 * Reads a patient tag list that the reply nests under "data" and then "tag_list", and names its
 * endpoint through getUrl. Only a getter is given for data, so outside code reads the nested list
 * through getData().getTag_list(). That chain throws a NullPointerException if "data" was absent.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPatientTagList extends BaseJsonEntity<GetPatientTagList> {
    private static final long serialVersionUID = 2655655209026482181L;

    @Override
    public String getUrl() {
        return UrlConst.GET_PATIENT_TAG_LIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing GetPatientTagList.
     */
    public class Data implements Serializable {
        private static final long serialVersionUID = 3355563847962413828L;
        @SerializedName("tag_list")
        private ArrayList<PatientTagEntity> tag_list;

        public ArrayList<PatientTagEntity> getTag_list() {
            return tag_list;
        }

        public void setTag_list(ArrayList<PatientTagEntity> tag_list) {
            this.tag_list = tag_list;
        }
    }

}
