/*
 * Bundles optional profile fields, such as nickname, bio, avatar, birthday and cover media, for
 * one request; each field defaults to null.
 */
package gg.fendetro.app.network.requests

import gg.fendetro.app.data.entity.CoverColor

data class SetInfoRequest(
    val nickname: String? = null,
    val name: String? = null,
    val bio: String? = null,
    val avatar_uuid: String? = null,
    val birthday: String? = null,
    val cover_color: CoverColor? = null,
    val cover_image_uuid: String? = null,
    val cover_video_uuid: String? = null,
)
