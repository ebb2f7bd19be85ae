package com.valtenex.rmdconsultant;

import com.google.gson.Gson;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;

import java.util.Map;

import standin.server.Doctors;
import standin.server.Store;

/** A fresh doctor in the server stand-in's store, signed in on the app as a login leaves it. */
public final class SignedInDoctor {
    private SignedInDoctor() {
    }

    /** Copies the seeded doctor under a new id, then stores that id and the doctor in MyApp. */
    public static Map<String, Object> signIn() {
        Map<String, Object> row;
        synchronized (Store.lock()) {
            Map<String, Object> seeded = Store.byId(Doctors.TABLE, 1);
            Map<String, Object> copy = new java.util.LinkedHashMap<>(seeded);
            copy.remove("id");
            copy.put("mpno", "137" + String.format("%08d", System.nanoTime() % 100000000L));
            row = Store.insert(Doctors.TABLE, copy);
        }
        MyApp app = MyApp.getInstance();
        app.setDrID("drid", Store.str(row, "id"));
        Gson gson = new Gson();
        app.setDoctorEntity(gson.fromJson(gson.toJson(Doctors.view(row)), DoctorEntity.class));
        return row;
    }
}
