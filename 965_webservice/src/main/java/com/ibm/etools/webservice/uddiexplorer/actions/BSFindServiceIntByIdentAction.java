/*
 * Looks up, through the owning registry's WSTK proxy, the service interfaces of a business
 * service's implementation that match a list of identifiers, and stores them under a named query
 * element. run follows the same steps as the find-all action: validate, reuse or create the query
 * and empty it, save the properties, set the search limits, then call the proxy. The identifier
 * Vector from fPropertyTable is converted by IdentActionHelper before the call. Results become
 * ServiceInterfaceElements linked to the registry and to the query, and messages go to
 * MessageQueue.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.ServiceInterfaceElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.service.definition.ServiceInterface;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;
import com.ibm.wstk.service.util.IdentifierList;

import java.util.Vector;

/**
 * Finds service interfaces of a business service by identifier using WSTK
 */
public class BSFindServiceIntByIdentAction extends FindByIdentAction {
	
private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage("IMAGE_PATH_FIND_SERVICE_INT_BY_IDENT_ENABLED",
																		  "IMAGE_PATH_FIND_SERVICE_INT_BY_IDENT_FOCUSED",
																		  "ALT_FIND_SERVICE_INT_BY_IDENT");
protected BusinessServiceElement fModelElement;

public boolean run() {

	// validate action properties
	String message = validateProperties();
	if (message.length() > 0){
		MessageQueue.getInstance().addMessage(message);
		return false;
	}

	String resultName = (String) fPropertyTable.get(ActionInputs.RESULT_NAME);
	// IDENTIFIERS holds a Vector of the user's identifiers, which IdentActionHelper turns into the
	// IdentifierList the proxy call takes.
	Vector identifiers = (Vector) fPropertyTable.get(ActionInputs.IDENTIFIERS);	
	String maxNoSS    = (String) fPropertyTable.get(ActionInputs.MAX_SEARCH_SET);
	String maxNoR     = (String) fPropertyTable.get(ActionInputs.MAX_NO_RESULTS);

	// get query model element for result
	QueryElement queryElement = findQueryElement(fModelElement, BusinessServiceElement.REL_QUERY, resultName);
	// Reusing an existing query by result name and then emptying it means a rerun replaces the
	// earlier results rather than piling them up.
	if (queryElement == null){	// make one
		queryElement = new QueryElement(resultName, fModelElement.getModel());
		fModelElement.connect(queryElement, BusinessServiceElement.REL_QUERY, QueryElement.REL_OWNER);
	}
	// clear it out
	queryElement.removeAllChildren();

	// save action properties
	saveActionProperties(queryElement);

	// get WSTK objects
	RegistryElement registryElement = fModelElement.getOwningRegistry();
	// With no owning registry there is no proxy to ask, so run reports failure here; the query has
	// already been cleared and given the new properties by then.
	if (registryElement == null){
		MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_SERVICE_INTERFACES_FAILED"));	
		return false;
	}	
	ServiceRegistryProxy proxy = registryElement.getServiceRegistryProxy();

	// parseInt throws NumberFormatException on non-numeric text, so both limit strings must hold
	// whole numbers when run reaches here.
	int maxSearchSet  = Integer.parseInt(maxNoSS);
	int maxNoResults  = Integer.parseInt(maxNoR);

	proxy.setNumRowsToSearch(maxSearchSet);
	proxy.setMaxRowsReturned(maxNoResults);

	try{
		IdentifierList identifier
					   = IdentActionHelper.getIdentifierList(identifiers);	

		// Unlike the find-all action, this search passes the converted identifiers together with
		// the service implementation.
		ServiceInterface[] serviceInterfaces =
			proxy.findServiceInterfaces(fModelElement.getServiceImplementation(), identifier);

		if (serviceInterfaces == null)
		{
			// A null result posts the "none" message yet returns true, leaving the cleared query
			// empty.
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_SERVICE_INTERFACES_NONE"));
		} else {
			// create new model elements from result and add them to query
			for (int i=0; i<serviceInterfaces.length; i++)
			{
				ServiceInterface serviceInterface = serviceInterfaces[i];
				ServiceInterfaceElement serviceInterfaceElement = new ServiceInterfaceElement(serviceInterface.getName(), queryElement.getModel(), serviceInterface);
				registryElement.connect(serviceInterfaceElement, "found service interfaces", ServiceInterfaceElement.REL_OWNING_REGISTRY);
				queryElement.connect(serviceInterfaceElement, QueryElement.REL_SERVICE_INTERFACES, ServiceInterfaceElement.REL_OWNING_QUERY);
			}
			// The count reported is the array length, so three interfaces found produce the text
			// "3" in the success message.
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_INFO_FIND_SERVICE_INTERFACES_SUCCESS", String.valueOf(serviceInterfaces.length)));
		}
	}catch(ServiceRegistryProxyException rpe){
		// On a proxy exception, both a fixed failure message and the exception's own text are
		// queued before returning false.
		MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_SERVICE_INTERFACES_FAILED"));
		MessageQueue.getInstance().addMessage(rpe.getMessage());	
		return false;
	}
	return true;
}

public BSFindServiceIntByIdentAction(Element element){
	super(htmlImage);
	fActionName = ActionNames.BS_FIND_INTERFACE_BY_IDENTIFIER;
	fModelElement = (BusinessServiceElement)element;
}


}
