package com.aldenex.tv.remote.control.screen.mirroring.model.entities

import androidx.annotation.StringRes

/** One FAQ entry: a question and its answer paragraphs, as string resources. */
data class FAQItem(
    @StringRes val question: Int,
    val answers: List<Int>,
)
