package de.cyvaza.game;

import java.util.Collections;
import java.util.Set;

/**
 * Kauf-Schnittstelle des Spiels.
 */
public interface NxBilling {

    /**
     * An ok of false comes with a readable reason. The fallback sends a fixed German text.
     */
    interface Result {
        void done(boolean ok, String reason);
    }

    /**
     * Receives the owned product IDs. The fallback passes an empty set.
     */
    interface Owned {
        void done(Set<String> productIds);
    }

    void buy(String productId, Result result);

    /** Für {@link NxMonetBridge#restore()}. */
    void restore(Owned owned);

    /** Fallback: lehnt jeden Kauf ab und meldet keine gekauften Produkte. */
    NxBilling NONE = new NxBilling() {
        @Override
        public void buy(String productId, Result result) {
            result.done(false, "K\u00e4ufe sind in dieser Version ausgeschaltet.");
        }

        @Override
        public void restore(Owned owned) {
            owned.done(Collections.emptySet());
        }
    };
}
