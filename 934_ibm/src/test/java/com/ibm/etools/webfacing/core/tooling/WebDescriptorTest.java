/*
 * Checks WebDescriptor's tag-path lookup and text editing against small web.xml strings built
 * inline. Each test parses its string with the parse helper, then calls findNode with a path of
 * WebDescriptor tag constants and the DEBUG text to match.
 */
package com.ibm.etools.webfacing.core.tooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The web.xml edits: a node is found by its tag path and text (a filter's debug parameter is not a
 * servlet's), its text replaced; a path that is not there finds nothing.
 */
public class WebDescriptorTest {

	/**
	 * Builds a DOM from an in-memory string with a default JAXP builder, so the tests need no file
	 * on disk.
	 */
	private static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	@Test
	public void findsTheServletsDebugParameter() throws Exception {
		// The filter's debug parameter comes first in document order, so a match on tag name and
		// text alone would hit it. Only a path that starts at servlet reaches the second one.
		Document doc = parse("<web-app><filter><init-param><param-name>debug</param-name><param-value>1</param-value></init-param></filter>"
				+ "<servlet><init-param><param-name>debug</param-name><param-value>2</param-value></init-param></servlet></web-app>");
		String[] tags = { WebDescriptor.SERVLET, WebDescriptor.INIT_PARAM, WebDescriptor.PARAM_NAME };
		Node node = WebDescriptor.findNode(doc, tags, WebDescriptor.DEBUG);
		// The matched param-name sits under init-param, which sits under servlet. This proves the
		// servlet branch was the one chosen.
		assertEquals("servlet", node.getParentNode().getParentNode().getNodeName());
		WebDescriptor.setTextNodeValue(node, "sampleuser");
		assertEquals("sampleuser", WebDescriptor.getTextNodeValue(node));
		// getElementsByTagName lists nodes in document order, so item(0) is the filter's
		// param-name. It must still read "debug", which shows the edit changed only the found
		// node.
		Node filterParam = doc.getElementsByTagName(WebDescriptor.PARAM_NAME).item(0);
		assertEquals("debug", WebDescriptor.getTextNodeValue(filterParam));
	}

	@Test
	public void missingPathFindsNothing() throws Exception {
		Document doc = parse("<web-app><filter><init-param><param-name>debug</param-name></init-param></filter></web-app>");
		String[] tags = { WebDescriptor.SERVLET, WebDescriptor.INIT_PARAM, WebDescriptor.PARAM_NAME };
		assertNull(WebDescriptor.findNode(doc, tags, WebDescriptor.DEBUG));
		// An empty tag array also gives null rather than some node.
		assertNull(WebDescriptor.findNode(doc, new String[0], WebDescriptor.DEBUG));
	}
}
