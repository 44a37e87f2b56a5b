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

/**
 * Runs a find-business-entities query keyed by a name taken from the "searchName" property.
 */
public class FindBusByNameAction extends FindByNameAction {
	private static final HtmlImage htmlImage = createHtmlImage("IMAGE_PATH_FIND_BUS_BY_NAME_ENABLED",
															   "IMAGE_PATH_FIND_BUS_BY_NAME_FOCUSED",
															   "ALT_FIND_BUS_BY_NAME");
	/**
	 * Model element on which this action is associated with and running on.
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
	if(msg.length() > 0) {
		MessageQueue.getInstance().addMessage(msg);
		return false;
	}
	// All properties are valid.
	String resultName = (String)fPropertyTable.get("resultName");
	String searchName = (String)fPropertyTable.get("searchName");
	String maxSearchSet = (String)fPropertyTable.get("maxSearchSet");
	String maxNoResults = (String)fPropertyTable.get("maxNoResults");
	// Save the query element properties
	QueryElement qe = findQueryElement(fModelElement, "query", resultName);
	if(qe == null) {
		qe = new QueryElement(resultName, fModelElement.getModel());
		fModelElement.connect(qe, "query", QueryElement.REL_OWNER);
	}
	// The query element may be reused under the same result name, so its previous children are
	// cleared first; otherwise old and new results would mix.
	qe.removeAllChildren();
	saveActionProperties(qe);
	// Get service providers
	ServiceRegistryProxy srp = fModelElement.getServiceRegistryProxy();
	// Safe to parse only because validateProperties rejected non-integer limits above.
	int iMaxSearchSet = Integer.parseInt(maxSearchSet);
	int iMaxNoResults = Integer.parseInt(maxNoResults);
	srp.setNumRowsToSearch(iMaxSearchSet);
	srp.setMaxRowsReturned(iMaxNoResults);
	try {
		// The second argument is passed as false; searchName itself is not checked by
		// validateProperties, so an empty name reaches the proxy unchanged.
		ServiceProvider[] svcProviders = srp.findServiceProviders(searchName, false);
		// check if null then return without exception
		if(svcProviders == null) {
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_ENTITIES_NONE"));
			return true;
		}
		for(int i=0; i<svcProviders.length; i++) {
			ServiceProvider sp = svcProviders[i];
			BusinessEntityElement be = new BusinessEntityElement(sp.getName(), qe.getModel(), sp);
			// The entity is connected both to the owning registry and to the query, giving two
			// routes to the same element.
			fModelElement.connect(be, "found business entities", "owning registry");
			qe.connect(be, QueryElement.REL_BUSINESS_ENTITIES, BusinessEntityElement.REL_OWNING_QUERY);
		}
		MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_INFO_FIND_BUSINESS_ENTITIES_SUCCESS",
																   String.valueOf(svcProviders.length)));
		return true;
	} catch(ServiceRegistryProxyException e) {
		MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_ENTITIES_FAILED"));
		// Relies on ServiceRegistryProxyException being a WSTKException so its message can be
		// queued after the generic error.
		MessageQueue.getInstance().addMessage(((WSTKException)e).getMessage());
		return false;
	}
}
/**
 * Creates the action to find business entities by name.
 * @param element The associated registry element
 */
public FindBusByNameAction(Element element) {
	super(htmlImage, ViewModel.getMessage("BUSINESS_ENTITY_NAME_LABEL"));
	fActionName = ActionNames.FIND_BUSINESS_BY_NAME;
	fModelElement = (RegistryElement)element;
}
}
