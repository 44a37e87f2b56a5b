/*
 * Builds a complete HTML summary page for a cooperative portlet wizard from an IDataModel.
 * generate reads the wizard's properties and picks a title and explanation by whether the portlet
 * is a target or a source. It then hands the same model to one of four ISteps generators and
 * splices their HTML into the page. A summary of data type, Java type, action, property and
 * location follows. Each instance fixes its line separator in NL when it is constructed.
 */
package com.ibm.etools.portlet.cooperative.summary;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.project.C2APortletInfo;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BaseHTML {

   /**
   * Get an instance of this template.
   *
   * @param lineSeparator Specific string to use for line separators. Typically
   * used to set line endings on a file that needs to follow the convention of 
   * the platform the file will be run on. Example "\n", "\r", or "\r\n".
   * Any value other than null will be used, even if empty string.
   */
  public synchronized static BaseHTML create(String lineSeparator)
  {
    // The separator reaches the NL initializer through the static nl field and is cleared right
    // after, so later plain constructor calls fall back to the platform separator. The method is
    // synchronized so two concurrent create calls cannot swap separators.
    nl = lineSeparator;
    BaseHTML result = new BaseHTML();
    nl = null;
    return result;
  }

  /**
   * Must stay declared before every TEXT_ field: instance fields initialize in textual order, so
   * each fragment that concatenates NL sees its final value. With nl null, the line.separator
   * system property is used, for example "\r\n" on Windows.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected static String nl;
  public BaseHTML()
  {
  }

  /**
   * TEXT_2 carries the inline stylesheet and opens H1, so the title is appended twice, once inside
   * TITLE and once as the heading.
   */
  protected final String TEXT_1 = "<HTML>" + NL + "<HEAD>" + NL + "<TITLE>";
  protected final String TEXT_2 = "</TITLE>"
    + NL + "<style type=\"text/css\">" + NL + "H1 {" + NL + "	font-size: 1.5em;" + NL + "	font-style: normal;" 
+ NL + "	font-weight: bold;" + NL + "	margin-bottom: 0.5em;" + NL + "	word-spacing: 0.1em;" + NL + "}" + NL+ NL + "H2 {" + NL + "    font-size: 1.25em;" + NL + "	font-style: normal;" 
+ NL + "	font-weight: bold;" + NL + "	margin-bottom: 0.0em;" + NL + "	padding-bottom: 0.0em;" + NL + "}" + NL+ NL + "PRE { font-family: monospace; font-size: 10pt; background-color: #dadada; padding: 5px; } " + NL+ NL + "body { font-family: Arial, sans-serif; font-size: 0.8em; background-color: #ffffff;  color: Black; margin-right: 5em; margin-bottom: 1em; }" 
+ NL + "</style>" + NL + "</HEAD>" + NL + "<BODY>" + NL + "<H1>";
  protected final String TEXT_3 = "</H1>" + NL + "<p>";
  protected final String TEXT_4 = "</p>";
  protected final String TEXT_5 = "	";
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = NL + "<h2>";
  protected final String TEXT_8 = "</h2>"
    + NL + "<p><B>";
  protected final String TEXT_9 = "</B> ";
  protected final String TEXT_10 = "<BR>" + NL + "<B>";
  protected final String TEXT_11 = "</B> ";
  protected final String TEXT_12 = "<BR>";
  protected final String TEXT_13 = NL + "	<B>";
  protected final String TEXT_14 = "</B> ";
  protected final String TEXT_15 = "<BR>"
    + NL + "	";
  protected final String TEXT_16 = NL + "<B>";
  protected final String TEXT_17 = "</B> ";
  protected final String TEXT_18 = "<BR>" + NL + "<B>";
  protected final String TEXT_19 = "</B> ";
  protected final String TEXT_20 = "<BR>" + NL + "<B>";
  protected final String TEXT_21 = "</B> ";
  protected final String TEXT_22 = "</p>"
    + NL + "</BODY>" + NL + "</HTML>";

  /**
   * The model must hold a C2AWizardUtil and an Integer under PropLocation, since both are cast and
   * dereferenced unchecked. A null string property other than actionName is appended by
   * StringBuffer as the text "null".
   */
  public String generate(IDataModel model)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    boolean isTarget = model.getBooleanProperty("ICooperativeDataModelProperties.isTarget");
    String action = model.getStringProperty("ICooperativeDataModelProperties.actionValue");
    String actionParam = model.getStringProperty("ICooperativeDataModelProperties.actionName");
    String propertyName = model.getStringProperty("ICooperativeDataModelProperties.propertyParam");
    String dataTypeURI = model.getStringProperty("ICooperativeDataModelProperties.dataTypeURI");
    String javaType = model.getStringProperty("ICooperativeDataModelProperties.javaClass");
    String propLocation = C2AMessageInfo.getBoundTo(((Integer) model.getProperty("ICooperativeDataModelProperties.PropLocation")).intValue());

    C2AWizardUtil util = (C2AWizardUtil) model.getProperty("ICooperativeDataModelProperties.c2aWizardUtil");
    String title = null;
    String explain = null;

    // NLS.bind puts the portlet name into any {0} placeholder; for example, a pattern "Enable {0}"
    // with the name "Orders" yields "Enable Orders".
    if(isTarget)
    {
      // IS TARGET
      title = NLS.bind(CooperativeUI._HTML_Enable_Steps_Target, new Object[] {util.getPortletName()});
      explain = CooperativeUI._HTML_Enable_Steps_Target_Explain;
    }
    else
    {
      // IS SOURCE
      title =  NLS.bind(CooperativeUI._HTML_Enable_Steps_Source, new Object[] {util.getPortletName()});
      explain = CooperativeUI._HTML_Enable_Steps_Source_Explain;
    }

    stringBuffer.append(TEXT_1);
    stringBuffer.append(title);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(title);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(explain);
    stringBuffer.append(TEXT_4);
    ISteps steps = null;

    // info is null when the enabler has no entry for the portlet ID; that case, like any non-JSF
    // portlet type, selects a basic generator.
    C2APortletInfo info = util.getC2APortletEnabler().getPortletInfo(model.getStringProperty("ICooperativeDataModelProperties.portletID"));

    // Two independent choices pick one of four generators: the module kind selects the IBM or JSR
    // family, and the JSF portlet type string selects the Faces variant. Each is built with its
    // no-argument constructor, so its line separator is settled by that class, not by this NL.
    if(DesignTimeUtil.isWPPortletProject(util.getModule()))
    {
      if(info != null && "com.ibm.etools.portal.designtime.portlet.jsf".equals(info.getPortletType()))
        steps = new IBMFacesSteps();
      else
        steps = new IBMBasicSteps();
    }
    else
    {
      if(info != null && "com.ibm.etools.portal.designtime.portlet.jsf".equals(info.getPortletType()))
        steps = new JSRFacesSteps();
      else
        steps = new JSRBasicSteps();
    }
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(steps.generate(model));
    stringBuffer.append(TEXT_7);
    stringBuffer.append(CooperativeUI._HTML_Wizard_Summary);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(CooperativeUI._HTML_Data_Type_URI);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(dataTypeURI);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(CooperativeUI._HTML_Type);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(javaType);
    stringBuffer.append(TEXT_12);
    // A null or empty action parameter skips the whole line; the other summary lines are written
    // in every case.
    if(actionParam != null && actionParam.length() > 0) {
      stringBuffer.append(TEXT_13);
      stringBuffer.append(CooperativeUI._HTML_Action_Param);
      stringBuffer.append(TEXT_14);
      stringBuffer.append(actionParam);
      stringBuffer.append(TEXT_15);
    }
    stringBuffer.append(TEXT_16);
    stringBuffer.append(CooperativeUI._HTML_Action);
    stringBuffer.append(TEXT_17);
    stringBuffer.append(action);
    stringBuffer.append(TEXT_18);
    stringBuffer.append(CooperativeUI._HTML_Property);
    stringBuffer.append(TEXT_19);
    stringBuffer.append(propertyName);
    stringBuffer.append(TEXT_20);
    stringBuffer.append(CooperativeUI._HTML_Location);
    stringBuffer.append(TEXT_21);
    stringBuffer.append(propLocation);
    // TEXT_22 closes the summary paragraph, BODY and HTML, so output appended after it would fall
    // outside the document.
    stringBuffer.append(TEXT_22);
    return stringBuffer.toString();
  }
}
