/*
 * Declares the backend endpoints as Retrofit suspend functions, each a POST to a path resolved
 * against the base URL of the Retrofit instance; ApiProvider builds two implementations of it.
 * Most requests send a Map serialized as the JSON body and get back a NetResponse wrapper whose
 * payload type is the generic argument. Functions returning NetResponse throw on a non-2xx status,
 * while the two that return Response<ResponseBody> leave the status and raw body to the caller.
 * @JvmSuppressWildcards stops Kotlin from compiling Map<String, Any> and similar parameters to
 * wildcard Java types, which Retrofit rejects.
 */
package app.net

import com.weldetra.stargirl.ad.Ids
import com.weldetra.stargirl.bean.Balance
import com.weldetra.stargirl.bean.BotInfo
import com.weldetra.stargirl.bean.DailyBonusData
import com.weldetra.stargirl.bean.GenImageData
import com.weldetra.stargirl.bean.GenTaskData
import com.weldetra.stargirl.bean.Keywords
import com.weldetra.stargirl.bean.LastMsg
import com.weldetra.stargirl.bean.NetworkMessage
import com.weldetra.stargirl.bean.PointResponse
import com.weldetra.stargirl.bean.Products
import com.weldetra.stargirl.bean.Transaction
import com.weldetra.stargirl.data.ChatBotDetail
import com.weldetra.stargirl.data.ChatDownLoadTask
import com.weldetra.stargirl.data.ChatHis
import com.weldetra.stargirl.data.Chatbot
import com.weldetra.stargirl.data.ChattingMsg
import com.weldetra.stargirl.data.CreateBotPhoto
import com.weldetra.stargirl.data.CreateBotRemoteCards
import com.weldetra.stargirl.data.CreatorData
import com.weldetra.stargirl.data.DownloadFind
import com.weldetra.stargirl.data.HomeTab
import com.weldetra.stargirl.data.LifePrice
import com.weldetra.stargirl.data.Lifetime
import com.weldetra.stargirl.data.LoginParam
import com.weldetra.stargirl.data.MomentCard
import com.weldetra.stargirl.data.MomentImgBean
import com.weldetra.stargirl.data.MomentRsp
import com.weldetra.stargirl.data.MomentTask
import com.weldetra.stargirl.data.MsgCenterList
import com.weldetra.stargirl.data.NetResponse
import com.weldetra.stargirl.data.RechargeConfig
import com.weldetra.stargirl.data.RemoteCreateBot
import com.weldetra.stargirl.data.SceneBean
import com.weldetra.stargirl.data.ShareData
import com.weldetra.stargirl.data.SmartBot
import com.weldetra.stargirl.data.SystemInfo
import com.weldetra.stargirl.data.Task
import com.weldetra.stargirl.bean.AllCardPrice
import com.weldetra.stargirl.data.UserInfo

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 应用后端的 Retrofit 接口。
 */
@JvmSuppressWildcards
interface StargirlApi {

    /**
     * Takes no parameters, so the POST carries an empty body; the payload maps a string key to a
     * list of strings.
     */
    @POST("bot/hot_search")
    suspend fun getHotSearch(): NetResponse<Map<String, List<String>>>

    /**
     * Every value in a Map<String, Int> body is serialized as a JSON number, so string or nested
     * arguments cannot be passed here; the detail arrives as a list, not a single card.
     */
    @POST("u/role_card/my/detail")
    suspend fun getMyRoleCardDetail(@Body jsonParams: Map<String, Int>): NetResponse<List<MomentCard>>

    /**
     * Filtered only by integer fields; returns ChattingMsg items, the same element type that
     * getMyCollectList returns.
     */
    @POST("u/chatting_list")
    suspend fun getChattingList(@Body jsonParams: Map<String, Int>): NetResponse<List<ChattingMsg>>

    /**
     * Map<String, Any> lets one request mix strings, numbers and booleans; the payload is typed
     * Any, so callers can check the wrapper but cannot read a typed result.
     */
    @POST("u/set_chat_info")
    suspend fun setChatInfo(@Body jsonParams: Map<String, Any>): NetResponse<Any>

    /**
     * The bot list sits one level down, inside the payload under a string key, so callers look up
     * the key before iterating.
     */
    @POST("user/my_bot")
    suspend fun getMyBots(@Body jsonParams: Map<String, Int>): NetResponse<Map<String, List<RemoteCreateBot>>>

    /**
     * Only string values go in the body; the response reuses PointResponse, which sign and
     * getPoint also return.
     */
    @POST("u/write_code")
    suspend fun writeCode(@Body jsonParams: Map<String, String>): NetResponse<PointResponse>

    @POST("user/update_bot")
    suspend fun updateBot(@Body jsonParams: Map<String, Any>): NetResponse<Any>

    @POST("task/moment_image/p/count")
    suspend fun getMomentImageCount(@Body jsonParams: Map<String, Int>): NetResponse<MomentTask>

    @POST("u/sign")
    suspend fun sign(@Body jsonParams: Map<String, Int>): NetResponse<PointResponse>

    /**
     * The only call whose body is a typed LoginParam object rather than a map; the payload is an
     * untyped Map<String, Any>, so the caller must cast each value it reads.
     */
    @POST("u/login")
    suspend fun login(@Body jsonParams: LoginParam): NetResponse<Map<String, Any>>

    @POST("bot/del_one")
    suspend fun deleteBot(@Body jsonParams: Map<String, Int>): NetResponse<Any>

    @POST("u/edit_one_chat")
    suspend fun editChat(@Body jsonParams: Map<String, Any>): NetResponse<Any>

    @POST("u/message_detail")
    suspend fun getMessageDetail(@Body jsonParams: Map<String, Int>): NetResponse<Any>

    @POST("task/get_random_param")
    suspend fun getRandomParam(@Body jsonParams: Map<String, Int>): NetResponse<Keywords>

    /**
     * Has the Map<String, List<Chatbot>> payload shape shared with searchBots, getTagRoleList and
     * getClassBotList, so the same list-reading logic fits all four.
     */
    @POST("bot/list")
    suspend fun getBotList(@Body jsonParams: Map<String, Any>): NetResponse<Map<String, List<Chatbot>>>

    /**
     * Versioned path with no body; the whole task list comes back in one response.
     */
    @POST("u/v2/task_list")
    suspend fun getTaskList(): NetResponse<List<Task>>

    @POST("u/user_point_record")
    suspend fun getPointRecords(@Body jsonParams: Map<String, Int>): NetResponse<List<Transaction>>

    @POST("u/get_point")
    suspend fun getPoint(@Body jsonParams: Map<String, String>): NetResponse<PointResponse>

    /**
     * The result is wrapped in a map whose values are UserInfo, so the updated user is read by
     * key.
     */
    @POST("common/verify_order")
    suspend fun verifyOrder(@Body jsonParams: Map<String, Any>): NetResponse<Map<String, UserInfo>>

    @POST("u/download_task/list")
    suspend fun getDownloadTaskList(@Body jsonParams: Map<String, Int>): NetResponse<List<ChatHis>>

    @POST("common/bot_card_config")
    suspend fun getBotCardConfig(@Body jsonParams: Map<String, String>): NetResponse<CreateBotPhoto>

    @POST("u/user_sub/set")
    suspend fun setUserSub(@Body jsonParams: Map<String, Int>): NetResponse<Any>

    /**
     * No body; the payload is a flat map from string keys to integers, the same shape as
     * getUnreadMessageNum, getAiRoleInfoCost, enterBot and getBotNewMessageNum.
     */
    @POST("system/tab_info")
    suspend fun getTabInfo(): NetResponse<Map<String, Int>>

    @POST("u/reset_pd")
    suspend fun resetPassword(@Body jsonParams: Map<String, Any>): NetResponse<Any>

    @POST("u/moment_card/my/del")
    suspend fun deleteMomentCard(@Body jsonParams: Map<String, Int>): NetResponse<Any>

    @POST("system/conf")
    suspend fun getSystemConfig(@Body jsonParams: Map<String, String>): NetResponse<SystemInfo>

    @POST("u/report_buy_vip")
    suspend fun reportBuyVip(@Body jsonParams: Map<String, String>): NetResponse<Any>

    @POST("user/author_page")
    suspend fun getAuthorPage(@Body jsonParams: Map<String, Int>): NetResponse<CreatorData>

    @POST("task/get_list")
    suspend fun getGenTaskList(@Body jsonParams: Map<String, Int>): NetResponse<List<GenTaskData>>

    @POST("task/moment_image/post")
    suspend fun postMomentImage(@Body jsonParams: Map<String, Any>): NetResponse<MomentRsp>

    @POST("bot/del_all_chat")
    suspend fun deleteAllChats(@Body jsonParams: Map<String, Int>): NetResponse<Any>

    /**
     * Takes no arguments; the payload is deserialized directly into Ids.
     */
    @POST("common/ad_config")
    suspend fun getAdConfig(): NetResponse<Ids>

    @POST("common/vip_page_info")
    suspend fun getVipPageInfo(@Body jsonParams: Map<String, String>): NetResponse<List<Lifetime>>

    /**
     * The generated role arrives as a SmartBot inside a single-level map, so callers look it up by
     * key.
     */
    @POST("task/role_info_by_ai")
    suspend fun getRoleInfoByAi(@Body jsonParams: Map<String, Any>): NetResponse<Map<String, SmartBot>>

    @POST("sys/translate_text")
    suspend fun translateText(@Body jsonParams: Map<String, String>): NetResponse<Map<String, String>>

    @POST("u/unlock_role_scenario")
    suspend fun unlockRoleScenario(@Body jsonParams: Map<String, Int>): NetResponse<Any>

    /**
     * Unlike the other endpoints, the id goes into the URL query string as ?id=… and the POST
     * carries an empty body.
     */
    @POST("user/my_bot_info")
    suspend fun getMyBotInfo(@Query("id") id: Int): NetResponse<CreateBotRemoteCards>

    @Multipart
    @POST
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
        @Url url: String,
    ): Response<ResponseBody>

    @POST("u/my_collect_list")
    suspend fun getMyCollectList(@Body jsonParams: Map<String, Int>): NetResponse<List<ChattingMsg>>

    @POST("bot/buy_card")
    suspend fun buyCard(@Body jsonParams: Map<String, Int>): NetResponse<Balance>

    @POST("bot/buy_all_card")
    suspend fun buyAllCards(@Body jsonParams: Map<String, Int>): NetResponse<Balance>

    @POST("u/get_code_info")
    suspend fun getShareCodeInfo(): NetResponse<ShareData>

    /**
     * Integer-only body; the payload type is AllCardPrice, which unlike most payload types here
     * comes from the bean package.
     */
    @POST("bot/all_card_price")
    suspend fun getAllCardPrice(@Body jsonParams: Map<String, Int>): NetResponse<AllCardPrice>

    @POST("bot/update_card")
    suspend fun updateCard(@Body jsonParams: Map<String, Int>): NetResponse<Any>

    @POST("bot/search")
    suspend fun searchBots(@Body jsonParams: Map<String, Any>): NetResponse<Map<String, List<Chatbot>>>

    @POST("u/sign_list")
    suspend fun getSignList(): NetResponse<DailyBonusData>

    @POST("u/bind_email")
    suspend fun bindEmail(@Body jsonParams: Map<String, Any>): NetResponse<Any>

    /**
     * Takes only string values, while updateUser takes a Map<String, Any>; returns the full
     * UserInfo.
     */
    @POST("u/info")
    suspend fun getUserInfo(@Body jsonParams: Map<String, String>): NetResponse<UserInfo>

    @POST("u/deal_act_item")
    suspend fun dealActItem(@Body jsonParams: Map<String, Any>): NetResponse<Any>

    @POST("task/delete")
    suspend fun deleteTask(@Body jsonParams: Map<String, Int>): NetResponse<Any>

    @POST("common/vip_product_id")
    suspend fun getVipProductId(@Body jsonParams: Map<String, String>): NetResponse<LifePrice>

    @POST("u/message_unread_num")
    suspend fun getUnreadMessageNum(): NetResponse<Map<String, Int>>

    @POST("u/my_chat_history_list")
    suspend fun getChatHistoryList(@Body jsonParams: Map<String, Int>): NetResponse<List<NetworkMessage>>

    @POST("u/collect")
    suspend fun collect(@Body jsonParams: Map<String, Int>): NetResponse<Any>

    @POST("bot/enter")
    suspend fun enterBot(@Body jsonParams: Map<String, Int>): NetResponse<Map<String, Int>>

    @POST("bot/last_chat")
    suspend fun getLastChat(@Body jsonParams: Map<String, Int>): NetResponse<LastMsg>

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the content type and encoding. Like
     * uploadFile, it returns the raw Response: HTTP errors are not thrown, and the caller must
     * read and close the body.
     */
    @POST("task/post_image_task")
    suspend fun postImageTask(@Body body: RequestBody): Response<ResponseBody>

    @POST("bot/get_tag_role_list")
    suspend fun getTagRoleList(@Body jsonParams: Map<String, Any>): NetResponse<Map<String, List<Chatbot>>>

    @POST("task/get_image_task_param")
    suspend fun getImageTaskParam(): NetResponse<GenImageData>

    @POST("u/del_user_role")
    suspend fun deleteUserRole(@Body jsonParams: Map<String, String>): NetResponse<Any>

    /**
     * The only body map with nullable values (Int?), so callers may pass null for a field; how
     * null is written depends on the JSON converter's settings.
     */
    @POST("bot/get_class_bot_list_v3")
    suspend fun getClassBotList(@Body jsonParams: Map<String, Int?>): NetResponse<Map<String, List<Chatbot>>>

    /**
     * Takes no body parameters and returns a UserInfo payload.
     */
    @POST("u/del")
    suspend fun deleteUser(): NetResponse<UserInfo>

    @POST("u/read_all_message")
    suspend fun markAllMessagesRead(): NetResponse<Any>

    @POST("bot/role_class")
    suspend fun getRoleClasses(@Body jsonParams: Map<String, Any>): NetResponse<List<HomeTab>>

    @POST("common/pro_list")
    suspend fun getProductList(): NetResponse<Products>

    /**
     * The payload maps a string key to lists of strings, the same shape as getHotSearch.
     */
    @POST("u/name")
    suspend fun getUserNames(@Body jsonParams: Map<String, String>): NetResponse<Map<String, List<String>>>

    @POST("bot/del_one_chat")
    suspend fun deleteChat(@Body jsonParams: Map<String, Int>): NetResponse<Any>

    @POST("task/ai_role_info_cost")
    suspend fun getAiRoleInfoCost(): NetResponse<Map<String, Int>>

    /**
     * Posts to the same path with the same signature as markAllMessagesRead, so both send
     * identical requests; being suspend functions, neither blocks the calling thread.
     */
    @POST("u/read_all_message")
    suspend fun markAllMessagesReadSync(): NetResponse<Any>

    /**
     * Returns a ChatDownLoadTask; getDownloadTaskList and findDownloadTask work with tasks under
     * the same u/download_task path.
     */
    @POST("u/download_task/post")
    suspend fun postDownloadTask(@Body jsonParams: Map<String, Int>): NetResponse<ChatDownLoadTask>

    @POST("u/update")
    suspend fun updateUser(@Body jsonParams: Map<String, Any>): NetResponse<Any>

    @POST("user/create_bot")
    suspend fun createBot(@Body jsonParams: Map<String, Any>): NetResponse<Any>

    @POST("u/download_task/find")
    suspend fun findDownloadTask(@Body jsonParams: Map<String, Int>): NetResponse<DownloadFind>

    @POST("u/bot_new_message_num")
    suspend fun getBotNewMessageNum(@Body jsonParams: Map<String, Int>): NetResponse<Map<String, Int>>

    @POST("u/del_message")
    suspend fun deleteMessage(@Body jsonParams: Map<String, Int>): NetResponse<Any>

    @POST("bot/detail")
    suspend fun getBotDetail(@Body jsonParams: Map<String, Int>): NetResponse<BotInfo>

    /**
     * The detail is an untyped Map<String, Any>, so the JSON converter picks the runtime type of
     * each number, and the caller must convert values before use.
     */
    @POST("task/get_detail")
    suspend fun getTaskDetail(@Body jsonParams: Map<String, Int>): NetResponse<Map<String, Any>>

    /**
     * Versioned path; the payload is a single MsgCenterList object rather than a bare list.
     */
    @POST("u/message_list_v2")
    suspend fun getMessageList(@Body jsonParams: Map<String, Int>): NetResponse<MsgCenterList>

    @POST("bot/cards")
    suspend fun getBotCards(@Body jsonParams: Map<String, Int>): NetResponse<ChatBotDetail>

    @POST("u/get_act_list")
    suspend fun getActList(@Body jsonParams: Map<String, String>): NetResponse<RechargeConfig>

    @POST("task/moment_image/get")
    suspend fun getMomentImages(@Body jsonParams: Map<String, Int>): NetResponse<List<MomentImgBean>>

    /**
     * Returns one NetworkMessage, the same element type that getChatHistoryList returns in its
     * list.
     */
    @POST("bot/get_chat_image")
    suspend fun getChatImage(@Body jsonParams: Map<String, Int>): NetResponse<NetworkMessage>

    @POST("u/role_card/my/list")
    suspend fun getMyRoleCardList(@Body jsonParams: Map<String, Int>): NetResponse<List<MomentCard>>

    @POST("bot/get_scenario_list")
    suspend fun getScenarioList(@Body jsonParams: Map<String, Int>): NetResponse<SceneBean>

    /**
     * Versioned report path taking a Map<String, Any>, so event fields of mixed types travel in
     * one JSON object; the payload is untyped.
     */
    @POST("u/report_v2")
    suspend fun reportEvent(@Body jsonParams: Map<String, Any>): NetResponse<Any>
}
