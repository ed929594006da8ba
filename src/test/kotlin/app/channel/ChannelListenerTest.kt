/*
 * Checks that ChannelListener decodes replies the same way whether it is built with variant 0 or
 * variant 5, using the shared replyThrough and assertFailure helpers.
 */
package app.channel

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ChannelListenerTest {
    @Test
    fun `processMessage and an inline variant decode a reply alike`() {
        for (variant in listOf(0, 5)) {
            val reply = { message: Any? -> replyThrough(message) { ChannelListener(it, "demo.channel", variant) } }
            assertEquals(Result.success(Unit), reply(listOf<Any?>()))
            assertFailure(reply(listOf("code", "message", null)), "code", "message", null)
            // A bare number is not a list, so the test expects a channel-error that names the
            // channel.
            assertFailure(reply(42), "channel-error", "Unable to establish connection on channel: 'demo.channel'.", "")
        }
    }
}
