package adplace;

import java.util.ArrayList;
import java.util.List;

import adconfig.AdSlot;

/**
 * One ad place (vpn_qidong, vpn_conn, start, ...) with its settings and its ad units, tried in
 * order. All mutable: screens write defaults back (skipColor, closeButtonColor).
 */
public class AdPlace {
    public String id;
    /** The switch: a disabled place neither loads nor shows. */
    public boolean enabled = true;
    /** How many ads to keep; 0 counts as no place. */
    public int count = 1;
    /** Seconds the start screen waits for this place's ad. */
    public int waitSeconds = 5;
    /** 1 lets back close the full-screen native ad. */
    public int backPressType;
    public int countdownSeconds;
    /** Skip button height in dp (<= 0 means 30). */
    public int skipHeight;
    public String skipColor;
    public String closeButtonColor;
    /** Full-screen native layout: 1 skip countdown, 3 circle countdown. */
    public int layoutType = 1;
    public List<AdSlot> slots = new ArrayList<>();

    public AdPlace() {
    }

    public AdPlace(String id) {
        this.id = id;
    }
}
