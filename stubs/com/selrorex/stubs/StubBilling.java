/* Stand-in for the store's billing: nothing is ever purchased, a purchase request is only logged. */
package com.selrorex.stubs;

import android.util.Log;

import com.selrorex.model.billing.IBillingUseCase;

/**
 * Every sku reads unpurchased, even after purchase().
 */
public final class StubBilling implements IBillingUseCase {

    @Override
    public boolean isPurchased(String sku) {
        return false;
    }

    @Override
    public void purchase(String sku) {
        Log.i("StubBilling", "purchase of " + sku + " asked; left unpaid");
    }
}
