/*
 * Edits a chat persona's nickname, description and gender in a bottom-style dialog. initView fills
 * the fields from the arguments bundle and wires up the gender choices and the save button. Saving
 * sends the values to the server, copies them into the local role cache, calls onConfirm and then
 * dismisses the dialog.
 */
package app.dialog

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.cache.roleloader.RoleCacheStore
import app.ktx.launchLoading
import app.net.ApiProvider
import app.click.onClick
import app.click.ClickListenerWrapper
import com.weldetra.stargirl.databinding.DialogChatPersonaBinding

class ChatPersonaDialog : BaseDialog<DialogChatPersonaBinding>() {

    var onConfirm: ((String) -> Unit)? = null
    /**
     * The gender code sent as chat_gender: 1 is male, 2 is female, and 0 or any other value is
     * other.
     */
    var gender = 1

    override fun isBottomStyle(): Boolean {
        return true
    }

    override fun initView() {
        binding.close.onClick {
            dismissAllowingStateLoss()
        }

        // Makes the status and navigation bars transparent, with content laid out behind them; the
        // second systemUiVisibility assignment replaces the first, leaving the HIDE_NAVIGATION and
        // FULLSCREEN layout flags.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        requireActivity().window.navigationBarColor = Color.TRANSPARENT

        // The watcher is added before the fields are filled, so the setText below already triggers
        // it and sets up the counter and the save button.
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the nickname length out of 50, such as "12/50"; save stays disabled while
                // the nickname is empty.
                binding.countNickname.text = binding.etNickname.text.toString().length.toString() + "/50"
                binding.save.isEnabled =  binding.etNickname.text.toString().isNotEmpty()
            }

        })
        binding.etNickname.setText(arguments?.getString("nickname"))
        binding.etDes.setText(arguments?.getString("des"))
        // If the bundle lacks the key, getInt returns 0, so the dialog starts on other; the
        // default of 1 is used only when there are no arguments at all.
        gender = arguments?.getInt("gender") ?: 1
        selectGender(gender)
        binding.male.onClick {
            // Clicking an option that is already selected does nothing.
            if(!it.isSelected) {
                selectGender(1)
            }
        }
        binding.female.onClick {
            if(!it.isSelected) {
                selectGender(2)
            }
        }
        binding.other.onClick {
            if(!it.isSelected) {
                selectGender(0)
            }
        }
        binding.save.onClick {

            lifecycleScope.launchLoading {
               // This is null only when there is no arguments bundle; a bundle without bot_id
               // gives 0, which is still sent and cached.
               val botId = arguments?.getInt("bot_id")
                ApiProvider.mainApi.setChatInfo(mapOf(
                    "bot_id" to (botId ?: 0),
                    "chat_name" to binding.etNickname.text?.toString().orEmpty(),
                    "chat_dec" to binding.etDes.text?.toString().orEmpty(),
                    "chat_gender" to gender,

                ))
                // After the request returns, the edited description, nickname and gender are
                // copied into the cached profile for botId.
                if(botId != null){
                    val cache = RoleCacheStore.cache
                    RoleCacheStore.updateProfile(botId) {
                        binding.etDes.text?.let { des ->
                            chatDec = des.toString()
                        }
                        binding.etNickname.text?.let { name ->
                            chatName = name.toString()
                        }
                        chatGender = this@ChatPersonaDialog.gender
                    }

                }
                onConfirm?.invoke(binding.etDes.text?.toString().orEmpty())
                dismissAllowingStateLoss()
            }
        }
    }

     /**
      * All three options are cleared before one is selected, so exactly one stays selected and
      * gender matches it.
      */
     fun selectGender(selectGender: Int) {
         binding.male.isSelected = false
         binding.other.isSelected = false
         binding.female.isSelected = false
         gender = selectGender
         when(selectGender){
             1 -> binding.male.isSelected = true
             2 -> binding.female.isSelected = true
             else -> binding.other.isSelected = true
         }
     }
}
