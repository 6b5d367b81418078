/*
 * Expands $(NAME) placeholders in strings with values from the current learner, a given sequence
 * or training, app configuration and learner metadata, and formats counts and durations for
 * display. resolvedStringPlaceholders scans with placeholderRegex and keeps only names in the
 * allowed set: the public set, plus the private set when allowPrivate is true. It hands each kept
 * name to valueForPlaceholder, which looks up a value and escapes it. The public set is built
 * lazily from learner metadata keys plus the common names and stays cached until
 * resetPublicPlaceholders clears it. resolvePlaceholdersAsync first fetches an identity token over
 * the network when the string needs one, and holds it in identityToken only until the request
 * stream ends.
 */
package com.cylelix.lom.utils

import android.content.Context
import android.text.TextUtils
import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.framework.utils.DialogUtils
import com.cylelix.framework.utils.ValuesUtils
import com.cylelix.lom.LOMCoreApplication
import com.cylelix.lom.R
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.data.model.impl.Sequence
import com.cylelix.lom.data.model.impl.SequenceOpenURL
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.realm.RealmManager
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.utils.authentication.AuthTokenManager
import com.cylelix.lom.utils.configuration.AppConfig
import com.cylelix.lom.utils.localization.LocalizationManager
import com.cylelix.lom.wsTom.services.api.Credentials
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.realm.Realm
import java.net.URLEncoder
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

object StringUtils {
    /**
     * Group 1 captures the name inside $(...), which may use letters, digits, underscore, dot and
     * hyphen, so $(metadata.team) yields "metadata.team". A $(...) holding a space or any other
     * character does not match and stays as written.
     */
    private val placeholderRegex = Pattern.compile("\\$\\(([_a-zA-Z0-9\\.-]+)\\)")

    private const val LEARNER_ID_PLACEHOLDER = "LEARNER_ID"
    private const val COACHING_ID_PLACEHOLDER = "COACHING_ID"
    private const val MODULE_ID_PLACEHOLDER = "MODULE_ID"
    private const val ACTIVITY_ID_PLACEHOLDER = "ACTIVITY_ID"
    private const val TRAINING_ID_PLACEHOLDER = "TRAINING_ID"
    private const val TRAINING_GUID_PLACEHOLDER = "TRAINING_GUID"
    private const val APPLICATION_SERVER_ID_PLACEHOLDER = "APPLICATION_SERVER_ID"
    private const val APPLICATION_VERSION_ID_PLACEHOLDER = "APPLICATION_VERSION"
    private const val PLATFORM_VERSION_PLACEHOLDER = "PLATFORM_VERSION"
    private const val SEQUENCE_ID_PLACEHOLDER = "SEQUENCE_ID"
    const val LANGUAGE_PLACEHOLDER = "LANGUAGE"
    private const val OS_PLACEHOLDER = "USER_OS"
    const val APPLICATION_NAME_PLACEHOLDER = "APP_NAME"
    private const val REQUESTED_APPLICATION_NAME_PLACEHOLDER = "REQUESTED_APPLICATION_NAME"
    private const val LOGIN_PLACEHOLDER = "LOGIN"
    private const val EMAIL_PLACEHOLDER = "EMAIL"
    private const val LASTNAME_PLACEHOLDER = "LAST_NAME"
    private const val FIRSTNAME_PLACEHOLDER = "FIRST_NAME"
    private const val BUNDLE_ID_PLACEHOLDER = "BUNDLE_ID"
    const val APPLICATION_URL_PLACEHOLDER = "APPLICATION_URL"
    private const val AUTHENTICATION_TOKEN_PLACEHOLDER = "AUTH_TOKEN"
    private const val CONTENT_LANGUAGE_PLACEHOLDER = "CONTENT_LANGUAGE"

    private const val IDENTITY_TOKEN_PLACEHOLDER = "IDENTITY_TOKEN"

    /**
     * Metadata placeholders are this prefix followed by a learner metadata key;
     * getUserPlaceholders builds such names and checkMetadataPlaceholder strips the prefix off
     * again.
     */
    private const val PLACEHOLDER_METADATA_PREFIX = "metadata."

    /**
     * Builds the $(name) form that placeholderRegex matches, e.g. "LOGIN" gives "$(LOGIN)".
     */
    @JvmStatic
    fun onStringPlaceholderValue(placeholder: String) = "$($placeholder)"

    /**
     * Cache of public plus private names; null until supportedPlaceholders() first builds it, and
     * null again after resetPublicPlaceholders.
     */
    private var supportedPlaceholders: HashSet<String>? = null

    /**
     * Cache of names resolvable without allowPrivate. It holds the metadata keys of whichever
     * learner was current when it was built and stays that way until resetPublicPlaceholders.
     */
    private var publicPlaceholders: HashSet<String>? = null
    /**
     * Names resolved only when allowPrivate is true, which keeps the authentication token out of
     * the public set.
     */
    private val privatePlaceholders: HashSet<String> by lazy {
        HashSet<String>().apply {
            add(AUTHENTICATION_TOKEN_PLACEHOLDER)
        }
    }

    /**
     * Fixed names that are always in the public set, whatever metadata the learner has.
     */
    private val commonPlaceholders: HashSet<String> by lazy {
        hashSetOf(
            LEARNER_ID_PLACEHOLDER,
            APPLICATION_SERVER_ID_PLACEHOLDER,
            APPLICATION_VERSION_ID_PLACEHOLDER,
            LANGUAGE_PLACEHOLDER,
            OS_PLACEHOLDER,
            SEQUENCE_ID_PLACEHOLDER,
            COACHING_ID_PLACEHOLDER,
            TRAINING_GUID_PLACEHOLDER,
            MODULE_ID_PLACEHOLDER,
            ACTIVITY_ID_PLACEHOLDER,
            TRAINING_ID_PLACEHOLDER,
            LOGIN_PLACEHOLDER,
            EMAIL_PLACEHOLDER,
            FIRSTNAME_PLACEHOLDER,
            LASTNAME_PLACEHOLDER,
            REQUESTED_APPLICATION_NAME_PLACEHOLDER,
            APPLICATION_NAME_PLACEHOLDER,
            CONTENT_LANGUAGE_PLACEHOLDER,
            BUNDLE_ID_PLACEHOLDER,
            IDENTITY_TOKEN_PLACEHOLDER
        )
    }

    /**
     * Returns the cache, or builds it once from the learner's metadata names and the common names
     * and stores it. Building opens a Realm, so the first call after a reset does database work.
     */
    private fun getPublicPlaceholders() = publicPlaceholders ?: hashSetOf<String>().apply {
        addAll(getUserPlaceholders())
        addAll(commonPlaceholders)
    }.also { publicPlaceholders = it }

    // Metadata keys of the current learner that have a non-empty value
    private fun getUserPlaceholders(): HashSet<String> {
        val placeholders = HashSet<String>()
        // A local Realm instance is opened just for the learner check and closed before returning.
        val realm = Realm.getInstance(RealmManager.defaultRealmConfiguration())
        if (Learner.learnerCreated(realm)) {
            val metadata = Learner.currentLearner().metadata
            if (metadata != null) {
                for (key in metadata.keys) {
                    // Keys whose value converts to an empty string are skipped, so $(metadata.x)
                    // for an empty value is not in the allowed set and stays unreplaced in the
                    // text.
                    if (!TextUtils.isEmpty(ValuesUtils.stringFromObject(metadata[key]))) {
                        placeholders.add(PLACEHOLDER_METADATA_PREFIX + ValuesUtils.stringFromObject(key))
                    }
                }
            }
        }
        realm.close()
        return placeholders
    }

    /**
     * Holds the token fetched by resolvePlaceholdersAsync only while that request is running;
     * otherwise it is null, and $(IDENTITY_TOKEN) then resolves to an empty string.
     */
    private var identityToken: String? = null

    /**
     * The completion receives the resolved string with success true, or null with false after a
     * network error or an answer without "response".
     */
    @JvmStatic
    fun resolvePlaceholdersAsync(context: Context, string: String, sequence: Sequence?, training: Training?,
                                 escapingMethod: EscapingMethod, allowPrivate: Boolean, completion: PlaceholderCompletion?) {
        // Only a string containing the exact text $(IDENTITY_TOKEN) triggers the network call;
        // otherwise the completion is invoked synchronously, before this method returns.
        if (string.contains(onStringPlaceholderValue(IDENTITY_TOKEN_PLACEHOLDER))) {
            Credentials.identityToken()
                .doOnSubscribe {
                    // Cleared at subscription and again in doFinally, so a token left by an
                    // earlier call is not reused.
                    identityToken = null
                    // The blocking dialog stays up for the whole request and is hidden in
                    // doFinally after success or error.
                    DialogUtils.sharedInstance().showBlockingProcessing(context, localized("globals.loading"))
                }
                .doFinally {
                    identityToken = null
                    DialogUtils.sharedInstance().hideBlockingProcessing(context)
                }
                .subscribeBy(
                    onError = {
                        AlertsUtils.alertError(localized("globals.standard.network.error.message"))
                        completion?.onAllPlaceholdersReplaced(null, false)
                    },
                    onNext = {
                        it.optJSONObject("response")?.let {
                            // optString gives an empty string when "token" is absent, so the
                            // placeholder then resolves to empty while success is still reported
                            // as true.
                            identityToken = it.optString("token")
                            completion?.onAllPlaceholdersReplaced(resolvedStringPlaceholders(string, sequence, training, escapingMethod, allowPrivate), true)
                        } ?: completion?.onAllPlaceholdersReplaced(null, false)
                    }
                )
        }
        else {
            completion?.onAllPlaceholdersReplaced(resolvedStringPlaceholders(string, sequence, training, escapingMethod, allowPrivate), true)
        }
    }

    /**
     * Looks up one bare name and returns its escaped value. Branches that need a sequence,
     * training or current learner keep the fallback name when that object is null, so SEQUENCE_ID
     * with no sequence returns "SEQUENCE_ID". A branch that assigns a null value yields an empty
     * string instead.
     */
    @JvmStatic
    fun valueForPlaceholder(placeholder: String, sequence: Sequence?, training: Training?, escapingMethod: EscapingMethod): String {
        if (TextUtils.isEmpty(placeholder)) {
            return ""
        }

        // Falls back to the placeholder name when no value can be resolved
        var stringValue: String? = placeholder

        when (placeholder) {
            LEARNER_ID_PLACEHOLDER -> {
                Learner.currentLearner()?.let { stringValue = it.uid }
            }
            APPLICATION_SERVER_ID_PLACEHOLDER -> {
                stringValue = AppConfig.sharedInstance().serverApplicationID()
            }
            APPLICATION_VERSION_ID_PLACEHOLDER -> {
                stringValue = "1.4.19"
            }
            LANGUAGE_PLACEHOLDER -> {
                stringValue = LocalizationManager.localizedString("globals.lang")
            }
            OS_PLACEHOLDER -> {
                stringValue = "Android"
            }
            SEQUENCE_ID_PLACEHOLDER -> {
                if (sequence != null) {
                    stringValue = sequence.uid
                }
            }
            TRAINING_GUID_PLACEHOLDER -> {
                if (training != null) {
                    stringValue = training.guid
                }
            }
            COACHING_ID_PLACEHOLDER -> {
                sequence?.coaching?.let { stringValue = it.uid }
            }
            MODULE_ID_PLACEHOLDER -> {
                sequence?.coaching?.let { stringValue = it.uid }
            }
            ACTIVITY_ID_PLACEHOLDER -> {
                if (sequence != null) {
                    stringValue = sequence.uid
                }
            }
            TRAINING_ID_PLACEHOLDER -> {
                if (training != null) {
                    stringValue = training.uid
                }
            }
            LOGIN_PLACEHOLDER -> {
                Learner.currentLearner()?.let { stringValue = it.login }
            }
            EMAIL_PLACEHOLDER -> {
                Learner.currentLearner()?.let { stringValue = it.email }
            }
            FIRSTNAME_PLACEHOLDER -> {
                Learner.currentLearner()?.let {
                    stringValue = com.cylelix.framework.utils.StringUtils.capitalizeFirstLetter(it.firstname)
                }
            }
            LASTNAME_PLACEHOLDER -> {
                Learner.currentLearner()?.let {
                    stringValue = com.cylelix.framework.utils.StringUtils.capitalizeFirstLetter(it.lastname)
                }
            }
            REQUESTED_APPLICATION_NAME_PLACEHOLDER -> {
                if (sequence is SequenceOpenURL) {
                    stringValue = sequence.androidRequestedApplicationName
                }
            }
            APPLICATION_NAME_PLACEHOLDER -> {
                stringValue = LOMCoreApplication.get().getString(R.string.app_name_override)
            }
            CONTENT_LANGUAGE_PLACEHOLDER -> {
                // Prefers the sequence's training language, then the training's current language
                // code, then the app's current language.
                stringValue = if (sequence != null) {
                    sequence.trainingLanguage
                } else if (training != null) {
                    training.currentLanguageCode
                } else {
                    LocalizationManager.getCurrentLanguageCode()
                }
            }
            BUNDLE_ID_PLACEHOLDER -> {
                stringValue = LOMCoreApplication.get().packageName
            }
            PLATFORM_VERSION_PLACEHOLDER -> {
                stringValue = "14"
            }
            AUTHENTICATION_TOKEN_PLACEHOLDER -> {
                Learner.currentLearner()?.let {
                    stringValue = AuthTokenManager.retrieveAuthenticationToken(it.uid)
                }
            }
            APPLICATION_URL_PLACEHOLDER -> {
                stringValue = AppConfig.sharedInstance().shareApplicationUrl()
            }
            IDENTITY_TOKEN_PLACEHOLDER -> {
                stringValue = identityToken
            }
            else -> {
                // Names not listed above are treated as metadata placeholders. Anything without
                // the metadata prefix, or any lookup while no user is logged in, gives an empty
                // string.
                stringValue = checkMetadataPlaceholder(placeholder)
            }
        }

        // A null value becomes empty, and escaping is applied last, so every branch goes through
        // the same escaping method.
        return escapeString(stringValue ?: "", escapingMethod)
    }

    /**
     * Maps every public name to its value for the training, with no sequence. Sequence-based names
     * such as SEQUENCE_ID or COACHING_ID therefore map to their own name, and private names are
     * absent from the map.
     */
    @JvmStatic
    fun allPlaceholdersValuesForTraining(training: Training, escapingMethod: EscapingMethod): Map<String, String> {
        val map = HashMap<String, String>()
        for (placeholder in getPublicPlaceholders()) {
            map[placeholder] = valueForPlaceholder(placeholder, null, training, escapingMethod)
        }
        return map
    }

    /**
     * These overloads pass null for the missing sequence or training; the sequence overload also
     * passes the sequence's own training.
     */
    @JvmStatic
    fun resolvedStringPlaceholders(string: String, escapingMethod: EscapingMethod, allowPrivate: Boolean) =
            resolvedStringPlaceholders(string, null, null, escapingMethod, allowPrivate)

    @JvmStatic
    fun resolvedStringPlaceholders(string: String, sequence: Sequence, escapingMethod: EscapingMethod, allowPrivate: Boolean) =
            resolvedStringPlaceholders(string, sequence, sequence.training, escapingMethod, allowPrivate)

    @JvmStatic
    fun resolvedStringPlaceholders(string: String, training: Training, escapingMethod: EscapingMethod, allowPrivate: Boolean) =
            resolvedStringPlaceholders(string, null, training, escapingMethod, allowPrivate)

    /**
     * Content text is resolved against public names only, with no escaping.
     */
    @JvmStatic
    fun resolvedStringPlaceholdersInContent(string: String) = resolvedStringPlaceholders(string, null, null, EscapingMethod.NoEscaping, false)

    @JvmStatic
    fun resolvedStringPlaceholders(string: String, sequence: Sequence?, training: Training?, escapingMethod: EscapingMethod, allowPrivate: Boolean): String {
        if (TextUtils.isEmpty(string)) {
            return ""
        }

        // The set is fetched once per call, so a cache reset during a scan does not affect it.
        val allowedPlaceholders = if (allowPrivate) supportedPlaceholders() else getPublicPlaceholders()

        val matcher = placeholderRegex.matcher(string)
        // StringBuffer is used because this Matcher.appendReplacement overload takes one.
        val stringBuffer = StringBuffer()
        while (matcher.find()) {
            val placeholder = matcher.toMatchResult().group(1)
            // Names outside the allowed set are not appended here; the next appendReplacement or
            // appendTail copies them verbatim. For example, "a $(AUTH_TOKEN)" with allowPrivate
            // false comes back unchanged.
            if (allowedPlaceholders.contains(placeholder)) {
                // quoteReplacement stops any $ or \ in the value from being read as a group
                // reference.
                matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(valueForPlaceholder(placeholder, sequence, training, escapingMethod)))
            }
        }
        // Copies the text after the last replaced match, or the whole string if nothing was
        // replaced.
        matcher.appendTail(stringBuffer)

        return stringBuffer.toString()
    }

    /**
     * Resolves with the sequence and its training, using public names only and no escaping.
     */
    @JvmStatic
    fun resolvedMissingApplicationMessage(sequence: SequenceOpenURL) =
        resolvedStringPlaceholders(sequence.missingApplicationMessage, sequence, EscapingMethod.NoEscaping, false)

    /**
     * Builds the union through getPublicPlaceholders, so building it also fills the public cache.
     */
    private fun supportedPlaceholders() = supportedPlaceholders ?: hashSetOf<String>().also {
        for (key in getPublicPlaceholders()) {
            it.add(key)
        }
        for (key in privatePlaceholders) {
            it.add(key)
        }
        supportedPlaceholders = it
    }

    /**
     * Opens its own Realm to check login state and closes it on both return paths before
     * returning.
     */
    private fun checkMetadataPlaceholder(placeholder: String): String {
        val realm = Realm.getInstance(RealmManager.defaultRealmConfiguration())
        if (!TextUtils.isEmpty(placeholder) && placeholder.startsWith(PLACEHOLDER_METADATA_PREFIX)) {
            // We check if the user is logged, otherwise, we cannot access Learner object.
            if (LoginManager.sharedInstance().userLogged(realm)) {
                val metadata = Learner.currentLearner().metadata
                val key = placeholder.replace(PLACEHOLDER_METADATA_PREFIX, "")
                val value = metadata[key]
                realm.close()
                return ValuesUtils.stringFromObject(value)
            }
        }
        realm.close()
        return ""
    }

    /**
     * Clears both caches so that the next resolution rebuilds them from the current learner's
     * metadata.
     */
    @JvmStatic
    fun resetPublicPlaceholders() {
        publicPlaceholders = null
        supportedPlaceholders = null
    }

    @JvmStatic
    fun toUpperCase(text: String) = if(TextUtils.isEmpty(text)) {
        ""
    } else {
        // Case mapping follows the device's default locale, so results can differ between locales.
        text.toUpperCase(Locale.getDefault())
    }

    @JvmStatic
    fun escapeString(string: String, escapingMethod: EscapingMethod) = if(TextUtils.isEmpty(string)) {
        ""
    } else {
        // We replace \ and " characters to allow polyvalent insertion in JS
        when (escapingMethod) {
            EscapingMethod.NoEscaping -> string
            // URLEncoder form-encodes the text, so a space becomes "+". If encoding throws, the
            // raw string is returned.
            EscapingMethod.URLEncode -> try {
                URLEncoder.encode(string, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
                string
            }
            // Backslashes are doubled before quotes are escaped, so the backslash added for a
            // quote is not doubled again: a"b becomes a\"b.
            EscapingMethod.JSEscaping -> string.replace("\\", "\\\\").replace("\"", "\\\"")
        }
    }

    enum class EscapingMethod {
        NoEscaping,
        URLEncode,
        JSEscaping
    }

    /**
     * Receives the resolved text with success true, or null with success false.
     */
    interface PlaceholderCompletion {
        fun onAllPlaceholdersReplaced(urlWithPlaceholders: String?, success: Boolean)
    }

    @JvmStatic
    fun getHumanReadableNumber(count: Long): String {
        // Counts below 1000, including every negative value, are returned as plain digits.
        if (count < 1000L) return "" + count
        // exp is the power of 1000 below count, one more when the value would round to 1000.0. For
        // example, 1500 gives exp 1, "1.5k", and 999999 and 2500000 give exp 2, "1.0M" and "2.5M".
        // The largest Long reaches "E". The decimal separator follows the default locale.
        var exp = (Math.log10(count.toDouble()) / 3).toInt()
        if (count / Math.pow(1000.0, exp.toDouble()) >= 999.95) exp++
        return String.format(
            Locale.getDefault(), "%.1f%c",
            count / Math.pow(1000.0, exp.toDouble()),
            "kMGTPE"[exp - 1]
        )
    }

    @JvmStatic
    fun convertSecondsToMinuteSeconds(timeInSeconds: Int): String {
        // Minutes are not capped at 60, so 3725 gives "62:05".
        if (timeInSeconds < 0) {
            return "00:00"
        }
        val minutes = timeInSeconds / 60
        val seconds = timeInSeconds % 60
        return "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
    }

    /**
     * Shows the units from the largest nonzero one down to seconds, each followed by its localized
     * short unit. For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, while 0 gives
     * only the seconds part.
     */
    @JvmStatic
    fun convertSecondsToDaysHoursMinuteSeconds(timeInSeconds: Long, countryCode: String): String {
        val days = TimeUnit.SECONDS.toDays(timeInSeconds)
        // Each lower unit takes the remainder, so the parts add back up: 90061 seconds is 1 day, 1
        // hour, 1 minute and 1 second.
        val hours = (TimeUnit.SECONDS.toHours(timeInSeconds)) % 24
        val minutes = TimeUnit.SECONDS.toMinutes(timeInSeconds) % 60
        val seconds = TimeUnit.SECONDS.toSeconds(timeInSeconds) % 60

        val daysUnit = localized("globals.day.short", countryCode)
        val hoursUnit = localized("globals.hour.short", countryCode)
        val minutesUnit = localized("globals.minute.short", countryCode)
        val secondsUnit = localized("globals.second.short", countryCode)

        return when {
            days.toInt() > 0 -> {
                String.format("%d%s %d%s %d%s %d%s", days, daysUnit, hours, hoursUnit, minutes, minutesUnit, seconds, secondsUnit)
            }
            hours.toInt() > 0 -> {
                String.format("%d%s %d%s %d%s", hours, hoursUnit, minutes, minutesUnit, seconds, secondsUnit)
            }
            minutes.toInt() > 0 -> {
                String.format("%d%s %d%s", minutes, minutesUnit, seconds, secondsUnit)
            }
            else -> {
                String.format("%d%s", seconds, secondsUnit)
            }
        }
    }

    /**
     * Drops zero parts only at the two ends and keeps zeros inside: 3605 seconds gives hours 1,
     * minutes 0, seconds 5, while 3600 gives only the hour part.
     */
    @JvmStatic
    fun convertSecondsToDaysHoursMinuteSecondsTrimmed(timeInSeconds: Long, countryCode: String): String {
        val days = TimeUnit.SECONDS.toDays(timeInSeconds)
        val hours = (TimeUnit.SECONDS.toHours(timeInSeconds)) % 24
        val minutes = TimeUnit.SECONDS.toMinutes(timeInSeconds) % 60
        val seconds = TimeUnit.SECONDS.toSeconds(timeInSeconds) % 60

        val daysUnit = localized("globals.day.short", countryCode)
        val hoursUnit = localized("globals.hour.short", countryCode)
        val minutesUnit = localized("globals.minute.short", countryCode)
        val secondsUnit = localized("globals.second.short", countryCode)

        val resultsList = ArrayDeque<String>()
        resultsList.add(String.format("%d%s", days, daysUnit))
        resultsList.add(String.format("%d%s", hours, hoursUnit))
        resultsList.add(String.format("%d%s", minutes, minutesUnit))
        resultsList.add(String.format("%d%s", seconds, secondsUnit))

        // The startsWith("0") test works because %d does not pad, so only a zero value begins with
        // 0. For 0 seconds every part is removed and the result is an empty string.
        while (resultsList.peekFirst()?.startsWith("0") == true) {
            resultsList.removeFirst()
        }
        while (resultsList.peekLast()?.startsWith("0") == true) {
            resultsList.removeLast()
        }
        return resultsList.joinToString(separator = " ")
    }
}
