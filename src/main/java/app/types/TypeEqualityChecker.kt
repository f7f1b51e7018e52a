/*
 * Decides structural equality of types through a TypeSystemContext. areEqual dispatches: identical
 * refs match, two simple types go to areEqualSimpleTypes, and two flexible types match when both
 * their lower and upper bounds match. areEqualSimpleTypes checks cheap shape properties first,
 * then compares arguments pairwise, recursing into areEqual for each non-star argument.
 */
package app.types

import app.typesystem.SimpleTypeRef
import app.typesystem.TypeArgRef
import app.typesystem.TypeSystemContext

object TypeEqualityChecker {
  fun areEqualSimpleTypes(context: TypeSystemContext, a: SimpleTypeRef, b: SimpleTypeRef): Boolean {
    if (context.argumentsCount(a) != context.argumentsCount(b)) return false
    if (context.isMarkedNullable(a) != context.isMarkedNullable(b)) return false
    if (context.isDefinitelyNotNullType(a) != context.isDefinitelyNotNullType(b)) return false
    if (!context.areEqualTypeConstructors(context.typeConstructor(a), context.typeConstructor(b))) return false
    // When the context already reports the types as the same, the arguments are not compared.
    if (context.isSameType(a, b)) {
      return true
    } else {
      val argCount = context.argumentsCount(a)
      for (argIndex in 0 until argCount) {
        val v1 = context.getArgument(a, argIndex)
        val v2 = context.getArgument(b, argIndex)
        val isV1Star = context.isStarProjection(v1)
        val isv2Star = context.isStarProjection(v2)
        // A star projection matches only another star; for non-stars the variance must be the
        // identical object and the argument types must be equal recursively.
        if (isV1Star != isv2Star) return false
        if (!isV1Star) {
          val v1Variance = context.getVariance(v1)
          val v2Variance = context.getVariance(v2)
          if (v1Variance !== v2Variance) return false
          val v1Type = context.typeOf(v1)!!
          val v2Type = context.typeOf(v2)!!
          if (!areEqual(context, v1Type, v2Type)) return false
        }
      }
      return true
    }
  }

  fun areEqualTypes(context: TypeSystemContext, a: TypeArgRef, b: TypeArgRef): Boolean =
    areEqual(context, a, b)

  fun areEqual(context: TypeSystemContext, a: TypeArgRef, b: TypeArgRef): Boolean {
    if (a === b) return true
    val simpleType = context.asSimpleType(a)
    val constructor = context.asSimpleType(b)
    if (simpleType != null && constructor != null) return areEqualSimpleTypes(context, simpleType, constructor)
    val aCtor = context.asFlexibleType(a)
    val flexibleType = context.asFlexibleType(b)
    val flexibleType2 = aCtor
    // A simple type paired with a flexible type, or any other mix, falls through to false.
    if (
      flexibleType2 != null && flexibleType != null && areEqualSimpleTypes(context, context.lowerBound(aCtor), context.lowerBound(flexibleType)) &&
      areEqualSimpleTypes(context, context.upperBound(aCtor), context.upperBound(flexibleType))
    ) return true
    return false
  }
}
