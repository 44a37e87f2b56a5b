/*
 * Reads the resource behind a descriptor and parses it as an XML document into an Imports object.
 * A stream that cannot be opened, or is null, gives an empty Imports instead of an error. Parser
 * errors are rethrown, and the finally block closes any stream that was opened.
 */
package com.ibm.etools.webservice.rt.xml;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ContentHandler;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceGroup;
import com.ibm.etools.webservice.rt.util.XMLParserUtils;

import java.io.InputStream;

import org.w3c.dom.Document;

@SuppressWarnings("unchecked")
public class ImportsContentHandler implements ContentHandler {
	/**
	 * Specifies the copyright string.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	public static final String TYPE = "imports";

	/* (non-Javadoc)
	 * Implements interface method.
	 */
	public Object parse(
		ResourceGroup resourceGroup,
		ResourceDescriptor descriptor)
		throws Exception {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "parse(ResourceGroup, ResourceDescriptor)", "trace entry");
		InputStream is = null;
		try {
			try {
				is = descriptor.getResourceAsStream();
			} catch (Exception exc) {
				// Returning here still runs the finally block, but is is still null, so nothing
				// gets closed.
				return new Imports();
			}
			if (is == null)
				return new Imports();

			Document doc = XMLParserUtils.getXMLDocBuilder().parse(is);
			return new Imports(doc);
		} catch (Exception exc) {
			throw exc;
		} finally {
			if (is != null)
				is.close(); // close the input stream
		}
	}
}
