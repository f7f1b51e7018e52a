/*
 * Supplies PremiumActivity with a RelaunchViewModel, created lazily and scoped to this activity.
 */
package com.telriro.premium.base.relaunch

import androidx.activity.viewModels
import com.telriro.premium.base.PremiumActivity

class RelaunchActivity : PremiumActivity() {
    override val viewModel: RelaunchViewModel by viewModels()
}
