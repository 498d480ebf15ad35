/*
 * Declares visit methods for the eight setter node classes only, each returning T; the signatures
 * match those in BaseNodeVisitor, so one class can implement both with shared methods, provided it
 * binds the same T to both.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.CapsulesSetter;
import com.netease.cloud.nasl.ast.EnumSelectSetter;
import com.netease.cloud.nasl.ast.IconSetter;
import com.netease.cloud.nasl.ast.ImageSetter;
import com.netease.cloud.nasl.ast.InputSetter;
import com.netease.cloud.nasl.ast.NumberInputSetter;
import com.netease.cloud.nasl.ast.PropertySelectSetter;
import com.netease.cloud.nasl.ast.SwitchSetter;

public interface BaseSetterVisitor<T> {


    T visitInputSetter(InputSetter inputSetter);

    T visitSwitchSetter(SwitchSetter switchSetter);

    T visitEnumSelectSetter(EnumSelectSetter enumSelectSetter);

    T visitCapsulesSetter(CapsulesSetter capsulesSetter);

    T visitNumberInputSetter(NumberInputSetter numberInputSetter);

    T visitIconSetter(IconSetter iconSetter);

    T visitImageSetter(ImageSetter imageSetter);

    T visitPropertySelectSetter(PropertySelectSetter propertySelectSetter);
}
