/*
 * Static bridge between native game code and the purchase SDK: initializeApp builds one
 * NTPurchaseMMSMS as the shared IPurchase, doBilling forwards orders to it, and outcomes return
 * through the native onResult. The TalkingData methods pass straight through to TCAgent. The
 * purchase-backed getters and actions read the static purchase field, so initializeApp must have
 * succeeded before they are called.
 */
package com.garveza.pay;

import android.app.Activity;
import android.content.Context;

import com.garveza.paysdk.IPurchase;
import com.garveza.paysdk.NTPurchaseMMSMS;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

public class NTPayInterface {
	/**
	 * Implemented natively; callers in this code pass 1 for a completed purchase and 0 for a
	 * failed or refused one.
	 */
	public static native void onResult(int nVal);
	private static boolean sInit = false;

	private static class ResourceChecker {
		@SuppressWarnings("unused")
		public boolean hasResource() {
			//要求包内存在 ic_launcher.png 资源
			return getClass().getClassLoader().getResourceAsStream("ic_launcher.png") != null;
		}
	}

	// 全局的
	public static void initializeApp(Context context, String appid, String appKey) {
		if (!sInit) {
			// Setup happens only when ic_launcher.png is reachable from the class loader's root;
			// otherwise sInit stays false and a later call tries again.
			if (new ResourceChecker().hasResource()) {
				purchase = new NTPurchaseMMSMS(appid, appKey);
				purchase.initializeApp(context);
				sInit = true;
			}		
		}
	}

	// 单个的
	public static void doBilling(String pFeeIndex, int nMoney, String pDesc,
			boolean isRepeated) {
		if (sInit && purchase != null) {
			purchase.doBilling(pFeeIndex, nMoney, pDesc, isRepeated);
		} else {			
			// Without setup, the order is refused at once so native code still gets its callback.
			onResult(0);
		}		
	}
	
	// TalkingData 统计
	public static void onResume(Activity activity) {
		TCAgent.onResume(activity);
	}

	public static void onPause(Activity activity) {
		TCAgent.onPause(activity);
	}

	public static void onEvent(Context context,String eventId, String label,Map params) {
		TCAgent.onEvent( context,eventId, label, params);
	}

	// jni 的
	public static boolean isMusicEnabled() {
		return purchase.isMusicEnabled();
	}

	public static int getShowMode() {
		return purchase.getShowMode();
	}

	public static void exit(Context context) {
		purchase.exit(context);
	}

	public static String getSDKVersion() {
		return purchase.getSDKVersion();
	}

	public static void moreGame(Context context) {
		purchase.moreGame(context);
	}

	private static IPurchase purchase = null;
}
