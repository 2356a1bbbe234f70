/*
 * Turns a RemoteCreateBot into a CreateJalroRex, saves it through the database DAO, then opens
 * PreviewBotActivity with the cache id. Because the insert suspends first, the preview starts only
 * after the row is written.
 */
package app.ui.adapter

import android.content.Intent
import androidx.core.os.bundleOf
import app.core.AppContext
import com.weldetra.stargirl.data.RemoteCreateBot
import com.weldetra.stargirl.database.create.CreateJalroRex
import com.weldetra.stargirl.database.create.CreateBotDatabase
import com.weldetra.stargirl.database.create.CreateScen
import com.weldetra.stargirl.ui.activity.create.PreviewBotActivity
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun RemoteCreateBot.saveCreateBot(){
    // Only the value 1 (public) means true. The server's bot carries no nsfw flag, so the draft
    // keeps its default.
    val isPublish = publish == 1

    // An empty string gives no tags rather than one empty tag. "a,b" gives ["a", "b"], with no
    // trimming.
    val tags = if (this.tags.isEmpty()) emptyList() else this.tags.split(",")

    val scenList = mutableListOf<CreateScen>()
    // The bot's own scenario goes first under id -1, followed by the remote scenes.
    scenList.add(
        CreateScen(
            -1,
            firstMessage, scenario
        )
    )
    scenList.addAll(scenes)

    // Falls back to the current time when the date can't be parsed
    val createTime = runCatching {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // A string that does not match the pattern makes parse throw. The runCatching wrapper then
        // falls back to the current time.
        val date = sdf.parse(createdAt)
        date?.time ?: System.currentTimeMillis()
    }.getOrElse { System.currentTimeMillis() }

    val cache = CreateJalroRex(
        cacheId = id, nickName = name, avatar = avatar, gender = gender, isPublic = isPublish,
        category = category, introduction = personality, searchTags = tags, description = description,
        scenario = scenario, firstMessage = firstMessage, chatExample = chatExample, createId = id,
        botId = botId, status = status, statusReply = rejectMsg, createTime = createTime, scenarioList = scenList
    )

    CreateBotDatabase.CreateBotDatabaseProvider.provideDao().insert(cache)

    // Started from the application context, so it needs a new task
    val context = AppContext.app
    val intent = Intent(context, PreviewBotActivity::class.java)
    intent.putExtras(bundleOf("cache_id" to cache.cacheId))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

// The names this function reads the server's bot fields under.
private val RemoteCreateBot.publish get() = privacy
private val RemoteCreateBot.tags get() = searchTag
private val RemoteCreateBot.scenes get() = scenarioList
private val RemoteCreateBot.createdAt get() = cTime
