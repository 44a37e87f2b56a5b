/*
 * Produces Java source text for a getView(FacesContext, String) method that returns a JSP path
 * chosen by portlet mode and, optionally, by tablet or mobile request attributes. generate reads
 * device flags, the page mode and the new page's file from the data model, derives the page path
 * relative to the web module root, then appends fixed text fragments and computed JSP paths in one
 * fixed sequence that the fragments rely on to form the method body. Tablet and mobile branches
 * are included only when their model flags are set, while the desktop else block is emitted every
 * time. Line separators come from NL, which is fixed per instance at construction.
 */
package com.ibm.etools.portlet.jsp.templates;

import com.ibm.etools.portlet.wizard.ext.NamingConventions;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class FacesGetViewTemplate implements IGenerationViewTemplate {
	protected static String nl;

	/**
	 * Sets the static nl before construction so the new instance's NL initializer reads it, then
	 * clears it so later direct constructions fall back to the system separator; synchronized so
	 * concurrent callers cannot pick up each other's separator.
	 */
	public static synchronized FacesGetViewTemplate create(String lineSeparator) {
		nl = lineSeparator;
		FacesGetViewTemplate result = new FacesGetViewTemplate();
		nl = null;
		return result;
	}

	/**
	 * Declared before every TEXT field, so it is already set when their initializers run in
	 * textual order and concatenate it.
	 */
	public final String NL = nl == null
			? (System.getProperties().getProperty("line.separator"))
			: nl;
	/**
	 * Opens the generated method and declares jspName, which is returned as null by the generated
	 * code when no branch assigns it.
	 */
	protected final String TEXT_1 = NL
			+ "public String getView(FacesContext fContext, String mode){"
			+ NL + "\t\tString jspName=null;" + NL
			+ "\t\tPortletRequest request =  (PortletRequest)fContext.getExternalContext().getRequest();"
			+ NL + "\t\t";
	protected final String TEXT_2 = NL
			+ "\t\tString isTablet = request.getAttribute(IS_TABLET).toString();"
			+ NL + "\t\t";
	protected final String TEXT_3 = NL + "\t\t";
	protected final String TEXT_4 = NL
			+ "\t\tString isMobile = request.getAttribute(IS_MOBILE).toString();"
			+ NL + "\t\t";
	protected final String TEXT_5 = NL + "\t\t";
	protected final String TEXT_6 = NL + "\t\t if((isTablet)!=null && isTablet.equals(TRUE)){   "
			+ NL + "\t\t\t";
	protected final String TEXT_7 = "\t\t\t" + NL
			+ "\t\t\tif(mode.equals(\"view\"))" + NL
			+ "\t\t\t\tjspName=\"";
	protected final String TEXT_8 = "\";" + NL + "\t\t\t";
	protected final String TEXT_9 = "else if(mode.equals(\"edit\"))" + NL
			+ "\t\t\t\tjspName=\"";
	protected final String TEXT_10 = "\";" + NL + "\t\t\t";
	protected final String TEXT_11 = "else if(mode.equals(\"help\"))" + NL
			+ "\t\t\t\tjspName=\"";
	protected final String TEXT_12 = "\";" + NL + "\t\t\t";
	protected final String TEXT_13 = NL + "\t\t}" + NL + "\t\t";
	protected final String TEXT_14 = NL + "\t\t";
	protected final String TEXT_15 = NL + "\t\t";
	/**
	 * Inserted only when both tablet and mobile are enabled, so the mobile test chains onto the
	 * tablet block as "} else if(...)".
	 */
	protected final String TEXT_16 = " else ";
	protected final String TEXT_17 = "if((isMobile)!=null && isMobile.equals(TRUE)){   "
			+ NL + "\t\t";
	protected final String TEXT_18 = "\t\t\t" + NL
			+ "\t\t\tif(mode.equals(\"view\"))" + NL
			+ "\t\t\t\tjspName=\"";
	protected final String TEXT_19 = "\";" + NL + "\t\t\t";
	protected final String TEXT_20 = "else if(mode.equals(\"edit\"))" + NL
			+ "\t\t\t\tjspName=\"";
	protected final String TEXT_21 = "\";" + NL + "\t\t\t";
	protected final String TEXT_22 = "else if(mode.equals(\"help\"))" + NL
			+ "\t\t\t\tjspName=\"";
	protected final String TEXT_23 = "\";" + NL + "\t\t\t";
	protected final String TEXT_24 = NL + "\t\t}" + NL + "\t\t";
	protected final String TEXT_25 = NL + "\t\telse{" + NL
			+ "\t\t//Set the path to the desktop JSP here" + NL + "\t\t\t";
	protected final String TEXT_26 = "if(mode.equals(\"view\"))" + NL
			+ "\t\t\t\tjspName=\"";
	protected final String TEXT_27 = "\";" + NL + "\t\t\t";
	protected final String TEXT_28 = "else if(mode.equals(\"edit\"))" + NL
			+ "\t\t\t\tjspName=\"";
	protected final String TEXT_29 = "\";" + NL + "\t\t\t";
	protected final String TEXT_30 = "else if(mode.equals(\"help\"))" + NL
			+ "\t\t\t\tjspName=\"";
	protected final String TEXT_31 = "\";" + NL + "\t\t\t";
	protected final String TEXT_32 = "else if(mode.equals(\"config\"))" + NL
			+ "\t\t\t\tjspName=\"";
	protected final String TEXT_33 = "\";" + NL + "\t\t\t";
	protected final String TEXT_34 = "else if(mode.equals(\"edit_defaults\"))" + NL
			+ "\t\t\t\tjspName=\"";
	protected final String TEXT_35 = "\";";
	/**
	 * Closes the desktop else block, returns jspName, then closes the method and the enclosing
	 * type, so the output ends a class body.
	 */
	protected final String TEXT_36 = NL + "\t\t}" + NL
			+ "\t\treturn jspName;" + NL + "\t}" + NL + "}";

	public String generate(org.eclipse.wst.common.frameworks.datamodel.IDataModel model, String portletClassName) {
		final StringBuffer stringBuffer = new StringBuffer();
		// Property names are passed as literal strings, so they must match the keys the data model
		// registers exactly.
		boolean isMobile = model.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");
		boolean isTablet = model.getBooleanProperty("IPortletJspDataModelProperties.TABLET");
		String mode = model.getStringProperty("IPortletJspDataModelProperties.MODE");
		// An initial page only counts in view mode; for any other mode this is false whatever the
		// model flag says.
		boolean initialPageSet = model.getBooleanProperty("IPortletJspDataModelProperties.INITIAL_PAGE") &&
	  	    			 mode.equals("com.ibm.faces.portlet.page.view");
		String[] userAgentPreferenceTypes = (String[])model.getProperty("IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST");
		IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		String portletId = model.getStringProperty("IPortletJspDataModelProperties.PORTLET_ID");
		IVirtualComponent module = ComponentCore.createComponent(project);
		final IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
	    final IFile newFile = (IFile)model.getProperty("IWebPageCreationDataModelProperties.FILE");
	    final IPath path = newFile.getProjectRelativePath();
	    final IPath fullPath = path;
	    // Path of the new page relative to the web module root, without extension
	    IPath portletPath = fullPath.removeFirstSegments(fullPath.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
		portletPath = portletPath.removeFileExtension();
	    String portletName = portletPath.toString();
		
	    stringBuffer.append(TEXT_1);
	    // Emits the read of the tablet request attribute only when the generated code will later
	    // test it.
	    if(isTablet){
	    stringBuffer.append(TEXT_2);
	    }
	    stringBuffer.append(TEXT_3);
	    if(isMobile){
	    stringBuffer.append(TEXT_4);
	    }
	    stringBuffer.append(TEXT_5);
	    // View mode is matched against the full constant, while the other modes are matched
	    // against short names; since mode holds one value, each device block emits at most one
	    // assignment.
	    if(isTablet){
	    stringBuffer.append(TEXT_6);
	    if(mode.equals("com.ibm.faces.portlet.page.view")){
	    stringBuffer.append(TEXT_7);
	    // With the example above this writes /pages/Home_Tablets.jsp into the generated string
	    // literal.
	    stringBuffer.append("/"+portletName+"_Tablets"+".jsp");
	    stringBuffer.append(TEXT_8);
	    }
		if(mode.equals("edit")){
	    stringBuffer.append(TEXT_9);
	    stringBuffer.append("/"+NamingConventions.getEditJSPName(portletName)+"_Tablets"+".jsp");
	    stringBuffer.append(TEXT_10);
	    }
		if(mode.equals("help")){
	    stringBuffer.append(TEXT_11);
	    stringBuffer.append("/"+NamingConventions.getHelpJSPName(portletName)+"_Tablets"+".jsp");
	    stringBuffer.append(TEXT_12);
	    }
	    stringBuffer.append(TEXT_13);
	    }
	    stringBuffer.append(TEXT_14);
	    if(isMobile){
	    stringBuffer.append(TEXT_15);
		// Tablet branch was emitted just before, so the mobile test must join it as an else.
		if(isTablet){
		stringBuffer.append(TEXT_16);
		}
	    stringBuffer.append(TEXT_17);
	    if(mode.equals("com.ibm.faces.portlet.page.view")){
	    stringBuffer.append(TEXT_18);
	    // Mobile pages take the _Devices suffix, for example /pages/Home_Devices.jsp.
	    stringBuffer.append("/"+portletName+"_Devices"+".jsp");
	    stringBuffer.append(TEXT_19);
	    }
		if(mode.equals("edit")){
	    stringBuffer.append(TEXT_20);
	    stringBuffer.append("/"+NamingConventions.getEditJSPName(portletName)+"_Devices"+".jsp");
	    stringBuffer.append(TEXT_21);
	    }
		if(mode.equals("help")){
	    stringBuffer.append(TEXT_22);
	    stringBuffer.append("/"+NamingConventions.getHelpJSPName(portletName)+"_Devices"+".jsp");
	    stringBuffer.append(TEXT_23);
	    }
	    stringBuffer.append(TEXT_24);
	    }
	    // Desktop else block is always emitted, even when neither device flag is set.
	    stringBuffer.append(TEXT_25);
		if(mode.equals("com.ibm.faces.portlet.page.view")){
		    // Desktop view page is assigned only when this page was chosen as the initial page,
		    // unlike the tablet and mobile view branches.
		    if ( initialPageSet ){
		    stringBuffer.append(TEXT_26);
		    stringBuffer.append("/"+portletName+".jsp");
		    stringBuffer.append(TEXT_27);
		    }
	    }
		if(mode.equals("edit")){
	    stringBuffer.append(TEXT_28);
	    stringBuffer.append("/"+NamingConventions.getEditJSPName(portletName)+".jsp");
	    stringBuffer.append(TEXT_29);
	    }
		if(mode.equals("help")){
	    stringBuffer.append(TEXT_30);
	    stringBuffer.append("/"+NamingConventions.getHelpJSPName(portletName)+".jsp");
	    stringBuffer.append(TEXT_31);
	    }
		if(mode.equals("config")){
	    stringBuffer.append(TEXT_32);
	    stringBuffer.append("/"+NamingConventions.getConfigJSPName(portletName)+".jsp");
	    stringBuffer.append(TEXT_33);
	    }
		if(mode.equals("edit_defaults")){
		    stringBuffer.append(TEXT_34);
		    // Edit-defaults naming comes from a different NamingConventions class, referenced by
		    // its full name.
		    stringBuffer.append("/"+com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(portletName)+".jsp");
		    stringBuffer.append(TEXT_35);
		    }
	    // Appended unconditionally so the generated method is closed whichever branches were
	    // emitted.
	    stringBuffer.append(TEXT_36);
	    return stringBuffer.toString();
	}
}
