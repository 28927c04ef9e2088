/*
 * Binds the add-bank-card screen's widgets to the activity's fields and clears them again. inject
 * looks each one up by its layout id and casts it to the field's type, so every listed id must
 * exist in the searched view tree with a matching widget class. reset drops every reference that
 * inject set.
 */
package com.renreria.ylg.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.SplitEditText;

public class AddBankCardActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which fails if the id is absent under obj, and
     * the quoted field name is what that failure reports. obj is the root being searched, so the
     * activity's content view must already be set, and a widget of another class fails at the
     * cast.
     */
    public static void inject(ButterKnife.Finder finder, AddBankCardActivity addBankCardActivity, Object obj) {
        addBankCardActivity.etCardNumber = (SplitEditText) finder.findRequiredView(obj, R.id.et_card_number, "field 'etCardNumber'");
        addBankCardActivity.tvCardType = (TextView) finder.findRequiredView(obj, R.id.tv_card_type, "field 'tvCardType'");
        addBankCardActivity.llCardtype = (LinearLayout) finder.findRequiredView(obj, R.id.ll_cardtype, "field 'llCardtype'");
        addBankCardActivity.etName = (TextView) finder.findRequiredView(obj, R.id.et_name, "field 'etName'");
        addBankCardActivity.tvCertificateType = (TextView) finder.findRequiredView(obj, R.id.tv_certificate_type, "field 'tvCertificateType'");
        addBankCardActivity.llCertificatetype = (LinearLayout) finder.findRequiredView(obj, R.id.ll_certificatetype, "field 'llCertificatetype'");
        addBankCardActivity.etCertificateNumber = (EditText) finder.findRequiredView(obj, R.id.et_certificate_number, "field 'etCertificateNumber'");
        addBankCardActivity.etPhoneNumber = (EditText) finder.findRequiredView(obj, R.id.et_phone_number, "field 'etPhoneNumber'");
        addBankCardActivity.btnSave = (Button) finder.findRequiredView(obj, R.id.btn_save, "field 'btnSave'");
        addBankCardActivity.ivGoback = (ImageView) finder.findRequiredView(obj, R.id.iv_goback, "field 'ivGoback'");
        addBankCardActivity.etAddbankcardKaihuhangname = (EditText) finder.findRequiredView(obj, R.id.et_addbankcard_kaihuhangname, "field 'etAddbankcardKaihuhangname'");
    }

    /**
     * Nulls the same eleven fields that inject assigned, so the activity stops referencing those
     * views; any later code that touches them would hit null.
     */
    public static void reset(AddBankCardActivity addBankCardActivity) {
        addBankCardActivity.etCardNumber = null;
        addBankCardActivity.tvCardType = null;
        addBankCardActivity.llCardtype = null;
        addBankCardActivity.etName = null;
        addBankCardActivity.tvCertificateType = null;
        addBankCardActivity.llCertificatetype = null;
        addBankCardActivity.etCertificateNumber = null;
        addBankCardActivity.etPhoneNumber = null;
        addBankCardActivity.btnSave = null;
        addBankCardActivity.ivGoback = null;
        addBankCardActivity.etAddbankcardKaihuhangname = null;
    }
}
