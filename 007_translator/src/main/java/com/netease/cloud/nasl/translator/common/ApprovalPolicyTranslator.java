package com.netease.cloud.nasl.translator.common;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.visitor.ApprovalPolicyVisitor;

/**
 * ApprovalPolicyTranslator.
 *
 * @see com.netease.cloud.nasl.ast.ApprovalPolicy
 */
public interface ApprovalPolicyTranslator<S extends Source> extends Translator, ApprovalPolicyVisitor<S> {

}
