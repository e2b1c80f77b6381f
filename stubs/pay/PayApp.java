/*
 * Stand-in for the payment apps (WeChat Pay, Alipay) that an order is handed to, which can't be
 * had. It answers unpaid; only a test's own setPaid call marks an order paid.
 */
package pay;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PayApp {

    private static final Set<String> paid = ConcurrentHashMap.newKeySet();

    public interface OnPayListener {
        void onPayResult(boolean paid);
    }

    /** For tests only: the user paid this order (order number or order string) in the payment app. */
    public static void setPaid(String order) {
        paid.add(order);
    }

    /** Answers on the main thread, as the payment app does when it returns to the app. */
    public static void pay(String order, final OnPayListener listener) {
        final boolean result = order != null && paid.contains(order);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPayResult(result));
    }
}
