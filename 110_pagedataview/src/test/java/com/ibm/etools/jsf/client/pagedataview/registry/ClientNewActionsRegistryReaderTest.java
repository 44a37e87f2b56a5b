/*
 * Checks that readElement rejects an extension element that is not an action, and also an action
 * element that names no class. Each element is a dynamic proxy that answers only its name and its
 * class attribute.
 */
package com.ibm.etools.jsf.client.pagedataview.registry;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IConfigurationElement;
import org.junit.Test;

/** The page data view's "New" action reader takes only action elements, and only those naming a class. */
public class ClientNewActionsRegistryReaderTest {

	private static IConfigurationElement element(final String name, final String clazz) {
		return (IConfigurationElement) Proxy.newProxyInstance(ClientNewActionsRegistryReaderTest.class.getClassLoader(),
				new Class[] { IConfigurationElement.class }, (p, m, a) -> "getName".equals(m.getName()) ? name
						: "getAttribute".equals(m.getName()) && "class".equals(a[0]) ? clazz : null);
	}

	@Test
	public void otherElementsAndActionsWithoutClassAreRejected() {
		ClientNewActionsRegistryReader reader = new ClientNewActionsRegistryReader();
		assertFalse(reader.readElement(element("separator", "x.Y")));
		// The element is named Action but its class is null, so it must still be rejected.
		assertFalse(reader.readElement(element("Action", null)));
	}
}
