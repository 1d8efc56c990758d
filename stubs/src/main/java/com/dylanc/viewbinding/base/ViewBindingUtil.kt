// Stand-in for ViewBindingKTX: inflates the ViewBinding named by the receiver's generic type argument.
@file:Suppress("UNCHECKED_CAST")

package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

fun <VB : ViewBinding> Any.inflateWithGeneric(layoutInflater: LayoutInflater): VB =
    bindingClass().getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB

fun <VB : ViewBinding> Any.inflateWithGeneric(
    layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
): VB = bindingClass()
    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    .invoke(null, layoutInflater, parent, attachToParent) as VB

/** Inflates into [parent] without attaching, e.g. for a RecyclerView item. */
fun <VB : ViewBinding> Any.inflateWithGeneric(parent: ViewGroup): VB =
    inflateWithGeneric(LayoutInflater.from(parent.context), parent, false)

/** The first ViewBinding type argument found on the receiver's class or its superclasses. */
private fun Any.bindingClass(): Class<*> {
    var cls: Class<*>? = javaClass
    while (cls != null) {
        (cls.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
            if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
        }
        cls = cls.superclass
    }
    throw IllegalArgumentException("No ViewBinding type argument on ${javaClass.name}")
}
