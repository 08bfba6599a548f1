/*
 * Native hooks for pause, resume and reporting an action's integer result.
 */
package com.zenneno;

public class JniHelper {
	
	//与onPause对应
	public static native void preOnPauseCallFunc();
	//与onResume对应
	public static native void preOnResumeCallFunc();
	public static native void doReturnCallFunc(String action, int ret);
    
}
