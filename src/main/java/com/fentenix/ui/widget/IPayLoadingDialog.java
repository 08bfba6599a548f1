package com.fentenix.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;

public class IPayLoadingDialog extends ProgressDialog {
    public IPayLoadingDialog(Activity activity) {
        super(activity);
    }
}
