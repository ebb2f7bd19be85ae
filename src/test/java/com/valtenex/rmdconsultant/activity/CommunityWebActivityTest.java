package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** A post that shares a page shows its card; the card opens the page, and the meeting news page opens. */
@RunWith(RobolectricTestRunner.class)
public class CommunityWebActivityTest {
    private static String base;

    @BeforeClass
    public static void server() {
        base = StandInServer.startForTests();
    }

    @Test
    public void aSharedPagesCardOpensThePage() {
        Map<String, Object> me = ChatFriends.signIn();
        Map<String, Object> post = CommunityLifeActivityTest.post(me, "推荐一篇指南解读");
        synchronized (Store.lock()) {
            post.put("share_entity", Store.row("from_type", "1", "from_id", "1", "to_type", "1",
                    "share_title", "风湿病诊疗指南解读", "share_img_url", "", "share_url", base + "library"));
        }
        CommunityLifeActivity circle = Robolectric.buildActivity(CommunityLifeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityLifeActivity.class)).setup().get();
        android.view.View row = CommunityLifeActivityTest.row(circle.findViewById(R.id.recyclerview_community_life), "推荐一篇指南解读");
        assertEquals("风湿病诊疗指南解读", ((TextView) row.findViewById(R.id.tv_title_h5)).getText().toString());
        Tap.on(row.findViewById(R.id.rll_h5));
        CommunityWebActivity page = Robolectric.buildActivity(CommunityWebActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        assertEquals(base + "library", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theMeetingNewsPageIsLoaded() {
        MeetingDongtaiActivity news = Robolectric.buildActivity(MeetingDongtaiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetingDongtaiActivity.class)).setup().get();
        assertEquals("file:///android_asset/page/meeting-index.html",
                shadowOf((WebView) news.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
