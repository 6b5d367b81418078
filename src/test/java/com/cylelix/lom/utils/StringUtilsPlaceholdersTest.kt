/*
 * Checks synchronous placeholder resolution against a learner in the Realm store and a fixed
 * sequence and training. Placeholder names are read again only after resetPublicPlaceholders,
 * which storeLearner calls after each write, so a test that changes the learner some other way
 * must reset before resolving.
 */
package com.cylelix.lom.utils

import com.cylelix.lom.data.model.impl.Coaching
import com.cylelix.lom.data.model.impl.Sequence
import com.cylelix.lom.data.model.impl.SequenceOpenURL
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.realm.RealmManager
import com.cylelix.lom.storeLearner
import com.cylelix.lom.utils.StringUtils.EscapingMethod
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringUtilsPlaceholdersTest {
    /**
     * The sequence points at this training, so training placeholders resolve through it.
     */
    private val training = Training().apply { uid = "t-7"; guid = "guid-7"; currentLanguageCode = "fr" }
    private val sequence = Sequence().apply { uid = "s-3"; coaching = Coaching().apply { uid = "c-5" }; training = this@StringUtilsPlaceholdersTest.training }

    @Test
    fun resolvesLearnerSequenceTrainingAndAppNames() {
        storeLearner("auth-1", "department" to "Sales")
        val text = "$(LEARNER_ID) $(LOGIN) $(EMAIL) $(FIRST_NAME) $(LAST_NAME) $(SEQUENCE_ID) $(COACHING_ID) " +
            "$(TRAINING_ID) $(TRAINING_GUID) $(APP_NAME) $(BUNDLE_ID) $(APPLICATION_SERVER_ID) $(USER_OS) $(metadata.department)"
        // FIRST_NAME and LAST_NAME come out capitalized, although they are stored in lower case.
        assertEquals("learner-42 jdoe jane.doe@example.com Jane Doe s-3 c-5 t-7 guid-7 LOM com.cylelix.lom lom-android Android Sales",
            StringUtils.resolvedStringPlaceholders(text, sequence, EscapingMethod.NoEscaping, false))
    }

    @Test
    fun escapesValues() {
        val value = "say \"hi\" \\ & go"
        assertEquals(value, StringUtils.escapeString(value, EscapingMethod.NoEscaping))
        // URLEncode uses form encoding: a space becomes +, and the quote, backslash and ampersand
        // become %22, %5C and %26.
        assertEquals("say+%22hi%22+%5C+%26+go", StringUtils.escapeString(value, EscapingMethod.URLEncode))
        // JSEscaping puts a backslash before quotes and backslashes and leaves the ampersand as it
        // is.
        assertEquals("say \\\"hi\\\" \\\\ & go", StringUtils.escapeString(value, EscapingMethod.JSEscaping))
    }

    @Test
    fun trainingMapHoldsPublicNamesOnly() {
        storeLearner("auth-1", "department" to "Sales")
        val values = StringUtils.allPlaceholdersValuesForTraining(training, EscapingMethod.NoEscaping)
        assertEquals("t-7", values["TRAINING_ID"])
        assertEquals("Sales", values["metadata.department"])
        // Names that resolve only when private names are allowed, such as AUTH_TOKEN, stay out of
        // the map.
        assertFalse(values.containsKey("AUTH_TOKEN"))
    }

    @Test
    fun resolvesMissingApplicationMessage() {
        val openURL = SequenceOpenURL().apply {
            androidRequestedApplicationName = "Teams"
            missingApplicationMessage = "Install $(REQUESTED_APPLICATION_NAME) to open this in $(APP_NAME)."
        }
        assertEquals("Install Teams to open this in LOM.", StringUtils.resolvedMissingApplicationMessage(openURL))
    }

    @Test
    fun namesOutsideTheAllowedSetStayAsWritten() {
        storeLearner("auth-1")
        assertEquals("", StringUtils.resolvedStringPlaceholdersInContent(""))
        // Unknown names stay as written, while the known names around them resolve.
        assertEquals("$(UNKNOWN) jdoe", StringUtils.resolvedStringPlaceholdersInContent("$(UNKNOWN) $(LOGIN)"))
        // The last argument lets private names such as AUTH_TOKEN resolve; with false the name
        // stays as written.
        assertEquals("$(AUTH_TOKEN)", StringUtils.resolvedStringPlaceholders("$(AUTH_TOKEN)", EscapingMethod.NoEscaping, false))
        assertEquals("auth-1", StringUtils.resolvedStringPlaceholders("$(AUTH_TOKEN)", EscapingMethod.NoEscaping, true))
    }

    @Test
    fun learnerNameWithoutLearnerGivesItsName() {
        // An emptied store plus a reset leaves no learner, so a learner name resolves to its bare
        // name without the $( ) around it.
        Realm.getInstance(RealmManager.defaultRealmConfiguration()).executeTransaction { it.deleteAll() }
        StringUtils.resetPublicPlaceholders()
        assertEquals("LEARNER_ID", StringUtils.resolvedStringPlaceholdersInContent("$(LEARNER_ID)"))
    }

    @Test
    fun metadataResolvesOnlyWithValueAndToken() {
        storeLearner("auth-1", "empty" to "")
        // An empty metadata value leaves its placeholder unresolved.
        assertEquals("$(metadata.empty)", StringUtils.resolvedStringPlaceholdersInContent("$(metadata.empty)"))
        storeLearner(null, "department" to "Sales")
        // Without a token, the metadata placeholder becomes an empty string even though its value
        // exists.
        assertEquals("[]", StringUtils.resolvedStringPlaceholdersInContent("[$(metadata.department)]"))
    }

    @Test
    fun metadataKeyAddedLaterResolvesAfterReset() {
        val learner = storeLearner("auth-1")
        assertEquals("$(metadata.team)", StringUtils.resolvedStringPlaceholdersInContent("$(metadata.team)"))
        // This changes the returned learner's metadata, but the names read earlier still lack
        // team, so the change shows only after the reset.
        learner.metadata["team"] = "Blue"
        assertEquals("$(metadata.team)", StringUtils.resolvedStringPlaceholdersInContent("$(metadata.team)"))
        StringUtils.resetPublicPlaceholders()
        assertEquals("Blue", StringUtils.resolvedStringPlaceholdersInContent("$(metadata.team)"))
    }
}
