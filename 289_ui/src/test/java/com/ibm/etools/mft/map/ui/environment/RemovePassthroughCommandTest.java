/*
 * Tests RemovePassthroughCommand on MappingContainer proxies that report a parent through
 * eContainer and their children through getNested. A group sitting after a sibling in its parent
 * is removed, and the sibling stays at index 0. A container whose eContainer is null is left as it
 * was, its nested list still empty.
 */
package com.ibm.etools.mft.map.ui.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.Test;

import com.ibm.msl.mapping.MappingContainer;

public class RemovePassthroughCommandTest {
	/**
	 * Identity-based equals and hashCode let the parent's list find and remove this exact proxy;
	 * every other method returns null.
	 */
	private static MappingContainer container(final MappingContainer parent, final EList nested) {
		return (MappingContainer) Proxy.newProxyInstance(MappingContainer.class.getClassLoader(),
				new Class<?>[] { MappingContainer.class }, (p, m, a) -> {
					if (m.getName().equals("eContainer")) return parent;
					if (m.getName().equals("getNested")) return nested;
					if (m.getName().equals("hashCode")) return System.identityHashCode(p);
					if (m.getName().equals("equals")) return p == a[0];
					return null;
				});
	}

	/** Execute takes the group out of its parent; a group without a parent container is left alone. */
	@Test
	@SuppressWarnings("unchecked")
	public void removesGroupFromParent() {
		EList nested = new BasicEList();
		MappingContainer parent = container(null, new BasicEList());
		MappingContainer group = container(parent, null);
		// The parent's list is read once and kept, because the proxy hands out the same list
		// object on every call and the assertions inspect it after execute.
		EList parentNested = parent.getNested();
		parentNested.add("first");
		parentNested.add(group);
		new RemovePassthroughCommand(group, null).execute();
		assertEquals(1, parentNested.size());
		assertEquals("first", parentNested.get(0));

		MappingContainer orphan = container(null, nested);
		new RemovePassthroughCommand(orphan, null).execute();
		assertTrue(nested.isEmpty());
	}
}
