/*
 * Declares the HTTP endpoints from which Retrofit builds a runtime implementation, one request per
 * method. Most methods take a header map and a token query and return
 * Call<CommonPojoForDecryption>, so callers handle one shared response wrapper. A few endpoints
 * return AllInfoClass, String or JSONObject and send no headers. Request bodies are the imported
 * request classes, turned into bytes by whatever converter the Retrofit instance holds. No request
 * goes out until a returned Call is executed or enqueued, and each Call runs only once, so a retry
 * needs clone().
 */
package com.lorravex.retrofitoperation;

import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.FollowAuthorPojo.FollowUnfollowRequest;
import com.lorravex.retrofitPojos.GetRequest;
import com.lorravex.retrofitPojos.Unlink.UnLinkRequest;
import com.lorravex.retrofitPojos.age.AgePostRequest;
import com.lorravex.retrofitPojos.allinfo.AllInfoClass;
import com.lorravex.retrofitPojos.article_replacement.ArticlReplacementRequest;
import com.lorravex.retrofitPojos.article_replacement.ReplacementRequest;
import com.lorravex.retrofitPojos.articlevariety.ArticleVarietyPostRequest;
import com.lorravex.retrofitPojos.authorfollow.AuthorFollowPostRequest;
import com.lorravex.retrofitPojos.bookmark.BookmarkRequest;
import com.lorravex.retrofitPojos.bundle_subscribe.BundleSubscribeRequest;
import com.lorravex.retrofitPojos.categories.CategoriesPostRequest;
import com.lorravex.retrofitPojos.celebrities.CelebritiesPostRequest;
import com.lorravex.retrofitPojos.content_insight.ContentInsightRequestPojo;
import com.lorravex.retrofitPojos.device.DeviceRequest;
import com.lorravex.retrofitPojos.editprofile.EditProfileRequest;
import com.lorravex.retrofitPojos.editprofile.PostUserImagePojo;
import com.lorravex.retrofitPojos.foryou_pojos.ForYouCategoryRequest;
import com.lorravex.retrofitPojos.gender.GenderPostRequest;
import com.lorravex.retrofitPojos.getdetails.GetInfoRequest;
import com.lorravex.retrofitPojos.ipaydcp.DcpRequest;
import com.lorravex.retrofitPojos.login.LoginOTPRequest;
import com.lorravex.retrofitPojos.login.LoginRequest;
import com.lorravex.retrofitPojos.mobilecheck.MobileRequest;
import com.lorravex.retrofitPojos.myarticle.MyArticleRequest;
import com.lorravex.retrofitPojos.mylanguage.MyLanguageRequest;
import com.lorravex.retrofitPojos.notifications.NotificationsRequest;
import com.lorravex.retrofitPojos.notifychange.NotifyChangeRequest;
import com.lorravex.retrofitPojos.notifyread.NotifyReadRequest;
import com.lorravex.retrofitPojos.professional.ProfessionalPostRequest;
import com.lorravex.retrofitPojos.register.RegisterOTPRequest;
import com.lorravex.retrofitPojos.removephoto.RemovePhotoRequest;
import com.lorravex.retrofitPojos.searchResult.SearchRequest;
import com.lorravex.retrofitPojos.seperatearticle.ArticleRatingRequest;
import com.lorravex.retrofitPojos.share.AuthorShareRequest;
import com.lorravex.retrofitPojos.share.ShareArticleRequest;
import com.lorravex.retrofitPojos.subscribe.SubscribeRequest;
import com.lorravex.retrofitPojos.survey.SurveyRequest;
import com.lorravex.retrofitPojos.transactionlog.UserQuery;
import com.lorravex.retrofitPojos.trending.SubtagPostParam;
import com.lorravex.retrofitPojos.user_feedback.UserFeedbackRequest;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AppInterface {


    /**
     * Paths without a leading slash, like this one, resolve relative to the base URL's path, while
     * "/api/..." paths resolve from the host root. The two kinds reach the same place only when
     * the base URL has no path. This call also sends no token query.
     */
    @POST("api/device")
    Call<CommonPojoForDecryption> DeviceInformation(@HeaderMap Map<String, String> headers, @Body DeviceRequest deviceRequest);

    /**
     * Shared rules for the methods below: a null token makes Retrofit drop the token parameter
     * rather than send it empty. A null headers map, a null header value or a null body makes
     * Retrofit throw IllegalArgumentException while it builds the request.
     */
    @POST("/api/check_mobile")
    Call<CommonPojoForDecryption> checkMobileNo(@HeaderMap Map<String, String> headers,
                                                @Query("token") String mToken,
                                                @Body MobileRequest mobileRequest);

    @POST("/api/check_register_otp")
    Call<CommonPojoForDecryption> UserRegisterOtp(@HeaderMap Map<String, String> headers,
                                                  @Query("token") String mToken,
                                                  @Body RegisterOTPRequest mRegisterOTPResponse);

    @POST("/api/check_login_otp")
    Call<CommonPojoForDecryption> UserLoginOtp(@HeaderMap Map<String, String> headers,
                                               @Query("token") String mToken,
                                               @Body LoginOTPRequest mLoginOTPResponse);

    @POST("api/login")
    Call<CommonPojoForDecryption> UserLogin(@HeaderMap Map<String, String> headers,
                                            @Query("token") String mToken,
                                            @Body LoginRequest mLoginResponse);

    /**
     * Up to GetGenders, each Get... method POSTs the reusable GetRequest body and each Post...
     * method POSTs its own request class. Both sides of every pair use POST, even for reads.
     */
    @POST("api/get/profession")
    Call<CommonPojoForDecryption> GetProfessional(@HeaderMap Map<String, String> headers,
                                                  @Query("token") String mToken,
                                                  @Body GetRequest mGetRequest);

    @POST("api/post/profession")
    Call<CommonPojoForDecryption> PostProfessional(@HeaderMap Map<String, String> headers,
                                                   @Query("token") String mToken,
                                                   @Body ProfessionalPostRequest mProfessionalPostRequest);


    @POST("api/get/age_groups")
    Call<CommonPojoForDecryption> GetAge(@HeaderMap Map<String, String> headers,
                                         @Query("token") String mToken,
                                         @Body GetRequest mGetAgeRequest);

    @POST("api/post/age_groups")
    Call<CommonPojoForDecryption> PostAge(@HeaderMap Map<String, String> headers,
                                          @Query("token") String mToken,
                                          @Body AgePostRequest mProfessionalPostRequest);

    @POST("api/get/languages")
    Call<CommonPojoForDecryption> GetLanguages(@HeaderMap Map<String, String> headers,
                                               @Query("token") String mToken,
                                               @Body GetRequest mGetLanguageRequest);

    @POST("api/post/language")
    Call<CommonPojoForDecryption> PostLanguages(@HeaderMap Map<String, String> headers,
                                                @Query("token") String mToken,
                                                @Body MyLanguageRequest mMyLanguageRequest);


    /**
     * Unlike the other lookups in this group, this read path has no get/ segment, while its write
     * counterpart does use post/.
     */
    @POST("api/article_variety")
    Call<CommonPojoForDecryption> GetArticleVariety(@HeaderMap Map<String, String> headers,
                                                    @Query("token") String mToken,
                                                    @Body GetRequest mGetRequest);

    @POST("api/post/article_variety")
    Call<CommonPojoForDecryption> PostArticleVariety(@HeaderMap Map<String, String> headers,
                                                     @Query("token") String mToken,
                                                     @Body ArticleVarietyPostRequest mProfessionalPostRequest);


    /**
     * The read side hits get/top_authors but the write side hits post/authors, so the two halves
     * of this pair use different resource names.
     */
    @POST("api/get/top_authors")
    Call<CommonPojoForDecryption> GetAuthorFollow(@HeaderMap Map<String, String> headers,
                                                  @Query("token") String mToken,
                                                  @Body GetRequest mGetRequest);

    @POST("api/post/authors")
    Call<CommonPojoForDecryption> PostAuthorFollow(@HeaderMap Map<String, String> headers,
                                                   @Query("token") String mToken,
                                                   @Body AuthorFollowPostRequest mAuthorFollowPostRequest);


    @POST("api/get/categories")
    Call<CommonPojoForDecryption> GetCategories(@HeaderMap Map<String, String> headers,
                                                @Query("token") String mToken,
                                                @Body GetRequest mGetRequest);

    @POST("api/post/categories")
    Call<CommonPojoForDecryption> PostCategories(@HeaderMap Map<String, String> headers,
                                                 @Query("token") String mToken,
                                                 @Body CategoriesPostRequest mProfessionalPostRequest);


    @POST("api/get/celebrity")
    Call<CommonPojoForDecryption> GetCelebreties(@HeaderMap Map<String, String> headers,
                                                 @Query("token") String mToken,
                                                 @Body GetRequest mGetRequest);

    @POST("api/post/celebrity")
    Call<CommonPojoForDecryption> PostCelebreties(@HeaderMap Map<String, String> headers,
                                                  @Query("token") String mToken,
                                                  @Body CelebritiesPostRequest mCelebritiesPostRequest);

    @POST("api/get/genders")
    Call<CommonPojoForDecryption> GetGenders(@HeaderMap Map<String, String> headers,
                                             @Query("token") String mToken,
                                             @Body GetRequest mGetRequest);

    @POST("api/post/genders")
    Call<CommonPojoForDecryption> PostGenders(@HeaderMap Map<String, String> headers,
                                              @Query("token") String mToken,
                                              @Body GenderPostRequest mGenderPostRequest);

    /**
     * Retrofit writes the int id with String.valueOf into the {id} segment, so id 3 produces
     * /api/search_articles/3 from the host root.
     */
    @POST("/api/search_articles/{id}")
    Call<CommonPojoForDecryption> mySearch(@HeaderMap Map<String, String> headers, @Path("id") int id,
                                           @Query("token") String mToken,
                                           @Body SearchRequest mSearchRequest);

    /**
     * Same shape as the search call: an int segment, a token query and a body, here a UserQuery.
     */
    @POST("/api/transaction_debit_log/{id}")
    Call<CommonPojoForDecryption> PullDebitLogs(@HeaderMap Map<String, String> headers, @Path("id") int id,
                                                @Query("token") String mToken,
                                                @Body UserQuery mSearchRequest);

    @POST("/api/dcp")
    Call<CommonPojoForDecryption> GetPaymentDcp(@HeaderMap Map<String, String> headers,
                                                @Query("token") String mToken,
                                                @Body DcpRequest mDcpRequest);

    /**
     * bookmarklist and Myartilce both take a MyArticleRequest and an int segment. The *_all
     * variants below send the same body type without any id segment.
     */
    @POST("/api/bookmarklist/{id}")
    Call<CommonPojoForDecryption> bookmarklist(@HeaderMap Map<String, String> headers, @Path("id") int id,
                                               @Query("token") String mToken,
                                               @Body MyArticleRequest mSearchRequest);

    @POST("/api/myarticle/{id}")
    Call<CommonPojoForDecryption> Myartilce(@HeaderMap Map<String, String> headers, @Path("id") int id,
                                            @Query("token") String mToken,
                                            @Body MyArticleRequest mMyArticleRequest);

    @POST("/api/bookmarklist_all")
    Call<CommonPojoForDecryption> bookmarkAll(@HeaderMap Map<String, String> headers,
                                              @Query("token") String mToken,
                                              @Body MyArticleRequest mMyArticleRequest);

    @POST("/api/myarticle_all")
    Call<CommonPojoForDecryption> articleAll(@HeaderMap Map<String, String> headers,
                                             @Query("token") String mToken,
                                             @Body MyArticleRequest mMyArticleRequest);

    /**
     * The tag name string fills the {id} placeholder. Retrofit URL-encodes it, so a tag "a b" is
     * sent as /api/relatedtags/a%20b.
     */
    @POST("/api/relatedtags/{id}")
    Call<CommonPojoForDecryption> RelatedTagsPostParam(@HeaderMap Map<String, String> headers, @Path("id") String mTagname,
                                                       @Query("token") String mToken,
                                                       @Body SubtagPostParam mSubtagPostParam);

    @POST("/api/authorfollow")
    Call<CommonPojoForDecryption> followUnfollowAuthor(@HeaderMap Map<String, String> headers,
                                                       @Query("token") String mToken,
                                                       @Body FollowUnfollowRequest mFollowUnfollowRequest);

    /**
     * A GET cannot carry a body, so both identifiers travel as String path segments. For example,
     * ("5","0") gives /api/authorfollowing_all/5/0.
     */
    @GET("/api/authorfollowing_all/{user_id}/{id}")
    Call<CommonPojoForDecryption> getAllAuthorList(@HeaderMap Map<String, String> headers,
                                                   @Path("user_id") String userId, @Path("id") String mId,
                                                   @Query("token") String mToken);


    @POST("/api/bookmark")
    Call<CommonPojoForDecryption> Bookmark(@HeaderMap Map<String, String> headers,
                                           @Query("token") String mToken,
                                           @Body BookmarkRequest mBookmarkRequest);

    @POST("/api/edit_profile")
    Call<CommonPojoForDecryption> postUserProfileData(@HeaderMap Map<String, String> headers,
                                                      @Query("token") String mToken,
                                                      @Body EditProfileRequest mEditProfileRequest);

    @POST("/api/change_photo")
    Call<CommonPojoForDecryption> postUserProfileImage(@HeaderMap Map<String, String> headers,
                                                       @Query("token") String mToken,
                                                       @Body PostUserImagePojo mPostUserImagePojo);

    @POST("/api/remove_photo")
    Call<CommonPojoForDecryption> RemovePhoto(@HeaderMap Map<String, String> headers,
                                              @Query("token") String mToken,
                                              @Body RemovePhotoRequest mRemovePhotoRequest);

    /**
     * This and Subscribe both POST to /api/subscribe. They differ only in the body class, so the
     * server receives whatever fields each class serializes.
     */
    @POST("/api/subscribe")
    Call<CommonPojoForDecryption> BundleSubscribe(@HeaderMap Map<String, String> headers,
                                                  @Query("token") String mToken,
                                                  @Body BundleSubscribeRequest mBundleSubscribeRequest);

    /**
     * From here through Privacypolicy, the GET calls send only headers and the token query, with
     * no body.
     */
    @GET("/api/terms")
    Call<CommonPojoForDecryption> TermsAndConditions(@HeaderMap Map<String, String> headers,
                                                     @Query("token") String mToken);

    @GET("/api/about")
    Call<CommonPojoForDecryption> AboutUs(@HeaderMap Map<String, String> headers,
                                          @Query("token") String mToken);

    @GET("/api/faq")
    Call<CommonPojoForDecryption> FAQ(@HeaderMap Map<String, String> headers,
                                      @Query("token") String mToken);

    @GET("/api/faqtamil")
    Call<CommonPojoForDecryption> FAQTAMIL(@HeaderMap Map<String, String> headers,
                                           @Query("token") String mToken);

    @GET("/api/privacy")
    Call<CommonPojoForDecryption> Privacypolicy(@HeaderMap Map<String, String> headers,
                                                @Query("token") String mToken);

    /**
     * Despite the method name, this posts the UnLinkRequest to /api/switch_user.
     */
    @POST("/api/switch_user")
    Call<CommonPojoForDecryption> UnLink(@HeaderMap Map<String, String> headers,
                                         @Query("token") String mToken,
                                         @Body UnLinkRequest mUnLinkRequest);

    /**
     * Relative path, so it is resolved against the base URL's path rather than the host root.
     */
    @GET("api/foryou")
    Call<CommonPojoForDecryption> ForYouList(@HeaderMap Map<String, String> headers,
                                             @Query("token") String mToken);


    /**
     * The int catid goes into the {id} segment, so catid 7 yields api/foryou_category/7 relative
     * to the base URL.
     */
    @POST("api/foryou_category/{id}")
    Call<CommonPojoForDecryption> ForyouCategoryList(@HeaderMap Map<String, String> headers, @Path("id") int catid,
                                                     @Query("token") String mToken,
                                                     @Body ForYouCategoryRequest mForYouCategoryRequest);

    /**
     * Has no token query. Only the header map and the ContentInsightRequestPojo body are sent.
     */
    @POST("/api/content_insight")
    Call<CommonPojoForDecryption> ContentInsight(@HeaderMap Map<String, String> headers,
                                                 @Body ContentInsightRequestPojo mRecentRequest);


    @POST("/api/notification_list")
    Call<CommonPojoForDecryption> NotificationList(@HeaderMap Map<String, String> headers,
                                                   @Query("token") String mToken,
                                                   @Body NotificationsRequest mNotificationsRequest);

    /**
     * A GET with an int segment and the token, and no body.
     */
    @GET("api/articles/{id}")
    Call<CommonPojoForDecryption> LatestActicleLists(@HeaderMap Map<String, String> headers, @Path("id") int id,
                                                     @Query("token") String mToken);

    @GET("mvp/?")
    Call<AllInfoClass> AllInfo(@Query("type") String mType, @Query("did") String deviceid,
                               @Query("cssid") String sessionid, @Query("cts") String eventid, @Query("ip") String ip,
                               @Query("m") String m, @Query("uid") String uid, @Query("os") String os,
                               @Query("osv") String osv, @Query("w") String w, @Query("h") String h,
                               @Query("appname") String appname, @Query("appv") String appv, @Query("ntwk") String ntwk,
                               @Query("sname") String sname, @Query("lat") String lat, @Query("lon") String lon,
                               @Query("aid") String aid, @Query("mid") String mid, @Query("cid") String cid,
                               @Query("title") String title, @Query("tag") String tag, @Query("ssid") String ssid,
                               @Query("s") String s, @Query("pssid") String pssid, @Query("pts") String pts,
                               @Query("psscp") String psscp, @Query("src") String src);

    /**
     * The caller supplies the whole URL at call time. An absolute URL replaces the base URL, and a
     * relative one is resolved against it. The reply body is asked for as a String rather than a
     * parsed object.
     */
    @GET
    Call<String> getCIRequestOpen(@Url String url);

    /**
     * Takes only headers and the token, on a path relative to the base URL.
     */
    @GET("api/discovery_tag")
    Call<CommonPojoForDecryption> GetTrends(@HeaderMap Map<String, String> headers,
                                            @Query("token") String mToken);

    @POST("/api/rating")
    Call<CommonPojoForDecryption> articleRating(@HeaderMap Map<String, String> headers,
                                                @Query("token") String mToken,
                                                @Body ArticleRatingRequest mArticleRatingRequest);

    /**
     * Notifychange and NotificationRead follow the common pattern, each with its own request
     * class.
     */
    @POST("/api/notifychange")
    Call<CommonPojoForDecryption> Notifychange(@HeaderMap Map<String, String> headers,
                                               @Query("token") String mToken,
                                               @Body NotifyChangeRequest mNotifyChangeRequest);

    @POST("/api/notification_read")
    Call<CommonPojoForDecryption> NotificationRead(@HeaderMap Map<String, String> headers,
                                                   @Query("token") String mToken,
                                                   @Body NotifyReadRequest mNotifyReadRequest);

    @POST("/api/subscribe")
    Call<CommonPojoForDecryption> Subscribe(@HeaderMap Map<String, String> headers,
                                            @Query("token") String mToken,
                                            @Body SubscribeRequest mSubscribeRequest);

    /**
     * Article sharing and author sharing use separate paths and separate body classes.
     */
    @POST("/api/share")
    Call<CommonPojoForDecryption> ShareArticle(@HeaderMap Map<String, String> headers,
                                               @Query("token") String mToken,
                                               @Body ShareArticleRequest mShareArticleRequest);


    @POST("/api/share_author")
    Call<CommonPojoForDecryption> AuthorShareArticle(@HeaderMap Map<String, String> headers,
                                                     @Query("token") String mToken,
                                                     @Body AuthorShareRequest mAuthorShareRequest);

    @POST("pingv")
    Call<JSONObject> OfflineVikatanBeat(@Query("param") JSONObject param);

    @GET
    Call<JSONObject> getVikatanbeatall(@Url String header);


    /**
     * Both segments are Strings, so the caller formats them. The call adds only the token as a
     * query.
     */
    @GET("/api/article_amudham/{id}/{page}")
    Call<CommonPojoForDecryption> ShowSeperateActicle(@HeaderMap Map<String, String> headers, @Path("id") String id, @Path("page") String pagenumber,
                                                      @Query("token") String mToken);


    /**
     * For example, ("12","2") produces /api/subtags/12/2 plus the token query.
     */
    @GET("/api/subtags/{id}/{page}")
    Call<CommonPojoForDecryption> SubTags(@HeaderMap Map<String, String> headers, @Path("id") String id, @Path("page") String pagenumber,
                                          @Query("token") String mToken);

    /**
     * The source value travels as a second path segment, not as a query parameter.
     */
    @GET("/api/deeplink/{id}/{source}")
    Call<CommonPojoForDecryption> Deeplink(@HeaderMap Map<String, String> headers, @Path("id") String id, @Path("source") String source,
                                           @Query("token") String mToken);

    /**
     * A POST that combines two path segments with the reusable GetRequest body. For example,
     * ("9","0") gives /api/author/profile/9/0.
     */
    @POST("/api/author/profile/{author_id}/{position}")
    Call<CommonPojoForDecryption> getAuthorProfile(@HeaderMap Map<String, String> headers, @Path("author_id") String id,
                                                   @Path("position") String position,
                                                   @Query("token") String mToken,
                                                   @Body GetRequest mGetRequest);

    /**
     * Uses the same GetRequest body as the lookup calls above, on /api/profile.
     */
    @POST("/api/profile")
    Call<CommonPojoForDecryption> getUserProfileData(@HeaderMap Map<String, String> headers,
                                                     @Query("token") String mToken, @Body GetRequest mGetRequest);

    /**
     * Survey and SurveyPayment both send a SurveyRequest but to different paths. SurveyPaymentGet
     * reads from the matching GET path without a body.
     */
    @POST("/api/survey_post")
    Call<CommonPojoForDecryption> Survey(@HeaderMap Map<String, String> headers,
                                         @Query("token") String mToken,
                                         @Body SurveyRequest mSurveyRequest);

    @GET("/api/survey_reading_get")
    Call<CommonPojoForDecryption> SurveyPaymentGet(@HeaderMap Map<String, String> headers, @Query("token") String mToken);

    @POST("/api/survey_reading_post")
    Call<CommonPojoForDecryption> SurveyPayment(@HeaderMap Map<String, String> headers,
                                                @Query("token") String mToken,
                                                @Body SurveyRequest mSurveyRequest);


    /**
     * Takes a String id, while Bundlelist below takes an int id on a different path.
     */
    @GET("/api/bundle_article_card/{id}")
    Call<CommonPojoForDecryption> BundleDetailslist(@HeaderMap Map<String, String> headers, @Path("id") String id,
                                                    @Query("token") String mToken);

    @POST("/api/getinformation")
    Call<CommonPojoForDecryption> GetInformation(@HeaderMap Map<String, String> headers,
                                                 @Query("token") String mToken, @Body GetInfoRequest mGetInfoRequest);

    /**
     * Same shape as getAllAuthorList but on /api/authorfollowing, with an int second segment
     * written via String.valueOf.
     */
    @GET("/api/authorfollowing/{user_id}/{id}")
    Call<CommonPojoForDecryption> getAllFollowingAuthorList(@HeaderMap Map<String, String> headers,
                                                            @Path("user_id") String userId, @Path("id") int mId,
                                                            @Query("token") String mToken);

    /**
     * Sends the search text and user id as the query and userid parameters. Retrofit drops either
     * one if it is null.
     */
    @GET("/api/search")
    Call<CommonPojoForDecryption> search(@HeaderMap Map<String, String> headers, @Query("token") String mToken,
                                         @Query("query") String mQuery,
                                         @Query("userid") String mUSerid);

    /**
     * Sends no input beyond headers and the token.
     */
    @GET("/api/popularsearch")
    Call<CommonPojoForDecryption> popularSearch(@HeaderMap Map<String, String> headers, @Query("token") String mToken);

    @GET("/api/bundle_articles/{id}")
    Call<CommonPojoForDecryption> Bundlelist(@HeaderMap Map<String, String> headers, @Path("id") int id,
                                             @Query("token") String mToken);

    /**
     * Fills the single {id} segment with the given String, URL-encoded.
     */
    @GET("/api/authorfollowing_populor/{id}")
    Call<CommonPojoForDecryption> getPopularAuthorList(@HeaderMap Map<String, String> headers,
                                                       @Path("id") String id,
                                                       @Query("token") String mToken);

    /**
     * The body is UserFeedbackRequest, whose five fields go out under their own field names.
     */
    @POST("/api/supportbox")
    Call<CommonPojoForDecryption> UserFeedback(@HeaderMap Map<String, String> headers,
                                               @Query("token") String mToken,
                                               @Body UserFeedbackRequest mUserFeedbackRequest);

    /**
     * reasonReplacement sends an ArticlReplacementRequest, while articleReplacement below sends a
     * ReplacementRequest. The two calls use different body classes on different paths.
     */
    @POST("/api/replacementreason")
    Call<CommonPojoForDecryption> reasonReplacement(@HeaderMap Map<String, String> headers,
                                                    @Query("token") String mToken,
                                                    @Body ArticlReplacementRequest mArticlReplacementRequest);

    @POST("/api/replacementarticle")
    Call<CommonPojoForDecryption> articleReplacement(@HeaderMap Map<String, String> headers,
                                                     @Query("token") String mToken,
                                                     @Body ReplacementRequest mArticlReplacementRequest);
}
