/*
 * A named list type for Pattern entries that inherits all of its ArrayList behaviour unchanged.
 */
package com.taltator.ixrotia.data.model

import androidx.annotation.Keep

@Keep
class Patterns : ArrayList<Pattern>()
