package app.mycard

import androidx.lifecycle.viewModelScope
import app.ktx.launchLoading

class DeleteCardCoroutine(
   private val fragment: MyCardFragment,
   private val cardId: Int
) {

   /**
    * Each call launches a separate delete for cardId; repeated calls are not merged.
    */
   fun run() {
      fragment.viewModel.apply {
         // The delete itself runs in the view model's own scope
         viewModelScope.launchLoading { app.viewmodel.DeleteCardCoroutine(this@apply, cardId).run() }
      }
   }

}
