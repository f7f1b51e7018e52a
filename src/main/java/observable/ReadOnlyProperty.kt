/*
 * A delegate contract for reading a property value from its owner.
 */
package observable

import kotlin.reflect.KProperty

interface ReadOnlyProperty<in T, out V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
