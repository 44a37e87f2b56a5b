/*
 * Builds an HTML summary of the manual steps for wiring a JSR portlet action, either for a target
 * that receives a value or for a source that sends one. The generate method reads the target flag,
 * action name, action value, property name and an integer property location from an IDataModel. It
 * then joins the fixed markup fragments in the TEXT_ fields with those values and with localized
 * messages from CooperativeUI. The fragments show Java and JSP snippets inside pre blocks, and
 * source snippets use the literal "data" as the property value. Instances built through create use
 * the given line separator; those built with plain new use the system one.
 */
package com.ibm.etools.portlet.cooperative.summary;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class JSRBasicSteps implements ISteps {

  /**
   * Static handoff slot that is read only while a constructor runs: create sets it, the NL
   * initializer copies it, and create clears it again so later plain constructions fall back to
   * the system separator.
   */
  protected static String nl;
  /**
   * Synchronized because nl is shared static state; without the lock, two callers could overwrite
   * each other's separator between the assignment and the construction. For example, create("\n")
   * gives an instance whose fragments all use "\n" on any platform.
   */
  public static synchronized JSRBasicSteps create(String lineSeparator){
    nl = lineSeparator;
    JSRBasicSteps result = new JSRBasicSteps();
    nl = null;
    return result;
  };
  
  /**
   * Evaluated once per instance before the TEXT_ fields, which depend on it, because Java runs
   * field initializers in declaration order; a null nl means the instance came from plain new.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  /**
   * TEXT_2 to TEXT_14 form the target section, and each fragment ends just before a value that
   * generate inserts; for example, TEXT_5 ends inside getParameter(" so actionParam lands there,
   * and TEXT_6 ends inside the quotes that take action.
   */
  protected final String TEXT_2 = NL + "\t<h2>";
  protected final String TEXT_3 = "</h2>" + NL + "\t<p>";
  protected final String TEXT_4 = "</p>" + NL + "\t<p>";
  protected final String TEXT_5 = "</p>" + NL + "<pre>" + NL + "public void processAction(ActionRequest request, ActionResponse response) throws PortletException, java.io.IOException {" + NL + "&nbsp;String actionValue = request.getParameter(\"<B>";
  protected final String TEXT_6 = "</B>\");" + NL + "&nbsp;if(actionValue != null && \"<B>";
  protected final String TEXT_7 = "</B>\".equals(actionValue)) {" + NL + "	";
  protected final String TEXT_8 = NL + "&nbsp;&nbsp;String input = request.getAttribute(\"<B>";
  protected final String TEXT_9 = "</B>\");" + NL + "	";
  protected final String TEXT_10 = NL + "&nbsp;&nbsp;String input = request.getPortletSession.getAttribute(\"<B>";
  protected final String TEXT_11 = "</B>\");" + NL + "	";
  protected final String TEXT_12 = NL + "&nbsp;&nbsp;String input = request.getParameter(\"<B>";
  protected final String TEXT_13 = "</B>\");" + NL + "	";
  protected final String TEXT_14 = NL + "&nbsp;}" + NL + "}" + NL + "</pre>" + NL;
  /**
   * TEXT_15 to TEXT_18 open the source section; TEXT_19 to TEXT_26 are used only when the location
   * is 1, and TEXT_27 to TEXT_44 are used for every other location.
   */
  protected final String TEXT_15 = NL + "\t<h2>";
  protected final String TEXT_16 = "</h2>" + NL + "\t<p>";
  protected final String TEXT_17 = "</p>" + NL + NL + "<p>";
  protected final String TEXT_18 = "</p>";
  protected final String TEXT_19 = NL + "<pre>" + NL + "&lt;FORM method=\"POST\" action=\"&lt;portlet:actionURL/&gt;\"&gt;" + NL + "&nbsp;&lt;input type=\"hidden\" name=\"<B>";
  protected final String TEXT_20 = "</B>\" value=\"data\"/&gt;" + NL + "&nbsp;&lt;input type=\"hidden\" name=\"<B>";
  protected final String TEXT_21 = "</B>\" value=\"<B>";
  protected final String TEXT_22 = "</B>\"/&gt;" + NL + "&nbsp;&lt;INPUT name=\"submit\" value=\"Submit\" type=\"submit\"/&gt;" + NL + "&lt;/FORM&gt;" + NL + "</pre>" + NL + NL + "<p>";
  protected final String TEXT_23 = "</p>" + NL + "<pre>&lt;a href=\"&lt;portlet:actionURL&gt;&lt;portlet:param name=\"<B>";
  protected final String TEXT_24 = "</B>\" value=\"<B>";
  protected final String TEXT_25 = "</B>\"/&gt;&lt;portlet:param name=\"<B>";
  protected final String TEXT_26 = "</B>\" value=\"data\"/&gt;&lt;/portlet:actionURL&gt;\"&gt;Send Data&lt;/a&gt;" + NL + "</pre>" + NL;
  protected final String TEXT_27 = NL + NL + "<pre>" + NL + "&lt;FORM method=\"POST\" action=\"&lt;portlet:actionURL/&gt;\"&gt;" + NL + "&nbsp;&lt;input name=\"<B>";
  protected final String TEXT_28 = "</B>\" value=\"<B>";
  protected final String TEXT_29 = "</B>\" type=\"hidden\"/&gt;" + NL + "&nbsp;&lt;input name=\"submit\" value=\"Submit\" type=\"submit\"/&gt;" + NL + "&lt;/FORM&gt;" + NL + "</pre>" + NL + NL + "<p>";
  protected final String TEXT_30 = "</p>" + NL + "<pre>" + NL + "&lt;a href=\"&lt;portlet:actionURL&gt;&lt;portlet:param name=\"<B>";
  protected final String TEXT_31 = "</B>\" value=\"<B>";
  protected final String TEXT_32 = "</B>\"/&gt;&lt;/portlet:actionURL&gt;\"&gt;Send Data&lt;/a&gt;" + NL + "</pre>" + NL + NL + "<h2>";
  protected final String TEXT_33 = "</h2>" + NL + "<p>";
  protected final String TEXT_34 = "</p>" + NL + "<p>";
  protected final String TEXT_35 = "</p>" + NL + "<pre>" + NL + "public void processAction(ActionRequest request, ActionResponse response) throws PortletException, java.io.IOException {" + NL + "&nbsp;String actionValue = request.getParameter(\"<B>";
  protected final String TEXT_36 = "</B>\");" + NL + "&nbsp;if(actionValue != null && \"<B>";
  protected final String TEXT_37 = "</B>\".equals(actionValue)) {" + NL + "&nbsp;&nbsp;//pleace value into proper scope" + NL + "	";
  protected final String TEXT_38 = NL + "&nbsp;&nbsp;request.setAttribute(\"<B>";
  protected final String TEXT_39 = "</B>\", \"data\");" + NL + "	";
  protected final String TEXT_40 = NL + "&nbsp;&nbsp;request.getPortletSession.setAttribute(\"<B>";
  protected final String TEXT_41 = "</B>\", \"data\");" + NL + "	";
  protected final String TEXT_42 = NL + "&nbsp;&nbsp;response.setRenderParameter(\"<B>";
  protected final String TEXT_43 = "</B>\", \"data\");" + NL + "	";
  protected final String TEXT_44 = NL + "}" + NL + "</pre>";

  @Override
  public String generate(IDataModel model)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    boolean isTarget = model.getBooleanProperty("ICooperativeDataModelProperties.isTarget");
    String action = model.getStringProperty("ICooperativeDataModelProperties.actionValue");
    String actionParam = model.getStringProperty("ICooperativeDataModelProperties.actionName");
    String propertyName = model.getStringProperty("ICooperativeDataModelProperties.propertyParam");
    // A missing PropLocation throws NullPointerException and a non-Integer value throws
    // ClassCastException, both before any output is built.
    int propLocationInt = ((Integer)model.getProperty("ICooperativeDataModelProperties.PropLocation")).intValue();
    // The label is used only inside the step 2 message; the raw integer drives every branch below.
    String propLocation = C2AMessageInfo.getBoundTo(propLocationInt);
    
    String step1 = null;
    String step2 = null;
    
    // Both messages are bound before branching; NLS.bind fills {0} and {1} in argument order, so
    // step1 gets actionParam and then action, and step2 gets propertyName and then the location
    // label.
    step1 = NLS.bind(CooperativeUI._HTML_Basic_Source_JSR_Step_1, new Object[] {actionParam, action});
    step2 = NLS.bind(CooperativeUI._HTML_Basic_Source_Step_2, new Object[] {propertyName, propLocation});
    
    stringBuffer.append(TEXT_1);
    // The target branch shows how processAction detects the action: it compares the parameter
    // named actionParam with the action value and then reads the property.
    if (isTarget) {
      stringBuffer.append(TEXT_2);
      stringBuffer.append(CooperativeUI._HTML_Step_1_Target);
      stringBuffer.append(TEXT_3);
    stringBuffer.append(CooperativeUI._HTML_Basic_Target_Step_1);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(CooperativeUI._HTML_Basic_Target_Example1);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(actionParam);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(action);
    stringBuffer.append(TEXT_7);
    
        // Location 2 reads a request attribute, 3 a portlet session attribute and 1 a request
        // parameter; any other value leaves the if body empty before TEXT_14 closes the snippet.
        if (propLocationInt == 2) {
stringBuffer.append(TEXT_8);
stringBuffer.append(propertyName);
stringBuffer.append(TEXT_9);
} else if (propLocationInt == 3) {
stringBuffer.append(TEXT_10);
stringBuffer.append(propertyName);
stringBuffer.append(TEXT_11);
} else if (propLocationInt == 1) {
stringBuffer.append(TEXT_12);
stringBuffer.append(propertyName);
stringBuffer.append(TEXT_13);
}
stringBuffer.append(TEXT_14);
} else {
stringBuffer.append(TEXT_15);
stringBuffer.append(CooperativeUI._HTML_Step_1_Source_JSR);
stringBuffer.append(TEXT_16);
stringBuffer.append(step1);
stringBuffer.append(TEXT_17);
stringBuffer.append(CooperativeUI._HTML_Basic_Source_Example1);
stringBuffer.append(TEXT_18);

    // Location 1 sends the value as a request parameter, so the form and the link carry both the
    // action parameter and the property with value "data", and no step 2 section is written.
    if (propLocationInt == 1) {
stringBuffer.append(TEXT_19);
stringBuffer.append(propertyName);
stringBuffer.append(TEXT_20);
stringBuffer.append(actionParam);
stringBuffer.append(TEXT_21);
stringBuffer.append(action);
stringBuffer.append(TEXT_22);
stringBuffer.append(CooperativeUI._HTML_Basic_Source_Example3_Param);
stringBuffer.append(TEXT_23);
stringBuffer.append(actionParam);
stringBuffer.append(TEXT_24);
stringBuffer.append(action);
stringBuffer.append(TEXT_25);
stringBuffer.append(propertyName);
stringBuffer.append(TEXT_26);
    } else {
stringBuffer.append(TEXT_27);
stringBuffer.append(actionParam);
stringBuffer.append(TEXT_28);
stringBuffer.append(action);
stringBuffer.append(TEXT_29);
stringBuffer.append(CooperativeUI._HTML_Basic_Source_JSR_Example1);
stringBuffer.append(TEXT_30);
stringBuffer.append(actionParam);
stringBuffer.append(TEXT_31);
stringBuffer.append(action);
stringBuffer.append(TEXT_32);
stringBuffer.append(CooperativeUI._HTML_Step_2_Source);
stringBuffer.append(TEXT_33);
stringBuffer.append(step2);
stringBuffer.append(TEXT_34);
stringBuffer.append(CooperativeUI._HTML_Basic_Source_Example3_JSR);
stringBuffer.append(TEXT_35);
stringBuffer.append(actionParam);
stringBuffer.append(TEXT_36);
stringBuffer.append(action);
stringBuffer.append(TEXT_37);

            // Location 2 stores a request attribute, 3 a portlet session attribute and 4 a render
            // parameter; any other value adds nothing before TEXT_44 ends the snippet.
            if (propLocationInt == 2) {
stringBuffer.append(TEXT_38);
stringBuffer.append(propertyName);
stringBuffer.append(TEXT_39);
} else if (propLocationInt == 3) {
stringBuffer.append(TEXT_40);
stringBuffer.append(propertyName);
stringBuffer.append(TEXT_41);
} else if (propLocationInt == 4) {
stringBuffer.append(TEXT_42);
stringBuffer.append(propertyName);
stringBuffer.append(TEXT_43);
}
stringBuffer.append(TEXT_44);
}
}
    // Always returns a string with a heading and the step text, because each branch appends fixed
    // fragments whatever the location value.
    return stringBuffer.toString();
  }
}
