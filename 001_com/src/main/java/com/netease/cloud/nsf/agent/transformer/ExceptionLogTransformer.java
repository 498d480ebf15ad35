/*
 * Rewrites the class registered under the internal name java/lang/Throwable so that each call to
 * getStackTrace() or printStackTrace(PrintStream) on a throwable with a non-null detail message
 * first updates a JVM system property for that error. The transformer reads the raw class bytes
 * with Javassist, finds both methods by their descriptors, and prepends the same source snippet to
 * each. It then returns the recompiled bytes in a TransformerResult flagged as modified.
 */
package com.netease.cloud.nsf.agent.transformer;

import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.Set;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;

import org.slf4j.Logger;

public class ExceptionLogTransformer implements NamedTransformer{

    private static Logger logger = AgentLogFactory.getLogger(ExceptionLogTransformer.class);

    /**
     * Internal, slash-separated class names this transformer applies to. The constructor adds only
     * java/lang/Throwable, and getNames returns this live set rather than a copy.
     */
    protected Set<String> names = new HashSet<>();

    public ExceptionLogTransformer() {
        this.names.add("java/lang/Throwable");
    }

    @Override
    public Set<String> getNames() {
        return names;
    }

    @Override
    public TransformerResult transform(ClassLoader paramClassLoader, String paramString, Class<?> paramClass, ProtectionDomain paramProtectionDomain, byte[] classFileBuffer) throws Exception {
        // The true argument appends the system class path, so the inserted snippet can resolve
        // System and String when Javassist compiles it.
        ClassPool cp = new ClassPool(true);
        InputStream ins = new ByteArrayInputStream(classFileBuffer);
        CtClass ctClass = cp.makeClass(ins);

        if(ctClass==null){
            return new TransformerResult(classFileBuffer);
        }

        // Looking up by name plus descriptor picks the exact overload. If either method is absent,
        // Javassist throws NotFoundException, which leaves transform through its throws clause.
        CtMethod getStackTrace = ctClass.getMethod("getStackTrace","()[Ljava/lang/StackTraceElement;");
        CtMethod printStackTrace = ctClass.getMethod("printStackTrace","(Ljava/io/PrintStream;)V");
        ctClass.getMethod("getMessage","()Ljava/lang/String;");

        String narrative;

        // records first and last occurrence time of each error as a system property
        narrative = "if(this.detailMessage != null){" +
                "String key = \"nsf-error-\" + this.getClass().getName() + \"-\" + this.detailMessage;\n" +
                "        String value = System.getProperty(key);\n" +
                "        if (value == null) {\n" +
                "            System.setProperty(key, System.currentTimeMillis() + \"-\" + System.currentTimeMillis());\n" +
                "        } else {\n" +
                "            String[] times = value.split(\"-\");\n" +
                "            System.setProperty(key,times[0]+\"-\"+System.currentTimeMillis());\n" +
                "        }" +
                "}";


        // Example: a first call at time 1000 stores the key
        // nsf-error-java.lang.IllegalStateException-boom with value 1000-1000. A later call at
        // 2500 keeps the first field and stores 1000-2500.
        getStackTrace.insertBefore(narrative);
        printStackTrace.insertBefore(narrative);
        ctClass.defrost();

        // This constructor fills in only the class and package names from ctClass. The bytes are
        // set separately from toBytecode.
        TransformerResult result = new TransformerResult(ctClass);
        result.setClassModified(true);
        result.setClassCodeBytes(ctClass.toBytecode());

        logger.info("transform java.lang.Throwable success!");
        return result;
    }
}
