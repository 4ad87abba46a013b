/*
 * Only uploads the session's one-time keys; no other work happens here.
 */
package app.verification

suspend fun MatrixSession.refreshPushers() {
    uploadOneTimeKeys()
}
