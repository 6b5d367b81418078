/*
 * Top-level shortcut to localizedString, with the current app language as the default.
 */
package com.cylelix.lom.extensions

import com.cylelix.lom.utils.localization.LocalizationManager

fun localized(key: String, languageCode: String = LocalizationManager.getCurrentLanguageCode()) =
    LocalizationManager.localizedString(key, languageCode)
