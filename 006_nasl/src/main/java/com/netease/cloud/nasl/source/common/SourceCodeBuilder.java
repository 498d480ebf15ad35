package com.netease.cloud.nasl.source.common;

/**
 * 代码构建器
 */
public interface SourceCodeBuilder<T> extends CodeBuilder {

    /**
     * 追加源代码 <br/>
     *  如果是方法实现、方法注释、方法签名等任何中间代码块，则增加对应的样式 <br/>
     *  
     * @param charSequence 代码块
     * @return T 代码构建类型
     */
    T append(CharSequence charSequence);

    /**
     * 添加一行代码 <br/>
     *  如果是方法实现、方法注释、方法签名等任何中间代码块，则增加对应的样式 <br/>
     *  
     * @param charSequence 代码
     * @return T 代码构建类型
     */
    T line(CharSequence charSequence);

    /**
     * 代码换行
     * 
     * @return T 代码构建类型
     */
    T linefeed();

    /** 代码指定次数换行
     * <li> 如果 lineCount 不大于 0 则不添加
     * 
     * @param lineCount 换行次数
     * @return T 代码构建类型
     */
    T linefeed(int lineCount);

    /**
     * 添加一次缩进
     * 
     * @return T 代码构建类型
     */
    T indent();

    /** 添加指定次数缩进
     * <li> 如果 charCount 不大于 0 则不添加
     * 
     * @return T 代码构建类型
     */
    T indent(int charCount);

    /** 
     * 添加一个空格
     * 
     * @return T 代码构建类型
     */
    T space();

    /**
     * 添加空格
     * <li> 如果 spaceCount 不大于 0 则不添加
     * 
     * @param spaceCount 空格数量
     * @return T 代码构建类型
     */
    T space(int spaceCount);

    /**
     * 添加一个句点 <br/>
     * 
     * @return T 代码构建类型
     */
    T dot();

    /**
     * 添加一个逗号 <br/>
     * 
     * @return T 代码构建类型
     */
    T comma();

    /**
     * 添加一个冒号 <br/>
     * 
     * @return T 代码构建类型
     */
    T colon();

    /**
     * 添加一个分号 <br/>
     * 
     * @return T 代码构建类型
     */
    T semicolon();

    /**
     * 添加一个加号 <br/>
     * 
     * @return T 代码构建类型
     */
    T cross();

    /**
     * 添加一个减号 <br/>
     * 
     * @return T 代码构建类型
     */
    T hyphen();

    /**
     * 添加一个星号 <br/>
     * 
     * @return T 代码构建类型
     */
    T asterisk();

    /**
     * 添加一个斜杠 <br/>
     * 
     * @return T 代码构建类型
     */
    T slash();

    /**
     * 添加一个百分号 <br/>
     * 
     * @return T 代码构建类型
     */
    T percent();

    /**
     * 添加一个叹号 <br/>
     * 
     * @return T 代码构建类型
     */
    T exclamation();

    /**
     * 添加一个问号 <br/>
     * 
     * @return T 代码构建类型
     */
    T question();

    /**
     * 添加一个等于号 <br/>
     * 
     * @return T 代码构建类型
     */
    T equalsign();

    /**
     * 添加一个 at 符 <br/>
     * 
     * @return T 代码构建类型
     */
    T atsign();

    /**
     * 添加一个井号 <br/>
     * 
     * @return T 代码构建类型
     */
    T hashsign();

    /**
     * 添加一个 & 符 <br/>
     * 
     * @return T 代码构建类型
     */
    T andsign();

    /**
     * 添加一个 $ 符 <br/>
     * 
     * @return T 代码构建类型
     */
    T dollarsign();

    /**
     * 添加一个 | 符 <br/>
     * 
     * @return T 代码构建类型
     */
    T verticalline();

    /**
     * 添加一个左大括号 (花括号) <br/>
     * 
     * @return T 代码构建类型
     */
    T lcb();

    /**
     * 添加一个右大括号 (花括号) <br/>
     * 
     * @return T 代码构建类型
     */
    T rcb();

    /**
     * 添加一个左小括号 <br/>
     * 
     * @return T 代码构建类型
     */
    T lp();

    /**
     * 添加一个右小括号 <br/>
     * 
     * @return T 代码构建类型
     */
    T rp();

    /**
     * 添加一个左中括号 <br/>
     * 
     * @return T 代码构建类型
     */
    T lsb();

    /**
     * 添加一个右中括号 <br/>
     * 
     * @return T 代码构建类型
     */
    T rsb();

    /**
     * 添加一个左角括号 <br/>
     * 
     * @return T 代码构建类型
     */
    T lab();

    /**
     * 添加一个右角括号 <br/>
     * 
     * @return T 代码构建类型
     */
    T rab();

    /**
     * 移除尾部指定长度字符 <br/>
     * 
     * @param length 长度
     * @return T 代码构建类型
     */
    T removeTail(int length);

    /**
     * 重置代码块到初始空白状态 <br/>
     */
    void clear();

    /**
     * 重置代码块到指定初始容量的空白状态<br/>
     */
    void clear(int capacity);
}
