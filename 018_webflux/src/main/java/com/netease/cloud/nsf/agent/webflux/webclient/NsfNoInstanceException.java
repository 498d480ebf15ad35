package com.netease.cloud.nsf.agent.webflux.webclient;

/**
 * Thrown when the load balancer returns no instance for a service. Example message: "No instance
 * avaliable for orders".
 */
public class NsfNoInstanceException extends RuntimeException {

    private static final String MESSAGE = "No instance avaliable for %s";

    /**
     * Instantiates a new Nsf no instance exception.
     *
     * @param serviceId the service id
     */
    public NsfNoInstanceException(String serviceId) {
        super(String.format(MESSAGE, serviceId));
    }
}
