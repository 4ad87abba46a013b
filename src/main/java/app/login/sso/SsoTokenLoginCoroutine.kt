/*
 * Runs a token login through the repository API and reports it on loginState: loading first, then
 * isLoggedIn or an error message, loading cleared either way.
 */
package app.login.sso

/** Login with a token */
suspend fun loginWithToken(repository: SsoRepository, token: String, deviceId: String): Unit {
    val stateFlow = repository.loginState
    // Copies the flow's current value, so the fields already held there are kept.
    stateFlow.value = stateFlow.value.copy(isLoading = true, errorMessage = null)

    val result = repository.api.loginWithToken(token, deviceId)
    if (result.isSuccess) {
        stateFlow.value =
            stateFlow.value.copy(isLoading = false, isLoggedIn = true)
        return
    } else {
        // Without an exception message the fallback text is "SSO login failed".
        val message = result.exceptionOrNull()?.message ?: "SSO login failed"
        stateFlow.value = stateFlow.value.copy(isLoading = false, errorMessage = message)
        return
    }
}

/** A deep link's coroutine: [loginWithToken] at [homeserver] (blank: the server the SSO button checked). */
class SsoTokenLoginCoroutine(private val repository: SsoRepository, private val token: String, private val homeserver: String) : LaunchBody() {
    override suspend fun run() = loginWithToken(repository, token, homeserver)
}
