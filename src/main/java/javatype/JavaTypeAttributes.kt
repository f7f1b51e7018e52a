/*
 * Holds the context in which a Java type is being resolved: its usage, flexibility, raw and
 * annotation-parameter flags, visited type parameters and default type. The class is immutable, so
 * every modifier returns a changed copy. Equality and hashing ignore the visited type parameters.
 */
package javatype

import jn.a1_2

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

import app.types.c1_2
import app.types.g0_2

data class JavaTypeAttributes(
    private val howThisTypeIsUsed: TypeUsage,
    private val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    private val isRaw: Boolean = false,
    private val isForAnnotationParameter: Boolean = false,
    private val visitedTypeParameters: Set<a1_2>? = null,
    private val defaultType: c1_2? = null
) : g0_2(howThisTypeIsUsed, visitedTypeParameters, defaultType) {
    override fun b(): TypeUsage = howThisTypeIsUsed

    override fun c(): Set<a1_2>? = visitedTypeParameters

    override fun a(): c1_2? = defaultType

    fun getFlexibility(): JavaTypeFlexibility = flexibility

    fun isForAnnotationParameter(): Boolean = isForAnnotationParameter

    fun isRaw(): Boolean = isRaw

    fun j(isRaw: Boolean) = copy(isRaw = isRaw)

    fun k(defaultType: c1_2?) = copy(defaultType = defaultType)

    fun l(flexibility: JavaTypeFlexibility) = copy(flexibility = flexibility)

    /**
     * Set.plus builds a new set, and a null set starts as a one-element set, so the receiver is
     * never changed.
     */
    override fun d(typeParameter: a1_2): JavaTypeAttributes =
        copy(
            visitedTypeParameters = (visitedTypeParameters?.plus(typeParameter)) ?: setOf(typeParameter)
        )

    /**
     * visitedTypeParameters is not compared, so attributes that differ only in visited type
     * parameters are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        if (other.defaultType == defaultType && other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility && other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
        ) return true
        return false
    }

    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        // `result += 31 * result + h` equals `result = 32 * result + h`; with result 2 and a field
        // hash of 5 this gives 2 + 62 + 5 = 69.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + (if (isRaw) 1 else 0)
        result += 31 * result + (if (isForAnnotationParameter) 1 else 0)
        return result
    }
}
