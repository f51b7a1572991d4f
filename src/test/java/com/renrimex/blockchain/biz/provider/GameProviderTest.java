/*
 * Checks, under Robolectric, that GameProvider keeps values behind two content URIs. Game values
 * read back as the latest save, or as the caller's default when the table is empty. User login
 * info is stored field by field and emptied when a blank login is saved. Both tests use the static
 * helpers, and the plain ContentResolver where row order matters.
 */
package com.renrimex.blockchain.biz.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.renrimex.blockchain.model.bean.usercenter.UserLoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameProviderTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void startGameReadsTheLastSaveOrTheDefaultOnAnEmptyTable() {
        // On an empty table the default passed as the last argument comes back unchanged.
        assertEquals("[]", GameProvider.getString(mContext, GameProvider.GAME_CONTENT_URI, "start_game", "[]"));
        GameProvider.save(mContext, GameProvider.GAME_CONTENT_URI, "start_game", "[\"a\"]");
        // Two saves go under the same key, and the read below must return the second one.
        GameProvider.save(mContext, GameProvider.GAME_CONTENT_URI, "start_game", "[\"b\"]");
        assertEquals("[\"b\"]", GameProvider.getString(mContext, GameProvider.GAME_CONTENT_URI, "start_game", "[]"));

        // Querying with _id DESC puts the newest row first. Its start_game column must equal what
        // getString returned, so getString reads the latest row.
        Cursor sorted = mContext.getContentResolver().query(GameProvider.GAME_CONTENT_URI, new String[]{"start_game"}, null, null, "_id DESC");
        assertTrue(sorted.moveToFirst());
        assertEquals("[\"b\"]", sorted.getString(0));
        sorted.close();
    }

    @Test
    public void userInfoIsSavedReadAndClearedByAnEmptyLogin() {
        UserLoginInfo user = new UserLoginInfo();
        user.setGuid("g1");
        user.setToken("t1");
        user.setPhone("p1");
        user.setAvatarUrl("a1");
        user.setNickName("n1");
        // saveUserInfo takes no Context, yet it must land where getUserInfo(mContext) reads.
        GameProvider.saveUserInfo(user);
        UserLoginInfo read = GameProvider.getUserInfo(mContext);
        // Joining the five fields checks all of them in one assertion: any field that is lost or
        // swapped changes the string.
        assertEquals("g1t1p1a1n1", read.getGuid() + read.getToken() + read.getPhone() + read.getAvatarUrl() + read.getNickName());

        // Saving a login with every field null works as a logout. The guid reads back null, and
        // the raw guid column yields the empty default.
        GameProvider.saveUserInfo(new UserLoginInfo());
        assertNull(GameProvider.getUserInfo(mContext).getGuid());
        assertEquals("", GameProvider.getString(mContext, GameProvider.USER_CONTENT_URI, "guid", ""));
    }
}
