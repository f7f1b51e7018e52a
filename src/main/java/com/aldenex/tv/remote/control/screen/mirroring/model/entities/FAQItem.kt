package com.aldenex.tv.remote.control.screen.mirroring.model.entities

import androidx.annotation.StringRes

/** One FAQ question and its answer lines, as string resources. */
data class FAQItem(
    @StringRes val question: Int,
    val answers: List<Int>,
)
