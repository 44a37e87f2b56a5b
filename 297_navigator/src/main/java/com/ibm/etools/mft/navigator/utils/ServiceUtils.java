package com.ibm.etools.mft.navigator.utils;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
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
}
