// Stands for the Connect SDK's capability interfaces (not served), with the calls the Wi-Fi remote
// makes: keys, volume, power, channels, playback, apps, inputs, text and mouse. DeviceService
// carries each call to the TV; the capability names are those a TV announces.
package com.connectsdk.service.capability

import com.connectsdk.core.AppInfo
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.sessions.LaunchSession

/**
 * Each interface here has only the calls the app makes. The Connect SDK's KeyControl also declares
 * getKeyControl and getKeyControlCapabilityLevel, which this stub lacks.
 */
interface KeyControl {
    enum class KeyCode { NUM_0, NUM_1, NUM_2, NUM_3, NUM_4, NUM_5, NUM_6, NUM_7, NUM_8, NUM_9, DASH, ENTER }

    fun up(listener: ResponseListener<Any>)
    fun down(listener: ResponseListener<Any>)
    fun left(listener: ResponseListener<Any>)
    fun right(listener: ResponseListener<Any>)
    fun ok(listener: ResponseListener<Any>)
    fun back(listener: ResponseListener<Any>)
    fun home(listener: ResponseListener<Any>)
    fun sendKeyCode(keyCode: KeyCode, listener: ResponseListener<Any>)

    companion object {
        const val Up = "KeyControl.Up"
        const val Down = "KeyControl.Down"
        const val Left = "KeyControl.Left"
        const val Right = "KeyControl.Right"
        const val OK = "KeyControl.OK"
        const val Back = "KeyControl.Back"
        const val Home = "KeyControl.Home"
        const val Send_Key = "KeyControl.SendKey"
    }
}

/**
 * Unlike the SDK's VolumeControl, this stub has no calls to get, set or subscribe to the volume
 * level, and none of their capability names.
 */
interface VolumeControl {
    fun volumeUp(listener: ResponseListener<Any>)
    fun volumeDown(listener: ResponseListener<Any>)
    fun setMute(isMute: Boolean, listener: ResponseListener<Any>)
    fun getMute(listener: ResponseListener<Boolean>)

    companion object {
        const val Volume_Up_Down = "VolumeControl.UpDown"
        const val Mute_Set = "VolumeControl.Mute.Set"
    }
}

/**
 * The SDK's PowerControl also has powerOn and a PowerControl.On name; this stub has neither.
 */
interface PowerControl {
    fun powerOff(listener: ResponseListener<Any>)

    companion object {
        const val Off = "PowerControl.Off"
    }
}

interface TVControl {
    fun channelUp(listener: ResponseListener<Any>)
    fun channelDown(listener: ResponseListener<Any>)

    companion object {
        const val Channel_Up = "TVControl.Channel.Up"
        const val Channel_Down = "TVControl.Channel.Down"
    }
}

interface MediaControl {
    fun play(listener: ResponseListener<Any>)
    fun pause(listener: ResponseListener<Any>)
    fun stop(listener: ResponseListener<Any>)
    fun rewind(listener: ResponseListener<Any>)
    fun fastForward(listener: ResponseListener<Any>)
    fun previous(listener: ResponseListener<Any>)
    fun next(listener: ResponseListener<Any>)

    companion object {
        const val Play = "MediaControl.Play"
        const val Pause = "MediaControl.Pause"
        const val Stop = "MediaControl.Stop"
        const val Rewind = "MediaControl.Rewind"
        const val FastForward = "MediaControl.FastForward"
        const val Previous = "MediaControl.Previous"
        const val Next = "MediaControl.Next"
    }
}

interface Launcher {
    interface AppLaunchListener : ResponseListener<LaunchSession>
    interface AppListListener : ResponseListener<List<AppInfo>>
    interface AppInfoListener : ResponseListener<AppInfo>

    fun launchApp(appId: String, listener: AppLaunchListener)
    fun getAppList(listener: AppListListener)
    fun getRunningApp(listener: AppInfoListener)

    companion object {
        const val Application = "Launcher.App"
        const val Application_List = "Launcher.App.List"
        const val RunningApp = "Launcher.RunningApp"
    }
}

interface ExternalInputControl {
    interface ExternalInputListListener : ResponseListener<List<ExternalInputInfo>>

    fun launchInputPicker(listener: Launcher.AppLaunchListener)
    fun getExternalInputList(listener: ExternalInputListListener)
    fun setExternalInput(input: ExternalInputInfo, listener: ResponseListener<Any>)

    companion object {
        const val Picker_Launch = "ExternalInputControl.Picker.Launch"
        const val List = "ExternalInputControl.List"
        const val Set = "ExternalInputControl.Set"
    }
}

interface TextInputControl {
    fun sendText(input: String)
    fun sendEnter()
    fun sendDelete()

    companion object {
        const val Send = "TextInputControl.Send"
    }
}

interface MouseControl {
    fun connectMouse()
    fun disconnectMouse()
    fun click()
    fun move(dx: Double, dy: Double)
    fun scroll(dx: Double, dy: Double)

    companion object {
        const val Move = "MouseControl.Move"
    }
}
