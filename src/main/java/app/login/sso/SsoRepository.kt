/*
 * Holds one login state, starting from all defaults, beside the session used to log in.
 */
package app.login.sso

import app.verification.MatrixSession
import kotlinx.coroutines.flow.MutableStateFlow

/** The login screen's state, and the session it logs in through. */
class SsoRepository(val api: MatrixSession) {
    val loginState = MutableStateFlow(LoginUiState())
}
