/*
 * Builds the text of a Facelet page for a portlet's edit-defaults view from wizard data model
 * properties and returns it as one string. A caller gets an instance from create, may set the
 * smartphone or tablet flag, then calls generate. generate appends the fixed TEXT_ fragments in
 * document order and splices computed values between them: optional code-behind metadata, a root
 * div whose namespace attributes depend on runtime, JSF level, portlet API and Web 2.0 option, an
 * optional ASA block, and a localized placeholder paragraph. The static nl field is shared by all
 * callers during construction, so create is synchronized.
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

public class FacesPortletEditDefaultsFacelet implements IPortletResourceTemplate
{
  protected static String nl;
  /**
   * Sets the shared nl just long enough for the NL initializer of the new instance to read it,
   * then clears it so later direct constructions fall back to the system separator; a null
   * lineSeparator also yields the system separator.
   */
  public static synchronized FacesPortletEditDefaultsFacelet create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesPortletEditDefaultsFacelet result = new FacesPortletEditDefaultsFacelet();
    nl = null;
    return result;
  } 

  /**
   * Evaluated once per instance at construction, so every TEXT_ fragment built from it uses the
   * separator given to create.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  /**
   * Opens the root div with the jcp.org namespaces and leaves the start tag open; the portlet and
   * client-model attributes follow, and TEXT_8 closes it with '>'.
   */
  protected final String TEXT_2 = NL + " <div xmlns:ui=\"http://xmlns.jcp.org/jsf/facelets\" " + NL + " xmlns:f=\"http://xmlns.jcp.org/jsf/core\"" + NL + " xmlns:h=\"http://xmlns.jcp.org/jsf/html\" " + NL + " xmlns:p=\"http://xmlns.jcp.org/jsf/passthrough\"" + NL + " xmlns:jsf=\"http://xmlns.jcp.org/jsf\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
  protected final String TEXT_3 = NL + " <div xmlns:ui=\"http://java.sun.com/jsf/facelets\" xmlns:f=\"http://java.sun.com/jsf/core\"" + NL + " xmlns:h=\"http://java.sun.com/jsf/html\""; //$NON-NLS-1$
  protected final String TEXT_4 = NL + "  xmlns:portlet=\"http://java.sun.com/portlet\" "; //$NON-NLS-1$
  protected final String TEXT_5 = NL + " xmlns:portlet=\"http://java.sun.com/portlet_2_0\" "; //$NON-NLS-1$
  protected final String TEXT_6 = " ";
  protected final String TEXT_7 = NL + "xmlns:portlet-client-model=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\""; //$NON-NLS-1$
  protected final String TEXT_8 = ">   " + NL;
  protected final String TEXT_9 = NL + "<portlet-client-model:init>" + NL + "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + NL + "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + NL + "</portlet-client-model:init> "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
  protected final String TEXT_10 = " ";
  protected final String TEXT_11 = NL;
  protected final String TEXT_12 = NL;
  protected final String TEXT_13 = NL;
  protected final String TEXT_14 = NL + NL + "<f:loadBundle basename=\""; //$NON-NLS-1$
  protected final String TEXT_15 = "\" var=\"msg\"/>" + NL + NL + "<div style=\"display:none\">" + NL + "<span class=\"asa.portlet.screen.id\">"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  protected final String TEXT_16 = "</span>" + NL + "<span class=\"asa.portlet.screen.title\">#{msg.asa_portlet_screen_"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_17 = "_title}</span>" + NL + "</div>"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_18 = " " + NL + NL + "<p>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  protected final String TEXT_19 = "</p>" + NL + NL + "</div>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  protected final String TEXT_20 = NL;

/**
 * Selects the _Devices file-name suffix; it is tested before tablet, so it wins when both flags
 * are set.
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

  /**
   * The order of appends is the order of the page, so each fragment that leaves a tag open must be
   * followed directly by the fragment that continues it.
   */
  public String generate(IDataModel model,boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
	String comment = "";
	boolean supressCodebehindGeneration = CodeBehindPreferences.isSupressCodebehindGeneration();
	
	// Code-behind init metadata for the page, unless suppressed by preference
	if(!supressCodebehindGeneration)
	{
		    String portletName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		    portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
		    String facelternName = null;
		    // For an edit-defaults name N, a smartphone page is N_Devices.xhtml, a tablet page
		    // N_Tablets.xhtml, and any other page N.xhtml.
		    if(isSmartPhone()){
		    	facelternName = NamingConventions.getEditDefaultsJSPName(portletName) + "_Devices"+ ".xhtml";
		    }else if(isTablet()){
		    	facelternName = NamingConventions.getEditDefaultsJSPName(portletName) + "_Tablets"+ ".xhtml";
		    }else{
		    	facelternName = NamingConventions.getEditDefaultsJSPName(portletName)  + ".xhtml";
		    }
		    IVirtualComponent component = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
		    IFile facelternFile = component.getRootFolder().getUnderlyingFolder().getFile(new Path(facelternName));
		    // true marks the target as a Facelet; the resulting metadata becomes the first text of
		    // the page, and comment stays empty when generation is suppressed.
		    if(facelternFile != null)
		    	comment = CodeBehindUtil.generateInitMetadata(facelternFile, true);
	}
    
    boolean addweb2taglib = model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE");
    boolean isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE");
    
    String nlPackageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
    String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
    // Example: package pkg.nl and prefix Msgs give pkg.nl.Msgs, the basename later written into
    // f:loadBundle.
    String basename = nlPackageName + "." + bundleName;
    
	// The screen ID is the portlet name + "." + the first 10 characters of the UID
	String namePfx = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
	namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);
	String uid = PortletModelUtil.getUID();
	// Example: portlet name Orders and UID 0123456789abcdef give Orders.0123456789; a UID shorter
	// than 10 characters makes substring throw StringIndexOutOfBoundsException.
	uid = namePfx + "." + uid.substring(0,10);
   
    IRuntime targetRT = PortletDataModelUtil.getTargetRuntime(model);

	   
    // Only JSR168 and JSR286 add a portlet namespace; a null value makes the equals calls below
    // throw NullPointerException.
    String portletKind = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");	
    
    String encoding = null;
    // use the preferred encoding
	encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.wst.html.core.htmlsource");
	// An empty or missing preference falls back to ISO-8859-1; the encoding is not written into
	// the Facelet, only passed to the NLS lookups below.
	if(encoding == null || encoding.length() < 1){
		encoding = "ISO-8859-1";
	}
    
    stringBuffer.append(TEXT_1);
    
	stringBuffer.append(comment);    

 	// If JSF 2.2 is enabled, then generate the Facelet with the corresponding namespaces.
    if((PortalversionUtil.isLibertyProject(targetRT) || PortalversionUtil.isWAS9orHigher(targetRT) || PortalversionUtil.isPortal9Project(targetRT))
    	&& FacesBridgeUtil.isJSF22OrHigherProject(model)){
        // Chosen only when the runtime is Liberty, WAS 9 or higher, or Portal 9 and the project is
        // at JSF 2.2 or higher.
        stringBuffer.append(TEXT_2); //$NON-NLS-1$
    }else{
        stringBuffer.append(TEXT_3); //$NON-NLS-1$
    }
   
    if(portletKind.equals("JSR168")) {
    stringBuffer.append(TEXT_4);
    } else if (portletKind.equals("JSR286")){
    stringBuffer.append(TEXT_5);
    }
    stringBuffer.append(TEXT_6);
   
	encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.wst.html.core.htmlsource");
	
	if(encoding == null || encoding.length() < 1){
	  encoding = "ISO-8859-1";
	}
   
    // The client-model namespace must be declared on the root div before TEXT_8 closes its start
    // tag, while its init element goes inside the div, hence two separate addweb2taglib checks.
    if(addweb2taglib){
	    stringBuffer.append(TEXT_7);
    }
    stringBuffer.append(TEXT_8);
   
    if(addweb2taglib){
     stringBuffer.append(TEXT_9);
    }
    stringBuffer.append(TEXT_10);
   
   // Writes three localized comment texts, loads the bundle under the variable msg, and adds a
   // hidden div holding the screen ID and an EL expression for the screen title.
   if (isAsa) {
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
    // The title key becomes asa_portlet_screen_ plus the edit-defaults name plus _title, so the
    // bundle needs that key for the title to resolve.
    stringBuffer.append(NamingConventions.getEditDefaultsJSPName(namePfx));
    stringBuffer.append(TEXT_17);
	}
    // TEXT_19 closes the paragraph and then the root div opened by TEXT_2 or TEXT_3.
    stringBuffer.append(TEXT_18);
    stringBuffer.append(FacesNLSUtil.getFacesNLSUtil().getProperNLS(encoding, "PageContent_PlaceContentHere"));
    stringBuffer.append(TEXT_19);
    stringBuffer.append(TEXT_20);
    return stringBuffer.toString();
  }

}
