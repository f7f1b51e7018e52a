// Stands for the Connect SDK's DeviceService (com.connectsdk:connect-sdk-android, not served): the
// link to one smart TV and the calls it carries. Here the link is a TCP connection to the TV's
// host:port on this machine, in the line protocol of the stand-in TV (stubs/tvdevice/StandInTv.java):
// each call writes one line on a background thread, reads the TV's answer and hands it to the
// listener there ("ERR ..." as an error).
package com.connectsdk.service

import com.connectsdk.core.AppInfo
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors

/**
 * Unlike the Connect SDK's DeviceService, which is built from a discovered ServiceDescription and
 * ServiceConfig, this one is given the TV's host and port directly.
 */
class DeviceService(val host: String, val port: Int, val serviceName: String) :
    KeyControl, VolumeControl, PowerControl, TVControl, MediaControl, Launcher, ExternalInputControl,
    TextInputControl, MouseControl {

    enum class PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    private val executor = Executors.newSingleThreadExecutor()
    private val lock = Any()

    @Volatile
    private var socket: Socket? = null
    private var reader: BufferedReader? = null
    private var writer: PrintWriter? = null

    /** Runs [work] on this link's thread, in the order given. */
    internal fun execute(work: () -> Unit) = executor.execute(work)

    /** Writes [line] and returns the TV's answer, opening the link first. Blocks; for [execute]. */
    internal fun request(line: String): String = synchronized(lock) {
        if (socket == null) {
            val opened = Socket()
            opened.connect(InetSocketAddress(host, port), 2_000)
            opened.soTimeout = 70_000
            reader = BufferedReader(InputStreamReader(opened.getInputStream(), Charsets.UTF_8))
            writer = PrintWriter(opened.getOutputStream(), true)
            socket = opened
        }
        writer!!.println(line)
        reader!!.readLine() ?: throw IOException("the TV closed the link")
    }

    /** Drops the link; a call waiting on it ends with an error. */
    internal fun close() {
        val open = socket ?: return
        socket = null
        try {
            open.close()
        } catch (ignored: IOException) {
        }
    }

    /**
     * Listeners are called on this link's single worker thread, not on the main thread as the
     * Connect SDK does, so a listener here runs off the UI thread.
     */
    private fun <T> call(line: String, listener: ResponseListener<T>, parse: (String) -> T) = execute {
        val answer = try {
            request(line)
        } catch (e: IOException) {
            close()
            "ERR ${e.message}"
        }
        if (answer.startsWith("ERR")) listener.onError(ServiceCommandError(answer.removePrefix("ERR").trim()))
        else listener.onSuccess(parse(answer))
    }

    private fun send(line: String, listener: ResponseListener<Any>) = call(line, listener) { it }

    private val ignore = object : ResponseListener<Any> {
        override fun onSuccess(response: Any) {}
        override fun onError(error: ServiceCommandError?) {}
    }

    private fun entries(answer: String): List<Pair<String, String>> =
        answer.substringAfter(' ', "").split('\t').filter { it.contains('=') }
            .map { it.substringBefore('=') to it.substringAfter('=') }

    override fun up(listener: ResponseListener<Any>) = send("KEY UP", listener)
    override fun down(listener: ResponseListener<Any>) = send("KEY DOWN", listener)
    override fun left(listener: ResponseListener<Any>) = send("KEY LEFT", listener)
    override fun right(listener: ResponseListener<Any>) = send("KEY RIGHT", listener)
    override fun ok(listener: ResponseListener<Any>) = send("KEY OK", listener)
    override fun back(listener: ResponseListener<Any>) = send("KEY BACK", listener)
    override fun home(listener: ResponseListener<Any>) = send("KEY HOME", listener)
    override fun sendKeyCode(keyCode: KeyControl.KeyCode, listener: ResponseListener<Any>) = send("KEY ${keyCode.name}", listener)

    override fun volumeUp(listener: ResponseListener<Any>) = send("VOLUME_UP", listener)
    override fun volumeDown(listener: ResponseListener<Any>) = send("VOLUME_DOWN", listener)
    override fun setMute(isMute: Boolean, listener: ResponseListener<Any>) = send("MUTE $isMute", listener)
    override fun getMute(listener: ResponseListener<Boolean>) = call("GET_MUTE", listener) { it.endsWith("true") }

    override fun powerOff(listener: ResponseListener<Any>) = send("POWER_OFF", listener)
    override fun channelUp(listener: ResponseListener<Any>) = send("CHANNEL_UP", listener)
    override fun channelDown(listener: ResponseListener<Any>) = send("CHANNEL_DOWN", listener)

    override fun play(listener: ResponseListener<Any>) = send("PLAY", listener)
    override fun pause(listener: ResponseListener<Any>) = send("PAUSE", listener)
    override fun stop(listener: ResponseListener<Any>) = send("STOP", listener)
    override fun rewind(listener: ResponseListener<Any>) = send("REWIND", listener)
    override fun fastForward(listener: ResponseListener<Any>) = send("FAST_FORWARD", listener)
    override fun previous(listener: ResponseListener<Any>) = send("PREVIOUS", listener)
    override fun next(listener: ResponseListener<Any>) = send("NEXT", listener)

    override fun launchApp(appId: String, listener: Launcher.AppLaunchListener) = call("LAUNCH $appId", listener) {
        LaunchSession(it.substringAfter(' ').substringBefore('\t'), it.substringAfter('\t', ""))
    }
    override fun getAppList(listener: Launcher.AppListListener) = call("APPS", listener) { answer ->
        entries(answer).map { AppInfo(it.first, it.second) }
    }
    override fun getRunningApp(listener: Launcher.AppInfoListener) = call("RUNNING", listener) {
        AppInfo(it.substringAfter(' ').substringBefore('\t'), it.substringAfter('\t', ""))
    }

    override fun launchInputPicker(listener: Launcher.AppLaunchListener) = call("INPUT_PICKER", listener) { LaunchSession(null, null) }
    override fun getExternalInputList(listener: ExternalInputControl.ExternalInputListListener) = call("INPUTS", listener) { answer ->
        entries(answer).map { ExternalInputInfo(it.first, it.second) }
    }
    override fun setExternalInput(input: ExternalInputInfo, listener: ResponseListener<Any>) = send("INPUT ${input.id}", listener)

    override fun sendText(input: String) = send("TEXT $input", ignore)
    override fun sendEnter() = send("ENTER", ignore)
    override fun sendDelete() = send("DELETE", ignore)

    override fun connectMouse() {}
    override fun disconnectMouse() {}
    override fun click() = send("MOUSE_CLICK", ignore)
    override fun move(dx: Double, dy: Double) = send("MOUSE_MOVE $dx $dy", ignore)
    override fun scroll(dx: Double, dy: Double) = send("MOUSE_SCROLL $dx $dy", ignore)
}
