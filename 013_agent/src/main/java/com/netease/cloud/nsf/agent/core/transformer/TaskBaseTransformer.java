/*
 * Holds the pieces shared by the executor transformers: two Javassist source snippets inserted at
 * the start of task-submission methods, a byte parser, and doTransform, which gives a class a
 * context captured at construction. The snippets replace a task, or each task in a collection,
 * with the result of a static wrap method chosen by the task's type. Types are tested in order, so
 * RecursiveTask and RecursiveAction match before ForkJoinTask, and ForkJoinTask before Runnable
 * and Callable. Wrappers are loaded by name through the thread's context class loader and called
 * reflectively; a failure is printed and the original task is kept.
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

/**
 * 拦截各种任务提交的父类，提交的任务会被包装为对应的Wraper
 * 任务分为：
 * 1. java.util.concurrent.ForkJoinTask
 *   -- java.util.concurrent.RecursiveAction
 *   -- java.util.concurrent.RecursiveTask
 * 2. java.lang.Runnable
 * 3. java.util.concurrent.Callable
 * 4. java.util.TimerTask
 */
public abstract class TaskBaseTransformer {

    /**
     * Internal slash-separated class names this transformer handles, filled by each subclass
     * constructor and returned from getNames. In the snippets below, $1 is the patched method's
     * first parameter, and assigning to it changes what the original body receives. A task is left
     * as is when it is null or its class name starts with a listed prefix. The single-task snippet
     * also skips names starting with any entry of the comma-separated system property
     * nsf.enhance.ignore, so -Dnsf.enhance.ignore=com.acme.jobs keeps com.acme.jobs.Cleanup
     * unwrapped. The collection snippet copies tasks into a new ArrayList in iteration order,
     * keeping nulls and unwrapped tasks in place.
     */
    protected Set<String> names = new HashSet<>();

    /**
     * 单个参数的任务
     */
    protected String singleParamCode = "String className = $1 == null ? \"\" : $1.getClass().getName();\n" +
            "        boolean execute = $1 != null && !className.startsWith(\"com.netease.cloud.nsf.agent\")\n" +
            "                && !className.startsWith(\"com.netease.cloud.nsf.agent\")\n" +
            "                && !className.startsWith(\"com.netease.napm\")\n" +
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
     * 集合参数的任务
     */
    protected String collectionParamCode = "java.util.Iterator it = $1.iterator();\n" +
            "        java.util.List newList = new java.util.ArrayList($1.size());\n" +
            "        while (it.hasNext()) {\n" +
            "            java.lang.Object task = it.next();\n" +
            "            java.lang.Object wrapped = task;\n" +
            "            String className = task == null ? \"\" : task.getClass().getName();\n" +
            "            boolean execute = task != null && !className.startsWith(\"com.netease.cloud.nsf.agent\")\n" +
            "                    && !className.startsWith(\"com.netease.cloud.nsf.agent\")\n" +
            "                    && !className.startsWith(\"com.netease.napm\")\n" +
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

    //解析字节码生成CtClass，类已冻结时返回null
    protected CtClass makeCtClass(ClassPool pool, InputStream ins) throws Exception{
        try {
            return pool.makeClass(ins);
        } catch (RuntimeException e){
            // Javassist reports a class already frozen in the pool with a RuntimeException whose
            // message contains "frozen". That case becomes null so callers return the original
            // bytes; any other runtime error propagates.
            if (e.getMessage().contains("frozen")){
                return null;
            } else {
                throw e;
            }
        } catch (IOException e){
            // Errors reading the byte stream reach the caller unchanged.
            throw e;
        }
    }

    /**
     * 在类里面添加字段用来保存创建时的全局上下文，然后在执行方法前加上还原的方法
     * @param ctClass
     * @throws Exception
     */
    protected void doTransform(CtClass ctClass, String executeMethod, String desc) throws Exception{
        //增加变量
        CtField nsfColorField = CtField.make("private java.util.Map nsf_global_context;", ctClass);
        // The field is added first because Javassist compiles setContext, the constructor code and
        // the restore line against the class as it stands, and each of them refers to
        // nsf_global_context by name.
        ctClass.addField(nsfColorField);

        // setContext is public and re-captures the calling thread's current context into an
        // existing instance, overwriting the value taken at construction.
        CtMethod newMethod = CtNewMethod.make("public void setContext(){ this.nsf_global_context = com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext.get();}", ctClass);
        ctClass.addMethod(newMethod);

        // insertAfter appends the capture to the end of every declared constructor, so it runs on
        // normal return and stores the context of the thread that created the object.
        CtConstructor[] constructors = ctClass.getDeclaredConstructors();
        for (CtConstructor constructor:constructors){
            constructor.insertAfter("this.nsf_global_context = com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext.get();");
        }

        //增加切面（设置线程本地变量）
        CtMethod runMethod = ctClass.getMethod(executeMethod, desc);
        // executeMethod is looked up by name plus JVM descriptor, for example "run" with "()V",
        // and getMethod throws NotFoundException if no such method exists. A method with no code
        // attribute, such as an abstract or native one, has no body to insert into and is left as
        // it is.
        if (runMethod.getMethodInfo().getCodeAttribute() != null) {
            // Puts the saved context back on the executing thread before the original body runs,
            // so code in the method sees the values captured when the object was created.
            runMethod.insertBefore("com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext.set(this.nsf_global_context);");
        }
    }
}
