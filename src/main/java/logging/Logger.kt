/*
 * A static facade over Timber, in which each method forwards its arguments to a single Timber
 * call. What gets printed therefore depends on the Timber trees the app has planted. log, title
 * and print log at info level; debug and d log at debug; warn at warn; error and e at error.
 */
package logging

import timber.log.Timber

/**
 * The app's log: every call goes to Timber.
 */
object Logger {

    @JvmStatic
    fun log(message: String) = Timber.i(message)

    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    /**
     * Timber's tag applies only to the next call, so the tag here does not stay on later log
     * lines.
     */
    @JvmStatic
    fun debug(tag: String, message: String) = Timber.tag(tag).d(message)

    @JvmStatic
    fun d(message: String) = Timber.d(message)

    @JvmStatic
    fun warn(message: String) = Timber.w(message)

    @JvmStatic
    fun warn(throwable: Throwable, message: String) = Timber.w(throwable, message)

    @JvmStatic
    fun error(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)

    @JvmStatic
    fun e(throwable: Throwable) = Timber.e(throwable)

    /**
     * Timber fills in the format, so title("Checkout") logs "==== Checkout ====".
     */
    @JvmStatic
    fun title(title: String) = Timber.i("==== %s ====", title)

    @JvmStatic
    fun print(message: String) = Timber.i(message)
}
