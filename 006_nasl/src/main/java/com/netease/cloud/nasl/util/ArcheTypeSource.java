/*
 * Builds references to helper types that generated application code relies on, such as ApiReturn,
 * BaseEnum, Label, the query filters, the HTTP exception and the error code enum. Each factory
 * asks the application for the package of one catalog and joins it to a fixed simple name through
 * JavaType.create. ApiReturnType and getBaseEnumType then append generic arguments, and
 * getLabelAnnotation reuses getLabelType to build an annotation. The application decides the final
 * package, so the same call gives different qualified names for different applications.
 */
package com.netease.cloud.nasl.util;

import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.source.application.project.JavaCatalogs;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLiteral;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.util.JavaBuilder;

public class ArcheTypeSource {
    private static final String LABEL = "Label";
    private static final String BASE_ENUM = "BaseEnum";
    private static final String API_RETURN = "ApiReturn";
    private static final String ENTITY_FILTER = "EntityFilter";
    private static final String FILTER_WRAPPER = "FilterWrapper";
    private static final String HTTP_CODE_EXCEPTION = "HttpCodeException";
    private static final String ERROR_CODE_ENUM = "ErrorCodeEnum";
    private static final String JACKSON_UTILS = "JacksonUtils";
    private static final String REFERENCE_HANDLE_MAPPER = "ReferenceHandleMapper";
    private static final String ABSTRACT_QUERY_FILTER = "AbstractQueryFilter";
    /**
     * Data source name that isDefaultDataSource treats as the default one.
     */
    private static final String DEFAULT_DS_NAME = "defaultDS";

    /**
     * Builds the static call apiReturn.of(expression); the caller passes the type, usually one
     * built by ApiReturnType.
     */
    public static JavaExpression ApiReturnOf(JavaType apiReturn, JavaExpression expression) {
        return JavaBuilder.invokeStatic(apiReturn).method("of").argument(expression).build();
    }

    /**
     * The element type becomes the single generic argument, so an element type User gives
     * ApiReturn<User> in the web package.
     */
    public static JavaType ApiReturnType(JavaApplication application, JavaType elementType) {
        var pkg = application.getPackageName(JavaCatalogs.WEB);
        var type = JavaType.create(pkg, API_RETURN);
        type.addGenericType(elementType);
        return type;
    }

    /**
     * EntityFilter, FilterWrapper and AbstractQueryFilter all resolve to the same service DTO
     * filters package.
     */
    public static JavaType EntityFilter(JavaApplication application) {
        var pkg = application.getPackageName(JavaCatalogs.SERVICE_DTO_FILTERS);
        return JavaType.create(pkg, ENTITY_FILTER);
    }

    public static JavaType FilterWrapper(JavaApplication application) {
        var pkg = application.getPackageName(JavaCatalogs.SERVICE_DTO_FILTERS);
        return JavaType.create(pkg, FILTER_WRAPPER);
    }

    public static JavaType HttpCodeException(JavaApplication application) {
        var pkg = application.getPackageName(JavaCatalogs.EXCEPTION);
        return JavaType.create(pkg, HTTP_CODE_EXCEPTION);
    }

    public static JavaType ErrorCodeEnum(JavaApplication application) {
        var pkg = application.getPackageName(JavaCatalogs.ENUM);
        return JavaType.create(pkg, ERROR_CODE_ENUM);
    }

    public static JavaType JacksonUtils(JavaApplication application) {
        var pkg = application.getPackageName(JavaCatalogs.UTIL);
        return JavaType.create(pkg, JACKSON_UTILS);
    }

    public static JavaType ReferenceHandleMapper(JavaApplication application) {
        var pkg = application.getPackageName(JavaCatalogs.REPOSITORY);
        return JavaType.create(pkg, REFERENCE_HANDLE_MAPPER);
    }

    public static JavaType AbstractQueryFilter(JavaApplication application) {
        var pkg = application.getPackageName(JavaCatalogs.SERVICE_DTO_FILTERS);
        return JavaType.create(pkg, ABSTRACT_QUERY_FILTER);
    }

    /**
     * Generic arguments are added in call order, so the result reads BaseEnum<type1, type2>.
     */
    public static JavaType getBaseEnumType(JavaApplication application, JavaType type1, JavaType type2) {
        var pkg = application.getPackageName(JavaCatalogs.ENUM);
        var type = JavaType.create(pkg, BASE_ENUM);
        type.addGenericType(type1);
        type.addGenericType(type2);
        return type;
    }

    public static JavaType getLabelType(JavaApplication application) {
        var pkg = application.getPackageName(JavaCatalogs.ANNOTATION);
        return JavaType.create(pkg, LABEL);
    }

    /**
     * The title is given as the annotation's single unnamed string argument, so "Name" yields
     * Label("Name").
     */
    public static JavaAnnotation getLabelAnnotation(JavaApplication application, String title) {
        return JavaBuilder.annoation(getLabelType(application)).assignment(JavaLiteral.ofString(title)).build();
    }

    /**
     * The constant is the receiver, so a null name returns false; the match is case-sensitive.
     */
    public static boolean isDefaultDataSource(String dataSource){
        return DEFAULT_DS_NAME.equals(dataSource);
    }

}
