/*
 * Builds a fixed tree of source-layout locations for a generated Java project and keeps every node
 * created here in one static registry. Directories are Catalog objects and Java packages are
 * Package objects, and each constant is made by a factory call that names its parent: src, then
 * main/java, main/resources and the test folders under it, then a base package under main/java,
 * then dotted sub-packages under that base. Every factory path ends in the full ofCatalog or
 * ofPackage, which passes the new node to cache. The registry fills during static initialization,
 * in declaration order, and all and valueOf read it afterwards.
 */
package com.netease.cloud.nasl.source.application.project;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.application.catalog.Catalog;
import com.netease.cloud.nasl.source.application.catalog.Catalogs;
import com.netease.cloud.nasl.source.application.catalog.Package;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * @desp Java class framework catalogs
 */
public class JavaCatalogs {

    /**
     * Root of the tree; its parent is null. Static fields initialize top to bottom, so each parent
     * constant must be declared above any field that uses it, or that field receives a null
     * parent.
     */
    public static final Catalog SRC = ofCatalog("src", null);
    /**
     * Child directory names hold a slash and are relative to SRC, so the chain for this one is
     * main/java under src.
     */
    public static final Catalog SRC_MAIN_JAVA = ofCatalog("main/java", SRC);
    public static final Catalog SRC_MAIN_RESOURCES = ofCatalog("main/resources", SRC);
    public static final Catalog SRC_TEST_JAVA = ofCatalog("test/java", SRC);
    public static final Catalog SRC_TEST_RESOURCES = ofCatalog("test/resources", SRC);

    /**
     * Base package for every ofMainJava constant below; ofMainJava reads this field at call time,
     * so it has to be declared before the first of them.
     */
    public static final Package PKG_BASE = ofPackage("com.netease.cloud.archetype", SRC_MAIN_JAVA);
    /**
     * Example of the shortcut path: ofMainJava("web") calls ofMainJava(null, "web"), which calls
     * ofPackage(null, "web", null, PKG_BASE); Package.of builds the node and cache adds it to the
     * registry. The parent chain is then PKG_BASE, SRC_MAIN_JAVA, SRC.
     */
    public static final Package WEB = ofMainJava("web");
    public static final Package WEB_INTERCEPTOR = ofMainJava("web.interceptor");
    public static final Package WEB_INTERCEPTOR_ANNOTATION = ofMainJava("web.interceptor.annotation");
    public static final Package WEB_INTERCEPTOR_AUTH = ofMainJava("web.interceptor.auth");
    public static final Package CONTROLLER = ofMainJava("web.controller");
    public static final Package WEB_DTO = ofMainJava("web.dto");
    public static final Package ENTITY_CONTROLLER = ofMainJava("web.controller.entities");

    /**
     * Same name and parent as CONTROLLER above, built and cached by a separate call, so two
     * distinct objects go to the registry for this path.
     */
    public static final Package CONTROLLER_BASE = ofMainJava("web.controller");
    public static final Package LOGIC_CONTROLLER = ofMainJava("web.controller.logics");
    public static final Package LOGIC_EXPOSED_CONTROLLER = ofMainJava("web.controller.rest");
    public static final Package LOGIC_CONTROLLER_DTO = ofMainJava("web.controller.logics.dto");
    public static final Package SERVICE = ofMainJava("service");
    public static final Package SERVICE_DTO = ofMainJava("service.dto");
    public static final Package SERVICE_DTO_FILTERS = ofMainJava("service.dto.filters");

    /**
     * Dotted names are passed as one name string relative to PKG_BASE. No intermediate Package is
     * built for the parts in between, such as logic or logic.binary; only the full string given
     * here becomes a node.
     */
    public static final Package SERVICE_DTO_FILTERS_LOGIC_BINARY_CALCULATE = ofMainJava("service.dto.filters.logic.binary.calculate");
    public static final Package SERVICE_DTO_FILTERS_LOGIC_BINARY_COMPARE = ofMainJava("service.dto.filters.logic.binary.compare");
    public static final Package SERVICE_DTO_FILTERS_LOGIC_BINARY_LOGIC_CALCULATE = ofMainJava("service.dto.filters.logic.binary.logicCalculate");
    public static final Package SERVICE_DTO_FILTERS_LOGIC_BINARY_MATCHING = ofMainJava("service.dto.filters.logic.binary.matching");
    public static final Package SERVICE_DTO_FILTERS_LOGIC_UNARY = ofMainJava("service.dto.filters.logic.unary");
    public static final Package SERVICE_DTO_FILTERS_ATOMIC = ofMainJava("service.dto.filters.atomic");

    public static final Package LOGIC_SERVICE = ofMainJava("service.logics");
    public static final Package JAVA_LOGIC = ofMainJava("javalogic");
    public static final Package ENTITY = ofMainJava("domain.entities");
    public static final Package TIMING = ofMainJava("timing");
    public static final Package TIMING_JOB = ofMainJava("timing.job");
    public static final Package TIMING_JOB_LISTENERS = ofMainJava("timing.job.listeners");
    public static final Package TIMING_CONFIG = ofMainJava("timing.config");
    public static final Package TIMING_DATASOURCE = ofMainJava("timing.datasource");
    public static final Package TIMING_SERVICE = ofMainJava("timing.service");
    public static final Package TIMING_DELEGATE = ofMainJava("timing.delegate");
    public static final Package ENTITY_SERVICE = ofMainJava("service.entities");

    public static final Package ENTITY_SERVICE_INNER = ofMainJava("service.entities.inner");
    public static final Package DOMAIN = ofMainJava("domain");
    public static final Package ASPECT = ofMainJava("aspect");
    public static final Package DOMAIN_ENUMERATION_NASL = ofMainJava("domain.enumeration.nasl");
    public static final Package DOMAIN_HTTP = ofMainJava("domain.http");
    public static final Package INTEGRATION = ofMainJava("integration");
    public static final Package INTEGRATION_HTTP = ofMainJava("integration.http");
    public static final Package INTEGRATION_CORE = ofMainJava("integration.core");
    public static final Package DOMAIN_UI = ofMainJava("domain.ui");

    public static final Package STRUCTURE = ofMainJava("domain.structure");
    public static final Package STRUCTURE_EXTENSIONS = ofMainJava("domain.structure.extensions");
    public static final Package STRUCTURE_APIS = ofMainJava("domain.structure.apis");
    public static final Package STRUCTURE_ANONYMOUS = ofMainJava("domain.structure.anonymous");
    public static final Package STRUCTURE_CONNECTOR = ofMainJava("domain.structure.connector");
    public static final Package ENUM = ofMainJava("domain.enumeration");
    public static final Package ENUM_EXTENSIONS = ofMainJava("domain.enumeration.extensions");
    public static final Package CONFIG = ofMainJava("config");
    public static final Package SERVICE_SYSTEM_CONFIGURATION = ofMainJava("service.system.configuration");
    public static final Package SERVICE_SYSTEM = ofMainJava("service.system");
    public static final Package EXCEPTION = ofMainJava("exception");

    public static final Package ANNOTATION = ofMainJava("annotation");
    public static final Package UTIL = ofMainJava("util");

    public static final Package REPOSITORY = ofMainJava("repository");
    public static final Package ENTITY_REPOSITORY = ofMainJava("repository.entities");
    public static final Package MYBATIS_HANDLER = ofMainJava("repository.handler");
    public static final Package REPOSITORY_INTERCEPTOR = ofMainJava("repository.interceptor");

    public static final Package FUNCTIONAL = ofMainJava("functional");
    public static final Package FUNCTIONAL_WRAPPER = ofMainJava("functional.wrapper");
    public static final Package WEB_VALIDATION = ofMainJava("web.validation");

    public static final Package AUTH_USER_CONTEXT = ofMainJava("context");

    public static final Package AUTH_LOGIC = ofMainJava("service.logics.authlogic");
    public static final Package AUTH_LOGIC_EXPORT = ofMainJava("service.logics.authlogic.export");

    public static final Package SERVICE_IMPL = ofMainJava("service.impl");
    public static final Package PROCESS_SYSTEM = ofMainJava("process.system");
    public static final Package PROCESS_SERVICE = ofMainJava("process.service");
    public static final Package PROCESS_SERVICE_IMPL = ofMainJava("process.service.impl");
    public static final Package PROCESS_SYSTEM_SERVICE = ofMainJava("process.system.service");
    public static final Package PROCESS_SYSTEM_SERVICE_IMPL = ofMainJava("process.system.service.impl");
    public static final Package PROCESS_SYSTEM_UTIL = ofMainJava("process.system.util");
    public static final Package PROCESS_WEB_REST = ofMainJava("process.web.rest");
    public static final Package PROCESS_SYSTEM_CONTROLLER = ofMainJava("process.system.controller");
    public static final Package PROCESS_SYSTEM_CONTROLLER_DTO = ofMainJava("process.system.controller.dto");
    public static final Package PROCESS_SYSTEM_WEB_REQUEST = ofMainJava("process.system.web.request");
    public static final Package PROCESS_SYSTEM_WEB_RESPONSE = ofMainJava("process.system.web.response");
    public static final Package PROCESS_SYSTEM_WEB_REST = ofMainJava("process.system.web.rest");
    public static final Package PROCESS_SYSTEM_CONFIG = ofMainJava("process.system.config");
    public static final Package PROCESS_SYSTEM_DOMAIN_STRUCTURE = ofMainJava("process.system.domain.structure");
    public static final Package PROCESS_V2_SYSTEM = ofMainJava("processV2.system");
    public static final Package PROCESS_V2_APP = ofMainJava("processV2.app");
    public static final Package PROCESS_V2_SYSTEM_SERVICE = ofMainJava("processV2.system.service");
    public static final Package PROCESS_V2_SYSTEM_SERVICE_IMPL = ofMainJava("processV2.system.service.impl");
    public static final Package PROCESS_V2_SYSTEM_UTIL = ofMainJava("processV2.system.util");
    public static final Package PROCESS_V2_SYSTEM_CONTROLLER = ofMainJava("processV2.system.controller");
    public static final Package PROCESS_V2_SYSTEM_CONTROLLER_DTO = ofMainJava("processV2.system.controller.dto");
    public static final Package PROCESS_V2_SYSTEM_CONFIG = ofMainJava("processV2.system.config");
    public static final Package PROCESS_V2_SYSTEM_DOMAIN_STRUCTURE = ofMainJava("processV2.system.domain.structure");
    public static final Package PROCESS_V2_SYSTEM_ASPECT = ofMainJava("processV2.system.aspect");
    public static final Package PROCESS_V2_SYSTEM_COMMAND = ofMainJava("processV2.system.command");
    public static final Package PROCESS_V2_SYSTEM_EVENT = ofMainJava("processV2.system.event");
    public static final Package PROCESS_V2_SYSTEM_EXCEPTION = ofMainJava("processV2.system.exception");
    public static final Package PROCESS_V2_SYSTEM_FACADE = ofMainJava("processV2.system.facade");
    public static final Package PROCESS_V2_SYSTEM_FACADE_IMPL = ofMainJava("processV2.system.facade.impl");
    public static final Package PROCESS_V2_SYSTEM_SERVICE_ENGINE = ofMainJava("processV2.system.service.engine");
    public static final Package PROCESS_V2_SYSTEM_SERVICE_ENGINE_DTO = ofMainJava("processV2.system.service.engine.dto");
    public static final Package PROCESS_V2_SYSTEM_SERVICE_ENGINE_INTER = ofMainJava("processV2.system.service.engine.inter");
    public static final Package PROCESS_V2_SYSTEM_SERVICE_LOGIC = ofMainJava("processV2.system.service.logic");
    public static final Package PROCESS_V2_SYSTEM_SERVICE_LOGIC_IMPL = ofMainJava("processV2.system.service.logic.impl");
    public static final Package PROCESS_V2_SYSTEM_ENGINE = ofMainJava("processV2.system.engine");
    public static final Package PROCESS_V2_SYSTEM_ENGINE_CONFIG = ofMainJava("processV2.system.engine.config");
    public static final Package PROCESS_V2_SYSTEM_ENGINE_CUSTOM = ofMainJava("processV2.system.engine.custom");
    public static final Package PROCESS_V2_SYSTEM_ENGINE_CUSTOM_BEHAVIOR = ofMainJava("processV2.system.engine.custom.behavior");
    public static final Package PROCESS_V2_SYSTEM_ENGINE_SERVICE = ofMainJava("processV2.system.engine.service");
    public static final Package PROCESS_V2_SYSTEM_ENGINE_SERVICE_INTER = ofMainJava("processV2.system.engine.service.inter");
    public static final Package SERVICE_DTO_NASL = ofMainJava("service.dto.nasl");

    public static final Package PROCESS_MAPPER = ofMainJava("repository.process");
    public static final Package BASIC_VARIABLES = ofMainJava("basic.variable");
    public static final Package FILE_STORAGE = ofMainJava("filestorage");
    public static final Package CONNECTOR_APP = ofMainJava("connector.app");
    public static final Package CONNECTOR_CONFIG = ofMainJava("connector.config");

    public static final Package DYNAMIC_DATASOURCE = ofMainJava("datasource.dynamic");

    public static final Package WECHAT_CONTROLLER = ofMainJava("web.controller.wechat");
    public static final Package WECHAT_SERVICE = ofMainJava("wechat");
    /**
     * Same name and parent as WECHAT_SERVICE; each is made by its own ofMainJava call and cached
     * on its own.
     */
    public static final Package WECHAT_DTO = ofMainJava("wechat");

    public static final Package IAM_AUTH = ofMainJava("iam.auth");

    public static final Package IAM_PERMISSION = ofMainJava("iam.permission");
    public static final Package TASK_PERMISSION = ofMainJava("task.permission");

    public static final Package TASK_ANNOTATION = ofMainJava("task.annotation");
    public static final Package TASK_PERMISSION_MODEL = ofMainJava("task.permission.model");

    /**
     * Resource folders go through ofMainResources, so their parent is SRC_MAIN_RESOURCES. They are
     * plain Catalog nodes, not Package nodes, even when the name is dotted.
     */
    public static final Catalog MYBATIS_XML = ofMainResources("mappings");
    public static final Catalog SQL_CONFIG = ofMainResources("sqlconfig");
    public static final Catalog AUTH_PERMISSION_JSON = ofMainResources("permission");
    public static final Catalog PROCESS_MAPPER_XML = ofMainResources("mappings.process");
    public static final Catalog PROCESS_CONFIG_XML = ofMainResources("processes");
    public static final Catalog AOP_ANNOTATION_JSON = ofMainResources("annotation");
    public static final Catalog PROCESS_V2_RESOURCE = ofMainResources("process");
    public static final Catalog PROCESS_V2_RESOURCE_DEFINITION = ofMainResources("process.definition");
    public static final Catalog PROCESS_V2_RESOURCE_MAPPING = ofMainResources("process.mapping");
    public static final Catalog PROCESS_V2_RESOURCE_MAPPING_CUSTOM = ofMainResources("process.mapping.custom");
    public static final Catalog PROCESS_V2_RESOURCE_MAPPING_FLOWABLE = ofMainResources("process.mapping.flowable");
    public static final Catalog PROCESS_V2_RESOURCE_MAPPING_FLOWABLE_ENTITY_BATCH = ofMainResources("process.mapping.flowable.entity.batch");
    public static final Catalog PROCESS_V2_RESOURCE_MAPPING_FLOWABLE_ENTITY_COMMON = ofMainResources("process.mapping.flowable.entity.common");
    public static final Catalog PROCESS_V2_RESOURCE_MAPPING_FLOWABLE_ENTITY_ENGINE = ofMainResources("process.mapping.flowable.entity.engine");
    public static final Catalog PROCESS_V2_RESOURCE_MAPPING_FLOWABLE_ENTITY_ENTITYLINK = ofMainResources("process.mapping.flowable.entity.entitylink");
    public static final Catalog PROCESS_V2_RESOURCE_MAPPING_FLOWABLE_ENTITY_EVENTSUBSCRIPTION = ofMainResources("process.mapping.flowable.entity.eventsubscription");
    public static final Catalog PROCESS_V2_RESOURCE_MAPPING_FLOWABLE_ENTITY_IDENTITYLINK = ofMainResources("process.mapping.flowable.entity.identitylink");
    public static final Catalog PROCESS_V2_RESOURCE_MAPPING_FLOWABLE_ENTITY_JOB = ofMainResources("process.mapping.flowable.entity.job");
    public static final Catalog PROCESS_V2_RESOURCE_MAPPING_FLOWABLE_ENTITY_TASK = ofMainResources("process.mapping.flowable.entity.task");
    public static final Catalog PROCESS_V2_RESOURCE_MAPPING_FLOWABLE_ENTITY_VARIABLE = ofMainResources("process.mapping.flowable.entity.variable");
    public static final Catalog STATIC = ofMainResources("static");
    /**
     * Same package name as PKG_BASE under the test source folder. oftestJava uses this as parent,
     * so calling oftestJava from any field declared above this line would hand it a null parent.
     */
    public static final Package PKG_TEST_BASE = ofPackage("com.netease.cloud.archetype", SRC_TEST_JAVA);
    /**
     * Has no initializer on purpose: the fields above have already called cache, which created and
     * filled this registry. An initializer here would run after them in textual order and replace
     * the filled registry with an empty one.
     */
    private static Catalogs catalogs;

    /**
     * Any call here first forces class initialization, so the registry already holds every
     * constant declared above.
     */
    public static Collection<Catalog> all() {
        // Collects the registry's stream into a new list on each call, so changing the returned
        // collection does not add or remove registry entries.
        return catalogs.stream().collect(Collectors.toList());
    }

    /**
     * Looks a node up by id in the shared registry. Every constant here is created with a null id,
     * so which key each one is stored under is decided inside Catalog.of and Catalogs, not in this
     * class.
     */
    public static Catalog valueOf(String id) {
        return catalogs.get(id);
    }

    /**
     * Shortcut with no id; the result is a package whose parent is PKG_BASE.
     */
    protected static Package ofMainJava(String name) {
        return ofMainJava(null, name);
    }

    /**
     * Shortcut with no id; the result is a plain directory whose parent is SRC_MAIN_RESOURCES.
     */
    protected static Catalog ofMainResources(String name) {
        return ofMainResources(null, name);
    }

    /**
     * Test-source counterpart of ofMainJava; its parent is PKG_TEST_BASE.
     */
    protected static Package oftestJava(String name) {
        return oftestJava(null, name);
    }

    /**
     * Test-source counterpart of ofMainResources; its parent is SRC_TEST_RESOURCES.
     */
    protected static Catalog oftestResources(String name) {
        return oftestResources(null, name);
    }

    /**
     * The description argument is always null on this path; ofPackage with three strings is the
     * route for giving one.
     */
    protected static Package ofMainJava(String id, String name) {
        return ofPackage(id, name, null, PKG_BASE);
    }

    /**
     * Ends in ofCatalog, so the result is a Catalog and not a Package, unlike ofMainJava.
     */
    protected static Catalog ofMainResources(String id, String name) {
        return ofCatalog(id, name, SRC_MAIN_RESOURCES);
    }

    /**
     * Uses PKG_TEST_BASE as it stands at call time, so a call before that field is set passes null
     * as the parent.
     */
    protected static Package oftestJava(String id, String name) {
        return ofPackage(id, name, null, PKG_TEST_BASE);
    }

    /**
     * Parent is fixed to SRC_TEST_RESOURCES, which is declared near the top, so this can be used
     * by any field after it.
     */
    protected static Catalog oftestResources(String id, String name) {
        return ofCatalog(id, name, SRC_TEST_RESOURCES);
    }

    /**
     * Used for the top-level directory constants, which have no id.
     */
    protected static Catalog ofCatalog(String name, Catalog parent) {
        return ofCatalog(null, name, parent);
    }

    /**
     * Every Catalog made through this class passes through here. The object is registered before
     * it is returned, so its field assignment and its registry entry happen in the same call.
     */
    protected static Catalog ofCatalog(String id, String name, Catalog parent) {
        Catalog catalog = Catalog.of(id, name, parent);
        // Runs for each call, with no check for an existing node of the same name or parent. A
        // subclass that calls these protected factories after initialization adds to this same
        // static registry.
        cache(catalog);
        return catalog;
    }

    protected static Package ofPackage(String name, Catalog parent) {
        return ofPackage(null, name, null, parent);
    }

    protected static Package ofPackage(String name, String description, Catalog parent) {
        return ofPackage(null, name, description, parent);
    }

    /**
     * Every Package passes through here. Because Package is stored in a Catalog-typed registry
     * through cache, packages and directories share one collection and one id lookup.
     */
    protected static Package ofPackage(String id, String name, String description, Catalog parent) {
        Package catalog = Package.of(id, name, description, parent);
        cache(catalog);
        return catalog;
    }

    /**
     * The registry is created lazily on first use. That first use is the SRC field initializer,
     * which runs before the declaration of catalogs is reached in initialization order.
     */
    private static void cache(Catalog catalog) {
        // The check only creates the registry when the field is null, so later calls keep adding
        // to the same instance rather than starting a new one.
        if (Objects.isNull(catalogs)) {
            catalogs = new Catalogs();
        }
        // Adds the node whatever its type; the registry never removes nodes, and nothing in this
        // class reads from it before initialization finishes.
        catalogs.add(catalog);
    }

}
