/*
 * Holds one wrapped lambda per content object of the AV receiver screen. Each property passes a
 * key and a forwarding lambda to k_2.b and casts the result to a plain function type. Each key
 * equals the traceEventStart key inside the content function it forwards to; for example,
 * 713793311 pairs powerButtonLambda with PowerBorderedButtonContent. Because these are properties
 * of a Kotlin object, they are built once, when the object is first accessed, and the same
 * instances are returned from then on. SurfaceContent also reads commandListLambda, and
 * surfaceLambda in turn wraps SurfaceContent.
 */
package av.receiver.ui

import androidx.compose.foundation.layout.f2_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.runtime.Composer
import r0.k_2

// Shared composable lambda instances for the AV receiver screen, each registered under its group key.
internal object RemoteControlAVReceiverSingletons {

    /**
     * This property takes no scope argument, and neither do commandListLambda or surfaceLambda.
     * The cast checks only that the result is a two-argument function, not its parameter types.
     */
    val backButtonLambda: (Composer, Int) -> Unit =
        k_2.b(-1318825422, false, { composer: Composer, changed: Int -> BackButtonContent.content(composer, changed) }) as (Composer, Int) -> Unit

    /**
     * This is the only property whose first parameter is an f2_2 scope, which matches
     * ShortcutTextButtonContent.content.
     */
    val shortcutButtonLambda: (f2_2, Composer, Int) -> Unit =
        k_2.b(87023141, false, { scope: f2_2, composer: Composer, changed: Int -> ShortcutTextButtonContent.content(scope, composer, changed) }) as (f2_2, Composer, Int) -> Unit

    /**
     * The power, menu and transport properties from here on all take an s_2 scope first, matching
     * their content functions.
     */
    val powerButtonLambda: (s_2, Composer, Int) -> Unit =
        k_2.b(713793311, false, { scope: s_2, composer: Composer, changed: Int -> PowerBorderedButtonContent.content(scope, composer, changed) }) as (s_2, Composer, Int) -> Unit

    val menuButtonLambda: (s_2, Composer, Int) -> Unit =
        k_2.b(-1982785034, false, { scope: s_2, composer: Composer, changed: Int -> MenuButtonContent.content(scope, composer, changed) }) as (s_2, Composer, Int) -> Unit

    val playButtonLambda: (s_2, Composer, Int) -> Unit =
        k_2.b(1841346174, false, { scope: s_2, composer: Composer, changed: Int -> PlayButtonContent.content(scope, composer, changed) }) as (s_2, Composer, Int) -> Unit

    val pauseButtonLambda: (s_2, Composer, Int) -> Unit =
        k_2.b(-986751705, false, { scope: s_2, composer: Composer, changed: Int -> PauseButtonContent.content(scope, composer, changed) }) as (s_2, Composer, Int) -> Unit

    val stopButtonLambda: (s_2, Composer, Int) -> Unit =
        k_2.b(-674645498, false, { scope: s_2, composer: Composer, changed: Int -> StopButtonContent.content(scope, composer, changed) }) as (s_2, Composer, Int) -> Unit

    val previousButtonLambda: (s_2, Composer, Int) -> Unit =
        k_2.b(-956175011, false, { scope: s_2, composer: Composer, changed: Int -> PreviousButtonContent.content(scope, composer, changed) }) as (s_2, Composer, Int) -> Unit

    val backwardButtonLambda: (s_2, Composer, Int) -> Unit =
        k_2.b(510694406, false, { scope: s_2, composer: Composer, changed: Int -> BackwardButtonContent.content(scope, composer, changed) }) as (s_2, Composer, Int) -> Unit

    val forwardButtonLambda: (s_2, Composer, Int) -> Unit =
        k_2.b(822800613, false, { scope: s_2, composer: Composer, changed: Int -> ForwardButtonContent.content(scope, composer, changed) }) as (s_2, Composer, Int) -> Unit

    val nextButtonLambda: (s_2, Composer, Int) -> Unit =
        k_2.b(1134906820, false, { scope: s_2, composer: Composer, changed: Int -> NextButtonContent.content(scope, composer, changed) }) as (s_2, Composer, Int) -> Unit

    /**
     * Besides being a property here, this lambda is passed to o8_2.c by SurfaceContent, so the
     * command list content runs nested inside surfaceLambda.
     */
    val commandListLambda: (Composer, Int) -> Unit =
        k_2.b(165294617, false, { composer: Composer, changed: Int -> CommandListContent.content(composer, changed) }) as (Composer, Int) -> Unit

    val surfaceLambda: (Composer, Int) -> Unit =
        k_2.b(-818996994, false, { composer: Composer, changed: Int -> SurfaceContent.content(composer, changed) }) as (Composer, Int) -> Unit
}
