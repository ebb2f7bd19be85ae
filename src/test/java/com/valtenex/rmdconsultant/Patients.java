package com.valtenex.rmdconsultant;

import com.google.gson.Gson;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;

import java.util.List;
import java.util.Map;

import standin.server.PatientArea;
import standin.server.Store;

/** Patients of a doctor in the server stand-in's store (as the patients' app would have made them). */
public final class Patients {
    private Patients() {
    }

    /** Signs a fresh doctor in as a login leaves it (both of the app's places for the id). */
    public static Map<String, Object> signIn() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        SP_AppStatus.setUserId(Store.str(doctor, "id"));
        AppObjectBank.getInstances().setDoctorEntity(MyApp.getInstance().getDoctorEntity());
        return doctor;
    }

    /** Adds a patient of the doctor; keyValues are further fields of the row. */
    public static Map<String, Object> add(Map<String, Object> doctor, String name, Object... keyValues) {
        synchronized (Store.lock()) {
            Map<String, Object> row = Store.row("doctor_id", doctor.get("id"), "name", name, "sex", "2", "age", "30",
                    "disease_id", "1", "disease_name", "系统性红斑狼疮");
            row.putAll(Store.row(keyValues));
            return Store.insert("patients", row);
        }
    }

    /** The patient as the app holds it after the patient list has loaded it. */
    public static PatientEntity entity(Map<String, Object> patient) {
        Gson gson = new Gson();
        synchronized (Store.lock()) {
            return gson.fromJson(gson.toJson(PatientArea.view(patient)), PatientEntity.class);
        }
    }

    /** The rows of a table whose key equals value, read under the store's lock. */
    public static List<Map<String, Object>> where(String table, String key, Object value) {
        synchronized (Store.lock()) {
            return Store.where(table, key, value);
        }
    }
}
