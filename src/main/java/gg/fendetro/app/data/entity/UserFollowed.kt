package gg.fendetro.app.data.entity

/**
 * The user who followed.
 */
data class UserFollowed(
    val user: User
)
