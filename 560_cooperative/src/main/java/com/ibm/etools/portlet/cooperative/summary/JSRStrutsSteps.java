/*
 * Builds an HTML summary of the steps for wiring a Struts action into a cooperative portlet, using
 * the choices held in an IDataModel. create puts the chosen line separator in the static nl only
 * while one instance is constructed, so NL and every TEXT_ fragment built from it use that
 * separator. generate joins the fixed fragments with localized strings and the model's action and
 * property names. It picks a target or a source layout, and within that layout the code snippet
 * that matches where the property is bound.
 */
package com.ibm.etools.portlet.cooperative.summary;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class JSRStrutsSteps implements ISteps
{

/**
 * nl is read only while an instance initializes. Outside create it is null, so a direct
 * construction falls back to the system line separator.
 */
protected static String nl;

/**
 * The separator passes through a static field, so the method is synchronized: without it, two
 * concurrent calls could give one instance the other's separator. Resetting nl to null afterwards
 * keeps later direct constructions on the default separator.
 */
public static synchronized JSRStrutsSteps create(String lineSeparator)
{
  nl = lineSeparator;
  JSRStrutsSteps result = new JSRStrutsSteps();
  nl = null;
  return result;
}

/**
 * The TEXT_ fields below concatenate NL, so NL must stay declared and initialized above them.
 */
public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "";
protected final String TEXT_2 = NL + "\t<h2>";
protected final String TEXT_3 = "</h2>" + NL + "\t<p>";
protected final String TEXT_4 = "</p>" + NL + "\t<p>";
/**
 * The example markup is HTML-escaped where it has to show literally (&lt;, &gt;, &nbsp;), and the
 * bound property name is wrapped in <B> so it stands out in the rendered snippet.
 */
protected final String TEXT_5 = "</p>" + NL + "<pre>" + NL + "public ActionForward execute(ActionMapping mapping," + NL + "                               ActionForm form," + NL + "                               HttpServletRequest request," + NL + "                               HttpServletResponse response)" + NL + "  throws Exception {" + NL + "  String input = \"\";" + NL + "\t";
protected final String TEXT_6 = NL + "&nbsp;input = request.getAttribute(\"<B>";
protected final String TEXT_7 = "</B>\");" + NL + "\t";
protected final String TEXT_8 = NL + "&nbsp;input = request.getSession().getAttribute(\"<B>";
protected final String TEXT_9 = "</B>\");" + NL + "\t";
protected final String TEXT_10 = NL + "&nbsp;input = request.getParameter(\"<B>";
protected final String TEXT_11 = "</B>\");" + NL + "\t";
protected final String TEXT_12 = NL + NL + "&nbsp;// Forward control to the specified success URI" + NL + "&nbsp;return(mapping.findForward(\"success\"));" + NL + " }" + NL + "</pre>" + NL;
protected final String TEXT_13 = NL + "\t<h2>";
protected final String TEXT_14 = "</h2>" + NL + "\t<p>";
protected final String TEXT_15 = "</p>" + NL + NL + "<p>";
protected final String TEXT_16 = "</p>" + NL + "<pre>" + NL + "&lt;html:form action=\"<B>";
protected final String TEXT_17 = "</B>\"&gt;" + NL + "&nbsp;&lt;html:text property=\"<B>";
protected final String TEXT_18 = "</B>\"&gt;&lt;/html:text&gt;" + NL + "&nbsp;&lt;html:submit property=\"Submit\" &gt;&lt;/html:submit&gt;" + NL + "&lt;/html:form&gt;" + NL + "</pre>" + NL;
protected final String TEXT_19 = NL + "<h2>";
protected final String TEXT_20 = "</h2>" + NL + "<p>";
protected final String TEXT_21 = "</p>" + NL + "<p>";
protected final String TEXT_22 = "</p>" + NL + "<pre>" + NL + "public ActionForward execute(ActionMapping mapping," + NL + "                               ActionForm form," + NL + "                               HttpServletRequest request," + NL + "                               HttpServletResponse response)" + NL + "  throws Exception {" + NL + "&nbsp;String output = request.getParameter(\"<B>";
protected final String TEXT_23 = "</B>\");" + NL + "\t";
protected final String TEXT_24 = NL + "&nbsp;request.setAttribute(\"<B>";
protected final String TEXT_25 = "</B>\", output);" + NL + "\t";
protected final String TEXT_26 = NL + "&nbsp;request.getSession().setAttribute(\"<B>";
protected final String TEXT_27 = "</B>\", output);" + NL + "\t";
protected final String TEXT_28 = NL + NL + "&nbsp;// Forward control to the specified success URI" + NL + "&nbsp;return(mapping.findForward(\"success\"));" + NL + " }" + NL + "</pre>";
protected final String TEXT_29 = NL;

/**
 * The PropLocation property must hold an Integer: any other type fails the cast, and null fails on
 * intValue. For example, a target with location 3 yields an execute body that reads
 * request.getSession().getAttribute with the property name in bold. A source with location 1 ends
 * after the form snippet.
 */
public String generate(IDataModel model) {
   
   StringBuffer stringBuffer = new StringBuffer();
   
   boolean isTarget = model.getBooleanProperty("ICooperativeDataModelProperties.isTarget");
   String action = model.getStringProperty("ICooperativeDataModelProperties.actionValue");
   String propertyName = model.getStringProperty("ICooperativeDataModelProperties.propertyParam");
   int propLocationInt = ((Integer)model.getProperty("ICooperativeDataModelProperties.PropLocation")).intValue();
   String propLocation = C2AMessageInfo.getBoundTo(propLocationInt);
   
   String step1 = null;
   String step2 = null;

   // Both step texts are formatted here even though only the source branch appends them.
   step1 = NLS.bind(CooperativeUI._HTML_Basic_Source_Step_1, new Object[]{action});
   step2 = NLS.bind(CooperativeUI._HTML_Basic_Source_Step_2, new Object[]{propertyName, propLocation});

	stringBuffer.append(TEXT_1);
	// In the target branch, a location value outside 1 to 3 matches no case, so the execute
	// snippet gets no read line and goes straight to the forward.
	if (isTarget) { 
	stringBuffer.append(TEXT_2);
	stringBuffer.append(CooperativeUI._HTML_Step_1_Target);
	stringBuffer.append(TEXT_3);
	stringBuffer.append(CooperativeUI._HTML_Basic_Target_Step_1);
	stringBuffer.append(TEXT_4);
	stringBuffer.append(CooperativeUI._HTML_Basic_Target_Example1);
	stringBuffer.append(TEXT_5);
	// 2 = request attribute, 3 = session, 1 = request parameter
	if (propLocationInt == 2) { 
	stringBuffer.append(TEXT_6);
	stringBuffer.append(propertyName);
	stringBuffer.append(TEXT_7);
	} else 	if (propLocationInt == 3) { 
	stringBuffer.append(TEXT_8);
	stringBuffer.append(propertyName);
	stringBuffer.append(TEXT_9);
	} else 	if (propLocationInt == 1) { 
	stringBuffer.append(TEXT_10);
	stringBuffer.append(propertyName);
	stringBuffer.append(TEXT_11);
	} 
	stringBuffer.append(TEXT_12);
	} else { 
	stringBuffer.append(TEXT_13);
	stringBuffer.append(CooperativeUI._HTML_Step_1_Source_JSR);
	stringBuffer.append(TEXT_14);
	stringBuffer.append(step1);
	stringBuffer.append(TEXT_15);
	stringBuffer.append(CooperativeUI._HTML_Basic_Source_Example1);
	stringBuffer.append(TEXT_16);
	stringBuffer.append(action);
	stringBuffer.append(TEXT_17);
	stringBuffer.append(propertyName);
	stringBuffer.append(TEXT_18);
	// Step 2 appears only when the location is not 1. A location of 2 or 3 adds the matching
	// setAttribute line after the getParameter read; any other value leaves only that read before
	// the forward.
	if( propLocationInt != 1 ) { 
	stringBuffer.append(TEXT_19);
	stringBuffer.append(CooperativeUI._HTML_Step_2_Source);
	stringBuffer.append(TEXT_20);
	stringBuffer.append(step2);
	stringBuffer.append(TEXT_21);
	stringBuffer.append(CooperativeUI._HTML_Step_2_Source_Example_JSRStruts);
	stringBuffer.append(TEXT_22);
	stringBuffer.append(propertyName);
	stringBuffer.append(TEXT_23);
	if (propLocationInt == 2) { 
	stringBuffer.append(TEXT_24);
	stringBuffer.append(propertyName);
	stringBuffer.append(TEXT_25);
	} else 	if (propLocationInt == 3) { 
	stringBuffer.append(TEXT_26);
	stringBuffer.append(propertyName);
	stringBuffer.append(TEXT_27);
	} 
	stringBuffer.append(TEXT_28);
	} } 
	// Both branches end with this trailing separator.
	stringBuffer.append(TEXT_29);
	return stringBuffer.toString();
  }
}
