package com.netease.cloud.nsf.agent.http.base.resttemplate;

import com.netease.cloud.nsf.agent.crossloaderdata.UserAppDataHolder;

import java.net.URI;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.support.HttpRequestWrapper;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * The target of an outgoing call. The URI host is the service name, unless the address
 * ("host:port" or "host") is one of the configured relations (nsf.relations.services), whose
 * service then replaces it in the request. The version is the configured one for that service
 * (nsf.relations.versions), null if none.
 */
public class NsfRequestInfo {

    private final HttpRequest httpRequest;

    private final String serviceName;

    private final String serviceVersion;

    public NsfRequestInfo(HttpRequest request) {
        URI uri = request.getURI();
        String host = uri.getHost();
        String address = uri.getPort() == -1 ? host : host + ":" + uri.getPort();
        String service = host;
        HttpRequest target = request;
        if (host != null && (UserAppDataHolder.containsAddress(address) || UserAppDataHolder.containsAddress(host))) {
            service = UserAppDataHolder.containsAddress(address)
                    ? UserAppDataHolder.getServiceByAddress(address) : UserAppDataHolder.getServiceByAddress(host);
            final URI serviceUri = UriComponentsBuilder.fromUri(uri).host(service).port(-1).build(true).toUri();
            target = new HttpRequestWrapper(request) {
                @Override
                public URI getURI() {
                    return serviceUri;
                }
            };
        }
        this.httpRequest = target;
        this.serviceName = service;
        this.serviceVersion = service == null ? null : UserAppDataHolder.getVersionByService(service);
    }

    public HttpRequest getHttpRequest() {
        return httpRequest;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    /**
     * "service:version", or the service name alone when no version is configured.
     */
    public String getServiceFullName() {
        return serviceVersion == null ? serviceName : serviceName + ":" + serviceVersion;
    }
}
