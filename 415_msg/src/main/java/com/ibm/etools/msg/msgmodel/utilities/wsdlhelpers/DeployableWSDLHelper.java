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
	 * Records that the definition, generated into the message set folder, is imported into the message set: puts
	 * the "imported" mark (which isImportedWSDL reads) into the definition's document through
	 * DeployableWSDLAnnotationsHelper, making the definition's document element first if it has none.
	 */
	public static void importWSDLToMSet(javax.wsdl.Definition definition, org.eclipse.core.runtime.IProgressMonitor monitor) {
		Definition wsdlDefinition = (Definition) definition;
		wsdlDefinition.updateElement();
		DeployableWSDLAnnotationsHelper annotationsHelper = new DeployableWSDLAnnotationsHelper();
		annotationsHelper.addIsImportedAnnotation(wsdlDefinition);
		annotationsHelper.insertAnnotations(wsdlDefinition);
	}

	/**
	 * The workspace path (the project as its first segment) of the WSDL file at the document base
	 * URI of a definition (a platform:/resource or file: URI, or a file-system path); null when the
	 * file lies in no project of the workspace (a remote or external WSDL).
	 */
	public static IPath getWSDLProjectPath(String documentBaseURI) {
		return com.ibm.etools.mft.util.PathHelper.convertToAbsolutePathToWorkspacePath(documentBaseURI);
	}

	/** The WSDL definition read from the workspace file, in a new resource set. */
	public static org.eclipse.wst.wsdl.Definition loadWSDL(IFile file) {
		return loadWSDL(file, newResourceSet());
	}

	/** The WSDL definition read from the workspace file, in the resource set given. */
	public static org.eclipse.wst.wsdl.Definition loadWSDL(IFile file, org.eclipse.emf.ecore.resource.ResourceSet resourceSet) {
		return loadWSDL(org.eclipse.emf.common.util.URI.createPlatformResourceURI(file.getFullPath().toString(), true), resourceSet);
	}

	/** The WSDL definition read from the workspace file at the path (the project as its first segment). */
	public static org.eclipse.wst.wsdl.Definition loadWSDL(IPath workspacePath) {
		return loadWSDL(org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getFile(workspacePath));
	}

	/** The WSDL definition read from the location: a URI (a remote URL, file: or platform: URI) or a file-system path. */
	public static org.eclipse.wst.wsdl.Definition loadWSDL(String location) {
		org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(location);
		if (uri.scheme() == null || uri.scheme().length() == 1) {
			// no scheme, or a drive letter: a file-system path
			uri = org.eclipse.emf.common.util.URI.createFileURI(location);
		}
		return loadWSDL(uri, newResourceSet());
	}

	/** A resource set that reads .wsdl files as WSDL definitions and .xsd files as schemas (for imports). */
	private static org.eclipse.emf.ecore.resource.ResourceSet newResourceSet() {
		org.eclipse.emf.ecore.resource.ResourceSet resourceSet = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new org.eclipse.wst.wsdl.util.WSDLResourceFactoryImpl()); //$NON-NLS-1$
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new org.eclipse.xsd.util.XSDResourceFactoryImpl()); //$NON-NLS-1$
		return resourceSet;
	}

	/**
	 * The definition read from the URI as a WSDL file (whatever its extension), in the resource set;
	 * the resource already in the set for the URI is used when there is one. A file that cannot be
	 * read is reported as EMF reports it, with a WrappedException.
	 */
	private static org.eclipse.wst.wsdl.Definition loadWSDL(org.eclipse.emf.common.util.URI uri, org.eclipse.emf.ecore.resource.ResourceSet resourceSet) {
		org.eclipse.emf.ecore.resource.Resource resource = resourceSet.getResource(uri, false);
		if (resource == null) {
			resource = new org.eclipse.wst.wsdl.util.WSDLResourceFactoryImpl().createResource(uri);
			resourceSet.getResources().add(resource);
		}
		if (!resource.isLoaded()) {
			try {
				resource.load(resourceSet.getLoadOptions());
			} catch (java.io.IOException e) {
				throw new org.eclipse.emf.common.util.WrappedException(e);
			}
		}
		return resource.getContents().isEmpty() ? null : (org.eclipse.wst.wsdl.Definition) resource.getContents().get(0);
	}

	/** Whether the definition's document carries the "imported" mark (see isImportedWSDLFromDocument). */
	public static boolean isImportedWSDL(org.eclipse.wst.wsdl.Definition definition) {
		return definition != null && isImportedWSDLFromDocument(definition.getDocument());
	}

	/**
	 * The locations of the schemas that were moved out of the definition's inline schemas when it was
	 * imported: the location attributes of the generatedXSD and generatedMXSD elements that
	 * DeployableWSDLAnnotationsHelper writes into the MRWSDLAppInfo of each appinfo
	 * source="WMQI_APPINFO" under the top-level wsdl:documentation. They are the schemaLocations
	 * of the includes and imports left in the inline schemas (written with '/' separators here, as
	 * those are). Empty when the definition has no document or no such elements.
	 */
	public static List<String> getExternalizedInlineSchemas(Definition definition) {
		List<String> locations = new ArrayList<String>();
		Document document = definition == null ? null : definition.getDocument();
		Node documentation = document == null ? null : getTopLevelDocumentationNode(document);
		for (Node appInfo : getAllChildNodesWithLocalName(documentation, "appinfo")) { //$NON-NLS-1$
			if (!"WMQI_APPINFO".equals(((Element) appInfo).getAttribute("source"))) { //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}
			for (Node wsdlAppInfo : getAllChildNodesWithLocalName(appInfo, "MRWSDLAppInfo")) { //$NON-NLS-1$
				List<Node> generated = getAllChildNodesWithLocalName(wsdlAppInfo, "generatedXSD"); //$NON-NLS-1$
				generated.addAll(getAllChildNodesWithLocalName(wsdlAppInfo, "generatedMXSD")); //$NON-NLS-1$
				for (Node element : generated) {
					String location = ((Element) element).getAttribute("location"); //$NON-NLS-1$
					if (location.length() > 0) {
						locations.add(new org.eclipse.core.runtime.Path(location).toString());
					}
				}
			}
		}
		return locations;
	}

	/**
	 * The name with the characters that no workspace file name may hold (\ / : * ? " < > |) left
	 * out, as callers strip a query's '?' from WSDL file names. Null stays null.
	 */
	public static String getValidWSDLName(String name) {
		if (name == null) {
			return null;
		}
		StringBuffer result = new StringBuffer(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if ("\\/:*?\"<>|".indexOf(c) < 0) { //$NON-NLS-1$
				result.append(c);
			}
		}
		return result.toString();
	}

	/**
	 * The document URI with, for a remote URL, its last segment made a valid file name
	 * (getValidWSDLName): "http://host/svc/Orders?wsdl" gives "http://host/svc/Orderswsdl". Any
	 * other URI is given back as it is.
	 */
	public static String getRemoteWSDLURIWithValidFileNameForWSDL(String uri) {
		if (uri == null || !com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote.XSDRemoteLocationHelper.getInstance().isRemoteUrl(uri)) {
			return uri;
		}
		int lastSlash = uri.lastIndexOf('/');
		return uri.substring(0, lastSlash + 1) + getValidWSDLName(uri.substring(lastSlash + 1));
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

	/**
	 * Whether the WSDL document carries the "imported" mark, read as isImportedWSDL reads it from a
	 * file: a top-level wsdl:documentation holding appinfo source="WMQI_APPINFO", holding
	 * MRWSDLAppInfo imported="true". A null document is not imported.
	 */
	public static boolean isImportedWSDLFromDocument(Document document) {
		if (document == null) {
			return false;
		}
		Element appInfo = childWithLocalName(childWithLocalName(document.getDocumentElement(), "documentation"), "appinfo");
		if (appInfo == null || !"WMQI_APPINFO".equals(appInfo.getAttribute("source"))) {
			return false;
		}
		Element wsdlAppInfo = childWithLocalName(appInfo, "MRWSDLAppInfo");
		return wsdlAppInfo != null && "true".equals(wsdlAppInfo.getAttribute("imported"));
	}

	/**
	 * Whether an operation of the binding has an input or output soap:body (SOAP 1.1 or SOAP 1.2)
	 * whose use is "encoded" (compared without regard to case), as WSDLBindingsHelper.hasEncodedUse
	 * checks it.
	 */
	public static boolean hasEncodedUse(javax.wsdl.Binding binding) {
		for (Object operation : binding.getBindingOperations()) {
			if (!(operation instanceof javax.wsdl.BindingOperation)) {
				continue;
			}
			javax.wsdl.BindingOperation bindingOperation = (javax.wsdl.BindingOperation) operation;
			List<Object> elements = new ArrayList<Object>();
			if (bindingOperation.getBindingInput() != null) {
				elements.addAll(bindingOperation.getBindingInput().getExtensibilityElements());
			}
			if (bindingOperation.getBindingOutput() != null) {
				elements.addAll(bindingOperation.getBindingOutput().getExtensibilityElements());
			}
			for (Object element : elements) {
				String use = null;
				if (element instanceof javax.wsdl.extensions.soap.SOAPBody) {
					use = ((javax.wsdl.extensions.soap.SOAPBody) element).getUse();
				} else if (element instanceof javax.wsdl.extensions.soap12.SOAP12Body) {
					use = ((javax.wsdl.extensions.soap12.SOAP12Body) element).getUse();
				}
				if ("encoded".equalsIgnoreCase(use)) {
					return true;
				}
			}
		}
		return false;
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

	/** The first child element of the node whose qualified name (prefix:localName as written, e.g. "soap:body") is qName; null when it has none. */
	public static Node getChildNodeWithQName(Node parent, String qName) {
		if (parent == null) {
			return null;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && qName.equals(n.getNodeName())) {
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
