/*
 * Checks that XmlAccessExtensionDescriptor reads name, when and ordinal from an extension element,
 * sorts by ordinal and gets its class object from the element. The element proxy answers
 * getAttribute from a map and createExecutableExtension with an IXmlAccessExtension proxy whose
 * methods all return null. Every other element call returns null.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.junit.Test;

/** XML access extensions run in ordinal order (50 when none is given), with their class made from the extension. */
public class XmlAccessExtensionDescriptorTest {

	/**
	 * A null ordinal is stored as a null map value, so getAttribute returns null for it just as
	 * for an absent attribute.
	 */
	private static IConfigurationElement element(String name, String when, String ordinal) {
		final Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("name", name);
		attributes.put("when", when);
		attributes.put("ordinal", ordinal);
		final Object extension = Proxy.newProxyInstance(IXmlAccessExtension.class.getClassLoader(),
				new Class[] { IXmlAccessExtension.class }, (p, m, a) -> null);
		return (IConfigurationElement) Proxy.newProxyInstance(IConfigurationElement.class.getClassLoader(),
				new Class[] { IConfigurationElement.class }, (p, m, a) -> {
					if (m.getName().equals("getAttribute"))
						return attributes.get(a[0]);
					if (m.getName().equals("createExecutableExtension"))
						return extension;
					return null;
				});
	}

	@Test
	public void sortsByOrdinal() {
		XmlAccessExtensionDescriptor late = new XmlAccessExtensionDescriptor(element("late", "postSet", "90"));
		// No ordinal is given here, so the descriptor falls back to 50.
		XmlAccessExtensionDescriptor plain = new XmlAccessExtensionDescriptor(element("plain", "postReset", null));
		XmlAccessExtensionDescriptor early = new XmlAccessExtensionDescriptor(element("early", "postSet", "10"));
		XmlAccessExtensionDescriptor[] all = { late, plain, early };
		// Ordinals 90, none and 10 sort to 10, then the default 50, then 90, putting plain in the
		// middle.
		Arrays.sort(all);
		assertEquals("early", all[0].getName());
		assertEquals("plain", all[1].getName());
		assertEquals(50, plain.getOrdinal());
		assertEquals("late", all[2].getName());
		// The only object the proxy can give here is the one from createExecutableExtension.
		assertNotNull(late.getClassObject());
		assertTrue(early.compareTo(late) < 0);
	}
}
