/*
 * Stand-in for the analytics agent: sends nothing, logs each call (tag TCAgent) with what it received.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
	private static final String TAG = "TCAgent";

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume " + activity);
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause " + activity);
	}

	public static void onEvent(Context context, String eventId, String label, Map params) {
		Log.d(TAG, "onEvent " + eventId + " " + label + " " + params);
	}
}
