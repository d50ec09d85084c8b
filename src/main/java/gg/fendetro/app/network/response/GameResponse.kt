/*
 * Extends BaseResponse with a list of Game entities; the error code defaults to zero.
 */
package gg.fendetro.app.network.response

import gg.fendetro.app.data.entity.Game

class GameResponse(val games: List<Game>, status: String, error_code: Int = 0) : BaseResponse(status, error_code)
