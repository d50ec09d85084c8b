/*
 * Acts as an OkHttp Authenticator. When a request is challenged, it blocks while fetching a new
 * token through Api.obtainNoRegToken and stores the token, its expiry and the UUID in
 * AuthProvider. It then retries the original request with that token in X-API-Key.
 */
package gg.fendetro.app.network.interceptors

import dagger.Lazy
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.network.Api
import gg.fendetro.app.network.requests.TokenRequest
import gg.fendetro.app.network.response.TokenResponse
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class OAuthInterceptor @Inject constructor(
    private val apiWrapper: Lazy<Api>,
    private val tokenProvider: Lazy<AuthProvider>
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val tokenResponse: TokenResponse = try {
            apiWrapper.get().obtainNoRegToken(TokenRequest()).blockingGet()
        } catch (ex: Exception) {
            // Returning null makes OkHttp stop retrying and hand back the failed response.
            return null
        }

        tokenProvider.get().apply {
            saveToken(tokenResponse.token, tokenResponse.expiresIn)
            saveUUID(tokenResponse.UUID)
        }

        return try {
            response.request
                .newBuilder()
                .header("X-API-Key", tokenResponse.token)
                .build()
        } catch (ex: Exception) {
            null
        }
    }
}
