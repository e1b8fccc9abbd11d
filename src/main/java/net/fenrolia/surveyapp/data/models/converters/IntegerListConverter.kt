/*
 * A DBFlow type converter that stores a list of integers in one column as a comma-joined string
 * and parses it back.
 */
package net.fenrolia.surveyapp.data.models.converters

import com.raizlabs.android.dbflow.converter.TypeConverter

class IntegerListConverter : TypeConverter<String, List<Int?>?>() {
    private val SEPERATOR = ","

    override fun getDBValue(model: List<Int?>?): String? {
        return model?.joinToString(SEPERATOR)
    }

    /**
     * A null column reads as an empty list; otherwise each piece is trimmed and parsed, so "3, 7"
     * becomes [3, 7].
     */
    override fun getModelValue(data: String?): List<Int?> {

        return if (data == null) {
            ArrayList()
        } else {
            data.split(SEPERATOR).map { it.trim().toInt() }.toMutableList()
        }
    }
}
