/*
 * Shows a custom push notification for each incoming Firebase data message, except for VIP users,
 * and keeps the device's messaging token in sync. onMessageReceived reads the bot name, text,
 * avatar URL and numeric type from the payload and starts a Coil request that crops the avatar to
 * a circle. Both the success and error callbacks hand off to showNotification. That method gets
 * the channel and builder from ensureChannelAndConfig, the tap action from createPendingIntent and
 * the layout from createRemoteViews, then posts the result. The requestCode field is the only
 * mutable state, and each pending intent raises it.
 */
package com.weldetra.stargirl.manager

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import com.aboutai.startgirl2025.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.weldetra.stargirl.ui.activity.ChatHisActivity
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.MainActivity
import app.core.AppContext
import app.event.EventBus
import app.user.UserManager
import app.coroutine.AppScope
import app.coroutine.launchSafely
import app.ktx.StringMapHolder
import app.prefs.LocalData
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Size
import coil.target.Target
import coil.transform.Transformation
import com.google.firebase.messaging.CommonNotificationBuilder
import com.google.firebase.messaging.NotificationParams

class FcmManagerService : FirebaseMessagingService() {
    /**
     * Raised by every createPendingIntent call on this instance, so it only ever grows while the
     * service lives.
     */
    var requestCode = 10086

    override fun onMessageReceived(message: RemoteMessage) {
        // VIP users get no notification for any message.
        if (UserManager.isVip()) return

        val from = message.from
        val data = message.data
        val title = data["bot_name"] ?: getString(R.string.app_name)
        val body = data["message"].orEmpty()
        val iconUrl = data["bot_avatar_url"]
        // A missing or non-numeric type becomes -1, which createPendingIntent treats as a
        // conversation or main-screen message.
        val tagType = data["type"]?.toIntOrNull() ?: -1

        // A fresh loader is built for every message.
        val loader = ImageLoader.Builder(this).build()
        // Load the avatar first; the notification is shown once it succeeds or fails.
        val requestBuilder = ImageRequest.Builder(this)
        // When the URL is null, Coil reports an error, so onError still posts the notification
        // without an avatar.
        requestBuilder.data(iconUrl)
        requestBuilder.transformations(listOf(RoundedCornersTransformation()))
        requestBuilder.target(object : Target {
            override fun onSuccess(result: Drawable) {
                val bitmap = (result as BitmapDrawable).bitmap
                showNotification(this@FcmManagerService, data, bitmap, title, body, tagType)
            }

            override fun onError(error: Drawable?) {
                showNotification(this@FcmManagerService, data, null, title, body, tagType)
            }

            // Nothing is shown while the avatar loads.
            override fun onStart(placeholder: Drawable?) {}
        })
        loader.enqueue(requestBuilder.build())
    }

    override fun onNewToken(token: String) {
        // Empty tokens are ignored entirely.
        if (token.isNotEmpty()) {
            LocalData.firebaseToken = token
            LocalData.prefs.edit {
                putString("firebase_token", token)
            }
            // The server is only told about the token when a user is signed in; the update runs on
            // AppScope, so it is not tied to this callback.
            UserManager.getCurrentUser()?.let {
                AppScope.launchSafely {
                    UserManager.updateUserInfo(fcmToken = token)
                }
            }
        }
    }

    /**
     * Crops to a square of the shorter side and paints a filled circle with the input as shader,
     * so corners become transparent. For example, a 200×120 input gives a 120×120 output with
     * radius 60. Because the shader is not offset, the circle shows the top-left square of the
     * input.
     */
    inner class RoundedCornersTransformation : Transformation {
        override suspend fun transform(input: Bitmap, size: Size): Bitmap {
            val size = Math.min(input.width, input.height)
            val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint().apply {
                isAntiAlias = true

                // Set the shader to the input bitmap.
                val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                this.shader = shader
            }
            val radius = size / 2f
            canvas.drawCircle(radius, radius, radius, paint)
            return output
        }

        /**
         * A constant key lets Coil's cache tell transformed results apart from plain loads of the
         * same URL.
         */
        override val cacheKey: String
            get() = "rounded_corners"
    }

    companion object {
        /**
         * Builds and posts one notification. A null bitmap leaves out the large icon, and the fcm
         * layout then hides its icon view.
         */
        fun showNotification(
            context: FcmManagerService,
            data: Map<String, String>,
            iconBitmap: Bitmap?,
            title: String,
            message: String,
            tagType: Int
        ) {
            // Any failure here means the notification is silently skipped.
            val config = try {
                context.ensureChannelAndConfig()
            } catch (e: Throwable) {
                return
            }

            val notificationBuilder = config.notificationBuilder

            try {
                val pendingIntent = context.createPendingIntent(data, tagType)
                val remoteView = context.createRemoteViews(title, message, iconBitmap, tagType)

                notificationBuilder.apply {
                    setLargeIcon(iconBitmap)
                    setContentIntent(pendingIntent)
                    setCustomContentView(remoteView)
                    setCustomBigContentView(remoteView)
                    setAutoCancel(true)
                }

                // Without the notification permission, the raw payload is posted on EventBus
                // instead and nothing is shown.
                if (ContextCompat.checkSelfPermission(
                        AppContext.app,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    EventBus.post(StringMapHolder(data))
                    return
                }

                // Notifications that share a tag and id 0 replace each other rather than stacking.
                context.getSystemService(NotificationManager::class.java)
                    ?.notify(config.tag, 0, notificationBuilder.build())
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Picks the activity from tagType: 1 opens ChatbotActivity, 0 opens ChatHisActivity, and -1
     * opens ConversationActivity when bot_id is present. Every other case opens MainActivity.
     */
    fun createPendingIntent(data: Map<String, String>, tagType: Int): PendingIntent {
        val targetClass = when (tagType) {
            1 -> ChatbotActivity::class.java
            0 -> ChatHisActivity::class.java
            -1 -> if (data.containsKey("bot_id")) ConversationActivity::class.java else MainActivity::class.java
            else -> MainActivity::class.java
        }
        val intent = Intent(AppContext.app, targetClass).apply {
            // NEW_TASK is needed because the intent is started from outside an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        when {
            tagType == -1 && data.containsKey("bot_id") -> {
                // A non-numeric id throws here; showNotification's catch then skips the whole
                // notification.
                intent.putExtra("bot_id", data["bot_id"]?.toInt() ?: 0)
            }

            tagType == 1 -> {
                // For type 1, role_id is passed under the bot_id extra, together with position 1.
                intent.putExtra("bot_id", data["role_id"]?.toInt() ?: 0)
                intent.putExtra("position", 1)
            }

            tagType == 0 -> {
                intent.putExtra("task_id", data["id"]?.toInt() ?: 0)
            }
        }
        // Each call gets a new request code, so FLAG_CANCEL_CURRENT cancels no earlier
        // notification's intent and older notifications still open their own target. The code is
        // taken from the current time, and kept above the previous one on this service instance.
        requestCode = maxOf(requestCode + 1, (System.currentTimeMillis() % Int.MAX_VALUE).toInt())
        // FLAG_IMMUTABLE keeps the receiving activity from changing the intent's extras.
        return PendingIntent.getActivity(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Types 1 and 0 use the app layout with a fixed body string and ignore title, message and
     * icon. Any other type uses the fcm layout filled from the payload.
     */
    fun createRemoteViews(
        title: String,
        message: String,
        iconBitmap: Bitmap?,
        tagType: Int
    ) = when (tagType) {
        1 -> {
            val remoteView = RemoteViews(
                AppContext.app.packageName, R.layout.layout_app_notify
            )
            remoteView.setTextViewText(
                R.id.body, AppContext.app.getString(R.string.body_notify_moment)
            )
            remoteView
        }

        0 -> {
            val remoteView = RemoteViews(
                AppContext.app.packageName, R.layout.layout_app_notify
            )
            remoteView.setTextViewText(
                R.id.body, AppContext.app.getString(R.string.body_notify_his)
            )
            remoteView
        }

        else -> {
            val remoteView = RemoteViews(
                packageName, R.layout.layout_fcm_notify
            )
            remoteView.setTextViewText(R.id.title, title)
            remoteView.setTextViewText(R.id.body, message)
            // The icon view is hidden so a missing avatar leaves no blank slot.
            if (iconBitmap == null) {
                remoteView.setViewVisibility(R.id.icon, View.GONE)
            } else {
                remoteView.setImageViewBitmap(R.id.icon, iconBitmap)
            }
            remoteView
        }
    }

    /**
     * Produces Firebase's notification builder and tag from an empty parameter set, the app's
     * manifest metadata and the channel id.
     */
    fun ensureChannelAndConfig(): CommonNotificationBuilder.DisplayNotificationInfo {
        val localeHelper = NotificationParams(Bundle())
        // If the metadata is absent or the lookup throws, an empty bundle is used.
        val bundle = runCatching {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
                ?: bundleOf()
        }.getOrDefault(Bundle.EMPTY)
        // Channel (O+)
        val channelId = run {
            // Before Android O there are no channels, so a null id is passed on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return@run null
            val nm = getSystemService(NotificationManager::class.java)
            val ch = nm?.getNotificationChannel("fcm_channel")
            // The channel is created only the first time. Its name and importance are fixed from
            // then on, because later calls find the existing channel.
            if (ch == null) {
                val newC = NotificationChannel("fcm_channel", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                nm?.createNotificationChannel(newC)
            }
            "fcm_channel"
        }

        return CommonNotificationBuilder.createNotificationInfo(
            this,
            this,
            localeHelper,
            channelId,
            bundle
        )
    }
}
