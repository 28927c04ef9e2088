/*
 * Tests GoodsListActivity, a grid of goods paged from the goods list path. page(current, total)
 * decides paging: load more asks for the next page until current reaches total. At the last page
 * it only toasts "没有更多信息" and sends nothing. Refresh goes back to page 1. A refused refresh keeps
 * the list and the page reached. A reply without data changes nothing. Error messages show as
 * toasts, and error 1013 finishes the activity and opens LoginActivity. A search opens
 * SearchActivity, which queries the same path by trimmed name.
 */
package com.renreria.ylg.goods_list;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.SearchActivity;
import com.renreria.ylg.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsListActivityTest extends SalesStandInTest {

    static final String GOODS = "/v1/goods/seller/list";

    /**
     * current and total are read to decide whether another page can be loaded.
     */
    static String page(int current, int total, String... goods) {
        return "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"current\":" + current + ",\"total\":" + total
                + ",\"data\":[" + String.join(",", goods) + "]}}";
    }

    /**
     * Price and market price are fixed. The stock shows in the row as "库存N盒".
     */
    static String goods(String id, String name, String stock) {
        return "{\"goods_id\":\"" + id + "\",\"name\":\"" + name + "\",\"price\":\"25.00\",\"market_price\":\"39.00\","
                + "\"stock_num\":\"" + stock + "\",\"pic_url\":\"\",\"is_income_policy\":\"1\"}";
    }

    /**
     * The user_bean extra is set to null explicitly, with a cast so putExtra takes the String
     * form.
     */
    private GoodsListActivity open() {
        return Robolectric.buildActivity(GoodsListActivity.class, new Intent().putExtra("user_bean", (String) null))
                .setup().get();
    }

    @Test
    public void goodsWithTheirStockShow_searchAndTheDetailPageOpen() {
        server.put(GOODS, page(1, 1, goods("12", "阿莫西林胶囊", "12"), goods("15", "布洛芬缓释胶囊", "3")));
        GoodsListActivity activity = open();
        final GridView grid = activity.findViewById(R.id.gv_listview);
        waitFor(() -> grid.getAdapter().getCount() == 2);

        // The first load asks for page 1 of everything for the signed-in user.
        assertEquals("1", server.last(GOODS).param("page"));
        assertEquals("ALL", server.last(GOODS).param("getAll"));
        assertEquals("1001", server.last(GOODS).param("user_id"));
        // The row texts are the name, the price, the stock with its unit, and the market price
        // with a "￥" prefix.
        assertEquals(Arrays.asList("阿莫西林胶囊", "25.00", "库存12盒", "￥39.00"), row(grid, 0));

        // Position 1 is goods 15. Its id travels in the URL's data, and HIDE is set to "hide".
        grid.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").startsWith("https://www.app.example/app/dist/shopDetail_s.html?data="));
        assertTrue(detail.getStringExtra("url").contains("\"goods_id\":\"15\""));
        assertEquals("hide", detail.getStringExtra("HIDE"));

        activity.findViewById(R.id.tv_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The started intent is used to build the search screen.
        SearchActivity searchActivity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        server.put(GOODS, page(1, 1, goods("15", "布洛芬缓释胶囊", "3")));
        EditText text = searchActivity.findViewById(R.id.et_search);
        // The surrounding spaces are trimmed before the name is sent.
        text.setText(" 布洛芬 ");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView results = searchActivity.findViewById(R.id.lv_listview);
        waitFor(() -> results.getAdapter().getCount() == 1);
        assertEquals("布洛芬", server.last(GOODS).param("name"));
        assertEquals("布洛芬缓释胶囊", row(results, 0).get(0));
        // A search result opens the same detail page for goods 15.
        results.performItemClick(null, 0, 0);
        assertTrue(shadowOf(searchActivity).getNextStartedActivity().getStringExtra("url").contains("\"goods_id\":\"15\""));
    }

    @Test
    public void loadMoreAddsTheNextPageUntilTheLast() {
        server.put(GOODS, page(1, 2, goods("12", "阿莫西林胶囊", "12")));
        GoodsListActivity activity = open();
        final GridView grid = activity.findViewById(R.id.gv_listview);
        final SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        waitFor(() -> grid.getAdapter().getCount() == 1);

        server.put(GOODS, page(2, 2, goods("15", "布洛芬缓释胶囊", "3")));
        // Page 1 of 2 allows one more load, which appends page 2.
        refresh.autoLoadMore();
        waitFor(() -> grid.getAdapter().getCount() == 2 && !refresh.isLoading());
        assertEquals("2", server.last(GOODS).param("page"));
        assertEquals("布洛芬缓释胶囊", row(grid, 1).get(0));

        // The request count is saved so the test can prove the next load sends nothing.
        int sent = server.requests().size();
        refresh.autoLoadMore();
        waitFor(() -> "没有更多信息".equals(ShadowToast.getTextOfLatestToast()));
        // After page 2 of 2, load more only toasts and adds no request.
        assertEquals(sent, server.requests().size());

        server.put(GOODS, page(1, 2, goods("18", "维生素C片", "6")));
        // Refresh asks for page 1 again and replaces the list, leaving one item.
        refresh.autoRefresh();
        waitFor(() -> grid.getAdapter().getCount() == 1 && !refresh.isRefreshing());
        assertEquals("1", server.last(GOODS).param("page"));
    }

    @Test
    public void aRefusedRefreshLetsLoadMoreGoOnToTheNextPage() {
        server.put(GOODS, page(1, 3, goods("12", "阿莫西林胶囊", "12")));
        GoodsListActivity activity = open();
        final GridView grid = activity.findViewById(R.id.gv_listview);
        final SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        server.put(GOODS, page(2, 3, goods("15", "布洛芬缓释胶囊", "3")));
        refresh.autoLoadMore();
        waitFor(() -> grid.getAdapter().getCount() == 2 && !refresh.isLoading());

        // Error 1099 is returned during the refresh. Its message is toasted, and the two loaded
        // items stay.
        server.put(GOODS, "{\"error\":\"1099\",\"message\":\"暂无商品\"}");
        refresh.autoRefresh();
        waitFor(() -> "暂无商品".equals(ShadowToast.getTextOfLatestToast()) && !refresh.isRefreshing());
        server.put(GOODS, page(3, 3, goods("18", "维生素C片", "6")));
        refresh.autoLoadMore();
        // The next load asks for page 3, not page 2, and appends to make three items. The failed
        // refresh left the page counter where it was.
        waitFor(() -> grid.getAdapter().getCount() == 3 && !refresh.isLoading());
        assertEquals("3", server.last(GOODS).param("page"));
    }

    @Test
    public void aPageWithoutDataChangesNothing() {
        // A reply with no data field; the loading dialog closes and the grid stays empty.
        server.put(GOODS, "{\"error\":\"200\",\"message\":\"ok\"}");
        GoodsListActivity activity = open();
        final GridView grid = activity.findViewById(R.id.gv_listview);
        final SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, grid.getAdapter().getCount());

        server.put(GOODS, page(1, 2, goods("12", "阿莫西林胶囊", "12")));
        refresh.autoRefresh();
        waitFor(() -> grid.getAdapter().getCount() == 1 && !refresh.isRefreshing());
        server.put(GOODS, "{\"error\":\"200\",\"message\":\"ok\"}");
        refresh.autoLoadMore();
        // A load more that gets no data still asked for page 2, yet the single item stays.
        waitFor(() -> "2".equals(server.last(GOODS).param("page")) && !refresh.isLoading());
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void anErrorShowsItsMessageAndASessionElsewhereSignsOut() {
        server.put(GOODS, "{\"error\":\"1099\",\"message\":\"暂无商品\"}");
        GoodsListActivity activity = open();
        final GridView grid = activity.findViewById(R.id.gv_listview);
        // The error message shows as a toast, and the empty view reads "没有数据".
        waitFor(() -> "暂无商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有数据", ((android.widget.TextView) grid.getEmptyView()).getText().toString());

        // Error 1013 finishes a newly opened activity and starts LoginActivity.
        server.put(GOODS, "{\"error\":\"1013\",\"message\":\"\"}");
        final GoodsListActivity second = open();
        waitFor(second::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
