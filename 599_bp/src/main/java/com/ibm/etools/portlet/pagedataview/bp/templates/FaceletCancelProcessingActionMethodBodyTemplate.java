/*
 * Builds the source text of a Java method body that fetches a task helper object from session
 * scope and asks it to close the task processing page, then marks the faces response complete and
 * returns an empty string. The model's isJSRPortlet flag is read twice. The first time it chooses
 * between declaring unwrapped portlet request and response variables and declaring an action event
 * read from request scope. The second time it picks the matching closePage call, so the emitted
 * code only uses variables it has declared.
 */
package com.ibm.etools.portlet.pagedataview.bp.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public class FaceletCancelProcessingActionMethodBodyTemplate implements IGenerationTemplate 
{
  protected static String nl;
  /**
   * Hands the separator to the new instance through the static nl, which the NL initializer reads
   * during construction and which is reset afterwards. The method is synchronized so that
   * concurrent calls cannot swap separators. A null argument, or a plain constructor call, falls
   * back to the system line.separator.
   */
  public static synchronized FaceletCancelProcessingActionMethodBodyTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    FaceletCancelProcessingActionMethodBodyTemplate result = new FaceletCancelProcessingActionMethodBodyTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Instance initializers run in declaration order, so NL must stay above the TEXT fields or they
   * would embed the text null. This block ends with NL, and TEXT_3 also starts with one, so the
   * JSR branch leaves a blank line before the helper lookup.
   */
  protected final String TEXT_1 = "\tActionRequest request = (ActionRequest)getFacesContext().getExternalContext().getRequest();" + NL + "\tif (request instanceof com.ibm.faces20.portlet.httpbridge.PortletRequestWrapper)" + NL + "\t\trequest = (ActionRequest)((com.ibm.faces20.portlet.httpbridge.PortletRequestWrapper)request).getPortletRequest();" + NL + NL + "\tActionResponse response = (ActionResponse)getFacesContext().getExternalContext().getResponse();" + NL + "\tif (response instanceof com.ibm.faces20.portlet.httpbridge.PortletResponseWrapper)" + NL + "\t\tresponse = (ActionResponse)((com.ibm.faces20.portlet.httpbridge.PortletResponseWrapper)response).getPortletResponse();" + NL;
  protected final String TEXT_2 = NL + "\tActionEvent event = (ActionEvent)getRequestScope().get(\"com.ibm.faces.portlet.ACTION_EVENT\");";
  protected final String TEXT_3 = NL + "\t";
  protected final String TEXT_4 = " helper = (";
  protected final String TEXT_5 = ")getSessionScope().get(";
  protected final String TEXT_6 = ".";
  protected final String TEXT_7 = ");" + NL + "    try {" + NL + "        // the following method call will automatically close the dynamic task processing" + NL + "        // portal page.  If this is not the desirable behaviour, simply comment out this" + NL + "        // statement.";
  protected final String TEXT_8 = NL + "        helper.closePage(request, response);";
  protected final String TEXT_9 = NL + "        helper.closePage(event);";
  protected final String TEXT_10 = NL + NL + "\t\tgetFacesContext().responseComplete();" + NL + "    }catch (PortletException e) {" + NL + "        e.printStackTrace();" + NL + "    }" + NL + NL + "\treturn \"\";";
   
  public String generate(Interface obj)
  {
    StringBuffer stringBuffer = new StringBuffer();

    	// A model of any other type fails here with ClassCastException. Class name and id are not
    	// checked, so a null value would be appended as the word null.
    	WBITaskProcessingActionMethodBodyInterface model = (WBITaskProcessingActionMethodBodyInterface)obj;
    	String taskHelperClass = model.getTaskHelperClassName();
    	String taskHelperId = model.getTaskHelperId();

    
    if (model.isJSRPortlet()) {
    stringBuffer.append(TEXT_1);
    }
    else {
    stringBuffer.append(TEXT_2);
    }
    // With class MyHelper and id KEY, the next appends emit \tMyHelper helper =
    // (MyHelper)getSessionScope().get(MyHelper.KEY); so the id must name a member reachable
    // through that class.
    stringBuffer.append(TEXT_3);
    stringBuffer.append(taskHelperClass);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(taskHelperClass);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(taskHelperClass);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(taskHelperId);
    stringBuffer.append(TEXT_7);
    // This branch must agree with the one above: closePage(request, response) needs the JSR
    // variables, and closePage(event) needs the event variable.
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
