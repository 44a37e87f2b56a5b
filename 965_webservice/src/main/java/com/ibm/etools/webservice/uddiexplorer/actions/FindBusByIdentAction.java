/*
 * Searches the registry for business entities by identifier and records the hits under a named
 * query. run checks the property table, reuses or creates the query element named by resultName
 * under the registry element, clears it and saves the action's properties into it. It then caps
 * the proxy's searched and returned rows before the lookup. Each found provider becomes a business
 * entity linked to both the registry and the query, and every outcome is posted to the shared
 * message queue.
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

public class FindBusByIdentAction extends FindByIdentAction {
	private static final HtmlImage htmlImage = createHtmlImage("IMAGE_PATH_FIND_BUS_BY_IDENT_ENABLED",
															   "IMAGE_PATH_FIND_BUS_BY_IDENT_FOCUSED",
															   "ALT_FIND_BUS_BY_IDENT");
	/**
	 * Registry element this action runs against; it supplies the model, the proxy and the owner of
	 * query elements.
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
	// Non-empty text means at least one check failed; it already holds every reason, each followed
	// by a line break.
	if(msg.length() > 0) {
		MessageQueue.getInstance().addMessage(msg);
		return false;
	}
	// All properties are valid.
	String resultName = (String)fPropertyTable.get("resultName");
	Vector searchIds = (Vector)fPropertyTable.get("searchIds");
	String maxSearchSet = (String)fPropertyTable.get("maxSearchSet");
	String maxNoResults = (String)fPropertyTable.get("maxNoResults");
	// Save the query element properties
	QueryElement qe = findQueryElement(fModelElement, "query", resultName);
	if(qe == null) {
		qe = new QueryElement(resultName, fModelElement.getModel());
		fModelElement.connect(qe, "query", QueryElement.REL_OWNER);
	}
	// Clearing a reused query stops a rerun under the same result name from keeping entities from
	// an earlier search.
	qe.removeAllChildren();
	saveActionProperties(qe);
	// Get service providers
	ServiceRegistryProxy srp = fModelElement.getServiceRegistryProxy();
	int iMaxSearchSet = Integer.parseInt(maxSearchSet);
	int iMaxNoResults = Integer.parseInt(maxNoResults);
	srp.setNumRowsToSearch(iMaxSearchSet);
	srp.setMaxRowsReturned(iMaxNoResults);
	try {
		ServiceProvider[] svcProviders = srp.findServiceProviders(IdentActionHelper.getIdentifierList(searchIds));
		// An empty lookup counts as a finished search and returns true; only a proxy exception
		// gives false.
		if(svcProviders == null) {
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_ENTITIES_NONE"));
			return true;
		}
		// For example, three providers give three entities, each connected under both the registry
		// and the query, and the success message carries "3".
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
		return false;
	}
}
/**
 * Finds business entities by identifiers.
 * @param element The associated registry element
 */
public FindBusByIdentAction(Element element) {
	// The superclass constructor seeds a default query name, default limits and an empty
	// identifier list, so run has values before any form is posted.
	super(htmlImage);
	fActionName = ActionNames.FIND_BUSINESS_BY_IDENTIFIERS;
	fModelElement = (RegistryElement)element;
}
}
