/*
 * openSsoUrl writes repository.loginState only when the check fails; otherwise it builds a Custom
 * Tabs view intent and starts it from the given context. LaunchBody fits a suspending run method
 * to the Function2 form that launch takes, and OpenSsoUrlCoroutine plugs openSsoUrl into it.
 */
package app.login.sso

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import n.a_2
import n.b_2
import n.c_2
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Check the homeserver; show a returned error, or else open its SSO redirect page */
suspend fun openSsoUrl(repository: SsoRepository, context: Context): Unit {
    val stateFlow = repository.loginState
    val homeserver = stateFlow.value.homeserver.trim().ifBlank { "matrix.org" }
    val ssoUrlResult = repository.api.checkHomeserver(homeserver)
    // Any non-null result counts as the error message; loading is cleared and no browser opens.
    if (ssoUrlResult != null) {
        stateFlow.value =
            stateFlow.value.copy(isLoading = false, errorMessage = ssoUrlResult)
        return
    }

    // Custom Tabs view intent
    val intent = Intent("android.intent.action.VIEW")
    val sessionKey = "android.support.customtabs.extra.SESSION"
    // On this fresh intent the branch always runs, storing the session key with a null binder.
    if (!intent.hasExtra(sessionKey)) {
        val extras = Bundle()
        extras.putBinder(sessionKey, null)
        intent.putExtras(extras)
    }
    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
    intent.putExtras(Bundle())
    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)

    val apiLevel = Build.VERSION.SDK_INT
    val language = b_2.a()
    // TextUtils.isEmpty also rejects null; an Accept-Language already in the headers bundle is
    // kept.
    if (!TextUtils.isEmpty(language)) {
        val headersKey = "com.android.browser.headers"
        val headers =
            if (intent.hasExtra(headersKey)) intent.getBundleExtra(headersKey)!! else Bundle()
        if (!headers.containsKey("Accept-Language")) {
            headers.putString("Accept-Language", language)
            intent.putExtra(headersKey, headers)
        }
    }

    // Below API 34 optionsBundle stays null and startActivity gets no options.
    val options = if (apiLevel >= 34) a_2.a() else null
    if (options != null) {
        c_2.a(options, false)
    }
    val optionsBundle = options?.toBundle()

    val homeserverNorm = stateFlow.value.homeserver.trim().ifBlank { "matrix.org" }
    val base =
        if (!homeserverNorm.startsWith("http")) {
            "https://$homeserverNorm"
        } else {
            homeserverNorm
        }
    val redirectUrl = "matrixandroid://sso"
    intent.data =
        Uri.parse(
            base + "/_matrix/client/v3/login/sso/redirect?redirectUrl=" + Uri.encode(redirectUrl)
        )
    context.startActivity(intent, optionsBundle)
}

/**
 * A body that `launch` can start, as the app's SuspendLambda classes are started: invoked with the
 * scope and the completion, it runs [run].
 */
abstract class LaunchBody : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    abstract suspend fun run()

    /**
     * Starts run without a dispatcher on the calling thread, returning COROUTINE_SUSPENDED if it
     * suspends, else its result.
     */
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion)
}

/** The SSO button's coroutine (ReactionSendAction's default case launches it): [openSsoUrl]. */
class OpenSsoUrlCoroutine(private val repository: SsoRepository, private val context: Context, completion: kotlin.coroutines.Continuation<*>?) : LaunchBody() {
    override suspend fun run() = openSsoUrl(repository, context)
}
