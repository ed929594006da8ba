package app.channel

/**
 * The error a channel reply reports: the [code] and [message] sent from the Dart side, with
 * optional [details].
 */
class ChannelMessage(val details: String?, val code: String, override val message: String) :
    Throwable(message)
