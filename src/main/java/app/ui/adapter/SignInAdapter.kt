/*
 * Fills a fixed grid of seven daily sign-in cards from bonusList, with the seventh card in a large
 * layout and the rest in a small one. Each card shows its day and gem reward. A card gets a stroke
 * when its dayNum equals selectedDay and a cover once it is signed. When neither applies, it takes
 * colours picked by darkMode.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.DailyBonus
import com.weldetra.stargirl.databinding.ItemSignLargeBinding
import com.weldetra.stargirl.databinding.ItemSignSmallBinding
import app.core.AppContext

class SignInAdapter(val darkMode:Boolean):Adapter<ViewHolder>(){
    class LargeSignHolder(val binding:ItemSignLargeBinding):ViewHolder(binding.root)
    class SmallSignHolder(val binding:ItemSignSmallBinding):ViewHolder(binding.root)

    val bonusList = arrayListOf<DailyBonus>()
    val extraList = arrayListOf<DailyBonus>()
    /**
     * Compared with each bonus's dayNum, not with the adapter position, so 0 matches no day unless
     * a bonus has dayNum 0.
     */
    var selectedDay = 0

    override fun getItemViewType(position: Int): Int {
        // Position 6 is the last of the seven cards and is the only one with view type 1, the
        // large layout.
        return if(position == 6) 1 else 0
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if(viewType == 1){
            val binding = ItemSignLargeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            LargeSignHolder(binding)
        }else{
            val binding = ItemSignSmallBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            SmallSignHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // Fixed at seven whatever bonusList holds, so once bonusList is non-empty it must have at
        // least seven entries.
        return 7
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Until data arrives the cards stay unbound, so the caller has to notify the adapter after
        // filling bonusList.
        if(bonusList.isEmpty()) return
        val data = bonusList[position]
        if(holder is LargeSignHolder){
            holder.binding.apply {
                txtDaily.text = AppContext.app.getString(R.string.sign_current_day,data.dayNum)
                txtGemsNum.text = "+"+data.gemCount
                if (data.signed) {
                    imgGems.setImageResource(R.drawable.sign_large_icon)
                } else {
                    imgGems.setImageResource(R.drawable.sign_succ)
                }
                strokeView.visibility = if (selectedDay == data.dayNum) View.VISIBLE else View.GONE
                coverView.visibility = if (data.signed) View.VISIBLE else View.GONE
                // Example: with selectedDay 3, unsigned day 3 gets the stroke and the selected
                // state, signed day 2 gets the cover and the selected state, and unsigned day 4
                // gets neither.
                txtGemsNum.isSelected = data.signed || selectedDay == data.dayNum
                clTop.isSelected = data.signed || selectedDay == data.dayNum

                // Only cards that are neither signed nor selected get these colour values on
                // clTop, chosen by darkMode, as the gradient of its
                // normal background.
                if (!clTop.isSelected) {
                    (clTop.background?.current as? GradientDrawable)?.colors =
                        if(darkMode) intArrayOf(Color.parseColor("#140024"),Color.parseColor("#140024")) else intArrayOf(Color.parseColor("#F7DDFF"),Color.parseColor("#F3EAFF"))
                }
                // Signed days show sign_succ and unsigned days show sign_large_icon, as set here
                // last.
                if (data.signed) {
                    imgGems.setImageResource(R.drawable.sign_succ)
                } else {
                    imgGems.setImageResource(R.drawable.sign_large_icon)
                }
            }
        }else if(holder is SmallSignHolder){
            holder.binding.apply {
                txtDaily.text = AppContext.app.getString(R.string.sign_current_day,data.dayNum)
                txtGemsNum.text = "+"+data.gemCount
                // Small cards switch between two image views instead of changing one image:
                // imgGems for unsigned days and imgGems1 for signed days.
                if (data.signed) {
                    imgGems.visibility = View.GONE
                    imgGems1.visibility = View.VISIBLE
                } else {
                    imgGems.visibility = View.VISIBLE
                    imgGems1.visibility = View.GONE
                }
                strokeView.visibility = if (selectedDay == data.dayNum) View.VISIBLE else View.GONE
                coverView.visibility = if (data.signed) View.VISIBLE else View.GONE
                txtGemsNum.isSelected = data.signed || selectedDay == data.dayNum
                clTop.isSelected = data.signed || selectedDay == data.dayNum

                if (!clTop.isSelected) {
                    (clTop.background?.current as? GradientDrawable)?.colors =
                        if(darkMode) intArrayOf(Color.parseColor("#140024"),Color.parseColor("#140024")) else intArrayOf(Color.parseColor("#F7DDFF"),Color.parseColor("#F3EAFF"))
                }
                if (data.signed) {
                    imgGems.visibility = View.GONE
                    imgGems1.visibility = View.VISIBLE
                } else {
                    imgGems.visibility = View.VISIBLE
                    imgGems1.visibility = View.GONE
                }
            }
        }
    }

}
