package com.fentenix.interfaces.authentactor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** 账号缓存, 存于 prefs */
public class AccountCacheHelper {
    private static AccountCacheHelper instance = new AccountCacheHelper();

    public static AccountCacheHelper getInstance() {
        return instance;
    }

    public List<AccountBean> getAcccountList(Activity activity) {
        String json = prefs(activity).getString("accounts", "[]");
        return new ArrayList<AccountBean>(Arrays.asList(new Gson().fromJson(json, AccountBean[].class)));
    }

    public void addOrUpdateAccount(Activity activity, AccountBean account) {
        List<AccountBean> list = getAcccountList(activity);
        for (Iterator<AccountBean> it = list.iterator(); it.hasNext();) {
            if (TextUtils.equals(it.next().userID, account.userID)) {
                it.remove();
            }
        }
        list.add(0, account);
        prefs(activity).edit().putString("accounts", new Gson().toJson(list)).apply();
    }

    private SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("fentenix_accounts", Context.MODE_PRIVATE);
    }
}
