/*
 * Checks parsing of "{namespace}local" strings into QName and how QNameComposite keeps its
 * members: equal names collapse to one, and adding a composite merges its names.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.msg.wsdl.ui.commom.QName;

/** The type filter names of the selection dialogs: "{ns}local" names and their composites. */
public class QNameCompositeTest {

	@Test
	public void parsesAndMergesNames() {
		QName order = QName.qnameFromString("{http://x/}Order");
		assertEquals("http://x/", order.getNamespace());
		assertEquals(new QName("http://x/", "Order"), order);
		// A string with no braces yields a null namespace rather than an empty one.
		assertNull(QName.qnameFromString("Order").getNamespace());

		QNameComposite a = new QNameComposite(new QName[] { order, new QName("http://x/", "Order") });
		// The parsed and constructed names are equal, so the composite keeps only one of them.
		assertEquals(1, a.getQNames().length);
		QNameComposite b = new QNameComposite(new QName[] { new QName(null, "string") });
		a.addQName(b); // a composite's members are merged, not nested
		assertEquals(2, a.getQNames().length);
		assertTrue(a.containsQName(b));
		assertTrue(a.removeQName(order));
		assertFalse(a.containsQName(order));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unclosedNamespaceIsRefused() {
		QName.qnameFromString("{http://x/Order");
	}
}
