/*
 * Builds the text of a JSP page for a JSF portlet's configuration view and returns it as a string.
 * An instance is obtained through create, optionally flagged for smart phones or tablets, and then
 * driven by generate with the wizard's data model. generate collects model values and optional
 * code-behind metadata. It then appends, in order, the taglib directives, a page directive
 * carrying the preferred JSP encoding, optional client-model and ASA sections, and an f:view
 * holding a placeholder paragraph. The TEXT_ fragments assume exactly this order.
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

public class FacesPortletConfigJSP implements IPortletResourceTemplate {
	protected static String nl;

	/**
	 * Sets the static nl only while the constructor runs, under the class lock, so the NL
	 * initializer sees this separator; nl is then reset so a plain new uses the system separator.
	 */
	public static synchronized FacesPortletConfigJSP create(String lineSeparator) {
		nl = lineSeparator;
		FacesPortletConfigJSP result = new FacesPortletConfigJSP();
		nl = null;
		return result;
	}

	/**
	 * Initialized from the static nl set by create, and declared before the TEXT_ fields because
	 * their initializers concatenate NL.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
	protected final String TEXT_1 = ""; //$NON-NLS-1$
	protected final String TEXT_2 = NL+"<%@ taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\"%>" ; //$NON-NLS-1$
	protected final String TEXT_3 = NL+"<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>" ; //$NON-NLS-1$
	protected final String TEXT_4 = NL+"<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>" ; //$NON-NLS-1$
	protected final String TEXT_5 = " "
         ; 
	protected final String TEXT_6 = NL + "<%@ taglib uri=\"http://java.sun.com/jstl/fmt\" prefix=\"fmt\" %>" ; //$NON-NLS-1$
	protected final String TEXT_7 = "              "
         ; 
	protected final String TEXT_8 = NL+"<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\"   " + NL +
			"       prefix=\"portlet-client-model\" %>" ; //$NON-NLS-1$ //$NON-NLS-2$
	protected final String TEXT_9 = "        " + NL +
			"<%@ page language=\"java\" contentType=\"text/html\" pageEncoding=\""; //$NON-NLS-1$ //$NON-NLS-2$
	protected final String TEXT_10 = "\" session=\"false\"%>"+NL+"<portlet:defineObjects />" ; //$NON-NLS-1$ //$NON-NLS-2$
	protected final String TEXT_11 = NL+"<portlet-client-model:init>"+NL+"      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>"+NL+"      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   "+NL+"</portlet-client-model:init> " ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	protected final String TEXT_12 = "   " + NL + NL; //$NON-NLS-1$
	protected final String TEXT_13 = NL;
	protected final String TEXT_14 = NL;
	protected final String TEXT_15 = NL;
	protected final String TEXT_16 = NL+NL+NL+"<fmt:setBundle basename=\""; //$NON-NLS-1$
	protected final String TEXT_17 = "\"/> " + NL +"<div style=\"display:none\">"+NL+"<span class=\"asa.portlet.screen.id\">" ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	protected final String TEXT_18 = "</span>"+NL+"<span class=\"asa.portlet.screen.title\"><fmt:message key=\"asa_portlet_screen_"; //$NON-NLS-1$ //$NON-NLS-2$
	protected final String TEXT_19 = "_title\"/></span>"+NL+"</div>" ; //$NON-NLS-1$ //$NON-NLS-2$
	protected final String TEXT_20 = " "+NL+"     "+NL+"<f:view>"+NL+"\t<p>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	protected final String TEXT_21 = "</p>"+NL+"</f:view>" ; //$NON-NLS-1$ //$NON-NLS-2$
	protected final String TEXT_22 = NL;
	
	/* SMART PHONE */
	private boolean smartPhone;

	public boolean isSmartPhone() {
		return smartPhone;
	}

	/**
	 * This flag only affects the code-behind page name built in generate, so it must be set
	 * beforehand; it takes precedence over the tablet flag.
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
	
	public String generate(IDataModel model, boolean isSmartPhone) {
		final StringBuffer stringBuffer = new StringBuffer();
		
		//Gather codebehind comment
		String comment = ""; //$NON-NLS-1$
		// When the preference suppresses code-behind generation, comment stays empty and the page
		// starts directly with the core taglib.
		if (!CodeBehindPreferences.isSupressCodebehindGeneration()) {
			String name = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
			name = PortletNameUtil.getValidPortletIdentifier(name);
			String jspFileName = null;
			// For config page name C, this yields C_Devices.jsp, C_Tablets.jsp or C.jsp under the
			// module's root folder.
			if (isSmartPhone()) {
				jspFileName = NamingConventions.getConfigJSPName(name) + "_Devices" + ".jsp";
			} else if (isTablet()) {
				jspFileName = NamingConventions.getConfigJSPName(name) + "_Tablets" + ".jsp";
			} else {
				jspFileName = NamingConventions.getConfigJSPName(name) + ".jsp";
			}
			IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
			IFile jsp = module.getRootFolder().getUnderlyingFolder().getFile(new Path(jspFileName));		
			if (jsp != null){
				comment = CodeBehindUtil.generateInitMetadata(jsp, false);
			}
		}
		
		boolean addweb2taglib = model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE");
		
		boolean isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE");
		
		String nlPackageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
		String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
	
		String basename = nlPackageName + "." + bundleName; 

		String namePfx = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);
		
		String uid = PortletModelUtil.getUID();
		// Throws StringIndexOutOfBoundsException if the UID has fewer than ten characters.
		// Otherwise, for example, MyPortlet plus 0123456789abcdef gives MyPortlet.0123456789.
		uid = namePfx + "." + uid.substring(0, 10);
		
		String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		
		String encoding = null;	

		// This value is also emitted as pageEncoding, so a missing or empty JSP preference puts
		// ISO-8859-1 into the page directive.
		encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource"); //$NON-NLS-1$
		if (encoding == null || encoding.length() < 1){
			encoding = "ISO-8859-1"; 	//$NON-NLS-1$
		}
		
		stringBuffer.append(TEXT_1);
		stringBuffer.append(comment);
		stringBuffer.append(TEXT_2);
		// A null API throws NullPointerException; any value other than the two named leaves out
		// the portlet taglib.
		if (portletAPI.equals("JSR168")){ //$NON-NLS-1$
			stringBuffer.append(TEXT_3);
		}else if (portletAPI.equals("JSR286")){ //$NON-NLS-1$
			stringBuffer.append(TEXT_4);
		}
		stringBuffer.append(TEXT_5);
		// The fmt taglib is declared only for ASA pages, because only the ASA section uses
		// fmt:setBundle and fmt:message.
		if (isAsa) {
		stringBuffer.append(TEXT_6);
		}
		stringBuffer.append(TEXT_7);
		if (addweb2taglib) {
		stringBuffer.append(TEXT_8);
		}
		// The page directive is split around the encoding value: TEXT_9 ends inside the
		// pageEncoding attribute and TEXT_10 closes it.
		stringBuffer.append(TEXT_9);
		stringBuffer.append(encoding);
		stringBuffer.append(TEXT_10);
		// The client-model init block follows the page directive and appears only when its taglib
		// was declared above under the same flag.
		if (addweb2taglib) {
		stringBuffer.append(TEXT_11);
		}
		stringBuffer.append(TEXT_12);
		
		// Writes three localized comments and sets the bundle basename. It then emits a hidden div
		// with the uid as screen id and a title message keyed by the config page name, for example
		// asa_portlet_screen_C_title.
		if ( isAsa ){
			
		
		stringBuffer.append(TEXT_13);
		stringBuffer.append(   WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment")); //$NON-NLS-1$ //$NON-NLS-2$
		stringBuffer.append(TEXT_14);
		stringBuffer.append(   WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment1")); //$NON-NLS-1$ //$NON-NLS-2$
		stringBuffer.append(TEXT_15);
		stringBuffer.append(   WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment2")); //$NON-NLS-1$ //$NON-NLS-2$
		stringBuffer.append(TEXT_16);
		stringBuffer.append(basename);
		stringBuffer.append(TEXT_17);
		stringBuffer.append(uid);
		stringBuffer.append(TEXT_18);
		stringBuffer.append( NamingConventions.getConfigJSPName(namePfx) );
		stringBuffer.append(TEXT_19);
		}
		
		// The placeholder text is localized with the same encoding and wrapped in a paragraph
		// inside f:view.
		stringBuffer.append(TEXT_20);
		stringBuffer.append(   FacesNLSUtil.getFacesNLSUtil().getProperNLS(encoding, "PageContent_PlaceContentHere")); //$NON-NLS-1$
		stringBuffer.append(TEXT_21);
		stringBuffer.append(TEXT_22);
		return stringBuffer.toString();
	}
}
