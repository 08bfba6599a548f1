package com.fentenix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fentenix.interfaces.authentactor.AccountBean;
import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.net.NetworkCallback;
import com.fentenix.sdk.main.SDKMain;
import com.fentenix.server.PayServerStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Shared test helper: the pay-server stand-in, SDKMain on an activity with its handler and pay result heard, waits for answers. */
public abstract class SdkTestCase {
    protected final SDKMain sdk = SDKMain.getInstance();
    protected final List<Message> heard = new ArrayList<Message>();
    protected final List<String> results = new ArrayList<String>();
    protected final List<JSONObject> answers = new ArrayList<JSONObject>();
    protected Activity activity;
    private int rounds;

    @Before
    public void setUp() {
        PayServerStandIn.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        init(PayServerStandIn.ORDER);
        sdk.setHandler(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                heard.add(Message.obtain(msg));
            }
        });
    }

    protected void init(String cpOrder) {
        sdk.init(activity, "3001", cpOrder);
        SDKMain.mPayResultCallback = new IPayResultCallback() {
            public void onPayResult(int retCode, String sign, String errMsg) {
                results.add(retCode + " " + errMsg);
            }
        };
    }

    /** Runs the main looper, then sleeps a little; fails once a test has waited a few seconds. */
    protected void tick() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
        assertTrue("no answer in time", ++rounds < 250);
    }

    /** Opens the cashier for the known order and waits until begSession has filled it. */
    protected void openCashier() throws Exception {
        sdk.cashier.init();
        sdk.onPreCallPayHub(new AccountBean());
        while (sdk.cashier.getTransID() == null) {
            tick();
        }
    }

    protected Message next() throws Exception {
        while (heard.isEmpty()) {
            tick();
        }
        return heard.remove(0);
    }

    protected String nextResult() throws Exception {
        while (results.isEmpty()) {
            tick();
        }
        return results.remove(0);
    }

    protected Paytype_Schema type(int payType) {
        for (Object p : sdk.getmPayType()) {
            if (((Paytype_Schema) p).PayType == payType) {
                return (Paytype_Schema) p;
            }
        }
        return null;
    }

    /** A NetworkCallback whose answers (and errors) are kept for answer(). */
    protected NetworkCallback net() {
        return new NetworkCallback() {
            public void onPreExecute() {
            }

            public void onPostExeute(JSONObject response) {
                answers.add(response);
            }

            public void onError(JSONObject errResponse) {
                answers.add(errResponse);
            }

            public void dismissPD() {
            }
        };
    }

    protected JSONObject answer() throws Exception {
        while (answers.isEmpty()) {
            tick();
        }
        return answers.remove(0);
    }

    protected int answerCode() throws Exception {
        return answer().getJSONObject("Header").getInt("RetCode");
    }
}
