/*
 * Holds the generic type List<ChatRule> so Moshi can build a list adapter at runtime.
 */
package app.user

import com.google.gson.reflect.TypeToken
import com.weldetra.stargirl.manager.ChatRule

internal class ChatRuleListType : TypeToken<List<ChatRule>>()
