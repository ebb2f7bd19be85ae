/*
 * Shows only a patient's medication record with the inherited behaviour; newInstance puts just the
 * patient id under "user_id" and does not store the application it is given.
 */
package com.valtenex.rmdconsultant.fragment;

import android.os.Bundle;

import com.valtenex.rmdconsultant.bean.UserApplyMedicineEntity;

/**
 * 用药记录：用药申请详情和患者详情里的患者用药记录。申请（可为 null）由所在页面自己显示，本页只显示记录。
 */
public class MedicationRecordFragment4 extends MedicationRecordFragment {

    public static MedicationRecordFragment4 newInstance(String patientId, UserApplyMedicineEntity userApplyMedicineInfo) {
        MedicationRecordFragment4 fragment = new MedicationRecordFragment4();
        Bundle args = new Bundle();
        args.putSerializable("user_id", patientId);
        fragment.setArguments(args);
        return fragment;
    }
}
