/*
 * Callback type that takes a token and a user; NoOpAction ignores both.
 */
package app.auth.session

interface OnAuthorizedAction : (String, DrabeLioUser) -> Unit {

    object NoOpAction : OnAuthorizedAction {
        override fun invoke(token: String, user: DrabeLioUser) {
            // no op action
        }
    }
}
