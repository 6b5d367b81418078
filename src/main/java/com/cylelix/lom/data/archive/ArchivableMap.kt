package com.cylelix.lom.data.archive

/**
 * Keys and values kept with a model, such as a learner's metadata.
 */
class ArchivableMap<V> : HashMap<String, V>()
