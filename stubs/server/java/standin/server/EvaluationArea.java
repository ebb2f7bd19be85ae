// Server stand-in (stubs/server): the EvaluationArea of the stand-in server: a patient's evaluation
// results, check reports, trends and the doctor's statistics, all computed from the Store.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.reflect.TypeToken;

/**
 * Endpoints of the evaluation part.
 *
 * Tables: "evaluate_results" (one filled questionnaire: patient_id, evaluate_type, createdate
 * yyyyMMddHHmmss, answerlist [{question_id, answer, type}], answerscore [{type, score}],
 * answerresult [{type, result}], answerpic [{file_no, file_url}], answer_owner,
 * ower_evaluateresult_id); "check_categories" and "check_norms" (the check item resources);
 * "user_check_reports" (patient_id, checkdate yyyyMMddHHmmss, details [{norm_id, value}], pics
 * [{pic, type}]); "check_norm_show" (per doctor and patient: the check items the doctor follows).
 * The app computes each report's texts from the stored answers; the statistics are counted here.
 */
public class EvaluationArea implements Area {
    static final String RESULTS = "evaluate_results";
    static final String CATEGORIES = "check_categories";
    static final String NORMS = "check_norms";
    static final String REPORTS = "user_check_reports";
    static final String SHOWN = "check_norm_show";

    @Override
    public void register(Routes routes) {
        routes.add("getpatientevaluateresultlist", Doctors.signed(PatientArea.forPatient(this::resultList)));
        routes.add("getpatientevaluateresultbyid", this::resultById);
        routes.add("modifypatientquestionnaire", Doctors.signed(this::modifyQuestionnaire));
        routes.add("getevaluatetrend", Doctors.signed(PatientArea.forPatient(this::evaluateTrend)));
        routes.add("getuserevaluatescorelist", Doctors.signed(PatientArea.forPatient(this::scoreList)));
        routes.add("getPatientQuestionnaireIdList", Doctors.signed(PatientArea.forPatient(this::questionnaireIds)));
        routes.add("getcheckcategoryresource", req -> Reply.ok(Store.row("checkcategorylist", Reply.copy(Store.table(CATEGORIES)))));
        routes.add("getchecknormresource", req -> Reply.ok(Store.row("checknormlist", Reply.copy(Store.table(NORMS)))));
        routes.add("getpatientcheckreportlist", Doctors.signed(PatientArea.forPatient(this::reportList)));
        routes.add("getpatientcheckreportbyid", Doctors.signed(this::reportById));
        routes.add("patientnormtrend", this::normTrend);
        routes.add("getCheckNormShowStatus", Doctors.signed(PatientArea.forPatient(this::showStatus)));
        routes.add("setCheckNormShowStatus", Doctors.signed(PatientArea.forPatient(this::setShowStatus)));
        routes.add("getLivePatientLastCheckNormList", Doctors.signed(PatientArea.forPatient(this::lastCheckNorms)));
        routes.add("getStatisticsLastDate", req -> Reply.ok(Store.row("date", new SimpleDateFormat("yyyyMMdd").format(new Date()))));
        routes.add("getPatientDiseaseListForStatistics", Doctors.signed(this::diseaseList));
        routes.add("getGeneralPatientData", Doctors.signed(this::generalPatientData));
        routes.add("getGeneralDiseaseMap", Doctors.signed(this::generalDiseaseMap));
        routes.add("getGeneralDiseaseDetail", Doctors.signed(this::generalDiseaseDetail));
        routes.add("getQuestionnaireGeneral", Doctors.signed(this::questionnaireGeneral));
        routes.add("getQuestionnaireDiseaseEvaluate", Doctors.signed(this::questionnaireDiseaseEvaluate));
        routes.add("getCheckNormGeneral", Doctors.signed(this::checkNormGeneral));
        routes.add("getCheckNormStatistics", Doctors.signed(this::checkNormStatistics));
        routes.add("getCheckNormStatisticsDetail", Doctors.signed(this::checkNormStatisticsDetail));
    }

    // ---------------------------------------------------------------- evaluation results

    /** A stored result as the app's EvaluateResultEntity reads it. */
    static Map<String, Object> resultView(Map<String, Object> r) {
        Map<String, Object> out = new LinkedHashMap<>(r);
        out.put("evaluateresult_id", Store.num(r, "id"));
        for (String list : new String[] {"answerlist", "answerscore", "answerresult", "answerpic"}) {
            if (!(out.get(list) instanceof List)) {
                out.put(list, new ArrayList<>());
            }
        }
        // the newer questionnaires (Sjogren, AS) are read from newanswerlist: the same answers
        if (!(out.get("newanswerlist") instanceof List)) {
            out.put("newanswerlist", out.get("answerlist"));
        }
        return out;
    }

    /** The results of one patient, newest first. */
    static List<Map<String, Object>> resultsOf(Object patientId) {
        List<Map<String, Object>> out = new ArrayList<>(Store.where(RESULTS, "patient_id", patientId));
        out.sort((a, b) -> Store.str(b, "createdate").compareTo(Store.str(a, "createdate")));
        return out;
    }

    private Reply resultList(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        List<Map<String, Object>> rows = resultsOf(p.get("id"));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> r : PatientArea.page(rows, req.param("lastid"), req.num("pagesize", 10))) {
            page.add(resultView(r));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", rows.size());
        data.put("evaluateresultlist", page);
        return Reply.ok(data);
    }

    private Reply resultById(Request req) {
        Map<String, Object> r = Store.byId(RESULTS, req.param("evaluateresult_id", "").trim());
        if (r == null) {
            return Reply.fail("评估记录不存在");
        }
        return Reply.ok(Store.row("evaluateresult", resultView(r)));
    }

    /**
     * The doctor corrects a filled questionnaire (for example the lupus nephritis class): the
     * answers, scores and pictures sent replace those of the result named by ower_evaluateresult_id.
     */
    private Reply modifyQuestionnaire(Request req, Map<String, Object> doctor) {
        Map<String, Object> p = PatientArea.patientOf(req, doctor);
        Map<String, Object> r = Store.byId(RESULTS, req.param("ower_evaluateresult_id", "").trim());
        if (p == null || r == null || !Store.same(r.get("patient_id"), p.get("id"))) {
            return Reply.fail("评估记录不存在");
        }
        List<Object> answers = jsonList(req.param("answerlist"));
        if (answers == null) {
            return Reply.fail("答案格式不正确");
        }
        r.put("answerlist", answers);
        List<Object> scores = jsonList(req.param("answerscore"));
        if (scores != null) {
            r.put("answerscore", scores);
        }
        List<Object> pics = jsonList(req.param("answer_pic_list"));
        if (pics != null) {
            r.put("answerpic", pics);
        }
        r.put("modified_by", doctor.get("id"));
        r.put("modify_time", Store.now());
        return Reply.ok(Store.row("evaluateresult_id", Store.str(r, "id")));
    }

    /** A JSON array sent as text, as plain JDK values; null when absent or not an array. */
    @SuppressWarnings("unchecked")
    static List<Object> jsonList(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            Object v = Store.plain(Reply.GSON.fromJson(text, new TypeToken<List<Object>>() { }.getType()));
            return v instanceof List ? (List<Object>) v : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** True if createdate (yyyyMMddHHmmss) lies between the bounds; an empty bound is open. */
    static boolean inRange(String date, String begin, String end) {
        if (begin != null && !begin.trim().isEmpty() && date.compareTo(begin.trim()) < 0) {
            return false;
        }
        return end == null || end.trim().isEmpty() || date.compareTo(end.trim()) <= 0;
    }

    /** The evaluation results of a period (the trend of disease evaluations), oldest first. */
    private Reply evaluateTrend(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        String type = req.param("questionnaire_type", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : resultsOf(p.get("id"))) {
            if (inRange(Store.str(r, "createdate"), req.param("search_time_start"), req.param("search_time_end"))
                    && (type.isEmpty() || Store.same(r.get("evaluate_type"), type))) {
                out.add(0, resultView(r));
            }
        }
        return Reply.ok(Store.row("evaluateresultlist", out));
    }

    /**
     * The scores of a period: every stored score whose type is one of questionnaire_id_list (a JSON
     * array; empty means all) becomes {questionnaire_id, score, createdate}, oldest first.
     */
    private Reply scoreList(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        Set<String> ids = new LinkedHashSet<>();
        List<Object> wanted = jsonList(req.param("questionnaire_id_list"));
        if (wanted != null) {
            for (Object id : wanted) {
                ids.add(Store.text(id));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> results = resultsOf(p.get("id"));
        Collections.reverse(results);
        for (Map<String, Object> r : results) {
            String date = Store.str(r, "createdate");
            if (!inRange(date, req.param("begindate"), req.param("enddate"))) {
                continue;
            }
            for (Map<String, Object> s : maps(r.get("answerscore"))) {
                if (ids.isEmpty() || ids.contains(Store.str(s, "type"))) {
                    out.add(Store.row("questionnaire_id", Store.num(s, "type"), "score", Store.str(s, "score"), "createdate", date));
                }
            }
        }
        return Reply.ok(Store.row("evaluatescorelist", out));
    }

    /** The score types the patient has results of (the trends the patient's record can show). */
    private Reply questionnaireIds(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> r : resultsOf(p.get("id"))) {
            for (Map<String, Object> s : maps(r.get("answerscore"))) {
                ids.add(Store.str(s, "type"));
            }
        }
        return Reply.ok(Store.row("questionnaire_id_list", new ArrayList<>(ids)));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object list) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (list instanceof List) {
            for (Object o : (List<Object>) list) {
                if (o instanceof Map) {
                    out.add((Map<String, Object>) o);
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- check reports

    /** The patient's check reports, newest first. */
    static List<Map<String, Object>> reportsOf(Object patientId) {
        List<Map<String, Object>> out = new ArrayList<>(Store.where(REPORTS, "patient_id", patientId));
        out.sort((a, b) -> Store.str(b, "checkdate").compareTo(Store.str(a, "checkdate")));
        return out;
    }

    /** A report's detail rows with each item's name, range and category from the resources. */
    static List<Map<String, Object>> detailsOf(Map<String, Object> report) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : maps(report.get("details"))) {
            Map<String, Object> norm = Store.byId(NORMS, d.get("norm_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("norm_id", Store.num(d, "norm_id"));
            row.put("norm_name", Store.str(norm, "name"));
            row.put("value", Store.str(d, "value"));
            row.put("minvalue", d.containsKey("minvalue") ? Store.str(d, "minvalue") : Store.str(norm, "minvalue"));
            row.put("maxvalue", d.containsKey("maxvalue") ? Store.str(d, "maxvalue") : Store.str(norm, "maxvalue"));
            row.put("unit", Store.str(norm, "unit"));
            row.put("category_id", Store.str(norm, "category_id"));
            row.put("sex", Store.str(norm, "sex"));
            row.put("mode", Store.str(norm, "mode"));
            out.add(row);
        }
        return out;
    }

    static Map<String, Object> reportView(Map<String, Object> report, boolean withDetails) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", Store.str(report, "id"));
        row.put("checkdate", Store.str(report, "checkdate"));
        row.put("modify_datetime", Store.str(report, "modify_datetime"));
        row.put("hasdetail", maps(report.get("details")).size());
        row.put("piccount", maps(report.get("pics")).size());
        if (withDetails) {
            row.put("usercheckreportdetaillist", detailsOf(report));
            row.put("usercheckreportpiclist", Reply.copy(maps(report.get("pics"))));
        }
        return row;
    }

    private Reply reportList(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        List<Map<String, Object>> rows = reportsOf(p.get("id"));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> r : PatientArea.page(rows, req.param("lastid"), req.num("pagesize", 10))) {
            page.add(reportView(r, false));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", rows.size());
        data.put("usercheckreportlist", page);
        return Reply.ok(data);
    }

    private Reply reportById(Request req, Map<String, Object> doctor) {
        Map<String, Object> p = PatientArea.patientOf(req, doctor);
        Map<String, Object> r = Store.byId(REPORTS, req.param("usercheckreport_id", "").trim());
        if (p == null || r == null || !Store.same(r.get("patient_id"), p.get("id"))) {
            return Reply.fail("检查报告不存在");
        }
        return Reply.ok(Store.row("usercheckreport", reportView(r, true)));
    }

    /** One check item's values over a period, oldest first. */
    private Reply normTrend(Request req) {
        String patientId = req.plain("patient_id");
        String normId = req.param("norm_id", "").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> reports = reportsOf(patientId == null ? "" : patientId.trim());
        Collections.reverse(reports);
        for (Map<String, Object> r : reports) {
            String date = Store.str(r, "checkdate");
            if (!inRange(date, req.param("begindate"), req.param("enddate"))) {
                continue;
            }
            for (Map<String, Object> d : maps(r.get("details"))) {
                if (Store.same(d.get("norm_id"), normId)) {
                    out.add(Store.row("norm_id", normId, "value", Store.str(d, "value"), "checkdate", date));
                }
            }
        }
        return Reply.ok(Store.row("normdetaillist", out));
    }

    /** The check items a doctor follows for a patient (the row is made on first use). */
    static Map<String, Object> shownRow(Map<String, Object> doctor, Map<String, Object> patient) {
        String key = Store.str(doctor, "id") + ":" + Store.str(patient, "id");
        Map<String, Object> row = Store.first(SHOWN, "key", key);
        if (row == null) {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> n : Store.table(NORMS)) {
                if (Store.num(n, "default_show") == 1) {
                    ids.add(Store.str(n, "id"));
                }
            }
            row = Store.insert(SHOWN, Store.row("key", key, "doctor_id", doctor.get("id"), "patient_id", patient.get("id"), "norm_ids", ids));
        }
        return row;
    }

    @SuppressWarnings("unchecked")
    static boolean shown(Map<String, Object> row, Object normId) {
        for (Object id : (List<Object>) row.get("norm_ids")) {
            if (Store.same(id, normId)) {
                return true;
            }
        }
        return false;
    }

    private Reply showStatus(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        Map<String, Object> shown = shownRow(doctor, p);
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Map<String, Object> c : Store.table(CATEGORIES)) {
            List<Map<String, Object>> norms = new ArrayList<>();
            for (Map<String, Object> n : Store.where(NORMS, "category_id", c.get("id"))) {
                norms.add(Store.row("norm_id", Store.str(n, "id"), "norm_name", Store.str(n, "name"),
                        "sex", Store.str(n, "sex"), "show_status", shown(shown, n.get("id")) ? "1" : "0"));
            }
            categories.add(Store.row("category_id", Store.str(c, "id"), "category_name", Store.str(c, "category_name"), "norm_list", norms));
        }
        return Reply.ok(Store.row("category_list", categories));
    }

    private Reply setShowStatus(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        List<Object> ids = new ArrayList<>();
        // the app sends the ids as a JSON array, e.g. [12,15]
        for (String id : req.param("norm_id_list", "").replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!id.trim().isEmpty() && Store.byId(NORMS, id.trim()) != null) {
                ids.add(id.trim());
            }
        }
        shownRow(doctor, p).put("norm_ids", ids);
        return Reply.ok(null);
    }

    /** The latest value of every followed check item, marked abnormal when out of its range. */
    private Reply lastCheckNorms(Request req, Map<String, Object> doctor, Map<String, Object> p) {
        Map<String, Object> shown = shownRow(doctor, p);
        Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
        for (Map<String, Object> r : reportsOf(p.get("id"))) {
            for (Map<String, Object> d : detailsOf(r)) {
                String id = Store.str(d, "norm_id");
                if (!latest.containsKey(id) && shown(shown, id) && !Store.str(d, "value").isEmpty()) {
                    Map<String, Object> row = new LinkedHashMap<>(d);
                    Map<String, Object> category = Store.byId(CATEGORIES, d.get("category_id"));
                    row.put("norm_id", id);
                    row.put("patient_id", Store.str(p, "id"));
                    row.put("category_name", Store.str(category, "category_name"));
                    row.put("has_abnormal", abnormal(d) == 0 ? "0" : "1");
                    row.put("check_date", day(Store.str(r, "checkdate")));
                    row.put("is_show_trend", true);
                    latest.put(id, row);
                }
            }
        }
        return Reply.ok(Store.row("check_norm_list", new ArrayList<>(latest.values())));
    }

    /** yyyyMMdd... as yyyy-MM-dd (the date the patient's record shows). */
    static String day(String date) {
        return date.length() < 8 ? date : date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    /** -1 below the range, 1 above it (or a positive qualitative result), 0 normal or unknown. */
    static int abnormal(Map<String, Object> detail) {
        String value = Store.str(detail, "value");
        if (!"1".equals(Store.str(detail, "mode"))) {
            return "2".equals(value) ? 1 : 0;
        }
        try {
            double v = Double.parseDouble(value);
            String min = Store.str(detail, "minvalue");
            String max = Store.str(detail, "maxvalue");
            if (!min.isEmpty() && v < Double.parseDouble(min)) {
                return -1;
            }
            if (!max.isEmpty() && v > Double.parseDouble(max)) {
                return 1;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return 0;
    }

    // ---------------------------------------------------------------- statistics

    /** The doctor's patients with the disease (disease_id "0" or empty: all). */
    static List<Map<String, Object>> patientsWith(Map<String, Object> doctor, String diseaseId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.where("patients", "doctor_id", doctor.get("id"))) {
            if (diseaseId == null || diseaseId.trim().isEmpty() || "0".equals(diseaseId.trim())
                    || Store.same(p.get("disease_id"), diseaseId.trim())) {
                out.add(p);
            }
        }
        return out;
    }

    /** The last six months as yyyyMM keys, oldest first. */
    static List<String> lastMonths() {
        List<String> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyyMM", Locale.US);
        for (int i = 0; i < 6; i++) {
            out.add(0, f.format(c.getTime()));
            c.add(Calendar.MONTH, -1);
        }
        return out;
    }

    /** The yyyyMM of a date written yyyyMMdd... or yyyy-MM-dd...; "" when unknown. */
    static String month(String date) {
        String digits = date == null ? "" : date.replaceAll("[^0-9]", "");
        return digits.length() >= 6 ? digits.substring(0, 6) : "";
    }

    /** Counts per month of the last six months, as [{date, name, value, type}]. */
    static List<Map<String, Object>> perMonth(List<String> dates, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String m : lastMonths()) {
            int n = 0;
            for (String d : dates) {
                if (m.equals(month(d))) {
                    n++;
                }
            }
            out.add(Store.row("date", m, "name", Integer.parseInt(m.substring(4)) + "月", "value", n, "type", type));
        }
        return out;
    }

    private Reply diseaseList(Request req, Map<String, Object> doctor) {
        Map<String, Map<String, Object>> diseases = new LinkedHashMap<>();
        for (Map<String, Object> p : patientsWith(doctor, "0")) {
            diseases.putIfAbsent(Store.str(p, "disease_id"),
                    Store.row("disease_id", Store.str(p, "disease_id"), "disease_name", Store.str(p, "disease_name")));
        }
        return Reply.ok(Store.row("patient_disease_list", new ArrayList<>(diseases.values())));
    }

    /** {value: median, min, max, unit} of some numbers, or null when there are none. */
    static Map<String, Object> range(List<Integer> values, String unit) {
        if (values.isEmpty()) {
            return null;
        }
        Collections.sort(values);
        return Store.row("value", values.get(values.size() / 2), "min", values.get(0), "max", values.get(values.size() - 1), "unit", unit);
    }

    /** A disease course as the patients' app writes it ("2年", "3年6个月", "8个月") in months; 0 when it has none. */
    static int courseMonths(String course) {
        int months = 0;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\s*(年|个?月)").matcher(course);
        while (m.find()) {
            months += Integer.parseInt(m.group(1)) * ("年".equals(m.group(2)) ? 12 : 1);
        }
        return months;
    }

    private Reply generalPatientData(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> patients = patientsWith(doctor, req.param("disease_id"));
        List<String> created = new ArrayList<>();
        List<Integer> ages = new ArrayList<>();
        List<Integer> courses = new ArrayList<>();
        int male = 0;
        int female = 0;
        for (Map<String, Object> p : patients) {
            created.add(Store.str(p, "createtime"));
            if (Store.num(p, "age") > 0) {
                ages.add((int) Store.num(p, "age"));
            }
            int course = courseMonths(Store.str(p, "disease_course"));
            if (course > 0) {
                courses.add(course);
            }
            if ("1".equals(Store.str(p, "sex"))) {
                male++;
            } else if ("2".equals(Store.str(p, "sex"))) {
                female++;
            }
        }
        String thisMonth = lastMonths().get(5);
        int increase = 0;
        for (String d : created) {
            if (thisMonth.equals(month(d))) {
                increase++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("increase_count", increase);
        data.put("total_count", patients.size());
        data.put("avg_age", range(ages, "岁"));
        data.put("middle_disease_course", range(courses, "月"));
        data.put("trend_list", perMonth(created, 1));
        List<Map<String, Object>> ratio = new ArrayList<>();
        ratio.add(Store.row("name", "男", "value", male));
        ratio.add(Store.row("name", "女", "value", female));
        ratio.add(Store.row("name", "未知", "value", patients.size() - male - female));
        data.put("ratio_list", ratio);
        return Reply.ok(data);
    }

    /** Patients per disease of the doctor, most frequent first. */
    static List<Map<String, Object>> perDisease(Map<String, Object> doctor) {
        Map<String, Map<String, Object>> counts = new LinkedHashMap<>();
        for (Map<String, Object> p : patientsWith(doctor, "0")) {
            Map<String, Object> c = counts.computeIfAbsent(Store.str(p, "disease_id"),
                    k -> Store.row("disease_id", k, "disease_name", Store.str(p, "disease_name"), "count", 0L));
            c.put("count", Store.num(c, "count") + 1);
        }
        List<Map<String, Object>> out = new ArrayList<>(counts.values());
        out.sort((a, b) -> Long.compare(Store.num(b, "count"), Store.num(a, "count")));
        return out;
    }

    private Reply generalDiseaseMap(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> ratio = new ArrayList<>();
        for (Map<String, Object> c : perDisease(doctor)) {
            ratio.add(Store.row("name", Store.str(c, "disease_name"), "value", Store.num(c, "count")));
        }
        return Reply.ok(Store.row("ratio_list", ratio));
    }

    static String percent(double part, double whole) {
        return String.format(Locale.US, "%.2f", whole <= 0 ? 0 : part * 100 / whole);
    }

    private Reply generalDiseaseDetail(Request req, Map<String, Object> doctor) {
        int total = patientsWith(doctor, "0").size();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : perDisease(doctor)) {
            double share = Double.parseDouble(percent(Store.num(c, "count"), total));
            list.add(Store.row("disease_id", Store.str(c, "disease_id"), "disease_name", Store.str(c, "disease_name"),
                    "patient_count", Store.str(c, "count"), "value", share, "_value", share));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("disease_list", list);
        data.put("total_count", total);
        data.put("ratio_count", "100%");
        return Reply.ok(data);
    }

    /**
     * The questionnaires whose main score grades disease activity: evaluate_type, score type and
     * the four levels (high, medium, low, remission) as lower bounds of high, medium and low.
     */
    static final Object[][] GRADED = {
            {1, 1, "DAS28", 5.1, 3.2, 2.6},
            {3, 10, "ASDAS", 3.5, 2.1, 1.3},
            {5, 12, "SLEDAI", 15.0, 10.0, 5.0},
    };
    static final String[] LEVELS = {"高度活动", "中度活动", "低度活动", "缓解"};

    static Object[] graded(Object evaluateType) {
        for (Object[] g : GRADED) {
            if (Store.same(g[0], evaluateType)) {
                return g;
            }
        }
        return null;
    }

    /** The activity level 1..4 of a result of a graded questionnaire, 0 when it has no main score. */
    static int level(Map<String, Object> result, Object[] g) {
        for (Map<String, Object> s : maps(result.get("answerscore"))) {
            if (Store.same(s.get("type"), g[1])) {
                double v = Double.parseDouble(Store.str(s, "score"));
                return v > (Double) g[3] ? 1 : v > (Double) g[4] ? 2 : v >= (Double) g[5] ? 3 : 4;
            }
        }
        return 0;
    }

    /** The main score of a result, NaN when it has none. */
    static double mainScore(Map<String, Object> result, Object[] g) {
        for (Map<String, Object> s : maps(result.get("answerscore"))) {
            if (Store.same(s.get("type"), g[1])) {
                return Double.parseDouble(Store.str(s, "score"));
            }
        }
        return Double.NaN;
    }

    /** Each patient's results of one questionnaire, oldest first (patients without any left out). */
    static Map<String, List<Map<String, Object>>> byPatient(List<Map<String, Object>> patients, Object evaluateType) {
        Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
        for (Map<String, Object> p : patients) {
            List<Map<String, Object>> rs = new ArrayList<>();
            for (Map<String, Object> r : resultsOf(p.get("id"))) {
                if (evaluateType == null || Store.same(r.get("evaluate_type"), evaluateType)) {
                    rs.add(0, r);
                }
            }
            if (!rs.isEmpty()) {
                out.put(Store.str(p, "id"), rs);
            }
        }
        return out;
    }

    /** Share of patients whose first (or latest) graded result is low activity or remission. */
    static double reachedShare(Map<String, List<Map<String, Object>>> byPatient, Object[] g, boolean latest) {
        int reached = 0;
        int graded = 0;
        for (List<Map<String, Object>> rs : byPatient.values()) {
            int lv = level(rs.get(latest ? rs.size() - 1 : 0), g);
            if (lv > 0) {
                graded++;
                if (lv >= 3) {
                    reached++;
                }
            }
        }
        return Double.parseDouble(percent(reached, graded));
    }

    static int trendType(double first, double latest) {
        return latest > first ? 1 : latest == first ? 2 : 3;
    }

    private Reply questionnaireGeneral(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> patients = patientsWith(doctor, req.param("disease_id"));
        Map<String, List<Map<String, Object>>> all = byPatient(patients, null);
        int results = 0;
        int repeated = 0;
        List<String> dates = new ArrayList<>();
        List<String> firstDates = new ArrayList<>();
        for (List<Map<String, Object>> rs : all.values()) {
            results += rs.size();
            repeated += rs.size() > 1 ? 1 : 0;
            firstDates.add(Store.str(rs.get(0), "createdate"));
            for (Map<String, Object> r : rs) {
                dates.add(Store.str(r, "createdate"));
            }
        }
        int[] standard = new int[4];
        List<Map<String, Object>> questionnaires = new ArrayList<>();
        Set<String> types = new LinkedHashSet<>();
        for (List<Map<String, Object>> rs : all.values()) {
            for (Map<String, Object> r : rs) {
                types.add(Store.str(r, "evaluate_type"));
            }
        }
        for (String type : types) {
            Map<String, List<Map<String, Object>>> of = byPatient(patients, type);
            int count = 0;
            for (List<Map<String, Object>> rs : of.values()) {
                count += rs.size();
            }
            Object[] g = graded(type);
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("questionnaire_id", Integer.parseInt(type));
            q.put("questionnaire_type", Integer.parseInt(type));
            q.put("questionnaire_mode", 1);
            q.put("questionnaire_name", g == null ? "评估问卷" + type : (String) g[2]);
            q.put("title", q.get("questionnaire_name"));
            q.put("patient_count", of.size());
            q.put("total_count", count);
            q.put("show_ratio", g == null ? 0 : 1);
            q.put("has_detail", g == null ? 0 : 1);
            if (g != null) {
                double first = reachedShare(of, g, false);
                double latest = reachedShare(of, g, true);
                q.put("standard_ratio", first);
                q.put("target_ratio", latest);
                q.put("improve_ratio", latest - first);
                q.put("trend_type", trendType(first, latest));
                for (List<Map<String, Object>> rs : of.values()) {
                    boolean before = level(rs.get(0), g) >= 3;
                    boolean now = level(rs.get(rs.size() - 1), g) >= 3;
                    standard[before && now ? 0 : !before && now ? 1 : before ? 2 : 3]++;
                }
            }
            questionnaires.add(q);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_patient_count", String.valueOf(all.size()));
        data.put("repeat_total_count", String.valueOf(results));
        data.put("repeat_patient_count", String.valueOf(repeated));
        data.put("repeat_ratio", percent(repeated, all.size()));
        data.put("standard_count", standard[0]);
        data.put("to_standard_count", standard[1]);
        data.put("to_bad_count", standard[2]);
        data.put("bad_count", standard[3]);
        data.put("questionnaire_list", questionnaires);
        data.put("increase_questionnaire", perMonth(dates, 2));
        data.put("increase_patient", perMonth(firstDates, 1));
        return Reply.ok(data);
    }

    /** One graded questionnaire of the doctor's patients: activity levels first and now. */
    private Reply questionnaireDiseaseEvaluate(Request req, Map<String, Object> doctor) {
        String type = req.param("questionnaire_id", "").trim();
        Object[] g = graded(type);
        if (g == null) {
            return Reply.fail("该问卷没有评估详情");
        }
        Map<String, List<Map<String, Object>>> of = byPatient(patientsWith(doctor, "0"), type);
        int results = 0;
        int repeated = 0;
        int[] firstLevels = new int[4];
        int[] latestLevels = new int[4];
        double change = 0;
        int changed = 0;
        for (List<Map<String, Object>> rs : of.values()) {
            results += rs.size();
            repeated += rs.size() > 1 ? 1 : 0;
            int first = level(rs.get(0), g);
            int latest = level(rs.get(rs.size() - 1), g);
            if (first > 0) {
                firstLevels[first - 1]++;
            }
            if (latest > 0) {
                latestLevels[latest - 1]++;
            }
            double a = mainScore(rs.get(0), g);
            double b = mainScore(rs.get(rs.size() - 1), g);
            if (rs.size() > 1 && !Double.isNaN(a) && !Double.isNaN(b)) {
                change += a - b;
                changed++;
            }
        }
        double firstShare = reachedShare(of, g, false);
        double latestShare = reachedShare(of, g, true);
        List<Map<String, Object>> current = new ArrayList<>();
        List<Map<String, Object>> standard = new ArrayList<>();
        List<Map<String, Object>> liveness = new ArrayList<>();
        List<Map<String, Object>> improve = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            current.add(levelRow(type, i, String.valueOf(latestLevels[i])));
            standard.add(levelRow(type, i, String.valueOf(firstLevels[i])));
            liveness.add(Store.row("questionnaire_id", Integer.parseInt(type), "show_id", i + 1, "show_name", LEVELS[i], "value", latestLevels[i]));
            improve.add(Store.row("questionnaire_id", Integer.parseInt(type), "show_id", i + 1, "show_name", LEVELS[i],
                    "value", Double.parseDouble(percent(latestLevels[i] - firstLevels[i], Math.max(1, of.size())))));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_patient_count", String.valueOf(of.size()));
        data.put("repeat_total_count", String.valueOf(results));
        data.put("repeat_patient_count", String.valueOf(repeated));
        data.put("repeat_ratio", Double.parseDouble(percent(repeated, of.size())));
        data.put("standard_ratio", firstShare);
        data.put("target_ratio", latestShare);
        data.put("improve_ratio", latestShare - firstShare);
        data.put("trend_type", trendType(firstShare, latestShare));
        data.put("improve_value", changed == 0 ? 0 : Double.parseDouble(String.format(Locale.US, "%.2f", change / changed)));
        data.put("disease_evaluate_current_data", current);
        data.put("disease_evaluate_standard_data", standard);
        data.put("disease_liveness", liveness);
        data.put("disease_improve_data", improve);
        return Reply.ok(data);
    }

    static Map<String, Object> levelRow(String type, int i, String value) {
        return Store.row("questionnaire_id", type, "questionnaire_type", type, "questionnaire_mode", "1",
                "show_id", String.valueOf(i + 1), "show_name", LEVELS[i], "value", value);
    }

    private Reply checkNormGeneral(Request req, Map<String, Object> doctor) {
        int checked = 0;
        int entries = 0;
        List<String> firstDates = new ArrayList<>();
        List<String> entryDates = new ArrayList<>();
        for (Map<String, Object> p : patientsWith(doctor, req.param("disease_id"))) {
            List<Map<String, Object>> reports = reportsOf(p.get("id"));
            if (reports.isEmpty()) {
                continue;
            }
            checked++;
            firstDates.add(Store.str(reports.get(reports.size() - 1), "checkdate"));
            for (Map<String, Object> r : reports) {
                int n = maps(r.get("details")).size();
                entries += n;
                for (int i = 0; i < n; i++) {
                    entryDates.add(Store.str(r, "checkdate"));
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_patient", checked);
        data.put("total_norm_count", entries);
        data.put("increase_patient", perMonth(firstDates, 1));
        data.put("increase_check_norm", perMonth(entryDates, 2));
        return Reply.ok(data);
    }

    /** Per check item of some patients: the patients checked, those with an abnormal result, the results above and below the range. */
    static List<Map<String, Object>> normStatistics(List<Map<String, Object>> patients) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (Map<String, Object> p : patients) {
            Set<String> checked = new LinkedHashSet<>();
            Set<String> off = new LinkedHashSet<>();
            for (Map<String, Object> r : reportsOf(p.get("id"))) {
                for (Map<String, Object> d : detailsOf(r)) {
                    int[] c = counts.computeIfAbsent(Store.str(d, "norm_id"), k -> new int[4]);
                    int a = abnormal(d);
                    c[0] += checked.add(Store.str(d, "norm_id")) ? 1 : 0;
                    c[1] += a != 0 && off.add(Store.str(d, "norm_id")) ? 1 : 0;
                    c[2] += a > 0 ? 1 : 0;
                    c[3] += a < 0 ? 1 : 0;
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            Map<String, Object> norm = Store.byId(NORMS, e.getKey());
            int[] c = e.getValue();
            String share = percent(c[1], c[0]);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("check_norm_id", Integer.parseInt(e.getKey()));
            row.put("check_norm", Store.str(norm, "name"));
            row.put("type", "1".equals(Store.str(norm, "mode")) ? "2" : "1");
            row.put("patient_count", String.valueOf(c[0]));
            row.put("abnormal_patient_count", String.valueOf(c[1]));
            row.put("higher_count", String.valueOf(c[2]));
            row.put("lower_count", String.valueOf(c[3]));
            row.put("proportion", share);
            row.put("proportion_patient_count", share + "%");
            out.add(row);
        }
        return out;
    }

    private Reply checkNormStatistics(Request req, Map<String, Object> doctor) {
        String only = req.param("disease_id", "0").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : perDisease(doctor)) {
            String id = Store.str(c, "disease_id");
            if (!"0".equals(only) && !only.equals(id)) {
                continue;
            }
            List<Map<String, Object>> norms = normStatistics(patientsWith(doctor, id));
            if (!norms.isEmpty()) {
                list.add(Store.row("disease_id", Store.num(c, "disease_id"), "disease_name", Store.str(c, "disease_name"), "check_norm_list", norms));
            }
        }
        return Reply.ok(Store.row("user_disease_norm_statistics", list));
    }

    private Reply checkNormStatisticsDetail(Request req, Map<String, Object> doctor) {
        return Reply.ok(Store.row("user_check_norm_statistics", normStatistics(patientsWith(doctor, req.param("disease_id", "0")))));
    }
}
