/*
 * Base for simple types that wrap another SimpleType; a nullability change is applied to the
 * wrapped type and then this type's attributes are put back, while an attribute change wraps this
 * in AttributedType.
 */
package app.types

abstract class DelegatingSimpleType(val delegate: SimpleType) : DelegatingSimpleTypeBase() {
  override val singleDelegate: SimpleType get() = delegate

  override fun withNullability(isMarkedNullable: Boolean): SimpleType {
    if (isMarkedNullable == this.isMarkedNullable) return this
    return singleDelegate.withNullability(isMarkedNullable).withAttributes(
      attributes
    )
  }

  override fun withAttributes(newAttributes: TypeAttributes): SimpleType =
    if (newAttributes !== attributes) AttributedType(this, newAttributes)
    else this
}
