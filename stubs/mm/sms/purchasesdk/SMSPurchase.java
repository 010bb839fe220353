/*
 * Stand-in for the SMS purchase SDK: billing is not rebuilt. It sends no SMS and charges nothing.
 * smsInit answers INIT_OK once app info is set; every order answers UNPAID unless a test's own
 * call to setOrderAnswer sets another code.
 */
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {
	public static final int INIT_OK = 100;
	public static final int INIT_NO_APP_INFO = 101;
	public static final int UNPAID = 401;

	private static final SMSPurchase instance = new SMSPurchase();
	private static int orderAnswer = UNPAID;
	private String appId;

	public static SMSPurchase getInstance() {
		return instance;
	}

	/** For tests only: the code every later order answers with. */
	public static void setOrderAnswer(int code) {
		orderAnswer = code;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(appId == null ? INIT_NO_APP_INFO : INIT_OK);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener, String userData) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("paycode", payCode);
		info.put("userdata", userData);
		listener.onBillingFinish(orderAnswer, info);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case INIT_NO_APP_INFO:
			return "未设置应用信息";
		case UNPAID:
			return "未付费";
		default:
			return "代码 " + code;
		}
	}
}
