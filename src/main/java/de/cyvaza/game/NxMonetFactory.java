package de.cyvaza.game;

import android.app.Activity;

/**
 * In diesem Flavor gibt es weder Werbung noch Käufe.
 */
final class NxMonetFactory {
    private NxMonetFactory() {
    }

    /**
     * The activity is ignored. Both methods return shared fallback instances.
     */
    static NxAds ads(Activity activity) {
        return NxAds.NONE;
    }

    static NxBilling billing(Activity activity) {
        return NxBilling.NONE;
    }
}
