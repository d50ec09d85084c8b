/*
 * Pairs a Boolean requires flag with a status string; it has no error code.
 */
package gg.fendetro.app.network.response

class RequiresResponse(val requires: Boolean, val status: String)
