/*
 * Plain data holders: a sequence with an optional coaching, training and language, and a subclass
 * adding a requested application name and a message whose default is empty, not null.
 */
package com.cylelix.lom.data.model.impl

open class Sequence {
    var uid: String? = null
    var coaching: Coaching? = null
    var training: Training? = null
    var trainingLanguage: String? = null
}

class SequenceOpenURL : Sequence() {
    var androidRequestedApplicationName: String? = null
    var missingApplicationMessage = ""
}

class Coaching {
    var uid: String? = null
}

class Training {
    var uid: String? = null
    var guid: String? = null
    var currentLanguageCode: String? = null
}
