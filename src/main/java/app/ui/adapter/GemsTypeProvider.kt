/*
 * Builds the record-type choices as (code, label) pairs. Code -1 is the "all" entry, and each
 * string in names gets its position plus one as its code, so the order of names fixes every code.
 */
package app.ui.adapter

import app.core.AppContext
import com.aboutai.startgirl2025.R

/** The record types GemsTypeDialog offers: -1 (all) and the u/user_point_record types TransactionAdapter names. */
object GemsTypeProvider : () -> List<Pair<Int, String>> {
    override fun invoke(): List<Pair<Int, String>> {
        // Order is meaningful: check_in is 1, recharge 2, chat 3, and so on up to
        // unlock_group_card at 25. Inserting or moving an entry shifts the code of every later
        // one.
        val names = listOf(
            R.string.action_check_in, R.string.action_recharge, R.string.action_chat,
            R.string.action_vip_daily_reward, R.string.action_vip_one_time_gift, R.string.action_buy_image,
            R.string.action_unsubscribe, R.string.action_sign_in_ad, R.string.action_gems_dialog_ad,
            R.string.action_in_app_ad, R.string.action_chat_ad, R.string.action_share, R.string.action_gift,
            R.string.action_create_character, R.string.action_update_character, R.string.action_gen_image,
            R.string.action_restore_gen_image, R.string.action_review, R.string.action_invite,
            R.string.action_invite_code, R.string.action_ai_create_character, R.string.action_download_chat,
            R.string.action_unlock_scene, R.string.action_give_gift, R.string.action_unlock_group_card
        )
        // Labels are read from the application's resources on each call, so they follow the
        // configuration current at that moment.
        return listOf(-1 to AppContext.app.getString(R.string.all)) +
                names.mapIndexed { i, res -> (i + 1) to AppContext.app.getString(res) }
    }
}
