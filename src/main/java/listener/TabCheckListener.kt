/* Shows the MyBot list of the checked tab: public, private or drafts. */
package listener

import android.widget.RadioGroup
import app.mycard.CreatePrivateFragment
import app.mycard.CreatePublicFragment
import app.mycard.DraftCreateFragment
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.create.MyBotActivity

class TabCheckListener(private val activity: MyBotActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any id other than the public and private tabs picks the drafts fragment. That includes
        // -1, which RadioGroup passes when the check is cleared.
        val clazz = when (checkedId) {
            R.id.tab_public -> CreatePublicFragment::class.java
            R.id.tab_private -> CreatePrivateFragment::class.java
            else -> DraftCreateFragment::class.java
        }
        // Both steps go through MyBotActivity: the class is turned into a fragment there, and then
        // that fragment is shown.
        activity.showFragment(activity.getFragment(clazz))
    }
}
