/*
 * Logs the user into a UDDI registry's publish interface. The constructor seeds the property table
 * with form defaults. Either populatePropertyTable overload then fills in the publish URL, user id
 * and password. run passes those values to the registry element's proxy, records the login status
 * on the element and queues messages for the user. getHtmlForm renders the login form from the
 * same table.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.BasicProperty;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.WSTKException;
import com.ibm.wstk.service.registry.AuthenticationFailureException;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The LoginAction is the action used to log in with a UDDI registry.
 */
public class LoginAction extends HtmlImageAction {

  //
  // The html image for this action.
  //
  private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage("IMAGE_PATH_LOGIN_ENABLED", "IMAGE_PATH_LOGIN_FOCUSED", "ALT_LOGIN");

  //
  // The model element.
  //

  private RegistryElement fModelElement;

  //
  // Property Table methods
  //

  /**
   * Populates the property table with objects from the HttpServletRequest
   * object.
   */
  public boolean populatePropertyTable(HttpServletRequest request) {
    String publishURL = request.getParameter("publishURL");
    String userId = request.getParameter("userId");
    String password = request.getParameter("passwd");

    // All three values must be present, though empty strings pass; if any is missing nothing is
    // written and false is returned, so the constructor defaults stay in the table.
    if ((userId != null) && (password != null) && (publishURL != null)) {
      fPropertyTable.put("publishURL", publishURL);
      fPropertyTable.put("userId", userId);
      fPropertyTable.put("passwd", password);
      return true;
    }

    return false;
  } // populatePropertyTable

  /**
   * Populates the property table with objects from another property
   * table. 
   */
  public boolean populatePropertyTable(Hashtable otherTable)
  {
    String publishURL = (String)otherTable.get("publishURL");
    String userId = (String)otherTable.get("userId");
    String password = (String)otherTable.get("passwd");

    // Same all-or-nothing rule as the request overload; only these three keys are copied, and the
    // table's "inquiryURL" entry is left as the constructor set it.
    if ((userId != null) && (password != null) &&  (publishURL != null)) {
      fPropertyTable.put("publishURL", publishURL);
      fPropertyTable.put("userId", userId);
      fPropertyTable.put("passwd", password);
      return true;
    }

    return false;
  } // populatePropertyTable

  // 
  // Runs this action.
  //
  public boolean run() 
  {
    String publishURL = (String)fPropertyTable.get("publishURL");
    String userId = (String)fPropertyTable.get("userId");
    String password = (String)fPropertyTable.get("passwd");
	   
    try {
      ServiceRegistryProxy proxy = fModelElement.getServiceRegistryProxy();
      // Enables publishing on the registry proxy with the stored credentials; status and success
      // message are set only if this call returns without throwing.
      proxy.enablePublishInterface(publishURL, userId, password);
      fModelElement.setProperty(new BasicProperty(RegistryElement.PROP_LOGIN_STATUS, 
						  RegistryElement.LOGGED_IN));
      MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_INFO_LOGIN_SUCCESS", fModelElement.getName()));
    } catch (AuthenticationFailureException e) {
      // Both handlers queue a failure message naming the registry, then the exception's own text,
      // and return false without touching the login status.
      MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_LOGIN_FAILED", fModelElement.getName()));
      MessageQueue.getInstance().addMessage(((WSTKException)e).getMessage());
      return false;
    } catch (ServiceRegistryProxyException e) {
      MessageQueue.getInstance().addMessage(ViewModel.getMessage("MSG_ERROR_LOGIN_FAILED", fModelElement.getName()));
      MessageQueue.getInstance().addMessage(((WSTKException)e).getMessage());
      return false;
    }

    BasicProperty property = new BasicProperty(RegistryElement.PROP_LOGIN_STATUS, RegistryElement.LOGGED_IN);
    fModelElement.setProperty(property);
    return true;
  } // run

  /**
   *  Returns a string representing an HTML form for this action.
   */
  public String getHtmlForm(int actionIndex, HttpServletResponse response) {
    // The form is filled from fPropertyTable, so it shows the constructor defaults until a
    // populate call replaces them.
    return HtmlForms.getLoginForm(htmlImage, fActionName, actionIndex, response, fPropertyTable);
  } //getHtmlform

  /**
   * Constructs a login action.
   */
  public LoginAction(RegistryElement registryElement)
  {
    super(htmlImage);
    fActionName = ActionNames.LOGIN;
    // Any value other than 1 makes getHtmlLabel in HtmlImageAction link to propwindow.jsp in the
    // "actions" frame instead of uddiexplorer.jsp in "_top".
    fInputsRequired = 3;
    fModelElement = registryElement;

    // IBM Test UDDI registry should have a pre-set publish url.
    if (fModelElement.getName().equals(ViewModel.getMessage("IBM_UDDI_TEST_REGISTRY_NAME"))
	&& ((fModelElement.getPropertyAsString(RegistryElement.PROP_INQUIRY_URL))
	    .equals(ViewModel.getMessage("IBM_UDDI_TEST_REGISTRY_INQUIRY")))) 
      {
	// IBM Test UDDI Registry
	fPropertyTable.put("publishURL", ViewModel.getMessage("IBM_UDDI_TEST_REGISTRY_PUBLISH"));
      }
    else {
      // Provide a blank cell for the publish URL field.
      fPropertyTable.put("publishURL", "");
    }
    // Blank defaults let the form render empty fields before any input arrives.
    fPropertyTable.put("userId", "");
    fPropertyTable.put("passwd", "");
    // The inquiry URL is kept for the form; run never reads it.
    fPropertyTable.put("inquiryURL", fModelElement.getPropertyAsString(RegistryElement.PROP_INQUIRY_URL));
  } //LoginAction(RegistryElement)

} // LoginAction
