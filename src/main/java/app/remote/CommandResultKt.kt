package app.remote

/** Replaces the value of a success; a failure is returned unchanged. */
fun CommandResult.withValue(newValue: Any?): CommandResult =
    when (this) {
        is CommandResult.Success -> CommandResult.Success(newValue)
        is CommandResult.Failure -> this
    }
