/*
 * Declares the app's HTTP endpoints as a Retrofit service interface; Retrofit generates the
 * implementation, and every method returns an RxJava Observable of the shared Result type. Most
 * calls send the session token in the Authorization header, while smsSend, login, register,
 * changePassword, registerByPassword and the WeChat and QQ logins send none. @FormUrlEncoded
 * methods put @Field values in a form body, and GET methods put @Query values in the URL. Paging
 * appears either as current plus pageSize or as a single pn value.
 */
package com.ixrotro.smell.retrofit;

import com.ixrotro.smell.bean.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 所有接口
 */
public interface ApiStores {

    //**********************************************************用户查询**********************************************************//

    @FormUrlEncoded
    @POST("personalcenter/viewOthersInfo")
    Observable<Result> viewOthersInfo(@Header("Authorization") String token, @Field("current") int current, @Field("pageSize") int pageSize, @Field("type") String type, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("personalcenter/findFocusOrFens")
    Observable<Result> findFocusOrFens(@Header("Authorization") String token, @Field("userId") String userId, @Field("current") int current, @Field("type") String type, @Field("pageSize") int pageSize);

    /**
     * Same parameters and form keys as findFocusOrFens; only the path differs.
     */
    @FormUrlEncoded
    @POST("personalcenter/findFocusOrFensOfOther")
    Observable<Result> findFocusOrFensOfOther(@Header("Authorization") String token, @Field("userId") String userId, @Field("current") int current, @Field("type") String type, @Field("pageSize") int pageSize);

    /**
     * collection, praise, forward, comments and thenewfan share one shape: the token plus current
     * and pageSize, each posted to its own tencentuser path.
     */
    @FormUrlEncoded
    @POST("tencentuser/collection")
    Observable<Result> collection(@Header("Authorization") String token, @Field("current") int current, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("tencentuser/praise")
    Observable<Result> praise(@Header("Authorization") String token, @Field("current") int current, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("tencentuser/forward")
    Observable<Result> forward(@Header("Authorization") String token, @Field("current") int current, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("tencentuser/comments")
    Observable<Result> comments(@Header("Authorization") String token, @Field("current") int current, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("tencentuser/thenewfan")
    Observable<Result> thenewfan(@Header("Authorization") String token, @Field("current") int current, @Field("pageSize") int pageSize);

    @POST("tencentuser/getSig")
    Observable<Result> getSig(@Header("Authorization") String token);
    /**
     * Pages with current and pageSize; type picks which list is returned.
     */
    @FormUrlEncoded
    @POST("personalcenter/queryPersona")
    Observable<Result> queryPersona(@Header("Authorization") String token, @Field("current") int current, @Field("pageSize") int pageSize,@Field("type") String type);

    /**
     * jsonStr is a single plain form field, so the caller must build the JSON text itself;
     * Retrofit only form-encodes the string it is given.
     */
    @FormUrlEncoded
    @POST("userCollection/batchDelete")
    Observable<Result> batchDelete(@Header("Authorization") String token, @Field("type") String type,@Field("jsonStr") String jsonStr);

    /**
     * First of two queryList overloads on the same path; this one sends paging only.
     */
    @FormUrlEncoded
    @POST("userCollection/queryList")
    Observable<Result> queryList(@Header("Authorization") String token, @Field("current") int current, @Field("pageSize") int pageSize);

    /**
     * A null String argument is left out of the form entirely, so callers can send any subset of
     * type, categoryId, queryValue, longitude and latitude through this overload.
     */
    @FormUrlEncoded
    @POST("userCollection/queryList")
    Observable<Result> queryList(@Header("Authorization") String token,
                                 @Field("current") int current,
                                 @Field("pageSize") int pageSize,
                                 @Field("type") String type,
                                 @Field("categoryId") String categoryId,
                                 @Field("queryValue") String queryValue,
                                 @Field("longitude") String longitude,
                                 @Field("latitude") String latitude);

    /**
     * ids carries every identifier to delete in one string, joined by the caller.
     */
    @FormUrlEncoded
    @POST("personalcenter/deleteBatch")
    Observable<Result> deleteBatch(@Header("Authorization") String token, @Field("ids")String ids);

    @FormUrlEncoded
    @POST("personalcenter/backFens")
    Observable<Result> backFens(@Header("Authorization") String token, @Field("userFensId")String userFensId);

    @FormUrlEncoded
    @POST("personalcenter/shielding")
    Observable<Result> shielding(@Header("Authorization") String token, @Field("beUserId") String userFensId);

    /**
     * Keyed by a shieldingId, not by the user id that shielding sends.
     */
    @FormUrlEncoded
    @POST("personalcenter/reshielding")
    Observable<Result> reshielding(@Header("Authorization") String token, @Field("shieldingId") String shieldingId);
    @FormUrlEncoded
    @POST("personalcenter/cancelFocus")
    Observable<Result> cancelFocus(@Header("Authorization") String token, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("personalcenter/getMyShielding")
    Observable<Result> getMyShielding(@Header("Authorization") String token, @Field("current") int current, @Field("pageSize") int pageSize);

    /**
     * Location goes as lat and lon here, while the fishPlus and dailyPush calls use lat and lng;
     * each endpoint needs its own key spelling.
     */
    @FormUrlEncoded
    @POST("personalcenter/searchLikeByTitle")
    Observable<Result> searchLikeByTitle(@Header("Authorization") String token,
                                         @Field("groupingId") String  groupingId,
                                         @Field("lat") String lat,
                                         @Field("lon") String lon,
                                         @Field("current") int current,
                                         @Field("pageSize") int pageSize);

    /**
     * Overloaded: this addGrouping posts only a title to personalcenter, and the four-argument
     * overload below posts grassId, title and url to fishPlus; Java picks one by argument count.
     */
    @FormUrlEncoded
    @POST("personalcenter/addGrouping")
    Observable<Result> addGrouping(@Header("Authorization") String token, @Field("title") String title);

    /**
     * status travels as a string, so its text is exactly what the caller passes.
     */
    @FormUrlEncoded
    @POST("personalcenter/selfVisibility")
    Observable<Result> selfVisibility(@Header("Authorization") String token,
                                      @Field("groupingId") String groupingId,
                                      @Field("title") String title,
                                      @Field("status") String status);

    @FormUrlEncoded
    @POST("fishPlus/addGrouping")
    Observable<Result> addGrouping(@Header("Authorization") String token,
                                   @Field("grassId") String grassId,
                                   @Field("title") String title,
                                   @Field("url") String url);
    /**
     * searchMyLike pages the caller's own list; searchOtherLike adds a userId field and is
     * otherwise the same.
     */
    @FormUrlEncoded
    @POST("personalcenter/searchMyLike")
    Observable<Result> searchMyLike(@Header("Authorization") String token,
                                    @Field("current") int current,
                                    @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("personalcenter/searchOtherLike")
    Observable<Result> searchOtherLike(@Header("Authorization") String token,
                                     @Field("userId") String userId,
                                     @Field("current") int current,
                                     @Field("pageSize") int pageSize);

    /**
     * Null String arguments are omitted from the form, which lets a caller leave out superiorId or
     * beUserId.
     */
    @FormUrlEncoded
    @POST("fishPlus/addGrassComment")
    Observable<Result> addGrassComment(@Header("Authorization") String token,
                                   @Field("grassId") String grassId,
                                   @Field("superiorId") String superiorId,
                                   @Field("beUserId") String beUserId,
                                   @Field("content") String content,
                                   @Field("type") String type);

    @GET("fishPlus/getGrassCommentsList")
    Observable<Result> getGrassCommentsList(@Header("Authorization") String token,
                                       @Query("grassId") String grassId,
                                       @Query("pn")String pn);

    /**
     * Needs only the token header; no query parameters are sent.
     */
    @GET("fishPlus/getMyLikeGrouping")
    Observable<Result> getMyLikeGrouping(@Header("Authorization") String token);

    /**
     * Sends only the token header; no file, body or query is declared for this call.
     */
    @GET("fishPlus/fileUplod")
    Observable<Result> fileUplod(@Header("Authorization") String token);

    /**
     * Like updateGrass and releaseGrass, this is a POST with an empty body and the token header
     * only.
     */
    @POST("fishPlus/addGrass")
    Observable<Result> addGrass(@Header("Authorization") String token);

    /**
     * Null String queries are skipped as well, so a null lng or lat drops that parameter from the
     * URL.
     */
    @GET("fishPlus/getGrassDetailsVO")
    Observable<Result> getGrassDetailsVO(@Header("Authorization") String token, @Query("grassId") String grassId,@Query("pn")String pn,@Query("lng")String lng,@Query("lat") String lat);

    /**
     * Takes the same lat, lng and pn queries as getNearbyStore and getProductVOList, each on its
     * own path.
     */
    @GET("fishPlus/getFishPlusGrass")
    Observable<Result> getFishPlusGrass(@Header("Authorization") String token,@Query("lat") String lat,
                                        @Query("lng") String lng,@Query("pn") String pn);

    /**
     * pn is an int in these form POSTs but a String in the GET calls; Retrofit writes either as
     * text, so 2 becomes pn=2.
     */
    @FormUrlEncoded
    @POST("fishPlus/selectGrassByLikeTitle")
    Observable<Result> selectGrassByLikeTitle(@Header("Authorization") String token, @Field("title") String title, @Field("pn") int pn,@Field("lat") String lat,@Field("lng") String lng);

    /**
     * Searches by name, with pn sent as an int form field.
     */
    @FormUrlEncoded
    @POST("fishPlus/selectUserByUserName")
    Observable<Result> selectUserByUserName(@Header("Authorization") String token,@Field("name") String name, @Field("pn") int pn);

    /**
     * Pairs with deleteGroupingSubclass, which needs only the grassId over GET.
     */
    @FormUrlEncoded
    @POST("fishPlus/addGroupingSubclass")
    Observable<Result> addGroupingSubclass(@Header("Authorization") String token, @Field("grassId") String grassId,@Field("groupingId") String groupingId);

    /**
     * A GET that changes state, carrying grassId in the query string.
     */
    @GET("fishPlus/deleteGroupingSubclass")
    Observable<Result> deleteGroupingSubclass(@Header("Authorization") String token, @Query("grassId") String grassId);

    /**
     * grassId, type and mark are all sent verbatim as strings.
     */
    @FormUrlEncoded
    @POST("fishPlus/updateGrassPraise")
    Observable<Result> updateGrassPraise(@Header("Authorization") String token, @Field("grassId") String grassId,@Field("type") String type,@Field("mark") String mark);
    /**
     * Deletes by groupingId alone.
     */
    @FormUrlEncoded
    @POST("personalcenter/deleteGrouping")
    Observable<Result> deleteGrouping(@Header("Authorization") String token, @Field("groupingId") String groupingId);
    /**
     * Posts only the event id along with the token.
     */
    @FormUrlEncoded
    @POST("dailyPush/addOfficialEventsBrowseVolume")
    Observable<Result> addOfficialEventsBrowseVolume(@Header("Authorization") String token, @Field("officialEventsId") String officialEventsId);

    /**
     * storeId is a long and mark a boolean, written as text: storeId 42 with mark false gives the
     * body storeId=42&mark=false.
     */
    @FormUrlEncoded
    @POST("dailyPush/updateTraffic")
    Observable<Result> updateTraffic(@Header("Authorization") String token,@Field("storeId") long storeId,@Field("mark") boolean mark);
    /**
     * Location and page are all String queries; a null value is left out of the URL.
     */
    @GET("dailyPush/getNearbyStore")
    Observable<Result>getNearbyStore(@Header("Authorization") String token,@Query("lat") String lat,
                                     @Query("lng") String lng,@Query("pn") String pn);
    /**
     * Has no location parameters, unlike the neighbouring dailyPush list calls.
     */
    @GET("dailyPush/getOfficialEventsList")
    Observable<Result> getOfficialEventsList(@Header("Authorization") String token,@Query("pn") String pn);

    /**
     * Same query keys as getNearbyStore, on a different path.
     */
    @GET("dailyPush/getProductVOList")
    Observable<Result> getProductVOList(@Header("Authorization") String token,@Query("lat") String lat,
                                        @Query("lng") String lng,@Query("pn") String pn);

    /**
     * storeId is a String here but a long in updateTraffic, so callers convert between the two.
     */
    @GET("fishPlus/getStoreGrass")
    Observable<Result> getStoreGrass(@Header("Authorization") String token,@Query("storeId") String storeId,@Query("pn") String pn);

    /**
     * Takes lng before lat, the reverse of most location calls here; both are Strings, so swapped
     * arguments still compile.
     */
    @GET("dailyPush/getGoodsDatelis")
    Observable<Result>getGoodsDatelis(@Header("Authorization") String token,@Query("lng") String lng,
                                      @Query("lat") String lat);

    @FormUrlEncoded
    @POST("dailyPush/updateUserLikeStatus")
    Observable<Result> updateUserLikeStatus(@Header("Authorization") String token,@Field("markId") String storeId,@Query("type") String type,@Field("follow") String follow);

    /**
     * Like getGoodsDatelis, lng comes before lat in the signature.
     */
    @GET("dailyPush/getStoreNameAndHeadImg")
    Observable<Result>getStoreNameAndHeadImg(@Header("Authorization") String token,
                                             @Query("lng") String lng,
                                             @Query("lat") String lat);

    /**
     * Any null filter among markId, types, one, two and three is left out of the query string.
     */
    @GET("classification/getClassificationGoods")
    Observable<Result> getClassificationGoods(@Header("Authorization") String token,
                                              @Query("markId")String markId,
                                              @Query("types")String types,
                                              @Query("one") String one,
                                              @Query("two") String two,
                                              @Query("three")String three,
                                              @Query("pn") String pn);

    /**
     * Token-only GET with no parameters.
     */
    @GET("dailyPush/getZyClassification")
    Observable<Result> getZyClassification(@Header("Authorization") String token);

    /**
     * Needs only the storeId besides the token.
     */
    @GET("dailyPush/getZyStoreClassificationOneList")
    Observable<Result> getZyStoreClassificationOneList(@Header("Authorization") String token,
                                                       @Query("storeId") String storeId);

    /**
     * The name filter can combine with the one and two filters.
     */
    @GET("dailyPush/selectLikeGoodsName")
    Observable<Result> selectLikeGoodsName(@Header("Authorization") String token,
                                           @Query("storeId") String storeId,
                                           @Query("pn") String pn,
                                           @Query("name") String name,
                                           @Query("one") String one,
                                           @Query("two") String two);
    /**
     * The second filter goes under the key tow, whereas selectLikeGoodsName and
     * getClassificationGoods use two.
     */
    @GET("dailyPush/getStoreDetailsList")
    Observable<Result> getStoreDetailsList(@Header("Authorization") String token,
                                           @Query("storeId") String storeId,
                                           @Query("pn") String pn,
                                           @Query("one") String one,
                                           @Query("tow") String tow);
    /**
     * Takes storeId and pn only, with no filter keys.
     */
    @GET("dailyPush/getStoreDetailsWeek")
    Observable<Result> getStoreDetailsWeek(@Header("Authorization") String token,
                                           @Query("storeId") String storeId,
                                           @Query("pn") String pn);
    //**********************************************************用户操作**********************************************************//

    /**
     * 完善用户信息
     *
     * @param nickName     昵称
     * @param sex          性别
     * @param headPortrait 头像
     * @param birthdayTime 生日
     * @param location     所在地
     */
    @FormUrlEncoded
    @POST("merchants/user/updateUserInfo")
    Observable<Result> updateUserInfo(@Header("Authorization") String token, @Field("nickName") String nickName,
                                      @Field("sex") int sex, @Field("headPortrait") String headPortrait,
                                      @Field("birthdayTime") String birthdayTime, @Field("location") String location);

    /**
     * 发送验证码
     *
     * @param phoneNumber 电话号
     */
    @GET("merchants/user/smsSend")
    Observable<Result> smsSend(@Query("phoneNumber") String phoneNumber);

    /**
     * 用户登录
     *
     * @param loginName loginName 用户电话or用户昵称
     * @param password  password
     */
    @FormUrlEncoded
    @POST("merchants/user/login")
    Observable<Result> login(@Field("loginName") String loginName,
                             @Field("password") String password);
    /**
     * Sends no Authorization header, like login and smsSend, and carries only phoneNumber and
     * code.
     */
    @FormUrlEncoded
    @POST("merchants/user/register")
    Observable<Result> register(@Field("phoneNumber")String phoneNumber,
                             @Field("code") String code);

    /**
     * 根据手机号码修改密码
     */
    @FormUrlEncoded
    @POST("merchants/user/changePassword")
    Observable<Result> changePassword(
                             @Field("phoneNumber") String phoneNumber,
                             @Field("code") String code,
                             @Field("password") String password);

    /**
     * 根据手机号码设置密码
     */
    @FormUrlEncoded
    @POST("merchants/user/setPassword")
    Observable<Result> setPassword(@Header("Authorization") String token,
                                   @Field("phoneNumber") String phoneNumber,
                                   @Field("code") String code,
                                   @Field("password") String password);

    /**
     * 通过原始密码验证修改密码
     */
    @FormUrlEncoded
    @POST("merchants/user/changeOriginalPassword")
    Observable<Result> changeOriginalPassword(@Header("Authorization") String token,
                                              @Field("originPassword")String originPassword,
                                              @Field("newPassword") String newPassword);

    /**
     * 通过手机号码验证码绑定
     */
    @FormUrlEncoded
    @POST("merchants/user/boundByPhone")
    Observable<Result> boundByPhone(@Header("Authorization") String token,
                                    @Field("phoneNumber") String phoneNumber,
                                    @Field("code") String code);

    /**
     * 根据手机号码密码直接注册
     */
    @FormUrlEncoded
    @POST("merchants/user/registerByPassword")
    Observable<Result> registerByPassword(@Field("phoneNumber") String phoneNumber,
                                          @Field("code") String code,
                                          @Field("password") String password);


    /**
     * 通过微信登录
     *
     * @param code code
     */
    @FormUrlEncoded
    @POST("merchants/user/loginForWechat")
    Observable<Result> loginForWechat(@Field("code") String code);

    /**
     * 通过QQ登录
     *
     * @param openId openId
     */
    @FormUrlEncoded
    @POST("merchants/user/loginForQQ")
    Observable<Result> loginForQQ(@Field("code") String openId);


    /**
     * 微信绑定登录
     *
     * @param code code
     */
    @FormUrlEncoded
    @POST("merchants/user/bindingWechat")
    Observable<Result> bindingWechat(@Header("Authorization") String token, @Field("code") String code);

    /**
     * QQ绑定登录
     *
     * @param openId openId
     */
    @FormUrlEncoded
    @POST("merchants/user/bindingQQ")
    Observable<Result> bindingQQ(@Header("Authorization") String token, @Field("openId") String openId);

    /**
     * 手机绑定登录
     *
     * @param phoneNumber 电话号
     * @param code        验证码
     */
    @FormUrlEncoded
    @POST("merchants/user/bindingPhone")
    Observable<Result> bindingPhone(@Header("Authorization") String token, @Field("phoneNumber") String phoneNumber,
                                    @Field("code") String code);

    /**
     * 解除绑定
     *
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("merchants/user/unbundling")
    Observable<Result> unbundling(@Header("Authorization") String token, @Field("type") String type);

    /**
     * 通过手机号是否为登录用户
     *
     * @param phoneNumber 电话号
     * @param code        验证码
     */
    @FormUrlEncoded
    @POST("merchants/user/getPhone")
    Observable<Result> getPhone(@Header("Authorization") String token, @Field("phoneNumber") String phoneNumber,
                                @Field("code") String code, @Field("password") String password);

    /**
     * 查询手机是否存在数据库，绑定联系方式
     *
     * @param phoneNumber 电话号
     * @param code        验证码
     */
    @FormUrlEncoded
    @POST("merchants/user/phoneNumberInTie")
    Observable<Result> phoneNumberInTie(@Header("Authorization") String token, @Field("phoneNumber") String phoneNumber,
                                        @Field("code") String code);

    /**
     * 获取账户安全信息
     */
    @GET("merchants/user/accountsecurity")
    Observable<Result> accountSecurity(@Header("Authorization") String token);

    /**
     * 获取用户信息
     */
    @GET("merchants/user/getUserInfo")
    Observable<Result> getUserInfo(@Header("Authorization") String token);


    /**
     * 搜索标签
     */
    @FormUrlEncoded
    @POST("draftBox/searchLable")
    Observable<Result> searchLable(@Header("Authorization") String token,
                                   @Field("searchValue") String searchValue, @Field("current") int current, @Field("pageSize") int pageSize);

    /**
     * type is an int here, so it is written as decimal text in the form.
     */
    @FormUrlEncoded
    @POST("userCollection/getCreatry")
    Observable<Result> getCreatry(@Header("Authorization") String token,
                                  @Field("type") int type);

    /**
     * 搜索草稿箱内的商品
     */
    @FormUrlEncoded
    @POST("draftBox/searchProduct")
    Observable<Result> searchProduct(@Header("Authorization") String token,
                                     @Field("searchValue") String searchValue, @Field("current") int current, @Field("pageSize") int pageSize, @Field("lng") String lng, @Field("lat") String lat);

    /**
     * 保存标签
     */
    @FormUrlEncoded
    @POST("draftBox/saveLable")
    Observable<Result> saveLable(@Header("Authorization") String token,
                                 @Field("lableName") String lableName);

    /**
     * 显示草稿的具体内容
     *
     * @param grassId 文章id
     */
    @FormUrlEncoded
    @POST("draftBox/findGrassDetail")
    Observable<Result> findGrassDetail(@Header("Authorization") String token,
                                       @Field("grassId") String grassId);

    /**
     * 删除草稿
     *
     * @param grassId 草稿id
     */
    @FormUrlEncoded
    @POST("draftBox/deleteGrass")
    Observable<Result> deleteGrass(@Header("Authorization") String token,
                                   @Field("grassId") String grassId);

    /**
     * 修改草稿
     */
    @POST("draftBox/updateGrass")
    Observable<Result> updateGrass(@Header("Authorization") String token);

    /**
     * 发布草稿
     */
    @POST("draftBox/releaseGrass")
    Observable<Result> releaseGrass(@Header("Authorization") String token);
    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("searchAlgorithm/search")
    Observable<Result> search(@Header("Authorization") String token,
                              @Field("lat") String lat,
                              @Field("lon") String lon,
                              @Field("current") String current,
                              @Field("pageSize") int pageSize,
                              @Field("keyword") String keyword,
                              @Field("type") String type,
                              @Field("priceType") String priceType);
}
