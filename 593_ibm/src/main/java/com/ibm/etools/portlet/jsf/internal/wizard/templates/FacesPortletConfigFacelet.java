/*
 * Builds the text of a JSF Facelet page for a portlet's configuration view and returns it as a
 * string. A caller gets an instance through create, may set the smart-phone or tablet flag, and
 * then calls generate with the wizard's data model. generate reads the model's properties and
 * builds the target page name, which it uses to fetch code-behind metadata. It then appends the
 * fixed TEXT_ fragments and the computed values in document order. The fragments open and close
 * tags across one another, so they form well-formed markup only when appended in the sequence
 * shown.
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

public class FacesPortletConfigFacelet implements IPortletResourceTemplate
{
    protected static String nl;
    /**
     * The static nl is set only while the constructor runs, so the NL field initializer picks up
     * the requested separator. synchronized stops a concurrent create from swapping in its own
     * separator mid-construction. Resetting nl to null makes a later plain new fall back to the
     * system separator.
     */
    public static synchronized FacesPortletConfigFacelet create(String lineSeparator)
    {
        nl = lineSeparator;
        FacesPortletConfigFacelet result = new FacesPortletConfigFacelet();
        nl = null;
        return result;
    } 

    /**
     * Evaluated during construction, before the TEXT_ fields below; their initializers embed NL,
     * so this field must stay declared first.
     */
    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
    protected final String TEXT_1 = 
""; //$NON-NLS-1$

  protected final String TEXT_2 = NL+" <div xmlns:ui=\"http://xmlns.jcp.org/jsf/facelets\" "+NL+" xmlns:f=\"http://xmlns.jcp.org/jsf/core\""+NL+" xmlns:h=\"http://xmlns.jcp.org/jsf/html\" "+NL+" xmlns:p=\"http://xmlns.jcp.org/jsf/passthrough\""+NL+" xmlns:jsf=\"http://xmlns.jcp.org/jsf\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
  protected final String TEXT_3 = NL+" <div xmlns:ui=\"http://java.sun.com/jsf/facelets\" xmlns:f=\"http://java.sun.com/jsf/core\""+NL+" xmlns:h=\"http://java.sun.com/jsf/html\""; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_4 = NL+"  xmlns:portlet=\"http://java.sun.com/portlet\" "; //$NON-NLS-1$
  protected final String TEXT_5 = NL+" xmlns:portlet=\"http://java.sun.com/portlet_2_0\" "; //$NON-NLS-1$
  protected final String TEXT_6 = " "
         ; 
  protected final String TEXT_7 = NL+"xmlns:portlet-client-model=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\""; //$NON-NLS-1$
  protected final String TEXT_8 = ">"+NL; //$NON-NLS-1$
  protected final String TEXT_9 = NL+"<portlet-client-model:init>"+NL+"      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>"+NL+"      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   "+NL+"</portlet-client-model:init> "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  protected final String TEXT_10 = " "
         ; 
  protected final String TEXT_11 = NL;
  protected final String TEXT_12 = NL;
  protected final String TEXT_13 = NL;
  protected final String TEXT_14 = NL+NL+"<f:loadBundle basename=\""; //$NON-NLS-1$
  protected final String TEXT_15 = "\" var=\"msg\"/>"+NL+NL+"<div style=\"display:none\">"+NL+"<span class=\"asa.portlet.screen.id\">"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  protected final String TEXT_16 = "</span>"+NL+"<span class=\"asa.portlet.screen.title\">#{msg.asa_portlet_screen_"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_17 = "_title}</span>"+NL+"</div>"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_18 = " "+NL+NL+"<p>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  protected final String TEXT_19 = "</p>"+NL+NL+"</div>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  protected final String TEXT_20 = NL;

	/* SMART PHONE */
	private boolean smartPhone;

	public boolean isSmartPhone() {
		return smartPhone;
	}

	/**
	 * generate reads this flag only when building the code-behind page name, so set it before
	 * calling generate. When both this flag and the tablet flag are true, the smart-phone name
	 * wins.
	 */
	public void setSmartPhone(boolean smartPhone) {
		this.smartPhone = smartPhone;
	}

	/* TABLET */
	private boolean tablet;

	public boolean isTablet() {
		return tablet;
	}

	public void setTablet(boolean tablet) {
		this.tablet = tablet;
	}

	/**
	 * Returns the complete page markup. The model must supply the portlet name, the resource
	 * package and prefix, the portlet API, and the web2 and ASA flags.
	 */
	public String generate(IDataModel model, boolean isSmartPhone)
	  {
	    final StringBuffer stringBuffer = new StringBuffer();
	    
		//Gather codebehind comment
		String comment = ""; //$NON-NLS-1$
		// Code-behind metadata is fetched only when the preference does not suppress it; otherwise
		// comment stays empty and nothing is prepended to the page.
		if (!CodeBehindPreferences.isSupressCodebehindGeneration()) {
			String name = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
			name = PortletNameUtil.getValidPortletIdentifier(name);
			String faceletFileName = null;
			// For config page name C, the flags yield C_Devices.xhtml, C_Tablets.xhtml or C.xhtml,
			// resolved against the module's root folder.
			if (isSmartPhone()) {
				faceletFileName = NamingConventions.getConfigJSPName(name) + "_Devices" + ".xhtml";
			} else if (isTablet()) {
				faceletFileName = NamingConventions.getConfigJSPName(name) + "_Tablets" + ".xhtml";
			} else {
				faceletFileName = NamingConventions.getConfigJSPName(name) + ".xhtml";
			}
			IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
			IFile facelet = module.getRootFolder().getUnderlyingFolder().getFile(new Path(faceletFileName));		
			if (facelet != null){
				// Passes true here, while the JSP template passes false to the same call.
				comment = CodeBehindUtil.generateInitMetadata(facelet, true);
			}
		}
		
		boolean addweb2taglib = model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE");
		
		boolean isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE");
		
		String nlPackageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
		String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
	
		// For example, package com.example.nl and prefix Messages give com.example.nl.Messages; a
		// null property becomes the text null through concatenation.
		String basename = nlPackageName + "." + bundleName; 

		String namePfx = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);
		
		String uid = PortletModelUtil.getUID();
		// Keeps only the first ten characters of the generated UID, so a UID shorter than ten
		// throws StringIndexOutOfBoundsException. For example, name MyPortlet with UID
		// 0123456789abcdef gives MyPortlet.0123456789.
		uid = namePfx + "." + uid.substring(0, 10);
		
		IRuntime runtime = PortletDataModelUtil.getTargetRuntime(model);
		String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		
		String encoding = null;	

		// The encoding here only controls how localized strings are fetched and, unlike in the JSP
		// template, is not written into the page. A missing or empty preference falls back to
		// ISO-8859-1.
		encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.wst.html.core.htmlsource");
		if (encoding == null || encoding.length() < 1){
			encoding = "ISO-8859-1"; 	//$NON-NLS-1$
		}

    stringBuffer.append(TEXT_1);
    stringBuffer.append(comment);
    // The newer namespace set, which includes passthrough attributes, is chosen only when one of
    // the runtime checks passes and the project is on JSF 2.2 or later. Otherwise the legacy
    // namespaces are emitted.
    if ((PortalversionUtil.isLibertyProject(runtime)||PortalversionUtil.isWAS9orHigher(runtime)||PortalversionUtil.isPortal9Project(runtime)) && FacesBridgeUtil.isJSF22OrHigherProject(model)) {
    stringBuffer.append(TEXT_2);
    } else {
    stringBuffer.append(TEXT_3);
    }
    // A null API value throws NullPointerException here; an API other than the two named adds no
    // portlet namespace.
    if (portletAPI.equals("JSR168")){ //$NON-NLS-1$
    stringBuffer.append(TEXT_4);
    }else if (portletAPI.equals("JSR286")){ //$NON-NLS-1$
    stringBuffer.append(TEXT_5);
    }
    stringBuffer.append(TEXT_6);

		encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.wst.html.core.htmlsource");
		if (encoding == null || encoding.length() < 1){
			encoding = "ISO-8859-1"; 	//$NON-NLS-1$
		}
		// The web2 namespace attribute must be added before TEXT_8 closes the opening div tag. Its
		// init block is body content, so it follows that tag.
		if (addweb2taglib) {
    stringBuffer.append(TEXT_7);
    }
    stringBuffer.append(TEXT_8);
		if (addweb2taglib) {
    stringBuffer.append(TEXT_9);
    }
    stringBuffer.append(TEXT_10);

	// The ASA block writes three localized comments, then loads the resource bundle as msg. It
	// then adds a hidden div whose screen id is the uid and whose title is resolved through msg
	// using the config page name, for example asa_portlet_screen_C_title.
	if (isAsa) {
    stringBuffer.append(TEXT_11);
    stringBuffer.append(   WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment"));
    stringBuffer.append(TEXT_12);
    stringBuffer.append(   WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment1"));
    stringBuffer.append(TEXT_13);
    stringBuffer.append(   WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment2"));
    stringBuffer.append(TEXT_14);
    stringBuffer.append( basename );
    stringBuffer.append(TEXT_15);
    stringBuffer.append( uid );
    stringBuffer.append(TEXT_16);
    stringBuffer.append( NamingConventions.getConfigJSPName(namePfx) );
    stringBuffer.append(TEXT_17);
    }
    // The placeholder paragraph is followed by the closing tag of the outer div that TEXT_2 or
    // TEXT_3 opened.
    stringBuffer.append(TEXT_18);
    stringBuffer.append(   FacesNLSUtil.getFacesNLSUtil().getProperNLS(encoding, "PageContent_PlaceContentHere"));
    stringBuffer.append(TEXT_19);
    stringBuffer.append(TEXT_20);
    return stringBuffer.toString();
  }
}
