/*
 * Identity predicate that passes each emitted Boolean through, so only true values match.
 */
package com.telriro.premiumhelper

internal class InitActionsPredicate : suspend (Boolean) -> Boolean
{
    override suspend fun invoke(p1: Boolean): Boolean {
        return p1
    }

}
