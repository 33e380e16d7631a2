/*
 * A rating prompt with one button, which calls IApplicationUseCase.rate through Provider to mark
 * the app as rated and open its store page.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.view.BaseDialog;
import com.selrorex.view.RateView;

public final class RateDialog extends BaseDialog implements RateView, DialogInterface.OnClickListener {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // There is only a positive button, so leaving the dialog any other way, with back or an
        // outside tap, leaves the app unrated.
        return new AlertDialog.Builder(getContext()).setMessage(R.string.rate_message).setPositiveButton(R.string.rate, this).create();
    }

    /**
     * which is not checked, since only the positive button has this listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Provider.get(IApplicationUseCase.class).rate();
    }
}
