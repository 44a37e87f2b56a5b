/*
 * Builds, as text, the Java source of a getView(FacesContext, String mode) method that picks a JSP
 * path from the device class found in the portlet request's CC/PP profile. generate reads mobile,
 * tablet, mode and initial-page settings and the page file from the data model. It turns the file
 * into a path relative to the module's root folder, without its extension, and splices that path
 * between the fixed TEXT_n fragments in a fixed order. Tablet and smartphone branches get suffixed
 * JSP names, and a closing else branch gets the plain desktop name. When neither the mobile nor
 * the tablet flag is set, nothing is emitted and an empty string is returned.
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

/**
 * Each instance holds only final text fragments fixed at construction, so one instance can serve
 * many generate calls.
 */
public class FacesGetViewCCPPTemplate  implements IGenerationViewTemplate {
	
	  /**
	   * Hand-off slot read only by the NL initializer while an instance is being built; create
	   * clears it afterwards so later direct constructions fall back to the system separator.
	   */
	  protected static String nl;
	  /**
	   * Synchronized because nl is shared static state: two concurrent calls could otherwise build
	   * instances with each other's separator.
	   */
	  public static synchronized FacesGetViewCCPPTemplate create(String lineSeparator)
	  {
	    nl = lineSeparator;
	    FacesGetViewCCPPTemplate result = new FacesGetViewCCPPTemplate();
	    nl = null;
	    return result;
	  }
	  
	  /**
	   * Initializers run in declaration order, so NL is set before every TEXT_n field that embeds
	   * it.
	   */
	  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	  protected final String TEXT_1 = "";
	  protected final String TEXT_2 = NL + 
	    "	public String getView(FacesContext fContext, String mode){" + 
	    NL + 
	    "		String jspName=null;" + 
	    NL + 
	    "		";
	  protected final String TEXT_3 = 
	    NL + 
	    "		boolean isSmartPhoneRequest=false;";
	  protected final String TEXT_4 = NL + 
	    "		";
	  protected final String TEXT_5 = 
	    NL + 
	    "		boolean isTabletRequest=false;";
	  /**
	   * The emitted code reads the profile from the request attribute javax.portlet.ccpp and names
	   * DEVICECLASS, TABLET and SMARTPHONE, which this snippet does not declare, so the
	   * surrounding generated class has to supply them for the method to compile.
	   */
	  protected final String TEXT_6 = 
	    NL + 
	    "		PortletRequest request =  (PortletRequest)fContext.getExternalContext().getRequest();" + 
	    NL + 
	    "		Profile profile = (Profile) request.getAttribute(\"javax.portlet.ccpp\");" +
	    NL + 
	    "		Attribute attr = profile.getAttribute(DEVICECLASS);" + 
	    NL + "		" ;
	  protected final String TEXT_7 = NL + 
	    "		if(attr!=null && attr.getName().equals(TABLET)){" + 
	    NL + 
	    "			isTabletRequest=true;" + 
	    NL + 
	    "		}" + 
	    NL + 
	    "		";
	  protected final String TEXT_8 = NL + 
	    "		";
	  protected final String TEXT_9 = NL + 
	    "			";
	  /**
	   * Emitted only when both flags are set, turning the tablet test and the smartphone test into
	   * one if/else-if chain.
	   */
	  protected final String TEXT_10 = " else ";
	  protected final String TEXT_11 = "if(attr!=null && attr.getName().equals(SMARTPHONE)){" + 
	    NL + 
	    "			isSmartPhoneRequest = true;" + 
	    NL + 
	    "		}" + 
	    NL + 
	    "		";
	  protected final String TEXT_12 = 
	    NL + 
	    "		";
	  protected final String TEXT_13 = NL + 
	    "		 if(isTabletRequest){   " + 
	    NL + 
	    "			";
	  /**
	   * The opening quote of jspName is left open here; generate appends the path and TEXT_15
	   * closes the quote and statement.
	   */
	  protected final String TEXT_14 = "			" + 
	    NL + 
	    "			if(mode.equals(\"view\"))" + 
	    NL + 
	    "				jspName=\"";
	  protected final String TEXT_15 = "\";" + 
	    NL + 
	    "			";
	  protected final String TEXT_16 = "else if(mode.equals(\"edit\"))" + 
	    NL + 
	    "				jspName=\"";
	  protected final String TEXT_17 = "\";" + 
	    NL + 
	    "			";
	  protected final String TEXT_18 = "else if(mode.equals(\"help\"))" + 
	    NL + 
	    "				jspName=\"";
	  protected final String TEXT_19 = "\";" + 
	    NL + 
	    "			";
	  protected final String TEXT_20 = NL + 
	    "		}" + 
	    NL + 
	    "		";
	  protected final String TEXT_21 = 
	    NL + 
	    "		";
	  protected final String TEXT_22 = NL + 
	    "		";
	  protected final String TEXT_23 = " else ";
	  protected final String TEXT_24 = " if(isSmartPhoneRequest){   " + 
	    NL + 
	    "			";
	  protected final String TEXT_25 = "			" + 
	    NL + 
	    "			if(mode.equals(\"view\"))" + 
	    NL + 
	    "				jspName=\"";
	  protected final String TEXT_26 = "\";" + 
	    NL + 
	    "			";
	  protected final String TEXT_27 = "else if(mode.equals(\"edit\"))" + 
	    NL + 
	    "				jspName=\"";
	  protected final String TEXT_28 = "\";" + 
	    NL + 
	    "			";
	  protected final String TEXT_29 = "else if(mode.equals(\"help\"))" + 
	    NL + 
	    "				jspName=\"";
	  protected final String TEXT_30 = "\";" + 
	    NL + 
	    "			";
	  protected final String TEXT_31 = NL + 
	    "		}" + 
	    NL + 
	    "		";
	  /**
	   * Desktop fallback reached when neither device flag was set in the generated method at run
	   * time.
	   */
	  protected final String TEXT_32 = NL + 
	    "		else{" + 
	    NL + 
	    "		//Set the path to the desktop JSP here" + 
	    NL + "			";
	  protected final String TEXT_33 = "if(mode.equals(\"view\"))" + 
	    NL + 
	    "				jspName=\"";
	  protected final String TEXT_34 = "\";" + 
	    NL + 
	    "			";
	  protected final String TEXT_35 = "else if(mode.equals(\"edit\"))" + 
	    NL + 
	    "				jspName=\"";
	  protected final String TEXT_36 = "\";" + 
	    NL + 
	    "			";
	  protected final String TEXT_37 = "else if(mode.equals(\"help\"))" + 
	    NL + 
	    "				jspName=\"";
	  protected final String TEXT_38 = "\";" + 
	    NL + 
	    "			";
	  protected final String TEXT_39 = "else if(mode.equals(\"config\"))" + 
	    NL + 
	    "				jspName=\"";
	  protected final String TEXT_40 = "\";" + 
	    NL + 
	    "			";
	  protected final String TEXT_41 = "else if(mode.equals(\"edit_defaults\"))" + 
	    NL + 
	    "				jspName=\"";
	  protected final String TEXT_42 = "\";";
	  protected final String TEXT_43 = 
	    NL + 
	    "		}" + 
	    NL + 
	    "		return jspName;" + 
	    NL + 
	    "	}";



		/**
		 * Appends fragments and computed paths in strict source order, so moving any append
		 * reorders the generated Java; controllerClassName does not affect the output.
		 */
		@Override
		public String generate(IDataModel aModel, String controllerClassName) {

		    final StringBuffer stringBuffer = new StringBuffer();
		 	// Property keys are passed as literal strings, so they must match the names the data
		 	// model was configured with.
		 	boolean  isMobile = aModel.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");
			boolean  isTablet = aModel.getBooleanProperty("IPortletJspDataModelProperties.TABLET");
			String[]  userAgentSupportList = (String[] )aModel.getProperty("IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST");
			// Gates the whole method body, so a desktop-only page produces no getView source at
			// all.
			boolean deviceSupport = false;
			//ignore desktop for now..
			if(isMobile || isTablet){
				deviceSupport=true;
			}
				
			IProject project =(IProject)aModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
			aModel.getStringProperty("IPortletJspDataModelProperties.PORTLET_ID");

			// The module's root folder is the base against which the page path is made relative.
			IVirtualComponent module = ComponentCore.createComponent(project);
			IContainer pageCreateFolder = module.getRootFolder().getUnderlyingFolder();
		
			IFile file = (IFile)aModel.getProperty("IWebPageCreationDataModelProperties.FILE");
			IPath filePath = file.getProjectRelativePath();
			IPath portalRootPath = pageCreateFolder.getProjectRelativePath();		
			// Drops the segments shared with the root folder, e.g. file WebContent/jsp/Main.jsp
			// with root WebContent keeps jsp/Main.jsp; a file outside the root shares no leading
			// segments and keeps its full project-relative path.
			filePath = filePath.removeFirstSegments(filePath.matchingFirstSegments(portalRootPath));
			filePath = filePath.removeFileExtension();
			String jspFileName = filePath.toString();
			String mode = aModel.getStringProperty("IPortletJspDataModelProperties.MODE");
			// True only for the initial page in view mode, which is later the sole condition under
			// which the desktop view assignment is written.
			boolean isInitialPage = aModel.getBooleanProperty("IPortletJspDataModelProperties.INITIAL_PAGE")  && mode.equals("com.ibm.faces.portlet.page.view");
	    stringBuffer.append(TEXT_1);
	  // When false, only the empty TEXT_1 has been appended and the result is an empty string.
	  if(deviceSupport){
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
	    			// Mode holds one value, so at most one of these three tests matches and each
	    			// device block gets at most one jspName assignment.
	    			if(mode.equals("com.ibm.faces.portlet.page.view")){
	    stringBuffer.append(TEXT_14);
	    // With jspFileName jsp/Main this writes /jsp/Main_Tablets.jsp.
	    stringBuffer.append("/" + jspFileName +"_Tablets" +".jsp");
	    stringBuffer.append(TEXT_15);
	    			}
	    			if(mode.equals("edit")){
	    stringBuffer.append(TEXT_16);
	    // Edit and help names come from NamingConventions applied to the extensionless path; the
	    // device suffix and .jsp are added after that name.
	    stringBuffer.append("/" + NamingConventions.getEditJSPName(jspFileName) +"_Tablets" +".jsp");
	    stringBuffer.append(TEXT_17);
	    			}
	    			if(mode.equals("help")){
	    stringBuffer.append(TEXT_18);
	    stringBuffer.append("/" + NamingConventions.getHelpJSPName(jspFileName) +"_Tablets" +".jsp");
	    stringBuffer.append(TEXT_19);
	    			}
	    stringBuffer.append(TEXT_20);
	     }
	    stringBuffer.append(TEXT_21);
	     if(isMobile){
	    stringBuffer.append(TEXT_22);
	     	 // Same chaining as in the smartphone test above, so a tablet match skips the
	     	 // smartphone block.
	     	 if(isTablet){
	    stringBuffer.append(TEXT_23);
	     	 }
	    stringBuffer.append(TEXT_24);
	    			if(mode.equals("com.ibm.faces.portlet.page.view")){
	    stringBuffer.append(TEXT_25);
	    // Smartphone pages use the _Devices suffix, e.g. /jsp/Main_Devices.jsp.
	    stringBuffer.append("/" + jspFileName +"_Devices" +".jsp");
	    stringBuffer.append(TEXT_26);
	    			}
	    			if(mode.equals("edit")){
	    stringBuffer.append(TEXT_27);
	    stringBuffer.append("/" + NamingConventions.getEditJSPName(jspFileName) +"_Devices" +".jsp");
	    stringBuffer.append(TEXT_28);
	    			}
	    			if(mode.equals("help")){
	    stringBuffer.append(TEXT_29);
	    stringBuffer.append("/" + NamingConventions.getHelpJSPName(jspFileName) +"_Devices" +".jsp");
	    stringBuffer.append(TEXT_30);
	    			}
	    stringBuffer.append(TEXT_31);
	     }
	    stringBuffer.append(TEXT_32);
	    		// isInitialPage already implies view mode; a non-initial view page gets no desktop
	    		// assignment.
	    		if(mode.equals("com.ibm.faces.portlet.page.view") && isInitialPage ){
	    stringBuffer.append(TEXT_33);
	    stringBuffer.append("/" + jspFileName +".jsp");
	    stringBuffer.append(TEXT_34);
	    		}
	    		if(mode.equals("edit")){
	    stringBuffer.append(TEXT_35);
	    stringBuffer.append("/" + NamingConventions.getEditJSPName(jspFileName) +".jsp");
	    stringBuffer.append(TEXT_36);
	    		}
	    		if(mode.equals("help")){
	    stringBuffer.append(TEXT_37);
	    stringBuffer.append("/" + NamingConventions.getHelpJSPName(jspFileName) +".jsp");
	    stringBuffer.append(TEXT_38);
	    		}
	    		// Config and edit_defaults modes are only handled in the desktop branch, never in
	    		// the device branches.
	    		if(mode.equals("config")){
	    stringBuffer.append(TEXT_39);
	    stringBuffer.append("/" + NamingConventions.getConfigJSPName(jspFileName) +".jsp");
	    stringBuffer.append(TEXT_40);
	    		}
	    		if(mode.equals("edit_defaults")){
	    stringBuffer.append(TEXT_41);
	    // Edit-defaults naming comes from a separate NamingConventions class, fully qualified here
	    // because the imported one has the same simple name.
	    stringBuffer.append("/" + com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(jspFileName) +".jsp");
	    stringBuffer.append(TEXT_42);
	    		}
	    // Closes the else block, returns jspName and ends the generated method; it is appended
	    // whenever deviceSupport is true.
	    stringBuffer.append(TEXT_43);
	    }
	    return stringBuffer.toString();
	  }
}
