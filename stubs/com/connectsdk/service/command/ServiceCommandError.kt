// Stands for the Connect SDK's ServiceCommandError (not served): why a TV refused or failed a call.
package com.connectsdk.service.command

class ServiceCommandError(message: String?, val code: Int = 0) : Exception(message)
