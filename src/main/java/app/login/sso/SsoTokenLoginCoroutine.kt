package app.login.sso

/** Login with a token */
suspend fun loginWithToken(repository: SsoRepository, token: String, deviceId: String): Unit {
    val stateFlow = repository.loginState
    // Keeps the current state's fields, unlike the password login, which starts from its argument.
    stateFlow.value = stateFlow.value.copy(isLoading = true, errorMessage = null)

    val result = repository.api.loginWithToken(token, deviceId)
    if (result.isSuccess) {
        stateFlow.value =
            stateFlow.value.copy(isLoading = false, isLoggedIn = true)
        return
    } else {
        val message = result.exceptionOrNull()?.message ?: "SSO login failed"
        stateFlow.value = stateFlow.value.copy(isLoading = false, errorMessage = message)
        return
    }
}
