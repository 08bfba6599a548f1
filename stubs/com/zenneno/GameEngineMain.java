package com.zenneno;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dratara.xltb.m4399.MainActivity;
import com.fentenix.server.PayServerStandIn;
import com.fentenix.ui.activity.normalpay.PayHubActivity;
import com.sj4399.login.SignInPageStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the game engine's side of the start (not rebuilt): launches the launcher under
 * Robolectric and sends it the doActionByData calls named in -Dkeys ("key" or "key:data",
 * space separated), printing each answer. The 4399 sign-in page stand-in answers doLogin
 * for the user in -Duser; the pay-server stand-in answers the fentenix pay SDK, whose cashier
 * screen is shown, its first pay type picked (the pay channel stand-in answers unpaid) and left
 * with the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEngineMain {

	@Test
	public void run() throws Exception {
		PayServerStandIn.start();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		for (String call : System.getProperty("keys", "getVersion getSDKName").trim().split("\\s+")) {
			String[] kv = call.split(":", 2);
			String answer = activity.doActionByData(kv[0], kv.length > 1 ? kv[1] : "");
			if ("doLogin".equals(kv[0]) && activity.getUserId_2().isEmpty()) {
				SignInPageStandIn.answer(System.getProperty("user", "player1"));
			}
			if ("fentenix".equals(kv[0])) {
				cashier(activity);
			}
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("engine: " + call + " -> \"" + answer + "\"");
		}
	}

	private void cashier(MainActivity activity) throws InterruptedException {
		int heard = ShadowJniHelper.calls.size();
		Intent hub = null;
		for (int i = 0; i < 250 && hub == null && ShadowJniHelper.calls.size() == heard; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			hub = shadowOf(activity).getNextStartedActivity();
		}
		if (hub == null) {
			return;
		}
		PayHubActivity screen = Robolectric.buildActivity(PayHubActivity.class, hub).setup().get();
		ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("cashier: " + screen.getTitle());
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("cashier: pay type " + list.getItemAtPosition(i));
		}
		list.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("cashier: toast " + ShadowToast.getTextOfLatestToast());
		screen.onBackPressed();
	}
}
