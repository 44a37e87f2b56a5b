/*
 * Unpublishes a service interface. The constructor takes the owning registry from the interface
 * element, and unpublish hands the element's service interface to the registry proxy. Login, model
 * removal and messages come from UnpublishAction.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.ServiceInterfaceElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

/** Unpublishes a service interface from its registry. */
public class UnpublishSIAction extends UnpublishAction {
  /**
   * One image shared by every instance, built when the class loads.
   */
  private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage(
      "IMAGE_PATH_UNPUBLISH_SI_ENABLED", "IMAGE_PATH_UNPUBLISH_SI_FOCUSED", "ALT_UNPUBLISH_SI");

  public UnpublishSIAction(Element element, Action loginAction) {
    // A non-ServiceInterfaceElement element, or a login action that is not a LoginAction, fails
    // here with ClassCastException.
    super(htmlImage, ((ServiceInterfaceElement) element).getOwningRegistry(), loginAction, element, ActionNames.UNPUBLISH_SERVICE_INTERFACE);
  }

  protected void unpublish(ServiceRegistryProxy proxy) throws ServiceRegistryProxyException {
    // The cast holds because the constructor only accepted a ServiceInterfaceElement.
    proxy.unpublish(((ServiceInterfaceElement) fModelElement).getServiceInterface());
  }
}
