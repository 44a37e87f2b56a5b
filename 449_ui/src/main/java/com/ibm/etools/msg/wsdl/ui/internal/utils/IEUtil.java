package com.ibm.etools.msg.wsdl.ui.internal.utils;

import com.ibm.etools.msg.wsdl.ui.WSDLUiPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helpers of the interface editor for WSDL interfaces.
 */
public class IEUtil {

	private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$
	private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

	/**
	 * Writes a new interface (WSDL) at the workspace path: a definition named <code>name</code>
	 * in <code>targetNamespace</code>, an inline schema of that namespace for its types and an
	 * empty port type of the same name. An existing file is overwritten.
	 */
	public static void createEmptyWsdlInterface(String name, String targetNamespace, IPath path) throws CoreException {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		byte[] bytes;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().newDocument();
			Element definitions = document.createElementNS(WSDL_NS, "wsdl:definitions"); //$NON-NLS-1$
			definitions.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:wsdl", WSDL_NS); //$NON-NLS-1$
			definitions.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:tns", targetNamespace); //$NON-NLS-1$
			definitions.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:xsd", XSD_NS); //$NON-NLS-1$
			definitions.setAttribute("name", name); //$NON-NLS-1$
			definitions.setAttribute("targetNamespace", targetNamespace); //$NON-NLS-1$
			document.appendChild(definitions);

			Element types = document.createElementNS(WSDL_NS, "wsdl:types"); //$NON-NLS-1$
			Element schema = document.createElementNS(XSD_NS, "xsd:schema"); //$NON-NLS-1$
			schema.setAttribute("targetNamespace", targetNamespace); //$NON-NLS-1$
			types.appendChild(schema);
			definitions.appendChild(types);

			Element portType = document.createElementNS(WSDL_NS, "wsdl:portType"); //$NON-NLS-1$
			portType.setAttribute("name", name); //$NON-NLS-1$
			definitions.appendChild(portType);

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(document), new StreamResult(out));
			bytes = out.toByteArray();
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, WSDLUiPlugin.PLUGIN_ID, 0, e.getMessage(), e));
		}
		if (file.exists())
			file.setContents(new ByteArrayInputStream(bytes), true, false, null);
		else
			file.create(new ByteArrayInputStream(bytes), true, null);
	}

	/**
	 * The schema of the namespace that the file holds, loaded in the resource set: the file's
	 * own schema for a schema file, one of its inline schemas for an interface (WSDL); null when
	 * the file has none of that namespace. A null namespace stands for no target namespace.
	 */
	public static XSDSchema getSchemaFromFile(IFile file, ResourceSet resourceSet, String namespace) {
		if (file == null)
			return null;
		Resource resource = resourceSet.getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
		for (Object root : resource.getContents()) {
			List schemas = new ArrayList();
			if (root instanceof XSDSchema)
				schemas.add(root);
			else if (root instanceof Definition)
				schemas = getAllSchemasInWSDL((Definition) root);
			for (Object schema : schemas) {
				String targetNamespace = ((XSDSchema) schema).getTargetNamespace();
				if (namespace == null ? targetNamespace == null : namespace.equals(targetNamespace))
					return (XSDSchema) schema;
			}
		}
		return null;
	}

	/** The inline schemas of the definition's types section. */
	public static List getAllSchemasInWSDL(Definition definition) {
		List schemas = new ArrayList();
		Element element = definition.getElement();
		if (element == null)
			return schemas;
		for (Node types = element.getFirstChild(); types != null; types = types.getNextSibling()) {
			if (!WSDL_NS.equals(types.getNamespaceURI()) || !"types".equals(types.getLocalName())) //$NON-NLS-1$
				continue;
			for (Node schema = types.getFirstChild(); schema != null; schema = schema.getNextSibling())
				if (XSD_NS.equals(schema.getNamespaceURI()) && "schema".equals(schema.getLocalName())) //$NON-NLS-1$
					schemas.add(XSDSchemaImpl.createSchema(schema));
		}
		return schemas;
	}

	/** The text of the element's wsdl:documentation child (that child's first node); null when it has none. */
	public static Node getDocumentationNode(WSDLElement wsdlElement) {
		Element element = wsdlElement.getElement();
		if (element == null)
			return null;
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
			if (WSDL_NS.equals(child.getNamespaceURI()) && "documentation".equals(child.getLocalName())) //$NON-NLS-1$
				return child.getFirstChild();
		return null;
	}
}
