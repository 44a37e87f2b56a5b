/*
 * Builds the text of a help-mode JSP page for a generated portlet from the properties in a wizard
 * data model. The static create method sets the shared nl field only while its constructor runs,
 * so the instance field NL captures the requested line separator and every TEXT_ fragment built
 * from NL uses it. generate reads the package, class prefix, resource bundle, portlet API and
 * feature flags, picks a page encoding, and appends the fixed fragments and computed values in a
 * fixed order. The portlet taglib is chosen by API, the ASA flag adds the fmt taglib and a hidden
 * screen block, and the WEB2 flag adds the client-model taglib and its init block.
 */
package com.ibm.etools.portlet.wizard.ext.basic.templates;

import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicPortletHelpJSPTemplate implements IPortletResourceTemplate {

  /**
   * Read only while a new instance initializes its fields; create puts it back to null afterwards,
   * so a plain constructor call falls back to the system line separator.
   */
  protected static String nl;

  /**
   * Synchronized because nl is static and shared: without the lock, two threads could each
   * construct an instance using the other's separator.
   */
  public static synchronized BasicPortletHelpJSPTemplate create(String lineSeparator) {
	  nl = lineSeparator;
	  BasicPortletHelpJSPTemplate result = new BasicPortletHelpJSPTemplate();
	  nl = null;
	  return result;
  } 

  /**
   * Evaluated once per instance at construction, so create("\n") gives "\n" here, while a direct
   * new uses the line.separator system property.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; 
  protected final String TEXT_1 = "<%@page session=\"false\" contentType=\"text/html\" pageEncoding=\"";
  protected final String TEXT_2 = "\" import=\"";
  protected final String TEXT_3 = ".*\" %>";
  protected final String TEXT_4 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>";
  protected final String TEXT_5 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>";
  protected final String TEXT_6 = " ";
  protected final String TEXT_7 = NL + "<%@ taglib uri=\"http://java.sun.com/jstl/fmt\" prefix=\"fmt\" %>";
  protected final String TEXT_8 = "         ";
  protected final String TEXT_9 = NL + "<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\" prefix=\"portlet-client-model\" %>";
  protected final String TEXT_10 = "        " + NL + "<portlet:defineObjects/>";
  protected final String TEXT_11 = NL + "<portlet-client-model:init>" + NL + "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + NL + "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + NL + "</portlet-client-model:init> ";
  protected final String TEXT_12 = " " + NL + "       ";
  protected final String TEXT_13 = NL;
  protected final String TEXT_14 = NL;
  protected final String TEXT_15 = NL;
  protected final String TEXT_16 = NL + NL + "<fmt:setBundle basename=\"";
  protected final String TEXT_17 = "\"/>" + NL + "<div style=\"display:none\"> " + NL + "<span class=\"asa.portlet.screen.id\">";
  protected final String TEXT_18 = "</span>" + NL + "<span class=\"asa.portlet.screen.title\"><fmt:message key=\"asa.portlet.screen.";
  protected final String TEXT_19 = ".title\"/></span>" + NL + "</div>";
  protected final String TEXT_20 = " " + NL + NL + "<DIV style=\"margin: 6px\">" + NL + NL + "<H3 style=\"margin-bottom: 3px\">";
  protected final String TEXT_21 = "</H3>";
  protected final String TEXT_22 = NL;
  protected final String TEXT_23 = "<BR>" + NL + "</DIV>";
  
  /**
   * The isSmartPhone argument is not read, so both values produce the same page.
   */
  public String generate(IDataModel model, boolean isSmartPhone) {
    StringBuffer stringBuffer = new StringBuffer();
    
    String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
    boolean addweb2taglib = model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE");
    boolean isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE");
    String classPrefix = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
    String nlPackageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
    String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
    String basename = nlPackageName + "." + bundleName;
	// The screen id is the class prefix, a dot and the first ten characters of the UID, so getUID
	// must return at least ten characters or substring throws.
	String uid = PortletModelUtil.getUID();
    uid = classPrefix+"."+uid.substring(0, 10);
	String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");

	String encoding = null;
	// Falls back to ISO-8859-1 when the JSP preference is null or empty; the same encoding is also
	// passed to every getProperNLS call, so the localized text is fetched for the page's own
	// charset.
	encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource"); //$NON-NLS-1$
	if (encoding == null || encoding.length()<1){
		encoding = "ISO-8859-1";
	}

	stringBuffer.append(TEXT_1);
    stringBuffer.append(encoding);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_3);
    
    // Only the exact values JSR168 and JSR286 add a portlet taglib, and any other value adds none;
    // a null API property throws NullPointerException here.
    if(portletAPI.equals("JSR168"))
        stringBuffer.append(TEXT_4);
    else if(portletAPI.equals("JSR286"))
        stringBuffer.append(TEXT_5);
    
    stringBuffer.append(TEXT_6);
    
    // The fmt taglib is added under the same flag as the ASA block below, which relies on it for
    // fmt:setBundle and fmt:message.
    if (isAsa) {
        stringBuffer.append(TEXT_7);
    }
    
    stringBuffer.append(TEXT_8);
    
    if (addweb2taglib) {
          stringBuffer.append(TEXT_9);
    }
    
    stringBuffer.append(TEXT_10);
    
    if (addweb2taglib) {// needed to specify the Ajax implementation libraries
    	stringBuffer.append(TEXT_11);
    }
    
    stringBuffer.append(TEXT_12);
    
    // Writes three localized comment lines, binds the bundle basename (resource package plus dot
    // plus prefix), and adds a hidden div holding the screen id and a title message key, e.g.
    // asa.portlet.screen. followed by the help JSP name and .title.
    if (isAsa) {
        stringBuffer.append(TEXT_13);
        stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment"));
        stringBuffer.append(TEXT_14);
        stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment1"));
        stringBuffer.append(TEXT_15);
        stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment2"));
        stringBuffer.append(TEXT_16);
        stringBuffer.append(basename);
        stringBuffer.append(TEXT_17);
        stringBuffer.append(uid);
        stringBuffer.append(TEXT_18);
        stringBuffer.append(NamingConventions.getHelpJSPName(classPrefix));
        stringBuffer.append(TEXT_19);
    }
    
    // This body is always written, whatever the flags: a padded div with a localized welcome
    // heading followed by a localized sample help-mode line.
    stringBuffer.append(TEXT_20);
    stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Welcome"));
    stringBuffer.append(TEXT_21);
    stringBuffer.append(TEXT_22);
    stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample", "JSPContent_HelpMode"));
    stringBuffer.append(TEXT_23);

	  return stringBuffer.toString();
  }
}
