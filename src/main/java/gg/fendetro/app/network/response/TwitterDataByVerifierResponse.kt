/*
 * Wraps a single TwitterData value together with a status string.
 */
package gg.fendetro.app.network.response

class TwitterDataByVerifierResponse(val twitterData: TwitterData, val status: String)
