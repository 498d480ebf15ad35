/*
 * Renders a tree of Java source elements into text by appending to this builder's buffer. Each
 * element's toJavaCode(this, indent) calls back into the matching add overload here, so rendering
 * walks the tree depth first and passes indent levels down. Statements and expressions are written
 * in place. The add overload for a class works differently: it first renders its annotations,
 * members and inner classes into separate strings, reading out and clearing the buffer after each
 * part, and only then writes the final text. Import names collected while rendering are handed to
 * the class object. Inner classes push their imports up through setImport so the enclosing class
 * can collect them before it writes its import lines.
 */
package com.netease.cloud.nasl.source.lang.java.builder.code;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.exception.JavaCodeBuildException;
import com.netease.cloud.nasl.source.lang.java.JavaAnnotationClass;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.JavaEnum;
import com.netease.cloud.nasl.source.lang.java.JavaInterface;
import com.netease.cloud.nasl.source.lang.java.JavaKeyword;
import com.netease.cloud.nasl.source.lang.java.JavaSource;
import com.netease.cloud.nasl.source.lang.java.JavaUnaryOperator;
import com.netease.cloud.nasl.source.lang.java.Operator;
import com.netease.cloud.nasl.source.lang.java.element.JType;
import com.netease.cloud.nasl.source.lang.java.element.JavaImports;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifier;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifiers;
import com.netease.cloud.nasl.source.lang.java.element.JavaParameterizedType;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.JavaTypeWrapper;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaAssignment;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBinaryExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaCastExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaComment;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaDeclare;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaEnumItem;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpressions;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaInvokeExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLambda;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLambda.JavaLambdaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLiteral;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaMethodReference;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaNewAnonymousExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaNewExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaParameter;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaTernaryExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaTypeReference;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaUnaryExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotationField;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotations;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBlock;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBreak;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaCatch;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaConstructor;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaContinue;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaDoWhile;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaElse;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaElseIf;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaFinally;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaFor;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaForeach;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaIf;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaReturn;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatement;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatements;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaSwitch;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaThrow;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaTry;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaTryResource;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaWhile;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.StringTokenizer;
import java.util.stream.Collectors;

/**
 * Java代码构造标准实现
 * 
 */
public class JavaStandardCodeBuilder extends AbstractJavaCodeBuilder {

    /**
     * java类型：
     * class、interface、enum、annotation
     * 
     */
    enum JavaClassType {
        /** 类 */
        TYPE_CLASS,
        /** 接口 */
        TYPE_INTERFACE,
        /** 枚举 */
        TYPE_ENUM,
        /** 注解 */
        TYPE_ANNOTATION
    }

    /** 构造 */
    public JavaStandardCodeBuilder() {
        super();
    }

    /** 构造 */
    public JavaStandardCodeBuilder(int capacity) {
        super(capacity);
    }

    /** 构造 */
    public JavaStandardCodeBuilder(CharSequence charSequence) {
        super(charSequence);
    }

    /**
     * Returns this builder, so calls chained on results typed as JavaCodeBuilder keep writing into
     * this same buffer.
     */
    @Override
    protected JavaCodeBuilder self() {
        return this;
    }

    /**
     * Builds a whole class, interface, enum or annotation type. Members and inner classes are
     * rendered first into separate strings, because their imports must reach the class before the
     * class's import lines are written. The header and body are written afterwards. With indent 0,
     * members and inner classes get indent 1. An inner class passed in at indent 1 puts its own
     * members at 3, because subindent adds one more level for inner classes.
     */
    @Override
    public JavaCodeBuilder add(JavaClass cls, int indent) {
        // 类的类型
        final JavaClassType type = JavaInterface.class.isInstance(cls) ? JavaClassType.TYPE_INTERFACE
                : JavaEnum.class.isInstance(cls) ? JavaClassType.TYPE_ENUM
                : JavaAnnotationClass.class.isInstance(cls) ? JavaClassType.TYPE_ANNOTATION
                : JavaClassType.TYPE_CLASS;

        int subindent = indent + 1;
        final boolean innerClass = cls.isInnerClass();
        if (innerClass) {
            subindent++;
        }

        // 父类&继承接口
        final JavaType superClass = cls.getSuperClass();
        // Registers the super class and each implemented interface as imports before any part is
        // rendered, so getSourceCode picks them up and adds them to the class.
        if (Objects.isNotNull(superClass)) {
            setImport(superClass);
        }

        final Collection<JavaType> interfaces = cls.getImplements();
        if (Objects.isNotEmpty(interfaces)) {
            interfaces.forEach(this::setImport);
        }

        // 类注解部分
        final String annoations = getSourceCode(cls, cls.getAnnotations(), indent);
        // 类成员部分
        final String member = getSourceCode(cls, cls.getMembers(), subindent);
        // 内部类部分
        final String innerClasses = getSourceCode(cls, cls.getInnerClasses(), subindent);

        // 枚举选项
        String consts = null;
        // Enum constants are rendered last of the parts and read straight out of the buffer, which
        // the capacity reset below then clears. An enum with no items still gets an indented
        // terminator so members can follow.
        if (type == JavaClassType.TYPE_ENUM) {
            final List<JavaEnumItem> exps = JavaEnum.class.cast(cls).getItems();
            if (Objects.isEmpty(exps)) {
                consts = indent(subindent).end().linefeed().toString();
            } else {
                // Every constant is followed by a comma and two line feeds. The last one also gets
                // end() after its comma, which closes the constant list. With items A and B, the
                // output is A, then two line feeds, then B, with the comma and terminator.
                for (int i = 0; i < exps.size(); i++) {
                    exps.get(i).toJavaCode(this, subindent);
                    if (i < exps.size() - 1) {
                        comma();
                    } else {
                        comma();
                        end();
                    }
                    linefeed(2);
                }
                consts = toString();
            }
        }

        // 重置容量
        int capacity = length(annoations) + length(member) + length(innerClasses);
        if (capacity == 0) {
            clear();
        } else {
            capacity *= 1.5;
            clear(capacity);
        }

        // 引入的导包
        final JavaImports imports = cls.getImports();
        // Only a top-level class writes its package and import lines. An inner class instead
        // registers its imports on the builder, so the enclosing class's getSourceCode can collect
        // them.
        if (!innerClass) {
            // 包信息
            final String pkg = cls.getPackageName();
            if (Objects.isNotNull(pkg)) {
                // A null package name simply leaves out the package line.
                add(JavaKeyword.PACKAGE).end(pkg).linefeed(2);
            }

            // 导包信息
            imports.toJavaCode(this, 0);
        } else {
            // 向上向父类引入所有导包
            imports.forEach(this::setImport);
        }

        // 注解信息
        linefeed();
        if (Objects.isNotNull(annoations)) {
            append(annoations);
        }

        // An inner class writes its own indent before the header and before the closing brace. A
        // top-level class writes none, since it starts at column zero.
        if (innerClass) {
            indent(indent);
        }

        // 访问修饰符
        final JavaModifiers modifiers = cls.getModifiers();
        if (Objects.isNotNull(modifiers)) {
            modifiers.toJavaCode(this, 0);
        }
        if (type == JavaClassType.TYPE_CLASS) {
            add(JavaKeyword.CLASS);
        } else if (type == JavaClassType.TYPE_INTERFACE) {
            add(JavaKeyword.INTERFACE);
        } else if (type == JavaClassType.TYPE_ENUM) {
            add(JavaKeyword.ENUM);
        } else {
            add(JavaKeyword.ANNOTATION);
        }

        // 类名
        add(cls.getName());

        // 继承父类
        if (type == JavaClassType.TYPE_CLASS && Objects.isNotNull(superClass)) {
            add(JavaKeyword.EXTENDS);
            superClass.toJavaCode(this, 0);
        }

        // 继承接口
        if ((type == JavaClassType.TYPE_CLASS || type == JavaClassType.TYPE_ENUM || type == JavaClassType.TYPE_INTERFACE) && Objects.isNotEmpty(interfaces)) {
            if(type == JavaClassType.TYPE_INTERFACE) {
                add(JavaKeyword.EXTENDS);
            } else {
                add(JavaKeyword.IMPLEMENTS);
            }
            int i = 0;
            final int size = interfaces.size();
            for (JavaType inter : interfaces) {
                inter.toJavaCode(this, 0);
                if(i < size - 1) {
                    comma();
                }
                ++i;
            }
        }
        // Body order is opening brace, enum constants, members, inner classes, closing brace. Each
        // part is written only if it was non-null.
        lcb().linefeed(2);

        if (Objects.isNotNull(consts)) {
            append(consts);
        }

        if (Objects.isNotNull(member)) {
            append(member).linefeed();
        }

        if (Objects.isNotNull(innerClasses)) {
            append(innerClasses).linefeed();
        }

        if (innerClass) {
            indent(indent);
        }

        return rcb().linefeed();
    }

    /**
     * 构造类中各元素的代码，并将产生的导包加入类对象
     * 
     * @param cls 
     *            类对象
     * @param sources
     *            元素
     * @param indent
     *            缩进级别
     * @return 构造的代码
     */
    private <T extends JavaSource> String getSourceCode(JavaClass cls, Collection<T> sources, int indent) {
        String code = null;
        if (Objects.isNotEmpty(sources)) {
            for (T source : sources) {
                source.toJavaCode(this, indent);
                linefeed();
            }
            cls.addImports(getImports());
            code = toString();
            clear();
        }
        return code;
    }

    /** 安全获取字符串长度 */
    private int length(String code) {
        // Treats a null part as length zero in the capacity sum.
        return Objects.isNull(code) ? 0 : code.length();
    }

    /**
     * Writes a type reference as its name, an array marker and any generic arguments. For List
     * with arguments String and Integer, the output is List<String, Integer>.
     */
    @Override
    public JavaCodeBuilder add(final JavaType type, final int indent) {

        // A wrapper type renders only its wrapped parameterized type, such as a type variable, and
        // skips the name and generics logic below.
        if (JavaTypeWrapper.class.isInstance(type)) {
            final JavaTypeWrapper wrapper = JavaTypeWrapper.class.cast(type);
            wrapper.getParameterizedType().toJavaCode(this, indent);
            return this;
        }

        indent(indent).append(getTypeName(type));

        if (type.isArray()) {
            lsb().rsb();
        }

        // 泛型
        final List<JType> types = type.getGenericTypes();
        if (Objects.isNotEmpty(types)) {
            lab();
            for (int i = 0; i < types.size(); i++) {
                // Null generic arguments are skipped. The comma is still decided by the index, not
                // by how many arguments have been written.
                if (null != types.get(i)) {
                    types.get(i).toJavaCode(this, 0);
                    if (i < types.size() - 1) {
                        comma().space();
                    }
                }
            }
            rab();
        }

        return this;
    }

    /**
     * Writes a type parameter declaration with its bounds joined by an ampersand, for example T
     * extends Number & Comparable.
     */
    @Override
    public JavaCodeBuilder add(JavaParameterizedType type, int indent) {
        append(type.getName());
        final List<JType> bounds = type.getBounds();
        if (Objects.isNotEmpty(bounds)) {
            add(JavaKeyword.EXTENDS);

            int i = 0;
            final int size = bounds.size();
            for (JType jType : bounds) {
                jType.toJavaCode(this, indent);
                if (i < size - 1) {
                    andsign().space();
                }
                ++i;
            }
        }
        return this;
    }

    @Override
    public JavaCodeBuilder add(JavaModifier modifier, int indent) {
        return indent(indent).add(modifier.getModifier());
    }

    @Override
    public JavaCodeBuilder add(JavaModifiers modifiers, int indent) {
        final Collection<JavaModifier> collection = modifiers.getModifiers();
        if (Objects.isNotEmpty(collection)) {
            indent(indent);
            for (JavaModifier modifier : collection) {
                // DEFAULT modifiers produce no output here. All other modifiers are written in
                // collection order after a single indent.
                if (modifier == JavaModifier.DEFAULT) {
                    continue;
                } else {
                    modifier.toJavaCode(this, 0);
                }
            }
        }
        return this;
    }

    /**
     * Writes an annotation-type element such as String[] names() default {x}. The value is wrapped
     * in braces only when the type name ends with [].
     */
    @Override
    public JavaCodeBuilder add(JavaAnnotationField field, int indent) {
        // 修饰符
        final JavaModifiers modifiers = field.getModifiers();
        if (Objects.isNotNull(modifiers)) {
            modifiers.toJavaCode(this, indent);
        }

        // 声明
        final JType type = field.getType();
        type.toJavaCode(this, indent);
        append(field.getName()).lp().rp();

        // 默认值
        final JavaExpression value = field.getDefaultValue();
        if (Objects.isNotNull(value)) {
            space();

            add(JavaKeyword.DEFAULT);
            final boolean isArray = type.getName().endsWith("[]");
            if (isArray) {
                lcb();
            }
            value.toJavaCode(this, 0);
            if (isArray) {
                rcb();
            }
        }

        // Ends with a semicolon whether or not a default value was written.
        return semicolon();
    }

    @Override
    public JavaCodeBuilder add(JavaImports imports, int indent) {
        // One import line per name, in the collection's iteration order; the indent argument is
        // not used.
        final Collection<String> collection = imports.getImports();
        for (String impkg : collection) {
            add(JavaKeyword.IMPORT).end(impkg).linefeed();
        }
        return this;
    }

    /**
     * Field order is annotations, modifiers, type, name, optional initializer and a semicolon. The
     * indent is applied by the annotations and the modifiers, while the type itself is written
     * with indent 0.
     */
    @Override
    public JavaCodeBuilder add(JavaField field, int indent) {
        // 注解
        final JavaAnnotations annotations = field.getAnnotations();
        if (Objects.isNotNull(annotations)) {
            annotations.toJavaCode(this, indent);
        }

        // 修饰符
        final JavaModifiers modifiers = field.getModifiers();
        if (Objects.isNotNull(modifiers)) {
            modifiers.toJavaCode(this, indent);
        }

        // 声明
        field.getType().toJavaCode(this, 0);
        space().append(field.getName());

        // 默认值
        final JavaExpression value = field.getDefaultValue();
        if (Objects.isNotNull(value)) {
            space().equalsign().space();
            value.toJavaCode(this, 0);
        }

        return semicolon();
    }

    /**
     * Method order is annotations, modifiers, optional type parameters, return type, name,
     * parameter bracket, optional throws and then either a body or a terminator.
     */
    @Override
    public JavaCodeBuilder add(JavaMethod method, int indent) {
        // 注解
        final JavaAnnotations annotations = method.getAnnotations();
        if (Objects.isNotNull(annotations)) {
            annotations.toJavaCode(this, indent);
        }

        // 修饰符
        final JavaModifiers modifiers = method.getModifiers();
        if (Objects.isNotNull(modifiers)) {
            modifiers.toJavaCode(this, indent);
        }

        // 泛型定义
        final List<JType> genericTypes = method.getGenericTypes();
        // Type parameters are separated by commas and followed by a space before the return type,
        // for example <K, V> Map.
        if (Objects.isNotEmpty(genericTypes)) {
            lab();
            for (int i = 0; i < genericTypes.size(); i++) {
                if (i != 0) {
                    comma().space();
                }

                genericTypes.get(i).toJavaCode(this, 0);
            }
            rab().space();
        }

        // 返回类型
        method.getReturnType().toJavaCode(this, 0);
        space().append(method.getName());

        // 括号
        method.getBracket().toJavaCode(this, 0);

        // 抛出异常
        final JType throwsType = method.getThrowsType();
        if (Objects.isNotNull(throwsType)) {
            space().add(JavaKeyword.THROWS);
            throwsType.toJavaCode(this, 0);
        }

        // 语句块
        final JavaBlock block = method.getBlock();
        // A null block is taken as a body-less declaration, such as an abstract or interface
        // method, and ends with end() instead of braces.
        if (Objects.isNull(block)) {
            end();
        } else {
            space();
            block.toJavaCode(this, indent);
        }
        return linefeed();
    }

    /**
     * Same layout as a method but with no return type. The block is rendered without a null check,
     * so a constructor here always has a body.
     */
    @Override
    public JavaCodeBuilder add(JavaConstructor constructor, int indent) {
        // 注解
        final JavaAnnotations annotations = constructor.getAnnotations();
        if (Objects.isNotNull(annotations)) {
            annotations.toJavaCode(this, indent);
        }

        // 修饰符
        final JavaModifiers modifiers = constructor.getModifiers();
        if (Objects.isNotNull(modifiers)) {
            modifiers.toJavaCode(this, indent);
        }

        // 泛型定义
        final List<JType> genericTypes = constructor.getGenericTypes();
        if (Objects.isNotEmpty(genericTypes)) {
            lab();
            for (int i = 0; i < genericTypes.size(); i++) {
                if (i != 0) {
                    comma().space();
                }

                genericTypes.get(i).toJavaCode(this, 0);
            }
            rab().space();
        }

        // 构造器名称
        append(constructor.getName());

        // 括号
        constructor.getBracket().toJavaCode(this, 0);

        // 抛出异常
        final JType throwsType = constructor.getThrowsType();
        if (Objects.isNotNull(throwsType)) {
            space().add(JavaKeyword.THROWS);
            throwsType.toJavaCode(this, 0);
        }

        // 语句块
        space();
        constructor.getBlock().toJavaCode(this, indent);
        return linefeed();
    }

    @Override
    public JavaCodeBuilder add(JavaAnnotation statement, int indent) {
        indent(indent).atsign().append(getTypeName(statement.getType()));

        // 封装括号内容
        final JavaBracket bracket = statement.getBracket();
        if (Objects.isNotNull(bracket)) {
            lp();

            // 指定参数
            if (!bracket.isEmpty()) {
                final List<JavaExpression> expressions = statement.getBracket().getExpressions();
                for (int i = 0; i < expressions.size(); i++) {
                    JavaExpression expression = expressions.get(i);
                    // Named arguments are written as name = value, and the value then goes through
                    // the same array check as a positional argument.
                    if (JavaAssignment.class.isInstance(expression)) {
                        final JavaAssignment assignment = JavaAssignment.class.cast(expression);
                        assignment.getLeft().toJavaCode(this, 0);
                        space().equalsign().space();
                        expression = assignment.getRight();
                    }

                    // A grouped value is written as an array initializer. Two elements render as {
                    // a,b}, with a space after the opening brace and commas without spaces.
                    if (JavaExpressions.class.isInstance(expression)) {
                        int j = 0;
                        lcb().space();
                        final JavaExpressions exps = JavaExpressions.class.cast(expression);
                        for (JavaExpression exp : exps) {
                            exp.toJavaCode(this, 0);
                            if (j < exps.size() - 1) {
                                comma();
                            }
                            ++j;
                        }
                        rcb();
                    } else {
                        expression.toJavaCode(this, 0);
                    }

                    if (i < expressions.size() - 1) {
                        comma();
                    }
                }
            }

            rp();
        }

        return this;
    }

    /**
     * Each annotation is written at the given indent and followed by a line feed, so annotations
     * stack on separate lines above the annotated element.
     */
    @Override
    public JavaCodeBuilder add(JavaAnnotations statement, int indent) {
        for (int i = 0; i < statement.size(); i++) {
            statement.getAnnotation(i).toJavaCode(this, indent);
            linefeed();
        }
        return this;
    }

    /**
     * Writes a local declaration such as final int x = 1 without a terminator; the caller decides
     * whether a semicolon follows.
     */
    @Override
    public JavaCodeBuilder add(JavaDeclare declare, int indent) {
        indent(indent);

        // final
        if (declare.isFinal()) {
            add(JavaKeyword.FINAL);
        }

        // 类型声明
        final JType type = declare.getType();
        type.toJavaCode(this, 0);

        // 名称
        final String name = declare.getName();
        space().append(name);

        // 默认值
        final JavaExpression value = declare.getDefaultValue();
        if (Objects.isNotNull(value)) {
            space().equalsign().space();
            value.toJavaCode(this, 0);
        }
        return this;
    }

    @Override
    public JavaCodeBuilder add(JavaParameter parameter, int indent) {
        indent(indent);

        if (parameter.isFinal()) {
            add(JavaKeyword.FINAL);
        }

        // 注解
        final JavaAnnotations annotations = parameter.getAnnotations();
        if (Objects.isNotNull(annotations)) {
            for (JavaAnnotation annotation : annotations) {
                annotation.toJavaCode(this, 0);
                space();
            }
        }

        parameter.getType().toJavaCode(this, 0);
        return space().append(parameter.getName());
    }

    /**
     * Statements inside the braces are indented one level deeper than the brace. The trailing
     * space after the closing brace lets else, catch, finally or while follow on the same line.
     */
    @Override
    public JavaCodeBuilder add(JavaBlock block, int indent) {
        lcb().linefeed();
        add((JavaStatements) block, indent + 1);
        return indent(indent).rcb().space();
    }

    /**
     * Null statements are skipped entirely, with no line feed. After each remaining statement, a
     * semicolon is added only for plain expressions. Assignments and expression groups are
     * excluded because their own add methods already terminate them with end().
     */
    @Override
    public JavaCodeBuilder add(JavaStatements statements, int indent) {
        for (int i = 0; i < statements.size(); i++) {
            JavaStatement statement = statements.getStatement(i);
            if (statement == null) {
                continue;
            }

            statement.toJavaCode(this, indent);

            // 表达式结尾增加分号
            if (JavaExpression.class.isInstance(statement) && !JavaAssignment.class.isInstance(statement) && !JavaExpressions.class.isInstance(statement)) {
                semicolon();
            }
            linefeed();
        }
        return this;
    }

    /**
     * Writes return, the optional expression and a semicolon. A null expression gives a bare
     * return.
     */
    @Override
    public JavaCodeBuilder add(JavaReturn statement, int indent) {
        indent(indent);
        add(JavaKeyword.RETURN);

        final JavaExpression expression = statement.getExpression();
        if (Objects.isNotNull(expression)) {
            expression.toJavaCode(this, 0);
        }

        return semicolon();
    }

    @Override
    public JavaCodeBuilder add(JavaBreak statement, int indent) {
        return indent(indent).end(JavaKeyword.BREAK.value());
    }

    /**
     * Renders comment text either as a block comment or as single-line comments. Each entry is
     * split on line feeds, with the line feed tokens kept so they can mark line breaks. A null
     * list, an empty list or null entries produce nothing.
     */
    @Override
    public JavaCodeBuilder add(JavaComment statement, int indent) {
        List<String> comments = statement.getComments();
        if (Objects.isEmpty(comments)) {
            return this;
        }

        StringTokenizer tokenizer = null;
        List<String> spList;
        List<List<String>> list = Objects.newArrayList();
        for (final String commet : comments) {
            if (Objects.isNull(commet)) {
                continue;
            }

            spList = Objects.newArrayList();
            // Passing true returns each line feed as its own token. For example a\nb gives the
            // three tokens a, a line feed and b.
            tokenizer = new StringTokenizer(commet, "\n", true);
            while (tokenizer.hasMoreElements()) {
                spList.add((String) tokenizer.nextElement());
            }
            list.add(spList);
        }

        comments = list.stream().flatMap(Collection::stream).collect(Collectors.toList());

        // In block form, each text token becomes a line starting with a space and an asterisk. A
        // line feed token adds an extra line feed and a bare asterisk line. So a\nb renders as the
        // a line, then a blank line, then an asterisk-only line, then the b line, inside the block
        // comment.
        if (statement.isMultiple()) {
            indent(indent).slash().asterisk().asterisk().linefeed();
            for (final String comment : comments) {
                if ("\n".equals(comment)) {
                    linefeed().indent(indent).space().asterisk().linefeed();
                    continue;
                }
                indent(indent).space().asterisk().append(comment).linefeed();
            }
            indent(indent).space().asterisk().slash().linefeed();
        } else {
            // In single-line form, line feed tokens are dropped, and each text token becomes its
            // own line starting with // and a space.
            for (final String comment : comments) {
                if ("\n".equals(comment)) {
                    continue;
                }
                indent(indent).slash().slash().space().append(comment).linefeed();
            }
        }

        return this;
    }

    /**
     * Writes do, the block, then while with the condition in parentheses and a semicolon. The
     * block's trailing space keeps while on the closing brace line.
     */
    @Override
    public JavaCodeBuilder add(JavaDoWhile statement, int indent) {
        indent(indent);
        add(JavaKeyword.DO);

        statement.getBlock().toJavaCode(this, indent);
        add(JavaKeyword.WHILE).lp();
        statement.getCondition().toJavaCode(this, 0);
        return rp().semicolon().linefeed();
    }

    /**
     * Writes the three header parts separated by semicolons, then the loop body at the loop's own
     * indent, with no line feed after it.
     */
    @Override
    public JavaCodeBuilder add(JavaFor javaFor, int indent) {
        indent(indent).add(JavaKeyword.FOR).lp();
        javaFor.getIndex().toJavaCode(this, 0);
        semicolon().space();

        javaFor.getCondition().toJavaCode(this, 0);
        semicolon().space();

        javaFor.getStep().toJavaCode(this, 0);
        rp().space();
        javaFor.getStatement().toJavaCode(this, indent);
        return this;
    }

    /**
     * Writes for (item : iterable) followed by the body statement.
     */
    @Override
    public JavaCodeBuilder add(JavaForeach javaForeach, int indent) {
        indent(indent).add(JavaKeyword.FOR).lp();
        javaForeach.getItem().toJavaCode(this, 0);
        space().colon().space();
        javaForeach.getIterator().toJavaCode(this, 0);

        rp().space();
        javaForeach.getStatement().toJavaCode(this, indent);
        return this;
    }

    /**
     * The condition is written as it is, with no parentheses added here. The else-if branches and
     * the else are then appended on the same line after each closing brace, and a single line feed
     * ends the whole chain.
     */
    @Override
    public JavaCodeBuilder add(JavaIf statement, int indent) {
        indent(indent);
        add(JavaKeyword.IF);
        statement.getCondition().toJavaCode(this, 0);
        space();

        statement.getBlock().toJavaCode(this, indent);

        final List<JavaElseIf> elseIfs = statement.getElseIfs();
        if (Objects.isNotEmpty(elseIfs)) {
            for (int i = 0; i < elseIfs.size(); i++) {
                elseIfs.get(i).toJavaCode(this, indent);
            }
        }

        final JavaElse esle = statement.getEsle();
        if (Objects.isNotNull(esle)) {
            esle.toJavaCode(this, indent);
        }
        return linefeed();
    }

    /**
     * No indent is written, because an else-if always follows the previous block's closing brace
     * on the same line.
     */
    @Override
    public JavaCodeBuilder add(JavaElseIf statement, int indent) {
        add(JavaKeyword.ELSE);
        add(JavaKeyword.IF);
        statement.getCondition().toJavaCode(this, 0);
        space();

        statement.getBlock().toJavaCode(this, indent);
        return this;
    }

    @Override
    public JavaCodeBuilder add(JavaElse statement, int indent) {
        add(JavaKeyword.ELSE);
        statement.getBlock().toJavaCode(this, indent);
        return this;
    }

    /**
     * Case labels come out in the iteration order of the map returned by getCases, and each case's
     * statements are indented one level deeper. No break is added between cases. The default label
     * is always written, and its statements are rendered without a null check.
     */
    @Override
    public JavaCodeBuilder add(JavaSwitch statement, int indent) {
        indent(indent).add(JavaKeyword.SWITCH).lp();
        statement.getValue().toJavaCode(this, 0);
        rp().space().lcb().linefeed();

        final Map<JavaExpression, JavaStatements> cases = statement.getCases();
        if (Objects.isNotEmpty(cases)) {
            Iterator<Entry<JavaExpression, JavaStatements>> iterator = cases.entrySet().iterator();

            JavaExpression key;
            JavaStatements val;
            while (iterator.hasNext()) {
                Entry<JavaExpression, JavaStatements> entry = iterator.next();
                key = entry.getKey();
                val = entry.getValue();
                indent(indent).add(JavaKeyword.CASE);
                key.toJavaCode(this, 0);
                colon().space().linefeed();
                val.toJavaCode(this, indent + 1);
            }
        }

        // default
        indent(indent).add(JavaKeyword.DEFAULT).colon().space().linefeed();
        statement.getDefaultCase().toJavaCode(this, indent + 1);

        return indent(indent).rcb().space().linefeed();
    }

    @Override
    public JavaCodeBuilder add(JavaWhile statement, int indent) {
        indent(indent).add(JavaKeyword.WHILE).lp();
        statement.getCondition().toJavaCode(this, 0);

        rp().space();
        statement.getBlock().toJavaCode(this, indent);
        return linefeed();
    }

    @Override
    public JavaCodeBuilder add(JavaContinue statement, int indent) {
        return indent(indent).append(JavaKeyword.CONTINUE.value()).semicolon();
    }

    /**
     * Writes try, the block, then each catch and the optional finally, all on the same line after
     * the closing braces.
     */
    @Override
    public JavaCodeBuilder add(JavaTry statement, int indent) {
        indent(indent).add(JavaKeyword.TRY);
        statement.getTryBlock().toJavaCode(this, indent);

        // catch
        final List<JavaCatch> catchs = statement.getCatchs();
        if (Objects.isNotEmpty(catchs)) {
            for (final JavaCatch jc : catchs) {
                jc.toJavaCode(this, indent);
            }
        }

        // finally
        final JavaFinally jf = statement.getFinally();
        if (Objects.isNotNull(jf)) {
            jf.toJavaCode(this, indent);
        }

        return this;
    }

    /**
     * Like add for JavaTry, but the resource expression is written between try and the block.
     */
    @Override
    public JavaCodeBuilder add(JavaTryResource statement, int indent) {
        indent(indent).add(JavaKeyword.TRY);
        statement.getResource().toJavaCode(this, 0);
        space();

        statement.getTryBlock().toJavaCode(this, indent);

        // catch
        final List<JavaCatch> catchs = statement.getCatchs();
        if (Objects.isNotEmpty(catchs)) {
            for (final JavaCatch jc : catchs) {
                jc.toJavaCode(this, indent);
            }
        }

        // finally
        final JavaFinally jf = statement.getFinally();
        if (Objects.isNotNull(jf)) {
            jf.toJavaCode(this, indent);
        }

        return this;
    }

    /**
     * An empty or null exception list throws JavaCodeBuildException. Several exceptions are joined
     * with a vertical bar as a multi-catch, for example catch (IOException | SQLException e).
     */
    @Override
    public JavaCodeBuilder add(JavaCatch statement, int indent) {
        add(JavaKeyword.CATCH).lp();

        final List<JavaType> types = statement.getExceptions();
        if (Objects.isEmpty(types)) {
            Throws.threx(JavaCodeBuildException::new, "JavaCatch中待捕获的异常列表为空");
        }

        final int size = types.size();
        for (int i = 0; i < size; i++) {
            append(getTypeName(types.get(i)));
            if (i < size - 1) {
                space().verticalline().space();
            }
        }
        space().append(statement.getVariable()).rp().space();

        statement.getBlock().toJavaCode(this, indent);

        return this;
    }

    @Override
    public JavaCodeBuilder add(JavaFinally statement, int indent) {
        add(JavaKeyword.FINALLY);
        statement.getBlock().toJavaCode(this, indent);
        return this;
    }

    /**
     * Writes throw and the expression, then end() terminates the statement.
     */
    @Override
    public JavaCodeBuilder add(JavaThrow statement, int indent) {
        indent(indent).add(JavaKeyword.THROW);
        statement.getExpression().toJavaCode(this, 0);
        return end();
    }

    /**
     * Writes left = right and terminates it with end(). This is why add for statements does not
     * add another semicolon after an assignment.
     */
    @Override
    public JavaCodeBuilder add(JavaAssignment expression, int indent) {
        indent(indent);
        expression.getLeft().toJavaCode(this, 0);
        space().equalsign().space();
        expression.getRight().toJavaCode(this, 0);
        return end();
    }

    /**
     * Writes the left operand, a space and the operator, then the right operand.
     */
    @Override
    public JavaCodeBuilder add(JavaBinaryExpression expression, int indent) {
        indent(indent);
        expression.getLeft().toJavaCode(this, 0);
        space().add(expression.getOperator().value());
        expression.getRight().toJavaCode(this, 0);
        return this;
    }

    /**
     * Writes a parenthesized argument list separated by a comma and a space. An empty bracket
     * gives ().
     */
    @Override
    public JavaCodeBuilder add(JavaBracket expression, int indent) {
        indent(indent).lp();

        // 构造参数列表
        final int size = expression.size();
        for (int i = 0; i < size; i++) {
            expression.getExpression(i).toJavaCode(this, 0);
            if (i < size - 1) {
                comma().space();
            }
        }

        return rp();
    }

    @Override
    public JavaCodeBuilder add(JavaCastExpression expression, int indent) {
        indent(indent).lp();
        expression.getType().toJavaCode(this, 0);
        rp().space();
        expression.getExpression().toJavaCode(this, 0);
        return this;
    }

    /**
     * Each expression is terminated with end(), and line feeds go only between them, so the
     * caller's own line feed follows the last one.
     */
    @Override
    public JavaCodeBuilder add(JavaExpressions expression, int indent) {
        final int size = expression.size();
        for (int i = 0; i < size; i++) {
            expression.getExpression(i).toJavaCode(this, indent);
            end();
            if (i < size - 1) {
                linefeed();
            }
        }
        return this;
    }

    /**
     * A null left side writes a bare call. Otherwise the receiver and a dot come first, giving
     * target.call(args).
     */
    @Override
    public JavaCodeBuilder add(JavaInvokeExpression expression, int indent) {
        indent(indent);

        // 调用主体
        final JavaExpression left = expression.getLeft();
        if (Objects.isNotNull(left)) {
            left.toJavaCode(this, 0);
            dot();
        }
        
        // 调用
        expression.getRight().toJavaCode(this, 0);
        return this;
    }

    /**
     * Writes the left side, the operator for the lambda type and the body. Any type other than
     * method reference or function throws JavaCodeBuildException.
     */
    @Override
    public JavaCodeBuilder add(JavaLambda lambda, int indent) {
        final JavaLambdaType type = lambda.getType();

        // 左边声明
        lambda.getLeft().toJavaCode(this, indent);

        // 箭头符号
        if (type == JavaLambdaType.METHOD_REFERENCE) {
            append(type.operator());
        } else if (type == JavaLambdaType.FUNCTION) {
            space().add(type.operator());
        } else {
            Throws.threx(JavaCodeBuildException::new, "Unexpected JavaLambdaType : %s", type);
        }

        // 右边表达式或代码块
        JavaStatement statement = lambda.getRight();
        if (JavaBlock.class.isInstance(statement)) {
            final JavaBlock block = JavaBlock.class.cast(statement);
            // An empty block body is written compactly as {}.
            if (block.isEmpty()) {
                lcb().rcb();
                return this;
            }

            statement.toJavaCode(this, indent);
        } else {
            statement.toJavaCode(this, 0);
            // A non-block body is an expression inside a larger expression, so a statement
            // terminator it produced is trimmed. A trailing ; is removed, as is a trailing
            // semicolon followed by a space.
            if (charAt(length() - 1) == ';') {
                removeTail(1);
            } else if (charAt(length() - 1) == ' ' && charAt(length() - 2) == ';') {
                removeTail(2);
            }
        }

        return this;
    }

    @Override
    public JavaCodeBuilder add(JavaLiteral expression, int indent) {
        indent(indent);

        final Object value = expression.getValue();
        // The shared Null constant and any literal with a null value both render as the null
        // keyword.
        if (expression == JavaLiteral.Null || Objects.isNull(value)) {
            append(JavaKeyword.NULL.value());
            return this;
        }

        final JavaType type = expression.getType();
        // The value is written according to the declared literal type. Strings are wrapped in
        // double quotes, longs get an L suffix and doubles a D suffix, so 5 as a long gives 5L and
        // 1.0 as a double gives 1.0D. A BigDecimal given as a String becomes a constructor call;
        // any other BigDecimal value is rendered as an expression.
        if (type == JavaType.STRING) {
            append("\"").append((String) value).append("\"");
        } else if (type == JavaType.BOOLEAN) {
            append(((Boolean) value).toString());
        } else if (type == JavaType.INTEGER) {
            append(((Integer) value).toString());
        } else if (type == JavaType.LONG) {
            append(((Long) value).toString()).append("L");
        } else if (type == JavaType.DOUBLE) {
            append(((Double) value).toString()).append("D");
        } else if (type == JavaType.BIG_DECIMAL) {
            if (String.class.isInstance(value)) {
                append("new BigDecimal(\"").append(String.class.cast(value)).append("\")");
            } else {
                JavaExpression.class.cast(value).toJavaCode(this, 0);
            }
        } else {
            // Any other literal type stops rendering with an AbstractMethodError that names the
            // type.
            throw new AbstractMethodError("Unsupported literal type : " + type.getFullName());
        }

        return this;
    }

    /**
     * Writes the method name directly followed by its argument bracket.
     */
    @Override
    public JavaCodeBuilder add(JavaMethodReference expression, int indent) {
        indent(indent).append(expression.getMethodName());
        expression.getBracket().toJavaCode(this, 0);
        return this;
    }

    /**
     * Writes new, the type, the constructor arguments and then the anonymous class body block.
     */
    @Override
    public JavaCodeBuilder add(JavaNewAnonymousExpression expression, int indent) {
        indent(indent).add(JavaKeyword.NEW);
        expression.getType().toJavaCode(this, 0);
        expression.getBracket().toJavaCode(this, 0);
        space();
        expression.getBlock().toJavaCode(this, indent);
        return this;
    }

    @Override
    public JavaCodeBuilder add(JavaNewExpression expression, int indent) {
        indent(indent).add(JavaKeyword.NEW);

        final JavaType type = expression.getType();
        // A generic type outside strict mode uses the diamond form, for example new ArrayList<>.
        // Strict mode writes the full generic arguments.
        if (type.isGenericType() && !expression.isStrictMod()) {
            append(getTypeName(type)).lab().rab();
        } else {
            type.toJavaCode(this, 0);
        }

        expression.getBracket().toJavaCode(this, 0);
        return this;
    }

    @Override
    public JavaCodeBuilder add(JavaReference expression, int indent) {
        return indent(indent).append(expression.getName());
    }

    @Override
    public JavaCodeBuilder add(JavaTypeReference expression, int indent) {
        return indent(indent).append(getTypeName(expression.getType()));
    }

    @Override
    public JavaCodeBuilder add(JavaTernaryExpression expression, int indent) {
        indent(indent);
        expression.getCondition().toJavaCode(this, 0);
        space().question().space();
        expression.getLeft().toJavaCode(this, 0);
        space().colon().space();
        expression.getRight().toJavaCode(this, 0);
        return this;
    }

    /**
     * Only post-increment and post-decrement put the operator after the operand, as in i++. Every
     * other operator goes in front, as in -x.
     */
    @Override
    public JavaCodeBuilder add(JavaUnaryExpression expression, int indent) {
        indent(indent);

        final Operator operator = expression.getOperator();
        final boolean isPre = operator != JavaUnaryOperator.INCR_POST && operator != JavaUnaryOperator.DECR_POST;
        if (isPre) {
            append(operator.value());
        }

        // 操作数
        expression.getExpression().toJavaCode(this, 0);

        if (!isPre) {
            append(operator.value());
        }

        return this;
    }

    /**
     * Writes an enum constant's name, with constructor arguments when a bracket is present, for
     * example RED(1).
     */
    @Override
    public JavaCodeBuilder add(JavaEnumItem expression, int indent) {
        indent(indent).append(expression.getName());
        final JavaBracket bracket = expression.getBracket();
        if (Objects.isNotNull(bracket)) {
            bracket.toJavaCode(this, 0);
        }
        return this;
    }

}
