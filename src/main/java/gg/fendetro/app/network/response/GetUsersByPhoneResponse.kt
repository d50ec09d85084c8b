/*
 * Holds a status string and a list of User entities; it does not extend BaseResponse.
 */
package gg.fendetro.app.network.response

import gg.fendetro.app.data.entity.User

class GetUsersByPhoneResponse(val status: String, val users: List<User>)
