/*
 * Shows a paged list of Transaction records, one row each with an action label, a time and a
 * signed gem amount. FooterPagingAdapter gets a diff callback that matches rows by id and
 * refreshes them when the items differ by equality. Each row inflates ItemGemsDetailBinding
 * through TransactionViewHolder. onBindViewHolder looks up the numeric type in a lazily built
 * label table and tints negative amounts.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.core.AppContext
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.Transaction
import com.weldetra.stargirl.databinding.ItemGemsDetailBinding

/**
 * Rows with the same id count as the same item, so changes to other fields trigger a rebind
 * instead of a remove and insert.
 */
class TransactionAdapter : FooterPagingAdapter<Transaction, RecyclerView.ViewHolder>(object: DiffUtil.ItemCallback<Transaction>(){
    override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
        return oldItem == newItem
    }
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TransactionViewHolder(parent)
    }

    // Transaction type code to its display label
    private val actionNames by lazy { mapOf(
        1 to AppContext.app.getString(R.string.action_check_in),
        2 to AppContext.app.getString(R.string.action_recharge),
        3 to AppContext.app.getString(R.string.action_chat),
        4 to AppContext.app.getString(R.string.action_vip_daily_reward),
        5 to AppContext.app.getString(R.string.action_vip_one_time_gift),
        6 to AppContext.app.getString(R.string.action_buy_image),
        7 to AppContext.app.getString(R.string.action_unsubscribe),
        8 to AppContext.app.getString(R.string.action_sign_in_ad),
        9 to AppContext.app.getString(R.string.action_gems_dialog_ad),
        10 to AppContext.app.getString(R.string.action_in_app_ad),
        11 to AppContext.app.getString(R.string.action_chat_ad),
        12 to AppContext.app.getString(R.string.action_share),
        13 to AppContext.app.getString(R.string.action_gift),
        14 to AppContext.app.getString(R.string.action_create_character),
        15 to AppContext.app.getString(R.string.action_update_character),
        16 to AppContext.app.getString(R.string.action_gen_image),
        17 to AppContext.app.getString(R.string.action_restore_gen_image),
        18 to AppContext.app.getString(R.string.action_review),
        19 to AppContext.app.getString(R.string.action_invite),
        20 to AppContext.app.getString(R.string.action_invite_code),
        21 to AppContext.app.getString(R.string.action_ai_create_character),
        22 to AppContext.app.getString(R.string.action_download_chat),
        23 to AppContext.app.getString(R.string.action_unlock_scene),
        24 to AppContext.app.getString(R.string.action_give_gift),
        25 to AppContext.app.getString(R.string.action_unlock_group_card)
    ) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item means no data has loaded for this position, and the row is left as it is.
        val item = getItem(position) ?: return
        (holder as TransactionViewHolder).binding.run {
            // Codes outside 1 to 25 have no entry, so the lookup yields null.
            type.setText(actionNames[item.type])
            time.text = item.time
            gems.text = item.number
            // The amount arrives as text. A null amount counts as 0 and keeps the default colour,
            // while "-20" parses to -20 and takes sign_color2.
            if((item.number?.toInt() ?: 0) < 0){
                gems.setTextColor(AppContext.app.getColor(R.color.sign_color2))
            } else {
                gems.setTextColor(holder.defaultGemsColors)
            }
        }
    }

    // The private constructor means holders are only built from a parent. Inflating with
    // attachToRoot false leaves attaching the row to RecyclerView.
    class TransactionViewHolder private constructor(
        val binding: ItemGemsDetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        // Amount colours as inflated from the layout
        val defaultGemsColors = binding.gems.textColors
        constructor(parent: ViewGroup) : this(ItemGemsDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
