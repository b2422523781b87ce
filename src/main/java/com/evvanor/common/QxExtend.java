/*
 * Shows the SDK's agreement dialog on request and turns the player's choice into a callback. For
 * function id 3 it builds a WebView that loads the privacy page address from Constants and puts it
 * in an AlertDialog with agree and refuse buttons. Agree calls onSuccess and refuse calls
 * onFailed, both with no arguments. Any other id returns at once and calls nothing.
 */
package com.evvanor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.evvanor.common.api.config.Constants;
import com.zjwl.gowan.R;

public class QxExtend {

    /**
     * Created when the class loads, so getInstance always returns this same object.
     */
    private static final QxExtend instance = new QxExtend();

    public static QxExtend getInstance() {
        return instance;
    }

    /**
     * Both methods take varargs, but the dialog below calls each with no arguments, so
     * implementations must not expect values.
     */
    public interface ExtendCallBack {
        void onSuccess(Object... objects);

        void onFailed(Object... objects);
    }

    /**
     * 扩展功能。本工程只有功能 3：用户协议弹窗，同意回调 onSuccess，拒绝回调 onFailed。
     */
    public void callFunctionWithParamsCallBack(Activity activity, int functionId, final ExtendCallBack callBack) {
        // Any other id returns silently, so the callback is never invoked and the caller gets no
        // answer at all.
        if (functionId != 3) {
            return;
        }
        // The page starts loading before the dialog is shown, and the activity is its context, so
        // the activity must still be alive.
        WebView privacyPage = new WebView(activity);
        privacyPage.loadUrl(Constants.getSdkPrivacyUrl());
        // With setCancelable(false), back presses and outside taps do not close the dialog, so the
        // two buttons are the only way out.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.qx_agreement_title)
                .setMessage(R.string.qx_agreement_message)
                .setView(privacyPage)
                .setCancelable(false)
                .setPositiveButton(R.string.qx_agreement_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onSuccess();
                    }
                })
                .setNegativeButton(R.string.qx_agreement_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onFailed();
                    }
                })
                .show();
    }
}
