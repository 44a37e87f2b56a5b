/*
 * Unpublishes a business service. The constructor takes the owning registry from the service
 * element, and unpublish hands the element's service definition to the registry proxy. Login,
 * model removal and messages come from UnpublishAction.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

/** Unpublishes a business service from its registry. */
public class UnpublishBSAction extends UnpublishAction {
  /**
   * One image shared by every instance, built when the class loads.
   */
  private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage(
      "IMAGE_PATH_UNPUBLISH_BS_ENABLED", "IMAGE_PATH_UNPUBLISH_BS_FOCUSED", "ALT_UNPUBLISH_BS");

  public UnpublishBSAction(Element element, Action loginAction) {
    // A non-BusinessServiceElement element, or a login action that is not a LoginAction, fails
    // here with ClassCastException.
    super(htmlImage, ((BusinessServiceElement) element).getOwningRegistry(), loginAction, element, ActionNames.UNPUBLISH_BUSINESS_SERVICE);
  }

  protected void unpublish(ServiceRegistryProxy proxy) throws ServiceRegistryProxyException {
    // The cast holds because the constructor only accepted a BusinessServiceElement.
    proxy.unpublish(((BusinessServiceElement) fModelElement).getServiceDefinition());
  }
}
