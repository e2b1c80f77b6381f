package com.bratevex.xkkspy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendRule;
import backend.BackendServer;

/**
 * Screens against the backend stand-in on a free loopback port, signed out at the start; the
 * screens a test starts are destroyed after it, so they leave EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    @Rule public BackendRule backend = new BackendRule();
    protected BackendServer server;
    protected SPUtils sp;
    /**
     * Only controllers from start() are kept. Screens built by open() are not destroyed here.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    protected final List<Object> events = new ArrayList<>();

    /**
     * With an Object parameter, this subscriber receives every posted event, because EventBus
     * matches event superclasses.
     */
    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    @Before
    public void startServer() throws Exception {
        server = backend.server();
        sp = SPUtils.getInstance(App.app);
        // The signed-in flag and token persist in SPUtils, so each test clears them to begin
        // signed out.
        sp.setLoginSuccess(false);
        sp.setUserToken(null);
        // This is undone in stopServer; otherwise EventBus keeps delivering events to earlier test
        // instances.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : started) c.destroy();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        started.add(c);
        return c.get();
    }

    /**
     * Opens the intent's screen in Android's order: the screen on top (if any) pauses, the new one
     * starts, then the one below stops, and is destroyed if it is finishing.
     */
    public static ActivityController<? extends Activity> open(ActivityController<? extends Activity> from, Intent intent)
            throws ClassNotFoundException {
        if (from != null) from.pause();
        ActivityController<? extends Activity> to = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        if (from != null) {
            from.stop();
            // Only a finishing screen is destroyed. Others stay stopped so back can return to
            // them.
            if (from.get().isFinishing()) from.destroy();
        }
        return to;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void idle() {
        // idle runs only tasks due now. Delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the last 关闭 control (an ad stand-in's) inside the view. */
    public static void tapClose(View in) {
        ArrayList<View> close = new ArrayList<>();
        in.findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        // With no match, close is empty and get throws IndexOutOfBoundsException.
        close.get(close.size() - 1).performClick();
    }

    /** Waits for the first event of this type. */
    protected <T> T await(Class<T> type) throws InterruptedException {
        // Events received before the call count as well. The timeout is BackendRule.await's.
        await(() -> events.stream().anyMatch(type::isInstance));
        // This returns the first matching event, not the newest.
        return type.cast(events.stream().filter(type::isInstance).findFirst().get());
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        BackendRule.await(done);
    }
}
