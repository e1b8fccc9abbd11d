package net.fenrolia.surveyapp.data.models.converters

import com.raizlabs.android.dbflow.converter.TypeConverter

class StringSetConverter : TypeConverter<String, Set<String>>() {
    private val SEPERATOR = ","

    override fun getDBValue(set: Set<String>?): String? {
        return set?.joinToString(SEPERATOR)
    }

    override fun getModelValue(data: String?): Set<String> {

        return if (data == null || data.isEmpty()) {
            LinkedHashSet<String>()
        } else {
            // Pieces are trimmed, so "a, b" reads back as {a, b}. An empty string yields an
            // empty set.
            data.split(SEPERATOR).map { it.trim() }.toMutableSet()
        }
    }
}
