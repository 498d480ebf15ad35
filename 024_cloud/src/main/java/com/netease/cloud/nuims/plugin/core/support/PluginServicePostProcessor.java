/*
 * Base for steps that adjust plugin instances after loading: initialization passes each element's
 * runtime class and the element itself to enhanceAbility, and a null or empty list does nothing.
 */
package com.netease.cloud.nuims.plugin.core.support;

import cn.hutool.core.collection.CollectionUtil;

import com.netease.cloud.nuims.plugin.api.Plugin;

import java.util.List;

public abstract class PluginServicePostProcessor {

    public <T extends Plugin> void initialization(List<T> serviceList) {

        if (CollectionUtil.isNotEmpty(serviceList)) {

            serviceList.forEach(t -> enhanceAbility(t.getClass(), t));
        }

    }

    public abstract void enhanceAbility(Class clazz, Object o);
}
