package app.transform

import android.graphics.Bitmap
import coil.size.Size

/**
 * Transforms [input] into the target [size].
 */
abstract class Transformation {

    /**
     * The unique cache key of this transformation.
     */
    abstract fun cacheKey(): String


    abstract suspend fun transform(input: Bitmap, size: Size): Bitmap

    /**
     * Equality rests only on cacheKey(), so two instances with the same key count as the same
     * transformation. The key must therefore reflect every parameter that changes the output.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is Transformation && cacheKey() == other.cacheKey()
    }

    /**
     * Built from the same key as equals, so equal transformations always hash alike.
     */
    override fun hashCode(): Int {
        return cacheKey().hashCode()
    }

    override fun toString(): String {
        return "${this::class.simpleName}(cacheKey=${cacheKey()})"
    }
}
