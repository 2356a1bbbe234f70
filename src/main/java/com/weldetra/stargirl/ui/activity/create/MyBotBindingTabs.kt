/* The names under which MyBotActivity reads the binding's public and private tabs. */
package com.weldetra.stargirl.ui.activity.create

import com.weldetra.stargirl.databinding.ActivityMyBotBinding

val ActivityMyBotBinding.tabPublic get() = publicTab
val ActivityMyBotBinding.tabPrivate get() = privateTab
