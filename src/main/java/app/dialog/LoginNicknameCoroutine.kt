/*
 * Fetches suggested nicknames into the picker's list and fills the nickname input with a random
 * one.
 */
package app.dialog

import app.net.ApiProvider
import kotlin.random.Random

suspend fun ImagePickerFragment.loadNicknames() {
    val response = ApiProvider.mainApi.getUserNames(mapOf())
    response.data?.let { data ->
        val names = data["list"] ?: emptyList()
        nicknames.addAll(names)
    }
    val text = binding.etNickname.text
    // Text the user already typed is never overwritten, and an empty list leaves the field blank.
    if (text.isNullOrEmpty() && nicknames.isNotEmpty()) {
        val nickname = nicknames.random(Random(System.currentTimeMillis()))
        binding.etNickname.setText(nickname)
    }
}
