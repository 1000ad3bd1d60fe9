package language

import androidx.annotation.DrawableRes

/** One row of the language list: label, locale language and country, flag. */
class LanguageModel(
    val name: String,
    val code: String,
    val country: String,
    @DrawableRes val flagRes: Int
) {
    var selected: Boolean = false
    var priority: Int = 0
}
