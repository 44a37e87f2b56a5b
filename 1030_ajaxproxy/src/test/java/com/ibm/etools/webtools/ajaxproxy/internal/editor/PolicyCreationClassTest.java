/*
 * Tests PolicyCreationClass on a parsed proxy-config root. It checks the new policy's name,
 * namespace, default attributes and the order and content of its child lists.
 */
package com.ibm.etools.webtools.ajaxproxy.internal.editor;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PolicyCreationClassTest {

	/**
	 * Namespace of the proxy-config file, which the new policy element must carry.
	 */
	private static final String NS = "http://www.ibm.com/xmlns/prod/sw/ajax/proxy-config/1.1";

	/** Adding a policy in the proxy-config editor gives a GET-only policy for tempuri with its empty lists, in the file's namespace. */
	@Test
	public void newPolicyHasDefaultChildrenInDocumentNamespace() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Without namespace awareness the parsed root would have no namespace URI for the new
		// policy to take.
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(
				("<proxy:proxy-rules xmlns:proxy=\"" + NS + "\"/>").getBytes("UTF-8")));
		// create takes the parent element; the second argument is null here.
		Element policy = new PolicyCreationClass().create(doc.getDocumentElement(), null);

		// The policy reuses the root's proxy prefix.
		assertEquals("proxy:policy", policy.getNodeName());
		assertEquals(NS, policy.getNamespaceURI());
		assertEquals("http://tempuri.org", policy.getAttribute("url"));
		assertEquals("none", policy.getAttribute("acf"));
		// The children must appear in exactly this order.
		String[] children = { "proxy:actions", "proxy:headers", "proxy:mime-types", "proxy:cookies", "proxy:users" };
		assertEquals(children.length, policy.getChildNodes().getLength());
		for (int i = 0; i < children.length; i++)
			assertEquals(children[i], policy.getChildNodes().item(i).getNodeName());
		// The first child of actions is a method element whose text is GET.
		Element method = (Element) policy.getFirstChild().getFirstChild();
		assertEquals("proxy:method", method.getNodeName());
		assertEquals("GET", method.getTextContent());
	}
}
