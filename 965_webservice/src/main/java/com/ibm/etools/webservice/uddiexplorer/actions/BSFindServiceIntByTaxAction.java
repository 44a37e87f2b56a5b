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
import com.ibm.wstk.service.util.CategoryList;

import java.util.Vector;

/**
 * Same flow as the by-name interface search, but it matches on the taxonomy categories chosen by
 * the user instead of a name.
 */
public class BSFindServiceIntByTaxAction extends FindByTaxAction
{
  private static final HtmlImage htmlImage =
          HtmlImageAction.createHtmlImage(
            "IMAGE_PATH_FIND_SERVICE_INT_BY_TAX_ENABLED",
            "IMAGE_PATH_FIND_SERVICE_INT_BY_TAX_FOCUSED",
            "ALT_FIND_SERVICE_INT_BY_TAX");

  public BSFindServiceIntByTaxAction(Element modelElement)
  {
    super(htmlImage);
    fActionName = ActionNames.BS_FIND_INTERFACE_BY_TAX;

    //cast the model element to the expected type for this action
    fModelElement = (BusinessServiceElement)modelElement;
  }

  protected BusinessServiceElement fModelElement;

  /**
   * Returns false on validation failure, a missing registry or a proxy exception; no matches still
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
    // Stored as a Vector and turned into a CategoryList inside the try block.
    Vector searchTaxonomies = (Vector) fPropertyTable.get("searchTaxonomies");
    String maxSearchSet = (String) fPropertyTable.get("maxSearchSet");
    String maxNoResults = (String) fPropertyTable.get("maxNoResults");

    //look for an existing query with the requested result name
    QueryElement queryElement = this.findQueryElement(fModelElement,
                                                      BusinessServiceElement.REL_QUERY,
                                                      resultName);

    if (queryElement == null)
    {
      //create a new query
      queryElement =
      new QueryElement(resultName, fModelElement.getModel());

      fModelElement.connect(queryElement,
                            BusinessServiceElement.REL_QUERY,
                            QueryElement.REL_OWNER);
    }

    //clear any results of a previous run
    queryElement.removeAllChildren();

    // Runs after the clear, so the query keeps the inputs of the latest run only.
    this.saveActionProperties(queryElement);

    // take fModelElement and get its owning registry
    RegistryElement registryElement = fModelElement.getOwningRegistry();
    // The emptied query stays connected even when this check fails.
    if (registryElement == null)
    {
      MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_SERVICE_INTERFACES_FAILED"));
      return false;
    }

    //get a pointer to the service registry
    ServiceRegistryProxy proxy = registryElement.getServiceRegistryProxy();


    //set the search limits on the ServiceRegistryProxy
    int numRowsToSearch = Integer.parseInt(maxSearchSet);
    int maxRowsReturned = Integer.parseInt(maxNoResults);
    // The limits stay set on the registry's proxy after this call returns.
    proxy.setNumRowsToSearch(numRowsToSearch);
    proxy.setMaxRowsReturned(maxRowsReturned);

    try
    {
      // Built inside the try so that a ServiceRegistryProxyException it throws is reported like a
      // failed search.
      CategoryList categoryList = TaxActionHelper.getCategoryList(searchTaxonomies);

      // now get all sis that match their search spec & the bs we're on
      ServiceInterface[] sis = proxy.findServiceInterfaces(fModelElement.getServiceImplementation(), categoryList);

      // if we find no service interfaces tell the user and exit
      if (sis == null)
      {
        MessageQueue.getInstance().addMessage(
          ViewModel.getMessage("MSG_ERROR_FIND_SERVICE_INTERFACES_NONE"));
        // Null means no matches and is reported as a success.
        return true;
      }

      // go through the sis and stuff them into the found SI folder
      for (int i = 0; i < sis.length; i++)
      {
        ServiceInterface si = sis[i];
        ServiceInterfaceElement sie =
          new ServiceInterfaceElement(si.getName(), queryElement.getModel(), si);

        // Linked under both the registry and the query so the element is reachable from each.
        registryElement.connect(sie,
                                "found service interfaces",
                                ServiceInterfaceElement.REL_OWNING_REGISTRY);

        queryElement.connect(sie,
                             QueryElement.REL_SERVICE_INTERFACES,
                             ServiceInterfaceElement.REL_OWNING_QUERY);
      }

      // report how many sis were found
      MessageQueue.getInstance().addMessage(
        ViewModel.getMessage("MSG_INFO_FIND_SERVICE_INTERFACES_SUCCESS", String.valueOf(sis.length)));
      return true;
    }
    catch (ServiceRegistryProxyException e)
    {
      MessageQueue.getInstance().addMessage(
        ViewModel.getMessage("MSG_ERROR_FIND_SERVICE_INTERFACES_FAILED"));
      MessageQueue.getInstance().addMessage(e.getMessage());
      return false;
    }
  }
}
