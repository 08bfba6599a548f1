/*
 * Persists the current User and a short list of recently used user names. Each user is written
 * twice: as an object in preferences under "user_info" and as a Base64Codec-encoded string in the
 * private file "udata". Reads try preferences first and fall back to the file. History is likewise
 * kept twice, as one '|'-joined line in preferences under "history_user" and in "hdata.txt" under
 * the cache directory. saveUser, getUser, clearUser and isLoggedIn tie these stores together, and
 * historyUsers caches the history in memory.
 */
package com.sj4399.login.usercenter.model;

import android.content.Context;

import com.sj4399.login.util.LoginUtils;
import com.sj4399.login.util.PrefsStore;
import com.sj4399.login.internal.Base64Codec;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserDao {

    private Context context;
    private static final String TAG = UserDao.class.getSimpleName();

    /**
     * Holds at most 5 names, oldest first, and is loaded from storage only while it is still
     * empty.
     */
    private List historyUsers = new ArrayList();

    protected UserDao(Context c) {
        this.context = c;
    }

    /*
      保存用户信息到preference去
     */
    private void saveUserToPrefs(User user) {
        PrefsStore.writeObject(context, "user_info", user);
    }

    /*
    用户的历史信息存sd卡内的文件中
     */
    private void writeHistoryFile(String str) {
        try {
            File file = new File(LoginUtils.getCacheDirectory(context), "hdata.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            // A FileOutputStream opened without append truncates the file, so each call replaces
            // the whole history with str.
            FileOutputStream fos = new FileOutputStream(file);
            try (BufferedWriter write = new BufferedWriter(new OutputStreamWriter(fos))) {
                write.write(str);
                write.flush();
            }
        } catch (IOException e) {
            System.out.println("save history to sdcard error" + e.getMessage());
        }
    }


    /*
    把用户存入应用私有目录的文件中
    */
    private void writeUserFile(User user) {
        try {
            File fdir = new File(context.getFilesDir(), "udata");
            try (FileOutputStream fdos = new FileOutputStream(fdir);
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(fdos)) {
                // The User is first turned into a String by Base64Codec, and that String is what
                // gets serialized; readUserFile reverses this with readObject and then
                // decodeObject.
                objectOutputStream.writeObject(Base64Codec.encode(user));
                fdos.flush();
                objectOutputStream.flush();
            }
        } catch (IOException e) {

        }
    }

    /*
     从sd读取用户的历史信息文件
     */
    private String readHistoryFile() {
        String u = null;
        String tmp = null;
        try {
            File file = new File(LoginUtils.getCacheDirectory(context), "hdata.txt");
            FileInputStream fis = new FileInputStream(file);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {
                // Only the first line is read, which holds the whole history because it is written
                // as one line; a missing file ends up in the catch and yields null.
                tmp = reader.readLine();
            }
            u = tmp;
        } catch (IOException e) {

        }
        return u;
    }

    /*
     从preference读取用户信息
     */
    private User readUserFromPrefs() {
        return (User) PrefsStore.readObject(context, "user_info");
    }

    /*
     从应用私有目录读取用户信息
     */
    private User readUserFile() {
        User user = null;
        File fdir = new File(context.getFilesDir(), "udata");
        try (FileInputStream fis = new FileInputStream(fdir)) {
            ObjectInputStream ois = new ObjectInputStream(fis);
            user = (User) Base64Codec.decodeObject((String) ois.readObject());
        } catch (Exception ex) {
            // Data that no longer maps to a class is deleted so that later reads stop failing; any
            // other error, such as a missing file, is only printed, and null is returned.
            if (ex instanceof ClassNotFoundException) {
                if (fdir.exists()) {
                    fdir.delete();
                }
            } else {
                System.out.println("userDao read from file=" + ex.toString());
            }
        }
        return user;
    }


    /**
     * 获得历史用户username信息
     */
    protected List getHistoryUsers() {
        // The file is consulted only when the preference key is absent, so a stored preference
        // always wins over the file.
        String userHistory = PrefsStore.readString(context, "history_user");
        List<String> userHis = null;
        if (userHistory == null) {
            //history_user为空，从sdcard读取数据
            userHistory = readHistoryFile();
        }
        if (userHistory != null) {
            // Splits on a literal '|' and URL-decodes each part; for example "tom|j%40x" gives
            // ["tom", "j@x"]. Arrays.asList returns a fixed-size list, and null is returned when
            // nothing is stored.
            String[] userArr = userHistory.split("\\|");
            for (int i = 0; i < userArr.length; i++) {
                userArr[i] = URLDecoder.decode(userArr[i]);
            }
            userHis = Arrays.asList(userArr);
        }
        return userHis;
    }

    protected void saveUser(User user) {
        // A user is kept only when both token and uid are present; otherwise any stored user is
        // wiped, so saving an incomplete User acts as a logout.
        if ((user.getAccessToken() != null) && (user.getUid() != null)) {
            addHistoryUser(user.getUserName());
            saveUserToPrefs(user);
            //save to the private file
            writeUserFile(user);
        } else {
            clearUser();
        }
    }

    /**
     * 保存历史用户名
     */
    protected void addHistoryUser(String username) {
        // Copies the stored history into the mutable list, since the list from getHistoryUsers
        // cannot grow.
        if (historyUsers.isEmpty() && (getHistoryUsers() != null)) {
            historyUsers.addAll(getHistoryUsers());
        }
        // A name already present keeps its old position and triggers no write.
        if (historyUsers.contains(username)) {
            return;
        } else {
            if (historyUsers.size() < 5) {
                historyUsers.add(username);
            } else {
                // At capacity the oldest entry is dropped; for example, [a,b,c,d,e] plus f becomes
                // [b,c,d,e,f].
                historyUsers.remove(0);
                historyUsers.add(username);
            }
            //存入preference
            PrefsStore.writeString(context, "history_user", LoginUtils.joinEncodedHistory(historyUsers));
            //存入sdcard
            writeHistoryFile(LoginUtils.joinEncodedHistory(historyUsers));

        }
    }

    /**
     * 获取当前User
     */
    protected User getUser() {
        User user = readUserFromPrefs();
        if (user == null) {
            user = readUserFile();
        }
        return user;
    }


    /**
     * 注销当前用户
     */
    protected void clearUser() {
        // Both copies of the user are removed, but the name history is left untouched.
        PrefsStore.remove(context, "user_info");
        File fdir = new File(context.getFilesDir(), "udata");
        if (fdir.exists()) {
            fdir.delete();
        }
    }

    /**
     * 判断是否已经登陆
     */
    protected boolean isLoggedIn() {
        boolean isLogged = false;
        if (getUser() != null) {
            User user = getUser();
            //当前系统时间
            long nowTimestamp = System.currentTimeMillis();
            //过期时间
            long expTimestamp = user.getExpiredAt() * 1000L;
            // The user counts as logged in only when the token is set and the current time is
            // strictly before the expiry; for example, expiredAt 1000 expires at 1,000,000 ms. The
            // uid is not checked here.
            if ((user.getAccessToken() != null) && (nowTimestamp < expTimestamp)) {
                isLogged = true;
            }
        }
        return isLogged;
    }

}
