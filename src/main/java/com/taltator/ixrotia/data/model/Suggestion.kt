/*
 * A mutable username, email and message record, stamped with the construction time in milliseconds
 * unless createdAt is given.
 */
package com.taltator.ixrotia.data.model

import androidx.annotation.Keep

@Keep
data class Suggestion(
    var username: String,
    var email: String,
    var message: String,
    var createdAt: Long = System.currentTimeMillis()
)
