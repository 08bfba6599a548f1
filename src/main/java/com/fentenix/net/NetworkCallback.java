package com.fentenix.net;

import org.json.JSONObject;

public interface NetworkCallback {
    void onPreExecute();

    void onPostExeute(JSONObject response);

    void onError(JSONObject errResponse);

    void dismissPD();
}
