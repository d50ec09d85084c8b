/*
 * Attaches the stored API key to requests tagged with an "@" header valued Auth, strips that tag,
 * then checks failed responses. A non-2xx body is read into the shared body field and parsed as
 * BaseResponse. The response is rebuilt with that text, because reading the body consumes the
 * original stream, and an error_code of 4 also changes the status to 401.
 */
package gg.fendetro.app.network.interceptors

import com.google.gson.Gson
import com.google.gson.JsonParseException
import dagger.Lazy
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.network.response.BaseResponse
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class CheckAuthInterceptor @Inject constructor(
    private val authProvider: Lazy<AuthProvider>
) : Interceptor {

    /**
     * Holds the last non-2xx body text passed from isUnauthorizedResponse to intercept; it is only
     * read or written inside synchronized(this).
     */
    private var body: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        // Requests marked with an "@: Auth" header get the stored API key
        originalRequest.headers.values("@").forEach {
            if (it == AUTH) {
                val token = authProvider.get().getToken() ?: ""
                builder.addHeader("X-API-Key", token)
            }
        }
        // Removed whether or not the request was tagged, so the marker header is not sent to the
        // server.
        builder.removeHeader("@")
        var response = chain.proceed(builder.build())

        synchronized(this) {
            body = null
            val unauthorized = isUnauthorizedResponse(response)
            if (body != null) {
                val responseBuilder = response.newBuilder()
                responseBuilder.body(ResponseBody.create(response.body?.contentType(), body!!))
                if (unauthorized) responseBuilder.code(401)
                response = responseBuilder.build()
            }
        }

        return response
    }

    private fun isUnauthorizedResponse(response: Response): Boolean {
        // 2xx responses are returned unread, which leaves body null and the response untouched.
        if (response.code in 200..299) {
            return false
        }
        body = response.body?.string()
        return try {
            Gson().fromJson(body, BaseResponse::class.java)?.error_code == 4
        } catch (e: JsonParseException) {
            false
        }
    }

    companion object {
        const val AUTH = "Auth"
    }
}
