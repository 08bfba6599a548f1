package com.fentenix.ui.res;

import android.content.Context;

public class ResourceHelper {
    /** 按名字取字符串资源 */
    public static String getString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
