package com.fentenix.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;

public class CommonDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Activity activity) {
            super(activity);
        }
    }
}
