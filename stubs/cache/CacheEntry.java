// Stand-in for kotlin.coroutines.jvm.internal.ModuleNameRetriever.Cache (private there) under an invented package.
package cache;

import java.lang.reflect.Method;

public final class CacheEntry {
    public final Method getModuleMethod;
    public final Method getDescriptorMethod;
    public final Method nameMethod;

    public CacheEntry(Method getModuleMethod, Method getDescriptorMethod, Method nameMethod) {
        this.getModuleMethod = getModuleMethod;
        this.getDescriptorMethod = getDescriptorMethod;
        this.nameMethod = nameMethod;
    }
}
