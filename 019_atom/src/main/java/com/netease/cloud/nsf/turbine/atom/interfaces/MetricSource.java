/*
 * Something that can emit its current samples, pushing each row into the given callback.
 */
package com.netease.cloud.nsf.turbine.atom.interfaces;

public interface MetricSource {

    void export(WriteSampleCallback cb);
}
