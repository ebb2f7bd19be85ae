/*
 * Declares a no-argument callback, used here to resume work after a permission grant or after a
 * dialog's confirm button.
 */
package com.valtenex.rmdconsultant.base;

public interface MyCallBack {
    void callback();
}
