/*
 * Reuses the service interface publish action for an edit. It publishes through the interface's
 * registry under the update action name and, when the element holds an interface, prefills the
 * property table from it.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.ServiceInterfaceElement;

/** Publishes a service interface again, the form filled from the interface. */
public class UpdateServiceIntAction extends PublishServiceIntAction {
  public UpdateServiceIntAction(Element element, Action loginAction) {
    super(((ServiceInterfaceElement) element).getOwningRegistry(), loginAction);
    // The name is set after super, so it replaces whatever the publish constructor chose.
    fActionName = ActionNames.UPDATE_SERVICE_INTERFACE;
    // Without a held interface, the table is left as the publish constructor made it.
    if (((ServiceInterfaceElement) element).getServiceInterface() != null)
      populatePropertyTable(((ServiceInterfaceElement) element).getServiceInterface());
  }
}
