/*
 * Marker subtype of NaslMapper that adds no members of its own.
 */
package com.netease.cloud.nasl.util.json;

public interface NaslUpgrader extends NaslMapper {

}
