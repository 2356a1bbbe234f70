/*
 * Asks the user for a one-to-five star rating, then reports it to the parent as a fragment result.
 * RateAdapter draws five stars and fills every star up to the shared rating field. The list's
 * touches go to ClickTouchListener. Confirming posts the "evaluation" result, and ratings above 3
 * also try to open the app's store listing. The dialog always dismisses afterwards.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialog
import app.core.AppContext
import app.click.onClick
import app.ui.adapter.ClickTouchListener
import com.weldetra.stargirl.databinding.DialogGoodBinding
import com.weldetra.stargirl.databinding.ItemRateBinding

class RateDialog : BaseDialog<DialogGoodBinding>() {

    /**
     * Both binding and confirm read this value. With the default of 4, positions 0 to 3 are drawn
     * selected and position 4 is not.
     */
    var rating = 4

    val rateAdapter = RateAdapter()

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        binding.imgCancel.onClick {
            dismissAllowingStateLoss()
        }
        binding.list.adapter = rateAdapter
        binding.list.setOnTouchListener(ClickTouchListener(this, 2))
        binding.txtConfirm.onClick {
            // The result is set before any store launch, so the listener receives the rating even
            // when both launch attempts fail.
            setFragmentResult("evaluation", bundleOf("evaluation" to true, "rate" to rating))
            if (rating > 3) {
                kotlin.runCatching {
                    // The launch starts from the application context, which needs
                    // FLAG_ACTIVITY_NEW_TASK, and it is pinned to the com.android.vending package.
                    // Any failure falls through to a second, swallowed attempt that uses the web
                    // listing address.
                    AppContext.app.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = Uri.parse("market://details?id=${AppContext.app.packageName}")
                        `package` = "com.android.vending"
                    })
                }.onFailure {
                    runCatching {
                        startActivity(Intent().apply {
                            data =
                                Uri.parse("https://play.google.com/store/apps/details?id=${AppContext.app.packageName}")
                        })
                    }
                }
                dismissAllowingStateLoss()
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    inner class RateAdapter : RecyclerView.Adapter<RateViewHolder>() {
        override fun getItemCount(): Int {
            // The count is fixed at five rows, one per star.
            return 5
        }

        override fun onBindViewHolder(holder: RateViewHolder, position: Int) {
            holder.binding.img.isSelected = (position + 1) <= rating
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RateViewHolder {
            return RateViewHolder(ItemRateBinding.inflate(layoutInflater))
        }

    }

    inner class RateViewHolder(val binding: ItemRateBinding) :
        RecyclerView.ViewHolder(binding.root)
}
