/*
 * Checks the content provider against a category node. Its children are the node's list in order,
 * it reports having children, and its parent is the object it was built with. Any other object has
 * no children.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.projnav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The navigator content: the web diagram category node shows its diagrams and leads back to its component. */
public class WebDiagramContentProviderTest {

	@Test
	public void categoryNodeChildrenAndParent() {
		Object component = new Object();
		Object a = "a.gph", b = "b.gph";
		WebDiagramProjNavElement node = new WebDiagramProjNavElement(component, Arrays.asList(a, b));
		WebDiagramContentProvider provider = new WebDiagramContentProvider();
		assertArrayEquals(new Object[] { a, b }, provider.getChildren(node));
		assertTrue(provider.hasChildren(node));
		assertEquals(component, provider.getParent(node));
		// For an object that is not a category node, the provider returns an empty array rather
		// than null.
		assertEquals(0, provider.getChildren(new Object()).length);
		assertFalse(provider.hasChildren(new Object()));
	}
}
