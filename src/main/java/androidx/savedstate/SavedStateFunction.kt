/*
 * Runs one of ten actions on a single captured target, picked by the index fixed at construction,
 * and returns that action's result. Each branch casts the target to the type it needs, so a target
 * that does not match its index fails with ClassCastException only when invoked. Branches 5 and 8
 * build kotlinx serialization descriptors and pass a ControllerFunction, made from the same
 * target, as the builder block.
 */
package androidx.savedstate

import android.view.View
import android.view.ViewParent

import com.ironsource.sdk.controller.ControllerFunction
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.internals.onViewPropertyChanged

import io.nekohasekai.sfa.bg.ServiceNotification

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.hashCodeImpl

import kotlin.reflect.KType

// Function0 that runs the action chosen by index on the captured target
class SavedStateFunction(@JvmField val target: Any?, @JvmField val index: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (index) {
            0 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            1 -> Balloon.Builder.invokeRunnable(target as Runnable)
            2 -> onViewPropertyChanged(target as View)
            3 -> (target as Array<Any?>).iterator()
            4 -> ServiceNotification.createValue(target as ServiceNotification)
            5 -> {
                val serializer = target as PolymorphicSerializer<*>
                // The ControllerFunction is cast to the builder-lambda type; at runtime such a
                // lambda takes the builder as its single argument.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = ControllerFunction(serializer, 6) as ClassSerialDescriptorBuilder.() -> Unit
                )
                // Attaches the serializer's base class as context to the open polymorphic
                // descriptor just built.
                descriptor.withContext(serializer.baseClass)
            }
            // Only the first list element is read, as a KType; an empty list throws
            // IndexOutOfBoundsException.
            6 -> ((target as ArrayList<*>)[0] as KType).classifier
            7 -> {
                val descriptor = target as SerialDescriptorImpl
                // The hash combines the descriptor with its type-parameter descriptors.
                descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
            }
            // A descriptor named kotlin.Unit of kind OBJECT, whose builder block is a
            // ControllerFunction with index 8 over the object serializer.
            8 -> buildSerialDescriptor(
                "kotlin.Unit",
                StructureKind.OBJECT,
                builder = ControllerFunction(target as ObjectSerializer<*>, 8) as ClassSerialDescriptorBuilder.() -> Unit
            )
            else -> target as ViewParent
        }
    }
}
