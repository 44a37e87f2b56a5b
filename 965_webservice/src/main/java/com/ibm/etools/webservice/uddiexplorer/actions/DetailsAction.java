/*
 * Opens the details page when its image is chosen. run does nothing and accepts any input; the
 * work is in getHtmlForm, which picks the page by the element's type.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.ServiceInterfaceElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import java.util.Hashtable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Shows the details page of a registry, business entity, business service or service interface. */
public class DetailsAction extends HtmlImageAction {
  private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage(
      "IMAGE_PATH_DETAILS_ENABLED", "IMAGE_PATH_DETAILS_FOCUSED", "ALT_DETAILS");
  protected Element fModelElement;

  public DetailsAction(Element element) {
    super(htmlImage);
    fActionName = ActionNames.DETAILS;
    fInputsRequired = 3;
    fModelElement = element;
  }

  public boolean populatePropertyTable(HttpServletRequest request) { return true; }
  public boolean populatePropertyTable(Hashtable properties) { return true; }
  /**
   * There is nothing to carry out; showing the page is all this action does.
   */
  public boolean run() { return true; }

  /**
   * The types are tested in the order registry, business entity, business service, service
   * interface, and the first match decides which page is built. Any other element gets an empty
   * string, so no page is shown.
   */
  public String getHtmlForm(int actionIndex, HttpServletResponse response) {
    if (fModelElement instanceof RegistryElement)
      return HtmlForms.getDetailsPage(fHtmlImage, (RegistryElement) fModelElement, response);
    if (fModelElement instanceof BusinessEntityElement)
      return HtmlForms.getDetailsPage(fHtmlImage, (BusinessEntityElement) fModelElement, response);
    if (fModelElement instanceof BusinessServiceElement)
      return HtmlForms.getDetailsPage(fHtmlImage, (BusinessServiceElement) fModelElement, response);
    if (fModelElement instanceof ServiceInterfaceElement)
      return HtmlForms.getDetailsPage(fHtmlImage, (ServiceInterfaceElement) fModelElement, response);
    return "";
  }
}
