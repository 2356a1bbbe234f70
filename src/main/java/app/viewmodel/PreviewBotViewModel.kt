/*
 * The preview screen and the last create step share SubmitBotViewModel under this name; built from
 * a fragment's arguments it reads the draft's cache_id.
 */
package app.viewmodel

import android.os.Bundle
import java.util.UUID

typealias PreviewBotViewModel = SubmitBotViewModel

fun PreviewBotViewModel(arguments: Bundle) =
    SubmitBotViewModel(arguments.getInt("cache_id", UUID.randomUUID().hashCode()))
