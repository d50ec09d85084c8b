/*
 * Gives cover color keys their own type while storing only the underlying string, through an
 * inline value class.
 */
package gg.fendetro.app.data.entity

@JvmInline
value class CoverColor(val value: String) {
    /**
     * Eight named keys; the public constructor still accepts any other string.
     */
    companion object {
        val VIOLET: CoverColor = CoverColor("violet")
        val YELLOW: CoverColor = CoverColor("yellow")
        val LIGHT_GREEN: CoverColor = CoverColor("light_green")
        val PINK: CoverColor = CoverColor("pink")
        val CYAN: CoverColor = CoverColor("cyan")
        val GREEN: CoverColor = CoverColor("green")
        val ORANGE: CoverColor = CoverColor("orange")
        val RED: CoverColor = CoverColor("red")
    }
}
