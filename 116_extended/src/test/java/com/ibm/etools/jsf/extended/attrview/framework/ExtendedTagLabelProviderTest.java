/*
 * Tests that the label provider answers only for elements in the extended namespace whose local
 * name it maps. It returns null for an unknown local name, for a known local name under a foreign
 * namespace, and for null input.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/** Only JSF tags with an icon of their own get a label in the attributes view. */
public class ExtendedTagLabelProviderTest {

	@Test
	public void labelsMappedJsfTagsOnly() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		String hx = "http://www.ibm.com/jsf/html_extended";
		ExtendedTagLabelProvider p = new ExtendedTagLabelProvider();
		assertNotNull(p.getTagLabel(hx, doc.createElementNS(hx, "hx:panelBox")));
		assertNull(p.getTagLabel(hx, doc.createElementNS(hx, "hx:noSuchTag")));
		// This element has the same local name, panelBox, but a foreign namespace and no URI
		// argument, so its label must be null.
		assertNull(p.getTagLabel(null, doc.createElementNS("http://example.org/other", "o:panelBox")));
		assertNull(p.getTagLabel(null, null));
	}
}
