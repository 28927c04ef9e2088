/*
 * Binds RetrieveActivity's eight view fields by id through ButterKnife's Finder and clears them
 * again in reset. No click listeners are set here; the activity wires them itself after injection.
 */
package com.renreria.ylg.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.TimeButton;

public class RetrieveActivity$$ViewInjector {
    /**
     * Each lookup fails with the quoted field name when the id is missing from source. Each cast
     * must match the layout's widget, including the custom TimeButton.
     */
    public static void inject(ButterKnife.Finder finder, final RetrieveActivity target, Object source) {
        target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
        target.etRetrievePhonenumber = (EditText) finder.findRequiredView(source, R.id.et_retrieve_phonenumber, "field 'etRetrievePhonenumber'");
        target.etRetrieveCode = (EditText) finder.findRequiredView(source, R.id.et_retrieve_code, "field 'etRetrieveCode'");
        target.etRetrieveNewpassword = (EditText) finder.findRequiredView(source, R.id.et_retrieve_newpassword, "field 'etRetrieveNewpassword'");
        target.etRetrieveConfirm = (EditText) finder.findRequiredView(source, R.id.et_retrieve_confirm, "field 'etRetrieveConfirm'");
        target.btnRetrieve = (Button) finder.findRequiredView(source, R.id.btn_retrieve, "field 'btnRetrieve'");
        target.tbRetrieveSendcode = (TimeButton) finder.findRequiredView(source, R.id.tb_retrieve_sendcode, "field 'tbRetrieveSendcode'");
        target.sendCode = (TextView) finder.findRequiredView(source, R.id.send_code, "field 'sendCode'");
    }

    /**
     * Nulls the same eight fields that inject filled, releasing the activity's references to those
     * views.
     */
    public static void reset(RetrieveActivity target) {
        target.ivGoback = null;
        target.etRetrievePhonenumber = null;
        target.etRetrieveCode = null;
        target.etRetrieveNewpassword = null;
        target.etRetrieveConfirm = null;
        target.btnRetrieve = null;
        target.tbRetrieveSendcode = null;
        target.sendCode = null;
    }
}
