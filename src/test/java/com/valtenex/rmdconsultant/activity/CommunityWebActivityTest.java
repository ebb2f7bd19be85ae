/*
 * Checks shared web pages in the doctors' circle under Robolectric. A post whose share_entity
 * points at the server's "library" page shows a card with the share title. Tapping the card opens
 * CommunityWebActivity on that URL, and its share dialog starts CommunityLifeReleaseActivity,
 * whose new post carries the same share entity. A second test only checks the asset page that
 * MeetingDongtaiActivity loads.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Store;

/** A post that shares a page shows its card; the card opens the page, shared again to the circle; the meeting news page opens. */
@RunWith(RobolectricTestRunner.class)
public class CommunityWebActivityTest {
    /**
     * Base URL returned by startForTests. share_url values are built from it so the page address
     * matches what the WebView is asked to load.
     */
    private static String base;

    @BeforeClass
    public static void server() {
        base = StandInServer.startForTests();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSharedPagesCardOpensThePageWhichIsSharedToTheCircleAgain() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> post = ChatFriends.post(me, "推荐一篇指南解读");
        synchronized (Store.lock()) {
            // The entity is added under the lock to the post's stored map, so the first list load
            // already includes it. The image URL is left empty.
            post.put("share_entity", Store.row("from_type", "1", "from_id", "1", "to_type", "1",
                    "share_title", "风湿病诊疗指南解读", "share_img_url", "", "share_url", base + "library"));
        }
        CommunityLifeActivity circle = Robolectric.buildActivity(CommunityLifeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityLifeActivity.class)).setup().get();
        android.view.View row = ChatFriends.row(circle.findViewById(R.id.recyclerview_community_life), R.id.tv_content, "推荐一篇指南解读");
        assertEquals("风湿病诊疗指南解读", ((TextView) row.findViewById(R.id.tv_title_h5)).getText().toString());
        Tap.on(row.findViewById(R.id.rll_h5));
        CommunityWebActivity page = Robolectric.buildActivity(CommunityWebActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        // The shadow WebView records the last URL given to it, so this checks the address passed,
        // not a rendered page.
        assertEquals(base + "library", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // Robolectric treats permissions as denied until granted, so the storage permission is
        // granted before the share tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Tap.on(page.findViewById(R.id.right_title));
        GridView targets = ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.gridview_share_dialog);
        // The item at position 5 of the share grid is the one that starts the circle's release
        // screen, as the next started activity shows.
        targets.performItemClick(null, 5, 5);
        CommunityLifeReleaseActivity release = Robolectric.buildActivity(CommunityLifeReleaseActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) release.findViewById(R.id.et_cotent)).setText("值得一读");
        Tap.on(release.findViewById(R.id.right_title));
        MainLooper.runUntil(release::isFinishing);
        // The post is found by its text. Its stored share_entity must keep the title of the page
        // that was opened.
        Map<String, Object> again = Patients.where("social_circles", "content", "值得一读").get(0);
        assertEquals("风湿病诊疗指南解读", Store.str((Map<String, Object>) again.get("share_entity"), "share_title"));
    }

    @Test
    public void theMeetingNewsPageIsLoaded() {
        MeetingDongtaiActivity news = Robolectric.buildActivity(MeetingDongtaiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetingDongtaiActivity.class)).setup().get();
        // This page comes from the app's assets, so the test needs no seeded data.
        assertEquals("file:///android_asset/page/meeting-index.html",
                shadowOf((WebView) news.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
