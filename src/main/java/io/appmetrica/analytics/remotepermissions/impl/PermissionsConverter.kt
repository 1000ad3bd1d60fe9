/*
 * Converts the permissions model to and from its protobuf form, storing each permission string as
 * a UTF-8 byte array.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class PermissionsConverter : ProtobufConverter<PermissionsModel, RemotePermissionsProto> {

    override fun fromModel(model: PermissionsModel): RemotePermissionsProto {
        val proto = RemotePermissionsProto()
        // Iteration order of the model's collection decides the order of the proto array.
        proto.permissions = model.permissions.map { it.toByteArray() }.toTypedArray()
        return proto
    }

    override fun toModel(proto: RemotePermissionsProto): PermissionsModel {
        // A null proto array becomes an empty set, and repeated entries collapse into one.
        return PermissionsModel(
            proto.permissions?.map { String(it) }?.toSet().orEmpty()
        )
    }
}
