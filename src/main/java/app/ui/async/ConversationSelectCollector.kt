/*
 * Toggles the collect button's selected state when an emitted id matches this conversation's bot;
 * ids for other bots are ignored.
 */
package app.ui.async

import com.weldetra.stargirl.databinding.ActivityConversationBinding
import com.weldetra.stargirl.ui.activity.ConversationActivity

inline fun ConversationSelectCollector(activity:ConversationActivity,it:Int){
    if(activity.viewModel.botId == it){
        (activity.binding as ActivityConversationBinding).collect.isSelected = !(activity.binding as ActivityConversationBinding).collect.isSelected
    }
}
