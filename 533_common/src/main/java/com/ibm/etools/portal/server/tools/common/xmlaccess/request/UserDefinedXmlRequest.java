/*
 * Uses the user's script attribute as the request document by parsing it as XML. If the attribute
 * is missing or empty, doc is left as it was. If parsing fails, doc is set to null.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateAttribute;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class UserDefinedXmlRequest extends AbstractXmlRequest
{
	protected void createDocument()
	{
		// the 'script' attribute contains the script the user entered
		final XMLAccessDelegateAttribute attrib = getAttribute("script");
		// An early return here or below leaves doc untouched rather than clearing it.
		if (attrib == null) {
			return;
		}
		final String script = attrib.getStringValue();
		if (script == null || script.length()==0) {
			return;
		}

		try {
			final DOMParser parser = new DOMParser();
			// do not resolve external entities or DTDs
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The script is turned into bytes with the platform default encoding and parsed from
			// memory.
			parser.parse(new InputSource(new ByteArrayInputStream(script.getBytes())));
			this.doc = parser.getDocument();
		} catch (IOException e) {
			// An I/O or parse error both end with a null document.
			this.doc = null;
		} catch (SAXException e) {
			this.doc = null;
		}
	}
}
