// Server stand-in (stubs/server): the PatientArea of the stand-in server: the doctor's patients, their tags, messages, visits, medication and SLE pregnancy records.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The doctor's patients (list, search, detail, history), the patient tags, messages to one patient
 * and to many (with templates and history), follow-up visits, patient orders, reminders,
 * medication and untoward effects, and the SLE pregnancy questionnaires.
 *
 * Tables: "patients" (seed), "patient_tags" (a doctor's tag names), "patient_tag_links" (which
 * patient carries which tag), "patient_messages" (what a doctor sent one patient),
 * "mass_messages" (what a doctor sent many), "message_template_menu" and "message_templates"
 * (seed), "patient_visits", "patient_orders", "patient_histories", "untoward_effects",
 * "patient_medicines", "sle_questions", "sle_answers", "sle_pregnancies", "sle_stop_records";
 * for the talks of "live_activities": "live_questions" (what patients asked, current_display 1
 * for the one on screen), "live_room_members" (who is in a talk's chat room) and
 * "live_messages" (the chat room's messages).
 */
public class PatientArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.add("getpatientlist", Doctors.signed(this::patientList));
        routes.add("searchPatient", Doctors.signed(this::searchPatient));
        routes.add("getPatientDetail", Doctors.signed(forPatient(this::patientDetail)));
        routes.add("getusermedicalhistory", Doctors.signed(forPatient(this::medicalHistory)));
        routes.add("getPatientTagList", Doctors.signed(this::tagList));
        routes.add("setPatientTag", Doctors.signed(forPatient(this::setPatientTag)));
        routes.add("patientCare", Doctors.signed(forPatient(this::patientCare)));
        routes.add("getPatientCareList", Doctors.signed(forPatient(this::patientCareList)));
        routes.add("patientListCare", Doctors.signed(this::patientListCare));
        routes.add("patientListCareHistoryRecord", Doctors.signed(this::massHistory));
        routes.add("getDoctorMessageTemplateRelation", this::templateMenu);
        routes.add("getDoctorMessageTemplate", this::templates);
        routes.add("selectDoctorMessageTemplate", this::selectTemplate);
        routes.add("getpatientvisitlist", Doctors.signed(this::visitList));
        routes.add("addpatientvisit", Doctors.signed(forPatient(this::addVisit)));
        routes.add("getpatientorderinfo", Doctors.signed(this::orderList));
        routes.add("getpatientnotice", Doctors.signed(forPatient(this::patientNotice)));
        routes.add("setpatientremind", Doctors.signed(forPatient(this::setRemind)));
        routes.add("getpatientuntowardeffectlist", Doctors.signed(forPatient(this::untowardList)));
        routes.add("getpatientuntowardeffectbyid", Doctors.signed(this::untowardById));
        routes.add("getpatientmedicinelist", Doctors.signed(forPatient(this::medicineList)));
        routes.add("getusermedicinetimeline", Doctors.signed(forPatient(this::medicineTimeline)));
        routes.add("getuserslegestationresource", this::sleQuestions);
        routes.add("getuserslegestation", Doctors.signed(forPatient(this::sleAnswers)));
        routes.add("getuserslegestationperfect", Doctors.signed(forPatient(this::slePerfect)));
        routes.add("getuserslepregnancylist", Doctors.signed(forPatient(this::slePregnancies)));
        routes.add("getuserslepregnancydetail", Doctors.signed(this::slePregnancyDetail));
        routes.add("getuserslegestationrecord", Doctors.signed(forPatient(this::sleStopRecords)));
        routes.add("getLiveChatQuestionList", Doctors.signed(this::liveQuestions));
        routes.add("setCurrentLiveQuestion", Doctors.signed(this::setCurrentQuestion));
        routes.add("joinLiveChatRoom", Doctors.signed(this::joinLiveRoom));
        routes.add("exitChatRoom", Doctors.signed(this::exitLiveRoom));
        routes.add("sendLiveChatRoomMessage", Doctors.signed(this::sendLiveMessage));
        routes.add("getLiveActivityChatMessage", Doctors.signed(this::liveMessages));
    }

    // ---------------------------------------------------------------- patients

    /** A handler that needs one of the calling doctor's patients. */
    interface ForPatient {
        Reply handle(Request req, Map<String, Object> doctor, Map<String, Object> patient) throws Exception;
    }

    /** Runs the handler for the patient the request names; answers "患者不存在" when it is not the doctor's. */
    static Doctors.Signed forPatient(ForPatient handler) {
        return (req, doctor) -> {
            Map<String, Object> patient = patientOf(req, doctor);
            return patient == null ? Reply.fail("患者不存在") : handler.handle(req, doctor, patient);
        };
    }

    /** The patient a request names (patient_id or user_id, encrypted or not) if it is the doctor's. */
    static Map<String, Object> patientOf(Request req, Map<String, Object> doctor) {
        for (String key : new String[] {"patient_id", "user_id"}) {
            String id = req.plain(key);
            if (id != null && !id.trim().isEmpty()) {
                Map<String, Object> p = Store.byId("patients", id.trim());
                if (p != null && Store.same(p.get("doctor_id"), doctor.get("id"))) {
                    return p;
                }
                return null;
            }
        }
        return null;
    }

    /** The doctor's patients, newest first. */
    static List<Map<String, Object>> patientsOf(Map<String, Object> doctor) {
        List<Map<String, Object>> out = new ArrayList<>(Store.where("patients", "doctor_id", doctor.get("id")));
        Collections.reverse(out);
        return out;
    }

    /** The tags (rows of patient_tags) a patient carries. */
    static List<Map<String, Object>> tagsOf(Map<String, Object> patient) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> link : Store.where("patient_tag_links", "patient_id", patient.get("id"))) {
            Map<String, Object> tag = Store.byId("patient_tags", link.get("tag_id"));
            if (tag != null) {
                out.add(tag);
            }
        }
        return out;
    }

    static Map<String, Object> tagView(Map<String, Object> tag, Object patientId) {
        return Store.row("tag_id", Store.str(tag, "id"), "doctor_id", Store.str(tag, "doctor_id"),
                "patient_id", patientId == null ? "0" : Store.text(patientId), "tag", Store.str(tag, "tag"));
    }

    /** A patient as the app's PatientEntity reads it. */
    public static Map<String, Object> view(Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>();
        String id = Store.str(p, "id");
        out.put("id", id);
        out.put("patient_id", id);
        out.put("last_sort_id", id);
        out.put("name", Store.str(p, "name"));
        out.put("headimg", Store.str(p, "headimg"));
        out.put("sex", Store.num(p, "sex"));
        out.put("age", Store.str(p, "age"));
        out.put("birthday", birthday(p));
        out.put("location", Store.str(p, "location"));
        out.put("star", Store.num(p, "star"));
        // "0" or "1", never "": the app's parser turns "" into null and the list compares this value
        out.put("consumption_status", Store.text(Store.num(p, "consumption_status")));
        out.put("disease_course", Store.str(p, "disease_course"));
        out.put("has_abnormal", Store.num(p, "has_abnormal"));
        out.put("has_standard", Store.num(p, "has_standard"));
        out.put("referral_status", Store.num(p, "referral_status"));
        out.put("consultation_status", Store.num(p, "consultation_status"));
        for (String k : new String[] {"medicine_remind_status", "questionnaire_remind_status",
                "checkreport_remind_status", "untowardeffect_remind_status"}) {
            out.put(k, Store.num(p, k));
        }
        List<Map<String, Object>> diseases = new ArrayList<>();
        if (!Store.str(p, "disease_id").isEmpty()) {
            diseases.add(Store.row("disease_id", Store.str(p, "disease_id"), "disease_name", Store.str(p, "disease_name"),
                    "disease_type", 1, "other_disease_name", ""));
        }
        out.put("disease_simple_list", diseases);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Map<String, Object> tag : tagsOf(p)) {
            tags.add(tagView(tag, id));
        }
        out.put("patient_tag_list", tags);
        return out;
    }

    /** The birthday the row holds, else 1 January of the year its age gives (yyyyMMddHHmmss). */
    static String birthday(Map<String, Object> p) {
        String b = Store.str(p, "birthday");
        if (!b.isEmpty()) {
            return b;
        }
        long age = Store.num(p, "age");
        return (Calendar.getInstance().get(Calendar.YEAR) - age) + "0101000000";
    }

    /**
     * Does the patient pass the list's filters (name part; diseases: comma-separated ids, or the
     * filter page's condition list [{type: "disease" or "tag", id, name}] with diseases by id and
     * tags by name; tag names; consulting)?
     */
    static boolean matches(Map<String, Object> p, String nameLike, String diseases, String tags, String consumption) {
        if (nameLike != null && !nameLike.trim().isEmpty() && !Store.str(p, "name").contains(nameLike.trim())) {
            return false;
        }
        List<String> diseaseIds = new ArrayList<>();
        List<String> tagNames = new ArrayList<>();
        if (diseases != null && diseases.trim().startsWith("[")) {
            for (Map<String, Object> c : EvaluationArea.maps(Store.plain(Reply.GSON.fromJson(diseases, Object.class)))) {
                if ("tag".equals(Store.str(c, "type"))) {
                    tagNames.add(Store.str(c, "name"));
                } else if ("disease".equals(Store.str(c, "type"))) {
                    diseaseIds.add(Store.str(c, "id"));
                }
            }
        } else if (diseases != null && !diseases.trim().isEmpty()) {
            diseaseIds.addAll(Arrays.asList(diseases.split(",")));
        }
        if (!diseaseIds.isEmpty() && !diseaseIds.contains(Store.str(p, "disease_id"))) {
            return false;
        }
        if (tags != null && !tags.trim().isEmpty() && !hasTag(p, Arrays.asList(tags.split("\\$")))) {
            return false;
        }
        return (tagNames.isEmpty() || hasTag(p, tagNames))
                && (!"1".equals(consumption) || "1".equals(Store.str(p, "consumption_status")));
    }

    /** Does the patient carry one of the named tags? */
    static boolean hasTag(Map<String, Object> p, List<String> names) {
        boolean any = false;
        for (Map<String, Object> tag : tagsOf(p)) {
            any |= names.contains(Store.str(tag, "tag"));
        }
        return any;
    }

    /** One page after the row whose id is lastId ("" or 0: from the start). */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, String lastId, long size) {
        int from = 0;
        if (lastId != null && !lastId.trim().isEmpty() && !"0".equals(lastId.trim())) {
            for (int i = 0; i < rows.size(); i++) {
                if (Store.same(rows.get(i).get("id"), lastId.trim())) {
                    from = i + 1;
                }
            }
        }
        int to = (int) Math.min(rows.size(), from + (size <= 0 ? 10 : size));
        return from >= to ? new ArrayList<>() : rows.subList(from, to);
    }

    private Reply patientList(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : patientsOf(doctor)) {
            if (matches(p, req.param("patient_name_like"), req.param("patient_disease"),
                    req.param("patient_tag_list"), req.param("patient_consumption_status"))) {
                found.add(p);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : page(found, req.param("lastid"), req.num("pagesize", 10))) {
            list.add(view(p));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", found.size());
        data.put("total_count", found.size());
        data.put("patientlist", list);
        data.put("patient_list", list);
        return Reply.ok(data);
    }

    private Reply searchPatient(Request req, Map<String, Object> doctor) {
        String key = req.param("search_key", "").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : patientsOf(doctor)) {
            if (key.isEmpty() || Store.str(p, "name").contains(key) || Store.str(p, "mpno").contains(key)) {
                found.add(p);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : page(found, req.param("last_sort_id"), req.num("pagesize", 10))) {
            list.add(view(p));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", found.size());
        data.put("patientlist", list);
        data.put("patient_list", list);
        return Reply.ok(data);
    }

    private Reply patientDetail(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        Map<String, Object> detail = view(p);
        detail.put("sex", Store.str(p, "sex"));
        detail.put("star", Store.text(Store.num(p, "star")));
        return Reply.ok(Store.row("detail", detail));
    }

    private Reply medicalHistory(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> h : Store.where("patient_histories", "patient_id", p.get("id"))) {
            groups.add(Store.row("question_class", Store.str(h, "question_class"), "question_list", h.get("question_list")));
        }
        return Reply.ok(Store.row("user_medical_history_list", groups));
    }

    // ---------------------------------------------------------------- tags

    private Reply tagList(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Map<String, Object> tag : Store.where("patient_tags", "doctor_id", doctor.get("id"))) {
            tags.add(tagView(tag, null));
        }
        return Reply.ok(Store.row("tag_list", tags));
    }

    /** Gives the patient exactly the tags named in tag_list ("$" between names); unknown names become new tags. */
    private Reply setPatientTag(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        for (Map<String, Object> link : Store.where("patient_tag_links", "patient_id", p.get("id"))) {
            Store.remove("patient_tag_links", link.get("id"));
        }
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String name : req.param("tag_list", "").split("\\$")) {
            name = name.trim();
            if (name.isEmpty()) {
                continue;
            }
            Map<String, Object> tag = null;
            for (Map<String, Object> t : Store.where("patient_tags", "doctor_id", doctor.get("id"))) {
                if (name.equals(Store.str(t, "tag"))) {
                    tag = t;
                }
            }
            if (tag == null) {
                tag = Store.insert("patient_tags", Store.row("doctor_id", doctor.get("id"), "tag", name));
            }
            if (Store.first("patient_tag_links", "key", p.get("id") + ":" + tag.get("id")) == null) {
                Store.insert("patient_tag_links", Store.row("key", p.get("id") + ":" + tag.get("id"),
                        "patient_id", p.get("id"), "tag_id", tag.get("id")));
                tags.add(tagView(tag, p.get("id")));
            }
        }
        return Reply.ok("保存成功", Store.row("tag_list", tags));
    }

    // ---------------------------------------------------------------- messages

    /** The doctor sends one patient a message. */
    private Reply patientCare(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("请输入内容");
        }
        Map<String, Object> m = Store.insert("patient_messages", Store.row("doctor_id", doctor.get("id"),
                "patient_id", p.get("id"), "content", content, "send_time", Store.now()));
        return Reply.ok("发送成功", Store.row("id", Store.str(m, "id")));
    }

    /** The messages the doctor sent one patient, a page before last_sort_id, oldest first. */
    private Reply patientCareList(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> m : Store.where("patient_messages", "patient_id", p.get("id"))) {
            if (Store.same(m.get("doctor_id"), doctor.get("id"))) {
                mine.add(m);
            }
        }
        Collections.reverse(mine);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : page(mine, req.param("last_sort_id"), req.num("page_size", 10))) {
            rows.add(0, Store.row("last_sort_id", Store.str(m, "id"), "consultDetail",
                    Store.row("send_time", Store.serverTime(Store.str(m, "send_time")), "send_content", Store.str(m, "content"))));
        }
        return Reply.ok(Store.row("patient_care_list", rows));
    }

    /**
     * Sends one message to many patients: those listed in patient_id_list (comma between ids), or,
     * without a list, every patient that passes the list's filters.
     */
    private Reply patientListCare(Request req, Map<String, Object> doctor) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("请输入内容");
        }
        List<Map<String, Object>> to = new ArrayList<>();
        String ids = req.param("patient_id_list", "").trim();
        for (Map<String, Object> p : patientsOf(doctor)) {
            boolean chosen = ids.isEmpty()
                    ? matches(p, req.param("patient_name_like"), req.param("patient_disease"),
                    req.param("patient_tag_list"), req.param("patient_consumption_status"))
                    : Arrays.asList(ids.split(",")).contains(Store.str(p, "id"));
            if (chosen) {
                to.add(p);
            }
        }
        if (to.isEmpty()) {
            return Reply.fail("没有可发送的患者");
        }
        String now = Store.now();
        for (Map<String, Object> p : to) {
            Store.insert("patient_messages", Store.row("doctor_id", doctor.get("id"), "patient_id", p.get("id"),
                    "content", content, "send_time", now));
        }
        Store.insert("mass_messages", Store.row("doctor_id", doctor.get("id"), "content", content,
                "send_time", now, "send_number", to.size()));
        return Reply.ok("发送成功", Store.row("send_number", to.size()));
    }

    private Reply massHistory(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> mine = new ArrayList<>(Store.where("mass_messages", "doctor_id", doctor.get("id")));
        Collections.reverse(mine);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : page(mine, req.param("last_sort_id"), req.num("page_size", 10))) {
            rows.add(Store.row("send_content", Store.str(m, "content"), "send_time", Store.serverTime(Store.str(m, "send_time")),
                    "send_number", Store.str(m, "send_number"), "last_sort_id", Store.str(m, "id")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_count", mine.size());
        data.put("history_record", rows);
        return Reply.ok(data);
    }

    private Reply templateMenu(Request req) {
        if (Doctors.of(req) == null) {
            return Doctors.unknown();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : Store.table("message_template_menu")) {
            list.add(Store.row("show_name", Store.str(m, "show_name"), "third_id", Store.num(m, "third_id"),
                    "third_type", Store.num(m, "third_type"), "selected_status", 0));
        }
        return Reply.ok(Store.row("list", list));
    }

    private Reply templates(Request req) {
        if (Doctors.of(req) == null) {
            return Doctors.unknown();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : Store.table("message_templates")) {
            if (Store.same(t.get("third_id"), req.param("third_id")) && Store.same(t.get("third_type"), req.param("third_type"))) {
                Map<String, Object> row = new LinkedHashMap<>(t);
                row.put("id", Store.str(t, "id"));
                // the mass message screen reads a template under these names
                row.put("message_template_id", Store.num(t, "id"));
                row.put("message_template_content", Store.str(t, "content"));
                list.add(row);
            }
        }
        return Reply.ok(Store.row("list", list));
    }

    /** Counts a template's use; answers the template. */
    private Reply selectTemplate(Request req) {
        if (Doctors.of(req) == null) {
            return Doctors.unknown();
        }
        Map<String, Object> t = Store.byId("message_templates", req.param("message_template_id", "").trim());
        if (t == null) {
            return Reply.fail("模板不存在");
        }
        t.put("use_count", Store.num(t, "use_count") + 1);
        return Reply.ok(new LinkedHashMap<>(t));
    }

    // ---------------------------------------------------------------- visits, orders, reminders

    /**
     * The patient's follow-up visits (all the doctor's patients' when no patient_id is sent, as
     * the appointments tab asks), optionally between search_time_start and search_time_end (yyyyMMdd...).
     */
    private Reply visitList(Request req, Map<String, Object> doctor) {
        boolean all = String.valueOf(req.plain("patient_id")).trim().matches("|null");
        Map<String, Object> p = patientOf(req, doctor);
        if (p == null && !all) {
            return Reply.fail("患者不存在");
        }
        String start = day(req.param("search_time_start", ""));
        String end = day(req.param("search_time_end", ""));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> v : all ? Store.where("patient_visits", "doctor_id", doctor.get("id"))
                : Store.where("patient_visits", "patient_id", p.get("id"))) {
            String day = day(Store.str(v, "visit_start_time"));
            if ((start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                found.add(visitView(v, all ? Store.byId("patients", v.get("patient_id")) : p));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", found.size());
        data.put("uservisitlist", page(found, req.param("lastid"), req.num("pagesize", 10)));
        return Reply.ok(data);
    }

    /** The first 8 digits of a date (yyyyMMdd), "" when there are fewer. */
    static String day(String date) {
        String d = date == null ? "" : date.replaceAll("\\D", "");
        return d.length() < 8 ? "" : d.substring(0, 8);
    }

    static Map<String, Object> visitView(Map<String, Object> v, Map<String, Object> p) {
        return Store.row("id", Store.str(v, "id"), "visit_id", Store.str(v, "id"), "patient_id", Store.str(p, "id"),
                "patient_name", Store.str(p, "name"), "visit_start_time", Store.str(v, "visit_start_time"),
                "visit_end_time", Store.str(v, "visit_end_time"), "visit_place_name", Store.str(v, "visit_place_name"));
    }

    /** Books a follow-up visit (start and end yyyyMMddHHmmss, the end after the start) at the doctor's hospital. */
    private Reply addVisit(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        String start = req.param("visit_time_start", "").replaceAll("\\D", "");
        String end = req.param("visit_time_end", "").replaceAll("\\D", "");
        if (start.length() != 14 || end.length() != 14) {
            return Reply.fail("请选择复诊时间");
        }
        if (end.compareTo(start) <= 0) {
            return Reply.fail("结束时间须晚于开始时间");
        }
        Map<String, Object> v = Store.insert("patient_visits", Store.row("doctor_id", doctor.get("id"),
                "patient_id", p.get("id"), "visit_start_time", start, "visit_end_time", end,
                "visit_place_name", Store.str(doctor, "place_name"), "createtime", Store.now()));
        return Reply.ok("添加成功", Store.row("visit_id", Store.str(v, "id")));
    }

    private Reply orderList(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : Store.where("patient_orders", "doctor_id", doctor.get("id"))) {
            Map<String, Object> p = Store.byId("patients", o.get("patient_id"));
            Map<String, Object> row = new LinkedHashMap<>(o);
            row.put("id", Store.str(o, "id"));
            row.put("patient_id", Store.str(o, "patient_id"));
            row.put("patient_name", p == null ? "" : Store.str(p, "name"));
            row.put("patient_sex", p == null ? 0 : Store.num(p, "sex"));
            row.put("patient_headimg", p == null ? "" : Store.str(p, "headimg"));
            mine.add(0, row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", mine.size());
        data.put("patientorderlist", page(mine, req.param("lastid"), req.num("pagesize", 10)));
        return Reply.ok(data);
    }

    private Reply patientNotice(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        long unanswered = 0;
        for (Map<String, Object> c : Store.where("consultations", "patient_id", p.get("id"))) {
            if (Store.same(c.get("doctor_id"), doctor.get("id")) && "0".equals(Store.str(c, "reply_status"))) {
                unanswered++;
            }
        }
        return Reply.ok(Store.row("unanswer_status_count", Store.text(unanswered)));
    }

    /**
     * Marks one kind of the patient's updates as seen, with the app's codes: 1 medicine, 2 untoward
     * effect, 3 check report, 4 questionnaire, 5 the check reports' abnormal badge (has_abnormal), 6 the
     * questionnaires' standard badge (has_standard).
     */
    private Reply setRemind(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        String[] keys = {"medicine_remind_status", "untowardeffect_remind_status", "checkreport_remind_status",
                "questionnaire_remind_status", "has_abnormal", "has_standard"};
        long type = req.num("type", 0);
        if (type < 1 || type > keys.length) {
            return Reply.fail("类型错误");
        }
        p.put(keys[(int) type - 1], 0);
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- medication, untoward effects

    private Reply untowardList(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : Store.where("untoward_effects", "patient_id", p.get("id"))) {
            Map<String, Object> row = untowardView(u);
            row.put("last_sort_id", Store.str(u, "id"));
            rows.add(0, row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", rows.size());
        data.put("useruntowardeffectlist", page(rows, req.param("lastid"), req.num("pagesize", 10)));
        return Reply.ok(data);
    }

    private Reply untowardById(Request req, Map<String, Object> doctor) {
        Map<String, Object> p = patientOf(req, doctor);
        Map<String, Object> u = Store.byId("untoward_effects", req.param("useruntowardeffect_id", "").trim());
        if (p == null || u == null || !Store.same(u.get("patient_id"), p.get("id"))) {
            return Reply.fail("记录不存在");
        }
        return Reply.ok(Store.row("useruntowardeffect", untowardView(u)));
    }

    /** An untoward effect as the app's UserUntowarDeffectEntity reads it: what the patient wrote is its effect_content. */
    static Map<String, Object> untowardView(Map<String, Object> u) {
        Map<String, Object> row = new LinkedHashMap<>(u);
        row.put("id", Store.str(u, "id"));
        row.put("effect_content", Store.str(u, "untowardeffect_describe"));
        return row;
    }

    private Reply medicineList(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : Store.where("patient_medicines", "patient_id", p.get("id"))) {
            Map<String, Object> row = new LinkedHashMap<>(m);
            row.putAll(MedicineArea.takenView(m));
            // a choice from the app's lists has its id; "0" says the free text (..._others) holds it
            for (String k : new String[] {"medicine_id", "specifications_id", "userate_id", "userateonce_id", "takeway"}) {
                row.put(k, Store.text(Store.num(m, k)));
            }
            row.put("last_sort_id", Store.str(m, "id"));
            rows.add(0, row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", rows.size());
        data.put("usermedicinelist", page(rows, req.param("lastid"), req.num("pagesize", 10)));
        return Reply.ok(data);
    }

    /**
     * Per medicine, the stretches the patient took it that overlap begin_date..end_date; a stretch
     * still taken (no end date) ends today, or at the end of the window when that comes first.
     */
    private Reply medicineTimeline(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        String begin = req.param("begin_date", "").replaceAll("\\D", "");
        String end = req.param("end_date", "").replaceAll("\\D", "");
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String running = end.isEmpty() || now.compareTo(end) < 0 ? now : end;
        Map<String, Map<String, Object>> byName = new LinkedHashMap<>();
        for (Map<String, Object> m : Store.where("patient_medicines", "patient_id", p.get("id"))) {
            String b = Store.str(m, "begindate");
            String e = Store.str(m, "enddate");
            if ((!end.isEmpty() && b.compareTo(end) > 0) || (!begin.isEmpty() && !e.isEmpty() && e.compareTo(begin) < 0)) {
                continue;
            }
            String name = Store.str(m, "medicine_name");
            Map<String, Object> entry = byName.get(name);
            if (entry == null) {
                entry = Store.row("medicine_name", name, "medicine_id", Store.str(m, "medicine_id"), "time_line_list", new ArrayList<>());
                byName.put(name, entry);
            }
            @SuppressWarnings("unchecked")
            List<Object> line = (List<Object>) entry.get("time_line_list");
            line.add(Store.row("begindate", b, "enddate", e.isEmpty() ? running : e));
        }
        return Reply.ok(Store.row("usermedicinetimelist", new ArrayList<>(byName.values())));
    }

    // ---------------------------------------------------------------- SLE pregnancy

    private Reply sleQuestions(Request req) {
        if (Doctors.of(req) == null) {
            return Doctors.unknown();
        }
        return Reply.ok(Store.row("sle_gestation_list", Reply.copy(Store.table("sle_questions"))));
    }

    /** The patient's answers of one part (type) of the questionnaire, outside any pregnancy report. */
    private Reply sleAnswers(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Map<String, Object> a : Store.where("sle_answers", "patient_id", p.get("id"))) {
            if (Store.str(a, "pregnancy_id").isEmpty() || "0".equals(Store.str(a, "pregnancy_id"))) {
                answers.add(Store.row("question_id", Store.str(a, "question_id"), "content", Store.str(a, "content")));
            }
        }
        return Reply.ok(Store.row("user_sle_gestation_list", answers));
    }

    /**
     * How complete each part is: per part (type 1..3) and per class of its questions, perfect "1"
     * when the patient has answered every question of the class.
     */
    private Reply slePerfect(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        List<String> answered = new ArrayList<>();
        for (Map<String, Object> a : Store.where("sle_answers", "patient_id", p.get("id"))) {
            if (!Store.str(a, "content").isEmpty()) {
                answered.add(Store.str(a, "question_id"));
            }
        }
        Map<String, List<Object>> parts = new LinkedHashMap<>();
        for (Map<String, Object> cls : Store.table("sle_questions")) {
            boolean all = true;
            Object questions = cls.get("question_list");
            if (questions instanceof List) {
                for (Object q : (List<?>) questions) {
                    all &= answered.contains(Store.text(((Map<?, ?>) q).get("id")));
                }
            }
            parts.computeIfAbsent(Store.str(cls, "type"), k -> new ArrayList<>())
                    .add(Store.row("class_name", Store.str(cls, "class_name"), "perfect", all ? "1" : "0"));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : parts.entrySet()) {
            out.add(Store.row("type", Long.valueOf(e.getKey()), "sle_gestation_class_list", e.getValue()));
        }
        return Reply.ok(Store.row("user_sle_gestation_perfect", out));
    }

    private Reply slePregnancies(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        List<Map<String, Object>> all = new ArrayList<>(Store.where("sle_pregnancies", "patient_id", p.get("id")));
        Collections.reverse(all);
        long index = Math.max(1, req.num("page_index", 1));
        long size = Math.max(1, req.num("page_size", 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (int) ((index - 1) * size); i < Math.min(all.size(), index * size); i++) {
            Map<String, Object> s = all.get(i);
            rows.add(Store.row("id", Store.num(s, "id"), "cycle", Store.str(s, "cycle"), "createtime", Store.str(s, "createtime")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", all.size());
        data.put("user_sle_pregnancy_list", rows);
        return Reply.ok(data);
    }

    private Reply slePregnancyDetail(Request req, Map<String, Object> doctor) {
        Map<String, Object> p = patientOf(req, doctor);
        Map<String, Object> s = Store.byId("sle_pregnancies", req.param("pregnancy_id", "").trim());
        if (p == null || s == null || !Store.same(s.get("patient_id"), p.get("id"))) {
            return Reply.fail("记录不存在");
        }
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Map<String, Object> a : Store.where("sle_answers", "pregnancy_id", s.get("id"))) {
            answers.add(Store.row("question_id", Store.str(a, "question_id"), "content", Store.str(a, "content")));
        }
        return Reply.ok(Store.row("user_sle_gestation_list", answers));
    }

    private Reply sleStopRecords(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : Store.where("sle_stop_records", "patient_id", p.get("id"))) {
            rows.add(Store.row("end_time", Store.str(r, "end_time"), "end_cycle", Store.str(r, "end_cycle"),
                    "end_reason", Store.str(r, "end_reason")));
        }
        return Reply.ok(Store.row("user_sle_gestation_record_list", rows));
    }

    // ---------------------------------------------------------------- live talks

    static Map<String, Object> questionView(Map<String, Object> q) {
        Map<String, Object> patient = Store.byId("patients", q.get("user_id"));
        return Store.row("id", Store.num(q, "id"), "user_id", Store.num(q, "user_id"),
                "user_name", patient == null ? "" : Store.str(patient, "name"),
                "user_img", patient == null ? "" : Store.str(patient, "headimg"), "question", Store.str(q, "question"),
                "create_time", Store.str(q, "create_time"), "current_display", Store.num(q, "current_display"));
    }

    /** The talk a request names, if the doctor may speak in it (its own talk). */
    static Map<String, Object> ownLive(Request req, Map<String, Object> doctor) {
        Map<String, Object> live = Store.byId("live_activities", req.param("live_activity_id", "").trim());
        return live != null && Store.same(live.get("doctor_id"), doctor.get("id")) ? live : null;
    }

    private Reply liveQuestions(Request req, Map<String, Object> doctor) {
        Map<String, Object> live = ownLive(req, doctor);
        if (live == null) {
            return Reply.fail("直播不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : Store.where("live_questions", "live_activity_id", live.get("id"))) {
            list.add(questionView(q));
        }
        return Reply.ok(Store.row("question_list", list));
    }

    /** Puts one question of the talk on screen (current_display 1), the others off. */
    private Reply setCurrentQuestion(Request req, Map<String, Object> doctor) {
        Map<String, Object> live = ownLive(req, doctor);
        Map<String, Object> chosen = Store.byId("live_questions", req.param("question_id", "").trim());
        if (live == null || chosen == null || !Store.same(chosen.get("live_activity_id"), live.get("id"))) {
            return Reply.fail("问题不存在");
        }
        for (Map<String, Object> q : Store.where("live_questions", "live_activity_id", live.get("id"))) {
            q.put("current_display", q == chosen ? 1 : 0);
        }
        return Reply.ok("设置成功", Store.row());
    }

    /** The doctor enters the talk's chat room: {live_detail} with the room and the question on screen. */
    private Reply joinLiveRoom(Request req, Map<String, Object> doctor) {
        Map<String, Object> live = ownLive(req, doctor);
        if (live == null) {
            return Reply.fail("直播不存在");
        }
        String key = live.get("id") + ":" + doctor.get("id");
        if (Store.first("live_room_members", "key", key) == null) {
            Store.insert("live_room_members", Store.row("key", key, "live_activity_id", live.get("id"), "doctor_id", doctor.get("id")));
        }
        Map<String, Object> detail = Store.row("id", Store.num(live, "id"), "last_sort_id", Store.str(live, "id"));
        for (String k : new String[] {"name", "description", "live_begin_time", "live_end_time", "live_pic", "live_type"}) {
            detail.put(k, Store.str(live, k));
        }
        detail.put("live_status", Store.num(live, "live_status"));
        detail.put("current_number", Store.num(live, "current_number"));
        detail.put("third_chat_room", "live" + Store.str(live, "id"));
        for (Map<String, Object> q : Store.where("live_questions", "live_activity_id", live.get("id"))) {
            if (Store.num(q, "current_display") == 1) {
                detail.put("current_display_question", questionView(q));
            }
        }
        return Reply.ok(Store.row("live_detail", detail));
    }

    private Reply exitLiveRoom(Request req, Map<String, Object> doctor) {
        Map<String, Object> member = Store.first("live_room_members", "key",
                req.param("live_activity_id", "").trim() + ":" + doctor.get("id"));
        if (member != null) {
            Store.remove("live_room_members", member.get("id"));
        }
        return Reply.ok(Store.row());
    }

    /** A message of the doctor in the talk's chat room (message_type 1 text, 2 picture). */
    private Reply sendLiveMessage(Request req, Map<String, Object> doctor) {
        Map<String, Object> live = ownLive(req, doctor);
        if (live == null) {
            return Reply.fail("直播不存在");
        }
        if (req.param("content", "").trim().isEmpty()) {
            return Reply.fail("消息内容为空");
        }
        Map<String, Object> message = Store.insert("live_messages", Store.row("live_activity_id", live.get("id"), "message_type", req.param("message_type", "1"),
                "content", req.param("content"), "create_time", Store.now(), "send_user_id", doctor.get("id"),
                "send_user_type", "2", "send_user_name", Store.str(doctor, "name"), "send_user_pic", Store.str(doctor, "headimg")));
        ChatArea.postToRoom("live" + Store.str(live, "id"), message);
        return Reply.ok("发送成功", Store.row());
    }

    /** The chat room's messages, newest first, pagesize of them older than last_sort_id ("" or 0: the newest). */
    private Reply liveMessages(Request req, Map<String, Object> doctor) {
        Map<String, Object> live = Store.byId("live_activities", req.param("live_activity_id", "").trim());
        if (live == null) {
            return Reply.fail("直播不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>(Store.where("live_messages", "live_activity_id", live.get("id")));
        Collections.reverse(rows);
        long last = req.num("last_sort_id", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : rows) {
            if ((last <= 0 || Store.num(m, "id") < last) && list.size() < req.num("pagesize", 10)) {
                Map<String, Object> out = Store.row("message_id", Store.str(m, "id"), "last_sort_id", Store.str(m, "id"));
                for (String k : new String[] {"message_type", "content", "send_user_id", "send_user_type",
                        "send_user_name", "send_user_pic"}) {
                    out.put(k, Store.str(m, k));
                }
                out.put("create_time", Store.serverTime(Store.str(m, "create_time")));
                list.add(out);
            }
        }
        return Reply.ok(Store.row("message_list", list));
    }

    /** Today as yyyyMMdd (for tests of the date filters). */
    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
