/*
 * Builds the text of a JSP page for a portlet's configuration mode by joining constant fragments
 * with values read from a wizard data model. The static create method sets a shared line separator
 * just long enough for a new instance's field initializers to capture it in NL, which the
 * fragments built from NL then carry. generate reads the model properties and picks an encoding.
 * It then appends the page directive, the taglibs, optional ASA markup, a welcome heading and, if
 * customization is enabled, a sample preferences form, and ends by closing the outer DIV.
 */
package com.ibm.etools.portlet.wizard.ext.basic.templates;

import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicPortletConfigJSPTemplate implements IPortletResourceTemplate
{
  /**
   * Non-null only inside create; any instance built with the plain constructor falls back to the
   * system line separator.
   */
  protected static String nl;
  /**
   * Synchronized so that two callers cannot overwrite nl between setting it and running the
   * constructor; clearing it afterwards keeps later direct constructions on the default separator.
   */
  public static synchronized BasicPortletConfigJSPTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicPortletConfigJSPTemplate result = new BasicPortletConfigJSPTemplate();
    nl = null;
    return result;
  }
  
  /**
   * Instance initializers run in declaration order, so NL must stay above every TEXT field that
   * uses it; declared later, those fields would read null and embed the text "null".
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "<%@page session=\"false\" contentType=\"text/html\" pageEncoding=\"";
  protected final String TEXT_2 = "\" import=\"javax.portlet.*,";
  /**
   * With encoding "UTF-8" and package "com.x", TEXT_1 to TEXT_3 produce pageEncoding="UTF-8"
   * import="javax.portlet.*,com.x.*".
   */
  protected final String TEXT_3 = ".*\" %>";
  protected final String TEXT_4 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>";
  protected final String TEXT_5 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>";
  protected final String TEXT_6 = "        ";
  protected final String TEXT_7 = NL + "<%@ taglib uri=\"http://java.sun.com/jstl/fmt\" prefix=\"fmt\" %>";
  protected final String TEXT_8 = NL + "<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\" prefix=\"portlet-client-model\" %>";
  protected final String TEXT_9 = "        " + NL + "<portlet:defineObjects/>";
  protected final String TEXT_10 = "" + NL + "<portlet-client-model:init>" + NL + "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + NL + "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + NL + "</portlet-client-model:init> ";
  protected final String TEXT_11 = " " + NL;
  protected final String TEXT_12 = NL;
  protected final String TEXT_13 = NL;
  protected final String TEXT_14 = NL;
  protected final String TEXT_15 = NL + NL + "<fmt:setBundle basename=\"";
  protected final String TEXT_16 = "\"/>" + NL + "<div style=\"display:none\"> " + NL + "<span class=\"asa.portlet.screen.id\">";
  protected final String TEXT_17 = "</span>" + NL + "<span class=\"asa.portlet.screen.title\"><fmt:message key=\"asa.portlet.screen.";
  protected final String TEXT_18 = ".title\"/></span>" + NL + "</div>";
  protected final String TEXT_19 = " " + NL + "" + NL + "<DIV style=\"margin: 6px\">" + NL + "" + NL + "<H3 style=\"margin-bottom: 3px\">";
  protected final String TEXT_20 = "</H3>";
  protected final String TEXT_21 = NL;
  protected final String TEXT_22 = "<BR>";
  protected final String TEXT_23 = NL + "<H3 style=\"margin-bottom: 3px\">";
  protected final String TEXT_24 = "</H3>";
  protected final String TEXT_25 = NL;
  /**
   * TEXT_26 to TEXT_33 wrap className around the sample scriptlet, which reads the preference
   * stored under className.CONFIG_KEY and defaults to an empty string.
   */
  protected final String TEXT_26 = NL + "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<% /******** Start of sample code ********/ %>" + NL + "<% " + NL + "  PortletPreferences preferences = renderRequest.getPreferences();" + NL + "  if( preferences!=null ) {" + NL + "    String value = (String)preferences.getValue(";
  /**
   * The generated code replaces & first so that the entities added by the later replacements are
   * not escaped a second time.
   */
  protected final String TEXT_27 = ".CONFIG_KEY,\"\");" + NL + "    if( value!=null ) value = value.replace(\"&\",\"&amp;\").replace(\"<\",\"&lt;\").replace(\">\",\"&gt;\").replace(\"\\\"\",\"&quot;\").replace(\"'\",\"&#39;\");" + NL + "%> " + NL + "  <FORM ACTION=\"<portlet:actionURL/>\" METHOD=\"POST\">" + NL + "    <LABEL for=\"<%=";
  protected final String TEXT_28 = ".CONFIG_TEXT%>\">";
  protected final String TEXT_29 = "</LABEL><BR>" + NL + "    <INPUT name=\"<%=";
  protected final String TEXT_30 = ".CONFIG_TEXT%>\" value=\"<%=value%>\" type=\"text\"/><BR>" + NL + "    <INPUT name=\"<%=";
  protected final String TEXT_31 = ".CONFIG_SUBMIT%>\" value=\"";
  /**
   * Leaves an else branch open in the generated scriptlet, so the error text appended next shows
   * only when the preferences are null; TEXT_33 closes that brace.
   */
  protected final String TEXT_32 = "\" type=\"submit\"/>" + NL + "  </FORM>" + NL + "<%" + NL + "  }" + NL + "else {" + NL + "  %>";
  protected final String TEXT_33 = "<%" + NL + "  }" + NL + "%>" + NL + "<% /******** End of sample code *********/ %>" + NL + "" + NL + "" + NL + "</DIV>";
  protected final String TEXT_34 = NL + "</DIV>";

  public String generate(IDataModel model, boolean isSmartPhone)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
    String className = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME");
    boolean addweb2taglib = model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE");
    boolean isAsa = false;
    isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE");
    String classPrefix = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
    
    String nlPackageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
    String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
    // For example, "com.x.nl" and "MyPortletResource" give "com.x.nl.MyPortletResource", which is
    // written only as the fmt:setBundle basename in the ASA block.
    String basename = nlPackageName  + "." + bundleName;
    
    //get the UID from the portlet generator for asa
    String uid = null;
    uid = PortletModelUtil.getUID();
    // This is computed even when ASA is off. substring(0, 10) needs getUID to return at least ten
    // characters, or it throws StringIndexOutOfBoundsException. With prefix "MyPortlet" the result
    // is "MyPortlet." followed by the first ten UID characters.
    uid = classPrefix + "."+uid.substring(0, 10);

    boolean isGenCustom = model.getBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST"); 
    
    String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
 
    //encoding comes from the JSP source preference, falling back to ISO-8859-1
    String encoding = null;
    // The same encoding feeds pageEncoding and every getProperNLS lookup below; a null or empty
    // preference becomes ISO-8859-1.
    encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
    if(encoding == null || encoding.length() < 1) encoding = "ISO-8859-1";


    //HEADER 
    stringBuffer.append(TEXT_1);
    stringBuffer.append(encoding);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_3);
    
    // A null API value makes equals throw NullPointerException; a value other than these two gets
    // no portlet taglib, although defineObjects is still written.
    if(portletAPI.equals("JSR168")){
        stringBuffer.append(TEXT_4);
    }else if(portletAPI.equals("JSR286")){
        stringBuffer.append(TEXT_5);
    }
    
    stringBuffer.append(TEXT_6);

    // The fmt taglib is needed only by the fmt:setBundle and fmt:message tags that the ASA block
    // emits.
    if (isAsa) { //ASA
      stringBuffer.append(TEXT_7);
    }
    
    if(addweb2taglib){
      stringBuffer.append(TEXT_8);
    }
    
    stringBuffer.append(TEXT_9);
    // The client-model init block follows defineObjects and matches the taglib declared just above
    // under the same flag.
    if(addweb2taglib) {
       stringBuffer.append(TEXT_10);
    }
    stringBuffer.append(TEXT_11);
    // Writes three localized comment lines, each on its own line, then a hidden DIV that carries
    // the screen id and a localized title.
    if (isAsa) { //ASA 
    //fetch nl for asa strings
    stringBuffer.append(TEXT_12);
    stringBuffer.append(WizardNLSUtil.getProperNLS(
    		"com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding,
                "ASAJSPComment"));
    stringBuffer.append(TEXT_13);
    stringBuffer.append(WizardNLSUtil.getProperNLS(
    		"com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding,
                "ASAJSPComment1"));
    stringBuffer.append(TEXT_14);
    stringBuffer.append(WizardNLSUtil.getProperNLS(
    		"com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding,
                "ASAJSPComment2"));
    stringBuffer.append(TEXT_15);
    stringBuffer.append(basename);
    stringBuffer.append(TEXT_16);
    stringBuffer.append(uid);
    stringBuffer.append(TEXT_17);
    // The title key becomes "asa.portlet.screen." followed by the config JSP name for classPrefix
    // and then ".title".
    stringBuffer.append(NamingConventions.getConfigJSPName(classPrefix));
    stringBuffer.append(TEXT_18);
    }
    stringBuffer.append(TEXT_19);
    stringBuffer.append(WizardNLSUtil.getProperNLS(
              "com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding,
                "JSPContent_Welcome")
      );
    stringBuffer.append(TEXT_20);
    stringBuffer.append(TEXT_21);
    stringBuffer.append(WizardNLSUtil.getProperNLS(
              "com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding,
                "JSPContent_Sample", "JSPContent_ConfigMode")
        );
    stringBuffer.append(TEXT_22);
    // Without this flag the page holds only the welcome heading and the sample line; with it, it
    // also gets a preference heading, a description and the form.
    if(isGenCustom){
      stringBuffer.append(TEXT_23);
      stringBuffer.append(WizardNLSUtil.getProperNLS(
                "com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding,
                  "JSPContent_Pref"));
      stringBuffer.append(TEXT_24);
      stringBuffer.append(TEXT_25);
      stringBuffer.append(WizardNLSUtil.getProperNLS(
                "com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding,
                  "JSPContent_Sample_Form", "JSPContent_ConfigureMode")
          );
      stringBuffer.append(TEXT_26);
      // className is appended four times and must name the class whose CONFIG_KEY, CONFIG_TEXT and
      // CONFIG_SUBMIT the generated JSP reads.
      stringBuffer.append(className);
      stringBuffer.append(TEXT_27);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_28);
      stringBuffer.append(WizardNLSUtil.getProperNLS(
                "com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding,
                  "JSPContent_NewValue"));
      stringBuffer.append(TEXT_29);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_30);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_31);
      stringBuffer.append(WizardNLSUtil.getProperNLS(
                	    		"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding,
                                "JSPContent_Save"));
      stringBuffer.append(TEXT_32);
      stringBuffer.append(WizardNLSUtil.getProperNLS(
                "com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding,
                  "JSPContent_Error")
          );
      stringBuffer.append(TEXT_33);
    }   
    
    // TEXT_33 closes the form DIV opened by TEXT_26, and TEXT_34 closes the outer DIV opened by
    // TEXT_19, whichever branch ran.
    stringBuffer.append(TEXT_34);
    return stringBuffer.toString();
  }
}
