/*
 * Unpublishes a business entity. The constructor takes the owning registry from the entity
 * element, and unpublish hands the element's service provider to the registry proxy. Login, model
 * removal and messages come from UnpublishAction.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

/** Unpublishes a business entity from its registry. */
public class UnpublishBusAction extends UnpublishAction {
  /**
   * One image shared by every instance, built when the class loads.
   */
  private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage(
      "IMAGE_PATH_UNPUBLISH_BUS_ENABLED", "IMAGE_PATH_UNPUBLISH_BUS_FOCUSED", "ALT_UNPUBLISH_BUS");

  public UnpublishBusAction(Element element, Action loginAction) {
    // A non-BusinessEntityElement element, or a login action that is not a LoginAction, fails here
    // with ClassCastException.
    super(htmlImage, ((BusinessEntityElement) element).getOwningRegistry(), loginAction, element, ActionNames.UNPUBLISH_BUSINESS_ENTITY);
  }

  protected void unpublish(ServiceRegistryProxy proxy) throws ServiceRegistryProxyException {
    // The cast holds because the constructor only accepted a BusinessEntityElement.
    proxy.unpublish(((BusinessEntityElement) fModelElement).getServiceProvider());
  }
}
