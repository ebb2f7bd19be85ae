// Server stand-in (stubs/server): AccountArea of the stand-in server: the doctor's own account, settings, points and wealth.
package standin.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The signed-in doctor's account: logout, password, qualification (identification), profile,
 * head picture, schedule, push and permission switches, home reminders, sign-in points and their
 * history, wealth (balance, account details, banks, withdrawals), the shares the doctor made and
 * the two web pages (library, points shop).
 */
public class AccountArea implements Area {
    /** A withdrawal's take_status: 1 under review, 2 being paid, 3 paid (4 failed). */
    static final String TAKE_EXAMINING = "1";
    static final String TAKE_PAYING = "2";
    static final String TAKE_PAID = "3";
    /** A withdrawal's read_status: changed since the doctor last looked at the records, or seen. */
    static final String UNREAD = "1";
    static final String READ = "2";
    /** Points a daily sign-in earns. */
    static final int SIGN_INTEGRAL = 5;
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    private static final String[] PUSH = {"add_friend_push", "referral_push", "consultation_push", "case_reply_push"};

    @Override
    public void register(Routes routes) {
        routes.add("doctorlogout", Doctors.signed(this::logout));
        routes.add("modifypassword", Doctors.signed(this::modifyPassword));
        routes.add("doctorIdentification", Doctors.signed(this::doctorIdentification));
        routes.add("getDoctorIdentification", Doctors.signed(this::getDoctorIdentification));
        routes.add("getDoctorInfoById", Doctors.signed(this::getDoctorInfoById));
        routes.add("setDoctorInfo", Doctors.signed(this::setDoctorInfo));
        routes.add("setDoctorHeadImg", Doctors.signed(this::setDoctorHeadImg));
        routes.add("getDoctorScheduling", Doctors.signed(this::getDoctorScheduling));
        routes.add("setDoctorScheduling", Doctors.signed(this::setDoctorScheduling));
        routes.add("setDoctorPush", Doctors.signed(this::setDoctorPush));
        routes.add("setReferralAuth", req -> setFlag(req, "referral_auth"));
        routes.add("setConsultationAuth", req -> setFlag(req, "consultation_auth"));
        routes.add("setAddFriendAuth", req -> setFlag(req, "friend_auth"));
        routes.add("getRemindStatus", Doctors.signed(this::getRemindStatus));
        routes.add("doctorSign", Doctors.signed(this::doctorSign));
        routes.add("getDoctorIntegral", Doctors.signed(this::getDoctorIntegral));
        routes.add("getDoctorIntegralHistory", Doctors.signed(this::getDoctorIntegralHistory));
        routes.add("getDoctorAccount", Doctors.signed(this::getDoctorAccount));
        routes.add("getDoctorAccountDetailList", Doctors.signed(this::getDoctorAccountDetailList));
        routes.add("getBankList", this::getBankList);
        routes.add("doctorTakeCash", Doctors.signed(this::doctorTakeCash));
        routes.add("getdoctortakecashhistroy", Doctors.signed(this::lastTakeCash));
        routes.add("getDoctorTakeCashList", Doctors.signed(this::getDoctorTakeCashList));
        routes.add("getDoctorTakeCashStatus", Doctors.signed(this::getDoctorTakeCashStatus));
        routes.add("getLibraryUrl", req -> pageUrl(req, "library"));
        routes.add("getDoctorDuibaAutoLoginUrl", req -> pageUrl(req, "integralshop"));
        routes.add("library", this::libraryPage);
        routes.add("integralshop", this::integralShopPage);
        // The doctor's QR card (wx_url, which the login hands to the app, see StartArea.login).
        routes.add("qrcard", this::qrCardPage);
        routes.add("getDoctorMessageTypeList", Doctors.signed(this::getDoctorMessageTypeList));
        routes.add("clearDoctorMessageCountByType", Doctors.signed(this::clearDoctorMessageCountByType));
        routes.add("getDoctorMessageListByType", Doctors.signed(this::getDoctorMessageListByType));
        routes.add("getPhraseList", Doctors.signed(this::getPhraseList));
        routes.add("setPhrase", Doctors.signed(this::setPhrase));
        routes.add("deletePhrase", Doctors.signed(this::deletePhrase));
        routes.add("getMedicineStatistics", Doctors.signed(this::getMedicineStatistics));
        routes.add("getMedicinePlan", Doctors.signed(this::getMedicinePlan));
        routes.add("getMedicineUntowardeffect", Doctors.signed(this::getMedicineUntowardeffect));
        routes.add("replyDoctorCase", Doctors.signed(this::replyDoctorCase));
        routes.add("communityLifeShare", Doctors.signed(this::share));
    }

    /** Fills a doctor's qualification and sets it waiting for review (identification 1). */
    static void identify(Map<String, Object> doctor, String mpno, String name, String hospital, String department,
                         String qualifications, String imageList) {
        Map<String, Object> job = Store.byId("dictionary", qualifications);
        doctor.put("identification_info", Store.row(
                "dr_name", name,
                "dr_mpno", mpno,
                "hospital_name", hospital,
                "department_name", department,
                "qualifications", qualifications,
                "qualifications_name", job == null ? "" : Store.str(job, "value"),
                "image_list", StartArea.list(imageList)));
        doctor.put("qualifications", qualifications);
        doctor.put("identification", "1");
    }

    private Reply logout(Request req, Map<String, Object> doctor) {
        doctor.put("online", false);
        doctor.put("device_code", "");
        return Reply.ok("已退出登录", null);
    }

    private Reply modifyPassword(Request req, Map<String, Object> doctor) {
        if (!Store.str(doctor, "password").equals(req.plain("old_password"))) {
            return Reply.fail("原密码错误");
        }
        String password = req.plain("password");
        if (password == null || password.isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        doctor.put("password", password);
        return Reply.ok("密码修改成功", null);
    }

    private Reply doctorIdentification(Request req, Map<String, Object> doctor) {
        identify(doctor, req.param("mpno", Store.str(doctor, "mpno")), req.param("name", ""),
                req.param("hospital_name", ""), req.param("department_name", ""),
                req.param("qualifications", ""), req.param("image_list", "[]"));
        return Reply.ok("提交成功，等待审核", Store.row("identification", "1"));
    }

    /** {identity, identification (0 none, 1 waiting, 2 refused, 3 passed), identification_info}. */
    private Reply getDoctorIdentification(Request req, Map<String, Object> doctor) {
        return Reply.ok(Store.row(
                "identity", Store.str(doctor, "identity"),
                "identification", Store.str(doctor, "identification").isEmpty() ? "0" : Store.str(doctor, "identification"),
                "identification_info", doctor.get("identification_info")));
    }

    /** {doctor_info: [doctor], unread_count: the doctor's unread messages}. */
    private Reply getDoctorInfoById(Request req, Map<String, Object> doctor) {
        int unread = 0;
        for (Map<String, Object> m : Store.where("messages", "doctor_id", doctor.get("id"))) {
            if (!"1".equals(Store.str(m, "read_status"))) {
                unread++;
            }
        }
        return Reply.ok(Store.row("doctor_info", Collections.singletonList(Doctors.view(doctor)),
                "unread_count", String.valueOf(unread)));
    }

    private Reply setDoctorInfo(Request req, Map<String, Object> doctor) {
        if (req.param("skill") != null) {
            doctor.put("skill", req.param("skill"));
        }
        if (req.param("qmd") != null) {
            doctor.put("qmd", req.param("qmd"));
        }
        return Reply.ok("保存成功", Store.row("doctor_info", Doctors.view(doctor)));
    }

    /** head_img is an uploaded file's id or url. */
    private Reply setDoctorHeadImg(Request req, Map<String, Object> doctor) {
        String head = req.param("head_img", "");
        Map<String, Object> file = Store.byId(StartArea.FILES, head);
        if (file == null) {
            file = Store.first(StartArea.FILES, "file_url", head);
        }
        if (file == null && !head.startsWith("http")) {
            return Reply.fail("图片不存在");
        }
        doctor.put("head_img_path", file == null ? head : Store.str(file, "file_url"));
        return Reply.ok("保存成功", Store.row("head_img_path", doctor.get("head_img_path")));
    }

    /** {doctor_scheduling: {id, doctor_id, monday_am ... sunday_mn, remark}}. */
    @SuppressWarnings("unchecked")
    private Reply getDoctorScheduling(Request req, Map<String, Object> doctor) {
        Map<String, Object> saved = (Map<String, Object>) doctor.get("scheduling");
        Map<String, Object> out = Store.row("id", Store.num(doctor, "id"), "doctor_id", Store.str(doctor, "id"));
        for (String day : DAYS) {
            for (String part : new String[] {"_am", "_pm", "_mn"}) {
                // An empty slot: no clinic then (the app then offers "出诊" to fill in).
                out.put(day + part, saved == null ? "" : Store.str(saved, day + part));
            }
        }
        out.put("remark", saved == null ? "" : Store.str(saved, "remark"));
        return Reply.ok(Store.row("doctor_scheduling", out));
    }

    /** doctor_scheduling is a JSON object with the same keys. */
    @SuppressWarnings("unchecked")
    private Reply setDoctorScheduling(Request req, Map<String, Object> doctor) {
        Object parsed;
        try {
            parsed = Store.plain(Reply.GSON.fromJson(req.param("doctor_scheduling", ""), Object.class));
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (!(parsed instanceof Map)) {
            return Reply.fail("出诊信息格式错误");
        }
        doctor.put("scheduling", parsed);
        return Reply.ok("保存成功", null);
    }

    /** type 1 add friend, 2 referral, 3 consultation, 4 case reply; value "1" on, "0" off. */
    private Reply setDoctorPush(Request req, Map<String, Object> doctor) {
        int type = (int) req.num("type", 0);
        String value = req.param("value", "");
        if (type < 1 || type > PUSH.length || !("0".equals(value) || "1".equals(value))) {
            return Reply.fail("参数错误");
        }
        doctor.put(PUSH[type - 1], value);
        return Reply.ok("设置成功", Store.row(PUSH[type - 1], value));
    }

    private Reply setFlag(Request req, String key) {
        Map<String, Object> doctor = Doctors.of(req);
        if (doctor == null) {
            return Doctors.unknown();
        }
        String value = req.param("value", "");
        if (value.isEmpty()) {
            return Reply.fail("参数错误");
        }
        doctor.put(key, "referral_auth".equals(key) ? (Object) req.num("value", 0) : value);
        return Reply.ok("设置成功", Store.row(key, value));
    }

    /**
     * {remindStatus: {patient_status, consult_status, apply_unread_count}}: 1 when the doctor has a
     * patient not yet seen ("patients".is_new = 1), an unanswered consultation
     * ("consultations".reply_status = 0), and the count of unread purchase applications
     * ("purchase_applications".read_status = 0).
     */
    private Reply getRemindStatus(Request req, Map<String, Object> doctor) {
        Object id = doctor.get("id");
        int newPatients = 0;
        for (Map<String, Object> p : Store.where("patients", "doctor_id", id)) {
            newPatients += "1".equals(Store.str(p, "is_new")) ? 1 : 0;
        }
        int open = 0;
        for (Map<String, Object> c : Store.where("consultations", "doctor_id", id)) {
            open += "0".equals(Store.str(c, "reply_status")) ? 1 : 0;
        }
        int unread = 0;
        for (Map<String, Object> a : Store.where("purchase_applications", "doctor_id", id)) {
            unread += "0".equals(Store.str(a, "read_status")) ? 1 : 0;
        }
        return Reply.ok(Store.row("remindStatus", Store.row("patient_status", newPatients > 0 ? 1 : 0,
                "consult_status", open > 0 ? 1 : 0, "apply_unread_count", unread)));
    }

    /** Once a day: adds SIGN_INTEGRAL points; {sign_day: days in a row, add_integral}. */
    @SuppressWarnings("unchecked")
    private Reply doctorSign(Request req, Map<String, Object> doctor) {
        List<Object> dates = (List<Object>) doctor.computeIfAbsent("sign_dates", k -> new ArrayList<>());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String today = day.format(cal.getTime());
        if (dates.contains(today)) {
            return Reply.fail("今天已签到");
        }
        dates.add(today);
        int inRow = 0;
        while (dates.contains(day.format(cal.getTime()))) {
            inRow++;
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        addIntegral(doctor, "签到", 1, SIGN_INTEGRAL);
        return Reply.ok("签到成功", Store.row("sign_day", inRow, "add_integral", SIGN_INTEGRAL));
    }

    /**
     * A page the doctor shared (from_type 2 wiki article, 3 meeting news, 4 banner; from_id) to
     * another app (to_type 2 WeChat friends, 3 WeChat moments, 4 QQ, 5 Qzone, 6 Weibo): kept in "shares".
     */
    private Reply share(Request req, Map<String, Object> doctor) {
        String from = req.param("from_type", "");
        String fromId = req.param("from_id", "");
        String to = req.param("to_type", "");
        if (from.isEmpty() || fromId.isEmpty() || !to.matches("[2-6]")) {
            return Reply.fail("参数错误");
        }
        Map<String, Object> row = Store.insert("shares", Store.row("doctor_id", doctor.get("id"), "from_type", from,
                "from_id", fromId, "to_type", to, "createtime", Store.now()));
        return Reply.ok("分享成功", Store.row("share_id", Store.str(row, "id")));
    }

    /** Adds points to a doctor and records them in "integral_history". */
    public static void addIntegral(Map<String, Object> doctor, String name, int type, int integral) {
        doctor.put("integral", Store.num(doctor, "integral") + integral);
        Store.insert("integral_history", Store.row("doctor_id", doctor.get("id"), "name", name, "type", type,
                "integral", integral, "createdate", Store.now()));
    }

    private Reply getDoctorIntegral(Request req, Map<String, Object> doctor) {
        return Reply.ok(Store.row("integral", Store.num(doctor, "integral")));
    }

    private Reply getDoctorIntegralHistory(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> page = page(Store.where("integral_history", "doctor_id", doctor.get("id")),
                req.num("last_sort_id", 0), req.num("page_size", 10));
        return Reply.ok(Store.row("integral_history_list", page));
    }

    /** Newest first, those older than last_sort_id (0: from the newest), at most size; each with last_sort_id. */
    public static List<Map<String, Object>> page(List<Map<String, Object>> rows, long lastSortId, long size) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0 && out.size() < (size <= 0 ? 10 : size); i--) {
            long id = Store.num(rows.get(i), "id");
            if (lastSortId <= 0 || id < lastSortId) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(rows.get(i));
                row.put("last_sort_id", String.valueOf(id));
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The doctor's totals: total_fee (the balance that can be withdrawn), total_amount (all income),
     * income_consult, income_gift, income_activity, income_medicine (the income of account_details
     * modes 1 to 4), take_cash (withdrawals under review or being paid) and take_cash_complete (paid).
     */
    private Reply getDoctorAccount(Request req, Map<String, Object> doctor) {
        BigDecimal[] income = new BigDecimal[5];
        java.util.Arrays.fill(income, BigDecimal.ZERO);
        for (Map<String, Object> d : Store.where("account_details", "doctor_id", doctor.get("id"))) {
            int mode = (int) Store.num(d, "mode");
            if (mode >= 1 && mode <= 4) {
                income[mode] = income[mode].add(new BigDecimal(Store.str(d, "money")));
                income[0] = income[0].add(new BigDecimal(Store.str(d, "money")));
            }
        }
        BigDecimal paying = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        for (Map<String, Object> w : Store.where("withdrawals", "doctor_id", doctor.get("id"))) {
            String status = Store.str(w, "take_status");
            if (TAKE_EXAMINING.equals(status) || TAKE_PAYING.equals(status)) {
                paying = paying.add(new BigDecimal(Store.str(w, "money")));
            } else if (TAKE_PAID.equals(status)) {
                paid = paid.add(new BigDecimal(Store.str(w, "money")));
            }
        }
        return Reply.ok(Store.row("total_fee", money(balance(doctor)), "total_amount", money(income[0]),
                "income_consult", money(income[1]), "income_gift", money(income[2]),
                "income_activity", money(income[3]), "income_medicine", money(income[4]),
                "take_cash", money(paying), "take_cash_complete", money(paid)));
    }

    /**
     * mode "" or "0" all, else one kind of account_details (1 consultation fees, 2 patients' thanks,
     * 3 activity awards, 4 medication reviews, 5 withdrawals): {account_detail_list:
     * [{descriptions, gettime, money, last_sort_id}]}.
     */
    private Reply getDoctorAccountDetailList(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> rows = Store.where("account_details", "doctor_id", doctor.get("id"));
        String mode = req.param("mode", "0");
        if (!"0".equals(mode)) {
            rows.removeIf(r -> !mode.equals(Store.str(r, "mode")));
        }
        List<Map<String, Object>> page = page(rows, req.num("last_sort_id", 0), req.num("pagesize", 10));
        for (Map<String, Object> row : page) {
            row.put("gettime", Store.serverTime(Store.str(row, "gettime")));
        }
        return Reply.ok(Store.row("account_detail_list", page));
    }

    /** {bank_list: [{id, bank_id, bank_name, last_sort_id}]}. */
    private Reply getBankList(Request req) {
        List<Map<String, Object>> list = page(Store.table("banks"), req.num("last_sort_id", 0), req.num("pagesize", 100));
        for (Map<String, Object> bank : list) {
            bank.put("bank_id", Store.str(bank, "id"));
        }
        return Reply.ok(Store.row("bank_list", list));
    }

    /** Takes money from the balance into a withdrawal under review (take_status TAKE_EXAMINING). */
    private Reply doctorTakeCash(Request req, Map<String, Object> doctor) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.param("money", "").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("请输入提现金额");
        }
        if (amount.signum() <= 0) {
            return Reply.fail("请输入提现金额");
        }
        if (amount.compareTo(balance(doctor)) > 0) {
            return Reply.fail("余额不足");
        }
        // take_channel 1: a bank card; 2: the other channel, a WeChat number in content.
        boolean wechat = "2".equals(req.param("take_channel", "1"));
        Map<String, Object> bank = wechat ? null : Store.byId("banks", req.param("bank_id", ""));
        if (wechat && req.param("content", "").trim().isEmpty()) {
            return Reply.fail("请输入微信号");
        }
        if (!wechat && bank == null) {
            return Reply.fail("请选择银行");
        }
        if (!wechat && (req.param("card_no", "").trim().isEmpty() || req.param("id_card_no", "").trim().isEmpty())) {
            return Reply.fail("请输入银行卡号和身份证号");
        }
        doctor.put("total_fee", money(balance(doctor).subtract(amount)));
        String now = Store.serverNow();
        Map<String, Object> cash = Store.insert("withdrawals", Store.row(
                "doctor_id", doctor.get("id"), "money", money(amount), "bank_id", Store.str(bank, "id"),
                "bank_name", Store.str(bank, "bank_name"), "card_no", req.param("card_no", "").trim(),
                "id_card_no", req.param("id_card_no", "").trim(), "take_channel", req.param("take_channel", ""),
                "content", req.param("content", ""), "take_cash_time", now, "take_status", TAKE_EXAMINING,
                "read_status", READ));
        Store.insert("account_details", Store.row("doctor_id", doctor.get("id"), "mode", "5", "descriptions", "提现",
                "gettime", now, "money", "-" + money(amount), "withdrawal_id", cash.get("id")));
        return Reply.ok("提现申请已提交", Store.row("total_fee", doctor.get("total_fee")));
    }

    /** The bank of the doctor's last withdrawal: {bank_id, bank_name, card_no, id_card_no}. */
    private Reply lastTakeCash(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> rows = Store.where("withdrawals", "doctor_id", doctor.get("id"));
        Map<String, Object> last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        return Reply.ok(Store.row("bank_id", Store.str(last, "bank_id"), "bank_name", Store.str(last, "bank_name"),
                "card_no", Store.str(last, "card_no"), "id_card_no", Store.str(last, "id_card_no")));
    }

    /**
     * {getDoctorTakeCashList: [{take_cash_time, money, read_status, take_status, last_sort_id}]}, as
     * they were (read_status 1: changed since the doctor last looked, 2: seen); then marks them seen.
     */
    private Reply getDoctorTakeCashList(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> page = page(Store.where("withdrawals", "doctor_id", doctor.get("id")),
                req.num("last_sort_id", 0), req.num("pagesize", 10));
        for (Map<String, Object> row : page) {
            Store.byId("withdrawals", row.get("id")).put("read_status", READ);
        }
        return Reply.ok(Store.row("getDoctorTakeCashList", page));
    }

    /** {take_cash_status: 1 when a withdrawal changed state since the doctor last looked, else 0}. */
    private Reply getDoctorTakeCashStatus(Request req, Map<String, Object> doctor) {
        int unread = 0;
        for (Map<String, Object> w : Store.where("withdrawals", "doctor_id", doctor.get("id"))) {
            unread += UNREAD.equals(Store.str(w, "read_status")) ? 1 : 0;
        }
        return Reply.ok(Store.row("take_cash_status", unread > 0 ? "1" : "0"));
    }

    private static BigDecimal balance(Map<String, Object> doctor) {
        String fee = Store.str(doctor, "total_fee");
        return fee.isEmpty() ? BigDecimal.ZERO : new BigDecimal(fee);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** {url}: a page of this server for the doctor. */
    private Reply pageUrl(Request req, String page) {
        Map<String, Object> doctor = Doctors.of(req);
        if (doctor == null) {
            return Doctors.unknown();
        }
        return Reply.ok(Store.row("url", req.baseUrl + page + "?doctor_id=" + Store.str(doctor, "id")));
    }

    /** The library page: the titles and summaries in "library". */
    private Reply libraryPage(Request req) {
        List<String> lines = new ArrayList<>();
        for (Map<String, Object> item : Store.table("library")) {
            lines.add(Store.str(item, "title") + ": " + Store.str(item, "summary"));
        }
        return Reply.page("文献库", lines);
    }

    /** The points shop page: the doctor's points and what they buy ("shop_items"). */
    private Reply integralShopPage(Request req) {
        Map<String, Object> doctor = Store.byId(Doctors.TABLE, req.param("doctor_id", ""));
        if (doctor == null) {
            return Reply.notFound("doctor");
        }
        List<String> lines = new ArrayList<>();
        lines.add(Store.str(doctor, "name") + " 积分: " + Store.num(doctor, "integral"));
        for (Map<String, Object> item : Store.table("shop_items")) {
            lines.add(Store.str(item, "name") + " - " + Store.num(item, "integral") + " 积分");
        }
        return Reply.page("积分商城", lines);
    }

    /** The doctor's QR card page: who the doctor is, where and in what they work. */
    private Reply qrCardPage(Request req) {
        Map<String, Object> doctor = Store.byId(Doctors.TABLE, req.param("doctor_id", ""));
        if (doctor == null) {
            return Reply.notFound("doctor");
        }
        return Reply.page(Store.str(doctor, "name") + " " + Store.str(doctor, "title"), java.util.Arrays.asList(
                Store.str(doctor, "place_name") + " " + Store.str(doctor, "department_name"), "擅长：" + Store.str(doctor, "skill")));
    }

    /** Message types in the order the my-messages screen lists them: 0 system, 1 friends, 2 referral, 3 consultation, 4 case, 5 patient, 6 social circle. */
    static final int MESSAGE_TYPES = 7;

    /** {message_type_list: [{third_type, count: unread messages of that type}]}, one entry per type. */
    private Reply getDoctorMessageTypeList(Request req, Map<String, Object> doctor) {
        int[] unread = new int[MESSAGE_TYPES];
        for (Map<String, Object> m : Store.where("messages", "doctor_id", doctor.get("id"))) {
            int type = thirdType(m);
            if (type >= 0 && type < MESSAGE_TYPES && !"1".equals(Store.str(m, "read_status"))) {
                unread[type]++;
            }
        }
        // The social circle's (6): the unread likes and comments on the doctor's posts (ChatArea's).
        for (Map<String, Object> m : Store.where(ChatArea.CIRCLE_MESSAGES, "doctor_id", doctor.get("id"))) {
            unread[6] += "1".equals(Store.str(m, "read_status")) ? 0 : 1;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int type = 0; type < MESSAGE_TYPES; type++) {
            list.add(Store.row("third_type", type, "count", unread[type]));
        }
        return Reply.ok(Store.row("message_type_list", list));
    }

    /** Marks the doctor's messages of one third_type read. */
    private Reply clearDoctorMessageCountByType(Request req, Map<String, Object> doctor) {
        String type = req.param("third_type", "");
        for (Map<String, Object> m : Store.where("messages", "doctor_id", doctor.get("id"))) {
            if (type.equals(String.valueOf(thirdType(m)))) {
                m.put("read_status", "1");
            }
        }
        return Reply.ok(null);
    }

    /** {message_list: [{from_id, from_name, send_content, send_time, third_id, last_sort_id}]}: one page of one third_type. */
    private Reply getDoctorMessageListByType(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> rows = Store.where("messages", "doctor_id", doctor.get("id"));
        String type = req.param("third_type", "");
        rows.removeIf(m -> !type.equals(String.valueOf(thirdType(m))));
        List<Map<String, Object>> page = page(rows, req.num("last_sort_id", 0), 10);
        for (Map<String, Object> m : page) {
            // Rows written by the back office carry title/content/createtime.
            m.putIfAbsent("from_name", Store.str(m, "title"));
            m.putIfAbsent("send_content", Store.str(m, "content"));
            m.putIfAbsent("send_time", Store.str(m, "createtime"));
            m.put("send_time", Store.serverTime(Store.str(m, "send_time")));
            m.put("from_id", Store.str(m, "from_id"));
            m.put("third_id", Store.str(m, "third_id"));
        }
        return Reply.ok(Store.row("message_list", page));
    }

    /** A message's third_type; a message without one is a system notice (0). */
    private static int thirdType(Map<String, Object> m) {
        return m.get("third_type") == null ? 0 : (int) Store.num(m, "third_type");
    }

    /** The doctor's common replies: {phrase_list: [{id, title, content, last_sort_id}]}. */
    private Reply getPhraseList(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> page = page(Store.where("phrases", "doctor_id", doctor.get("id")),
                req.num("last_sort_id", 0), req.num("page_size", 10));
        for (Map<String, Object> row : page) {
            row.put("id", Store.str(row, "id"));
        }
        return Reply.ok(Store.row("phrase_list", page));
    }

    /** No phrase_id: a new common reply; else changes the doctor's own reply of that id. */
    private Reply setPhrase(Request req, Map<String, Object> doctor) {
        String content = req.param("content", "");
        if (content.trim().isEmpty()) {
            return Reply.fail("请输入回复内容");
        }
        String id = req.param("phrase_id", "");
        if (id.isEmpty()) {
            Map<String, Object> row = Store.insert("phrases", Store.row("doctor_id", doctor.get("id"),
                    "title", req.param("title", ""), "content", content));
            return Reply.ok("保存成功", Store.row("phrase_id", Store.str(row, "id")));
        }
        Map<String, Object> row = Store.byId("phrases", id);
        if (row == null || !Store.same(row.get("doctor_id"), doctor.get("id"))) {
            return Reply.fail("回复不存在");
        }
        row.put("title", req.param("title", ""));
        row.put("content", content);
        return Reply.ok("保存成功", Store.row("phrase_id", id));
    }

    private Reply deletePhrase(Request req, Map<String, Object> doctor) {
        Map<String, Object> row = Store.byId("phrases", req.param("phrase_id", ""));
        if (row == null || !Store.same(row.get("doctor_id"), doctor.get("id"))) {
            return Reply.fail("回复不存在");
        }
        Store.remove("phrases", row.get("id"));
        return Reply.ok("删除成功", null);
    }

    /**
     * The medicines each of the doctor's patients of disease_id ("0": all) took in the month date
     * (yyyyMM; empty: ever), by patient id, from "patient_medicines".
     */
    private static Map<String, java.util.TreeSet<String>> medicinesByPatient(Map<String, Object> doctor, Request req) {
        String disease = req.param("disease_id", "0");
        String month = req.param("date", "").replaceAll("\\D", "");
        String begin = month.length() >= 6 ? month.substring(0, 6) + "01" : "";
        String end = month.length() >= 6 ? month.substring(0, 6) + "31" : "";
        Map<String, java.util.TreeSet<String>> out = new java.util.LinkedHashMap<>();
        for (Map<String, Object> p : Store.where("patients", "doctor_id", doctor.get("id"))) {
            if (!"0".equals(disease) && !Store.same(p.get("disease_id"), disease)) {
                continue;
            }
            for (Map<String, Object> taken : Store.where("patient_medicines", "patient_id", p.get("id"))) {
                if (MedicineArea.overlaps(Store.str(taken, "begindate"), Store.str(taken, "enddate"), begin, end)) {
                    out.computeIfAbsent(Store.str(p, "id"), k -> new java.util.TreeSet<>()).add(Store.str(taken, "medicine_name"));
                }
            }
        }
        return out;
    }

    /** The adverse reactions a patient reported in the month date (yyyyMM; empty: ever). */
    private static List<String> reactions(String patientId, Request req) {
        String month = req.param("date", "").replaceAll("\\D", "");
        List<String> out = new ArrayList<>();
        for (Map<String, Object> u : Store.where("untoward_effects", "patient_id", patientId)) {
            if (month.length() < 6 || Store.str(u, "createtime").replaceAll("\\D", "").startsWith(month.substring(0, 6))) {
                out.add(Store.str(u, "untowardeffect_describe"));
            }
        }
        return out;
    }

    /** Each medicine with how many of the patients took it: {ratio_list: [{name, value}]}. */
    private Reply getMedicineStatistics(Request req, Map<String, Object> doctor) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (java.util.Set<String> names : medicinesByPatient(doctor, req).values()) {
            for (String name : names) {
                counts.merge(name, 1, Integer::sum);
            }
        }
        return Reply.ok(Store.row("ratio_list", ratios(counts)));
    }

    /** Each adverse reaction with how many of the patients reported it: {ratio_list: [{name, value}]}. */
    private Reply getMedicineUntowardeffect(Request req, Map<String, Object> doctor) {
        String disease = req.param("disease_id", "0");
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (Map<String, Object> p : Store.where("patients", "doctor_id", doctor.get("id"))) {
            if ("0".equals(disease) || Store.same(p.get("disease_id"), disease)) {
                for (String name : new java.util.LinkedHashSet<>(reactions(Store.str(p, "id"), req))) {
                    counts.merge(name, 1, Integer::sum);
                }
            }
        }
        return Reply.ok(Store.row("ratio_list", ratios(counts)));
    }

    private static List<Map<String, Object>> ratios(Map<String, Integer> counts) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            list.add(Store.row("name", e.getKey(), "value", e.getValue()));
        }
        return list;
    }

    /**
     * The treatment plans: the patients grouped by the medicines they took together, each plan with
     * its share of those patients, the share of its patients with an adverse reaction (adr) and
     * its patient count: {plan_list: [{name, ratio, adr, patient_count}]}.
     */
    private Reply getMedicinePlan(Request req, Map<String, Object> doctor) {
        Map<String, java.util.TreeSet<String>> byPatient = medicinesByPatient(doctor, req);
        Map<String, int[]> plans = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, java.util.TreeSet<String>> e : byPatient.entrySet()) {
            int[] counts = plans.computeIfAbsent(String.join("+", e.getValue()), k -> new int[2]);
            counts[0]++;
            counts[1] += reactions(e.getKey(), req).isEmpty() ? 0 : 1;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, int[]> e : plans.entrySet()) {
            int patients = e.getValue()[0];
            list.add(Store.row("name", e.getKey(), "ratio", percent(patients, byPatient.size()),
                    "adr", percent(e.getValue()[1], patients), "patient_count", patients));
        }
        return Reply.ok(Store.row("plan_list", list));
    }

    private static String percent(int part, int whole) {
        return Math.round(part * 100.0 / whole) + "%";
    }

    /**
     * A reply to a case discussion (case_id, content), sent from the discussion page's comment box:
     * kept in "doctor_case_replies"; the case's author gets a message of third_type 4 about it.
     * {reply: {id, case_id, doctor_name, content, createtime}}.
     */
    private Reply replyDoctorCase(Request req, Map<String, Object> doctor) {
        Map<String, Object> discussed = Store.byId("doctor_cases", String.valueOf(req.plain("case_id")).trim());
        if (discussed == null) {
            return Reply.fail("病例不存在");
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("请输入回复内容");
        }
        Map<String, Object> reply = Store.insert("doctor_case_replies", Store.row("case_id", Store.num(discussed, "id"),
                "doctor_id", doctor.get("id"), "doctor_name", Store.str(doctor, "name"), "content", content,
                "createtime", Store.now()));
        if (!Store.same(discussed.get("doctor_id"), doctor.get("id"))) {
            Store.insert("messages", Store.row("doctor_id", discussed.get("doctor_id"), "third_type", 4,
                    "third_id", Store.str(discussed, "id"), "from_id", Store.str(doctor, "id"),
                    "from_name", Store.str(doctor, "name"), "send_content", content,
                    "send_time", Store.serverNow(), "read_status", "0"));
        }
        return Reply.ok("回复成功", Store.row("reply", Store.row("id", Store.str(reply, "id"),
                "case_id", Store.str(discussed, "id"), "doctor_name", Store.str(doctor, "name"),
                "content", content, "createtime", Store.str(reply, "createtime"))));
    }
}
