/*
 * Declares one visit method per nasl AST node class, each taking that node and returning a value
 * of the implementation's chosen type T, in the visitor pattern. No method has a body or a
 * default, so every implementing class must supply all of them, and the interface keeps no state
 * and requires no call order. Handlers are told apart by distinct method names rather than by
 * overloading, so the caller, not the node's runtime class, decides which handler runs. A visitor
 * that only needs side effects can bind T to Void and return null from each method.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.Abort;
import com.netease.cloud.nasl.ast.Anchor;
import com.netease.cloud.nasl.ast.Annotation;
import com.netease.cloud.nasl.ast.AnnotationProperty;
import com.netease.cloud.nasl.ast.AnonymousFunction;
import com.netease.cloud.nasl.ast.AnonymousStructureType;
import com.netease.cloud.nasl.ast.App;
import com.netease.cloud.nasl.ast.ApplyAnnotation;
import com.netease.cloud.nasl.ast.ApprovalTask;
import com.netease.cloud.nasl.ast.Argument;
import com.netease.cloud.nasl.ast.Assignee;
import com.netease.cloud.nasl.ast.Assignment;
import com.netease.cloud.nasl.ast.AssignmentLine;
import com.netease.cloud.nasl.ast.Attribute;
import com.netease.cloud.nasl.ast.AuthInterface;
import com.netease.cloud.nasl.ast.AuthLogic;
import com.netease.cloud.nasl.ast.AuthLogicForCallInterface;
import com.netease.cloud.nasl.ast.Backend;
import com.netease.cloud.nasl.ast.BackendLogic;
import com.netease.cloud.nasl.ast.BackendValidationRule;
import com.netease.cloud.nasl.ast.BackendVariable;
import com.netease.cloud.nasl.ast.BatchAssignment;
import com.netease.cloud.nasl.ast.BinaryExpression;
import com.netease.cloud.nasl.ast.BinaryType;
import com.netease.cloud.nasl.ast.BindAttribute;
import com.netease.cloud.nasl.ast.BindDirective;
import com.netease.cloud.nasl.ast.BindEvent;
import com.netease.cloud.nasl.ast.BindStyle;
import com.netease.cloud.nasl.ast.Block;
import com.netease.cloud.nasl.ast.BooleanLiteral;
import com.netease.cloud.nasl.ast.BooleanType;
import com.netease.cloud.nasl.ast.BusinessComponent;
import com.netease.cloud.nasl.ast.BusinessLogic;
import com.netease.cloud.nasl.ast.CallAuthInterface;
import com.netease.cloud.nasl.ast.CallConnector;
import com.netease.cloud.nasl.ast.CallEvent;
import com.netease.cloud.nasl.ast.CallFunction;
import com.netease.cloud.nasl.ast.CallInterface;
import com.netease.cloud.nasl.ast.CallLogic;
import com.netease.cloud.nasl.ast.CallMicroserviceInterface;
import com.netease.cloud.nasl.ast.CallQueryComponent;
import com.netease.cloud.nasl.ast.CapsulesSetter;
import com.netease.cloud.nasl.ast.Comment;
import com.netease.cloud.nasl.ast.CompletionProperty;
import com.netease.cloud.nasl.ast.ConditionalFlow;
import com.netease.cloud.nasl.ast.ConfigGroup;
import com.netease.cloud.nasl.ast.ConfigProperty;
import com.netease.cloud.nasl.ast.ConfigPropertyValue;
import com.netease.cloud.nasl.ast.Configuration;
import com.netease.cloud.nasl.ast.Connection;
import com.netease.cloud.nasl.ast.ConnectionInfo;
import com.netease.cloud.nasl.ast.Connector;
import com.netease.cloud.nasl.ast.ConnectorLogic;
import com.netease.cloud.nasl.ast.ConnectorTrigger;
import com.netease.cloud.nasl.ast.ConnectorTriggerLauncher;
import com.netease.cloud.nasl.ast.Constant;
import com.netease.cloud.nasl.ast.CountersignPolicy;
import com.netease.cloud.nasl.ast.DataSource;
import com.netease.cloud.nasl.ast.DatabaseType;
import com.netease.cloud.nasl.ast.DateTimeType;
import com.netease.cloud.nasl.ast.DateType;
import com.netease.cloud.nasl.ast.DecimalType;
import com.netease.cloud.nasl.ast.DefaultValue;
import com.netease.cloud.nasl.ast.Department;
import com.netease.cloud.nasl.ast.DepartmentAssignees;
import com.netease.cloud.nasl.ast.DepartmentManager;
import com.netease.cloud.nasl.ast.DirectManager;
import com.netease.cloud.nasl.ast.End;
import com.netease.cloud.nasl.ast.Entity;
import com.netease.cloud.nasl.ast.EntityIndex;
import com.netease.cloud.nasl.ast.EntityProperty;
import com.netease.cloud.nasl.ast.EntityPropertyDisplay;
import com.netease.cloud.nasl.ast.EnumItem;
import com.netease.cloud.nasl.ast.EnumSelectSetter;
import com.netease.cloud.nasl.ast.Event;
import com.netease.cloud.nasl.ast.EventDeclaration;
import com.netease.cloud.nasl.ast.ExclusiveGateway;
import com.netease.cloud.nasl.ast.ExternalDestination;
import com.netease.cloud.nasl.ast.FieldPermission;
import com.netease.cloud.nasl.ast.FlowCondition;
import com.netease.cloud.nasl.ast.ForEach;
import com.netease.cloud.nasl.ast.Frontend;
import com.netease.cloud.nasl.ast.FrontendLibrary;
import com.netease.cloud.nasl.ast.FrontendType;
import com.netease.cloud.nasl.ast.FrontendValidationRule;
import com.netease.cloud.nasl.ast.FrontendVariable;
import com.netease.cloud.nasl.ast.Function;
import com.netease.cloud.nasl.ast.FunctionType;
import com.netease.cloud.nasl.ast.I18nInfo;
import com.netease.cloud.nasl.ast.IconSetter;
import com.netease.cloud.nasl.ast.Identifier;
import com.netease.cloud.nasl.ast.If;
import com.netease.cloud.nasl.ast.ImageSetter;
import com.netease.cloud.nasl.ast.InitiateTask;
import com.netease.cloud.nasl.ast.InputSetter;
import com.netease.cloud.nasl.ast.IntegerType;
import com.netease.cloud.nasl.ast.Integration;
import com.netease.cloud.nasl.ast.Interface;
import com.netease.cloud.nasl.ast.InterfaceParam;
import com.netease.cloud.nasl.ast.InterfaceTriggerEvent;
import com.netease.cloud.nasl.ast.InternalDestination;
import com.netease.cloud.nasl.ast.JSBlock;
import com.netease.cloud.nasl.ast.JSSetting;
import com.netease.cloud.nasl.ast.JavaLogic;
import com.netease.cloud.nasl.ast.JavaSetting;
import com.netease.cloud.nasl.ast.ListType;
import com.netease.cloud.nasl.ast.LogicAssignees;
import com.netease.cloud.nasl.ast.LogicDeclaration;
import com.netease.cloud.nasl.ast.ManagerAssignees;
import com.netease.cloud.nasl.ast.MapType;
import com.netease.cloud.nasl.ast.Match;
import com.netease.cloud.nasl.ast.MatchCase;
import com.netease.cloud.nasl.ast.MavenSetting;
import com.netease.cloud.nasl.ast.MemberExpression;
import com.netease.cloud.nasl.ast.MetadataType;
import com.netease.cloud.nasl.ast.MicroApp;
import com.netease.cloud.nasl.ast.MicroserviceInterface;
import com.netease.cloud.nasl.ast.Module;
import com.netease.cloud.nasl.ast.MsgTriggerEvent;
import com.netease.cloud.nasl.ast.MsgTriggerLauncher;
import com.netease.cloud.nasl.ast.Namespace;
import com.netease.cloud.nasl.ast.New;
import com.netease.cloud.nasl.ast.NewComposite;
import com.netease.cloud.nasl.ast.NewList;
import com.netease.cloud.nasl.ast.NewMap;
import com.netease.cloud.nasl.ast.NpmSetting;
import com.netease.cloud.nasl.ast.NullLiteral;
import com.netease.cloud.nasl.ast.NullType;
import com.netease.cloud.nasl.ast.NumberInputSetter;
import com.netease.cloud.nasl.ast.NumericLiteral;
import com.netease.cloud.nasl.ast.OperatePermission;
import com.netease.cloud.nasl.ast.OqlQueryComponent;
import com.netease.cloud.nasl.ast.OrSignPolicy;
import com.netease.cloud.nasl.ast.OverriddenLogic;
import com.netease.cloud.nasl.ast.Paginate;
import com.netease.cloud.nasl.ast.ParallelGateway;
import com.netease.cloud.nasl.ast.Param;
import com.netease.cloud.nasl.ast.ParamWithGroup;
import com.netease.cloud.nasl.ast.Point;
import com.netease.cloud.nasl.ast.ProcessBind;
import com.netease.cloud.nasl.ast.ProcessComponent;
import com.netease.cloud.nasl.ast.ProcessDefinition;
import com.netease.cloud.nasl.ast.ProcessElement;
import com.netease.cloud.nasl.ast.ProcessEnd;
import com.netease.cloud.nasl.ast.ProcessOutcome;
import com.netease.cloud.nasl.ast.ProcessOutcomes;
import com.netease.cloud.nasl.ast.ProcessV2;
import com.netease.cloud.nasl.ast.PropDeclaration;
import com.netease.cloud.nasl.ast.PropertySelectSetter;
import com.netease.cloud.nasl.ast.QueryAggregateExpression;
import com.netease.cloud.nasl.ast.QueryFieldExpression;
import com.netease.cloud.nasl.ast.QueryFromExpression;
import com.netease.cloud.nasl.ast.QueryGroupByExpression;
import com.netease.cloud.nasl.ast.QueryJoinExpression;
import com.netease.cloud.nasl.ast.QueryLimitExpression;
import com.netease.cloud.nasl.ast.QueryOrderByExpression;
import com.netease.cloud.nasl.ast.QuerySelectExpression;
import com.netease.cloud.nasl.ast.Rect;
import com.netease.cloud.nasl.ast.ReferenceType;
import com.netease.cloud.nasl.ast.ReferenceTypeConstructor;
import com.netease.cloud.nasl.ast.Return;
import com.netease.cloud.nasl.ast.Role;
import com.netease.cloud.nasl.ast.RoleAssignees;
import com.netease.cloud.nasl.ast.SelectMembers;
import com.netease.cloud.nasl.ast.SequentialFlow;
import com.netease.cloud.nasl.ast.SequentialPolicy;
import com.netease.cloud.nasl.ast.ServiceTask;
import com.netease.cloud.nasl.ast.SetterOption;
import com.netease.cloud.nasl.ast.Slot;
import com.netease.cloud.nasl.ast.SlotDeclaration;
import com.netease.cloud.nasl.ast.SqlQueryComponent;
import com.netease.cloud.nasl.ast.Start;
import com.netease.cloud.nasl.ast.StaticString;
import com.netease.cloud.nasl.ast.StringInterpolation;
import com.netease.cloud.nasl.ast.StringLiteral;
import com.netease.cloud.nasl.ast.StringType;
import com.netease.cloud.nasl.ast.Structure;
import com.netease.cloud.nasl.ast.StructureProperty;
import com.netease.cloud.nasl.ast.SubLogic;
import com.netease.cloud.nasl.ast.SubmitTask;
import com.netease.cloud.nasl.ast.Switch;
import com.netease.cloud.nasl.ast.SwitchCase;
import com.netease.cloud.nasl.ast.SwitchSetter;
import com.netease.cloud.nasl.ast.Theme;
import com.netease.cloud.nasl.ast.ThemeVariable;
import com.netease.cloud.nasl.ast.TimeType;
import com.netease.cloud.nasl.ast.Transactional;
import com.netease.cloud.nasl.ast.TriggerLauncher;
import com.netease.cloud.nasl.ast.TypeParam;
import com.netease.cloud.nasl.ast.UnaryExpression;
import com.netease.cloud.nasl.ast.UnionType;
import com.netease.cloud.nasl.ast.Unparsed;
import com.netease.cloud.nasl.ast.UseComponent;
import com.netease.cloud.nasl.ast.UserAssignees;
import com.netease.cloud.nasl.ast.ValidationRule;
import com.netease.cloud.nasl.ast.Variable;
import com.netease.cloud.nasl.ast.VariableAssignees;
import com.netease.cloud.nasl.ast.View;
import com.netease.cloud.nasl.ast.ViewBlock;
import com.netease.cloud.nasl.ast.ViewBlockWithImage;
import com.netease.cloud.nasl.ast.ViewComponent;
import com.netease.cloud.nasl.ast.ViewComponentDeclaration;
import com.netease.cloud.nasl.ast.ViewElement;
import com.netease.cloud.nasl.ast.While;

/**
 * T is fixed once per implementation, so a single visitor returns the same kind of result from
 * every method; for example a visitor declared as BaseNodeVisitor<String> must return a String
 * from visitIf and from visitEntity alike, and node kinds that need different result types must
 * share a common supertype for T or use separate visitors.
 */
public interface BaseNodeVisitor<T> {

    /**
     * None of these methods has a default body, so adding a method here for a new node class stops
     * every implementing class from compiling until it adds that method too; a missing handler
     * therefore shows up at compile time instead of at run time.
     */
    T visitAnnotation(Annotation annotation);

    T visitAnnotationProperty(AnnotationProperty annotationProperty);

    T visitApplyAnnotation(ApplyAnnotation applyAnnotation);

    T visitApp(App app);

    T visitJavaSetting(JavaSetting javaSetting);

    T visitJSSetting(JSSetting jsSetting);

    T visitNpmSetting(NpmSetting npmSetting);

    T visitMavenSetting(MavenSetting mavenSetting);

    /**
     * The single-type import of the AST Module takes precedence over java.lang.Module, which
     * exists from Java 9 on, so this parameter is the AST node; without that import a bare Module
     * here would refer to java.lang.Module and the line would still compile.
     */
    T visitModule(Module module);

    T visitNamespace(Namespace namespace);

    T visitFrontendType(FrontendType node);

    T visitFrontend(Frontend frontend);

    T visitBackend(Backend backend);

    T visitIntegration(Integration integration);

    T visitMicroApp(MicroApp microApp);

    T visitDatabaseType(DatabaseType node);

    T visitStructure(Structure node);

    T visitStructureProperty(StructureProperty structureProperty);

    /**
     * The AST Enum is written fully qualified because it is not imported; a bare Enum here would
     * resolve to java.lang.Enum and make this method accept any Java enum constant rather than the
     * AST node.
     */
    T visitEnum(com.netease.cloud.nasl.ast.Enum node);

    T visitEnumItem(EnumItem enumItem);

    T visitDataSource(DataSource node);

    T visitEntity(Entity entity);

    T visitEntityProperty(EntityProperty entityProperty);

    T visitEntityPropertyDisplay(EntityPropertyDisplay entityPropertyDisplay);

    T visitEntityIndex(EntityIndex entityIndex);

    T visitView(View node);

    T visitViewElement(ViewElement viewElement);

    T visitBindAttribute(BindAttribute bindAttribute);

    T visitBindDirective(BindDirective bindDirective);

    T visitBindEvent(BindEvent bindEvent);

    T visitBindStyle(BindStyle bindStyle);

    T visitThemeVariable(ThemeVariable node);

    /**
     * visitInputSetter and the setter methods after it, apart from visitSetterOption, repeat the
     * signatures in BaseSetterVisitor exactly, so a class implementing both interfaces satisfies
     * each pair with one method. That class must bind the same T to both, since one method cannot
     * return two types, and changing a parameter type here but not there would split a pair into
     * two separate methods.
     */
    T visitInputSetter(InputSetter inputSetter);

    T visitSwitchSetter(SwitchSetter switchSetter);

    /**
     * visitSetterOption has no counterpart in BaseSetterVisitor, so code holding a visitor only as
     * a BaseSetterVisitor cannot pass it SetterOption nodes.
     */
    T visitSetterOption(SetterOption setterOption);

    T visitEnumSelectSetter(EnumSelectSetter enumSelectSetter);

    T visitCapsulesSetter(CapsulesSetter capsulesSetter);

    T visitNumberInputSetter(NumberInputSetter numberInputSetter);

    T visitIconSetter(IconSetter iconSetter);

    T visitImageSetter(ImageSetter imageSetter);

    T visitPropertySelectSetter(PropertySelectSetter propertySelectSetter);

    T visitBusinessComponent(BusinessComponent node);

    T visitAttribute(Attribute attribute);

    T visitEvent(Event event);

    T visitPropDeclaration(PropDeclaration node);

    T visitEventDeclaration(EventDeclaration node);

    T visitSlotDeclaration(SlotDeclaration node);

    T visitLogicDeclaration(LogicDeclaration node);

    T visitSlot(Slot slot);

    T visitTheme(Theme theme);

    /**
     * The six logic methods from here through visitBusinessLogic, like visitJavaLogic and
     * visitSubLogic further down, each take their own class, and there is no general visitLogic to
     * fall back on, so a visitor that wants to treat all logic kinds alike has to route each of
     * them to a shared helper itself.
     */
    T visitBackendLogic(BackendLogic node);

    T visitAuthLogic(AuthLogic node);

    T visitOverriddenLogic(OverriddenLogic node);

    T visitAuthLogicForCallInterface(AuthLogicForCallInterface authLogicForCallInterface);

    T visitConnectorLogic(ConnectorLogic node);

    T visitBusinessLogic(BusinessLogic node);

    T visitParam(Param param);

    /**
     * If ParamWithGroup is a subclass of Param, a ParamWithGroup node can also be passed to
     * visitParam and would then be handled as a plain Param; because handlers are chosen by method
     * name, the caller decides which of the two runs.
     */
    T visitParamWithGroup(ParamWithGroup paramWithGroup);

    T visitVariable(Variable variable);

    T visitReturn(Return node);

    T visitBackendVariable(BackendVariable backendVariable);

    T visitFrontendVariable(FrontendVariable node);

    T visitConstant(Constant constant);

    T visitFunction(Function function);

    T visitInterface(Interface node);

    T visitConnectionInfo(ConnectionInfo node);

    T visitMicroserviceInterface(MicroserviceInterface node);

    T visitInterfaceParam(InterfaceParam param);

    T visitTransactional(Transactional node);

    T visitStart(Start start);

    T visitEnd(End end);

    /**
     * visitSwitch and visitSwitchCase are separate, as are visitMatch and visitMatchCase further
     * down, and nothing in this interface walks from a parent to its children; a visitor sees the
     * cases of a Switch only if its own visitSwitch, or the code driving it, visits them.
     */
    T visitIf(If node);

    T visitSwitch(Switch node);

    T visitSwitchCase(SwitchCase switchCase);

    T visitForEach(ForEach node);

    T visitWhile(While node);

    T visitAssignment(Assignment node);

    T visitBatchAssignment(BatchAssignment node);

    T visitComment(Comment comment);

    /**
     * A Block is handed over whole; whether its contained statements are visited, and in which
     * order, is decided entirely by the implementation, since the interface defines no traversal
     * and no return value combining.
     */
    T visitBlock(Block node);

    T visitCallEvent(CallEvent node);

    T visitInternalDestination(InternalDestination node);

    T visitExternalDestination(ExternalDestination node);

    T visitAnchor(Anchor node);

    T visitJSBlock(JSBlock jsBlock);

    T visitJavaLogic(JavaLogic node);

    T visitStaticString(StaticString node);

    T visitMatchCase(MatchCase node);

    /**
     * Process is fully qualified for the same reason as visitEnum: without an import a bare
     * Process would mean java.lang.Process, the handle for an operating-system process. ProcessV2,
     * handled by visitProcessV2, is a separate class with its own method, so a visitor covering
     * both process forms must implement both.
     */
    T visitProcess(com.netease.cloud.nasl.ast.Process node);

    T visitProcessElement(ProcessElement node);

    T visitProcessComponent(ProcessComponent node);

    T visitSequentialPolicy(SequentialPolicy sequentialPolicy);

    T visitCountersignPolicy(CountersignPolicy countersignPolicy);

    T visitProcessOutcome(ProcessOutcome processOutcome);

    T visitProcessOutcomes(ProcessOutcomes processOutcomes);

    T visitRole(Role node);

    T visitConfiguration(Configuration configuration);

    T visitConfigGroup(ConfigGroup configGroup);

    T visitConfigProperty(ConfigProperty configProperty);

    T visitConfigPropertyValue(ConfigPropertyValue configPropertyValue);

    T visitI18nInfo(I18nInfo i18nInfo);

    T visitCompletionProperty(CompletionProperty completionProperty);

    T visitDefaultValue(DefaultValue defaultValue);

    T visitUseComponent(UseComponent node);

    T visitPoint(Point node);

    T visitRect(Rect node);

    T visitSelectMembers(SelectMembers node);

    T visitAssignmentLine(AssignmentLine node);

    T visitFrontendLibrary(FrontendLibrary node);

    T visitViewBlock(ViewBlock node);

    T visitViewBlockWithImage(ViewBlockWithImage node);

    T visitAuthInterface(AuthInterface authInterface);

    T visitMsgTriggerEvent(MsgTriggerEvent msgTriggerEvent);

    T visitInterfaceTriggerEvent(InterfaceTriggerEvent interfaceTriggerEvent);

    T visitConnectorTrigger(ConnectorTrigger connectorTrigger);

    /**
     * visitTriggerLauncher takes the general launcher class next to visitConnectorTriggerLauncher
     * and visitMsgTriggerLauncher; a subclass node passed to the general method is handled there,
     * because Java picks the method by the name called, not by the node's runtime class.
     */
    T visitTriggerLauncher(TriggerLauncher triggerLauncher);

    T visitConnectorTriggerLauncher(ConnectorTriggerLauncher connectorTriggerLauncher);

    T visitMsgTriggerLauncher(MsgTriggerLauncher msgTriggerLauncher);

    T visitConnector(Connector connector);

    T visitConnection(Connection connection);

    T visitMetadataType(MetadataType metadataType);

    T visitProcessV2(ProcessV2 processV2);

    T visitProcessDefinition(ProcessDefinition processDefinition);

    T visitProcessBind(ProcessBind processBind);

    T visitFieldPermission(FieldPermission fieldPermission);

    T visitSequentialFlow(SequentialFlow sequentialFlow);

    T visitConditionalFlow(ConditionalFlow conditionalFlow);

    T visitApprovalTask(ApprovalTask approvalTask);

    T visitInitiateTask(InitiateTask initiateTask);

    T visitSubmitTask(SubmitTask submitTask);

    T visitServiceTask(ServiceTask serviceTask);

    T visitProcessEnd(ProcessEnd processEnd);

    T visitExclusiveGateway(ExclusiveGateway exclusiveGateway);

    T visitParallelGateway(ParallelGateway parallelGateway);

    T visitOperatePermission(OperatePermission operatePermission);

    /**
     * The six assignee methods from here through visitManagerAssignees are separate from
     * visitAssignee further down, which takes the Assignee class on its own, so implementing one
     * group does nothing for the other.
     */
    T visitUserAssignees(UserAssignees userAssignees);

    T visitRoleAssignees(RoleAssignees roleAssignees);

    T visitVariableAssignees(VariableAssignees variableAssignees);

    T visitLogicAssignees(LogicAssignees logicAssignees);

    T visitDepartmentAssignees(DepartmentAssignees departmentAssignees);

    T visitManagerAssignees(ManagerAssignees managerAssignees);

    T visitDepartment(Department department);

    T visitDirectManager(DirectManager directManager);

    T visitDepartmentManager(DepartmentManager departmentManager);

    T visitOrSignPolicy(OrSignPolicy orSignPolicy);

    /**
     * Each type node, from visitIntegerType through visitTypeParam, has its own method and there
     * is no shared visitType, so a visitor that only needs to recognize that a node is a type must
     * still implement every one of these.
     */
    T visitIntegerType(IntegerType integerType);

    T visitDecimalType(DecimalType decimalType);

    T visitStringType(StringType stringType);

    T visitBooleanType(BooleanType booleanType);

    T visitNullType(NullType nullType);

    T visitBinaryType(BinaryType binaryType);

    T visitDateType(DateType dateType);

    T visitTimeType(TimeType timeType);

    T visitDateTimeType(DateTimeType dateTimeType);

    T visitReferenceType(ReferenceType referenceType);

    T visitAnonymousStructureType(AnonymousStructureType anonymousStructureType);

    T visitReferenceTypeConstructor(ReferenceTypeConstructor referenceConstructorType);

    T visitListType(ListType listType);

    T visitMapType(MapType mapType);

    T visitUnionType(UnionType unionType);

    T visitFunctionType(FunctionType functionType);

    T visitTypeParam(TypeParam typeParam);

    T visitAnonymousFunction(AnonymousFunction node);

    T visitAbort(Abort node);

    /**
     * The call methods from here through visitCallAuthInterface, plus visitCallEvent and
     * visitCallQueryComponent elsewhere, take distinct classes, so a visitor that must treat every
     * kind of call has to handle each of these methods separately.
     */
    T visitCallLogic(CallLogic node);

    T visitCallConnector(CallConnector node);

    T visitCallFunction(CallFunction node);

    T visitCallInterface(CallInterface node);

    T visitCallMicroserviceInterface(CallMicroserviceInterface node);

    T visitCallAuthInterface(CallAuthInterface node);

    /**
     * visitValidationRule sits beside visitFrontendValidationRule and visitBackendValidationRule;
     * if those two classes extend ValidationRule, passing one of them to visitValidationRule
     * compiles and handles it as the general rule.
     */
    T visitValidationRule(ValidationRule node);

    T visitFrontendValidationRule(FrontendValidationRule frontendValidationRule);

    T visitBackendValidationRule(BackendValidationRule backendValidationRule);

    T visitArgument(Argument argument);

    T visitIdentifier(Identifier identifier);

    /**
     * Each literal kind has its own method, so the literal's class is known from the method that
     * runs and an implementation needs no instanceof chain to tell a BooleanLiteral from a
     * NumericLiteral.
     */
    T visitBooleanLiteral(BooleanLiteral booleanLiteral);

    T visitStringLiteral(StringLiteral stringLiteral);

    T visitNumericLiteral(NumericLiteral numericLiteral);

    T visitNullLiteral(NullLiteral nullLiteral);

    T visitStringInterpolation(StringInterpolation node);

    T visitBinaryExpression(BinaryExpression node);

    T visitMatch(Match node);

    T visitUnaryExpression(UnaryExpression node);

    T visitMemberExpression(MemberExpression node);

    T visitUnparsed(Unparsed node);

    T visitNew(New node);

    T visitNewComposite(NewComposite node);

    T visitNewList(NewList node);

    T visitNewMap(NewMap node);

    T visitPaginate(Paginate node);

    T visitCallQueryComponent(CallQueryComponent node);

    /**
     * The query clause nodes have one method each; visitQueryFieldExpression and
     * visitQueryAggregateExpression appear after visitAssignee, apart from the other query
     * methods, which only affects reading, since the order of methods in an interface has no
     * effect on how calls are dispatched.
     */
    T visitQueryFromExpression(QueryFromExpression node);

    T visitQueryJoinExpression(QueryJoinExpression node);

    T visitQueryOrderByExpression(QueryOrderByExpression node);

    T visitQueryGroupByExpression(QueryGroupByExpression node);

    T visitQuerySelectExpression(QuerySelectExpression node);

    T visitQueryLimitExpression(QueryLimitExpression node);

    /**
     * visitSqlQueryComponent and visitOqlQueryComponent are distinct from visitCallQueryComponent,
     * so a visitor handling one of these query node classes does not automatically cover the
     * others.
     */
    T visitSqlQueryComponent(SqlQueryComponent node);

    T visitOqlQueryComponent(OqlQueryComponent node);

    T visitAssignee(Assignee assignee);

    T visitQueryFieldExpression(QueryFieldExpression node);

    T visitQueryAggregateExpression(QueryAggregateExpression node);

    /**
     * ViewComponentDeclaration and ViewComponent are different parameter types, so a declaration
     * node and a component node never reach the same handler unless an implementation forwards one
     * to the other.
     */
    T visitViewComponentDeclaration(ViewComponentDeclaration node);

    T visitViewComponent(ViewComponent viewComponent);

    T visitSubLogic(SubLogic node);

    /**
     * FlowCondition is declared last and away from visitSequentialFlow and visitConditionalFlow,
     * but position in the interface is irrelevant to dispatch; only the method name the caller
     * uses matters.
     */
    T visitFlowCondition(FlowCondition flowCondition);
}
