/*
 * Plain data holder for a boot configuration document: a request id, result code and message, plus
 * a Config section with registry, authority, Apollo, gRPC and tunnel settings. Fields are public
 * and their names, including the capitalised ones, are the keys a reflective reader matches, so
 * renaming a field changes which key fills it. Address and env strings start as empty strings,
 * while port, tunnel address and both namespace lists start as null.
 */
package com.netease.cloud.nsf.agent.config.beans;

import java.util.List;

public class NsfBootConfig {
    public String RequestId;
    public String Code;
    public String Message;
    public BootConfig Config;

    public static class BootConfig {
        public Registry Registry;
        public Authority Authority;
        public Apollo Apollo;
        public Grpc Grpc;
        public Tunnel Tunnel;
    }

    public static class Registry {
        public boolean enable;
        public String address = "";

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class Authority {
        public boolean enable;
        public String address = "";

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class Apollo {
        public boolean enable;
        public String address = "";
        public String env = "";
        public Namesapce namespaces;

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setEnv(String env) {
            this.env = env;
        }

        public void setNamespaces(Namesapce namespaces) {
            this.namespaces = namespaces;
        }
    }

    public static class Namesapce {
        /**
         * When bound by PropertiesReader, this list is filled from keys ending in Private[0],
         * Private[1] and so on until an index is missing.
         */
        public List<String> Private;
        public List<String> Public;

        public void setPrivate(List<String> aPrivate) {
            Private = aPrivate;
        }

        public void setPublic(List<String> aPublic) {
            Public = aPublic;
        }
    }

    public static class Grpc {
        public boolean enable;
        public String port;

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * The port is kept as text, so nothing is parsed or range-checked when it is set.
         */
        public void setPort(String port) {
            this.port = port;
        }
    }

    public static class Tunnel {
        public String address;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
