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
 * Searches the registry for service interfaces of this business service whose names match the
 * user's search name, and files each hit under a named query.
 */
public class BSFindServiceIntByNameAction extends FindByNameAction
{
  private static final HtmlImage htmlImage =
          HtmlImageAction.createHtmlImage(
            "IMAGE_PATH_FIND_SERVICE_INT_BY_NAME_ENABLED",
            "IMAGE_PATH_FIND_SERVICE_INT_BY_NAME_FOCUSED",
            "ALT_FIND_SERVICE_INT_BY_NAME");

  public BSFindServiceIntByNameAction(Element modelElement)
  {
    super(htmlImage, ViewModel.getMessage("SERVICE_INTERFACE_NAME_LABEL"));
    fActionName = ActionNames.BS_FIND_INTERFACE_BY_NAME;

    //cast the model element to the expected type for this action
    fModelElement = (BusinessServiceElement)modelElement;
  }

  protected BusinessServiceElement fModelElement;

  /**
   * Returns false when validation fails, the service has no owning registry, or the proxy throws;
   * an empty search still returns true.
   */
  public boolean run()
  {
    String pValidateStatus = this.validateProperties();
    if (pValidateStatus.length() > 0 )
    {
      MessageQueue.getInstance().addMessage(pValidateStatus);
      return false;
    }

     // Validation has passed, so these entries are treated as present; a non-numeric limit would
     // still throw at parseInt.
     String resultName = (String) fPropertyTable.get("resultName");
     String searchName = (String) fPropertyTable.get("searchName");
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

    // Saved after the old results are cleared, so a re-run with the same result name reuses the
    // query and replaces both its results and its inputs.
    this.saveActionProperties(queryElement);

    // take fModelElement and get its owning registry
    RegistryElement registryElement = fModelElement.getOwningRegistry();
    // The query is already created and emptied by this point, so this failure leaves an empty
    // query behind.
    if (registryElement == null)
    {
      MessageQueue.getInstance().addMessage(
        ViewModel.getMessage("MSG_ERROR_FIND_SERVICE_INTERFACES_FAILED"));
      return false;
    }

    //get a pointer to the service registry
    ServiceRegistryProxy proxy = registryElement.getServiceRegistryProxy();

    //set the search limits on the ServiceRegistryProxy
    int numRowsToSearch = Integer.parseInt(maxSearchSet);
    int maxRowsReturned = Integer.parseInt(maxNoResults);
    // The limits are set on the registry's shared proxy, so they also apply to any later search
    // made through it.
    proxy.setNumRowsToSearch(numRowsToSearch);
    proxy.setMaxRowsReturned(maxRowsReturned);

    try
    {
      // now get all sis that match their search spec & the bs we're on
      ServiceInterface[] sis = proxy.findServiceInterfaces(
        fModelElement.getServiceImplementation(), searchName);

      // if we find no service interfaces tell the user and exit
      if (sis == null)
      {
        MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_SERVICE_INTERFACES_NONE"));
        // A null result counts as a successful search with no matches, not as an error.
        return true;
      }

      // go through the sis and stuff them into the found SI folder
      for (int i = 0; i < sis.length; i++)
      {
        ServiceInterface si = sis[i];
        ServiceInterfaceElement sie = new ServiceInterfaceElement(si.getName(), queryElement.getModel(), si);

        // Each hit is linked twice, once under the registry and once under this query, so it shows
        // in both places.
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
      MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_SERVICE_INTERFACES_FAILED"));
      // The generic failure message is queued first and the proxy's own detail follows it.
      MessageQueue.getInstance().addMessage(e.getMessage());
      return false;
    }
  }
}
