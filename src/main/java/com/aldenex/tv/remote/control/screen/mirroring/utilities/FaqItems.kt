/*
 * Builds a fresh list of six FAQItem entries on each call and returns it as an ImmutableList. Each
 * entry pairs one question ID with an ordered list of answer IDs, and callers render the answers
 * in that order.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import android.os.Build
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.FAQItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

fun getFaqItems(): ImmutableList<FAQItem> {

    // item5 inserts this ID twice, after its second and fourth answers. Its list therefore holds
    // eight IDs, six of them faq_answer_5_*.
    val emptyString = R.string.empty_string

    // The question is chosen by SDK level: API 31 (S) and above get faq_question_1_1, and older
    // versions get faq_question_1_2. The three answers are the same either way.
    val item1 = FAQItem(
        question = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            R.string.faq_question_1_1
        } else {
            R.string.faq_question_1_2
        },
        answers = listOf(
            R.string.faq_answer_1_1,
            R.string.faq_answer_1_2,
            R.string.faq_answer_1_3,
        ),
    )

    val item2 = FAQItem(
        question = R.string.faq_question_2,
        answers = listOf(
            R.string.faq_answer_2_1,
            R.string.faq_answer_2_2,
            R.string.faq_answer_2_3,
        ),
    )

    val item3 = FAQItem(
        question = R.string.faq_question_3,
        answers = listOf(
            R.string.faq_answer_3_1,
            R.string.faq_answer_3_2,
            R.string.faq_answer_3_3,
            R.string.faq_answer_3_4,
            R.string.faq_answer_3_5,
        ),
    )

    val item4 = FAQItem(
        question = R.string.faq_question_4,
        answers = listOf(
            R.string.faq_answer_4_1,
            R.string.faq_answer_4_2,
        ),
    )

    val item5 = FAQItem(
        question = R.string.faq_question_5,
        answers = listOf(
            R.string.faq_answer_5_1,
            R.string.faq_answer_5_2,
            emptyString,
            R.string.faq_answer_5_3,
            R.string.faq_answer_5_4,
            emptyString,
            R.string.faq_answer_5_5,
            R.string.faq_answer_5_6,
        ),
    )

    val item6 = FAQItem(
        question = R.string.faq_question_6,
        answers = listOf(
            R.string.faq_answer_6_1,
            R.string.faq_answer_6_2,
            R.string.faq_answer_6_3,
            R.string.faq_answer_6_4,
            R.string.faq_answer_6_5,
            R.string.faq_answer_6_6,
        ),
    )

    // All six items are non-null, so the result holds exactly six entries in declaration order.
    // toImmutableList keeps callers from changing the returned list.
    return listOfNotNull(
        item1,
        item2,
        item3,
        item4,
        item5,
        item6,
    ).toImmutableList()
}
