/*
 * Stand-in for the game's native library libxy.so (cocos2d-x and the game are not here).
 * It implements the one native method Java calls, NTPayInterface.onResult, and reports what it
 * received through NTJniHelper.myLog, e.g. "onResult 1".
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_garveza_pay_NTPayInterface_onResult(JNIEnv *env, jclass cls, jint val)
{
	char text[32];
	jclass helper = (*env)->FindClass(env, "com/nt/common/NTJniHelper");
	jmethodID myLog = (*env)->GetStaticMethodID(env, helper, "myLog", "(Ljava/lang/String;)V");
	snprintf(text, sizeof text, "onResult %d", (int) val);
	(*env)->CallStaticVoidMethod(env, helper, myLog, (*env)->NewStringUTF(env, text));
}
