/*
 * Drives the referral screens under Robolectric and checks both what they show and what the
 * server's Store holds afterwards. Each test signs a doctor in and seeds patients, doctors and
 * referrals through the helper classes. It then walks the screens by taking the Intent one
 * activity started and starting the next activity from it, so the data passes along the same path
 * a user's taps would send it. Server replies are handled on the main looper, so the tests wait
 * with MainLooper.runUntil or waitForRows instead of asserting straight after a click. Some reads
 * and writes of live Store rows are made under Store.lock().
 */
package com.valtenex.rmdconsultant.activity;

import static com.valtenex.rmdconsultant.Referrals.answer;
import static com.valtenex.rmdconsultant.Referrals.click;
import static com.valtenex.rmdconsultant.Referrals.intent;
import static com.valtenex.rmdconsultant.Referrals.pickDoctor;
import static com.valtenex.rmdconsultant.Referrals.request;
import static com.valtenex.rmdconsultant.Referrals.row;
import static com.valtenex.rmdconsultant.Referrals.sent;
import static com.valtenex.rmdconsultant.Referrals.start;
import static com.valtenex.rmdconsultant.Referrals.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Medicines;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.DoctorBean;
import com.valtenex.rmdconsultant.bean.PatientBean;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.PatientArea;
import standin.server.StandInServer;
import standin.server.Store;

/** Referrals: sending one from the referral menu, dealing with one received, the sent list, the settings. */
@RunWith(RobolectricTestRunner.class)
public class ReferralActivityTest {

    /**
     * Runs once for the class, so every test shares one running server and its Store; tests that
     * look doctors up by name add a System.nanoTime suffix so rows made by another test cannot
     * match.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The Intent a row of the referral tab sends, from the screen the home menu opens. */
    static Intent fromReferralMenu(int rowId) {
        // A fresh menu is built on each call, so the Intent returned is the only one it started;
        // getNextStartedActivity also removes it from the shadow's queue.
        ReferralActivity referral = start(ReferralActivity.class, intent(ReferralActivity.class));
        click(referral.findViewById(rowId));
        return shadowOf(referral).getNextStartedActivity();
    }

    @Test
    public void aReferralGoesFromTheMenuThroughThePatientAndTheDoctorToTheServer() {
        // The patient is added to the signed-in doctor, and the receiving doctor gets a unique
        // name so pickDoctor cannot pick a doctor made by another test.
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "转诊患者", "location", "北京市");
        String name = "接诊医生" + System.nanoTime();
        // With referral_auth 2 a referral from a non-friend goes through; the rules test below
        // shows 3 refuses everyone and 1 refuses non-friends.
        Map<String, Object> to = ChatFriends.doctor(name, "referral_auth", 2);

        // Only the target of the menu row is checked here; the picker's output is built by hand
        // below rather than by driving the picker.
        assertEquals(SelectPatientActivity.class.getName(),
                fromReferralMenu(R.id.rll_send_zhen).getComponent().getClassName());

        // The patient picker hands on the chosen patient as its list holds it.
        Gson gson = new Gson();
        PatientBean.DataBean.PatientListBean chosen;
        synchronized (Store.lock()) {
            // PatientArea.view gives the server's map form of the patient, and a Gson round trip
            // turns it into the bean that goes in the "patient" extra; the conversion runs under
            // Store.lock() like the other reads of live rows.
            chosen = gson.fromJson(gson.toJson(PatientArea.view(patient)), PatientBean.DataBean.PatientListBean.class);
        }
        SelectDoctorActivity doctors = start(SelectDoctorActivity.class,
                intent(SelectDoctorActivity.class).putExtra("patient", chosen));
        // pickDoctor chooses the row showing this name and returns the Intent the picker starts,
        // which carries patient and doctor on to the send form.
        Intent send = pickDoctor(doctors, doctors.mRecyclerView, name);

        SendZhuanActivity form = start(SendZhuanActivity.class, send);
        assertEquals("姓名：" + name, form.textviewNameYishengZhuan.getText().toString());
        // Ticking the first reason is what the stored referral later records as options "[1]".
        click(form.findViewById(R.id.img_reason_first));
        ((EditText) form.findViewById(R.id.edit_reason)).setText("需要上级医院进一步检查");
        click(form.findViewById(R.id.btn_send_zhuan));
        // The send is answered asynchronously, so the test waits until a referral for this patient
        // is stored before reading it.
        MainLooper.runUntil(() -> !sent("referrals", patient).isEmpty());
        Map<String, Object> row = sent("referrals", patient).get(0);
        assertEquals(Store.str(to, "id"), Medicines.str(row, "to_doctor_id"));
        assertEquals("需要上级医院进一步检查", Medicines.str(row, "description"));
        assertEquals("[1]", Medicines.str(row, "options"));
        // Sending also marks the patient: referral_status becomes "2", the same value that makes
        // the patient picker in SelectPatientActivityTest refuse a patient.
        assertEquals("2", Medicines.str(patient, "referral_status"));

        // Not friends yet: the screen offers to add the doctor; declining opens the sent referrals.
        answer(R.id.no);
        assertEquals(ListZhuanActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReceivingDoctorAgreesAndTakesThePatientOver() {
        Map<String, Object> from = ChatFriends.doctor("转诊来源医生");
        Map<String, Object> patient = Patients.add(from, "被转诊患者");
        Map<String, Object> me = Patients.signIn();
        // Status "1" is the waiting state; the sender is the other doctor and the receiver is the
        // signed-in one.
        Map<String, Object> referral = request("referrals", from, me, patient, "1");
        synchronized (Store.lock()) {
            // create_date is set under the lock after the referral is created, so the row's shown
            // time can be checked against a known value.
            referral.put("create_date", "2017-06-15 10:00:00");
        }

        // The referral menu counts the referrals waiting for this doctor.
        ReferralActivity menu = start(ReferralActivity.class, intent(ReferralActivity.class));
        TextView waiting = (TextView) menu.findViewById(R.id.textview_weichuli);
        // The count is filled in only after the menu's request returns, so the text is awaited
        // rather than read at once.
        MainLooper.runUntil(() -> "未处理1".equals(waiting.getText().toString()));

        click(menu.findViewById(R.id.rll_deal_zhen));
        // The deal screen starts from the menu's own Intent, so it gets whatever extras the menu
        // passes.
        DealZhuanActivity deal = start(DealZhuanActivity.class, shadowOf(menu).getNextStartedActivity());
        RecyclerView list = (RecyclerView) deal.findViewById(R.id.recyclerview_process);
        waitForRows(list, 1);
        TextView who = (TextView) row(list, 0).findViewById(R.id.textview_name_huan_zhuan);
        assertEquals("患者：被转诊患者", who.getText().toString());
        // The row shows the stored create_date without its seconds.
        assertEquals("2017-06-15 10:00", ((TextView) row(list, 0).findViewById(R.id.tv_time_list_zhuan)).getText().toString());
        click(row(list, 0).findViewById(R.id.btn_agreed_deal_list_zhuan));
        answer(R.id.no); // agree, without the green channel
        // Agreeing sets the referral's status to "2" and moves the patient's doctor_id to the
        // receiving doctor; the row then leaves the pending list.
        MainLooper.runUntil(() -> "2".equals(Medicines.str(referral, "status")));
        assertEquals(Store.str(me, "id"), Medicines.str(patient, "doctor_id"));
        waitForRows(list, 0);
    }

    @Test
    public void theSenderCancelsAWaitingReferralAndItMovesToTheFailedTab() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "取消转诊患者");
        // A waiting referral (status "1") from the signed-in doctor lists in the doing tab of the
        // sent list.
        Map<String, Object> referral = request("referrals", me, ChatFriends.doctor("待接诊医生"), patient, "1");

        ListZhuanActivity sentList = start(ListZhuanActivity.class, fromReferralMenu(R.id.rll_list_zhen));
        RecyclerView doing = (RecyclerView) sentList.findViewById(R.id.recyclerview_doing);
        waitForRows(doing, 1);
        // The list looks up its first row for a hint 200 ms after loading, before anyone could tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Earlier toasts are cleared so that only a toast shown by the cancel can satisfy the wait
        // below.
        ShadowToast.reset();
        click(row(doing, 0).findViewById(R.id.btn_cancel_zhuan));
        answer(R.id.yes);
        // Cancelling sets status "5"; both the server change and the success toast are awaited
        // before the row is expected to vanish.
        MainLooper.runUntil(() -> "5".equals(Medicines.str(referral, "status")));
        MainLooper.runUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        waitForRows(doing, 0);

        click(sentList.findViewById(R.id.btn_failed));
        RecyclerView failed = (RecyclerView) sentList.findViewById(R.id.recyclerview_failed);
        waitForRows(failed, 1);
        TextView status = (TextView) row(failed, 0).findViewById(R.id.tv_status_list);
        assertEquals("取消转诊", status.getText().toString());
        // The cancelled referral is still the single stored one, kept rather than copied or
        // deleted.
        assertTrue(sent("referrals", patient).size() == 1);
    }

    @Test
    public void aRefusedReferralIsSentAgainToAnotherDoctorAndThenCannotBeSentAgain() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "重新转诊患者");
        String name = "再次接诊医生" + System.nanoTime();
        Map<String, Object> to = ChatFriends.doctor(name, "referral_auth", 2);
        // Status "3", a refused referral, lists in the failed tab, where the same button id
        // carries a resend label instead of cancel.
        request("referrals", me, ChatFriends.doctor("拒绝转诊医生"), patient, "3");

        ListZhuanActivity sentList = start(ListZhuanActivity.class, fromReferralMenu(R.id.rll_list_zhen));
        click(sentList.findViewById(R.id.btn_failed));
        RecyclerView failed = (RecyclerView) sentList.findViewById(R.id.recyclerview_failed);
        waitForRows(failed, 1);
        TextView again = (TextView) row(failed, 0).findViewById(R.id.btn_cancel_zhuan);
        assertEquals("重新转诊", again.getText().toString());
        click(again);
        // Resending goes straight to the doctor picker; the patient comes from the row, so the
        // patient picker is skipped.
        SelectDoctorActivity doctors = start(SelectDoctorActivity.class, shadowOf(sentList).getNextStartedActivity());
        SendZhuanActivity form = start(SendZhuanActivity.class, pickDoctor(doctors, doctors.mRecyclerView, name));
        click(form.findViewById(R.id.img_reason_first));
        click(form.findViewById(R.id.btn_send_zhuan));
        // The test relies on sent listing referrals in creation order: index 1 is the new one.
        MainLooper.runUntil(() -> sent("referrals", patient).size() == 2);
        assertEquals(Store.str(to, "id"), Medicines.str(sent("referrals", patient).get(1), "to_doctor_id"));

        // While the new one waits, the refused one offers no second try.
        ListZhuanActivity later = start(ListZhuanActivity.class, intent(ListZhuanActivity.class));
        click(later.findViewById(R.id.btn_failed));
        RecyclerView failedLater = (RecyclerView) later.findViewById(R.id.recyclerview_failed);
        waitForRows(failedLater, 1);
        // GONE, not merely disabled: while the patient's newer referral waits, the refused row
        // hides its button.
        assertEquals(View.GONE, row(failedLater, 0).findViewById(R.id.btn_cancel_zhuan).getVisibility());
    }

    @Test
    public void aReferralCarriesThePicturePickedForIt() throws Exception {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "带图转诊患者");
        File picture = File.createTempFile("report", ".jpg");
        // Three bytes are enough for the picked file, since only the upload link that comes back
        // is checked.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        // Reading external storage is granted before the picture steps start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        SendZhuanActivity form = sendForm(patient, ChatFriends.doctor("看图医生", "referral_auth", 2), 1);
        click(form.findViewById(R.id.image_carema));
        // The camera button opens a dialog, and its select-photo entry starts LocalImageActivity.
        click(form.dialog.findViewById(R.id.tv_select_photo));
        Intent local = shadowOf(form).getNextStartedActivity();
        assertEquals(LocalImageActivity.class.getName(), local.getComponent().getClassName());
        // The result is delivered as that screen would return it: send_image_uris holds the file
        // path.
        shadowOf(form).receiveResult(local, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("send_image_uris", new ArrayList<>(Arrays.asList(picture.getPath()))));
        click(form.findViewById(R.id.btn_send_zhuan));
        MainLooper.runUntil(() -> !sent("referrals", patient).isEmpty());
        List<?> pics = (List<?>) sent("referrals", patient).get(0).get("pics");
        assertEquals(1, pics.size());
        // Each stored pic's file_url points at the server's picture address, so only that part of
        // it is checked.
        assertTrue(((Map<?, ?>) pics.get(0)).get("file_url").toString().contains("picture?id="));
    }

    @Test
    public void theDoctorsToPickAreThoseOfTheCityPicked() {
        Patients.signIn();
        String name = "上海医生" + System.nanoTime();
        // No other test in this class makes a doctor with this district code, so after the city is
        // picked exactly one row is awaited.
        ChatFriends.doctor(name, "district_code", "310100");
        SelectDoctorActivity doctors = start(SelectDoctorActivity.class, intent(SelectDoctorActivity.class));
        click(doctors.findViewById(R.id.rll_city));
        // The city list is the content of the latest popup window; it is laid out before
        // searching, and the names load asynchronously, so the test waits for the entry to appear.
        View cities = Medicines.laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(cities), "上海市") != null);
        click(Medicines.text(cities, "上海市"));
        waitForRows(doctors.mRecyclerView, 1);
        assertEquals("上海市", ((TextView) doctors.findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals("姓名：" + name, ((TextView) row(doctors.mRecyclerView, 0)
                .findViewById(R.id.textview_name_yisheng_zhuan)).getText().toString());
    }

    @Test
    public void aRefreshAfterAHospitalThenACityIsPickedKeepsThatCitysDoctors() {
        Patients.signIn();
        String name = "北京医生" + System.nanoTime();
        // The doctor is in city 110100 and place 2; the hospital picked below empties the list, so
        // it is a different place.
        ChatFriends.doctor(name, "district_code", "110100", "place_id", "2");
        SelectDoctorActivity doctors = start(SelectDoctorActivity.class, intent(SelectDoctorActivity.class));
        // Opening the search and typing the unique name limits matches to this test's doctors.
        click(doctors.findViewById(R.id.et_search1));
        ((EditText) doctors.findViewById(R.id.et_search2)).setText(name);

        click(doctors.findViewById(R.id.rll_hospital));
        View hospitals = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(hospitals), "华东医院") != null);
        // The tap goes to the text's parent, the row view that takes clicks.
        click((View) Medicines.text(hospitals, "华东医院").getParent());
        waitForRows(doctors.mRecyclerView, 0);
        click(doctors.findViewById(R.id.rll_city));
        View cities = Medicines.laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        MainLooper.runUntil(() -> Medicines.text(Medicines.laidOut(cities), "北京市") != null);
        click(Medicines.text(cities, "北京市"));
        // Picking the city after the hospital brings the doctor back.
        waitForRows(doctors.mRecyclerView, 1);

        ChatFriends.doctor(name + "乙", "district_code", "110100", "place_id", "2");
        // A second matching doctor is added, then refresh reloads the list; the wait is for the
        // count to move off 1, and a count of 0 would mean the refresh went back to the hospital
        // choice.
        doctors.mRecyclerView.refresh();
        MainLooper.runUntil(() -> doctors.mRecyclerView.getAdapter().getItemCount() != 1);
        assertEquals(2, doctors.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theDoctorStopsTakingReferralsInTheSettingsOfTheMenu() {
        Map<String, Object> me = Patients.signIn();
        ZhuanZhengActivity settings = start(ZhuanZhengActivity.class, fromReferralMenu(R.id.rll_setting_zhen));
        assertTrue(settings.findViewById(R.id.image_mid).isSelected()); // friends only, as signed in
        ShadowToast.reset();
        // Picking item3 stores referral_auth "3", the value that makes a doctor refuse every
        // referral in the rules test, and moves the selection to image_down.
        click(settings.findViewById(R.id.item3));
        MainLooper.runUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", Medicines.str(me, "referral_auth"));
        assertTrue(settings.findViewById(R.id.image_down).isSelected());
    }

    /** The send form as the doctor picker opens it for a doctor of the search results. */
    static SendZhuanActivity sendForm(Map<String, Object> patient, Map<String, Object> doctor, int isFriend) {
        // Builds the picker's extras by hand: the patient bean from the server view and a doctor
        // bean carrying the given is_friend flag, so a caller sets friendship without a search.
        Gson gson = new Gson();
        Intent intent = intent(SendZhuanActivity.class);
        synchronized (Store.lock()) {
            intent.putExtra("patient", gson.fromJson(gson.toJson(PatientArea.view(patient)), PatientBean.DataBean.PatientListBean.class));
            intent.putExtra("doctor", gson.fromJson(gson.toJson(Store.row("id", Store.str(doctor, "id"), "name",
                    Store.str(doctor, "name"), "sex", 1, "is_friend", isFriend)), DoctorBean.DataBean.DoctorListBean.class));
        }
        SendZhuanActivity form = start(SendZhuanActivity.class, intent);
        // The first reason is ticked here, so every caller sends with the same reason.
        click(form.findViewById(R.id.img_reason_first));
        return form;
    }

    @Test
    public void aDoctorTakesReferralsFromAnyoneFromFriendsOnlyOrFromNobody() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> patient = Patients.add(me, "规则患者");
        // referral_auth 3 refuses all senders and 1 refuses non-friends; each refusal comes back
        // as a toast and nothing is stored.
        Map<String, Object> nobody = ChatFriends.doctor("不接受转诊医生", "referral_auth", 3);
        Map<String, Object> friendsOnly = ChatFriends.doctor("只接受好友医生", "referral_auth", 1);

        ShadowToast.reset();
        click(sendForm(patient, nobody, 0).findViewById(R.id.btn_send_zhuan));
        MainLooper.runUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("该医生不接受转诊申请", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        click(sendForm(patient, friendsOnly, 0).findViewById(R.id.btn_send_zhuan));
        MainLooper.runUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("该医生只接受好友的转诊申请", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("referrals", patient).isEmpty());

        // A friend is sent the referral, and no friend request is offered: the sent list opens.
        ChatFriends.befriend(me, friendsOnly);
        SendZhuanActivity form = sendForm(patient, friendsOnly, 1);
        click(form.findViewById(R.id.btn_send_zhuan));
        // peek is used in the wait so the started Intent is left for getNextStartedActivity to
        // take below.
        MainLooper.runUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(ListZhuanActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, sent("referrals", patient).size());

        // While it waits, the patient cannot be referred again.
        ShadowToast.reset();
        // The refusal comes from the patient's waiting referral, so the stored count stays at one.
        click(sendForm(patient, friendsOnly, 1).findViewById(R.id.btn_send_zhuan));
        MainLooper.runUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("该患者正在转诊中", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sent("referrals", patient).size());
    }

    @Test
    public void theSentListShowsTenAndTheNextPageWhenScrolledToTheEnd() {
        Map<String, Object> me = Patients.signIn();
        Map<String, Object> to = ChatFriends.doctor("翻页接诊医生");
        // Twelve referrals, two more than the ten the first page shows, so a second page must be
        // fetched.
        for (int i = 0; i < 12; i++) {
            request("referrals", me, to, Patients.add(me, "翻页患者" + i), "1");
        }
        ListZhuanActivity sentList = start(ListZhuanActivity.class, fromReferralMenu(R.id.rll_list_zhen));
        RecyclerView doing = (RecyclerView) sentList.findViewById(R.id.recyclerview_doing);
        waitForRows(doing, 10);
        // Newest first: the last patient added heads the list.
        assertEquals("患者：翻页患者11", ((TextView) row(doing, 0).findViewById(R.id.textview_name_huan_zhuan)).getText().toString());
        // Scrolling past the end and reporting an idle scroll state triggers the next page load,
        // after which all twelve rows are shown.
        Medicines.laidOut(doing).scrollToPosition(doing.getAdapter().getItemCount());
        Medicines.laidOut(doing).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitForRows(doing, 12);
    }
}
