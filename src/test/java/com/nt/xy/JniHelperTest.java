/*
 * Exercises NTJniHelper entry points: jniRequest codes for the loading dialog and for exiting, the
 * two-second throttle on showTips, and private methods that native code calls, reached through
 * jni(). The daily reward check depends on the current date, on the time stored in the rewarddays2
 * preferences and on whether a network is up.
 */
package com.nt.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nt.common.NTJniHelper;
import com.nt.xy.zzb.R;

import java.security.Permission;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JniHelperTest extends GameTest {
	@Test
	public void loadingDialogShowsOnceAndHides() {
		// The request is sent twice, and an unrelated GAME_SCORE request comes before idle, so the
		// single dialog below shows that a repeated show does not stack dialogs.
		NTJniHelper.jniRequest(NTJniHelper.SHOW_LOADING, 1, 0);
		NTJniHelper.jniRequest(NTJniHelper.SHOW_LOADING, 1, 0);
		NTJniHelper.jniRequest(NTJniHelper.GAME_SCORE, 1, 0);
		idle();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(loading.isShowing());
		ViewGroup content = (ViewGroup) loading.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof ProgressBar);

		// An argument of 0 hides the dialog that argument 1 opened.
		NTJniHelper.jniRequest(NTJniHelper.SHOW_LOADING, 0, 0);
		idle();
		assertFalse(loading.isShowing());
	}

	@Test
	public void tipsShowAtMostEveryTwoSeconds() {
		NTJniHelper.showTips("金币 +100");
		// This tip comes within two seconds of the first, so it must not become a toast, though it
		// is still logged under TIPS.
		NTJniHelper.showTips("too soon");
		idle();
		assertEquals(2, ShadowToast.shownToastCount()); // the SDK's init toast and the first tip
		// The toast uses a custom view, so the text is read from its toast_tv TextView.
		TextView tv = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
		assertEquals("金币 +100", tv.getText().toString());
		assertEquals(Arrays.asList("金币 +100", "too soon"), logs("TIPS"));
	}

	@Test
	public void exitFinishesTheActivityAndEndsTheProcess() {
		final int[] status = {-1};
		// Catches System.exit: it records the code and throws so the JVM keeps running; the empty
		// checkPermission lets every other check pass, including setting the manager back to null.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		// The exception may come from jniRequest itself or from a posted task run by idle, and the
		// catch covers both.
		try {
			NTJniHelper.jniRequest(NTJniHelper.EXIT_APP, 0, 0);
			idle();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
		// status stays at -1 unless exit was reached, so this proves exit(0) was called.
		assertEquals(0, status[0]);
	}

	@Test
	public void dailyRewardIsGrantedFirstAndThenEveryTwoHoursOnline() throws Exception {
		Calendar c = Calendar.getInstance();
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Expected fields: year, 1-based month, day of month and days in the month; for example, a
		// 30-day month whose first day is a Sunday ends in ",30,1;".
		String today = c.get(Calendar.YEAR) + "," + (c.get(Calendar.MONTH) + 1) + "," + c.get(Calendar.DAY_OF_MONTH) + "," + days + ",";
		c.set(Calendar.DAY_OF_MONTH, 1);
		assertEquals(today + c.get(Calendar.DAY_OF_WEEK) + ";", jni("getDay"));
		// A second call on the same day must report the reward as already taken.
		assertEquals("signed", jni("getDay"));

		// A stored time two hours and one second in the past makes the reward due again.
		storeRewardTime(System.currentTimeMillis() - 2 * 60 * 60 * 1000 - 1000);
		assertTrue(((String) jni("getDay")).startsWith(today));

		storeRewardTime(System.currentTimeMillis() - 3 * 60 * 60 * 1000);
		dropNetwork();
		// Three hours have passed, but with no network the reward must not be granted.
		assertEquals("signed", jni("getDay"));
	}

	private void storeRewardTime(long time) {
		// commit() writes synchronously, so the next getDay call reads the new time.
		activity.getSharedPreferences("rewarddays2", 0).edit().putLong("firsttime0", time).commit();
	}

	@Test
	public void netCheckLogAndRank() throws Exception {
		assertEquals(true, jni("checkNet"));
		dropNetwork();
		assertEquals(false, jni("checkNet"));

		jni("myLog", "level 3 loaded");
		// myLog writes under the tag "from win32", the same tag the billing results use.
		assertEquals(Collections.singletonList("level 3 loaded"), logs("from win32"));
		assertNull(jni("getGameRank"));
	}
}
