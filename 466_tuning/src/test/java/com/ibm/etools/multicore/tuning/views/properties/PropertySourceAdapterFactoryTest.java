/*
 * Checks that PropertySourceAdapterFactory adapts a profile tree node by its getType value: type 2
 * yields a ProfileTreeNodePropertySource with four descriptors, type 3 one with two, an unlisted
 * type one with none, and an object that is not a node yields null.
 */
package com.ibm.etools.multicore.tuning.views.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import java.lang.reflect.Proxy;
import org.eclipse.ui.views.properties.IPropertySource;
import org.junit.Test;

public class PropertySourceAdapterFactoryTest {

	/**
	 * The proxy answers getType with the given int and every other call with null, so only the
	 * type can steer the factory.
	 */
	private static IProfileTreeNode node(int type) {
		return (IProfileTreeNode) Proxy.newProxyInstance(PropertySourceAdapterFactoryTest.class.getClassLoader(),
				new Class<?>[] { IProfileTreeNode.class }, (p, m, a) -> m.getName().equals("getType") ? type : null);
	}

	@Test
	public void treeNodesGetThePropertySourceOfTheirModelType() {
		PropertySourceAdapterFactory factory = new PropertySourceAdapterFactory();
		IPropertySource process = (IPropertySource) factory.getAdapter(node(2), IPropertySource.class);
		assertTrue(process instanceof ProfileTreeNodePropertySource);
		assertEquals(4, process.getPropertyDescriptors().length);
		IPropertySource thread = (IPropertySource) factory.getAdapter(node(3), IPropertySource.class);
		assertEquals(2, thread.getPropertyDescriptors().length);
		IPropertySource other = (IPropertySource) factory.getAdapter(node(9), IPropertySource.class);
		assertEquals(0, other.getPropertyDescriptors().length);
		assertNull(factory.getAdapter("not a node", IPropertySource.class));
	}
}
