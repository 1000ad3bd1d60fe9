/*
 * Serializable value with a required capacity and a min/max range; min defaults to 0 and max to
 * Integer.MAX_VALUE. The bitmask constructor is the deserialization path: each bit of seen says
 * whether a field was present. Equality, hashing and the text form all use the same three fields,
 * so equal models hash alike.
 */
package app.precreate;

import serialcore.SerializableModel;
import serialization.SerializationErrors;

@SerializableModel
public final class PreCreationModel {
    public static final PreCreationModelCompanion Companion = new PreCreationModelCompanion();
    public final int capacity;
    public final int min;
    public final int max;

    public PreCreationModel(int seen, int capacity, int min, int max) {
        // Bit 1 marks capacity, and a clear bit throws a missing-field error. Example: seen 5
        // (binary 101) takes capacity and max and sets min to 0; seen 6 throws.
        if (1 != (seen & 1)) {
            SerializationErrors.throwMissingFieldException(PreCreationModelSerializer.INSTANCE.getDescriptor(), seen, 1);
            throw null;
        }
        this.capacity = capacity;
        if ((seen & 2) == 0) {
            this.min = 0;
        } else {
            this.min = min;
        }
        if ((seen & 4) == 0) {
            this.max = Integer.MAX_VALUE;
        } else {
            this.max = max;
        }
    }

    /**
     * Direct constructor: sets only capacity and applies the same defaults as fields missing from
     * the bitmask.
     */
    public PreCreationModel(int i) {
        this.capacity = i;
        this.min = 0;
        this.max = Integer.MAX_VALUE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreCreationModel)) {
            return false;
        }
        PreCreationModel preCreationModel = (PreCreationModel) obj;
        return this.capacity == preCreationModel.capacity && this.min == preCreationModel.min && this.max == preCreationModel.max;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.max) + androidx.media3.datasource.cache.a_2.a(this.min, Integer.hashCode(this.capacity) * 31, 31);
    }

    @Override
    public final String toString() {
        // Produces text such as PreCreationModel(capacity=3, min=0, max=2147483647).
        StringBuilder builder = new StringBuilder("PreCreationModel(capacity=");
        builder.append(this.capacity);
        builder.append(", min=");
        builder.append(this.min);
        builder.append(", max=");
        return android.support.v4.media.a_2.m(builder, this.max, ')');
    }
}
