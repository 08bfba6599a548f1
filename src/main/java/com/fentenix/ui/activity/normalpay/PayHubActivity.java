package com.fentenix.ui.activity.normalpay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.fentenix.SdkSessionManager;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.sdk.main.SDKMain;

import java.util.ArrayList;
import java.util.List;

/** 收银台: 商品名与应付金额, 支付方式列表 (PAY_TYPE_MARK 不为0时只列该支付方式) */
public class PayHubActivity extends Activity {
    private final SDKMain sdk = SDKMain.getInstance();
    private final List<Paytype_Schema> payTypes = new ArrayList<Paytype_Schema>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mark = getIntent().getIntExtra("PAY_TYPE_MARK", 0);
        List<String> names = new ArrayList<String>();
        for (Object p : sdk.getmPayType()) {
            Paytype_Schema payType = (Paytype_Schema) p;
            if (mark == 0 || payType.PayType == mark) {
                payTypes.add(payType);
                names.add(payType.PayTypeDesc);
            }
        }
        setTitle(sdk.getWaresName() + "  " + sdk.getFinalPay() / 100.0f + "元");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sdk.startPay(sdk.bulidPayInfo(payTypes.get(position)), PayHubActivity.this);
            }
        });
        setContentView(list);
        sdk.setHandler(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (msg.what == 10094) {
                    payResult(0, sdk.getAppRespSign(), "");
                } else if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                    Toast.makeText(PayHubActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // 不再让单例里的 handler 持有已结束的收银台
        sdk.setHandler(new Handler(Looper.getMainLooper()));
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 2: 用户取消
        payResult(2, "", "用户取消");
    }

    private void payResult(int retCode, String sign, String errMsg) {
        SdkSessionManager.getInstance().getPayResultCallback().onPayResult(retCode, sign, errMsg);
        finish();
    }
}
