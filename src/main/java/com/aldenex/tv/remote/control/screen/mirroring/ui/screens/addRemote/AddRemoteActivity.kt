package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.addremote.AddRemoteComposables

/** Adds a remote: the Wi-Fi tab, and the infrared tab on phones with an IR emitter. */
class AddRemoteActivity : Hilt_AddRemoteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = AddRemoteComposables.themedAddRemoteScreenLambda)
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, AddRemoteActivity::class.java)
    }
}
