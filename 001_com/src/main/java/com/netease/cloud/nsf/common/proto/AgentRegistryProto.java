/*
 * Builds the protobuf file descriptor for the registry messages once, when the class loads, and
 * exposes it through getDescriptor. It also builds a descriptor and a reflection accessor table
 * for each message type. The static initializer parses the embedded serialized descriptor and
 * links it against CommonMetaProto's descriptor as its single dependency. It captures the built
 * root through an assigner callback, then fetches each message type by its position and pairs it
 * with that message's camel-case field names. No extensions are declared, so neither
 * registerAllExtensions overload adds anything to the registry it receives.
 */
package com.netease.cloud.nsf.common.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class AgentRegistryProto {
    /**
     * The class holds only static state, so the private constructor keeps it from being
     * instantiated.
     */
    private AgentRegistryProto() {
    }

    /**
     * The body is empty because this descriptor declares no extensions. The method still exists so
     * callers can register extensions the same way for every proto holder class.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * ExtensionRegistry extends ExtensionRegistryLite. The cast makes Java pick the Lite overload
     * instead of calling this method again, which would recurse without end.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Each descriptor and accessor-table pair below is static final, so the static initializer
     * must assign every one of them exactly once. They are package-private, so other classes in
     * this package can reach them.
     */
    static final Descriptors.Descriptor
            internal_static_registry_AgentInfo_descriptor;
    /**
     * A FieldAccessorTable lets protobuf reflection read and write a message's fields by
     * descriptor. It is built here from the message descriptor and a list of camel-case field
     * names.
     */
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_registry_AgentInfo_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_registry_tag_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_registry_tag_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_registry_containerInfo_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_registry_containerInfo_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_registry_AgentOfflineRequest_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_registry_AgentOfflineRequest_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_registry_ServiceInfo_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_registry_ServiceInfo_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_registry_ClassInfo_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_registry_ClassInfo_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_registry_MethodInfo_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_registry_MethodInfo_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_registry_CallList_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_registry_CallList_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_registry_CallInfo_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_registry_CallInfo_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_registry_LogList_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_registry_LogList_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_registry_LogInfo_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_registry_LogInfo_fieldAccessorTable;

    /**
     * Returns the root built in the static initializer. Any call first triggers class
     * initialization, so a caller from another class sees the fully linked descriptor.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * This field is not final because it is assigned inside the anonymous assigner's method. Java
     * does not allow a static final field to be assigned from an inner class.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized file descriptor of agentreg.proto
        String[] descriptorData = {
                "\n\016agentreg.proto\022\010registry\032\020commonmeta.p" +
                        "roto\"\300\002\n\tAgentInfo\022\017\n\007agentId\030\001 \001(\t\022\014\n\004name\030\002 " +
                        "\001(\t\022\n\n\002ip\030\003 \001(\t\022\014\n\004port\030\004 \001(\t\022\017\n\007version\030\005 \001" +
                        "(\t\022\014\n\004skey\030\006 \001(\t\022\022\n\nregistryId\030\007 \001(\t\022\014\n\004ak" +
                        "ey\030\010 \001(\t\022\033\n\004tags\030\t \003(\0132\r.registry.tag\022\014\n\004" +
                        "type\030\n \001(\t\022/\n\016containerInfos\030\013 \003(\0132\027.regi" +
                        "stry.containerInfo\022\021\n\tgitBranch\030\014 \001(\t\022\021\n" +
                        "\tgitCommit\030\r \001(\t\022\023\n\013projectCode\030\016 \001(\t\022\022\n" +
                        "\nprojectEnv\030\017 \001(\t\022\016\n\006config\030\020 \001(\t\"/\n\003tag\022" +
                        "\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t\022\f\n\004type\030\003 \001(\t" +
                        "\"+\n\rcontainerInfo\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030" +
                        "\002 \001(\t\"7\n\023AgentOfflineRequest\022\017\n\007agentId\030\001" +
                        " \001(\t\022\017\n\007version\030\002 \001(\t\"\266\001\n\013ServiceInfo\022\017\n" +
                        "\007agentId\030\001 \001(\t\022\017\n\007version\030\002 \001(\t\022\014\n\004name\030" +
                        "\003 \001(\t\022\014\n\004skey\030\004 \001(\t\022\"\n\005clazz\030\005 \003(\0132\023.regis" +
                        "try.ClassInfo\022\016\n\006status\030\006 \001(\005\022\014\n\004akey\030\007 \001" +
                        "(\t\022\023\n\013projectCode\030\010 \001(\t\022\022\n\nprojectEnv\030\t " +
                        "\001(\t\"g\n\tClassInfo\022\017\n\007packege\030\001 \001(\t\022\014\n\004name" +
                        "\030\002 \001(\t\022(\n\nmethodInfo\030\003 \003(\0132\024.registry.Me" +
                        "thodInfo\022\021\n\tdubboFlag\030\004 \001(\005\"\032\n\nMethodInfo" +
                        "\022\014\n\004name\030\001 \001(\t\"\254\001\n\010CallList\022\017\n\007agentId\030\001 \001" +
                        "(\t\022\017\n\007version\030\002 \001(\t\022\023\n\013serviceName\030\003 \001(\t\022" +
                        "$\n\010callList\030\004 \003(\0132\022.registry.CallInfo\022\014\n\004" +
                        "skey\030\005 \001(\t\022\014\n\004akey\030\006 \001(\t\022\023\n\013projectCode\030\007" +
                        " \001(\t\022\022\n\nprojectEnv\030\010 \001(\t\"x\n\010CallInfo\022\025\n\rs" +
                        "ourceService\030\001 \001(\t\022\025\n\rtargetService\030\002 \001(\t" +
                        "\022\025\n\rsourceVersion\030\003 \001(\t\022\025\n\rtargetVersion\030" +
                        "\004 \001(\t\022\020\n\010callTime\030\005 \001(\003\"\216\001\n\007LogList\022\017\n\007ag" +
                        "entId\030\001 \001(\t\022\017\n\007version\030\002 \001(\t\022\024\n\finstanceNa" +
                        "me\030\003 \001(\t\022\"\n\007logList\030\004 \003(\0132\021.registry.LogI" +
                        "nfo\022\023\n\013projectCode\030\005 \001(\t\022\022\n\nprojectEnv\030\006" +
                        " \001(\t\"E\n\007LogInfo\022\r\n\005first\030\001 \001(\003\022\f\n\004last\030\002 " +
                        "\001(\003\022\017\n\007content\030\003 \001(\t\022\f\n\004type\030\004 \001(\t2\353\002\n\rA" +
                        "gentRegistry\022<\n\010RegAgent\022\023.registry.Agen" +
                        "tInfo\032\031.meta.AgentCommonResponse\"\000\022J\n\014Off" +
                        "lineAgent\022\035.registry.AgentOfflineRequest" +
                        "\032\031.meta.AgentCommonResponse\"\000\022G\n\021ReportS" +
                        "erviceInfo\022\025.registry.ServiceInfo\032\031.meta" +
                        ".AgentCommonResponse\"\000\022A\n\016ReportCallInfo" +
                        "\022\022.registry.CallList\032\031.meta.AgentCommonR" +
                        "esponse\"\000\022D\n\022ReportErrorLogInfo\022\021.regist" +
                        "ry.LogList\032\031.meta.AgentCommonResponse\"\000B@" +
                        "\n\"com.netease.cloud.nsf.common.protoB\022Agent" +
                        "RegistryProtoP\001\242\002\003REGb\006proto3"
        };
        // internalBuildGeneratedFileFrom hands the finished FileDescriptor to this callback. That
        // callback is the only way the root reaches the static field.
        Descriptors.FileDescriptor.InternalDescriptorAssigner
                assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        // The field must be set before getDescriptor is used on the lines that
                        // follow. Otherwise getMessageTypes would be called on null.
                        descriptor = root;
                        // Returning null supplies no extension registry, which fits a file that
                        // declares no extensions.
                        return null;
                    }
                };
        // The dependency array must list every file the serialized data imports, and in the order
        // it imports them. Calling CommonMetaProto.getDescriptor() here also forces that class to
        // initialize first, so its message types can be resolved during linking.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                CommonMetaProto.getDescriptor(),
                        }, assigner);
        // The index passed to getMessageTypes must follow the order in which messages are declared
        // in the serialized data, starting at 0. Reordering these lookups would pair a descriptor
        // with the wrong field-name list and the wrong final field.
        internal_static_registry_AgentInfo_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // There is one name per field, in descriptor field order. Here that is sixteen names for
        // sixteen fields. Each name is the base that reflection combines with prefixes such as get
        // or set to find accessor methods on the message class, so a misspelled name breaks
        // reflective access to that field.
        internal_static_registry_AgentInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_registry_AgentInfo_descriptor,
                new String[]{"AgentId", "Name", "Ip", "Port", "Version", "Skey", "RegistryId", "Akey", "Tags", "Type", "ContainerInfos", "GitBranch", "GitCommit", "ProjectCode", "ProjectEnv", "Config",});
        internal_static_registry_tag_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The tag type has three fields, Key, Value and Type, so its table gets exactly those
        // three names in that order.
        internal_static_registry_tag_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_registry_tag_descriptor,
                new String[]{"Key", "Value", "Type",});
        internal_static_registry_containerInfo_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // containerInfo has two fields, so its name list has two entries.
        internal_static_registry_containerInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_registry_containerInfo_descriptor,
                new String[]{"Key", "Value",});
        // AgentOfflineRequest carries only the agent id and version, so its table lists just those
        // two names.
        internal_static_registry_AgentOfflineRequest_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_registry_AgentOfflineRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_registry_AgentOfflineRequest_descriptor,
                new String[]{"AgentId", "Version",});
        // The nine names follow ServiceInfo's field order. Clazz sits fifth, between Skey and
        // Status, and moving it would shift every later accessor.
        internal_static_registry_ServiceInfo_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_registry_ServiceInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_registry_ServiceInfo_descriptor,
                new String[]{"AgentId", "Version", "Name", "Skey", "Clazz", "Status", "Akey", "ProjectCode", "ProjectEnv",});
        // Packege is kept exactly as the field is spelled, because accessor lookup depends on the
        // exact name.
        internal_static_registry_ClassInfo_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_registry_ClassInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_registry_ClassInfo_descriptor,
                new String[]{"Packege", "Name", "MethodInfo", "DubboFlag",});
        // MethodInfo has a single field, which is why the array holds one name.
        internal_static_registry_MethodInfo_descriptor =
                getDescriptor().getMessageTypes().get(6);
        internal_static_registry_MethodInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_registry_MethodInfo_descriptor,
                new String[]{"Name",});
        // Index 7 comes after the six message types above. CallList's eight names include the
        // repeated CallList field itself.
        internal_static_registry_CallList_descriptor =
                getDescriptor().getMessageTypes().get(7);
        internal_static_registry_CallList_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_registry_CallList_descriptor,
                new String[]{"AgentId", "Version", "ServiceName", "CallList", "Skey", "Akey", "ProjectCode", "ProjectEnv",});
        // CallInfo is looked up at index 8, directly after CallList, and lists its five fields
        // from SourceService through CallTime.
        internal_static_registry_CallInfo_descriptor =
                getDescriptor().getMessageTypes().get(8);
        internal_static_registry_CallInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_registry_CallInfo_descriptor,
                new String[]{"SourceService", "TargetService", "SourceVersion", "TargetVersion", "CallTime",});
        // LogList sits at index 9. Its six names mirror CallList's layout, with InstanceName and
        // LogList taking the place of ServiceName and CallList.
        internal_static_registry_LogList_descriptor =
                getDescriptor().getMessageTypes().get(9);
        internal_static_registry_LogList_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_registry_LogList_descriptor,
                new String[]{"AgentId", "Version", "InstanceName", "LogList", "ProjectCode", "ProjectEnv",});
        // Index 10 is the last message type. There are eleven lookups in all, one for each
        // descriptor field declared above.
        internal_static_registry_LogInfo_descriptor =
                getDescriptor().getMessageTypes().get(10);
        // The four names for LogInfo, from First to Type, complete the tables. After this line
        // every static final descriptor and table in the class has been assigned.
        internal_static_registry_LogInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_registry_LogInfo_descriptor,
                new String[]{"First", "Last", "Content", "Type",});
        // This touches CommonMetaProto once more at the end of initialization. By the time this
        // class finishes loading, the dependency class has also completed its own static setup.
        CommonMetaProto.getDescriptor();
    }
}
