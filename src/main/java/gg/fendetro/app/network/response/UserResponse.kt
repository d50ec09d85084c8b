/*
 * Extends BaseResponse with a single User; the error code defaults to zero.
 */
package gg.fendetro.app.network.response

import gg.fendetro.app.data.entity.User

class UserResponse(val user: User, status: String, error_code: Int = 0) : BaseResponse(status, error_code)
