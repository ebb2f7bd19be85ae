package com.valtenex.rmdconsultant;

import com.google.gson.Gson;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;

import java.util.Map;

import standin.server.Doctors;
import standin.server.Store;

/** A fresh doctor in the server stand-in's store, signed in on the app as a login leaves it. */
public final class SignedInDoctor {
    private SignedInDoctor() {
    }

    /**
     * Copies the seeded doctor under a new id, then stores that id and the doctor where the login
     * does (MyApp, SP_AppStatus, AppObjectBank).
     */
    public static Map<String, Object> signIn() {
        return signIn(java.util.Collections.emptyMap());
    }

    /** The same, the copy first given the fields of with (what the back office set). */
    public static Map<String, Object> signIn(Map<String, Object> with) {
        Map<String, Object> row;
        synchronized (Store.lock()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> copy = (Map<String, Object>) deepCopy(Store.byId(Doctors.TABLE, 1));
            copy.remove("id");
            copy.put("mpno", "137" + String.format("%08d", System.nanoTime() % 100000000L));
            copy.putAll(with);
            row = Store.insert(Doctors.TABLE, copy);
        }
        MyApp app = MyApp.getInstance();
        app.setDrID("drid", Store.str(row, "id"));
        Gson gson = new Gson();
        DoctorEntity doctor = gson.fromJson(gson.toJson(Doctors.view(row)), DoctorEntity.class);
        app.setDoctorEntity(doctor);
        SP_AppStatus.setUserId(doctor.getId());
        AppObjectBank.getInstances().setDoctorEntity(doctor);
        return row;
    }

    /** A copy of a stored value whose nested maps and lists are copies too, so changing it leaves the seed alone. */
    @SuppressWarnings("unchecked")
    static Object deepCopy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new java.util.LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> copy.put(k, deepCopy(v)));
            return copy;
        }
        if (value instanceof java.util.List) {
            java.util.List<Object> copy = new java.util.ArrayList<>();
            ((java.util.List<Object>) value).forEach(v -> copy.add(deepCopy(v)));
            return copy;
        }
        return value;
    }
}
