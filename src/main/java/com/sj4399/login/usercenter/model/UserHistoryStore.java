package com.sj4399.login.usercenter.model;

import android.content.Context;

import com.sj4399.login.listeners.UserInterface;

import java.util.List;

/**
 * UserHistoryStore:with dao and several methods
 */
public class UserHistoryStore {

    private User user; //user entity
    private UserDao dao; //user dao, stores the user and the usage history
    private UserInterface.OnLogoutListener logoutListener;

    /**
     * Created lazily. init must run before the other methods, which all use dao.
     */
    private static UserHistoryStore instance = null;

    private UserHistoryStore() {

    }

    public static UserHistoryStore getInstance() {
        if (instance == null) {
            instance = new UserHistoryStore();
        }
        return instance;
    }

    public void init(Context c) {
        if (dao == null) {
            dao = new UserDao(c);
        }
        // A stored user that is expired or has no token is wiped on init.
        if (!dao.isLoggedIn()) {
            dao.clearUser();
        }
    }

    /*
     * Stores the user locally.
     */
    public void setUser(User u){
        this.user = u;
        dao.saveUser(u);
    }

    /*
     * Retrieves user.
     */
    public User getUser(){
        // Cached after the first load. logout resets it, so the next call reads storage again.
        if(this.user==null) {
            this.user = dao.getUser();
        }
        return user;
    }


    /*
     * Retrieves user used history.
     */
    public List getHistoryUsers(){
        return dao.getHistoryUsers();
    }


    public void setLogoutListener(UserInterface.OnLogoutListener listener) {
        this.logoutListener = listener;
    }

    /*
     * Clear user.
     */
    public void logout() {
        // Clears current stored user
        dao.clearUser();
        user = null;
        // Called only after the stored and cached user are both gone.
        if (logoutListener != null) {
            logoutListener.onLogout();
        }
    }


}
