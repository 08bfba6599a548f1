package com.fentenix.utils;

import java.util.Map;

/** 埋点: 只记日志 */
public class EventTracker {
    public static void onEvent(String event, Map params) {
        Logger.info("event " + event + " " + params);
    }
}
