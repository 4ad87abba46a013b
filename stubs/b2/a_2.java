// Stand-in for com.google.android.gms.common.util.concurrent.NamedThreadFactory under its R8 name.
package b2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class a_2 implements ThreadFactory {
    private final String name;
    private final ThreadFactory base = Executors.defaultThreadFactory();

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Unwrapped here, whereas Play services first sets the thread's priority.
        Thread thread = base.newThread(runnable);
        thread.setName(name);
        return thread;
    }
}
