package com.valtenex.rmdconsultant;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads the Android API level with Class.forName(..., system class loader), which in a
 * test JVM reaches the uninstrumented android-all on the class path and dies in its native
 * SystemProperties; this answers it from the sandbox's own Build instead (robolectric.properties).
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
