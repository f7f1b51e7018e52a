/*
 * Supplies PremiumActivity with a StartLikeProViewModel, created lazily and scoped to this
 * activity.
 */
package com.telriro.premium.base.startLikePro

import androidx.activity.viewModels
import com.telriro.premium.base.PremiumActivity

class StartLikeProActivity : PremiumActivity() {
    override val viewModel: StartLikeProViewModel by viewModels()
}
