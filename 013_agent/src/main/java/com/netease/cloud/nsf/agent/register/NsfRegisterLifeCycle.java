/*
 * Waits for two independent events: Dubbo registration info being set and the Spring context
 * finishing refresh. Whichever setter arrives second publishes the instance config, subscribes
 * informers and instantiates DubboMark.
 */
package com.netease.cloud.nsf.agent.register;

import com.netease.cloud.nsf.agent.core.manager.InformerManager;
import com.netease.cloud.nsf.agent.transformer.mark.DubboMark;

public class NsfRegisterLifeCycle {

    private static boolean dubboRegisterInfoSet = false;

    private static boolean springStarted = false;

    public static void setDubboRegisterInfoSet(boolean dubboRegisterInfoSet) {
        NsfRegisterLifeCycle.dubboRegisterInfoSet = dubboRegisterInfoSet;
        // The steps run only if the other event has already happened, and every call made while
        // the other flag is true repeats all three steps.
        if (springStarted) {
            NsfDubboRegister.setInstanceConfigToSystemProperty();
            InformerManager.doSubcribe();
            new DubboMark();
        }

    }

    public static void setSpringStarted(boolean springStarted) {
        NsfRegisterLifeCycle.springStarted = springStarted;
        if (dubboRegisterInfoSet) {
            NsfDubboRegister.setInstanceConfigToSystemProperty();
            InformerManager.doSubcribe();
            new DubboMark();
        }
    }
}
