package com.netease.cloud.nasl.util.evaluation;

/**
 * Simple ${name} placeholder evaluator.
 */
public interface Evaluator<T> {

    /**
     * Prepare the content to evaluate.
     *
     * @param content
     */
    void prepare(String content);

    /**
     * Do evaluation.
     */
    public String eval(T values);
}
