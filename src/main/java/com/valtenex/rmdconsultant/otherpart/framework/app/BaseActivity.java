package com.valtenex.rmdconsultant.otherpart.framework.app;

/**
 * 框架界面基类：退出处理、错误提示、进度框、权限申请都在 BaseActivity_v3 中
 */
public abstract class BaseActivity extends BaseActivity_v3 {
}
