/*
 * Marks a family of translators as belonging to the DATA_MODEL domain and turns a fixed set of
 * NASL node visits into hard failures. Every visit method in the class is final and only throws an
 * IllegalVisitNodeError built from the node it was given. A traversal that dispatches to one of
 * those nodes therefore stops at that node, and the error travels back to whoever started the
 * visit. Concrete subclasses choose the Source type S and the Application type A, and work with
 * the NaslDataModelTranslateContext fixed by the superclass. They can supply only the visitor
 * methods not finalized here, and since no fields are declared, call order has no effect on
 * outcomes.
 */
package com.netease.cloud.nasl.translator.domain.dataModel;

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
import com.netease.cloud.nasl.ast.DateTimeType;
import com.netease.cloud.nasl.ast.DateType;
import com.netease.cloud.nasl.ast.DecimalType;
import com.netease.cloud.nasl.ast.DefaultValue;
import com.netease.cloud.nasl.ast.Department;
import com.netease.cloud.nasl.ast.DepartmentAssignees;
import com.netease.cloud.nasl.ast.DepartmentManager;
import com.netease.cloud.nasl.ast.DirectManager;
import com.netease.cloud.nasl.ast.End;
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
import com.netease.cloud.nasl.translator.context.NaslDataModelTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;

/**
 * S is the Source subtype each visit would return, and A is the Application subtype handed to
 * DomainTranslator. The second DomainTranslator argument pins the context to
 * NaslDataModelTranslateContext, so every subclass works against that one context type. The class
 * is abstract and declares no fields or constructors. A subclass that tries to override any of the
 * final visits below fails to compile rather than quietly changing which nodes are accepted.
 */
public abstract class NaslDataModelTranslator<S extends Source, A extends Application> extends DomainTranslator<A, NaslDataModelTranslateContext>
        implements BaseNodeTranslator<S> {
    /**
     * Returns the same enum constant on each call and is final, so every subclass reports
     * DATA_MODEL. Any code that selects or groups translators by getDomain sees all of them as one
     * domain.
     */
    @Override
    public final Domain getDomain() {
        return Domain.DATA_MODEL;
    }


    /**
     * Annotation, AnnotationProperty and ApplyAnnotation are the first three rejections. Each body
     * reads nothing from the node except to pass it to the error, so the throw happens before any
     * child of the annotation could be visited.
     */
    @Override
    public final S visitAnnotation(Annotation node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAnnotationProperty(AnnotationProperty node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitApplyAnnotation(ApplyAnnotation node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * App is rejected as well. Handing an App node to this translator's visitor yields an
     * IllegalVisitNodeError built from that App rather than an S value.
     */
    @Override
    public final S visitApp(App node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The four setting visits, JavaSetting, JSSetting, NpmSetting and MavenSetting, behave
     * identically. The declared return type S is never reached, because the throw is the only
     * statement in each body.
     */
    @Override
    public final S visitJavaSetting(JavaSetting node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitJSSetting(JSSetting node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNpmSetting(NpmSetting node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMavenSetting(MavenSetting node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Module in this signature is the imported AST class. A single-type import takes precedence
     * over the implicitly imported java.lang package, so no qualification is needed here, unlike
     * Enum and Process further down.
     */
    @Override
    public final S visitModule(Module node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Namespace is rejected. Because the method is final, a subclass has no override point for
     * namespaces; the final modifier in this class would have to be removed before any subclass
     * could handle them.
     */
    @Override
    public final S visitNamespace(Namespace node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }
    /**
     * FrontendType and the Frontend visit after it are rejected. Each passes the very node
     * instance it received to the error constructor, so the error is built from the exact node
     * that was dispatched.
     */
    @Override
    public final S visitFrontendType(FrontendType node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }
    @Override
    public final S visitFrontend(Frontend node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBackend(Backend node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitIntegration(Integration node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMicroApp(MicroApp node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }
    /**
     * Structure and StructureProperty both throw. A structure and a structure property fail the
     * same way, whichever one the traversal reaches first.
     */
    @Override
    public final S visitStructure(Structure node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitStructureProperty(StructureProperty node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The parameter type is written fully qualified because the simple name Enum would otherwise
     * resolve to java.lang.Enum, which every compilation unit imports implicitly. The AST Enum is
     * not imported, so only the qualified form names the node class; EnumItem below needs no such
     * treatment.
     */
    @Override
    public final S visitEnum(com.netease.cloud.nasl.ast.Enum node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitEnumItem(EnumItem node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * EntityPropertyDisplay is rejected. The throw does not inspect the node, so every instance
     * fails identically regardless of its contents.
     */
    @Override
    public final S visitEntityPropertyDisplay(EntityPropertyDisplay node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * View and ViewElement throw. A view node dispatched through this translator therefore
     * produces no S for itself or for anything beneath it.
     */
    @Override
    public final S visitView(View node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitViewElement(ViewElement node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * BindAttribute, BindDirective, BindEvent and BindStyle each carry their own final throw. A
     * visitor method added to BaseNodeTranslator but not listed in this class stays abstract here.
     * It is not rejected automatically, and each concrete subclass would have to implement it.
     */
    @Override
    public final S visitBindAttribute(BindAttribute node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBindDirective(BindDirective node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBindEvent(BindEvent node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBindStyle(BindStyle node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The setter visits, from InputSetter through PropertySelectSetter, all throw. SetterOption
     * and CapsulesSetter are among them, so an option node fails even when it is visited on its
     * own.
     */
    @Override
    public final S visitInputSetter(InputSetter node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSwitchSetter(SwitchSetter node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSetterOption(SetterOption node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitEnumSelectSetter(EnumSelectSetter node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCapsulesSetter(CapsulesSetter node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNumberInputSetter(NumberInputSetter node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitIconSetter(IconSetter node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitImageSetter(ImageSetter node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitPropertySelectSetter(PropertySelectSetter node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ViewComponent, BusinessComponent, Attribute, Event and Slot all throw. Calling any of them
     * directly, outside a larger traversal, fails just the same, because the body has no check
     * that depends on context.
     */
    @Override
    public final S visitViewComponent(ViewComponent node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBusinessComponent(BusinessComponent node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAttribute(Attribute node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitEvent(Event node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSlot(Slot node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Theme is rejected here, while ThemeVariable is rejected much further down. The two are not
     * adjacent when scanning this class for theme handling.
     */
    @Override
    public final S visitTheme(Theme node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Six logic visits are rejected in a row: BackendLogic, AuthLogic, OverriddenLogic,
     * AuthLogicForCallInterface, ConnectorLogic and BusinessLogic. JavaLogic and SubLogic are
     * rejected separately later on, and LogicDeclaration near the end.
     */
    @Override
    public final S visitBackendLogic(BackendLogic node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAuthLogic(AuthLogic node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitOverriddenLogic(OverriddenLogic node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAuthLogicForCallInterface(AuthLogicForCallInterface node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConnectorLogic(ConnectorLogic node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBusinessLogic(BusinessLogic node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Param and ParamWithGroup throw. InterfaceParam and TypeParam have their own rejecting visits
     * further on, so none of these param-named nodes reaches subclass code through this visitor.
     */
    @Override
    public final S visitParam(Param node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitParamWithGroup(ParamWithGroup node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Variable throws, and BackendVariable and FrontendVariable below do too. The three are
     * separate visitor entries, so each needs its own final rejection.
     */
    @Override
    public final S visitVariable(Variable node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Return is rejected. For example, visitReturn(r) evaluates nothing inside r; it constructs
     * IllegalVisitNodeError(r) and throws it at once.
     */
    @Override
    public final S visitReturn(Return node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBackendVariable(BackendVariable node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitFrontendVariable(FrontendVariable node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Constant is rejected. No value is read from the node, so even a constant with no children
     * fails here.
     */
    @Override
    public final S visitConstant(Constant node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Function here is the imported AST class. java.lang has no type of that name, so the simple
     * name is unambiguous, unlike Enum and Process.
     */
    @Override
    public final S visitFunction(Function node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Interface and InterfaceParam throw. MicroserviceInterface and AuthInterface are rejected in
     * their own methods elsewhere in the class.
     */
    @Override
    public final S visitInterface(Interface node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitInterfaceParam(InterfaceParam node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Transactional is rejected, with no dependence on anything the node holds.
     */
    @Override
    public final S visitTransactional(Transactional node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Start and End both throw. Whichever of the two a traversal dispatches first decides which
     * node the error is built from.
     */
    @Override
    public final S visitStart(Start node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitEnd(End node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * If, Switch and SwitchCase throw. A conditional fails whether the traversal dispatches the
     * whole statement or an individual case.
     */
    @Override
    public final S visitIf(If node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSwitch(Switch node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSwitchCase(SwitchCase node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ForEach and While throw before touching their bodies. A ForEach dispatched here raises the
     * error immediately, and none of its children is visited by this method.
     */
    @Override
    public final S visitForEach(ForEach node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitWhile(While node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Assignment and BatchAssignment are rejected. AssignmentLine has its own rejection further
     * down.
     */
    @Override
    public final S visitAssignment(Assignment node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBatchAssignment(BatchAssignment node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Comment is the AST node type imported above, not a Java comment. It is rejected like any
     * other node, so even a comment node dispatched here stops the traversal.
     */
    @Override
    public final S visitComment(Comment node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Block is rejected. Because the body never iterates the node, statements inside a block are
     * not visited by this method.
     */
    @Override
    public final S visitBlock(Block node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * CallEvent throws. The other Call visits sit together further down.
     */
    @Override
    public final S visitCallEvent(CallEvent node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * InternalDestination, ExternalDestination and Anchor throw. Each receives its node only to
     * hand it to the error.
     */
    @Override
    public final S visitInternalDestination(InternalDestination node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitExternalDestination(ExternalDestination node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAnchor(Anchor node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * JSBlock and JavaLogic are rejected together. JavaLogic is separate from the six logic
     * rejections above, so it appears here rather than in that group.
     */
    @Override
    public final S visitJSBlock(JSBlock node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitJavaLogic(JavaLogic node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * StaticString throws. The literal visits near the expression section reject StringLiteral and
     * StringInterpolation separately.
     */
    @Override
    public final S visitStaticString(StaticString node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * MatchCase is rejected here, while Match itself is rejected near the expression visits. Both
     * throw, so the order in which a traversal reaches them changes only which node the error is
     * built from.
     */
    @Override
    public final S visitMatchCase(MatchCase node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Written fully qualified because the simple name Process would resolve to java.lang.Process
     * through the implicit java.lang import. The AST Process is not imported, so the qualified
     * form is the only way to name it here; ProcessV2 and ProcessDefinition have their own
     * rejections.
     */
    @Override
    public final S visitProcess(com.netease.cloud.nasl.ast.Process node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ProcessElement and ProcessComponent throw.
     */
    @Override
    public final S visitProcessElement(ProcessElement node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitProcessComponent(ProcessComponent node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * SequentialPolicy and CountersignPolicy are rejected. OrSignPolicy is rejected separately,
     * after the manager visits.
     */
    @Override
    public final S visitSequentialPolicy(SequentialPolicy node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCountersignPolicy(CountersignPolicy node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ProcessOutcome and ProcessOutcomes each have their own final throw, so both the single and
     * the plural node fail.
     */
    @Override
    public final S visitProcessOutcome(ProcessOutcome node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitProcessOutcomes(ProcessOutcomes node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Role is rejected. The RoleAssignees visit further on is a distinct method with its own
     * throw.
     */
    @Override
    public final S visitRole(Role node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The four configuration visits, Configuration, ConfigGroup, ConfigProperty and
     * ConfigPropertyValue, all throw. No level of the configuration nodes yields an S.
     */
    @Override
    public final S visitConfiguration(Configuration node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConfigGroup(ConfigGroup node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConfigProperty(ConfigProperty node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConfigPropertyValue(ConfigPropertyValue node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * I18nInfo and CompletionProperty are rejected without reading any field of the node.
     */
    @Override
    public final S visitI18nInfo(I18nInfo node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCompletionProperty(CompletionProperty node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * DefaultValue throws. The error is created fresh on each call, from the node passed in.
     */
    @Override
    public final S visitDefaultValue(DefaultValue node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * UseComponent is rejected.
     */
    @Override
    public final S visitUseComponent(UseComponent node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Point and Rect throw, with no arithmetic or field access performed on either node.
     */
    @Override
    public final S visitPoint(Point node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitRect(Rect node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * SelectMembers and AssignmentLine are rejected.
     */
    @Override
    public final S visitSelectMembers(SelectMembers node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAssignmentLine(AssignmentLine node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * FrontendLibrary throws, like the Frontend and FrontendType visits near the top.
     */
    @Override
    public final S visitFrontendLibrary(FrontendLibrary node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ViewBlock is rejected here. ViewBlockWithImage is a separate visitor entry near the end with
     * its own throw.
     */
    @Override
    public final S visitViewBlock(ViewBlock node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * AuthInterface throws. CallAuthInterface is rejected among the call visits.
     */
    @Override
    public final S visitAuthInterface(AuthInterface node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The six trigger visits, from MsgTriggerEvent through MsgTriggerLauncher, all throw. No
     * trigger-related node produces an S through this translator.
     */
    @Override
    public final S visitMsgTriggerEvent(MsgTriggerEvent node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitInterfaceTriggerEvent(InterfaceTriggerEvent node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConnectorTrigger(ConnectorTrigger node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitTriggerLauncher(TriggerLauncher node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConnectorTriggerLauncher(ConnectorTriggerLauncher node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMsgTriggerLauncher(MsgTriggerLauncher node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Connector and Connection are rejected. ConnectionInfo and CallConnector have their own
     * throws elsewhere.
     */
    @Override
    public final S visitConnector(Connector node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConnection(Connection node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * MetadataType throws.
     */
    @Override
    public final S visitMetadataType(MetadataType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ProcessV2 is rejected, followed by ProcessBind, FieldPermission, SequentialFlow and
     * ConditionalFlow, which all throw too.
     */
    @Override
    public final S visitProcessV2(ProcessV2 node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitProcessBind(ProcessBind node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitFieldPermission(FieldPermission node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSequentialFlow(SequentialFlow node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitConditionalFlow(ConditionalFlow node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ApprovalTask, InitiateTask, ServiceTask and ProcessEnd throw. SubmitTask is the last method
     * in the class and is rejected the same way.
     */
    @Override
    public final S visitApprovalTask(ApprovalTask node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitInitiateTask(InitiateTask node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitServiceTask(ServiceTask node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitProcessEnd(ProcessEnd node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ExclusiveGateway and ParallelGateway both throw. No branching on the gateway kind happens
     * here.
     */
    @Override
    public final S visitExclusiveGateway(ExclusiveGateway node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitParallelGateway(ParallelGateway node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * OperatePermission is rejected, like FieldPermission above.
     */
    @Override
    public final S visitOperatePermission(OperatePermission node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * UserAssignees, RoleAssignees, VariableAssignees, LogicAssignees, DepartmentAssignees and
     * ManagerAssignees all throw. The plain Assignee visit near the end is rejected too.
     */
    @Override
    public final S visitUserAssignees(UserAssignees node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitRoleAssignees(RoleAssignees node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitVariableAssignees(VariableAssignees node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitLogicAssignees(LogicAssignees node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitDepartmentAssignees(DepartmentAssignees node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitManagerAssignees(ManagerAssignees node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Department, DirectManager and DepartmentManager throw.
     */
    @Override
    public final S visitDepartment(Department node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitDirectManager(DirectManager node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitDepartmentManager(DepartmentManager node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }


    /**
     * FlowCondition and OrSignPolicy are rejected.
     */
    @Override
    public final S visitFlowCondition(FlowCondition node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitOrSignPolicy(OrSignPolicy node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The nine type visits, from IntegerType through DateTimeType, all throw. A type node
     * dispatched through this translator fails whatever the type kind.
     */
    @Override
    public final S visitIntegerType(IntegerType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitDecimalType(DecimalType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitStringType(StringType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBooleanType(BooleanType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNullType(NullType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBinaryType(BinaryType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitDateType(DateType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitTimeType(TimeType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitDateTimeType(DateTimeType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ReferenceType, AnonymousStructureType and ReferenceTypeConstructor throw.
     */
    @Override
    public final S visitReferenceType(ReferenceType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAnonymousStructureType(AnonymousStructureType node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitReferenceTypeConstructor(ReferenceTypeConstructor node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ListType, MapType, UnionType and FunctionType are rejected. None of them recurses into
     * element or member types before throwing.
     */
    @Override
    public final S visitListType(ListType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMapType(MapType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitUnionType(UnionType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitFunctionType(FunctionType node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * TypeParam throws.
     */
    @Override
    public final S visitTypeParam(TypeParam node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * SubLogic and AnonymousFunction are rejected.
     */
    @Override
    public final S visitSubLogic(SubLogic node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitAnonymousFunction(AnonymousFunction node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Abort throws.
     */
    @Override
    public final S visitAbort(Abort node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * CallLogic, CallConnector, CallFunction, CallInterface and CallAuthInterface all throw. No
     * argument of the call is evaluated first.
     */
    @Override
    public final S visitCallLogic(CallLogic node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallConnector(CallConnector node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallFunction(CallFunction node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallInterface(CallInterface node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitCallAuthInterface(CallAuthInterface node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ValidationRule, FrontendValidationRule and BackendValidationRule each have their own final
     * rejection.
     */
    @Override
    public final S visitValidationRule(ValidationRule node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitFrontendValidationRule(FrontendValidationRule node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitBackendValidationRule(BackendValidationRule node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Argument and Identifier throw.
     */
    @Override
    public final S visitArgument(Argument node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitIdentifier(Identifier node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * BooleanLiteral, StringLiteral, NumericLiteral and NullLiteral all throw. Even a lone literal
     * dispatched here fails at once.
     */
    @Override
    public final S visitBooleanLiteral(BooleanLiteral node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitStringLiteral(StringLiteral node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNumericLiteral(NumericLiteral node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNullLiteral(NullLiteral node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * StringInterpolation is rejected before any of its parts is looked at.
     */
    @Override
    public final S visitStringInterpolation(StringInterpolation node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * BinaryExpression throws without visiting either operand.
     */
    @Override
    public final S visitBinaryExpression(BinaryExpression node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Match is rejected, pairing with the MatchCase rejection earlier in the class.
     */
    @Override
    public final S visitMatch(Match node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * UnaryExpression and MemberExpression throw.
     */
    @Override
    public final S visitUnaryExpression(UnaryExpression node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitMemberExpression(MemberExpression node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Unparsed is rejected like every parsed node.
     */
    @Override
    public final S visitUnparsed(Unparsed node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * New, NewComposite, NewList and NewMap throw.
     */
    @Override
    public final S visitNew(New node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNewComposite(NewComposite node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNewList(NewList node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitNewMap(NewMap node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Paginate is rejected.
     */
    @Override
    public final S visitPaginate(Paginate node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * CallQueryComponent throws.
     */
    @Override
    public final S visitCallQueryComponent(CallQueryComponent node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * The six query expression visits, from QueryFromExpression through QueryLimitExpression, all
     * throw. QueryFieldExpression and QueryAggregateExpression follow after Assignee.
     */
    @Override
    public final S visitQueryFromExpression(QueryFromExpression node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitQueryJoinExpression(QueryJoinExpression node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitQueryOrderByExpression(QueryOrderByExpression node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitQueryGroupByExpression(QueryGroupByExpression node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitQuerySelectExpression(QuerySelectExpression node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitQueryLimitExpression(QueryLimitExpression node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }

    /**
     * SqlQueryComponent and OqlQueryComponent throw.
     */
    @Override
    public final S visitSqlQueryComponent(SqlQueryComponent node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitOqlQueryComponent(OqlQueryComponent node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * Assignee is rejected, along with the specific assignee visits earlier in the class.
     */
    @Override
    public final S visitAssignee(Assignee node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }
    /**
     * QueryFieldExpression and QueryAggregateExpression throw.
     */
    @Override
    public final S visitQueryFieldExpression(QueryFieldExpression node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitQueryAggregateExpression(QueryAggregateExpression node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ThemeVariable is rejected, matching Theme earlier in the class.
     */
    @Override
    public final S visitThemeVariable(ThemeVariable node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * PropDeclaration, EventDeclaration, SlotDeclaration and LogicDeclaration throw.
     */
    @Override
    public final S visitPropDeclaration(PropDeclaration node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitEventDeclaration(EventDeclaration node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitSlotDeclaration(SlotDeclaration node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    @Override
    public final S visitLogicDeclaration(LogicDeclaration node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ViewBlockWithImage is rejected.
     */
    @Override
    public final S visitViewBlockWithImage(ViewBlockWithImage node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ViewComponentDeclaration throws.
     */
    @Override
    public final S visitViewComponentDeclaration(ViewComponentDeclaration node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ConnectionInfo is rejected.
     */
    @Override
    public final S visitConnectionInfo(ConnectionInfo node)  throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * MicroserviceInterface throws.
     */
    @Override
    public final S visitMicroserviceInterface(MicroserviceInterface node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * ProcessDefinition is rejected.
     */
    @Override
    public final S visitProcessDefinition(ProcessDefinition node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * CallMicroserviceInterface throws.
     */
    @Override
    public final S visitCallMicroserviceInterface(CallMicroserviceInterface node) throws IllegalVisitNodeError{
        throw new IllegalVisitNodeError(node);
    }

    /**
     * SubmitTask is rejected, the last of the final visits.
     */
    @Override
    public final S visitSubmitTask(SubmitTask node) throws IllegalVisitNodeError {
        throw new IllegalVisitNodeError(node);
    }
}
