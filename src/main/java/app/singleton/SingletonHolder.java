/*
 * Lazily creates one ContextClient and hands the same instance to every later caller. It is built
 * once while holding the lock on the shared holder. It prefers the application context, so the
 * client does not keep the caller's own context.
 */
package app.singleton;

import client.ContextClient;

import android.content.Context;

public final class SingletonHolder {
    public static final SingletonHolder shared = new SingletonHolder();
    public ContextClient instance;
    public SingletonHolder() {
        instance = null;
    }
    public static ContextClient getInstance(Context c) {
        synchronized (shared) {
            if(shared.instance == null) {
                Context context;
                if(c.getApplicationContext() != null) {
                    context = c.getApplicationContext();
                } else {
                    context = c;
                }
                shared.instance = new ContextClient(context, 1);
            }
            return shared.instance;
        }
    }
}
