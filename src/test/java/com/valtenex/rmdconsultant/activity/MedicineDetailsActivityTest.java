package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.bean.YongYaoFenBu;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** The medicine map of a category: its common names, and how many patients take each medicine of one. */
@RunWith(RobolectricTestRunner.class)
public class MedicineDetailsActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aCommonNameOpensToItsMedicinesAndTheirPatients() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        Map<String, Object> patient = Patients.add(doctor, "邓超", "disease_id", "3", "disease_name", "痛风");
        synchronized (Store.lock()) {
            Store.insert("patient_medicines", Store.row("patient_id", patient.get("id"), "medicine_id", "2",
                    "medicine_name", "非布司他", "begindate", "20170101000000", "enddate", ""));
        }
        SP_AppStatus.setDisId("0");
        SP_AppStatus.setDisData("");
        // The categories as the medicine map's chart has them (getMedicineMapCategory); the chart sends the tapped one's id.
        YongYaoFenBu categories = new Gson().fromJson("{\"category_list\":[{\"id\":1,\"name\":\"抗疟药\",\"patient_count\":0},"
                + "{\"id\":2,\"name\":\"降尿酸药\",\"patient_count\":1},{\"id\":3,\"name\":\"改善病情药\",\"patient_count\":0},"
                + "{\"id\":4,\"name\":\"糖皮质激素\",\"patient_count\":0},{\"id\":5,\"name\":\"非甾体抗炎药\",\"patient_count\":0},"
                + "{\"id\":6,\"name\":\"生物制剂\",\"patient_count\":0},{\"id\":7,\"name\":\"免疫抑制剂\",\"patient_count\":0},"
                + "{\"id\":8,\"name\":\"其他\",\"patient_count\":0}]}", YongYaoFenBu.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineDetailsActivity.class)
                .putExtra("index", 2).putExtra("bean", categories);
        MedicineDetailsActivity screen = Robolectric.buildActivity(MedicineDetailsActivity.class, intent).setup().get();
        assertEquals("用药总人数：1例", screen.tv_num.getText().toString());
        MainLooper.runUntil(() -> screen.listBigDetail.getCount() == 2);

        View row = Medicines.laidOut(screen.listBigDetail).getChildAt(0);
        assertNotNull(Medicines.text(row, "非布司他"));
        Medicines.text(row, "详情").performClick();
        ListView medicines = row.findViewById(R.id.list_detail);
        MainLooper.runUntil(() -> medicines.getCount() == 1);
        assertNotNull(Medicines.text(Medicines.laidOut(medicines), "1人"));
    }
}
