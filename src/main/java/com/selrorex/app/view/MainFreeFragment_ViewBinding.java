/*
 * Connects MainFreeFragment's views and click handlers from a source view, on top of
 * MainTypeFragment_ViewBinding, and undoes this in unbind. The constructor looks up each required
 * view, casts it into the fragment's fields and attaches a DebouncingOnClickListener, which drops
 * rapid repeated clicks, for the remove-timer, premium and renew buttons. Those three views are
 * kept in fields so that unbind can detach their listeners after clearing the fragment's fields.
 * unbind works only once per instance.
 */
package com.selrorex.app.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.app.R;

public final class MainFreeFragment_ViewBinding extends MainTypeFragment_ViewBinding {
  /**
   * Set to null by unbind; a second unbind then throws instead of touching the fragment again.
   */
  private MainFreeFragment target;

  /**
   * The remove-timer button, kept so that unbind can remove its listener.
   */
  private View view2131230767;

  /**
   * The premium account button, kept for the same reason.
   */
  private View view2131230762;

  /**
   * The renew-timer button, which has no fragment field and is reachable only through this
   * reference.
   */
  private View view2131230768;

  @UiThread
  public MainFreeFragment_ViewBinding(final MainFreeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layoutSessionTimer = Utils.findRequiredViewAsType(source, R.id.layout_session_timer, "field 'layoutSessionTimer'", LinearLayout.class);
    // A single lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_remove_timer, "field 'btnRemoveTimer' and method 'onRemoveTimerClick'");
    target.btnRemoveTimer = Utils.castView(view, R.id.btn_remove_timer, "field 'btnRemoveTimer'", Button.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveTimerClick();
      }
    });
    target.tvSessionTimer = Utils.findRequiredViewAsType(source, R.id.tv_session_timer, "field 'tvSessionTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_premium_account, "field 'btnPremiumAccount' and method 'onPremiumAccountClick'");
    target.btnPremiumAccount = Utils.castView(view, R.id.btn_premium_account, "field 'btnPremiumAccount'", Button.class);
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPremiumAccountClick();
      }
    });
    target.tvPremiumAccount = Utils.findRequiredViewAsType(source, R.id.tv_premium_account, "field 'tvPremiumAccount'", TextView.class);
    target.bannerContent = Utils.findRequiredViewAsType(source, R.id.banner_content, "field 'bannerContent'", FrameLayout.class);
    target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layout_options, "field 'layoutOptions'", LinearLayout.class);
    // Only the click handler is bound; the fragment finds this button on its own in onViewCreated
    // to set its text.
    view = Utils.findRequiredView(source, R.id.btn_renew_timer, "method 'onRenewTimerClick'");
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenewTimerClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainFreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSessionTimer = null;
    target.btnRemoveTimer = null;
    target.tvSessionTimer = null;
    target.btnPremiumAccount = null;
    target.tvPremiumAccount = null;
    target.bannerContent = null;
    target.layoutOptions = null;

    // Detaching the listeners drops their references to the fragment once the views are no longer
    // in use.
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;

    // Runs last, so the parent class clears its own bindings after this class's bindings are gone.
    super.unbind();
  }
}
