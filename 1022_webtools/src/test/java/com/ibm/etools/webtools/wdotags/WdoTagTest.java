/*
 * Tests WdoTagImpl's compound id on a hand-built DOM tree of three tags, each with a componentId.
 * It also checks that the id can be read through getAttribute but cannot be set.
 */
package com.ibm.etools.webtools.wdotags;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webtools.wdotags.util.internal.WdoTagImpl;

/** The data tags' component ids: a tag's compound id is the path of component ids from the root, the document's left out. */
public class WdoTagTest {
	@Test
	public void compoundIdJoinsComponentIdsBelowTheRoot() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("wdo:root");
		Element list = doc.createElement("wdo:find");
		Element column = doc.createElement("wdo:setFilterParameter");
		doc.appendChild(root);
		root.appendChild(list);
		list.appendChild(column);
		root.setAttribute("componentId", "form");
		list.setAttribute("componentId", "customers");
		column.setAttribute("componentId", "name");

		// The root's own id is included: form, customers and name are joined by slashes, with one
		// leading slash.
		assertEquals("/form/customers/name", new WdoTagImpl(column).getCompoundId());
		// The compound id can also be read as a pseudo-attribute through getAttribute.
		assertEquals("/form/customers/name", new WdoTagImpl(column).getAttribute("compoundId"));
		// For the Document node itself, the path is just the separator.
		assertEquals("/", new WdoTagImpl(doc).getCompoundId());
	}

	@Test(expected = IllegalArgumentException.class)
	public void compoundIdIsReadOnly() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// Writing compoundId throws IllegalArgumentException, even on an element that is not in
		// the document.
		new WdoTagImpl(doc.createElement("wdo:find")).setAttribute("compoundId", "/x");
	}
}
