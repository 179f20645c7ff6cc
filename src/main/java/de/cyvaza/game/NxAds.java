/*
 * Declares the ad features the game can call: a consent flow, privacy options, and rewarded and
 * interstitial ads whose outcome arrives later as a status string through Result. NONE is a
 * do-nothing version that never reports an ad or privacy options as available and answers every
 * show request with "failed".
 */
package de.cyvaza.game;

/**
 * Werbe-Schnittstelle des Spiels.
 */
public interface NxAds {

    interface Result {
        void done(String status);
    }

    boolean isRewardedReady();

    boolean isPrivacyOptionsRequired();

    void start(Runnable onConsentResolved);

    void continueConsent();

    void openPrivacyOptions();

    void showRewarded(Result result);

    void showInterstitial(Result result);

    /** Fallback: zeigt nie etwas und meldet stets {@code "failed"}. */
    NxAds NONE = new NxAds() {
        @Override
        public boolean isRewardedReady() {
            return false;
        }

        @Override
        public boolean isPrivacyOptionsRequired() {
            return false;
        }

        // This never runs onConsentResolved, so a caller waiting on it gets no signal.
        @Override
        public void start(Runnable onConsentResolved) {
        }

        @Override
        public void continueConsent() {
        }

        @Override
        public void openPrivacyOptions() {
        }

        @Override
        public void showRewarded(Result result) {
            result.done("failed");
        }

        @Override
        public void showInterstitial(Result result) {
            result.done("failed");
        }
    };
}
