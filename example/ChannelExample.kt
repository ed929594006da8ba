// Plays the part of Flutter's engine, which is not here: each line on standard input is one reply
// from the Dart side, written as JSON as Flutter's JSON codec carries it, and is handed to a
// handler through BasicMessageChannel.Reply, as the channel hands it.
// Arguments: reply|listener <channelName> <type>
package example

import app.channel.ChannelListener
import app.channel.ChannelMessage
import app.channel.ChannelReplyHandler
import callbacks.MessageCallback
import io.flutter.plugin.common.BasicMessageChannel
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Both the handler kind and the channel name are case-sensitive, and type must parse as an Int, or
 * NumberFormatException is thrown before any input is read.
 */
fun main(args: Array<String>) {
    require(args.size == 3) { "arguments: reply|listener <channelName> <type>" }
    val (kind, channelName, type) = args
    // The failure branch treats every error as a ChannelMessage so that it can print its code,
    // message and details.
    val callback: MessageCallback = { result ->
        result.fold(
            { println("success: $it") },
            { val error = it as ChannelMessage
                println("failure: code=${error.code} message=${error.message} details=${error.details}") })
    }
    val handler: BasicMessageChannel.Reply<Any?> = when (kind) {
        "reply" -> ChannelReplyHandler(callback, channelName, type.toInt())
        "listener" -> ChannelListener(callback, channelName, type.toInt())
        else -> throw IllegalArgumentException("unknown handler: $kind")
    }
    // The sequence ends at the first null from readLine, which is end of input; a blank line makes
    // nextValue throw, and the catch prints it.
    generateSequence(::readLine).forEach { line ->
        try {
            // A top-level JSON null becomes Kotlin null and an array becomes a List, so a line
            // such as [] reaches the handler as an empty list.
            handler.reply(when (val value = JSONTokener(line).nextValue()) {
                JSONObject.NULL -> null
                is JSONArray -> value.toList()
                else -> value
            })
        } catch (e: Exception) {
            // Flutter's messenger logs an exception from a reply handler and goes on.
            println("exception: $e")
        }
    }
}
