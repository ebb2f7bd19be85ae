// Server stand-in (stubs/server): the ConsultArea of the stand-in server: referrals, joint consultations, the doctors they go to, the patients' consultations, appointments and invite-code applications.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Referrals (转诊) and joint consultations (会诊) between doctors, and the doctors, cities and
 * hospitals to pick from.
 *
 * Tables: "referrals" and "joint_consultations" (one row a request: from_doctor_id, to_doctor_id,
 * patient_id, description, options, pics, keep_record, status, create_date, manage_date), "cities"
 * and "hospitals" (seed), "friends" (doctor_id, friend_doctor_id: either way round).
 *
 * A request's status: 1 waiting, 2 agreed, 3 refused, 5 cancelled by its sender. The sender's list
 * (status 1 in progress, 2 succeeded, 3 failed: refused or cancelled) and the receiver's list
 * (1 waiting, 2 agreed, 3 refused) are paged newest first, ten a page, after last_sort_id (the id
 * of the last row shown; "0" for the first page). A doctor's referral_auth / consultation_auth
 * says who may send them one: 1 friends only, 2 anyone, 3 nobody. While a request of a patient
 * waits, the patient's referral_status / consultation_status is 2 ("in progress"), otherwise 1.
 * An agreed referral hands the patient over to the receiving doctor.
 *
 * The patients' consultations ("consultations": doctor_id, patient_id, content, createtime,
 * piclist, voicename, reply_status "0" waiting / "1" replied, asks: the follow-up questions, newest
 * first) are listed by reply status; the reply shown is the latest of ChatArea's
 * "consultation_replies" (ChatArea answers replypatientconsult; a reply with visit_flag 1 books
 * a visit through visitOnReply). Patients' applications to join a doctor ("patient_applications":
 * apply_status "1" waiting, "2" accepted, "3" rejected) are listed waiting (handle_status 1) or
 * handled (2); accepting one makes the patient the doctor's.
 *
 * Famous doctor face to face: the doctor's patient-education talks ("live_activities": type 1 this
 * period's, 2 past ones), newest first.
 */
public class ConsultArea implements Area {
    static final int PAGE = 10;

    /** What differs between referrals and joint consultations. */
    static final class Kind {
        final String table;
        final String word;
        final String listKey;
        final String idField;
        final String auth;
        final String patientStatus;
        final String optionList;
        final String picList;
        final String againStatus;

        Kind(String table, String word, String listKey, String idField, String auth, String patientStatus,
             String optionList, String picList, String againStatus) {
            this.table = table;
            this.word = word;
            this.listKey = listKey;
            this.idField = idField;
            this.auth = auth;
            this.patientStatus = patientStatus;
            this.optionList = optionList;
            this.picList = picList;
            this.againStatus = againStatus;
        }
    }

    static final Kind REFERRAL = new Kind("referrals", "转诊", "referral_list", "referral_id", "referral_auth",
            "referral_status", "referral_option_list", "referral_pic_list", "again_referral_status");
    static final Kind CONSULTATION = new Kind("joint_consultations", "会诊", "consultation_list", "consultation_id",
            "consultation_auth", "consultation_status", "consultation_option_list", "consultation_pic_list",
            "again_consultation_status");

    @Override
    public void register(Routes routes) {
        for (Kind k : new Kind[] {REFERRAL, CONSULTATION}) {
            String name = k == REFERRAL ? "Referral" : "Consultation";
            routes.add("get" + name + "ApplicationCount", req -> count(req, k));
            routes.add("get" + name + "List", req -> sent(req, k));
            routes.add("get" + name + "ApplicationList", req -> received(req, k));
            routes.add(k == REFERRAL ? "referralMange" : "consultationManage", req -> manage(req, k));
            routes.add("doctorCancel" + name, req -> cancel(req, k));
            routes.add(name.toLowerCase() + "Submit", req -> submit(req, k));
            routes.add("search" + name + "Doctor", req -> searchDoctor(req, k));
        }
        // The patients to pick for a referral (type 1) or a joint consultation (type 2): the
        // doctor's own, found as PatientArea's searchPatient finds them (PatientArea registers
        // first); each row's referral_status / consultation_status lets the screen turn away one
        // whose request still waits.
        routes.add("searchPatientWithAuth", routes.find("searchPatient"));
        routes.add("getDoctorCityList", Doctors.signed(this::cityList));
        routes.add("getHospitalList", this::hospitalList);
        routes.add("getpatientconsultlist", Doctors.signed(this::consultList));
        routes.add("getpatientapplylist", Doctors.signed(this::applyList));
        routes.add("patientapplysuccess", req -> handleApply(req, "2"));
        routes.add("patientapplyreject", req -> handleApply(req, "3"));
        routes.add("getDoctorLiveChatList", Doctors.signed(this::liveList));
        routes.add("getLiveActivityDetail", Doctors.signed(this::liveDetail));
    }

    // ---------------------------------------------------------------- referrals and joint consultations

    /** How many requests wait for this doctor: {count}. */
    private Reply count(Request req, Kind k) {
        Map<String, Object> doctor = Doctors.of(req);
        if (doctor == null) {
            return Doctors.unknown();
        }
        int count = 0;
        for (Map<String, Object> row : Store.where(k.table, "to_doctor_id", doctor.get("id"))) {
            count += "1".equals(Store.str(row, "status")) ? 1 : 0;
        }
        return Reply.ok(Store.row("count", count));
    }

    /** The requests this doctor sent: status 1 waiting, 2 agreed, 3 refused or cancelled. */
    private Reply sent(Request req, Kind k) {
        Map<String, Object> doctor = Doctors.of(req);
        if (doctor == null) {
            return Doctors.unknown();
        }
        String wanted = req.param("status", "1");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : Store.where(k.table, "from_doctor_id", doctor.get("id"))) {
            String status = Store.str(row, "status");
            if ("3".equals(wanted) ? !"1".equals(status) && !"2".equals(status) : wanted.equals(status)) {
                rows.add(row);
            }
        }
        return page(k, rows, req.param("last_sort_id", "0"));
    }

    /** The requests sent to this doctor with the status asked for. */
    private Reply received(Request req, Kind k) {
        Map<String, Object> doctor = Doctors.of(req);
        if (doctor == null) {
            return Doctors.unknown();
        }
        String wanted = req.param("status", "1");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : Store.where(k.table, "to_doctor_id", doctor.get("id"))) {
            if (wanted.equals(Store.str(row, "status"))) {
                rows.add(row);
            }
        }
        return page(k, rows, req.param("last_sort_id", "0"));
    }

    /** Newest first, the ten after the row last_sort_id names: {total_count, <list>}. */
    private Reply page(Kind k, List<Map<String, Object>> rows, String lastSortId) {
        Collections.reverse(rows);
        long last = 0;
        try {
            last = Long.parseLong(lastSortId.trim());
        } catch (NumberFormatException e) {
            last = 0;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if ((last <= 0 || Store.num(row, "id") < last) && list.size() < PAGE) {
                list.add(view(k, row));
            }
        }
        return Reply.ok(Store.row("total_count", String.valueOf(rows.size()), k.listKey, list));
    }

    /** A request as the app's ReferalListBean / ConsultationBean rows read it. */
    static Map<String, Object> view(Kind k, Map<String, Object> row) {
        Map<String, Object> out = Store.row("id", Store.str(row, "id"));
        for (String side : new String[] {"from", "to"}) {
            Map<String, Object> d = Store.byId(Doctors.TABLE, row.get(side + "_doctor_id"));
            out.put(side + "_doctor_id", Store.str(row, side + "_doctor_id"));
            out.put(side + "_doctor_name", Store.str(d, "name"));
            out.put(side + "_doctor_sex", Store.str(d, "sex"));
            out.put(side + "_doctor_hospital", Store.str(d, "place_name"));
            out.put(side + "_doctor_headpic", Store.str(d, "head_img_path"));
        }
        Map<String, Object> p = Store.byId("patients", row.get("patient_id"));
        Map<String, Object> patient = p == null ? Store.row() : PatientArea.view(p);
        out.put("patient_id", Store.str(row, "patient_id"));
        out.put("patient_name", patient.get("name"));
        out.put("patient_headpic", patient.get("headimg"));
        out.put("patient_sex", Store.text(patient.get("sex")));
        out.put("patient_location", patient.get("location"));
        out.put("birthday", patient.get("birthday"));
        out.put("patient_age", Store.num(p, "age"));
        out.put("disease_simple_list", patient.containsKey("disease_simple_list") ? patient.get("disease_simple_list") : new ArrayList<>());
        out.put("description", Store.str(row, "description"));
        out.put("status", Store.str(row, "status"));
        out.put("create_date", Store.serverTime(Store.str(row, "create_date")));
        out.put("manage_date", Store.serverTime(Store.str(row, "manage_date")));
        out.put("refuse_content", Store.str(row, "refuse_content"));
        out.put("last_sort_id", Store.str(row, "id"));
        // A refused request can be sent again while the patient has no other one waiting.
        out.put(k.againStatus, "3".equals(Store.str(row, "status")) && !waiting(k, row.get("patient_id")) ? "1" : "0");
        List<Map<String, Object>> options = new ArrayList<>();
        for (Object option : (List<?>) row.getOrDefault("options", new ArrayList<>())) {
            options.add(Store.row("doctor_referral_id", Store.str(row, "id"), "option_id", Store.text(option)));
        }
        out.put(k.optionList, options);
        List<Map<String, Object>> pics = new ArrayList<>();
        for (Object pic : (List<?>) row.getOrDefault("pics", new ArrayList<>())) {
            Map<?, ?> m = (Map<?, ?>) pic;
            pics.add(Store.row("id", pics.size() + 1, "doctor_referral_id", Store.num(row, "id"),
                    "file_url", Store.text(m.get("file_url"))));
        }
        out.put(k.picList, pics);
        return out;
    }

    /** Does a request of this kind for the patient still wait? */
    static boolean waiting(Kind k, Object patientId) {
        for (Map<String, Object> other : Store.where(k.table, "patient_id", patientId)) {
            if ("1".equals(Store.str(other, "status"))) {
                return true;
            }
        }
        return false;
    }

    /** Marks the patient as in a referral / consultation while one of theirs waits. */
    static void markPatient(Kind k, Object patientId) {
        Map<String, Object> p = Store.byId("patients", patientId);
        if (p != null) {
            p.put(k.patientStatus, waiting(k, patientId) ? 2L : 1L);
        }
    }

    /** The receiver agrees (result 1) or refuses (result 2) a waiting request. */
    private Reply manage(Request req, Kind k) {
        Map<String, Object> doctor = Doctors.of(req);
        if (doctor == null) {
            return Doctors.unknown();
        }
        Map<String, Object> row = Store.byId(k.table, req.param(k.idField, "").trim());
        if (row == null || !Store.same(row.get("to_doctor_id"), doctor.get("id"))) {
            return Reply.fail("该" + k.word + "申请不存在");
        }
        if (!"1".equals(Store.str(row, "status"))) {
            return Reply.fail("该" + k.word + "申请已处理");
        }
        String result = req.param("result", "");
        if (!"1".equals(result) && !"2".equals(result)) {
            return Reply.fail("请选择同意或拒绝");
        }
        row.put("status", "1".equals(result) ? "2" : "3");
        row.put("manage_date", Store.now());
        if (k == REFERRAL && "1".equals(result)) {
            Map<String, Object> p = Store.byId("patients", row.get("patient_id"));
            if (p != null) {
                p.put("doctor_id", doctor.get("id"));
            }
        }
        markPatient(k, row.get("patient_id"));
        return Reply.ok("1".equals(result) ? "已同意" : "已拒绝", null);
    }

    /** The sender takes back a request that still waits. */
    private Reply cancel(Request req, Kind k) {
        Map<String, Object> doctor = Doctors.of(req);
        if (doctor == null) {
            return Doctors.unknown();
        }
        Map<String, Object> row = Store.byId(k.table, req.param(k.idField, "").trim());
        if (row == null || !Store.same(row.get("from_doctor_id"), doctor.get("id"))) {
            return Reply.fail("该" + k.word + "申请不存在");
        }
        if (!"1".equals(Store.str(row, "status"))) {
            return Reply.fail("对方已处理，无法取消");
        }
        row.put("status", "5");
        row.put("manage_date", Store.now());
        markPatient(k, row.get("patient_id"));
        return Reply.ok("取消成功", null);
    }

    /** Sends a request for one of the sender's patients to another doctor who accepts it. */
    private Reply submit(Request req, Kind k) {
        Map<String, Object> from = Store.byId(Doctors.TABLE, String.valueOf(req.plain("from_doctor_id")).trim());
        if (from == null) {
            return Doctors.unknown();
        }
        Map<String, Object> to = Store.byId(Doctors.TABLE, String.valueOf(req.plain("to_doctor_id")).trim());
        if (to == null || Store.same(to.get("id"), from.get("id"))) {
            return Reply.fail("请选择医生");
        }
        Map<String, Object> p = Store.byId("patients", String.valueOf(req.plain("patient_id")).trim());
        if (p == null || !Store.same(p.get("doctor_id"), from.get("id"))) {
            return Reply.fail("患者不存在");
        }
        if (waiting(k, p.get("id"))) {
            return Reply.fail("该患者正在" + k.word + "中");
        }
        List<Object> options = new ArrayList<>();
        for (String option : req.param("options", "").split(",")) {
            if (!option.trim().isEmpty() && !"0".equals(option.trim())) {
                options.add(option.trim());
            }
        }
        String description = req.param("description", "").trim();
        if (options.isEmpty() && description.isEmpty()) {
            return Reply.fail("请选择" + k.word + "理由或自行填写");
        }
        String auth = Store.str(to, k.auth);
        if ("3".equals(auth)) {
            return Reply.fail("该医生不接受" + k.word + "申请");
        }
        if ("1".equals(auth) && !friends(from.get("id"), to.get("id"))) {
            return Reply.fail("该医生只接受好友的" + k.word + "申请");
        }
        Map<String, Object> row = Store.insert(k.table, Store.row(
                "from_doctor_id", from.get("id"),
                "to_doctor_id", to.get("id"),
                "patient_id", p.get("id"),
                "description", description,
                "options", options,
                "pics", StartArea.list(req.param("save_pic_list", "[]")),
                "keep_record", req.num("keep_record", 0),
                "status", "1",
                "create_date", Store.now(),
                "manage_date", "",
                "refuse_content", ""));
        markPatient(k, p.get("id"));
        return Reply.ok("发起成功", Store.row(k.idField, Store.str(row, "id")));
    }

    /** Are the two doctors friends (a "friends" row either way round)? */
    static boolean friends(Object a, Object b) {
        for (Map<String, Object> f : Store.where("friends", "doctor_id", a)) {
            if (Store.same(f.get("friend_doctor_id"), b)) {
                return true;
            }
        }
        for (Map<String, Object> f : Store.where("friends", "doctor_id", b)) {
            if (Store.same(f.get("friend_doctor_id"), a)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- doctors, cities, hospitals

    /**
     * The other doctors a request can go to, filtered by a search word (name, hospital or
     * department), a city (district code) and a hospital ("0" or "": any), ten a page after
     * last_sort_id: {doctor_list}.
     */
    private Reply searchDoctor(Request req, Kind k) {
        Map<String, Object> doctor = Doctors.of(req);
        if (doctor == null) {
            return Doctors.unknown();
        }
        String key = req.param("search_key", "").trim();
        String city = req.param("city_code", "").trim();
        String hospital = req.param("hospital_id", "").trim();
        long last = req.num("last_sort_id", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : Store.table(Doctors.TABLE)) {
            if (Store.same(d.get("id"), doctor.get("id")) || (last > 0 && Store.num(d, "id") <= last)) {
                continue;
            }
            boolean word = key.isEmpty() || Store.str(d, "name").contains(key)
                    || Store.str(d, "place_name").contains(key) || Store.str(d, "department_name").contains(key);
            boolean inCity = city.isEmpty() || "0".equals(city) || city.equals(Store.str(d, "district_code"));
            boolean inHospital = hospital.isEmpty() || "0".equals(hospital) || hospital.equals(Store.str(d, "place_id"));
            if (word && inCity && inHospital && list.size() < PAGE) {
                Map<String, Object> job = Store.byId("dictionary", Store.str(d, "qualifications"));
                list.add(Store.row(
                        "id", Store.str(d, "id"),
                        "name", Store.str(d, "name"),
                        "sex", Store.num(d, "sex"),
                        "qualifications", job == null ? Store.str(d, "title") : Store.str(job, "value"),
                        "place_name", Store.str(d, "place_name"),
                        "department_name", Store.str(d, "department_name"),
                        "head_img_path", Store.str(d, "head_img_path"),
                        "is_friend", friends(doctor.get("id"), d.get("id")) ? 1 : 0,
                        "last_sort_id", Store.num(d, "id")));
            }
        }
        return Reply.ok(Store.row("doctor_list", list));
    }

    /** The cities where other doctors work: {doctorCityList: [{name, province_code}]}. */
    private Reply cityList(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> city : Store.table("cities")) {
            for (Map<String, Object> d : Store.where(Doctors.TABLE, "district_code", city.get("province_code"))) {
                if (!Store.same(d.get("id"), doctor.get("id"))) {
                    list.add(Store.row("name", Store.str(city, "name"), "province_code", Store.str(city, "province_code")));
                    break;
                }
            }
        }
        return Reply.ok(Store.row("doctorCityList", list));
    }

    /** The hospitals of a district ("0": all), ten a page after last_sort_id: {hospital_list}. */
    private Reply hospitalList(Request req) {
        String district = req.param("district_code", "0").trim();
        long last = req.num("last_sort_id", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> h : Store.table("hospitals")) {
            boolean inDistrict = "0".equals(district) || district.equals(Store.str(h, "district_code"));
            if (inDistrict && Store.num(h, "id") > last && list.size() < PAGE) {
                list.add(Store.row("hospital_id", Store.str(h, "id"), "hospital_name", Store.str(h, "hospital_name"),
                        "last_sort_id", Store.str(h, "id")));
            }
        }
        return Reply.ok(Store.row("hospital_list", list));
    }

    // ---------------------------------------------------------------- patients' consultations

    /** "1" once the doctor replied, else "0". */
    static String answerStatus(Map<String, Object> c) {
        return "1".equals(Store.str(c, "reply_status")) ? "1" : "0";
    }

    /** A consultation as the app's ConsultEntity reads it, with the doctor's latest reply. */
    static Map<String, Object> consultView(Map<String, Object> c) {
        Map<String, Object> p = Store.byId("patients", c.get("patient_id"));
        List<?> asks = (List<?>) c.getOrDefault("asks", new ArrayList<>());
        Map<String, Object> reply = null;
        for (Map<String, Object> r : Store.where("consultation_replies", "consultation_id", c.get("id"))) {
            reply = r;
        }
        return Store.row(
                "consult_id", Store.str(c, "id"),
                "content", Store.str(c, "content"),
                "createdate", Store.serverTime(Store.str(c, "createtime")),
                "answer_status", answerStatus(c),
                "answer_date", Store.serverTime(Store.str(reply, "createtime")),
                "dranswer", Store.str(reply, "content"),
                "voicename", Store.str(c, "voicename"),
                "piclist", c.getOrDefault("piclist", new ArrayList<>()),
                "patient_info", p == null ? Store.row() : PatientArea.view(p),
                "has_ask_entity", asks.isEmpty() ? "0" : "1",
                "ask_list", asks);
    }

    /**
     * A reply with visit_flag 1 also books the patient's follow-up visit ("patient_visits") from
     * visit_time_start to visit_time_end (yyyyMMddHHmmss, the end after the start); null once
     * booked or when none is asked for, else the failure to answer.
     */
    static Reply visitOnReply(Request req, Map<String, Object> doctor, Map<String, Object> c) {
        if (!"1".equals(req.param("visit_flag", ""))) {
            return null;
        }
        String start = req.param("visit_time_start", "").replaceAll("\\D", "");
        String end = req.param("visit_time_end", "").replaceAll("\\D", "");
        if (start.length() != 14 || end.length() != 14 || end.compareTo(start) <= 0) {
            return Reply.fail("请选择复诊时间");
        }
        Store.insert("patient_visits", Store.row("doctor_id", doctor.get("id"), "patient_id", c.get("patient_id"),
                "visit_start_time", start, "visit_end_time", end, "visit_place_name", Store.str(doctor, "place_name"),
                "createtime", Store.now()));
        return null;
    }

    /**
     * A doctor's consultations with one answer status (answer_status; the detail manager sends it
     * as type), of one patient when patient_id is given, of the patients whose name holds user_name
     * and who meet search_list (the filter page's conditions: [{type "disease" or "tag", id,
     * name}]), ten after lastid. Each row also carries the asker as the detail manager reads it.
     */
    private Reply consultList(Request req, Map<String, Object> doctor) {
        String patient = String.valueOf(req.plain("patient_id") == null ? "" : req.plain("patient_id")).trim();
        String status = req.param("answer_status", req.param("type", "0"));
        String name = req.param("user_name", "").trim();
        StringBuilder diseases = new StringBuilder();
        StringBuilder tags = new StringBuilder();
        try {
            for (Object o : (List<?>) Store.plain(new Gson().fromJson(req.param("search_list", "[]"), Object.class))) {
                Map<?, ?> condition = (Map<?, ?>) o;
                if ("disease".equals(Store.text(condition.get("type")))) {
                    diseases.append(diseases.length() > 0 ? "," : "").append(Store.text(condition.get("id")));
                } else if ("tag".equals(Store.text(condition.get("type")))) {
                    tags.append(tags.length() > 0 ? "$" : "").append(Store.text(condition.get("name")));
                }
            }
        } catch (JsonParseException | ClassCastException e) {
            return Reply.fail("筛选条件有误");
        }
        boolean searched = !name.isEmpty() || diseases.length() > 0 || tags.length() > 0;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : Store.where("consultations", "doctor_id", doctor.get("id"))) {
            Map<String, Object> p = Store.byId("patients", c.get("patient_id"));
            if ((patient.isEmpty() || Store.same(c.get("patient_id"), patient)) && status.equals(answerStatus(c))
                    && (!searched || p != null && PatientArea.matches(p, name, diseases.toString(), tags.toString(), null))) {
                found.add(c);
            }
        }
        Collections.reverse(found);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : PatientArea.page(found, req.param("lastid"), req.num("pagesize", PAGE))) {
            Map<String, Object> row = consultView(c);
            Map<String, Object> p = Store.byId("patients", c.get("patient_id"));
            row.put("user_name", Store.str(p, "name"));
            row.put("sex", Store.text(Store.num(p, "sex")));
            row.put("user_head_path", Store.str(p, "headimg"));
            row.put("create_datetime", Store.str(c, "createtime"));
            row.put("last_sort_id", Store.str(c, "id"));
            list.add(row);
        }
        return Reply.ok(Store.row("count", found.size(), "consultlist", list));
    }

    // ---------------------------------------------------------------- patients' applications

    private static Map<String, Object> applyView(Map<String, Object> a) {
        Map<String, Object> out = Store.row("apply_id", Store.str(a, "id"), "apply_status", Store.str(a, "apply_status"),
                "apply_time", Store.serverTime(Store.str(a, "apply_time")));
        for (String key : new String[] {"patient_id", "name", "headimg", "birthday", "location"}) {
            out.put(key, Store.str(a, key));
        }
        out.put("sex", Store.num(a, "sex"));
        out.put("disease_simple_list", a.getOrDefault("disease_simple_list", new ArrayList<>()));
        return out;
    }

    /** The applications to this doctor, waiting (handle_status 1) or handled (2), ten after lastid. */
    private Reply applyList(Request req, Map<String, Object> doctor) {
        boolean waiting = !"2".equals(req.param("handle_status", "1"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : Store.where("patient_applications", "doctor_id", doctor.get("id"))) {
            if (waiting == "1".equals(Store.str(a, "apply_status"))) {
                found.add(a);
            }
        }
        Collections.reverse(found);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : PatientArea.page(found, req.param("lastid"), req.num("pagesize", PAGE))) {
            list.add(applyView(a));
        }
        return Reply.ok(Store.row("count", found.size(), "applylist", list));
    }

    /** Accepts (status 2: the applicant becomes the doctor's patient) or rejects (3) a waiting application. */
    @SuppressWarnings("unchecked")
    private Reply handleApply(Request req, String status) {
        Map<String, Object> a = Store.byId("patient_applications", req.param("apply_id", "").trim());
        if (a == null) {
            return Reply.fail("申请不存在");
        }
        if (!"1".equals(Store.str(a, "apply_status"))) {
            return Reply.fail("该申请已处理");
        }
        a.put("apply_status", status);
        if ("2".equals(status)) {
            Map<String, Object> p = Store.byId("patients", a.get("patient_id"));
            if (p == null) {
                Map<String, Object> first = ((List<?>) a.getOrDefault("disease_simple_list", new ArrayList<>())).isEmpty()
                        ? Store.row() : (Map<String, Object>) ((List<?>) a.get("disease_simple_list")).get(0);
                p = Store.insert("patients", Store.row("name", Store.str(a, "name"), "sex", Store.str(a, "sex"),
                        "birthday", Store.str(a, "birthday") + "000000", "location", Store.str(a, "location"),
                        "headimg", Store.str(a, "headimg"), "disease_id", Store.str(first, "disease_id"),
                        "disease_name", Store.str(first, "disease_name"), "is_new", "1", "createtime", Store.now()));
                a.put("patient_id", p.get("id"));
            }
            p.put("doctor_id", a.get("doctor_id"));
        }
        return Reply.ok("2".equals(status) ? "已接受" : "已驳回", null);
    }

    // ---------------------------------------------------------------- famous doctor face to face

    /** The doctor's talks of one type, page_size of them after last_sort_id ("" the first page): {live_activity_list}. */
    private Reply liveList(Request req, Map<String, Object> doctor) {
        long last = req.num("last_sort_id", 0);
        long size = req.num("page_size", PAGE);
        List<Map<String, Object>> rows = new ArrayList<>(Store.where("live_activities", "type", req.param("type", "1")));
        rows.removeIf(live -> !Store.same(live.get("doctor_id"), doctor.get("id")));
        Collections.reverse(rows);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> live : rows) {
            if ((last <= 0 || Store.num(live, "id") < last) && list.size() < size) {
                list.add(liveView(req, live));
            }
        }
        return Reply.ok(Store.row("live_activity_list", list));
    }

    /** A talk as the app's LiveActivityEntity reads it. */
    private static Map<String, Object> liveView(Request req, Map<String, Object> live) {
        Map<String, Object> out = Store.row("id", Store.num(live, "id"), "last_sort_id", Store.str(live, "id"));
        for (String key : new String[] {"name", "description", "live_begin_time", "live_end_time", "live_pic", "live_type",
                "playback_url", "third_chat_room"}) {
            out.put(key, Store.str(live, key));
        }
        out.put("live_status", Store.num(live, "live_status"));
        out.put("current_number", Store.num(live, "current_number"));
        Map<String, Object> speaker = Store.byId(Doctors.TABLE, live.get("doctor_id"));
        out.put("doctor_info", Store.row("headpath", Store.str(speaker, "head_img_path")));
        out.put("share_entity", Store.row("from_type", 3, "from_id", Store.num(live, "id"), "to_type", 1,
                "share_title", Store.str(live, "name"), "share_img_url", Store.str(live, "live_pic"),
                "share_url", req.baseUrl + "live?id=" + Store.str(live, "id")));
        return out;
    }

    /** One talk by live_activity_id: {detail}. */
    private Reply liveDetail(Request req, Map<String, Object> doctor) {
        Map<String, Object> live = Store.byId("live_activities", req.param("live_activity_id", "").trim());
        if (live == null) {
            return Reply.fail("该活动不存在");
        }
        return Reply.ok(Store.row("detail", liveView(req, live)));
    }
}
