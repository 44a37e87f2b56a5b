package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.Enumeration;

/**
 * The service of an ISD (Apache SOAP deployment descriptor, &lt;isd:service id="..."&gt;): its
 * providers and its type mappings.
 */
public class ServiceElement extends BasicElement {

	public static final String SERVICE_LABEL = "service";

	public static final String REL_ISD = "isd";
	public static final String REL_PROVIDERS = "providers";
	public static final String REL_MAPPINGS = "mappings";

	/** The id attribute; the key is the attribute's text as the ISD writes it. */
	public static final String ID = "id=\"";

	/** The service's address, as ISDElement.setUrl keeps it. */
	public static final String URL = "url";

	/**
	 * Links the service to the ISD in both directions.
	 */
	public ServiceElement(ISDElement isdElement, String name) {
		super(name, isdElement, REL_ISD, ISDElement.REL_SERVICES);
	}

	public ServiceElement(String name, Model model) {
		super(name, model);
	}

	public Element shallowClone() {
		return new ServiceElement(SERVICE_LABEL, getModel());
	}

	public Enumeration getProviders() {
		return getElements(REL_PROVIDERS);
	}

	public Enumeration getMappings() {
		return getElements(REL_MAPPINGS);
	}

	public String getId() {
		return getPropertyAsString(ID);
	}

	/**
	 * The address the service is deployed at (its router URL).
	 */
	public String getUrl() {
		return getPropertyAsString(URL);
	}

	/**
	 * The last service of the ISD; one is made and linked when the ISD has none.
	 */
	public static ServiceElement getServiceElement(ISDElement isdElement) {
		ServiceElement service = null;
		Enumeration services = isdElement.getServices();
		while (services.hasMoreElements())
			service = (ServiceElement) services.nextElement();
		if (service == null)
			service = new ServiceElement(isdElement, SERVICE_LABEL);
		return service;
	}

	/**
	 * The service of the model's client ISD (see ISDElement.getISDElement).
	 */
	public static ServiceElement getServiceElement(Model model) {
		return getServiceElement(ISDElement.getISDElement(model));
	}
}
