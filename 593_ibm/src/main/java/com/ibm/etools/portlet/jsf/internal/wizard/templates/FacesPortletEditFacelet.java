/*
 * Builds the text of a Faces portlet edit page in Facelet (XHTML) form from wizard data-model
 * values. An instance comes from create, which fixes the line separator in every text fragment.
 * The smartPhone and tablet flags are then set before generate is called. generate uses those
 * flags to name the target file and get its code-behind init metadata. It then appends fixed
 * fragments and model values in document order, choosing JSF and portlet namespaces from the
 * target runtime and API, and adds client-model and ASA sections only when the model enables them.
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

public class FacesPortletEditFacelet implements IPortletResourceTemplate
{
  /**
   * Hand-off slot that is read only while an instance's NL field is initialised; create sets it
   * just before construction and clears it right after.
   */
  protected static String nl;
  /**
   * Synchronized because nl is static, so without the lock two concurrent calls could give one
   * instance the other's separator; passing null yields the system line.separator.
   */
  public static synchronized FacesPortletEditFacelet create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesPortletEditFacelet result = new FacesPortletEditFacelet();
    nl = null;
    return result;
  }

  /**
   * Declared before every TEXT_ field because Java runs field initialisers in textual order, and
   * each fragment below that concatenates NL must see it already set.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = "";
  /**
   * Root element start with the xmlns.jcp.org namespaces, left open so more namespace attributes
   * can follow until TEXT_8 closes the tag.
   */
  protected final String TEXT_2 = NL + " <div xmlns:ui=\"http://xmlns.jcp.org/jsf/facelets\" " + NL + " xmlns:f=\"http://xmlns.jcp.org/jsf/core\"" + NL + " xmlns:h=\"http://xmlns.jcp.org/jsf/html\" " + NL + " xmlns:p=\"http://xmlns.jcp.org/jsf/passthrough\"" + NL+ " xmlns:jsf=\"http://xmlns.jcp.org/jsf\"";
  /**
   * Same open root element with the older java.sun.com namespaces and without the passthrough and
   * jsf prefixes.
   */
  protected final String TEXT_3 = NL + " <div xmlns:ui=\"http://java.sun.com/jsf/facelets\" xmlns:f=\"http://java.sun.com/jsf/core\"" + NL + " xmlns:h=\"http://java.sun.com/jsf/html\"";
  protected final String TEXT_4 = NL + "  xmlns:portlet=\"http://java.sun.com/portlet\" ";
  protected final String TEXT_5 = NL + " xmlns:portlet=\"http://java.sun.com/portlet_2_0\" ";
  protected final String TEXT_6 = " ";
  protected final String TEXT_7 = NL + "xmlns:portlet-client-model=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\"";
  protected final String TEXT_8 = ">" + NL + " ";
  /**
   * Client-model init block, placed after the root tag is closed and emitted only when WEB2_ENABLE
   * is set.
   */
  protected final String TEXT_9 = NL + "<portlet-client-model:init>" + NL + "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + NL + "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + NL + "</portlet-client-model:init> ";
  protected final String TEXT_10 = " ";
  protected final String TEXT_11 = NL;
  protected final String TEXT_12 = NL;
  protected final String TEXT_13 = NL;
  /**
   * TEXT_14 to TEXT_17 frame the ASA section: the bundle basename goes into loadBundle, the uid
   * into the hidden screen-id span, and the edit name into the title key, so an edit name E gives
   * #{msg.asa_portlet_screen_E_title}.
   */
  protected final String TEXT_14 = NL + NL + "<f:loadBundle basename=\"";
  protected final String TEXT_15 = "\" var=\"msg\"/>" + NL + NL + "<div style=\"display:none\">" + NL + "<span class=\"asa.portlet.screen.id\">";
  protected final String TEXT_16 = "</span>" + NL + "<span class=\"asa.portlet.screen.title\">#{msg.asa_portlet_screen_";
  protected final String TEXT_17 = "_title}</span>" + NL + "</div>";
  protected final String TEXT_18 = " " + NL + NL + "<p>";
  protected final String TEXT_19 = "</p>" + NL + NL + "</div>";
  protected final String TEXT_20 = NL;
  /**
   * Read by generate to pick the file-name suffix, so set them through the setters before calling
   * it.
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
   * Returns the whole page as one string and writes no file; the file name built here only locates
   * the target whose code-behind init metadata leads the page.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
	String initTag = "";
	// When the preference suppresses code-behind, this block is skipped and initTag stays empty.
	if (!CodeBehindPreferences.isSupressCodebehindGeneration()) {
	  String jpsFileName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
	  String filteredPortletNameForVersion = PortletNameUtil.getValidPortletIdentifier(jpsFileName);
	  
	  String faceletFileName = null;
	  // smartPhone is tested first, so with both flags true the name ends in _Devices.xhtml and
	  // never _Tablets.xhtml.
	  if (isSmartPhone()) {
	 	faceletFileName = (NamingConventions.getEditJSPName(filteredPortletNameForVersion) + "_Devices") + ".xhtml";
	  } else if (isTablet()) {
	 	faceletFileName = (NamingConventions.getEditJSPName(filteredPortletNameForVersion) + "_Tablets") + ".xhtml";
	  } else {
	 	faceletFileName = NamingConventions.getEditJSPName(filteredPortletNameForVersion) + ".xhtml"; 
	  }
	      
	 
      IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
      // Resolves a handle under the module's root folder; an Eclipse file handle does not require
      // the file to exist yet.
      IFile facelet = module.getRootFolder().getUnderlyingFolder().getFile(new Path(faceletFileName));
	  if (facelet != null){
	    initTag = CodeBehindUtil.generateInitMetadata(facelet, true);
	  }
	  
	}
    boolean addweb2taglib = model.getBooleanProperty( "IPortletCreationDataModelProperties.WEB2_ENABLE");
	boolean isAsa = model.getBooleanProperty( "IPortletCreationDataModelProperties.ASA_ENABLE");
	String nlPackageName =
		model.getStringProperty(
			"IPortletAPIExtensionDataModelProperties.javaResourcePkg");
	String bundleName =
		model.getStringProperty(
			"IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
	String basename = nlPackageName + "." + bundleName;
	String namePfx =
			model.getStringProperty(
				"IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
    namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);
	String uid = PortletModelUtil.getUID();
	// Keeps the first 10 characters of the generated UID, so prefix P with UID abcdefghijkl gives
	// P.abcdefghij; a UID shorter than 10 characters throws StringIndexOutOfBoundsException.
	uid = namePfx + "." + uid.substring(0,10);      
    IRuntime runtime = PortletDataModelUtil.getTargetRuntime(model);
    String portletAPI = model.getStringProperty( "IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
    String encoding = null;
    // Falls back to ISO-8859-1 when the HTML source preference is null or empty; the result is the
    // charset passed to the NLS lookups.
    encoding = FileUtil
			.getUserPreferredCharsetName("org.eclipse.wst.html.core.htmlsource");
		if (encoding == null || encoding.length() < 1)
			encoding = "ISO-8859-1";
	stringBuffer.append(TEXT_1);
	stringBuffer.append(initTag);
    // && binds tighter than ||, so the older namespaces are used when the runtime is none of
    // Liberty, WAS 9+ or Portal 9, or whenever the project is below JSF 2.2; a Liberty runtime
    // with JSF 2.0 therefore still gets TEXT_3.
    if (!PortalversionUtil.isLibertyProject(runtime)
	 && !PortalversionUtil.isWAS9orHigher(runtime)
	 && !PortalversionUtil.isPortal9Project(runtime)
	 || !FacesBridgeUtil.isJSF22OrHigherProject(model)){
	stringBuffer.append(TEXT_3);
	}else {
	stringBuffer.append(TEXT_2);
	}
	// JSR168 and JSR286 pick the portlet namespace version, any other API adds none, and a null
	// API value throws NullPointerException.
	if(portletAPI.equals("JSR168"))  
	{
	stringBuffer.append(TEXT_4);
	}else if(portletAPI.equals("JSR286"))
	{
	stringBuffer.append(TEXT_5);
	}
	stringBuffer.append(TEXT_6);
	encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.wst.html.core.htmlsource");if (encoding == null || encoding.length() < 1) encoding = "ISO-8859-1";
	// The client-model namespace must be appended before TEXT_8 closes the root tag.
	if(addweb2taglib) {
	stringBuffer.append(TEXT_7);
	}
	stringBuffer.append(TEXT_8);
	if(addweb2taglib) {
	stringBuffer.append(TEXT_9);
	}
	stringBuffer.append(TEXT_10);
	// ASA adds three localized comment lines, the bundle load and a hidden div carrying the screen
	// id and title key.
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
	stringBuffer.append(NamingConventions.getEditJSPName(namePfx));
	stringBuffer.append(TEXT_17);
	}
	// Placeholder paragraph, after which TEXT_19 closes the root div opened by TEXT_2 or TEXT_3.
	stringBuffer.append(TEXT_18);
	stringBuffer.append(FacesNLSUtil.getFacesNLSUtil().getProperNLS(encoding, "PageContent_PlaceContentHere"));
	stringBuffer.append(TEXT_19);
	stringBuffer.append(TEXT_20);
    return stringBuffer.toString();
  }
}
