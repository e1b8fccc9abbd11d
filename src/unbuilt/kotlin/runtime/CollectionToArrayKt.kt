/*
 * Runtime helpers: checkFunction2 rejects anything that is not a two-argument function, and the
 * two extensions copy a collection into arrays. Both copies trust the iterator, not size: they
 * grow the array by about half when more elements arrive and trim it when fewer arrive.
 * toTypedArray fills the caller's array when it is large enough, and marks the end with null.
 */
package kotlin.runtime

import kotlin.jvm.internal.FunctionBase

@JvmField
public val emptyArray: Array<Any?> = arrayOfNulls<Any>(0)

// Throws a ClassCastException unless f is null or a function taking exactly two arguments.
public fun checkFunction2(f: Any?) {
    // Arity comes from FunctionBase when available, otherwise from the FunctionN interface
    // implemented. Any other Function gets -1 and is rejected; e.g. a Function1 gives 1, not 2, so
    // it throws.
    if (f != null && (f !is Function<*> || when (f) {
            is FunctionBase<*> -> f.arity
            is Function0<*> -> 0
            is Function1<*, *> -> 1
            is Function2<*, *, *> -> 2
            else -> -1
        } != 2)
    ) {
        val e = ClassCastException(f.javaClass.name + " cannot be cast to kotlin.jvm.functions.Function2")
        // the anonymous object's enclosing class is this file's facade class
        Intrinsics.sanitizeStackTrace(e, object {}.javaClass.enclosingClass.name)
        throw e
    }
}

public fun <T> Collection<T>.toArray(): Array<Any?> {
    val size = this.size

    if (size == 0)
        // Every empty result is this one shared instance.
        return emptyArray

    val it = this.iterator()
    if (!it.hasNext()) return emptyArray

    var result = arrayOfNulls<Any>(size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (it.hasNext()) {
                // About 1.5x growth: i=10 gives 31 ushr 1 = 15. ushr keeps an overflowed i*3+1
                // non-negative.
                val newSize = ((i * 3) + 1) ushr 1
                result = result.copyOf(
                    if (newSize > i)
                        newSize
                    else if (i < Int.MAX_VALUE - 2) // max possible array size
                        Int.MAX_VALUE - 2
                    else
                        throw OutOfMemoryError()
                )
            } else {
                break
            }
        } else if (!it.hasNext()) {
            // The iterator ended early, so only the i elements actually read are kept: size 5 but
            // 3 yielded gives length 3.
            result = result.copyOf(i)
            break
        }
    }

    return result
}

public fun <T> Collection<T>.toTypedArray(array: Array<Any?>): Array<Any?> {
    val size = this.size

    if (size == 0) {
        if (array.isNotEmpty())
            // Only the first slot is cleared; the rest of the caller's array is left as it was.
            array[0] = null
        return array
    }

    val it = this.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty())
            array[0] = null
        return array
    }

    var result: Array<Any?> = if (size <= array.size) {
        array as Array<Any?>
    } else {
        // The new array keeps the caller array's component type, so its runtime type matches.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }

    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (it.hasNext()) {
                val newSize = ((i * 3) + 1) ushr 1
                result = result.copyOf(
                    if (newSize > i)
                        newSize
                    else if (i < Int.MAX_VALUE - 2) // max possible array size
                        Int.MAX_VALUE - 2
                    else
                        throw OutOfMemoryError()
                )
            } else {
                break
            }
        } else if (!it.hasNext()) {
            result = if (result !== array) result.copyOf(i) else {
                // In the caller's array, null follows the last element: length 5 with 3 elements
                // sets index 3 and leaves index 4 untouched.
                array[i] = null
                array
            }
            break
        }
    }

    return result
}
