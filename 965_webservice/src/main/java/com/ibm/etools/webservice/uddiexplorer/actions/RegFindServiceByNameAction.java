/*
 * Searches the registry for business services by name and records the results under a QueryElement
 * named by the user, so RefreshResultAction can repeat the search. run validates the input, then
 * reuses or creates the query under "query", clears its old children and snapshots the properties.
 * It sets the search limits on the registry proxy and calls findServices. For each service found,
 * it looks up the provider and links new entity and service elements to the registry, to each
 * other and to the query.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.WSTKException;
import com.ibm.wstk.service.definition.ServiceDefinition;
import com.ibm.wstk.service.provider.ServiceProvider;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

public class RegFindServiceByNameAction extends FindByNameAction {
		
	private static final HtmlImage htmlImage;

	static {
		htmlImage = HtmlImageAction.createHtmlImage("IMAGE_PATH_FIND_SERVICE_BY_NAME_ENABLED", "IMAGE_PATH_FIND_SERVICE_BY_NAME_FOCUSED", "ALT_FIND_SERVICE_BY_NAME");
	}

	protected RegistryElement fModelElement;
	
    public boolean run() {		
  		// Any non-empty validation text is queued and the search is not run.
  		String validationMessage = validateProperties();
  		if (validationMessage.length() > 0) {
  			MessageQueue.getInstance().addMessage(validationMessage);
  			return false;
  		}
    	
		String resultName = (String)fPropertyTable.get("resultName");
		String searchName = (String)fPropertyTable.get("searchName");
		String maxSearchSetStr = (String)fPropertyTable.get("maxSearchSet");		
		String maxNoResultsStr = (String)fPropertyTable.get("maxNoResults");
		       
		// If we have an existing query element with this name, reuse it, otherwise create a new one
		QueryElement queryElement = findQueryElement(fModelElement, "query", resultName);
		// A new query is connected to the registry under "query", so a later search with the same
		// result name reuses it.
		if (queryElement == null) {
			queryElement = new QueryElement(resultName, fModelElement.getModel());
			fModelElement.connect(queryElement, "query", QueryElement.REL_OWNER);
		}
		// Clearing the children first keeps a rerun of the same query from piling new results on
		// top of old ones.
		queryElement.removeAllChildren();	
		// The snapshot is saved before searching, so even a failed search leaves a query that can
		// be refreshed.
		saveActionProperties(queryElement);

		ServiceRegistryProxy serviceRegistryProxy = fModelElement.getServiceRegistryProxy();
		// Both limits must be integer strings; otherwise parseInt throws NumberFormatException
		// before the proxy is touched.
		int maxSearchSet = Integer.parseInt(maxSearchSetStr);
		int maxNoResults = Integer.parseInt(maxNoResultsStr);		
		serviceRegistryProxy.setNumRowsToSearch(maxSearchSet);
		serviceRegistryProxy.setMaxRowsReturned(maxNoResults);
		
		try {					
			ServiceDefinition[] serviceDefinitionArray = serviceRegistryProxy.findServices(searchName, false);
			// A null array counts as "no services": it queues that message and still returns true,
			// while an empty array falls through and reports zero successes.
			if (serviceDefinitionArray == null) {
				MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_SERVICES_NONE"));
				return true;
			}
			
			for (int i = 0; i < serviceDefinitionArray.length; ++i) {
				ServiceDefinition serviceDefinition = serviceDefinitionArray[i];
				// The provider is looked up by each service's business key.
				ServiceProvider serviceProvider =
					serviceRegistryProxy.findServiceProvider(
						serviceDefinitionArray[i].getBusinessService().getBusinessKey()
						);

				// A missing provider aborts the whole run with false; elements already linked for
				// earlier services stay connected.
				if (serviceProvider == null) {
					MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_SERVICES_FAILED"));
					MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_NO_BUSINESS"));
					return false;
				}
						
				// A new entity element is made for every service, even when two services share the
				// same provider.
				BasicElement businessEntityElement = new BusinessEntityElement(serviceProvider.getName(), fModelElement.getModel(), serviceProvider);
				fModelElement.connect(businessEntityElement, "found business entities", "owning registry");

				// The business service element is linked to the registry, its business entity and the query.
				BusinessServiceElement businessServiceElement = new BusinessServiceElement(serviceDefinition.getName(), queryElement.getModel(), serviceDefinition);
				fModelElement.connect(businessServiceElement, "found business services", BusinessServiceElement.REL_OWNING_REGISTRY);
				businessEntityElement.connect(businessServiceElement, "associated business services", BusinessServiceElement.REL_BUSINESS_ENTITY);
				queryElement.connect(businessServiceElement, QueryElement.REL_BUSINESS_SERVICES, BusinessServiceElement.REL_OWNING_QUERY);
			}
			// The count is the array length, so for example three services found yields the
			// success message with "3".
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_INFO_FIND_BUSINESS_SERVICES_SUCCESS", String.valueOf(serviceDefinitionArray.length)));
									
		} catch (ServiceRegistryProxyException e) {
			MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_SERVICES_FAILED"));
			MessageQueue.getInstance().addMessage(((WSTKException)e).getMessage());
			return false;
		}    	    
    	
		return true;
    } 
    
	public RegFindServiceByNameAction(Element parentModelElement) {
		// parentModelElement must be a RegistryElement; the label text is passed to
		// FindByNameAction's constructor.
		super(htmlImage, ViewModel.getMessage("BUSINESS_SERVICE_NAME_LABEL"));
		fActionName = ActionNames.REG_FIND_SERVICE_BY_NAME;
		fModelElement = (RegistryElement)parentModelElement;
	}
		
}
