/*
 * Tests the guide screen against the server's doctor_activities banners: a countdown label that
 * ends on HomeActivity, an immediate skip, a banner tap into BannerWebActivity, and that page's
 * share dialog. open builds the guide, and banners waits for the banner pager to fill. bannerPage
 * follows the first banner into its web page, and shareTargets opens the share grid. The countdown
 * test empties the banner table under Store.lock and puts the rows back in finally, because the
 * other tests read the same table and index its first row.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.base.view.ShareDialog;
import com.valtenex.rmdconsultant.bean.MyBannerModel;
import com.valtenex.rmdconsultant.bean.ShareEntityBean;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** The guide: a skip countdown from 5 over the server's banners, then the home screen; a banner opens its page. */
@RunWith(RobolectricTestRunner.class)
public class GuideAcitiviyTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The guide as the splash opens it for a logged-in doctor. */
    private static GuideAcitiviy open() {
        // Built through setup, so the guide is created, started and resumed before the test
        // touches it.
        return Robolectric.buildActivity(GuideAcitiviy.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideAcitiviy.class)).setup().get();
    }

    private static String label(GuideAcitiviy activity) {
        // R.id.tv_time is both the countdown label and the skip button.
        return ((TextView) activity.findViewById(R.id.tv_time)).getText().toString();
    }

    /** Without banners to turn, the label counts down from 5 and the guide then opens the home screen. */
    @Test
    public void theCountdownEndsOnTheHomeScreen() {
        // The table's list is cleared in place, so its rows are copied first so that finally can
        // restore them even if an assertion fails.
        List<Map<String, Object>> banners = Store.table("doctor_activities");
        List<Map<String, Object>> kept;
        synchronized (Store.lock()) {
            kept = new ArrayList<>(banners);
            banners.clear();
        }
        try {
            GuideAcitiviy activity = open();
            // Running the queued main-looper tasks without advancing the clock shows the first
            // label, 5.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("跳过广告 5", label(activity));
            // Two seconds of clock time take the label from 5 to 3, one step per second, and no
            // screen has started yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("跳过广告 3", label(activity));
            assertNull(shadowOf(activity).peekNextStartedActivity());

            // The remaining countdown is run off by looping until the home screen's start is
            // queued; the guide then finishes itself.
            MainLooper.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(HomeActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        } finally {
            synchronized (Store.lock()) {
                banners.addAll(kept);
            }
        }
    }

    @Test
    public void theSkipLabelLeavesAtOnce() {
        GuideAcitiviy activity = open();
        // Tapping the label starts home at once, without waiting for the countdown.
        activity.findViewById(R.id.tv_time).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Ten more seconds let any pending countdown run out; the assertion checks that home is
        // not started a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The banner pager, once the server's banners are in it. */
    private static ViewPager banners(GuideAcitiviy activity) {
        // The banner view holds its ViewPager as child 0, so the pager is reached from there
        // rather than by an id.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_guide)).getChildAt(0);
        // Banners come from the server, so the looper runs until the pager has an adapter and at
        // least one page view.
        MainLooper.runUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        return pager;
    }

    @Test
    public void aBannerOpensItsPageAndBackGoesHome() {
        GuideAcitiviy activity = open();
        ViewPager pager = banners(activity);
        // There is one pager page for each doctor_activities row.
        assertEquals(Store.table("doctor_activities").size(), pager.getAdapter().getCount());
        // Child 0 is taken as the first banner; the title check below ties it to row 0 of the
        // table.
        pager.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerWebActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        BannerWebActivity page = Robolectric.buildActivity(BannerWebActivity.class, intent).setup().get();
        // The banner travels as a MyBannerModel under the "shareEntity" extra; the web view must
        // load its url.
        MyBannerModel banner = (MyBannerModel) intent.getSerializableExtra("shareEntity");
        assertEquals(Store.str(Store.table("doctor_activities").get(0), "activity_name"),
                ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(banner.getUrl(), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Back on the banner page starts home rather than returning to the guide, which has
        // already finished.
        page.findViewById(R.id.back).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The first banner's page, opened from the guide. */
    private static BannerWebActivity bannerPage() {
        GuideAcitiviy activity = open();
        banners(activity).getChildAt(0).performClick();
        return Robolectric.buildActivity(BannerWebActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** The share dialog's targets, after a tap on the page's share button. */
    private static GridView shareTargets(BannerWebActivity page) {
        page.findViewById(R.id.right_title).performClick();
        // The share dialog is the latest dialog shown, and its grid holds the share targets.
        return (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_share_dialog);
    }

    /** The banner page's share dialog: WeChat is not on the device; the community post gets the banner. */
    @Test
    public void aBannerPageIsSharedToTheCommunity() {
        BannerWebActivity page = bannerPage();
        GridView targets = shareTargets(page);
        // There are six targets; the clicks below use position 0 for WeChat, 2 for QQ and 5 for
        // the community post.
        assertEquals(6, targets.getAdapter().getCount());

        // No WeChat package is installed in the test environment, so position 0 only shows the
        // install toast.
        targets.performItemClick(null, 0, 0);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        targets.performItemClick(null, 5, 5);
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(CommunityLifeReleaseActivity.class.getName(), post.getComponent().getClassName());
        ShareEntityBean shared = (ShareEntityBean) post.getSerializableExtra("shareEntity");
        assertEquals(Store.str(Store.table("doctor_activities").get(0), "id"), shared.getFrom_id());
        // from_id is the banner row's id, and from_type is "4", the same value the server's share
        // row holds in the QQ test.
        assertEquals("4", shared.getFrom_type());
    }

    /** With QQ on the device the banner goes to QQ; once the share SDK reports it done, the server keeps the share. */
    @Test
    public void aBannerSharedToQQIsKeptOnTheServer() throws Exception {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Registering a package under QQ's package name lets the dialog find QQ installed, so
        // position 2 goes on to the share SDK.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        GridView targets = shareTargets(bannerPage());
        targets.performItemClick(null, 2, 2);

        // The share SDK's own report of the finished share, to the dialog's listener.
        Field dialog = targets.getOnItemClickListener().getClass().getDeclaredField("this$0");
        dialog.setAccessible(true);
        Field listener = ShareDialog.class.getDeclaredField("umShareListener");
        listener.setAccessible(true);
        ((UMShareListener) listener.get(dialog.get(targets.getOnItemClickListener()))).onResult(SHARE_MEDIA.QQ);
        // The toast appears once the share has been reported, so the shares row is read only
        // afterwards.
        MainLooper.runUntil(() -> "分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> share = Store.first("shares", "doctor_id", doctor.get("id"));
        assertEquals(Store.str(Store.table("doctor_activities").get(0), "id"), Store.str(share, "from_id"));
        assertEquals("4", Store.str(share, "from_type"));
        // to_type "4" is the value recorded for the QQ target.
        assertEquals("4", Store.str(share, "to_type"));
    }
}
