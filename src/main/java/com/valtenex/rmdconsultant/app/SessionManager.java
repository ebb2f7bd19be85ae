package com.valtenex.rmdconsultant.app;

import com.google.gson.Gson;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.entity.DoctorEntity;

/**
 * The signed-in doctor as the older screens read it (entity.DoctorEntity). The session itself is
 * MyApp's doctor, which the login sets; this class reads and writes it under the older names and
 * type (the same JSON fields), so both kinds of screens see one doctor.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private final Gson gson = new Gson();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in doctor, or null when nobody is signed in. */
    public DoctorEntity getDoctor() {
        com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity doctor = MyApp.getInstance().getDoctorEntity();
        return doctor == null ? null : gson.fromJson(gson.toJson(doctor), DoctorEntity.class);
    }

    /** Signs the doctor in; null signs out. */
    public void setDoctor(DoctorEntity doctor) {
        MyApp.getInstance().setDoctorEntity(doctor == null ? null
                : gson.fromJson(gson.toJson(doctor), com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity.class));
    }

    public DoctorEntity getDoctorEntity() {
        return getDoctor();
    }

    public DoctorEntity getUser() {
        return getDoctor();
    }

    public DoctorEntity getCurrentUser() {
        return getDoctor();
    }

    public DoctorEntity getDoctorLoginInfo() {
        return getDoctor();
    }

    public void setUser(DoctorEntity doctor) {
        setDoctor(doctor);
    }
}
