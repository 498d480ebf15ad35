package com.netease.cloud.example.apollo;

import java.util.Collections;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.env.Environment;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example host of the agent's Apollo part, started with {@code java -javaagent:nsf-agent.jar -jar apollo-host.jar}
 * (agent config src/main/resources/nsf.yml: nsf.config.*). The agent puts the configured Apollo namespaces into
 * the Spring environment; {@code /value} reads one value from it, {@code /namespace} adds a public namespace at run
 * time through the agent's ApolloDynamicNamespaceConfiguration (on the application's class loader once the agent
 * has added its jars).
 */
@SpringBootApplication
@RestController
public class ApolloHostApplication {

    @Autowired
    private Environment environment;

    public static void main(String[] args) {
        SpringApplication.run(ApolloHostApplication.class, args);
    }

    @GetMapping("/value")
    public String value(@RequestParam String key) {
        return String.valueOf(environment.getProperty(key));
    }

    @GetMapping("/namespace")
    public String addPublicNamespace(@RequestParam String name) throws Exception {
        Class.forName("com.netease.cloud.nsf.agent.configuration.ApolloDynamicNamespaceConfiguration")
                .getMethod("addNamespace", Map.class).invoke(null, Collections.singletonMap(name, true));
        return "added";
    }
}
