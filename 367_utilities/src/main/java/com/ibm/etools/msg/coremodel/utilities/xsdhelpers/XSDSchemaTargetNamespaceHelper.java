/*
 * Parses an XSD with a SAX reader and handler from the shared parse utility and returns the target
 * namespace the handler collected, or null when any step throws. The helper is one lazily created
 * instance, and both lookups run the same steps, differing only in where the OS path string comes
 * from.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.xml.sax.XMLReader;

/**
 * Utility methods for obtaining the target namespace of an XSD
 */
public class XSDSchemaTargetNamespaceHelper {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static XSDSchemaTargetNamespaceHelper fInstance;

	private XSDSchemaTargetNamespaceHelper() {
		super();
	}

	public static XSDSchemaTargetNamespaceHelper getInstance() {

		// Created on the first call and reused afterwards.
		if (null == fInstance) {
			fInstance = new XSDSchemaTargetNamespaceHelper();
		}

		return fInstance;

	}

	public String getTargetNameSpaceURI(IFile xsdFile) {
		String targetNameSpaceURI = null;
		try {

			XMLReader xmlReader = SAXParseUtilAndHandlers.getInstance().makeXMLReader();

			SAXParseUtilAndHandlers.TargetNameSpaceHandler targetNameSpaceHandler = SAXParseUtilAndHandlers.getInstance().getTargetNameSpaceHandler();

			// The handler must be installed before parsing so it receives the document's events.
			xmlReader.setContentHandler(targetNameSpaceHandler);

			// The resource's file-system location is converted to an OS path string and passed to
			// the reader.
			xmlReader.parse(xsdFile.getLocation().toOSString());

			targetNameSpaceURI = targetNameSpaceHandler.getTargetNameSpaceURI();

		} catch (Exception e) {
		}
		// Still null if anything above threw, because the assignment is the last step in the try.
		return targetNameSpaceURI;
	}

	public String getTargetNameSpaceURI(IPath xsdFilePath) {
		String targetNameSpaceURI = null;
		try {

			XMLReader xmlReader = SAXParseUtilAndHandlers.getInstance().makeXMLReader();

			SAXParseUtilAndHandlers.TargetNameSpaceHandler targetNameSpaceHandler = SAXParseUtilAndHandlers.getInstance().getTargetNameSpaceHandler();

			xmlReader.setContentHandler(targetNameSpaceHandler);

			// The given path is used as it stands.
			xmlReader.parse(xsdFilePath.toOSString());

			targetNameSpaceURI = targetNameSpaceHandler.getTargetNameSpaceURI();

		} catch (Exception e) {
		}
		return targetNameSpaceURI;
	}

}
