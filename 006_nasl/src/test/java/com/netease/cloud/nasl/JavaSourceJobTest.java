package com.netease.cloud.nasl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaDeclare;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLiteral;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;
import com.netease.cloud.nasl.source.util.JavaBuilder;
import com.netease.cloud.nasl.source.util.SpringBuilder;
import java.util.List;
import org.junit.Test;

public class JavaSourceJobTest {

    @Test
    public void classWithMembersPrintsCompilableJava() throws Exception {
        JavaField count = JavaBuilder.field("count").Private().type(JavaType.of(int.class)).value(JavaLiteral.ofInteger(0)).build();
        JavaField names = JavaBuilder.field("names").Private().type(JavaType.create(List.class, String.class))
                .value(JavaBuilder.NewArrayList(String.class)).build();
        JavaDeclare sum = JavaBuilder.declareVariable("sum", int.class, JavaLiteral.ofInteger(0));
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
        JavaClass clazz = JavaBuilder.Class().Public().className("demo", "Counter")
                .annotatiion(SpringBuilder.serviceAnnotation("counter"))
                .member(count).member(names).member(total)
                .build();
        String source = clazz.getSourceCode(0);
        System.out.println(source);
        assertEquals("", Javac.compile("demo.Counter", source));
    }
}
