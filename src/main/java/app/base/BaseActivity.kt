/*
 * Provides a generic activity base that inflates its view binding by reflection, lays content out
 * edge to edge with system-bar padding, and then hands control to the subclass through
 * setupScreen. While the activity is started, it listens to ConfigHolder.events. Statuses -3 and
 * -2 each show one dialog, guarded by the navigating flag, which the dialog's cancel, dismiss or
 * action callbacks clear again; status -1 opens MyGemsActivity. While resumed, it turns loading
 * events into showing or dismissing one shared loading dialog.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.dialog.CommonDialogBuilder
import app.dialog.LoadingDialog
import app.dialog.SessionExpiredDialog
import app.ktx.events
import app.prefs.ConfigHolder
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.MyGemsActivity
import com.weldetra.stargirl.ui.widget.AppNotifyView
import java.lang.reflect.ParameterizedType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * VB must be the type argument written directly in the subclass declaration, because binding reads
 * it from javaClass.genericSuperclass; an extra generic class in between makes that superclass
 * something other than BaseActivity<VB>.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Going through the dispatcher lets registered back callbacks run before the default finish.
     */
    fun goBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Holds the loading dialog last shown, or null; showDialog and dismissDialog are its writers
     * here and both expect the UI thread.
     */
    var loadingDialog: LoadingDialog? = null

    // Inflates VB through the static inflate(LayoutInflater) of the binding class given as type argument.
    val binding by lazy {
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<VB>
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // The null receiver works because inflate is static; the view is created on the first
        // access of binding, which onCreate makes through setContentView.
        method.invoke(null, layoutInflater) as VB
    }

    // Prevents a second dialog from being opened while one is on screen.
    val navigating = AtomicBoolean(false)

    @UiThread
    fun showDialog(isFlagSecure : Boolean) {
        // Any exception from creating or showing the dialog is swallowed, and loadingDialog keeps
        // its old value because it is assigned only after show returns.
        runCatching {
            // Repeated visible events while a dialog is still showing do nothing, so dialogs never
            // stack.
            if (loadingDialog == null || !loadingDialog!!.isShowing) {
                val dialog = LoadingDialog(this, isFlagSecure)
                dialog.show()
                loadingDialog = dialog
            }
        }
    }

    @UiThread
    fun dismissDialog() {
        runCatching {
            loadingDialog?.dismiss()
            // Cleared so the next showDialog builds a fresh dialog instead of checking a dismissed
            // one.
            loadingDialog = null
        }
    }

    /**
     * The View parameter matches the signature that layout onClick attributes need; the view
     * itself is unused.
     */
    fun onBack(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(app.internal.AppFormats.localeContext(newBase))
    }

    /**
     * Final, so subclasses put their setup in setupScreen, which runs last, after the binding is
     * attached and the collectors are launched.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        setContentView(binding.root)
        enableEdgeToEdge()

        // Pads the root by the system-bar insets on every dispatch, replacing any padding from the
        // layout; returning the insets unconsumed still passes them to children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        // Added to the decor view rather than binding.root, so the root's inset padding does not
        // apply to it; it starts hidden.
        val notifyView = AppNotifyView(this, null).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            visibility = View.GONE
        }

        (window.decorView as? ViewGroup)?.addView(notifyView)

        // Push notifications are shown in the view while the activity is resumed.
        lifecycleScope.launch { AppNotifyCollector(this@BaseActivity, notifyView).collect() }


        // Collection is cancelled on stop and restarted on start, and collectLatest cancels a
        // handler still running when a newer status arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ConfigHolder.events.collectLatest { status ->
                    when (status) {
                        -3 -> {
                            // The flag keeps a repeated -3 from opening a second dialog; it is
                            // cleared by the cancel listener or by the action runner.
                            if (!navigating.get()) {
                                navigating.set(true)
                                CommonDialogBuilder().apply {
                                    setSubtitle(
                                        this@BaseActivity.getString(R.string.no_license_title),
                                        this@BaseActivity.getString(R.string.no_license_message)
                                    )
                                    setNegative()
                                    // BaseActionRunner kind 0 gets this activity and the builder;
                                    // it resets navigating, then opens the contact URL or goes to
                                    // LoginActivity.
                                    setPositive(
                                        this@BaseActivity.getString(R.string.contact_support_button),
                                        this@BaseActivity.getString(R.string.relogin_button),
                                        BaseActionRunner(0, this@BaseActivity, this)
                                    )
                                    setOnCancelListener {
                                        navigating.set(false)
                                    }
                                }.showDialog(supportFragmentManager)
                            }
                        }

                        -2 -> {
                            if (!navigating.get()) {
                                navigating.set(true)
                                SessionExpiredDialog().apply {
                                    onDismissListener = {
                                        navigating.set(false)
                                    }
                                }.showDialog(supportFragmentManager)
                            }
                        }

                        -1 -> {
                            // Status -1 bypasses the navigating flag and starts MyGemsActivity
                            // with empty extras each time it arrives.
                            val intent = Intent(
                                this@BaseActivity,
                                MyGemsActivity::class.java
                            ).apply {
                                putExtras(bundleOf())
                            }
                            startActivity(intent)
                        }
                    }
                }
            }
        }

        // Each event is marked handled before it is acted on, so the same event object delivered
        // again after a resume is skipped: a visible event shows the dialog once, and a second
        // delivery does nothing.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                events.collectLatest { event ->
                    if (event.handled) {
                        return@collectLatest
                    }
                    event.handled = true

                    if (event.visible) {
                        // Always passes true for isFlagSecure.
                        showDialog(true)
                    } else {
                        dismissDialog()
                    }
                }
            }
        }
        // The collectors above only begin once the lifecycle reaches STARTED or RESUMED, which is
        // after onCreate returns.
        setupScreen(savedInstanceState)
    }

    abstract fun setupScreen(savedInstanceState: Bundle?)
}

/** Confirm action of an AI-image dialog: kind 3 confirms the reset, clearing the typed prompt. */
class DialogCallback(
    private val kind: Int,
    private val activity: com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity,
    private val dialog: app.dialog.CommonDialogBuilder
) : () -> Unit {
    override fun invoke() {
        if (kind == 3) {
            activity.pendingText = ""
            activity.binding.toPictureEdit.setText("")
        }
    }
}
