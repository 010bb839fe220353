/*
 * Static bridge that turns calls into messages for the NTEventHandler given to init and answers
 * queries about network, music and a daily reward. init must come first, because every message
 * path reads mHandler and checkDayReward reads mContext. Posted messages run on that handler's
 * thread, whatever thread posts them.
 */
package com.nt.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.garveza.pay.NTPayInterface;

import java.util.Calendar;

/**
 * 供 SO 调用的 JNI 辅助类
 */
public class NTJniHelper {
    static private Context mContext = null;
    static private NTEventHandler mHandler = null;
    
    public static final int SHOW_LOADING = 1;
    public static final int PAY_BUY= 4098;
    public static final int EXIT_APP= 4099;
    public static final int GAME_SCORE= 8195;
    public static final int SHARE_APP= 8194;
    public static final int SHOW_TIPS= 8196;
    public static final int SHOW_MOREGAME= 8197;
    static public void init(NTEventHandler handler, Context context) {
    	mHandler = handler;
    	mContext = context;
    }
    static public void jniRequest(final int nReqCode, final int nArg1, final int nArg2) {
    	// The code, such as SHOW_LOADING or SHOW_TIPS, selects the branch in
    	// NTEventHandler.handleMessage.
    	Message msg = mHandler.obtainMessage(nReqCode);
    	msg.arg1 = nArg1;
    	msg.arg2 = nArg2;
    	msg.sendToTarget();
    }
    
    public static void showTips(String str)
    {
    	Message msg = mHandler.obtainMessage(SHOW_TIPS);
    	msg.obj = str;
    	msg.sendToTarget();
    }
    
	/**
	 * Grants the reward on the very first call, then again only when the network is up and more
	 * than two hours have passed; a granted reward stores its time in preferences.
	 */
	private static boolean checkDayReward() {

		boolean bVal = false;
		long lastRewardTime = 0;
		long curTime = 0;
		SharedPreferences sp = null;
		try {
			sp = mContext.getSharedPreferences("rewarddays2", Context.MODE_PRIVATE);
			lastRewardTime = sp.getLong("firsttime0", 0);
			// A stored 0 means no reward has been recorded yet.
			if (lastRewardTime==0)
			{
				bVal = true;
				lastRewardTime = System.currentTimeMillis();
			}
			else
			{
				// While offline, bVal stays false and nothing is saved.
				if(NTNet.isNetOK(mContext))
				{
					curTime = System.currentTimeMillis();
					// 2*60*60*1000 = 7,200,000 ms; a last reward at 10:00 checked at 12:30 is
					// 9,000,000 ms old, so it is granted.
					if ((curTime - lastRewardTime) > (2*60*60*1000) ) 
					{
						bVal = true;
						lastRewardTime = curTime;
					} 
					else 
					{
						bVal = false;
					}
				}
			}
		} catch (Exception e) {
			bVal = false;
		}			
		if (bVal) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong("firsttime0", lastRewardTime);
			editor.commit();						
		}
		
		return bVal;
	}	

    public static native String getStringFromSOFile(int ParCode);
    public static native void jniResult(int index,int reward);
    private static String getDay() {
    	String s = "";
    	// "signed" means no reward now; otherwise the fields describe the current month.
    	if (!checkDayReward()) {
    		s = "signed"; 
    	}
    	else {
	    	Calendar c = Calendar.getInstance();    	
	    	int Year = c.get(Calendar.YEAR);
	    	// Calendar.MONTH is zero-based, hence the +1.
	    	int Month = c.get(Calendar.MONTH) + 1;
	    	int Day = c.get(Calendar.DAY_OF_MONTH);
	    	int DayCount = c.getActualMaximum(Calendar.DAY_OF_MONTH);
	    	// Day and DayCount are read before moving to the 1st, whose weekday (Calendar counts
	    	// Sunday as 1) ends the string.
	    	c.set(Calendar.DAY_OF_MONTH,1);
	    	int DayOfWeek = c.get(Calendar.DAY_OF_WEEK);
	    	s = Year + "," + (Month) + "," +Day+","+DayCount+","+(DayOfWeek)+";";
    	}
    	return s;
    }
    
    private static String getGameRank() {
    	return null;
    }
    
    private static boolean checkNet() {
    	return mHandler.checkNet();
    }
    
    private static void myLog(String str) {
    	Log.d("from win32", str);
    	
    }
    
    private static void moreGame() {
    	Message msg = mHandler.obtainMessage(SHOW_MOREGAME);
    	msg.sendToTarget();
    }
    
    private static boolean isMusicEnabled() {
    	return NTPayInterface.isMusicEnabled();
	}    
    
}
