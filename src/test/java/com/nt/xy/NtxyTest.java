/*
 * Checks the started game: its content view is the GL view, startup showed the SDK init toast and
 * a loading request opens a dialog; pausing logs the analytics onPause after onResume.
 */
package com.nt.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.nt.common.NTJniHelper;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NtxyTest extends GameTest {
	@Test
	public void startsTheGame() {
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof Cocos2dxGLSurfaceView);
		// The text ends with what SMSPurchase.getReason returns for INIT_OK, so SDK init succeeded
		// during startup.
		assertEquals("初始化：初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());

		NTJniHelper.jniRequest(NTJniHelper.SHOW_LOADING, 1, 0);
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		System.out.println("ntxy started: content view " + content.getClass().getName()
				+ ", toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
	}

	@Test
	public void sessionAnalyticsFollowTheActivity() {
		controller.pause();
		// setup() already resumed the activity, so pausing adds the second entry; both messages
		// carry the activity's toString.
		assertEquals(Arrays.asList("onResume " + activity, "onPause " + activity), logs("TCAgent"));
	}
}
