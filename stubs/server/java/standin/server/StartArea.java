// Server stand-in (stubs/server): StartArea of the stand-in server: version check, resources, login, register, SMS codes, reset password, uploads.
package standin.server;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Version check (getversion, getappinfo), resources (getresourcelasttime, getdictionaryresource,
 * getdiseaseresource), SMS codes (sendverifycode: type 1 register, 2 reset password), login
 * (doctorlogin), register (doctorRegister, doctorFastRegister), reset password (resetpassword),
 * picture uploads (uploadfile, base64 form field or multipart) and the uploaded pictures (picture?id=N),
 * the doctor activities of the home and guide banners (getDoctorActivityList, their pages and pictures),
 * the home page's reading: "information" rows, type 1 medical wiki, 2 meeting news (getInformationList,
 * getInformationDetail, their pages for sharing).
 */
public class StartArea implements Area {
    static final String FILES = "files";

    @Override
    public void register(Routes routes) {
        routes.add("getversion", this::getVersion);
        routes.add("getappinfo", this::getAppInfo);
        routes.add("getresourcelasttime", this::getResourceLastTime);
        routes.add("getdictionaryresource", this::getDictionaryResource);
        routes.add("getdiseaseresource", this::getDiseaseResource);
        routes.add("sendverifycode", this::sendVerifyCode);
        routes.add("doctorlogin", this::login);
        routes.add("doctorRegister", req -> register(req, true));
        routes.add("doctorFastRegister", req -> register(req, false));
        routes.add("resetpassword", this::resetPassword);
        routes.add("uploadfile", this::uploadFile);
        routes.add("picture", this::picture);
        routes.add("getDoctorActivityList", this::activityList);
        routes.add("activity", this::activityPage);
        routes.add("activityimage", this::activityImage);
        routes.add("getInformationList", this::informationList);
        routes.add("getInformationDetail", this::informationDetail);
        routes.add("information", this::informationPage);
    }

    /** The newest row of "app_versions": {version: {last_version, min_version, update_url}}. */
    private Reply getVersion(Request req) {
        List<Map<String, Object>> versions = Store.table("app_versions");
        if (versions.isEmpty()) {
            return Reply.fail("没有版本信息");
        }
        Map<String, Object> last = versions.get(versions.size() - 1);
        Map<String, Object> version = Store.row(
                "last_version", Store.str(last, "last_version"),
                "min_version", Store.str(last, "min_version"),
                "update_url", Store.str(last, "update_url"));
        return Reply.ok(Store.row("version", version));
    }

    /** The text of the "app_info" rows of the type asked (1 about us): {appinfo, count}. */
    private Reply getAppInfo(Request req) {
        List<Map<String, Object>> rows = Store.where("app_info", "type", req.param("type", "1"));
        StringBuilder text = new StringBuilder();
        for (Map<String, Object> row : rows) {
            text.append(text.length() > 0 ? "\n" : "").append(Store.str(row, "appinfo"));
        }
        return Reply.ok(Store.row("appinfo", text.toString(), "count", rows.size()));
    }

    /** When each resource last changed: {resourceverlist: [{type, last_update_time}]}. */
    private Reply getResourceLastTime(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : Store.table("resources")) {
            list.add(Store.row("type", Store.num(row, "type"), "last_update_time", Store.str(row, "last_update_time")));
        }
        return Reply.ok(Store.row("resourceverlist", list));
    }

    /** The dictionary (job titles are type 2): {dictionarylist: [...]}. */
    private Reply getDictionaryResource(Request req) {
        return Reply.ok(Store.row("dictionarylist", Reply.copy(Store.table("dictionary"))));
    }

    /** The diseases: {diseaselist: [{disease_id, name, intro, disease_father_id, logo, weight, disease_type}]}. */
    private Reply getDiseaseResource(Request req) {
        List<Map<String, Object>> list = Reply.copy(Store.table("diseases"));
        for (Map<String, Object> row : list) {
            row.put("disease_id", Store.str(row, "id"));
        }
        return Reply.ok(Store.row("diseaselist", list));
    }

    /** Issues a code to the phone (kept in the Store; the SMS would carry it). */
    private Reply sendVerifyCode(Request req) {
        String mpno = req.param("mpno", "").trim();
        if (!mpno.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        boolean registered = Doctors.byPhone(mpno) != null;
        if ("1".equals(req.param("type")) && registered) {
            return Reply.fail("该手机号已注册");
        }
        if ("2".equals(req.param("type")) && !registered) {
            return Reply.fail("该手机号未注册");
        }
        Store.issueCode(mpno);
        return Reply.ok("验证码已发送", null);
    }

    /** Checks account (phone) and password, both DES-encrypted by the app: {doctor_info, unread_count}. */
    private Reply login(Request req) {
        String account = req.plain("dr_account");
        String password = req.plain("password");
        Map<String, Object> doctor = Doctors.byPhone(account);
        if (doctor == null || password == null || !password.equals(Store.str(doctor, "password"))) {
            return Reply.fail("账号或密码错误");
        }
        doctor.put("device_type", req.param("device_type", ""));
        doctor.put("device_code", req.param("device_code", ""));
        doctor.put("online", true);
        doctor.put("wx_url", req.baseUrl + "qrcard?doctor_id=" + Store.str(doctor, "id"));
        int unread = 0;
        for (Map<String, Object> m : Store.where("messages", "doctor_id", doctor.get("id"))) {
            if (!"1".equals(Store.str(m, "read_status"))) {
                unread++;
            }
        }
        return Reply.ok("登录成功", Store.row("doctor_info", Doctors.view(doctor), "unread_count", String.valueOf(unread)));
    }

    /** Creates the doctor after checking the SMS code; with qualifications it waits for review. */
    private Reply register(Request req, boolean withQualification) {
        String mpno = req.param("mpno", "").trim();
        String password = req.plain("password");
        if (!mpno.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        if (password == null || password.isEmpty()) {
            return Reply.fail("请输入密码");
        }
        if (Doctors.byPhone(mpno) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!Store.useCode(mpno, req.param("verifycode", "").trim())) {
            return Reply.fail("验证码错误");
        }
        Map<String, Object> doctor = Store.row(
                "mpno", mpno,
                "password", password,
                "name", req.param("dr_name", ""),
                "sex", "",
                "title", "",
                "skill", "",
                "qmd", "",
                "place_id", "",
                "place_name", req.param("hospital_name", ""),
                "department_name", req.param("department_name", ""),
                "head_img_path", "",
                "identity", "1",
                "identification", "0",
                "friend_auth", "1",
                "referral_auth", 1,
                "consultation_auth", "1",
                "add_friend_push", "1",
                "referral_push", "1",
                "consultation_push", "1",
                "case_reply_push", "1",
                "integral", 0L,
                "total_fee", "0.00",
                "device_type", req.param("device_type", ""),
                "device_code", req.param("device_code", ""),
                "createtime", Store.now());
        if (withQualification) {
            AccountArea.identify(doctor, mpno, req.param("dr_name", ""), req.param("hospital_name", ""),
                    req.param("department_name", ""), req.param("qualifications", ""), req.param("image_list", "[]"));
        }
        Store.insert(Doctors.TABLE, doctor);
        return Reply.ok("注册成功", Store.row("doctor_info", Doctors.view(doctor)));
    }

    /** Sets a new password after checking the SMS code issued for type 2. */
    private Reply resetPassword(Request req) {
        String mpno = req.param("mpno", "").trim();
        Map<String, Object> doctor = Doctors.byPhone(mpno);
        if (doctor == null) {
            return Reply.fail("该手机号未注册");
        }
        String password = req.plain("password");
        if (password == null || password.isEmpty()) {
            return Reply.fail("请输入密码");
        }
        if (!Store.useCode(mpno, req.param("verifycode", "").trim())) {
            return Reply.fail("验证码错误");
        }
        doctor.put("password", password);
        return Reply.ok("密码已重置", null);
    }

    /** Keeps an uploaded picture: {file: {file_id, file_no, file_url, file_full_path}}. */
    private Reply uploadFile(Request req) {
        byte[] bytes;
        String suffix = req.param("file_suffix", "png").replace(".", "").toLowerCase(Locale.ROOT);
        Request.Upload upload = req.files().isEmpty() ? null : req.files().values().iterator().next();
        if (upload != null) {
            bytes = upload.bytes;
            int dot = upload.fileName.lastIndexOf('.');
            if (dot >= 0) {
                suffix = upload.fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
            }
        } else {
            String content = req.param("file_content", "");
            try {
                bytes = Base64.getMimeDecoder().decode(content);
            } catch (IllegalArgumentException e) {
                return Reply.fail("文件内容无法读取");
            }
        }
        if (bytes.length == 0) {
            return Reply.fail("文件为空");
        }
        long id = Store.nextId(FILES);
        String no = String.format("F%08d", id);
        String url = req.baseUrl + "picture?id=" + id;
        Map<String, Object> file = Store.row("id", id, "file_no", no, "file_type", req.param("file_type", ""),
                "suffix", suffix, "bytes", bytes, "file_url", url, "file_full_path", url, "createtime", Store.now());
        Store.insert(FILES, file);
        return Reply.ok(Store.row("file", fileView(file)));
    }

    /** An uploaded file as the app's CommonUploadPicEntity reads it. */
    static Map<String, Object> fileView(Map<String, Object> file) {
        return Store.row("file_id", Store.str(file, "id"), "file_no", Store.str(file, "file_no"),
                "file_url", Store.str(file, "file_url"), "file_full_path", Store.str(file, "file_full_path"));
    }

    /** Serves an uploaded picture back. */
    private Reply picture(Request req) {
        Map<String, Object> file = Store.byId(FILES, req.param("id", ""));
        if (file == null) {
            return Reply.notFound("picture " + req.param("id"));
        }
        String suffix = Store.str(file, "suffix");
        String type = "jpg".equals(suffix) || "jpeg".equals(suffix) ? "image/jpeg" : "image/" + suffix;
        return Reply.bytes(type, (byte[]) file.get("bytes"));
    }

    /**
     * The "doctor_activities" as banners: {doctor_activity_list: [{id, activity_name, activity_url,
     * share_url, activity_main_img_path (home, 1242:600), activity_app_img_path (guide, full screen)}]}.
     */
    private Reply activityList(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : Store.table("doctor_activities")) {
            String id = Store.str(row, "id");
            String page = req.baseUrl + "activity?id=" + id;
            list.add(Store.row("id", id, "activity_name", Store.str(row, "activity_name"),
                    "activity_url", page, "share_url", page + "&share=1",
                    "activity_main_img_path", req.baseUrl + "activityimage?id=" + id + "&w=621&h=300",
                    "activity_app_img_path", req.baseUrl + "activityimage?id=" + id + "&w=360&h=640"));
        }
        return Reply.ok(Store.row("doctor_activity_list", list));
    }

    /** An activity's page (the banner's web page). */
    private Reply activityPage(Request req) {
        Map<String, Object> row = Store.byId("doctor_activities", req.param("id", ""));
        if (row == null) {
            return Reply.notFound("activity " + req.param("id"));
        }
        return Reply.page(Store.str(row, "activity_name"), Collections.singletonList(Store.str(row, "summary")));
    }

    /** The articles of a type, newest first, ten after last_id (0 the first): {information_list, has_more}. */
    private Reply informationList(Request req) {
        List<Map<String, Object>> rows = AccountArea.page(Store.where("information", "type", req.param("type", "1")),
                req.num("last_id", 0), 11);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows.subList(0, Math.min(10, rows.size()))) {
            list.add(Store.row("id", Store.str(row, "id"), "title", Store.str(row, "title"),
                    "summary", Store.str(row, "summary"), "thumbnail", Store.str(row, "thumbnail"),
                    "createtime", Store.str(row, "createtime")));
        }
        return Reply.ok(Store.row("information_list", list, "has_more", rows.size() > 10));
    }

    /**
     * One article: {detail}. share_url is set only for an article that lives on an outside page (the
     * app opens that page); share_link is this server's page of the article, the one a share sends.
     */
    private Reply informationDetail(Request req) {
        Map<String, Object> row = Store.byId("information", req.param("id", ""));
        if (row == null) {
            return Reply.fail("内容不存在");
        }
        return Reply.ok(Store.row("detail", Store.row("id", Store.str(row, "id"), "title", Store.str(row, "title"),
                "content", Store.str(row, "content"), "thumbnail", Store.str(row, "thumbnail"),
                "createtime", Store.str(row, "createtime"), "share_url", Store.str(row, "share_url"),
                "share_link", req.baseUrl + "information?id=" + Store.str(row, "id"))));
    }

    /** An article's page (what a shared link opens). */
    private Reply informationPage(Request req) {
        Map<String, Object> row = Store.byId("information", req.param("id", ""));
        if (row == null) {
            return Reply.notFound("information " + req.param("id"));
        }
        return Reply.page(Store.str(row, "title"), Collections.singletonList(Store.str(row, "content")));
    }

    /** An activity's picture: a PNG of the size asked, in the activity's colour. */
    private Reply activityImage(Request req) {
        Map<String, Object> row = Store.byId("doctor_activities", req.param("id", ""));
        if (row == null) {
            return Reply.notFound("activityimage " + req.param("id"));
        }
        int w = (int) Math.max(1, Math.min(2000, req.num("w", 621)));
        int h = (int) Math.max(1, Math.min(2000, req.num("h", 300)));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(Store.str(row, "color")));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.bytes("image/png", out.toByteArray());
    }

    /** Parses a JSON array sent as a field (image_list and the like) into JDK lists and maps. */
    @SuppressWarnings("unchecked")
    static List<Object> list(String json) {
        try {
            Object v = Store.plain(new Gson().fromJson(json, Object.class));
            return v instanceof List ? (List<Object>) v : new ArrayList<>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
