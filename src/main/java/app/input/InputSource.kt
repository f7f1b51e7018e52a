package app.input

/** A TV input (HDMI 1, TV, ...) that the Wi-Fi remote can switch to. */
data class InputSource(
    val id: String,
    val title: String,
)
