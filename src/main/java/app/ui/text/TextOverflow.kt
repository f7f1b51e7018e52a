/*
 * Wraps an Int as a typed text-overflow mode. The companion names the five values 1 to 5, and
 * toString maps them back to names.
 */
package app.ui.text

@kotlin.jvm.JvmInline
public value class TextOverflow(
    public val value: Int,
) {
    override fun toString(): String {
        // The when compares wrapped values, so any other Int, such as 0 or 6, prints Invalid.
        return when (this) {
            Clip -> "Clip"
            Ellipsis -> "Ellipsis"
            MiddleEllipsis -> "MiddleEllipsis"
            Visible -> "Visible"
            StartEllipsis -> "StartEllipsis"
            else -> "Invalid"
        }
    }

    public companion object {
        public val Clip: TextOverflow = TextOverflow(1)
        public val Ellipsis: TextOverflow = TextOverflow(2)
        public val Visible: TextOverflow = TextOverflow(3)
        public val StartEllipsis: TextOverflow = TextOverflow(4)
        public val MiddleEllipsis: TextOverflow = TextOverflow(5)
    }
}
