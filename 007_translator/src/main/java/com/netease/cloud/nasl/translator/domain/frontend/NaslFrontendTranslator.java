/*
 * Binds the translator hierarchy to the frontend domain: it fixes DomainTranslator's context type
 * to NaslFrontendTranslateContext, reports Domain.FRONTEND, and seals a long list of
 * BaseNodeTranslator visit methods so that each one throws IllegalVisitNodeError carrying the node
 * it was given. No fields or shared state are kept here, and each sealed visit only reads its
 * argument to hand it to the error. Because those methods are final, a subclass can add
 * translation only through the visit methods this class leaves open. Any traversal that dispatches
 * one of the sealed node kinds to such a translator stops at that node with an exception. S is the
 * result type of every visit, and A is passed unchanged to DomainTranslator.
 */
package com.netease.cloud.nasl.translator.domain.frontend;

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
import com.netease.cloud.nasl.ast.FrontendLibrary;
import com.netease.cloud.nasl.ast.FrontendValidationRule;
import com.netease.cloud.nasl.ast.FrontendVariable;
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
import com.netease.cloud.nasl.translator.context.NaslFrontendTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * Base for translators of the frontend domain. S is the source type a visit returns and A the application
 * type handed to DomainTranslator; the context type is pinned to NaslFrontendTranslateContext.
 */
public abstract class NaslFrontendTranslator<S extends Source, A extends Application>
        extends DomainTranslator<A, NaslFrontendTranslateContext>
        implements BaseNodeTranslator<S> {

    /**
     * Final so every subclass reports Domain.FRONTEND.
     */
    @Override
    public final Domain getDomain() {
        // Returns a constant and reads no context or application state, so the answer is the same
        // whether it is asked before, during or after a visit.
        return Domain.FRONTEND;
    }

    /**
     * Every node outside this domain is rejected: each visit below is final and throws
     * IllegalVisitNodeError with the node, so only the domain's own visits are left to subclasses.
     */
    @Override
    public final S visitAnnotation(Annotation annotation) {
        // The offending node is handed to the error so whoever catches it can see which node
        // reached the wrong domain. The method has no throws clause, so Java accepts this only if
        // IllegalVisitNodeError is unchecked, and callers need not declare or catch it.
        throw new IllegalVisitNodeError(annotation);
    }

    /**
     * AnnotationProperty and ApplyAnnotation are sealed along with Annotation. Any annotation node
     * met while walking a tree must therefore be kept away from this translator or its error
     * caught, because no subclass can supply a result for it.
     */
    @Override
    public final S visitAnnotationProperty(AnnotationProperty annotationProperty) {
        throw new IllegalVisitNodeError(annotationProperty);
    }

    @Override
    public final S visitApplyAnnotation(ApplyAnnotation applyAnnotation) {
        throw new IllegalVisitNodeError(applyAnnotation);
    }

    /**
     * The root App node is refused, so a frontend translator cannot serve as the entry point for a
     * visit that starts at the whole app. A subclass that declares its own visitApp fails to
     * compile rather than quietly replacing this one.
     */
    @Override
    public final S visitApp(App app) {
        throw new IllegalVisitNodeError(app);
    }

    /**
     * JavaSetting, JSSetting, NpmSetting and MavenSetting are the four setting kinds sealed in
     * this run. Each throws without reading any field of its argument, so the node's contents
     * never affect the outcome.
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
     * Module and Namespace are container nodes, and both throw. A subclass therefore cannot walk
     * down through them with these methods; translation has to start from nodes already below
     * them.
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
     * Backend, Integration and MicroApp are refused in the same way. A tree that mixes these nodes
     * with frontend content has to send them to another translator, because reaching any of them
     * here ends the visit.
     */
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
     * DatabaseType, Structure and StructureProperty start the data-model kinds that are sealed.
     * The return type S is never produced, because the method always completes by throwing, and
     * Java needs no return statement after a throw.
     */
    @Override
    public final S visitDatabaseType(DatabaseType node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitStructure(Structure node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitStructureProperty(StructureProperty structureProperty) {
        throw new IllegalVisitNodeError(structureProperty);
    }

    /**
     * Enum is written with its full package name because it is not imported, and a bare Enum in
     * this file would resolve to java.lang.Enum, giving a different signature.
     */
    @Override
    public final S visitEnum(com.netease.cloud.nasl.ast.Enum node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * EnumItem is refused like its parent Enum, so both levels of an enum declaration stop here
     * rather than only the outer one.
     */
    @Override
    public final S visitEnumItem(EnumItem enumItem) {
        throw new IllegalVisitNodeError(enumItem);
    }

    /**
     * DataSource, Entity, EntityProperty, EntityPropertyDisplay and EntityIndex make up the entity
     * group sealed here. Nothing in this class catches the error, so a subclass visit that
     * forwards an entity child to one of these methods fails as well.
     */
    @Override
    public final S visitDataSource(DataSource node) {
        throw new IllegalVisitNodeError(node);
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
     * View and ViewElement are sealed too. Because these methods are final, a subclass that needs
     * output for such nodes cannot get it by overriding here; any call that reaches them throws.
     */
    @Override
    public final S visitView(View node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitViewElement(ViewElement viewElement) {
        throw new IllegalVisitNodeError(viewElement);
    }

    /**
     * BindAttribute, BindDirective, BindEvent and BindStyle, the four binding kinds, all throw. A
     * walk over a view element's bindings through these methods fails at the first binding it
     * reaches.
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
     * ThemeVariable heads a run of setter kinds that are also refused: InputSetter, SwitchSetter,
     * EnumSelectSetter, CapsulesSetter, NumberInputSetter, IconSetter, ImageSetter and
     * PropertySelectSetter.
     */
    @Override
    public final S visitThemeVariable(ThemeVariable node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitInputSetter(InputSetter inputSetter) {
        throw new IllegalVisitNodeError(inputSetter);
    }

    @Override
    public final S visitSwitchSetter(SwitchSetter switchSetter) {
        throw new IllegalVisitNodeError(switchSetter);
    }

    /**
     * SetterOption is sealed together with the setters that may hold it, so neither a setter nor
     * one of its options can be translated through this class.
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
     * BusinessComponent, Attribute and Event are refused. Each throws on its own argument, so the
     * failure is the same no matter which of the three a caller reaches first.
     */
    @Override
    public final S visitBusinessComponent(BusinessComponent node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAttribute(Attribute attribute) {
        throw new IllegalVisitNodeError(attribute);
    }

    @Override
    public final S visitEvent(Event event) {
        throw new IllegalVisitNodeError(event);
    }

    /**
     * PropDeclaration, EventDeclaration, SlotDeclaration and LogicDeclaration throw, as do Slot
     * and Theme just below. Declarations and the nodes they describe are therefore both
     * unavailable to subclasses.
     */
    @Override
    public final S visitPropDeclaration(PropDeclaration node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitEventDeclaration(EventDeclaration node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSlotDeclaration(SlotDeclaration node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitLogicDeclaration(LogicDeclaration node) {
        throw new IllegalVisitNodeError(node);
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
     * Every logic kind in this run is sealed: BackendLogic, AuthLogic, OverriddenLogic,
     * AuthLogicForCallInterface, ConnectorLogic and BusinessLogic. Visiting any logic body of
     * these kinds through a frontend translator throws at the logic node itself, before any
     * statement inside it is reached.
     */
    @Override
    public final S visitBackendLogic(BackendLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAuthLogic(AuthLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitOverriddenLogic(OverriddenLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAuthLogicForCallInterface(AuthLogicForCallInterface authLogicForCallInterface) {
        throw new IllegalVisitNodeError(authLogicForCallInterface);
    }

    @Override
    public final S visitConnectorLogic(ConnectorLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBusinessLogic(BusinessLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Param, ParamWithGroup, Variable and Return throw as well, so parameter lists, local
     * variables and return declarations cannot pass through these methods.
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

    @Override
    public final S visitReturn(Return node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * BackendVariable, FrontendVariable and Constant are refused. FrontendVariable is included, so
     * a subclass needing frontend variables cannot take them through visitFrontendVariable, which
     * is final and always throws.
     */
    @Override
    public final S visitBackendVariable(BackendVariable backendVariable) {
        throw new IllegalVisitNodeError(backendVariable);
    }

    @Override
    public final S visitFrontendVariable(FrontendVariable node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConstant(Constant constant) {
        throw new IllegalVisitNodeError(constant);
    }

    /**
     * Function is spelled out with its full package name because no import for it appears in this
     * file.
     */
    @Override
    public final S visitFunction(com.netease.cloud.nasl.ast.Function function) {
        throw new IllegalVisitNodeError(function);
    }

    /**
     * Interface, ConnectionInfo and MicroserviceInterface are sealed, and InterfaceParam below
     * throws the same way under its parameter name param.
     */
    @Override
    public final S visitInterface(Interface node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConnectionInfo(ConnectionInfo node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMicroserviceInterface(MicroserviceInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitInterfaceParam(InterfaceParam param) {
        throw new IllegalVisitNodeError(param);
    }

    /**
     * Transactional, Start and End are refused; Start and End throw just like any other statement,
     * so a visit cannot even enter or leave a logic body through them.
     */
    @Override
    public final S visitTransactional(Transactional node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitStart(Start start) {
        throw new IllegalVisitNodeError(start);
    }

    @Override
    public final S visitEnd(End end) {
        throw new IllegalVisitNodeError(end);
    }

    /**
     * Control flow is sealed: If, Switch, SwitchCase, ForEach and While. For example, a subclass
     * visit that forwards an If child to visitIf also stops at this throw, because nothing between
     * the two catches the error.
     */
    @Override
    public final S visitIf(If node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSwitch(Switch node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSwitchCase(SwitchCase switchCase) {
        throw new IllegalVisitNodeError(switchCase);
    }

    @Override
    public final S visitForEach(ForEach node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitWhile(While node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Assignment, BatchAssignment, Comment and Block throw too; Comment is treated like any other
     * node and raises the error rather than being skipped.
     */
    @Override
    public final S visitAssignment(Assignment node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBatchAssignment(BatchAssignment node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitComment(Comment comment) {
        throw new IllegalVisitNodeError(comment);
    }

    @Override
    public final S visitBlock(Block node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * CallEvent, InternalDestination, ExternalDestination and Anchor are refused, so navigation
     * targets and event calls have no translation path in this class.
     */
    @Override
    public final S visitCallEvent(CallEvent node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitInternalDestination(InternalDestination node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitExternalDestination(ExternalDestination node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAnchor(Anchor node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * JSBlock, JavaLogic, StaticString and MatchCase are sealed; MatchCase throws here as well as
     * the Match node further down, so neither the whole match nor a single case gets through.
     */
    @Override
    public final S visitJSBlock(JSBlock jsBlock) {
        throw new IllegalVisitNodeError(jsBlock);
    }

    @Override
    public final S visitJavaLogic(JavaLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitStaticString(StaticString node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMatchCase(MatchCase node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Process is written with its full package name because it is not imported, and a bare Process
     * here would resolve to java.lang.Process.
     */
    @Override
    public final S visitProcess(com.netease.cloud.nasl.ast.Process node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ProcessElement, ProcessComponent, SequentialPolicy, CountersignPolicy, ProcessOutcome and
     * ProcessOutcomes make up the first process group. Each throws regardless of which process
     * contains it.
     */
    @Override
    public final S visitProcessElement(ProcessElement node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitProcessComponent(ProcessComponent node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSequentialPolicy(SequentialPolicy sequentialPolicy) {
        throw new IllegalVisitNodeError(sequentialPolicy);
    }

    @Override
    public final S visitCountersignPolicy(CountersignPolicy countersignPolicy) {
        throw new IllegalVisitNodeError(countersignPolicy);
    }

    @Override
    public final S visitProcessOutcome(ProcessOutcome processOutcome) {
        throw new IllegalVisitNodeError(processOutcome);
    }

    @Override
    public final S visitProcessOutcomes(ProcessOutcomes processOutcomes) {
        throw new IllegalVisitNodeError(processOutcomes);
    }

    /**
     * Role and the configuration tree, meaning Configuration, ConfigGroup, ConfigProperty and
     * ConfigPropertyValue, throw at every level, so a walk fails at whichever of them it reaches
     * first.
     */
    @Override
    public final S visitRole(Role node) {
        throw new IllegalVisitNodeError(node);
    }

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
     * I18nInfo, CompletionProperty and DefaultValue are sealed; none of them is read, so their
     * contents cannot make the visit succeed or fail differently.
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
     * UseComponent, Point, Rect, SelectMembers and AssignmentLine throw in the same way, so layout
     * shapes such as Point and Rect are rejected just like logic nodes.
     */
    @Override
    public final S visitUseComponent(UseComponent node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitPoint(Point node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitRect(Rect node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSelectMembers(SelectMembers node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAssignmentLine(AssignmentLine node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * FrontendLibrary, ViewBlock and ViewBlockWithImage are refused. As with the other sealed
     * kinds, the final modifier means a subclass's attempt to handle them is a compile error, not
     * a silent override.
     */
    @Override
    public final S visitFrontendLibrary(FrontendLibrary node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitViewBlock(ViewBlock node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitViewBlockWithImage(ViewBlockWithImage node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * AuthInterface and the trigger kinds below it throw: MsgTriggerEvent, InterfaceTriggerEvent,
     * ConnectorTrigger, TriggerLauncher, ConnectorTriggerLauncher and MsgTriggerLauncher.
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

    @Override
    public final S visitConnectorTriggerLauncher(ConnectorTriggerLauncher connectorTriggerLauncher) {
        throw new IllegalVisitNodeError(connectorTriggerLauncher);
    }

    @Override
    public final S visitMsgTriggerLauncher(MsgTriggerLauncher msgTriggerLauncher) {
        throw new IllegalVisitNodeError(msgTriggerLauncher);
    }

    /**
     * Connector throws here, and Connection below uses its full package name because it has no
     * import in this file.
     */
    @Override
    public final S visitConnector(Connector connector) {
        throw new IllegalVisitNodeError(connector);
    }

    @Override
    public final S visitConnection(com.netease.cloud.nasl.ast.Connection connection) {
        throw new IllegalVisitNodeError(connection);
    }

    /**
     * MetadataType is refused on its own, apart from the other type nodes further down, but it
     * ends the visit in the same way.
     */
    @Override
    public final S visitMetadataType(MetadataType metadataType) {
        throw new IllegalVisitNodeError(metadataType);
    }

    /**
     * ProcessV2, ProcessDefinition, ProcessBind and FieldPermission start the second process
     * group, and each is sealed without reading its node.
     */
    @Override
    public final S visitProcessV2(ProcessV2 processV2) {
        throw new IllegalVisitNodeError(processV2);
    }

    @Override
    public final S visitProcessDefinition(ProcessDefinition processDefinition) {
        throw new IllegalVisitNodeError(processDefinition);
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
     * SequentialFlow and ConditionalFlow throw, and FlowCondition at the end of the class does
     * too, so neither a flow edge nor its condition can be translated here.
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
     * ApprovalTask, InitiateTask, SubmitTask and ServiceTask, the four task kinds, are refused. A
     * process body visited through these methods therefore fails at its first task.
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
    public final S visitSubmitTask(SubmitTask submitTask) {
        throw new IllegalVisitNodeError(submitTask);
    }

    @Override
    public final S visitServiceTask(ServiceTask serviceTask) {
        throw new IllegalVisitNodeError(serviceTask);
    }

    /**
     * ProcessEnd, ExclusiveGateway and ParallelGateway throw, which covers both end points and
     * branching points of a process.
     */
    @Override
    public final S visitProcessEnd(ProcessEnd processEnd) {
        throw new IllegalVisitNodeError(processEnd);
    }

    @Override
    public final S visitExclusiveGateway(ExclusiveGateway exclusiveGateway) {
        throw new IllegalVisitNodeError(exclusiveGateway);
    }

    @Override
    public final S visitParallelGateway(ParallelGateway parallelGateway) {
        throw new IllegalVisitNodeError(parallelGateway);
    }

    /**
     * OperatePermission and the assignee kinds throw: UserAssignees, RoleAssignees,
     * VariableAssignees, LogicAssignees, DepartmentAssignees and ManagerAssignees. Which of them a
     * task holds makes no difference to the failure.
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
     * Department, DirectManager, DepartmentManager and OrSignPolicy close the process-related
     * kinds. Each passes its own node to the error, so the message can tell these closely related
     * nodes apart.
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

    @Override
    public final S visitOrSignPolicy(OrSignPolicy orSignPolicy) {
        throw new IllegalVisitNodeError(orSignPolicy);
    }

    /**
     * The scalar type nodes are sealed: IntegerType, DecimalType, StringType, BooleanType,
     * NullType, BinaryType, DateType, TimeType and DateTimeType. Translating a type annotation
     * through one of them throws even when the type is as simple as an integer.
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
     * Composite types throw as well: ReferenceType, AnonymousStructureType,
     * ReferenceTypeConstructor, ListType, MapType, UnionType and FunctionType. A nested type such
     * as a list of maps fails at the outer ListType, before the inner MapType is ever reached.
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
    public final S visitReferenceTypeConstructor(ReferenceTypeConstructor referenceConstructorType) {
        throw new IllegalVisitNodeError(referenceConstructorType);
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
     * TypeParam is refused, so generic parameters cannot be translated here any more than the
     * types that use them.
     */
    @Override
    public final S visitTypeParam(TypeParam typeParam) {
        throw new IllegalVisitNodeError(typeParam);
    }

    /**
     * AnonymousFunction and Abort throw; an inline function body is never entered because the
     * error is raised at the function node itself.
     */
    @Override
    public final S visitAnonymousFunction(AnonymousFunction node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAbort(Abort node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Every call kind in this run is sealed: CallLogic, CallConnector, CallFunction,
     * CallInterface, CallMicroserviceInterface and CallAuthInterface.
     */
    @Override
    public final S visitCallLogic(CallLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallConnector(CallConnector node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallFunction(CallFunction node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallInterface(CallInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallMicroserviceInterface(CallMicroserviceInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallAuthInterface(CallAuthInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ValidationRule, FrontendValidationRule and BackendValidationRule all throw. The frontend
     * variant is refused too, so the rule's name does not decide whether this class accepts it.
     */
    @Override
    public final S visitValidationRule(ValidationRule node) {
        throw new IllegalVisitNodeError(node);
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
     * Argument and Identifier are refused. Since most expressions would reach an Identifier, any
     * subclass walk that forwards an identifier to visitIdentifier fails there.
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
     * BooleanLiteral, StringLiteral, NumericLiteral and NullLiteral throw; even NullLiteral raises
     * the error rather than yielding a null result of type S.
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
     * StringInterpolation, BinaryExpression, Match, UnaryExpression and MemberExpression are
     * sealed. An expression such as a member access inside a binary operation fails at the outer
     * BinaryExpression when the walk reaches it first.
     */
    @Override
    public final S visitStringInterpolation(StringInterpolation node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBinaryExpression(BinaryExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMatch(Match node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitUnaryExpression(UnaryExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMemberExpression(MemberExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Unparsed nodes are rejected the same way rather than passed through as text, so content that
     * was not parsed still ends the visit with the error.
     */
    @Override
    public final S visitUnparsed(Unparsed node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * New, NewComposite, NewList and NewMap throw, so object, list and map construction
     * expressions cannot be translated through these methods.
     */
    @Override
    public final S visitNew(New node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNewComposite(NewComposite node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNewList(NewList node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNewMap(NewMap node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Paginate and CallQueryComponent are refused, and the query parts below follow the same rule.
     */
    @Override
    public final S visitPaginate(Paginate node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallQueryComponent(CallQueryComponent node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * QueryFromExpression, QueryJoinExpression, QueryOrderByExpression, QueryGroupByExpression,
     * QuerySelectExpression and QueryLimitExpression each throw, so a query fails at whichever
     * clause is visited first.
     */
    @Override
    public final S visitQueryFromExpression(QueryFromExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitQueryJoinExpression(QueryJoinExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitQueryOrderByExpression(QueryOrderByExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitQueryGroupByExpression(QueryGroupByExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitQuerySelectExpression(QuerySelectExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitQueryLimitExpression(QueryLimitExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * SqlQueryComponent and OqlQueryComponent are both sealed; neither query form has a
     * translation path in this class.
     */
    @Override
    public final S visitSqlQueryComponent(SqlQueryComponent node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitOqlQueryComponent(OqlQueryComponent node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Assignee throws here even though it sits among the query kinds; it is rejected exactly like
     * the assignee kinds in the process group.
     */
    @Override
    public final S visitAssignee(Assignee assignee) {
        throw new IllegalVisitNodeError(assignee);
    }

    /**
     * QueryFieldExpression and QueryAggregateExpression throw, so field references and aggregates
     * inside a query fail as well.
     */
    @Override
    public final S visitQueryFieldExpression(QueryFieldExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitQueryAggregateExpression(QueryAggregateExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ViewComponentDeclaration and ViewComponent are refused, so component declarations and their
     * uses cannot be translated through these final methods.
     */
    @Override
    public final S visitViewComponentDeclaration(ViewComponentDeclaration node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitViewComponent(ViewComponent viewComponent) {
        throw new IllegalVisitNodeError(viewComponent);
    }

    /**
     * SubLogic throws. A subclass that reaches nested logic through this method gets the error
     * instead of a result.
     */
    @Override
    public final S visitSubLogic(SubLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * FlowCondition is the last sealed kind in this class; like every visit before it, it
     * completes only by throwing and produces no value of type S.
     */
    @Override
    public final S visitFlowCondition(FlowCondition flowCondition) {
        throw new IllegalVisitNodeError(flowCondition);
    }
}
