/*
 * Collects JavaType constants for Spring stereotype, wiring, transaction and HTTP-mapping
 * annotations, and static factories that turn them into JavaAnnotation elements through
 * JavaBuilder.annoation. Most factories come in pairs: a no-argument form and a form with a name
 * that falls back to the no-argument form when the name is null. Otherwise the name is added as an
 * unnamed string literal. The four builder entry points hand back new Spring API, component,
 * service and controller builders. No state is kept besides the constants, so every call produces
 * an independent result.
 */
package com.netease.cloud.nasl.source.util;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.framework.spring.builder.HttpMethod;
import com.netease.cloud.nasl.source.framework.spring.builder.SpringApiBuilder;
import com.netease.cloud.nasl.source.framework.spring.builder.SpringComponentBuilder;
import com.netease.cloud.nasl.source.framework.spring.builder.SpringControllerBuilder;
import com.netease.cloud.nasl.source.framework.spring.builder.SpringServiceBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.source.JavaAnnotationBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpressions;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLiteral;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Spring构建器
 *
 */
public abstract class SpringBuilder {

    /** 控制器类型 */
    public static final JavaType TYPE_CONTROLLER = JavaType.of(Controller.class);

    /** RESTFul控制器类型 */
    public static final JavaType TYPE_REST_CONTROLLER = JavaType.of(RestController.class);

    /** 服务类型 */
    public static final JavaType TYPE_SERVICE = JavaType.of(Service.class);

    /** 组件类型 */
    public static final JavaType TYPE_COMPONENT = JavaType.of(Component.class);

    /** Repository类型 */
    public static final JavaType TYPE_REPOSITORY = JavaType.of(Repository.class);

    /** 配置类型 */
    public static final JavaType TYPE_CONFIGURATION = JavaType.of(Configuration.class);

    /** Transactional注解类型 */
    public static final JavaType TYPE_TRANSACTIONAL = JavaType.create("org.springframework.transaction.annotation.Transactional");

    /** 导入类型 */
    public static final JavaType TYPE_IMPORT = JavaType.of(Import.class);

    /** 自动装配类型 */
    public static final JavaType TYPE_AUTOWIRED = JavaType.of(Autowired.class);

    /** 配合Autowired注解指定自动装配名称 */
    public static final JavaType TYPE_QUALIFIER = JavaType.of(Qualifier.class);

    /** 解析请求体的注解 */
    public static final JavaType TYPE_REQUEST_BODY = JavaType.of(RequestBody.class);

    /* Http方法注解 */

    public static final JavaType TYPE_GET_MAPPING = JavaType.of(GetMapping.class);

    /**
     * This constant and the other mapping types are the only ones restfulRequestMappingAnnotation
     * chooses from. A new HttpMethod case needs both a type here and a branch in its switch.
     */
    public static final JavaType TYPE_POST_MAPPING = JavaType.of(PostMapping.class);

    public static final JavaType TYPE_PUT_MAPPING = JavaType.of(PutMapping.class);

    public static final JavaType TYPE_PATCH_MAPPING = JavaType.of(PatchMapping.class);

    public static final JavaType TYPE_DELETE_MAPPING = JavaType.of(DeleteMapping.class);

    /*
     * Api构建
     */

    /**
     * 创建Api构建器
     */
    public static SpringApiBuilder api() {
        // Returns a new builder on each call, so callers never share builder state.
        return new SpringApiBuilder();
    }

    /*
     * Component构建
     */

    /**
     * 创建SpringComponentBuilder
     */
    public static SpringComponentBuilder component() {
        // Same pattern as api(): a fresh SpringComponentBuilder per call.
        return new SpringComponentBuilder();
    }

    /*
     * Service构建
     */

    /**
     * 创建服务构建器
     */
    public static SpringServiceBuilder service() {
        return new SpringServiceBuilder();
    }

    /*
     * Controller构建
     */

    /**
     * 创建控制器构建器
     */
    public static SpringControllerBuilder controller() {
        return new SpringControllerBuilder();
    }

    /*
     * Annotation构建
     */

    /*
     * @Controller
     */

    /**
     * 构建 @Controller 注解
     */
    public static JavaAnnotation controllerAnnotation() {
        // No assignment is added, so the annotation carries no members.
        return JavaBuilder.annoation(TYPE_CONTROLLER).build();
    }

    /**
     * 构建 @Controller 注解
     *
     * @param name 别名
     */
    public static JavaAnnotation controllerAnnotation(String name) {
        // A null name gives the bare annotation, but an empty string is not null and is still
        // added as a literal. For example, "userController" becomes the unnamed string value of
        // the annotation.
        return Objects.isNull(name) ? controllerAnnotation() : JavaBuilder.annoation(TYPE_CONTROLLER)
                .assignment(JavaLiteral.ofString(name))
                .build();
    }

    /*
     * @RestController
     */

    /**
     * 构建 @RestController 注解
     */
    public static JavaAnnotation restControllerAnnotation() {
        return JavaBuilder.annoation(TYPE_REST_CONTROLLER).build();
    }

    /**
     * 构建 @RestController 注解
     *
     * @param name 别名
     */
    public static JavaAnnotation restControllerAnnotation(String name) {
        // Same null fallback as the named controller form; only a non-null name adds the unnamed
        // string literal.
        return Objects.isNull(name) ? restControllerAnnotation() : JavaBuilder.annoation(TYPE_REST_CONTROLLER)
                .assignment(JavaLiteral.ofString(name))
                .build();
    }

    /*
     * @Service
     */

    /**
     * 构建 @Service 注解
     */
    public static JavaAnnotation serviceAnnotation() {
        return JavaBuilder.annoation(TYPE_SERVICE).build();
    }

    /**
     * 构建 @Service 注解
     *
     * @param name 别名
     */
    public static JavaAnnotation serviceAnnotation(String name) {
        // A null name yields serviceAnnotation(); any other string, including an empty one,
        // becomes the unnamed value.
        return Objects.isNull(name) ? serviceAnnotation() : JavaBuilder.annoation(TYPE_SERVICE)
                .assignment(JavaLiteral.ofString(name))
                .build();
    }

    /*
     * @Component
     */

    /**
     * 构建 @Component 注解
     */
    public static JavaAnnotation componentAnnotation() {
        return JavaBuilder.annoation(TYPE_COMPONENT).build();
    }

    /**
     * 构建 @Component 注解
     *
     * @param name 别名
     */
    public static JavaAnnotation componentAnnotation(String name) {
        // Follows the same null fallback as the other named stereotype factories.
        return Objects.isNull(name) ? componentAnnotation() : JavaBuilder.annoation(TYPE_COMPONENT)
                .assignment(JavaLiteral.ofString(name))
                .build();
    }

    /*
     * @Repository
     */

    /**
     * 构建 @Repository 注解
     */
    public static JavaAnnotation repositoryAnnotation() {
        return JavaBuilder.annoation(TYPE_REPOSITORY).build();
    }

    /**
     * 构建 @Repository 注解
     *
     * @param name 别名
     */
    public static JavaAnnotation repositoryAnnotation(String name) {
        // A null name returns the bare repository annotation; otherwise the name is the unnamed
        // string value.
        return Objects.isNull(name) ? repositoryAnnotation() : JavaBuilder.annoation(TYPE_REPOSITORY)
                .assignment(JavaLiteral.ofString(name))
                .build();
    }

    /*
     * @Configuration
     */

    /**
     * 构建 @Configuration 注解
     */
    public static JavaAnnotation configurationAnnotation() {
        return JavaBuilder.annoation(TYPE_CONFIGURATION).build();
    }

    /**
     * 构建 @Transactional 注解
     */
    public static JavaAnnotation transactionalAnnotation() {
        // Unlike the other no-argument factories, this one calls keepEmptyBracket before build,
        // asking the builder to keep the empty brackets even though no member is assigned.
        return JavaBuilder.annoation(TYPE_TRANSACTIONAL)
                .keepEmptyBracket()
                .build();
    }

    /**
     * 构建 @Configuration 注解
     *
     * @param name 别名
     */
    public static JavaAnnotation configurationAnnotation(String name) {
        // A null name falls back to configurationAnnotation(), so proxyBeanMethods is not set on
        // that path.
        return Objects.isNull(name) ? configurationAnnotation() : JavaBuilder.annoation(TYPE_CONFIGURATION)
                .assignment(JavaLiteral.ofString(name))
                .build();
    }

    /**
     * 构建 @Configuration 注解
     *
     * @param enableProxyBeanMethods 是否代理Bean方法
     */
    public static JavaAnnotation configurationAnnotation(boolean enableProxyBeanMethods) {
        // proxyBeanMethods is always assigned here as a named boolean, whether true or false, and
        // no name is added.
        return JavaBuilder.annoation(TYPE_CONFIGURATION)
                .assignment("proxyBeanMethods", JavaLiteral.ofBoolean(enableProxyBeanMethods))
                .build();
    }

    /**
     * 构建 @Configuration 注解
     *
     * @param name 别名
     * @param enableProxyBeanMethods 是否代理Bean方法
     */
    public static JavaAnnotation configurationAnnotation(String name, boolean enableProxyBeanMethods) {
        // proxyBeanMethods is assigned first, so it is present even when name is null.
        JavaAnnotationBuilder builder = JavaBuilder.annoation(TYPE_CONFIGURATION).assignment("proxyBeanMethods", JavaLiteral.ofBoolean(enableProxyBeanMethods));
        if (Objects.isNotNull(name)) {
            // The name is added after proxyBeanMethods, as an unnamed string literal, only when it
            // is not null. For example, ("appConfig", false) gives two assignments,
            // proxyBeanMethods false and then "appConfig".
            builder.assignment(JavaLiteral.ofString(name));
        }
        return builder.build();
    }

    /*
     * @Import
     */

    /**
     * 构建 @Import 注解
     *
     * @param types 依赖的数据类型
     */
    public static JavaAnnotation importAnnotation(Class<?>... types) {
        // Each Class is wrapped with JavaType.of and the array form does the real work. An empty
        // argument list gives an empty JavaType array, while a null array throws
        // NullPointerException on types.length.
        JavaType[] javaTypes = new JavaType[types.length];
        for (int i = 0; i < javaTypes.length; i++) {
            javaTypes[i] = JavaType.of(types[i]);
        }
        return importAnnotation(javaTypes);
    }

    /**
     * 构建 @Import 注解
     *
     * @param types 依赖的数据类型
     */
    public static JavaAnnotation importAnnotation(JavaType... types) {
        // The expression list is sized to the argument count, and each type contributes the
        // expression from its getClassExpression.
        JavaExpressions expression = new JavaExpressions(types.length);
        for (int i = 0; i < types.length; i++) {
            expression.addExpression(types[i].getClassExpression());
        }
        // All class expressions go in as one unnamed assignment. For example, two types give a
        // single value holding two expressions; zero types give an empty JavaExpressions.
        return JavaBuilder.annoation(TYPE_IMPORT).assignment(expression).build();
    }

    /*
     * @Autowired
     */

    /**
     * 构建 @Autowired 注解
     */
    public static JavaAnnotation autowireAnnotation() {
        return JavaBuilder.annoation(TYPE_AUTOWIRED).build();
    }

    /**
     * 构建 @Autowired 注解
     */
    public static JavaAnnotation autowireAnnotation(boolean required) {
        // required is written as a named boolean, so both true and false appear explicitly in the
        // output.
        return JavaBuilder.annoation(TYPE_AUTOWIRED).assignment("required", JavaLiteral.ofBoolean(required)).build();
    }

    /*
     * @Qualifier
     */

    /**
     * 构建 @Qualifier 注解
     */
    public static JavaAnnotation qualifierAnnotation() {
        return JavaBuilder.annoation(TYPE_QUALIFIER).build();
    }

    /**
     * 构建 @Qualifier 注解
     *
     * @param value 名称
     */
    public static JavaAnnotation qualifierAnnotation(String value) {
        // Unlike the stereotype factories, the string is assigned to the explicit member name
        // "value". A null value falls back to the bare qualifier annotation.
        return Objects.isNull(value) ? qualifierAnnotation() : JavaBuilder.annoation(TYPE_QUALIFIER)
                .assignment("value", JavaLiteral.ofString(value))
                .build();
    }

    /*
     * @RequestBody
     */

    /**
     * 构建 @RequestBody 注解
     */
    public static JavaAnnotation requestBodyAnnotation() {
        return JavaBuilder.annoation(TYPE_REQUEST_BODY).build();
    }

    /**
     * 构建 @RequestBody 注解
     */
    public static JavaAnnotation requestBodyAnnotation(boolean required) {
        // Mirrors the Autowired variant: required is always written as a named boolean.
        return JavaBuilder.annoation(TYPE_REQUEST_BODY).assignment("required", JavaLiteral.ofBoolean(required)).build();
    }

    /*
     * Http请求映射注解
     */

    public static JavaAnnotation restfulRequestMappingAnnotation(String uri, HttpMethod method) {
        // Both null checks run before any type lookup, so a null uri or method fails with
        // JavaSourceBuildException carrying the given message.
        Objects.requireNotNull(uri, JavaSourceBuildException::new, "uri == null");
        Objects.requireNotNull(method, JavaSourceBuildException::new, "method == null");

        JavaType type = null;
        // Maps each HTTP method to its mapping annotation type. For example, PATCH selects
        // TYPE_PATCH_MAPPING.
        switch (method) {
            case GET: type = TYPE_GET_MAPPING; break;
            case POST: type = TYPE_POST_MAPPING; break;
            case PUT: type = TYPE_PUT_MAPPING; break;
            case PATCH: type = TYPE_PATCH_MAPPING; break;
            case DELETE: type = TYPE_DELETE_MAPPING; break;
            // Any HttpMethod constant without a case reaches here and raises
            // JavaSourceBuildException naming that constant.
            default: Throws.threx(JavaSourceBuildException::new, "Unhandled request method : %s", method);
        }

        // The uri is added as the unnamed string value. For example, ("/users", POST) gives the
        // post mapping annotation with "/users".
        return JavaBuilder.annoation(type).assignment(JavaLiteral.ofString(uri)).build();
    }

    /**
     * This and the following four methods only fix the HTTP method. They inherit the null check on
     * uri, so a null uri throws JavaSourceBuildException.
     */
    public static JavaAnnotation getMappingAnnotation(String uri) {
        return restfulRequestMappingAnnotation(uri, HttpMethod.GET);
    }

    public static JavaAnnotation postMappingAnnotation(String uri) {
        return restfulRequestMappingAnnotation(uri, HttpMethod.POST);
    }

    public static JavaAnnotation putMappingAnnotation(String uri) {
        return restfulRequestMappingAnnotation(uri, HttpMethod.PUT);
    }

    public static JavaAnnotation patchMappingAnnotation(String uri) {
        return restfulRequestMappingAnnotation(uri, HttpMethod.PATCH);
    }

    public static JavaAnnotation deleteMappingAnnotation(String uri) {
        // DELETE goes through the same switch and selects TYPE_DELETE_MAPPING.
        return restfulRequestMappingAnnotation(uri, HttpMethod.DELETE);
    }

}
