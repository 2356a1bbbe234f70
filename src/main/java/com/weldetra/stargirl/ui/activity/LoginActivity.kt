package com.weldetra.stargirl.ui.activity

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.coroutine.DefaultScope
import app.dialog.EmailLoginDialog
import app.dialog.ImagePickerFragment
import app.ktx.showResToast
import app.prefs.ConfigHolder
import app.prefs.LocalData
import app.ui.async.LoginUserPolicySpan
import app.ui.async.PolicyClickableSpan
import app.user.UserManager
import app.viewmodel.LoginViewModel
import app.click.ClickListenerWrapper
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ActivityLoginBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Login screen. A privacy checkbox gates guest and email login, and each login event sends the
 * user either to profile setup or to MainActivity.
 */
class LoginActivity: BaseActivity<ActivityLoginBinding>() {
    companion object{
        const val DEFAULT_CODE = 0
    }
    /**
     * Provides the login calls. Its loginEvent flow tells this screen when a login has finished.
     */
    val viewModel: LoginViewModel by viewModels()
    /**
     * Holds the job that loginEmail returns once the email dialog is submitted.
     */
    @JvmField
    var loginTask: Job? = null
    /**
     * Holds the guest login job. While it is still active, another tap on the guest button runs
     * loginGuest instead of starting a new retry job.
     */
    @JvmField
    var loginJob: Job? = null
    override fun setupScreen(savedInstanceState: Bundle?) {
        // The link spans only receive taps with LinkMovementMethod. A transparent highlight keeps
        // the text from flashing when a link is tapped.
        binding.textPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.textPrivacy.highlightColor = Color.TRANSPARENT
        val privacyText = getString(R.string.terms_of_service)
        val guidelinesText = getString(R.string.privacy_policy)
        // The message is formatted with both link labels inside it, so each label can be found
        // again by searching for its text.
        val fullText = getString(R.string.terms_message, privacyText, guidelinesText)
        val spannable = SpannableString(fullText)

        // indexOf returns -1 when the formatted message does not contain the label, and then no
        // span is added. For example, a label found at 9 with length 16 gets spans over the range
        // 9 to 25, end exclusive. Only the first match is styled.
        fullText.indexOf(privacyText).takeIf { it >= 0 }?.let { start ->
            spannable.run {
                setSpan(ForegroundColorSpan(Color.WHITE), start, start + privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(UnderlineSpan(), start, start + privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(LoginUserPolicySpan(this@LoginActivity), start, start + privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        fullText.indexOf(guidelinesText).takeIf { it >= 0 }?.let { start ->
            spannable.run {
                setSpan(ForegroundColorSpan(Color.WHITE), start, start + guidelinesText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(UnderlineSpan(), start, start + guidelinesText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(PolicyClickableSpan(this@LoginActivity, 0), start, start + guidelinesText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.textPrivacy.text = spannable

        // Pads the root for the left, top and right system bars but leaves the bottom at 0. The
        // bottom inset is handled by the privacyLayout margin set below.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
        // Setting this to false gives light navigation bar icons, for a dark background.
        WindowInsetsControllerCompat(window, binding.rootView).isAppearanceLightNavigationBars = false

        // With the "cont" extra, the screen opens a contact page in a browser. A non-empty
        // websiteUrl is used first, otherwise systemInfo's contactUrl. If both are missing,
        // nothing opens. runCatching swallows failures such as no app being able to handle the
        // link.
        if (intent.getBooleanExtra("cont", false)) {
            (ConfigHolder.websiteUrl.takeIf { it.isNotEmpty() } ?: LocalData.systemInfo?.contactUrl)?.let { contactUrl ->
                runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(contactUrl)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }
            }
        }

        // Adds the navigation bar height to the margin already set, so the privacy row sits above
        // the bar.
        binding.privacyLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // On API 30 and above, the height is read from the hosting activity's current window
            // metrics.
            bottomMargin += if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Unwrap the view's context until the hosting activity is found
                var context: Context? = binding.privacyLayout.context
                // Application and Service contexts never host a window, so they give null. Any
                // other ContextWrapper is unwrapped through baseContext until an Activity turns
                // up.
                val activity: Activity? = when (context) {
                    is Activity -> context
                    is Application, is Service -> null
                    else -> {
                        var found: Activity? = null
                        while (context is ContextWrapper) {
                            context = context.baseContext
                            if (context is Activity) {
                                found = context
                                break
                            }
                        }
                        found
                    }
                }
                // Gives 0 if no activity was found or any step of the chain is null.
                activity?.windowManager?.currentWindowMetrics?.windowInsets?.getInsets(WindowInsets.Type.navigationBars())?.bottom ?: 0
            } else binding.privacyLayout.resources.run {
                // Before API 30, the height comes from the system dimension resource.
                // getIdentifier returns 0 when that resource does not exist, and then the margin
                // is increased by 0.
                getIdentifier("navigation_bar_height", "dimen", "android")
                    .takeIf { it != 0 }
                    ?.let(this::getDimensionPixelSize)
                    ?: 0
            }
        }

        // Both login buttons need the privacy checkbox ticked. Otherwise they only show the
        // agree_privacy toast.
        binding.guestMode.setOnClickListener(ClickListenerWrapper {
            if (binding.togglePrivacy.isChecked) {
                if (loginJob?.isActive == true) {
                    lifecycleScope.launch {
                        viewModel.loginGuest( this@LoginActivity)
                    }
                } else {
                    loginJob = lifecycleScope.launch {
                        viewModel.loginGuestRetry(this@LoginActivity)
                    }
                }
            } else showResToast(R.string.agree_privacy)
        })

        binding.emailLogin.setOnClickListener(ClickListenerWrapper {
            if (binding.togglePrivacy.isChecked) {
                EmailLoginDialog().apply {
                    onLoginSubmitted = { email, password ->
                        loginTask = viewModel.loginEmail(this@LoginActivity, email, password)
                    }
                }.showDialog(supportFragmentManager)
            } else showResToast(R.string.agree_privacy)
        })

        // collectLatest cancels the handling of an older event when a new one arrives. The event
        // value itself is not read.
        lifecycleScope.launch {
            viewModel.loginEvent.collectLatest { event ->
                handleLoginEvent()
            }
        }
    }

    /** Handles a finished login: sends the FCM token, then opens profile setup or Main. */
    fun handleLoginEvent() {
                dismissDialog()
                // Sends the stored FCM token on DefaultScope, not lifecycleScope. Calling finish
                // below therefore does not cancel this update through lifecycleScope.
                if (LocalData.firebaseToken.isNotEmpty()) DefaultScope.launch {
                    UserManager.updateUserInfo(fcmToken = LocalData.firebaseToken)
                }
                // A null or empty user name makes takeIf keep true, so the image picker opens for
                // profile setup. With a name, takeIf yields null, and the elvis branch opens
                // MainActivity and finishes this screen.
                LocalData.userInfo?.name.isNullOrEmpty()
                    .takeIf { it }
                    ?.let { ImagePickerFragment().showDialog(supportFragmentManager) }
                    ?: startActivity(Intent(this@LoginActivity, MainActivity::class.java).apply { putExtras(bundleOf()) }).also {
                        finish()
                    }
    }
}
