/*
 * Holds post UUIDs in a set, so each identifier appears only once.
 */
package gg.fendetro.app.network.requests

import java.util.HashSet

data class TrackViewsVideoRequest(
    val postUuids: HashSet<String>
)
