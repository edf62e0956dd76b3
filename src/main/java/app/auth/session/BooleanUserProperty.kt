/*
 * A nullable Boolean user property, set to null, behind a protected constructor.
 */
package app.auth.session

import com.seltatix.drabelio.core.api.values.BaseUserProperty

internal class BooleanUserProperty protected constructor() :
        BaseUserProperty<Boolean?>(null)
