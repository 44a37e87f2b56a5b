package com.ibm.etools.webservice.consumption.url.model;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * A service of the URL service model: the WSDL binding and service it is described by and their
 * target namespace (the element's name is the service's name).
 */
public class ServiceElement extends BasicElement {

	private static final String WSDL_BINDING_NAME = "wsdlBindingName"; //$NON-NLS-1$
	private static final String WSDL_SERVICE_NAME = "wsdlServiceName"; //$NON-NLS-1$
	private static final String TARGET_NAMESPACE = "targetNamespace"; //$NON-NLS-1$

	public ServiceElement(String name, Model model) {
		super(name, model);
	}

	public String getWSDLBindingName() {
		return getPropertyAsString(WSDL_BINDING_NAME);
	}

	public void setWSDLBindingName(String name) {
		setPropertyAsString(WSDL_BINDING_NAME, name);
	}

	public String getWSDLServiceName() {
		return getPropertyAsString(WSDL_SERVICE_NAME);
	}

	public void setWSDLServiceName(String name) {
		setPropertyAsString(WSDL_SERVICE_NAME, name);
	}

	public String getTargetNamespace() {
		return getPropertyAsString(TARGET_NAMESPACE);
	}

	public void setTargetNamespace(String namespace) {
		setPropertyAsString(TARGET_NAMESPACE, namespace);
	}
}
