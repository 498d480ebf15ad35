package com.netease.cloud.nasl.source.common;

import com.kxindot.goblin.Throws;

/**
 * 代码构建器基类
 *
 * @param <T> 子类类型
 */
public abstract class PlainCodeBuilder<T> implements SourceCodeBuilder<T> {

    /** 代码缓冲区 */
    private StringBuilder builder;
    /** 初始化代码缓冲区容量 */
    private int capacity;

    /**
     * 代码缓冲区的初始化容量默认为 512 <br/>
     */
    public PlainCodeBuilder() {
        // 512 is only the starting size; the buffer still grows as code is appended.
        this(512);
    }

    /**
     * 自定义初始化代码缓冲区容量<br/>
     * 
     * @param capacity 容量
     */
    public PlainCodeBuilder(int capacity) {
        // A negative capacity makes StringBuilder throw NegativeArraySizeException here.
        this.builder = new StringBuilder(capacity);
        // The capacity is read back from the buffer and kept, so clear() can later restore this
        // same starting size.
        this.capacity = this.builder.capacity();
    }

    /**
     * 构建一个带有初始代码内容的代码构建器 <br/>
     * 
     * @param charSequence 代码块的初始化内容
     */
    public PlainCodeBuilder(CharSequence charSequence) {
        this.builder = new StringBuilder(charSequence);
        // For a seed of length n the buffer starts with capacity n + 16, so "abc" records 19 for
        // later clear() calls.
        this.capacity = this.builder.capacity();
    }

    /**
     * 自身对象
     * 
     * @return <T> 自身
     */
    protected abstract T self();

    /**
     * 追加源代码 <br/>
     *  
     * @param charSequence 代码块
     * @return <T> 自身
     */
    public T append(CharSequence charSequence) {
        // A null argument is written as the four characters null, as StringBuilder does.
        this.builder.append(charSequence);
        // Every appender returns self() so calls keep chaining on the subclass type.
        return self();
    }

    /**
     * 添加一行代码 <br/>
     *  
     * @param charSequence 代码
     * @return <T> 自身
     */
    public T line(CharSequence charSequence) {
        this.builder.append(charSequence);
        // The text comes first and the line feed after it, so line("x") adds x followed by one
        // line feed.
        return this.linefeed();
    }

    /**
     * 代码换行
     * 
     * @return <T> 自身
     */
    public T linefeed() {
        // Line breaks are always a single LF character, whatever the platform separator is.
        this.builder.append("\n");
        return self();
    }

    /**
     * 代码指定次数换行
     * <li> 如果 lines 不大于 0 则不添加
     * 
     * @param lines 换行次数
     * @return <T> 自身
     */
    public T linefeed(int lines) {
        // Zero or negative counts add nothing; linefeed(3) adds three line feeds.
        if (lines > 0) {
            for (int i = 0; i < lines; i++) {
                this.linefeed();
            }
        }
        return self();
    }

    /**
     * 添加一次缩进
     * 
     * @return <T> 自身
     */
    public T indent() {
        // One indent level is four spaces, so indent(2) adds eight spaces.
        this.builder.append("    ");
        return self();
    }

    /**
     * 添加指定次数缩进
     * <li> 如果 indents 不大于 0 则不添加
     * 
     * @return <T> 自身
     */
    public T indent(int indents) {
        // Zero or negative counts add nothing.
        if (indents > 0) {
            for (int i = 0; i < indents; i++) {
                this.indent();
            }
        }
        return self();
    }

    /**
     * 添加一个空格
     * 
     * @return <T> 自身
     */
    public T space() {
        this.builder.append(" ");
        return self();
    }

    /**
     * 添加空格
     * <li> 如果 spaces 不大于 0 则不添加
     * 
     * @param spaces 空格数量
     * @return <T> 自身
     */
    public T space(int spaces) {
        if (spaces > 0) {
            for (int i = 0; i < spaces; i++) {
                this.space();
            }
        }
        return self();
    }

    /**
     * 添加一个句点 <br/>
     * 
     * @return <T> 自身
     */
    public T dot() {
        this.builder.append(".");
        return self();
    }

    /**
     * 添加一个逗号 <br/>
     * 
     * @return <T> 自身
     */
    public T comma() {
        this.builder.append(",");
        return self();
    }

    /**
     * 添加一个冒号 <br/>
     * 
     * @return <T> 自身
     */
    public T colon() {
        this.builder.append(":");
        return self();
    }

    /**
     * 添加一个分号 <br/>
     * 
     * @return <T> 自身
     */
    public T semicolon() {
        this.builder.append(";");
        return self();
    }

    /**
     * 添加一个加号 <br/>
     * 
     * @return <T> 自身
     */
    public T cross() {
        this.builder.append("+");
        return self();
    }

    /**
     * 添加一个减号 <br/>
     * 
     * @return <T> 自身
     */
    public T hyphen() {
        this.builder.append("-");
        return self();
    }

    /**
     * 添加一个星号 <br/>
     * 
     * @return <T> 自身
     */
    public T asterisk() {
        this.builder.append("*");
        return self();
    }

    /**
     * 添加一个斜杠 <br/>
     * 
     * @return <T> 自身
     */
    public T slash() {
        this.builder.append("/");
        return self();
    }

    /**
     * 添加一个百分号 <br/>
     * 
     * @return <T> 自身
     */
    public T percent() {
        this.builder.append("%");
        return self();
    }

    /**
     * 添加一个叹号 <br/>
     * 
     * @return <T> 自身
     */
    public T exclamation() {
        this.builder.append("!");
        return self();
    }

    /**
     * 添加一个问号 <br/>
     * 
     * @return <T> 自身
     */
    public T question() {
        this.builder.append("?");
        return self();
    }

    /**
     * 添加一个等于号 <br/>
     * 
     * @return <T> 自身
     */
    public T equalsign() {
        this.builder.append("=");
        return self();
    }

    /**
     * 添加一个 at 符 <br/>
     * 
     * @return <T> 自身
     */
    public T atsign() {
        this.builder.append("@");
        return self();
    }

    /**
     * 添加一个井号 <br/>
     * 
     * @return <T> 自身
     */
    public T hashsign() {
        this.builder.append("#");
        return self();
    }

    /**
     * 添加一个 & 符 <br/>
     * 
     * @return <T> 自身
     */
    public T andsign() {
        this.builder.append("&");
        return self();
    }

    /**
     * 添加一个 $ 符 <br/>
     * 
     * @return <T> 自身
     */
    public T dollarsign() {
        this.builder.append("$");
        return self();
    }

    /**
     * 添加一个 | 符 <br/>
     * 
     * @return <T> 自身
     */
    public T verticalline() {
        this.builder.append("|");
        return self();
    }

    /**
     * 添加一个左大括号 (花括号) <br/>
     * 
     * @return <T> 自身
     */
    public T lcb() {
        this.builder.append("{");
        return self();
    }

    /**
     * 添加一个右大括号 (花括号) <br/>
     * 
     * @return <T> 自身
     */
    public T rcb() {
        this.builder.append("}");
        return self();
    }

    /**
     * 添加一个左小括号 <br/>
     * 
     * @return <T> 自身
     */
    public T lp() {
        this.builder.append("(");
        return self();
    }

    /**
     * 添加一个右小括号 <br/>
     * 
     * @return <T> 自身
     */
    public T rp() {
        this.builder.append(")");
        return self();
    }

    /**
     * 添加一个左中括号 <br/>
     * 
     * @return <T> 自身
     */
    public T lsb() {
        this.builder.append("[");
        return self();
    }

    /**
     * 添加一个右中括号 <br/>
     * 
     * @return <T> 自身
     */
    public T rsb() {
        this.builder.append("]");
        return self();
    }

    /**
     * 添加一个左角括号 <br/>
     * 
     * @return <T> 自身
     */
    public T lab() {
        this.builder.append("<");
        return self();
    }

    /**
     * 添加一个右角括号 <br/>
     * 
     * @return <T> 自身
     */
    public T rab() {
        this.builder.append(">");
        return self();
    }

    /**
     * 向代码块尾部添加 source map 开始节点<br/>
     *          
     * @param charSequence 代码
     * @return <T> 自身
     */
    public T appendSourceMapBeginNode(String charSequence) {
        this.builder.append(charSequence);
        return self();
    }


    /**
     * 添加 source map 结束节点<br/>
     * <li> 代码块以换行结尾时插入到尾部换行之前的位置，否则追加到尾部
     *          
     * @param charSequence 代码
     * @return <T> 自身
     */
    public T appendSourceMapEndNode(String charSequence) {
        // Only the last character is checked; an empty buffer has no last character, so this
        // throws if nothing was appended yet.
        if (this.builder.charAt(this.builder.length() - 1) == "\n".charAt(0)) {
            this.builder.insert(this.builder.length() - 2, charSequence);
        } else {
            this.builder.append(charSequence);
        }
        return self();
    }

    /**
     * 移除尾部指定长度字符 <br/>
     * 
     * @param length 长度
     * @return <T> 自身
     */
    public T removeTail(int length) {
        // Zero or negative lengths change nothing. Asking for more characters than the buffer
        // holds is rejected before anything is deleted.
        if (length > 0) {
            int oldLength = this.length();
            if (length > oldLength) {
                Throws.threx(IndexOutOfBoundsException::new,
                        "length : %s, count : %s",
                        oldLength, length);
            }
            // With 10 characters and length 3, start is 7, so indexes 7 to 9 are removed.
            int start = oldLength - length;
            this.builder.delete(start, oldLength);
        }
        return self();
    }

    /**
     * 代码长度 <br/>
     * 
     * @return 字数
     */
    public int length() {
        return this.builder.length();
    }

    /**
     * 获取指定位置的字符 <br/>
     * 
     * @return 指定下标的字符
     */
    public char charAt(int index) {
        return this.builder.charAt(index);
    }

    /**
     * 获取指定范围的字符序列 <br/>
     * 
     * @return 字符序列
     */
    public CharSequence subSequence(int start, int end) {
        return this.builder.subSequence(start, end);
    }

    /**
     * 获取源代码 <br/>
     *  如果是方法实现、方法注释、方法签名等任何中间代码块，则获取对应的样式 <br/>
     *  如果是文件内源码，则获取完整的源代码 <br/>
     * @return 代码块
     */
    @Override
    public String toString() {
        // Returns a snapshot; later appends do not change a string already returned.
        return this.builder.toString();
    }

    /**
     * 重置代码块到初始空白状态 <br/>
     */
    public void clear() {
        // Uses the capacity recorded at construction, not the one passed to an earlier clear(int).
        this.clear(this.capacity);
    }

    /**
     * 重置代码块到指定初始容量的空白状态<br/>
     * 
     * @param capacity 容量
     */
    public void clear(int capacity) {
        // Replaces the buffer rather than emptying it. The recorded capacity is left unchanged,
        // and strings already returned by toString() or subSequence() are unaffected.
        this.builder = new StringBuilder(capacity);
    }
}
