package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.service.provider.ServiceProvider;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Get Business Service Action class.
 */

public class GetBusinessAction extends QueryAction {

  // The html image for this action.
  private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage(
      "IMAGE_PATH_GET_BUSINESS_ENABLED", 
      "IMAGE_PATH_GET_BUSINESS_FOCUSED", 
      "ALT_GET_BUSINESS");

  /**
   * The business service element representing the service provider
   * obtain from the get service detail call, from which we can determine
   * the businessKey of the service provider that we want to find.
   */
  protected BusinessServiceElement fModelElement;

  //
  // Input Properties
  //
  // This action takes no input.
  //

  /**
   * Populates the property table with objects from the HttpServletRequest
   * object.
   */
  public boolean populatePropertyTable(HttpServletRequest request) {
    // This action has no inputs, so populating always succeeds and leaves the property table
    // unchanged.
    return true;
  } // populatePropertyTable

  /**
   * Populates the property table with objects from another property
   * table. 
   */
  public boolean populatePropertyTable(Hashtable otherTable) {
    return true;
  } // populatePropertyTable

  /**
   * Runs the action, get the business detail using the businessKey
   * from the service provider of the model element, which is the
   * result of a get service detail call. Adds the outcome to the message queue.
   */
  public boolean run() {

    // Get the business key off the model element.
    String businessKey = fModelElement.getServiceImplementation().getBusinessKey();
    // The registry that owns the service element supplies the proxy, so the lookup goes to the
    // same registry the service came from.
    RegistryElement modelElement = fModelElement.getOwningRegistry();
    ServiceRegistryProxy proxy = modelElement.getServiceRegistryProxy();

    try {
      // A null provider is treated as a failure with the same message as a proxy exception, but
      // with no detail text.
      ServiceProvider provider = proxy.findServiceProvider(businessKey);
      if (provider == null) {
        MessageQueue.getInstance().addMessage(
            ViewModel.getMessage("MSG_ERROR_GET_BUSINESS_FAILURE"));
        return false;
      }

      // Check to see if there's already a query element called To Be
      // Checked, which can be reused.

      String toBeChecked = ViewModel.getMessage("BS_TO_BE_LABEL");
      // Reusing an existing query element with the same label keeps one result node per service
      // instead of adding a new one on every run.
      QueryElement queryElement = 
        findQueryElement(fModelElement, BusinessServiceElement.REL_QUERY, toBeChecked);

      if (queryElement == null) {
        queryElement = new QueryElement(ViewModel.getMessage("BS_TO_BE_LABEL"), 
            fModelElement.getModel());
        fModelElement.connect(queryElement, 
            BusinessServiceElement.REL_QUERY, QueryElement.REL_OWNER);
      }
      // Old results are cleared before the new provider is attached, so the query never holds
      // stale entities.
      queryElement.removeAllChildren();

      // Save the action properties in the query element.
      saveActionProperties(queryElement);

      BusinessEntityElement serviceProvider = 
        new BusinessEntityElement(provider.getName(), queryElement.getModel(), provider);

      // The entity is linked both to the registry and to the query; both relations are needed for
      // it to appear under each.
      modelElement.connect(serviceProvider, "found business entities", "owning registry");
      queryElement.connect(serviceProvider
          , QueryElement.REL_BUSINESS_ENTITIES, BusinessEntityElement.REL_OWNING_QUERY);

      MessageQueue.getInstance().addMessage(
          ViewModel.getMessage("MSG_INFO_GET_BUSINESS_SUCCESS"));

    } catch (ServiceRegistryProxyException e) {
      MessageQueue.getInstance().addMessage(
          ViewModel.getMessage("MSG_ERROR_GET_BUSINESS_FAILURE"));
      // The proxy's own message follows the generic one so the user sees the cause.
      MessageQueue.getInstance().addMessage(e.getMessage());
      return false;
    }
    return true;
  } // run

  /**
   * Returns an string representing an html form for this action.
   */
  public String getHtmlForm(int actionIndex, HttpServletResponse response)
  {
    return HtmlForms.getNoInputsRequiredForm(response,
        htmlImage, 
        fActionName,
        ViewModel.getMessage("MSG_INFO_NO_INPUTS_FOR_THIS_ACTION"));
  }

  /**
   * Constructs a get business service action.
   */
  public GetBusinessAction(Element modelElement)
  {
    super(htmlImage);
    fActionName = ActionNames.GET_BUSINESS;
    // The value 1 makes getHtmlLabel target the top frame with the explorer page.
    fInputsRequired = 1;
    fModelElement = (BusinessServiceElement)modelElement;
  }

} // GetBusinessAction
