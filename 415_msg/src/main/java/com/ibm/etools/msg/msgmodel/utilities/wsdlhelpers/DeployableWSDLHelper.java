package com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.wsdl.Definition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Written (no part holds it): helpers for deployable WSDL definitions. Only the members its
 * callers use so far: the conversion of a user-given name (definition, port type) into an
 * XML NMTOKEN, whether a WSDL file is marked as imported, the bindings marked as imported, a
 * binding's style, the DOM lookups of the WSDL annotations, and the relative path
 * from one file to another.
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

	/**
	 * The names of the bindings that DeployableWSDLAnnotationsHelper marks as imported in the
	 * definition's document: the binding elements with imported="true" inside the MRWSDLAppInfo of
	 * each appinfo source="WMQI_APPINFO" under the top-level wsdl:documentation. Empty when the
	 * definition has no document or no such marks.
	 */
	public static List<String> getImportedBindings(Definition definition) {
		List<String> names = new ArrayList<String>();
		Document document = definition == null ? null : definition.getDocument();
		if (document == null) {
			return names;
		}
		Element documentation = childWithLocalName(document.getDocumentElement(), "documentation");
		if (documentation == null) {
			return names;
		}
		for (Node appInfo = documentation.getFirstChild(); appInfo != null; appInfo = appInfo.getNextSibling()) {
			if (!isElementWithLocalName(appInfo, "appinfo") || !"WMQI_APPINFO".equals(((Element) appInfo).getAttribute("source"))) {
				continue;
			}
			for (Node wsdlAppInfo = appInfo.getFirstChild(); wsdlAppInfo != null; wsdlAppInfo = wsdlAppInfo.getNextSibling()) {
				if (!isElementWithLocalName(wsdlAppInfo, "MRWSDLAppInfo")) {
					continue;
				}
				for (Node binding = wsdlAppInfo.getFirstChild(); binding != null; binding = binding.getNextSibling()) {
					if (isElementWithLocalName(binding, "binding") && "true".equals(((Element) binding).getAttribute("imported"))) {
						names.add(((Element) binding).getAttribute("name"));
					}
				}
			}
		}
		return names;
	}

	/**
	 * The style of the binding: the style attribute of its soap:binding (SOAP 1.1 or SOAP 1.2)
	 * extension element, "document" or "rpc"; null when the binding has no SOAP binding element or
	 * it gives no style.
	 */
	public static String getStyle(javax.wsdl.Binding binding) {
		for (Object element : binding.getExtensibilityElements()) {
			if (element instanceof javax.wsdl.extensions.soap.SOAPBinding) {
				return ((javax.wsdl.extensions.soap.SOAPBinding) element).getStyle();
			}
			if (element instanceof javax.wsdl.extensions.soap12.SOAP12Binding) {
				return ((javax.wsdl.extensions.soap12.SOAP12Binding) element).getStyle();
			}
		}
		return null;
	}

	/** The first child element of the node (a document's child is its root element) with that local name; null when it has none. */
	public static Node getChildNodeWithLocalName(Node parent, String localName) {
		if (parent == null) {
			return null;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (isElementWithLocalName(n, localName)) {
				return n;
			}
		}
		return null;
	}

	/** All the child elements of the node with that local name, in document order. */
	@SuppressWarnings("unchecked")
	public static <T extends Node> List<T> getAllChildNodesWithLocalName(Node parent, String localName) {
		List<T> children = new ArrayList<T>();
		if (parent == null) {
			return children;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (isElementWithLocalName(n, localName)) {
				children.add((T) n);
			}
		}
		return children;
	}

	/** The wsdl:documentation element directly under the document's wsdl:definitions element; null when there is none. */
	public static Node getTopLevelDocumentationNode(Document document) {
		return getChildNodeWithLocalName(getChildNodeWithLocalName(document, "definitions"), "documentation");
	}

	/** Whether the node is an element with that local name (for an element made without a namespace, its tag name less any prefix). */
	private static boolean isElementWithLocalName(Node node, String localName) {
		if (!(node instanceof Element)) {
			return false;
		}
		String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName().substring(node.getNodeName().indexOf(':') + 1);
		return localName.equals(name);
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
