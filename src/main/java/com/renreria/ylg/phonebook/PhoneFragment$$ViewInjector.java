/*
 * Binds the phone book fragment's view fields to their views and clears them again. inject looks
 * up each required view by resource id through the Butter Knife Finder, casts it to the field's
 * widget type and stores it on the target. reset sets the same seven fields back to null, so the
 * fragment keeps no views once its view is gone.
 */
package com.renreria.ylg.phonebook;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.SideBar;

// Generated code from Butter Knife. Do not modify!
public class PhoneFragment$$ViewInjector {
    /**
     * findRequiredView fails instead of returning null when the layout lacks an id, and names the
     * field in its message. companyStructure is kept as a plain View, so it needs no cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.phonebook.PhoneFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cancel_search_word, "field 'cancelSearchWord'");
        target.cancelSearchWord = (ImageView) view;
        view = finder.findRequiredView(source, R.id.phone_list, "field 'listPone'");
        target.listPone = (ListView) view;
        view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = (TextView) view;
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
        target.sidebar = (SideBar) view;
        view = finder.findRequiredView(source, R.id.company_structure, "field 'companyStructure'");
        target.companyStructure = view;
        view = finder.findRequiredView(source, R.id.et_phone_search, "field 'etPhoneSearch'");
        target.etPhoneSearch = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
        target.tvConfirm = (TextView) view;
    }

    /**
     * Runs through ButterKnife.reset in PhoneFragment.onDestroyView; after that, any late callback
     * that reads these fields sees null.
     */
    public static void reset(com.renreria.ylg.phonebook.PhoneFragment target) {
        target.cancelSearchWord = null;
        target.listPone = null;
        target.dialog = null;
        target.sidebar = null;
        target.companyStructure = null;
        target.etPhoneSearch = null;
        target.tvConfirm = null;
    }
}
