/*
 * Checks that a domain translator agent sends each node to the translator registered for the
 * calling translator's domain, and that a translator visiting a node outside its domain throws
 * IllegalVisitNodeError. A test agent keeps translators in a map keyed by domain and logs every
 * domain it routes. The tests can then assert the order of routing, including the nested translate
 * call that an app visit makes.
 */
package com.netease.cloud.nasl.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.netease.cloud.nasl.ast.App;
import com.netease.cloud.nasl.ast.BaseNode;
import com.netease.cloud.nasl.ast.Module;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.Application;
import com.netease.cloud.nasl.source.lang.java.JavaEnum;
import com.netease.cloud.nasl.translator.context.NaslTranslateContext;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.DomainTranslator;
import com.netease.cloud.nasl.translator.domain.DomainTranslatorAgent;
import com.netease.cloud.nasl.translator.lang.java.NaslAppJavaTranslator;
import com.netease.cloud.nasl.translator.lang.java.NaslBasicEnumJavaTranslator;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class DomainTranslatorTest {

    /** The platform's part: an agent that hands each node to the translator registered for the domain. */
    static class Agent extends DomainTranslatorAgent {
        /**
         * Keyed by the domain each translator reports, so registering a second translator of the
         * same domain replaces the first.
         */
        final Map<Domain, DomainTranslator<?, ?>> translators = new EnumMap<>(Domain.class);
        /**
         * Gets one entry per call of translate(node, domain), in call order; the first test
         * asserts this list entry by entry.
         */
        final List<Domain> routed = new ArrayList<>();

        void register(DomainTranslator<?, ?> translator) {
            // The agent is set before the translator is stored, so translate calls that the
            // translator makes on itself come back to this agent.
            translator.setAgent(this);
            translators.put(translator.getDomain(), translator);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Source translate(BaseNode node, Domain domain) {
            routed.add(domain);
            // The map holds wildcard types, hence the unchecked cast; the registered translator
            // visits the node and its result is returned as is.
            return node.accept((BaseNodeVisitor<Source>) translators.get(domain));
        }

        @Override
        protected <S extends Source> S translate(BaseNode node, Class<S> type, Domain domain) {
            // Class.cast passes null through and throws ClassCastException if the routed result is
            // not an S.
            return type.cast(translate(node, domain));
        }

        /**
         * No context is supplied because these tests check routing only; this and the node
         * accessors below return null or false.
         */
        @Override
        protected NaslTranslateContext getContext(Domain domain) {
            return null;
        }

        @Override
        public NaslTranslateContext getContext() {
            return null;
        }

        @Override public String identifier() { return null; }
        @Override public String identifier(boolean skipVirtualNode) { return null; }
        @Override public String namespace() { return null; }
        @Override public String namespace(boolean skipVirtualNode) { return null; }
        @Override public NaslNode node() { return null; }
        @Override public NaslNode node(boolean skipVirtualNode) { return null; }
        @Override public <T extends BaseNode> T parent(Class<T> type) { return null; }
        @Override public <T extends BaseNode> T ancestor(Class<T> type) { return null; }
        @Override public <T extends BaseNode> T ancestor(Class<T> type, int jumpLevel) { return null; }
        @Override public <T extends BaseNode> boolean isChildOf(Class<T> type) { return false; }
        @Override public <T extends BaseNode> boolean isDescendantOf(Class<T> type) { return false; }
        @Override public com.netease.cloud.nasl.translator.context.NodeTranslateHandler<?, ?>[] setNodeTranslateHandlers() { return null; }
    }

    /**
     * One shared instance, so assertSame can prove that the module's result is the one visitModule
     * returned.
     */
    static final Source MODULE_SOURCE = new JavaEnum("demo", "Translated");

    /** An app translator that translates a module by handing it back to the agent. */
    static class AppTranslator extends NaslAppJavaTranslator {
        @Override
        public Application visitApp(App node) {
            // A nested translate from inside a visit goes through the agent again, which gives the
            // second APP entry when an App is translated.
            translate(new Module());
            return null;
        }

        @Override
        public Source visitModule(Module node) {
            return MODULE_SOURCE;
        }
    }

    @Test
    public void agentPicksTheTranslatorOfTheCallersDomain() {
        Agent agent = new Agent();
        AppTranslator app = new AppTranslator();
        // An empty anonymous subclass, so the base translator's visits are used as they are.
        NaslBasicEnumJavaTranslator enums = new NaslBasicEnumJavaTranslator() {
        };
        agent.register(app);
        agent.register(enums);

        // Trace of routed: translating the Module adds APP; translating the App adds APP, then
        // visitApp's own Module adds a third APP.
        assertSame(MODULE_SOURCE, app.translate(new Module()));
        app.translate(new App());
        assertEquals(List.of(Domain.APP, Domain.APP, Domain.APP), agent.routed);
        // the enum translator's own visit is reached through the BASIC domain
        assertEquals(null, enums.translate(new com.netease.cloud.nasl.ast.Enum()));
        // Index 3 is the fourth routed call, the one the enum translator made after the three APP
        // entries.
        assertEquals(Domain.BASIC, agent.routed.get(3));
    }

    @Test
    public void visitOutsideTheDomainThrows() {
        Agent agent = new Agent();
        agent.register(new NaslBasicEnumJavaTranslator() {
        });
        try {
            // Only a basic enum translator is registered, and the test expects the Module to be
            // refused with IllegalVisitNodeError.
            agent.translate(new Module());
            fail("a module is outside the basic enum domain");
        } catch (IllegalVisitNodeError e) {
            // Both expected messages take the form "illegal visit node : " followed by the node's
            // simple class name.
            assertEquals("illegal visit node : Module", e.getMessage());
        }
        try {
            // No agent is set here; calling the visit directly shows that the app translator
            // itself refuses an Enum.
            new AppTranslator().visitEnum(new com.netease.cloud.nasl.ast.Enum());
            fail("an enum is outside the app domain");
        } catch (IllegalVisitNodeError e) {
            assertEquals("illegal visit node : Enum", e.getMessage());
        }
    }
}
