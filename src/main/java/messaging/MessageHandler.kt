/*
 * Adapts the channel's reply callback: every reply(...) call passes its argument unchanged to
 * onMessage.
 */
package messaging

import io.flutter.plugin.common.BasicMessageChannel

/** A channel reply handler that takes each reply the channel hands back in [onMessage]. */
interface MessageHandler : BasicMessageChannel.Reply<Any?> {
    fun onMessage(channelMessage: Any?)

    override fun reply(reply: Any?) = onMessage(reply)
}
