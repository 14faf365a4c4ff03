package com.sdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 1: the app starts and the game's init reaches SDK_INIT_SUCCESS through the channel's Init. */
public class StartTest extends GameTestBase {
    @Test
    public void gameInitReachesInitSuccess() {
        assertEquals("SDK_INIT_SUCCESS ", com.sdk.example.GameActivity.events.get(0));
    }
}
