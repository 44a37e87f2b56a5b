/*
 * Searches the registry for business entities by taxonomy category and files the results under a
 * named query element. run returns early with a queued message when validation reports anything.
 * Otherwise it finds or creates the query named by resultName, empties it, stores the action's
 * properties on it, and limits how many rows the proxy searches and returns. The category list
 * built from the taxonomy properties drives the lookup, and each provider found is wrapped as a
 * business entity owned by both the registry and the query.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.WSTKException;
import com.ibm.wstk.service.provider.ServiceProvider;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.util.Vector;

public class FindBusByTaxAction extends FindByTaxAction {
	private static final HtmlImage htmlImage = createHtmlImage("IMAGE_PATH_FIND_BUS_BY_TAX_ENABLED",
															   "IMAGE_PATH_FIND_BUS_BY_TAX_FOCUSED",
															   "ALT_FIND_BUS_BY_TAX");
	/**
	 * Target registry, cast from the constructor argument; a non-registry element fails there with
	 * a ClassCastException.
	 */
	protected RegistryElement fModelElement;
/**
 * Finds a list of service providers through the Service Registry Proxy.
 * The named query element is created if needed, cleared, and the found
 * business entities are added to it.
 * @return <code>true</code> if action succeeded; otherwise <code>false</code>.
 */
public boolean run() {
	// Make sure the properties are valid.
	String msg = validateProperties();
	// Validation text is empty only when every check passed; the whole text is shown to the user
	// as one message.
	if(msg.length() > 0) {
		MessageQueue.getInstance().addMessage(msg);
		return false;
	}
	// All properties are valid.
	String resultName = (String)fPropertyTable.get("resultName");
	Vector searchTaxonomies = (Vector)fPropertyTable.get("searchTaxonomies");
	String maxSearchSet = (String)fPropertyTable.get("maxSearchSet");
	String maxNoResults = (String)fPropertyTable.get("maxNoResults");
	// Save the query element properties
	QueryElement qe = findQueryElement(fModelElement, "query", resultName);
	if(qe == null) {
		qe = new QueryElement(resultName, fModelElement.getModel());
		fModelElement.connect(qe, "query", QueryElement.REL_OWNER);
	}
	// Old results are dropped before saving, so the query reflects only this run's properties and
	// entities.
	qe.removeAllChildren();
	saveActionProperties(qe);
	// Get service providers
	ServiceRegistryProxy srp = fModelElement.getServiceRegistryProxy();
	// Both limits are parsed only after validation, and are applied to the shared proxy before the
	// search call uses them.
	int iMaxSearchSet = Integer.parseInt(maxSearchSet);
	int iMaxNoResults = Integer.parseInt(maxNoResults);
	srp.setNumRowsToSearch(iMaxSearchSet);
	srp.setMaxRowsReturned(iMaxNoResults);
	try {
		ServiceProvider[] svcProviders = srp.findServiceProviders(TaxActionHelper.getCategoryList(searchTaxonomies));
		if(svcProviders == null) {
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_ENTITIES_NONE"));
			return true;
		}
		// Every provider is connected twice: once as a found entity of the registry and once as a
		// result of this query.
		for(int i=0; i<svcProviders.length; i++) {
			ServiceProvider sp = svcProviders[i];
			BusinessEntityElement be = new BusinessEntityElement(sp.getName(), qe.getModel(), sp);
			fModelElement.connect(be, "found business entities", "owning registry");
			qe.connect(be, QueryElement.REL_BUSINESS_ENTITIES, BusinessEntityElement.REL_OWNING_QUERY);
		}
		MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_INFO_FIND_BUSINESS_ENTITIES_SUCCESS",
																   String.valueOf(svcProviders.length)));
		return true;
	} catch(ServiceRegistryProxyException e) {
		MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_ENTITIES_FAILED"));
		MessageQueue.getInstance().addMessage(((WSTKException)e).getMessage());
		// A failed lookup queues a general failure message followed by the proxy's own detail,
		// then reports false.
		return false;
	}
}
/**
 * Finds business entities by taxonomies.
 * @param element The associated registry element
 */
public FindBusByTaxAction(Element element) {
	// The shared static image gives every instance the same enabled and focused icons and
	// alternate text.
	super(htmlImage);
	fActionName = ActionNames.FIND_BUSINESS_BY_TAXONOMIES;
	fModelElement = (RegistryElement)element;
}
}
