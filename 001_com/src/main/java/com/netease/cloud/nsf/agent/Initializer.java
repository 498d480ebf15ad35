/*
 * Sets up agent logging from system properties, gathers the startup parameters, creates a unique
 * temporary directory, stores all of it in the global configuration, and then hands the
 * Instrumentation to the transformer manager. With nsf.log.mode set to nsf, the root logger is
 * switched off entirely. Otherwise a console appender with a configurable pattern is attached to
 * the root logger, and the agent package level can be overridden. The TransformerManager.init call
 * comes last, so the global configuration is already filled when transformers are loaded and read
 * it.
 */
package com.netease.cloud.nsf.agent;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.PatternLayout;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.ConsoleAppender;
import ch.qos.logback.core.encoder.LayoutWrappingEncoder;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.log.ansi.AnsiOutput;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.io.File;
import java.lang.instrument.Instrumentation;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Initialize nsf-agent components and load configuration
 *
 */
public class Initializer {
    private static Logger logger = AgentLogFactory.getLogger(Initializer.class);

    public void init(Map<String, Object> parameters, Instrumentation inst) {
        String ansiColorEnable = System.getProperty("spring.output.ansi.enabled");
        // Only the value always, in any case, forces colour; an unset property or any other value
        // falls back to detection.
        if (ansiColorEnable != null && ansiColorEnable.equalsIgnoreCase("always")) {
            AnsiOutput.setEnabled(AnsiOutput.Enabled.ALWAYS);
        } else {
            AnsiOutput.setEnabled(AnsiOutput.Enabled.DETECT);
        }
        // set ConsoleAppender
        String mode = System.getProperty("nsf.log.mode");
        // The literal is the receiver, so an unset property gives false instead of a
        // NullPointerException; in nsf mode all output through root is silenced.
        if ("nsf".equals(mode)) {
            // The cast requires logback to be the bound SLF4J backend; any other backend throws
            // ClassCastException here.
            LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
            ch.qos.logback.classic.Logger rootLogger = loggerContext.getLogger("root");
            rootLogger.setLevel(Level.OFF);
        } else {
            LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
            ch.qos.logback.classic.Logger root = loggerContext.getLogger("root");
            // Only the logger for the agent package changes level; logback's Level.valueOf returns
            // DEBUG for a name it does not recognise.
            if (!StringUtils.isEmpty(System.getProperty("nsf.log.level"))) {
                ch.qos.logback.classic.Logger agentLogger = loggerContext.getLogger("com.netease.cloud.nsf.agent");
                agentLogger.setLevel(Level.valueOf(System.getProperty("nsf.log.level")));
            }
            ConsoleAppender<ILoggingEvent> ca = new ConsoleAppender<ILoggingEvent>();
            ca.setContext(loggerContext);
            ca.setName("STDOUT");

            LayoutWrappingEncoder<ILoggingEvent> encoder = new LayoutWrappingEncoder<ILoggingEvent>();
            encoder.setContext(loggerContext);
            String pattern = System.getProperty("nsf.log.pattern");
            // A missing or blank pattern falls back to timestamp, thread, padded level, the logger
            // name shortened to 36 characters, and the message.
            if (StringUtils.isBlank(pattern)) {
                pattern = "%d{yyyy-MM-dd HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n";
            }
            PatternLayout layout = new PatternLayout();
            layout.setPattern(pattern);

            layout.setContext(loggerContext);
            // The layout is started before it is wired into the encoder, and the appender is
            // started before it is attached, so it is ready to write when the first event arrives.
            layout.start();
            encoder.setLayout(layout);

            ca.setEncoder(encoder);
            ca.start();
            root.addAppender(ca);
        }
        logger.debug("Transformer Initializer Started !!! ");

        // get params passed
        String nsfAgentArgs = (String) parameters.get(NsfConfigKeys.NSF_PROP_ARGS);
        // Each value is cast to String, so a non-String value under one of these keys throws
        // ClassCastException; a missing key just gives null.
        String nsfAgentHome = (String) parameters.get(NsfConfigKeys.NSF_PROP_HOME);
        logger.info(NsfConfigKeys.NSF_PROP_HOME + " = " + nsfAgentHome);
        String nsfAgentJarsDir = (String) parameters.get(NsfConfigKeys.NSF_JAR_DIR);
        String nsfAgentJars = (String) parameters.get(NsfConfigKeys.NSF_JAR);
        String nsfAgentBranch = (String) parameters.get(NsfConfigKeys.NSF_PROP_BRANCH);
        String nsfAgentCommit = (String) parameters.get(NsfConfigKeys.NSF_PROP_COMMIT);
        String nsfAgentBootVersion = (String) parameters.get(NsfConfigKeys.NSF_PROP_SPRINGBOOT_VERSION);

        String nsfAgentDubboOnlyFlag=(String) parameters.get(NsfConfigKeys.NSF_PROP_DUBBO_ONLY_FLAG);

        String nsfPropFilePath = (String) parameters.get(NsfConfigKeys.NSF_CONFIG_PROPFILE_PATH);

        // create a temp directory
        String tempDirPath = System.getProperty("java.io.tmpdir") + System.nanoTime();
        File tempDir = new File(tempDirPath);
        while (tempDir.exists()) {
            tempDirPath = System.getProperty("java.io.tmpdir") + System.nanoTime();
            tempDir = new File(tempDirPath);
        }
        tempDir.mkdirs();
        logger.info("Create agent temp directory successfully: " + tempDirPath);

        // get switchs
        Boolean debugEnable = Boolean.parseBoolean(System.getProperty(NsfConfigKeys.NSF_CONFIG_DEBUG));

        // infomation for global config
        GlobalConfigManager.setDebugMode(debugEnable);
        // Debug mode comes from parsing the system property, so it is false when the property is
        // unset; the whole parameter map is stored before the single fields are passed on.
        GlobalConfigManager.setStartParas(parameters);
        GlobalConfigManager.initBasicParas(nsfAgentArgs, nsfAgentHome, nsfAgentJars, nsfAgentJarsDir, tempDirPath,
                nsfAgentBranch, nsfAgentCommit, nsfAgentBootVersion,nsfAgentDubboOnlyFlag);

        // create transform manager
        logger.debug("Start to init TransformerManager .... ");
        // Runs last, so the agent jar names, the jar directory and the temp path are already in
        // the global configuration when transformers are loaded.
        TransformerManager.init(inst);
    }
}
