/*
 * Asks the owning registry's WSTK proxy for every service interface of a business service's
 * implementation and records them under a named query element. run reads the result name and the
 * two search limits from fPropertyTable, reuses or creates the query attached to the business
 * service, empties it, and saves the properties on it before calling the registry. Each returned
 * interface becomes a ServiceInterfaceElement linked to both the registry and the query. Outcome
 * messages go to the shared MessageQueue.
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

/**
 * Finds all service interfaces of a business service using WSTK
 */
public class BSFindAllServiceIntsAction extends FindAllAction {

private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage("IMAGE_PATH_FIND_ALL_SERVICE_INTS_ENABLED",
																		  "IMAGE_PATH_FIND_ALL_SERVICE_INTS_FOCUSED",
																		  "ALT_FIND_ALL_SERVICE_INTS");
																		  
protected BusinessServiceElement fModelElement;

public boolean run() {

	// validate action properties
	String message = validateProperties();
	// validateProperties gives an empty string when the inputs are acceptable; any other text is
	// shown as the error, and run stops before touching the model.
	if (message.length() > 0){
		MessageQueue.getInstance().addMessage(message);
		return false;
	}

	String resultName = (String) fPropertyTable.get(ActionInputs.RESULT_NAME);
	String maxNoSS    = (String) fPropertyTable.get(ActionInputs.MAX_SEARCH_SET);
	String maxNoR     = (String) fPropertyTable.get(ActionInputs.MAX_NO_RESULTS);	

	// get query model element for result
	QueryElement queryElement = findQueryElement(fModelElement, BusinessServiceElement.REL_QUERY, resultName);
	// Because the query is emptied just below, rerunning with a result name already in use
	// replaces that query's old results instead of adding a second query.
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
	ServiceRegistryProxy proxy = registryElement.getServiceRegistryProxy();

	// Both limits arrive as strings, and parseInt throws NumberFormatException on text such as
	// "ten", so they must be numeric by this point.
	int maxSearchSet  = Integer.parseInt(maxNoSS);
	int maxNoResults  = Integer.parseInt(maxNoR);

	proxy.setNumRowsToSearch(maxSearchSet);
	proxy.setMaxRowsReturned(maxNoResults);

	try{
		ServiceInterface[] serviceInterfaces =
			proxy.findServiceInterfaces(fModelElement.getServiceImplementation());

		// create new model elements from result and add them to query
		if (serviceInterfaces == null) {
			// A null array posts only the "none" message and run still returns true, leaving the
			// query empty because it was cleared above.
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_ALL_SERVICE_INTS_NONE"));
		} else {
			for (int i=0; i<serviceInterfaces.length; i++) {
				ServiceInterfaceElement serviceInterfaceElement =
					new ServiceInterfaceElement(serviceInterfaces[i].getName(), queryElement.getModel(), serviceInterfaces[i]);
				registryElement.connect(serviceInterfaceElement, "found service interfaces", ServiceInterfaceElement.REL_OWNING_REGISTRY);
				queryElement.connect(serviceInterfaceElement, QueryElement.REL_SERVICE_INTERFACES, ServiceInterfaceElement.REL_OWNING_QUERY);
			}
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_INFO_FIND_ALL_SERVICE_INTS_SUCCESS", String.valueOf(serviceInterfaces.length)));
		}
	}catch(ServiceRegistryProxyException rpe){
		// A proxy failure returns false after the query has already been cleared and given the new
		// properties, so the query is left empty.
		MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_ALL_SERVICE_INTS_FAILED"));
		MessageQueue.getInstance().addMessage(rpe.getMessage());
		return false;
	}
	return true;
}

public BSFindAllServiceIntsAction(Element element){
	super(htmlImage);
	fActionName = ActionNames.BS_FIND_ALL_SERVICE_INTS;
	fModelElement = (BusinessServiceElement)element;
}


}
