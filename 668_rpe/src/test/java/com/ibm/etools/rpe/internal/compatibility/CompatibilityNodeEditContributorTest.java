/*
 * Builds a bare DOM holding a tpl:put element named bodyarea and a plain div, then checks the
 * contributor's answers for each. A null answer means the contributor gives no opinion and leaves
 * the decision to others.
 */
package com.ibm.etools.rpe.internal.compatibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The page template contributor: a tpl:put content area takes dropped children and is named after its area. */
public class CompatibilityNodeEditContributorTest {

	@Test
	public void contentAreaTakesChildrenAndIsNamed() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element put = doc.createElement("tpl:put");
		put.setAttribute("name", "bodyarea");
		Element div = doc.createElement("div");
		CompatibilityNodeEditContributor contributor = new CompatibilityNodeEditContributor();

		assertEquals(Boolean.TRUE, contributor.canAllowChildren(put, null));
		assertNull("no opinion on other tags", contributor.canAllowChildren(div, null));
		// A null node must not throw. It gets the same null answer as an unknown tag.
		assertNull(contributor.canAllowChildren(null, null));
		// The label quotes the put element's name attribute, here bodyarea, inside the fixed
		// Content Area text.
		assertEquals("Content Area \"bodyarea\"", contributor.getAlternateNodeName(put));
		assertNull(contributor.getAlternateNodeName(div));
	}
}
