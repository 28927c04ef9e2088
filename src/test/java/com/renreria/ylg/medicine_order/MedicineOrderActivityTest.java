/*
 * Robolectric tests of the medicine order screen and its five tab pages, which each load the order
 * list from ORDERS and are driven here through their SmartRefreshLayout. open(tab) starts
 * MedicineOrderActivity on the tab given in the "medicine" extra, page finds the pager-made
 * fragment of a type, and list reads its ListView, so most tests go open, page, refresh or
 * load-more, then wait on the adapter count. Replies are set with server.put before each step, and
 * server.last(ORDERS) gives the params the page last sent. The last three tests host pages in a
 * plain activity from host() and remove them around their replies. Waits are either conditions
 * passed to waitFor or the fixed time of settle().
 */
package com.renreria.ylg.medicine_order;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.medicine_order.fragment.MedicineOrderAllFragment;
import com.renreria.ylg.medicine_order.fragment.MedicineOrderCancelFragment;
import com.renreria.ylg.medicine_order.fragment.MedicineOrderShipFragment;
import com.renreria.ylg.medicine_order.fragment.MedicineOrderWaitPayFragment;
import com.renreria.ylg.medicine_order.fragment.MedicineOrderWaitShipFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MedicineOrderActivityTest extends SalesStandInTest {

    /**
     * Every order page requests this path, so server.last(ORDERS) is the most recent request of
     * whichever page sent last.
     */
    public static final String ORDERS = "/v1/order/seller/list";

    /**
     * Builds a success reply whose total is the argument and whose items hold one order per sn,
     * all with order_status "0" and the same buyer, goods, count and price. The total is not tied
     * to the number of items: orders(2, "SN1") reports two orders but delivers one, which leaves a
     * second page for load-more to ask for. With no sns the items array is empty.
     */
    public static String orders(int total, String... sns) {
        StringBuilder items = new StringBuilder();
        for (String sn : sns) {
            // A comma goes before every item except the first, chosen by whether the builder is
            // still empty.
            items.append(items.length() == 0 ? "" : ",").append("{\"order_sn\":\"").append(sn)
                    .append("\",\"order_status\":\"0\",\"buyer_name\":\"李医生\",\"seller_name\":\"张三\",")
                    .append("\"goods_total_num\":\"3\",\"total_price\":\"75.00\",")
                    .append("\"goods\":[{\"goods_name\":\"阿莫西林胶囊\",\"goods_pic\":\"\"}]}");
        }
        return "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"total\":" + total + ",\"items\":[" + items + "]}}";
    }

    public static MedicineOrderActivity open(int tab) {
        // setup() takes the activity through create, start and resume, so the first list request
        // is already sent when this returns.
        return Robolectric.buildActivity(MedicineOrderActivity.class, new Intent().putExtra("medicine", tab)).setup().get();
    }

    /** The page of the tab, once the pager has made it. */
    public static Fragment page(MedicineOrderActivity activity, Class<? extends Fragment> type) {
        // The manager can hold pages of several tabs, and a fragment without a view is not yet
        // made or already torn down, so the first match that has a view is taken.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        // Fails the test with the type name rather than returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static ListView list(Fragment page) {
        // Assumes the page has a view, which page() checks before returning it.
        return page.getView().findViewById(R.id.lv_listview);
    }

    @Test
    public void eachTabListsTheOrdersOfItsStatus() throws Exception {
        // Both lists are indexed by tab position: tab i must send the type param types.get(i),
        // "ALL" for the first tab and "0" to "3" for the rest.
        List<Class<? extends Fragment>> pages = Arrays.asList(MedicineOrderAllFragment.class, MedicineOrderWaitPayFragment.class,
                MedicineOrderWaitShipFragment.class, MedicineOrderShipFragment.class, MedicineOrderCancelFragment.class);
        List<String> types = Arrays.asList("ALL", "0", "1", "2", "3");
        server.put(ORDERS, orders(1, "SN0"));
        MedicineOrderActivity activity = open(0);
        ViewPager pager = activity.findViewById(R.id.vp_viewpager);
        for (int i = 0; i < 5; i++) {
            // Idling the main looper lets the pager make the new page and its neighbours, whose
            // own first loads are then sent.
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            // The pages the pager has just made load first, so the last request is the refresh's.
            awaitReplies();
            final Fragment page = page(activity, pages.get(i));
            // A distinct sn per tab lets the wait tell this tab's refresh reply from earlier
            // replies that carried SN0.
            final String sn = "SN-" + types.get(i);
            server.put(ORDERS, orders(1, sn));
            ((SmartRefreshLayout) page.getView().findViewById(R.id.refresh_layout)).autoRefresh();
            // Waits for exactly one row holding this tab's sn, so the params checked next belong
            // to the refresh.
            waitFor(() -> list(page).getAdapter().getCount() == 1 && row(list(page), 0).contains(sn));
            assertEquals(types.get(i), server.last(ORDERS).param("type"));
            assertEquals("1", server.last(ORDERS).param("page"));
            // The full row check is made on the first tab, where the row must show the status
            // label for order_status "0" and the names, goods, price and count built by orders().
            if (i == 0) {
                assertTrue(row(list(page), 0).containsAll(Arrays.asList("待付款", "李医生", "张三", "阿莫西林胶囊", "75.00", "3")));
            }
        }
    }

    @Test
    public void loadMoreAddsTheNextPageOfTheTab() {
        server.put(ORDERS, orders(2, "SN1"));
        MedicineOrderActivity activity = open(1);
        // Extra 1 selects the second tab, the wait-pay page, whose type param is "0".
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tl_tab_layout)).getSelectedTabPosition());
        final Fragment page = page(activity, MedicineOrderWaitPayFragment.class);
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refresh_layout);
        // The first load replies with total 2 and one row.
        waitFor(() -> list(page).getAdapter().getCount() == 1);

        server.put(ORDERS, orders(2, "SN2"));
        // Load-more must ask for page 2 with the same type and append its row, so the count goes
        // from 1 to 2.
        refresh.autoLoadMore();
        waitFor(() -> list(page).getAdapter().getCount() == 2);
        assertEquals("2", server.last(ORDERS).param("page"));
        assertEquals("0", server.last(ORDERS).param("type"));

        // Two rows now match the total of 2, so another load-more is expected to end in a toast
        // rather than new rows.
        refresh.autoLoadMore();
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        // Error code "1099" with no data object is the empty reply every page here is expected to
        // show as an empty list.
        server.put(ORDERS, "{\"error\":\"1099\",\"message\":\"暂无数据\"}");
        // Tab 2 is the wait-ship page; the pager also makes its neighbour, the ship page, which
        // gets the same empty reply.
        MedicineOrderActivity activity = open(2);
        final Fragment waitShip = page(activity, MedicineOrderWaitShipFragment.class);
        waitFor(() -> waitShip.getView().findViewById(R.id.zanwu).getVisibility() == View.VISIBLE);
        assertEquals("暂无订单", ((TextView) waitShip.getView().findViewById(R.id.zanwu)).getText().toString());
        assertEquals(0, list(waitShip).getAdapter().getCount());
        final Fragment ship = page(activity, MedicineOrderShipFragment.class);
        // The ship page's empty view is looked up by its own id, znawu.
        waitFor(() -> ship.getView().findViewById(R.id.znawu).getVisibility() == View.VISIBLE);
    }

    /** Runs the main looper for a while, so that the replies to requests already sent arrive. */
    private static void settle() {
        // The condition depends on wall-clock time alone, so whatever replies arrive within 1.5 s
        // are handled without the test naming one.
        final long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void aRefreshTakesTheNewPageCountForLoadMore() {
        server.put(ORDERS, orders(1, "SN1"));
        MedicineOrderActivity activity = open(0);
        final Fragment page = page(activity, MedicineOrderAllFragment.class);
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refresh_layout);
        // The first reply claims total 1; settling lets it land before the reply is changed, so it
        // cannot be mistaken for the refresh's.
        settle();

        // The refresh now reports total 2, and the load-more that follows must ask for page 2,
        // which needs the page to take the new total instead of the 1 from its first load.
        server.put(ORDERS, orders(2, "SN1"));
        refresh.autoRefresh();
        waitFor(() -> !refresh.isRefreshing());
        server.put(ORDERS, orders(2, "SN2"));
        refresh.autoLoadMore();
        waitFor(() -> list(page).getAdapter().getCount() == 2);
        assertEquals("2", server.last(ORDERS).param("page"));
    }

    @Test
    public void aReplyWithoutDataKeepsTheListAndTheScreen() {
        // Success code with no data object: after settling the list must still be empty and
        // nothing may have thrown.
        server.put(ORDERS, "{\"error\":\"200\",\"message\":\"ok\"}");
        MedicineOrderActivity activity = open(0);
        final Fragment page = page(activity, MedicineOrderAllFragment.class);
        settle();
        assertEquals(0, list(page).getAdapter().getCount());
    }

    @Test
    public void loadMoreAfterAnEmptiedListDoesNotComeBackOnTheNextEmptying() {
        // Sequence: one row from total 2, an empty refresh clears it, load-more adds one row, and
        // a second empty refresh must clear the list again instead of the row coming back.
        server.put(ORDERS, orders(2, "SN1"));
        MedicineOrderActivity activity = open(1);
        final Fragment page = page(activity, MedicineOrderWaitPayFragment.class);
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refresh_layout);
        settle();

        server.put(ORDERS, "{\"error\":\"1099\",\"message\":\"暂无数据\"}");
        refresh.autoRefresh();
        waitFor(() -> list(page).getAdapter().getCount() == 0 && !refresh.isRefreshing());
        server.put(ORDERS, orders(2, "SN2"));
        refresh.autoLoadMore();
        // Waiting for loading to end as well keeps the next refresh from overlapping the
        // load-more.
        waitFor(() -> list(page).getAdapter().getCount() == 1 && !refresh.isLoading());

        server.put(ORDERS, "{\"error\":\"1099\",\"message\":\"暂无数据\"}");
        refresh.autoRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(0, list(page).getAdapter().getCount());
    }

    @Test
    public void aRefreshWithOrdersHidesTheEmptyView() {
        server.put(ORDERS, "{\"error\":\"1099\",\"message\":\"暂无数据\"}");
        MedicineOrderActivity activity = open(2);
        final Fragment waitShip = page(activity, MedicineOrderWaitShipFragment.class);
        waitFor(() -> waitShip.getView().findViewById(R.id.zanwu).getVisibility() == View.VISIBLE);

        server.put(ORDERS, orders(1, "SN1"));
        ((SmartRefreshLayout) waitShip.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        // A refresh with one order after an empty reply must show the row and hide the empty view
        // again.
        waitFor(() -> list(waitShip).getAdapter().getCount() == 1);
        assertEquals(View.GONE, waitShip.getView().findViewById(R.id.zanwu).getVisibility());
    }

    /** A plain activity to show order pages alone in, and remove them before their replies. */
    private static FragmentManager host() {
        // setup() resumes the host so commitNow can attach pages to android.R.id.content at once.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    }

    @Test
    public void leavingBeforeTheFirstRepliesDoesNotCrash() {
        // Both pages send their first request when made; commitNow removes them synchronously, so
        // their replies reach fragments that are already gone.
        server.put(ORDERS, "{\"error\":\"1099\",\"message\":\"暂无数据\"}");
        FragmentManager pages = host();
        Fragment waitShip = new MedicineOrderWaitShipFragment();
        Fragment ship = new MedicineOrderShipFragment();
        pages.beginTransaction().add(android.R.id.content, waitShip).add(android.R.id.content, ship).commitNow();
        pages.beginTransaction().remove(waitShip).remove(ship).commitNow();
        settle();
    }

    @Test
    public void leavingDuringLoadMoreDoesNotCrash() {
        server.put(ORDERS, orders(2, "SN1"));
        FragmentManager pages = host();
        Fragment all = new MedicineOrderAllFragment();
        pages.beginTransaction().add(android.R.id.content, all).commitNow();
        settle();
        server.put(ORDERS, orders(2, "SN2"));
        ((SmartRefreshLayout) all.getView().findViewById(R.id.refresh_layout)).autoLoadMore();
        // The page is removed while its load-more is pending; the assert confirms the page-2
        // request was sent, so its reply did arrive after removal.
        pages.beginTransaction().remove(all).commitNow();
        settle();
        assertEquals("2", server.last(ORDERS).param("page"));
    }

    @Test
    public void leavingJustAfterALoadMoreReplyDoesNotCrash() {
        server.put(ORDERS, orders(2, "SN1"));
        FragmentManager pages = host();
        final Fragment ship = new MedicineOrderShipFragment();
        pages.beginTransaction().add(android.R.id.content, ship).commitNow();
        settle();
        server.put(ORDERS, orders(2, "SN2"));
        ((SmartRefreshLayout) ship.getView().findViewById(R.id.refresh_layout)).autoLoadMore();
        // Waits until the load-more reply has added its row, then removes the page straight after.
        waitFor(() -> list(ship).getAdapter().getCount() == 2);
        pages.beginTransaction().remove(ship).commitNow();
        nextTap();
    }
}
