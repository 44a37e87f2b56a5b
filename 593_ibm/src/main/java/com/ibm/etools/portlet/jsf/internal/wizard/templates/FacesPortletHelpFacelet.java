/*
 * Builds the text of a JSF help page in Facelet (XHTML) form for a new portlet by appending fixed
 * template fragments and data model values to one StringBuffer. create fixes the line separator
 * that every fragment is built with. The smartPhone and tablet flags must be set before generate,
 * because they choose which help file the code-behind init metadata is computed for. generate then
 * picks the JSF and portlet namespaces, adds optional Web 2.0 and ASA parts, and ends with a
 * localized placeholder paragraph inside the outer div.
 */
package com.ibm.etools.portlet.jsf.internal.wizard.templates;

import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.jsf.internal.util.FacesBridgeUtil;
import com.ibm.etools.portlet.jsf.internal.util.FacesNLSUtil;
import com.ibm.etools.portlet.wizard.ext.FileUtil;
import com.ibm.etools.portlet.wizard.ext.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class FacesPortletHelpFacelet implements
		IPortletResourceTemplate {
  protected static String nl;
  /**
   * Sets the static nl, builds the instance so that NL and every TEXT field capture that
   * separator, then clears nl so a later direct construction falls back to the system separator.
   * The method is synchronized because nl is shared across threads.
   */
  public static synchronized FacesPortletHelpFacelet create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesPortletHelpFacelet result = new FacesPortletHelpFacelet();
    nl = null;
    return result;
  } 
  
  /**
   * Field initializers run in declaration order, so NL must stay above the TEXT fields that read
   * it.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  /**
   * The div start tag is left open so the portlet and client-model namespace attributes can be
   * added before TEXT_8 closes it.
   */
  protected final String TEXT_2 = NL +" <div xmlns:ui=\"http://xmlns.jcp.org/jsf/facelets\" " + NL +" xmlns:f=\"http://xmlns.jcp.org/jsf/core\"" + NL +" xmlns:h=\"http://xmlns.jcp.org/jsf/html\" " + NL +" xmlns:p=\"http://xmlns.jcp.org/jsf/passthrough\"" + NL +" xmlns:jsf=\"http://xmlns.jcp.org/jsf\""; //$NON-NLS-1$
  protected final String TEXT_3 = NL +" <div xmlns:ui=\"http://java.sun.com/jsf/facelets\" xmlns:f=\"http://java.sun.com/jsf/core\"" + NL +" xmlns:h=\"http://java.sun.com/jsf/html\""; //$NON-NLS-1$
  protected final String TEXT_4 = NL +"  xmlns:portlet=\"http://java.sun.com/portlet\" "; //$NON-NLS-1$
  protected final String TEXT_5 = NL +" xmlns:portlet=\"http://java.sun.com/portlet_2_0\" "; //$NON-NLS-1$
  protected final String TEXT_6 = " "; //$NON-NLS-1$
  protected final String TEXT_7 = NL +"xmlns:portlet-client-model=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\""; //$NON-NLS-1$
  protected final String TEXT_8 = ">" + NL +" "; //$NON-NLS-1$
  protected final String TEXT_9 = NL +"<portlet-client-model:init>" + NL +"      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + NL +"      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + NL +"</portlet-client-model:init> "; //$NON-NLS-1$
  protected final String TEXT_10 = " " + NL + NL; //$NON-NLS-1$
  protected final String TEXT_11 = NL;
  protected final String TEXT_12 = NL;
  protected final String TEXT_13 = NL;
  protected final String TEXT_14 = NL + NL +"<f:loadBundle basename=\""; //$NON-NLS-1$
  protected final String TEXT_15 = "\" var=\"msg\"/>" + NL + NL +"<div style=\"display:none\">" + NL +"<span class=\"asa.portlet.screen.id\">"; //$NON-NLS-1$
  protected final String TEXT_16 = "</span>" + NL +"<span class=\"asa.portlet.screen.title\">#{msg.asa_portlet_screen_"; //$NON-NLS-1$
  protected final String TEXT_17 = "_title}</span>" + NL +"</div>"; //$NON-NLS-1$
  protected final String TEXT_18 = " " + NL + NL +"<p>"; //$NON-NLS-1$
  protected final String TEXT_19 = "</p>" + NL + NL +"</div>"; //$NON-NLS-1$
  protected final String TEXT_20 = NL;
  
  
  /**
   * When both flags are true, the smartPhone suffix wins in generate.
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
   * Returns the full page text without writing any file.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  { 
	//  Add the init metadata comment for body tags
	String comment = ""; //$NON-NLS-1$
	if (!CodeBehindPreferences.isSupressCodebehindGeneration()) {
	  String name = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
	  // make sure the name is a valid identifier
	  name = PortletNameUtil.getValidPortletIdentifier(name);
	  String faceletFileName = null;
	  // For a help name H, this yields H_Devices.xhtml, H_Tablets.xhtml or H.xhtml.
	  if(isSmartPhone()){
		  faceletFileName = NamingConventions.getHelpJSPName(name) + "_Devices" + ".xhtml"; //$NON-NLS-1$  //$NON-NLS-2$
	 }else if(isTablet()){
		  faceletFileName = NamingConventions.getHelpJSPName(name) + "_Tablets" + ".xhtml";
	  }else{
		  faceletFileName = NamingConventions.getHelpJSPName(name) + ".xhtml"; //$NON-NLS-1$
	  }
	  IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
	  // getFile returns a handle whether or not the file exists, resolved under the underlying
	  // folder of the component root.
	  IFile facelet = module.getRootFolder().getUnderlyingFolder().getFile(new Path(faceletFileName));
	  if (facelet != null)
	    comment = CodeBehindUtil.generateInitMetadata(facelet, true);
	}
	
    boolean addweb2taglib = model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE"); //$NON-NLS-1$
	boolean isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE"); //$NON-NLS-1$
	String nlPackageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg"); //$NON-NLS-1$
	String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix"); //$NON-NLS-1$
	// This is the base name for f:loadBundle; for example, package a.b.nl and prefix HelpRes give
	// a.b.nl.HelpRes.
	String basename = nlPackageName + "." + bundleName; //$NON-NLS-1$
	String namePfx = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
	// make sure the name is a valid identifier
	namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);
	String uid = PortletModelUtil.getUID();
	// The screen id is the identifier, a dot and the first ten UID characters, e.g.
	// MyPortlet.0123456789. A UID shorter than ten characters makes substring throw.
	uid = namePfx + "." + uid.substring(0, 10); //$NON-NLS-1$
    IRuntime runtime = PortletDataModelUtil.getTargetRuntime(model);
    String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
    String encoding = null;	
	encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.wst.html.core.htmlsource");
	
	// An unset or empty HTML charset preference falls back to ISO-8859-1. The encoding is passed
	// to the NLS lookups below and is not written into the page.
	if (encoding == null || encoding.length()<1) {
		encoding="ISO-8859-1"; //$NON-NLS-1$
	}
    final StringBuffer stringBuffer = new StringBuffer();
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(comment);
    // Older runtimes and pre-JSF 2.2 projects use the java.sun.com namespaces
    if (!PortalversionUtil.isLibertyProject(runtime) && !PortalversionUtil.isWAS9orHigher(runtime) && !PortalversionUtil.isPortal9Project(runtime) 
    		|| !FacesBridgeUtil.isJSF22OrHigherProject(model)) {
    // Because && binds tighter than ||, java.sun.com is chosen when the runtime is none of
    // Liberty, WAS 9+ or Portal 9, or whenever the project is below JSF 2.2.
    stringBuffer.append(TEXT_3);
    } else {
    	stringBuffer.append(TEXT_2);
    }

    // JSR168 and JSR286 map to different portlet namespace URIs, and any other value adds none. A
    // null API value throws NullPointerException here.
    if (portletAPI.equals("JSR168")){ //$NON-NLS-1$

    stringBuffer.append(TEXT_4);

    } else if (portletAPI.equals("JSR286")) { //$NON-NLS-1$

    stringBuffer.append(TEXT_5);

    }

    stringBuffer.append(TEXT_6);

	encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.wst.html.core.htmlsource");

	if (encoding == null || encoding.length()<1) {
	   encoding="ISO-8859-1"; //$NON-NLS-1$
	}

    // The client-model namespace attribute must come before TEXT_8 and its init element after it,
    // so the same flag is tested twice.
    if (addweb2taglib){

    stringBuffer.append(TEXT_7);

    }

    stringBuffer.append(TEXT_8);

    if (addweb2taglib){

    stringBuffer.append(TEXT_9);

    }

    stringBuffer.append(TEXT_10);

	// ASA pages get three localized comment lines, a bundle bound to msg, and a hidden div
	// carrying the screen id and the title expression.
	if (isAsa){

    stringBuffer.append(TEXT_11);
    stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment"));
    stringBuffer.append(TEXT_12);
    stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment1"));
    stringBuffer.append(TEXT_13);
    stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment2"));
    stringBuffer.append(TEXT_14);
    stringBuffer.append(basename);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(uid);
    stringBuffer.append(TEXT_16);
    stringBuffer.append(NamingConventions.getHelpJSPName(namePfx));
    stringBuffer.append(TEXT_17);
 	}

    // The placeholder sits in a paragraph, and TEXT_19 closes the div opened by TEXT_2 or TEXT_3.
    stringBuffer.append(TEXT_18);
    stringBuffer.append(FacesNLSUtil.getFacesNLSUtil().getProperNLS(encoding, "PageContent_PlaceContentHere"));
    stringBuffer.append(TEXT_19);
    stringBuffer.append(TEXT_20);
    return stringBuffer.toString();
  }
}
