/*
 * Reply of both api/signin/status and api/signin: the user's coin balance in a small wrapper plus
 * the list of week days. SigninDay is Serializable so it can sit in GameCenterData's signinList.
 */
package com.vallavan.lib.minigame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's coin balance and the seven days of the sign-in week.
 */
public class SigninStatusResultBean {
    private UserCoin coins;
    private List<SigninDay> signlist;

    public UserCoin getCoins() {
        return coins;
    }

    public List<SigninDay> getSignlist() {
        return signlist;
    }

    public static class UserCoin {
        private int coins;

        public int getCoins() {
            return coins;
        }
    }

    /**
     * One day of the week: the coins it pays and its status (0 not signed, 1 signed, 2 today, open).
     */
    public static class SigninDay implements Serializable {
        /**
         * Constants exist only for statuses 1 and 2; status 0 is compared by its number.
         */
        public static final int STATUS_SIGNED = 1;
        public static final int STATUS_TODAY = 2;
        private int day;
        private int coins;
        private int status;

        public int getDay() {
            return day;
        }

        public int getCoins() {
            return coins;
        }

        public int getStatus() {
            return status;
        }
    }
}
