/*
 * Picks the char-array pool once at initialization: either unpooled, allocating a fresh 2048-char
 * array per borrow, or a BoundedPool whose newInstance creates such arrays.
 */
package app.util.buffers

import pool.BoundedPool
import pool.Pool
import pool.UnpooledPool

val charBufferPool: Pool<CharArray> =
    if (PoolSettings.isPoolingDisabled()) {
        object : UnpooledPool<CharArray>() {
            override fun borrow(): CharArray {
                return CharArray(2048)
            }
        }
    } else {
        object : BoundedPool<CharArray>(4096) {
            override fun newInstance(): CharArray {
                return CharArray(2048)
            }
        }
    }
