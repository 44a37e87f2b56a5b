/*
 * Builds nodes from the C2A node factories in an empty DOM document and checks the tag name, the
 * prefix chosen, the attribute values and the menu header's paragraph text.
 */
package com.ibm.etools.portlet.cooperative.commands;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The C2A tag factories make prefix:tag (c2a when no prefix) with their attributes in their order; the menu header is a p with the text. */
public class C2ANodeFactoriesTest {

	private static org.w3c.dom.Node create(com.ibm.etools.webedit.common.commands.factories.NodeFactory f) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// The factories take a document and a range; a fresh range of the empty document is enough
		// here.
		return f.createNode(doc, ((org.w3c.dom.ranges.DocumentRange) doc).createRange());
	}

	@Test
	public void encodePropertyTagAndAttributeOrder() throws Exception {
		// A null prefix must still give the "c2a:" tag name asserted below.
		C2AEncodePropertyNodeFactory f = new C2AEncodePropertyNodeFactory(null);
		// The attributes are pushed as value, then name; only their values are checked here.
		f.pushAttribute("value", "#{bean.v}");
		f.pushAttribute("name", "orderId");
		Element e = (Element) create(f);
		assertEquals("c2a:encodeProperty", e.getTagName());
		assertEquals("orderId", e.getAttribute("name"));
		assertEquals("#{bean.v}", e.getAttribute("value"));

		Element p = (Element) create(new C2AEncodePropertiesNodeFactory("x"));
		assertEquals("x:encodeProperties", p.getTagName());
	}

	@Test
	public void menuHeaderIsAParagraphWithTheText() throws Exception {
		Element p = (Element) create(new SemanticC2AMenuHeaderNodeFactory("Send to"));
		assertEquals("p", p.getTagName());
		assertEquals("Send to", p.getTextContent());
	}
}
