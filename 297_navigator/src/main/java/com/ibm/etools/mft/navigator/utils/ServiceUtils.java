package com.ibm.etools.mft.navigator.utils;

import java.io.IOException;
import java.io.InputStream;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Written (no part holds it): helpers for the files of service projects. Only the members its
 * built callers use so far: the service interface WSDL that a service.descriptor names.
 */
public class ServiceUtils {

	protected ServiceUtils() {
	}

	/**
	 * The service interface WSDL file named by the service descriptor: the wsdlFileName attribute of
	 * the first service (services element) under the descriptor's services root, as the service
	 * model reads it. A relative name is resolved against the descriptor's folder (the service
	 * project), an absolute one against the workspace root. Null when the descriptor cannot be read
	 * or names no WSDL file.
	 */
	public static IFile getServiceWSDL(IFile serviceDescriptor) {
		String wsdlFileName = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			InputStream in = serviceDescriptor.getContents(true);
			Element root;
			try {
				root = factory.newDocumentBuilder().parse(in).getDocumentElement();
			} finally {
				in.close();
			}
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && "services".equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
					wsdlFileName = ((Element) n).getAttribute("wsdlFileName"); //$NON-NLS-1$
					break;
				}
			}
		} catch (CoreException e) {
			return null;
		} catch (IOException e) {
			return null;
		} catch (ParserConfigurationException e) {
			return null;
		} catch (SAXException e) {
			return null;
		}
		if (wsdlFileName == null || wsdlFileName.length() == 0) {
			return null;
		}
		IPath wsdlPath = new Path(wsdlFileName);
		if (wsdlPath.isAbsolute()) {
			return ResourcesPlugin.getWorkspace().getRoot().getFile(wsdlPath);
		}
		return serviceDescriptor.getParent().getFile(wsdlPath);
	}

	/** Namespace of the service descriptor's elements (as the BAR service descriptor entry reads them). */
	private static final String SERVICE_NS = "http://com.ibm.etools.mft.service"; //$NON-NLS-1$

	/**
	 * The operations of the service descriptor, in document order: each operation element's name
	 * attribute mapped to its type attribute ("request-response" for a request-response
	 * operation). Empty when the descriptor cannot be read.
	 */
	public static Map<String, String> getServiceOperations(IFile serviceDescriptor) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		Element root = readDescriptor(serviceDescriptor);
		if (root == null) {
			return result;
		}
		NodeList operations = root.getElementsByTagNameNS(SERVICE_NS, "operation"); //$NON-NLS-1$
		for (int i = 0; i < operations.getLength(); i++) {
			Element op = (Element) operations.item(i);
			result.put(op.getAttribute("name"), op.getAttribute("type")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return result;
	}

	/**
	 * The flows of the named operation of the service descriptor, in document order: each flow
	 * element's location (resolved as getServiceWSDL resolves the WSDL name) mapped to its type
	 * attribute. Empty when the descriptor cannot be read or has no such operation.
	 */
	public static Map<IFile, String> getFlows(IFile serviceDescriptor, String operationName) {
		Map<IFile, String> result = new LinkedHashMap<IFile, String>();
		Element root = readDescriptor(serviceDescriptor);
		if (root == null) {
			return result;
		}
		NodeList operations = root.getElementsByTagNameNS(SERVICE_NS, "operation"); //$NON-NLS-1$
		for (int i = 0; i < operations.getLength(); i++) {
			Element op = (Element) operations.item(i);
			if (!op.getAttribute("name").equals(operationName)) { //$NON-NLS-1$
				continue;
			}
			NodeList flows = op.getElementsByTagNameNS(SERVICE_NS, "flow"); //$NON-NLS-1$
			for (int j = 0; j < flows.getLength(); j++) {
				Element flow = (Element) flows.item(j);
				String location = flow.getAttribute("location"); //$NON-NLS-1$
				if (location.length() == 0) {
					continue;
				}
				IPath flowPath = new Path(location);
				IFile flowFile = flowPath.isAbsolute() ? ResourcesPlugin.getWorkspace().getRoot().getFile(flowPath)
						: serviceDescriptor.getParent().getFile(flowPath);
				result.put(flowFile, flow.getAttribute("type")); //$NON-NLS-1$
			}
		}
		return result;
	}

	/** The descriptor's root element (namespace aware), or null when it cannot be read. */
	private static Element readDescriptor(IFile serviceDescriptor) {
		if (serviceDescriptor == null || !serviceDescriptor.exists()) {
			return null;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			InputStream in = serviceDescriptor.getContents(true);
			try {
				return factory.newDocumentBuilder().parse(in).getDocumentElement();
			} finally {
				in.close();
			}
		} catch (CoreException e) {
			return null;
		} catch (IOException e) {
			return null;
		} catch (ParserConfigurationException e) {
			return null;
		} catch (SAXException e) {
			return null;
		}
	}
}
