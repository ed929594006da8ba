package results

/** The success value of a reply that carries no value. */
typealias ChannelDefaults = Unit
