/*
 * Mutable holder for a count and a long timestamp, with no logic.
 */
package app.precreate;

public final class SampleStats {

    public int count;

    public long timestamp;
}
