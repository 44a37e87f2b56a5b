/*
 * Checks that TagUtil.findNode searches below a node for an element by prefixed tag name, ignores
 * case, and returns the first match in document order.
 */
package com.ibm.etools.jsf.client.vct;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** TagUtil.findNode finds the first element of a qualified tag name below a node, ignoring case. */
public class TagUtilTest {
	@Test
	public void findNodeByQualifiedName() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element body = doc.createElement("body");
		doc.appendChild(body);
		Element form = doc.createElement("h:form");
		body.appendChild(form);
		Element first = doc.createElement("odc:tabbedPanel");
		form.appendChild(first);
		// A second element has the same name; the assertions expect the first, so the search must
		// stop at the first hit.
		form.appendChild(doc.createElement("odc:tabbedPanel"));
		assertSame(first, TagUtil.findNode(doc, "ODC:TabbedPanel"));
		assertSame(first, TagUtil.findNode(form, "odc:tabbedPanel"));
		// The body holds no tree view, so the search ends with null.
		assertNull(TagUtil.findNode(body, "odc:treeview"));
	}
}
