/*
 * Builds the text of a Faces portlet edit page as a JSP from wizard data-model values. create
 * fixes the line separator used in every fragment, and the smartPhone and tablet flags are set
 * next. generate then looks up code-behind init metadata for the page's target file. After that it
 * appends taglib directives, the page directive, optional client-model and ASA sections and an
 * f:view body in document order. Which directives and sections appear depends on the selected
 * portlet API and the WEB2_ENABLE and ASA_ENABLE model flags.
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

public class FacesPortletEditJSP implements IPortletResourceTemplate
{
  /**
   * Hand-off slot read only during NL initialisation; create sets it before construction and
   * resets it to null afterwards.
   */
  protected static String nl;
  /**
   * Synchronized so concurrent callers cannot swap separators through the shared static nl; a null
   * argument yields the system line.separator.
   */
  public static synchronized FacesPortletEditJSP create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesPortletEditJSP result = new FacesPortletEditJSP();
    nl = null;
    return result;
  } 

  /**
   * Must precede the TEXT_ fields, since initialisers run in textual order and those fragments
   * concatenate NL.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL + "<%@ taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\"%>";
  /**
   * TEXT_3 and TEXT_4 are alternative portlet taglib directives, and generate emits at most one of
   * them.
   */
  protected final String TEXT_3 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>";
  protected final String TEXT_4 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>";
  protected final String TEXT_5 = " ";
  /**
   * The fmt taglib is emitted only with ASA, because only the ASA section uses fmt tags.
   */
  protected final String TEXT_6 = NL + "<%@ taglib uri=\"http://java.sun.com/jstl/fmt\" prefix=\"fmt\" %>";
  protected final String TEXT_7 = "              ";
  protected final String TEXT_8 = NL + "<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\"   " + NL + "       prefix=\"portlet-client-model\" %>";
  /**
   * TEXT_9 and TEXT_10 wrap the page directive, with the chosen encoding written between them as
   * pageEncoding.
   */
  protected final String TEXT_9 = "        " + NL + "<%@ page language=\"java\" contentType=\"text/html\" pageEncoding=\"";
  protected final String TEXT_10 = "\" session=\"false\"%>" + NL + "<portlet:defineObjects />";
  protected final String TEXT_11 = NL + "<portlet-client-model:init>" + NL + "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + NL + "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + NL + "</portlet-client-model:init> ";
  protected final String TEXT_12 = " " + NL;
  protected final String TEXT_13 = NL ;
  protected final String TEXT_14 = NL ;
  protected final String TEXT_15 = NL ;
  /**
   * TEXT_16 to TEXT_19 frame the ASA section, so an edit name E yields the message key
   * asa_portlet_screen_E_title.
   */
  protected final String TEXT_16 = NL + NL + NL + "<fmt:setBundle basename=\"";
  protected final String TEXT_17 = "\"/> " + NL + "<div style=\"display:none\">" + NL + "<span class=\"asa.portlet.screen.id\">";
  protected final String TEXT_18 = "</span>" + NL + "<span class=\"asa.portlet.screen.title\"><fmt:message key=\"asa_portlet_screen_";
  protected final String TEXT_19 = "_title\"/></span>" + NL + "</div>";
  /**
   * Opens f:view around the localized placeholder paragraph, and TEXT_21 closes it.
   */
  protected final String TEXT_20 = " " + NL + "       " + NL + "<f:view>" + NL + "\t<p>";
  protected final String TEXT_21 = "</p>" + NL + "</f:view>";
  protected final String TEXT_22 = NL;
  /**
   * Read by generate to choose the file-name suffix, so they must be set through the setters
   * before it runs.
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
   * Returns the complete JSP text without writing it; the file name is built only to fetch
   * code-behind init metadata, which is emitted first.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
	String initTag = "";
	if (!CodeBehindPreferences.isSupressCodebehindGeneration()) {
	  String jpsFileName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
	  String filteredPortletNameForVersion = PortletNameUtil.getValidPortletIdentifier(jpsFileName);
	  
	  String jspFileName = null;
	  // smartPhone wins when both flags are set, giving the _Devices.jsp suffix.
	  if (isSmartPhone()) {
	        jspFileName = ( NamingConventions.getEditJSPName(filteredPortletNameForVersion) + "_Devices" ) + ".jsp";
	  } else if (isTablet()) {
	 	jspFileName = (NamingConventions.getEditJSPName(filteredPortletNameForVersion)+ "_Tablets") + ".jsp";
	  } else {
	 	jspFileName = NamingConventions.getEditJSPName(filteredPortletNameForVersion) + ".jsp"; 
	  }     
      		
  	  IVirtualComponent module = ComponentCore
  			.createComponent(PortletDataModelUtil
  					.getTargetProject(model));

      // Only a resource handle is resolved here, so the JSP does not need to exist yet.
      IFile jsp = module.getRootFolder().getUnderlyingFolder()
          .getFile(new Path(jspFileName));
      if (jsp != null){
	  	  initTag = CodeBehindUtil.generateInitMetadata(jsp, false);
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
	// Prefix P with UID abcdefghijkl gives P.abcdefghij; a UID shorter than 10 characters throws
	// StringIndexOutOfBoundsException.
	uid = namePfx + "." + uid.substring(0,10);
   
	String portletAPI = model.getStringProperty( "IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
	String encoding = null;
    // Taken from the JSP source preference and set to ISO-8859-1 when null or empty; the result
    // feeds both pageEncoding and the NLS lookups.
    encoding = FileUtil
			.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
		if (encoding == null || encoding.length() < 1)
			encoding = "ISO-8859-1";
	stringBuffer.append(TEXT_1);
	stringBuffer.append(initTag);
	stringBuffer.append(TEXT_2);
	// Only JSR168 or JSR286 adds a portlet taglib, and a null API value throws
	// NullPointerException.
	if(portletAPI.equals("JSR168"))  
	{
	stringBuffer.append(TEXT_3);
	}else if(portletAPI.equals("JSR286"))
	{
	stringBuffer.append(TEXT_4);
	}
	stringBuffer.append(TEXT_5);
	if (isAsa) {
	stringBuffer.append(TEXT_6);
	}
	stringBuffer.append(TEXT_7);
	// The client-model taglib sits among the directives, while its init block comes after
	// defineObjects.
	if(addweb2taglib) {
	stringBuffer.append(TEXT_8);
	}
	stringBuffer.append(TEXT_9);
	stringBuffer.append(encoding);
	stringBuffer.append(TEXT_10);
	if(addweb2taglib) {
	stringBuffer.append(TEXT_11);
	}
	stringBuffer.append(TEXT_12);
	// ASA adds three localized comments, the fmt bundle and a hidden div holding the screen id and
	// title.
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
	stringBuffer.append(NamingConventions.getEditJSPName(namePfx));
	stringBuffer.append(TEXT_19);
	}
	stringBuffer.append(TEXT_20);
	stringBuffer.append(FacesNLSUtil.getFacesNLSUtil().getProperNLS(encoding, "PageContent_PlaceContentHere"));
	stringBuffer.append(TEXT_21);
	stringBuffer.append(TEXT_22);
    return stringBuffer.toString();
  }
}
