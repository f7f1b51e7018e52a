/*
 * Pairs each bottom tab with its label and three icons; getIcon picks one of the icons from the
 * selection and the theme.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.aldenex.tv.remote.control.screen.mirroring.R

/** The main screen's tabs, in the order the bottom bar shows them. */
enum class BottomTab(
    @StringRes val text: Int,
    @DrawableRes private val selectedIcon: Int,
    @DrawableRes private val lightIcon: Int,
    @DrawableRes private val darkIcon: Int,
) {
    HOME(R.string.tab_remotes, R.drawable.ic_tab_remotes_selected, R.drawable.ic_tab_remotes_light, R.drawable.ic_tab_remotes_dark),
    MIRRORING(R.string.tab_mirroring, R.drawable.ic_tab_mirroring_selected, R.drawable.ic_tab_mirroring_light, R.drawable.ic_tab_mirroring_dark),
    SPEED_TEST(R.string.tab_speed_test, R.drawable.ic_tab_speed_test_selected, R.drawable.ic_tab_speed_test_light, R.drawable.ic_tab_speed_test_dark),
    WATCH_TIME(R.string.tv_watch_time, R.drawable.ic_tab_watch_time_selected, R.drawable.ic_tab_watch_time_light, R.drawable.ic_tab_watch_time_dark);

    @DrawableRes
    fun getIcon(selected: Boolean, dark: Boolean): Int = when {
        selected -> selectedIcon
        dark -> darkIcon
        else -> lightIcon
    }
}
