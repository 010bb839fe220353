/*
 * Holds the device id and a saved user name, loaded by init from the telephony service and the
 * "rewarddays" preferences, and joins them for the server as "id|name".
 */
package com.nt.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

public class NTPlayer {
	private String yhid;
	private String yhName;

	public void init(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			yhid = tm.getDeviceId();
			SharedPreferences sp = context.getSharedPreferences("rewarddays", Context.MODE_PRIVATE);
			yhName = sp.getString("yhname", "");
		} catch (Exception e) {
			// Any failure falls back to "0" and an empty name.
			yhid = "0";
			yhName = "";
		}
	}
	
	/**
	 * Updates the field and persists it under "yhname" with a synchronous commit, so the next init
	 * reads it back.
	 */
	public void setYhName(Context context,String yhName) {
		this.yhName = yhName;
		SharedPreferences sp = context.getSharedPreferences("rewarddays", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove("yhname");
		editor.putString("yhname", yhName);
		editor.commit();
	}

	public String getYhid() {
		return yhid;
	}

	public String getYhName() {
		return yhName;
	}
	
	public String toServer() {
		return yhid + "|" + yhName;
	}
	
	
}
