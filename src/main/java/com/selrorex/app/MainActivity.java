/*
 * Hosts the free main screen and turns show-view requests from its fragments and dialogs into the
 * matching dialog.
 */
package com.selrorex.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selrorex.app.view.LocationDialog;
import com.selrorex.app.view.MainFreeFragment;
import com.selrorex.app.view.RateDialog;
import com.selrorex.view.BaseView;
import com.selrorex.view.LocationView;

public final class MainActivity extends AppCompatActivity implements BaseView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainFreeFragment()).commit();
        }
    }

    /**
     * Any view other than LocationView opens RateDialog. The tag is the class's simple name, which
     * is how the tests find "LocationView" and "RateView".
     */
    @Override
    public void onShowView(Class<? extends BaseView> view) {
        (LocationView.class == view ? new LocationDialog() : new RateDialog()).show(getSupportFragmentManager(), view.getSimpleName());
    }
}
