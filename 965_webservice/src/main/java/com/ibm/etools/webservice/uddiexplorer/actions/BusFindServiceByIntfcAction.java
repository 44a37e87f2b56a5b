/*
 * An action tied to a business entity element that performs no registry search: both
 * property-table methods accept any input and report success, run only queues a notice and returns
 * true, and the form is fixed text.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BusFindServiceByIntfcAction extends HtmlImageAction
{
  private static final HtmlImage htmlImage =
          HtmlImageAction.createHtmlImage(
            "IMAGE_PATH_FIND_SERVICE_BY_INTFC_ENABLED",
            "IMAGE_PATH_FIND_SERVICE_BY_INTFC_FOCUSED",
          "ALT_FIND_SERVICE_BY_INTFC");

  public BusFindServiceByIntfcAction(Element modelElement)
  {
    super(htmlImage);
    fActionName = ActionNames.FIND_SERVICE_BY_INTERFACE;

    fInputsRequired = 3;

    // The cast throws ClassCastException at construction if the element is not a
    // BusinessEntityElement.
    fModelElement = (BusinessEntityElement)modelElement;
  }

  protected BusinessEntityElement fModelElement;

  public boolean populatePropertyTable(HttpServletRequest request)
  {
    //No action taken
    return true;
  }

  public boolean populatePropertyTable(Hashtable properties)
  {
    //No action taken
    return true;
  }

  public boolean run()
  {
    //No action taken
    MessageQueue.getInstance().addMessage("No action taken. This action is under construction.");
    return true;
  }

  /**
   * Ignores index and response, so every form request gets the same text.
   */
  public String getHtmlForm(int index, HttpServletResponse response)
  {
    //Not a functional Action yet
    return "This action is under construction.";
  }
}
