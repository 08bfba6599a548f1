package com.zenneno;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game engine (not rebuilt): a Robolectric shadow of the native JniHelper.
 * It prints each call the Java side makes to the engine and keeps it in {@link #calls}.
 */
@Implements(JniHelper.class)
public class ShadowJniHelper {

	public static final List<String> calls = new ArrayList<String>();

	private static void heard(String call) {
		System.out.println("engine <- " + call);
		calls.add(call);
	}

	@Implementation
	protected static void preOnPauseCallFunc() {
		heard("preOnPauseCallFunc");
	}

	@Implementation
	protected static void preOnResumeCallFunc() {
		heard("preOnResumeCallFunc");
	}

	@Implementation
	protected static void doReturnCallFunc(String action, int ret) {
		heard("doReturnCallFunc " + action + " " + ret);
	}
}
