// A stand-in for the app's backend API, in memory, for trying and testing the app on this machine.
// It serves every endpoint of gg.fendetro.app.network.Api that the app's jobs call, on 127.0.0.1,
// with the JSON field names the app's response classes read (Gson LOWER_CASE_WITH_UNDERSCORES),
// times in microseconds. Nothing is canned: users, games and posts come from the calls made to it
// or from a JSON data file given at start (see example-data.json beside this file), and all is lost
// on stop. The phone sign-in is a plain stand-in: the 5-digit code is printed to stdout instead of
// being sent by SMS. The Twitter/Twitch authorisation is a plain stand-in too: this server answers
// /oauth/authenticate (Twitter) and /oauth2/authorize (Twitch), the paths and query parameters of
// the real pages, by redirecting at once to the app's callback URL with a verifier/code; the
// accounts and their videos come from the data file. It sends no SMS or push message and talks to
// no other host.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendServer(private val dataFile: File? = null) {

    class User(val uuid: String, var phone: String?, val noReg: Boolean) {
        var nickname = ""; var name = ""; var bio = ""; var birthday: String? = null
        var avatar: String? = null; var coverColor = "violet"; var coverImage: String? = null; var coverVideo: String? = null
        var inviter: String? = null
        val social = LinkedHashMap<String, String>() // "twitter"/"twitch" -> account name
    }
    class Game(val uuid: String, val shortName: String, val json: JsonObject, val logo: String?)
    class Media(val uuid: String, val ext: String, var bytes: ByteArray?, val url: String? = null,
                val width: Long = 0, val height: Long = 0, val size: Long = 0, val duration: Long = 0, val signature: String = "")
    class Post(val uuid: String, val slug: String, val userUuid: String, val gameUuid: String, val title: String,
               val text: String, val preview: String, val video: String, val micro: Long, val gallery: Boolean) {
        var views = 0L
        val likes = LinkedHashMap<String, Long>() // user uuid -> when
    }
    class Comment(val uuid: String, val postUuid: String, val userUuid: String, val text: String, val micro: Long) {
        val likes = LinkedHashMap<String, Long>()
    }
    class Follow(val follower: String, val followed: String, val micro: Long)
    class Report(val kind: String, val target: String, val reporter: String, val reason: String, val text: String)
    class SocialAccount(val network: String, val name: String, val email: String, val videos: List<Pair<String, String>>)
    private class PhoneRequest(val phone: String, val code: String, val inviter: String?)
    private class Reply(val code: Int, val body: ByteArray, val type: String = "application/json", val location: String? = null)
    private class ApiError(val http: Int, val errorCode: Int, message: String) : Exception(message)

    // What the server holds; tests read these.
    val users = LinkedHashMap<String, User>()
    val games = LinkedHashMap<String, Game>()
    val posts = LinkedHashMap<String, Post>()
    val comments = LinkedHashMap<String, Comment>()
    val media = LinkedHashMap<String, Media>()
    val follows = ArrayList<Follow>()
    val gameFollows = LinkedHashSet<Pair<String, String>>() // user uuid, game uuid
    val seenViews = ArrayList<Pair<String, String>>() // user uuid, post uuid
    val reports = ArrayList<Report>()
    val pushCredentials = LinkedHashMap<String, Map<String, String?>>() // device id -> user_uuid, platform, token
    val installs = ArrayList<JsonObject>()
    val gateways = LinkedHashMap<String, String?>() // desktop gateway code -> uuid of the user who validated it
    val tokens = LinkedHashMap<String, String>() // X-API-Key -> user uuid
    val socialAccounts = ArrayList<SocialAccount>()
    @Volatile var lastPhoneCode: String? = null
        private set

    private val phoneRequests = HashMap<String, PhoneRequest>()
    private val twitterTokens = HashMap<String, Pair<String, String>>() // oauth token -> user uuid, redirect uri
    private val socialCodes = HashMap<String, SocialAccount>() // verifier / code -> account
    private val gson = Gson()
    private val random = SecureRandom()
    private var lastMicro = 0L
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    var baseUrl = "http://127.0.0.1/"
        private set

    /** Starts on 127.0.0.1 (port 0 = a free one) and returns the base URL with a trailing slash. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        dataFile?.let { load(it) }
        executor = Executors.newCachedThreadPool().also { http.executor = it }
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        return baseUrl
    }

    fun stop() {
        server?.stop(0); server = null
        executor?.shutdownNow(); executor = null
    }

    /** Signs a user in without the phone step (for tests): returns a new X-API-Key for that user. */
    @Synchronized fun newToken(userUuid: String): String = newId().also { tokens[it] = userUuid }

    /** What a desktop client would show as a QR code; the app confirms it with validate-gateway. */
    @Synchronized fun newGatewayCode(): String = (100000 + random.nextInt(900000)).toString().also { gateways[it] = null }

    /** Reads the records above consistently while the server runs. */
    fun <T> snapshot(block: BackendServer.() -> T): T = synchronized(this) { block() }

    @Synchronized fun userByNickname(nickname: String): User? = users.values.firstOrNull { it.nickname.equals(nickname, true) }

    private fun newId() = UUID.randomUUID().toString()

    private fun now(): Long {
        lastMicro = maxOf(System.currentTimeMillis() * 1000, lastMicro + 1)
        return lastMicro
    }

    // ---- HTTP plumbing ----

    private fun handle(ex: HttpExchange) {
        val reply = try {
            synchronized(this) { route(ex) }
        } catch (e: ApiError) {
            json(mapOf("status" to "error", "error_code" to e.errorCode, "message" to e.message), e.http)
        } catch (e: Exception) {
            json(mapOf("status" to "error", "error_code" to 1, "message" to e.toString()), 400)
        }
        try {
            ex.responseHeaders.set("Content-Type", reply.type)
            reply.location?.let { ex.responseHeaders.set("Location", it) }
            ex.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
        } finally {
            ex.close()
        }
    }

    private fun json(value: Any?, code: Int = 200) = Reply(code, gson.toJson(value).toByteArray())
    private fun ok(vararg pairs: Pair<String, Any?>) = json(linkedMapOf("status" to "ok", *pairs))
    private fun fail(errorCode: Int, message: String, http: Int = 400): Nothing = throw ApiError(http, errorCode, message)

    private fun route(ex: HttpExchange): Reply {
        val path = ex.requestURI.rawPath
        val q = query(ex.requestURI.rawQuery)
        val bodyBytes = ex.requestBody.readBytes()
        val body: JsonObject by lazy {
            val text = String(bodyBytes)
            if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }
        val key = ex.requestHeaders.getFirst("X-API-Key")
        val caller: User? = key?.let { tokens[it] }?.let { users[it] }
        // An unknown key answers error_code 4 on a plain 400; the app's CheckAuthInterceptor turns that into 401.
        val me: () -> User = { caller ?: fail(4, "unknown API key") }

        if (path.startsWith("/files/")) return file(path.removePrefix("/files/").substringBefore('.'))
        if (path.startsWith("/upload/put/")) return upload(path.removePrefix("/upload/put/"), q, bodyBytes)
        if (path.startsWith("/auth/authorize/phone/confirm/")) return confirmPhone(path.substringAfterLast('/'), q)
        // A post's share link opens its video.
        if (path.startsWith("/post/")) return posts.values.firstOrNull { it.slug == path.removePrefix("/post/") }
            ?.let { redirect(mediaUrl(it.video), "") } ?: fail(2, "no such post", 404)

        // The calls that Api.kt sends without the "@: Auth" marker, and this server's own pages; all others need a key.
        if (path !in setOf("/auth/obtain-noreg-token", "/auth/authorize/phone", "/users/check-nickname-availability",
                "/marketing/track-install", "/oauth/authenticate", "/oauth2/authorize", "/auth/create-gateway")) me()

        return when (path) {
            // auth
            "/auth/obtain-noreg-token" -> {
                val user = User(newId(), null, true).also { users[it.uuid] = it }
                tokenReply(user)
            }
            "/auth/authorize/phone" -> {
                val phone = body.str("phone") ?: fail(1, "phone is required")
                val code = (10000 + random.nextInt(90000)).toString()
                val id = newId()
                phoneRequests[id] = PhoneRequest(phone, code, body.str("inviter_uuid"))
                lastPhoneCode = code
                println("[backend] sign-in code for $phone: $code")
                ok("redirect_url" to "${baseUrl}auth/authorize/phone/confirm/$id", "expires_in" to 300)
            }
            "/auth/add-push-credentials" -> {
                pushCredentials[body.need("device_id")] =
                    mapOf("user_uuid" to me().uuid, "platform" to body.str("platform"), "token" to body.need("token"))
                ok()
            }
            "/auth/delete-push-credentials" -> {
                pushCredentials.remove(body.need("device_id")); ok()
            }
            "/auth/validate-gateway" -> {
                val code = body.need("gateway")
                if (!gateways.containsKey(code) || gateways[code] != null) fail(2, "unknown gateway code")
                gateways[code] = me().uuid
                ok()
            }
            "/auth/create-gateway" -> ok("gateway" to newGatewayCode())
            "/marketing/track-install" -> { installs += body; ok() }

            // users
            "/users/requires-info-set" -> me().let { ok("requires" to (!it.noReg && (it.nickname.isEmpty() || it.birthday == null))) }
            "/users/check-nickname-availability" -> {
                val nick = q.need("nickname")
                val holder = userByNickname(nick)
                ok("available" to (nick.isNotBlank() && (holder == null || holder === caller)))
            }
            "/users/set-info" -> { setInfo(me(), body); ok() }
            "/users/get-info-by-user-uuid" -> ok("user" to userJson(user(q.need("user_uuid")), caller))
            "/users/get-info-by-nickname" ->
                ok("user" to userJson(userByNickname(q.need("nickname")) ?: fail(2, "no such user", 404), caller))
            "/users/search-by-nickname" -> {
                val part = q.need("nickname").removePrefix("@")
                ok("users" to users.values.filter { part.isNotEmpty() && it.nickname.isNotEmpty() && it.nickname.contains(part, true) }
                    .sortedBy { !it.nickname.startsWith(part, true) }.take(50).map { userJson(it, caller) })
            }
            "/users/obtain-users-by-phones" -> {
                val self = me()
                val found = body.getAsJsonArray("phones").mapNotNull { p ->
                    val phone = p.asString
                    users.values.firstOrNull { it !== self && it.phone != null && samePhone(it.phone!!, phone) }
                        ?.let { userJson(it, self) + ("phone" to phone) }
                }
                ok("users" to found)
            }
            "/users/follow-user" -> {
                val self = me(); val other = user(body.need("user_uuid"))
                if (other === self) fail(1, "cannot follow yourself")
                if (!isFollowing(self.uuid, other.uuid)) follows += Follow(self.uuid, other.uuid, now())
                ok()
            }
            "/users/unfollow-user" -> {
                val self = me(); val other = body.need("user_uuid")
                follows.removeAll { it.follower == self.uuid && it.followed == other }; ok()
            }
            "/users/get-followers-by-user-uuid", "/users/get-followed-by-user-uuid" -> {
                val uuid = user(q.need("user_uuid")).uuid
                val followers = path.contains("followers")
                ok("users" to follows.filter { if (followers) it.followed == uuid else it.follower == uuid }
                    .sortedByDescending { it.micro }.take(q["limit"]?.toIntOrNull() ?: 500)
                    .mapNotNull { users[if (followers) it.follower else it.followed] }.map { userJson(it, caller) })
            }
            "/users/follow-game" -> { gameFollows += me().uuid to game(body.need("game_uuid")).uuid; ok() }
            "/users/unfollow-game" -> { gameFollows -= me().uuid to body.need("game_uuid"); ok() }

            // social networks
            "/users/get-twitter-auth-token" -> {
                val token = newId().replace("-", "")
                twitterTokens[token] = me().uuid to (q["redirect_uri"] ?: "https://app-site.example")
                ok("token" to token)
            }
            "/oauth/authenticate" -> {
                val token = q.need("oauth_token")
                val (userUuid, redirect) = twitterTokens[token] ?: fail(2, "unknown oauth_token", 404)
                val verifier = newId().replace("-", "")
                // The account query parameter is not one of Twitter's own parameters for this
                // page; it picks an account by name. Twitter instead has the person sign in and
                // choose the account themselves.
                socialCodes[verifier] = pickAccount("twitter", q["account"], users[userUuid])
                // The redirect goes to the redirect_uri stored with the token by
                // get-twitter-auth-token, with oauth_token and oauth_verifier added, as Twitter's
                // callback carries them. The verifier is only a key into socialCodes that
                // store-twitter-data-by-verifier uses once. No token exchange with Twitter
                // follows.
                redirect(redirect, "oauth_token=$token&oauth_verifier=$verifier")
            }
            "/oauth2/authorize" -> {
                val code = newId().replace("-", "")
                socialCodes[code] = pickAccount("twitch", q["account"], null)
                // Twitch checks client_id and response_type=code, rejects a redirect_uri not
                // registered for that client, and returns any state parameter it was given. This
                // stub does none of this: it accepts any redirect_uri, ignores client_id,
                // response_type and state, and sends back only code and the scope passed in.
                redirect(q.need("redirect_uri"), "code=$code&scope=${enc(q["scope"] ?: "")}")
            }
            "/users/store-twitter-data-by-verifier" -> {
                val account = link(me(), "twitter", body.need("code"))
                ok("twitter_data" to mapOf("screen_name" to account.name))
            }
            "/users/store-twitch-data-by-code" -> {
                val account = link(me(), "twitch", body.need("code"))
                ok("twitch_data" to mapOf("twitch_username" to account.name, "email" to account.email))
            }
            "/users/get-twitter-videos", "/users/get-twitch-videos" -> {
                val network = if (path.contains("twitter")) "twitter" else "twitch"
                val name = me().social[network] ?: fail(2, "no $network account linked")
                val account = socialAccounts.firstOrNull { it.network == network && it.name == name }
                ok("videos" to (account?.videos ?: emptyList()).map { (video, image) ->
                    mapOf("video_url" to mediaUrl(video),
                        "image_url" to mediaUrl(image) + if (network == "twitch") "?size=%{width}x%{height}" else "")
                })
            }
            "/users/twitter-logout", "/users/twitch-logout" -> {
                me().social.remove(if (path.contains("twitter")) "twitter" else "twitch"); ok()
            }

            // games and posts
            "/posts/get-available-games" -> ok("games" to games.values.map { gameJson(it, caller) })
            "/posts/get-followed-games-by-uuid" -> {
                val uuid = user(q.need("user_uuid")).uuid
                ok("games" to gameFollows.filter { it.first == uuid }.mapNotNull { games[it.second] }.map { gameJson(it, caller) })
            }
            "/feed/get-basic-feed-by-threshold" -> postsReply(feed().toList(), q, caller)
            "/feed/get-game-feed-by-threshold" -> q.need("game_uuid").let { g -> postsReply(feed().filter { it.gameUuid == g }.toList(), q, caller) }
            "/feed/get-unviewed" -> {
                val self = me()
                postsReply(feed().filter { p -> seenViews.none { it.first == self.uuid && it.second == p.uuid } }.toList(), q, caller)
            }
            "/posts/get-user-posts-by-threshold" -> q.need("user_uuid").let { u -> postsReply(feed().filter { it.userUuid == u }.toList(), q, caller) }
            "/posts/get-gallery-by-threshold" -> me().let { self -> postsReply(posts.values.filter { it.gallery && it.userUuid == self.uuid }, q, caller) }
            "/posts/get-by-uuid" -> ok("post" to postJson(post(q.need("post_uuid")), caller))
            "/posts/get-by-slug" -> ok("post" to postJson(posts.values.firstOrNull { it.slug == q.need("slug") } ?: fail(2, "no such post", 404), caller))
            "/posts/get-count-by-user-uuid" -> q.need("user_uuid").let { u -> ok("count" to feed().count { it.userUuid == u }) }
            "/posts/delete" -> {
                val post = post(body.need("post_uuid"))
                if (post.userUuid != me().uuid) fail(3, "not your post", 403)
                posts.remove(post.uuid); comments.values.removeAll { it.postUuid == post.uuid }
                ok()
            }
            "/posts/mark-posts-as-seen" -> {
                val self = me()
                body.getAsJsonArray("post_uuids")?.forEach { e -> posts[e.asString]?.let { it.views++; seenViews += self.uuid to it.uuid } }
                ok()
            }
            "/posts/publish" -> ok("post" to postJson(publish(me(), body), caller))
            "/posts/convert-video" -> {
                val link = q.need("link")
                val id = link.removePrefix(baseUrl + "files/").substringBefore('.').substringBefore('?')
                if (!link.startsWith(baseUrl + "files/") || media[id]?.bytes == null) fail(2, "unknown video link", 404)
                file(id)
            }
            "/upload/image/get-upload-server", "/upload/video/get-upload-server" -> {
                val image = path.contains("image")
                val m = Media(newId(), if (image) q["ext"] ?: "jpg" else "mp4", null, null,
                    q["width"]?.toLongOrNull() ?: 0, q["height"]?.toLongOrNull() ?: 0, q["size"]?.toLongOrNull() ?: 0,
                    q["duration"]?.toLongOrNull() ?: 0, newId().replace("-", ""))
                media[m.uuid] = m
                ok((if (image) "image_uuid" else "video_uuid") to m.uuid,
                    "server_url" to "${baseUrl}upload/put/${m.uuid}?signature=${m.signature}", "signature" to m.signature)
            }

            // likes, comments, reports, activity
            "/likes/add-post-like" -> { post(body.need("post_uuid")).likes.getOrPut(me().uuid) { now() }; ok() }
            "/likes/delete-post-like" -> { post(body.need("post_uuid")).likes.remove(me().uuid); ok() }
            "/likes/add-comment-like" -> { comment(body.need("comment_uuid")).likes.getOrPut(me().uuid) { now() }; ok() }
            "/likes/delete-comment-like" -> { comment(body.need("comment_uuid")).likes.remove(me().uuid); ok() }
            "/comments/add-post-comment" -> {
                val post = post(body.need("post_uuid"))
                val text = body.need("text").takeIf { it.isNotBlank() } ?: fail(1, "empty comment")
                val c = Comment(newId(), post.uuid, me().uuid, text, now()).also { comments[it.uuid] = it }
                ok("comment" to commentJson(c, caller))
            }
            "/comments/delete-post-comment" -> {
                val c = comment(body.need("comment_uuid")); val self = me()
                if (c.userUuid != self.uuid && posts[c.postUuid]?.userUuid != self.uuid) fail(3, "not your comment", 403)
                comments.remove(c.uuid); ok()
            }
            "/comments/get-post-comments" -> {
                val post = post(q.need("post_uuid"))
                val list = comments.values.filter { it.postUuid == post.uuid }.sortedBy { it.micro }
                    .let { if (q["order"] == "asc") it else it.reversed() }
                ok("comments" to list.drop(q["offset"]?.toIntOrNull() ?: 0).take(q["limit"]?.toIntOrNull() ?: 20).map { commentJson(it, caller) })
            }
            "/report/report-post" -> { reports += Report("post", post(body.need("post_uuid")).uuid, me().uuid, body.need("reason"), body.str("text") ?: ""); ok() }
            "/report/report-user" -> { reports += Report("user", user(body.need("user_uuid")).uuid, me().uuid, body.need("reason"), body.str("text") ?: ""); ok() }
            "/activity/get-events-by-threshold" -> {
                val events = page(events(me()), { (it["timestamp_micro"] as Long) }, q)
                ok("actions_min_timestamp_micro" to events.minOfOrNull { it["timestamp_micro"] as Long },
                    "action_max_timestamp_micro" to events.maxOfOrNull { it["timestamp_micro"] as Long }, "events" to events)
            }
            else -> fail(1, "no endpoint ${ex.requestMethod} $path", 404)
        }
    }

    // ---- behaviour ----

    private fun tokenReply(user: User): Reply =
        ok("user_uuid" to user.uuid, "token" to newToken(user.uuid), "expires_in" to 30L * 24 * 3600)

    private fun confirmPhone(id: String, q: Map<String, String>): Reply {
        val request = phoneRequests[id] ?: fail(2, "unknown or used sign-in request")
        if (q["code"] != request.code) fail(2, "wrong code")
        phoneRequests.remove(id)
        val user = users.values.firstOrNull { it.phone != null && samePhone(it.phone!!, request.phone) }
            ?: User(newId(), request.phone, false).also { it.inviter = request.inviter; users[it.uuid] = it }
        return tokenReply(user)
    }

    private fun setInfo(user: User, body: JsonObject) {
        body.str("nickname")?.let { nick ->
            if (nick.isBlank() || userByNickname(nick).let { it != null && it !== user }) fail(1, "nickname is taken")
            user.nickname = nick
        }
        body.str("name")?.let { user.name = it }
        body.str("bio")?.let { user.bio = it }
        body.str("birthday")?.let { user.birthday = it }
        body.str("cover_color")?.let { user.coverColor = it }
        body.str("avatar_uuid")?.let { user.avatar = mediaRef(it) }
        body.str("cover_image_uuid")?.let { user.coverImage = mediaRef(it) }
        body.str("cover_video_uuid")?.let { user.coverVideo = mediaRef(it) }
    }

    /** An empty or nil uuid clears; any other must name uploaded media. */
    private fun mediaRef(uuid: String): String? = when {
        uuid.isEmpty() || uuid == "00000000-0000-0000-0000-000000000000" -> null
        media[uuid]?.let { it.bytes != null || it.url != null } == true -> uuid
        else -> fail(2, "no uploaded media $uuid")
    }

    private fun publish(user: User, body: JsonObject): Post {
        val gameUuid = body.str("game_uuid") ?: ""
        if (gameUuid.isNotEmpty()) game(gameUuid)
        val preview = mediaRef(body.need("preview_uuid")) ?: fail(1, "preview_uuid is required")
        val video = mediaRef(body.need("video_uuid")) ?: fail(1, "video_uuid is required")
        val post = Post(newId(), newSlug(), user.uuid, gameUuid, body.str("title") ?: "", body.str("text") ?: "",
            preview, video, now(), false)
        posts[post.uuid] = post
        return post
    }

    private fun newSlug(): String {
        val chars = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        return (1..8).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    private fun pickAccount(network: String, wanted: String?, user: User?): SocialAccount {
        val taken = users.values.mapNotNull { it.social[network] }.toSet()
        return socialAccounts.firstOrNull { it.network == network && (if (wanted != null) it.name == wanted else it.name !in taken) }
            ?: SocialAccount(network, wanted ?: "${network}_${user?.nickname?.ifEmpty { null } ?: random.nextInt(100000)}",
                "", emptyList()).also { socialAccounts += it }
    }

    private fun link(user: User, network: String, code: String): SocialAccount {
        val account = socialCodes[code]?.takeIf { it.network == network } ?: fail(2, "unknown $network code")
        socialCodes.remove(code)
        user.social[network] = account.name
        return account
    }

    private fun events(self: User): List<Map<String, Any?>> {
        val out = ArrayList<Map<String, Any?>>()
        fun event(type: String, micro: Long, payload: Map<String, Any?>) {
            out += linkedMapOf("event_type" to type, "timestamp_micro" to micro, type to payload)
        }
        follows.filter { it.followed == self.uuid }.forEach { f ->
            users[f.follower]?.let { event("user_followed", f.micro, mapOf("user" to userJson(it, self))) }
        }
        posts.values.filter { it.userUuid == self.uuid }.forEach { p ->
            val likes = p.likes.filterKeys { it != self.uuid }.entries.sortedByDescending { it.value }
            if (likes.isNotEmpty()) event("likes_of_post", likes.first().value,
                mapOf("users" to likes.mapNotNull { users[it.key] }.map { userJson(it, self) }, "post" to postJson(p, self)))
        }
        comments.values.filter { it.userUuid != self.uuid }.forEach { c ->
            val p = posts[c.postUuid] ?: return@forEach
            if (p.userUuid == self.uuid) event("comment_of_post", c.micro, mapOf("comment" to commentJson(c, self), "post" to postJson(p, self)))
            else if (self.nickname.isNotEmpty() && Regex("@${Regex.escape(self.nickname)}\\b", RegexOption.IGNORE_CASE).containsMatchIn(c.text))
                event("mention_in_comment", c.micro, mapOf("comment" to commentJson(c, self), "post" to postJson(p, self)))
        }
        comments.values.filter { it.userUuid == self.uuid }.forEach { c ->
            val p = posts[c.postUuid] ?: return@forEach
            val likes = c.likes.filterKeys { it != self.uuid }.entries.sortedByDescending { it.value }
            if (likes.isNotEmpty()) event("likes_of_comment", likes.first().value, mapOf(
                "users" to likes.mapNotNull { users[it.key] }.map { userJson(it, self) },
                "post" to postJson(p, self), "comment" to commentJson(c, self)))
        }
        return out
    }

    /** Newest first. "max": at or before the threshold; "min": at or after it (the nearest `limit`). */
    private fun <T> page(items: List<T>, micro: (T) -> Long, q: Map<String, String>): List<T> {
        val limit = q["limit"]?.toIntOrNull() ?: 20
        val threshold = q["threshold_timestamp_micro"]?.toLongOrNull()
        val sorted = items.sortedByDescending(micro)
        return when {
            threshold == null -> sorted.take(limit)
            q["threshold_type"] == "min" -> sorted.filter { micro(it) >= threshold }.takeLast(limit)
            else -> sorted.filter { micro(it) <= threshold }.take(limit)
        }
    }

    private fun feed() = posts.values.asSequence().filter { !it.gallery }
    private fun postsReply(list: List<Post>, q: Map<String, String>, viewer: User?) =
        ok("posts" to page(list, { it.micro }, q).map { postJson(it, viewer) })

    private fun isFollowing(follower: String, followed: String) = follows.any { it.follower == follower && it.followed == followed }
    private fun samePhone(a: String, b: String): Boolean {
        val x = a.filter(Char::isDigit); val y = b.filter(Char::isDigit)
        return x.isNotEmpty() && (x == y || (x.length >= 10 && y.length >= 10 && x.takeLast(10) == y.takeLast(10)))
    }
    private fun user(uuid: String) = users[uuid] ?: fail(2, "no such user", 404)
    private fun game(uuid: String) = games[uuid] ?: fail(2, "no such game", 404)
    private fun post(uuid: String) = posts[uuid] ?: fail(2, "no such post", 404)
    private fun comment(uuid: String) = comments[uuid] ?: fail(2, "no such comment", 404)

    // ---- JSON of the entities, field names as the app's classes read them ----

    fun mediaUrl(uuid: String?): String = uuid?.let { media[it] }?.let { it.url ?: "${baseUrl}files/${it.uuid}.${it.ext}" } ?: ""

    private fun imageJson(uuid: String?): Map<String, Any?>? = uuid?.let { media[it] }?.let {
        linkedMapOf("uuid" to it.uuid, "url" to mediaUrl(it.uuid), "ext" to it.ext, "width" to it.width, "height" to it.height,
            "size" to (it.bytes?.size?.toLong() ?: it.size))
    }

    private fun videoJson(uuid: String?): Map<String, Any?>? = uuid?.let { media[it] }?.let {
        linkedMapOf("uuid" to it.uuid, "url_mp4" to mediaUrl(it.uuid), "width" to it.width, "height" to it.height, "duration" to it.duration)
    }

    fun userJson(u: User, viewer: User?): Map<String, Any?> = linkedMapOf(
        "uuid" to u.uuid, "nickname" to u.nickname, "name" to u.name, "bio" to u.bio,
        "avatar" to mapOf("url" to mediaUrl(u.avatar)),
        "cover" to linkedMapOf("color" to u.coverColor, "image" to imageJson(u.coverImage), "video" to videoJson(u.coverVideo)),
        "followers_count" to follows.count { it.followed == u.uuid }.toLong(),
        "followed_count" to follows.count { it.follower == u.uuid }.toLong(),
        "is_followed" to (viewer != null && isFollowing(viewer.uuid, u.uuid)),
        "is_follower" to (viewer != null && isFollowing(u.uuid, viewer.uuid)),
        "is_blocked" to false, "is_active" to !u.noReg,
        "social" to u.social.map { mapOf("name" to it.key, "username" to it.value) },
        "birthday" to u.birthday?.takeIf { viewer === u },
    )

    private fun gameJson(g: Game, viewer: User?): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        g.json.entrySet().forEach { (k, v) -> map[k] = v }
        map["uuid"] = g.uuid; map["short_name"] = g.shortName
        map["logo"] = g.logo?.let { mapOf("url" to mediaUrl(it)) }
        map["followers_count"] = gameFollows.count { it.second == g.uuid }
        map["is_follower"] = viewer != null && (viewer.uuid to g.uuid) in gameFollows
        return map
    }

    private fun otherGame() = linkedMapOf("short_name" to "Other", "uuid" to "00000000-0000-0000-0000-000000000000", "type" to "Other")

    fun postJson(p: Post, viewer: User?): Map<String, Any?> = linkedMapOf(
        "uuid" to p.uuid, "slug" to p.slug,
        "creator" to users[p.userUuid]?.let { userJson(it, viewer) },
        "game" to (games[p.gameUuid]?.let { gameJson(it, viewer) } ?: otherGame()),
        "share_link" to "${baseUrl}post/${p.slug}",
        "title" to p.title, "text" to p.text,
        "count_comments" to comments.values.count { it.postUuid == p.uuid }.toLong(),
        "count_likes" to p.likes.size.toLong(), "count_views" to p.views,
        "is_liked" to (viewer != null && viewer.uuid in p.likes),
        "timestamp_published" to p.micro, "timestamp_micro_published" to p.micro,
        "preview" to imageJson(p.preview), "video" to videoJson(p.video),
    )

    private fun commentJson(c: Comment, viewer: User?): Map<String, Any?> = linkedMapOf(
        "uuid" to c.uuid, "post_uuid" to c.postUuid, "timestamp_micro_published" to c.micro, "text" to c.text,
        "is_liked" to (viewer != null && viewer.uuid in c.likes), "count_likes" to c.likes.size.toLong(),
        "owner" to users[c.userUuid]?.let { userJson(it, viewer) },
    )

    // ---- files: uploads by PUT, served back by GET ----

    private fun upload(id: String, q: Map<String, String>, bytes: ByteArray): Reply {
        val m = media[id] ?: fail(2, "unknown upload", 404)
        if (q["signature"] != m.signature || m.url != null) fail(3, "bad signature", 403)
        m.bytes = bytes
        return ok("uuid" to id, "url" to mediaUrl(id))
    }

    private fun file(id: String): Reply {
        val m = media[id] ?: fail(2, "no such file", 404)
        val bytes = m.bytes ?: fail(2, "not uploaded yet", 404)
        val type = when (m.ext.lowercase()) {
            "mp4" -> "video/mp4"; "jpg", "jpeg" -> "image/jpeg"; "png" -> "image/png"; "webp" -> "image/webp"
            else -> "application/octet-stream"
        }
        return Reply(200, bytes, type)
    }

    private fun redirect(target: String, params: String): Reply = Reply(302, ByteArray(0), "text/plain",
        if (params.isEmpty()) target else target + (if (target.contains('?')) "&" else "?") + params)

    // ---- data file ----

    private fun load(file: File) {
        val root = JsonParser.parseString(file.readText()).asJsonObject
        val dir = file.absoluteFile.parentFile
        fun mediaOf(ref: String?): String? = ref?.let {
            val m = if (it.startsWith("http://") || it.startsWith("https://")) Media(newId(), it.substringAfterLast('.', "jpg"), null, it)
            else File(dir, it).let { f -> Media(newId(), f.extension, f.readBytes()) }
            media[m.uuid] = m
            m.uuid
        }
        root.getAsJsonArray("games")?.forEach { e ->
            val o = e.asJsonObject
            val g = Game(o.str("uuid") ?: newId(), o.need("short_name"), o.deepCopy().apply { remove("logo") }, mediaOf(o.str("logo")))
            games[g.uuid] = g
        }
        root.getAsJsonArray("users")?.forEach { e ->
            val o = e.asJsonObject
            val u = User(o.str("uuid") ?: newId(), o.str("phone"), false)
            u.nickname = o.str("nickname") ?: ""; u.name = o.str("name") ?: ""; u.bio = o.str("bio") ?: ""
            u.birthday = o.str("birthday") ?: "2000.01.01"; u.coverColor = o.str("cover_color") ?: u.coverColor
            u.avatar = mediaOf(o.str("avatar")); u.coverImage = mediaOf(o.str("cover_image"))
            o.getAsJsonObject("social")?.entrySet()?.forEach { (k, v) -> u.social[k] = v.asString }
            users[u.uuid] = u
        }
        fun userRef(nick: String) = userByNickname(nick)?.uuid ?: error("data file: no user $nick")
        root.getAsJsonArray("users")?.forEach { e ->
            val o = e.asJsonObject
            val self = userRef(o.need("nickname"))
            o.getAsJsonArray("follows")?.forEach { follows += Follow(self, userRef(it.asString), now()) }
            o.getAsJsonArray("follows_games")?.forEach { gameFollows += self to it.asString }
        }
        listOf("twitter", "twitch").forEach { network ->
            root.getAsJsonArray("${network}_accounts")?.forEach { e ->
                val o = e.asJsonObject
                socialAccounts += SocialAccount(network, o.need("name"), o.str("email") ?: "",
                    o.getAsJsonArray("videos")?.map { v -> mediaOf(v.asJsonObject.need("video"))!! to mediaOf(v.asJsonObject.need("image"))!! } ?: emptyList())
            }
        }
        // Posts are listed oldest first; each is given a time one minute after the one before, ending now.
        val list = root.getAsJsonArray("posts") ?: return
        val start = now() - list.size() * 60_000_000L
        list.forEachIndexed { i, e ->
            val o = e.asJsonObject
            val p = Post(o.str("uuid") ?: newId(), o.str("slug") ?: newSlug(), userRef(o.need("user")), o.str("game") ?: "",
                o.str("title") ?: "", o.str("text") ?: "", mediaOf(o.need("preview"))!!, mediaOf(o.need("video"))!!,
                start + i * 60_000_000L, o.get("gallery")?.asBoolean ?: false)
            o.getAsJsonArray("liked_by")?.forEach { p.likes[userRef(it.asString)] = p.micro + 1 }
            posts[p.uuid] = p
            o.getAsJsonArray("comments")?.forEachIndexed { j, c ->
                val co = c.asJsonObject
                Comment(newId(), p.uuid, userRef(co.need("user")), co.need("text"), p.micro + 2 + j).also { comments[it.uuid] = it }
            }
        }
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless(JsonElement::isJsonNull)?.asString
    private fun JsonObject.need(name: String): String = str(name) ?: fail(1, "$name is required")
    private fun Map<String, String>.need(name: String): String = this[name] ?: fail(1, "$name is required")
}

/** Starts the stand-in and blocks. Arguments: [port (0 = free, default 8080)] [data file]. */
fun main(args: Array<String>) {
    val server = BackendServer(args.getOrNull(1)?.let(::File))
    val url = server.start(args.getOrNull(0)?.toInt() ?: 8080)
    println("[backend] stand-in backend listening at $url")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
