/*
 * Lists the business entities the user owns in the registry. run logs in through the login action
 * if needed, then reuses the registry's "query" element bearing the action's name, or makes and
 * links one. It empties that query and links a new business entity element to both the registry
 * and the query for each provider the registry proxy returns. The outcome goes to MessageQueue.
 * Until the user is logged in, the inputs and the form are those of the login step.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.service.provider.ServiceProvider;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Lists the business entities the logged-in user owns in the registry (logging in first when
 * needed) as the results of a query named after the action.
 */
public class FindAllOwnedBusEntitiesAction extends RequiresLoginAction {
  private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage(
      "IMAGE_PATH_FIND_ALL_OWNED_BUS_ENTITIES_ENABLED", "IMAGE_PATH_FIND_ALL_OWNED_BUS_ENTITIES_FOCUSED",
      "ALT_FIND_ALL_OWNED_BUS_ENTITIES");

  public FindAllOwnedBusEntitiesAction(RegistryElement registry, LoginAction loginAction) {
    super(htmlImage, registry, loginAction);
    fActionName = ViewModel.getMessage(ActionNames.FIND_ALL_OWNED_BUS_ENTITIES);
  }

  public boolean populatePropertyTable(HttpServletRequest request) {
    // Once logged in the action needs no inputs, so it accepts at once; before that, the login
    // inputs inherited from the parent class are read.
    return isLoggedIn() || super.populatePropertyTable(request);
  }

  public boolean populatePropertyTable(Hashtable table) {
    return isLoggedIn() || super.populatePropertyTable(table);
  }

  public boolean run() {
    if (!isLoggedIn() && !runLoginAction())
      return false;
    QueryElement query = null;
    // If several queries share the action's name, the last one found is used.
    for (Enumeration e = fRegElement.getElements("query"); e.hasMoreElements();) {
      QueryElement q = (QueryElement) e.nextElement();
      if (q.getName().equals(fActionName))
        query = q;
    }
    // A new query is made in the registry's model and linked both ways, so the next run finds and
    // reuses it.
    if (query == null) {
      query = new QueryElement(fActionName, fRegElement.getModel());
      fRegElement.connect(query, "query", QueryElement.REL_OWNER);
    }
    // Old results are removed before the search, so a failed search leaves the query empty.
    query.removeAllChildren();
    try {
      ServiceProvider[] providers = fRegElement.getServiceRegistryProxy().findOwnedServiceProviders();
      for (int i = 0; i < providers.length; i++) {
        // Each run makes new elements, one per provider, linked to the registry as well as to the
        // query.
        BusinessEntityElement be = new BusinessEntityElement(providers[i].getName(), query.getModel(), providers[i]);
        fRegElement.connect(be, "found business entities", "owning registry");
        query.connect(be, QueryElement.REL_BUSINESS_ENTITIES, BusinessEntityElement.REL_OWNING_QUERY);
      }
      // The count is the number of providers returned; with three providers the message carries
      // "3".
      MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_INFO_FIND_BUSINESS_ENTITIES_SUCCESS",
          String.valueOf(providers.length)));
      return true;
    } catch (ServiceRegistryProxyException e) {
      // A general failure message and then the exception's own text are queued, and run reports
      // false.
      MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_FIND_BUSINESS_ENTITIES_FAILED"));
      MessageQueue.getInstance().addMessage(e.getMessage());
      return false;
    }
  }

  public String getHtmlForm(int actionIndex, HttpServletResponse response) {
    // Not yet logged in: the login form inherited from the parent class is shown instead.
    if (!isLoggedIn())
      return super.getHtmlForm(actionIndex, response);
    return HtmlForms.getNoInputsRequiredForm(response, fHtmlImage, fActionName,
        ViewModel.getMessage("MSG_INFO_NO_INPUTS_FOR_THIS_ACTION"));
  }
}
