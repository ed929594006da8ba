// Stand-in for a helper in the reCAPTCHA SDK, which Maven Central does not serve: it hands a
// result to a channel callback.
package com.google.android.recaptcha.internal

object a_2 {
    /** Hands [callback] a success holding [value]. */
    fun q(value: Any?, callback: (Result<Any?>) -> Unit) = callback(Result.success(value))

    /** Hands [callback] the [result]. */
    fun p(result: Result<Any?>, callback: (Result<Any?>) -> Unit) = callback(result)
}
