package app.login.sso

/** What the login screen shows: the typed server and credentials, progress, error and result. */
data class LoginUiState(
    val homeserver: String = "",
    val username: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isLoggedIn: Boolean = false,
)
