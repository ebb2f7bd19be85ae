// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions), written for this project
// from its callers: answers whether every permission asked for is granted to the app
// (checkSelfPermission); it shows no system dialog.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {
    private static RxPermissions sInstance;
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized RxPermissions getInstance(Context context) {
        if (sInstance == null) sInstance = new RxPermissions(context);
        return sInstance;
    }

    /** Emits true when all the permissions are granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        return Observable.just(granted);
    }
}
