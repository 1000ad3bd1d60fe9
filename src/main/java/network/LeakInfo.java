package network;

/**
 * The address seen by the last leak check (JSON bean).
 */
public class LeakInfo {
    public String ip;
}
