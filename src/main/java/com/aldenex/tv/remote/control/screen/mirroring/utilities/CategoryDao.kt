package com.aldenex.tv.remote.control.screen.mirroring.utilities

/**
 * Declares no queries; its implementation only holds an insert adapter.
 */
interface CategoryDao
