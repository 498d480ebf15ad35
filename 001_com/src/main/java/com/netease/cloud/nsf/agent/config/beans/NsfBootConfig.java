/*
 * Models a boot response: a request id, code and message, plus a BootConfig that groups Registry,
 * Authority, Apollo, Grpc and Tunnel sections as nested static classes. All fields are public and
 * capitalised as they stand, and the setters only assign fields.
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
    /**
     * Starts as an empty string, not null, so a read before any setter runs gets a non-null value.
     * The Authority and Apollo addresses start the same way.
     */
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
     * setPrivate stores its list into Private, and setPublic stores its list into Pbulic.
     */
    public List<String> Private;
    public List<String> Pbulic;

    public void setPrivate(List<String> aPrivate) {
      Private = aPrivate;
    }

    public void setPublic(List<String> aPulbic) {
      Pbulic = aPulbic;
    }
  }

  public static class Grpc {
    public boolean enable;
    /**
     * The port is kept as text; nothing here parses it or checks its range.
     */
    public String port;

    public void setEnable(boolean enable) {
      this.enable = enable;
    }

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
