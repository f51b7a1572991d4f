package com.dalmerel.standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The H5 game SDK's account server: tourist accounts, login by restore payload, token refresh,
 * and its statistics records (kept in {@link StandInServer#requests}).
 */
class AccountRoutes {
    private static final String OK = "\"resp_common\":{\"ret\":0,\"msg\":\"ok\"}";

    /** One account: uid, current token, restore payload. */
    private static class Account {
        final long uid;
        volatile String token;
        final String restorePayload;

        Account(long uid, String token, String restorePayload) {
            this.uid = uid;
            this.token = token;
            this.restorePayload = restorePayload;
        }

        String userInfo() {
            return "{" + OK + ",\"user_info\":{\"token\":\"" + token + "\",\"uid\":" + uid
                    + ",\"restore_payload\":\"" + restorePayload + "\"}}";
        }
    }

    static void register(StandInServer server) {
        final Map<String, Account> byPayload = new ConcurrentHashMap<>();
        final AtomicLong nextUid = new AtomicLong(10001);
        server.on("/cmgame/account/tourist", request -> {
            Account account = new Account(nextUid.getAndIncrement(), newToken(), "rp-" + UUID.randomUUID());
            byPayload.put(account.restorePayload, account);
            return account.userInfo();
        });
        server.on("/cmgame/account/auth_login", request -> {
            Account account = byPayload.get(request.params().get("restore_payload"));
            if (account == null) {
                return "{\"resp_common\":{\"ret\":1001,\"msg\":\"unknown restore payload\"}}";
            }
            account.token = newToken();
            return account.userInfo();
        });
        server.on("/cmgame/account/refresh_token", request -> {
            Map<String, String> params = request.params();
            for (Account account : byPayload.values()) {
                if (account.token.equals(params.get("token"))) {
                    account.token = newToken();
                    return "{" + OK + ",\"refresh_token\":\"" + account.token + "\",\"restore_payload\":\""
                            + account.restorePayload + "\"}";
                }
            }
            return "{\"resp_common\":{\"ret\":1002,\"msg\":\"invalid token\"}}";
        });
        for (String record : new String[]{"ad", "game_ad", "login"}) {
            server.on("/cmgame/report/" + record, request -> "{" + OK + "}");
        }
    }

    private static String newToken() {
        return "tk-" + UUID.randomUUID();
    }
}
