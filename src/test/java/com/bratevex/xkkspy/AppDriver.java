package com.bratevex.xkkspy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import com.leon.base.utils.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Drives the app "as a user would": starts the backend stand-in on a free loopback port and
 * points Const.BASE_URL at it, starts the launcher activity from the manifest, prints what is
 * visible, performs the clicks given in -Ddrive.clicks (comma separated; "id:NAME" clicks the view
 * with that id, "text:TEXT" the visible view showing TEXT, "back" presses back, "home:SECONDS"
 * leaves the app for that long and comes back) and prints the screen after each step. Screens
 * pause, start and stop in Android's order, and a screen that finishes uncovers the one below;
 * with native graphics it also saves target/drive/step-N.png.
 *
 * Not a test (its name does not match surefire's includes); run it through DriveApp.main()
 * (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppDriver {
    /**
     * Back stack of live screens, top first: push, peek and pop all work on the head. Only the top
     * screen is resumed.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Always the activity of screens.peek(). Actions, dumps and screenshots go to it.
     */
    private Activity current;
    /**
     * Counts printed screens from 1. It numbers both the console headers and the step-N.png files.
     */
    private int step;

    @Test
    public void drive() throws Exception {
        BackendServer server = new BackendServer();
        Const.BASE_URL = "http://127.0.0.1:" + server.start(0);
        try {
            run();
        } finally {
            // Stopping in finally keeps the server from running on after a failed action.
            server.stop();
        }
    }

    private void run() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch == null) throw new IllegalStateException("no launcher activity in the manifest");
        start(launch);
        String clicks = System.getProperty("drive.clicks", "");
        // An empty property splits into one empty string. The isEmpty check skips it, along with
        // stray commas as in "a,,b".
        for (String action : clicks.split(",")) {
            action = action.trim();
            if (action.isEmpty()) continue;
            act(action);
        }
    }

    private void start(Intent intent) throws Exception {
        // Read before the push; afterwards peek would return the new screen.
        ActivityController<? extends Activity> below = screens.peek();
        screens.push(ScreenTestBase.open(below, intent));
        // open destroys a finishing screen below. Removing it here means back never uncovers a
        // destroyed activity.
        if (below != null && below.get().isDestroyed()) screens.remove(below);
        current = screens.peek().get();
        idle();
        show("start " + current.getClass().getSimpleName());
        // A screen that starts another while it comes up is followed at once and recursively, so a
        // chain of launches ends on its last screen.
        followStartedActivity();
    }

    private boolean followStartedActivity() throws Exception {
        // getNextStartedActivity consumes the intent. Starts through the application context are
        // checked before the activity's own.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(current).getNextStartedActivity();
        // Implicit intents have no component and cannot be built as a screen here, so they are
        // ignored.
        if (next == null || next.getComponent() == null) return false;
        // reordering the screen on top to the front leaves it where it is
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0
                && next.getComponent().getClassName().equals(current.getClass().getName())) return false;
        start(next);
        return true;
    }

    private void act(String action) throws Exception {
        View root = current.getWindow().getDecorView();
        // While a dialog shows, clicks and text lookups go into it instead of the screen beneath.
        // "back" still goes to the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) root = dialog.getWindow().getDecorView();
        if (action.equals("back")) {
            current.onBackPressed();
        } else if (action.startsWith("home:")) {
            // Going home pauses and then stops the screen; coming back restarts and resumes it. A
            // non-numeric SECONDS throws NumberFormatException.
            screens.peek().pause().stop();
            Thread.sleep(1000L * Integer.parseInt(action.substring(5)));
            screens.peek().restart().resume();
        } else if (action.startsWith("id:")) {
            // getIdentifier returns 0 for an unknown name, and 0 is never looked up.
            int id = current.getResources().getIdentifier(action.substring(3), "id", current.getPackageName());
            View v = id == 0 ? null : root.findViewById(id);
            if (v == null) throw new IllegalArgumentException("no view " + action);
            v.performClick();
        } else if (action.startsWith("text:")) {
            View v = findByText(root, action.substring(5));
            if (v == null) throw new IllegalArgumentException("no visible view " + action);
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        } else {
            throw new IllegalArgumentException("unknown action " + action);
        }
        idle();
        // A newly started screen covers the current one, so the finishing check only runs when
        // nothing started.
        if (followStartedActivity()) return;
        // The last screen is never popped, so current stays usable even after the launcher
        // finishes.
        if (current.isFinishing() && screens.size() > 1) {
            ActivityController<? extends Activity> top = screens.pop();
            // This is Android's order: the top pauses, the one below restarts and resumes, then
            // the top stops and is destroyed.
            top.pause();
            screens.peek().restart().resume();
            top.stop().destroy();
            current = screens.peek().get();
            idle();
        }
        show("after " + action);
    }

    // lets server replies (worker threads) and delayed steps (the looper clock) come in
    private static void idle() throws InterruptedException {
        // Each round gives 100 ms of looper time and 60 ms of real time. The 40 rounds add up to 4
        // s of posted delays and 2.4 s for worker threads.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(60);
        }
    }

    // the topmost visible view showing the text: later children are drawn over earlier ones
    private static View findByText(View v, String text) {
        // isShown also checks the ancestors, so a hidden subtree is skipped whole.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(String title) throws IOException {
        step++;
        System.out.println("=== screen " + step + ": " + title + " (" + current.getClass().getSimpleName() + ")");
        // drawing first lets scrolling views (the tab pager) finish their scroll
        screenshot(current.getWindow().getDecorView(), new File("target/drive/step-" + step + ".png"));
        dump(current.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            dump(dialog.getWindow().getDecorView(), "    ");
        }
        // This is the latest toast of the whole run, so it is printed again on later screens until
        // another toast replaces it.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("  [toast] " + toast);
    }

    private void dump(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            android.graphics.Rect r = new android.graphics.Rect();
            // getGlobalVisibleRect is false for views scrolled out of the window (other pager pages)
            if (t != null && t.length() > 0 && v.getGlobalVisibleRect(r)) {
                int[] xy = {r.left, r.top};
                // safeName falls back to the hex id when the id has no resource entry.
                String id = v.getId() == View.NO_ID ? "" : "#" + safeName(v) + " ";
                System.out.println(indent + id + "\"" + t + "\" @" + xy[0] + "," + xy[1]
                        + (v.isClickable() ? " [clickable]" : ""));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }

    private static void screenshot(View root, File out) throws IOException {
        // A view that is not laid out yet has zero size; createBitmap rejects that, so no png is
        // written.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("  (png: " + out.getPath() + ")");
    }
}
