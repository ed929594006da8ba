// Stand-in for Flutter's Android embedding, which Maven Central does not serve: only the reply
// interface that the handlers implement. Flutter's channel calls reply(...) with the Dart side's answer.
package io.flutter.plugin.common

/**
 * Unlike Flutter's class, it holds no messenger or codec.
 */
class BasicMessageChannel {
    interface Reply<T> {
        fun reply(reply: T?)
    }
}
