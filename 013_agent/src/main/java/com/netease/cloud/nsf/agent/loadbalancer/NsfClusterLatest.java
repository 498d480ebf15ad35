/*
 * Counterpart of NsfCluster for the org.apache Dubbo API: join wraps each directory it receives in
 * a new NsfClusterInvokerLatest.
 */
package com.netease.cloud.nsf.agent.loadbalancer;

import org.apache.dubbo.rpc.Invoker;
import org.apache.dubbo.rpc.RpcException;
import org.apache.dubbo.rpc.cluster.Cluster;
import org.apache.dubbo.rpc.cluster.Directory;

public class NsfClusterLatest implements Cluster {

    @Override
    public <T> Invoker<T> join(Directory<T> directory) throws RpcException {

        return new NsfClusterInvokerLatest<T>(directory);
    }
}
