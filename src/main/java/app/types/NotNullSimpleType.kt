/*
 * Wrapper that always reports non-nullable; replacing the delegate keeps the wrapper.
 */
package app.types

class NotNullSimpleType(delegate: SimpleType) : DelegatingSimpleType(delegate) {
  override val isMarkedNullable: Boolean
    get() = false

  override fun replaceDelegate(delegate: SimpleType): NotNullSimpleType =
    NotNullSimpleType(delegate)
}
