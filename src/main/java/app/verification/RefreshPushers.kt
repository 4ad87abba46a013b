package app.verification

suspend fun SasVerification.refreshPushers() {
    // Only uploads one-time keys and suspends until that finishes.
    uploadOneTimeKeys()
}
