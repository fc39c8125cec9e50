/*
 * Static helpers with no shared state: a text emptiness test, PackageManager lookups for whether a
 * package is installed and whether its major version is 4 or below, and intents that hand a local
 * APK file to the system installer.
 */
package com.zalmerel.plugin.logic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class CommonUtils {
	/**
	 * True for null, zero length, whitespace only, or the text "null" in any case, so " NULL "
	 * counts as empty.
	 */
	public static boolean isEmpty(String s) {

		return (s == null) || s.length() == 0 || s.trim().equals("")
				|| s.trim().equalsIgnoreCase("null");
	}
	public static boolean isInstall(Context mContext,String pkg_name){
		PackageInfo packageInfo=null;
		boolean isInstall=false;  
		try {  
			// A missing package throws NameNotFoundException, which leaves packageInfo null, so
			// the result is false.
			packageInfo = mContext.getPackageManager().getPackageInfo(pkg_name, 0);  
		} catch (PackageManager.NameNotFoundException e) {  
			e.printStackTrace();  
		}  
		if(packageInfo != null ){     
			isInstall=true;  
		} else {     
			isInstall=false;  
		}  
		return isInstall;
	}

	public static void installApk(Context mContext, String filePath) {
		File apkfile = new File(filePath);
		if (apkfile.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			// Needed when mContext is not an Activity, because starting an activity from such a
			// context requires a new task.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(i);
		}
	}
	public static void installApk(Context mContext, File apkFile) {
		if (apkFile.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
					"application/vnd.android.package-archive");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(i);
		}
	}
	/**
	 * Same as installApk but without FLAG_ACTIVITY_NEW_TASK, so the caller should pass an Activity
	 * context.
	 */
	public static void installApks(Context mContext, File apkFile) {
		if (apkFile.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
					"application/vnd.android.package-archive");
			mContext.startActivity(i);
		}
	}
	public static boolean compareVersion(Context mContext,
			String packageName) {

		boolean isUpdate = false;
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo info = pm.getPackageInfo(packageName, 0);
			String versionNo = info.versionName;
			String[] arrClientVersion = versionNo.split("\\.");
			if (arrClientVersion.length > 0) {
				// Only the text before the first dot is read: "4.12.0" gives true and "5.0" gives
				// false. A missing package, a null versionName or a non-numeric first part ends in
				// the catch and returns false.
				if (Integer.parseInt(arrClientVersion[0]) <= 4) {
					isUpdate = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isUpdate;
	}

}
