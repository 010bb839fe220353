/*
 * Stand-in for cocos2d-x's Java activity: the engine is not rebuilt. It makes the view that
 * onCreateView() returns the content view; nothing renders into it.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	public abstract Cocos2dxGLSurfaceView onCreateView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}
}
