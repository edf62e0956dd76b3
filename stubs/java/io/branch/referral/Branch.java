/*
 * Stand-in for the Branch deep-link SDK (io.branch.sdk.android:library; the real one opens sessions
 * against Branch's servers at every app start). Branch.M() is the shrunk name the app calls to
 * turn on test mode, Branch.V(Context) the one for getAutoInstance(Context): the single instance,
 * with the key read from the manifest's meta-data (the test key in test mode).
 */
package io.branch.referral;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Branch {
    private static Branch instance;
    private static boolean testMode;
    private final String branchKey;

    private Branch(String branchKey) {
        this.branchKey = branchKey;
    }

    public static void M() {
        testMode = true;
    }

    public static synchronized Branch V(Context context) {
        if (instance == null) {
            String key = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    key = info.metaData.getString(testMode ? "io.branch.sdk.BranchKey.test" : "io.branch.sdk.BranchKey");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            instance = new Branch(key);
        }
        return instance;
    }
}
