package com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Written (no part holds it): helpers for deployable WSDL definitions. Only the member its
 * callers here use so far: the conversion of a user-given name (definition, port type) into an
 * XML NMTOKEN, whether a WSDL file is marked as imported, and the relative path from one file to another.
 */
public class DeployableWSDLHelper {

	protected DeployableWSDLHelper() {
	}

	/**
	 * The path of the file at target as seen from the folder of the file at base, for use as a
	 * schemaLocation or import location in the file at base.
	 */
	public static IPath getRelativePath(IPath base, IPath target) {
		return target.makeRelativeTo(base.removeLastSegments(1));
	}

	/**
	 * The name as an XML NMTOKEN: every character that may not stand in an XML name (letters,
	 * digits, '.', '-', '_', ':' and the combining and extending characters may) becomes '_'.
	 * Null stays null.
	 */
	public static String convertToNMToken(String name) {
		if (name == null) {
			return null;
		}
		StringBuffer result = new StringBuffer(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			result.append(isNameChar(c) ? c : '_');
		}
		return result.toString();
	}

	private static boolean isNameChar(char c) {
		if (Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' || c == ':') {
			return true;
		}
		int type = Character.getType(c);
		return type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK
				|| type == Character.ENCLOSING_MARK || c == '\u00B7';
	}

	/**
	 * Whether the WSDL file carries the "imported" mark that DeployableWSDLAnnotationsHelper writes
	 * into it: a top-level wsdl:documentation holding appinfo source="WMQI_APPINFO", holding
	 * MRWSDLAppInfo imported="true". A file that cannot be read or parsed is not imported.
	 */
	public static boolean isImportedWSDL(IFile file) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			InputStream in = file.getContents(true);
			Element root;
			try {
				root = factory.newDocumentBuilder().parse(in).getDocumentElement();
			} finally {
				in.close();
			}
			Element appInfo = childWithLocalName(childWithLocalName(root, "documentation"), "appinfo");
			if (appInfo == null || !"WMQI_APPINFO".equals(appInfo.getAttribute("source"))) {
				return false;
			}
			Element wsdlAppInfo = childWithLocalName(appInfo, "MRWSDLAppInfo");
			return wsdlAppInfo != null && "true".equals(wsdlAppInfo.getAttribute("imported"));
		} catch (Exception e) {
			return false;
		}
	}

	private static Element childWithLocalName(Element parent, String localName) {
		if (parent == null) {
			return null;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
				if (localName.equals(name)) {
					return (Element) n;
				}
			}
		}
		return null;
	}
}
