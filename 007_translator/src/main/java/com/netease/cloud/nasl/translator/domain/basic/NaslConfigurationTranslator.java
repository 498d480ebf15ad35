/*
 * Defines an abstract translator for the basic domain that accepts none of the AST node types it
 * declares visits for. getDomain is fixed to Domain.BASIC, and each visit method throws
 * IllegalVisitNodeError carrying the node it received instead of producing a Source of type S.
 * Every method here is final, so each concrete subclass keeps this rejection and cannot turn any
 * of these node types into output. No visit method calls another, and the class declares no
 * fields, so calls share no state and may arrive in any order.
 */
package com.netease.cloud.nasl.translator.domain.basic;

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
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.IllegalVisitNodeError;
import com.netease.cloud.nasl.translator.common.BaseNodeTranslator;
import com.netease.cloud.nasl.translator.context.NaslBasicTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * S is the Source type a visit call is declared to yield, and A is the Application type passed up
 * to DomainTranslator, whose context type is pinned to NaslBasicTranslateContext. Because the
 * class is abstract, only a subclass can be instantiated. Whatever the subclass adds, every visit
 * listed below still ends in the same error.
 */
public abstract class NaslConfigurationTranslator<S extends Source, A extends Application> extends
    DomainTranslator<A, NaslBasicTranslateContext> implements BaseNodeTranslator<S> {

    /**
     * Final, so every subclass reports Domain.BASIC. Code that groups or selects translators by
     * domain sees the same constant for all of them, and no subclass can move itself to another
     * domain.
     */
    @Override
    public final Domain getDomain() {
        return Domain.BASIC;
    }

    /**
     * The S return type only satisfies the BaseNodeTranslator<S> signature, because the body never
     * returns. IllegalVisitNodeError is thrown with no throws clause, which Java permits only for
     * unchecked throwables. Callers are therefore not forced to catch it, and the failure shows up
     * at run time rather than at compile time. The annotation is handed to the error's constructor
     * unchanged and is never read here, so a null argument takes the same path.
     */
    @Override
    public final S visitAnnotation(Annotation annotation) {
        throw new IllegalVisitNodeError(annotation);
    }

    @Override
    public final S visitAnnotationProperty(AnnotationProperty annotationProperty) {
        throw new IllegalVisitNodeError(annotationProperty);
    }

    @Override
    public final S visitApplyAnnotation(ApplyAnnotation applyAnnotation) {
        throw new IllegalVisitNodeError(applyAnnotation);
    }

    /**
     * An App node is rejected like any other. A translation that begins by calling this
     * translator's visitApp therefore fails at once, before any child node is reached.
     */
    @Override
    public final S visitApp(App app) {
        throw new IllegalVisitNodeError(app);
    }

    /**
     * The four setting visits (Java, JS, npm, Maven) behave identically. Because each is final, a
     * subclass that declares a method with the same signature fails to compile instead of quietly
     * taking over the node.
     */
    @Override
    public final S visitJavaSetting(JavaSetting javaSetting) {
        throw new IllegalVisitNodeError(javaSetting);
    }

    @Override
    public final S visitJSSetting(JSSetting jsSetting) {
        throw new IllegalVisitNodeError(jsSetting);
    }

    @Override
    public final S visitNpmSetting(NpmSetting npmSetting) {
        throw new IllegalVisitNodeError(npmSetting);
    }

    @Override
    public final S visitMavenSetting(MavenSetting mavenSetting) {
        throw new IllegalVisitNodeError(mavenSetting);
    }

    /**
     * Module and Namespace nodes are refused outright. Nothing here walks into their members, so
     * no nested visit runs before the error is thrown.
     */
    @Override
    public final S visitModule(Module module) {
        throw new IllegalVisitNodeError(module);
    }

    @Override
    public final S visitNamespace(Namespace namespace) {
        throw new IllegalVisitNodeError(namespace);
    }

    /**
     * FrontendType, Frontend, Backend, Integration and MicroApp each get their own final visit
     * with the same throwing body. The error's payload is always the exact object the caller
     * passed, whichever of these types it is.
     */
    @Override
    public final S visitFrontendType(FrontendType frontendType) {
        throw new IllegalVisitNodeError(frontendType);
    }

    @Override
    public final S visitFrontend(Frontend frontend) {
        throw new IllegalVisitNodeError(frontend);
    }

    @Override
    public final S visitBackend(Backend backend) {
        throw new IllegalVisitNodeError(backend);
    }

    @Override
    public final S visitIntegration(Integration integration) {
        throw new IllegalVisitNodeError(integration);
    }

    @Override
    public final S visitMicroApp(MicroApp microApp) {
        throw new IllegalVisitNodeError(microApp);
    }

    /**
     * A DatabaseType node yields no Source. Calling visitDatabaseType(x) builds
     * IllegalVisitNodeError from x and throws it, so the S return is never produced.
     */
    @Override
    public final S visitDatabaseType(DatabaseType databaseType) {
        throw new IllegalVisitNodeError(databaseType);
    }

    /**
     * Structure and StructureProperty are separate methods, so a caller holding either type
     * reaches its own throw. Neither method inspects the other type or delegates to it.
     */
    @Override
    public final S visitStructure(Structure structure) {
        throw new IllegalVisitNodeError(structure);
    }

    @Override
    public final S visitStructureProperty(StructureProperty structureProperty) {
        throw new IllegalVisitNodeError(structureProperty);
    }

    /**
     * The parameter type is written fully qualified so that the simple name Enum in this file
     * keeps its implicit java.lang meaning. The parameter is named enum_ because enum is a
     * reserved word in Java and cannot be an identifier.
     */
    @Override
    public final S visitEnum(com.netease.cloud.nasl.ast.Enum enum_) {
        throw new IllegalVisitNodeError(enum_);
    }

    @Override
    public final S visitEnumItem(EnumItem enumItem) {
        throw new IllegalVisitNodeError(enumItem);
    }

    /**
     * DataSource, Entity, EntityProperty, EntityPropertyDisplay and EntityIndex are all rejected
     * without reading any field. The outcome depends only on which method the caller invoked, not
     * on the node's contents.
     */
    @Override
    public final S visitDataSource(DataSource dataSource) {
        throw new IllegalVisitNodeError(dataSource);
    }

    @Override
    public final S visitEntity(Entity entity) {
        throw new IllegalVisitNodeError(entity);
    }

    @Override
    public final S visitEntityProperty(EntityProperty entityProperty) {
        throw new IllegalVisitNodeError(entityProperty);
    }

    @Override
    public final S visitEntityPropertyDisplay(EntityPropertyDisplay entityPropertyDisplay) {
        throw new IllegalVisitNodeError(entityPropertyDisplay);
    }

    @Override
    public final S visitEntityIndex(EntityIndex entityIndex) {
        throw new IllegalVisitNodeError(entityIndex);
    }

    /**
     * View and ViewElement nodes produce the same error type. A caller that needs to tell the
     * cases apart can only look at the node stored in the thrown error.
     */
    @Override
    public final S visitView(View view) {
        throw new IllegalVisitNodeError(view);
    }

    @Override
    public final S visitViewElement(ViewElement viewElement) {
        throw new IllegalVisitNodeError(viewElement);
    }

    /**
     * The four bind visits (attribute, directive, event, style) are distinct methods with
     * identical bodies. For example, visitBindEvent(b) throws an IllegalVisitNodeError built from
     * b, and no listener or handler code runs first.
     */
    @Override
    public final S visitBindAttribute(BindAttribute bindAttribute) {
        throw new IllegalVisitNodeError(bindAttribute);
    }

    @Override
    public final S visitBindDirective(BindDirective bindDirective) {
        throw new IllegalVisitNodeError(bindDirective);
    }

    @Override
    public final S visitBindEvent(BindEvent bindEvent) {
        throw new IllegalVisitNodeError(bindEvent);
    }

    @Override
    public final S visitBindStyle(BindStyle bindStyle) {
        throw new IllegalVisitNodeError(bindStyle);
    }

    /**
     * Every setter visit from here through visitPropertySelectSetter throws. None of them treats a
     * setter as optional or skippable, so encountering any setter type aborts the call.
     */
    @Override
    public final S visitInputSetter(InputSetter inputSetter) {
        throw new IllegalVisitNodeError(inputSetter);
    }

    @Override
    public final S visitSwitchSetter(SwitchSetter switchSetter) {
        throw new IllegalVisitNodeError(switchSetter);
    }

    /**
     * SetterOption is rejected on its own. It is not funnelled through any enclosing setter's
     * visit method, so each option node that is visited directly raises its own error.
     */
    @Override
    public final S visitSetterOption(SetterOption setterOption) {
        throw new IllegalVisitNodeError(setterOption);
    }

    @Override
    public final S visitEnumSelectSetter(EnumSelectSetter enumSelectSetter) {
        throw new IllegalVisitNodeError(enumSelectSetter);
    }

    @Override
    public final S visitCapsulesSetter(CapsulesSetter capsulesSetter) {
        throw new IllegalVisitNodeError(capsulesSetter);
    }

    @Override
    public final S visitNumberInputSetter(NumberInputSetter numberInputSetter) {
        throw new IllegalVisitNodeError(numberInputSetter);
    }

    @Override
    public final S visitIconSetter(IconSetter iconSetter) {
        throw new IllegalVisitNodeError(iconSetter);
    }

    @Override
    public final S visitImageSetter(ImageSetter imageSetter) {
        throw new IllegalVisitNodeError(imageSetter);
    }

    @Override
    public final S visitPropertySelectSetter(PropertySelectSetter propertySelectSetter) {
        throw new IllegalVisitNodeError(propertySelectSetter);
    }

    /**
     * ViewComponent and BusinessComponent both throw. Because the methods are final, a subclass
     * cannot give one of them component-specific output while leaving the other rejected.
     */
    @Override
    public final S visitViewComponent(ViewComponent viewComponent) {
        throw new IllegalVisitNodeError(viewComponent);
    }

    @Override
    public final S visitBusinessComponent(BusinessComponent businessComponent) {
        throw new IllegalVisitNodeError(businessComponent);
    }

    /**
     * Attribute, Event and Slot are each handled by a separate final method. A node of any of
     * these types never reaches a shared fallback; it goes straight to its own throw.
     */
    @Override
    public final S visitAttribute(Attribute attribute) {
        throw new IllegalVisitNodeError(attribute);
    }

    @Override
    public final S visitEvent(Event event) {
        throw new IllegalVisitNodeError(event);
    }

    @Override
    public final S visitSlot(Slot slot) {
        throw new IllegalVisitNodeError(slot);
    }

    /**
     * A Theme node is rejected here just as ThemeVariable is further down. Neither method reads
     * the other.
     */
    @Override
    public final S visitTheme(Theme theme) {
        throw new IllegalVisitNodeError(theme);
    }

    /**
     * Each logic-like node (backend, auth, overridden, auth-for-call-interface, connector,
     * business) gets its own final throwing visit. For instance, visitConnectorLogic(c) throws
     * IllegalVisitNodeError(c) and the return type S is never reached.
     */
    @Override
    public final S visitBackendLogic(BackendLogic backendLogic) {
        throw new IllegalVisitNodeError(backendLogic);
    }

    @Override
    public final S visitAuthLogic(AuthLogic authLogic) {
        throw new IllegalVisitNodeError(authLogic);
    }

    @Override
    public final S visitOverriddenLogic(OverriddenLogic overriddenLogic) {
        throw new IllegalVisitNodeError(overriddenLogic);
    }

    /**
     * The signature is split across two lines only for length. Its behaviour matches every other
     * visit here: no field of the argument is read, and the argument becomes the error's payload.
     */
    @Override
    public final S visitAuthLogicForCallInterface(
        AuthLogicForCallInterface authLogicForCallInterface) {
        throw new IllegalVisitNodeError(authLogicForCallInterface);
    }

    @Override
    public final S visitConnectorLogic(ConnectorLogic connectorLogic) {
        throw new IllegalVisitNodeError(connectorLogic);
    }

    @Override
    public final S visitBusinessLogic(BusinessLogic businessLogic) {
        throw new IllegalVisitNodeError(businessLogic);
    }

    /**
     * Param and ParamWithGroup are two methods. A caller that holds a ParamWithGroup reference and
     * calls visitParamWithGroup gets an error that carries that same reference.
     */
    @Override
    public final S visitParam(Param param) {
        throw new IllegalVisitNodeError(param);
    }

    @Override
    public final S visitParamWithGroup(ParamWithGroup paramWithGroup) {
        throw new IllegalVisitNodeError(paramWithGroup);
    }

    @Override
    public final S visitVariable(Variable variable) {
        throw new IllegalVisitNodeError(variable);
    }

    /**
     * The parameter is named return_ because return is a Java keyword. The Return node itself is
     * passed to the error unchanged.
     */
    @Override
    public final S visitReturn(Return return_) {
        throw new IllegalVisitNodeError(return_);
    }

    /**
     * BackendVariable, FrontendVariable and Constant each throw independently. Nothing here
     * distinguishes frontend from backend scope, because the bodies do not depend on the node.
     */
    @Override
    public final S visitBackendVariable(BackendVariable backendVariable) {
        throw new IllegalVisitNodeError(backendVariable);
    }

    @Override
    public final S visitFrontendVariable(FrontendVariable frontendVariable) {
        throw new IllegalVisitNodeError(frontendVariable);
    }

    @Override
    public final S visitConstant(Constant constant) {
        throw new IllegalVisitNodeError(constant);
    }

    /**
     * Function and Interface nodes are rejected. In visitInterface the parameter is interface_
     * because interface is reserved in Java.
     */
    @Override
    public final S visitFunction(Function function) {
        throw new IllegalVisitNodeError(function);
    }

    @Override
    public final S visitInterface(Interface interface_) {
        throw new IllegalVisitNodeError(interface_);
    }

    @Override
    public final S visitInterfaceParam(InterfaceParam interfaceParam) {
        throw new IllegalVisitNodeError(interfaceParam);
    }

    /**
     * A Transactional node throws before anything it wraps could be visited. Inner statements are
     * never reached through this method.
     */
    @Override
    public final S visitTransactional(Transactional transactional) {
        throw new IllegalVisitNodeError(transactional);
    }

    /**
     * Start and End are rejected separately. A caller cannot rely on either one to bracket a
     * successful translation, since each call ends in an exception.
     */
    @Override
    public final S visitStart(Start start) {
        throw new IllegalVisitNodeError(start);
    }

    @Override
    public final S visitEnd(End end) {
        throw new IllegalVisitNodeError(end);
    }

    /**
     * The if_, switch_ and while_ parameter names below avoid the reserved words if, switch and
     * while. Every control-flow visit, including visitSwitchCase and visitForEach, throws without
     * reading a condition or body.
     */
    @Override
    public final S visitIf(If if_) {
        throw new IllegalVisitNodeError(if_);
    }

    @Override
    public final S visitSwitch(Switch switch_) {
        throw new IllegalVisitNodeError(switch_);
    }

    @Override
    public final S visitSwitchCase(SwitchCase switchCase) {
        throw new IllegalVisitNodeError(switchCase);
    }

    @Override
    public final S visitForEach(ForEach forEach) {
        throw new IllegalVisitNodeError(forEach);
    }

    @Override
    public final S visitWhile(While while_) {
        throw new IllegalVisitNodeError(while_);
    }

    /**
     * Assignment and BatchAssignment both throw. Neither one reads its left-hand or right-hand
     * side, so the outcome is the same however the assignment is built.
     */
    @Override
    public final S visitAssignment(Assignment assignment) {
        throw new IllegalVisitNodeError(assignment);
    }

    @Override
    public final S visitBatchAssignment(BatchAssignment batchAssignment) {
        throw new IllegalVisitNodeError(batchAssignment);
    }

    /**
     * Comment nodes are rejected rather than ignored. Nothing in this class is a silent no-op, so
     * even nodes that carry no behaviour end the call with an error.
     */
    @Override
    public final S visitComment(Comment comment) {
        throw new IllegalVisitNodeError(comment);
    }

    /**
     * A Block is rejected as a whole. Its statements are not visited one by one before the throw.
     */
    @Override
    public final S visitBlock(Block block) {
        throw new IllegalVisitNodeError(block);
    }

    /**
     * CallEvent, InternalDestination, ExternalDestination and Anchor each throw. The payload is
     * always the node the caller passed, never a child of it.
     */
    @Override
    public final S visitCallEvent(CallEvent callEvent) {
        throw new IllegalVisitNodeError(callEvent);
    }

    @Override
    public final S visitInternalDestination(InternalDestination internalDestination) {
        throw new IllegalVisitNodeError(internalDestination);
    }

    @Override
    public final S visitExternalDestination(ExternalDestination externalDestination) {
        throw new IllegalVisitNodeError(externalDestination);
    }

    @Override
    public final S visitAnchor(Anchor anchor) {
        throw new IllegalVisitNodeError(anchor);
    }

    /**
     * JSBlock and JavaLogic are rejected without looking at any embedded code they might hold.
     */
    @Override
    public final S visitJSBlock(JSBlock jsBlock) {
        throw new IllegalVisitNodeError(jsBlock);
    }

    @Override
    public final S visitJavaLogic(JavaLogic javaLogic) {
        throw new IllegalVisitNodeError(javaLogic);
    }

    /**
     * A StaticString throws exactly as any expression node does, even though it may contain
     * nothing to translate.
     */
    @Override
    public final S visitStaticString(StaticString staticString) {
        throw new IllegalVisitNodeError(staticString);
    }

    @Override
    public final S visitMatchCase(MatchCase matchCase) {
        throw new IllegalVisitNodeError(matchCase);
    }

    /**
     * Process is fully qualified so that the simple name Process in this file keeps its implicit
     * java.lang meaning. The parameter keeps the plain name process because process is not a
     * keyword.
     */
    @Override
    public final S visitProcess(com.netease.cloud.nasl.ast.Process process) {
        throw new IllegalVisitNodeError(process);
    }

    /**
     * ProcessElement and ProcessComponent are separate entry points, and both throw. Nothing here
     * checks whether one type extends the other.
     */
    @Override
    public final S visitProcessElement(ProcessElement processElement) {
        throw new IllegalVisitNodeError(processElement);
    }

    @Override
    public final S visitProcessComponent(ProcessComponent processComponent) {
        throw new IllegalVisitNodeError(processComponent);
    }

    /**
     * The sequential, countersign and or-sign policy visits all throw. Because none is
     * overridable, every subclass rejects all three policy kinds in the same way.
     */
    @Override
    public final S visitSequentialPolicy(SequentialPolicy sequentialPolicy) {
        throw new IllegalVisitNodeError(sequentialPolicy);
    }

    @Override
    public final S visitCountersignPolicy(CountersignPolicy countersignPolicy) {
        throw new IllegalVisitNodeError(countersignPolicy);
    }

    /**
     * ProcessOutcome and ProcessOutcomes are distinct methods. The plural form does not loop over
     * single outcomes before it throws.
     */
    @Override
    public final S visitProcessOutcome(ProcessOutcome processOutcome) {
        throw new IllegalVisitNodeError(processOutcome);
    }

    @Override
    public final S visitProcessOutcomes(ProcessOutcomes processOutcomes) {
        throw new IllegalVisitNodeError(processOutcomes);
    }

    /**
     * Role, I18nInfo, CompletionProperty and DefaultValue each end in the same error. A
     * DefaultValue supplies no fallback result either, and the call still throws.
     */
    @Override
    public final S visitRole(Role role) {
        throw new IllegalVisitNodeError(role);
    }

    @Override
    public final S visitI18nInfo(I18nInfo i18nInfo) {
        throw new IllegalVisitNodeError(i18nInfo);
    }

    @Override
    public final S visitCompletionProperty(CompletionProperty completionProperty) {
        throw new IllegalVisitNodeError(completionProperty);
    }

    @Override
    public final S visitDefaultValue(DefaultValue defaultValue) {
        throw new IllegalVisitNodeError(defaultValue);
    }

    @Override
    public final S visitUseComponent(UseComponent useComponent) {
        throw new IllegalVisitNodeError(useComponent);
    }

    /**
     * Point and Rect nodes are rejected. For example, visitRect(r) throws IllegalVisitNodeError(r)
     * without reading any coordinate.
     */
    @Override
    public final S visitPoint(Point point) {
        throw new IllegalVisitNodeError(point);
    }

    @Override
    public final S visitRect(Rect rect) {
        throw new IllegalVisitNodeError(rect);
    }

    /**
     * SelectMembers, AssignmentLine, FrontendLibrary and ViewBlock each throw on their own, and
     * none delegates to another visit.
     */
    @Override
    public final S visitSelectMembers(SelectMembers selectMembers) {
        throw new IllegalVisitNodeError(selectMembers);
    }

    @Override
    public final S visitAssignmentLine(AssignmentLine assignmentLine) {
        throw new IllegalVisitNodeError(assignmentLine);
    }

    @Override
    public final S visitFrontendLibrary(FrontendLibrary frontendLibrary) {
        throw new IllegalVisitNodeError(frontendLibrary);
    }

    @Override
    public final S visitViewBlock(ViewBlock viewBlock) {
        throw new IllegalVisitNodeError(viewBlock);
    }

    /**
     * AuthInterface is rejected here, and CallAuthInterface is rejected separately further down.
     * Declaring an interface and calling one are both refused.
     */
    @Override
    public final S visitAuthInterface(AuthInterface authInterface) {
        throw new IllegalVisitNodeError(authInterface);
    }

    /**
     * The trigger-event and launcher visits through visitMsgTriggerLauncher all throw. Each
     * launcher kind has its own final method, so a subclass cannot accept only one of them.
     */
    @Override
    public final S visitMsgTriggerEvent(MsgTriggerEvent msgTriggerEvent) {
        throw new IllegalVisitNodeError(msgTriggerEvent);
    }

    @Override
    public final S visitInterfaceTriggerEvent(InterfaceTriggerEvent interfaceTriggerEvent) {
        throw new IllegalVisitNodeError(interfaceTriggerEvent);
    }

    @Override
    public final S visitConnectorTrigger(ConnectorTrigger connectorTrigger) {
        throw new IllegalVisitNodeError(connectorTrigger);
    }

    @Override
    public final S visitTriggerLauncher(TriggerLauncher triggerLauncher) {
        throw new IllegalVisitNodeError(triggerLauncher);
    }

    /**
     * The signature is wrapped for length only. ConnectorTriggerLauncher is rejected exactly like
     * TriggerLauncher above it.
     */
    @Override
    public final S visitConnectorTriggerLauncher(
        ConnectorTriggerLauncher connectorTriggerLauncher) {
        throw new IllegalVisitNodeError(connectorTriggerLauncher);
    }

    @Override
    public final S visitMsgTriggerLauncher(MsgTriggerLauncher msgTriggerLauncher) {
        throw new IllegalVisitNodeError(msgTriggerLauncher);
    }

    /**
     * Connector, Connection and MetadataType throw. Nothing about a connection is opened or read
     * before the error.
     */
    @Override
    public final S visitConnector(Connector connector) {
        throw new IllegalVisitNodeError(connector);
    }

    @Override
    public final S visitConnection(Connection connection) {
        throw new IllegalVisitNodeError(connection);
    }

    @Override
    public final S visitMetadataType(MetadataType metadataType) {
        throw new IllegalVisitNodeError(metadataType);
    }

    /**
     * ProcessV2 has its own final visit, separate from visitProcess, and it throws the same way.
     */
    @Override
    public final S visitProcessV2(ProcessV2 processV2) {
        throw new IllegalVisitNodeError(processV2);
    }

    @Override
    public final S visitProcessBind(ProcessBind processBind) {
        throw new IllegalVisitNodeError(processBind);
    }

    @Override
    public final S visitFieldPermission(FieldPermission fieldPermission) {
        throw new IllegalVisitNodeError(fieldPermission);
    }

    /**
     * SequentialFlow and ConditionalFlow both throw. Neither reads a condition or a target.
     */
    @Override
    public final S visitSequentialFlow(SequentialFlow sequentialFlow) {
        throw new IllegalVisitNodeError(sequentialFlow);
    }

    @Override
    public final S visitConditionalFlow(ConditionalFlow conditionalFlow) {
        throw new IllegalVisitNodeError(conditionalFlow);
    }

    /**
     * ApprovalTask, InitiateTask and ServiceTask are each rejected. SubmitTask follows the same
     * rule at the end of the class.
     */
    @Override
    public final S visitApprovalTask(ApprovalTask approvalTask) {
        throw new IllegalVisitNodeError(approvalTask);
    }

    @Override
    public final S visitInitiateTask(InitiateTask initiateTask) {
        throw new IllegalVisitNodeError(initiateTask);
    }

    @Override
    public final S visitServiceTask(ServiceTask serviceTask) {
        throw new IllegalVisitNodeError(serviceTask);
    }

    @Override
    public final S visitProcessEnd(ProcessEnd processEnd) {
        throw new IllegalVisitNodeError(processEnd);
    }

    /**
     * ExclusiveGateway and ParallelGateway both throw. No branch is chosen, so gateway semantics
     * never come into play here.
     */
    @Override
    public final S visitExclusiveGateway(ExclusiveGateway exclusiveGateway) {
        throw new IllegalVisitNodeError(exclusiveGateway);
    }

    @Override
    public final S visitParallelGateway(ParallelGateway parallelGateway) {
        throw new IllegalVisitNodeError(parallelGateway);
    }

    @Override
    public final S visitOperatePermission(OperatePermission operatePermission) {
        throw new IllegalVisitNodeError(operatePermission);
    }

    /**
     * All six assignee visits through visitManagerAssignees throw, and so does visitAssignee
     * further down. For example, visitRoleAssignees(r) builds the error from r and does not look
     * up any role.
     */
    @Override
    public final S visitUserAssignees(UserAssignees userAssignees) {
        throw new IllegalVisitNodeError(userAssignees);
    }

    @Override
    public final S visitRoleAssignees(RoleAssignees roleAssignees) {
        throw new IllegalVisitNodeError(roleAssignees);
    }

    @Override
    public final S visitVariableAssignees(VariableAssignees variableAssignees) {
        throw new IllegalVisitNodeError(variableAssignees);
    }

    @Override
    public final S visitLogicAssignees(LogicAssignees logicAssignees) {
        throw new IllegalVisitNodeError(logicAssignees);
    }

    @Override
    public final S visitDepartmentAssignees(DepartmentAssignees departmentAssignees) {
        throw new IllegalVisitNodeError(departmentAssignees);
    }

    @Override
    public final S visitManagerAssignees(ManagerAssignees managerAssignees) {
        throw new IllegalVisitNodeError(managerAssignees);
    }

    /**
     * Department, DirectManager and DepartmentManager are rejected without resolving anyone.
     */
    @Override
    public final S visitDepartment(Department department) {
        throw new IllegalVisitNodeError(department);
    }

    @Override
    public final S visitDirectManager(DirectManager directManager) {
        throw new IllegalVisitNodeError(directManager);
    }

    @Override
    public final S visitDepartmentManager(DepartmentManager departmentManager) {
        throw new IllegalVisitNodeError(departmentManager);
    }

    /**
     * The parameter is named condition rather than flowCondition. The name has no effect; the same
     * object goes into the error.
     */
    @Override
    public final S visitFlowCondition(FlowCondition condition) {
        throw new IllegalVisitNodeError(condition);
    }

    @Override
    public final S visitOrSignPolicy(OrSignPolicy orSignPolicy) {
        throw new IllegalVisitNodeError(orSignPolicy);
    }

    /**
     * Each primitive type visit from IntegerType through DateTimeType throws. No type node here
     * maps to a Source, so calling visitStringType(t) yields IllegalVisitNodeError(t) and nothing
     * else.
     */
    @Override
    public final S visitIntegerType(IntegerType integerType) {
        throw new IllegalVisitNodeError(integerType);
    }

    @Override
    public final S visitDecimalType(DecimalType decimalType) {
        throw new IllegalVisitNodeError(decimalType);
    }

    @Override
    public final S visitStringType(StringType stringType) {
        throw new IllegalVisitNodeError(stringType);
    }

    @Override
    public final S visitBooleanType(BooleanType booleanType) {
        throw new IllegalVisitNodeError(booleanType);
    }

    @Override
    public final S visitNullType(NullType nullType) {
        throw new IllegalVisitNodeError(nullType);
    }

    @Override
    public final S visitBinaryType(BinaryType binaryType) {
        throw new IllegalVisitNodeError(binaryType);
    }

    @Override
    public final S visitDateType(DateType dateType) {
        throw new IllegalVisitNodeError(dateType);
    }

    @Override
    public final S visitTimeType(TimeType timeType) {
        throw new IllegalVisitNodeError(timeType);
    }

    @Override
    public final S visitDateTimeType(DateTimeType dateTimeType) {
        throw new IllegalVisitNodeError(dateTimeType);
    }

    /**
     * ReferenceType, AnonymousStructureType and ReferenceTypeConstructor throw independently.
     * Nothing here resolves what a reference points to.
     */
    @Override
    public final S visitReferenceType(ReferenceType referenceType) {
        throw new IllegalVisitNodeError(referenceType);
    }

    @Override
    public final S visitAnonymousStructureType(AnonymousStructureType anonymousStructureType) {
        throw new IllegalVisitNodeError(anonymousStructureType);
    }

    @Override
    public final S visitReferenceTypeConstructor(ReferenceTypeConstructor referenceTypeConstructor) {
        throw new IllegalVisitNodeError(referenceTypeConstructor);
    }

    /**
     * The List, Map, Union and Function type visits throw without reading element, key, member or
     * signature types.
     */
    @Override
    public final S visitListType(ListType listType) {
        throw new IllegalVisitNodeError(listType);
    }

    @Override
    public final S visitMapType(MapType mapType) {
        throw new IllegalVisitNodeError(mapType);
    }

    @Override
    public final S visitUnionType(UnionType unionType) {
        throw new IllegalVisitNodeError(unionType);
    }

    @Override
    public final S visitFunctionType(FunctionType functionType) {
        throw new IllegalVisitNodeError(functionType);
    }

    /**
     * A TypeParam is rejected just as the concrete types above are.
     */
    @Override
    public final S visitTypeParam(TypeParam typeParam) {
        throw new IllegalVisitNodeError(typeParam);
    }

    /**
     * SubLogic, AnonymousFunction and Abort each throw. An Abort node therefore raises
     * IllegalVisitNodeError rather than any abort-specific signal.
     */
    @Override
    public final S visitSubLogic(SubLogic subLogic) {
        throw new IllegalVisitNodeError(subLogic);
    }

    @Override
    public final S visitAnonymousFunction(AnonymousFunction anonymousFunction) {
        throw new IllegalVisitNodeError(anonymousFunction);
    }

    @Override
    public final S visitAbort(Abort abort) {
        throw new IllegalVisitNodeError(abort);
    }

    /**
     * Every call-node visit (logic, connector, function, interface, auth interface) throws.
     * CallMicroserviceInterface and CallQueryComponent further down behave the same way.
     */
    @Override
    public final S visitCallLogic(CallLogic callLogic) {
        throw new IllegalVisitNodeError(callLogic);
    }

    @Override
    public final S visitCallConnector(CallConnector callConnector) {
        throw new IllegalVisitNodeError(callConnector);
    }

    @Override
    public final S visitCallFunction(CallFunction callFunction) {
        throw new IllegalVisitNodeError(callFunction);
    }

    @Override
    public final S visitCallInterface(CallInterface callInterface) {
        throw new IllegalVisitNodeError(callInterface);
    }

    @Override
    public final S visitCallAuthInterface(CallAuthInterface callAuthInterface) {
        throw new IllegalVisitNodeError(callAuthInterface);
    }

    /**
     * ValidationRule, FrontendValidationRule and BackendValidationRule have separate final
     * methods. Whichever static type a caller holds, the result is the same error carrying that
     * node.
     */
    @Override
    public final S visitValidationRule(ValidationRule validationRule) {
        throw new IllegalVisitNodeError(validationRule);
    }

    @Override
    public final S visitFrontendValidationRule(FrontendValidationRule frontendValidationRule) {
        throw new IllegalVisitNodeError(frontendValidationRule);
    }

    @Override
    public final S visitBackendValidationRule(BackendValidationRule backendValidationRule) {
        throw new IllegalVisitNodeError(backendValidationRule);
    }

    /**
     * Argument and Identifier are rejected without any name lookup.
     */
    @Override
    public final S visitArgument(Argument argument) {
        throw new IllegalVisitNodeError(argument);
    }

    @Override
    public final S visitIdentifier(Identifier identifier) {
        throw new IllegalVisitNodeError(identifier);
    }

    /**
     * All four literal visits throw. For instance, visitNumericLiteral(n) never parses a number;
     * it passes n straight to the error.
     */
    @Override
    public final S visitBooleanLiteral(BooleanLiteral booleanLiteral) {
        throw new IllegalVisitNodeError(booleanLiteral);
    }

    @Override
    public final S visitStringLiteral(StringLiteral stringLiteral) {
        throw new IllegalVisitNodeError(stringLiteral);
    }

    @Override
    public final S visitNumericLiteral(NumericLiteral numericLiteral) {
        throw new IllegalVisitNodeError(numericLiteral);
    }

    @Override
    public final S visitNullLiteral(NullLiteral nullLiteral) {
        throw new IllegalVisitNodeError(nullLiteral);
    }

    /**
     * StringInterpolation, BinaryExpression, Match, UnaryExpression and MemberExpression all throw
     * before any operand is visited.
     */
    @Override
    public final S visitStringInterpolation(StringInterpolation stringInterpolation) {
        throw new IllegalVisitNodeError(stringInterpolation);
    }

    @Override
    public final S visitBinaryExpression(BinaryExpression binaryExpression) {
        throw new IllegalVisitNodeError(binaryExpression);
    }

    @Override
    public final S visitMatch(Match match) {
        throw new IllegalVisitNodeError(match);
    }

    @Override
    public final S visitUnaryExpression(UnaryExpression unaryExpression) {
        throw new IllegalVisitNodeError(unaryExpression);
    }

    @Override
    public final S visitMemberExpression(MemberExpression memberExpression) {
        throw new IllegalVisitNodeError(memberExpression);
    }

    /**
     * Unparsed nodes are refused like every parsed node, so no raw text is ever passed through.
     */
    @Override
    public final S visitUnparsed(Unparsed unparsed) {
        throw new IllegalVisitNodeError(unparsed);
    }

    /**
     * The parameter is named new_ because new is a Java keyword. NewComposite, NewList and NewMap
     * below are rejected the same way.
     */
    @Override
    public final S visitNew(New new_) {
        throw new IllegalVisitNodeError(new_);
    }

    @Override
    public final S visitNewComposite(NewComposite newComposite) {
        throw new IllegalVisitNodeError(newComposite);
    }

    @Override
    public final S visitNewList(NewList newList) {
        throw new IllegalVisitNodeError(newList);
    }

    @Override
    public final S visitNewMap(NewMap newMap) {
        throw new IllegalVisitNodeError(newMap);
    }

    /**
     * A Paginate node throws without reading page or size values.
     */
    @Override
    public final S visitPaginate(Paginate paginate) {
        throw new IllegalVisitNodeError(paginate);
    }

    @Override
    public final S visitCallQueryComponent(CallQueryComponent callQueryComponent) {
        throw new IllegalVisitNodeError(callQueryComponent);
    }

    /**
     * Each query-expression visit (from, join, order by, group by, select, limit, field,
     * aggregate) throws. Query clauses are never assembled here.
     */
    @Override
    public final S visitQueryFromExpression(QueryFromExpression queryFromExpression) {
        throw new IllegalVisitNodeError(queryFromExpression);
    }

    @Override
    public final S visitQueryJoinExpression(QueryJoinExpression queryJoinExpression) {
        throw new IllegalVisitNodeError(queryJoinExpression);
    }

    @Override
    public final S visitQueryOrderByExpression(QueryOrderByExpression queryOrderByExpression) {
        throw new IllegalVisitNodeError(queryOrderByExpression);
    }

    @Override
    public final S visitQueryGroupByExpression(QueryGroupByExpression queryGroupByExpression) {
        throw new IllegalVisitNodeError(queryGroupByExpression);
    }

    @Override
    public final S visitQuerySelectExpression(QuerySelectExpression querySelectExpression) {
        throw new IllegalVisitNodeError(querySelectExpression);
    }

    @Override
    public final S visitQueryLimitExpression(QueryLimitExpression queryLimitExpression) {
        throw new IllegalVisitNodeError(queryLimitExpression);
    }

    /**
     * SqlQueryComponent and OqlQueryComponent are rejected by separate final methods.
     */
    @Override
    public final S visitSqlQueryComponent(SqlQueryComponent sqlQueryComponent) {
        throw new IllegalVisitNodeError(sqlQueryComponent);
    }

    @Override
    public final S visitOqlQueryComponent(OqlQueryComponent oqlQueryComponent) {
        throw new IllegalVisitNodeError(oqlQueryComponent);
    }

    @Override
    public final S visitAssignee(Assignee assignee) {
        throw new IllegalVisitNodeError(assignee);
    }

    @Override
    public final S visitQueryFieldExpression(QueryFieldExpression queryFieldExpression) {
        throw new IllegalVisitNodeError(queryFieldExpression);
    }

    @Override
    public final S visitQueryAggregateExpression(QueryAggregateExpression queryAggregateExpression) {
        throw new IllegalVisitNodeError(queryAggregateExpression);
    }

    /**
     * ThemeVariable throws independently of visitTheme.
     */
    @Override
    public final S visitThemeVariable(ThemeVariable themeVariable) {
        throw new IllegalVisitNodeError(themeVariable);
    }

    /**
     * The declaration visits (prop, event, slot, logic, view component) throw. Their short
     * parameter names do not change what is passed to the error.
     */
    @Override
    public final S visitPropDeclaration(PropDeclaration prop) {
        throw new IllegalVisitNodeError(prop);
    }

    @Override
    public final S visitEventDeclaration(EventDeclaration event) {
        throw new IllegalVisitNodeError(event);
    }

    @Override
    public final S visitSlotDeclaration(SlotDeclaration slot) {
        throw new IllegalVisitNodeError(slot);
    }

    @Override
    public final S visitLogicDeclaration(LogicDeclaration logic) {
        throw new IllegalVisitNodeError(logic);
    }

    /**
     * The parameter reuses the name viewBlock, but this method is separate from visitViewBlock. A
     * ViewBlockWithImage reaches this throw only when a caller invokes visitViewBlockWithImage.
     */
    @Override
    public final S visitViewBlockWithImage(ViewBlockWithImage viewBlock) {
        throw new IllegalVisitNodeError(viewBlock);
    }

    @Override
    public final S visitViewComponentDeclaration(ViewComponentDeclaration viewComponentDeclaration) {
        throw new IllegalVisitNodeError(viewComponentDeclaration);
    }

    /**
     * ConnectionInfo is rejected without reading any connection detail.
     */
    @Override
    public final S visitConnectionInfo(ConnectionInfo connectionInfo) {
        throw new IllegalVisitNodeError(connectionInfo);
    }

    /**
     * The last four visits name their parameter node. Each still passes that exact node into
     * IllegalVisitNodeError.
     */
    @Override
    public final S visitMicroserviceInterface(MicroserviceInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitProcessDefinition(ProcessDefinition node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallMicroserviceInterface(CallMicroserviceInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSubmitTask(SubmitTask node) {
        throw new IllegalVisitNodeError(node);
    }

}
