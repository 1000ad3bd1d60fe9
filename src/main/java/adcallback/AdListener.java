/*
 * Interface with two callbacks: an ad failed to load, or was clicked.
 */
package adcallback;

public interface AdListener {
    void onAdLoadFailed();

    void onAdClicked();
}
