package com.netease.cloud.example.mvc;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.TreeSet;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.springframework.web.SpringServletContainerInitializer;
import org.springframework.web.WebApplicationInitializer;

/**
 * Example servlet application: embedded Tomcat on 127.0.0.1:${example.port} runs Spring's servlet
 * container initializer with the application's one WebApplicationInitializer, which maps GET /filters
 * (the names of the filters registered in the servlet context, one a line). The application itself
 * knows nothing of the agent.
 */
public class ServletMain {

    /** The application's own initializer. */
    public static class AppInitializer implements WebApplicationInitializer {
        @Override
        public void onStartup(ServletContext servletContext) {
            servletContext.addServlet("filters", new HttpServlet() {
                @Override
                protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                    resp.setContentType("text/plain");
                    resp.getWriter().print(String.join("\n",
                            new TreeSet<>(req.getServletContext().getFilterRegistrations().keySet())));
                }
            }).addMapping("/filters");
        }
    }

    public static void main(String[] args) throws Exception {
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
        tomcat.setPort(Integer.getInteger("example.port", 8080));
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        Context context = tomcat.addContext("", new File(".").getAbsolutePath());
        // as a container's scan would find it (a mutable set, as the container hands over)
        context.addServletContainerInitializer(new SpringServletContainerInitializer(),
                new HashSet<>(Collections.<Class<?>>singleton(AppInitializer.class)));
        tomcat.start();
        System.out.println("servlet example started on port " + tomcat.getConnector().getLocalPort());
        tomcat.getServer().await();
    }
}
