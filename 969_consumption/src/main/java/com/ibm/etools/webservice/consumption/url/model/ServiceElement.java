package com.ibm.etools.webservice.consumption.url.model;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A service of the URL service model: the WSDL binding and service it is described by and their
 * target namespace (the element's name is the service's name).
 */
public class ServiceElement extends BasicElement {

	// Name of the element and its containment under the view model's root
	public static final String serviceName = "serviceElement"; //$NON-NLS-1$
	public static final String serviceRelName = "serviceRel"; //$NON-NLS-1$
	public static final String serviceParentRel = "serviceParentRel"; //$NON-NLS-1$

	private static final String WSDL_BINDING_NAME = "wsdlBindingName"; //$NON-NLS-1$
	private static final String WSDL_SERVICE_NAME = "wsdlServiceName"; //$NON-NLS-1$
	private static final String TARGET_NAMESPACE = "targetNamespace"; //$NON-NLS-1$

	public ServiceElement(String name, Model model) {
		super(name, model);
	}

	/**
	 * The service element of the URL view model, created under the view model's root if there is
	 * none yet (for the URL configuration page, which builds the view model).
	 */
	public static ServiceElement create(Model viewModel) {
		ServiceElement service = getServiceElement(viewModel);
		if (service != null)
			return service;
		service = new ServiceElement(serviceName, viewModel);
		service.connect(viewModel.getRootElement(), serviceParentRel, serviceRelName);
		return service;
	}

	/**
	 * The service element of the URL view model, or null if there is none (for the URL tasks,
	 * UpdateModelWithURLInfoTask and BuildWSDLModelTask).
	 */
	public static ServiceElement getServiceElement(Model viewModel) {
		Element root = viewModel.getRootElement();
		if (root == null)
			return null;
		Enumeration e = root.getElements(serviceRelName);
		return e.hasMoreElements() ? (ServiceElement) e.nextElement() : null;
	}

	/**
	 * The URLs connected under this service (URLElement.urlRelName), in the order they were
	 * connected (for BuildWSDLModelTask, which makes a port of each).
	 */
	public URLElement[] getURLElements() {
		Vector v = new Vector();
		for (Enumeration e = getElements(URLElement.urlRelName); e.hasMoreElements();)
			v.add(e.nextElement());
		return (URLElement[]) v.toArray(new URLElement[v.size()]);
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
