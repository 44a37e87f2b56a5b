package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import org.eclipse.core.resources.IFile;
import org.xml.sax.XMLReader;

/**
 * Reads the namespace prefix and URI pairs declared on the schema element of an XSD or message
 * definition file, one "prefix , URI" pair per line (an empty prefix for the default namespace).
 */
public class XSDSchemaNamespaceURIPairHelper {

	private static XSDSchemaNamespaceURIPairHelper fInstance;

	private XSDSchemaNamespaceURIPairHelper() {
	}

	public static XSDSchemaNamespaceURIPairHelper getInstance() {
		if (fInstance == null) {
			fInstance = new XSDSchemaNamespaceURIPairHelper();
		}
		return fInstance;
	}

	/** The pairs of the file, or null if it cannot be read or parsed. */
	public String getNameSpacePrefixURIPair(IFile xsdFile) {
		try {
			XMLReader xmlReader = SAXParseUtilAndHandlers.getInstance().makeXMLReader();
			SAXParseUtilAndHandlers.NameSpacePrefixURIPairHandler handler = SAXParseUtilAndHandlers.getInstance()
					.getNameSpacePrefixURIPair();
			xmlReader.setContentHandler(handler);
			xmlReader.parse(xsdFile.getLocation().toOSString());
			return handler.getNameSpacePrefixURIPair();
		} catch (Exception e) {
			return null;
		}
	}
}
