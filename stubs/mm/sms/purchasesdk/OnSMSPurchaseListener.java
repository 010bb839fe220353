/*
 * Stand-in for the SMS purchase SDK's callback interface: the two callbacks the game receives.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap arg1);
}
