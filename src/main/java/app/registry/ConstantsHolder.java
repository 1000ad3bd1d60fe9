/*
 * Each instance holds four references into Constants: the first three point at Constants.second
 * and the fourth points at Constants.first.
 */
package app.registry;

public final class ConstantsHolder {

    public final androidx.media3.common.AdInspectorClosedCallback first;
    public final androidx.media3.common.AdInspectorClosedCallback second;
    public final androidx.media3.common.AdInspectorClosedCallback third;
    public final androidx.media3.common.AdInspectorClosedCallback fourth;

    public ConstantsHolder() {
        this.first = Constants.second;
        // Each of these copies the field assigned just before it, so the chain depends on this
        // order.
        this.second = this.first;
        this.third = this.second;
        this.fourth = Constants.first;
    }
}
