/*
 * Builds an HTML help page that walks a user through wiring a portlet as a cooperative target or
 * source, filling fixed markup fragments with the action parameter, action value and property name
 * read from an IDataModel. create sets a shared static line separator only while it constructs an
 * instance, so the instance's NL field, and every fragment built from it at construction, uses
 * that separator. generate picks the target or the source sequence, then chooses the code sample
 * by the property location number: 1 for a request parameter, 2 for a request attribute, 3 for a
 * portlet session attribute. The TEXT fragments are appended in increasing numeric order along
 * whichever path is taken, ending with TEXT_41.
 */
package com.ibm.etools.portlet.cooperative.summary;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class IBMStrutsSteps implements ISteps{

  /**
   * Holds the separator only between the two assignments in create, where the instance
   * initializers read it.
   */
  protected static String nl;
  /**
   * Synchronized because the separator passes through the shared static field; without it, two
   * concurrent calls could construct instances with each other's separator.
   */
  public static synchronized IBMStrutsSteps create(String lineSeparator)
  {
    nl = lineSeparator;    
    IBMStrutsSteps result = new IBMStrutsSteps();
    nl = null;
    return result;
  }
  /**
   * Evaluated during construction before the fragments below that use it, so those fields depend
   * on this declaration order. A direct new IBMStrutsSteps() gets the system line separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL + "	<h2>";
  protected final String TEXT_3 = "</h2>" + NL + "	<p>";
  protected final String TEXT_4 = "</p>" + NL + "	<p>";
  /**
   * Each fragment ends just where generate inserts a value: TEXT_5 ends inside the getParameter
   * call where actionParam goes, and TEXT_6 continues after it.
   */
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
  protected final String TEXT_15 = NL + "	<h2>";
  protected final String TEXT_16 = "</h2>" + NL + "	<p>";
  protected final String TEXT_17 = "</p>" + NL + NL + "<p>";
  /**
   * The sample form posts a hidden input named after actionParam with the action as its value,
   * alongside a text field named inputText.
   */
  protected final String TEXT_18 = "</p>" + NL + "<pre>" + NL + "&lt;FORM method=\"POST\" action=\"&lt;portlet:actionURL/&gt;\"&gt;" + NL + "&nbsp;&lt;input type=\"text\" name=\"inputText\"/&gt;" + NL + "&nbsp;&lt;input name=\"<B>";
  protected final String TEXT_19 = "</B>\" value=\"<B>";
  protected final String TEXT_20 = "</B>\" type=\"hidden\"/&gt;" + NL + "&nbsp;&lt;input name=\"submit\" value=\"Submit\" type=\"submit\"/&gt;" + NL + "&lt;/FORM&gt;" + NL + "</pre>" + NL + NL + "<p>";
  protected final String TEXT_21 = "</p>" + NL + "<pre>" + NL + "&lt;%" + NL + "PortletURL actionURL = renderResponse.createActionURL();" + NL + "actionURL.setParameter(\"<B>";
  protected final String TEXT_22 = "</B>\", outputData);" + NL + "actionURL.setParameter(\"<B>";
  protected final String TEXT_23 = "</B>\", <B>";
  protected final String TEXT_24 = "</B>);" + NL + "%&gt;" + NL + "&lt;A href=\"&lt;%=actionURL%&gt;\"&gt;Send Data&lt;/A&gt;" + NL + "</pre>" + NL + NL + "<h2>";
  protected final String TEXT_25 = "</h2>" + NL + "<p>";
  protected final String TEXT_26 = "</p>";
  protected final String TEXT_27 = NL + "<p>";
  protected final String TEXT_28 = "</p>" + NL + "<pre>" + NL + "public void processAction(ActionRequest request, ActionResponse response) throws PortletException, java.io.IOException {" + NL + "&nbsp;String actionValue = request.getParameter(\"<B>";
  protected final String TEXT_29 = "</B>\");" + NL + "&nbsp;if(actionValue != null && \"<B>";
  protected final String TEXT_30 = "</B>\".equals(actionValue)) {" + NL + "&nbsp;&nbsp;//pleace value into proper scope" + NL + "	";
  protected final String TEXT_31 = NL + "&nbsp;&nbsp;request.setAttribute(\"<B>";
  protected final String TEXT_32 = "</B>\", request.getParameter(\"inputText\"));" + NL + "	";
  protected final String TEXT_33 = NL + "&nbsp;&nbsp;request.getPortletSession.setAttribute(\"<B>";
  protected final String TEXT_34 = "</B>\", request.getParameter(\"inputText\"));" + NL + "	";
  protected final String TEXT_35 = NL + "&nbsp;}" + NL + "}" + NL + "</pre>";
  protected final String TEXT_36 = NL + "<p>";
  protected final String TEXT_37 = "</p>" + NL + "<pre>" + NL + "&lt;FORM method=\"POST\" action=\"&lt;portlet:actionURL/&gt;\"&gt;" + NL + "&nbsp;&lt;input type=\"text\" name=\"<B>";
  protected final String TEXT_38 = "</B>\"/&gt;" + NL + "&nbsp;&lt;input name=\"<B>";
  protected final String TEXT_39 = "</B>\" value=\"<B>";
  protected final String TEXT_40 = "</B>\" type=\"hidden\"/&gt;" + NL + "&nbsp;&lt;input name=\"submit\" value=\"Submit\" type=\"submit\"/&gt;" + NL + "&lt;/FORM&gt;" + NL + "</pre>";
  protected final String TEXT_41 = NL;

	/**
	 * Reads all values through plain string keys in the data model; propLocationInt is also turned
	 * into the step-2 wording by C2AMessageInfo.getBoundTo.
	 */
	public String generate(IDataModel model){
		final StringBuffer stringBuffer = new StringBuffer();
		boolean isTarget = model.getBooleanProperty("ICooperativeDataModelProperties.isTarget");
		String action = model.getStringProperty("ICooperativeDataModelProperties.actionValue");
		String actionParam = model.getStringProperty("ICooperativeDataModelProperties.actionName");
		String propertyName = model.getStringProperty("ICooperativeDataModelProperties.propertyParam");
		int propLocationInt = (Integer) model.getProperty("ICooperativeDataModelProperties.PropLocation");
		String propLocation = C2AMessageInfo.getBoundTo(propLocationInt);
		
		String step1 = null;
		String step2 = null;
		// step1 and step2 are used only on the source path; NLS.bind fills the localized patterns'
		// first and second arguments, in the order given.
		step1 = NLS.bind(CooperativeUI._HTML_Basic_Source_JSR_Step_1, new Object[]{actionParam, action});
		step2 = NLS.bind(CooperativeUI._HTML_Basic_Source_Step_2, new Object[]{propertyName, propLocation});
						
		// Target path: a single processAction sample that compares the action parameter with the
		// action value and then reads the property from the place propLocationInt names.
		stringBuffer.append(TEXT_1);if(isTarget){
					stringBuffer.append(TEXT_2);
							stringBuffer.append( CooperativeUI._HTML_Step_1_Target );
							
					stringBuffer.append(TEXT_3);
							stringBuffer.append( CooperativeUI._HTML_Basic_Target_Step_1 );
							
					stringBuffer.append(TEXT_4);
							stringBuffer.append( CooperativeUI._HTML_Basic_Target_Example1 );
							
					stringBuffer.append(TEXT_5);
							stringBuffer.append( actionParam );
							
					stringBuffer.append(TEXT_6);
							stringBuffer.append( action );
							
					// 2 reads a request attribute, 3 a portlet session attribute and 1 a request
					// parameter; any other number leaves the if body empty.
					stringBuffer.append(TEXT_7);if(propLocationInt == 2){
					stringBuffer.append(TEXT_8);
							stringBuffer.append( propertyName );
							
					stringBuffer.append(TEXT_9);
					}else if(propLocationInt == 3){
					stringBuffer.append(TEXT_10);
							stringBuffer.append( propertyName );
							
					stringBuffer.append(TEXT_11);
					}else if (propLocationInt == 1){
					stringBuffer.append(TEXT_12);
							stringBuffer.append( propertyName );
							
					stringBuffer.append(TEXT_13);
					}
					stringBuffer.append(TEXT_14);
		}else{
					// Source path, step 1: a form and a JSP actionURL example that both send
					// actionParam=action with the data; for example, actionParam "act" and action
					// "send" give a hidden input named act with value send.
					stringBuffer.append(TEXT_15);
							stringBuffer.append( CooperativeUI._HTML_Step_1_Source_JSR );
							
					stringBuffer.append(TEXT_16);
							stringBuffer.append( step1);
							
					stringBuffer.append(TEXT_17);
							stringBuffer.append( CooperativeUI._HTML_Basic_Source_Example1 );
							
					stringBuffer.append(TEXT_18);
							stringBuffer.append( actionParam );
							
					stringBuffer.append(TEXT_19);
							stringBuffer.append( action );
							
					stringBuffer.append(TEXT_20);
							stringBuffer.append( CooperativeUI._HTML_Basic_Source_JSR_Example1 );
							
					stringBuffer.append(TEXT_21);
							stringBuffer.append( propertyName );
							
					stringBuffer.append(TEXT_22);
							stringBuffer.append( actionParam );
							
					stringBuffer.append(TEXT_23);
							stringBuffer.append( action );
							
					stringBuffer.append(TEXT_24);
							stringBuffer.append( CooperativeUI._HTML_Step_2_Source );
							
					stringBuffer.append(TEXT_25);
							stringBuffer.append( step2);
							
					// For 2 or 3 the sample stores the posted inputText in a request or session
					// attribute named after the property. For 1 (the else branch) the form's text
					// field is itself named after the property, so the value arrives as a request
					// parameter. Any other number takes this first branch with neither store line.
					stringBuffer.append(TEXT_26);if(propLocationInt != 1){
					stringBuffer.append(TEXT_27);
							stringBuffer.append( CooperativeUI._HTML_Basic_Source_Example3_JSR );
							
					stringBuffer.append(TEXT_28);
							stringBuffer.append( actionParam );
							
					stringBuffer.append(TEXT_29);
							stringBuffer.append( action );
							
					stringBuffer.append(TEXT_30);if(propLocationInt == 2){
					stringBuffer.append(TEXT_31);
							stringBuffer.append( propertyName );
							
					stringBuffer.append(TEXT_32);
					}else if(propLocationInt == 3){
					stringBuffer.append(TEXT_33);
							stringBuffer.append( propertyName );
							
					stringBuffer.append(TEXT_34);
					}
					stringBuffer.append(TEXT_35);
		}else{
					stringBuffer.append(TEXT_36);
							stringBuffer.append( CooperativeUI._HTML_Basic_Source_Example3_Param );
							
					stringBuffer.append(TEXT_37);
							stringBuffer.append( propertyName );
							
					stringBuffer.append(TEXT_38);
							stringBuffer.append( actionParam );
							
					stringBuffer.append(TEXT_39);
							stringBuffer.append( action );
							
					stringBuffer.append(TEXT_40);
					}
		}//end else isTarget
		// Both paths end with one line separator.
		stringBuffer.append(TEXT_41);
		return stringBuffer.toString();
	}
}
