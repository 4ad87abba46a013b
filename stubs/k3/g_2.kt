// Stand-in for kotlin.jvm.internal.FunctionReference (through FunctionReferenceImpl) under its R8 name: the real class.
package k3

open class g_2(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags)
