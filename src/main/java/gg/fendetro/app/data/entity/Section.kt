package gg.fendetro.app.data.entity

/**
 * A divider row in a list; type is used as the adapter's view type.
 */
data class Section(
    val type: Int,
    val text: String
)
