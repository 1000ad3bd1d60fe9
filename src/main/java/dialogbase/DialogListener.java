package dialogbase;

/**
 * What a dialog reports: confirmed or cancelled. Listeners that answer with an ad or a refresh
 * override the finer steps instead: confirming runs onBackPressedAd then onRefresh, cancelling runs
 * onOptimizeCancel then onReset.
 */
public interface DialogListener {

    default void onConfirmed() {
        onBackPressedAd();
        onRefresh();
    }

    default void onCancelled() {
        onOptimizeCancel();
        onReset();
    }

    default void onBackPressedAd() {
    }

    default void onRefresh() {
    }

    default void onOptimizeCancel() {
    }

    default void onReset() {
    }
}
