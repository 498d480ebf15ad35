/*
 * Provides the base for auth-domain translators by fixing the reported domain to Domain.AUTH and
 * sealing a long list of node visitors so that each one throws IllegalVisitNodeError with the node
 * it was given. Because every visit method here is final and none returns normally, no node kind
 * named in this class can ever produce an S in any subclass. A translation that calls one of these
 * visitors stops at that point with the error. S is the visit result type shared with
 * BaseNodeTranslator, while A and NaslAuthTranslateContext are handed to DomainTranslator as its
 * application and context types. Subclasses can add behaviour only through members this class does
 * not declare.
 */
package com.netease.cloud.nasl.translator.domain.auth;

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
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.translator.IllegalVisitNodeError;
import com.netease.cloud.nasl.translator.common.BaseNodeTranslator;
import com.netease.cloud.nasl.translator.context.NaslAuthTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * S must extend Source and A must extend Application. The class binds DomainTranslator's context
 * type to NaslAuthTranslateContext rather than leaving it open. It declares no fields, so a
 * subclass has no inherited state to set up before these methods run.
 */
public abstract class NaslAuthTranslator<S extends Source, A extends Application>
        extends DomainTranslator<A, NaslAuthTranslateContext>
        implements BaseNodeTranslator<S> {

    /**
     * Final, so every subclass reports the same domain and none can switch to another by
     * overriding.
     */
    @Override
    public final Domain getDomain() {
        // The result depends on no node, source or context, so it is the same at any point in a
        // translator's life, even before translation starts.
        return Domain.AUTH;
    }

    /**
     * Rejecting the root App node means no subclass can begin a walk at the whole application
     * through this visitor. A call with an App fails before anything is produced.
     */
    @Override
    public final S visitApp(App node) {
        // The error must be unchecked, since the method declares no throws clause. The node is
        // passed to its constructor, and every method below repeats this pattern with its own
        // parameter.
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The setting visitors from here to visitMavenSetting share the same rejection. Being final,
     * none can be reopened by a subclass, even to skip a setting silently.
     */
    @Override
    public final S visitJavaSetting(JavaSetting setting) {
        throw new IllegalVisitNodeError(setting);
    }

    @Override
    public final S visitJSSetting(JSSetting setting) {
        throw new IllegalVisitNodeError(setting);
    }

    @Override
    public final S visitNpmSetting(NpmSetting setting) {
        throw new IllegalVisitNodeError(setting);
    }

    @Override
    public final S visitMavenSetting(MavenSetting setting) {
        throw new IllegalVisitNodeError(setting);
    }

    /**
     * Module here is the ast type: the single-type import shadows java.lang.Module, so this method
     * overrides the ast visitor and takes no platform module.
     */
    @Override
    public final S visitModule(Module node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Namespace nodes are refused like App and Module, so none of these container levels can be
     * entered through this visitor.
     */
    @Override
    public final S visitNamespace(Namespace node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * FrontendType, Frontend, Backend, Integration and MicroApp all follow. Each is sealed the
     * same way, so the grouping nodes above ordinary content cannot be visited either.
     */
    @Override
    public final S visitFrontendType(FrontendType frontendType) {
        throw new IllegalVisitNodeError(frontendType);
    }

    @Override
    public final S visitFrontend(Frontend node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBackend(Backend node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitIntegration(Integration node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMicroApp(MicroApp node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * DatabaseType fails like the rest. No type-kind value reaches a subclass through this method.
     */
    @Override
    public final S visitDatabaseType(DatabaseType databaseType) {
        throw new IllegalVisitNodeError(databaseType);
    }

    /**
     * Structure and StructureProperty are both sealed, so even a single property cannot be visited
     * without its owning structure failing first.
     */
    @Override
    public final S visitStructure(Structure node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitStructureProperty(StructureProperty node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The fully qualified name keeps this ast Enum apart from java.lang.Enum, which every Java
     * file imports implicitly.
     */
    @Override
    public final S visitEnum(com.netease.cloud.nasl.ast.Enum node) {
        // For example, visitEnum(e) with any ast Enum e throws at this line. Control never reaches
        // a return, so the declared S is never produced.
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitEnumItem(EnumItem item) {
        throw new IllegalVisitNodeError(item);
    }

    /**
     * DataSource is rejected before any entity visitor, so no visit on a data source can lead into
     * its entities.
     */
    @Override
    public final S visitDataSource(DataSource dataSource) {
        throw new IllegalVisitNodeError(dataSource);
    }


    /**
     * Entity and the three visitors after it (property, property display, index) are all sealed. A
     * subclass cannot walk an entity's parts one by one through these methods.
     */
    @Override
    public final S visitEntity(Entity node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Even a lone EntityProperty passed directly, without its Entity, fails here.
     */
    @Override
    public final S visitEntityProperty(EntityProperty property) {
        throw new IllegalVisitNodeError(property);
    }

    @Override
    public final S visitEntityPropertyDisplay(EntityPropertyDisplay node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitEntityIndex(EntityIndex index) {
        throw new IllegalVisitNodeError(index);
    }


    /**
     * View and ViewElement are sealed, so visiting any page tree fails at its first node.
     */
    @Override
    public final S visitView(View node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitViewElement(ViewElement node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The four bind visitors (attribute, directive, event, style) share the rejection, so a
     * ViewElement's bindings cannot be reached either.
     */
    @Override
    public final S visitBindAttribute(BindAttribute node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBindDirective(BindDirective node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBindEvent(BindEvent node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBindStyle(BindStyle node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The setter visitors from InputSetter to PropertySelectSetter are all sealed. None can return
     * an S describing a setter.
     */
    @Override
    public final S visitInputSetter(InputSetter setter) {
        throw new IllegalVisitNodeError(setter);
    }

    @Override
    public final S visitSwitchSetter(SwitchSetter setter) {
        throw new IllegalVisitNodeError(setter);
    }

    /**
     * SetterOption sits among the setters and is rejected the same way, whatever setter it belongs
     * to.
     */
    @Override
    public final S visitSetterOption(SetterOption option) {
        throw new IllegalVisitNodeError(option);
    }

    /**
     * EnumSelectSetter is refused independently of visitEnum above. Both fail, so neither path
     * reaches enum data.
     */
    @Override
    public final S visitEnumSelectSetter(EnumSelectSetter setter) {
        throw new IllegalVisitNodeError(setter);
    }

    @Override
    public final S visitCapsulesSetter(CapsulesSetter setter) {
        throw new IllegalVisitNodeError(setter);
    }

    @Override
    public final S visitNumberInputSetter(NumberInputSetter setter) {
        throw new IllegalVisitNodeError(setter);
    }

    @Override
    public final S visitIconSetter(IconSetter setter) {
        throw new IllegalVisitNodeError(setter);
    }

    @Override
    public final S visitImageSetter(ImageSetter setter) {
        throw new IllegalVisitNodeError(setter);
    }

    @Override
    public final S visitPropertySelectSetter(PropertySelectSetter setter) {
        throw new IllegalVisitNodeError(setter);
    }

    /**
     * ViewComponent and BusinessComponent both throw, so component definitions give no result
     * here.
     */
    @Override
    public final S visitViewComponent(ViewComponent component) {
        throw new IllegalVisitNodeError(component);
    }

    @Override
    public final S visitBusinessComponent(BusinessComponent node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Attribute, Event and Slot are each sealed, so the parts of a component fail just like the
     * component does.
     */
    @Override
    public final S visitAttribute(Attribute node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitEvent(Event node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSlot(Slot node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Theme is rejected. ThemeVariable, further down, is refused as well.
     */
    @Override
    public final S visitTheme(Theme node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * BackendLogic throws, and so do the other logic kinds that follow.
     */
    @Override
    public final S visitBackendLogic(BackendLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Although the node name mentions auth, AuthLogic is sealed and throws like every other
     * visitor. No subclass of this auth translator can visit it through this method.
     */
    @Override
    public final S visitAuthLogic(AuthLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * OverriddenLogic is refused the same way, so overriding a logic gives no separate route in.
     */
    @Override
    public final S visitOverriddenLogic(OverriddenLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * AuthLogicForCallInterface is also sealed, matching visitAuthLogic above. Both auth-named
     * logic kinds fail.
     */
    @Override
    public final S visitAuthLogicForCallInterface(AuthLogicForCallInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ConnectorLogic and BusinessLogic follow the same rule, so none of the logic variants listed
     * here yields an S.
     */
    @Override
    public final S visitConnectorLogic(ConnectorLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBusinessLogic(BusinessLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Param, Variable, ParamWithGroup and Return are rejected. Even when a logic node is handled
     * by other means, its signature parts cannot be visited here.
     */
    @Override
    public final S visitParam(Param node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitVariable(Variable node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitParamWithGroup(ParamWithGroup node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitReturn(Return node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * BackendVariable, FrontendVariable and Constant all throw, so no app-level value declaration
     * passes through.
     */
    @Override
    public final S visitBackendVariable(BackendVariable node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitFrontendVariable(FrontendVariable node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConstant(Constant node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Function is sealed. FunctionType further down is refused separately, so both the declaration
     * and its type fail.
     */
    @Override
    public final S visitFunction(Function node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Interface and InterfaceParam throw. Calling an interface later on fails too, under
     * visitCallInterface.
     */
    @Override
    public final S visitInterface(Interface node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitInterfaceParam(InterfaceParam node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Transactional is rejected. Any node of this kind fails directly, whatever it wraps.
     */
    @Override
    public final S visitTransactional(Transactional node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Start and End are sealed, so even the boundary markers of a logic body cannot be visited.
     */
    @Override
    public final S visitStart(Start node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitEnd(End node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * If, Switch and SwitchCase all throw. Visiting a SwitchCase on its own fails just as its
     * Switch does.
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
    public final S visitSwitchCase(SwitchCase node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ForEach and While follow, so loop nodes are refused whatever their bodies contain.
     */
    @Override
    public final S visitForEach(ForEach node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitWhile(While node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Assignment and BatchAssignment throw. AssignmentLine, further down, is sealed too.
     */
    @Override
    public final S visitAssignment(Assignment stmt) {
        throw new IllegalVisitNodeError(stmt);
    }

    @Override
    public final S visitBatchAssignment(BatchAssignment stmt) {
        throw new IllegalVisitNodeError(stmt);
    }

    /**
     * Comment nodes are rejected as well. A subclass cannot skip them by visiting them to no
     * effect, since the method is final.
     */
    @Override
    public final S visitComment(Comment node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Block is sealed, so a group of statements cannot be visited as one unit.
     */
    @Override
    public final S visitBlock(Block node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * CallEvent throws. Event and EventDeclaration are refused in their own methods as well.
     */
    @Override
    public final S visitCallEvent(CallEvent node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * InternalDestination, ExternalDestination and Anchor all fail, so no navigation target can be
     * visited.
     */
    @Override
    public final S visitInternalDestination(InternalDestination node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitExternalDestination(ExternalDestination node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAnchor(Anchor anchor) {
        throw new IllegalVisitNodeError(anchor);
    }

    /**
     * JSBlock and JavaLogic are sealed. Code fragments embedded in a node fail the same way as
     * structured nodes.
     */
    @Override
    public final S visitJSBlock(JSBlock node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitJavaLogic(JavaLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * StaticString is rejected, even though it appears to carry only fixed text.
     */
    @Override
    public final S visitStaticString(StaticString node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * MatchCase throws independently of visitMatch below. Both fail, so neither a whole match nor
     * a single case is visitable.
     */
    @Override
    public final S visitMatchCase(MatchCase node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The fully qualified name selects the ast Process over java.lang.Process, which every Java
     * file imports implicitly.
     */
    @Override
    public final S visitProcess(com.netease.cloud.nasl.ast.Process node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ProcessElement and ProcessComponent are sealed, so the parts of a Process fail just as the
     * Process does.
     */
    @Override
    public final S visitProcessElement(ProcessElement node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitProcessComponent(ProcessComponent node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * SequentialPolicy and CountersignPolicy throw. OrSignPolicy, further down, completes this set
     * of policy kinds, all rejected.
     */
    @Override
    public final S visitSequentialPolicy(SequentialPolicy policy) {
        throw new IllegalVisitNodeError(policy);
    }

    @Override
    public final S visitCountersignPolicy(CountersignPolicy policy) {
        throw new IllegalVisitNodeError(policy);
    }

    /**
     * ProcessOutcome and ProcessOutcomes both fail, whether visited singly or as a group.
     */
    @Override
    public final S visitProcessOutcome(ProcessOutcome node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitProcessOutcomes(ProcessOutcomes node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Configuration, ConfigGroup, ConfigProperty and ConfigPropertyValue are each sealed. No level
     * of the configuration tree can be entered.
     */
    @Override
    public final S visitConfiguration(Configuration config) {
        throw new IllegalVisitNodeError(config);
    }

    @Override
    public final S visitConfigGroup(ConfigGroup group) {
        throw new IllegalVisitNodeError(group);
    }

    @Override
    public final S visitConfigProperty(ConfigProperty property) {
        throw new IllegalVisitNodeError(property);
    }

    @Override
    public final S visitConfigPropertyValue(ConfigPropertyValue value) {
        throw new IllegalVisitNodeError(value);
    }

    /**
     * I18nInfo throws, so translation metadata gives no S here.
     */
    @Override
    public final S visitI18nInfo(I18nInfo node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * CompletionProperty and DefaultValue are rejected. A subclass cannot read a default through
     * these visitors.
     */
    @Override
    public final S visitCompletionProperty(CompletionProperty node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitDefaultValue(DefaultValue node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * UseComponent fails like the component visitors above.
     */
    @Override
    public final S visitUseComponent(UseComponent node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Point and Rect are sealed. Even simple geometry nodes with no children throw.
     */
    @Override
    public final S visitPoint(Point node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitRect(Rect node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * SelectMembers is rejected. The assignee and member-picking nodes below are refused too.
     */
    @Override
    public final S visitSelectMembers(SelectMembers node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * AssignmentLine throws, matching the Assignment visitors above.
     */
    @Override
    public final S visitAssignmentLine(AssignmentLine node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * FrontendLibrary is sealed, along with the Frontend visitor earlier.
     */
    @Override
    public final S visitFrontendLibrary(FrontendLibrary node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ViewBlock throws. ViewBlockWithImage, further down, is refused separately.
     */
    @Override
    public final S visitViewBlock(ViewBlock node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * AuthInterface is sealed and throws like the rest, even though its name matches the domain
     * this class reports.
     */
    @Override
    public final S visitAuthInterface(AuthInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * MsgTriggerEvent, InterfaceTriggerEvent, ConnectorTrigger and the three launcher visitors all
     * throw, so no trigger source or launcher can be visited.
     */
    @Override
    public final S visitMsgTriggerEvent(MsgTriggerEvent node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitInterfaceTriggerEvent(InterfaceTriggerEvent node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConnectorTrigger(ConnectorTrigger node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitTriggerLauncher(TriggerLauncher node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConnectorTriggerLauncher(ConnectorTriggerLauncher node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMsgTriggerLauncher(MsgTriggerLauncher node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Connector and Connection are rejected. ConnectionInfo and CallConnector are sealed elsewhere
     * in the class.
     */
    @Override
    public final S visitConnector(Connector node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConnection(Connection node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * MetadataType throws, so this kind of type node fails like the other type visitors.
     */
    @Override
    public final S visitMetadataType(MetadataType node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ProcessV2 and ProcessBind are sealed alongside the older Process visitor, so both process
     * node kinds fail.
     */
    @Override
    public final S visitProcessV2(ProcessV2 node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitProcessBind(ProcessBind node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * FieldPermission throws. OperatePermission, a few methods below, is refused the same way.
     */
    @Override
    public final S visitFieldPermission(FieldPermission node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * SequentialFlow and ConditionalFlow both fail, so no process edge can be visited.
     */
    @Override
    public final S visitSequentialFlow(SequentialFlow node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConditionalFlow(ConditionalFlow node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ApprovalTask, InitiateTask and ServiceTask throw. SubmitTask, at the end of the class, is
     * refused too.
     */
    @Override
    public final S visitApprovalTask(ApprovalTask node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitInitiateTask(InitiateTask node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitServiceTask(ServiceTask node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ProcessEnd is sealed. It is separate from visitEnd above, and both fail.
     */
    @Override
    public final S visitProcessEnd(ProcessEnd node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ExclusiveGateway and ParallelGateway both throw, whichever kind of branching node is
     * visited.
     */
    @Override
    public final S visitExclusiveGateway(ExclusiveGateway node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitParallelGateway(ParallelGateway node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * OperatePermission is rejected like FieldPermission.
     */
    @Override
    public final S visitOperatePermission(OperatePermission node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The six assignee visitors from UserAssignees to ManagerAssignees are all sealed, so no way
     * of naming assignees can be visited.
     */
    @Override
    public final S visitUserAssignees(UserAssignees node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitRoleAssignees(RoleAssignees node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitVariableAssignees(VariableAssignees node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitLogicAssignees(LogicAssignees node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitDepartmentAssignees(DepartmentAssignees node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitManagerAssignees(ManagerAssignees node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Department, DirectManager and DepartmentManager throw. The manager-related nodes fail just
     * as the assignee groups that name them do.
     */
    @Override
    public final S visitDepartment(Department node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitDirectManager(DirectManager node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitDepartmentManager(DepartmentManager node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * FlowCondition is rejected, so a condition on a flow cannot be visited even apart from its
     * flow.
     */
    @Override
    public final S visitFlowCondition(FlowCondition node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * OrSignPolicy completes the policy set: sequential, countersign and or-sign all fail.
     */
    @Override
    public final S visitOrSignPolicy(OrSignPolicy policy) {
        throw new IllegalVisitNodeError(policy);
    }

    /**
     * The primitive type visitors from IntegerType to DateTimeType are sealed. A subclass cannot
     * turn a declared type into an S by visiting it.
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
    public final S visitDateTimeType(DateTimeType type) {
        throw new IllegalVisitNodeError(type);
    }

    /**
     * ReferenceType, AnonymousStructureType and ReferenceTypeConstructor throw, so types that
     * point at or build other types are refused too.
     */
    @Override
    public final S visitReferenceType(ReferenceType referenceType) {
        throw new IllegalVisitNodeError(referenceType);
    }

    @Override
    public final S visitAnonymousStructureType(AnonymousStructureType type) {
        throw new IllegalVisitNodeError(type);
    }

    @Override
    public final S visitReferenceTypeConstructor(ReferenceTypeConstructor constructor) {
        throw new IllegalVisitNodeError(constructor);
    }

    /**
     * ListType and MapType fail whatever their element or key types are, because the method throws
     * before looking at the node.
     */
    @Override
    public final S visitListType(ListType listType) {
        throw new IllegalVisitNodeError(listType);
    }

    @Override
    public final S visitMapType(MapType mapType) {
        throw new IllegalVisitNodeError(mapType);
    }

    /**
     * UnionType is sealed, so a union fails however many member types it lists.
     */
    @Override
    public final S visitUnionType(UnionType unionType) {
        throw new IllegalVisitNodeError(unionType);
    }

    /**
     * FunctionType and TypeParam throw, so generic and function signatures cannot be visited
     * either.
     */
    @Override
    public final S visitFunctionType(FunctionType functionType) {
        throw new IllegalVisitNodeError(functionType);
    }

    @Override
    public final S visitTypeParam(TypeParam typeParam) {
        throw new IllegalVisitNodeError(typeParam);
    }

    /**
     * SubLogic and AnonymousFunction are rejected. Nested logic fails just as top-level logic
     * does.
     */
    @Override
    public final S visitSubLogic(SubLogic node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAnonymousFunction(AnonymousFunction node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Abort throws. Like Return, it is a statement that cannot be visited here.
     */
    @Override
    public final S visitAbort(Abort node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * CallLogic, CallConnector, CallFunction and CallInterface are all sealed, so every call kind
     * up to here fails before any argument is looked at.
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

    /**
     * CallAuthInterface is rejected even though its name mentions auth, matching
     * visitAuthInterface above.
     */
    @Override
    public final S visitCallAuthInterface(CallAuthInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ValidationRule and its frontend and backend variants all throw, so no rule can be visited,
     * whichever kind it is.
     */
    @Override
    public final S visitValidationRule(ValidationRule node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitFrontendValidationRule(FrontendValidationRule node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBackendValidationRule(BackendValidationRule node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Argument is sealed, so a call's arguments cannot be visited apart from the call.
     */
    @Override
    public final S visitArgument(Argument node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Identifier throws, so even a bare name reference gives no S.
     */
    @Override
    public final S visitIdentifier(Identifier node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * BooleanLiteral, StringLiteral, NumericLiteral and NullLiteral are all rejected. No constant
     * value can be turned into a result here.
     */
    @Override
    public final S visitBooleanLiteral(BooleanLiteral node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitStringLiteral(StringLiteral node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNumericLiteral(NumericLiteral node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNullLiteral(NullLiteral node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * StringInterpolation fails whatever parts it holds, since nothing in the node is read.
     */
    @Override
    public final S visitStringInterpolation(StringInterpolation node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * BinaryExpression throws. A subclass cannot rebuild an expression tree by visiting its
     * operands through these methods, because each nested visit throws too.
     */
    @Override
    public final S visitBinaryExpression(BinaryExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Match is sealed, pairing with visitMatchCase above.
     */
    @Override
    public final S visitMatch(Match node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * UnaryExpression and MemberExpression throw, so field access and prefix operators fail like
     * binary ones.
     */
    @Override
    public final S visitUnaryExpression(UnaryExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMemberExpression(MemberExpression node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Unparsed is rejected as well, so the visitor throws for this node kind too.
     */
    @Override
    public final S visitUnparsed(Unparsed node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * New, NewComposite, NewList and NewMap are sealed, so no construction expression of any shape
     * gives an S.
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
     * Paginate throws, whatever it holds.
     */
    @Override
    public final S visitPaginate(Paginate node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * CallQueryComponent is rejected, and the query parts below fail one by one as well.
     */
    @Override
    public final S visitCallQueryComponent(CallQueryComponent node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The from, join, order-by, group-by, select and limit expression visitors all throw, so each
     * clause of a query is sealed on its own.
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
     * SqlQueryComponent and OqlQueryComponent both fail, whichever query form is used.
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
     * Assignee throws, alongside the specific assignee group visitors above.
     */
    @Override
    public final S visitAssignee(Assignee node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * QueryFieldExpression and QueryAggregateExpression are sealed, finishing the query-expression
     * visitors. None of them yields a result.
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
     * ThemeVariable is rejected, matching visitTheme above.
     */
    @Override
    public final S visitThemeVariable(ThemeVariable node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * PropDeclaration, EventDeclaration, SlotDeclaration and LogicDeclaration all throw.
     * Declarations fail just as the things they declare do.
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

    /**
     * ViewBlockWithImage is sealed separately from ViewBlock, and both throw.
     */
    @Override
    public final S visitViewBlockWithImage(ViewBlockWithImage node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ViewComponentDeclaration throws, like the other declaration visitors.
     */
    @Override
    public final S visitViewComponentDeclaration(ViewComponentDeclaration node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Annotation, AnnotationProperty and ApplyAnnotation are rejected. An annotation applied to
     * any node fails whether it is visited on its own or through its properties.
     */
    @Override
    public final S visitAnnotation(Annotation node) {
        throw new IllegalVisitNodeError(node);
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
     * Role throws, as the role-based assignee visitor above does.
     */
    @Override
    public final S visitRole(Role node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ConnectionInfo is sealed, matching Connector and Connection.
     */
    @Override
    public final S visitConnectionInfo(ConnectionInfo node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * MicroserviceInterface throws. The visitor for calling it, two methods below, is rejected as
     * well.
     */
    @Override
    public final S visitMicroserviceInterface(MicroserviceInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ProcessDefinition is refused alongside the Process and ProcessV2 visitors.
     */
    @Override
    public final S visitProcessDefinition(ProcessDefinition node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * CallMicroserviceInterface completes the call visitors, all of which throw.
     */
    @Override
    public final S visitCallMicroserviceInterface(CallMicroserviceInterface node) {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * SubmitTask is the last sealed visitor. Like every method before it, it ends in a throw and
     * never returns an S.
     */
    @Override
    public final S visitSubmitTask(SubmitTask node) {
        throw new IllegalVisitNodeError(node);
    }
}
