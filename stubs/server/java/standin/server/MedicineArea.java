// Server stand-in (stubs/server): the MedicineArea of the stand-in server: purchase applications and their review, prescriptions, the medicine catalogue, packages, a patient's medicine adjustments and the medicine map.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Purchase applications (getuserapplymedicinelist, reviewuserapplymedicine,
 * readprescriptionapplymessage), prescriptions (setUserPrescriptionByConsult,
 * getUserPrescriptionListByMedicine), the catalogue (getmedicineresource, getMedicinePrice), a
 * patient's medicine adjustments (getusermedicinemodifylist) and the medicine map: how many of the
 * doctor's patients take the medicines of each category, common name and medicine
 * (getMedicineMapCategory, getMedicineMapCommon, getMedicineMapDetail) and the overview of their
 * medicine records (getMedicineGeneral).
 *
 * Tables: "purchase_applications" (review_stauts 1 waiting, 2 agreed, 3 refused; medicines:
 * [{package_id, amount}]), "prescriptions" (what a doctor prescribed: medicines as the app's
 * MedicinePrescriptionEntity), the catalogue "medicine_categories", "medicine_commons",
 * "medicines", "medicine_packages", "medicine_userates", "medicine_takeways" (seed), and the
 * patients' "patient_medicines".
 */
public class MedicineArea implements Area {
    static final String APPLICATIONS = "purchase_applications";
    static final String PRESCRIPTIONS = "prescriptions";
    static final String WAITING = "1";
    static final String AGREED = "2";
    static final String REFUSED = "3";

    @Override
    public void register(Routes routes) {
        routes.add("getuserapplymedicinelist", Doctors.signed(this::applicationList));
        routes.add("reviewuserapplymedicine", Doctors.signed(this::review));
        routes.add("readprescriptionapplymessage", Doctors.signed(this::readApplications));
        routes.add("setUserPrescriptionByConsult", Doctors.signed(PatientArea.forPatient(this::prescribe)));
        routes.add("getUserPrescriptionListByMedicine", Doctors.signed(PatientArea.forPatient(this::lastPrescription)));
        routes.add("getmedicineresource", this::catalogue);
        routes.add("getMedicinePrice", this::packages);
        routes.add("getusermedicinemodifylist", Doctors.signed(PatientArea.forPatient(this::adjustments)));
        routes.add("getMedicineMapCategory", Doctors.signed(this::mapCategory));
        routes.add("getMedicineMapCommon", this::mapCommon);
        routes.add("getMedicineMapDetail", Doctors.signed(this::mapDetail));
        routes.add("getMedicineGeneral", Doctors.signed(this::general));
    }

    // ---------------------------------------------------------------- applications

    /** review_stauts 1: the waiting ones, else the reviewed ones; newest first: {userapplymedicinelist}. */
    private Reply applicationList(Request req, Map<String, Object> doctor) {
        boolean waiting = WAITING.equals(req.param("review_stauts", WAITING));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Store.where(APPLICATIONS, "doctor_id", doctor.get("id"))) {
            if (waiting == WAITING.equals(Store.str(a, "review_stauts"))) {
                rows.add(a);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : AccountArea.page(rows, req.num("last_sort_id", 0), req.num("pagesize", 10))) {
            list.add(applicationView(a));
        }
        return Reply.ok(Store.row("userapplymedicinelist", list));
    }

    /** An application as the app's UserApplyMedicineEntity reads it. */
    static Map<String, Object> applicationView(Map<String, Object> a) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", Store.num(a, "id"));
        out.put("user_id", Store.str(a, "patient_id"));
        out.put("mode", Store.str(a, "mode"));
        out.put("review_stauts", Store.str(a, "review_stauts"));
        out.put("apply_time", Store.str(a, "apply_time"));
        out.put("review_time", Store.str(a, "review_time"));
        out.put("remark", Store.str(a, "remark"));
        out.put("last_sort_id", Store.str(a, "id"));
        Map<String, Object> patient = Store.byId("patients", a.get("patient_id"));
        out.put("patient_info", patient == null ? null : PatientArea.view(patient));
        List<Map<String, Object>> asked = new ArrayList<>();
        for (Map<String, Object> m : EvaluationArea.maps(a.get("medicines"))) {
            Map<String, Object> pack = Store.byId("medicine_packages", m.get("package_id"));
            if (pack != null) {
                Map<String, Object> item = packageView(pack);
                item.put("amount", Store.str(m, "amount"));
                asked.add(item);
            }
        }
        out.put("userapplymedicinelist", asked);
        Map<String, Object> prescription = Store.byId(PRESCRIPTIONS, a.get("prescription_id"));
        out.put("prescription_id", Store.str(a, "prescription_id"));
        out.put("userprescription", prescription == null ? null : prescriptionView(prescription));
        return out;
    }

    /**
     * review_status 1 agrees, 2 refuses a waiting application of the doctor. Agreeing prescribes
     * userprescriptionlist, or what the patient asked for when that list is empty.
     */
    private Reply review(Request req, Map<String, Object> doctor) {
        Map<String, Object> a = Store.byId(APPLICATIONS, req.param("user_medicine_apply_id", ""));
        if (a == null || !Store.same(a.get("doctor_id"), doctor.get("id"))) {
            return Reply.fail("用药申请不存在");
        }
        if (!WAITING.equals(Store.str(a, "review_stauts"))) {
            return Reply.fail("该申请已审核");
        }
        String status = req.param("review_status", "");
        if (!"1".equals(status) && !"2".equals(status)) {
            return Reply.fail("审核状态错误");
        }
        List<Map<String, Object>> medicines = prescribed(req.param("userprescriptionlist", "[]"));
        if (medicines == null) {
            return Reply.fail("药品清单格式错误");
        }
        if ("1".equals(status)) {
            if (medicines.isEmpty()) {
                for (Map<String, Object> item : EvaluationArea.maps(applicationView(a).get("userapplymedicinelist"))) {
                    medicines.add(prescriptionItem(item));
                }
            }
            Map<String, Object> prescription = Store.insert(PRESCRIPTIONS, Store.row("doctor_id", doctor.get("id"),
                    "patient_id", a.get("patient_id"), "apply_id", a.get("id"), "remark", req.param("doctor_remark", ""),
                    "createtime", Store.serverNow(), "medicines", medicines));
            a.put("prescription_id", prescription.get("id"));
        }
        a.put("review_stauts", "1".equals(status) ? AGREED : REFUSED);
        a.put("review_time", Store.serverNow());
        a.put("doctor_remark", req.param("doctor_remark", ""));
        return Reply.ok("审核成功", Store.row("review_stauts", a.get("review_stauts")));
    }

    /** apply_id 0 (or none): all the doctor's applications are read; else that one. */
    private Reply readApplications(Request req, Map<String, Object> doctor) {
        String id = req.param("apply_id", "0");
        for (Map<String, Object> a : Store.where(APPLICATIONS, "doctor_id", doctor.get("id"))) {
            if ("0".equals(id) || Store.same(a.get("id"), id)) {
                a.put("read_status", "1");
            }
        }
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- prescriptions

    /** The doctor prescribes userprescriptionlist to the patient within a consultation. */
    private Reply prescribe(Request req, Map<String, Object> doctor, Map<String, Object> patient) {
        List<Map<String, Object>> medicines = prescribed(req.param("userprescriptionlist", "[]"));
        if (medicines == null) {
            return Reply.fail("药品清单格式错误");
        }
        if (medicines.isEmpty()) {
            return Reply.fail("请先添加药物清单！");
        }
        Map<String, Object> prescription = Store.insert(PRESCRIPTIONS, Store.row("doctor_id", doctor.get("id"),
                "patient_id", patient.get("id"), "consult_id", req.param("consult_id", ""),
                "remark", req.param("remark", ""), "createtime", Store.serverNow(), "medicines", medicines));
        return Reply.ok("提交成功", Store.row("prescription_id", Store.str(prescription, "id")));
    }

    /** The medicines of the doctor's last prescription for the patient: {usermedicinepackagelist}. */
    private Reply lastPrescription(Request req, Map<String, Object> doctor, Map<String, Object> patient) {
        Map<String, Object> last = null;
        for (Map<String, Object> p : Store.where(PRESCRIPTIONS, "patient_id", patient.get("id"))) {
            if (Store.same(p.get("doctor_id"), doctor.get("id"))) {
                last = p;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : EvaluationArea.maps(last == null ? null : last.get("medicines"))) {
            list.add(Store.row("medicine_id", Store.str(m, "medicine_id"), "medicine_name", Store.str(m, "medicine_name"),
                    "common_id", Store.str(m, "common_id"), "common_name", Store.str(m, "common_name"),
                    "medicine_spec_id", Store.str(m, "specifications_id"), "medicine_spec_name", Store.str(m, "specifications_name"),
                    "package_id", Store.str(m, "medicine_package_id"), "package_name", Store.str(m, "medicine_package_name"),
                    "amount", Store.str(m, "amount"), "last_sort_id", ""));
        }
        return Reply.ok(Store.row("usermedicinepackagelist", list));
    }

    /** A prescription as the app's UserPrescriptionEntity reads it. */
    static Map<String, Object> prescriptionView(Map<String, Object> p) {
        Map<String, Object> doctor = Store.byId(Doctors.TABLE, p.get("doctor_id"));
        return Store.row("id", Store.str(p, "id"), "title", "处方", "entry_into_force_time", Store.str(p, "createtime"),
                "out_of_services_time", "", "dr_id", Store.str(p, "doctor_id"), "user_id", Store.str(p, "patient_id"),
                "remark", Store.str(p, "remark"), "last_sort_id", Store.str(p, "id"),
                "doctor_simple_info", Store.row("id", Store.str(doctor, "id"), "name", Store.str(doctor, "name")),
                "user_medicine_list", Reply.copy(EvaluationArea.maps(p.get("medicines"))));
    }

    /** The app's list of MedicinePrescriptionEntity, each with at least a medicine id or name; null if it is no JSON. */
    private static List<Map<String, Object>> prescribed(String json) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object parsed;
        try {
            parsed = Store.plain(new Gson().fromJson(json.isEmpty() ? "[]" : json, Object.class));
        } catch (JsonParseException e) {
            return null;
        }
        for (Map<String, Object> m : EvaluationArea.maps(parsed)) {
            if (!Store.str(m, "medicine_id").isEmpty() || !Store.str(m, "medicine_name").isEmpty()) {
                Map<String, Object> item = new LinkedHashMap<>(m);
                item.put("amount", Store.str(m, "amount").isEmpty() ? "1" : Store.str(m, "amount"));
                out.add(item);
            }
        }
        return out;
    }

    /** What the patient asked for (a package) as a prescribed medicine. */
    private static Map<String, Object> prescriptionItem(Map<String, Object> pack) {
        return Store.row("id", "", "medicine_id", pack.get("medicine_id"), "medicine_name", pack.get("medicine_name"),
                "common_id", pack.get("common_id"), "common_name", pack.get("common_name"),
                "specifications_id", pack.get("medicine_spec_id"), "specifications_name", pack.get("medicine_spec_name"),
                "medicine_package_id", pack.get("package_id"), "medicine_package_name", pack.get("package_name"),
                "amount", pack.get("amount"));
    }

    // ---------------------------------------------------------------- catalogue

    /** {medicinecategorylist: [{id, name, medicinecommonlist: [{id, name, medicinelist: [...]}]}]}. */
    private Reply catalogue(Request req) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Map<String, Object> c : Store.table("medicine_categories")) {
            List<Map<String, Object>> commons = new ArrayList<>();
            for (Map<String, Object> common : Store.where("medicine_commons", "category_id", c.get("id"))) {
                List<Map<String, Object>> medicines = new ArrayList<>();
                for (Map<String, Object> m : Store.where("medicines", "common_id", common.get("id"))) {
                    medicines.add(medicineView(m));
                }
                commons.add(Store.row("id", Store.str(common, "id"), "name", Store.str(common, "name"),
                        "medicinelist", medicines));
            }
            categories.add(Store.row("id", Store.str(c, "id"), "name", Store.str(c, "name"),
                    "medicinecommonlist", commons));
        }
        return Reply.ok(Store.row("medicinecategorylist", categories));
    }

    /** A medicine as the app's MedicineEntity reads it, each spec with every rate and way of taking. */
    private static Map<String, Object> medicineView(Map<String, Object> m) {
        List<Map<String, Object>> rates = new ArrayList<>();
        for (Map<String, Object> r : Store.table("medicine_userates")) {
            rates.add(Store.row("id", Store.str(r, "id"), "rate", Store.str(r, "rate"), "weight", Store.str(r, "id"),
                    "type", Store.str(r, "type")));
        }
        List<Map<String, Object>> ways = new ArrayList<>();
        for (Map<String, Object> w : Store.table("medicine_takeways")) {
            ways.add(Store.row("medicine_takeway_id", Store.str(w, "id"), "medicine_takeway_name", Store.str(w, "name"),
                    "weight", Store.str(w, "id")));
        }
        List<Map<String, Object>> specs = new ArrayList<>();
        for (Map<String, Object> s : EvaluationArea.maps(m.get("specs"))) {
            specs.add(Store.row("id", Store.str(s, "id"), "specname", Store.str(s, "specname"), "weight", Store.str(s, "id"),
                    "useratelist", rates, "takewaylist", ways));
        }
        List<Map<String, Object>> diseases = new ArrayList<>();
        for (Object id : m.get("disease_ids") instanceof List ? (List<?>) m.get("disease_ids") : new ArrayList<>()) {
            Map<String, Object> d = Store.byId("diseases", id);
            diseases.add(Store.row("disease_id", Store.text(id), "disease_name", Store.str(d, "name")));
        }
        return Store.row("id", Store.str(m, "id"), "name", Store.str(m, "name"),
                "spec", specs.isEmpty() ? "" : Store.str(specs.get(0), "specname"), "weight", Store.str(m, "id"),
                "specificationslist", specs, "disease_list", diseases);
    }

    /** The packages of a medicine (of one spec, when medicine_spec_id names one): {data: {medicine_package}}. */
    private Reply packages(Request req) {
        if (Doctors.of(req) == null) {
            return Doctors.unknown();
        }
        List<Map<String, Object>> rows = Store.where("medicine_packages", "medicine_id", req.param("medicine_id", ""));
        String spec = req.param("medicine_spec_id", "");
        List<Map<String, Object>> ofSpec = new ArrayList<>();
        for (Map<String, Object> p : rows) {
            if (Store.same(p.get("spec_id"), spec)) {
                ofSpec.add(p);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : PatientArea.page(ofSpec.isEmpty() ? rows : ofSpec, req.param("last_sort_id", ""),
                req.num("pagesize", 10))) {
            list.add(packageView(p));
        }
        return Reply.ok(Store.row("medicine_package", list));
    }

    /** A package as the app's UserMedicinePackageEntity reads it. */
    static Map<String, Object> packageView(Map<String, Object> p) {
        Map<String, Object> m = Store.byId("medicines", p.get("medicine_id"));
        Map<String, Object> common = Store.byId("medicine_commons", m == null ? null : m.get("common_id"));
        String specName = "";
        for (Map<String, Object> s : EvaluationArea.maps(m == null ? null : m.get("specs"))) {
            specName = Store.same(s.get("id"), p.get("spec_id")) ? Store.str(s, "specname") : specName;
        }
        return Store.row("medicine_id", Store.str(p, "medicine_id"), "medicine_name", Store.str(m, "name"),
                "common_id", Store.str(common, "id"), "common_name", Store.str(common, "name"),
                "medicine_spec_id", Store.str(p, "spec_id"), "medicine_spec_name", specName,
                "medicine_pic", Store.str(p, "pic"), "price", Store.str(p, "price"), "limit", Store.str(p, "limit"),
                "amount", "1", "package_id", Store.str(p, "id"), "package_name", Store.str(p, "name"),
                "last_sort_id", Store.str(p, "id"));
    }

    // ---------------------------------------------------------------- a patient's medicines

    /**
     * The stretches of one of the patient's medicines (by medicine_id, or by name when the id is
     * 0) that overlap begin_date..end_date: {usermedicinemodifylist}.
     */
    private Reply adjustments(Request req, Map<String, Object> doctor, Map<String, Object> patient) {
        String id = req.param("medicine_id", "");
        boolean byName = id.isEmpty() || "0".equals(id) || "null".equals(id);
        String begin = req.param("begin_date", "").replaceAll("\\D", "");
        String end = req.param("end_date", "").replaceAll("\\D", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : Store.where("patient_medicines", "patient_id", patient.get("id"))) {
            boolean same = byName ? Store.str(m, "medicine_name").equals(req.param("medicinename_other", ""))
                    : Store.same(m.get("medicine_id"), id);
            if (same && overlaps(Store.str(m, "begindate"), Store.str(m, "enddate"), begin, end)) {
                list.add(takenView(m));
            }
        }
        return Reply.ok(Store.row("usermedicinemodifylist", list));
    }

    /** A stretch of a patient's medicine (a row of "patient_medicines") as the app's UserMedicineEntity reads it. */
    static Map<String, Object> takenView(Map<String, Object> m) {
        return Store.row("id", Store.str(m, "id"), "medicine_id", Store.str(m, "medicine_id"),
                "name", Store.str(m, "medicine_name"), "commonname", Store.str(m, "common_name"),
                "begindate", Store.str(m, "begindate"), "enddate", Store.str(m, "enddate"),
                "specificationsname", Store.str(m, "specificationsname"), "useratename", Store.str(m, "useratename"),
                "userateoncename", Store.str(m, "userateoncename"), "takewayname", Store.str(m, "takewayname"));
    }

    /** Whether a stretch (yyyyMMdd..., an empty end: still taken) meets the window (empty: open). */
    static boolean overlaps(String from, String to, String begin, String end) {
        boolean startsInTime = end.isEmpty() || from.compareTo(end) <= 0;
        boolean endsInTime = begin.isEmpty() || to.isEmpty() || to.compareTo(begin) >= 0;
        return startsInTime && endsInTime;
    }

    // ---------------------------------------------------------------- the medicine map

    /** Each category with how many of the doctor's patients took one of its medicines: {category_list}. */
    private Reply mapCategory(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : Store.table("medicine_categories")) {
            Set<String> patients = new LinkedHashSet<>();
            for (Map<String, Object> common : Store.where("medicine_commons", "category_id", c.get("id"))) {
                for (Map<String, Object> m : Store.where("medicines", "common_id", common.get("id"))) {
                    patients.addAll(takers(doctor, m, req));
                }
            }
            list.add(Store.row("id", Store.num(c, "id"), "name", Store.str(c, "name"), "patient_count", patients.size()));
        }
        return Reply.ok(Store.row("category_list", list));
    }

    /** The common names of a category (category_id): {common_list: [{id, name}]}. */
    private Reply mapCommon(Request req) {
        if (Doctors.of(req) == null) {
            return Doctors.unknown();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : Store.where("medicine_commons", "category_id", req.param("category_id", ""))) {
            list.add(Store.row("id", Store.num(c, "id"), "name", Store.str(c, "name")));
        }
        return Reply.ok(Store.row("common_list", list));
    }

    /** The medicines of a common name (common_id), each with how many of the doctor's patients took it: {medicine_list}. */
    private Reply mapDetail(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : Store.where("medicines", "common_id", req.param("common_id", ""))) {
            list.add(Store.row("name", Store.str(m, "name"), "patient_count", takers(doctor, m, req).size()));
        }
        return Reply.ok(Store.row("medicine_list", list));
    }

    /**
     * The doctor's patients (of disease_id, 0: all) with medicine records: how many, and per month of
     * the last six the records begun and the patients whose first record begun:
     * {total_patient_count, increase_medicine, increase_patient}.
     */
    private Reply general(Request req, Map<String, Object> doctor) {
        int patients = 0;
        List<String> begun = new ArrayList<>();
        List<String> firstBegun = new ArrayList<>();
        for (Map<String, Object> p : EvaluationArea.patientsWith(doctor, req.param("disease_id"))) {
            String first = null;
            for (Map<String, Object> taken : Store.where("patient_medicines", "patient_id", p.get("id"))) {
                String date = Store.str(taken, "begindate");
                begun.add(date);
                first = first == null || date.compareTo(first) < 0 ? date : first;
            }
            if (first != null) {
                patients++;
                firstBegun.add(first);
            }
        }
        return Reply.ok(Store.row("total_patient_count", patients, "increase_medicine", EvaluationArea.perMonth(begun, 1),
                "increase_patient", EvaluationArea.perMonth(firstBegun, 2)));
    }

    /** The doctor's patients (of disease_id, 0: all) who took the medicine in the month date (yyyyMM, empty: ever). */
    private static Set<String> takers(Map<String, Object> doctor, Map<String, Object> medicine, Request req) {
        String disease = req.param("disease_id", "0");
        String month = req.param("date", "").replaceAll("\\D", "");
        String begin = month.length() >= 6 ? month.substring(0, 6) + "01" : "";
        String end = month.length() >= 6 ? month.substring(0, 6) + "31" : "";
        Set<String> patients = new LinkedHashSet<>();
        for (Map<String, Object> taken : Store.where("patient_medicines", "medicine_id", medicine.get("id"))) {
            Map<String, Object> p = Store.byId("patients", taken.get("patient_id"));
            if (p != null && Store.same(p.get("doctor_id"), doctor.get("id"))
                    && ("0".equals(disease) || Store.same(p.get("disease_id"), disease))
                    && overlaps(Store.str(taken, "begindate"), Store.str(taken, "enddate"), begin, end)) {
                patients.add(Store.str(p, "id"));
            }
        }
        return patients;
    }
}
