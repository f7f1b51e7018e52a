/*
 * Helpers that always throw IllegalArgumentException or IllegalStateException; only the
 * Nothing-returning pair lets the compiler treat code after the call as unreachable.
 */
package app.errors

fun throwIllegalArgumentAsVoid(message: String): Nothing {
    throw IllegalArgumentException(message)
}

/**
 * Returns Unit, so callers cannot use it where a value is expected.
 */
fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun throwIllegalStateAsVoid(message: String): Nothing {
    throw IllegalStateException(message)
}

fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}
