package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ktx.doContinuous
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

public class MainViewModel : ViewModel() {

  public val events: MutableSharedFlow<Unit>

  public val updates: MutableSharedFlow<Unit>

  init {
    // The launched block is cancelled when this view model is cleared.
    viewModelScope.launch {
      doContinuous(MainInitBlock(this@MainViewModel))
    }
    // One buffered slot lets a single emit proceed while the collector is busy.
    this.events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    this.updates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  }
}
