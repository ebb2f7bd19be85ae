/*
 * Declares no members and takes all of its behaviour from WXCallbackActivity.
 */
package com.valtenex.rmdconsultant.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
}
