/*
 * Nests singleton objects, each exposed through a property holding that same object.
 */
package app.singleton

object Holder {
    val marker: Marker = Marker

    object Marker

    object InnerHolder {
        val leaf: Leaf = Leaf

        object Leaf
    }
}
