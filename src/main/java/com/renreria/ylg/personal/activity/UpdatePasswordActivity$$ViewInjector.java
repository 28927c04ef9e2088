/*
 * Binds the five views of the password screen into UpdatePasswordActivity's fields and clears them
 * again. inject looks each view up by ID in the given source, casts it to the field's type and
 * assigns it, and reset sets the same five fields back to null.
 */
package com.renreria.ylg.personal.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class UpdatePasswordActivity$$ViewInjector {
  /**
   * findRequiredView fails when an ID is missing from the source, and the quoted field name is the
   * description used in that failure. A view of another type makes the cast throw
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final  com.renreria.ylg.personal.activity.UpdatePasswordActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.etOldPassword = (EditText) finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etNewPassword = (EditText) finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etConfirmNewPassword = (EditText) finder.findRequiredView(source, R.id.et_confirm_new_password, "field 'etConfirmNewPassword'");
    target.btnUpdatePassword = (Button) finder.findRequiredView(source, R.id.btn_update_password, "field 'btnUpdatePassword'");
  }

  /**
   * Drops the references so the activity no longer holds its views.
   */
  public static void reset(com.renreria.ylg.personal.activity.UpdatePasswordActivity target) {
    target.ivGoback = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmNewPassword = null;
    target.btnUpdatePassword = null;
  }
}
