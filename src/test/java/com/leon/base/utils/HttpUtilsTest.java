/*
 * Calls HttpUtils network methods and waits, through the inherited await helpers, for the event or
 * callback each one produces. It then checks what reached SPUtils, what the inherited server
 * recorded, or which activity was started next. The listener collect turns each callback into an
 * entry in replies: the JSON text on success and null on error, so a test can wait on the size of
 * replies. One test points Const.BASE_URL at a port where nothing listens, to check that the
 * splash requests still post their events and end at HomeActivity.
 */
package com.leon.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bratevex.xkkspy.App;
import com.bratevex.xkkspy.ScreenTestBase;
import com.bratevex.xkkspy.event.SaveUserInfoEvent;
import com.leon.base.base.BaseResult;
import com.leon.base.event.MarketCommentAdConfigEvent;
import com.leon.base.event.SplashAdConfigEvent;
import com.leon.base.event.SplashAppInterfaceEvent;
import com.leon.base.event.WeatherEvent;
import com.leon.base.listener.OnHttpListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;


public class HttpUtilsTest extends ScreenTestBase {
    private final List<String> replies = new ArrayList<>();

    /**
     * Both callbacks add an entry, so a wait on the size of replies also ends when a request
     * fails.
     */
    private final OnHttpListener collect = new OnHttpListener() {
        @Override
        public void onSuccess(String json) {
            replies.add(json);
        }

        @Override
        public void onError(Throwable ex) {
            replies.add(null);
        }
    };

    /**
     * The SPUtils values are read only after SplashAdConfigEvent arrives, so one adConfig call is
     * expected to have stored every placement by then.
     */
    @Test
    public void adConfigFeedsSPUtilsPerPlacement() throws Exception {
        HttpUtils.getInstance().adConfig(App.app);
        await(SplashAdConfigEvent.class);
        assertTrue(sp.getSplashAdShow());
        assertEquals("splash-1", sp.getSplashAdId());
        assertFalse(sp.getSplashSecondAdShow());
        assertEquals("background", sp.getBackgroundAd());
        assertEquals(30, sp.getBackgroundAdTime());
        assertEquals(3, sp.getTabChangeAdCount());
        assertEquals(5, sp.getCompassMidAdSpaceType());
    }

    /** As MarketCommentActivity and HomeActivity read it: code 0 saves, another code carries msg. */
    @Test
    public void sceneSaveCodes() throws Exception {
        HttpUtils.getInstance().sceneSave(App.app, "scene-fixed", collect);
        await(() -> replies.size() == 1);
        assertEquals(0, GsonUtil.stringToObject(replies.get(0), BaseResult.class).getCode());
        // Exactly one scene id is expected to be recorded for the device.
        assertEquals(1, server.sceneSaves.values().iterator().next().size());
        // the ad config fetched after a saved scene tells the rating screens
        HttpUtils.getInstance().adConfig(App.app);
        await(MarketCommentAdConfigEvent.class);

        events.clear();
        HttpUtils.getInstance().sceneSave(App.app, "no-such-scene", collect);
        await(() -> replies.size() == 2);
        BaseResult other = GsonUtil.stringToObject(replies.get(1), BaseResult.class);
        // An unknown scene comes back with code 400 and the server's message instead of code 0.
        assertEquals(400, other.getCode());
        assertEquals("场景不存在", other.getMsg());
        HttpUtils.getInstance().adConfig(App.app);
        // Waits for the splash event so the second adConfig round has finished before the test
        // checks that no market comment event came.
        await(SplashAdConfigEvent.class);
        assertFalse(events.stream().anyMatch(e -> e instanceof MarketCommentAdConfigEvent));
    }

    @Test
    public void guideConfigOpensTheAppGuideWithItsPages() throws Exception {
        // A plain Activity acts as the splash screen. guideConfig is expected to finish it and
        // start GuideActivity, with the pages passed as a JSON list in the guide_config extra.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        HttpUtils.getInstance().guideConfig(splash);
        await(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.bratevex.xkkspy.activity.GuideActivity", next.getComponent().getClassName());
        assertEquals(3, GsonUtil.stringToListObject(next.getStringExtra("guide_config"), Object.class).size());
    }

    @Test
    public void splashChainMovesOnWithServerUnreachable() throws Exception {
        // Port 0 picks a free port, and the socket is closed when the try block ends, so
        // connections to the new BASE_URL are refused.
        try (ServerSocket free = new ServerSocket(0)) {
            Const.BASE_URL = "http://127.0.0.1:" + free.getLocalPort();
        }
        // Each request should still post its event even though it fails. Without that, the await
        // calls would not return.
        HttpUtils.getInstance().appInterface(App.app);
        await(SplashAppInterfaceEvent.class);
        HttpUtils.getInstance().saveAppInfo(App.app);
        await(SaveUserInfoEvent.class);
        HttpUtils.getInstance().adConfig(App.app);
        await(SplashAdConfigEvent.class);
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        HttpUtils.getInstance().guideConfig(splash);
        await(splash::isFinishing);
        // When the guide request fails, the splash is expected to go to HomeActivity instead of
        // GuideActivity.
        assertEquals("com.bratevex.xkkspy.activity.HomeActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weatherOfATableCityElseAnError() throws Exception {
        // A city present in the weather table succeeds with its data, and a city that is not in
        // the table gives a failed event that carries a message.
        HttpUtils.getInstance().weatherQuery("北京市");
        WeatherEvent known = await(WeatherEvent.class);
        assertTrue(known.isSuccess());
        assertEquals("晴", known.getWeather().getInfo());
        assertEquals("58", known.getWeather().getAqi());

        events.clear();
        HttpUtils.getInstance().weatherQuery("火星");
        WeatherEvent unknown = await(WeatherEvent.class);
        assertFalse(unknown.isSuccess());
        assertNotNull(unknown.getMessage());
    }
}
