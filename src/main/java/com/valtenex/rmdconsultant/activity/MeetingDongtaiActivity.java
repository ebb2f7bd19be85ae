/*
 * Hosts a WebView that loads a bundled HTML page from the app's assets, with JavaScript enabled
 * and a chrome client exposing HostJsScope under the name HostApp. A back press steps back through
 * the page history while there is one. Only when no history is left does it fall through to the
 * default handling.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.js.CustomChromeClient;
import com.valtenex.rmdconsultant.js.HostJsScope;

public class MeetingDongtaiActivity extends BaseActivity {


	@BindView(R.id.web_view)
	WebView webView;

	String url;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_meeting_dongtai;
	}

	@Override
	protected void onInitView() {
		url = "page/meeting-index.html";
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new CustomChromeClient("HostApp", HostJsScope.class));
		webView.loadUrl("file:///android_asset/" + url);

	}

	@Override
	protected void onInitData() {

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
