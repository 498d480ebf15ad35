/*
 * Plugs a custom cluster into the com.alibaba Dubbo API: join wraps each directory it receives in
 * a new NsfClusterInvoker.
 */
package com.netease.cloud.nsf.agent.loadbalancer;

import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.RpcException;
import com.alibaba.dubbo.rpc.cluster.Cluster;
import com.alibaba.dubbo.rpc.cluster.Directory;

public class NsfCluster implements Cluster {

    @Override
    public <T> Invoker<T> join(Directory<T> directory) throws RpcException {

        return new NsfClusterInvoker<T>(directory);

    }
}
