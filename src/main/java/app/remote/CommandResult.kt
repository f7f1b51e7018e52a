/*
 * Represents a command outcome as either a Success holding an arbitrary value or a Failure holding
 * an optional error message. Each subclass writes its own equality, hash and string form, and each
 * of these uses only the subclass's own field.
 */
package app.remote

sealed class CommandResult(
    open val value: Any?,
    open val errorMessage: String?,
) {
    /**
     * Both flags come from the subtype, not the fields, so Success(null) still counts as a
     * success.
     */
    val isSuccess get() = this is Success
    val isError get() = this is Failure

    class Success(override val value: Any?) : CommandResult(value, null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality requires the same subtype, so a Success never equals a Failure, even when
            // both fields are null.
            if (other !is CommandResult.Success) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            // A null value hashes to 0 through Kotlin's nullable hashCode extension.
            return value.hashCode()
        }

        override fun toString(): String {
            return "WifiCommandSuccess(value=$value)"
        }
    }

    class Failure(
        override val errorMessage: String?
    ) : CommandResult(null, errorMessage) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommandResult.Failure) return false

            if (errorMessage != other.errorMessage) return false

            return true
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }

        override fun toString(): String {
            return "WifiCommandError(errorMessage=$errorMessage)"
        }
    }
}
