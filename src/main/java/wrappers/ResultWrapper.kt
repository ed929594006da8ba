/*
 * Turns a Throwable into a failed ChannelResult, which is Result<Any?>.
 */
package wrappers

import results.ChannelResult

object ResultWrapper {
    /** A failed result holding [error]. */
    fun wrap(error: Throwable): ChannelResult = Result.failure(error)
}
