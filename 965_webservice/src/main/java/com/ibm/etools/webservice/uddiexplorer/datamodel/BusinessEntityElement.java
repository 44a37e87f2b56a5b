package com.ibm.etools.webservice.uddiexplorer.datamodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.BasicProperty;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.datamodel.Property;
import com.ibm.wstk.service.provider.ServiceProvider;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;
import com.ibm.wstk.service.util.CategoryList;
import com.ibm.wstk.service.util.IdentifierList;

import java.util.Enumeration;

/**
 * Business entity element class.
 */

public class BusinessEntityElement extends BasicElement {
	public static final String REL_OWNING_REGISTRY = "owning registry";
	public static final String REL_QUERY = "query";
	public static final String REL_PUBLISHED_BUSINESS_SERVICES = "business services";
	public static final String REL_FOUND_BUSINESS_SERVICES = "associated business services";
	public static String REL_OWNING_QUERY = "owning query";

	/** Business entity stored as user object. */
	private ServiceProvider fServiceProvider;

	/**
	 * Copies the service provider data into the element's properties.
	 */
	private final void saveServiceProviderProperties() {

		// Save the service provider name.
		String name = fServiceProvider.getName();
		// Each value is copied only when present, so a missing value keeps whatever the property
		// held before.
		if (name != null)
			setName(name);

		// Save description.
		String description = fServiceProvider.getBusinessEntity().getDefaultDescriptionString();
		if (description != null)
			setPropertyAsString("Description", description);

		// Save the service provider category list.
		CategoryList categories = fServiceProvider.getCategoryList();
		if (categories != null)
			setProperty(new BasicProperty("Category List", categories));

		// Save the service provider identifier list.
		IdentifierList identifiers = fServiceProvider.getIdentifierList();
		if (identifiers != null)
			setProperty(new BasicProperty("Identifier List", identifiers));

		// Save the service provider key.
		String businessKey = fServiceProvider.getBusinessKey();
		if (businessKey != null)
			setPropertyAsString("Key", businessKey);

		// Mark the element as dirty.
		Property ppt = getProperty("dirty");
		if (ppt == null) {
			ppt = new BasicProperty("dirty", TreeElementProperties.TRUE);
			setProperty(ppt);
		} else {
			ppt.setValue(TreeElementProperties.TRUE);
		}

	}
	public void setServiceProvider(ServiceProvider provider) {
		fServiceProvider = provider;
		// A null provider skips the copy, so earlier properties stay.
		if (fServiceProvider != null)
			saveServiceProviderProperties();
	}
	public ServiceProvider getServiceProvider() {
		return fServiceProvider;
	}
	/**
	 * All businesses have to belong to a registry. At any point there should be only one registry
	 * related to a business. Hence the use of  "if" instead of  "while".
	 */
	public RegistryElement getOwningRegistry() {
		RegistryElement registry = null;
		// Only the first related registry is taken; further ones are ignored.
		Enumeration registries = getElements(REL_OWNING_REGISTRY);
		if (registries.hasMoreElements()) {
			registry = (RegistryElement) registries.nextElement();
		}
		return registry;
	}
	public boolean disconnectAll() {
		Element ele;
		RegistryElement registryEle = getOwningRegistry();
		// Throws if no owning registry is related. Only the first "owner" of the registry is
		// checked, and only a favorites owner drops this entity.
		Enumeration itr = registryEle.getElements("owner");
		if (itr.hasMoreElements()) {
			ele = (Element) itr.nextElement();
			if (ele instanceof FavoritesElement) {
				FavoritesElement favoriteEle = (FavoritesElement) ele;
				favoriteEle.removeBusinessEntity(this);
			}
		}
		// The favorites entry is removed before the relationships are cut, while the owning
		// registry is still reachable.
		return super.disconnectAll();
	}
	/**
	 * business entity factory method.
	 */
	public static final BusinessEntityElement create(String businessName, String businessKey, Model model) {
		// Passing a null provider leaves the properties unset, so the key set here is the only
		// property until refresh runs.
		BusinessEntityElement business = new BusinessEntityElement(businessName, model, null);
		business.setPropertyAsString("Key", businessKey);
		return business;
	}
	public final void refresh() throws ServiceRegistryProxyException {

		RegistryElement registry = getOwningRegistry();

		// Is the service registry proxy set?
		if (registry.getServiceRegistryProxy() == null)
			registry.refresh();
		// Look up the service provider by key.
		setServiceProvider(registry.getServiceRegistryProxy().findServiceProvider(getPropertyAsString("Key")));
	}
	public BusinessEntityElement(String name, Model model, ServiceProvider serviceProvider) {

		super(name, model);
		setServiceProvider(serviceProvider);

	}
}
