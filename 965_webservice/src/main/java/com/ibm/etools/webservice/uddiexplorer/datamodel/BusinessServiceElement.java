package com.ibm.etools.webservice.uddiexplorer.datamodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.BasicProperty;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.datamodel.Property;
import com.ibm.wstk.service.definition.ServiceDefinition;
import com.ibm.wstk.service.definition.ServiceImplementation;
import com.ibm.wstk.service.definition.WSDLServiceInfo;
import com.ibm.wstk.service.provider.ServiceProvider;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;
import com.ibm.wstk.service.util.CategoryList;

import java.util.Enumeration;

/**
 * Business service element class.
 */

public class BusinessServiceElement extends BasicElement {
	public static String REL_OWNING_REGISTRY = "owning registry";
	public static String REL_OWNING_QUERY = "owning query";
	public static String REL_BUSINESS_ENTITY = "business entity";
	public static String REL_QUERY = "query";
	private ServiceProvider fServiceProvider;
	/** Business service stored as user object. */
	private ServiceDefinition fServiceDefinition;
	/**
	 * Copies the service definition data into the element's properties.
	 */
	private final void saveServiceDefinitionProperties() {

		// Save the service definition name.
		String name = fServiceDefinition.getName();
		if (name != null)
			setName(name);

		// Save properties from the service definition's interface implementation.
		ServiceImplementation impl;
		impl = fServiceDefinition.getServiceImplementation();

		// Save the service definition description.
		String description = impl.getDescription();
		if (description != null)
			setPropertyAsString("Description", description);

		// Save the service definition wsdl filename.
		String wsdlFilename = ((WSDLServiceInfo) impl).getWSDLFilename();
		if (wsdlFilename != null)
			setPropertyAsString("URL", wsdlFilename);

		// Save the service definition category list.
		CategoryList categories = impl.getCategoryList();
		if (categories != null)
			setProperty(new BasicProperty("Category List", categories));

		// Save the service key.
		String serviceKey = impl.getServiceKey();
		if (serviceKey != null)
			setPropertyAsString("Key", serviceKey);

		// The dirty flag is set on every save, reusing the existing property when there is one.
		Property ppt = getProperty("dirty");
		if (ppt == null) {
			ppt = new BasicProperty("dirty", TreeElementProperties.TRUE);
			setProperty(ppt);
		} else {
			ppt.setValue(TreeElementProperties.TRUE);
		}


	}
	public void setServiceDefinition(ServiceDefinition serviceDefinition) {
		fServiceDefinition = serviceDefinition;
		// A null definition skips the copy, so earlier properties stay.
		if (fServiceDefinition != null)
			saveServiceDefinitionProperties();
	}
	/**
	 * Return the service definition.
	 */
	public ServiceDefinition getServiceDefinition() {
		return fServiceDefinition;
	}
	/**
	 * Return the service implementation.
	 */

	public ServiceImplementation getServiceImplementation() {
		// Throws if no definition has been set.
		return fServiceDefinition.getServiceImplementation();
	}

	/**
	 * All businesses have to belong to a registry. At any point there should be only one registry
	 * related to a business. Hence the use of  "if" instead of  "while".
	 */

	public RegistryElement getOwningRegistry() {
		RegistryElement registry = null;
		Enumeration registries = getElements(REL_OWNING_REGISTRY);
		if (registries.hasMoreElements()) {
			registry = (RegistryElement) registries.nextElement();
		}
		return registry;
	}

	/**
	 * Returns the business entity that owns this service, or null if none is found.
	 */
	public BusinessEntityElement getOwningBusinessEntity() {
		BusinessEntityElement entity = null;
		Enumeration itr = null;

		// Check the local relationship first.
		itr = getElements(REL_BUSINESS_ENTITY);
		// If several entities are related, the last one enumerated wins.
		while (itr.hasMoreElements()) {
			entity = (BusinessEntityElement) itr.nextElement();
		}

		// Return immediately if we have one
		if (entity != null)
			return entity;

		// Get the business key from the service.
		String businessKey = getServiceImplementation().getBusinessKey();

		// Try to find a published service provider
		BasicElement registry = getOwningRegistry();
		// Published entities are searched before found ones, so a key present in both resolves to
		// the published entity. An entity without a "Key" property would throw here.
		itr = registry.getElements("published business entities");
		while (itr.hasMoreElements()) {
			entity = (BusinessEntityElement) itr.nextElement();
			if (entity.getPropertyAsString("Key").equals(businessKey))
				return entity;
		}

		// If that does not work, try to find a found service provider that frames this service
		itr = registry.getElements("found business entities");
		while (itr.hasMoreElements()) {
			entity = (BusinessEntityElement) itr.nextElement();
			if (entity.getPropertyAsString("Key").equals(businessKey))
				return entity;
		}

		// If we still haven't found anything, return null
		return null;
	}
	public boolean disconnectAll() {
		Element ele;
		RegistryElement registryEle = getOwningRegistry();
		// Only the first "owner" of the registry is checked, and only a favorites owner drops this
		// service.
		Enumeration itr = registryEle.getElements("owner");
		if (itr.hasMoreElements()) {
			ele = (Element) itr.nextElement();
			if (ele instanceof FavoritesElement) {
				FavoritesElement favoriteEle = (FavoritesElement) ele;
				favoriteEle.removeBusinessService(this);
			}
		}
		return super.disconnectAll();
	}
	/**
	 * business service factory method.
	 */
	public static final BusinessServiceElement create(String serviceName, String serviceKey, Model model) {
		// Passing a null definition leaves only the key set until refresh runs.
		BusinessServiceElement service = new BusinessServiceElement(serviceName, model, null);
		service.setPropertyAsString("Key", serviceKey);
		return service;
	}
	public void refresh() throws ServiceRegistryProxyException {
		RegistryElement registry = getOwningRegistry();

		// Is the service registry proxy set?
		if (registry.getServiceRegistryProxy() == null)
			registry.refresh();
		// Look up the service by key.
		setServiceDefinition(registry.getServiceRegistryProxy().findService(getPropertyAsString("Key")));
	}
	public BusinessServiceElement(String name, Model model, ServiceDefinition definition) {
		super(name, model);
		setServiceDefinition(definition);

	}
}
