/*
 * Tests YikeWalletPoolResultBean: debugFakeData parses a built-in sample into two pools and five
 * pool cuts, and getPoolById finds a pool by game id regardless of case, or returns null.
 */
package com.pelnefen.game.cgc.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class YikeWalletPoolResultBeanTest {
    @Test
    public void debugFakeDataParsesTheSample() {
        YikeWalletPoolResultBean bean = YikeWalletPoolResultBean.debugFakeData();
        assertEquals(2, bean.getPools().size());
        assertEquals(5, bean.getPoolCuts().size());
        assertEquals("9000000", bean.getPools().get(1).getAllWalletPool());
    }

    @Test
    public void getPoolByIdMatchesCaseInsensitivelyOrGivesNull() {
        YikeWalletPoolResultBean bean = new YikeWalletPoolResultBean();
        // A new bean with no pools gives null rather than throwing.
        assertNull(bean.getPoolById("994804"));
        bean = YikeWalletPoolResultBean.debugFakeData();
        // The added pool's mixed-case id shows the match ignores case; adding also shows getPools
        // accepts new entries.
        bean.getPools().add(new com.google.gson.Gson().fromJson("{\"gameId\":\"AbC\",\"gameName\":\"x\"}", YikeWalletPool.class));
        assertEquals("x", bean.getPoolById("abc").getGameName());
        assertEquals("994810", bean.getPoolById("994810").getGameId());
        assertNull(bean.getPoolById("1"));
    }
}
