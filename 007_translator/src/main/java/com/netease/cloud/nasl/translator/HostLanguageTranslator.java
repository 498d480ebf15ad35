package com.netease.cloud.nasl.translator;

import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.application.Application;

/**
 * 具体语言的翻译器.
 */
public interface HostLanguageTranslator<A extends Application> extends Translator {

    /**
     * hostLanguage.
     *
     * @return hostLanguage
     */
    HostLanguage getHostLanguage();

    /**
     * Application.
     *
     * @return application
     */
    A getApplication();

}
