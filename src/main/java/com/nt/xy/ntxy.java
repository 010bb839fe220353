/*
 * Hosts a Cocos2d-x game in an Android activity: it loads the native "xy" library, initializes the
 * pay SDK and NTJniHelper on creation, and forwards resume and pause events to the pay SDK.
 */
package com.nt.xy;

import android.app.Activity;
import android.os.Bundle;

import com.garveza.pay.NTPayInterface;
import com.nt.common.NTEventHandler;
import com.nt.common.NTJniHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ntxy  extends Cocos2dxActivity{
     static{
         System.loadLibrary("xy");
     }//加载lib里面的cpp库

    private Activity mContext = null;//当前activity
    private NTEventHandler msgHandler;//传给JNIhelper类用
@Override
    public Cocos2dxGLSurfaceView onCreateView(){
    // Requests a 5-6-5 RGB colour buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil
    // buffer.
    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    // ntxy should create stencil buffer
    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    return glSurfaceView;
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //初始化付费sdk
    NTPayInterface.initializeApp(this, "YOUR_APP_ID", "YOUR_APP_KEY");

    //赋值，mcontext
    mContext = this;
    // mContext must already be set here, since the handler is built from it and then passed with
    // this activity to NTJniHelper.
    msgHandler=new NTEventHandler(mContext);
    NTJniHelper.init(msgHandler, this);//JNIhelper
}

    @Override
    protected void onResume() {
    super.onResume();
    // The pay SDK is notified only after the base class has handled the lifecycle event.
    NTPayInterface.onResume(this);
}

    @Override
    protected void onPause() {
    super.onPause();
    NTPayInterface.onPause(this);
}


}
