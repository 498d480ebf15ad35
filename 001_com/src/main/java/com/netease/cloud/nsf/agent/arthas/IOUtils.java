/*
 * Passes an InputStream to arthas-common's IOUtils.toString and returns the text it reads.
 */
package com.netease.cloud.nsf.agent.arthas;

import java.io.IOException;
import java.io.InputStream;

/**
 * Hands on to arthas-common's IOUtils.
 */
public class IOUtils {

    public static String toString(InputStream inputStream) throws IOException {
        return com.taobao.arthas.common.IOUtils.toString(inputStream);
    }
}
