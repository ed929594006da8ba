package callbacks

/** Receives the decoded reply of a channel call. */
typealias MessageCallback = (Result<Any?>) -> Unit
