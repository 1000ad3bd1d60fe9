package app.connect;

/**
 * What ConnectFragment needs from its host activity.
 */
public interface ConnectFragmentListener {

    void onFragmentReady();

    void onConnectClicked();

    void showRateDialog();
}
