/*
 * Chains two TypeSubstitution objects so that each operation runs through first and then second,
 * with the nullability and error flags combined by OR.
 */
package app.types

import app.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.Variance

class IntersectionType(val first: TypeSubstitution, val second: TypeSubstitution) : TypeSubstitution() {
  override val isDynamic: Boolean
    get() = false
  override val isMarkedNullable: Boolean
    get() = first.isMarkedNullable || second.isMarkedNullable
  override val isError: Boolean
    get() = first.isError || second.isError

  override fun replaceAnnotations(annotations: Annotations): Annotations =
    second.replaceAnnotations(first.replaceAnnotations(annotations))

  /**
   * The first substitution wins; second is asked only when first returns null.
   */
  override fun asSimpleType(key: KotlinType): TypeProjection? = first.asSimpleType(key) ?: second.asSimpleType(key)

  override fun approximate(topLevelType: KotlinType, position: Variance): KotlinType =
    second.approximate(first.approximate(topLevelType, position), position)

  companion object {

    // A dynamic side is dropped and the other side returned, so no IntersectionType is built
    // around a dynamic substitution.
    @JvmStatic
    fun intersect(first: TypeSubstitution, second: TypeSubstitution): TypeSubstitution =
      when {
        first.isDynamic -> second
        second.isDynamic -> first
        else -> IntersectionType(first, second)
      }
  }
}
