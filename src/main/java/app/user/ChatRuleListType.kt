/*
 * Holds the generic type List<ChatRule> so Moshi can build a list adapter at runtime.
 */
package app.user

import app.json.TypeReference
import com.weldetra.stargirl.manager.ChatRule

internal class ChatRuleListType : TypeReference<List<ChatRule>>()
