package com.garveza.paysdk;

import android.content.Context;

/**
 * Purchase backend used by NTPayInterface. doBilling reports its outcome later through
 * NTPayInterface.onResult, not through a return value.
 */
public interface IPurchase {
	/**
	 * 获取sdk版本号
	 */
	public String getSDKVersion();

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void initializeApp(Context context);

	/**
	 * 执行计费
	 * 
	 * @param pFeeIndex
	 *            计费点
	 * @param nMoney
	 *            价格
	 * @param pDesc
	 *            计费描述
	 * @param isRepeated
	 *            是否重复计费
	 */
	public abstract void doBilling(String pFeeIndex, int nMoney, String pDesc,
			boolean isRepeated);

	/**
	 * 音乐是否开启
	 */
	public boolean isMusicEnabled();
	
	/**
	 * 支付模式
	 */
	public int getShowMode();
	
	/**
	 * 退出
	 */
	public void exit(Context context);
	
	/**
	 * 更多游戏
	 */
	public void moreGame(Context context);

}
