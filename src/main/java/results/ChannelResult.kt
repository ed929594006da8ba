package results

/** The decoded reply of a channel call. */
typealias ChannelResult = Result<Any?>
