package com.aldenex.tv.remote.control.domain.model

/** How a saved remote reaches its device. Its name is also the add-remote tab's route. */
enum class RemoteType { IR_BLASTER, WIFI }
