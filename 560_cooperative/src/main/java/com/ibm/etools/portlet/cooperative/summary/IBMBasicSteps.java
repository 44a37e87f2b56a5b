/*
 * Produces the IBM variant of the steps section for the summary page: an HTML fragment of
 * headings, instructions and sample code. generate reads the same model keys as the page builder,
 * then branches on the target flag and on the integer property location. Those branches choose
 * which sample Java and JSP snippets to emit, with the action and property names placed in bold.
 * Target output shows how actionPerformed reads the value. Source output shows a form and a link
 * that fire the action and, for locations other than 1, how to put the value into request or
 * session scope.
 */
package com.ibm.etools.portlet.cooperative.summary;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class IBMBasicSteps implements ISteps
{

  /**
   * Get an instance of this template.
   *
   * @param lineSeparator Specific string to use for line separators. Typically
   * used to set line endings on a file that needs to follow the convention of 
   * the platform the file will be run on. Example "\n", "\r", or "\r\n".
   * Any value other than null will be used, even if empty string.
   */
  public synchronized static IBMBasicSteps create(String lineSeparator)
  {
    nl = lineSeparator;
    IBMBasicSteps result = new IBMBasicSteps();
    nl = null;
    return result;
  }

  /**
   * Declared before the TEXT_ fields because they concatenate NL and instance fields initialize in
   * textual order.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected static String nl;
  public IBMBasicSteps()
  {
  }

  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL;
  protected final String TEXT_3 = NL + "	<h2>";
  protected final String TEXT_4 = "</h2>"
    + NL + "	<p>";
  protected final String TEXT_5 = "</p>"
    + NL + "	<p>";
  /**
   * Markup inside the samples is written as &lt;, &gt; and &nbsp; entities so the browser shows it
   * as code text within pre. Each fragment stops exactly where an action or property name is
   * inserted.
   */
  protected final String TEXT_6 = "</p>"
    + NL + "<pre>" + NL + "public void actionPerformed(ActionEvent event) throws PortletException {" + NL + "&nbsp;String actionString = event.getActionString();" + NL + "&nbsp;PortletRequest request = event.getRequest();" + NL+ NL + "&nbsp;if(\"<B>";
  protected final String TEXT_7 = "</B>\".equals(actionString)) {";
  protected final String TEXT_8 = NL + "&nbsp;&nbsp;String input = request.getAttribute(\"<B>";
  protected final String TEXT_9 = "</B>\");";
  protected final String TEXT_10 = NL + "&nbsp;&nbsp;String input = request.getPortletSession.getAttribute(\"<B>";
  protected final String TEXT_11 = "</B>\");";
  protected final String TEXT_12 = NL + "&nbsp;&nbsp;String input = request.getParameter(\"<B>";
  protected final String TEXT_13 = "</B>\");";
  protected final String TEXT_14 = NL + "&nbsp;}" + NL + "}" + NL + "</pre>";
  protected final String TEXT_15 = NL + "	<h2>";
  protected final String TEXT_16 = "</h2>"
    + NL + "	<p>";
  protected final String TEXT_17 = "</p>" + NL+ NL + "<p>";
  protected final String TEXT_18 = "</p>";
  protected final String TEXT_19 = NL + "<pre>" + NL + "&lt;FORM method=\"POST\" action=\"&lt;portletAPI:createURI>&lt;portletAPI:URIAction name='<B>";
  protected final String TEXT_20 = "</B>'/&gt;&lt;/portletAPI:createURI&gt;\"&gt;" + NL + "&nbsp;&lt;input type=\"hidden\" name=\"<B>";
  protected final String TEXT_21 = "</B>\" value=\"data\"/&gt;" + NL + "&nbsp;&lt;INPUT name=\"submit\" value=\"Submit\" type=\"submit\"/&gt;" + NL + "&lt;/FORM&gt;" + NL + "</pre>" + NL+ NL + "<p>";
  protected final String TEXT_22 = "</p>" + NL + "<pre>&lt;a href=\"&lt;portletAPI:createURI&gt;&lt;portletAPI:URIAction name='<B>";
  protected final String TEXT_23 = "</B>'/&gt;&lt;portletAPI:URIParameter name=\"<B>";
  protected final String TEXT_24 = "</B>\" value=\"data\"/>&lt;/portletAPI:createURI&gt;\"&gt;link&lt;/a&gt;" + NL + "</pre>"
    + NL;
  protected final String TEXT_25 = NL+ NL + "<pre>" + NL + "&lt;FORM method=\"POST\" action=\"&lt;portletAPI:createURI>&lt;portletAPI:URIAction name='<B>";
  protected final String TEXT_26 = "</B>'/&gt;&lt;/portletAPI:createURI&gt;\"&gt;" + NL + "&nbsp;&lt;INPUT name=\"submit\" value=\"Submit\" type=\"submit\"/&gt;" + NL + "&lt;/FORM&gt;" + NL + "</pre>" + NL+ NL + NL + "<p>";
  protected final String TEXT_27 = "</p>" + NL + "<pre>&lt;a href=\"&lt;portletAPI:createURI&gt;&lt;portletAPI:URIAction name='<B>";
  protected final String TEXT_28 = "</B>'/&gt;&lt;/portletAPI:createURI&gt;\"&gt;link&lt;/a&gt;" + NL + "</pre>" + NL+ NL + "<h2>";
  protected final String TEXT_29 = "</h2>"
    + NL + "<p>";
  protected final String TEXT_30 = "</p>"
    + NL + "<p>";
  protected final String TEXT_31 = "</p>" + NL + "<pre>" + NL + "public void actionPerformed(ActionEvent event) throws PortletException {" + NL + "&nbsp;String actionString = event.getActionString();" + NL + "&nbsp;PortletRequest request = event.getRequest();" + NL+ NL + "&nbsp;if(\"<B>";
  protected final String TEXT_32 = "</B>\".equals(actionString)) {" + NL+ NL + "&nbsp;//pleace value into proper scope";
  protected final String TEXT_33 = NL + "&nbsp;&nbsp;request.setAttribute(\"<B>";
  protected final String TEXT_34 = "</B>\", data);";
  protected final String TEXT_35 = NL + "&nbsp;&nbsp;request.getPortletSession.setAttribute(\"<B>";
  protected final String TEXT_36 = "</B>\", data);";
  protected final String TEXT_37 = NL + "&nbsp;}" + NL + "}" + NL + "</pre>";
  protected final String TEXT_38 = NL;

  public String generate(IDataModel model)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    boolean isTarget = model.getBooleanProperty("ICooperativeDataModelProperties.isTarget");
    String action = model.getStringProperty("ICooperativeDataModelProperties.actionValue");
    String propertyName = model.getStringProperty("ICooperativeDataModelProperties.propertyParam");
    // PropLocation must hold an Integer; the raw number drives the branches below, while its
    // display text from getBoundTo goes only into step2.
    int propLocationInt = ((Integer) model.getProperty("ICooperativeDataModelProperties.PropLocation")).intValue();
    String propLocation = C2AMessageInfo.getBoundTo(propLocationInt);
  
    String step1 = null;
    String step2 = null;
    // Both step messages are bound before branching, but only source output uses them: step1
    // carries the action, and step2 the property name and location text.
    step1 = NLS.bind(CooperativeUI._HTML_Basic_Source_Step_1, new Object[] {action});
    step2 = NLS.bind(CooperativeUI._HTML_Basic_Source_Step_2, new Object[] {propertyName,propLocation});
  
    stringBuffer.append(TEXT_2);
    if(isTarget)
    {
      stringBuffer.append(TEXT_3);
      stringBuffer.append(CooperativeUI._HTML_Step_1_Target);
      stringBuffer.append(TEXT_4);
      stringBuffer.append(CooperativeUI._HTML_Basic_Target_Step_1);
      stringBuffer.append(TEXT_5);
      stringBuffer.append(CooperativeUI._HTML_Basic_Target_Example1);
      stringBuffer.append(TEXT_6);
      stringBuffer.append(action);
      stringBuffer.append(TEXT_7);
  
      // The location code picks how the sample reads the value: 2 emits request.getAttribute, 3
      // the portlet session and 1 request.getParameter. Any other code emits no read line, leaving
      // the if block holding only the closing braces from TEXT_14.
      if(propLocationInt == 2){
        stringBuffer.append(TEXT_8);
        stringBuffer.append(propertyName);
        stringBuffer.append(TEXT_9);
      } else if(propLocationInt == 3) {
        stringBuffer.append(TEXT_10);
        stringBuffer.append(propertyName);
        stringBuffer.append(TEXT_11);
      } else if(propLocationInt == 1){
        stringBuffer.append(TEXT_12);
        stringBuffer.append(propertyName);
        stringBuffer.append(TEXT_13);
      }
  
      stringBuffer.append(TEXT_14);
    }
    else
    {
      stringBuffer.append(TEXT_15);
      stringBuffer.append(CooperativeUI._HTML_Step_1_Source);
      stringBuffer.append(TEXT_16);
      stringBuffer.append(step1);
      stringBuffer.append(TEXT_17);
      stringBuffer.append(CooperativeUI._HTML_Basic_Source_Example1);
      stringBuffer.append(TEXT_18);
  
      // For location 1 the value travels as a request parameter, so the form carries a hidden
      // input and the link a URIParameter named after the property, and no second step is written.
      // For example, action "send" with property "orderId" yields a form posting to URIAction
      // 'send' with a hidden field orderId.
      if(propLocationInt == 1)
      {
        stringBuffer.append(TEXT_19);
        stringBuffer.append(action);
        stringBuffer.append(TEXT_20);
        stringBuffer.append(propertyName);
        stringBuffer.append(TEXT_21);
        stringBuffer.append(CooperativeUI._HTML_Basic_Source_Example2);
        stringBuffer.append(TEXT_22);
        stringBuffer.append(action);
        stringBuffer.append(TEXT_23);
        stringBuffer.append(propertyName);
        stringBuffer.append(TEXT_24);
      }
      else
      {
        // For every other location the form and link fire the action without the value. TEXT_28
        // then opens a second heading whose sample shows placing the value into scope.
        stringBuffer.append(TEXT_25);
        stringBuffer.append(action);
        stringBuffer.append(TEXT_26);
        stringBuffer.append(CooperativeUI._HTML_Basic_Source_Example2);
        stringBuffer.append(TEXT_27);
        stringBuffer.append(action);
        stringBuffer.append(TEXT_28);
        stringBuffer.append(CooperativeUI._HTML_Step_2_Source);
        stringBuffer.append(TEXT_29);
        stringBuffer.append(step2);
        stringBuffer.append(TEXT_30);
        stringBuffer.append(CooperativeUI._HTML_Basic_Source_Example3);
        stringBuffer.append(TEXT_31);
        stringBuffer.append(action);
        stringBuffer.append(TEXT_32);
  
        // Mirrors the target branch: 2 writes a request attribute and 3 a session attribute.
        // Location 1 never reaches here, and any other code leaves only the scope comment line
        // from TEXT_32.
        if(propLocationInt == 2)
        {
          stringBuffer.append(TEXT_33);
          stringBuffer.append(propertyName);
          stringBuffer.append(TEXT_34);
        }
        else if(propLocationInt == 3)
        {
          stringBuffer.append(TEXT_35);
          stringBuffer.append(propertyName);
          stringBuffer.append(TEXT_36);
        }
        stringBuffer.append(TEXT_37);
  
      }
    }
    // Every branch ends with TEXT_38's line separator before the fragment is returned to the page
    // builder.
    stringBuffer.append(TEXT_38);
    return stringBuffer.toString();
  }
}
