/*
 * Returns PreCreationModelSerializer.INSTANCE, reached through PreCreationModel.Companion.
 */
package app.precreate;

import serialcore.Serializer;

public final class PreCreationModelCompanion {

    public final Serializer serializer() {
        return PreCreationModelSerializer.INSTANCE;
    }
}
