/*
 * Holds the composedBy list and changedTime of a JS external setting, both null until their
 * setters run, and joins two visitor families. An ExternalSettingVisitor and a BaseNodeVisitor
 * each reach it through their own visitJSSetting and get that method's result back.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ExternalSettingVisitor;

import java.util.List;

/**
 * External setting of the application; every accept overload calls visitJSSetting.
 */
public class JSSetting implements ExternalSetting {

    private List<String> composedBy;

    private Long changedTime;

    @Override
    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    @Override
    public Long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(Long changedTime) {
        this.changedTime = changedTime;
    }

    @Override
    public <T> T accept(ExternalSettingVisitor<T> visitor) {
        return visitor.visitJSSetting(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitJSSetting(this);
    }
}
