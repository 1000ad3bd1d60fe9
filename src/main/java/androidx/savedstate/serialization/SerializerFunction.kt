/*
 * Maps its one argument through one of eleven actions, picked by the index fixed at construction,
 * and returns the result, with Unit for actions run only for their effect. The branches cover
 * serializer lookup for a KClass, filling the element list of a JSON descriptor, rendering a map
 * entry as a JSON key and value, and network and remote-config callbacks. Each branch casts the
 * argument itself, so a wrong argument type fails with ClassCastException.
 */
package androidx.savedstate.serialization

import android.net.Network

import androidx.lifecycle.LifecycleFunction

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import descriptors.DeferredDescriptor

import io.nekohasekai.sfa.bg.DefaultNetworkMonitor

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.printQuoted
import kotlinx.serialization.serializerOrNull

import kotlin.reflect.KClass

// Function1 that runs the action chosen by index on its argument
class SerializerFunction(@JvmField val index: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (index) {
            0 -> configFromList(arg as List<*>)
            // Back-press callback with an empty body
            1 -> Unit
            // Identity: the argument is returned unchanged.
            2 -> arg
            3 -> DefaultNetworkMonitor.handleNetwork(arg as Network)
            4 -> {
                val builder = arg as FirebaseRemoteConfigSettings.Builder
                // Sets the minimum fetch interval to 3600 seconds, one hour; Unit is returned
                // afterwards to fit the lambda's result.
                builder.setMinimumFetchIntervalInSeconds(3600L)
                Unit
            }
            5 -> {
                val kClass = arg as KClass<Any>
                // Only interfaces fall back to a PolymorphicSerializer; any other class without a
                // serializer gives null.
                kClass.serializerOrNull() ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
            }
            // Same lookup as index 5, then any serializer found is wrapped to accept null, and a
            // missing one stays null through the safe call.
            6 -> {
                val kClass = arg as KClass<Any>
                (kClass.serializerOrNull() ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null)?.nullable
            }
            7 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                // The five elements are added in this order, which fixes their element indices 0
                // to 4 in the built descriptor.
                builder.element("JsonPrimitive", DeferredDescriptor(LifecycleFunction(23)))
                builder.element("JsonNull", DeferredDescriptor(LifecycleFunction(24)))
                builder.element("JsonLiteral", DeferredDescriptor(LifecycleFunction(25)))
                builder.element("JsonObject", DeferredDescriptor(LifecycleFunction(26)))
                builder.element("JsonArray", DeferredDescriptor(LifecycleFunction(27)))
                Unit
            }
            8 -> {
                val entry = arg as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val sb = StringBuilder()
                // The key is written in double quotes with escaping, then a colon and the value's
                // text, so an entry a to JsonPrimitive 1 gives "a":1.
                sb.printQuoted(key)
                sb.append(':').append(value).toString()
            }
            9 -> (arg as Sequence<*>).iterator()
            else -> arg == null
        }
    }
}
