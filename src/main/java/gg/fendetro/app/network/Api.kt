/*
 * Declares the app's HTTP endpoints for Retrofit: each method maps to one request, and its Single
 * either emits the parsed body once or fails with the network or HTTP error. Most methods carry
 * the static header "@: Auth". Seven do not: checkCode, phoneAuth, obtainNoRegToken,
 * getUrlForSharingPost, uploadImage, checkNicknameAvailability and marketingTrackInstall. Most
 * list endpoints page by a limit plus a threshold type and a microsecond timestamp, while comments
 * page by limit and offset. Three methods take an absolute @Url, which replaces the base URL, and
 * three return a raw ResponseBody instead of a parsed type.
 */
package gg.fendetro.app.network

import gg.fendetro.app.data.entity.Activities
import gg.fendetro.app.network.requests.AddCommentRequest
import gg.fendetro.app.network.requests.AddPushCredentialsRequest
import gg.fendetro.app.network.requests.AuthDesktopRequest
import gg.fendetro.app.network.requests.CommentRequest
import gg.fendetro.app.network.requests.DeletePushCredentialsRequest
import gg.fendetro.app.network.requests.FollowGameRequest
import gg.fendetro.app.network.requests.FollowRequest
import gg.fendetro.app.network.requests.GetUsersByPhoneRequest
import gg.fendetro.app.network.requests.LikesPostRequest
import gg.fendetro.app.network.requests.MarketingTrackInstall
import gg.fendetro.app.network.requests.PhoneAuthRequest
import gg.fendetro.app.network.requests.PublishRequest
import gg.fendetro.app.network.requests.RemovePostRequest
import gg.fendetro.app.network.requests.ReportPostRequest
import gg.fendetro.app.network.requests.ReportUserRequest
import gg.fendetro.app.network.requests.SetInfoRequest
import gg.fendetro.app.network.requests.TokenRequest
import gg.fendetro.app.network.requests.TrackViewsVideoRequest
import gg.fendetro.app.network.requests.TwitchDataByCodeRequest
import gg.fendetro.app.network.requests.TwitterDataByVerifierRequest
import gg.fendetro.app.network.response.BaseResponse
import gg.fendetro.app.network.response.CommentResponse
import gg.fendetro.app.network.response.CommentsResponse
import gg.fendetro.app.network.response.CounterResponse
import gg.fendetro.app.network.response.GameResponse
import gg.fendetro.app.network.response.GetUsersByPhoneResponse
import gg.fendetro.app.network.response.NicknameAvailabilityResponse
import gg.fendetro.app.network.response.PhoneAuthResponse
import gg.fendetro.app.network.response.PostResponse
import gg.fendetro.app.network.response.PostsResponse
import gg.fendetro.app.network.response.RequiresResponse
import gg.fendetro.app.network.response.TokenResponse
import gg.fendetro.app.network.response.TwitchDataByVerifierResponse
import gg.fendetro.app.network.response.TwitchVideosResponse
import gg.fendetro.app.network.response.TwitterAuthTokenResponse
import gg.fendetro.app.network.response.TwitterDataByVerifierResponse
import gg.fendetro.app.network.response.TwitterVideosResponse
import gg.fendetro.app.network.response.UploadImageServerResponse
import gg.fendetro.app.network.response.UploadVideoServerResponse
import gg.fendetro.app.network.response.UserResponse
import gg.fendetro.app.network.response.UsersResponse

import io.reactivex.rxjava3.core.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths that begin with "/" resolve against the root of the base URL's host, so any path segment
 * in the base URL is dropped for them. Default argument values here only help Kotlin callers, and
 * Retrofit still sends every parameter it is given.
 */
interface Api {

    @GET
    fun checkCode(@Url url: String, @Query("code") code: String): Single<TokenResponse>

    /**
     * Callers that omit limit send limit=500, and the request carries no threshold or offset.
     */
    @GET("/users/get-followed-by-user-uuid")
    @Headers("@: Auth")
    fun getFollowing(@Query("user_uuid") uuid: String, @Query("limit") limit: Int = 500): Single<UsersResponse>

    @GET("/users/get-followers-by-user-uuid")
    @Headers("@: Auth")
    fun getFollowers(@Query("user_uuid") uuid: String, @Query("limit") limit: Int = 500): Single<UsersResponse>

    /**
     * Threshold paging: with the defaults, threshold_type=max is sent and
     * threshold_timestamp_micro is left out, because Retrofit omits null query values, so a first
     * call sends only user_uuid, limit and type. A later call passes a timestamp in microseconds
     * (1,000 ms becomes 1,000,000). getFeed, getFeedByGameUuid, getUserGallery and getActivities
     * use the same scheme.
     */
    @GET("/posts/get-user-posts-by-threshold")
    @Headers("@: Auth")
    fun getUsersPosts(
        @Query("user_uuid") uuid: String,
        @Query("limit") limit: Int,
        @Query("threshold_type") threshold: String = "max",
        @Query("threshold_timestamp_micro") thresholdTimestampMicro: Long? = null
    ): Single<PostsResponse>

    @GET("/feed/get-basic-feed-by-threshold")
    @Headers("@: Auth")
    fun getFeed(
        @Query("limit") limit: Int,
        @Query("threshold_type") threshold: String = "max",
        @Query("threshold_timestamp_micro") thresholdTimestampMicro: Long? = null
    ): Single<PostsResponse>

    @GET("/feed/get-game-feed-by-threshold")
    @Headers("@: Auth")
    fun getFeedByGameUuid(
        @Query("game_uuid") gameUuid: String,
        @Query("limit") limit: Int,
        @Query("threshold_type") threshold: String = "max",
        @Query("threshold_timestamp_micro") thresholdTimestampMicro: Long? = null
    ): Single<PostsResponse>

    @GET("/users/get-info-by-nickname")
    @Headers("@: Auth")
    fun getUserByNickname(@Query("nickname") nickname: String): Single<UserResponse>

    @GET("/posts/get-count-by-user-uuid")
    @Headers("@: Auth")
    fun getPostsCounter(@Query("user_uuid") uuid: String): Single<CounterResponse>

    @GET("/users/get-info-by-user-uuid")
    @Headers("@: Auth")
    fun getUserInfoByUUID(@Query("user_uuid") uuid: String): Single<UserResponse>

    @GET("/posts/get-followed-games-by-uuid")
    @Headers("@: Auth")
    fun getFollowedGamesByUuid(@Query("user_uuid") userUuid: String): Single<GameResponse>

    /**
     * Posted without the auth header marker; checkCode and obtainNoRegToken are the methods here
     * that return a TokenResponse.
     */
    @POST("/auth/authorize/phone")
    fun phoneAuth(@Body request: PhoneAuthRequest): Single<PhoneAuthResponse>

    @POST("/auth/obtain-noreg-token")
    fun obtainNoRegToken(@Body request: TokenRequest): Single<TokenResponse>

    @GET("/users/search-by-nickname")
    @Headers("@: Auth")
    fun searchByNickname(@Query("nickname") nickname: String): Single<UsersResponse>

    @GET("/posts/get-gallery-by-threshold")
    @Headers("@: Auth")
    fun getUserGallery(
        @Query("limit") limit: Int,
        @Query("threshold_type") thresholdType: String = "max",
        @Query("threshold_timestamp_micro") thresholdTimestampMicro: Long? = null
    ): Single<PostsResponse>

    /**
     * Unlike the other threshold lists, this one parses into the Activities entity from the data
     * package rather than a class from network.response.
     */
    @GET("/activity/get-events-by-threshold")
    @Headers("@: Auth")
    fun getActivities(
        @Query("limit") limit: Int,
        @Query("threshold_type") thresholdType: String = "max",
        @Query("threshold_timestamp_micro") thresholdTimestampMicro: Long? = null
    ): Single<Activities>

    /**
     * The image size is an Int, so it cannot describe a file over Int.MAX_VALUE bytes; the video
     * variant below takes a Long size and a Long duration instead.
     */
    @GET("/upload/image/get-upload-server")
    @Headers("@: Auth")
    fun getUploadServerUrlImage(
        @Query("size") size: Int,
        @Query("height") height: Int,
        @Query("width") width: Int,
        @Query("ext") ext: String
    ): Single<UploadImageServerResponse>

    @GET("/upload/video/get-upload-server")
    @Headers("@: Auth")
    fun getUploadServerUrlVideo(
        @Query("size") size: Long,
        @Query("height") height: Int,
        @Query("width") width: Int,
        @Query("duration") duration: Long
    ): Single<UploadVideoServerResponse>

    /**
     * url defaults to the public TinyURL create endpoint, and the long link goes in the url query
     * parameter. The reply is left as a raw ResponseBody that the caller reads as text and must
     * close.
     */
    @GET
    fun getUrlForSharingPost(
        @Url url: String = "https://tinyurl.com/api-create.php",
        @Query("url") videoUrl: String
    ): Single<ResponseBody>

    /**
     * Sends a PUT of the raw body to an absolute url, without the auth header marker, and leaves
     * the response unparsed. ProgressVideoRequestBody extends RequestBody, so it can be passed as
     * the body here.
     */
    @PUT
    fun uploadImage(@Url url: String, @Body image: RequestBody): Single<ResponseBody>

    @Headers("@: Auth")
    @POST("/users/set-info")
    fun setUserInfo(@Body request: SetInfoRequest): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/posts/publish")
    fun publish(@Body publishRequest: PublishRequest): Single<PostResponse>

    @Headers("@: Auth")
    @POST("/posts/delete")
    fun deletePostByUuid(@Body removePostRequest: RemovePostRequest): Single<BaseResponse>

    /**
     * addPostLike and deletePostLike send the same LikesPostRequest type, so only the path decides
     * whether a like is added or removed.
     */
    @Headers("@: Auth")
    @POST("/likes/delete-post-like")
    fun deletePostLike(@Body postRequest: LikesPostRequest): Single<BaseResponse>

    /**
     * follow and unfollow share FollowRequest, just as followGame and unfollowGame share
     * FollowGameRequest, so only the path tells the actions apart.
     */
    @Headers("@: Auth")
    @POST("/users/follow-user")
    fun followUser(@Body request: FollowRequest): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/users/follow-game")
    fun followGame(@Body request: FollowGameRequest): Single<BaseResponse>

    /**
     * This query is sent without the auth header marker.
     */
    @GET("/users/check-nickname-availability")
    fun checkNicknameAvailability(@Query("nickname") nickname: String): Single<NicknameAvailabilityResponse>

    @Headers("@: Auth")
    @POST("/users/unfollow-user")
    fun unfollowUser(@Body request: FollowRequest): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/users/unfollow-game")
    fun unfollowGame(@Body request: FollowGameRequest): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/likes/add-post-like")
    fun addPostLike(@Body postRequest: LikesPostRequest): Single<BaseResponse>

    /**
     * CommentRequest is shared by addCommentLike, deleteCommentLike and deleteComment, so the path
     * alone selects the action.
     */
    @Headers("@: Auth")
    @POST("/likes/add-comment-like")
    fun addCommentLike(@Body request: CommentRequest): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/likes/delete-comment-like")
    fun deleteCommentLike(@Body request: CommentRequest): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/report/report-post")
    fun reportPost(@Body request: ReportPostRequest): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/report/report-user")
    fun reportUser(@Body request: ReportUserRequest): Single<BaseResponse>

    /**
     * Uses POST, so the list of phone numbers travels in the request body instead of the query
     * string.
     */
    @Headers("@: Auth")
    @POST("/users/obtain-users-by-phones")
    fun getUsersByPhone(@Body getUsersByPhoneRequest: GetUsersByPhoneRequest): Single<GetUsersByPhoneResponse>

    @Headers("@: Auth")
    @POST("/auth/add-push-credentials")
    fun addPushCredentials(@Body addPushCredentialsRequest: AddPushCredentialsRequest): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/auth/delete-push-credentials")
    fun deletePushCredentials(@Body request: DeletePushCredentialsRequest): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/users/store-twitter-data-by-verifier")
    fun sendTwitterDataByVerifier(@Body request: TwitterDataByVerifierRequest): Single<TwitterDataByVerifierResponse>

    @GET("/posts/get-by-slug")
    @Headers("@: Auth")
    fun getPostBySlugUuid(@Query("slug") slug: String): Single<PostResponse>

    @GET("/posts/get-available-games")
    @Headers("@: Auth")
    fun getGames(): Single<GameResponse>

    @Headers("@: Auth")
    @GET("/users/get-twitter-videos")
    fun getTwitterVideos(): Single<TwitterVideosResponse>

    /**
     * Callers that omit uri send the fixed default as redirect_uri.
     */
    @Headers("@: Auth")
    @GET("/users/get-twitter-auth-token")
    fun getTwitterAuthToken(@Query("redirect_uri") uri: String = "https://app-site.example"): Single<TwitterAuthTokenResponse>

    @Headers("@: Auth")
    @GET("/users/get-twitch-videos")
    fun getTwitchVideos(): Single<TwitchVideosResponse>

    @Headers("@: Auth")
    @POST("/users/store-twitch-data-by-code")
    fun sendTwitchDataByCode(@Body request: TwitchDataByCodeRequest): Single<TwitchDataByVerifierResponse>

    /**
     * Both logout calls post without any body parameter.
     */
    @Headers("@: Auth")
    @POST("/users/twitter-logout")
    fun twitterLogout(): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/users/twitch-logout")
    fun twitchLogout(): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/comments/add-post-comment")
    fun sendComment(@Body request: AddCommentRequest): Single<CommentResponse>

    @Headers("@: Auth")
    @POST("/comments/delete-post-comment")
    fun deleteComment(@Body request: CommentRequest): Single<BaseResponse>

    /**
     * Comments page by offset instead of threshold: with limit 20, offsets 0, 20 and 40 fetch
     * successive pages. order is passed through as a free string with no check here.
     */
    @GET("/comments/get-post-comments")
    @Headers("@: Auth")
    fun getComments(
        @Query("post_uuid") uuid: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("order") order: String
    ): Single<CommentsResponse>

    @GET("/users/requires-info-set")
    @Headers("@: Auth")
    fun requiresSetInfo(): Single<RequiresResponse>

    @GET("/posts/get-by-uuid")
    @Headers("@: Auth")
    fun getPostByUuid(@Query("post_uuid") uuid: String): Single<PostResponse>

    /**
     * Only a limit is sent, so repeated calls send identical requests; trackViewsVideo posts to
     * mark-posts-as-seen.
     */
    @GET("/feed/get-unviewed")
    @Headers("@: Auth")
    fun feedUnViewed(@Query("limit") limit: Int): Single<PostsResponse>

    /**
     * The social link goes in the link query parameter, and the reply comes back as an unparsed
     * ResponseBody.
     */
    @GET("/posts/convert-video")
    @Headers("@: Auth")
    fun getMp4VideoFromSocial(@Query("link") url: String): Single<ResponseBody>

    /**
     * Posted without the auth header marker.
     */
    @POST("/marketing/track-install")
    fun marketingTrackInstall(@Body request: MarketingTrackInstall): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/posts/mark-posts-as-seen")
    fun trackViewsVideo(@Body request: TrackViewsVideoRequest): Single<BaseResponse>

    @Headers("@: Auth")
    @POST("/auth/validate-gateway")
    fun authDesktop(@Body authDesktopRequest: AuthDesktopRequest): Single<BaseResponse>

    companion object {
        // Holds a header name as a constant; none of the @Headers annotations in this interface
        // refer to it.
        const val TOKEN_HEADER = "X-API-Key"
    }
}
