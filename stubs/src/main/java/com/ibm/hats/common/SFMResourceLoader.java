// Stand-in for the host integration library's resource loader (com.ibm.hats.common.SFMResourceLoader): turns
// the text of an XML resource into a DOM document. Only what the service flow tools call.
package com.ibm.hats.common;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class SFMResourceLoader {
	/** The document parsed from the XML text. */
	public static Document convertStringToDocument(String xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setExpandEntityReferences(false);
		return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}
}
