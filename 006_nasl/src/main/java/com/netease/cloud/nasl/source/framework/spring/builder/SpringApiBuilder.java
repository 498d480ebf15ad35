/*
 * Builds the method model for a Spring web endpoint: callers set a URI and HTTP method, add
 * parameters that carry a RequestBody or RequestParam annotation, then call build. Every overload
 * taking a Class wraps it with JavaType.of, and every shorter overload fills defaults (required
 * true, no alias, no default value) before reaching one of the two full versions, which assemble
 * the annotation and pass it to the inherited parameter method. The mapping annotation is only
 * added in build, so the URI and HTTP method can be set in any order before it.
 */
package com.netease.cloud.nasl.source.framework.spring.builder;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.source.AbstractMethodBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaAnnotationBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JType;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLiteral;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;
import com.netease.cloud.nasl.source.util.JavaBuilder;
import com.netease.cloud.nasl.source.util.SpringBuilder;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Spring Api Builder.
 *
 */
public class SpringApiBuilder extends AbstractMethodBuilder<SpringApiBuilder> {

    private String uri;
    private HttpMethod method;

    public SpringApiBuilder uri(String uri) {
        this.uri = uri;
        return self();
    }

    public SpringApiBuilder http(HttpMethod method) {
        this.method = method;
        return self();
    }

    /**
     * These shorthand overloads default required to true, so a bare RequestBody annotation with no
     * attributes is produced.
     */
    public SpringApiBuilder parameterWithRequestBody(String name, Class<?> type){
        return parameterWithRequestBody(name,JavaType.of(type),true);
    }

    public SpringApiBuilder parameterWithRequestBody(String name, JType type){
        return parameterWithRequestBody(name,type,true);
    }

    public SpringApiBuilder parameterWithRequestBody(String name, Class<?> type,boolean required){
        return parameterWithRequestBody(name,JavaType.of(type),required);
    }

    /**
     * RequestBody is required by default in Spring, so the required attribute is written only when
     * it is switched off, adding a required=false assignment and nothing otherwise.
     */
    public SpringApiBuilder parameterWithRequestBody(String name, JType type,boolean required){
        JavaAnnotationBuilder builder = JavaBuilder.annoation(RequestBody.class);
        if (!required) {
            builder.assignment("required",JavaLiteral.FALSE);
        }
        return this.parameter(name,type,builder.build());
    }

    public SpringApiBuilder parameterWithRequestParam(String name,Class<?> type){
        return this.parameterWithRequestParam(name,JavaType.of(type),null,true,null);
    }

    public SpringApiBuilder parameterWithRequestParam(String name,JType type){
        return this.parameterWithRequestParam(name,type,null,true,null);
    }

    public SpringApiBuilder parameterWithRequestParam(String name,Class<?> type,String alias){
        return this.parameterWithRequestParam(name,JavaType.of(type),alias,true,null);
    }

    public SpringApiBuilder parameterWithRequestParam(String name,JType type,String alias){
        return this.parameterWithRequestParam(name,type,alias,true,null);
    }

    public SpringApiBuilder parameterWithRequestParam(String name,Class<?> type,boolean required){
        return this.parameterWithRequestParam(name,JavaType.of(type),null,required,null);
    }

    public SpringApiBuilder parameterWithRequestParam(String name,JType type,boolean required){
        return this.parameterWithRequestParam(name,type,null,required,null);
    }

    public SpringApiBuilder parameterWithRequestParam(String name,Class<?> type,String alias,boolean required){
        return this.parameterWithRequestParam(name,JavaType.of(type),alias,required,null);
    }

    public SpringApiBuilder parameterWithRequestParam(String name,JType type,String alias,boolean required){
        return this.parameterWithRequestParam(name,type,alias,required,null);
    }

    public SpringApiBuilder parameterWithRequestParam(String name,Class<?> type,String alias,String defaultValue){
        return this.parameterWithRequestParam(name,JavaType.of(type),alias,true,defaultValue);
    }

    public SpringApiBuilder parameterWithRequestParam(String name,JType type,String alias,String defaultValue){
        return this.parameterWithRequestParam(name,type,alias,true,defaultValue);
    }

    public SpringApiBuilder parameterWithRequestParam(String name,Class<?> type,String alias,boolean required,String defaultValue){
        return this.parameterWithRequestParam(name,JavaType.of(type),alias,required,defaultValue);
    }

    public SpringApiBuilder parameterWithRequestParam(String name,JType type,String alias,boolean required,String defaultValue){
        JavaAnnotationBuilder builder = JavaBuilder.annoation(RequestParam.class);
        // alone is true only for a required parameter with no default, the one case where the
        // alias is the sole attribute and can be written as the unnamed value; otherwise required
        // or defaultValue also appear, and Java annotation syntax then needs the alias written as
        // name.
        boolean alone = required && Objects.isNull(defaultValue);
        // Example: alias q with required true and no default yields a lone value q, while the same
        // alias with required false yields name q plus required false.
        if (Objects.isNotBlank(alias)) {
            if (alone) {
                builder.assignment(JavaLiteral.ofString(alias));
            } else {
                builder.assignment("name",JavaLiteral.ofString(alias));
            }
        }
        if (!required) {
            builder.assignment("required",JavaLiteral.FALSE);
        }
        // Checked for null rather than blank, so an empty string still becomes a defaultValue
        // attribute and also made alone false above.
        if (Objects.isNotNull(defaultValue)) {
            builder.assignment("defaultValue",JavaLiteral.ofString(defaultValue));
        }
        return this.parameter(name,type,builder.build());
    }

    @Override
    public JavaMethod build() {
        // An unset HTTP method falls back to GET before the mapping annotation is created from uri
        // and method, and the inherited build then assembles the method with that annotation
        // attached.
        if (Objects.isNull(method)) {
            method = HttpMethod.GET;
        }
        annotation(SpringBuilder.restfulRequestMappingAnnotation(uri,method));
        return super.build();
    }

    @Override
    protected SpringApiBuilder self() {
        return this;
    }
}
