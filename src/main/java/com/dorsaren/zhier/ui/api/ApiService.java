/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method's path is relative to the
 * base URL of the Retrofit instance that builds it, and all but one path start with "app/v1/". GET
 * and DELETE methods send the map as query parameters. POST and PUT methods are form-encoded, so
 * the map becomes body fields. Every method returns an RxJava Observable of RestBaseBean, and with
 * Retrofit's RxJava adapter the request is made on subscription, not when the method is called.
 */
package com.dorsaren.zhier.ui.api;

import com.dorsaren.zhier.model.RestBaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface ApiService {

    //    发布视频文章
    @POST("app/v1/article/video")
    @FormUrlEncoded
    Observable<RestBaseBean> postArticleVideo(@FieldMap Map<String, Object> params);

    //    发布纯文文章
    @POST("app/v1/article/diary")
    @FormUrlEncoded
    Observable<RestBaseBean> postArticleDiary(@FieldMap Map<String, Object> params);

    //    文章列表
    @GET("app/v1/article")
    Observable<RestBaseBean> getArticles(@QueryMap Map<String, Object> map);

    //    纯文文章列表
    @GET("app/v1/article/diary")
    Observable<RestBaseBean> getArticleDiary(@QueryMap Map<String, Object> map);

    //    视频文章列表
    @GET("app/v1/article/video")
    Observable<RestBaseBean> getArticleVideo(@QueryMap Map<String, Object> map);

    //    问大家文章列表
    @GET("app/v1/article/question")
    Observable<RestBaseBean> getArticleQuestion(@QueryMap Map<String, Object> map);

    //    PO文章列表
    @GET("app/v1/article/po")
    Observable<RestBaseBean> getArticlePo(@QueryMap Map<String, Object> map);

    //    点赞文章
    @POST("app/v1/like/article")
    @FormUrlEncoded
    Observable<RestBaseBean> likeArticle(@FieldMap Map<String, Object> map);

    //    取消点赞文章
    @DELETE("app/v1/like/article")
    Observable<RestBaseBean> unlikeArticle(@QueryMap Map<String, Object> map);

    //    收藏文章
    @POST("app/v1/collection/article")
    @FormUrlEncoded
    Observable<RestBaseBean> collectArticle(@FieldMap Map<String, Object> map);

    //    取消收藏文章
    @DELETE("app/v1/collection/article")
    Observable<RestBaseBean> uncollectArticle(@QueryMap Map<String, Object> map);

    //    收藏过的文章列表
    @GET("app/v1/collection/article")
    Observable<RestBaseBean> getCollectedArticles(@QueryMap Map<String, Object> map);

    //    删除文章
    @DELETE("app/v1/article")
    Observable<RestBaseBean> deleteArticle(@QueryMap Map<String, Object> map);

    //    取消关注
    @DELETE("app/v1/member/follow")
    Observable<RestBaseBean> unfollowMember(@QueryMap Map<String, Object> map);

    //    推荐文章
    @GET("app/v1/article/recommend")
    Observable<RestBaseBean> getRecommendedArticles(@QueryMap Map<String, Object> map);

    //    随即推荐
    @GET("app/v1/article/random")
    Observable<RestBaseBean> getRandomArticles(@QueryMap Map<String, Object> map);

    //    关注的文章列表
    @GET("app/v1/article/follow")
    Observable<RestBaseBean> getFollowedArticles(@QueryMap Map<String, Object> map);

    //    热搜榜
    @GET("app/v1/search/hotword")
    Observable<RestBaseBean> getHotSearchWords(@QueryMap Map<String, Object> map);

    //    搜索用户
    @GET("app/v1/search/member")
    Observable<RestBaseBean> searchMembers(@QueryMap Map<String, Object> map);

    //    搜索文章
    @GET("app/v1/search/article")
    Observable<RestBaseBean> searchArticles(@QueryMap Map<String, Object> map);

    //    拉取文章下的评论
    @GET("app/v1/comment/article")
    Observable<RestBaseBean> getArticleComments(@QueryMap Map<String, Object> map);

    //    提交留言
    @POST("app/v1/comment/article")
    @FormUrlEncoded
    Observable<RestBaseBean> postArticleComment(@FieldMap Map<String, Object> map);

    //    提交回复
    @POST("app/v1/reply")
    @FormUrlEncoded
    Observable<RestBaseBean> postReply(@FieldMap Map<String, Object> map);

    //    获取留言
    @GET("app/v1/comment")
    Observable<RestBaseBean> getComment(@QueryMap Map<String, Object> map);

    //    留言回复列表
    @GET("app/v1/comment/reply")
    Observable<RestBaseBean> getCommentReplies(@QueryMap Map<String, Object> map);

    //    回复列表
    @GET("app/v1/reply")
    Observable<RestBaseBean> getReply(@QueryMap Map<String, Object> map);

    //    登出
    @POST("app/v1/member/logout")
    @FormUrlEncoded
    Observable<RestBaseBean> logout(@FieldMap Map<String, Object> map);

    //    获取话题列表
    @GET("app/v1/topic")
    Observable<RestBaseBean> getTopics(@QueryMap Map<String, Object> map);

    //   删除留言
    @DELETE("app/v1/comment")
    Observable<RestBaseBean> deleteComment(@QueryMap Map<String, Object> map);

    //    轮播图和广告图
    @GET("app/v1/banner")
    Observable<RestBaseBean> getBanners(@QueryMap Map<String, Object> map);

    //    获取轮播图列表
    @GET("app/v1/banner")
    Observable<RestBaseBean> getBannerList(@QueryMap Map<String, Object> map);

    //    删除留言
    @DELETE("app/v1/comment")
    Observable<RestBaseBean> removeComment(@QueryMap Map<String, Object> map);

    //    获取话题列表
    @GET("app/v1/topic")
    Observable<RestBaseBean> getTopicList(@QueryMap Map<String, Object> map);

    //    删除回复
    @DELETE("app/v1/reply")
    Observable<RestBaseBean> deleteReply(@QueryMap Map<String, Object> map);

    //    推荐的标签
    @GET("app/v1/tag/recommend")
    Observable<RestBaseBean> getRecommendedTags(@QueryMap Map<String, Object> map);

//    PO说明
    @GET("app/v1/desc/po")
    Observable<RestBaseBean> getPoDescription(@QueryMap Map<String, Object> map);

    //    问大家说明
    @GET("app/v1/desc/question")
    Observable<RestBaseBean> getQuestionDescription(@QueryMap Map<String, Object> map);

//    圈子说明
    @GET("app/v1/desc/coterie")
    Observable<RestBaseBean> getCoterieDescription(@QueryMap Map<String, Object> map);

    /**
     * Fetches the official master description, taking its query parameters from the map like the
     * other description endpoints.
     */
    @GET("app/v1/desc/official_master")
    Observable<RestBaseBean> getOfficialMasterDescription(@QueryMap Map<String, Object> map);

    //    话题详情
    @GET("app/v1/desc/topic")
    Observable<RestBaseBean> getTopicDetail(@QueryMap Map<String, Object> map);

    //    上报客户端分享成功回调
    @POST("app/v1/share/callback")
    @FormUrlEncoded
    Observable<RestBaseBean> postShareCallback(@FieldMap Map<String, Object> map);

    //    点赞留言
    @POST("app/v1/like/comment")
    @FormUrlEncoded
    Observable<RestBaseBean> likeComment(@FieldMap Map<String, Object> map);

    //    取消点赞留言
    @DELETE("app/v1/like/comment")
    Observable<RestBaseBean> unlikeComment(@QueryMap Map<String, Object> map);

    //    消息列表
    @GET("app/v1/message")
    Observable<RestBaseBean> getMessages(@QueryMap Map<String, Object> map);

    //获取用户信息
    @GET("app/v1/member")
    Observable<RestBaseBean> getMember(@QueryMap Map<String, Object> map);

    //    推荐的用户列表
    @GET("app/v1/member/recommend")
    Observable<RestBaseBean> getRecommendedMembers(@QueryMap Map<String, Object> map);

    //    官方标签
    @GET("app/v1/tag/official")
    Observable<RestBaseBean> getOfficialTags(@QueryMap Map<String, Object> map);

    //    分类列表
    @GET("app/v1/category")
    Observable<RestBaseBean> getCategories(@QueryMap Map<String, Object> map);

    //    官方品牌
    @GET("app/v1/brand/official")
    Observable<RestBaseBean> getOfficialBrands(@QueryMap Map<String, Object> map);

    //    提交品牌
    @POST("app/v1/brand")
    @FormUrlEncoded
    Observable<RestBaseBean> postBrand(@FieldMap Map<String, Object> map);

    //    点赞回复
    @POST("app/v1/like/reply")
    @FormUrlEncoded
    Observable<RestBaseBean> likeReply(@FieldMap Map<String, Object> map);

    //    取消点赞回复
    @DELETE("app/v1/like/reply")
    Observable<RestBaseBean> unlikeReply(@QueryMap Map<String, Object> map);

    //    搜索建议
    @GET("app/v1/search/suggest")
    Observable<RestBaseBean> getSearchSuggestions(@QueryMap Map<String, Object> map);

    //    更新用户个人信息
    @PUT("app/v1/member/info")
    @FormUrlEncoded
    Observable<RestBaseBean> updateMemberInfo(@FieldMap Map<String, Object> map);

    //    地区列表
    @GET("app/v1/area")
    Observable<RestBaseBean> getAreas(@QueryMap Map<String, Object> map);

    //    手机登陆
    @POST("app/v1/member/mobile_login")
    @FormUrlEncoded
    Observable<RestBaseBean> mobileLogin(@FieldMap Map<String, Object> map);

    //    获取短信验证码
    @GET("app/v1/smscode")
    Observable<RestBaseBean> getSmsCode(@QueryMap Map<String, Object> map);

    //    社交账号登陆
    @POST("app/v1/member/social_login")
    @FormUrlEncoded
    Observable<RestBaseBean> socialLogin(@FieldMap Map<String, Object> map);

    //    配置信息
    @GET("app/v1/config")
    Observable<RestBaseBean> getConfig(@QueryMap Map<String, Object> map);

    //    当前最新版本
    @GET("app/v1/version")
    Observable<RestBaseBean> getVersion(@QueryMap Map<String, Object> map);

    //    用户收货地址列表
    @GET("app/v1/member/address")
    Observable<RestBaseBean> getAddresses(@QueryMap Map<String, Object> map);

    //    添加收货地址
    @POST("app/v1/member/address")
    @FormUrlEncoded
    Observable<RestBaseBean<Object>> addAddress(@FieldMap Map<String, Object> map);

    //    删除收货地址
    @DELETE("app/v1/member/address")
    Observable<RestBaseBean> deleteAddress(@QueryMap Map<String, Object> map);

    //    获取签到状态
    @GET("app/v1/member/checkin")
    Observable<RestBaseBean> getCheckinStatus(@QueryMap Map<String, Object> map);

    //    添加签到
    @POST("app/v1/member/checkin")
    @FormUrlEncoded
    Observable<RestBaseBean> checkin(@FieldMap Map<String, Object> map);

    //    更新收货地址
    @PUT("app/v1/member/address")
    @FormUrlEncoded
    Observable<RestBaseBean> updateAddress(@FieldMap Map<String, Object> map);

    //    获取关注列表
    @GET("app/v1/member/follow")
    Observable<RestBaseBean> getFollowing(@QueryMap Map<String, Object> map);

    //    关注用户
    @POST("app/v1/member/follow")
    @FormUrlEncoded
    Observable<RestBaseBean> followMember(@FieldMap Map<String, Object> map);

    //    绑定手机号
    @POST("app/v1/member/mobile_bind")
    @FormUrlEncoded
    Observable<RestBaseBean> bindMobile(@FieldMap Map<String, Object> map);

    //    获取粉丝列表
    @GET("app/v1/member/fans")
    Observable<RestBaseBean> getFans(@QueryMap Map<String, Object> map);

    //    取消关注
    @DELETE("app/v1/member/follow")
    Observable<RestBaseBean> cancelFollow(@QueryMap Map<String, Object> map);

    //    推荐用户
    @GET("app/v1/member/random")
    Observable<RestBaseBean> getRandomMembers(@QueryMap Map<String, Object> map);

    //    余额
    @GET("app/v1/member/currency")
    Observable<RestBaseBean> getCurrency(@QueryMap Map<String, Object> map);

    //    获取用户个人信息
    @GET("app/v1/member/info")
    Observable<RestBaseBean> getMemberInfo(@QueryMap Map<String, Object> map);

    //    绑定社交账号
    @POST("app/v1/member/social_bind")
    @FormUrlEncoded
    Observable<RestBaseBean> bindSocial(@FieldMap Map<String, Object> map);

    //    获取阿里云oss的token
    @GET("aliyunoss/v1/sts")
    Observable<RestBaseBean> getOssStsToken(@QueryMap Map<String, Object> map);

    //    发布PO
    @POST("app/v1/article/po")
    @FormUrlEncoded
    Observable<RestBaseBean> postPo(@FieldMap Map<String, Object> map);

    //    发布提问
    @POST("app/v1/article/question")
    @FormUrlEncoded
    Observable<RestBaseBean> postQuestion(@FieldMap Map<String, Object> map);
}
