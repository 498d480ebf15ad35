/*
 * Rewrites task classes with Javassist so that a task carries the flow context of the thread that
 * created it. doTransform makes each constructor snapshot GlobalContext and restores it at the
 * start of the execute method. The two source snippets are Javassist code that wraps a submitted
 * task, or each task in a collection, in a wrapper class chosen by its type. makeCtClass turns
 * class bytes into a CtClass and yields null for frozen classes, so callers must check its result
 * before calling doTransform.
 */
package com.netease.cloud.nsf.agent.core.transformer;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtField;
import javassist.CtMethod;
import javassist.CtNewMethod;

public abstract class TaskBaseTransformer {
    protected Set<String> names = new HashSet<>();
    /**
     * Javassist source in which $1 is the first parameter of the method it is compiled into. A
     * non-null task is wrapped only when its class name starts with none of the listed prefixes
     * and with no entry of the comma-separated nsf.enhance.ignore property. E.g. with
     * "com.foo,org.bar" a com.foo.Job is left alone, and a java.util.concurrent.FutureTask is
     * skipped by the "java" prefix. RecursiveTask and RecursiveAction are tested before
     * ForkJoinTask so the narrower wrapper wins. The wrapper's static wrap method is called by
     * reflection through the context class loader; a failure prints a stack trace and leaves $1 as
     * it was.
     */
    protected String singleParamCode =
            "String className = $1 == null ? \"\" : $1.getClass().getName();\n" +
                    "        boolean execute = $1 != null && !className.startsWith(\"com.netease.cloud.nsf.agent\")\n" +
                    "                && !className.startsWith(\"com.netease.cloud.nsf.agent\")\n" +
                    "                && !className.startsWith(\"com.netease.napm\")\n" +
                    "                && !className.startsWith(\"org.apache.skywalking\")\n" +
                    "                && !className.startsWith(\"com.intellij\")\n" +
                    "                && !className.startsWith(\"org.apache.catalina\")\n" +
                    "                && !className.startsWith(\"org.apache.tomcat\")\n" +
                    "                && !className.startsWith(\"com.taobao.arthas\")\n" +
                    "                && !className.startsWith(\"com.alibaba.arthas\")\n" +
                    "                && !className.startsWith(\"com.sun\")\n" +
                    "                && !className.startsWith(\"sun\")\n" +
                    "                && !className.startsWith(\"java\");\n" +
                    "        if (execute) {\n" +
                    "            String ignores = System.getProperty(\"nsf.enhance.ignore\");\n" +
                    "            if (ignores != null && ignores.length() != 0) {\n" +
                    "                String[] items = ignores.split(\",\");\n" +
                    "                for (int i = 0; i < items.length; i++) {\n" +
                    "                    if (className.startsWith(items[i])) {\n" +
                    "                        execute = false;\n" +
                    "                        break;\n" +
                    "                    }\n" +
                    "                }\n" +
                    "            }\n" +
                    "        }\n" +
                    "        if (execute) {" +
                    "            String wrapClass = null;\n" +
                    "            Class taskClass = null;\n" +
                    "            if ($1 instanceof java.util.concurrent.RecursiveTask) {\n" +
                    "                wrapClass = \"com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.RecursiveTaskWraper\";\n" +
                    "                taskClass = java.util.concurrent.RecursiveTask.class;\n" +
                    "            } else if ($1 instanceof java.util.concurrent.RecursiveAction) {\n" +
                    "                wrapClass = \"com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.RecursiveActionWraper\";\n" +
                    "                taskClass = java.util.concurrent.RecursiveAction.class;\n" +
                    "            } else if ($1 instanceof java.util.concurrent.ForkJoinTask) {\n" +
                    "                wrapClass = \"com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.ForkJoinTaskWraper\";\n" +
                    "                taskClass = java.util.concurrent.ForkJoinTask.class;\n" +
                    "            } else if ($1 instanceof java.lang.Runnable) {\n" +
                    "                wrapClass = \"com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.RunnableWraper\";\n" +
                    "                taskClass = java.lang.Runnable.class;\n" +
                    "            } else if ($1 instanceof java.util.concurrent.Callable) {\n" +
                    "                wrapClass = \"com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.CallableWraper\";\n" +
                    "                taskClass = java.util.concurrent.Callable.class;\n" +
                    "            } else if ($1 instanceof java.util.TimerTask) {\n" +
                    "                wrapClass = \"com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.TimerTaskWraper\";\n" +
                    "                taskClass = java.util.TimerTask.class;\n" +
                    "            } else {\n" +
                    "                System.out.println(\"find unknow task:\" + $1);\n" +
                    "            }\n" +
                    "\n" +
                    "            if (wrapClass != null && taskClass != null) {\n" +
                    "                try {\n" +
                    "                    java.lang.Class wrapClazz = Thread.currentThread().getContextClassLoader().loadClass(wrapClass);\n" +
                    "                    java.lang.reflect.Method method = wrapClazz.getDeclaredMethod(\"wrap\", new java.lang.Class[]{taskClass});\n" +
                    "                    $1 = method.invoke(null, new java.lang.Object[]{$1});\n" +
                    "                } catch (Exception e) {\n" +
                    "                    System.out.println(\"wrap task error\");\n" +
                    "                    e.printStackTrace();\n" +
                    "                }\n" +
                    "            }\n" +
                    "        }";
    /**
     * Applies the same prefix filter and wrapper choice to every element of the collection in $1,
     * in iteration order. $1 is then replaced with a new ArrayList of the wrapped or original
     * elements, so the method receives a List whatever collection type was passed. Null elements,
     * excluded classes and failed wraps are copied unchanged; e.g. [runnableA, null] becomes [the
     * RunnableWraper result, null]. Unlike the single-task snippet, this one does not read
     * nsf.enhance.ignore.
     */
    protected String collectionParamCode =
            "java.util.Iterator it = $1.iterator();\n" +
                    "        java.util.List newList = new java.util.ArrayList($1.size());\n" +
                    "        while (it.hasNext()) {\n" +
                    "            java.lang.Object task = it.next();\n" +
                    "            java.lang.Object wrapped = task;\n" +
                    "            String className = task == null ? \"\" : task.getClass().getName();\n" +
                    "            boolean execute = task != null && !className.startsWith(\"com.netease.cloud.nsf.agent\")\n" +
                    "                    && !className.startsWith(\"com.netease.cloud.nsf.agent\")\n" +
                    "                    && !className.startsWith(\"com.netease.napm\")\n" +
                    "                    && !className.startsWith(\"org.apache.skywalking\")\n" +
                    "                    && !className.startsWith(\"com.intellij\")\n" +
                    "                    && !className.startsWith(\"org.apache.catalina\")\n" +
                    "                    && !className.startsWith(\"org.apache.tomcat\")\n" +
                    "                    && !className.startsWith(\"com.taobao.arthas\")\n" +
                    "                    && !className.startsWith(\"com.alibaba.arthas\")\n" +
                    "                    && !className.startsWith(\"com.sun\")\n" +
                    "                    && !className.startsWith(\"sun\")\n" +
                    "                    && !className.startsWith(\"java\");\n" +
                    "            if (execute) {" +
                    "                String wrapClass = null;\n" +
                    "                Class taskClass = null;\n" +
                    "                if (task instanceof java.util.concurrent.RecursiveTask) {\n" +
                    "                    wrapClass = \"com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.RecursiveTaskWraper\";\n" +
                    "                    taskClass = java.util.concurrent.RecursiveTask.class;\n" +
                    "                } else if (task instanceof java.util.concurrent.RecursiveAction) {\n" +
                    "                    wrapClass = \"com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.RecursiveActionWraper\";\n" +
                    "                    taskClass = java.util.concurrent.RecursiveAction.class;\n" +
                    "                } else if (task instanceof java.util.concurrent.ForkJoinTask) {\n" +
                    "                    wrapClass = \"com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.ForkJoinTaskWraper\";\n" +
                    "                    taskClass = java.util.concurrent.ForkJoinTask.class;\n" +
                    "                } else if (task instanceof java.lang.Runnable) {\n" +
                    "                    wrapClass = \"com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.RunnableWraper\";\n" +
                    "                    taskClass = java.lang.Runnable.class;\n" +
                    "                } else if (task instanceof java.util.concurrent.Callable) {\n" +
                    "                    wrapClass = \"com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.CallableWraper\";\n" +
                    "                    taskClass = java.util.concurrent.Callable.class;\n" +
                    "                } else if (task instanceof java.util.TimerTask) {\n" +
                    "                    wrapClass = \"com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.TimerTaskWraper\";\n" +
                    "                    taskClass = java.util.TimerTask.class;\n" +
                    "                } else {\n" +
                    "                    System.out.println(\"find unknow task:\" + task);\n" +
                    "                }\n" +
                    "\n" +
                    "                if (wrapClass != null && taskClass != null) {\n" +
                    "                    try {\n" +
                    "                        java.lang.Class wrapClazz = Thread.currentThread().getContextClassLoader().loadClass(wrapClass);\n" +
                    "                        java.lang.reflect.Method method = wrapClazz.getDeclaredMethod(\"wrap\", new java.lang.Class[]{taskClass});\n" +
                    "                        wrapped = method.invoke(null, new java.lang.Object[]{task});\n" +
                    "                    } catch (Exception e) {\n" +
                    "                        System.out.println(\"wrap task error\");\n" +
                    "                        e.printStackTrace();\n" +
                    "                    }\n" +
                    "                }\n" +
                    "            }\n" +
                    "            newList.add(wrapped);\n" +
                    "        }\n" +
                    "        $1 = newList;";

    /**
     * Returns null when Javassist reports the class as frozen, and lets other runtime and I/O
     * errors propagate unchanged.
     */
    protected CtClass makeCtClass(ClassPool pool, InputStream ins) throws Exception {
        try {
            return pool.makeClass(ins);
        } catch (RuntimeException e) {
            // 尝试获取CtClass会产生一个frozen的class，这里会跳过。暂不清楚出现原因。
            if (e.getMessage().contains("frozen")){
                // Null tells the caller to skip this class rather than fail the transformation.
                return null;
            }
            throw e;
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * executeMethod and desc name the method, by name and JVM descriptor such as "run" and "()V",
     * that restores the captured context when the task runs.
     */
    protected void doTransform(CtClass ctClass, String executeMethod, String desc) throws Exception {
        //set context
        final CtField nsfColorField = CtField.make("private java.util.Map nsf_global_context;", ctClass);
        ctClass.addField(nsfColorField);
        // setContext lets the context be captured again after construction, replacing the snapshot
        // taken by the constructors.
        final CtMethod newMethod = CtNewMethod.make("public void setContext(){ this.nsf_global_context = com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext.get();}", ctClass);
        ctClass.addMethod(newMethod);
        // Capture is appended to every declared constructor, so the snapshot is taken on the
        // thread that creates the task, before it is handed to another thread.
        CtConstructor[] constructors = ctClass.getDeclaredConstructors();
        for (CtConstructor constructor : constructors){
            constructor.insertAfter("this.nsf_global_context = com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext.get();");
        }

        // getMethod throws if nothing matches the name and descriptor. A method with no code
        // attribute, such as an abstract or native one, has no body to insert into and is left as
        // is.
        CtMethod runMethod = ctClass.getMethod(executeMethod, desc);
        if(runMethod.getMethodInfo().getCodeAttribute() != null) {
            //inject
            runMethod.insertBefore("com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext.set(this.nsf_global_context);");
        }
    }
}
