/*
 * DecimalType subtype with no added members, given its own visit method.
 */
package com.netease.cloud.nasl.translator.common.deprecated;

import com.netease.cloud.nasl.ast.DecimalType;

public class DeprecatedDoubleType extends DecimalType {
}
