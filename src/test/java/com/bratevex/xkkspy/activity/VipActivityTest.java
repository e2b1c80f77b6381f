/*
 * Checks the membership purchase screen against plans loaded from the server. Paying needs a
 * chosen plan and a signed-in user. Each pay tap then creates an unpaid order on the server for
 * the chosen plan and payment way, and the flow ends in a "支付失败" toast. Signed-out users are sent
 * to sign-in first, and a failed plan list load is shown as a toast.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.ScreenTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class VipActivityTest extends ScreenTestBase {

    /** The plans from vipList, shown; the first one tapped. */
    private VipActivity withPlans() throws Exception {
        VipActivity activity = start(VipActivity.class);
        RecyclerView plans = activity.findViewById(R.id.recycler_view);
        // Waits until both plan rows are laid out, so later lookups by child index find them.
        await(() -> plans.getChildCount() == 2);
        return activity;
    }

    private void choosePlan(VipActivity activity) {
        RecyclerView plans = activity.findViewById(R.id.recycler_view);
        // Taps the first plan row and runs the main looper so the selection is applied before the
        // next step.
        plans.getChildAt(0).findViewById(R.id.item_layout).performClick();
        idle();
    }

    private void awaitUnpaid(int orders) throws Exception {
        // Waits for the failure toast and checks the total order count on the server. It then
        // clears toasts, so a later wait cannot match this one.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, server.orders.size());
        ShadowToast.reset();
    }

    @Test
    public void chosenPlanIsOrderedAndHandedToThePaymentApp() throws Exception {
        sp.setLoginSuccess(true);
        VipActivity activity = withPlans();
        click(activity, R.id.pay_iv);
        // Paying with no plan chosen only shows a prompt and creates no order.
        assertEquals("请选择套餐类型", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders.isEmpty());

        choosePlan(activity);
        click(activity, R.id.pay_iv);
        awaitUnpaid(1);
        JsonObject order = server.orders.values().iterator().next();
        // The order carries the first plan's id 1 and WeChat, the payment way used when none has
        // been tapped.
        assertEquals(1, order.get("vipId").getAsLong());
        assertEquals("wechat", order.get("payWay").getAsString());
        assertFalse(order.get("paid").getAsBoolean());

        click(activity, R.id.ali_way_layout);
        click(activity, R.id.pay_iv);
        awaitUnpaid(2);
        // The second order's number starts with "alipay", the way tapped just before paying again.
        assertTrue(server.orders.keySet().stream().anyMatch(no -> no.startsWith("alipay")));
    }

    @Test
    public void theOriginalPriceIsStruckThroughNotThePerDayPrice() throws Exception {
        View plan = withPlans().<RecyclerView>findViewById(R.id.recycler_view).getChildAt(0);
        TextView original = plan.findViewById(R.id.original_price_tv);
        TextView perDay = plan.findViewById(R.id.bottom_price_tv);
        assertTrue(original.getPaint().isStrikeThruText());
        assertFalse(perDay.getPaint().isStrikeThruText());
    }

    /** Signed out, pay opens sign-in for 1114; signed in on return, paying goes on. */
    @Test
    public void payingSignsInFirst() throws Exception {
        VipActivity activity = withPlans();
        choosePlan(activity);
        click(activity, R.id.pay_iv);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1114, login.requestCode);
        assertTrue(server.orders.isEmpty());

        sp.setLoginSuccess(true);
        // Returning RESULT_OK with the user now signed in resumes payment on the plan already
        // chosen, which gives one order.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        awaitUnpaid(1);
    }

    @Test
    public void planListServerErrorIsShown() throws Exception {
        // The server is stopped before the screen opens, so the plan list request fails and its
        // error toast is awaited.
        server.stop();
        start(VipActivity.class);
        await(() -> "vip数据错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
