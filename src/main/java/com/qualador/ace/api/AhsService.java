/*
 * Declares the backend HTTP calls as a Retrofit interface and builds its implementation. Each
 * method maps to one endpoint: the verb annotation gives the path, a urlname header tags the call
 * with a backend group (weixin, portial, neighbor or static), and parameters become path segments,
 * query strings or a JSON body written by Gson. Callers get an instance through FACTORY.create,
 * which builds one OkHttp client whose interceptors adjust every request. Every response is parsed
 * into a Model envelope and exposed as LiveData of ApiResponse by the registered call adapter.
 */
package com.qualador.ace.api;

import androidx.lifecycle.LiveData;

import com.qualador.ace.ApiConfig;
import com.qualador.ace.entiry.AFLNews;
import com.qualador.ace.entiry.AmbassadorInfo;
import com.qualador.ace.entiry.ApkInfo;
import com.qualador.ace.entiry.AvailabilityTipsInfo;
import com.qualador.ace.entiry.BindPhoneEntiry;
import com.qualador.ace.entiry.CityMapStationInfo;
import com.qualador.ace.entiry.CommentInfo;
import com.qualador.ace.entiry.CommunityDetailEntry;
import com.qualador.ace.entiry.CommunityInfo;
import com.qualador.ace.entiry.CommunityIsShowInfo;
import com.qualador.ace.entiry.CommunityListEntry;
import com.qualador.ace.entiry.DeliverLimitInfo;
import com.qualador.ace.entiry.DeliverOrderResultInfo;
import com.qualador.ace.entiry.DeliverWaitingBannerInfo;
import com.qualador.ace.entiry.DeviceConfig;
import com.qualador.ace.entiry.DonateDetailInfo;
import com.qualador.ace.entiry.DonateListInfo;
import com.qualador.ace.entiry.DonateMachineControlInfo;
import com.qualador.ace.entiry.GoodsListEntry;
import com.qualador.ace.entiry.GoodsPilot;
import com.qualador.ace.entiry.GoodsTipsInfo;
import com.qualador.ace.entiry.HomeBannerEntiry;
import com.qualador.ace.entiry.MachineOrderListInfo;
import com.qualador.ace.entiry.MachineServiceTimeInfo;
import com.qualador.ace.entiry.MineCurrentBillMsg;
import com.qualador.ace.entiry.MyBillSummaryEntry;
import com.qualador.ace.entiry.MyPublishGoodsInfo;
import com.qualador.ace.entiry.NeighborGoodsDetailInfo;
import com.qualador.ace.entiry.NeighborGoodsInfo;
import com.qualador.ace.entiry.PointRecentDeliverInfo;
import com.qualador.ace.entiry.RecentlyCommunityInfo;
import com.qualador.ace.entiry.RecentlyUsedPointsEntry;
import com.qualador.ace.entiry.StationPriceInfo;
import com.qualador.ace.entiry.SubscribeEntiry;
import com.qualador.ace.entiry.ThreeCParamsInfo;
import com.qualador.ace.entiry.TicketModel;
import com.qualador.ace.entiry.Token;
import com.qualador.ace.entiry.TradeOrderListInfo;
import com.qualador.ace.entiry.UserAccountEntiry;
import com.qualador.ace.entiry.UserAccountPurseTransferModel;
import com.qualador.ace.entiry.UserHasDeliverEntry;
import com.qualador.ace.entiry.UserIdCardInfo;
import com.qualador.ace.entiry.UserInfo;
import com.qualador.ace.entiry.UserMessagesEntry;
import com.qualador.ace.entiry.UserStatusEntiry;
import com.qualador.ace.entiry.VideoInfo;
import com.qualador.ace.entiry.WithdrawDetailInfo;
import com.qualador.ace.entiry.WithdrawResultInfo;
import com.qualador.ace.entiry.base.Model;
import com.qualador.ace.entiry.dto.AddBankDto;
import com.qualador.ace.entiry.dto.ApplyOpenDto;
import com.qualador.ace.entiry.dto.ClearUnReadDto;
import com.qualador.ace.entiry.dto.CloseUpperDoorDto;
import com.qualador.ace.entiry.dto.CommentDto;
import com.qualador.ace.entiry.dto.CommentReplyDto;
import com.qualador.ace.entiry.dto.CommunityInfoDto;
import com.qualador.ace.entiry.dto.ControlDoorDto;
import com.qualador.ace.entiry.dto.DeliverId;
import com.qualador.ace.entiry.dto.DeviceDto;
import com.qualador.ace.entiry.dto.DonateOrderDto;
import com.qualador.ace.entiry.dto.GoodsInfoDto;
import com.qualador.ace.entiry.dto.LoginDto;
import com.qualador.ace.entiry.dto.MachineTipsNoDeliverDto;
import com.qualador.ace.entiry.dto.MyPublishGoodsDto;
import com.qualador.ace.entiry.dto.NearByMachineDto;
import com.qualador.ace.entiry.dto.PointsDetailDto;
import com.qualador.ace.entiry.dto.PraiseUpdateDto;
import com.qualador.ace.entiry.dto.PublicGoodsDto;
import com.qualador.ace.entiry.dto.ReadComitDto;
import com.qualador.ace.entiry.dto.RecentUsedMachineDto;
import com.qualador.ace.entiry.dto.SubscribeDto;
import com.qualador.ace.entiry.dto.TokenDto;
import com.qualador.ace.entiry.dto.UserAccountDetailEntiry;
import com.qualador.ace.entiry.dto.UserIdCardDto;
import com.qualador.ace.entiry.dto.WithdrawDto;
import com.qualador.ace.entiry.dto.WxMiniScanDto;
import core.network.adapter.livedata.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AhsService {
    /**
     * Interface fields are implicitly public static final, so FACTORY is a shared constant holding
     * the single ServiceFactory; AhsService.FACTORY.create() is how callers obtain an
     * implementation.
     */
    ServiceFactory FACTORY = ServiceFactory.INSTANCE;

    /**
     * 小程序扫码
     * */
    @Headers("urlname:portial")
    @POST("/public/api/miniapp/portal/1/scan")
    LiveData<ApiResponse<Model<DeliverId>>> scanMiniProgram(@Body WxMiniScanDto dto);

    /**
     *  机器服务时间
     * */
    @Headers("urlname:weixin")
    @GET("/api/points/service_item/{pointCode}")
    LiveData<ApiResponse<Model<MachineServiceTimeInfo>>> getServiceTime(@Path("pointCode") String pointCode);

    /**
     * 获取区域下的homeBanner数据
     * */
    @Headers("urlname:weixin")
    @GET("/operation_banner/query_by_region")
    LiveData<ApiResponse<Model<List<HomeBannerEntiry>>>> getHomeBanners(
            @Query("areaCode") String areaCode,
            @Query("cityCode") String cityCode,
            @Query("provinceCode") String provinceCode,
            @Query("appLocation") String appLocation);

    /**
     * 根据token获取用户状态数据
     * */
    @Headers("urlname:weixin")
    @GET("/api/resident/status")
    LiveData<ApiResponse<Model<UserStatusEntiry>>> getResidentStatus(@Query("token") String token, @Query("cityCode") String cityCode);

    /**
     * 获取用户的账户积分数据
     * */
    @Headers("urlname:portial")
    @GET("/api/resident/1/getAccountPointByToken")
    LiveData<ApiResponse<Model<UserAccountEntiry>>> getUserAccountPoint(@Query("token") String token);

    /**
     *手机号登录接口
     * */
    @Headers("urlname:weixin")
    @POST("/api/resident/login_by_mobile")
    LiveData<ApiResponse<Model<Token>>> loginByMobile(@Body LoginDto dto);

    /**
     * 订阅
     * */
    @Headers("urlname:weixin")
    @POST("/api/resident/subscribe")
    LiveData<ApiResponse<Model<SubscribeEntiry>>> subscribe(@Body SubscribeDto dto);

    /**
     * 社区内容
     * */
    @Headers("urlname:weixin")
    @GET("community_content/query")
    LiveData<ApiResponse<Model<List<CommunityListEntry>>>> listCommunityContent(@Query("pageIndex") int pageIndex,
                                                                             @Query("pageSize") int pageSize);

    /**
     * The code is sent only as a path segment; Retrofit URL-encodes it and throws
     * IllegalArgumentException for a null value before any request is made. With no leading slash,
     * the path is appended to the base URL's own path.
     */
    @Headers("urlname:weixin")
    @GET("community_content/{code}/detail")
    LiveData<ApiResponse<Model<CommunityDetailEntry>>> getCommunityDetail(@Path("code") String code);

    /**
     * The leading slash makes this resolve from the host root. Both paging values are primitive
     * ints, so they are always sent and a caller cannot leave them out; there is no default page
     * on the client side.
     */
    @Headers("urlname:weixin")
    @GET("/online_show/list_page")
    LiveData<ApiResponse<Model<List<GoodsListEntry>>>> listOnlineShows(@Query("pageIndex") int pageIndex,
                                                                    @Query("pageSize") int pageSize);

    /**
     * The CommunityInfoDto is serialized to JSON by the Gson converter; the Model<String> result
     * carries whatever string the server places in the envelope, with no further typing.
     */
    @Headers("urlname:weixin")
    @POST("activity/community_ambassador/submit_apply_form")
    LiveData<ApiResponse<Model<String>>> submitAmbassadorApply(@Body CommunityInfoDto dto);


    /**
     * No parameters are sent, so the server can identify the user only from the headers
     * HeaderInterceptor adds to every request, such as the authorization token.
     */
    @Headers("urlname:weixin")
    @GET("activity/community_ambassador/home_entrance")
    LiveData<ApiResponse<Model<CommunityIsShowInfo>>> getAmbassadorHomeEntrance();

    /**
     * Like the entrance call, this sends no query or body and relies solely on the headers that
     * HeaderInterceptor adds; the form comes back parsed as CommunityInfo.
     */
    @Headers("urlname:weixin")
    @GET("activity/community_ambassador/get_apply_form")
    LiveData<ApiResponse<Model<CommunityInfo>>> getAmbassadorApplyForm();

    /**
     * The answer is parsed into an AmbassadorInfo object rather than a bare Boolean, so callers
     * read the result from that object's fields.
     */
    @Headers("urlname:weixin")
    @GET("activity/community_ambassador/is_ambassador")
    LiveData<ApiResponse<Model<AmbassadorInfo>>> isAmbassador();

    /**
     * If pointCode is null, Retrofit leaves the parameter out of the query string instead of
     * sending it empty.
     */
    @Headers("urlname:weixin")
    @GET("activity/community_ambassador/get_community_ambassador_videos")
    LiveData<ApiResponse<Model<List<VideoInfo>>>> getAmbassadorVideos(@Query("pointCode") String pointCode);


    /**
     * Typed as Object, so the default Gson from GsonConverterFactory.create() parses the payload
     * with no target class: a JSON number such as 3 arrives as the Double 3.0, an object as a map,
     * and callers must convert it themselves.
     */
    @Headers("urlname:weixin")
    @GET("/notification_center/msg/read_state/unread/count")
    LiveData<ApiResponse<Model<Object>>> getUnreadMessageCount(@Query("token") String token);

    /**
     * Declared with ArrayList instead of List; Gson fills both with an ArrayList, so this only
     * changes the static type callers see. The token travels in the query string in addition to
     * the authorization header, and both paging ints are always sent.
     */
    @Headers("urlname:weixin")
    @GET("/notification_center/msg/page")
    LiveData<ApiResponse<Model<ArrayList<UserMessagesEntry>>>> getUserMessages(@Query("token") String token, @Query("pageIndex") int pageIndex,
                                                                            @Query("pageSize") int pageSize);

    @Headers("urlname:weixin")
    @POST("/notification_center/msg/read_state/mark_read/all")
    LiveData<ApiResponse<Model<Object>>> markAllMessagesRead(@Query("token") String token);

    /**
     * Only the token is passed, as a query parameter; whether the user has delivered is read from
     * the fields of UserHasDeliverEntry.
     */
    @Headers("urlname:weixin")
    @GET("/mine/has_delivered")
    LiveData<ApiResponse<Model<UserHasDeliverEntry>>> getUserHasDelivered(@Query("token") String token);

    /**
     * Returns Object, so like the unread count the payload is untyped Gson output (maps, lists,
     * Double numbers) that the caller must interpret.
     */
    @Headers("urlname:weixin")
    @GET("/api/annual_bill/calculate")
    LiveData<ApiResponse<Model<Object>>> calculateAnnualBill(@Query("token") String token);

    /**
     * The code is sent as a query parameter on a POST with no body. The result is the same Token
     * type that loginByMobile returns, so both login calls hand their callers the same result
     * shape.
     */
    @Headers("urlname:weixin")
    @POST("/api/resident/register_or_login_by_wechat_mobile_auth_code")
    LiveData<ApiResponse<Model<Token>>> registerOrLoginByWechat(@Query("code") String code);

    /**
     * Uses the same query-only POST form as registerOrLoginByWechat, but the response is parsed as
     * UserInfo instead of Token.
     */
    @Headers("urlname:weixin")
    @POST("/api/resident/bind_wechat_login_info_by_mobile_auth_code")
    LiveData<ApiResponse<Model<UserInfo>>> bindWechatLoginInfo(@Query("code") String code);

    /**
     * Both values go in the query string of a bodiless POST; if either is null, Retrofit omits
     * that parameter rather than sending an empty one.
     */
    @Headers("urlname:weixin")
    @POST("/api/resident/bind_mobile")
    LiveData<ApiResponse<Model<BindPhoneEntiry>>> bindMobile(@Query("mobile") String mobile,@Query("validateCode") String validateCode);

    /**
     *获取评论列表
     * */
    @Headers("urlname:neighbor")
    @POST("afl-c2c-business-gateway-service/neighbor_idle_product/comment/list_page")
    LiveData<ApiResponse<Model<List<CommentInfo>>>> listNeighborComments(@Body CommentDto dto);

    /**
     *获取商品列表
     * */
    @Headers("urlname:neighbor")
    @POST("afl-c2c-business-gateway-service/neighbor_idle_product/list_page")
    LiveData<ApiResponse<Model<List<NeighborGoodsInfo>>>> listNeighborGoods(@Body GoodsInfoDto dto);

    /**
     *提交我的发布
     * */
    @Headers("urlname:neighbor")
    @POST("afl-c2c-business-gateway-service/neighbor_idle_product/publish")
    LiveData<ApiResponse<Model<String>>> publishNeighborGoods(@Body PublicGoodsDto dto);

    /**
     *商品详情
     * */
    @Headers("urlname:neighbor")
    @GET("afl-c2c-business-gateway-service/neighbor_idle_product/{code}/detail")
    LiveData<ApiResponse<Model<NeighborGoodsDetailInfo>>> getNeighborGoodsDetail(@Path("code") String code);

    /**
     *删除我的发布列表指定商品
     * */
    @Headers("urlname:neighbor")
    @DELETE("afl-c2c-business-gateway-service/neighbor_idle_product/{code}/delete")
    LiveData<ApiResponse<Model<String>>> deleteNeighborGoods(@Path("code") String code);

    /**
     *下架我的发布列表中指定商品
     * */
    @Headers("urlname:neighbor")
    @POST("afl-c2c-business-gateway-service/neighbor_idle_product/{code}/off_product")
    LiveData<ApiResponse<Model<String>>> offProduct(@Path("code") String code);

    /**
     * 编辑邻里商品
     * */
    @Headers("urlname:neighbor")
    @POST("afl-c2c-business-gateway-service/neighbor_idle_product/{code}/edit")
    LiveData<ApiResponse<Model<String>>> editNeighborGoods(@Path("code") String code,@Body PublicGoodsDto dto);

    /**
     *根据机器获取最近的活动数据
     * */
    @Headers("urlname:portial")
    @GET("/activity/decibel_plan/get_recently_activity_by_machine")
    LiveData<ApiResponse<Model<TradeOrderListInfo>>> getRecentActivityByMachine(@Query("hardwareCode") String hardwareCode);

    /**
     *根据机器获取最近的捐赠活动
     * */
    @Headers("urlname:weixin")
    @GET("activity/decibel_plan/get_recently_activity_by_machine")
    LiveData<ApiResponse<Model<DonateListInfo>>> getRecentDonateActivityByMachine(@Query("hardwareCode") String hardwareCode);

    /**
     *获取所有类目
     * */
    @Headers("urlname:neighbor")
    @GET("afl-c2c-business-gateway-service/neighbor_idle_product/label/query")
    LiveData<ApiResponse<Model<List<GoodsTipsInfo>>>> getGoodsTips();

    /**
     * Takes no parameters and yields only a String; it shares the neighbor tag and path prefix
     * with the other idle-product calls.
     */
    @Headers("urlname:neighbor")
    @GET("afl-c2c-business-gateway-service/neighbor_idle_product/get")
    LiveData<ApiResponse<Model<String>>> getNeighborGoods();

    /**
     *获取最近的社区数据
     * */
    @Headers("urlname:neighbor")
    @GET("afl-c2c-business-gateway-service/neighbor_idle_product/get_recently_community")
    LiveData<ApiResponse<Model<List<RecentlyCommunityInfo>>>> getRecentlyCommunities();

    /**
     *提交邻里发布商品评论
     * */
    @Headers("urlname:neighbor")
    @POST("afl-c2c-business-gateway-service/neighbor_idle_product/comment")
    LiveData<ApiResponse<Model<String>>> submitNeighborComment(@Body CommentReplyDto dto);

    /**
     *根据经纬度获取用户试点数据
     * */
    @Headers("urlname:neighbor")
    @GET("afl-c2c-business-gateway-service/neighbor_idle_product/get_user_pilot")
    LiveData<ApiResponse<Model<GoodsPilot>>> getNeighborPilot(@Query("lon") String lon , @Query("lat") String lat);

    /**
     * 删除评论
     * */
    @Headers("urlname:neighbor")
    @DELETE("afl-c2c-business-gateway-service/neighbor_idle_product/comment/{commentCode}/delete")
    LiveData<ApiResponse<Model<String>>> deleteNeighborComment(@Path("commentCode") String commentCode);

    /**
     *获取最近使用机器的数据
     * */
    @Headers("urlname:weixin")
    @POST("/api/placement_points/recently_used_points")
    LiveData<ApiResponse<Model<List<RecentlyUsedPointsEntry>>>> listRecentlyUsedPoints(@Body RecentUsedMachineDto dto);

    /**
     *获取机器点位详情
     * */
    @Headers("urlname:weixin")
    @POST("/api/placement_points/detail")
    LiveData<ApiResponse<Model<RecentlyUsedPointsEntry>>> getPointsDetail(@Body PointsDetailDto dto);


    /**
     *获取无投递提示
     * */
    @Headers("urlname:portial")
    @POST("/public/api/miniapp/portal/1/tipsNoDelivery")
    LiveData<ApiResponse<Model<AvailabilityTipsInfo>>> getTipsNoDelivery(@Body MachineTipsNoDeliverDto dto);

    /**
     *获取用户的积分流水数据
     * */
    @Headers("urlname:portial")
    @GET("/api/resident/1/getAccountPointSerialByToken")
    LiveData<ApiResponse<Model<List<UserAccountDetailEntiry>>>> getAccountPointSerial(@Query("token") String token,@Query("current") int current);

    /**
     *清除未读
     * */
    @Headers("urlname:weixin")
    @POST("/user_action/clear_unread")
    LiveData<ApiResponse<Model<String>>> clearUnread(@Body ClearUnReadDto dto);

    /**
     *获取待处理的实物流水
     * */
    @Headers("urlname:weixin")
    @GET("/order/page_collector_order")
    LiveData<ApiResponse<Model<List<TradeOrderListInfo>>>> getCollectorOrders(@Query("pageIndex") int pageIndex,
                                                                           @Query("pageSize") int pageSize);

    /**
     *获取实物订单详情
     * */
    @Headers("urlname:weixin")
    @GET("/order/collector_order_detail")
    LiveData<ApiResponse<Model<TradeOrderListInfo>>> getCollectorOrderDetail(@Query("orderCode") String orderCode);

    /**
     * 获取已完成的实物流水
     * */
    @Headers("urlname:weixin")
    @GET("/order/page_collector_order_history")
    LiveData<ApiResponse<Model<List<TradeOrderListInfo>>>> getCollectorOrderHistory(@Query("pageIndex") int pageIndex,
                                                                                 @Query("pageSize") int pageSize,
                                                                                 @Query("historyYear") String historyYear);

    /**
     * 申请开通点位
     * */
    @Headers("urlname:weixin")
    @POST("/api/points/apply_open")
    LiveData<ApiResponse<Model<Object>>> applyOpenPoints(@Body ApplyOpenDto token);

    /**
     * 当前城市点位数量数据
     * */
    @Headers("urlname:weixin")
    @GET("/api/points/get_city_device_count")
    LiveData<ApiResponse<Model<Integer>>> getCityDeviceCount(@Query("cityCode") String cityCode);

    /**
     * 获取用户信息
     * */
    @Headers("urlname:portial")
    @GET("/api/resident/1/getResidentUser")
    LiveData<ApiResponse<Model<UserInfo>>> getResidentUser(@Query("token") String token);

    @Headers("urlname:portial")
    @GET
    LiveData<ApiResponse<Model<Integer>>> getFromUrl(@Url String url);

    /**
     *获取用户ahs票据
     * */
    @Headers("urlname:portial")
    @GET("api/resident/1/get-ahs-ticket")
    LiveData<ApiResponse<Model<TicketModel>>> getAhsTicket(@Query("token") String token);

    /**
     *三方对接参数数据
     * */
    @Headers("urlname:weixin")
    @GET("/api/external_order/docking_params")
    LiveData<ApiResponse<Model<ThreeCParamsInfo>>> getThreeCParams();

    /**
     *我的发布列表
     * */
    @Headers("urlname:neighbor")
    @POST("afl-c2c-business-gateway-service/neighbor_idle_product/mine_publish_list_page")
    LiveData<ApiResponse<Model<List<MyPublishGoodsInfo>>>> listMyPublishGoods(@Body MyPublishGoodsDto dto);

    /**
     *更新点赞
     * */
    @Headers("urlname:weixin")
    @POST("user_action/{objectKey}/update_praise")
    LiveData<ApiResponse<Model<String>>> updatePraise(@Path("objectKey") String objectKey,@Body PraiseUpdateDto dto);

    /**
     *标记已读
     * */
    @Headers("urlname:weixin")
    @POST("/user_action/{objectKey}/read")
    LiveData<ApiResponse<Model<String>>> markObjectRead(@Path("objectKey") String objectKey,@Body ReadComitDto dto);

    /**
     *获取附近的点位
     * */
    @Headers("urlname:weixin")
    @POST("/api/placement_points/nearby")
    LiveData<ApiResponse<Model<List<RecentlyUsedPointsEntry>>>> listNearbyMachine(@Body NearByMachineDto dto);

    /**
     *捐赠活动详情
     * */
    @Headers("urlname:weixin")
    @GET("activity/decibel_plan/{code}/detail")
    LiveData<ApiResponse<Model<DonateDetailInfo>>> getDonateDetail(@Path("code") String code);

    /**
     * type is a primitive int and always appears in the query; cityCode is left out of the URL
     * when it is null.
     */
    @Headers("urlname:weixin")
    @GET("/api/region/map_data")
    LiveData<ApiResponse<Model<List<CityMapStationInfo>>>> getCityMapStations(@Query("cityCode") String cityCode,
                                                                           @Query("type") int type);

    /**
     *获取捐赠历史列表,我的捐赠数据
     * */
    @Headers("urlname:weixin")
    @GET("activity/decibel_plan/list_page_my_activities")
    LiveData<ApiResponse<Model<List<DonateListInfo>>>> listMyDonateActivities(@Query("pageIndex") int pageIndex,
                                                                           @Query("pageSize") int pageSize);

    /**
     * 捐赠
     * */
    @Headers("urlname:weixin")
    @POST("activity/decibel_plan/donate_order")
    LiveData<ApiResponse<Model<String>>> donateOrder(@Body DonateOrderDto dto);

    /**
     * 取消捐赠
     * */
    @Headers("urlname:weixin")
    @POST("activity/decibel_plan/cancel_donate")
    LiveData<ApiResponse<Model<String>>> cancelDonate(@Body DonateOrderDto dto);

    /**
     * 获取支付积分提现界面展示数据
     * */
    @Headers("urlname:portial")
    @GET("api/resident/1/get_account_purse_transfer_info")
    LiveData<ApiResponse<Model<UserAccountPurseTransferModel>>> getPurseTransferInfo(@Query("token") String token);


    /**
     * 获取用户订单流水数据
     * */
    @Headers("urlname:weixin")
    @GET("/order/page_deliver_order")
    LiveData<ApiResponse<Model<List<MachineOrderListInfo>>>> getDeliverOrders(@Query("pageIndex") int pageIndex,
                                                                           @Query("pageSize") int pageSize);

    /**
     * 获取已完成的回收订单
     * */
    @Headers("urlname:weixin")
    @GET("/order/page_deliver_order_history")
    LiveData<ApiResponse<Model<List<MachineOrderListInfo>>>> getDeliverOrderHistory(@Query("pageIndex") int pageIndex,
                                                                                 @Query("pageSize") int pageSize,
                                                                                 @Query("historyYear") String historyYear);

    /**
     * 获取点位的社区订单统计
     * */
    @Headers("urlname:weixin")
    @GET("/order/community_order_statistic")
    LiveData<ApiResponse<Model<PointRecentDeliverInfo>>> getCommunityOrderStatistic(
            @Query("placementPointCode") String placementPointCode,
            @Query("recentlyUserCount") int recentlyUserCount);

    /**
     * 获取投递等待页配置
     * */
    @Headers("urlname:weixin")
    @GET("/api/deliver/config/{code}")
    LiveData<ApiResponse<Model<DeliverWaitingBannerInfo>>> getDeliverWaitingConfig(@Path("code") String code);

    /**
     * 获取投递订单详情
     * */
    @Headers("urlname:weixin")
    @GET("/order/deliver_order_detail")
    LiveData<ApiResponse<Model<MachineOrderListInfo>>> getDeliverOrderDetail(@Query("orderCode") String orderCode);

    /**
     * 获取捐赠的状态
     * */
    @Headers("urlname:weixin")
    @GET("activity/decibel_plan/donate_status")
    LiveData<ApiResponse<Model<DonateMachineControlInfo>>> getDonateStatus(@Query("orderCode") String orderCode);

    /**
     * 获取提现记录
     * */
    @Headers("urlname:portial")
    @GET("api/withdraw/get_withdraw_order")
    LiveData<ApiResponse<Model<WithdrawDetailInfo>>> getWithdrawOrder(@Query("token") String token,
                                                                    @Query("withdrawOrderNo") String withdrawOrderNo);
    /**
     * 查询参数信息数据
     * */
    @Headers("urlname:portial")
    @GET("api/param/1/data")
    LiveData<ApiResponse<Model<DeviceConfig>>> getDeviceParamData(@Query("paramType") String paramType,
                                                               @Query("paramKey") String paramKey);
    /**
     * 查询投递状态
     * */
    @Headers("urlname:portial")
    @GET("/public/api/miniapp/portal/1/deliveryStatus")
    LiveData<ApiResponse<Model<DeliverOrderResultInfo>>> getDeliveryStatus(
            @Query("machineDeliverSessionId") String machineDeliverSessionId,
            @Query("userCode") String userCode);

    /**
     * 获取新闻数据
     * */
    @Headers("urlname:static")
    @GET("https://static.example/news/news.json")
    LiveData<ApiResponse<Model<AFLNews>>> getAflNews();
    /**
     * 拒绝禁投规则
     * */
    @Headers("urlname:portial")
    @POST("/public/api/miniapp/portal/1/rejectProhibitedRules")
    LiveData<ApiResponse<Model<String>>> rejectProhibitedRules(@Body ControlDoorDto dto);
    /**
     * 关闭上层门
     * */
    @Headers("urlname:weixin")
    @POST("/api/deliver/close_upper_door/{code}")
    LiveData<ApiResponse<Model<String>>> closeUpperDoor(@Path("code") String code,@Body CloseUpperDoorDto dto);

    /**
     * 同意禁投规则
     * */
    @Headers("urlname:portial")
    @POST("/public/api/miniapp/portal/1/agreeProhibitedRules")
    LiveData<ApiResponse<Model<String>>> agreeProhibitedRules(@Body ControlDoorDto dto);

    /**
     * 获取积分账户
     * */
    @Headers("urlname:portial")
    @GET("/api/resident/1/getAccountPointByToken")
    LiveData<ApiResponse<Model<UserAccountEntiry>>> getIntegralAccount(@Query("token") String token);

    /**
     * 获取积分待入账积分流水数据
     * */
    @Headers("urlname:portial")
    @GET("api/resident/1/getPendingAccountPointSerialByToken")
    LiveData<ApiResponse<Model<List<UserAccountDetailEntiry>>>> getPendingAccountPointSerial(@Query("token") String token);

    /**
     * 获取当前账单消息
     * */
    @Headers("urlname:weixin")
    @GET("/mine/current_bill_msg")
    LiveData<ApiResponse<Model<MineCurrentBillMsg>>> getCurrentBillMsg(@Query("token") String token);

    /**
     * 获取账单汇总数据
     * */
    @Headers("urlname:weixin")
    @GET("/mine/my_bill_summary")
    LiveData<ApiResponse<Model<MyBillSummaryEntry>>> getMyBillSummary(@Query("token") String token);

    /**
     * 检查用户是否可以提现
     * */
    @Headers("urlname:portial")
    @GET("api/withdraw/1/checkWithdraw")
    LiveData<ApiResponse<Model<Boolean>>> checkWithdraw(@Query("token") String token);

    /**
     * 更新银行卡
     * */
    @Headers("urlname:portial")
    @POST("api/resident/bankCard/update_resident_user_bank_card")
    LiveData<ApiResponse<Model<String>>> updateBankCard(@Body AddBankDto dto);

    /**
     * 获取转账状态
     * */
    @Headers("urlname:weixin")
    @GET("mine/purse_transfer_status")
    LiveData<ApiResponse<Model<Integer>>> getPurseTransferStatus(@Query("token") String token);

    /**
     * 自助提现
     * */
    @Headers("urlname:portial")
    @POST("api/withdraw/wx/1/self-withdraw")
    LiveData<ApiResponse<Model<WithdrawResultInfo>>> selfWithdraw(@Body WithdrawDto dto);

    /**
     * 剩余回收天数和金额额度
     * */
    @Headers("urlname:weixin")
    @GET("/mine/remaining_delivery_limit")
    LiveData<ApiResponse<Model<DeliverLimitInfo>>> getRemainingDeliveryLimit();

    /**
     *获取用户身份证信息数据
     * */
    @Headers("urlname:portial")
    @POST("api/resident/user/credential/1/getIdCardInfo")
    LiveData<ApiResponse<Model<UserIdCardInfo>>> getIdCardInfo(@Body TokenDto dto);

    /**
     *校验或创建用户身份证信息
     * */
    @Headers("urlname:weixin")
    @POST("api/resident/validateOrCreateIdCard")
    LiveData<ApiResponse<Model<UserIdCardInfo>>> validateOrCreateIdCard(@Body UserIdCardDto dto);

    /**
     * 上报用户设备信息
     * */
    @Headers("urlname:weixin")
    @POST("/api/resident_user_devices")
    LiveData<ApiResponse<Model<DeviceDto>>> saveResidentDevice(@Body DeviceDto dto);

    /**
     * 获取点位机价格
     * */
    @Headers("urlname:weixin")
    @GET("api/placement_points/{pointCode}/price_rule")
    LiveData<ApiResponse<Model<List<StationPriceInfo>>>> getPointPriceRules(@Path("pointCode") String pointCode);

    /**
     * 获取apk更新信息
     * */
    @Headers("urlname:static")
    @GET("https://static.example/apks/apk_update.json")
    LiveData<ApiResponse<Model<ApkInfo>>> getApkUpdateInfo();

    /**
     * Nested in an interface, so it is implicitly public and static; the private constructor
     * leaves INSTANCE as the only object of this class.
     */
    final class ServiceFactory {
        /**
         * Package-private; code outside this package reaches it through AhsService.FACTORY.
         */
        static final ServiceFactory INSTANCE = new ServiceFactory();

        private ServiceFactory() {}

        /**
         * The client built here serves every method in the interface, including those tagged with
         * a urlname other than weixin.
         */
        public final AhsService create() {
            // The URL is read from ApiConfig on each call, so a changed value affects only clients
            // built afterwards.
            return create(ApiConfig.getWeixinApiUrl());
        }

        /**
         * Builds a new OkHttpClient and Retrofit on every call and caches neither, so repeated
         * calls give independent clients, each with its own connection pool. httpUrl must be a
         * valid http or https URL whose path, if any, ends with a slash, otherwise Retrofit's
         * baseUrl throws IllegalArgumentException.
         */
        public final AhsService create(String httpUrl) {
            // The HttpLogger sink receives each line this interceptor prints.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
            // At NONE nothing is logged and HttpLogger is never called. Raising the level to
            // HEADERS or BODY turns logging on, and the redaction below then masks the header's
            // value, with the name matched case-insensitively.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // keep the user token out of the logs
            loggingInterceptor.redactHeader("authorization");
            // Application interceptors run in the order they are added (BaseUrlInterceptor,
            // HeaderInterceptor, LoginInvalidInterceptor, then logging), and each sees the request
            // as changed by those before it. Logging sits last, so it sees the headers
            // HeaderInterceptor added, which is why the authorization redaction is needed; placed
            // earlier, it would show requests without them.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BaseUrlInterceptor()).addInterceptor(HeaderInterceptor.INSTANCE).addInterceptor(new LoginInvalidInterceptor())
                    .addInterceptor(loggingInterceptor).build();

            // Gson writes @Body DTOs as JSON and parses responses into Model types;
            // LiveDataCallAdapterFactory is what makes the LiveData return types valid. The proxy
            // returned by create parses each method's annotations the first time that method is
            // called.
            return new Retrofit.Builder()
                    .baseUrl(httpUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .build().create(AhsService.class);
        }
    }
}
