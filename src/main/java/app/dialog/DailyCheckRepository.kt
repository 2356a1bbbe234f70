package app.dialog

import app.net.ApiProvider

/** Daily check-in calls of DailyCheckDialog: the week's list (u/sign_list) and today's plain claim (u/sign). */
class DailyCheckRepository {
    suspend fun getCheckData() = ApiProvider.mainApi.getSignList()

    suspend fun setSendGem() = ApiProvider.mainApi.sign(mapOf("ad_status" to 0))
}
