/*
 * Holds the set-top-box screen's button contents and previews as shared composable lambdas, each
 * delegating to the Content function of a matching object. Because each lambda is a val built once
 * when the object is initialized, callers get the same instance every time instead of a new lambda
 * per recomposition.
 */
package remote.infrared.setbox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.s_2
import androidx.compose.runtime.Composable

object RemoteControlSetTopBoxComposables {
    @JvmField
    val backButton: @Composable () -> Unit = { BackButtonLambda.Content() }
    @JvmField
    val shortcutTextButton: @Composable RowScope.() -> Unit = { ShortcutTextButtonLambda.Content() }
    /**
     * The content never uses its s_2 receiver; the receiver type only limits where this lambda can
     * be invoked.
     */
    @JvmField
    val powerButton: @Composable s_2.() -> Unit = { PowerButtonLambda.Content() }
    @JvmField
    val threeDotsButton: @Composable s_2.() -> Unit = { ThreeDotsButtonLambda.Content() }
    @JvmField
    val muteButton: @Composable s_2.() -> Unit = { MuteButtonLambda.Content() }
    @JvmField
    val colorSetButton: @Composable s_2.() -> Unit = { ColorSetButtonLambda.Content() }
    @JvmField
    val stickButton: @Composable s_2.() -> Unit = { StickButtonLambda.Content() }
    @JvmField
    val touchpadButton: @Composable s_2.() -> Unit = { TouchpadButtonLambda.Content() }
    @JvmField
    val keyboardButton: @Composable s_2.() -> Unit = { KeyboardButtonLambda.Content() }
    @JvmField
    val extraMenuButton: @Composable s_2.() -> Unit = { ExtraMenuButtonLambda.Content() }
    /**
     * IconButtonPreviewLambda reads this field as its Surface content.
     */
    @JvmField
    val remoteControlPreview: @Composable () -> Unit = { RemoteControlPreviewLambda.Content() }
    @JvmField
    val iconButtonPreview: @Composable () -> Unit = { IconButtonPreviewLambda.Content() }
}
