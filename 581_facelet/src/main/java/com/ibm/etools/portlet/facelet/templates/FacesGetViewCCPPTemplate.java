/*
 * Generates the Java source text of a getView(FacesContext, String) method that picks a Facelet
 * path from the request's CC/PP device class and the portlet mode. Callers obtain an instance
 * through create, which fixes the line separator baked into the NL-based text constants. generate
 * then reads flags and the new file's path from the wizard data model and appends the constant
 * fragments in a fixed order, inserting computed Facelet paths between them. If neither the mobile
 * nor the tablet flag is set, only TEXT_1 is returned.
 */
package com.ibm.etools.portlet.facelet.templates;

import com.ibm.etools.portlet.wizard.internal.NamingConventions;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class FacesGetViewCCPPTemplate implements IGenerationViewTemplate{

	
	  /**
	   * Holds the separator only while create builds an instance, so that the NL initializer below
	   * can pick it up.
	   */
	  protected static String nl;
	  /**
	   * Synchronized because nl is shared static state: without the lock, two concurrent calls
	   * could build instances with each other's separator. Resetting nl to null afterwards makes a
	   * plain constructor call fall back to the system separator.
	   */
	  public static synchronized FacesGetViewCCPPTemplate create(String lineSeparator)
	  {
	    nl = lineSeparator;
	    FacesGetViewCCPPTemplate result = new FacesGetViewCCPPTemplate();
	    nl = null;
	    return result;
	  }
	  
	  /**
	   * Evaluated during construction, before the TEXT constants that concatenate it, so every
	   * fragment uses the same separator.
	   */
	  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	  protected final String TEXT_1 = "";
	  protected final String TEXT_2 = NL + "\tpublic String getView(FacesContext fContext, String mode){" + NL + "\t\tString FaceletName=null;" + NL + "\t\t";
	  protected final String TEXT_3 = NL + "\t\tboolean isSmartPhoneRequest=false;";
	  protected final String TEXT_4 = NL + "\t\t";
	  protected final String TEXT_5 = NL + "\t\tboolean isTabletRequest=false;";
	  /**
	   * The emitted code casts the profile read from the "javax.portlet.ccpp" request attribute
	   * and looks up DEVICECLASS without a null check. It also refers to DEVICECLASS, TABLET and
	   * SMARTPHONE, which it does not declare, so the surrounding generated class has to supply
	   * them.
	   */
	  protected final String TEXT_6 = NL + "\t\tPortletRequest request =  (PortletRequest)fContext.getExternalContext().getRequest();" + NL + "\t\tProfile profile = (Profile) request.getAttribute(\"javax.portlet.ccpp\");" + NL + "\t\tAttribute attr = profile.getAttribute(DEVICECLASS);" + NL + "\t\t";
	  protected final String TEXT_7 = NL + "\t\tif(attr!=null && attr.getName().equals(TABLET)){" + NL + "\t\t\tisTabletRequest=true;" + NL + "\t\t}" + NL + "\t\t";
	  protected final String TEXT_8 = NL + "\t\t";
	  protected final String TEXT_9 = NL + "\t\t\t";
	  /**
	   * Inserted only when both tablet and smartphone support are on, so the smartphone test
	   * chains onto the tablet if instead of standing alone.
	   */
	  protected final String TEXT_10 = " else ";
	  protected final String TEXT_11 = "if(attr!=null && attr.getName().equals(SMARTPHONE)){" + NL + "\t\t\tisSmartPhoneRequest = true;" + NL + "\t\t}" + NL + "\t\t";
	  protected final String TEXT_12 = NL + "\t\t";
	  protected final String TEXT_13 = NL + "\t\t if(isTabletRequest){   " + NL + "\t\t\t";
	  /**
	   * Opens a string literal that generate closes with TEXT_15 after appending the computed
	   * Facelet path; the generated code compares against the short mode name "view".
	   */
	  protected final String TEXT_14 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tFaceletName=\"";
	  protected final String TEXT_15 = "\";" + NL + "\t\t\t";
	  protected final String TEXT_16 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tFaceletName=\"";
	  protected final String TEXT_17 = "\";" + NL + "\t\t\t";
	  protected final String TEXT_18 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tFaceletName=\"";
	  protected final String TEXT_19 = "\";" + NL + "\t\t\t";
	  protected final String TEXT_20 = NL + "\t\t}" + NL + "\t\t";
	  protected final String TEXT_21 = NL + "\t\t";
	  protected final String TEXT_22 = NL + "\t\t";
	  protected final String TEXT_23 = " else ";
	  protected final String TEXT_24 = " if(isSmartPhoneRequest){   " + NL + "\t\t\t";
	  protected final String TEXT_25 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tFaceletName=\"";
	  protected final String TEXT_26 = "\";" + NL + "\t\t\t";
	  protected final String TEXT_27 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tFaceletName=\"";
	  protected final String TEXT_28 = "\";" + NL + "\t\t\t";
	  protected final String TEXT_29 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t";
	  protected final String TEXT_30 = NL + "\t\t}" + NL + "\t\t";
	  /**
	   * The desktop else branch is always emitted, and any Facelet assignments that generate adds
	   * for the current mode go inside it.
	   */
	  protected final String TEXT_31 = NL + "\t\telse{" + NL + "\t\t//Set the path to the desktop Facelet here" + NL + "\t\t\t";
	  protected final String TEXT_32 = "if(mode.equals(\"view\"))" + NL + "\t\t\t\tFaceletName=\"";
	  protected final String TEXT_33 = "\";" + NL + "\t\t\t";
	  protected final String TEXT_34 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tFaceletName=\"";
	  protected final String TEXT_35 = "\";" + NL + "\t\t\t";
	  protected final String TEXT_36 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tFaceletName=\"";
	  protected final String TEXT_37 = "\";" + NL + "\t\t\t";
	  protected final String TEXT_38 = "else if(mode.equals(\"config\"))" + NL + "\t\t\t\tFaceletName=\"";
	  protected final String TEXT_39 = "\";" + NL + "\t\t\t";
	  protected final String TEXT_40 = "else if(mode.equals(\"edit_defaults\"))" + NL + "\t\t\t\tFaceletName=\"";
	  protected final String TEXT_41 = "\";";
	  protected final String TEXT_42 = NL + "\t\t}" + NL + "\t\treturn FaceletName;" + NL + "\t}";

	  
	@Override
	public String generate(IDataModel model, String portletClassName) {
		 final StringBuffer stringBuffer = new StringBuffer();
		 
		// Mobile and tablet are read as separate flags; either one alone enables the whole
		// generated method.
		boolean isMobile = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE");
		 boolean isTablet = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");
		 String[] userAgentSupportList=(String[]) model.getProperty("IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST");
		 boolean isDeviceSupport = false;
		 if (isMobile || isTablet)
		 {
			 isDeviceSupport = true;
		 }
		 IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		 String portletName=model.getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID");
		// Derives the Facelet base name from the new file's location rather than from the
		// PORTLET_ID read just above, which this reassignment discards.
		IVirtualComponent module = ComponentCore.createComponent(project);
		IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
		IFile newFile = (IFile) model.getProperty("IWebPageCreationDataModelProperties.FILE");
		IPath path = newFile.getProjectRelativePath();
		// Strips the leading segments shared with the module root. For example,
		// "WebContent/MyPortlet.xhtml" under root "WebContent" has 1 matching segment and becomes
		// "MyPortlet.xhtml", then "MyPortlet" after the extension is removed.
		path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
		path = path.removeFileExtension();
		portletName=path.toString();
		String mode=model.getStringProperty("IPortletFaceletDataModelProperties.MODE");
		// True only when the wizard marks this page as initial and the mode is the full view-mode
		// identifier; the desktop view assignment is emitted only in that case.
		boolean initialPageSet=model.getBooleanProperty("IPortletFaceletDataModelProperties.INITIAL_PAGE") && mode.equals("com.ibm.faces.portlet.page.view");
		 stringBuffer.append(TEXT_1);
		 if (isDeviceSupport)
		 {
		 stringBuffer.append(TEXT_2);
		 if(isMobile){
		 stringBuffer.append(TEXT_3);
		 }
		 stringBuffer.append(TEXT_4);
		 if(isTablet){
		 stringBuffer.append(TEXT_5);
		 }
		 stringBuffer.append(TEXT_6);
		 if(isTablet){
		 stringBuffer.append(TEXT_7);
		 }
		 stringBuffer.append(TEXT_8);
		 // With both flags set, the output reads "if(tablet){...} else if(smartphone){...}". With
		 // only mobile set, the smartphone test starts a fresh if.
		 if(isMobile){
		 stringBuffer.append(TEXT_9);
		if(isTablet){
		 stringBuffer.append(TEXT_10);
		 }
		 stringBuffer.append(TEXT_11);
		 }
		 stringBuffer.append(TEXT_12);
		 if(isTablet){
		 stringBuffer.append(TEXT_13);
		 // The mode checks are independent ifs, not an else-chain, but at most one matches, since
		 // mode holds a single value.
		 if(mode.equals("com.ibm.faces.portlet.page.view")){
		 stringBuffer.append(TEXT_14);
		 // For example, base name "MyPortlet" in view mode yields "/MyPortlet_Tablets.xhtml"
		 // inside the tablet branch.
		 stringBuffer.append("/"+portletName+"_Tablets"+".xhtml");
		 stringBuffer.append(TEXT_15);
		 }
		 if(mode.equals("edit")){
		 stringBuffer.append(TEXT_16);
		 stringBuffer.append("/"+NamingConventions.getEditJSPName(portletName)+"_Tablets"+".xhtml");
		 stringBuffer.append(TEXT_17);
		 }
		 if(mode.equals("help")){
		 stringBuffer.append(TEXT_18);
		 stringBuffer.append("/"+NamingConventions.getHelpJSPName(portletName)+"_Tablets"+".xhtml");
		 stringBuffer.append(TEXT_19);
		 }
		 stringBuffer.append(TEXT_20);
		 }
		 stringBuffer.append(TEXT_21);
		 if(isMobile){
		 stringBuffer.append(TEXT_22);
		 if(isTablet){
		 // Same chaining as TEXT_10: the smartphone branch attaches to the tablet branch only when
		 // both flags are set.
		 stringBuffer.append(TEXT_23);
		 }
		 stringBuffer.append(TEXT_24);
		 if(mode.equals("com.ibm.faces.portlet.page.view")){
		 stringBuffer.append(TEXT_25);
		 // Smartphone Facelets use the "_Devices" suffix, for example "/MyPortlet_Devices.xhtml".
		 stringBuffer.append("/"+portletName+"_Devices"+".xhtml");
		 stringBuffer.append(TEXT_26);
		 }
		 if(mode.equals("edit")){
		 stringBuffer.append(TEXT_27);
		 stringBuffer.append("/"+NamingConventions.getEditJSPName(portletName)+"_Devices"+".xhtml");
		 stringBuffer.append(TEXT_28);
		 }
		 if(mode.equals("help")){
		 stringBuffer.append(TEXT_29);
		 }
		 stringBuffer.append(TEXT_30);
		 }
		 stringBuffer.append(TEXT_31);
		 // Desktop paths have no device suffix; for base name "MyPortlet" this gives
		 // "/MyPortlet.xhtml".
		 if(mode.equals("com.ibm.faces.portlet.page.view") && initialPageSet){
		 stringBuffer.append(TEXT_32);
		 stringBuffer.append("/"+portletName+".xhtml");
		 stringBuffer.append(TEXT_33);
		 }
		 if(mode.equals("edit")){
		 stringBuffer.append(TEXT_34);
		 stringBuffer.append("/"+NamingConventions.getEditJSPName(portletName)+".xhtml");
		 stringBuffer.append(TEXT_35);
		 }
		 if(mode.equals("help")){
		 stringBuffer.append(TEXT_36);
		 stringBuffer.append("/"+NamingConventions.getHelpJSPName(portletName)+".xhtml");
		 stringBuffer.append(TEXT_37);
		 }
		 // The config and edit_defaults modes get a desktop assignment only; neither device branch
		 // checks for them.
		 if(mode.equals("config")){
		 stringBuffer.append(TEXT_38);
		 stringBuffer.append("/"+NamingConventions.getConfigJSPName(portletName)+".xhtml");
		 stringBuffer.append(TEXT_39);
		 }
		 if(mode.equals("edit_defaults")){
		 stringBuffer.append(TEXT_40);
		 // This NamingConventions is a different class from the imported one, so it is named with
		 // its full package.
		 stringBuffer.append("/"+com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(portletName)+".xhtml");
		 stringBuffer.append(TEXT_41);
		 }
		 // Closes the desktop else block and returns FaceletName, which stays null in the
		 // generated code when no branch assigned it.
		 stringBuffer.append(TEXT_42);
		 }
		 return stringBuffer.toString();
		 
	}

}
