package com.games.utils;

import android.os.Build;

import java.io.File;

/**
 * Checks on the device the game runs on, read from android.os.Build and the file system.
 */
public class DeviceUtil {

    // Places where a rooted device keeps su or the superuser app.
    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    };

    // True on an emulator build.
    public static boolean checkEmuDevice() {
        // One match is enough. A null Build field never matches, so a missing field never flags
        // the device.
        return startsWith(Build.FINGERPRINT, "generic")
                || startsWith(Build.FINGERPRINT, "unknown")
                || contains(Build.MODEL, "google_sdk")
                || contains(Build.MODEL, "Emulator")
                || contains(Build.MODEL, "Android SDK built for")
                || contains(Build.MANUFACTURER, "Genymotion")
                || (startsWith(Build.BRAND, "generic") && startsWith(Build.DEVICE, "generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || "sdk".equals(Build.PRODUCT)
                || "sdk_x86".equals(Build.PRODUCT)
                || "vbox86p".equals(Build.PRODUCT);
    }

    // True when the build is signed with test keys or an su binary is present.
    public static boolean isDeviceRooted() {
        // Checked first because it needs no file access.
        if (contains(Build.TAGS, "test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // exists() also returns false for a path the app may not read, so such an su is not
            // seen.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean startsWith(String value, String prefix) {
        return value != null && value.startsWith(prefix);
    }

    private static boolean contains(String value, String part) {
        return value != null && value.contains(part);
    }
}
