/*
 * Extends ViewBlock with two strings, a screenshot and a drawing. It overrides the node-visitor
 * accept so that a BaseNodeVisitor calls visitViewBlockWithImage for this subtype.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

/**
 * 选块视图图片
*/
public class ViewBlockWithImage extends ViewBlock
{
    /**
     * Both strings stay null until their setters run.
     */
    private String screenshot;

    private String drawing;

    public ViewBlockWithImage()
    {
    }

    public String getScreenshot()
    {
        return this.screenshot;
    }

    public void setScreenshot(String screenshot)
    {
        this.screenshot = screenshot;
    }

    public String getDrawing()
    {
        return this.drawing;
    }

    public void setDrawing(String drawing)
    {
        this.drawing = drawing;
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor)
    {
        return visitor.visitViewBlockWithImage(this);
    }


}
