/*
 * Network helpers: a connectivity check used by the reward and clock code, an Apache HttpClient
 * with 5-second connect and read timeouts, and a SIM readiness check.
 */
package com.nt.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class NTNet {
	private static final int REQUEST_TIMEOUT = 5 * 1000;// 设置请求超时5秒钟
	private static final   int SO_TIMEOUT = 5 * 1000;  //设置等待数据超时时间5秒钟
	
	/**
	 * True only with a non-null context and an active network reported as available.
	 */
	public static boolean isNetOK(Context context) {
		boolean result = false;
		if (context != null) {
			ConnectivityManager conManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conManager.getActiveNetworkInfo() != null) {
				if (conManager.getActiveNetworkInfo().isAvailable()) {
					result = true;
				}
			}
		}
		return result;
	}
	public static HttpClient getHttpClient() {
		BasicHttpParams httpParams = new BasicHttpParams();
		// Both limits are 5 * 1000 = 5000 ms: one for opening the connection, one for waiting on
		// data once connected.
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		return new DefaultHttpClient(httpParams);
	}
	
	
	@SuppressWarnings("unused")
	public static boolean isSimReady(Context context) {
		boolean ready = false;
		// The try block is the body of this if, so a null context returns false without touching
		// the telephony service.
		if (context != null)
		try {
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any state other than SIM_STATE_READY, or an exception, leaves the result false.
			if (TelephonyManager.SIM_STATE_READY == tm.getSimState()) {				
				ready = true;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return ready;
	}
}
