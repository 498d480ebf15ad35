/*
 * Scans classes as they load to find the application class annotated with SpringBootApplication
 * and records it in GlobalConfigManager. Two static flags steer the scan. Once a match is found,
 * or once the class named by NsfClassKeys.BOOT_FIND_FINISH_CLASS loads, finishMatching is set and
 * every later call returns false at once. Only classes whose loader is the calling thread's
 * context loader are examined, and names with any of the listed NsfClassKeys prefixes are skipped
 * without parsing. The annotation check parses the class file bytes with Javassist instead of
 * loading the class.
 */
package com.netease.cloud.nsf.agent.transformer;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.constant.NsfClassKeys;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.util.JavassistUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javassist.bytecode.ClassFile;

import org.slf4j.Logger;

/**
 *
 * only  SpringBoot project is supported
 *
 */
public class SpringBootClassChecker {
    private static Logger logger = AgentLogFactory.getLogger(SpringBootClassChecker.class);
    private static boolean startMatching = true;
    private static boolean finishMatching = false;

    public static boolean isBootClass(Map<String, NamedTransformer> namedMap, String origClassName, byte[] classFileBuffer, ClassLoader classLoader) {
        // only classes loaded by the current thread's context class loader are checked
        if (classLoader != Thread.currentThread().getContextClassLoader()) {
            return false;
        }


        if (finishMatching) {
            return false;
        }

        // Both dotted and slash-separated names are compared in slash form, e.g. a.b.Main becomes
        // a/b/Main.
        String className = origClassName.replace('.', '/');
        // Reaching this class ends the search. If no boot class has been recorded by then, an
        // error is logged.
        if(className.equals(NsfClassKeys.BOOT_FIND_FINISH_CLASS)) {
            logger.debug("Matched Finished Class =" + className);
            finishMatching = true;
            if (null == GlobalConfigManager.getSpringBootClassName()) {
                logger.error("Start Application Not Found, The agent may not work correctly !!!");
            }
            return false;
        }
        if(startMatching) {
            if(className.startsWith(NsfClassKeys.SUN_PRE)
                    || className.startsWith(NsfClassKeys.JAVA_PRE)
                    || className.startsWith(NsfClassKeys.INTELLIJ_PRE)
                    || className.startsWith(NsfClassKeys.ORG_APACHE)
                    || className.startsWith(NsfClassKeys.JAVAX)
                    || className.startsWith(NsfClassKeys.COM_SUN)
                    || className.startsWith(NsfClassKeys.ORG_W3C)
                    || className.startsWith(NsfClassKeys.ORG_JCP)) {
                return false;
            }
            ClassFile classFile = null;
            InputStream ins = new ByteArrayInputStream(classFileBuffer);
            try {
                // Parses the bytes without defining the class. An IOException from a malformed
                // buffer is logged and treated as no match.
                classFile = new ClassFile(new DataInputStream(ins));
                if(!JavassistUtil.checkContainsAnnotation(classFile, "org.springframework.boot.autoconfigure.SpringBootApplication")) {
                    return false;
                }
                logger.info("Matched Boot Class: " + classFile.getName());
                // Stored in slash form, e.g. com/x/App, unlike the dotted name from
                // classFile.getName logged just above.
                GlobalConfigManager.setSpringBootClassName(className);
                finishMatching = true;
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                logger.error(e.toString());
            }
            return false;
        }
        return false;
    }
}
