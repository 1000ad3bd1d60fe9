/*
 * Returns the shared ModelSerializer instance through an instance method.
 */
package app.precreate;

import serialcore.Serializer;

public final class ModelSerializerHolder {

    public final Serializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
