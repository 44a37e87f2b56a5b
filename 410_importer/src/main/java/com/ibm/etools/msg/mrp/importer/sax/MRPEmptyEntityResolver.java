package com.ibm.etools.msg.mrp.importer.sax;

import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/** Resolves every external entity of an MRP file (its DTD) to empty text, so nothing is fetched. */
public class MRPEmptyEntityResolver implements EntityResolver {
	public InputSource resolveEntity(String publicId, String systemId) {
		return new InputSource(new StringReader("")); //$NON-NLS-1$
	}
}
