// Stands for the Connect SDK's ExternalInputInfo (not served): one input (HDMI 1, TV, ...) a smart
// TV reports.
package com.connectsdk.core

class ExternalInputInfo(val id: String, val name: String)
