/*
 * Holds one account's uid, user name, nick name, access token and expiry time behind plain getters
 * and setters, and is Serializable so that UserDao can persist and restore whole instances.
 */
package com.sj4399.login.usercenter.model;

import java.io.Serializable;

public class User implements Serializable {

    private String accessToken;
    /**
     * Seconds since the epoch, not milliseconds: UserDao.isLoggedIn multiplies this by 1000 before
     * comparing it with System.currentTimeMillis().
     */
    private long expiredAt;

    private String uid;
    private String userName;
    private String nickName;

    /**
     * Leaves every string null and expiredAt at 0, which isLoggedIn treats as already expired.
     */
    public User() {

    }

    /**
     * The argument order differs from the field order, with the token coming last, so callers must
     * pass the arguments positionally with care.
     */
    public User(String uid, String userName, String nickName, long expiredAt, String token) {
        this.uid = uid;
        this.nickName = nickName;
        this.userName = userName;
        this.expiredAt = expiredAt;
        this.accessToken = token;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public long getExpiredAt() {
        return this.expiredAt;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Prints every field, including the access token and expiredAt as raw seconds.
        return "User{" +
                "uid=" + uid +
                ",userName=" + userName +
                ",nickName=" + nickName +
                ",expiredAt=" + expiredAt +
                ",accessToken=" + accessToken +
                "}";
    }
}
