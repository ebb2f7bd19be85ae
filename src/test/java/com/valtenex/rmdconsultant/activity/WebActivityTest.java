/*
 * Drives WebActivity under Robolectric against the StandInServer started once for the class. The
 * first test hands URLs straight to the page's WebViewClient. It checks that an asset page loads
 * in place, while an https address leaves the page as it was and goes out as an ACTION_VIEW
 * intent. The second test seeds a case in Store and opens its discussion page. It then calls
 * HostJsScope the way page script would, types and sends a reply, and checks the callback URL, the
 * hidden reply box and the rows the server wrote.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;
import com.valtenex.rmdconsultant.js.HostJsScope;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

/** The app's web pages: a case discussion page asks for a reply box, the reply goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aLinkToAnOutsideAddressOpensInTheBrowserNotInTheBridgedPage() {
        // The relative "url" extra is resolved against the app's asset folder, as the assertion on
        // the discussion page below shows.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("url", "page/wiki-list.html").putExtra("title", "医学百科")).setup().get();
        WebView page = web.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // An asset address is loaded into the same WebView, so it becomes the last loaded URL.
        client.shouldOverrideUrlLoading(page, "file:///android_asset/page/wiki-detail.html?id=7");
        assertEquals("file:///android_asset/page/wiki-detail.html?id=7", shadowOf(page).getLastLoadedUrl());

        // For the outside address the last loaded URL must stay the detail page; any change here
        // would mean it was loaded into the bridged page instead of the browser.
        client.shouldOverrideUrlLoading(page, "https://example.org/article");
        assertEquals("file:///android_asset/page/wiki-detail.html?id=7", shadowOf(page).getLastLoadedUrl());
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/article", opened.getDataString());
    }

    @Test
    public void aReplyTheDiscussionPageAsksForIsPostedAndHandedBackToThePage() throws JSONException {
        SignedInDoctor.signIn();
        Map<String, Object> discussed;
        // The insert holds Store.lock(), as every Store access in these tests does, so it does not
        // interleave with other users of the Store.
        synchronized (Store.lock()) {
            discussed = Store.insert("doctor_cases", Store.row("doctor_id", 1, "title", "狼疮肾炎一例", "content", "请大家讨论"));
        }
        String caseId = Store.str(discussed, "id");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("url", "page/discussion-detail.html?caseid=" + caseId).putExtra("title", "病例讨论"))
                .setup().get();
        WebView page = web.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/page/discussion-detail.html?caseid=" + caseId, shadowOf(page).getLastLoadedUrl());

        // Called as page script would call it: "replyDoctorCase" carries the case id under
        // "uncnc", and "onReplied" names the script function the answer is handed back to.
        HostJsScope.getData(page, "", "replyDoctorCase",
                new JSONObject().put("uncnc", new JSONObject().put("case_id", caseId)), "", "onReplied");
        // The reply box opens after the call returns, so wait until its layout is visible before
        // typing into it.
        MainLooper.runUntil(() -> web.findViewById(R.id.edit_layout).getVisibility() == View.VISIBLE);
        ((EditText) web.findViewById(R.id.edit_send)).setText("建议加用羟氯喹");
        Tap.on(web.findViewById(R.id.btn_send));
        // The answer reaches the page as a "javascript:onReplied('...')" URL, so seeing it loaded
        // means the post has finished.
        MainLooper.runUntil(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:onReplied('"));
        assertEquals(View.GONE, web.findViewById(R.id.edit_layout).getVisibility());
        synchronized (Store.lock()) {
            // Replies are matched on the inserted row's raw id value, while messages below are
            // matched on its string form.
            List<Map<String, Object>> replies = Store.where("doctor_case_replies", "case_id", discussed.get("id"));
            assertEquals("建议加用羟氯喹", Store.str(replies.get(0), "content"));
            List<Map<String, Object>> told = Store.where("messages", "third_id", caseId);
            assertEquals("4", Store.str(told.get(told.size() - 1), "third_type")); // the newest: others may share the id
        }
    }
}
