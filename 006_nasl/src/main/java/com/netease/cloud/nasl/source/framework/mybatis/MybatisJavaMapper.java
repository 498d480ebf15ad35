/*
 * A mapper interface that can take in another mapper's methods. Merge accepts any source file but
 * acts only when that file is also a mapper; it then hands each of the other mapper's methods to
 * addMethod and returns this for chaining.
 */
package com.netease.cloud.nasl.source.framework.mybatis;

import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.lang.java.JavaInterface;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;

import org.springframework.util.CollectionUtils;

/**
 * Mybatis Java 接口类
 */
public class MybatisJavaMapper extends JavaInterface {

    /**
     * Mybatis java mapper
     *
     * @param packageName   包名
     * @param interfaceName 接口名字
     */
    public MybatisJavaMapper(String packageName, String interfaceName) {
        super(packageName, interfaceName);
    }

    /**
     * Merge java mapper
     *
     * @param sourceFile source file
     * @return {@link MybatisJavaMapper}
     */
    public MybatisJavaMapper merge(SourceFile sourceFile) {
        // Any other kind of source file is ignored, and this is returned unchanged.
        if (sourceFile instanceof MybatisJavaMapper) {
            MybatisJavaMapper anotherMapper = (MybatisJavaMapper) sourceFile;
            // A mapper with a null or empty method list ends the merge with nothing added.
            if (null == anotherMapper
                    || CollectionUtils.isEmpty(anotherMapper.getMethods())) {
                return this;
            }
            for (JavaMethod javaMethod : anotherMapper.getMethods()) {
                addMethod(javaMethod);
            }
        }
        return this;
    }
}
