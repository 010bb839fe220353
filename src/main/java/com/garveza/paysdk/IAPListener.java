/*
 * Receives callbacks from the SMS purchase SDK: the init outcome is turned into readable text and
 * posted to the given handler as INIT_FINISH, while a billing outcome is reported straight to
 * native code through NTPayInterface.onResult.
 */
package com.garveza.paysdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garveza.pay.NTPayInterface;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListener implements OnSMSPurchaseListener {
    private final String TAG = "IAPListener";

    private Context context;
    private Handler iapHandler;

    public IAPListener(Context context, Handler iapHandler) {
        this.context = context;
        this.iapHandler = iapHandler;
    }

    public void onInitFinish(int code) {
        Log.d(TAG, "Init finish, status code = " + code);
        String result = "初始化结果：" + SMSPurchase.getReason(code);

        Message msg = iapHandler.obtainMessage(NTPurchaseMMSMS.INIT_FINISH);
        msg.obj = result;
        msg.sendToTarget();
    }

    public void onBillingFinish(int code, HashMap arg1) {
        // Either of these two codes counts as success and yields onResult(1); every other code
        // yields 0.
        if( code == 1001 || code==1214 ) {
            // 计费成功
            NTPayInterface.onResult(1);
        } else {
            NTPayInterface.onResult(0);
        }
    }
}
