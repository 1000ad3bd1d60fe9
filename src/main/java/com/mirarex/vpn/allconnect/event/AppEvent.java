/*
 * Event object that carries either a plain integer code or, through the ConnState constructor, a
 * connection state tagged with code 4; the is methods compare value against the static codes.
 */
package com.mirarex.vpn.allconnect.event;

import androidx.annotation.Keep;

import app.vpn.ConnState;

@Keep
public class AppEvent {

    /**
     * The codes are public static but not final, so reassigning one changes what every later is
     * check compares against.
     */
    public static int EVENT_PING_FINISH = 1;
    public static int EVENT_START_REFRESH = 2;
    public static int EVENT_CONNECT_FAILED = 3;
    public static int EVENT_CONNECT_STATE = 4;
    public int value;
    public ConnState connectState;

    public AppEvent(int value) {
        this.value = value;
    }

    public AppEvent(ConnState connectState) {
        this.connectState = connectState;
        // Setting the state alone would leave value at 0, which matches no code, so the
        // constructor also marks the event as a state event.
        this.value = EVENT_CONNECT_STATE;
    }

    public ConnState getConnectState() {
        return connectState;
    }

    public boolean isConnFailed() {
        return value == EVENT_CONNECT_FAILED;
    }

    public boolean isConnStateEvent() {
        return value == EVENT_CONNECT_STATE;
    }

    public boolean isPingEvent() {
        return value == EVENT_PING_FINISH;
    }

    public boolean isStartRefresh() {
        return value == EVENT_START_REFRESH;
    }

    public void setConnectState(ConnState connectState) {
        this.connectState = connectState;
    }
}
