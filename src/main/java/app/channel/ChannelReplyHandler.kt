/*
 * Turns the raw reply that Flutter sends back over a BasicMessageChannel into a Kotlin Result and
 * hands it to one callback. The reply method switches on replyType. Types 0 and 1 go to two
 * private helpers, and every other value is decoded inline. Types 21, 23 and 28 read a payload
 * from the reply, while all the others report success as Unit. Every path reads the reply the same
 * way: a reply that is not a list becomes a channel-error failure, a list of more than one element
 * becomes a failure built from its elements, and a shorter list is a success. The handler holds no
 * mutable state, because the callback, channel name and reply type are all fixed at construction.
 */
package app.channel

import io.flutter.plugin.common.BasicMessageChannel

/**
 * Handles a reply that Flutter sends back on [channelName] and passes it on to [callback] as a [Result].
 * [replyType] selects which kind of success value the reply carries.
 */
class ChannelReplyHandler(
   @JvmField val callback: (Result<Any?>) -> Unit, @JvmField val channelName: String,
    @JvmField val replyType: Int
) : BasicMessageChannel.Reply<Any?> {

    /**
     * Decodes a reply that carries no return value; reply uses it for replyType 0. A List with
     * more than one element is an error: elements 0 and 1 are cast to String, element 2 is cast to
     * String?, and they are passed to ChannelMessage in the order 2, 0, 1. Any shorter List gives
     * success(Unit), so the content of a single element is ignored. A null or non-list reply gives
     * a channel-error failure that names channelName. Each path that completes calls callback
     * exactly once.
     */
    private fun handleReply(message: Any?) {
        when {
            // A null reply is not a List<*>, so it skips this branch and goes to the channel-error
            // branch below instead of being treated as an empty reply.
            message is List<*> -> {
                // Only the size decides the outcome, not the content. For example, listOf(null)
                // and listOf(42) both have size 1 and both end in success(Unit).
                if (message.size > 1) {
                    // Example: listOf("a", "b", "c") builds ChannelMessage("c", "a", "b"). If
                    // element 0 or 1 is null or is not a String, the cast throws and callback is
                    // never called for this reply.
                    val error = ChannelMessage(
                            message[2] as String?,
                            message[0] as String,
                            message[1] as String)
                    // Result.failure only accepts a Throwable, so ChannelMessage must be a
                    // Throwable for this call to compile.
                    this.callback(Result.failure(error))
                } else {
                    // The success value is Unit, so for this type the callback learns only that
                    // the call succeeded and receives no payload.
                    this.callback(Result.success(Unit))
                }
            }
            else -> {
                // Example: with channelName "demo" the failure text reads "Unable to establish
                // connection on channel: 'demo'.", and "channel-error" is passed as the second
                // argument, in the same position that element 0 of an error list takes.
                this.callback(Result.failure(
                ChannelMessage(
                    "", 
                    "channel-error",  
                    "Unable to establish connection on channel: '$channelName'.")))
            }
        }
    }

    /**
     * Decodes exactly as handleReply does, step for step, and reply reaches it through replyType
     * 1. The two helpers share no code, so an edit to one is not carried over to the other or to
     * the inline branches in reply.
     */
    private fun handleReplyAlt(reply: Any?) {
        when {
            // As in handleReply, this check runs before any size test, so a Map or String reply
            // goes straight to channel-error without being inspected further.
            reply is List<*> -> {
                // A list of more than one element is read as an error even if every element is
                // null, and in that case the casts of elements 0 and 1 throw.
                if (reply.size > 1) {
                    // Example: listOf("x", "y", null) builds ChannelMessage(null, "x", "y"),
                    // because element 2 is cast to String? and so accepts null.
                    val error = ChannelMessage(
                            reply[2] as String?,
                            reply[0] as String,
                            reply[1] as String)
                    this.callback(Result.failure(error))
                } else {
                    // An empty list also reaches this branch, because size 0 is not greater than
                    // 1, and it gives success(Unit).
                    this.callback(Result.success(Unit))
                }
            }
            else -> {
                // The first argument is an empty string and the second is "channel-error", which
                // matches the failure built in handleReply.
                this.callback(Result.failure(ChannelMessage("", "channel-error", "Unable to establish connection on channel: '$channelName'.")))
            }
        }
    }

    /**
     * Entry point that BasicMessageChannel calls with the decoded reply. The branch is chosen only
     * by replyType and never by the reply content. Most branches produce Result<Unit>. Types 21,
     * 23 and 28 produce a String?, a List<String> and a Boolean, all delivered through the same
     * Result<Any?> callback, so the caller must know which type it asked for. Every branch shares
     * the same error and channel-error handling.
     */
    override fun reply(message: Any?) {
        // replyType cannot change after construction, so a given handler always decodes the same
        // way. Any value outside 0..28, including a negative one, falls to the final else branch,
        // which treats the reply as a void success.
        when (replyType) { 
            // Type 0 delegates entirely to handleReply and adds no decoding of its own.
            0 -> handleReply(message)

            // Type 1 delegates to handleReplyAlt, whose behaviour is the same as type 0.
            1 -> handleReplyAlt(message)

            // Types 2 to 20, 22, 24 to 27 and the final else branch repeat the handleReply logic
            // inline: an error list, a Unit success, or a channel-error failure.
            2 -> {
                when {
                    message is List<*> -> {
                        // Example: listOf("a", "b", "c", "d") has size 4, so it takes the error
                        // path; elements beyond index 2 are never read.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // A one-element reply such as listOf(null) ends here as success(Unit).
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // This failure is also produced when Flutter replies with a bare String
                        // such as "ok", because only a List is accepted.
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            3 -> {
                when {
                    message is List<*> -> {
                        // Example for type 3: an empty list has size 0, so it takes the else
                        // branch and reports success rather than an error.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            // The failure carries the three list elements in the order 2, 0, 1,
                            // the same order used by every other branch.
                            this.callback(Result.failure(error))
                        } else {
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // The channel name is taken from the constructor field, so every failure
                        // of this kind from one handler reads the same way.
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            4 -> {
                when {
                    message is List<*> -> {
                        // Example for type 4: listOf("e1", "m1", "d1") yields a failure with
                        // ChannelMessage("d1", "e1", "m1").
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // No element of a one-element list is cast here, so any value in it,
                            // including a non-String, is accepted.
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            5 -> {
                when {
                    message is List<*> -> {
                        // The check is strictly greater than 1, so exactly one element counts as
                        // success and exactly two counts as an error.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // A null reply from Flutter lands here as well, because null fails the
                        // List check above.
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            6 -> {
                when {
                    message is List<*> -> {
                        // Type 6 decodes identically to type 2. Element 2 may be null, but
                        // elements 0 and 1 must be non-null Strings.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // Example: with channelName "ch" the text becomes "Unable to establish
                        // connection on channel: 'ch'.".
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            7 -> {
                when {
                    message is List<*> -> {
                        // Example for type 7: listOf(1, "m", "d") makes the String cast of element
                        // 0 throw, so no Result reaches callback.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Success is reported with Unit even when the single element holds
                            // data, so that data is discarded.
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            8 -> {
                when {
                    message is List<*> -> {
                        // Type 8 has the same decoding as type 2, including the size-over-one test
                        // that selects the error path.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // Example: a Map reply is not a List<*>, so it produces the channel-error
                        // failure.
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            9 -> {
                when {
                    message is List<*> -> {
                        // For type 9, an error list must hold Strings at indexes 0 and 1 and a
                        // String or null at index 2.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Example: listOf("ignored") yields success(Unit) for this type.
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            10 -> {
                when {
                    message is List<*> -> {
                        // Type 10 follows the same error-first order: the size test decides
                        // failure before any payload is considered.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // Example: a reply of 0 or false is not a List, so it gives the
                        // channel-error failure.
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            11 -> {
                when {
                    message is List<*> -> {
                        // Example for type 11: listOf("c", "m", null, "x") builds
                        // ChannelMessage(null, "c", "m") and ignores "x".
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // This branch, like all the others, passes an empty string as the first
                        // argument and the channel name only inside the text.
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            12 -> {
                when {
                    message is List<*> -> {
                        // Type 12 decodes like type 2. The error path is taken for any list of two
                        // or more elements.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Example: emptyList<Any>() yields success(Unit), because size 0 is
                            // not greater than 1.
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            13 -> {
                when {
                    message is List<*> -> {
                        // Type 13 decodes like type 2. Error elements 0 and 1 go in as the second
                        // and third ChannelMessage arguments.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // Example: a null reply yields a failure whose second argument is
                        // "channel-error".
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            14 -> {
                when {
                    message is List<*> -> {
                        // Type 14 follows the same rules, so a single-element list is never read
                        // as an error, whatever value it holds.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Example: listOf(true) is read as success(Unit); only type 28 reads a
                            // Boolean out of the list.
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            15 -> {
                when {
                    message is List<*> -> {
                        // Type 15 decodes like type 2, with the same casts on elements 0, 1 and 2.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // Example: a reply of "error" as a bare String is not a List, so it is
                        // reported as channel-error rather than as an error list.
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            16 -> {
                when {
                    message is List<*> -> {
                        // Type 16 decodes like type 2. The List check comes first, so the size is
                        // read only when the reply is a list.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Example: listOf(null) yields success(Unit).
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            17 -> {
                when {
                    message is List<*> -> {
                        // Type 17 decodes like type 2. Example: listOf("a", "b", "c") yields
                        // ChannelMessage("c", "a", "b").
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // This channel-error failure is the only outcome for any reply that is not
                        // a list.
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            18 -> {
                when {
                    message is List<*> -> {
                        // Type 18 decodes like type 2, with the same casts on elements 0, 1 and 2.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // A single-element reply of any type gives success(Unit) here.
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            19 -> {
                when {
                    message is List<*> -> {
                        // Type 19 decodes like type 2. Example: listOf("a", "b", null) yields
                        // ChannelMessage(null, "a", "b").
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // Example: with channelName "svc" the failure text ends with "channel:
                        // 'svc'.".
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            20 -> {
                when {
                    message is List<*> -> {
                        // Type 20 decodes like type 2, with the same size-over-one error rule.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Example: listOf(7) yields success(Unit), and the 7 is dropped.
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            // Type 21 is the first branch that returns a payload. A one-element list is passed
            // through as a String?, while the error and channel-error paths are the same as for
            // type 2.
            21 -> {
                when {
                    message is List<*> -> {
                        // Example: listOf("hi") yields success("hi"). A non-String element such as
                        // 5 makes the cast below throw before callback runs.
                        if (message.size > 1) {
                            // The error path takes priority: a list such as listOf("hi", "b", "c")
                            // is read as an error, not as a payload.
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // A missing value is passed on as null
                            val output = message[0] as String?
                                callback(Result.success(output))
                        }
                    }
                    else -> {
                        // A null reply is still a channel-error here. Only a null inside a
                        // one-element list becomes success(null).
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            // Type 22 returns no payload and decodes like type 2.
            22 -> {
                when {
                    message is List<*> -> {
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Example: listOf("x") yields success(Unit), because this type does
                            // not read element 0.
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            // Type 23 reads a non-null List<String> payload from element 0, and a null payload
            // counts as a failure.
            23 -> {
                when {
                    message is List<*> -> {
                        // The error test still comes first, so listOf(listOf("a"), "b", "c") has
                        // size 3 and is read as an error; the cast of element 0 to String then
                        // throws.
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Unlike type 21, a null element is not passed on. listOf(null) yields
                            // a failure whose second argument is "null-error".
                            if (message[0] != null) {
                                // Because of type erasure, this cast only checks that element 0 is
                                // a List and does not check its element types. A non-String entry
                                // therefore fails only later, when the caller reads it as a
                                // String.
                                @Suppress("UNCHECKED_CAST")
                                val output = message[0] as List<String>
                                // Example: listOf(listOf("a", "b")) yields success(listOf("a",
                                // "b")).
                                callback(Result.success(output))
                            } else {
                                // This failure uses "null-error" rather than "channel-error", so
                                // callers can tell a null payload apart from a reply that is not a
                                // list.
                                this.callback(Result.failure(
                                    ChannelMessage(
                                        "", 
                                        "null-error", 
                                        "Flutter api returned null value for non-null return value.")))
                            }
                        }
                    }
                    else -> {
                        // A reply that is not a list still gives channel-error, even for this type
                        // with a payload.
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            // Type 24 returns no payload and decodes like type 2.
            24 -> {
                when {
                    message is List<*> -> {
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Example: listOf(null) yields success(Unit).
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            // Type 25 returns no payload and decodes like type 2.
            25 -> {
                when {
                    message is List<*> -> {
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Any one-element or empty list ends here as success(Unit).
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            // Type 26 returns no payload and decodes like type 2.
            26 -> {
                when {
                    message is List<*> -> {
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // Example: a reply of 1 is not a List, so it gives channel-error.
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            // Type 27 returns no payload and decodes like type 2.
            27 -> {
                when {
                    message is List<*> -> {
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Example: emptyList<Any>() yields success(Unit).
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            // Type 28 reads a non-null Boolean from element 0 and treats a null element as a
            // failure.
            28 -> {
                when {
                    message is List<*> -> {
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Example: listOf(null) takes the null-error path below, because a
                            // null is not allowed for this type.
                            if (message[0] != null) {
                                // The cast throws if element 0 is non-null but is not a Boolean,
                                // for example listOf("true"), and in that case callback is not
                                // called.
                                val output = message[0] as Boolean
                                // Example: listOf(false) yields success(false), a value the caller
                                // must tell apart from the Unit success of the void types.
                                callback(Result.success(output))
                            } else {
                                // Same "null-error" failure as type 23, with an empty first
                                // argument.
                                this.callback(Result.failure(
                                    ChannelMessage(
                                        "", 
                                        "null-error", 
                                        "Flutter api returned null value for non-null return value.")))
                            }
                        }
                    }
                    else -> {
                        // A null reply still gives channel-error, because the List check fails
                        // before element 0 is ever read.
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
            
            else -> {
                // Any replyType not listed above, such as 29 or -1, decodes like a void type. An
                // unknown type therefore never fails just because it is unknown.
                when {
                    message is List<*> -> {
                        if (message.size > 1) {
                            val error = ChannelMessage(
                                    message[2] as String?,
                                    message[0] as String,
                                    message[1] as String)
                            this.callback(Result.failure(error))
                        } else {
                            // Example: replyType 99 with listOf("v") yields success(Unit), and the
                            // "v" is dropped.
                            this.callback(Result.success(Unit))
                        }
                    }
                    else -> {
                        // As in every other branch, a null or non-list reply gives a failure whose
                        // text names channelName.
                        this.callback(Result.failure(
                        ChannelMessage(
                            "", 
                            "channel-error",  
                            "Unable to establish connection on channel: '$channelName'.")))
                    }
                }
            }
        }
    }
}
