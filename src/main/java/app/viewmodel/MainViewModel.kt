/*
 * Holds home-screen state: two shared flows with one buffer slot each, for events and for tab
 * lists, plus a selected tab index that starts at 0. Construction launches MainInitBlock in
 * viewModelScope.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ktx.doContinuous
import com.weldetra.stargirl.data.HomeTab
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

public class MainViewModel : ViewModel() {

  public val events: MutableSharedFlow<Boolean>

  public val updates: MutableSharedFlow<List<HomeTab>>

  init {
    viewModelScope.launch {
      doContinuous(MainInitBlock(this@MainViewModel))
    }
    this.events = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    this.updates = MutableSharedFlow<List<HomeTab>>(extraBufferCapacity = 1)
  }

  public val homeTabIndex = MutableStateFlow(0)
}
