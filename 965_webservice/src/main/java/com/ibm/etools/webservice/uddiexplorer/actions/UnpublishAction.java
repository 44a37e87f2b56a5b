/*
 * Base of the unpublish actions. run logs in when the registry is not yet logged in, passes the
 * registry's proxy to the subclass's unpublish, then drops the model element and queues a result
 * message. Once logged in, the property table needs no input and the form only asks for
 * confirmation; before that, both defer to the login handling inherited from RequiresLoginAction.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;
import java.util.Hashtable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Removes a published element from its registry after a confirmation; logs in first when the
 * registry is not logged in (the login action is null when it already is). On success the element
 * leaves the model.
 */
public abstract class UnpublishAction extends RequiresLoginAction {
  /**
   * The element being unpublished; subclasses cast it to their own element type, and its name
   * appears in messages and the form.
   */
  protected Element fModelElement;

  protected UnpublishAction(HtmlImage img, RegistryElement registry, Object loginAction, Element element, String name) {
    super(img, registry, (LoginAction) loginAction);
    fModelElement = element;
    fActionName = name;
  }

  /**
   * Each subclass passes its element's registry object to the proxy; any registry failure must
   * surface as this exception.
   */
  protected abstract void unpublish(ServiceRegistryProxy proxy) throws ServiceRegistryProxyException;

  public boolean populatePropertyTable(HttpServletRequest request) {
    return isLoggedIn() || super.populatePropertyTable(request);
  }

  public boolean populatePropertyTable(Hashtable table) {
    return isLoggedIn() || super.populatePropertyTable(table);
  }

  public boolean run() {
    // The login runs only when needed; if it fails, the registry is never called.
    if (!isLoggedIn() && !runLoginAction())
      return false;
    try {
      unpublish(fRegElement.getServiceRegistryProxy());
      // The element leaves the model only after unpublish returns, so a failed registry call
      // leaves the tree as it was.
      fModelElement.remove();
      MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_INFO_UNPUBLISH_SUCCESS", fModelElement.getName()));
      return true;
    } catch (ServiceRegistryProxyException e) {
      // On failure two messages are queued, the localized one and then the proxy's own text, and
      // the element is kept.
      MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_UNPUBLISH_FAILED", fModelElement.getName()));
      MessageQueue.getInstance().addMessage(e.getMessage());
      return false;
    }
  }

  public String getHtmlForm(int actionIndex, HttpServletResponse response) {
    if (!isLoggedIn())
      return super.getHtmlForm(actionIndex, response);
    return HtmlForms.getUnpublishForm(fHtmlImage, fActionName, actionIndex, fModelElement.getName(), response);
  }
}
