/*
 * Picks a language that has a JSON table in assets, falling back to en. Each table is parsed on
 * first use into the strings cache, which later lookups reuse.
 */
package com.cylelix.lom.utils.localization

import com.cylelix.lom.LOMCoreApplication
import org.json.JSONObject
import java.util.Locale

/**
 * The app's strings per language, from assets/localization/CODE.json.
 */
object LocalizationManager {
    private const val DEFAULT_LANGUAGE_CODE = "en"
    private val strings = HashMap<String, JSONObject>()

    /**
     * Listed once, on first access; fr.json, for instance, becomes fr.
     */
    private val languageCodes by lazy {
        LOMCoreApplication.get().assets.list("localization")!!.map { it.removeSuffix(".json") }
    }

    // The given language where the app has its strings, else English
    private fun availableLanguageCode(languageCode: String) =
        if (languageCodes.contains(languageCode)) languageCode else DEFAULT_LANGUAGE_CODE

    @JvmStatic
    fun getCurrentLanguageCode() = availableLanguageCode(Locale.getDefault().language)

    @JvmStatic
    fun localizedString(key: String, languageCode: String = getCurrentLanguageCode()): String {
        // Checked again here, so an explicit code that has no table also falls back to en.
        val code = availableLanguageCode(languageCode)
        val table = strings.getOrPut(code) {
            JSONObject(LOMCoreApplication.get().assets.open("localization/$code.json").bufferedReader().use { it.readText() })
        }
        // A key missing from the table returns the key itself.
        return table.optString(key, key)
    }
}
