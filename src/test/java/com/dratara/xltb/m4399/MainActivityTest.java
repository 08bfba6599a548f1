package com.dratara.xltb.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenneno.ShadowJniHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsAndPairsPauseResumeWithTheEngine() {
		ShadowJniHelper.calls.clear();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(ShadowJniHelper.calls.contains("preOnResumeCallFunc"));
		assertEquals("1.0.0", activity.doActionByData("getVersion", ""));
	}
}
