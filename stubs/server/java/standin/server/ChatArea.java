// Server stand-in (stubs/server): the ChatArea of the stand-in server: doctors' friends and their tags, friend requests, chat groups, the doctors' circle, case discussions and the patients' consultations.
package standin.server;

import com.hyphenate.chat.ChatCloud;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The doctors among themselves and with their patients' consultations.
 *
 * Tables:
 * "friends": one row per doctor and friend (doctor_id, friend_doctor_id, remark, tags: list of
 * text, create_date, pre_date); a friendship is two rows, one each way, each with its owner's
 * remark and tags (ConsultArea.friends reads them too). "friend_removals": (doctor_id,
 * friend_doctor_id, pre_date) a friendship that ended, so that a friend list synchronised before
 * learns it (status "0"). "friend_applications": (from_id, to_id, add_remark, remark, tag,
 * add_date, status 1 waiting / 2 agreed / 3 refused, manage_date, refuse_content).
 * "chat_groups": (name, create_doctor_id, group_master, announcement, create_type, create_date,
 * third_id: the group's id on the chat service, members: doctor ids). "social_circles" (the
 * doctors' circle: doctor_id, content, share_entity, pics, likes: doctor ids, replies,
 * create_datetime), "social_messages" (a like or reply on someone's post for its author: type 1
 * like / 2 reply, read_status), "doctor_cases" (case discussions), "consultation_replies" (a
 * doctor's replies to "consultations"), "robot_answers" (seed: the smart replies and the words
 * they answer); the medicine advice of a consultation goes into MedicineArea's "prescriptions".
 *
 * A friend list is synchronised by pre_date: every change of a friendship stamps the row with a
 * new pre_date, later than any stamped before, and getFriendList answers the changes after the
 * pre_date the app sends, oldest first, a page at a time. A doctor whose friend_auth is "2" takes
 * friend requests without verification.
 *
 * The chat service is the chat client stand-in's ChatCloud: a new group is made there too, under
 * its third_id with the doctor ids as user names, and a chat-room message that the server stores
 * is posted into its room there (postToRoom), so that the app's chat client gets them.
 */
public class ChatArea implements Area {
    static final String FRIENDS = "friends";
    static final String REMOVALS = "friend_removals";
    static final String APPLICATIONS = "friend_applications";
    static final String GROUPS = "chat_groups";
    static final String CIRCLES = "social_circles";
    static final String CIRCLE_MESSAGES = "social_messages";
    static final String CASES = "doctor_cases";
    static final String CONSULTATIONS = "consultations";
    static final String CONSULT_REPLIES = "consultation_replies";
    static final String ROBOT = "robot_answers";
    /** The my-messages type of friend requests (AccountArea's "messages" third_type). */
    static final int MESSAGE_FRIENDS = 1;
    static final int PAGE = 10;
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void register(Routes routes) {
        routes.add("searchDoctor", Doctors.signed(this::searchDoctor));
        routes.add("getDoctorListByMobileList", Doctors.signed(this::doctorsByMobile));
        routes.add("addFriend", this::addFriend);
        routes.add("getFriendApplicationList", Doctors.signed(this::applications));
        routes.add("processingFriendApplication", Doctors.signed(this::processApplication));
        routes.add("getFriendList", Doctors.signed(this::friendList));
        routes.add("deleteFriend", this::deleteFriend);
        routes.add("setFriendInfo", this::setFriendInfo);
        routes.add("getFriendTagList", this::friendTags);
        routes.add("getDoctorAllTagList", Doctors.signed(this::allTags));
        routes.add("getDoctorTagListWithCount", Doctors.signed(this::tagCounts));
        routes.add("deleteFriendTag", Doctors.signed(this::deleteTag));
        routes.add("getDoctorListByTag", Doctors.signed(this::friendsByTag));
        routes.add("setFriendTag", Doctors.signed(this::setFriendTag));
        routes.add("createGroup", Doctors.signed(this::createGroup));
        routes.add("getDoctorChatGroupDetail", Doctors.signed(this::groupDetail));
        routes.add("getCommunityLifeList", Doctors.signed(this::circleList));
        routes.add("getCommunityLifeDetail", Doctors.signed(this::circleDetail));
        routes.add("getCommunityLifeNewCount", Doctors.signed(this::circleNewCount));
        routes.add("getCommunityLifeNewMessageList", Doctors.signed(this::circleMessages));
        routes.add("communityLifeRelease", Doctors.signed(this::circleRelease));
        routes.add("communityLifeLike", Doctors.signed(this::circleLike));
        routes.add("communityLifeReply", Doctors.signed(this::circleReply));
        routes.add("delcommunityLife", Doctors.signed(this::circleDelete));
        routes.add("delcommunityLifeReply", Doctors.signed(this::circleDeleteReply));
        routes.add("doctorCaseSubmit", Doctors.signed(this::caseSubmit));
        routes.add("getDoctorCaseList", Doctors.signed(this::caseList));
        routes.add("getDoctorCaseDetail", Doctors.signed(this::caseDetail));
        routes.add("getpatientconsultdetail", Doctors.signed(this::consultDetail));
        routes.add("replypatientconsult", Doctors.signed(this::consultReply));
        routes.add("getRobotAnswer", Doctors.signed(this::robotAnswer));
        routes.add("getUserCurrentMedicineList", Doctors.signed(this::currentMedicines));
        routes.add("createUserPrescriptionByMedicine", Doctors.signed(this::createPrescription));
    }

    // ---------------------------------------------------------------- helpers

    /** A doctor named by an (encrypted or plain) id field, or null. */
    static Map<String, Object> doctorIn(Request req, String key) {
        String id = req.plain(key);
        return id == null || id.trim().isEmpty() ? null : Store.byId(Doctors.TABLE, id.trim());
    }

    /** The row of doctor's friend friendId, or null when they are not friends. */
    static Map<String, Object> friendRow(Object doctorId, Object friendId) {
        for (Map<String, Object> f : Store.where(FRIENDS, "doctor_id", doctorId)) {
            if (Store.same(f.get("friend_doctor_id"), friendId)) {
                return f;
            }
        }
        return null;
    }

    /**
     * A pre_date later than every one stamped before (a second after the last when the clock has
     * not moved on), so that the friend list's changes keep their order.
     */
    public static String stamp() {
        String last = null;
        for (String table : new String[] {FRIENDS, REMOVALS}) {
            for (Map<String, Object> r : Store.table(table)) {
                String d = Store.str(r, "pre_date");
                if (last == null || d.compareTo(last) > 0) {
                    last = d;
                }
            }
        }
        String now = Store.now();
        if (last == null || now.compareTo(last) > 0) {
            return now;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(YMDHMS, Locale.ROOT);
            return f.format(new Date(f.parse(last).getTime() + 1000));
        } catch (java.text.ParseException e) {
            return now;
        }
    }

    /** The friendship both ways: each doctor gets a row, with a fresh pre_date. */
    static void befriend(Map<String, Object> a, Map<String, Object> b, String remarkOfB, List<String> tagsOfB) {
        for (Map<String, Object>[] pair : pairs(a, b)) {
            Map<String, Object> row = friendRow(pair[0].get("id"), pair[1].get("id"));
            if (row == null) {
                row = Store.insert(FRIENDS, Store.row("doctor_id", Store.num(pair[0], "id"),
                        "friend_doctor_id", Store.num(pair[1], "id"), "remark", "", "tags", new ArrayList<String>(),
                        "create_date", Store.now()));
            }
            if (pair[0] == a) {
                if (remarkOfB != null && !remarkOfB.isEmpty()) {
                    row.put("remark", remarkOfB);
                }
                if (tagsOfB != null && !tagsOfB.isEmpty()) {
                    row.put("tags", new ArrayList<>(tagsOfB));
                }
            }
            row.put("pre_date", stamp());
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>[]> pairs(Map<String, Object> a, Map<String, Object> b) {
        List<Map<String, Object>[]> out = new ArrayList<>();
        out.add(new Map[] {a, b});
        out.add(new Map[] {b, a});
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<String> tags(Map<String, Object> friend) {
        Object v = friend.get("tags");
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    /** A "$"- or ","-separated list of names (tags, ids), trimmed, empty ones left out, no repeats. */
    static List<String> split(String text) {
        Set<String> out = new LinkedHashSet<>();
        if (text != null) {
            for (String s : text.split("[$,]")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return new ArrayList<>(out);
    }

    /** A doctor as the app's DoctorEntity reads it, with is_friend for the asking doctor. */
    static Map<String, Object> doctorView(Map<String, Object> asker, Map<String, Object> doctor) {
        Map<String, Object> out = Doctors.view(doctor);
        out.put("is_friend", friendRow(asker.get("id"), doctor.get("id")) != null ? 1 : 0);
        return out;
    }

    /** A friend row as the app's Friend reads it. */
    static Map<String, Object> friendView(Map<String, Object> row) {
        Map<String, Object> friend = Store.byId(Doctors.TABLE, row.get("friend_doctor_id"));
        List<Map<String, Object>> tagList = new ArrayList<>();
        for (String tag : tags(row)) {
            tagList.add(Store.row("id", String.valueOf(tagList.size() + 1), "doctor_id", Store.str(row, "doctor_id"),
                    "friend_doctor_id", Store.str(row, "friend_doctor_id"), "tag", tag,
                    "last_sort_id", String.valueOf(tagList.size() + 1)));
        }
        return Store.row("id", Store.str(row, "id"), "doctor_id", Store.str(row, "doctor_id"),
                "friend_doctor_id", Store.str(row, "friend_doctor_id"),
                "friend_name", Store.str(friend, "name"), "sex", sexOf(friend), "mpno", Store.str(friend, "mpno"),
                "headpath", Store.str(friend, "head_img_path"), "status", "1", "remark", Store.str(row, "remark"),
                "create_date", Store.str(row, "create_date"), "last_sort_id", Store.str(row, "id"),
                "pre_date", Store.str(row, "pre_date"), "friend_tag_list", tagList);
    }

    /** A doctor's sex as a number text ("1" man, "2" woman); "1" when unknown. */
    static String sexOf(Map<String, Object> doctor) {
        String sex = Store.str(doctor, "sex");
        return "2".equals(sex) ? "2" : "1";
    }

    // ---------------------------------------------------------------- finding doctors

    /**
     * Doctors whose name or phone contains search_key, the asker left out, by id, a page of
     * page_size after last_sort_id ("0" the first): {doctor_list, total_count}.
     */
    private Reply searchDoctor(Request req, Map<String, Object> doctor) {
        String key = req.param("search_key", "").trim();
        if (key.isEmpty()) {
            return Reply.fail("请输入搜索内容");
        }
        long after = req.num("last_sort_id", 0);
        long size = req.num("page_size", PAGE);
        List<Map<String, Object>> found = new ArrayList<>();
        int total = 0;
        for (Map<String, Object> d : Store.table(Doctors.TABLE)) {
            if (Store.same(d.get("id"), doctor.get("id"))
                    || !(Store.str(d, "name").contains(key) || Store.str(d, "mpno").contains(key))) {
                continue;
            }
            total++;
            if (Store.num(d, "id") > after && found.size() < size) {
                found.add(doctorView(doctor, d));
            }
        }
        return Reply.ok(Store.row("doctor_list", found, "total_count", total));
    }

    /** The doctors among the phone numbers of mpno_list (comma between them): {doctor_list}. */
    private Reply doctorsByMobile(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String mpno : split(req.param("mpno_list", ""))) {
            Map<String, Object> d = Doctors.byPhone(mpno.replaceAll("[^0-9]", ""));
            if (d != null) {
                found.add(doctorView(doctor, d));
            }
        }
        return Reply.ok(Store.row("doctor_list", found));
    }

    // ---------------------------------------------------------------- friend requests

    /**
     * from_doctor_id asks to_doctor_id to be friends (remark and tag: what the asker will call the
     * friend). A doctor who takes requests without verification (friend_auth "2") becomes a
     * friend at once; otherwise the request waits and the doctor gets a message.
     */
    private Reply addFriend(Request req) {
        Map<String, Object> from = doctorIn(req, "from_doctor_id");
        Map<String, Object> to = doctorIn(req, "to_doctor_id");
        if (from == null || to == null) {
            return Doctors.unknown();
        }
        if (Store.same(from.get("id"), to.get("id"))) {
            return Reply.fail("不能添加自己为好友");
        }
        if (friendRow(from.get("id"), to.get("id")) != null) {
            return Reply.fail("对方已经是您的好友");
        }
        if ("2".equals(Store.str(to, "friend_auth"))) {
            befriend(from, to, req.param("remark"), split(req.param("tag")));
            return Reply.ok("已添加为好友", null);
        }
        Map<String, Object> application = null;
        for (Map<String, Object> a : Store.where(APPLICATIONS, "from_id", from.get("id"))) {
            if (Store.same(a.get("to_id"), to.get("id")) && "1".equals(Store.str(a, "status"))) {
                application = a;
            }
        }
        if (application == null) {
            application = Store.insert(APPLICATIONS, Store.row("from_id", Store.num(from, "id"),
                    "to_id", Store.num(to, "id"), "status", "1"));
        }
        application.put("add_remark", "我是" + Store.str(from, "name"));
        application.put("remark", req.param("remark", ""));
        application.put("tag", req.param("tag", ""));
        application.put("add_date", Store.now());
        Store.insert("messages", Store.row("doctor_id", Store.num(to, "id"), "third_type", MESSAGE_FRIENDS,
                "from_id", Store.str(from, "id"), "from_name", Store.str(from, "name"),
                "send_content", Store.str(from, "name") + "请求添加您为好友", "send_time", Store.serverNow(),
                "third_id", Store.str(application, "id"), "read_status", "0"));
        return Reply.ok("好友申请已发送", null);
    }

    /** An application as the app's FriendApplicationEntity reads it. */
    static Map<String, Object> applicationView(Map<String, Object> a) {
        Map<String, Object> from = Store.byId(Doctors.TABLE, a.get("from_id"));
        Map<String, Object> to = Store.byId(Doctors.TABLE, a.get("to_id"));
        return Store.row("id", Store.str(a, "id"), "from_id", Store.str(a, "from_id"),
                "from_doctor_name", Store.str(from, "name"), "from_doctor_headpic", Store.str(from, "head_img_path"),
                "from_doctor_sex", sexOf(from), "to_id", Store.str(a, "to_id"), "to_doctor_name", Store.str(to, "name"),
                "to_doctor_headpic", Store.str(to, "head_img_path"), "to_doctor_sex", sexOf(to),
                "add_remark", Store.str(a, "add_remark"), "add_date", Store.str(a, "add_date"),
                "status", Store.str(a, "status"), "manage_date", Store.str(a, "manage_date"),
                "refuse_content", Store.str(a, "refuse_content"), "last_sort_id", Store.str(a, "id"));
    }

    /**
     * The requests the doctor received (type 2) or sent (type 1), newest first, a page after
     * last_sort_id: {friend_application_list, total_count}.
     */
    private Reply applications(Request req, Map<String, Object> doctor) {
        String key = "1".equals(req.param("type")) ? "from_id" : "to_id";
        List<Map<String, Object>> rows = Store.where(APPLICATIONS, key, doctor.get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : AccountArea.page(rows, req.num("last_sort_id", 0), req.num("page_size", PAGE))) {
            out.add(applicationView(a));
        }
        return Reply.ok(Store.row("friend_application_list", out, "total_count", rows.size()));
    }

    /**
     * The asked doctor agrees (result 1: the two become friends, the asker with the remark and tag
     * given in the request) or refuses (result 2, refuse_content) a waiting request.
     */
    private Reply processApplication(Request req, Map<String, Object> doctor) {
        Map<String, Object> a = Store.byId(APPLICATIONS, req.param("friend_application_id", ""));
        if (a == null || !Store.same(a.get("to_id"), doctor.get("id"))) {
            return Reply.fail("好友申请不存在");
        }
        if (!"1".equals(Store.str(a, "status"))) {
            return Reply.fail("该申请已处理");
        }
        String result = req.param("result", "");
        if ("1".equals(result)) {
            Map<String, Object> from = Store.byId(Doctors.TABLE, a.get("from_id"));
            if (from == null) {
                return Doctors.unknown();
            }
            befriend(from, doctor, Store.str(a, "remark"), split(Store.str(a, "tag")));
            if (req.param("remark") != null || req.param("tag") != null) {
                Map<String, Object> mine = friendRow(doctor.get("id"), from.get("id"));
                if (!req.param("remark", "").isEmpty()) {
                    mine.put("remark", req.param("remark"));
                }
                if (!req.param("tag", "").isEmpty()) {
                    mine.put("tags", split(req.param("tag")));
                }
            }
            a.put("status", "2");
        } else if ("2".equals(result)) {
            a.put("status", "3");
            a.put("refuse_content", req.param("refuse_content", ""));
        } else {
            return Reply.fail("处理结果不正确");
        }
        a.put("manage_date", Store.now());
        return Reply.ok(applicationView(a));
    }

    // ---------------------------------------------------------------- friends

    /**
     * The friendships of the doctor that changed after pre_date (all of them without one), oldest
     * change first, at most page_size; an ended friendship comes with status "0":
     * {friend_list, pre_src_date}. search_key keeps the friends whose name or remark contains it.
     */
    private Reply friendList(Request req, Map<String, Object> doctor) {
        String after = req.param("pre_date", "");
        String key = req.param("search_key", "");
        List<Map<String, Object>> changes = new ArrayList<>();
        for (Map<String, Object> f : Store.where(FRIENDS, "doctor_id", doctor.get("id"))) {
            Map<String, Object> view = friendView(f);
            if (Store.str(f, "pre_date").compareTo(after) > 0
                    && (key.isEmpty() || Store.str(view, "friend_name").contains(key) || Store.str(view, "remark").contains(key))) {
                changes.add(view);
            }
        }
        if (key.isEmpty()) {
            for (Map<String, Object> r : Store.where(REMOVALS, "doctor_id", doctor.get("id"))) {
                if (Store.str(r, "pre_date").compareTo(after) > 0 && friendRow(doctor.get("id"), r.get("friend_doctor_id")) == null) {
                    changes.add(Store.row("id", Store.str(r, "id"), "doctor_id", Store.str(r, "doctor_id"),
                            "friend_doctor_id", Store.str(r, "friend_doctor_id"), "sex", "1", "status", "0",
                            "pre_date", Store.str(r, "pre_date"), "friend_tag_list", new ArrayList<>()));
                }
            }
        }
        changes.sort((x, y) -> Store.str(x, "pre_date").compareTo(Store.str(y, "pre_date")));
        long size = req.num("page_size", PAGE);
        List<Map<String, Object>> page = new ArrayList<>(changes.subList(0, (int) Math.min(size, changes.size())));
        return Reply.ok(Store.row("friend_list", page, "pre_src_date", req.param("pre_src_date", Store.now())));
    }

    /** Ends a friendship for both doctors. */
    private Reply deleteFriend(Request req) {
        Map<String, Object> doctor = Doctors.of(req);
        Map<String, Object> friend = doctorIn(req, "friend_doctor_id");
        if (doctor == null || friend == null) {
            return Doctors.unknown();
        }
        Map<String, Object> mine = friendRow(doctor.get("id"), friend.get("id"));
        if (mine == null) {
            return Reply.fail("对方不是您的好友");
        }
        for (Map<String, Object>[] pair : pairs(doctor, friend)) {
            Map<String, Object> row = friendRow(pair[0].get("id"), pair[1].get("id"));
            if (row != null) {
                Store.remove(FRIENDS, row.get("id"));
            }
            Store.insert(REMOVALS, Store.row("doctor_id", Store.num(pair[0], "id"),
                    "friend_doctor_id", Store.num(pair[1], "id"), "pre_date", stamp()));
        }
        return Reply.ok("删除成功", null);
    }

    /** Sets the remark and the tags ("$" between them) the doctor gives a friend. */
    private Reply setFriendInfo(Request req) {
        Map<String, Object> doctor = Doctors.of(req);
        Map<String, Object> friend = doctorIn(req, "friend_doctor_id");
        if (doctor == null || friend == null) {
            return Doctors.unknown();
        }
        Map<String, Object> row = friendRow(doctor.get("id"), friend.get("id"));
        if (row == null) {
            return Reply.fail("对方不是您的好友");
        }
        row.put("remark", req.param("remark", ""));
        row.put("tags", split(req.param("tag_list", "")));
        row.put("pre_date", stamp());
        return Reply.ok("保存成功", null);
    }

    /** The tags the doctor gave one friend: {friend_tag_list: [{tag}]}. */
    private Reply friendTags(Request req) {
        Map<String, Object> doctor = Doctors.of(req);
        Map<String, Object> friend = doctorIn(req, "friend_doctor_id");
        if (doctor == null || friend == null) {
            return Doctors.unknown();
        }
        Map<String, Object> row = friendRow(doctor.get("id"), friend.get("id"));
        return Reply.ok(Store.row("friend_tag_list", tagRows(row == null ? new ArrayList<>() : tags(row))));
    }

    /** Tags as the app lists them: [{tag}]. */
    private static List<Map<String, Object>> tagRows(Iterable<String> tags) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String tag : tags) {
            out.add(Store.row("tag", tag));
        }
        return out;
    }

    /** Each tag the doctor uses with the count of friends that carry it, in first-use order. */
    static Map<String, Integer> tagCountsOf(Object doctorId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> f : Store.where(FRIENDS, "doctor_id", doctorId)) {
            for (String tag : tags(f)) {
                counts.merge(tag, 1, Integer::sum);
            }
        }
        return counts;
    }

    /** All the doctor's friend tags: {all_tag_list: [{tag}]}. */
    private Reply allTags(Request req, Map<String, Object> doctor) {
        return Reply.ok(Store.row("all_tag_list", tagRows(tagCountsOf(doctor.get("id")).keySet())));
    }

    /** The doctor's tags with their friend counts: {tag_count_list: [{tag, count, last_sort_id}]}. */
    private Reply tagCounts(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : tagCountsOf(doctor.get("id")).entrySet()) {
            out.add(Store.row("tag", e.getKey(), "count", e.getValue(), "last_sort_id", String.valueOf(out.size() + 1)));
        }
        return Reply.ok(Store.row("tag_count_list", out));
    }

    /** Takes a tag off all the doctor's friends; answers the tags left: {friend_tag_list}. */
    private Reply deleteTag(Request req, Map<String, Object> doctor) {
        String tag = req.param("tag", "").trim();
        if (!tagCountsOf(doctor.get("id")).containsKey(tag)) {
            return Reply.fail("标签不存在");
        }
        for (Map<String, Object> f : Store.where(FRIENDS, "doctor_id", doctor.get("id"))) {
            List<String> tags = tags(f);
            if (tags.remove(tag)) {
                f.put("tags", tags);
                f.put("pre_date", stamp());
            }
        }
        return Reply.ok(Store.row("friend_tag_list", tagRows(tagCountsOf(doctor.get("id")).keySet())));
    }

    /** The friends that carry a tag: {total_count, friend_list: [{friend_doctor_id, friend_name, head_img_path, sex}]}. */
    private Reply friendsByTag(Request req, Map<String, Object> doctor) {
        String tag = req.param("tag", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : Store.where(FRIENDS, "doctor_id", doctor.get("id"))) {
            if (tags(f).contains(tag)) {
                Map<String, Object> friend = Store.byId(Doctors.TABLE, f.get("friend_doctor_id"));
                out.add(Store.row("friend_doctor_id", Store.str(f, "friend_doctor_id"),
                        "friend_name", Store.str(friend, "name"), "head_img_path", Store.str(friend, "head_img_path"),
                        "sex", sexOf(friend), "remark", Store.str(f, "remark"), "last_sort_id", Store.str(f, "id")));
            }
        }
        return Reply.ok(Store.row("total_count", String.valueOf(out.size()), "friend_list", out));
    }

    /**
     * Gives tag to exactly the friends of friend_doctor_id_list (comma between ids): the others
     * lose it. With old_tag the tag is renamed first.
     */
    private Reply setFriendTag(Request req, Map<String, Object> doctor) {
        String tag = req.param("tag", "").trim();
        if (tag.isEmpty() || tag.contains("$")) {
            return Reply.fail("请输入标签名字");
        }
        List<String> ids = split(req.param("friend_doctor_id_list", ""));
        if (ids.isEmpty()) {
            return Reply.fail("请选择好友");
        }
        for (String id : ids) {
            if (friendRow(doctor.get("id"), id) == null) {
                return Reply.fail("对方不是您的好友");
            }
        }
        String old = req.param("old_tag", "");
        for (Map<String, Object> f : Store.where(FRIENDS, "doctor_id", doctor.get("id"))) {
            List<String> tags = tags(f);
            List<String> before = new ArrayList<>(tags);
            tags.remove(old);
            tags.remove(tag);
            if (ids.contains(Store.str(f, "friend_doctor_id"))) {
                tags.add(tag);
            }
            if (!tags.equals(before)) {
                f.put("tags", tags);
                f.put("pre_date", stamp());
            }
        }
        return Reply.ok("保存成功", null);
    }

    // ---------------------------------------------------------------- chat groups

    /**
     * The doctor starts a group with friends (target_id_list, comma between ids; at least two):
     * {chat_group_id, third_id}, third_id being the group's id on the chat service.
     */
    private Reply createGroup(Request req, Map<String, Object> doctor) {
        List<String> ids = split(req.param("target_id_list", ""));
        ids.remove(Store.str(doctor, "id"));
        if (ids.size() < 2) {
            return Reply.fail("至少选择两位好友");
        }
        List<Long> members = new ArrayList<>();
        members.add(Store.num(doctor, "id"));
        StringBuilder name = new StringBuilder(Store.str(doctor, "name"));
        for (String id : ids) {
            if (friendRow(doctor.get("id"), id) == null) {
                return Reply.fail("只能邀请好友加入群聊");
            }
            members.add(Long.parseLong(id));
            name.append("、").append(Store.str(Store.byId(Doctors.TABLE, id), "name"));
        }
        long id = Store.nextId(GROUPS);
        Map<String, Object> group = Store.insert(GROUPS, Store.row("id", id, "name", name.toString(),
                "create_doctor_id", Store.num(doctor, "id"), "group_master", Store.num(doctor, "id"),
                "announcement", "", "create_type", "1", "create_date", Store.now(),
                "third_id", String.valueOf(1000000000L + id), "members", members));
        List<String> users = new ArrayList<>();
        for (Long member : members) {
            users.add(String.valueOf(member));
        }
        ChatCloud.createGroup(Store.str(group, "third_id"), name.toString(), "", Store.str(doctor, "id"), users);
        return Reply.ok("创建成功", Store.row("chat_group_id", Store.str(group, "id"), "third_id", Store.str(group, "third_id")));
    }

    /** Posts a stored chat-room message into the room on the chat service, as its attributes name its sender. */
    static void postToRoom(String roomId, Map<String, Object> message) {
        Map<String, String> attributes = new LinkedHashMap<>();
        attributes.put("message_id", Store.str(message, "id"));
        attributes.put("name", Store.str(message, "send_user_name"));
        attributes.put("pic", Store.str(message, "send_user_pic"));
        attributes.put("send_user_id", Store.str(message, "send_user_id"));
        attributes.put("send_user_type", Store.str(message, "send_user_type"));
        ChatCloud.postToRoom(roomId, Store.str(message, "send_user_id"), "2".equals(Store.str(message, "message_type")),
                Store.str(message, "content"), attributes);
    }

    /** A group (by chat_group_id or third_id) for one of its members: {detail: group with member_list}. */
    @SuppressWarnings("unchecked")
    private Reply groupDetail(Request req, Map<String, Object> doctor) {
        Map<String, Object> group = req.param("chat_group_id", "").isEmpty()
                ? Store.first(GROUPS, "third_id", req.param("third_id", "")) : Store.byId(GROUPS, req.param("chat_group_id"));
        if (group == null) {
            return Reply.fail("群组不存在");
        }
        List<Object> members = (List<Object>) group.get("members");
        boolean member = false;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object m : members) {
            Map<String, Object> d = Store.byId(Doctors.TABLE, m);
            member |= Store.same(m, doctor.get("id"));
            list.add(Store.row("doctor_id", Store.str(d, "id"), "doctor_name", Store.str(d, "name"),
                    "byname", Store.str(d, "name"), "head_pic", Store.str(d, "head_img_path"), "sex", sexOf(d)));
        }
        if (!member) {
            return Reply.fail("您不是该群成员");
        }
        Map<String, Object> detail = Store.row("id", Store.str(group, "id"), "name", Store.str(group, "name"),
                "create_doctor_id", Store.str(group, "create_doctor_id"), "group_master", Store.str(group, "group_master"),
                "announcement", Store.str(group, "announcement"), "create_type", Store.str(group, "create_type"),
                "create_date", Store.str(group, "create_date"), "last_sort_id", Store.str(group, "id"), "member_list", list);
        return Reply.ok(Store.row("detail", detail));
    }

    // ---------------------------------------------------------------- the doctors' circle

    /** A post as the app's SocialCirclesEntity reads it, for the asking doctor. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> postView(Map<String, Object> post, Map<String, Object> asker) {
        Map<String, Object> author = Store.byId(Doctors.TABLE, post.get("doctor_id"));
        List<Map<String, Object>> likes = new ArrayList<>();
        boolean liked = false;
        for (Object id : (List<Object>) post.get("likes")) {
            Map<String, Object> d = Store.byId(Doctors.TABLE, id);
            likes.add(Store.row("doctor_id", Store.str(d, "id"), "doctor_name", Store.str(d, "name")));
            liked |= Store.same(id, asker.get("id"));
        }
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> r : (List<Map<String, Object>>) post.get("replies")) {
            Map<String, Object> from = Store.byId(Doctors.TABLE, r.get("from_doctor_id"));
            Map<String, Object> to = Store.byId(Doctors.TABLE, r.get("to_doctor_id"));
            replies.add(Store.row("reply_id", Store.str(r, "reply_id"), "from_doctor_id", Store.num(r, "from_doctor_id"),
                    "from_doctor_name", Store.str(from, "name"), "to_doctor_id", Store.num(r, "to_doctor_id"),
                    "to_doctor_name", Store.str(to, "name"), "content", Store.str(r, "content")));
        }
        List<Map<String, Object>> pics = new ArrayList<>();
        for (Object p : (List<Object>) post.get("pics")) {
            pics.add(Store.row("path", String.valueOf(p)));
        }
        return Store.row("doctor_id", Store.str(post, "doctor_id"), "last_sort_id", Store.str(post, "id"),
                "social_circles_id", Store.str(post, "id"), "content", Store.str(post, "content"),
                "create_datetime", Store.str(post, "create_datetime"), "can_like", 1, "can_reply", 1,
                "sex", Integer.parseInt(sexOf(author)), "doctor_name", Store.str(author, "name"),
                "doctor_pic", Store.str(author, "head_img_path"), "doctor_place", Store.str(author, "place_name"),
                "share_entity", post.get("share_entity"), "like_count", likes.size(), "like_flag", liked ? 1 : 0,
                "social_circles_pic_list", pics, "like_doctor_list", likes, "reply_list", replies);
    }

    /** Whether the doctor sees the post: the doctor's own posts and those of friends. */
    static boolean visible(Map<String, Object> post, Map<String, Object> doctor) {
        return Store.same(post.get("doctor_id"), doctor.get("id")) || ConsultArea.friends(post.get("doctor_id"), doctor.get("id"));
    }

    /** The posts the doctor sees, newest first, ten after last_sort_id ("0" the first): {social_circles}. */
    private Reply circleList(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> seen = new ArrayList<>();
        for (Map<String, Object> post : Store.table(CIRCLES)) {
            if (visible(post, doctor)) {
                seen.add(post);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> post : AccountArea.page(seen, req.num("last_sort_id", 0), PAGE)) {
            out.add(postView(post, doctor));
        }
        return Reply.ok(Store.row("social_circles", out));
    }

    /** A post the doctor sees, or null. */
    private static Map<String, Object> seenPost(Request req, Map<String, Object> doctor) {
        Map<String, Object> post = Store.byId(CIRCLES, req.param("social_circles_id", ""));
        return post != null && visible(post, doctor) ? post : null;
    }

    /** One post: {social_circles: post}. */
    private Reply circleDetail(Request req, Map<String, Object> doctor) {
        Map<String, Object> post = seenPost(req, doctor);
        if (post == null) {
            return Reply.fail("该动态已删除");
        }
        return Reply.ok(Store.row("social_circles", postView(post, doctor)));
    }

    /** How many likes and replies on the doctor's posts are unread: {total_count}. */
    private Reply circleNewCount(Request req, Map<String, Object> doctor) {
        int count = 0;
        for (Map<String, Object> m : Store.where(CIRCLE_MESSAGES, "doctor_id", doctor.get("id"))) {
            if (!"1".equals(Store.str(m, "read_status"))) {
                count++;
            }
        }
        return Reply.ok(Store.row("total_count", String.valueOf(count)));
    }

    /**
     * The likes (type 1) and replies (type 2) on the doctor's posts, newest first, a page after
     * last_sort_id: {message_list}; they count as read from then on.
     */
    private Reply circleMessages(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> mine = Store.where(CIRCLE_MESSAGES, "doctor_id", doctor.get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : AccountArea.page(mine, req.num("last_sort_id", 0), PAGE)) {
            out.add(Store.row("type", Store.num(m, "type"), "from_doctor_name", Store.str(m, "from_doctor_name"),
                    "send_content", Store.str(m, "send_content"), "send_time", Store.str(m, "send_time"),
                    "social_circles_id", Store.str(m, "social_circles_id"), "last_sort_id", Store.str(m, "id")));
        }
        for (Map<String, Object> m : mine) {
            m.put("read_status", "1");
        }
        return Reply.ok(Store.row("message_list", out));
    }

    /** Tells a post's author about a like or reply of another doctor. */
    static void notifyAuthor(Map<String, Object> post, Map<String, Object> from, int type, String content) {
        if (Store.same(post.get("doctor_id"), from.get("id"))) {
            return;
        }
        Store.insert(CIRCLE_MESSAGES, Store.row("doctor_id", Store.num(post, "doctor_id"), "type", type,
                "from_doctor_id", Store.num(from, "id"), "from_doctor_name", Store.str(from, "name"),
                "send_content", content, "send_time", Store.serverNow(), "social_circles_id", Store.str(post, "id"),
                "read_status", "0"));
    }

    /**
     * Posts text with the uploaded pictures (save_pic_list: [{file_url, ...}]) or with a shared
     * page (share_entity: {share_title, share_img_url, share_url, ...}); one of text, pictures or
     * shared page is needed.
     */
    @SuppressWarnings("unchecked")
    private Reply circleRelease(Request req, Map<String, Object> doctor) {
        String content = req.param("content", "").trim();
        List<String> pics = new ArrayList<>();
        for (Object p : StartArea.list(req.param("save_pic_list", "[]"))) {
            if (p instanceof Map && !Store.str((Map<String, Object>) p, "file_url").isEmpty()) {
                pics.add(Store.str((Map<String, Object>) p, "file_url"));
            }
        }
        Object share = null;
        String shareText = req.param("share_entity", "");
        if (!shareText.isEmpty()) {
            try {
                share = Store.plain(Reply.GSON.fromJson(shareText, Object.class));
            } catch (RuntimeException e) {
                return Reply.fail("分享内容无法读取");
            }
        }
        if (content.isEmpty() && pics.isEmpty() && !(share instanceof Map)) {
            return Reply.fail("请输入内容");
        }
        Map<String, Object> post = Store.insert(CIRCLES, Store.row("doctor_id", Store.num(doctor, "id"),
                "content", content, "share_entity", share instanceof Map ? share : null, "pics", pics,
                "likes", new ArrayList<Long>(), "replies", new ArrayList<Map<String, Object>>(),
                "create_datetime", Store.serverNow()));
        return Reply.ok("发表成功", Store.row("social_circles_id", Store.str(post, "id")));
    }

    /** Likes (type 1) or takes back a like (type 2) of a post. */
    @SuppressWarnings("unchecked")
    private Reply circleLike(Request req, Map<String, Object> doctor) {
        Map<String, Object> post = seenPost(req, doctor);
        if (post == null) {
            return Reply.fail("该动态已删除");
        }
        List<Object> likes = (List<Object>) post.get("likes");
        boolean liked = likes.removeIf(id -> Store.same(id, doctor.get("id")));
        String type = req.param("type", "");
        if ("1".equals(type)) {
            if (liked) {
                likes.add(Store.num(doctor, "id"));
                return Reply.fail("您已经赞过了");
            }
            likes.add(Store.num(doctor, "id"));
            notifyAuthor(post, doctor, 1, "赞了你");
        } else if (!"2".equals(type)) {
            if (liked) {
                likes.add(Store.num(doctor, "id"));
            }
            return Reply.fail("操作类型不正确");
        }
        return Reply.ok(null);
    }

    /** Replies to a post, or to another doctor's reply on it (to_doctor_id). */
    @SuppressWarnings("unchecked")
    private Reply circleReply(Request req, Map<String, Object> doctor) {
        Map<String, Object> post = seenPost(req, doctor);
        if (post == null) {
            return Reply.fail("该动态已删除");
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("请输入内容");
        }
        Map<String, Object> to = doctorIn(req, "to_doctor_id");
        List<Map<String, Object>> replies = (List<Map<String, Object>>) post.get("replies");
        long replyId = 1;
        for (Map<String, Object> r : replies) {
            replyId = Math.max(replyId, Store.num(r, "reply_id") + 1);
        }
        replies.add(Store.row("reply_id", replyId, "from_doctor_id", Store.num(doctor, "id"),
                "to_doctor_id", to == null ? 0L : Store.num(to, "id"), "content", content));
        notifyAuthor(post, doctor, 2, content);
        return Reply.ok("评论成功", null);
    }

    /** The author deletes a post. */
    private Reply circleDelete(Request req, Map<String, Object> doctor) {
        Map<String, Object> post = Store.byId(CIRCLES, req.param("social_circles_id", ""));
        if (post == null) {
            return Reply.fail("该动态已删除");
        }
        if (!Store.same(post.get("doctor_id"), doctor.get("id"))) {
            return Reply.fail("只能删除自己的动态");
        }
        Store.remove(CIRCLES, post.get("id"));
        return Reply.ok("删除成功", null);
    }

    /** The author of a reply deletes it. */
    @SuppressWarnings("unchecked")
    private Reply circleDeleteReply(Request req, Map<String, Object> doctor) {
        Map<String, Object> post = seenPost(req, doctor);
        if (post == null) {
            return Reply.fail("该动态已删除");
        }
        List<Map<String, Object>> replies = (List<Map<String, Object>>) post.get("replies");
        for (Map<String, Object> r : replies) {
            if (Store.same(r.get("reply_id"), req.param("reply_id", ""))) {
                if (!Store.same(r.get("from_doctor_id"), doctor.get("id"))) {
                    return Reply.fail("您没有权限删除别人的评论");
                }
                replies.remove(r);
                return Reply.ok("删除成功", null);
            }
        }
        return Reply.fail("评论不存在");
    }

    // ---------------------------------------------------------------- case discussions

    /**
     * A case discussion about the doctor's patients (patient_id_list): title (at most 16
     * characters), text, who may read it (read_auth 1 everyone, 2 friends) and the uploaded
     * pictures.
     */
    @SuppressWarnings("unchecked")
    private Reply caseSubmit(Request req, Map<String, Object> doctor) {
        String title = req.param("title", "").trim();
        String content = req.param("content", "").trim();
        if (title.isEmpty() || title.length() > 16) {
            return Reply.fail("标题不能为空且不能超过16个字");
        }
        if (content.isEmpty()) {
            return Reply.fail("请输入正文");
        }
        String readAuth = req.param("read_auth", "1");
        if (!"1".equals(readAuth) && !"2".equals(readAuth)) {
            return Reply.fail("可见范围不正确");
        }
        List<String> patients = split(req.param("patient_id_list", ""));
        for (String id : patients) {
            Map<String, Object> p = Store.byId("patients", id);
            if (p == null || !Store.same(p.get("doctor_id"), doctor.get("id"))) {
                return Reply.fail("患者不存在");
            }
        }
        List<String> pics = new ArrayList<>();
        for (Object p : StartArea.list(req.param("save_pic_list", "[]"))) {
            if (p instanceof Map && !Store.str((Map<String, Object>) p, "file_url").isEmpty()) {
                pics.add(Store.str((Map<String, Object>) p, "file_url"));
            }
        }
        Map<String, Object> c = Store.insert(CASES, Store.row("doctor_id", Store.num(doctor, "id"), "title", title,
                "content", content, "read_auth", readAuth, "patient_id_list", patients, "pics", pics,
                "create_datetime", Store.serverNow()));
        return Reply.ok("发布成功", Store.row("case_id", Store.str(c, "id")));
    }

    /** Whether the doctor may read the case: the author, anyone (read_auth 1) or the author's friends (2). */
    static boolean readable(Map<String, Object> c, Map<String, Object> doctor) {
        return Store.same(c.get("doctor_id"), doctor.get("id")) || "1".equals(Store.str(c, "read_auth"))
                || ConsultArea.friends(c.get("doctor_id"), doctor.get("id"));
    }

    /** The cases the doctor may read, newest first, ten after last_id (0 the first): {case_list, has_more}. */
    private Reply caseList(Request req, Map<String, Object> doctor) {
        List<Map<String, Object>> seen = new ArrayList<>();
        for (Map<String, Object> c : Store.table(CASES)) {
            if (readable(c, doctor)) {
                seen.add(c);
            }
        }
        List<Map<String, Object>> rows = AccountArea.page(seen, req.num("last_id", 0), PAGE + 1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : rows.subList(0, Math.min(PAGE, rows.size()))) {
            out.add(Store.row("case_id", Store.str(c, "id"), "title", Store.str(c, "title"),
                    "doctor_name", Store.str(Store.byId(Doctors.TABLE, c.get("doctor_id")), "name"),
                    "create_datetime", Store.str(c, "create_datetime"),
                    "reply_count", Store.where("doctor_case_replies", "case_id", c.get("id")).size()));
        }
        return Reply.ok(Store.row("case_list", out, "has_more", rows.size() > PAGE));
    }

    /** One case (case_id) with its patients and replies: {detail, reply_list}. */
    @SuppressWarnings("unchecked")
    private Reply caseDetail(Request req, Map<String, Object> doctor) {
        Map<String, Object> c = Store.byId(CASES, String.valueOf(req.plain("case_id")).trim());
        if (c == null || !readable(c, doctor)) {
            return Reply.fail("病例不存在");
        }
        List<Map<String, Object>> patients = new ArrayList<>();
        for (Object id : (List<Object>) c.get("patient_id_list")) {
            patients.add(Store.row("patient_id", Store.text(id), "name", Store.str(Store.byId("patients", id), "name")));
        }
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> r : Store.where("doctor_case_replies", "case_id", c.get("id"))) {
            replies.add(Store.row("id", Store.str(r, "id"), "doctor_name", Store.str(r, "doctor_name"),
                    "content", Store.str(r, "content"), "createtime", Store.str(r, "createtime")));
        }
        Map<String, Object> detail = Store.row("case_id", Store.str(c, "id"), "title", Store.str(c, "title"),
                "content", Store.str(c, "content"), "create_datetime", Store.str(c, "create_datetime"),
                "doctor_name", Store.str(Store.byId(Doctors.TABLE, c.get("doctor_id")), "name"),
                "pics", c.get("pics"), "patient_list", patients);
        return Reply.ok(Store.row("detail", detail, "reply_list", replies));
    }

    // ---------------------------------------------------------------- patients' consultations

    /** The doctor's consultation consult_id, or null. */
    private static Map<String, Object> consultationOf(Request req, Map<String, Object> doctor) {
        Map<String, Object> c = Store.byId(CONSULTATIONS, req.param("consult_id", ""));
        return c != null && Store.same(c.get("doctor_id"), doctor.get("id")) ? c : null;
    }

    /**
     * A consultation: the patient (user_id, user_name, user_head_path) and its rows, oldest first:
     * the question (type 1: content, voice, imageList), the doctor's replies (type 2) and the
     * patient's gifts (entity_type 2, giveGiftDetail).
     */
    @SuppressWarnings("unchecked")
    private Reply consultDetail(Request req, Map<String, Object> doctor) {
        Map<String, Object> c = consultationOf(req, doctor);
        if (c == null) {
            return Reply.fail("咨询不存在");
        }
        Map<String, Object> patient = Store.byId("patients", c.get("patient_id"));
        List<Map<String, Object>> images = new ArrayList<>();
        if (c.get("images") instanceof List) {
            for (Object pic : (List<Object>) c.get("images")) {
                images.add(Store.row("pic", String.valueOf(pic)));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(Store.row("entity_type", 1, "consultDetail", Store.row("type", 1, "content", Store.str(c, "content"),
                "voice", Store.str(c, "voice"), "createdate", Store.serverTime(Store.str(c, "createtime")), "imageList", images)));
        List<Map<String, Object>> later = new ArrayList<>();
        for (Map<String, Object> r : Store.where(CONSULT_REPLIES, "consultation_id", c.get("id"))) {
            later.add(Store.row("time", Store.str(r, "createtime"), "entity_type", 1, "consultDetail",
                    Store.row("type", 2, "content", Store.str(r, "content"), "voice", "",
                            "createdate", Store.serverTime(Store.str(r, "createtime")), "imageList", new ArrayList<>())));
        }
        for (Map<String, Object> g : Store.where("consultation_gifts", "consultation_id", c.get("id"))) {
            later.add(Store.row("time", Store.str(g, "give_time"), "entity_type", 2, "giveGiftDetail",
                    Store.row("give_time", Store.serverTime(Store.str(g, "give_time")), "give_content", Store.str(g, "give_content"),
                            "gift_name", Store.str(g, "gift_name"), "price", Store.str(g, "price"),
                            "gift_img", Store.str(g, "gift_img"))));
        }
        later.sort((x, y) -> Store.serverTime(Store.str(x, "time")).compareTo(Store.serverTime(Store.str(y, "time"))));
        for (Map<String, Object> row : later) {
            row.remove("time");
            rows.add(row);
        }
        return Reply.ok(Store.row("user_id", Store.str(c, "patient_id"), "user_name", Store.str(patient, "name"),
                "user_head_path", Store.str(patient, "headimg"), "consultlist", rows));
    }

    /**
     * The doctor replies to a consultation (type 3 typed, 1 a smart reply, 2 a common reply, with
     * its type_id); the consultation counts as answered.
     */
    private Reply consultReply(Request req, Map<String, Object> doctor) {
        Map<String, Object> c = consultationOf(req, doctor);
        if (c == null || !Store.same(c.get("patient_id"), req.param("patient_id", ""))) {
            return Reply.fail("咨询不存在");
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("请输入回复内容");
        }
        Reply visit = ConsultArea.visitOnReply(req, doctor, c);
        if (visit != null) {
            return visit;
        }
        Store.insert(CONSULT_REPLIES, Store.row("consultation_id", Store.num(c, "id"), "doctor_id", Store.num(doctor, "id"),
                "content", content, "type", req.param("type", "3"), "type_id", req.param("type_id", ""),
                "createtime", Store.now()));
        c.put("reply_status", "1");
        return Reply.ok("回复成功", null);
    }

    /**
     * The smart replies for a question: the robot_answers whose keywords (comma between them)
     * occur in it, best match first: {robot_answer: [{id, title, content}]}.
     */
    private Reply robotAnswer(Request req, Map<String, Object> doctor) {
        String question = req.param("question", "");
        List<Object[]> scored = new ArrayList<>();
        for (Map<String, Object> a : Store.table(ROBOT)) {
            int hits = 0;
            for (String word : split(Store.str(a, "keywords"))) {
                if (question.contains(word)) {
                    hits++;
                }
            }
            if (hits > 0) {
                scored.add(new Object[] {hits, a});
            }
        }
        scored.sort((x, y) -> Integer.compare((Integer) y[0], (Integer) x[0]));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] s : scored) {
            @SuppressWarnings("unchecked")
            Map<String, Object> a = (Map<String, Object>) s[1];
            out.add(Store.row("id", Store.num(a, "id"), "title", Store.str(a, "title"), "content", Store.str(a, "content")));
        }
        return Reply.ok(Store.row("robot_answer", out));
    }

    /** The consultation patient's medicines that are still taken (no end date, or one not yet past). */
    private static List<Map<String, Object>> currentOf(Object patientId) {
        String now = Store.serverNow();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : Store.where("patient_medicines", "patient_id", patientId)) {
            String end = Store.serverTime(Store.str(m, "enddate"));
            if (end.isEmpty() || end.compareTo(now) >= 0) {
                out.add(m);
            }
        }
        return out;
    }

    /** The prescription (MedicineArea's "prescriptions") made in this consultation, or null. */
    private static Map<String, Object> prescriptionOf(Map<String, Object> c) {
        Map<String, Object> last = null;
        for (Map<String, Object> p : Store.where(MedicineArea.PRESCRIPTIONS, "consult_id", Store.str(c, "id"))) {
            last = p;
        }
        return last;
    }

    /**
     * What the consultation's patient takes: status 0 nothing registered, 1 the current medicines
     * (usermedicinelist), 2 the advice already made in this consultation (userprescription).
     */
    private Reply currentMedicines(Request req, Map<String, Object> doctor) {
        Map<String, Object> c = consultationOf(req, doctor);
        if (c == null || !Store.same(c.get("patient_id"), req.param("patient_id", ""))) {
            return Reply.fail("咨询不存在");
        }
        Map<String, Object> p = prescriptionOf(c);
        if (p != null) {
            return Reply.ok(Store.row("status", "2", "userprescription", MedicineArea.prescriptionView(p)));
        }
        List<Map<String, Object>> current = new ArrayList<>();
        for (Map<String, Object> m : currentOf(c.get("patient_id"))) {
            current.add(MedicineArea.takenView(m));
        }
        return Reply.ok(Store.row("status", current.isEmpty() ? "0" : "1", "usermedicinelist", current));
    }

    /** Advises the patient to go on with the current medicines: a prescription of them in this consultation. */
    private Reply createPrescription(Request req, Map<String, Object> doctor) {
        Map<String, Object> c = consultationOf(req, doctor);
        if (c == null || !Store.same(c.get("patient_id"), req.param("patient_id", ""))) {
            return Reply.fail("咨询不存在");
        }
        if (prescriptionOf(c) != null) {
            return Reply.fail("已推荐用药建议");
        }
        List<Map<String, Object>> medicines = new ArrayList<>();
        for (Map<String, Object> m : currentOf(c.get("patient_id"))) {
            medicines.add(Store.row("id", "", "medicine_id", Store.str(m, "medicine_id"),
                    "medicine_name", Store.str(m, "medicine_name"), "common_name", Store.str(m, "common_name"),
                    "specifications_name", Store.str(m, "specificationsname"), "userate_name", Store.str(m, "useratename"),
                    "userateonce_name", Store.str(m, "userateoncename"), "takewayname", Store.str(m, "takewayname"),
                    "amount", "1"));
        }
        if (medicines.isEmpty()) {
            return Reply.fail("患者未登记用药清单");
        }
        Map<String, Object> p = Store.insert(MedicineArea.PRESCRIPTIONS, Store.row("doctor_id", doctor.get("id"),
                "patient_id", c.get("patient_id"), "consult_id", Store.str(c, "id"), "remark", "继续用药",
                "createtime", Store.serverNow(), "medicines", medicines));
        return Reply.ok(Store.row("userprescription", MedicineArea.prescriptionView(p)));
    }
}
