/*
 * Data class holding one screenName string, with generated value equality.
 */
package gg.fendetro.app.network.response

data class TwitterData(val screenName: String)
