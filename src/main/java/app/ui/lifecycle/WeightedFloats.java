/*
 * Value pair of a float array and a weight, compared by array contents rather than array identity.
 */
package app.ui.lifecycle;

import java.util.Arrays;

public final class WeightedFloats {
    public final float[] values;
    public final float weight;

    public WeightedFloats(float[] values, float weight) {
        this.values = values;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof WeightedFloats)) {
            return false;
        }
        WeightedFloats otherWeightedFloats = (WeightedFloats)other;
        return this.weight == otherWeightedFloats.weight
            && Arrays.equals(this.values, otherWeightedFloats.values);
    }

    @Override
    public final int hashCode() {
        // Combines the content-based array hash with the weight's hash, matching the fields equals
        // compares.
        return Float.hashCode(this.weight) + Arrays.hashCode(this.values) * 0x1F;
    }
}
