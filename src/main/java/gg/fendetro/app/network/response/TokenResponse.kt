/*
 * Holds a token, its Long expiresIn value and a status; Gson's SerializedName maps the JSON key
 * user_uuid onto the UUID property.
 */
package gg.fendetro.app.network.response

import com.google.gson.annotations.SerializedName

class TokenResponse(@SerializedName("user_uuid") val UUID: String, val token: String, val expiresIn: Long, val status: String)
