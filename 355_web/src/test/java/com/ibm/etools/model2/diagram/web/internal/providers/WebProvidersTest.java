/*
 * Exercises several web diagram providers against fake nodes. It covers migration of an old node
 * type, realization checks that swap link adapters, and configuration of application and item
 * nodes. It also checks the type generator and reverse engineering filter on objects they do not
 * handle.
 */
package com.ibm.etools.model2.diagram.web.internal.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.diagram.model.internal.ItemOffset;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.model2.diagram.web.internal.Fake;
import com.ibm.etools.model2.diagram.web.internal.providers.config.WebApplicationConfiguratorProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.config.WebItemConfiguratorProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.migration.WebMigrationProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.realization.WebApplicationRealizationProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.realization.WebPageRealizationProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.reverse.WebReverseEngineeringProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.typegenerator.WebTypeGeneratorProvider;
import com.ibm.etools.references.management.ILink;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

public class WebProvidersTest {
	/**
	 * Builds a proxy that answers getName with the given name, equals by identity and getAdapter
	 * with itself. Every other method returns null, so it only suits calls to those three or to
	 * methods returning objects.
	 */
	private static <T> T stub(Class<T> kind, String name) {
		return kind.cast(Proxy.newProxyInstance(kind.getClassLoader(), new Class<?>[] { kind },
				(p, m, a) -> m.getName().equals("getName") ? name
						: m.getName().equals("equals") ? (Object) (p == a[0]) : m.getName().equals("getAdapter") ? p : null));
	}

	@Test
	public void migrationRenamesOldProviderTypes() {
		MNode node = Fake.node("com.ibm.etools.model2.web.providers.model.WebAppProvider");
		// The second argument is a version string. The old provider type is replaced on the same
		// node object.
		new WebMigrationProvider().migrateElement(node, "6.0");
		assertEquals("com.ibm.etools.model2.diagram.web.WebApplicationNode", node.getType());
	}

	@Test
	public void pageRealizationDropsStaleLink() {
		Fake f = new Fake();
		MNode node = Fake.make(MNode.class, f, "com.ibm.etools.model2.diagram.web.WebPageNode");
		f.adapters.put(ILink.class, stub(ILink.class, "old"));
		f.newAdapters.put(ILink.class, stub(ILink.class, "new"));
		// The page check reports the node realized when a new link adapter exists, and it drops
		// the old ILink adapter from the node.
		assertTrue(new WebPageRealizationProvider().isRealized(node));
		assertFalse(f.adapters.containsKey(ILink.class));
		f.newAdapters.clear();
		// With no new link adapter left, the application realization check reports the node as not
		// realized.
		assertFalse(new WebApplicationRealizationProvider().isRealized(node));
	}

	@Test
	public void existingProjectBecomesTheNodeTitle() {
		Fake f = new Fake();
		MNode node = Fake.make(MNode.class, f, "com.ibm.etools.model2.diagram.web.WebApplicationNode");
		// The project stub answers getName with shop. The map sets the configure phase to
		// nodePhase.
		new WebApplicationConfiguratorProvider().configureExisting(node, stub(IProject.class, "shop"),
				Collections.singletonMap("configure phase", "nodePhase"));
		assertEquals("shop", WebProvider.getStringProperty("web.project.key", node));
		assertSame(node.getPersistedProperties().get(0), f.title);
		// The title must be the very property object that holds the project name, and configuring
		// must also call refreshRealization on the node.
		assertTrue(f.calls.contains("refreshRealization"));
	}

	@Test
	public void itemWithoutLinkGetsOffsetZero() {
		Fake f = new Fake();
		// The item has no ILink adapter, so configureNew attaches an ItemOffset whose offset is 0.
		new WebItemConfiguratorProvider().configureNew(Fake.make(NodeItem.class, f, "com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem"));
		assertEquals(0, ((ItemOffset) f.adapters.get(ItemOffset.class)).getOffset());
	}

	@Test
	public void typeGeneratorAndReverseProviderIgnoreOtherObjects() {
		assertNull(new WebTypeGeneratorProvider().getElementType("index.jsp"));
		// A plain string is neither a type to generate nor an adapter to keep. The generator gives
		// no element type, and the filter returns an empty collection.
		assertTrue(new WebReverseEngineeringProvider().filterNodeAdapters(null, null, Collections.singleton("x")).isEmpty());
	}
}
