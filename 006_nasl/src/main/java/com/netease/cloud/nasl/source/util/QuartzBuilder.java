/*
 * Supplies JavaType constants for Quartz job types and static factories that build annotation
 * elements from two of them through JavaBuilder.annoation. Each factory returns a freshly built
 * JavaAnnotation with no assignments, and the class keeps no state besides the constants.
 */
package com.netease.cloud.nasl.source.util;

import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;

/**
 * QuartzBuilder
 *
 */
public abstract class QuartzBuilder {

    /** 任务上下文（org.quartz.JobExecutionContext）对象 */
    public static final JavaType TYPE_JOB_EXECUTION_CONTEXT = JavaType.create("org.quartz.JobExecutionContext");
    /** 任务执行异常类型 */
    public static final JavaType TYPE_JOB_EXECUTION_EXCEPTION = JavaType.create("org.quartz.JobExecutionException");
    /** 不允许并发执行任务注解 */
    public static final JavaType TYPE_DISALLOW_CONCURRENT_EXECUTION = JavaType.create("org.quartz.DisallowConcurrentExecution");


    /**
     * 构建 @JobExecutionContext 注解
     */
    public static JavaAnnotation jobExecutionContextAnnotation() {
        // Builds an annotation of TYPE_JOB_EXECUTION_CONTEXT with no members set; a new instance
        // is returned on every call.
        return JavaBuilder.annoation(TYPE_JOB_EXECUTION_CONTEXT).build();
    }

    /**
     * 构建 @DisallowConcurrentExecution 注解
     */
    public static JavaAnnotation disallowConcurrentExecution() {
        // Built from the type's fully qualified name, so no Quartz class has to be loaded here; no
        // members are assigned.
        return JavaBuilder.annoation(TYPE_DISALLOW_CONCURRENT_EXECUTION).build();
    }

}
