/*
 * Supplies a SAX entity resolver that answers every external entity request, such as a DTD
 * reference, with a fresh empty stream and ignores both ids, so the parser never reads the
 * referenced file. MigrationParser installs one on each DOM parser it creates.
 */
package com.ibm.etools.mft.flow.migration;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class EmptyEntityResolver implements EntityResolver{

	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	

	public EmptyEntityResolver(){
	}
	
	/**
	 * Resolves every entity to empty content.
	 * 
	 * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String, java.lang.String)
	 */
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException{
		return new InputSource(new ByteArrayInputStream(new byte[0]));
	}
	
}
