/*
 * Wraps a string in an inline value class whose private constructor leaves RED as the only
 * instance made in this code.
 */
package gg.fendetro.app.data.entity

@JvmInline
value class Channel private constructor(val value: String) {
    companion object {
        val RED = Channel("red")
    }
}
