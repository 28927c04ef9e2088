/*
 * Binds the login screen's views to the fields of a LoginActivity and clears them again, in the
 * form ButterKnife expects of a view injector. inject looks up each view id in the given source
 * through the finder, casts the view and assigns it to its field, and reset sets the same seven
 * fields back to null.
 */
package com.renreria.ylg.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class LoginActivity$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here, and
     * the quoted field name is the text used in that failure.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        target.etLoginPhonenumber = (EditText) finder.findRequiredView(source, R.id.et_login_phonenumber, "field 'etLoginPhonenumber'");
        target.etLoginPassword = (EditText) finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
        target.btnLogin = (TextView) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.tvForgetPassword = (TextView) finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'");
        target.agreement = (TextView) finder.findRequiredView(source, R.id.agreement_user, "field 'agreement'");
        target.privacy = (TextView) finder.findRequiredView(source, R.id.privacy, "field 'privacy'");
        // imgParent is held as a plain View, so this is the only lookup without a cast.
        target.imgParent = finder.findRequiredView(source, R.id.log_img_paret, "field 'imgParent'");
    }

    public static void reset(LoginActivity target) {
        target.etLoginPhonenumber = null;
        target.etLoginPassword = null;
        target.btnLogin = null;
        target.tvForgetPassword = null;
        target.agreement = null;
        target.privacy = null;
        target.imgParent = null;
    }
}
