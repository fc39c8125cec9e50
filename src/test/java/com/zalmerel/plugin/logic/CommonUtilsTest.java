/*
 * Checks CommonUtils against Robolectric's package manager: whether a package is installed, the
 * version check, and that installApk sends an install intent only for a file that exists.
 */
package com.zalmerel.plugin.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checksInstalledPackagesAndTheirMajorVersion() {
        PackageInfo box = new PackageInfo();
        box.packageName = "com.example.box";
        box.versionName = "5.2";
        // Registers a package with version 5.2 for the checks below to find.
        shadowOf(app.getPackageManager()).installPackage(box);

        assertTrue(CommonUtils.isInstall(app, app.getPackageName()));
        assertFalse(CommonUtils.isInstall(app, "com.example.none"));
        assertTrue(CommonUtils.compareVersion(app, app.getPackageName())); // 1.0: needs update
        // Version 5.2 gives false, and so does a package that is not installed.
        assertFalse(CommonUtils.compareVersion(app, "com.example.box"));
        assertFalse(CommonUtils.compareVersion(app, "com.example.none"));
    }

    @Test
    public void installsOnlyAnExistingApk() throws Exception {
        CommonUtils.installApk(app, "/no/such.apk");
        // A missing path starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        File apk = File.createTempFile("box", ".apk");
        CommonUtils.installApk(app, apk.getPath());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The intent's data is a file URI of the temp file's path.
        assertEquals("file://" + apk, intent.getData().toString());
        apk.delete();
    }
}
