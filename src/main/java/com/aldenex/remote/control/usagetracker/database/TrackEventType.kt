package com.aldenex.remote.control.usagetracker.database

/** What a tracked event records: a command sent, or a Wi-Fi TV's connection change. */
enum class TrackEventType { COMMAND_EVENT, WIFI_EVENT }
