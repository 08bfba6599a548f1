package com.fentenix.utils;

import com.fentenix.sdk.main.SDKMain;

public class LoadingHelper {
    public static void dismiss() {
        SDKMain.getInstance().prograssBarDismiss();
    }
}
