/*
 * Handles the two buttons of the gems dialog. Tag 0 runs a rewarded ad flow, and every other tag
 * opens the report screen and closes the dialog. The ad flow waits for the ad to load and shows
 * it. Only after a successful show does it ask the server for points, then it writes the new
 * balance, the ad count and the show time to local storage and asks the dialog to refresh its ad
 * state. Loading indicators cover both the ad wait and the server request.
 */
package app.dialog

import android.content.Intent
import android.view.View
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.ad.AdPlacement
import app.ad.AdLoadListener
import app.ktx.hideLoading
import app.ktx.showLoading
import app.ktx.showToast
import app.net.ApiProvider
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.PointResponse
import com.weldetra.stargirl.ui.activity.ReportActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 宝石对话框的按钮点击处理
 * tag 为 0 时观看广告领取宝石，其他为打开举报页面
 */
class ClickHandler(private val context: GemsDialog, private val tag: Int) :
    Function1<View, Unit> {

    /**
     * 处理按钮点击事件
     * @param v 点击的视图
     */
    override fun invoke(v: View): Unit {
        // Only tag 0 is special; any other value, not just 1, goes to the report branch.
        when (tag) {
            0 -> {
                // 获取钻石按钮点击事件
                if (AdManager.canShowGemsDialogAd()) {
                    // 启动协程处理广告和API请求
                    context.lifecycleScope.launch {
                        showLoading()// 显示加载中状态
                        // 异步准备广告（最多等 15 秒）
                        withTimeoutOrNull(15_000) {
                            // The ad load and the 800 ms delay run at the same time, so the
                            // loading indicator stays for the longer of the two. An ad ready after
                            // 300 ms still waits 800 ms, and one ready after 2 s waits 2 s. The
                            // outer timeout caps the whole wait at 15 s.
                            coroutineScope {
                                val adJob = async {
                                    // loadAd may return null; then nothing is joined and only the
                                    // delay sets the wait.
                                    AdManager.loadAd(AdPlacement.GemsDialogAd)?.join()

                                }

                                // 最少等 800ms
                                delay(800)
                                adJob.await()
                            }
                        }
                        hideLoading()// 隐藏加载状态

                        // 显示广告
                        AdManager.showAd(
                            context.requireActivity(),
                            AdPlacement.GemsDialogAd,
                            object : AdLoadListener {
                                override fun onResult(state: Boolean) {
                                    // Points are requested only when the ad reports success; a
                                    // failed show only shows the poor network message.
                                    if (state) {
                                        // 广告加载成功，请求奖励
                                        context.lifecycleScope.launch {
                                            showLoading()
                                            val result = ApiProvider.mainApi
                                                .getPoint(
                                                    mapOf("ad_type" to "normal")
                                                )
                                            val body = result.data
                                            // A reward counts only when the code is 1 and the body
                                            // is non-null; anything else shows the retry message.
                                            if (result.code == 1 && body != null) {
                                                // 奖励领取成功
                                                val response: PointResponse = body
                                                showToast(
                                                    context.getString(
                                                        R.string.get_reward,
                                                        response.point
                                                    )
                                                )
                                                // The stored user info is copied with only the gems
                                                // balance replaced by the balance the server
                                                // returned.
                                                val value = LocalData.userInfo
                                                // 更新用户宝石余额
                                                LocalData.setUserInfo(
                                                    value?.copy(
                                                        point = response.balance
                                                    )
                                                )
                                                // 更新广告显示次数和时间
                                                AdManager.dialogAdCount = AdManager.dialogAdCount +1
                                                LocalData.prefs
                                                    .edit { putInt("gems_dialog_num", AdManager.dialogAdCount) }
                                                AdManager.dialogShowTime =
                                                    System.currentTimeMillis()
                                                LocalData.prefs
                                                    .edit {
                                                        putLong(
                                                            "gems_dialog_show_time",
                                                            AdManager.dialogShowTime
                                                        )
                                                    }
                                                // 刷新广告状态
                                                context.refreshAdState()
                                            } else {
                                                showToast(context.getString(R.string.network_poor_try_again))
                                            }
                                        }.invokeOnCompletion {
                                            hideLoading()
                                        }
                                    } else {
                                        // 广告加载失败
                                        showToast(context.getString(R.string.network_poor_try_again))
                                    }
                                }

                            })
                    }
                } else {
                    // 达到最大广告次数，显示提示
                    showToast(context.getString(R.string.ad_limit))
                }
            }

            else -> {
                // 举报按钮点击事件
                val reportIntent = Intent(context.requireContext(), ReportActivity::class.java)
                reportIntent.putExtras(
                    bundleOf()
                )
                context.startActivity(reportIntent)
                context.dismiss()
            }
        }

    }

}
