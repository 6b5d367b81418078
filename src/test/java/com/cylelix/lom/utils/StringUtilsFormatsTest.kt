/*
 * Pins the output of the pure formatting helpers and of the language placeholders. The @Config
 * qualifiers switch the device locale, so the same placeholders are checked under several
 * languages.
 */
package com.cylelix.lom.utils

import com.cylelix.lom.data.model.impl.Sequence
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.utils.StringUtils.EscapingMethod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class StringUtilsFormatsTest {
    @Test
    fun durationsInEnglishAndFrench() {
        // 3605 s = 3600 + 5, so it is one hour, zero minutes and five seconds; French writes min
        // where English writes m.
        assertEquals("1h 0m 5s", StringUtils.convertSecondsToDaysHoursMinuteSeconds(3605, "en"))
        assertEquals("1h 0min 5s", StringUtils.convertSecondsToDaysHoursMinuteSeconds(3605, "fr"))
        // 86405 = 86400 + 5. The trimmed form keeps zero units between nonzero ones, but for 86400
        // it drops the trailing zeros and leaves 1j.
        assertEquals("1d 0h 0m 5s", StringUtils.convertSecondsToDaysHoursMinuteSecondsTrimmed(86405, "en"))
        assertEquals("1j 0h 0min 5s", StringUtils.convertSecondsToDaysHoursMinuteSecondsTrimmed(86405, "fr"))
        assertEquals("1j", StringUtils.convertSecondsToDaysHoursMinuteSecondsTrimmed(86400, "fr"))
        assertEquals("0s", StringUtils.convertSecondsToDaysHoursMinuteSeconds(0, "en"))
        // Zero gives 0s in the plain form but an empty string when trimmed.
        assertEquals("", StringUtils.convertSecondsToDaysHoursMinuteSecondsTrimmed(0, "en"))
    }

    @Test
    fun humanReadableCounts() {
        assertEquals("999", StringUtils.getHumanReadableNumber(999))
        // 1500 / 1000 = 1.5, which takes the suffix k; 2,500,000 / 1,000,000 = 2.5, which takes M.
        assertEquals("1.5k", StringUtils.getHumanReadableNumber(1500))
        assertEquals("2.5M", StringUtils.getHumanReadableNumber(2_500_000))
    }

    @Test
    fun minutesAndSeconds() {
        // 3725 s = 62 × 60 + 5, so minutes go past 59 instead of rolling into hours.
        assertEquals("62:05", StringUtils.convertSecondsToMinuteSeconds(3725))
        // A negative input gives 00:00.
        assertEquals("00:00", StringUtils.convertSecondsToMinuteSeconds(-1))
    }

    @Test
    fun upperCase() {
        assertEquals("ÉTÉ", StringUtils.toUpperCase("été"))
        assertEquals("", StringUtils.toUpperCase(""))
    }

    @Test
    fun contentLanguageFromSequenceThenTrainingThenApp() {
        val training = Training().apply { currentLanguageCode = "es" }
        val sequence = Sequence().apply { trainingLanguage = "de"; this.training = training }
        val text = "$(LANGUAGE) $(CONTENT_LANGUAGE)"
        // LANGUAGE follows the app language, en under the default test locale. CONTENT_LANGUAGE
        // prefers the sequence's trainingLanguage over its training's code.
        assertEquals("en de", StringUtils.resolvedStringPlaceholders(text, sequence, EscapingMethod.NoEscaping, false))
        // Given the training alone, its currentLanguageCode is used.
        assertEquals("en es", StringUtils.resolvedStringPlaceholders(text, training, EscapingMethod.NoEscaping, false))
        // Without any content, the content language falls back to the app language.
        assertEquals("en en", StringUtils.resolvedStringPlaceholdersInContent(text))
    }

    @Test
    @Config(qualifiers = "fr")
    fun languageOfTheDevice() {
        assertEquals("fr fr", StringUtils.resolvedStringPlaceholdersInContent("$(LANGUAGE) $(CONTENT_LANGUAGE)"))
    }

    @Test
    @Config(qualifiers = "de")
    fun languageWithoutStringsFallsBackToEnglish() {
        // No strings exist for de, so the app language falls back to en.
        assertEquals("en", StringUtils.resolvedStringPlaceholdersInContent("$(LANGUAGE)"))
    }
}
