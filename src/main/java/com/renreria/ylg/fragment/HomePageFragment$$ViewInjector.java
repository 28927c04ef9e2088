/*
 * Binds the view fields of HomePageFragment to views found by id inside a given source, and later
 * clears those same fields. inject looks up each id through the Finder and casts it wherever the
 * field is narrower than View. reset sets every field that inject assigned back to null. The
 * fragment calls inject right after inflating its layout and reset in onDestroyView, so these
 * fields hold views only between those two calls.
 */
package com.renreria.ylg.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

/**
 * Holds only static methods that take the fragment as an explicit target, so it keeps no state of
 * its own between inject and reset.
 */
public class HomePageFragment$$ViewInjector {
    /**
     * Each lookup goes through ButterKnife's findRequiredView, which throws if the id is absent
     * from source. The quoted text names the Java field, so a layout missing any one of these ids
     * fails here with that field named in the error.
     */
    public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.fragment.HomePageFragment target, Object source) {
        // Fields declared as plain View take the result without a cast; only the typed fields
        // below need one.
        target.homeHead = finder.findRequiredView(source, R.id.home_head, "field 'homeHead'");
        // The cast is checked at runtime, so a layout that uses this id on a different widget type
        // throws ClassCastException here rather than later in the fragment.
        target.lvListview2 = (ListView) finder.findRequiredView(source, R.id.lv_listview2, "field 'lvListview2'");
        target.ivNotification = (ImageView) finder.findRequiredView(source, R.id.iv_notification, "field 'ivNotification'");
        target.tvTotalCount2 = (TextView) finder.findRequiredView(source, R.id.tv_total_count2, "field 'tvTotalCount2'");
        target.flNotification = (FrameLayout) finder.findRequiredView(source, R.id.fl_notification, "field 'flNotification'");
        target.flNotification2 = finder.findRequiredView(source, R.id.fl_notification2, "field 'flNotification2'");
        target.homeMydoctor = finder.findRequiredView(source, R.id.home_mydoctor, "field 'homeMydoctor'");
        // The field name and the id differ (home_medicine is bound to home_medicine_manage). The
        // message uses the field name, so errors point at the Java side.
        target.home_medicine = finder.findRequiredView(source, R.id.home_medicine_manage, "field 'home_medicine'");
        target.home_medicineOrder = finder.findRequiredView(source, R.id.home_medicine_order, "field 'home_medicineOrder'");
        target.terminalSum = (TextView) finder.findRequiredView(source, R.id.ter_sum, "field 'terminalSum'");
        target.salerOrders = finder.findRequiredView(source, R.id.sales_orders, "field 'salerOrders'");
        target.salerTerminal = finder.findRequiredView(source, R.id.salers_terminal, "field 'salerTerminal'");
        target.salesProfit = finder.findRequiredView(source, R.id.sales_profit, "field 'salesProfit'");
        // chekMore is bound to see_more. The list header's see_allmore is a separate view that the
        // fragment looks up by itself and is not bound here.
        target.chekMore = (TextView) finder.findRequiredView(source, R.id.see_more, "field 'chekMore'");
        target.homHeadBg = (RelativeLayout) finder.findRequiredView(source, R.id.home_head_bg, "field 'homHeadBg'");
        target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.writeLog = finder.findRequiredView(source, R.id.write_log, "field 'writeLog'");
        target.singinOutWork = finder.findRequiredView(source, R.id.out_work_singin, "field 'singinOutWork'");
        target.orderSum = (TextView) finder.findRequiredView(source, R.id.order_sum, "field 'orderSum'");
        target.moneySum = (TextView) finder.findRequiredView(source, R.id.money_sum, "field 'moneySum'");
        target.salesCount = finder.findRequiredView(source, R.id.sales_count, "field 'salesCount'");
        target.goTerminal = finder.findRequiredView(source, R.id.my_terminal, "field 'goTerminal'");
        target.goOrder = finder.findRequiredView(source, R.id.my_order, "field 'goOrder'");
        target.goDoctor = finder.findRequiredView(source, R.id.my_doctor, "field 'goDoctor'");
        target.goProduct = finder.findRequiredView(source, R.id.my_medicine, "field 'goProduct'");
        target.haveFeedback = (TextView) finder.findRequiredView(source, R.id.have_feedback, "field 'haveFeedback'");
        target.feedBack = (TextView) finder.findRequiredView(source, R.id.feedback, "field 'feedBack'");
        // Two similar ids go to two different fields: processed takes tv_processed, while
        // processedLayout takes R.id.processed further down.
        target.processed = (TextView) finder.findRequiredView(source, R.id.tv_processed, "field 'processed'");
        target.pending = (TextView) finder.findRequiredView(source, R.id.tv_pending, "field 'pending'");
        target.alreadyFeedback = finder.findRequiredView(source, R.id.already_feedback, "field 'alreadyFeedback'");
        target.waitFeedback = finder.findRequiredView(source, R.id.wait_feedback, "field 'waitFeedback'");
        target.processedLayout = finder.findRequiredView(source, R.id.processed, "field 'processedLayout'");
        target.waitProcessed = finder.findRequiredView(source, R.id.wait_processed, "field 'waitProcessed'");
        target.noSalers = finder.findRequiredView(source, R.id.no_sales, "field 'noSalers'");
        target.salesWork = finder.findRequiredView(source, R.id.sales_work, "field 'salesWork'");
        target.todayOrderType = (TextView) finder.findRequiredView(source, R.id.today_type, "field 'todayOrderType'");
        target.newTerType = (TextView) finder.findRequiredView(source, R.id.new_ter_type, "field 'newTerType'");
        target.todaySalers = (TextView) finder.findRequiredView(source, R.id.today_salers, "field 'todaySalers'");
        target.scan = finder.findRequiredView(source, R.id.scan, "field 'scan'");
        target.briefReport = finder.findRequiredView(source, R.id.brief_report, "field 'briefReport'");
        target.departBrief = finder.findRequiredView(source, R.id.depart_brief_report, "field 'departBrief'");
        target.inspirational = (TextView) finder.findRequiredView(source, R.id.inspirational, "field 'inspirational'");
        target.inspirationalPic = (ImageView) finder.findRequiredView(source, R.id.inspirational_pic, "field 'inspirationalPic'");
    }

    /**
     * Clears exactly the fields assigned in inject, in the same order. A field added to inject
     * must also be added here, or the fragment keeps a view reference after its view is destroyed.
     */
    public static void reset(com.renreria.ylg.fragment.HomePageFragment target) {
        target.homeHead = null;
        target.lvListview2 = null;
        target.ivNotification = null;
        target.tvTotalCount2 = null;
        target.flNotification = null;
        target.flNotification2 = null;
        target.homeMydoctor = null;
        target.home_medicine = null;
        target.home_medicineOrder = null;
        target.terminalSum = null;
        target.salerOrders = null;
        target.salerTerminal = null;
        target.salesProfit = null;
        target.chekMore = null;
        target.homHeadBg = null;
        target.scrollView = null;
        target.writeLog = null;
        target.singinOutWork = null;
        target.orderSum = null;
        target.moneySum = null;
        target.salesCount = null;
        target.goTerminal = null;
        target.goOrder = null;
        target.goDoctor = null;
        target.goProduct = null;
        target.haveFeedback = null;
        target.feedBack = null;
        target.processed = null;
        target.pending = null;
        target.alreadyFeedback = null;
        target.waitFeedback = null;
        target.processedLayout = null;
        target.waitProcessed = null;
        target.noSalers = null;
        target.salesWork = null;
        target.todayOrderType = null;
        target.newTerType = null;
        target.todaySalers = null;
        target.scan = null;
        target.briefReport = null;
        target.departBrief = null;
        target.inspirational = null;
        target.inspirationalPic = null;
    }
}
