/*
 * Remote keys, grouped into enums under one sealed interface. Every subtype is an enum, which is
 * why commandId and CommandNames can cast to Enum and use its name. Constant names repeat across
 * groups (UP exists in Volume, Channel and Direction), so three mappings tell them apart:
 * commandId gives lower-case keys, CommandNames gives upper-case display names, and
 * toMainTvAppType converts LaunchApp commands to app kinds.
 */
package com.elrorel.remotecontrol.api.model

/**
 * A key of a remote. Each group is an enum, so callers may test a group with `is` and list it with
 * `entries`.
 */
sealed interface RemoteCommand {
    enum class Power : RemoteCommand { POWER_TOGGLE, POWER_OFF }
    enum class Volume : RemoteCommand { UP, DOWN, MUTE }
    enum class Channel : RemoteCommand { UP, DOWN }
    enum class Numeric : RemoteCommand { NUM_0, NUM_1, NUM_2, NUM_3, NUM_4, NUM_5, NUM_6, NUM_7, NUM_8, NUM_9 }
    enum class Misc : RemoteCommand { DASH, SOURCE, INFO, VOICE, FIND_ME }
    enum class Direction : RemoteCommand { UP, DOWN, LEFT, RIGHT }
    enum class Navigation : RemoteCommand { BACK, HOME, OK }
    enum class Playback : RemoteCommand { PLAY, PAUSE, STOP, REWIND, FAST_FORWARD, NEXT_TRACK, PREVIOUS_TRACK }
    enum class Menu : RemoteCommand { MENU, GUIDE, EXIT }
    enum class ColorButton : RemoteCommand { RED, GREEN, YELLOW, BLUE }
    enum class Paging : RemoteCommand { PAGE_UP, PAGE_DOWN }
    enum class Audio : RemoteCommand { BASS_UP, BASS_DOWN, TREBLE_UP, TREBLE_DOWN }
    enum class Recorder : RemoteCommand { EJECT }

    /** The teletext index key of set-top boxes. */
    enum class Ino : RemoteCommand { INDEX }

    /** Opens an app on a smart TV; only Wi-Fi remotes send these. */
    enum class LaunchApp : RemoteCommand {
        /**
         * Every name here must also exist in MainTvAppType. toMainTvAppType converts by name with
         * valueOf, which throws for a name that MainTvAppType lacks.
         */
        BROWSER, YOUTUBE, NETFLIX, PRIME_VIDEO, DISNEY_PLUS, APPLE_TV, HULU, HBO_MAX, PEACOCK, PARAMOUNT_PLUS
    }

    /**
     * A new group must be added to allCommands as well; otherwise
     * ConnectSdkWifiDevice.capabilities never offers its commands.
     */
    companion object {
        /** Every command of every group, groups in declaration order. */
        fun allCommands(): List<RemoteCommand> =
            Power.entries + Volume.entries + Channel.entries + Numeric.entries + Misc.entries +
                Direction.entries + Navigation.entries + Playback.entries + Menu.entries +
                ColorButton.entries + Paging.entries + Audio.entries + Recorder.entries +
                Ino.entries + LaunchApp.entries
    }
}

/** Upper-case names that tell commands apart across groups, e.g. "VOLUME_UP" and "UP". */
object CommandNames {
    fun nameOf(command: RemoteCommand): String {
        val name = (command as Enum<*>).name
        // Only Volume and Channel gain a prefix. For example, Volume.UP gives "VOLUME_UP",
        // Volume.MUTE stays "MUTE", Channel.DOWN gives "CHANNEL_DOWN" and Direction.UP stays "UP".
        return when (command) {
            is RemoteCommand.Volume -> if (command == RemoteCommand.Volume.MUTE) name else "VOLUME_$name"
            is RemoteCommand.Channel -> "CHANNEL_$name"
            else -> name
        }
    }
}

/**
 * The key of this command in an IR code set and in tracked events: "power", "vol_up", "ch_down",
 * "mute", "num_1", "ok", ... (the group's constant in lower case otherwise).
 */
fun RemoteCommand.commandId(): String = when (this) {
    // Only these five commands have special keys. Every other command gives its own name in lower
    // case: Volume.MUTE gives "mute", Direction.UP gives "up" and Power.POWER_OFF gives
    // "power_off".
    RemoteCommand.Power.POWER_TOGGLE -> "power"
    RemoteCommand.Volume.UP -> "vol_up"
    RemoteCommand.Volume.DOWN -> "vol_down"
    RemoteCommand.Channel.UP -> "ch_up"
    RemoteCommand.Channel.DOWN -> "ch_down"
    else -> (this as Enum<*>).name.lowercase()
}

/**
 * For example, Power.POWER_TOGGLE gives "POWER_TOGGLE" here, while commandId gives "power" for the
 * same command.
 */
fun RemoteCommand.commandDisplayName(): String = CommandNames.nameOf(this)

/** The app a LaunchApp command opens; null for every other command. */
fun RemoteCommand.toMainTvAppType(): MainTvAppType? =
    (this as? RemoteCommand.LaunchApp)?.let { MainTvAppType.valueOf(it.name) }
