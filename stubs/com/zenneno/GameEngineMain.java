package com.zenneno;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratara.xltb.m4399.MainActivity;
import com.sj4399.login.SignInPageStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Stand-in for the game engine's side of the start (not rebuilt): launches the launcher under
 * Robolectric and sends it the doActionByData calls named in -Dkeys ("key" or "key:data",
 * space separated), printing each answer. The 4399 sign-in page stand-in answers doLogin
 * for the user in -Duser.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEngineMain {

	@Test
	public void run() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		for (String call : System.getProperty("keys", "getVersion getSDKName").trim().split("\\s+")) {
			String[] kv = call.split(":", 2);
			String answer = activity.doActionByData(kv[0], kv.length > 1 ? kv[1] : "");
			if ("doLogin".equals(kv[0]) && activity.getUserId_2().isEmpty()) {
				SignInPageStandIn.answer(System.getProperty("user", "player1"));
			}
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("engine: " + call + " -> \"" + answer + "\"");
		}
	}
}
