/*
 * Purchases keyed by SKU string. PREMIUM and REMOVE_TIMER are the two SKUs the presenters use.
 */
package com.selrorex.model.billing;

public interface IBillingUseCase {

    String PREMIUM = "premium";
    String REMOVE_TIMER = "remove_timer";

    boolean isPurchased(String sku);

    void purchase(String sku);
}
