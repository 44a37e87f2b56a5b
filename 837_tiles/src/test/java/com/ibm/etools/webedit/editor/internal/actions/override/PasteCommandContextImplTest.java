/*
 * Checks that a paste context holds either a range or a node list with its data, never both, since
 * setting one clears the other. Dynamic proxies supply the DOM interfaces without building a
 * document.
 */
package com.ibm.etools.webedit.editor.internal.actions.override;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/** A paste context targets either a range or a node list: setting one clears the other. */
public class PasteCommandContextImplTest {

	/**
	 * Builds an object of the given interface whose methods all return null; the assertions use
	 * only its identity.
	 */
	private static Object proxy(Class type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> null);
	}

	@Test
	public void rangeAndNodeListExcludeEachOther() {
		PasteCommandContextImpl c = new PasteCommandContextImpl("paste");
		Range range = (Range) proxy(Range.class);
		NodeList list = (NodeList) proxy(NodeList.class);
		c.setNodeList(list, "data");
		assertSame(list, c.getNodeList());
		assertSame("data", c.getNodeListData());
		assertNull(c.getRange());
		// The focused node is also null once a node list has been set.
		assertNull(c.getFocusedNode());
		c.setRange(range);
		assertSame(range, c.getRange());
		assertNull(c.getNodeList());
		assertNull(c.getNodeListData());
	}
}
