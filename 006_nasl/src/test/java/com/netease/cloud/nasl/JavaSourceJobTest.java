/*
 * Builds Java syntax trees with JavaBuilder and the element classes, prints them with
 * JavaClass.getSourceCode, and compiles the printed text. Each test expects Javac.compile to
 * return an empty string for that source, so any printing error that breaks the syntax, a missing
 * import or an unresolved name fails the test.
 */
package com.netease.cloud.nasl;

import static org.junit.Assert.assertEquals;

import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaDeclare;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLiteral;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;
import com.netease.cloud.nasl.source.util.JavaBuilder;
import com.netease.cloud.nasl.source.util.SpringBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaCastExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaTypeReference;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaDoWhile;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatements;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaSwitch;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaWhile;
import java.io.StringReader;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import org.junit.Test;

public class JavaSourceJobTest {

    @Test
    public void classWithMembersPrintsCompilableJava() throws Exception {
        // Fields are built first so the method can refer to count through invokeThisField, and the
        // class can then add the same objects as members.
        JavaField count = JavaBuilder.field("count").Private().type(JavaType.of(int.class)).value(JavaLiteral.ofInteger(0)).build();
        // The field type is List<String>, built from two classes, and its initial value comes from
        // NewArrayList(String.class).
        JavaField names = JavaBuilder.field("names").Private().type(JavaType.create(List.class, String.class))
                .value(JavaBuilder.NewArrayList(String.class)).build();
        // The declaration is its own statement placed before the loop, so sum is in scope for the
        // loop body and for the return.
        JavaDeclare sum = JavaBuilder.declareVariable("sum", int.class, JavaLiteral.ofInteger(0));
        // total takes int limit. The loop built by forLoopIntIncr on i, bounded by limit, adds i
        // to sum when i % 2 == 0 and otherwise runs continue. The return is a ternary: sum when
        // sum > 0, else this.count.
        JavaMethod total = JavaBuilder.method("total").Public().returnType(JavaType.of(int.class))
                .parameter("limit", JavaType.of(int.class))
                .statement(sum)
                .statement(JavaBuilder.forLoopIntIncr("i", JavaReference.of("limit"))
                        .statement(JavaBuilder.If(JavaBuilder.binaryEqual(JavaBuilder.binaryMod(JavaReference.of("i"), JavaLiteral.ofInteger(2)), JavaLiteral.ofInteger(0)))
                                .statement(JavaBuilder.assign(JavaReference.of("sum"), JavaBuilder.binaryAdd(JavaReference.of("sum"), JavaReference.of("i"))))
                                .Else().statement(JavaBuilder.Continue()).build())
                        .build())
                .statement(JavaBuilder.Return(JavaBuilder.ternary(JavaBuilder.binaryGt(JavaReference.of("sum"), JavaLiteral.ofInteger(0)), JavaReference.of("sum"), JavaBuilder.invokeThisField(count))))
                .build();
        // For the compile to pass, the printed source must import or fully qualify the annotation
        // type and List, which the tree gives only as types.
        JavaClass clazz = JavaBuilder.Class().Public().className("demo", "Counter")
                .annotatiion(SpringBuilder.serviceAnnotation("counter"))
                .member(count).member(names).member(total)
                .build();
        // Indent 0 prints the class at top level; it is compiled as demo.Counter, so the package
        // and class name given to className must match that name.
        String source = clazz.getSourceCode(0);
        assertEquals("", Javac.compile("demo.Counter", source));
    }

    @Test
    public void everyStatementAndExpressionKindCompiles() throws Exception {
        // These are bare name references; they compile only because run declares parameters named
        // n and items.
        JavaReference n = JavaReference.of("n");
        JavaReference items = JavaReference.of("items");
        // Every construct goes into one static method so that a single compile checks them all.
        JavaWhile loop = new JavaWhile(JavaBuilder.binaryGt(n, JavaLiteral.ofInteger(10)));
        // Post-decrement then break; only the printed syntax matters, not how the loop runs.
        loop.addStatement(JavaBuilder.unaryDecrPost(n), JavaBuilder.Break());
        // Builds a do/while whose body, ++n, runs before the condition n < 0 is checked.
        JavaDoWhile doLoop = new JavaDoWhile(JavaBuilder.binaryLt(n, JavaLiteral.ofInteger(0)));
        doLoop.addStatement(JavaBuilder.unaryIncrPre(n));
        JavaSwitch choose = new JavaSwitch(n);
        // Case bodies are JavaStatements blocks; case 1 assigns 2 and ends in break so it does not
        // fall through into default.
        JavaStatements one = new JavaStatements();
        one.addStatement(JavaBuilder.assign(n, JavaLiteral.ofInteger(2)));
        one.addStatement(JavaBuilder.Break());
        choose.setCase(JavaLiteral.ofInteger(1), one);
        JavaStatements other = new JavaStatements();
        other.addStatement(JavaBuilder.assign(n, JavaBuilder.unaryNegate(n)));
        // The default case negates n; it is the last branch, so it needs no break.
        choose.setDefaultCase(other);
        // The rest of run, in order: a throws clause, and a foreach over items whose if/else-if
        // tests !item.isEmpty() and item instanceof Object. Then three lambdas typed as Function
        // or Supplier (s -> s.length(), String::length, StringBuilder::new), a constructor call
        // and an anonymous Runnable whose run has no statements. Then a static Math.max call
        // through JavaTypeReference, a cast, a try-with-resources on a StringReader whose catch
        // rethrows e, a try/catch/finally, and a string-concatenation return.
        JavaMethod run = JavaBuilder.method("run").Public().Static().returnType(JavaType.of(String.class))
                .parameter("n", JavaType.of(int.class))
                .parameter("items", JavaType.create(List.class, String.class))
                .throwException(JavaType.of(Exception.class))
                .statement(loop).statement(doLoop).statement(choose)
                .statement(JavaBuilder.foreachLoop("item", JavaType.of(String.class), items)
                        .statement(JavaBuilder.If(JavaBuilder.unaryNot(JavaBuilder.invoke(JavaReference.of("item")).method("isEmpty").build()))
                                .statement(JavaBuilder.assign(n, JavaBuilder.binaryAdd(n, JavaLiteral.ofInteger(1))))
                                .ElseIf().expression(JavaBuilder.binaryInstanceOf(JavaReference.of("item"), JavaType.of(Object.class).getReference()))
                                .statement(JavaBuilder.Continue()).build())
                        .build())
                .statement(JavaBuilder.declareVariable("f", JavaType.create(Function.class, String.class, Integer.class),
                        JavaBuilder.lambdaFunction().param("s").statement(JavaBuilder.invoke(JavaReference.of("s")).method("length").build()).build()))
                .statement(JavaBuilder.declareVariable("len", JavaType.create(Function.class, String.class, Integer.class),
                        JavaBuilder.lambdaMethodReference().clazz(JavaType.of(String.class)).method("length").build()))
                .statement(JavaBuilder.declareVariable("maker", JavaType.create(Supplier.class, StringBuilder.class),
                        JavaBuilder.lambdaConstructorReference().clazz(JavaType.of(StringBuilder.class)).build()))
                .statement(JavaBuilder.declareVariable("o", Object.class, JavaBuilder.New(StringBuilder.class).argument(JavaLiteral.ofString("x")).build()))
                .statement(JavaBuilder.declareVariable("r", Runnable.class, JavaBuilder.NewAnonymousClass().type(Runnable.class)
                        .member(JavaBuilder.method("run").Public().override().build()).build()))
                .statement(JavaBuilder.declareVariable("max", int.class, JavaBuilder.invokeStatic(new JavaTypeReference(JavaType.of(Math.class)))
                        .method("max").argument(n).argument(JavaLiteral.ofInteger(3)).build()))
                .statement(JavaBuilder.declareVariable("s", String.class, new JavaCastExpression(JavaType.of(String.class), JavaReference.of("o"))))
                .statement(JavaBuilder.TryResource(JavaBuilder.declareVariable("in", StringReader.class, JavaBuilder.New(StringReader.class).argument(JavaReference.of("s")).build()))
                        .statement(JavaBuilder.assign(n, JavaBuilder.binaryMultipy(n, JavaLiteral.ofInteger(2))))
                        .Catch().exception(IllegalStateException.class).variable("e").statement(JavaBuilder.throwException(JavaReference.of("e")))
                        .build())
                .statement(JavaBuilder.Try().statement(JavaBuilder.assign(n, JavaBuilder.binaryDivide(n, JavaLiteral.ofInteger(2))))
                        .Catch().exception(ArithmeticException.class).variable("e").statement(JavaBuilder.throwNewException(JavaType.of(IllegalStateException.class), "div"))
                        .Finally().statement(JavaBuilder.unaryIncrPost(n)).build())
                .statement(JavaBuilder.Return(JavaBuilder.binaryAdd(JavaLiteral.ofString("n="), n)))
                .build();
        // Package demo and class Kinds must match the name demo.Kinds passed to compile.
        JavaClass clazz = JavaBuilder.Class().Public().className("demo", "Kinds").member(run).build();
        String source = clazz.getSourceCode(0);
        assertEquals("", Javac.compile("demo.Kinds", source));
    }
}
