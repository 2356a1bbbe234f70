/*
 * Hosts the app's four main pages in a ViewPager2 that only the bottom radio group can switch, and
 * on startup runs a chain of one-shot dialogs. init wires up the pager, the tabs, the consent
 * request, the FCM topic subscriptions and the create-menu buttons. It then starts the chain:
 * UpgradeDialog or Must18Dialog, then DailyCheckDialog, LifetimeDialog and finally the
 * notification permission request, each step calling the next from its dismiss listener. Persisted
 * LocalData flags and values from AppFormats.todayKey() keep each prompt from repeating. currentTab, written by
 * the pager callback, lets consume restore the checked tab after the create overlay closes, and
 * onResume shows RechargeEventDialog under the companion flag.
 */
package com.weldetra.stargirl.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.aboutai.startgirl2025.R
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.weldetra.stargirl.databinding.ActivityMainBinding
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import com.weldetra.stargirl.ui.activity.create.CreateBotActivity
import app.base.BaseActivity
import app.click.ClickListenerWrapper
import consent.ConsentListener
import app.core.AppContext
import app.dialog.CommonDialogBuilder
import app.dialog.CommonDialogBuilder.Companion.setSureButton
import app.dialog.DailyCheckDialog
import app.dialog.LifetimeDialog
import app.dialog.Must18Dialog
import app.dialog.RechargeEventDialog
import app.dialog.UpgradeDialog
import app.mycard.DiscoverFragment
import app.mycard.FeedbackFragment
import app.mycard.HomeFragment
import app.mycard.MessageFragment
import app.internal.AppFormats
import app.ktx.showToast
import app.ui.async.RegistrarAdapter
import app.ui.async.MainTabCheckedListener
import app.prefs.LocalData
import com.google.firebase.messaging.FirebaseMessaging
import app.user.RechargeManager
import app.user.UserManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Registering the page callback before setCurrentItem(1, false) lets that first selection
     * check the discover button and set currentTab to 1.
     */
    override fun setupScreen(savedInstanceState: Bundle?) {

        // The Adjust event is sent only while hasLogMain is false; the flag is set in memory and
        // also written under has_log_main, so later launches skip it.
        if (!LocalData.hasLogMain) {
            LocalData.hasLogMain = true
            LocalData.prefs.edit { putBoolean("has_log_main", true) }
            Adjust.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"))
        }

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        // Asks the UMP SDK to refresh consent status; success goes to ConsentListener with this
        // activity, failure to RegistrarAdapter(1).
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            ConsentRequestParameters.Builder().build(),
            ConsentListener(consentInformation, this),
            RegistrarAdapter(1)
        )

        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            true
        binding.pager.adapter = MainPagerAdapter(this)
        // 禁止滑动切换，只通过底部TAB切换
        binding.pager.isUserInputEnabled = false
        // With four pages, a limit of 3 keeps every page's fragment attached around any selected
        // position, so switching tabs does not recreate them.
        binding.pager.offscreenPageLimit = 3
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the radio buttons in step with the page; position 3 checks the mine
                // button, whose page is FeedbackFragment.
                binding.home.isChecked = position == 0
                binding.discover.isChecked = position == 1
                binding.message.isChecked = position == 2
                binding.mine.isChecked = position == 3
                currentTab = position
            }
        })
        binding.group.setOnCheckedChangeListener(MainTabCheckedListener(this))
        binding.pager.setCurrentItem(1, false)

        // 订阅消息推送
        UserManager.getCurrentUser()?.let { user ->
            if (!user.fcmTag.isNullOrEmpty()) {
                // Each tag in the current user's fcmTag list becomes a Firebase topic
                // subscription; with no user or an empty list nothing is subscribed.
                UserManager.getCurrentUser()?.fcmTag?.forEach { tag ->
                    FirebaseMessaging.getInstance().subscribeToTopic(tag)
                }
            }
        }

        // 更新弹窗, 优先级最高
        val updateInfo = LocalData.systemInfo?.guidDetail
        // Only up == 1 shows UpgradeDialog; its dismissal continues at checkLoginDialog, so the
        // Must18Dialog step still follows it.
        if (updateInfo != null && updateInfo.up == 1) {
            UpgradeDialog().run {
                onDismissListener = {
                    checkLoginDialog()
                }
                showDialog(supportFragmentManager)
            }
        } else {
            checkLoginDialog()
        }

        // Both launch actions and the tap on the overlay itself hide createLayout and re-check the
        // tab for currentTab.
        binding.createRole.setOnClickListener(ClickListenerWrapper(CreateBotClickAction()))
        binding.createLayout.setOnClickListener(ClickListenerWrapper(CreateLayoutHideAction()))
        binding.createImage.setOnClickListener(ClickListenerWrapper(AiImageClickAction()))
    }

    /**
     * Index of the selected pager page, written only by onPageSelected and read when the create
     * overlay closes; starts at 1 to match the initial DiscoverFragment.
     */
    var currentTab = 1

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only a page extra other than -1 moves the pager, without animation; for example page=2
        // selects MessageFragment and the callback checks the message button.
        if (intent.hasExtra("page")) {
            val page = intent.getIntExtra("page", -1)
            if (page == -1) return
            binding.pager.setCurrentItem(page, false)
        }
    }

    override fun onResume() {
        super.onResume()

        // rechargeCheckEnabled starts true in the companion, so the first onResume skips this
        // check; the assignment at the end leaves it false, so later resumes evaluate it.
        if (!rechargeCheckEnabled) {
            // 当前日期 != 充值日期
            if (LocalData.showRechargeDate != AppFormats.todayKey()) {
                // 是体验用户
                if (UserManager.isFreeTier()) {
                    // bill 支付功能初始化
                    if (RechargeManager.isReady()) {
                        // RechargeEventDialog shows only when all of these hold: showRechargeDate
                        // differs from AppFormats.todayKey(), the user is free tier, RechargeManager is ready
                        // and the current user has status 2.
                        val user = UserManager.getCurrentUser()
                        if (user != null && user.status == 2) {
                            val dialog = RechargeEventDialog()
                            dialog.showDialog(supportFragmentManager)
                            rechargeCheckEnabled = true
                        }
                    }
                }
            }
        }
        rechargeCheckEnabled = false
    }

    /**
     * Two-press exit: a first press arms the flag and shows the again_to_exit toast, and a second
     * press within 2000 ms moves the task to the back rather than finishing the activity.
     */
    inner class BackPressCallback : OnBackPressedCallback(true) {
        var backPressArmed = false

        override fun handleOnBackPressed() {
            val activity = this@MainActivity
            if (backPressArmed) {
                activity.moveTaskToBack(true)
            } else {
                backPressArmed = true
                activity.getString(R.string.again_to_exit).showToast()
                // The reset runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed before the delay ends.
                activity.lifecycleScope.launch {
                    delay(2000)
                    backPressArmed = false
                }
            }
        }
    }

    /**
     * Positions 1 to 3 map to Discover, Message and Feedback; any other position, in practice 0,
     * yields HomeFragment.
     */
    private inner class MainPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 4
        override fun createFragment(position: Int): Fragment = when (position) {
            1 -> DiscoverFragment()
            2 -> MessageFragment()
            3 -> FeedbackFragment()
            else -> HomeFragment()
        }
    }

    /**
     * Free-tier users whose agree18 equals false see Must18Dialog first and reach
     * checkPolicyDialog when it is dismissed; everyone else goes straight there.
     */
    fun checkLoginDialog() {
        if (UserManager.isFreeTier()) {
            if (LocalData.agree18 == false) {
                Must18Dialog().run {
                    onDismissListener = {
                        checkPolicyDialog()
                    }
                    showDialog(supportFragmentManager)
                }
                return
            }
        }

        checkPolicyDialog()
    }

    /**
     * Shows DailyCheckDialog; the check-in date is saved before showing, so the dialog appears
     * once per distinct AppFormats.todayKey() value. Both dismissal and the skip path move on to
     * checkLifetimeDialog.
     */
    fun checkPolicyDialog() {
        // 每日签到弹窗
        val date = LocalData.checkInDate

        if (date != AppFormats.todayKey()) {
            LocalData.setCheckInDate(AppFormats.todayKey())
            DailyCheckDialog().run {
                onDismissListener = {
                    checkLifetimeDialog()
                }
                showDialog(supportFragmentManager)
            }
        } else {
            checkLifetimeDialog()
        }
    }

    /**
     * LifetimeDialog needs five conditions: free tier, showLifetimeDate different from AppFormats.todayKey(), a
     * non-empty lifetimeConfig, a non-empty vipProductId, and either no user or a user whose
     * status is not 2. Any failed check falls through to checkNotificationPermission.
     */
    fun checkLifetimeDialog() {
        // 终身弹窗，非订阅显示，当天一次
        val date = LocalData.showLifetimeDate
        if (UserManager.isFreeTier() && date != AppFormats.todayKey()) {
            // 请求数据不为空的时候才弹窗
            val home = LocalData.lifetimeConfig
            if (home.isNotEmpty()) {
                val productId = LocalData.lifetimePrice?.vipProductId
                if (!productId.isNullOrEmpty()) {
                    val user = UserManager.getCurrentUser()
                    if (user == null || user.status != 2) {
                        // The date is stored in memory and under show_lifetime_date before the
                        // dialog shows, so a later pass with the same AppFormats.todayKey() value skips it.
                        val showDate = AppFormats.todayKey()
                        LocalData.showLifetimeDate = showDate
                        LocalData.prefs.edit { putString("show_lifetime_date", showDate) }
                        LifetimeDialog().run {
                            onDismissListener = {
                                checkNotificationPermission()
                            }
                            showDialog(supportFragmentManager)
                        }
                        return
                    }
                }
            }
        }
        checkNotificationPermission()
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; the result goes to the callback passed as the second
     * argument.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { /* the answer is read from the system when a push arrives */ }

    /**
     * Last step of the chain, asked at most once: showInPermission is set and saved before
     * prompting, and nothing happens when notifications are already enabled. TIRAMISU and later
     * request POST_NOTIFICATIONS at runtime, while older versions, which have no such permission,
     * show an explanatory dialog instead.
     */
    fun checkNotificationPermission() {
        if (LocalData.showInPermission == false) {
            val manager = NotificationManagerCompat.from(AppContext.app)
            if (!manager.areNotificationsEnabled()) {
                LocalData.showInPermission = true
                LocalData.prefs.edit { putBoolean("show_in_permission", true) }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else { // 低版本直接走弹窗
                    CommonDialogBuilder().run {
                        NotificationPermissionDialog().invoke(this)
                        showDialog(supportFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Fills a CommonDialogBuilder with the body_notify_permission text and a sure button whose
     * action does nothing.
     */
    private inner class NotificationPermissionDialog : Function1<CommonDialogBuilder, Unit> {
        override fun invoke(body: CommonDialogBuilder) {

            body.run {
                this@MainActivity.getString(R.string.body_notify_permission).also { message ->
                    config.bodyText = message
                }
                setSureButton { }
            }

        }
    }

    /**
     * Starts CreateBotActivity with an empty extras bundle, then in a lifecycleScope coroutine
     * hides the create overlay and re-checks the current tab through consume.
     */
    private inner class CreateBotClickAction : Function1<View, Unit> {
        override fun invoke(body: View) {
            val intent = Intent(this@MainActivity, CreateBotActivity::class.java).apply {
                putExtras(bundleOf())
            }
            startActivity(intent)
            lifecycleScope.launch {
                binding.createLayout.visibility = View.GONE
                consume(this@MainActivity, currentTab)
            }
        }
    }

    /**
     * Tapping the overlay itself only hides it and restores the checked tab, without starting any
     * screen.
     */
    private inner class CreateLayoutHideAction : Function1<View, Unit> {
        override fun invoke(body: View) {
            binding.createLayout.visibility = View.GONE
            consume(this@MainActivity, currentTab)
        }
    }

    private inner class AiImageClickAction : Function1<View, Unit> {
        override fun invoke(body: View) {
            val intent = Intent(this@MainActivity, AiImageActivity::class.java).apply {
                putExtras(bundleOf())
            }
            startActivity(intent)
            lifecycleScope.launch {
                binding.createLayout.visibility = View.GONE
                consume(this@MainActivity, currentTab)
            }
        }
    }

    companion object {
        /**
         * Checks the radio button for index 0 to 3 (home, discover, message, mine); any other
         * index leaves the group unchanged. For example, index 2 checks R.id.message, so the group
         * again shows the page held in currentTab.
         */
        fun consume(activity: MainActivity, index: Int) {
            when (index) {
                0 -> {
                    activity.binding.run {
                        group.check(R.id.home)
                    }
                }

                1 -> {
                    activity.binding.run {
                        group.check(R.id.discover)
                    }
                }

                2 -> {
                    activity.binding.run {
                        group.check(R.id.message)
                    }
                }

                3 -> {
                    activity.binding.run {
                        group.check(R.id.mine)
                    }
                }
            }
        }

        /**
         * Lives in the companion, so it is shared by all MainActivity instances; true makes the
         * next onResume skip the recharge check.
         */
        var rechargeCheckEnabled = true
    }
}
