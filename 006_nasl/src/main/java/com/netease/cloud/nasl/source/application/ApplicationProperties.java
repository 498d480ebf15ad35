/*
 * Declares an empty type that Application extends to group property access.
 */
package com.netease.cloud.nasl.source.application;

public interface ApplicationProperties {

}
