package com.netease.cloud.nsf.agent.cachedConfig;

import static org.junit.Assert.assertEquals;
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

    public interface Api {
        String call();
    }

    public interface Other {
        String call();
    }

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

    private static HystrixConfig config(String key, boolean enable) {
        HystrixConfig config = new HystrixConfig("default", key);
        config.setEnable(enable);
        return config;
    }

    @Test
    public void methodConfigFollowsInterfacesAndSuperclasses() {
        HystrixCachedConfig cache = HystrixCachedConfig.getInstance();
        String impl = Impl.class.getName() + ".call";
        assertNull(cache.getValue(impl));

        HystrixConfig onApi = config(Api.class.getName() + ".call", true);
        cache.put(onApi.getCommandKey(), onApi);
        cache.reload(false);
        assertSame(onApi, cache.getValue(impl));

        // two ancestors with values: the enabled one wins, in either order
        cache.put(Other.class.getName() + ".call", config(Other.class.getName() + ".call", false));
        cache.reload(false);
        assertSame(onApi, cache.getValue(impl));

        // the superclass's own value hides the interface above it
        cache.put(Base.class.getName() + ".call", config(Base.class.getName() + ".call", false));
        cache.reload(true);
        assertFalse(cache.getValue(impl).getEnable());

        cache.put(Base.class.getName() + ".call", null);
        cache.reload(true);
        assertSame(onApi, cache.getValue(impl));
    }

    @Test
    public void valuesMergeAcrossSeveralParentsAndFollowRemoval() {
        // 5 <- {2, 3}, 3 <- 1, 11 <- {9, 10} <- 8
        TestCachedConfig cache = new TestCachedConfig();
        cache.put(3, 3);
        cache.put(8, 8);
        cache.reload(false);
        assertEquals(Integer.valueOf(8), cache.getValue(11));
        assertEquals(Integer.valueOf(3), cache.getValue(5));

        cache.put(2, 2);
        cache.reload(false);
        assertEquals(Integer.valueOf(23), cache.getValue(5));

        cache.put(2, null);
        cache.reload(false);
        assertEquals(Integer.valueOf(3), cache.getValue(5));
        assertNull(cache.getValue(4));
    }
}
