package com.valtenex.rmdconsultant.otherpart.framework.app;

/**
 * 承载 Fragment 的界面基类；BaseActivity_v3 已是 FragmentActivity，功能与 BaseActivity 相同
 */
public abstract class BaseFragmentActivity extends BaseActivity_v3 {
}
