/*
 * Resolves external entities by treating the system id as a local file path and returning a reader
 * on that file.
 */
package com.ibm.etools.webservice.rt.dtd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DTDEntityResolver implements EntityResolver {

	public InputSource resolveEntity(java.lang.String publicId, java.lang.String systemId) throws IOException, SAXException {
		try {
			File entity = new File(systemId);
			Reader reader = new FileReader(entity);
			InputSource is = new InputSource(reader);
			is.setPublicId(publicId);
			is.setSystemId(systemId);
			return is;
		} catch (FileNotFoundException e) {
			// Returning null tells the SAX parser to open the system id itself.
			return null;
		}
	}
}
