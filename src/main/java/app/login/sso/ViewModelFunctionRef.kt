/*
 * Wraps a bound callable reference. invoke casts the bound receiver to ChatViewModel, loads older
 * messages, and returns Unit. Any other receiver type makes the cast throw ClassCastException.
 */
package app.login.sso

import app.chat.messages.ChatViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The function reference viewModel::loadOlderMessages (LoadOlderItem's onClick). kind is R8's index
 * of the merged reference class; 3 is loadOlderMessages, the only one the files make.
 */
class ViewModelFunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        (boundReceiver as ChatViewModel).loadOlderMessages()
        return Unit
    }
}
