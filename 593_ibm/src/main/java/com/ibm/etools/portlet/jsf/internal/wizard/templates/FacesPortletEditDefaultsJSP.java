/*
 * Builds the text of a JSP page for a portlet's edit-defaults view from wizard data model
 * properties and returns it as one string. A caller gets an instance from create, may set the
 * smartphone or tablet flag, then calls generate. generate appends the fixed TEXT_ fragments in
 * order with computed values between them: optional code-behind metadata, taglib directives chosen
 * by portlet API, ASA and Web 2.0 options, a page directive carrying the preferred JSP encoding,
 * an optional ASA block, and an f:view holding a localized placeholder. The static nl is read only
 * while create constructs an instance, so create is synchronized.
 */
package com.ibm.etools.portlet.jsf.internal.wizard.templates;

import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.jsf.internal.util.FacesNLSUtil;
import com.ibm.etools.portlet.wizard.ext.FileUtil;
import com.ibm.etools.portlet.wizard.ext.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class FacesPortletEditDefaultsJSP implements IPortletResourceTemplate
{
  protected static String nl;
  /**
   * Holds the lock while nl is set, read by the NL initializer of the new instance and cleared
   * again; without the reset, later direct constructions would pick up that separator.
   */
  public static synchronized FacesPortletEditDefaultsJSP create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesPortletEditDefaultsJSP result = new FacesPortletEditDefaultsJSP();
    nl = null;
    return result;
  } 

  /**
   * Fixed per instance at construction, so all TEXT_ fragments share the separator given to
   * create.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = ""; //$NON-NLS-1$
  protected final String TEXT_2 = NL + "<%@ taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\"%>"; //$NON-NLS-1$
  protected final String TEXT_3 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>";
  protected final String TEXT_4 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>";
  protected final String TEXT_5 = " ";
  protected final String TEXT_6 = NL + "<%@ taglib uri=\"http://java.sun.com/jstl/fmt\" prefix=\"fmt\" %>";
  protected final String TEXT_7 = "              ";
  protected final String TEXT_8 = NL + "<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\"   " + NL + "       prefix=\"portlet-client-model\" %>";
  protected final String TEXT_9 = "        " + NL + "<%@ page language=\"java\" contentType=\"text/html\" pageEncoding=\""; //$NON-NLS-1$
  protected final String TEXT_10 = "\" session=\"false\"%>" + NL + "<portlet:defineObjects />"; //$NON-NLS-1$
  protected final String TEXT_11 = NL + "<portlet-client-model:init>" + NL + "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + NL + "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + NL + "</portlet-client-model:init> "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
  protected final String TEXT_12 = " " + NL; //$NON-NLS-1$
  protected final String TEXT_13 = NL;
  protected final String TEXT_14 = NL;
  protected final String TEXT_15 = NL;
  protected final String TEXT_16 = NL + NL + "<fmt:setBundle basename=\""; //$NON-NLS-1$
  protected final String TEXT_17 = "\"/> " + NL + "<div style=\"display:none\">" + NL + "<span class=\"asa.portlet.screen.id\">"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  protected final String TEXT_18 = "</span>" + NL + "<span class=\"asa.portlet.screen.title\"><fmt:message key=\"asa_portlet_screen_"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_19 = "_title\"/></span>" + NL + "</div>"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_20 = " " + NL + "       " + NL + "<f:view>" + NL + "	<p>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  protected final String TEXT_21 = "</p>" + NL + "</f:view>"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_22 = NL;

/**
 * Selects the _Devices suffix; it is tested before tablet, so it wins when both flags are set.
 */
private boolean smartPhone;
public boolean isSmartPhone() {
	return smartPhone;
}
public void setSmartPhone(boolean smartPhone) {
	this.smartPhone = smartPhone;
}
private boolean tablet;
public boolean isTablet() {
	return tablet;
}
public void setTablet(boolean tablet) {
	this.tablet = tablet;
}

  public String generate(IDataModel model,boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
	String comment = "";
	boolean supressCodebehindGeneration = CodeBehindPreferences.isSupressCodebehindGeneration();

	// Code-behind init metadata for the page, unless suppressed by preference
	String JSPName = null;
	if(!supressCodebehindGeneration)
	{
		    String portletName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		    portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
		    if(isSmartPhone()){
		    	// For an edit-defaults name N, a smartphone page is N_Devices.jsp, a tablet page
		    	// N_Tablets.jsp, and any other page N.jsp.
		    	JSPName = NamingConventions.getEditDefaultsJSPName(portletName) + "_Devices"+ ".jsp";
		    }else if(isTablet()){
		    	JSPName = NamingConventions.getEditDefaultsJSPName(portletName) + "_Tablets"+ ".jsp";
		    }else{
		    	JSPName = NamingConventions.getEditDefaultsJSPName(portletName)  + ".jsp";
		    }
		    IVirtualComponent component = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
		    IFile jspFile = component.getRootFolder().getUnderlyingFolder().getFile(new Path(JSPName));
		    // false marks the target as a JSP rather than a Facelet; the metadata is written ahead
		    // of every directive.
		    if(jspFile != null)
		    	comment = CodeBehindUtil.generateInitMetadata(jspFile, false);
	}
    
    boolean addweb2taglib = model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE");
    boolean isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE");
    
    String nlPackageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
    String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
    String basename = nlPackageName + "." + bundleName;
    
	// The screen ID is the portlet name + "." + the first 10 characters of the UID
	String namePfx = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
	namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);
	String uid = PortletModelUtil.getUID();
	// Example: portlet name Orders and UID 0123456789abcdef give Orders.0123456789; a UID under 10
	// characters makes substring throw.
	uid = namePfx + "." + uid.substring(0,10);
   
	// Only JSR168 and JSR286 add a portlet taglib; a null value makes the equals calls below throw
	// NullPointerException.
	String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
	
	String encoding = null;
	// use the preferred encoding
	encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
	// Falls back to ISO-8859-1 when no JSP source charset is set; this value becomes the
	// pageEncoding of the page directive and is also passed to the NLS lookups.
	if(encoding == null || encoding.length() < 1){
	encoding = "ISO-8859-1";
	}
	
    stringBuffer.append(TEXT_1);
    
    stringBuffer.append(comment);   
    
    // The JSF core taglib is always declared because the f:view written at the end is always
    // present.
    stringBuffer.append(TEXT_2);
    
    if(portletAPI.equals("JSR168")) {
    stringBuffer.append(TEXT_3);
    } else if (portletAPI.equals("JSR286")){
    stringBuffer.append(TEXT_4);
    }
    
    stringBuffer.append(TEXT_5);
   // The fmt taglib is declared only for ASA pages, the only ones using fmt:setBundle and
   // fmt:message, and it must precede those tags.
   if(isAsa){
   stringBuffer.append(TEXT_6);
   }
   stringBuffer.append(TEXT_7);
   
	
   // The client-model taglib must be declared before the portlet-client-model:init block that
   // TEXT_11 adds after the page directive.
   if(addweb2taglib){
     stringBuffer.append(TEXT_8);
   }
    stringBuffer.append(TEXT_9);
    
    // Example: with a preferred charset of UTF-8 the directive reads pageEncoding="UTF-8".
    stringBuffer.append(encoding );
    
    stringBuffer.append(TEXT_10);
    
  if(addweb2taglib){
	stringBuffer.append(TEXT_11);
  }

   stringBuffer.append(TEXT_12);
   
   // Writes three localized comment texts, sets the message bundle from basename, and adds a
   // hidden div with the screen ID and an fmt:message for the screen title.
   if(isAsa){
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
    // The title key becomes asa_portlet_screen_ plus the edit-defaults name plus _title, so the
    // bundle needs that key for fmt:message to resolve.
    stringBuffer.append(com.ibm.etools.portlet.wizard.ext.NamingConventions.getEditDefaultsJSPName(namePfx));
    stringBuffer.append(TEXT_19);
	}

    // The placeholder paragraph sits inside f:view, so JSF components added later in its place
    // render within the view.
    stringBuffer.append(TEXT_20);
    stringBuffer.append(FacesNLSUtil.getFacesNLSUtil().getProperNLS(encoding, "PageContent_PlaceContentHere"));
    stringBuffer.append(TEXT_21);
    stringBuffer.append(TEXT_22);
    return stringBuffer.toString();
  }

}
