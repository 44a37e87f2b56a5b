/*
 * Emits Java source for an action method body that looks up a task helper in session scope, has it
 * process the task, closes the task processing page and completes the faces response, returning an
 * empty string. The isJSRPortlet flag decides both the variables declared at the start (portlet
 * request and response, or an action event from request scope) and which closePage overload the
 * body calls. The two checks must stay paired, or the output would refer to undeclared names.
 */
package com.ibm.etools.portlet.pagedataview.bp.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public class FaceletProcessTaskAndClosePageActionMethodBodyTemplate implements IGenerationTemplate 
{
  protected static String nl;
  /**
   * The separator travels to the instance via the static nl during construction and is cleared
   * right after. Synchronization keeps parallel callers from seeing each other's value. A null
   * argument means the system line.separator is used.
   */
  public static synchronized FaceletProcessTaskAndClosePageActionMethodBodyTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    FaceletProcessTaskAndClosePageActionMethodBodyTemplate result = new FaceletProcessTaskAndClosePageActionMethodBodyTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * This must be declared after NL, since earlier initializers would see NL as null. Unlike the
   * cancel template, it has no trailing NL, so no blank line precedes the helper declaration.
   */
  protected final String TEXT_1 = "\tActionRequest request = (ActionRequest)getFacesContext().getExternalContext().getRequest();" + NL + "\tif (request instanceof com.ibm.faces20.portlet.httpbridge.PortletRequestWrapper)" + NL + "\t\trequest = (ActionRequest)((com.ibm.faces20.portlet.httpbridge.PortletRequestWrapper)request).getPortletRequest();" + NL + NL + "\tActionResponse response = (ActionResponse)getFacesContext().getExternalContext().getResponse();" + NL + "\tif (response instanceof com.ibm.faces20.portlet.httpbridge.PortletResponseWrapper)" + NL + "\t\tresponse = (ActionResponse)((com.ibm.faces20.portlet.httpbridge.PortletResponseWrapper)response).getPortletResponse();";
  protected final String TEXT_2 = NL + "\tActionEvent event = (ActionEvent)getRequestScope().get(\"com.ibm.faces.portlet.ACTION_EVENT\");";
  protected final String TEXT_3 = NL + "\t";
  protected final String TEXT_4 = " helper = (";
  protected final String TEXT_5 = ")getSessionScope().get(";
  protected final String TEXT_6 = ".";
  /**
   * processTask is emitted inside the try before the close call. If it throws a PortletException,
   * closePage and responseComplete are skipped, and the catch only prints the trace.
   */
  protected final String TEXT_7 = ");" + NL + "    try {" + NL + "        helper.processTask();" + NL + NL + "        // the following method call will automatically close the dynamic task processing" + NL + "        // portal page.  If this is not the desirable behaviour, simply comment out this" + NL + "        // statement.";
  protected final String TEXT_8 = NL + "        helper.closePage(request, response);";
  protected final String TEXT_9 = NL + "        helper.closePage(event);";
  protected final String TEXT_10 = NL + NL + "\t\tgetFacesContext().responseComplete();" + NL + "    }catch (PortletException e) {" + NL + "        e.printStackTrace();" + NL + "    }" + NL + NL + "\treturn \"\";";
   
  public String generate(Interface obj)
  {
    StringBuffer stringBuffer = new StringBuffer();

    	// Casting fails with ClassCastException for any other model type.
    	WBITaskProcessingActionMethodBodyInterface model = (WBITaskProcessingActionMethodBodyInterface)obj;
    	String taskHelperClass = model.getTaskHelperClassName();
    	String taskHelperId = model.getTaskHelperId();

    
    if (model.isJSRPortlet()) {
    stringBuffer.append(TEXT_1);
    }
    else {
    stringBuffer.append(TEXT_2);
    }
    // The class name appears as declared type, cast target and qualifier of the id. For example,
    // class H and id ID give H helper = (H)getSessionScope().get(H.ID);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(taskHelperClass);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(taskHelperClass);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(taskHelperClass);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(taskHelperId);
    stringBuffer.append(TEXT_7);
    // This repeats the earlier flag test so that the close call uses the request and response or
    // the event declared by that branch.
    if (model.isJSRPortlet()) {
    stringBuffer.append(TEXT_8);
    }
    else {
    stringBuffer.append(TEXT_9);
    }
    stringBuffer.append(TEXT_10);
    return stringBuffer.toString();
  }
}
