package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.service.definition.ServiceDefinition;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;
import com.ibm.wstk.service.util.CategoryList;

import java.util.Vector;

/**
 * Searches the business entity's services by the taxonomy categories chosen by the user.
 */
public class BusFindServiceByTaxAction extends FindByTaxAction
{
  private static final HtmlImage htmlImage =
          HtmlImageAction.createHtmlImage(
            "IMAGE_PATH_FIND_SERVICE_BY_TAX_ENABLED",
            "IMAGE_PATH_FIND_SERVICE_BY_TAX_FOCUSED",
          "ALT_FIND_SERVICE_BY_TAX");

  public BusFindServiceByTaxAction(Element modelElement)
  {
    super(htmlImage);
    fActionName = ActionNames.FIND_SERVICE_BY_TAX;

    //cast the model element to the expected type for this action
    fModelElement = (BusinessEntityElement)modelElement;
  }

  protected BusinessEntityElement fModelElement;

  /**
   * Returns false on validation failure, a missing registry or a proxy exception; no matches
   * returns true.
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
    Vector searchTaxonomies = (Vector) fPropertyTable.get("searchTaxonomies");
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

    // Saved after clearing, so only the latest inputs remain on the query.
    this.saveActionProperties(queryElement);

    // take fModelElement and get its owning registry
    RegistryElement registryElement = fModelElement.getOwningRegistry();
    // The emptied query stays attached when this check fails.
    if (registryElement == null)
    {
      MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_SERVICES_FAILED"));
      return false;
    }

    //get a pointer to the service registry
    ServiceRegistryProxy proxy = registryElement.getServiceRegistryProxy();


    //set the search limits on the ServiceRegistryProxy
    int numRowsToSearch = Integer.parseInt(maxSearchSet);
    int maxRowsReturned = Integer.parseInt(maxNoResults);
    // These limits remain on the shared proxy after this call.
    proxy.setNumRowsToSearch(numRowsToSearch);
    proxy.setMaxRowsReturned(maxRowsReturned);

    try
    {
      // Inside the try so that a ServiceRegistryProxyException it throws is reported as a failed
      // search.
      CategoryList categoryList = TaxActionHelper.getCategoryList(searchTaxonomies);

      // now get all services that match their search spec & the be we're on
      ServiceDefinition[] services = proxy.findServices(null, fModelElement.getServiceProvider(), categoryList);

      // if we find no services tell the user and exit
      if (services == null)
      {
        MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_SERVICES_NONE"));
        return true;
      }

      // go through the services and stuff them into the found BS folder
      for (int i = 0; i < services.length; i++)
      {
        ServiceDefinition si = services[i];
        BusinessServiceElement bse = new BusinessServiceElement(si.getName(), queryElement.getModel(), si);

        registryElement.connect(bse,
                                "found business services",
                                BusinessServiceElement.REL_OWNING_REGISTRY);

        // Each found service is tied to this entity in addition to the registry and the query.
        fModelElement.connect(bse,
                              "associated business services",
                              BusinessServiceElement.REL_BUSINESS_ENTITY);

        queryElement.connect(bse,
                             QueryElement.REL_BUSINESS_SERVICES,
                             BusinessServiceElement.REL_OWNING_QUERY);
      }
      // report how many services were found
      MessageQueue.getInstance().addMessage(
        ViewModel.getMessage("MSG_INFO_FIND_BUSINESS_SERVICES_SUCCESS", String.valueOf(services.length)));
      return true;
    }
    catch (ServiceRegistryProxyException e)
    {
      MessageQueue.getInstance().addMessage(
        ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_SERVICES_FAILED"));
      MessageQueue.getInstance().addMessage(e.getMessage());
      return false;
    }
  }
}
