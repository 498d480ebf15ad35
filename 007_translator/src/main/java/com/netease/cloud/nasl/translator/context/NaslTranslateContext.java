package com.netease.cloud.nasl.translator.context;

import com.netease.cloud.nasl.ast.AnonymousStructureType;
import com.netease.cloud.nasl.ast.DefaultValue;
import com.netease.cloud.nasl.ast.Entity;
import com.netease.cloud.nasl.ast.EntityProperty;
import com.netease.cloud.nasl.ast.Logic;
import com.netease.cloud.nasl.ast.OverriddenLogic;
import com.netease.cloud.nasl.context.NaslContext;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.translator.NaslNode;
import com.netease.cloud.nasl.translator.Translator;
import com.netease.cloud.nasl.translator.metadata.OverriddenLogicMetadata;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Base context shared by every translator kind. Sub-interfaces either add members or only give a
 * distinct type. Members redeclared there with identical signatures are met by a single method in
 * an implementation.
 */
public interface NaslTranslateContext extends NaslContext {

    /**
     * Register a node conversion callback handler
     *
     * @param handler NodeTranslateHandler
     */
    void register(NodeTranslateHandler<?, ?> handler);

    /**
     * Get conversion context data
     *
     * @param key Object
     * @return Object
     */
    Object getContextValue(Object key);

    /**
     * Get conversion context data
     *
     * @param key  Object
     * @param type Class<T>
     * @return T
     */
    <T> T getContextValue(Object key, Class<T> type);

    /**
     * Get conversion context data
     *
     * @param key  Object
     * @param supplier Supplier<T>
     * @return T
     */
    <T> T getContextValueOrDefault(String key, Supplier<T> supplier);

    /**
     * Get conversion context data
     *
     * @param key Object
     * @param mk  Object
     * @return V
     */
    <V> V getContextMapValue(String key, Object mk);

    /**
     * Sets conversion context data
     *
     * @param key   Object
     * @param mk    Object
     * @param value Object
     */
    void setContextMapValue(String key, Object mk,Object value);

    /**
     * Sets conversion context data
     *
     * @param key   Object
     * @param value Object
     * @return Object
     */
    Object setContextValue(Object key, Object value);

    /**
     * Deletes conversion context data
     *
     * @param key Object
     * @return Object
     */
    Object removeContextValue(Object key);

    /**
     * Remove all conversion context data
     */
    void removeAllContextValue();

    /**
     * Get preference
     *
     * @param key business key
     * @return preference value
     */
    String getAppPreference(String key);

    /**
     * Use on-demand interface generation
     *
     * @return true
     */
    boolean isOnDemandInterfaceGeneration();

    /**
     * Generate conversion target file name
     *
     * @param logic to handle Logic
     * @return file name
     */
    String resolveLogicSourceFileName(Logic logic,Translator params);

    /**
     * Get the source file corresponding to the current translating Logic
     *
     * @return SourceFile
     */
    SourceFile getTranslatingLogicSourceFile();

    /**
     * Sets the source file corresponding to the currently converted Logic
     *
     */
    void setTranslatingLogicSourceFile(SourceFile classname);

    /**
     * Get non-static dependencies
     *
     * @return Set<String>
     */
    Set<String> getModuleDependencyNotStaticClass();

    /**
     * Format the dependent code path based on the version
     *
     * @param packageName package name
     * @param version     version
     * @return new dependent code package name
     */
    String formatName(String packageName, String version);

    /**
     * When verifying Logic (whether the current logic needs to be converted by the current language)
     * Scenarios for which flutter does not translate integration-related logic
     *
     * @param logic Logic
     * @return true
     */
    boolean isValid(Logic logic);

    /**
     * When verifying DefaultValue (whether the current DefaultValue needs to be converted by the current language)
     *
     * @param value DefaultValue
     * @return true
     */
    boolean isValid(DefaultValue value);

    /**
     * Puts logic corresponding to the module name
     *
     * @param logic      Logic
     * @param moduleName String
     */
    void putLogicExtensionModuleName(Logic logic, String moduleName);

    /**
     * get anonymous structure types
     *
     * @return List<AnonymousStructureType>
     */
    List<AnonymousStructureType> getAnonymousStructureTypes();

    /**
     * get getCallBackLogic
     *
     * @return Set<String>
     */
    Set<String> getCallBackLogic();

    /**
     * get OverriddenLogic
     *
     * @return OverriddenLogic
     */
    OverriddenLogic getOverriddenLogic(String packageName, String version);

    /**
     * get logic extension module name
     *
     * @return String
     */
    String getLogicExtensionModuleName(Logic logic);

    /**
     * get overriddenLogic name
     *
     * @return String
     */
    String getOverriddenLogicRawName(OverriddenLogic overriddenLogic);

    /**
     * get has Integration
     *
     * @return boolean
     */
    boolean getHasIntegration();

    /**
     * get dependency Class
     *
     * @return Set<String>
     */
    Set<String> getModuleDependencyClass();

    /**
     * is static extend logic
     *
     * @return boolean
     */
    boolean isStaticExtendLogic(String logicName);

    /**
     * get current process logic class name
     *
     * @return String
     */
    String getCurrentProcessLogicClassName();

    /**
     * get overridden logic
     *
     * @return OverriddenLogic
     */
    OverriddenLogic getOverriddenLogic(String name);

    /**
     * Needs the Translator as well as the overridden logic, so the metadata can differ per
     * translator.
     */
    OverriddenLogicMetadata wrapperOverriddenLogicMetadata(OverriddenLogic overriddenLogic, Translator translator);

    /**
     * Takes the entity and a property list separately. The result is a list, so it can hold
     * several key properties or none.
     */
    List<EntityProperty> getPrimaryKeyProperties(Entity mainEntity, List<EntityProperty> entityProperties);

    /**
     * Only the reset lives on this base interface. Increment, read and decrement of the match
     * index are declared on NaslBasicTranslateContext.
     */
    void resetMatchIndex();

    NaslNode getParentNodeLoop(NaslNode node, Class<?> type);
}
