/*
 * Checks how HystrixCachedConfig resolves the key of Impl.call, which never gets a config of its
 * own, from configs put under the same method name on Impl's interfaces and superclass. One cache
 * instance from getInstance is used throughout, and each put is followed by a reload before
 * getValue is checked. Entries for Api and Other are left in the cache when the test ends; Base's
 * entry is set back to null.
 */
package com.netease.cloud.nsf.agent.cachedConfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl.HystrixConfig;
import com.netease.cloud.nsf.agent.cachedConfig.dynamic.HystrixCachedConfig;

import org.junit.Test;

/**
 * A key without its own value takes the merged values of its nearest ancestors that hold one.
 */
public class CachedConfigTest {

    /**
     * Api and Other both declare call, so Impl.call has two interface ancestors to take a value
     * from.
     */
    public interface Api {
        String call();
    }

    public interface Other {
        String call();
    }

    /**
     * Base implements Api, so Impl's superclass method sits between Impl and the Api interface.
     */
    public static class Base implements Api {
        public String call() {
            return "base";
        }
    }

    public static class Impl extends Base implements Other {
        public String call() {
            return "impl";
        }
    }

    /**
     * Builds a config in group "default" whose command key is the given key, with only the enable
     * flag set.
     */
    private static HystrixConfig config(String key, boolean enable) {
        HystrixConfig config = new HystrixConfig("default", key);
        config.setEnable(enable);
        return config;
    }

    @Test
    public void methodConfigFollowsInterfacesAndSuperclasses() {
        HystrixCachedConfig cache = HystrixCachedConfig.getInstance();
        String impl = Impl.class.getName() + ".call";
        // Relies on nothing having been put under these keys before the test runs.
        assertNull(cache.getValue(impl));

        HystrixConfig onApi = config(Api.class.getName() + ".call", true);
        cache.put(onApi.getCommandKey(), onApi);
        cache.reload(false);
        // assertSame shows that Impl receives the object put for Api, not an equal copy.
        assertSame(onApi, cache.getValue(impl));

        // two ancestors with values: the enabled one wins, in either order
        cache.put(Other.class.getName() + ".call", config(Other.class.getName() + ".call", false));
        cache.reload(false);
        assertSame(onApi, cache.getValue(impl));

        // the superclass's own value hides the interface above it
        cache.put(Base.class.getName() + ".call", config(Base.class.getName() + ".call", false));
        cache.reload(true);
        // With Base holding a disabled config, Impl resolves to it and not to Api's enabled one.
        assertFalse(cache.getValue(impl).getEnable());

        // Putting null under Base's key takes away Base's own value, so Impl falls back to Api's
        // config.
        cache.put(Base.class.getName() + ".call", null);
        cache.reload(true);
        assertSame(onApi, cache.getValue(impl));
    }
}
