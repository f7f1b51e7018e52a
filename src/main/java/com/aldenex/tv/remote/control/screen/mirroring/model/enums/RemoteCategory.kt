/*
 * Lists the IR remote kinds. Each kind has a catalogue title, a display label and one icon per
 * theme, and free text can be mapped back to a kind.
 */
package com.aldenex.tv.remote.control.screen.mirroring.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.aldenex.tv.remote.control.screen.mirroring.R

/**
 * Kinds of IR remotes. [title] is the category's title in the catalogue (Brand.categoryTitle,
 * BrandRemotes.categoryTitle) and the "type" the older IR screens compare against.
 */
enum class RemoteCategory(
    val title: String,
    @StringRes val displayName: Int,
    @DrawableRes private val lightIcon: Int,
    @DrawableRes private val darkIcon: Int,
) {
    TV("TV", R.string.category_tv, R.drawable.ic_tv_light, R.drawable.ic_tv_dark),
    AC("AC", R.string.category_ac, R.drawable.ic_ac_light, R.drawable.ic_ac_dark),
    PROJECTOR("Projector", R.string.category_projector, R.drawable.ic_projector_light, R.drawable.ic_projector_dark),
    SET_TOP_BOX("Set-top Box", R.string.category_set_top_box, R.drawable.ic_stb_light, R.drawable.ic_stb_dark),
    DVD_PLAYER("DVD Player", R.string.category_dvd_player, R.drawable.ic_dvd_light, R.drawable.ic_dvd_dark),
    // AV receivers; drawn with the AV receiver layout.
    OTHER("A/V Reciever", R.string.category_other, R.drawable.ic_av_light, R.drawable.ic_av_dark);

    /**
     * Returns the dark-theme icon when dark is true. The two icon fields are private, so callers
     * must go through here.
     */
    @DrawableRes
    fun getIcon(dark: Boolean): Int = if (dark) darkIcon else lightIcon

    /**
     * Matching checks the title, then the constant name, for each entry in declaration order.
     * 'set-top box' and 'SET_TOP_BOX' both give SET_TOP_BOX, and unknown text falls back to OTHER.
     */
    companion object {
        /** The category whose title or constant name matches, ignoring case; OTHER when none does. */
        fun fromString(value: String): RemoteCategory =
            entries.firstOrNull { it.title.equals(value, true) || it.name.equals(value, true) } ?: OTHER
    }
}
