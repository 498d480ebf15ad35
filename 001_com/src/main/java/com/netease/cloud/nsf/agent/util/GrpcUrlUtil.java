/*
 * Normalises a server address into an http URL so that java.net.URL can split it into host and
 * port, filling in port 8980 when none is given. The number of colon-separated parts picks the
 * case. Anything with more than three parts, or three parts not starting with grpc, is rejected
 * with MalformedURLException.
 */
package com.netease.cloud.nsf.agent.util;

import java.net.MalformedURLException;
import java.net.URL;

public class GrpcUrlUtil {
    private static String GRPC_PREFIX = "grpc";

    private static String HTTP_PREFIX = "http";

    private static int DEFAULT_GRPC_PORT = 8980;

    public static GrpcUrl parse(String serverUrl) throws MalformedURLException {
        String[] parts = serverUrl.split(":");

        //case 1: host only, add prefix and default port
        if (parts.length == 1) {
            serverUrl = HTTP_PREFIX + "://" + serverUrl + ":" + DEFAULT_GRPC_PORT;
        } else if (parts.length == 2) {
            //case 2: http://host or grpc://host, fill default port
            if (parts[0].equalsIgnoreCase(GRPC_PREFIX) || parts[0].equalsIgnoreCase(HTTP_PREFIX)) {
                serverUrl = HTTP_PREFIX + ":" + parts[1] + ":" + DEFAULT_GRPC_PORT;
            } else {
                //host:port, add prefix
                serverUrl = HTTP_PREFIX + "://" + serverUrl;
            }
        } else if (parts.length == 3 ) {

            if (!GRPC_PREFIX.equalsIgnoreCase(parts[0])) {
                throw new MalformedURLException();
            }
            serverUrl = HTTP_PREFIX + serverUrl.substring(GRPC_PREFIX.length());
        } else {
            throw new MalformedURLException();
        }



        URL url = new URL(serverUrl);
        return new GrpcUrl(url.getHost(), url.getPort());
    }

    public static class GrpcUrl {
        String host;
        int port;

        GrpcUrl(String host, int port) {
            this.host = host;
            this.port = port;
        }

        public String getHost() {
            return this.host;
        }

        public int getPort() {
            return this.port;
        }
    }
}
