/*
 * Routes callbacks from many unrelated Android, Firebase, Play services and UI library interfaces
 * through one class, where each instance holds a target object and an integer kind. Each
 * overridden method casts target to the type it expects and either forwards to a helper or runs
 * the target's own logic. Only onActivityResult, onConfigureTab and onFragmentResult switch on
 * kind, so one interface can serve several screens. The other methods ignore kind and depend only
 * on target having the right type. A wrong target and kind pairing fails with a ClassCastException
 * at the first cast.
 */
package androidx.core.view.inputmethod

import analytics.NotificationAnalytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.appendItem
import com.aboutai.startgirl2025.R
import com.facebook.internal.WebDialog
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.weldetra.stargirl.database.create.CreateCardInfo
import com.weldetra.stargirl.databinding.DialogInfoLoginBinding
import com.weldetra.stargirl.databinding.FragmentStepOneBinding
import com.weldetra.stargirl.ui.activity.ChatHisActivity
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.GenMomentActivity
import com.weldetra.stargirl.ui.activity.OrderReportActivity
import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity
import com.yalantis.ucrop.UCrop
import components.ComponentKey
import components.Interceptor2
import components.RequestContext
import deferred.DeferredEventDispatcher
import app.dialog.CancelSmartCreateDialog
import app.dialog.ImagePickerFragment
import errors.DialogError
import events.EventDispatcher
import events.PendingEventDispatcher
import imageload.ImageLoaders
import app.ktx.launchLoading
import app.ktx.loadImage
import listeners.ReceiveEditClickListener
import app.mycard.GemsDetailViewModel
import app.ui.adapter.HomeTabsAdapter
import app.mycard.ImagePickerDialog
import app.mycard.MyCardFragment
import app.mycard.StepTwoFragment
import request.ImageRequest
import store.StoreWork
import sync.LockGuard
import java.util.concurrent.ScheduledFuture

/**
 * Shared callback implementation; [kind] selects which behaviour the callback
 * methods run for [target].
 */
class a_2(
        val target: Any?,
        val kind: Int
) : InputConnectionCompat.OnCommitContentListener, FragmentResultListener,
    OnSuccessListener<Any?>, Interceptor2, OnCompleteListener<Any?>, AccessibilityViewCommand, Continuation<Any?, Any?>,
    WebDialog.b_2, LockGuard.LockedWork, ActivityResultCallback<Any?>, TabLayoutMediator.TabConfigurationStrategy,
    SwipeRefreshLayout.OnRefreshListener, EventDispatcher {
    /**
     * Forwards the request context, together with target treated as a ComponentKey, to the
     * registrar's static helper and returns whatever that helper produces.
     */
    override fun resolve(requestContext: RequestContext): Any? {
        return FirebaseMessagingRegistrar.a(target as ComponentKey, requestContext)
    }
    override fun dispatchEvent(event: ReceiveEditClickListener) {
        val dispatcher = target as DeferredEventDispatcher
        // Locking on the dispatcher keeps the delegate check, the recording and the dispatch as
        // one step against any other code that synchronizes on the same object.
        synchronized(dispatcher) {
            // While the delegate is still a PendingEventDispatcher, the event is also kept in
            // pendingListeners. It is still handed to the current delegate on the next line either
            // way.
            if (dispatcher.delegate is PendingEventDispatcher) {
                dispatcher.pendingListeners.add(event)
            }
            dispatcher.delegate.dispatchEvent(event)
        }
    }
    /**
     * Runs only when the fragment is attached to an activity. It ends that activity with
     * RESULT_OK, and a null bundle becomes an empty one so the intent always carries an extras
     * bundle.
     */
    override fun c(bundle: Bundle?, error: DialogError?) {
        val fragment = target as com.facebook.internal.a_2
        val activity: Activity? = fragment.activity
        if (activity != null) {
            val intent = Intent()
            intent.putExtras(bundle ?: Bundle())
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
    /**
     * Runs the StoreWork and returns its result unchanged, so exceptions from perform reach the
     * caller of execute.
     */
    override fun execute(): Any? {
        val work = target as StoreWork
        return work.perform()
    }
    /**
     * The kind picks both the expected value type and the owner type: kinds 9 to 11 and 14 take a
     * permission Boolean, 13 takes a nullable Uri, and 15, 18 and the default take an
     * ActivityResult from a crop flow.
     */
    override fun onActivityResult(value: Any?) {
        val owner = target
        when (kind){
            9 -> {
                val granted = value as Boolean
                owner as ChatHisActivity
                val callback = owner.onPermissionResult
                // A null callback means nobody is waiting for the permission answer, so the result
                // is dropped.
                if (callback != null) {
                    callback.invoke(granted)
                }
                return
            }
            10 -> {
                val granted = value as Boolean
                owner as ConversationActivity
                if (granted) {
                    val items = owner.momentImagesLazy.value.items
                    val position = owner.binding.viewPager.currentItem
                    // getOrNull guards against a page index outside the list; for example,
                    // currentItem 3 with two items gives null, and no download starts.
                    val item = items.getOrNull(position)
                    if (item != null) {
                        launchLoading(owner.lifecycleScope) {
                            owner.downloadMoment(item)
                        }
                    }
                }
                return
            }
            11 -> {
                val granted = value as Boolean
                owner as GenMomentActivity
                if (granted) {
                    val items = owner.adapter.value.items
                    val position = owner.binding.viewPager.currentItem
                    val item = items.getOrNull(position)
                    if (item != null) {
                        launchLoading(owner.lifecycleScope) {
                            owner.downloadMoment(item)
                        }
                    }
                }
                return
            }
            13 -> {
                val uri = value as Uri?
                owner as OrderReportActivity
                if (uri != null) {
                    // The no-argument Handler binds to the calling thread's Looper and throws if
                    // there is none. That failure is caught and printed, and the 200 ms delayed
                    // runnable is then never posted.
                    try {
                        Handler().postDelayed(androidx.core.content.res.a_2(11, owner, uri), 200L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }
            14 -> {
                val granted = value as Boolean
                owner as AiImageActivity
                if (granted) {
                    // Permission is followed straight away by the image picker launch, filtered to
                    // any image MIME type. A denial does nothing.
                    owner.imagePickerLauncher.launch("image/*")
                }
                return
            }
            15 -> {
                val result = value as ActivityResult
                owner as ImagePickerFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // UCrop.getOutput reads the cropped file's Uri from the returned intent.
                        // If it is null, the stored avatar and the image view stay as they were.
                        val resultUri = UCrop.getOutput(data)
                        if (resultUri != null) {
                            owner.avatarUri = resultUri
                            val binding = owner.binding as DialogInfoLoginBinding
                            // The stored avatarUri is loaded into ivAvatar, with the avatar_info
                            // drawable passed along as the third argument.
                            binding.ivAvatar.loadImage(owner.avatarUri, R.drawable.avatar_info)
                        }
                    }
                }
                return
            }
            18 -> {
                val result = value as ActivityResult
                owner as GemsDetailViewModel
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val resultUri = UCrop.getOutput(data)
                        // A cropped Uri without a path adds no card. When there is a path, the
                        // card also carries the crop's output width and height taken from the same
                        // intent.
                        resultUri?.path?.let {
                            owner.adapter.appendItem(
                                CreateCardInfo(
                                    it,
                                    width = UCrop.getOutputImageWidth(data),
                                    height = UCrop.getOutputImageHeight(data)
                                )
                            )
                            // Runs after the append so the button state reflects the list that now
                            // includes the new card.
                            owner.updateButtonState()
                        }
                    }
                }
                return
            }
            else -> {
                val result = value as ActivityResult
                owner as ImagePickerDialog
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val resultUri = UCrop.getOutput(data)
                        if (resultUri != null) {
                            // A null path is stored as an empty string, so jalroRex.avatar never
                            // holds null after this branch.
                            owner.viewModel.jalroRex.avatar = (resultUri.path.let { it ?: "" })
                            val binding = owner.binding as FragmentStepOneBinding
                            val avatar = binding.avatar
                            val imageLoader = ImageLoaders.get(avatar.context)
                            val builder = ImageRequest.Builder(avatar.context)
                            builder.data = resultUri
                            builder.target(avatar)
                            // The request shows the cropped Uri in the avatar view, and enqueue
                            // loads it asynchronously. updateNextButton then runs without waiting
                            // for the image to appear.
                            imageLoader.enqueue(builder.build())
                            owner.updateNextButton()
                        }
                    }
                }
                return
            }
        }
    }
    override fun onCommitContent(
        compat: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // Passes the target View and all commit arguments to the static helper, and its Boolean
        // tells the input connection whether the content was handled.
        return InputConnectionCompat.a(target as View, compat, flags, opts)
    }
    override fun onComplete(task: Task<Any?>) {
        val scheduledFuture = target as ScheduledFuture<*>
        // Passing false cancels the scheduled future without interrupting it if it is already
        // running, whatever the outcome of the completed task.
        scheduledFuture.cancel(false)
    }
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val owner = target
        when (kind) {
            12 -> {
                val titles = owner as List<*>
                // Kind 12 uses target as a list of titles indexed by tab position. A position past
                // the list's end throws.
                tab.text = titles[position] as CharSequence?
            }
            else -> {
                owner as HomeTabsAdapter
                // Otherwise the tab title comes from the adapter's view model tab at the same
                // position, so the tab count must match that list.
                tab.text = owner.viewModel.value.tabs[position].tabName
            }
        }
    }
    override fun onFragmentResult(
        requestKey: String,
        bundle: Bundle
    ) {
        when (this.kind){
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val f = target as (String, Bundle) -> Unit
                // Kind 1 treats target as a (String, Bundle) function and passes it and the result
                // to the helper.
                FragmentKt.a(f, requestKey, bundle)
            }
            else -> {
                val fragment = target as StepTwoFragment
                // getBoolean returns false when "termination" is missing, so the cancel dialog
                // appears only when the sender set it to true.
                val cancel = bundle.getBoolean("termination")
                if (cancel) {
                    val dialog = CancelSmartCreateDialog()
                    dialog.showDialog(fragment.childFragmentManager)
                }
            }
        }
    }
    override fun onRefresh() {
        val myCardFragment = target as MyCardFragment
        // A pull-to-refresh gesture simply asks the fragment's adapter to reload. The refreshing
        // indicator is not changed here.
        myCardFragment.adapter.refresh()
    }
    override fun onSuccess(result: Any?) {
        val message = result as CloudMessage?
        val firebaseMessaging = target as FirebaseMessaging
        if (message != null) {
            // A received message is logged first. Proxied notification data is then requested, and
            // a new instance wrapping the same FirebaseMessaging with kind 2 listens for it.
            NotificationAnalytics.logReceived(message.intent)
            val proxiedNotificationData = firebaseMessaging.d.c.getProxiedNotificationData()
            proxiedNotificationData.addOnSuccessListener(
                firebaseMessaging.g,
                a_2(firebaseMessaging, 2)
            )
        }
    }
    override fun perform(
        view: View,
        arguments: AccessibilityViewCommand.CommandArguments?
    ): Boolean {
        // Forwards the drag handle, the view and the arguments to the static helper, whose Boolean
        // reports whether the accessibility action was performed.
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)
    }
    override fun then(task: Task<Any?>): Any? {
        // Copies the task's outcome into the TaskCompletionSource. The try variants return false
        // instead of throwing if the source is already complete.
        if (task.isSuccessful) {
            (target as TaskCompletionSource<Any?>).trySetResult(task.result)
        } else {
            // When a failed task reports no exception, neither setter runs and the source stays
            // incomplete.
            task.exception?.let { (target as TaskCompletionSource<Any?>).trySetException(it) }
        }
        // The continuation's own result is always null. Its only effect is completing the source.
        return null
    }
}
