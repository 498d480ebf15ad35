package com.netease.cloud.nasl.translator.context;

import com.netease.cloud.nasl.ast.AnonymousStructureType;
import com.netease.cloud.nasl.ast.BackendLogic;
import com.netease.cloud.nasl.ast.BaseNode;
import com.netease.cloud.nasl.ast.Connector;
import com.netease.cloud.nasl.ast.DefaultValue;
import com.netease.cloud.nasl.ast.JavaSetting;
import com.netease.cloud.nasl.ast.Logic;
import com.netease.cloud.nasl.ast.MemberExpression;
import com.netease.cloud.nasl.ast.OverriddenLogic;
import com.netease.cloud.nasl.ast.Type;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMethod;

import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Translation context for logic turned into Java. Many members come as put, get and remove groups.
 * Pair each put with its remove so scoped state is cleared when that scope ends.
 */
public interface NaslBasicTranslateContext extends NaslTranslateContext {

    /**
     * Interface fields are implicitly public static final. These strings are shared by every
     * implementation, so editing one changes all code that uses it.
     */
    String COMMON_FUNCTION_UTIL                = "CommonFunctionUtil";
    String INTERFACE_PATH_PREFIX               = "/api/";
    /**
     * This starts with INTERFACE_PATH_PREFIX, so any path matching the longer prefix also matches
     * "/api/". Test the longer one first when telling them apart.
     */
    String INTERFACE_PATH_PREFIX_WITH_LCAP     = "/api/lcplogics/";
    String SERVICE_NAME_SUFFIX                 = "CustomizeService";
    String AUTH_FOR_CALL_INTER_SERVICE_NAME_SUFFIX = "AuthLogicForCallInterfaceService";
    String TIMING_JOB_SERVICE_SUFFIX           = "CustomizeJob";
    /**
     * Both suffixes begin with a dot, so concatenation follows a base package. For example,
     * "com.app" + UTIL_PACKAGE_SUFFIX gives "com.app.util".
     */
    String UTIL_PACKAGE_SUFFIX                 = ".util";
    String ENUM_PAGE_SUFFIX                    = ".domain.enumeration";
    String JACKSON_UTIL                        = "JacksonUtils";
    String LOGIC_CALL_UTIL                     = "LogicCallUtils";

    /**
     * Get hosting description nodes that are being converted
     *
     * @return Logic
     */
    Logic getTranslatingLogic();

    /**
     * Get hosting description nodes that are being converted
     *
     * @param type
     * @return T
     */
    <T extends Logic> T getTranslatingLogic(Class<T> type);

    /**
     * Get module compiler info
     *
     * @return JavaSetting
     */
    JavaSetting getModuleCompilerInfo(String assemblePackagePath);

    /**
     * Get module dependencies (NASL code references)
     *
     * @return Set<String>
     */
    Set<String> getModuleDependencyClass();

    /**
     * Get a non-statically dependent code path
     *
     * @return Set<String>
     */
    Set<String> getModuleDependencyNotStaticClass();

    /**
     * Get a new node variable index
     *
     * @return Integer
     */
    Integer getNewNodeVariableIndex();

    /**
     * Whether the current member expression is of an enum type
     *
     * @return boolean
     */
    boolean isCurrentMemberExpressionEnumType();


    /**
     * A stack that records all sub-expressions
     */
    Deque<BackendLogic> getCurrentSubLogic();


    /**
     * Handles the results returned by all functions
     * @param name_RETURN JavaType,ArrayList<JavaType> .....
     */
    void setCurrentLogicReturnName(String name_RETURN);

    /**
     * getThe results returned by all functions
     * @return name_RETURN
     */
    String getCurrentLogicReturnName();

    /**
     * Record the name of the parameter indicating that it needs to be modified
     * for example:MyProduct.sql = StringUtils.replace("select * from test . query_test where name like '%?1%' ","?1",count);
     *              ==>return1 =1
     *              key=key_SELECT_1      value=return1
     */
    void putCurrLogicFinalParamName(String key,String value);
    String getCurrLogicFinalParamName(String key);

    /**
     * Record that the sql string needs to be modified
     * for example:MyProduct.sql = StringUtils.replace("select * from test . query_test where name like '%?1%' ","?1",count);
     */
    void putCurrLogicFinalIdentity(String key,String value);
    String getCurrLogicFinalIdentity(String key);

    /**
     * 设置Query_Component方式的匹配类型
     * key:newNodeVariableIndex
     * value:...
     */
    void putCurrLogicQueryComponentReturnTypeCount(String key,Integer value);
    /**
     * The key is a String while getNewNodeVariableIndex returns an Integer, so the index must be
     * turned into text to match.
     */
    Integer getCurrLogicQueryComponentReturnTypeCount(String key);

    /* ------------------------         可能需要整理的数据        ------------------------- */

    /**
     * Record that the sql string needs to be modified
     * for example:MyProduct.sql = StringUtils.replace("select * from test . query_test where name like '%?1%' ","?1",count);
     *              ==>getCurrLogicFinalSqlParam${logic}=getCurrLogicFinalSqlParam{logic}.replace("?1",count);
     */
    Map<String, String> getCurrLogicFinalSqlParamMap();
    void putCurrLogicFinalSqlParam(String key,String value);
    String getCurrLogicFinalSqlParam(String key);
    /**
     * Same signature as in NaslDataQueryTranslateContext, so one implementing method serves both
     * interfaces.
     */
    Map<String, String> getCurrLogicFinalParamNameMap();
    /* ------------------------------------------------------------------------------- */


    /**
     * 函数中的静态块 例如分页规则中使用的临时函数
     * 节点类型：FUNCTION-CALL-STATEMENT函数调用定义的参数
     */
    void putCurrentGlobalParam(String key,BaseNode value);
    BaseNode getCurrentGlobalParam(String key);
    /**
     * Takes no key, unlike removeSingleCurrentGlobalParam, so it clears the global params as a
     * whole rather than one entry.
     */
    void removeCurrentGlobalParam();
    void removeSingleCurrentGlobalParam(String key);

    /**
     * 是否在Lambda表达式内
     * @param isInLambda
     */
    void putIsInLambda(Boolean isInLambda);
    /**
     * Returns a boxed Boolean. Unboxing a null result throws NullPointerException, so compare with
     * Boolean.TRUE.
     */
    Boolean getIsInLambda();
    void removeIsInLambda();

    /**
     * 是否创建匿名函数
     * @param isAnonymousFunction
     */
    void putAnonymousFunctionFlag(Boolean isAnonymousFunction);
    /**
     * Boxed like getIsInLambda, so the same null care applies.
     */
    Boolean getAnonymousFunctionFlag();
    void removeAnonymousFunctionFlag();

    /**
     * 当前节点可能是Lambda表达式的包裹对象
     * @param possibleLambdaWrapperNode
     */
    void putPossibleLambdaWrapperNode(BaseNode possibleLambdaWrapperNode);
    BaseNode getPossibleLambdaWrapperNode();
    void removePossibleLambdaWrapperNode();

    /**
     * struct类型参数名映射
     * NODE_UNIQUE --------- Java Parameter
     */
    void putIdentityMap(String key,String value);
    /**
     * The value is a Set, so one NODE_UNIQUE key may map to several Java parameter names.
     */
    Set<String> getIdentityMap(String key);
    Map<String, Set<String>> getIdentityMap();
    void removeIdentityMap();

    /*------------------------ 匿名结构体类型相关操作 --------------------------*/

    /**
     * 获取当前service需要创建的匿名结构体列表
     * @return List<AnonymousStructureType>
     */
    List<AnonymousStructureType> getAnonymousStructureTypes();

    /**
     * 获取当前匿名结构体
     * @param anonymousStructureType
     * @return AnonymousStructureType
     */
    AnonymousStructureType getAnonymousStructureType(AnonymousStructureType anonymousStructureType);

    /**
     * 保存结构体名称
     * @param anonymousStructureType
     * @param name
     */
    void putAnonymousStructureTypeName(AnonymousStructureType anonymousStructureType, String name);

    /**
     * 获取当前结构体名称
     * @param anonymousStructureType
     * @return String
     */
    String getAnonymousStructureTypeName(AnonymousStructureType anonymousStructureType);

    /**
     * 当前结构体是否是匿名
     * @return boolean
     */
    boolean getCurrentStructureIsAnonymous();

    /**
     * 保存当前语句match类型
     * @param matchStatementJavaType
     */
    void setCurrentMatchCaseType(JavaType matchStatementJavaType);

    /**
     * 获取当前Match类型
     * @return JavaType
     */
    JavaType getCurrentMatchCaseType();

    /**
     * 移除当前Match类型
     */
    void removeCurrentMatchCaseType();

    void addCallBackLogic(String logicName);

    Set<String> getCallBackLogic();
    boolean isCallBackLogic(String logicName);

    //当前Logic对应的模块名称
    void putLogicExtensionModuleName(Logic logic, String moduleName);

    String getLogicExtensionModuleName(Logic logic);

    /**
     * 存放废弃类型的NODE_UNIQUE及其对应的代码中的名称
     */
    void setDeprecatedType(Type metadataTypeRefNode,String type);

    /**
     * 获取废弃类型NODE_UNIQUE对应的代码中的名称
     */
    String getDeprecatedType(Type metadataTypeRefNode);

    /**
     * The reset for this index is resetMatchIndex, declared on NaslTranslateContext.
     */
    int incrAndGetMatchIndex();

    int getMatchIndex();

    int getAndDecreaseMatchIndex();

    /**
     * Takes a name, so a separate index is kept for each name rather than one shared counter.
     */
    int incrAndGetConnectorBuildHttpMethodIndex(String name);

    String getConnectorLogicGroupCached(String group);


    /**
     * 当前翻译的对象是否为Connector中的Logic
     * @param isLogicFromConnector 是否为Connector的Logic
     */
    void setCurrentLogicFromConnector(boolean isLogicFromConnector);

    /**
     * Boxed, unlike the boolean setter, so unboxing a null result throws NullPointerException.
     */
    Boolean getCurrentLogicFromConnector();

    /**
     * Takes the same MemberExpression as addAssignmentLeft and removeAssignmentLeft. Pair add with
     * remove so an expression is not still reported after its assignment.
     */
    boolean isAssignmentLeft(MemberExpression memberExpression);

    void addAssignmentLeft(MemberExpression memberExpression);

    void removeAssignmentLeft(MemberExpression memberExpression);

    void putOverriddenLogic(String uniqueKey, OverriddenLogic overriddenLogic);

    void putOverriddenLogicRawName(OverriddenLogic overriddenLogic, String rawName);

    String getOverriddenLogicRawName(OverriddenLogic overriddenLogic);

    List<String> getAuthLogicCacheType(String logicName);

    @Override
    boolean getHasIntegration();

    Connector getConnector(String connectorName);

    void addLogicConnectionName(String name);
    Set<String> getLogicConnectionName();

    /**
     * Also redeclared from NaslTranslateContext, so implementations provide one method for both.
     */
    @Override
    boolean isStaticExtendLogic(String logicName);

    Type getMetadataTypeRefType(Type metadataTypeRefNode);

    JavaExpression buildEquals(JavaExpression parent, JavaExpression other);

    JavaExpression buildNotEquals(JavaExpression parent, JavaExpression other);

    String getMethodName(Logic logic);

    JavaType parseMemberExpressionType(MemberExpression memberExpression, Function<Type, JavaType> typeConverter);

    boolean memberTypeInCompileInfo(MemberExpression memberExpression);

    String buildNamespaceWithName(String namespace, String name);

    boolean addFiledToCurrentServiceClass(JavaField jf);

    Collection<JavaField> getCurrLogicFiled();

    Collection<JavaMethod> getCurrLogicMethod();

    JavaClass getCurrLogicServiceClass();

    boolean isValidDefaultExpression(DefaultValue defaultValue);

    boolean isExtensionEnum(String type);

    String toEntityServiceName(String entityName);

    String capitalize(String capitalize);

    /**
     * Three overloads. This one takes NASL types with the built-in converter, the next lets the
     * caller supply the converter, and the third takes Java types already resolved.
     */
    JavaExpression typeConvertIfNecessary(Type fromNaslType, Type toNaslType, JavaExpression fromExp);

    JavaExpression typeConvertIfNecessary(Type fromNaslType, Type toNaslType, JavaExpression fromExp, Function<Type, JavaType> getJavaType);

    JavaExpression typeConvertIfNecessary(JavaType fromJavaType, JavaType toJavaType, JavaExpression fromExp);

    JavaExpression[] numberTypeConvertForCompare(Type leftType, Type rightType
        , JavaExpression leftExpression, JavaExpression rightExpression);

    JavaExpression integerConvertToDecimal(Type getData, JavaExpression normalStorageData);

    JavaExpression wrapDeprecatedTypeToIfNecessary(Type type, JavaType javaType, JavaExpression javaExpression);

    JavaExpression wrapDeprecatedTypeFromIfNecessary(JavaType javaType, JavaExpression transCompileExpression);

    boolean instanceofTypeNode(BaseNode metadataTypeRefNode);
    List<String> getParamString(String key);
}
