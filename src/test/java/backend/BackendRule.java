package backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.leon.base.utils.Const;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in on a free loopback port for each test and points Const.BASE_URL at it. */
public class BackendRule extends ExternalResource {
    private BackendServer server;

    public BackendServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = new BackendServer();
        // Port 0 lets the server pick a free port, and start returns the one chosen. This runs
        // before every test.
        Const.BASE_URL = "http://127.0.0.1:" + server.start(0);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies come in on worker threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each wait is capped at 20 seconds.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            // Fails the test once the deadline passes.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs main-looper tasks posted so far, then sleeps briefly so worker threads can
            // deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
