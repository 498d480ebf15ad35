/*
 * Maven coordinates of one artifact; the all-args constructor takes group, artifact and version in
 * that order.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.maven;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 数据库驱动jar的maven坐标
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MavenDependence {

    private String groupId;

    private String artifactId;

    private String version;
}
