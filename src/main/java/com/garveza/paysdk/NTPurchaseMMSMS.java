/*
 * IPurchase implementation over the SMS purchase SDK. initializeApp keeps the context, creates an
 * IAPListener tied to uiHandler and registers the app with the SDK singleton. doBilling only posts
 * BILL_START; uiHandler then places the order with that same listener, which later reports the
 * result. Because the handler reads mContext, mListener and purchase, initializeApp must run
 * before doBilling.
 */
package com.garveza.paysdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garveza.pay.NTPayInterface;

import mm.sms.purchasesdk.SMSPurchase;

public class NTPurchaseMMSMS implements IPurchase {
	/*
	 * 初始化完成
	 */
	public static final int INIT_FINISH = 10000;

	/*
	 * 计费完成
	 */
	public static final int BILL_FINISH = 10001;

	/*
	 * 开始计费
	 */
	public static final int BILL_START = 10002;

	/**
	 * Built with the no-argument constructor, so its messages run on the thread that created this
	 * object.
	 */
	private Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case INIT_FINISH:
				initShow((String) msg.obj);
				break;

			case BILL_START:
				try {
					purchase.smsOrder(mContext, (String) msg.obj, mListener,
							"xcwl");
				} catch (Exception e) {
					e.printStackTrace();
					// An order that throws still produces a failure callback, so native code is
					// not left without an answer.
					NTPayInterface.onResult(0);
				}
				break;

			}

		}

	};

	public NTPurchaseMMSMS(String appid, String appKey) {
		this.appid = appid;
		this.appKey = appKey;
	}

	private void initShow(final String msg) {

		Toast.makeText(mContext, "初始化：" + msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public String getSDKVersion() {
		return "IAP1.2.1";
	}

	private IAPListener mListener = null;
	private Context mContext = null;

	@Override
	public void initializeApp(Context context) {
		mContext = context;

		mListener = new IAPListener(context, uiHandler);

		purchase = SMSPurchase.getInstance();
		try {
			// 设置ID
			purchase.setAppInfo(this.appid, this.appKey);
			// Failures here are only printed; no result reaches native code.
			purchase.smsInit(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void doBilling(String pFeeIndex, int nMoney, String pDesc,
			boolean isRepeated) {
		// Only the fee index travels with the message; the handler passes it to smsOrder as the
		// order code.
		Message message = uiHandler.obtainMessage(BILL_START);
		message.obj = pFeeIndex;
		message.sendToTarget();
	}

	private String appid;
	private String appKey;
	public SMSPurchase purchase;

	@Override
	public boolean isMusicEnabled() {

		return true;
	}

	@Override
	public int getShowMode() {

		return 0;
	}

	/**
	 * Finishes the context kept by initializeApp, which must therefore be an Activity, then ends
	 * the process.
	 */
	@Override
	public void exit(Context context) {

		((Activity)mContext).finish();
		System.exit(0);
	}

	@Override
	public void moreGame(Context context) {
	}


}
