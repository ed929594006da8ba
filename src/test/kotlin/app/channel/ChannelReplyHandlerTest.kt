/*
 * Drives ChannelReplyHandler through BasicMessageChannel.Reply and checks the one Result its
 * callback receives for each type code. replyThrough collects every callback call, and
 * assertFailure unpacks the ChannelMessage that a failure holds; ChannelListenerTest uses both.
 * Types 0, 1, 12 and 99 are checked as replies with no value, while 21, 23 and 28 unwrap the
 * single element of a one-item list.
 */
package app.channel

import callbacks.MessageCallback
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/** Hands [message] to a handler through the channel's reply interface and returns what reached its callback. */
fun replyThrough(message: Any?, handler: (MessageCallback) -> BasicMessageChannel.Reply<Any?>): Result<Any?> {
    val results = mutableListOf<Result<Any?>>()
    handler { results.add(it) }.reply(message)
    // Each reply must reach the callback exactly once; no call at all, or a second call, fails the
    // test.
    assertEquals(1, results.size)
    return results[0]
}

/** Checks that [result] failed with a ChannelMessage holding [code], [message] and [details]. */
fun assertFailure(result: Result<Any?>, code: String, message: String, details: String?) {
    // A success result gives null here, so the cast fails the test instead of returning.
    val error = result.exceptionOrNull() as ChannelMessage
    assertEquals(listOf(code, message, details), listOf(error.code, error.message, error.details))
}

class ChannelReplyHandlerTest {
    private fun reply(type: Int, message: Any?) =
        replyThrough(message) { ChannelReplyHandler(it, "demo.channel", type) }

    private val nullError = "Flutter api returned null value for non-null return value."

    @Test
    fun `a reply with no value decodes alike for every type that has no value`() {
        for (type in listOf(0, 1, 12, 99)) {
            assertEquals(Result.success(Unit), reply(type, listOf<Any?>()))
            assertFailure(reply(type, listOf("code", "message", "details")), "code", "message", "details")
            // A null reply, rather than a list, is expected to fail as a channel-error naming the
            // channel, with empty details.
            assertFailure(reply(type, null), "channel-error", "Unable to establish connection on channel: 'demo.channel'.", "")
        }
    }

    @Test
    fun `type 21 unwraps a nullable string`() {
        assertEquals(Result.success("text"), reply(21, listOf("text")))
        assertEquals(Result.success(null), reply(21, listOf(null)))
    }

    @Test
    fun `type 23 unwraps a list and refuses null`() {
        assertEquals(Result.success(listOf("a", "b")), reply(23, listOf(listOf("a", "b"))))
        // A null element is refused for the non-null types 23 and 28, while type 21 passes it
        // through as success(null).
        assertFailure(reply(23, listOf(null)), "null-error", nullError, "")
    }

    @Test
    fun `type 28 unwraps a boolean and refuses null`() {
        assertEquals(Result.success(true), reply(28, listOf(true)))
        assertFailure(reply(28, listOf(null)), "null-error", nullError, "")
    }
}
