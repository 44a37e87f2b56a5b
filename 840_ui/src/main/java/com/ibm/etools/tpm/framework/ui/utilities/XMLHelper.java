package com.ibm.etools.tpm.framework.ui.utilities;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Document;

/**
 * General Utility class for XML related functions
 *
 */
public class XMLHelper {
	
	
	
	/**
	 * writes XML documents to a writer stream
	 * @param theXML
	 * @param theWriter
	 * @throws IOException
	 */
    public static final void dumpXML (Document theXML, Writer theWriter)  throws IOException
    {
    	// Writes whatever Document.toString returns, which depends on the DOM implementation and
    	// is not guaranteed to be serialized XML.
    	theWriter.write(theXML.toString());
    }
}
