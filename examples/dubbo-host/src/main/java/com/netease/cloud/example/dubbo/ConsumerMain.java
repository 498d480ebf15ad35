package com.netease.cloud.example.dubbo;

import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Example consumer: refers to Greeter (consumer.xml) and serves GET /greet?name=... on 127.0.0.1:
 * -Dexample.http.port. Each call runs on a thread pool; a request header X-NSF-COLOR is handed to the agent's
 * flow colour context first (as the agent's web filters do), so the colour has to cross the pool.
 */
public class ConsumerMain {

    public static void main(String[] args) throws Exception {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("consumer.xml");
        context.registerShutdownHook();
        Greeter greeter = context.getBean(Greeter.class);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("example.http.port", 8088)), 0);
        server.createContext("/greet", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String name = query == null ? "" : query.replaceFirst("^name=", "");
            String color = exchange.getRequestHeaders().getFirst("X-NSF-COLOR");
            if (color != null) {
                GlobalContext.setFlowColor(color);
            }
            try {
                reply(exchange, 200, pool.submit(() -> greeter.greet(name)).get());
            } catch (Exception e) {
                reply(exchange, 500, String.valueOf(e.getCause()));
            } finally {
                if (color != null) {
                    GlobalContext.remove();
                }
            }
        });
        server.start();
        System.out.println("consumer started on " + server.getAddress());
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
