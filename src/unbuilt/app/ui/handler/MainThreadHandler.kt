/*
 * Builds main-looper Handlers whose messages skip synchronization barriers, using reflection, and
 * builds one eagerly when the object loads.
 */
package app.ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Built eagerly; a failure is swallowed and the result is not kept.
        runCatching { HandlerContext(createMainHandler(Looper.getMainLooper())) }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // API 28+ calls the static createAsync. Older versions use the (Looper, Callback, boolean)
        // constructor with async true, falling back to a plain Handler only when that constructor
        // is absent.
        if (Build.VERSION.SDK_INT >= 28) {
            val m = android.os.Handler::class.java.getDeclaredMethod(
                "createAsync",
                android.os.Looper::class.java
            )
            return m.invoke(null, looper) as Handler
        }
        return try {
            val ctor = Handler::class.java.getDeclaredConstructor(
                android.os.Looper::class.java,
                android.os.Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
            ctor.newInstance(looper, null, true)
        } catch (_: NoSuchMethodException) {
            Handler(looper)
        }
    }
}
