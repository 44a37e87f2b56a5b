/*
 * Parses an XMLAccess response and reduces it to an error string, or to null when the response
 * reports success. parse must run first; getDocument returns the parsed document after a
 * successful parse and null before one.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WpsResponseXml {
	private org.apache.xerces.parsers.DOMParser dom;

	private boolean bParsed = false;

	public String parse(InputStream in) throws Exception {
		try {
			dom = new org.apache.xerces.parsers.DOMParser();
			dom
					.setFeature(
							"http://apache.org/xml/features/nonvalidating/load-external-dtd",
							false);
			// The external DTD and external entities are switched off, so parsing reads only the
			// response stream itself.
			dom.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dom.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dom.parse(new InputSource(in));
			bParsed = true;
		} catch (Exception e) {
			throw e;
		}
		// Only top-level nodes are checked; a failure node returns the value of its first child,
		// which is its text when it starts with text.
		NodeList nodes = dom.getDocument().getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node != null && node.getNodeName() != null
					&& node.getNodeName().equals("failure")) {
				Node errorNode = node.getFirstChild();
				if (errorNode != null) {
					return errorNode.getNodeValue();
				}
			}
		}
		Document document = dom.getDocument();
		Element rootElement = document.getDocumentElement();
		// Otherwise the first status element decides: result "ok" gives null, and any other value
		// joins the text of its message elements.
		NodeList nodeLst = rootElement.getElementsByTagName("status");
		if (nodeLst != null) {
			rootElement = (Element) nodeLst.item(0);
			String result = rootElement.getAttribute("result");
			if (!result.equals("ok")) {
				nodeLst = rootElement.getElementsByTagName("message");
				String message = "";
				for (int i = 0; i < nodeLst.getLength(); i++) {
					rootElement = (Element) nodeLst.item(i);
					Node valueNode = rootElement.getFirstChild();
					if (valueNode != null
							&& valueNode.getNodeType() == Node.TEXT_NODE) {
						// Example: messages "a" and " b " produce " Response 0: a Response 1: b".
						String separator = new StringBuffer(" Response ")
								.append(i).append(": ").toString();
						message = new StringBuffer(String.valueOf(message))
								.append(separator).append(
										new String(valueNode.getNodeValue()
												.trim())).toString();
					}
				}
				return message;
			}
		}
		return null;
	}

	public Document getDocument() {
		if (bParsed) {
			return dom.getDocument();
		} else {
			return null;
		}
	}
}
