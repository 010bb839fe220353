/*
 * Runs UI work requested through NTJniHelper on the thread that created it: showing and hiding a
 * loading dialog, throttled toasts, and exit and more-games calls forwarded to NTPayInterface. Its
 * constructor also loads channel and player data, and it offers a network check and a clock read
 * from a remote server's Date header.
 */
package com.nt.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.garveza.pay.NTPayInterface;
import com.nt.xy.zzb.R;

import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class NTEventHandler extends Handler {
	private Context mContext = null;
	private NTChannel mChannel = null;
	private NTPlayer mPlayer = null;
	private ProgressDialog loading;
	
	public NTEventHandler(Context context) {
		mContext = context;
		mChannel = new NTChannel();
		mChannel.init(context);
		
		mPlayer = new NTPlayer();
		mPlayer.init(context);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message codes come from NTJniHelper; arg1 drives the loading dialog and obj carries the
		// tip text. Unknown codes are ignored.
		switch (msg.what) {
			case NTJniHelper.SHOW_LOADING:
			{
				loading(msg.arg1);
			}
			break;
			case NTJniHelper.EXIT_APP:
			{
				NTPayInterface.exit(mContext);
			}
			break;			
			case NTJniHelper.SHOW_TIPS:
			{
				myToast((String)msg.obj,Toast.LENGTH_SHORT,R.anim.toast_in,true);
			}
			break;			
			case NTJniHelper.SHOW_MOREGAME:
			{
				NTPayInterface.moreGame(mContext);
			}
			break;				
			default:
			{
				
			}
		}
	}
	
	/**
	 * nShow 1 creates the dialog only if none exists; any other value dismisses it if present, so
	 * repeated calls either way do nothing extra.
	 */
	private void loading(int nShow) {
		if (nShow == 1) {
			if (loading == null) {
				loading = ProgressDialog.show(mContext, "",
			    		"数据加载中， 请稍候~", true);
				loading.setContentView(R.layout.customprogress);
			}
		}
		else {
			if (loading != null) {
				loading.dismiss();
				loading = null;
			}
		}
	}
	
	/**
	 * Returns null when there is no network or the request fails; the loading dialog is requested
	 * before the request and hidden on both the success and the failure path.
	 */
	public Date getCurrentDay() {
		Date pDate = null;
		try {
			if (NTNet.isNetOK(mContext)) {
				NTJniHelper.jniRequest(NTJniHelper.SHOW_LOADING, 1, 0);		
				URL url = new URL("http://www.bjtime.cn");
				URLConnection uc=url.openConnection();
				uc.connect();
				// getDate reads the response's Date header as epoch milliseconds, or 0 when the
				// header is absent.
				pDate = new Date(uc.getDate());
				NTJniHelper.jniRequest(NTJniHelper.SHOW_LOADING, 0, 0);									
			}
		} catch(Exception e) {
			pDate = null;
			NTJniHelper.jniRequest(NTJniHelper.SHOW_LOADING, 0, 0);								
		}
		return pDate;
	}
	
	public boolean checkNet() {
		return NTNet.isNetOK(mContext);
	}
	
	/**
	 * Starts at 0, so the first tip always shows.
	 */
	private long lastShowTipTime = 0;
	public void myToast(String str,int time,int anim,boolean isanim)
	{
		Log.v("TIPS",str);
		
		long curTime = System.currentTimeMillis();
		// Tips within 2000 ms of the last shown one are only logged: shown at 0 ms, dropped at
		// 1500, shown at 2100.
		if (curTime - lastShowTipTime >= 2000) {
			lastShowTipTime = curTime;
			View toastview = LayoutInflater.from(mContext)
		            .inflate(R.layout.toast_bg, null); 
			Toast toast = new Toast(mContext.getApplicationContext());
			toast.setView(toastview);
			toast.setDuration(time);
			TextView tv = toastview.findViewById(R.id.toast_tv);
			tv.setText(str);
			
			if(isanim)
			{
				Animation animation = AnimationUtils.loadAnimation(mContext,anim);
				tv.startAnimation(animation);
			}
			toast.show();		
		}

	}
}
