/*
 * Base for the app's dialogs: it forwards show-view requests to the activity and provides a
 * dismiss helper that tolerates the dialog's state.
 */
package com.selrorex.view;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialogFragment;

public abstract class BaseDialog extends AppCompatDialogFragment implements BaseView {

    public static void dismiss(DialogFragment dialog) {
        // Does nothing for a dialog not yet added or already removed. Allowing state loss avoids
        // IllegalStateException after onSaveInstanceState.
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Throws ClassCastException unless the activity implements BaseView.
     */
    @Override
    public void onShowView(Class<? extends BaseView> view) {
        ((BaseView) getActivity()).onShowView(view);
    }
}
