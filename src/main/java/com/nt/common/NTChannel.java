/*
 * Reads two channel codes from the app's manifest meta-data plus the package version, and joins
 * them into one pipe-separated string for the server.
 */
package com.nt.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class NTChannel {
	private String qdid;
	private String cpid;
	private String appVer;
	
	public void init(Context context) {
		try {
			 ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			 // substring(1) drops the first character of each stored value, so "x12" becomes "12".
			 qdid = info.metaData.getString("MT_CHANNEL0").substring(1);
			 cpid = info.metaData.getString("MT_CHANNEL1").substring(1);
			 PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
			 // versionCode 3 with versionName "1.2" gives "3.1.2".
			 appVer = pi.versionCode + "." + pi.versionName;
		 } catch (Exception e) {
			// Any failure, such as a missing key, resets all three values, even ones already read.
			qdid = "0";
			cpid = "0";
			appVer = "0.0.0";
		 }
	}

	public String getQdid() {
		return qdid;
	}

	public String getCpid() {
		return cpid;
	}

	public String getAppVer() {
		return appVer;
	}
	public String toServer() {
		return qdid + "|" + cpid + "|" + appVer;
	}
}
