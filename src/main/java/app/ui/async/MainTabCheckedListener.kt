/*
 * Maps bottom-tab radio selections to main-screen pager pages without animation: home 0, discover
 * 1, message 2, mine 3.
 */
package app.ui.async

import android.view.View
import android.widget.RadioGroup
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.MainActivity

class MainTabCheckedListener(private val activity: MainActivity) :
	RadioGroup.OnCheckedChangeListener {
	override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
		if (checkedId == R.id.home) {
			activity.binding.pager.setCurrentItem(0, false)
		} else if (checkedId == R.id.discover) {
			activity.binding.pager.setCurrentItem(1, false)
		} else if (checkedId == R.id.message) {
			activity.binding.pager.setCurrentItem(2, false)
		} else if (checkedId == R.id.mine) {
			activity.binding.pager.setCurrentItem(3, false)
		}
		// The create tab has no pager page; it shows the create layout instead, and any other
		// selection hides it again. Ids outside these five leave the pager where it was.
		activity.binding.createLayout.visibility = if (checkedId == R.id.create) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}
}
