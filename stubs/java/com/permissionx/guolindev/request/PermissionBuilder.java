/*
 * Asks for permissions through a headless fragment much as PermissionX does, but with no way to
 * run the explain step before the first system prompt.
 */
package com.permissionx.guolindev.request;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the unserved PermissionX library: one request chain. Permissions already held are
 * reported at once; the others are asked for through a headless {@link InvisibleFragment}.
 * Denied permissions that may be asked again go to the explain callback, those denied for good
 * to the forward-to-settings callback, and the final state of every permission to the
 * {@link RequestCallback}.
 */
public class PermissionBuilder {

    private final FragmentActivity activity;
    private final List<String> permissions;
    private ExplainReasonCallbackWithBeforeParam explainCallback;
    private ForwardToSettingsCallback forwardCallback;
    private RequestCallback requestCallback;
    private InvisibleFragment fragment;

    public PermissionBuilder(FragmentActivity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionBuilder onExplainRequestReason(ExplainReasonCallbackWithBeforeParam callback) {
        this.explainCallback = callback;
        return this;
    }

    public PermissionBuilder onForwardToSettings(ForwardToSettingsCallback callback) {
        this.forwardCallback = callback;
        return this;
    }

    public void request(RequestCallback callback) {
        this.requestCallback = callback;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            finish();
        } else {
            requestNow(missing);
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private InvisibleFragment fragment() {
        if (fragment == null) {
            fragment = new InvisibleFragment();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, InvisibleFragment.TAG)
                    .commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private void requestNow(List<String> toRequest) {
        fragment().requestNow(this, toRequest);
    }

    void onRequestResult(String[] requested, int[] results) {
        List<String> askAgain = new ArrayList<>();
        List<String> deniedForGood = new ArrayList<>();
        for (int i = 0; i < requested.length; i++) {
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (fragment.shouldShowRequestPermissionRationale(requested[i])) {
                askAgain.add(requested[i]);
            } else {
                deniedForGood.add(requested[i]);
            }
        }
        if (!askAgain.isEmpty() && explainCallback != null) {
            // Here beforeRequest is always false; in PermissionX it is true when the explain
            // callback runs ahead of the first system prompt, which explainReasonBeforeRequest()
            // turns on.
            explainCallback.onExplainReason(new ExplainScope(this), askAgain, false);
        } else if (!deniedForGood.isEmpty() && forwardCallback != null) {
            forwardCallback.onForwardToSettings(new ForwardScope(this), deniedForGood);
        } else {
            finish();
        }
    }

    void onSettingsResult() {
        finish();
    }

    /**
     * Shows the explanation; its button asks again or opens the settings page, and cancelling
     * it ends the chain with the current state.
     */
    void showDialog(final List<String> list, String message, String positiveText, final boolean toSettings) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (toSettings) {
                            if (!fragment().openSettings(PermissionBuilder.this)) {
                                finish();
                            }
                        } else {
                            requestNow(list);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    private void finish() {
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            fragment = null;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (requestCallback != null) {
            requestCallback.onResult(denied.isEmpty(), granted, denied);
        }
    }
}
