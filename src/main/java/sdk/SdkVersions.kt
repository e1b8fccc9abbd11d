package sdk

import java.util.Locale

/**
 * Release checks that androidx.core keeps to itself (BuildCompat).
 */
object SdkVersions {

    /**
     * Whether a pre-release build (buildCodename, Build.VERSION.CODENAME) is at least the named
     * one: "REL" is a release, otherwise codenames compare in alphabetical order.
     */
    fun isAtLeastPreRelease(codename: String, buildCodename: String): Boolean {
        if (buildCodename == "REL") {
            return false
        }
        return buildCodename.uppercase(Locale.ROOT) >= codename.uppercase(Locale.ROOT)
    }
}
