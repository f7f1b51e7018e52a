/*
 * Declares a Room DAO interface with no query methods.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import androidx.room.Dao

@Dao
interface CategoryDao
