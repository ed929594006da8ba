/*
 * Turns one raw reply from a named message channel into a call on a_2 that carries the stored
 * MessageCallback. onMessage picks a when branch by the variant fixed at construction: variant 0
 * goes through processMessage, and every other value runs an inline copy of the same steps. Each
 * path tests whether the reply is a List and sends short lists to a_2.q with ChannelDefaults.
 * Otherwise it builds a ChannelMessage, wraps it with ResultWrapper and passes it to a_2.p. The
 * listener holds only constructor vals, so nothing carries over between replies, and because the
 * branches are copies, a change to reply handling has to be repeated in each of them and in
 * processMessage.
 */
package app.channel

import callbacks.MessageCallback
import com.google.android.recaptcha.internal.a_2
import messaging.MessageHandler
import results.ChannelDefaults
import results.ChannelResult
import text.StringFormatter
import wrappers.ResultWrapper

/**
 * Reply handler for a call on a message channel. A list with more than one element is an
 * error reply, a shorter list is a success, and anything else means the channel could not
 * be reached. Every variant handles the reply the same way.
 */
class ChannelListener(val callback: MessageCallback, val channelName: String, val variant: Int) :
    MessageHandler {
    /**
     * Returns nothing, and the outcome leaves only through a_2.q or a_2.p with this.callback. The
     * MessageHandler override takes Any?, so every branch checks the reply's runtime shape before
     * reading any part of it.
     */
    override fun onMessage(channelMessage: Any?) {
        // variant is a constructor val, so a given listener always takes the same branch. Values 0
        // through 27 have their own branch, and any other Int, such as 28 or -1, lands in else,
        // which behaves the same way.
        when (this.variant) {
            // This is the only branch that delegates. processMessage runs the same type test,
            // casts and a_2 calls, so variant 0 gets the same outcome as the inline copies below.
            0 -> processMessage(channelMessage)

            // Inline copy for variant 1. Its steps match processMessage one for one, so any edit
            // made there must be mirrored here to keep variant 1 in line.
            1 -> {
                // Declared without a value. Kotlin accepts this because both the if arm and the
                // else arm assign it exactly once before the a_2.p call, and the short-list path
                // returns before it is ever read.
                val result: ChannelResult
                // The is check smart-casts channelMessage to List<*> for the block. A null reply
                // fails the check and goes to the channel-error arm, as does a Map or a String.
                if (channelMessage is List<*>) {
                    // Example: an empty list or listOf("x") has size 0 or 1 and stops here, before
                    // any element is read or cast.
                    if (channelMessage.size <= 1) {
                        // ChannelDefaults and callback go to a_2.q, and the channel name plays no
                        // part in this path.
                        a_2.q(ChannelDefaults, callback)
                        // This return leaves onMessage itself, not just the when branch. As a
                        // result, a_2.p below is skipped and only one a_2 call is made for the
                        // reply.
                        return
                    }
                    // Elements of a List<*> are Any?, hence the explicit casts. Index 0 must be a
                    // non-null String, otherwise the cast throws and the exception leaves
                    // onMessage with no a_2 call made.
                    val code = channelMessage[0] as String
                    // Index 1 is held to the same non-null String rule as index 0.
                    val message = channelMessage[1] as String
                    // The nullable cast lets index 2 be null, which gives a ChannelMessage with
                    // null details. A non-String value such as 7 still fails the cast.
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    // The fallback fills the same three constructor slots as the list path: an
                    // empty string where details go, the fixed code "channel-error", and a message
                    // that includes the channel name. Receivers therefore get one shape from both
                    // paths.
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                // Both arms meet here, so a wrapped ChannelMessage reaches a_2.p with the same
                // callback whether it came from the reply list or from the fallback.
                a_2.p(result, callback)
            }

            // Variant 2 repeats variant 1 step for step. A reply of listOf("E1", "Bad input",
            // "trace") yields ChannelMessage("trace", "E1", "Bad input"), which is wrapped and
            // passed to a_2.p.
            2 -> {
                // A val cannot be reassigned, so each arm below must produce its final result in a
                // single assignment.
                val result: ChannelResult
                // Only a List passes this test. A raw String or number reply is treated like an
                // unreachable channel rather than parsed.
                if (channelMessage is List<*>) {
                    // A size of exactly 1 counts as short even though index 0 exists, so a lone
                    // code string never becomes a ChannelMessage.
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    // Argument order matters below: index 0 feeds the second constructor slot, not
                    // the first.
                    val code = channelMessage[0] as String
                    // Index 1 feeds the third constructor slot.
                    val message = channelMessage[1] as String
                    // Index 2 goes into the first constructor slot. Lists longer than three
                    // elements are accepted, and elements from index 3 on are ignored.
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    // Example: with channelName "auth", the three fragments passed to
                    // StringFormatter.concat are the fixed prefix, "auth" and "'.".
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                // Reached once per reply, unless the short-list return or a failed cast ends the
                // call earlier.
                a_2.p(result, callback)
            }

            // Variant 3 follows the same steps. The size test is a strict greater-than-one rule,
            // so a list of size 3 passes while a list of size 1 does not.
            3 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 4 is handled the same way. The list's element types are not known at compile
            // time, so each cast checks its element at run time, and the reply's actual contents
            // decide whether the call completes.
            4 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 5 mirrors the others. channelMessage is only read, never modified, so the
            // reply list passed in is left as it was.
            5 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 6 runs the identical steps. Once the when has chosen this branch, nothing
            // else depends on the variant value, and it is not passed on to a_2.
            6 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 7 is handled the same way. The fallback text uses this.channelName, the
            // constructor value, so every fallback from one listener names the same channel.
            7 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 8 is handled the same way. result holds the ChannelResult returned by
            // ResultWrapper.wrap, and that value is passed on to a_2.p unchanged.
            8 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 9 runs the same steps. For example, listOf("NOT_FOUND", "Missing", "id=5")
            // gives code "NOT_FOUND", message "Missing" and details "id=5".
            9 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 10 is handled the same way. The a_2.q path passes ChannelDefaults rather
            // than anything built from the reply, so the reply's elements never affect that call.
            10 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 11 is handled the same way. Only the reply's type and size choose between
            // a_2.q and a_2.p; element contents can only make the call fail through a cast.
            11 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 12 runs the same steps. The three casts run in index order 0, 1, 2, so a bad
            // element at index 0 throws before indexes 1 and 2 are looked at.
            12 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 13 is handled the same way. A reply with a non-String code, such as
            // listOf(404, "x", null), fails at the first cast rather than being converted to text.
            13 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 14 is handled the same way. The fallback's details slot receives an empty
            // string, not null, whereas a list reply with a null at index 2 passes null.
            14 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 15 runs the same steps. Each call builds a fresh ChannelMessage, so no two
            // replies share a message object.
            15 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 16 is handled the same way. The a_2 calls receive this.callback, the value
            // given at construction, so every reply to one listener goes to the same callback.
            16 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 17 is handled the same way. The "channel-error" code is a fixed literal,
            // which lets a receiver tell fallback results apart from list replies that carry other
            // codes.
            17 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 18 is handled the same way. The size check counts null elements too, so
            // listOf(null) goes to a_2.q, while a longer list with a null at index 0 fails the
            // first cast.
            18 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 19 runs the same steps. The check is against List<*>, so any List
            // implementation qualifies, whether mutable or read-only.
            19 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 20 runs the same steps. A reply of listOf("E", "m", "d", "extra") is handled
            // exactly as listOf("E", "m", "d") would be.
            20 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 21 is handled the same way. No branch catches exceptions, so a failed cast
            // here propagates to whatever called onMessage.
            21 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 22 runs the same steps. result is local to the branch, so separate calls on
            // one listener never see each other's values.
            22 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 23 is handled the same way. The fallback is chosen by type alone, so an
            // Array reply, which is not a List, also becomes a channel-error result.
            23 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 24 is handled the same way. ResultWrapper.wrap is called once per reply on
            // both non-short paths and never on the short-list path.
            24 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 25 runs the same steps. Nothing is cached, so the same reply delivered twice
            // produces two separate a_2 calls.
            25 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 26 is handled the same way. To change the error code text, edit the
            // "channel-error" literal in every branch and in processMessage together.
            26 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            // Variant 27 is the last numbered branch. Larger values and negative ones fall through
            // to the else below.
            27 -> {
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }

            else -> {
                // Covers every variant outside 0 to 27. Its body matches the numbered branches, so
                // an unrecognised variant still gets full reply handling rather than being
                // ignored.
                val result: ChannelResult
                if (channelMessage is List<*>) {
                    if (channelMessage.size <= 1) {
                        a_2.q(ChannelDefaults, callback)
                        return
                    }
                    val code = channelMessage[0] as String
                    val message = channelMessage[1] as String
                    val details = channelMessage[2] as String?
                    result = ResultWrapper.wrap(ChannelMessage(details, code, message))
                } else {
                    result = ResultWrapper.wrap(
                        ChannelMessage(
                            "",
                            "channel-error",
                            StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                        )
                    )
                }
                a_2.p(result, callback)
            }
        }
    }

    /**
     * Shared body used by variant 0. It is private, so only onMessage reaches it, and like the
     * inline branches it reports only through a_2.
     */
    private fun processMessage(channelMessage: Any?) {
        val result: ChannelResult
        if (channelMessage is List<*>) {
            // The size check comes before any index access, so an empty list never reaches
            // channelMessage[0]. Raising this threshold to 2 would also guarantee that the read of
            // index 2 stays within bounds.
            if (channelMessage.size <= 1) {
                // After ChannelDefaults goes to a_2.q with the callback, the return ends
                // processMessage. onMessage then returns as well, since branch 0 does nothing
                // more.
                a_2.q(ChannelDefaults, callback)
                return
            }
            // For example, listOf("E42", "Timeout", null) gives code "E42" here, message "Timeout"
            // on the next line and null details after that.
            val code = channelMessage[0] as String
            val message = channelMessage[1] as String
            // The nullable read lets the third element be null, but a non-String value there
            // throws.
            val details = channelMessage[2] as String?
            result = ResultWrapper.wrap(ChannelMessage(details, code, message))
        } else {
            // A non-list reply, including null, ends up here. The fixed "channel-error" code and a
            // message naming this.channelName are wrapped in place of reply data.
            result = ResultWrapper.wrap(
                ChannelMessage(
                    "",
                    "channel-error",
                    StringFormatter.concat("Unable to establish connection on channel: '", this.channelName, "'.")
                )
            )
        }
        // Final step for every path that got past the size check. result is always set by this
        // point because both arms assign it.
        a_2.p(result, callback)
    }
}
