/*
 * Custom FrameLayout that inflates a connect-button layout and styles its icon, two rings and two
 * progress bars from the current NetworkUtils status. reset, setState and onAttachedToWindow each
 * call updateState, which reads the status itself instead of using an argument. A status with
 * ordinal 2 starts a repeating pulse on the icon; the other branches stop it through
 * stopAnimation, except status 7 while a switch is in progress, which leaves the views untouched.
 * startPulse cancels any earlier set, so pulseAnimator holds at most one running pulse.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.R;

import app.vpn.ConnState;
import app.vpn.VpnConnectManager;

import vpn.NetworkUtils;

public class ConnectButton extends FrameLayout {

    public View innerRing;
    public View outerRing;
    public ImageView connectIcon;
    public ProgressBar progressBar;
    public ProgressBar secondProgressBar;
    /**
     * Null until the first pulse starts.
     */
    public AnimatorSet pulseAnimator;

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    public ConnectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public ConnectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_connect_button, this);
        innerRing = findViewById(R.id.connect_inner_ring);
        outerRing = findViewById(R.id.connect_outer_ring);
        connectIcon = findViewById(R.id.connect_icon);
        progressBar = findViewById(R.id.progress_bar);
        secondProgressBar = findViewById(R.id.connect_progress_reverse);
        // Sets right-to-left layout direction on the second bar regardless of the device locale.
        secondProgressBar.setLayoutDirection(LAYOUT_DIRECTION_RTL);
    }

    /** Back to the look of the current state (idle when disconnected). */
    public void reset() {
        updateState();
    }

    /** The look follows the engine's state, which the caller passes on change. */
    public void setState(ConnState state) {
        updateState();
    }

    public void updateState() {

        // Branches on the enum's ordinal, so reordering ConnState's constants changes which look
        // each state gets.
        int ordinal = NetworkUtils.getStatus().ordinal();

        switch (ordinal) {
            // Ordinals 0 and 5 and the default branch give the same idle look: nothing selected,
            // first progress bar visible, pulse stopped.
            case 0: {
                connectIcon.setSelected(false);
                innerRing.setSelected(false);
                outerRing.setSelected(false);
                progressBar.setVisibility(View.VISIBLE);
                secondProgressBar.setVisibility(View.GONE);
                stopAnimation();
            }
            break;
            // startPulse sets the view state itself before animating.
            case 2:
                startPulse();
                break;
            // Ordinal 4 shows the selected look with both progress bars hidden.
            case 4: {
                connectIcon.setSelected(true);
                innerRing.setSelected(true);
                outerRing.setSelected(true);
                progressBar.setVisibility(View.GONE);
                secondProgressBar.setVisibility(View.GONE);
                stopAnimation();
            }
            break;
            case 5: {
                connectIcon.setSelected(false);
                innerRing.setSelected(false);
                outerRing.setSelected(false);
                progressBar.setVisibility(View.VISIBLE);
                secondProgressBar.setVisibility(View.GONE);
                stopAnimation();
            }
            break;
            case 7: {
                // While VpnConnectManager reports a switch, the current look and any running pulse
                // are kept.
                if (!VpnConnectManager.getInstance().isSwitching) {
                    connectIcon.setSelected(false);
                    innerRing.setSelected(false);
                    outerRing.setSelected(false);
                    progressBar.setVisibility(View.GONE);
                    secondProgressBar.setVisibility(View.VISIBLE);
                    stopAnimation();
                }
                break;
            }
            default:
                connectIcon.setSelected(false);
                innerRing.setSelected(false);
                outerRing.setSelected(false);
                progressBar.setVisibility(View.VISIBLE);
                secondProgressBar.setVisibility(View.GONE);
                stopAnimation();
                break;
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateState();
    }

    public void startPulse() {
        connectIcon.setSelected(false);
        innerRing.setSelected(false);
        outerRing.setSelected(false);
        progressBar.setVisibility(View.GONE);
        secondProgressBar.setVisibility(View.GONE);
        // Each animator waits 500 ms, then runs 1000 ms per cycle, scaling 1 to 1.05 and back and
        // fading alpha 0.8 to 1 and back, repeating without end in reverse mode.
        long startDelay = 500;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(connectIcon, View.SCALE_X, 1f, 1.05f, 1f);
        scaleX.setDuration(1000);
        scaleX.setStartDelay(startDelay);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(connectIcon, View.SCALE_Y, 1f, 1.05f, 1f);
        scaleY.setDuration(1000);
        scaleY.setStartDelay(startDelay);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(connectIcon, View.ALPHA, 0.8f, 1f, 0.8f);
        alpha.setDuration(1000);
        alpha.setStartDelay(startDelay);
        alpha.setRepeatMode(ObjectAnimator.REVERSE);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);

        // A pulse already running is stopped first, so only the newest one is kept.
        stopAnimation();
        pulseAnimator = new AnimatorSet();
        // The three animators are played together, so scale and alpha stay in step.
        pulseAnimator.play(scaleX).with(scaleY).with(alpha);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.start();
    }

    public void stopAnimation() {
        // Cancelling only when running keeps this call harmless before the first pulse or after a
        // stop.
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
        // Cancelling leaves alpha and scale wherever the cycle stopped, so they are reset here.
        connectIcon.clearAnimation();
        connectIcon.setAlpha(1f);
        connectIcon.setScaleX(1f);
        connectIcon.setScaleY(1f);
    }
}
