package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;

/** Publishes a business service again under its business entity, the form filled from the service. */
public class UpdateServiceAction extends PublishServiceAction {
  public UpdateServiceAction(Element element, Action loginAction) {
    super(((BusinessServiceElement) element).getOwningBusinessEntity(), loginAction);
    fActionName = ActionNames.UPDATE_BUSINESS_SERVICE;
    if (((BusinessServiceElement) element).getServiceImplementation() != null)
      populatePropertyTable(((BusinessServiceElement) element).getServiceImplementation());
  }
}
