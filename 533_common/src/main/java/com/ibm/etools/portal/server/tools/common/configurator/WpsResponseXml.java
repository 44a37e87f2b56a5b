/*
 * Parses an XML access response with external DTDs and entities disabled. It reduces the first
 * status element to null on success, or otherwise to one string joining its messages.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.InputStream;

import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WpsResponseXml {
	/**
   * Parses the response.
   * Returns null if the status result is "ok",
   * otherwise the collected response messages.
   */
	public String parse(InputStream inputStream) throws Exception {
		DOMParser parser;
		try {
			parser = new DOMParser();	    
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(new InputSource(inputStream));
		} catch (Exception e) {
			throw e;
		}
		Document doc = ((AbstractDOMParser)parser).getDocument();
		// Takes the first status element anywhere under the root; a response without one leaves
		// statusElem null, and the next line throws NullPointerException.
		Element statusElem = (Element)doc.getDocumentElement().getElementsByTagName("status").item(0);
		String resultValue = statusElem.getAttribute("result");
		if (resultValue.equals("ok"))
			return null;
			
		NodeList messageList = statusElem.getElementsByTagName("message");
		String responseStr = "";
		for (int i = 0; i < messageList.getLength(); ++i) {
			Element messageElem = (Element)(messageList.item(i));
			Node txtElem = messageElem.getFirstChild();
			if ((null != txtElem) && (Node.TEXT_NODE == txtElem.getNodeType())) {
				// Messages without a leading text node are skipped but still use up an index, so
				// the labels can jump, for example from Response 0 to Response 2.
				String responseLabel = " Response "+i+": ";
				responseStr += responseLabel+(new String(txtElem.getNodeValue().trim()));
			}
		}
		return responseStr;
	}
}
