/*
 * Extends BaseResponse with a Long count, and passes status and error code up to the base.
 */
package gg.fendetro.app.network.response

class CounterResponse(val count: Long, status: String, error_code: Int = 0) : BaseResponse(status, error_code)
