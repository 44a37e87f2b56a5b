package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.wstk.service.definition.ServiceDefinition;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

/**
 * Lists every business service published by this business entity, with no name filter.
 */
public class BusFindAllServicesAction extends FindAllServicesAction
{
  public BusFindAllServicesAction(Element modelElement)
  {

    // No HtmlImage is passed to a superclass constructor here, unlike the other find actions.
    fActionName = ActionNames.BUS_FIND_ALL_SERVICES;

    //cast the model element to a BusinessEntityElement
    fModelElement = (BusinessEntityElement)modelElement;
  }

  protected BusinessEntityElement fModelElement;

  /**
   * Returns false on validation failure or a proxy exception, and true when nothing is found.
   */
  public boolean run()
  {
    String pValidateStatus = this.validateProperties();
    if (pValidateStatus.length() > 0 )
    {
      MessageQueue.getInstance().addMessage(pValidateStatus);
      return false;
    }

    String resultName = (String) fPropertyTable.get("resultName");
    String maxSearchSet = (String) fPropertyTable.get("maxSearchSet");
    String maxNoResults = (String) fPropertyTable.get("maxNoResults");

    //look for an existing query with the requested result name
    QueryElement queryElement = this.findQueryElement(fModelElement,
                                                      "query",
                                                      resultName);

    if (queryElement == null)
    {
      //create a new query
       queryElement =
        new QueryElement(resultName, fModelElement.getModel());

       fModelElement.connect(queryElement,
                             "query",
                             QueryElement.REL_OWNER);
    }

    //clear any results of a previous run
    queryElement.removeAllChildren();

    // Saved after the clear, so the query records only this run's inputs.
    this.saveActionProperties(queryElement);

    //get the parent registry Element
    RegistryElement registryElement = fModelElement.getOwningRegistry();

    //get a pointer to the service registry
    ServiceRegistryProxy proxy = registryElement.getServiceRegistryProxy();

    //set the search limits on the ServiceRegistryProxy
    int numRowsToSearch = Integer.parseInt(maxSearchSet);
    int maxRowsReturned = Integer.parseInt(maxNoResults);
    // These limits stay on the shared proxy for later searches.
    proxy.setNumRowsToSearch(numRowsToSearch);
    proxy.setMaxRowsReturned(maxRowsReturned);

    try
    {
      // A null name argument means all of the provider's services are requested.
      ServiceDefinition[] services = proxy.findServices(null, fModelElement.getServiceProvider());

      if (services == null)
      {
        MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_ALL_BUSINESS_SERVICES_NONE"));
        return true;
      }

      // create a found business service for each returned service
      for (int x = 0; x < services.length; x++)
      {
        BusinessServiceElement bse =
          new BusinessServiceElement(services[x].getName(), queryElement.getModel(), services[x]);

        //each bse is both found under the registry and is associated with the parent business entity
        registryElement.connect(bse,
                                "found business services",
                                BusinessServiceElement.REL_OWNING_REGISTRY);
        // Links the service back to its business entity as well as to the registry and the query,
        // giving three links per hit.
        fModelElement.connect(bse, "associated business services", BusinessServiceElement.REL_BUSINESS_ENTITY);

        queryElement.connect(bse, QueryElement.REL_BUSINESS_SERVICES, BusinessServiceElement.REL_OWNING_QUERY);
      }

      // report how many services were found
      MessageQueue.getInstance().addMessage(
        ViewModel.getMessage("MSG_INFO_FIND_ALL_BUSINESS_SERVICES_SUCCESS", String.valueOf(services.length)));
      return true;
    }
    catch (ServiceRegistryProxyException e)
    {
      MessageQueue.getInstance().addMessage(
        ViewModel.getMessage("MSG_ERROR_FIND_ALL_BUSINESS_SERVICES_FAILED"));
      MessageQueue.getInstance().addMessage(e.getMessage());
      return false;
    }
  }
}
