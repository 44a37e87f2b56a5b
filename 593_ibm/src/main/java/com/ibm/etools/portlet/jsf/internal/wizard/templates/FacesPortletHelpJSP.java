/*
 * Builds the text of a JSF help page as a JSP for a new portlet by appending fixed template
 * fragments and data model values to one StringBuffer. create fixes the line separator used by
 * every fragment. The smartPhone and tablet flags, set before generate, pick the help JSP whose
 * code-behind init metadata opens the page. The output is a run of taglib and page directives,
 * optional Web 2.0 and ASA parts, then an f:view holding a localized placeholder paragraph.
 */
package com.ibm.etools.portlet.jsf.internal.wizard.templates;

import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.jsf.internal.util.FacesNLSUtil;
import com.ibm.etools.portlet.wizard.ext.FileUtil;
import com.ibm.etools.portlet.wizard.ext.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class FacesPortletHelpJSP implements
		IPortletResourceTemplate {
  protected static String nl;
  /**
   * Passes the separator to the new instance through the static nl, then clears it. The method is
   * synchronized so that concurrent calls cannot swap separators during construction.
   */
  public static synchronized FacesPortletHelpJSP create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesPortletHelpJSP result = new FacesPortletHelpJSP();
    nl = null;
    return result;
  } 
  
  /**
   * NL must stay declared above the TEXT fields, because initializers run in order and those
   * fields read it.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL +"<%@ taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\"%>"; //$NON-NLS-1$
  protected final String TEXT_3 = NL +"<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>"; //$NON-NLS-1$
  protected final String TEXT_4 = NL +"<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>"; //$NON-NLS-1$
  protected final String TEXT_5 = " "; //$NON-NLS-1$
  protected final String TEXT_6 = NL +"<%@ taglib uri=\"http://java.sun.com/jstl/fmt\" prefix=\"fmt\" %>"; //$NON-NLS-1$
  protected final String TEXT_7 = "              "; //$NON-NLS-1$
  protected final String TEXT_8 = NL +"<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\"   " + NL +"       prefix=\"portlet-client-model\" %>"; //$NON-NLS-1$
  /**
   * The page directive is split here so that generate can splice the chosen encoding into
   * pageEncoding before TEXT_10.
   */
  protected final String TEXT_9 = "        " + NL +"<%@ page language=\"java\" contentType=\"text/html\" pageEncoding=\""; //$NON-NLS-1$
  protected final String TEXT_10 = "\" session=\"false\"%>" + NL +"<portlet:defineObjects />"; //$NON-NLS-1$
  protected final String TEXT_11 = NL +"<portlet-client-model:init>" + NL +"      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + NL +"      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + NL +"</portlet-client-model:init> "; //$NON-NLS-1$
  protected final String TEXT_12 = " " + NL; //$NON-NLS-1$
  protected final String TEXT_13 = NL;
  protected final String TEXT_14 = NL;
  protected final String TEXT_15 = NL;
  protected final String TEXT_16 = NL + NL +"<fmt:setBundle basename=\""; //$NON-NLS-1$
  protected final String TEXT_17 = "\"/> " + NL +"<div style=\"display:none\">" + NL +"<span class=\"asa.portlet.screen.id\">"; //$NON-NLS-1$
  /**
   * The title key is completed with the help page name and _title by TEXT_19.
   */
  protected final String TEXT_18 = "</span>" + NL +"<span class=\"asa.portlet.screen.title\"><fmt:message key=\"asa_portlet_screen_"; //$NON-NLS-1$
  protected final String TEXT_19 = "_title\"/></span>" + NL +"</div>"; //$NON-NLS-1$
  protected final String TEXT_20 = " " + NL + NL +"       " + NL +"<f:view>" + NL +"\t<p>"; //$NON-NLS-1$
  protected final String TEXT_21 = "</p>" + NL +"</f:view>"; //$NON-NLS-1$
  protected final String TEXT_22 = NL;
  
  
  /**
   * Both flags are read through their getters in generate; smartPhone wins when both are set.
   */
  private boolean smartPhone;
  private boolean tablet;

  
  public boolean isSmartPhone() {
	  return smartPhone;
  }

  
  public void setSmartPhone(boolean smartPhone) {
	  this.smartPhone = smartPhone;
  }

  
  public boolean isTablet() {
	  return tablet;
  }

  
  public void setTablet(boolean tablet) {
	  this.tablet = tablet;
  }

  
  /**
   * Returns the page text only. The file name computed first is used solely to obtain the init
   * metadata.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
	//  Add the init metadata comment for body tags
	String comment = ""; //$NON-NLS-1$
	if (!CodeBehindPreferences.isSupressCodebehindGeneration()) {
	  String name = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
	  // make sure the name is a valid identifier
	  name = PortletNameUtil.getValidPortletIdentifier(name);
	  String jspFileName = null;
	 // For a help name H, this gives H_Devices.jsp, H_Tablets.jsp or H.jsp.
	 if(isSmartPhone()){
		 jspFileName = NamingConventions.getHelpJSPName(name) + "_Devices" + ".jsp"; //$NON-NLS-1$  //$NON-NLS-2$
	 }else if(isTablet()){
		 jspFileName = NamingConventions.getHelpJSPName(name) + "_Tablets" + ".jsp";//$NON-NLS-1$  //$NON-NLS-2$
	 }else{
		  jspFileName = NamingConventions.getHelpJSPName(name) + ".jsp";//$NON-NLS-1$
	 }
	  IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
	  // The handle resolves under the underlying folder of the component root, whether or not the
	  // file exists yet.
	  IFile jsp = module.getRootFolder().getUnderlyingFolder().getFile(new Path(jspFileName));
	  if (jsp != null)
	    comment = CodeBehindUtil.generateInitMetadata(jsp, false);
	}
	
    boolean addweb2taglib = model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE"); //$NON-NLS-1$
	boolean isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE"); //$NON-NLS-1$
	String nlPackageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg"); //$NON-NLS-1$
	String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix"); //$NON-NLS-1$
	// This is the base name for fmt:setBundle; for example, package a.b.nl and prefix HelpRes give
	// a.b.nl.HelpRes.
	String basename = nlPackageName + "." + bundleName; //$NON-NLS-1$
	String namePfx = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
	// make sure the name is a valid identifier
	namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);
	String uid = PortletModelUtil.getUID();
	// The screen id is the identifier, a dot and the first ten UID characters, e.g.
	// MyPortlet.0123456789. Fewer than ten characters makes substring throw.
	uid = namePfx + "." + uid.substring(0, 10); //$NON-NLS-1$
    String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
	String encoding = null;
	encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
	// This uses the JSP source charset preference, with ISO-8859-1 when it is unset or empty. The
	// value is written into pageEncoding and also used for the NLS lookups.
	if (encoding == null || encoding.length()<1) {
		encoding="ISO-8859-1"; //$NON-NLS-1$
	}

    final StringBuffer stringBuffer = new StringBuffer();
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(comment);
    // The JSF core taglib is always declared, because the body is wrapped in f:view.
    stringBuffer.append(TEXT_2);

    // JSR168 and JSR286 import different portlet taglib URIs, and any other value imports none. A
    // null API value throws NullPointerException.
    if (portletAPI.equals("JSR168")){ //$NON-NLS-1$

    stringBuffer.append(TEXT_3);

    } else if (portletAPI.equals("JSR286")) { //$NON-NLS-1$

    stringBuffer.append(TEXT_4);

    }

    stringBuffer.append(TEXT_5);

    // The fmt taglib is declared only for ASA pages, matching the ASA block below that alone uses
    // fmt:setBundle and fmt:message.
    if (isAsa){

    stringBuffer.append(TEXT_6);

    }

    stringBuffer.append(TEXT_7);

    // The client-model taglib directive goes among the directives, while its init element is
    // emitted after the page directive, so the flag is tested twice.
    if (addweb2taglib){

    stringBuffer.append(TEXT_8);

    }

    stringBuffer.append(TEXT_9);
    stringBuffer.append(encoding);
    stringBuffer.append(TEXT_10);

    if (addweb2taglib){

    stringBuffer.append(TEXT_11);

    }

    stringBuffer.append(TEXT_12);

    // ASA pages add three localized comment lines, then a bundle and a hidden div with the screen
    // id and title message.
    if (isAsa){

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
    stringBuffer.append(NamingConventions.getHelpJSPName(namePfx));
    stringBuffer.append(TEXT_19);

 	}

    // The placeholder paragraph is wrapped in f:view, which TEXT_21 closes.
    stringBuffer.append(TEXT_20);
    stringBuffer.append(FacesNLSUtil.getFacesNLSUtil().getProperNLS(encoding, "PageContent_PlaceContentHere"));
    stringBuffer.append(TEXT_21);
    stringBuffer.append(TEXT_22);
    return stringBuffer.toString();
  }
}
