package com.aldenex.tv.remote.control.screen.mirroring.model.enums

/** How the arrow keys of an IR remote are shown. */
enum class ControlMode { STICK, TOUCHPAD, KEYBOARD }
