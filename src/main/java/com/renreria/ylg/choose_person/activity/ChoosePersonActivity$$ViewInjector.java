/*
 * Binds the activity's view fields to the views in its layout, and clears them again. inject looks
 * up each id through the finder on the given source, casts the view to the field's type and
 * assigns it. reset sets the same eleven fields back to null. inject must run before any of these
 * fields is read, and reset undoes it when the activity is destroyed.
 */
package com.renreria.ylg.choose_person.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

// Generated code from Butter Knife. Do not modify!
public class ChoosePersonActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which throws when the id is not found and names the field
     * through the description string. A layout missing any of these ids therefore stops injection
     * at that lookup.
     */
    public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.choose_person.activity.ChoosePersonActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
        target.ivGoback = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.tv_choose_message, "field 'tvChooseMessage'");
        target.tvChooseMessage = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_choose_message, "field 'll_choose_message'");
        target.ll_choose_message = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
        target.btnConfirm = (Button) view;
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
        target.iv_arrow = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.change_approve, "field 'changeApprove'");
        // changeApprove is declared as a plain View, so it is assigned without a cast.
        target.changeApprove = view;
        view = finder.findRequiredView(source, R.id.rl_progress, "field 'rl_progress'");
        target.rl_progress = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_hide, "field 'll_hide'");
        target.ll_hide = (LinearLayout) view;
    }

    /**
     * Clears every field that inject set, so the activity no longer holds its views. After this
     * call, any use of these fields sees null.
     */
    public static void reset(com.renreria.ylg.choose_person.activity.ChoosePersonActivity target) {
        target.ivGoback = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tvChooseMessage = null;
        target.ll_choose_message = null;
        target.btnConfirm = null;
        target.iv_arrow = null;
        target.tvTitle = null;
        target.changeApprove = null;
        target.rl_progress = null;
        target.ll_hide = null;
    }
}
