package com.valtenex.rmdconsultant;

import com.google.gson.Gson;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.otherpart.app.AppObjectBank;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.server.Store;

/** A patient's evaluation results and check reports in the server stand-in's store, as the patients' app uploads them. */
public final class Evaluations {
    private Evaluations() {
    }

    /** A fresh doctor, signed in as the login leaves it (MyApp, SP_AppStatus and AppObjectBank). */
    public static Map<String, Object> signIn() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        SP_AppStatus.setUserId(Store.str(doctor, "id"));
        Gson gson = new Gson();
        AppObjectBank.getInstances().setDoctorEntity(gson.fromJson(gson.toJson(MyApp.getInstance().getDoctorEntity()),
                com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity.class));
        return doctor;
    }

    /** A time some days back, as the server writes dates (yyyyMMddHHmmss). */
    public static String daysAgo(int days) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /** {question_id, answer, type} */
    public static Map<String, Object> answer(int questionId, String answer, int type) {
        return Store.row("question_id", questionId, "answer", answer, "type", type);
    }

    /** {type, score} */
    public static Map<String, Object> score(int type, double score) {
        return Store.row("type", type, "score", score);
    }

    /** {type, result} */
    public static Map<String, Object> result(int type, String result) {
        return Store.row("type", type, "result", result);
    }

    /** Stores one filled questionnaire of the patient. */
    public static Map<String, Object> addResult(Map<String, Object> patient, int evaluateType, String createdate,
                                                List<Map<String, Object>> answers, List<Map<String, Object>> scores,
                                                List<Map<String, Object>> results) {
        synchronized (Store.lock()) {
            Map<String, Object> row = Store.insert("evaluate_results", Store.row("patient_id", patient.get("id"),
                    "evaluate_type", evaluateType, "createdate", createdate, "answer_owner", "1",
                    "answerlist", new ArrayList<>(answers), "answerscore", new ArrayList<>(scores),
                    "answerresult", new ArrayList<>(results), "answerpic", new ArrayList<>()));
            row.put("ower_evaluateresult_id", Store.str(row, "id"));
            return row;
        }
    }

    /** Stores a check report of the patient; normValues are norm id, value pairs. */
    public static Map<String, Object> addReport(Map<String, Object> patient, String checkdate, Object... normValues) {
        List<Map<String, Object>> details = new ArrayList<>();
        for (int i = 0; i + 1 < normValues.length; i += 2) {
            details.add(Store.row("norm_id", normValues[i], "value", normValues[i + 1]));
        }
        synchronized (Store.lock()) {
            return Store.insert("user_check_reports", Store.row("patient_id", patient.get("id"), "checkdate", checkdate,
                    "modify_datetime", checkdate, "details", details, "pics", new ArrayList<>()));
        }
    }

    /** A stored row read again under the store's lock. */
    public static Map<String, Object> row(String table, Object id) {
        synchronized (Store.lock()) {
            return Store.byId(table, id);
        }
    }

    /** Downloads the check categories and check items into the local store, as the launch screen does. */
    public static void loadCheckResources() {
        ResourceController resources = new ResourceController();
        resources.getCheckCategoryResourceFromRemote(new BaseController.CommonUpdateViewAsyncCallback<Void>());
        MainLooper.runUntil(() -> resources.getCheckCategoryResourceFromLocal() != null);
        resources.getCheckNormFromRemote(new BaseController.CommonUpdateViewAsyncCallback<Void>());
        MainLooper.runUntil(() -> resources.getCheckNormFromLocal() != null);
    }
}
