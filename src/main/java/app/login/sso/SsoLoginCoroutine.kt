/*
 * Runs a password login through the repository API, setting loading on loginState first and then,
 * with loading cleared, either isLoggedIn or an error message.
 */
package app.login.sso

/** Perform a login with the supplied [state] values */
suspend fun loginWithPassword(repository: SsoRepository, state: LoginUiState): Unit {
    val stateFlow = repository.loginState
    // Built from the given state, not the flow's value, so the typed fields are published too.
    stateFlow.value = state.copy(isLoading = true, errorMessage = null)

    val homeserver = state.homeserver.trim().ifBlank { "matrix.org" }
    val result =
        repository.api.loginWithPassword(homeserver, state.username, state.password)
    if (result.isSuccess) {
        stateFlow.value =
            stateFlow.value.copy(isLoading = false, isLoggedIn = true)
        return
    } else {
        // A failure without an exception message shows "Login failed".
        val message = result.exceptionOrNull()?.message ?: "Login failed"
        stateFlow.value = stateFlow.value.copy(isLoading = false, errorMessage = message)
        return
    }
}

/** The login button's coroutine: [loginWithPassword] with the state typed so far. */
class SsoLoginCoroutine(private val repository: SsoRepository, private val state: LoginUiState) : LaunchBody() {
    override suspend fun run() = loginWithPassword(repository, state)
}
