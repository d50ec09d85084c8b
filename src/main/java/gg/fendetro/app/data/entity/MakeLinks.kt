package gg.fendetro.app.data.entity

import android.view.View

/**
 * A clickable part of a text. color is a colour resource id; null keeps the text's own colour.
 */
data class MakeLinks(
    val text: String,
    val listener: View.OnClickListener,
    val color: Int? = null,
    val underlined: Boolean = false
)
