/*
 * Base class for responses with a status string and an integer error code that defaults to zero.
 */
package gg.fendetro.app.network.response

open class BaseResponse (val status: String, val error_code: Int = 0) {}
