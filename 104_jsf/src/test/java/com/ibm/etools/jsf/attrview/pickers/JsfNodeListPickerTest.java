/*
 * Builds a small DOM with an h:commandLink that holds one f:param directly and another inside a
 * span. Checks that the picker finds the link as the parent of the nested parameter, and returns
 * the link followed by both parameters in document order.
 */
package com.ibm.etools.jsf.attrview.pickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JsfNodeListPickerTest {

	/** From a parameter tag the picker selects its parent component and every parameter below it. */
	@Test
	public void picksParentAndParameters() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element link = doc.createElementNS("http://java.sun.com/jsf/html", "h:commandLink");
		doc.appendChild(link);
		Element p1 = doc.createElementNS("http://java.sun.com/jsf/core", "f:param");
		link.appendChild(p1);
		Element span = doc.createElement("span");
		link.appendChild(span);
		Element p2 = doc.createElementNS("http://java.sun.com/jsf/core", "f:param");
		span.appendChild(p2);

		// The picker is given the link tag name and the parameter tag name.
		JsfNodeListPicker picker = new JsfNodeListPicker(new String[] { "h:commandLink", "f:param" });
		// p2 sits under a span, so the search climbs past an ancestor whose name is not in the
		// list.
		assertSame(link, picker.findParentNode(p2));
		NodeList picked = picker.pickup(p1);
		assertEquals(3, picked.getLength());
		assertSame(link, picked.item(0));
		assertSame(p1, picked.item(1));
		assertSame(p2, picked.item(2));
	}
}
