/*
 * Binds and unbinds the view fields of PersonalFragment. inject looks up each of the nineteen
 * fields by its layout id in the given source and casts the result to the field's declared type,
 * and reset sets the same nineteen fields back to null. The fragment reaches this pair through
 * ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView, so the fields hold
 * views only while the fragment's view exists.
 */
package com.renreria.ylg.personal.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class PersonalFragment$$ViewInjector {
    /**
     * findRequiredView throws when an id is not found in source, and the quoted text names the
     * field in that error. A layout without one of these ids therefore stops injection at that
     * field. A view of a different class fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.personal.fragment.PersonalFragment target, Object source) {
        target.ivUserIcon = (ImageView) finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
        target.llMyBasicinfo = (TextView) finder.findRequiredView(source, R.id.ll_my_basicinfo, "field 'llMyBasicinfo'");
        target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvDepartment = (TextView) finder.findRequiredView(source, R.id.tv_department, "field 'tvDepartment'");
        target.tvJob = (TextView) finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
        target.tvId = (TextView) finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
        target.llMyAddBankcard = (LinearLayout) finder.findRequiredView(source, R.id.ll_my_add_bankcard, "field 'llMyAddBankcard'");
        target.llMyPassword = (LinearLayout) finder.findRequiredView(source, R.id.ll_my_password, "field 'llMyPassword'");
        target.llMyHelp = (LinearLayout) finder.findRequiredView(source, R.id.ll_my_help, "field 'llMyHelp'");
        target.llMySystem = (LinearLayout) finder.findRequiredView(source, R.id.ll_my_system, "field 'llMySystem'");
        target.llMyLogout = (LinearLayout) finder.findRequiredView(source, R.id.ll_my_logout, "field 'llMyLogout'");
        target.bejing = (RelativeLayout) finder.findRequiredView(source, R.id.bejing, "field 'bejing'");
        target.llMyFankui = (LinearLayout) finder.findRequiredView(source, R.id.ll_my_fankui, "field 'llMyFankui'");
        // helpMe, cashLine and ll_change_test are declared as plain View, so no cast is applied to
        // them.
        target.helpMe = finder.findRequiredView(source, R.id.help_me, "field 'helpMe'");
        target.cashLine = finder.findRequiredView(source, R.id.cash_line, "field 'cashLine'");
        target.tvUserHead = (TextView) finder.findRequiredView(source, R.id.tv_user_head, "field 'tvUserHead'");
        target.ll_my_company = (LinearLayout) finder.findRequiredView(source, R.id.ll_my_company, "field 'll_my_company'");
        target.ll_logout = (LinearLayout) finder.findRequiredView(source, R.id.ll_logout, "field 'll_logout'");
        target.ll_change_test = finder.findRequiredView(source, R.id.ll_change_test, "field 'll_change_test'");
    }

    /**
     * After this runs, every injected field is null. Callbacks that may arrive later must check
     * views before use, as getUserInfo does for three of them.
     */
    public static void reset(com.renreria.ylg.personal.fragment.PersonalFragment target) {
        target.ivUserIcon = null;
        target.llMyBasicinfo = null;
        target.tvUserName = null;
        target.tvDepartment = null;
        target.tvJob = null;
        target.tvId = null;
        target.llMyAddBankcard = null;
        target.llMyPassword = null;
        target.llMyHelp = null;
        target.llMySystem = null;
        target.llMyLogout = null;
        target.bejing = null;
        target.llMyFankui = null;
        target.helpMe = null;
        target.cashLine = null;
        target.tvUserHead = null;
        target.ll_my_company = null;
        target.ll_logout = null;
        target.ll_change_test = null;
    }
}
