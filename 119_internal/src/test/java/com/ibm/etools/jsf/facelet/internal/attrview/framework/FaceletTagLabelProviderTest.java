/*
 * Checks that FaceletTagLabelProvider labels only tags in the Facelets ui and composite
 * namespaces, with the tag's qualified name as the label text, and returns null for other
 * namespaces and for a null namespace.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class FaceletTagLabelProviderTest {

	@Test
	public void labelsOnlyFaceletsAndCompositeTags() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		FaceletTagLabelProvider p = new FaceletTagLabelProvider();
		String ui = "http://java.sun.com/jsf/facelets", cc = "http://java.sun.com/jsf/composite";
		assertEquals("ui:repeat", p.getTagLabel(ui, doc.createElementNS(ui, "ui:repeat")).getText());
		assertEquals("cc:attribute", p.getTagLabel(cc, doc.createElementNS(cc, "cc:attribute")).getText());
		// A tag in the JSF HTML namespace gets no label.
		assertNull(p.getTagLabel("http://java.sun.com/jsf/html", doc.createElementNS("http://java.sun.com/jsf/html", "h:form")));
		// A null URI gives null even for a real ui:repeat element, so the URI argument decides
		// here, not the element's own namespace.
		assertNull(p.getTagLabel(null, doc.createElementNS(ui, "ui:repeat")));
	}
}
