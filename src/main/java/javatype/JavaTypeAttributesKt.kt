/*
 * Builds JavaTypeAttributes for this usage with the default inflexible flexibility and no default
 * type. A given type parameter becomes the only visited one; otherwise the visited set stays null.
 */
package javatype

import jn.a1_2

import kotlin.reflect.jvm.internal.impl.types.TypeUsage

fun TypeUsage.createAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    typeParameter: a1_2? = null
): JavaTypeAttributes =
    JavaTypeAttributes(
        this,
        isRaw = isRaw,
        isForAnnotationParameter = isForAnnotationParameter,
        visitedTypeParameters = typeParameter?.let { setOf(it) }
    )
