/*
 * Supplies Coil's shared image loader, handles completed Play Billing purchases and starts
 * app-wide services. A purchase with a non-empty SKU is first reported to Adjust, Firebase and the
 * Facebook logger. It is then sent to the server for verification, and after that the user's data
 * is refreshed. onCreate sets up payment, shared data, Adjust tracking, lifecycle callbacks and
 * the user and recharge managers, and it runs slower setup in background coroutines.
 */
package com.weldetra.stargirl.app

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.StatFs
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.Purchase
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldetra.stargirl.data.UserInfo
import ad.ChatbotHelper
import billing.PurchaseRequest
import app.coroutine.AppScope
import app.coroutine.launchSafely
import app.internal.AppFormats
import app.core.AppContext
import app.net.ApiProvider
import billing.PaymentManager
import app.prefs.LocalData
import startup.AppLifecycleCallbacks
import app.user.InstallReferInit
import app.user.RechargeManager
import app.user.UserManager
import app.ad.AdManager
import java.io.File
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyApplication : Application(), ImageLoaderFactory, ChatbotHelper {

    override fun newImageLoader(): ImageLoader {

        return ImageLoader.Builder(this)
            .components {
                // GIF decoding is added only when the stored setting enables it. API 28 and up use
                // the platform ImageDecoder-based decoder, and older versions use GifDecoder.
                if (LocalData.imgGif) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
            }
            .memoryCache(
                MemoryCache.Builder(this)
                    .maxSizePercent(0.3)
                    .build()
            )
            .diskCache(
                File(cacheDir, "startGirl").apply { this.mkdir() }.let { directory ->
                    // The cache may grow up to the total size of the volume holding it.
                    val statFs = StatFs(directory.absolutePath)
                    DiskCache.Builder()
                        .directory(directory)
                        .maxSizePercent(1.0)
                        .maximumMaxSizeBytes(statFs.blockSizeLong * statFs.blockCountLong)
                        .build()
                }
            )
            .build()
    }

    override suspend fun onProductPurchase(purchase: Purchase, purchaseRequest: PurchaseRequest){
        try {
            // An empty SKU skips tracking, verification and any user refresh.
            if (purchaseRequest.sku.isNotEmpty()) {
                trackPurchase(purchaseRequest.sku, purchaseRequest.price)
                delay(1000)
                val params = mapOf("sku_id" to purchaseRequest.sku,
                    "purchases_token" to purchase.purchaseToken,
                    "package" to packageName,
                    "type" to 0)

                val response =  ApiProvider.mainApi.verifyOrder(params)
                // The response data is treated as a map. A missing user_info gives null and skips
                // setBalance, while a value of another type throws and ends up in the catch block.
                val userInfo = (response.data as Map<*, *>?)?.get("user_info") as UserInfo?
                userInfo?.let { UserManager.setBalance(it.point) }
                UserManager.refreshUserSync()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            UserManager.refreshUser()
        }
    }

    /**
     * Reports one purchase of the given SKU and price, always in USD, to Adjust, Firebase
     * Analytics and the Facebook app events logger.
     */
    fun trackPurchase(sku: String, price: Double){
        val adjustEvent = AdjustEvent("u5w18b")
        adjustEvent.setRevenue(price, "USD")
        Adjust.trackEvent(adjustEvent)

        val params = Bundle()
        // The transaction id is the current time in milliseconds, not the store's order id.
        params.putString("transaction_id", System.currentTimeMillis().toString())
        params.putString("currency", "USD")
        params.putDouble("value", price)

        val item = Bundle()
        item.putString("item_id", sku)
        item.putString("item_name", sku)
        params.putParcelableArrayList("items", arrayListOf(item))
        FirebaseAnalytics.getInstance(this).logEvent("purchase", params)

        // Failures in the Facebook logger are swallowed, so they do not propagate to the caller.
        runCatching {
            AppEventsLogger.newLogger(this).logPurchase(
                BigDecimal(price),
                Currency.getInstance("USD")
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppContext._app = this
        // application is assigned before the init coroutine starts, and context is assigned right
        // after the launch.
        PaymentManager.application = this
        GlobalScope.launch {
            PaymentManager.init()
        }
        PaymentManager.context = this

        AppScope.scope.launchSafely {
            LocalData.initShareData()
        }

        AppFormats.localeContext(this)

        // Adjust is configured before the first event below is tracked.
        Adjust.onCreate(
            AdjustConfig(
                this,
                "YOUR_ADJUST_APP_TOKEN",
                "production"
            )
        )
        Adjust.trackEvent(AdjustEvent("kejh26"))

        registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
        // The install referrer is fetched only while none is stored, so each start tries again
        // until LocalData holds a value.
        if (LocalData.installRefer.isEmpty()) {
            AppScope.scope.launchSafely {
                InstallReferInit.initRefer()
            }
        }

        UserManager.initLifetimeConfig()
        RechargeManager.init()
        AdManager.loadAdIds()
    }
}
