/*
 * Robolectric tests that drive MainActivity through its real views: the session countdown and
 * purchases, the location list, and the rating gate on adding locations. Each test instance builds
 * a fresh activity after putting in a billing fake that records SKUs. Time moves forward by idling
 * the main looper, which runs the timer's posted ticks.
 */
package com.selrorex.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrorex.arch.Provider;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.billing.IBillingUseCase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final List<String> purchases = new ArrayList<>();
    private final MainActivity activity = start();

    private MainActivity start() {
        // Replaces the registered billing before the activity is built, so the fragment's @Provide
        // field gets this fake: nothing counts as purchased, and each SKU is recorded.
        Provider.set(IBillingUseCase.class, new IBillingUseCase() {
            public boolean isPurchased(String sku) {
                return false;
            }

            public void purchase(String sku) {
                purchases.add(sku);
            }
        });
        // setup() creates, starts and resumes the activity, so the fragment's presenter is already
        // subscribed.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(View view) {
        view.performClick();
        // Runs what the click posted, such as fragment transactions and dialogs.
        shadowOf(getMainLooper()).idle();
    }

    private void wait(int seconds) {
        // Moves the looper clock forward; elapsedRealtime follows it, so timer ticks due in that
        // span run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Dialog dialog(String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null once the fragment is gone, which is how the tests check that a dialog closed.
        return null == fragment ? null : fragment.getDialog();
    }

    @Test
    public void mainScreenCountsTheSessionDownAndSellsPremium() {
        // The banner container's first child is the ad view, whose text is "Ad".
        assertEquals("Ad", ((TextView) ((ViewGroup) activity.findViewById(R.id.banner_content)).getChildAt(0)).getText());
        click(activity.findViewById(R.id.btn_connect));
        // The label changes with no waiting after the click.
        assertEquals("Disconnect", text(R.id.btn_connect));
        wait(61);
        // 1,800,000 − 61,000 = 1,739,000 ms left, which is 28 minutes 59 seconds.
        assertEquals("00:28:59", text(R.id.tv_session_timer));
        // With 28:59 left, outside the 5-minute window, a renew is expected to show the
        // remove-timer offer instead.
        click(activity.findViewById(R.id.btn_renew_timer));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_remove_timer).getVisibility());
        click(activity.findViewById(R.id.btn_remove_timer));
        // 1,739,000 − 1,500,000 = 239,000 ms left, inside the 300,000 ms window, so the renew that
        // follows is expected to restart at 30:00.
        wait(25 * 60);
        click(activity.findViewById(R.id.btn_renew_timer));
        assertEquals("00:30:00", text(R.id.tv_session_timer));
        // A full 30 minutes brings the countdown to zero, which ends the session with
        // SessionEndedError, a toast and Connect on the button.
        wait(30 * 60);
        assertEquals("Your free session of 30 minutes has ended.", ShadowToast.getTextOfLatestToast());
        assertEquals("Connect", text(R.id.btn_connect));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_options).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_session_timer).getVisibility());
        click(activity.findViewById(R.id.btn_premium_account));
        shadowOf(activity).clickMenuItem(R.id.menu_premium_account);
        // Purchases are recorded in click order: remove_timer first, then premium from the button
        // and premium from the menu.
        assertEquals(Arrays.asList("remove_timer", "premium", "premium"), purchases);
    }

    @Test
    public void locationListSelectsALocation() {
        click(activity.findViewById(R.id.btn_location));
        // The dialog's tag is LocationView's simple name.
        ListView list = dialog("LocationView").findViewById(R.id.lv_locations);
        // One row for each of the four config codes.
        assertEquals(4, list.getCount());
        // The first row is checked because the initial location is the first one in the config.
        assertTrue(((CheckedTextView) list.getChildAt(0)).isChecked());
        // Row 2 is "nl", the third code in config order.
        list.performItemClick(list.getChildAt(2), 2, 2);
        shadowOf(getMainLooper()).idle();
        assertEquals("nl", Provider.get(LocationUseCase.class).getLocation().getCode());
        assertNull(dialog("LocationView"));
    }

    @Test
    public void addMoreLocationsAsksForARating() {
        // The app starts unrated, so the first add-more click is expected to open the rating
        // dialog.
        click(activity.findViewById(R.id.btn_location));
        Dialog locations = dialog("LocationView");
        click(locations.findViewById(R.id.btn_add_more_locations));
        click(((AlertDialog) dialog("RateView")).getButton(DialogInterface.BUTTON_POSITIVE));
        // The store URI ends with this app's package name.
        assertEquals("market://details?id=com.selrorex.app", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        // After rating, addMoreLocations hides the button on the open dialog.
        click(locations.findViewById(R.id.btn_add_more_locations));
        assertEquals(View.GONE, locations.findViewById(R.id.btn_add_more_locations).getVisibility());
        click(locations.findViewById(R.id.btn_location_close));
        assertNull(dialog("LocationView"));
    }
}
