/*
 * Reads the tool's settings from an XML resource into a Config through XStream, logs every public
 * field, and returns the populated object. The public fields hold the host, key pair and bucket
 * for the source store and for the NOS destination.
 */
package com.netease.cloud.nos.tool;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.InputStream;
import java.lang.reflect.Field;

import org.apache.log4j.Logger;

@XStreamAlias("nos-tool")
public class Config {
    public String aliyunHost = null;
    public String aliyunAccessKey = null;
    public String aliyunSecretKey = null;
    public String aliyunBucket = null;
    
    public String nosHost = null;
    public String nosAccessKey = null;
    public String nosSecretKey = null;
    public String nosBucket = null;
    
    private static Logger logger = Logger.getLogger(Config.class);
    
    public static Config loadConfig() {
        // The path comes from the purger.config.path system property, defaulting to
        // conf/nos-tool.xml, and is looked up on the classpath rather than the filesystem.
        String conf = System.getProperty("purger.config.path", "conf/nos-tool.xml");
        InputStream confIn = Config.class.getClassLoader().getResourceAsStream(conf);
        XStream xstream = new XStream();
        xstream.processAnnotations(Config.class);
        // XStream is limited to building Config objects from this input.
        xstream.allowTypes(new Class[]{Config.class});
        Config config = (Config) xstream.fromXML(confIn);
        
        config.display();
        
        return config;
    }
    
    private void display() {
        // getFields returns only public fields, so the private static logger is not printed.
        for (Field f : Config.class.getFields()) {
            try {
                logger.info(f.getName() + " : " + f.get(this));
            } catch (IllegalAccessException e) {
                logger.error("display error.", e);
            }
        }
    }
    
    public static void main(String[] args) {
        Config.loadConfig();
    }

}
