package com.ibm.etools.sca.internal.java.creation.core.interfaces;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** A service interface given by a WSDL document: the document and the port type it declares. */
public class WSDL implements IDataBean {

	private static final String WSDL_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$

	private URI wsdlURI;

	private QName portType;

	public URI getWsdlURI() {
		return wsdlURI;
	}

	public void setWsdlURI(URI wsdlURI) {
		this.wsdlURI = wsdlURI;
		this.portType = null;
	}

	/**
	 * The port type of the interface: the first one the document declares, qualified by the
	 * document's target namespace; null when the document can't be read or declares none.
	 */
	public QName getPortType() {
		if (portType == null && wsdlURI != null) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				String location = wsdlURI.isFile() ? wsdlURI.toFileString() : wsdlURI.toString();
				Element definitions = factory.newDocumentBuilder().parse(location.startsWith("/") ? new java.io.File(location).toURI().toString() : location).getDocumentElement(); //$NON-NLS-1$
				NodeList portTypes = definitions.getElementsByTagNameNS(WSDL_NAMESPACE, "portType"); //$NON-NLS-1$
				if (portTypes.getLength() > 0) {
					String namespace = definitions.getAttribute("targetNamespace"); //$NON-NLS-1$
					portType = new QName(namespace, ((Element) portTypes.item(0)).getAttribute("name")); //$NON-NLS-1$
				}
			} catch (Exception e) {
				return null;
			}
		}
		return portType;
	}

	public void setPortType(QName portType) {
		this.portType = portType;
	}
}
