/*
 * Factory lambda that builds CreateBotRecordViewModel from the fragment's current isPrivate and
 * status values, ignoring the creation extras.
 */
package app.mycard

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.CreateBotRecordViewModel

class ViewModelInitializer2(private val f: CreateChildFragment) : (CreationExtras) -> CreateBotRecordViewModel {
    override fun invoke(extras: CreationExtras): CreateBotRecordViewModel {
        return CreateBotRecordViewModel(f.isPrivate,f.status)
    }
}
