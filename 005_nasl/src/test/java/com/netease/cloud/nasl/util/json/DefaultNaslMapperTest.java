/*
 * Checks DefaultNaslMapper end to end. JSON is read into tree nodes whose concrete class comes
 * from the concept property, and it is written back with toJson and toPrettyJson. The tests also
 * cover enum text, unknown properties, bad concepts, a per-call node processor and visitor
 * dispatch on the nodes read.
 */
package com.netease.cloud.nasl.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.netease.cloud.nasl.ast.AuthLogic;
import com.netease.cloud.nasl.ast.BackendLogic;
import com.netease.cloud.nasl.ast.BaseNode;
import com.netease.cloud.nasl.ast.Call;
import com.netease.cloud.nasl.ast.CallLogic;
import com.netease.cloud.nasl.ast.Enum;
import com.netease.cloud.nasl.ast.EnumItem;
import com.netease.cloud.nasl.ast.InterfaceParam;
import com.netease.cloud.nasl.ast.ListType;
import com.netease.cloud.nasl.ast.Logic;
import com.netease.cloud.nasl.ast.LogicItem;
import com.netease.cloud.nasl.ast.MapType;
import com.netease.cloud.nasl.ast.StaticString;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.LogicVisitor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class DefaultNaslMapperTest {

    /**
     * Shared by all tests and created once in start. Tests leave no state on it: the processor
     * test checks that no processor is still set after its call returns.
     */
    private static DefaultNaslMapper mapper;

    @BeforeClass
    public static void start() {
        mapper = new DefaultNaslMapper();
    }

    @Test
    public void nestedNodesRoundTrip() throws Exception {
        // The concept property names the concrete class at every level: CallLogic at the root,
        // ListType inside typeArguments, MapType inside that, and Argument inside arguments.
        String json = "{\"concept\":\"CallLogic\",\"calleeNamespace\":\"app.logics\",\"calleeName\":\"load\","
                + "\"typeArguments\":[{\"concept\":\"ListType\",\"typeArguments\":[{\"concept\":\"MapType\",\"inferred\":true}]}],"
                + "\"arguments\":[{\"concept\":\"Argument\",\"title\":\"id\"}]}";
        // Asking for the Call interface still yields a CallLogic, because the concept picks the
        // class and the target only has to be a supertype of it.
        Call call = mapper.toAST(json, Call.class);
        CallLogic logic = (CallLogic) call;
        assertEquals("load", logic.getCalleeName());
        ListType list = (ListType) logic.getTypeArguments().get(0);
        MapType map = (MapType) list.getTypeArguments().get(0);
        assertEquals(Boolean.TRUE, map.getInferred());
        assertEquals("id", logic.getArguments().get(0).getTitle());

        // toJson must write concept back out on nested nodes as well, or the output could not be
        // read again; the at path checks the MapType two levels down.
        String written = mapper.toJson(logic);
        ObjectMapper plain = new ObjectMapper();
        assertEquals("CallLogic", plain.readTree(written).get("concept").asText());
        assertEquals("MapType", plain.readTree(written).at("/typeArguments/0/typeArguments/0/concept").asText());
        // Reads the pretty output back as BaseNode and compares JSON trees, so whitespace
        // differences between toJson and toPrettyJson do not matter.
        BaseNode again = mapper.toAST(mapper.toPrettyJson(logic), BaseNode.class);
        assertEquals(plain.readTree(written), plain.readTree(mapper.toJson(again)));

        // a class-typed target still lets the concept pick a subclass
        Logic auth = mapper.toAST("{\"concept\":\"AuthLogic\",\"name\":\"check\",\"isDefault\":true}", BackendLogic.class);
        assertEquals(Boolean.TRUE, ((AuthLogic) auth).getIsDefault());
    }

    @Test
    public void enumValuesUseTheirValueText() throws Exception {
        // The JSON text body maps to In.BODY, so this enum is matched by its value text and not by
        // its constant name, and writing gives body back.
        InterfaceParam param = mapper.toAST("{\"concept\":\"InterfaceParam\",\"in\":\"body\"}", InterfaceParam.class);
        assertSame(InterfaceParam.In.BODY, param.getIn());
        assertEquals("body", new ObjectMapper().readTree(mapper.toJson(param)).get("in").asText());

        // The breakpoint field of a logic item binds to its enum constant in the same step as the
        // other properties.
        CallLogic call = mapper.toAST("{\"concept\":\"CallLogic\",\"breakpoint\":\"ENABLED\"}", CallLogic.class);
        assertSame(LogicItem.Breakpoint.ENABLED, call.getBreakpoint());
        // a text that is no value of the enum gives null
        assertNull(mapper.toAST("{\"concept\":\"InterfaceParam\",\"in\":\"BODY\"}", InterfaceParam.class).getIn());
    }

    @Test
    public void unknownPropertiesAreIgnored() {
        // Extra properties of any shape (an object, an array, or an unknown key inside a nested
        // node) are skipped without failing, while the known ones still bind.
        EnumItem item = mapper.toAST("{\"concept\":\"EnumItem\",\"value\":\"RED\",\"color\":{\"r\":1},\"legacy\":[1,2],"
                + "\"title\":{\"concept\":\"StaticString\",\"extra\":true}}", EnumItem.class);
        assertEquals("RED", item.getValue());
        assertTrue(item.getTitle() instanceof StaticString);
    }

    @Test
    public void unknownOrMismatchedConceptIsRejected() {
        try {
            // NoSuchNode matches no node class, and the mapper wraps the failure; the message of
            // the cause names the concept that failed.
            mapper.toAST("{\"concept\":\"NoSuchNode\"}", BaseNode.class);
            fail();
        } catch (NaslDeserializeException e) {
            assertTrue(e.getCause().getMessage().contains("NoSuchNode"));
        }
        try {
            // a type node where a call is expected
            mapper.toAST("{\"concept\":\"ListType\"}", Call.class);
            fail();
        } catch (NaslDeserializeException expected) {
        }
    }

    @Test
    public void processorGetsNamespaceIdentifierAndPath() {
        List<String> seen = new ArrayList<>();
        // The processor is passed only to this call and receives each node with its namespace,
        // identifier and JSON path; here the namespace comes out as app.
        List<BaseNode> nodes = mapper.toAST("[{\"concept\":\"BackendLogic\",\"name\":\"load\",\"body\":[{\"concept\":\"CallLogic\"}]},"
                + "{\"concept\":\"Enum\"}]", new TypeReference<List<BaseNode>>() {
                }, (node, namespace, identifier, jsonPath) -> seen.add(node.getClass().getSimpleName() + " " + namespace + " " + identifier + " " + jsonPath));
        assertEquals(2, nodes.size());
        assertTrue(nodes.get(1) instanceof Enum);
        // children come before their parent; a named array element is addressed by its name
        assertTrue(seen.get(0), seen.get(0).startsWith("CallLogic ") && seen.get(0).endsWith(".body[0]"));
        // Worked values: the named BackendLogic gets identifier app.load and path app[name=load],
        // while the nameless Enum at index 1 falls back to app[1] for namespace, identifier and
        // path.
        assertEquals(List.of("BackendLogic app app.load app[name=load]", "Enum app[1] app[1] app[1]"), seen.subList(1, 3));
        // the processor was only for that call
        assertNull(mapper.getProcessor());
    }

    @Test
    public void visitorDispatchesByAccept() {
        // Each accept must reach the visit method of the node's concrete class; the proxy returns
        // the name of the method it was called through, so the string shows which one ran.
        BaseNode call = mapper.toAST("{\"concept\":\"CallLogic\"}", BaseNode.class);
        assertEquals("visitCallLogic", call.accept(visitor(BaseNodeVisitor.class)));
        Logic auth = mapper.toAST("{\"concept\":\"AuthLogic\"}", Logic.class);
        assertEquals("visitAuthLogic", auth.accept(visitor(LogicVisitor.class)));
        Logic backend = mapper.toAST("{\"concept\":\"BackendLogic\"}", Logic.class);
        assertEquals("visitBackendLogic", backend.accept(visitor(LogicVisitor.class)));
    }

    /** A visitor whose every visit method answers its own name. */
    @SuppressWarnings("unchecked")
    private static <V> V visitor(Class<V> type) {
        // This works for visit methods because their generic return type erases to Object, so a
        // String result passes the proxy's return check.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> method.getName());
    }
}
