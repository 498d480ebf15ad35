/*
 * Ties the integration domain to a translator that walks NASL syntax-tree nodes, and turns away a
 * long list of node kinds. Each visit method here is final and throws IllegalVisitNodeError built
 * from the node it was given, so none of them ever returns a value of S. Because they are final, a
 * concrete subclass cannot re-enable any of these node kinds. A subclass can only supply the visit
 * methods of LogicTranslator and BaseNodeTranslator that this class leaves open. A walk that
 * reaches any listed node stops at once with the error, and that error carries the offending node.
 */
package com.netease.cloud.nasl.translator.domain.integration;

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
import com.netease.cloud.nasl.translator.common.LogicTranslator;
import com.netease.cloud.nasl.translator.context.NaslIntegrationTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * S is the result type every visit returns, and A is the application type passed up to
 * DomainTranslator, whose context type is fixed here to NaslIntegrationTranslateContext. Being
 * abstract, the class is only used through a subclass that chooses concrete S and A.
 */
public abstract class NaslConnectorTranslator<S extends Source, A extends Application>
        extends DomainTranslator<A, NaslIntegrationTranslateContext>
        implements LogicTranslator<S>, BaseNodeTranslator<S> {

    /**
     * Final, so every subclass reports Domain.INTEGRATION and none can move itself into another
     * domain by overriding this method.
     */
    @Override
    public final Domain getDomain() {
        return Domain.INTEGRATION;
    }

    /**
     * A CallConnector that reaches this translator ends the visit with IllegalVisitNodeError made
     * from that same node. No S is produced, and being final, no subclass can translate connector
     * calls through this entry point.
     */
    @Override
    public final S visitCallConnector(CallConnector callConnector) {throw new IllegalVisitNodeError(callConnector); }

    /**
     * BackendLogic is rejected, like the other logic kinds that follow. A walk that dispatches a
     * BackendLogic here gets the thrown error instead of a translated result.
     */
    @Override
    public final S visitBackendLogic(BackendLogic backendLogic) {
        throw new IllegalVisitNodeError(backendLogic);
    }

    /**
     * AuthLogic follows the same rule: the node object is handed unchanged to the error's
     * constructor, so whatever reference the caller passed, null included, is what the error
     * receives.
     */
    @Override
    public final S visitAuthLogic(AuthLogic authLogic) {
        throw new IllegalVisitNodeError(authLogic);
    }

    /**
     * The parameter is named overrideLogic while the type is OverriddenLogic; the body only
     * throws, so the naming has no effect on behaviour.
     */
    @Override
    public final S visitOverriddenLogic(OverriddenLogic overrideLogic) {
        throw new IllegalVisitNodeError(overrideLogic);
    }

    @Override
    public final S visitAuthLogicForCallInterface(AuthLogicForCallInterface authLogicForCallInterface) {
        throw new IllegalVisitNodeError(authLogicForCallInterface);
    }

    /**
     * BusinessLogic and SubLogic below throw as well, so none of the logic container kinds listed
     * in this class can be translated through it.
     */
    @Override
    public final S visitBusinessLogic(BusinessLogic businessLogic) {
        throw new IllegalVisitNodeError(businessLogic);
    }

    @Override
    public final S visitSubLogic(SubLogic subLogic) {
        throw new IllegalVisitNodeError(subLogic);
    }

    /**
     * CallLogic, CallFunction, CallInterface and CallAuthInterface are all rejected. An expression
     * tree holding any of them fails at whichever of these nodes the caller's walk reaches first.
     */
    @Override
    public final S visitCallLogic(CallLogic callLogic) {
        throw new IllegalVisitNodeError(callLogic);
    }

    @Override
    public final S visitCallFunction(CallFunction callFunction) {
        throw new IllegalVisitNodeError(callFunction);
    }

    /**
     * Written on one line but identical in effect to the multi-line methods: the body consists of
     * the throw only.
     */
    @Override
    public final S visitCallInterface(CallInterface callInterface) { throw new IllegalVisitNodeError(callInterface); }

    @Override
    public final S visitCallAuthInterface(CallAuthInterface authInterface) {
        throw new IllegalVisitNodeError(authInterface);
    }

    /**
     * ValidationRule and its frontend and backend variants all throw before touching the translate
     * context, so no partial output is left behind for them.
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
     * Annotation, AnnotationProperty and ApplyAnnotation throw. A node carrying annotations
     * therefore cannot be translated if the walk descends into them through these methods.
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
     * The return type is S, yet no path returns. Java accepts this because a throw statement
     * completes abruptly, and the same holds for every visit method in this class.
     */
    @Override
    public final S visitApp(App app) {
        throw new IllegalVisitNodeError(app);
    }

    /**
     * JavaSetting, JSSetting, NpmSetting and MavenSetting are rejected alike, so settings nodes
     * must not be routed to this translator.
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
     * Module, Namespace, FrontendType, Frontend, Backend, Integration and MicroApp all throw. A
     * whole-application walk therefore cannot be driven through this class; it must receive only
     * nodes whose visit methods a subclass supplies.
     */
    @Override
    public final S visitModule(Module module) {
        throw new IllegalVisitNodeError(module);
    }

    @Override
    public final S visitNamespace(Namespace namespace) {
        throw new IllegalVisitNodeError(namespace);
    }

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
     * DatabaseType throws, as do Structure and StructureProperty below. A walk into a structure
     * definition stops at its first node.
     */
    @Override
    public final S visitDatabaseType(DatabaseType databaseType) {
        throw new IllegalVisitNodeError(databaseType);
    }

    @Override
    public final S visitStructure(Structure structure) {
        throw new IllegalVisitNodeError(structure);
    }

    @Override
    public final S visitStructureProperty(StructureProperty structureProperty) {
        throw new IllegalVisitNodeError(structureProperty);
    }

    /**
     * The parameter type is spelled fully qualified instead of imported, so the simple name Enum
     * in this file keeps meaning java.lang.Enum; the body still only throws.
     */
    @Override
    public final S visitEnum(com.netease.cloud.nasl.ast.Enum anEnum) {
        throw new IllegalVisitNodeError(anEnum);
    }

    /**
     * EnumItem throws on its own too, so rejecting an enum does not depend on the walk reaching
     * the enclosing Enum first.
     */
    @Override
    public final S visitEnumItem(EnumItem enumItem) {
        throw new IllegalVisitNodeError(enumItem);
    }

    /**
     * DataSource and the entity family below (Entity, EntityProperty, EntityPropertyDisplay,
     * EntityIndex) are rejected one by one. A walk starting at any level of that nesting fails at
     * its entry node.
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
     * View and ViewElement throw, so view trees are outside what this translator accepts.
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
     * The four bind kinds (attribute, directive, event, style) each throw with their own node, so
     * the error shows which binding was met.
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
     * The setter nodes from InputSetter through PropertySelectSetter form one rejected group.
     * Passing, for example, a SwitchSetter yields IllegalVisitNodeError holding that SwitchSetter.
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
     * SetterOption throws even though it sits inside setter nodes, so reaching it directly fails
     * the same way as reaching its parent.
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
     * ViewComponent, BusinessComponent, Attribute, Event, Slot and Theme all throw, so
     * component-level nodes cannot be translated here.
     */
    @Override
    public final S visitViewComponent(ViewComponent viewComponent) {
        throw new IllegalVisitNodeError(viewComponent);
    }

    @Override
    public final S visitBusinessComponent(BusinessComponent businessComponent) {
        throw new IllegalVisitNodeError(businessComponent);
    }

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

    @Override
    public final S visitTheme(Theme theme) {
        throw new IllegalVisitNodeError(theme);
    }

    /**
     * Param and ParamWithGroup both name their argument param; each throws with the node it got,
     * so the two kinds stay distinguishable in the error.
     */
    @Override
    public final S visitParam(Param param) {
        throw new IllegalVisitNodeError(param);
    }

    @Override
    public final S visitParamWithGroup(ParamWithGroup param) {
        throw new IllegalVisitNodeError(param);
    }

    /**
     * Variable throws, and so do BackendVariable, FrontendVariable and Constant further down. No
     * variable-like declaration is translated by this class.
     */
    @Override
    public final S visitVariable(Variable variable) {
        throw new IllegalVisitNodeError(variable);
    }


    /**
     * Return is rejected, so even a bare return statement stops the walk here.
     */
    @Override
    public final S visitReturn(Return aReturn) {
        throw new IllegalVisitNodeError(aReturn);
    }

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
     * Function, Interface and InterfaceParam throw. Any of these met during a walk raises the
     * error without a result.
     */
    @Override
    public final S visitFunction(Function function) {
        throw new IllegalVisitNodeError(function);
    }

    @Override
    public final S visitInterface(Interface anInterface) {
        throw new IllegalVisitNodeError(anInterface);
    }

    @Override
    public final S visitInterfaceParam(InterfaceParam interfaceParam) {
        throw new IllegalVisitNodeError(interfaceParam);
    }

    /**
     * Transactional throws like the rest; nothing is opened or closed before the throw, so no
     * state is left half changed.
     */
    @Override
    public final S visitTransactional(Transactional transactional) {
        throw new IllegalVisitNodeError(transactional);
    }

    /**
     * Start and End throw, so a flow beginning or ending at these nodes fails on its first node.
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
     * If, Switch, SwitchCase, ForEach and While are all rejected. A body of statements containing
     * any control-flow node cannot pass through this translator.
     */
    @Override
    public final S visitIf(If anIf) {
        throw new IllegalVisitNodeError(anIf);
    }

    @Override
    public final S visitSwitch(Switch switchNode) {
        throw new IllegalVisitNodeError(switchNode);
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
    public final S visitWhile(While aWhile) {
        throw new IllegalVisitNodeError(aWhile);
    }

    /**
     * Assignment and BatchAssignment throw, and AssignmentLine further down does too, so no
     * assignment form is accepted.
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
     * Even Comment nodes throw. A tree cannot be passed in on the grounds that the only thing left
     * in it is a comment.
     */
    @Override
    public final S visitComment(Comment comment) {
        throw new IllegalVisitNodeError(comment);
    }


    /**
     * Block and CallEvent throw. A Block is rejected as a whole rather than having its statements
     * visited one by one.
     */
    @Override
    public final S visitBlock(Block block) {
        throw new IllegalVisitNodeError(block);
    }

    @Override
    public final S visitCallEvent(CallEvent callEvent) {
        throw new IllegalVisitNodeError(callEvent);
    }


    /**
     * InternalDestination, ExternalDestination and Anchor are rejected alike; each method is final
     * and carries its own node into the error.
     */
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
     * JSBlock and JavaLogic throw, so neither embedded kind reaches any code generation in this
     * class.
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
     * StaticString throws, so even a fixed string node yields no S here.
     */
    @Override
    public final S visitStaticString(StaticString staticString) {
        throw new IllegalVisitNodeError(staticString);
    }

    /**
     * MatchCase throws on its own; Match itself is rejected further down, so a match tree fails at
     * whichever of the two the walk reaches first.
     */
    @Override
    public final S visitMatchCase(MatchCase matchCase) {
        throw new IllegalVisitNodeError(matchCase);
    }

    /**
     * Spelled fully qualified so that the simple name Process in this file keeps meaning
     * java.lang.Process; the NASL process node is rejected like the others.
     */
    @Override
    public final S visitProcess(com.netease.cloud.nasl.ast.Process process) {
        throw new IllegalVisitNodeError(process);
    }

    /**
     * ProcessElement, ProcessComponent and the sequential and countersign policies all throw. A
     * walk into a process body stops at its first element.
     */
    @Override
    public final S visitProcessElement(ProcessElement elements) {
        throw new IllegalVisitNodeError(elements);
    }

    @Override
    public final S visitProcessComponent(ProcessComponent component) {
        throw new IllegalVisitNodeError(component);
    }

    @Override
    public final S visitSequentialPolicy(SequentialPolicy sequentialPolicy) {
        throw new IllegalVisitNodeError(sequentialPolicy);
    }

    @Override
    public final S visitCountersignPolicy(CountersignPolicy countersignPolicy) {
        throw new IllegalVisitNodeError(countersignPolicy);
    }


    /**
     * ProcessOutcome and ProcessOutcomes throw separately, so the single outcome and its
     * collection are both rejected wherever the walk enters.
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
     * Role throws with the given node, and no role data is read before that.
     */
    @Override
    public final S visitRole(Role role) {
        throw new IllegalVisitNodeError(role);
    }

    /**
     * Configuration, ConfigGroup, ConfigProperty and ConfigPropertyValue form a nested group in
     * which every level throws, so entering at any depth fails the same way.
     */
    @Override
    public final S visitConfiguration(Configuration configuration) {
        throw new IllegalVisitNodeError(configuration);
    }

    @Override
    public final S visitConfigGroup(ConfigGroup configGroup) {
        throw new IllegalVisitNodeError(configGroup);
    }

    @Override
    public final S visitConfigProperty(ConfigProperty configProperty) {
        throw new IllegalVisitNodeError(configProperty);
    }

    @Override
    public final S visitConfigPropertyValue(ConfigPropertyValue configPropertyValue) {
        throw new IllegalVisitNodeError(configPropertyValue);
    }

    /**
     * I18nInfo, CompletionProperty and DefaultValue are rejected. A DefaultValue passed here, for
     * instance, raises the error holding that DefaultValue instead of producing a value.
     */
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


    /**
     * UseComponent throws, like the view and component nodes above.
     */
    @Override
    public final S visitUseComponent(UseComponent useComponent) {
        throw new IllegalVisitNodeError(useComponent);
    }

    /**
     * Point and Rect use one-line bodies but behave exactly like the others: a single throw of
     * IllegalVisitNodeError with the given node.
     */
    @Override
    public final S visitPoint(Point point) { throw new IllegalVisitNodeError(point); }

    @Override
    public final S visitRect(Rect rect) { throw new IllegalVisitNodeError(rect); }

    /**
     * SelectMembers and AssignmentLine are rejected, so neither can appear in a tree handed to
     * this class.
     */
    @Override
    public final S visitSelectMembers(SelectMembers selectMembers) {
        throw new IllegalVisitNodeError(selectMembers);
    }

    @Override
    public final S visitAssignmentLine(AssignmentLine assignmentLine) {
        throw new IllegalVisitNodeError(assignmentLine);
    }

    /**
     * FrontendLibrary and ViewBlock throw; ViewBlockWithImage, rejected further down, follows the
     * same rule.
     */
    @Override
    public final S visitFrontendLibrary(FrontendLibrary frontendLibrary) {
        throw new IllegalVisitNodeError(frontendLibrary);
    }

    @Override
    public final S visitViewBlock(ViewBlock viewBlock) {
        throw new IllegalVisitNodeError(viewBlock);
    }

    /**
     * AuthInterface, MsgTriggerEvent and MetadataType each throw on entry, so none of them
     * contributes to the output.
     */
    @Override
    public final S visitAuthInterface(AuthInterface authInterface) {
        throw new IllegalVisitNodeError(authInterface);
    }

    @Override
    public final S visitMsgTriggerEvent(MsgTriggerEvent msgTriggerEvent) {
        throw new IllegalVisitNodeError(msgTriggerEvent);
    }

    @Override
    public final S visitMetadataType(MetadataType metadataType) {
        throw new IllegalVisitNodeError(metadataType);
    }

    /**
     * ProcessV2, ProcessBind and FieldPermission start the second run of process nodes, and every
     * one of them throws.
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
     * SequentialFlow and ConditionalFlow are rejected, so flow edges are refused as well as the
     * tasks they join.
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
     * ApprovalTask, InitiateTask, ServiceTask and ProcessEnd throw. Passing a ServiceTask, for
     * example, yields the error holding that ServiceTask.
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
     * ExclusiveGateway and ParallelGateway both throw, so neither gateway kind is accepted.
     */
    @Override
    public final S visitExclusiveGateway(ExclusiveGateway exclusiveGateway) {
        throw new IllegalVisitNodeError(exclusiveGateway);
    }

    @Override
    public final S visitParallelGateway(ParallelGateway parallelGateway) {
        throw new IllegalVisitNodeError(parallelGateway);
    }

    /**
     * OperatePermission and the assignee kinds (user, role, variable, logic, department, manager)
     * are each rejected with their own node.
     */
    @Override
    public final S visitOperatePermission(OperatePermission operatePermission) {
        throw new IllegalVisitNodeError(operatePermission);
    }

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
     * Department, DirectManager and DepartmentManager throw; none of them is read before the error
     * is raised.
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
     * FlowCondition and OrSignPolicy are rejected, closing the process-related group of this
     * class.
     */
    @Override
    public final S visitFlowCondition(FlowCondition flowCondition) {
        throw new IllegalVisitNodeError(flowCondition);
    }

    @Override
    public final S visitOrSignPolicy(OrSignPolicy orSignPolicy) {
        throw new IllegalVisitNodeError(orSignPolicy);
    }

    /**
     * The primitive type nodes from IntegerType through DateTimeType all throw, so even a simple
     * type annotation in a tree fails here.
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
     * ReferenceType, AnonymousStructureType, ReferenceTypeConstructor, ListType, MapType,
     * UnionType and FunctionType are rejected. A list of a reference type fails at whichever of
     * the two type nodes the walk enters first.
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
     * TypeParam and AnonymousFunction throw, so generic parameters and inline functions are not
     * translated by this class.
     */
    @Override
    public final S visitTypeParam(TypeParam typeParam) {
        throw new IllegalVisitNodeError(typeParam);
    }

    @Override
    public final S visitAnonymousFunction(AnonymousFunction anonymousFunction) {
        throw new IllegalVisitNodeError(anonymousFunction);
    }


    /**
     * Abort throws IllegalVisitNodeError itself; it does not translate the abort into target code.
     */
    @Override
    public final S visitAbort(Abort anAbort) {
        throw new IllegalVisitNodeError(anAbort);
    }

    /**
     * Argument and Identifier are rejected, so a call's arguments and a plain name reference both
     * fail when visited.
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
     * The literal kinds (boolean, string, numeric, null) all throw. A NumericLiteral passed here
     * produces the error, not a number in S.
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
     * StringInterpolation throws as a whole node; its parts are never visited.
     */
    @Override
    public final S visitStringInterpolation(StringInterpolation stringInterpolation) {
        throw new IllegalVisitNodeError(stringInterpolation);
    }

    /**
     * BinaryExpression, Match, UnaryExpression and MemberExpression are rejected. An operand tree
     * such as a member access inside a comparison fails at its outermost node if the walk starts
     * there.
     */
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
     * Unparsed throws like the rest, so nodes of this kind also end the walk with the error.
     */
    @Override
    public final S visitUnparsed(Unparsed unparsed) {
        throw new IllegalVisitNodeError(unparsed);
    }

    /**
     * New, NewComposite, NewList and NewMap throw, so no construction expression is accepted.
     */
    @Override
    public final S visitNew(New aNew) {
        throw new IllegalVisitNodeError(aNew);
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
     * Paginate throws with its own node before any paging data is read.
     */
    @Override
    public final S visitPaginate(Paginate paginate) {
        throw new IllegalVisitNodeError(paginate);
    }

    /**
     * CallQueryComponent and the query expression kinds (from, join, order by, group by, select,
     * limit) are each rejected separately, so a query fails at whatever part the walk reaches
     * first.
     */
    @Override
    public final S visitCallQueryComponent(CallQueryComponent callQueryComponent) {
        throw new IllegalVisitNodeError(callQueryComponent);
    }

    @Override
    public final S visitQueryFromExpression(QueryFromExpression queryFromExpression) {
        throw new IllegalVisitNodeError(queryFromExpression);
    }

    /**
     * Declared on a compressed layout with the closing brace on the throw line; its behaviour
     * matches the other query methods.
     */
    @Override public final S visitQueryJoinExpression(QueryJoinExpression queryJoinExpression) {
        throw new IllegalVisitNodeError(queryJoinExpression); }

    @Override
    public final S visitQueryOrderByExpression(QueryOrderByExpression queryOrderByExpression) {
        throw new IllegalVisitNodeError(queryOrderByExpression);
    }

    @Override public final S visitQueryGroupByExpression(QueryGroupByExpression queryGroupByExpression) {
        throw new IllegalVisitNodeError(queryGroupByExpression); }

    @Override public final S visitQuerySelectExpression(QuerySelectExpression querySelectExpression) {
        throw new IllegalVisitNodeError(querySelectExpression); }

    @Override
    public final S visitQueryLimitExpression(QueryLimitExpression queryLimitExpression) {
        throw new IllegalVisitNodeError(queryLimitExpression);
    }

    /**
     * SqlQueryComponent and OqlQueryComponent throw, so neither query form is turned into output
     * here.
     */
    @Override
    public final S visitSqlQueryComponent(SqlQueryComponent sqlQueryComponent) {
        throw new IllegalVisitNodeError(sqlQueryComponent);
    }

    @Override
    public final S visitOqlQueryComponent(OqlQueryComponent oqlQueryComponent) {
        throw new IllegalVisitNodeError(oqlQueryComponent);
    }

    /**
     * Assignee throws; it sits between the query methods but behaves the same as the assignee
     * kinds above.
     */
    @Override
    public final S visitAssignee(Assignee assignee) {
        throw new IllegalVisitNodeError(assignee);
    }

    /**
     * QueryFieldExpression and QueryAggregateExpression are rejected, completing the set of query
     * nodes refused by this class.
     */
    @Override
    public final S visitQueryFieldExpression(QueryFieldExpression queryFieldExpression) {
        throw new IllegalVisitNodeError(queryFieldExpression);
    }

    @Override
    public final S visitQueryAggregateExpression(QueryAggregateExpression queryAggregateExpression) {
        throw new IllegalVisitNodeError(queryAggregateExpression);
    }

    /**
     * ThemeVariable's parameter is named variable, but it is the ThemeVariable that is passed into
     * the error.
     */
    @Override
    public final S visitThemeVariable(ThemeVariable variable) {
        throw new IllegalVisitNodeError(variable);
    }

    /**
     * PropDeclaration, EventDeclaration, SlotDeclaration, LogicDeclaration and
     * ViewComponentDeclaration all throw, so the declaration forms are refused as well as the
     * nodes they declare.
     */
    @Override
    public final S visitPropDeclaration(PropDeclaration properties) {
        throw new IllegalVisitNodeError(properties);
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

    @Override
    public final S visitViewComponentDeclaration(ViewComponentDeclaration viewComponentDeclaration) {
        throw new IllegalVisitNodeError(viewComponentDeclaration);
    }

    /**
     * ViewBlockWithImage throws, matching ViewBlock above.
     */
    @Override
    public final S visitViewBlockWithImage(ViewBlockWithImage viewBlockWithImage) {
        throw new IllegalVisitNodeError(viewBlockWithImage);
    }

    /**
     * MicroserviceInterface throws, and CallMicroserviceInterface below is rejected too, so both
     * the definition and the call are refused.
     */
    @Override public final S visitMicroserviceInterface(MicroserviceInterface microserviceInterface) {
        throw new IllegalVisitNodeError(microserviceInterface);
    }

    /**
     * ProcessDefinition throws with the given definition, so none of its contents are visited.
     */
    @Override
    public final S visitProcessDefinition(ProcessDefinition processDefinition) {
        throw new IllegalVisitNodeError(processDefinition);
    }

    /**
     * The parameter list is wrapped onto a second line, but the method is final and only throws
     * like its neighbours.
     */
    @Override public final S visitCallMicroserviceInterface(
            CallMicroserviceInterface callMicroserviceInterface) {
        throw new IllegalVisitNodeError(callMicroserviceInterface);
    }

    /**
     * SubmitTask is the last rejected kind; like every visit method in this class, it never
     * returns and always raises IllegalVisitNodeError with its node.
     */
    @Override
    public final S visitSubmitTask(SubmitTask submitTask) {
        throw new IllegalVisitNodeError(submitTask);
    }
}
