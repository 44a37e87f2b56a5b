/*
 * Builds the Java source text of a getView(FacesContext, String) method that a generated portlet
 * uses to pick a Facelet path. generate appends the fixed TEXT_ fragments in order. It includes
 * the tablet and mobile branches only when the data model flags ask for them, and splices the one
 * Facelet path for the chosen wizard mode between fragments. The create factory lets the caller
 * choose the line separator that NL embeds in every fragment.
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

public class FacesGetViewTemplate implements IGenerationViewTemplate{

    /**
     * Set by create just before construction and cleared right after, so only the NL initializer
     * of that one instance reads the chosen separator.
     */
    protected static String nl;
    /**
     * Synchronized so a concurrent call cannot replace nl between assigning it and the constructor
     * reading it. Resetting nl to null afterwards makes later plain constructions fall back to the
     * system separator.
     */
    public static synchronized FacesGetViewTemplate create(String lineSeparator)
    {
        nl = lineSeparator;
        FacesGetViewTemplate result = new FacesGetViewTemplate();
        nl = null;
        return result;
    } 

    /**
     * Resolved once per instance at construction. Every TEXT_ initializer below concatenates it,
     * so it must stay declared before them.
     */
    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl);
    /**
     * Opens the generated method; in the generated code FaceletName stays null when no emitted
     * branch matches the runtime mode.
     */
    protected final String TEXT_1 = NL + "public String getView(FacesContext fContext, String mode){" + NL +
    		"		String FaceletName=null;" + NL +
    		"		PortletRequest request =  (PortletRequest)fContext.getExternalContext().getRequest();" + NL +
    		"		";
    protected final String TEXT_2 = NL + "		String isTablet = request.getAttribute(IS_TABLET).toString();" + NL + 
    		"		";
    protected final String TEXT_3 = NL + "		";
    protected final String TEXT_4 = NL + "		String isMobile = request.getAttribute(IS_MOBILE).toString();" + NL + 
    		"		";
    protected final String TEXT_5 = NL + "		";
    /**
     * The generated test compares the request attribute's string form against a TRUE constant
     * expected in the generated class.
     */
    protected final String TEXT_6 = NL + "		 if((isTablet)!=null && isTablet.equals(TRUE)){   " + NL + 
    		"			";
    protected final String TEXT_7 = "			" + NL + 
    		"			if(mode.equals(\"view\"))" + NL + 
    		"				FaceletName=\"";
    protected final String TEXT_8 = "\";" + NL + 
    		"			";
    protected final String TEXT_9 = "else if(mode.equals(\"edit\"))" + NL + 
    		"				FaceletName=\"";
    protected final String TEXT_10 = "\";" + NL + 
    		"			";
    protected final String TEXT_11 = "else if(mode.equals(\"help\"))" + NL + 
    		"				FaceletName=\"";
    protected final String TEXT_12 = "\";" + NL + 
    		"			";
    protected final String TEXT_13 = NL + "		}" + NL + 
    		"		";
    protected final String TEXT_14 = NL + "		";
    protected final String TEXT_15 = NL + "		";
    /**
     * Emitted only when both tablet and mobile blocks are present, so the mobile test chains as an
     * else-if after the tablet block.
     */
    protected final String TEXT_16 = " else ";
    protected final String TEXT_17 = "if((isMobile)!=null && isMobile.equals(TRUE)){   " + NL + 
    		"		";
    protected final String TEXT_18 = "			" + NL + 
    		"			if(mode.equals(\"view\"))" + NL + 
    		"				FaceletName=\"";
    protected final String TEXT_19 = "\";" + NL + 
    		"			";
    protected final String TEXT_20 = "else if(mode.equals(\"edit\"))" + NL + 
    		"				FaceletName=\"";
    protected final String TEXT_21 = "\";" + NL + 
    		"			";
    protected final String TEXT_22 = "else if(mode.equals(\"help\"))" + NL + 
    		"				FaceletName=\"";
    protected final String TEXT_23 = "\";" + NL + 
    		"			";
    protected final String TEXT_24 = NL + "		}" + NL + 
    		"		";
    /**
     * Start of the desktop branch, appended on every generation after any device blocks.
     */
    protected final String TEXT_25 = NL + "		else{" + NL + 
    		"		//Set the path to the desktop Facelet here" + NL + 
    		"			";
    protected final String TEXT_26 = "if(mode.equals(\"view\"))" + NL + 
    		"				FaceletName=\"";
    protected final String TEXT_27 = "\";" + NL + 
    		"			";
    protected final String TEXT_28 = "else if(mode.equals(\"edit\"))" + NL + 
    		"				FaceletName=\"";
    protected final String TEXT_29 = "\";" + NL + 
    		"			";
    protected final String TEXT_30 = "else if(mode.equals(\"help\"))" + NL + 
    		"				FaceletName=\"";
    protected final String TEXT_31 = "\";" + NL + 
    		"			";
    protected final String TEXT_32 = "else if(mode.equals(\"config\"))" + NL + 
    		"				FaceletName=\"";
    protected final String TEXT_33 = "\";" + NL + 
    		"			";
    protected final String TEXT_34 = "else if(mode.equals(\"edit_defaults\"))" + NL + 
    		"				FaceletName=\"";
    protected final String TEXT_35 = "\";";
    /**
     * Closes the desktop branch, returns the chosen name, then closes the method and the enclosing
     * class body.
     */
    protected final String TEXT_36 = NL + "		}" + NL + 
    		"		return FaceletName;" + NL + 
    		"	}" + NL + 
    		"}";
    
    

@Override
public String generate(IDataModel model, String portletClassName)
  {
    StringBuffer stringBuffer = new StringBuffer();
    String portletName ="";
    // Property keys are literal strings and must match the names under which the wizard stored
    // these values.
    boolean isMobile = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE");
    boolean isTablet  = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET"); 
    String mode = model.getStringProperty("IPortletFaceletDataModelProperties.MODE"); 
    // True only for view mode with the initial-page option set. It gates just the desktop view
    // assignment; tablet and mobile view assignments are emitted regardless.
    boolean initialPageSet = model.getBooleanProperty("IPortletFaceletDataModelProperties.INITIAL_PAGE") && mode.equals("com.ibm.faces.portlet.page.view");
    String[] agentSupportList = (String[])model.getProperty("IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST");
    	
	IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
	String portletID = model.getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID"); 
	// The module's root folder supplies the leading path segments to strip from the new file's
	// path.
	IVirtualComponent module = ComponentCore.createComponent(project);           
	IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
	IFile file = (IFile)model.getProperty("IWebPageCreationDataModelProperties.FILE");
	
	// Path of the new file relative to the module root, without extension
	IPath path = file.getProjectRelativePath();
	// Drops only the leading segments shared with the module root. For example, file
	// WebContent/MyView.xhtml with root WebContent keeps MyView.xhtml, and removing the extension
	// then leaves MyView.
	path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
	
	path = path.removeFileExtension();
  		
	
	// Base name for every emitted Facelet path: view paths use it as is, while other modes pass it
	// through NamingConventions first.
	portletName=path.toString();
    stringBuffer.append(TEXT_1);
    // The generated isTablet local is declared only when the tablet block that tests it will also
    // be emitted.
    if(isTablet){ 
    stringBuffer.append(TEXT_2);
    }
    stringBuffer.append(TEXT_3);
    if(isMobile){ 
    stringBuffer.append(TEXT_4);
    }
    stringBuffer.append(TEXT_5);
    // Within each device block the wizard mode selects at most one assignment. View mode is
    // matched by its full identifier, the others by short names, and a mode matching none leaves
    // the block with no assignment.
    if(isTablet){ 
    stringBuffer.append(TEXT_6);
    if(mode.equals("com.ibm.faces.portlet.page.view")){ 
    stringBuffer.append(TEXT_7);
    // Example: portletName MyView yields /MyView_Tablets.xhtml.
    stringBuffer.append("/"+ portletName+"_Tablets"+".xhtml");
    stringBuffer.append(TEXT_8);
    } 
    if(mode.equals("edit")){ 
    stringBuffer.append(TEXT_9);
    stringBuffer.append("/" + NamingConventions.getEditJSPName(portletName)+"_Tablets"+".xhtml");
    stringBuffer.append(TEXT_10);
    } 
    if(mode.equals("help")){ 
    stringBuffer.append(TEXT_11);
    stringBuffer.append("/" + NamingConventions.getHelpJSPName(portletName)+"_Tablets"+".xhtml");
    stringBuffer.append(TEXT_12);
    } 
    stringBuffer.append(TEXT_13);
    }
    stringBuffer.append(TEXT_14);
    if(isMobile){ 
    stringBuffer.append(TEXT_15);
     // Without a preceding tablet block, the mobile test begins as a plain if.
     if (isTablet) { 
    stringBuffer.append(TEXT_16);
    }  
    stringBuffer.append(TEXT_17);
    if(mode.equals("com.ibm.faces.portlet.page.view")){ 
    stringBuffer.append(TEXT_18);
    // Mobile paths carry the _Devices suffix where tablet paths use _Tablets.
    stringBuffer.append("/"+portletName+"_Devices"+".xhtml");
    stringBuffer.append(TEXT_19);
    } 
    if(mode.equals("edit")){ 
    stringBuffer.append(TEXT_20);
    stringBuffer.append("/" + NamingConventions.getEditJSPName(portletName)+"_Devices"+".xhtml");
    stringBuffer.append(TEXT_21);
    } 
    if(mode.equals("help")){ 
    stringBuffer.append(TEXT_22);
    stringBuffer.append("/" + NamingConventions.getHelpJSPName(portletName)+"_Devices"+".xhtml");
    stringBuffer.append(TEXT_23);
    } 
    stringBuffer.append(TEXT_24);
    }
    // Desktop assignments have no device suffix, and only this block handles the config and
    // edit_defaults modes.
    stringBuffer.append(TEXT_25);
    if(mode.equals("com.ibm.faces.portlet.page.view") && initialPageSet){
    stringBuffer.append(TEXT_26);
    stringBuffer.append("/"+ portletName+".xhtml");
    stringBuffer.append(TEXT_27);
    	}
    		if(mode.equals("edit")){ 
    stringBuffer.append(TEXT_28);
    stringBuffer.append("/" + NamingConventions.getEditJSPName(portletName)+".xhtml");
    stringBuffer.append(TEXT_29);
    } 
    if(mode.equals("help")){ 
    stringBuffer.append(TEXT_30);
    stringBuffer.append("/" + NamingConventions.getHelpJSPName(portletName)+".xhtml");
    stringBuffer.append(TEXT_31);
    }
    if(mode.equals("config")){ 
    stringBuffer.append(TEXT_32);
    stringBuffer.append("/" + NamingConventions.getConfigJSPName(portletName)+".xhtml");
    stringBuffer.append(TEXT_33);
    } 
    if(mode.equals("edit_defaults")){ 
    stringBuffer.append(TEXT_34);
    // edit_defaults takes its name from a different NamingConventions class than the other modes.
    stringBuffer.append("/" + com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(portletName)+".xhtml");
    stringBuffer.append(TEXT_35);
    } 
    stringBuffer.append(TEXT_36);
    return stringBuffer.toString();
  }

	
}
