/*
 * Covers four settings node kinds, JavaSetting, JSSetting, NpmSetting and MavenSetting, with one
 * handler each that returns a T. There are no defaults, so every implementation must handle all
 * four.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.JSSetting;
import com.netease.cloud.nasl.ast.JavaSetting;
import com.netease.cloud.nasl.ast.MavenSetting;
import com.netease.cloud.nasl.ast.NpmSetting;

public interface ExternalSettingVisitor<T> {

    T visitJavaSetting(JavaSetting node);

    T visitJSSetting(JSSetting node);

    T visitNpmSetting(NpmSetting node);

    T visitMavenSetting(MavenSetting node);
}
