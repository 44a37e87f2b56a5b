package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;

/** Publishes a business entity again with edited details: the publish form filled from the entity, with its key. */
public class UpdateBusinessAction extends PublishBusAction {
  public UpdateBusinessAction(Element element, Action loginAction) {
    super(((BusinessEntityElement) element).getOwningRegistry(), loginAction);
    fActionName = ActionNames.UPDATE_BUSINESS_ENTITY;
    if (((BusinessEntityElement) element).getServiceProvider() != null)
      populatePropertyTable(((BusinessEntityElement) element).getServiceProvider());
  }
}
