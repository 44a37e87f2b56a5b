package com.ibm.etools.portlet.pagedataview.portletpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.junit.Test;

/** The static provider's node is a portlet preferences node that builds preference entries under itself. */
public class PortletPreferencesPageDataNodeProviderTest {
	@Test
	public void providedNodeBuildsPreferenceEntries() {
		PortletPreferencesPageDataNodeProvider provider = new PortletPreferencesPageDataNodeProvider();
		assertTrue(provider.isStaticProvider());
		IPageDataNode node = provider.createPageDataNode(null);
		PortletPreferencesPageDataNode entry = ((PortletPreferencesPageDataNode) node).createChild("color", "java.lang.Integer", false); //$NON-NLS-1$ //$NON-NLS-2$
		assertSame(node, entry.getParent());
		assertEquals("color", entry.getName()); //$NON-NLS-1$
		assertEquals("java.lang.Integer", entry.getRuntimeType()); //$NON-NLS-1$
		// without the prompt the entry is built but not added
		assertTrue(node.getChildren() == null || node.getChildren().isEmpty());
	}
}
