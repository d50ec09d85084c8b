/*
 * Lists the places media can be imported from, each pairing a title string resource with an icon
 * and two color resources.
 */
package gg.fendetro.app.data

import gg.fendetro.app.R

enum class ImportSource(
    val title: Int,
    val image: Int,
    val selectedTintColorRes: Int,
    val backgroundColorRes: Int
){
    GALLERY(R.string.import_source_description_gallery, R.drawable.ic_import_from_gallery, R.color.sunshine,R.color.sunshine),
    DESKTOP(R.string.import_source_description_desktop, R.drawable.ic_import_from_desktop, R.color.purple_sky, R.color.purple_sky),
    TWITTER(R.string.import_source_description_twitter, R.drawable.ic_import_from_twitter, R.color.twitter_background, R.color.twitter_background),
    TWITCH(R.string.import_source_description_twitch, R.drawable.ic_import_from_twitch, R.color.twitch_background, R.color.twitch_background),
    /**
     * This entry has only a title; 0 is not a valid resource id, so its image and colors cannot be
     * loaded as resources.
     */
    LOCAL_CLIPS(R.string.recorder_clips, 0, 0, 0),
}
