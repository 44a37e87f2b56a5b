/*
 * Builds the Java source of a portlet class as one string by appending fixed text fragments and
 * values read from a wizard data model, in a strict order. The static factory `create` passes a
 * line separator into the instance's `NL` field, which every later fragment is built from.
 * `generate` reads the package, superclass, mode, mobile and tablet flags, the supported
 * user-agent list and the target JSP file. It derives a module-relative JSP name without
 * extension, then writes constants, lifecycle overrides and a `doView` that flags the request by
 * user agent. When either device flag is set, it also writes a `getView` method that picks a JSP
 * path by device class and portlet mode.
 */
package com.ibm.etools.portlet.jsp.templates;

import com.ibm.etools.portlet.wizard.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class PortletClassCCPP  implements IGenerationViewTemplate {
  /**
   * Holds the requested separator only while `create` runs; the method is synchronized so two
   * concurrent calls cannot overwrite each other's value before the constructor reads it.
   */
  protected static String nl;
  public static synchronized PortletClassCCPP create(String lineSeparator)
  {
    nl = lineSeparator;
    // Instance field initializers run inside this constructor call, so `NL` captures `nl` here,
    // before the next line resets it to null.
    PortletClassCCPP result = new PortletClassCCPP();
    nl = null;
    return result;
  }

  /**
   * Falls back to the system `line.separator` when the instance is built with plain `new` or via
   * `create(null)`. The `TEXT_*` fields below are initialized after this one, so they embed the
   * resolved separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";" + NL + NL + "import java.io.IOException;" + NL + "import javax.portlet.*;" + NL + "import javax.faces.context.FacesContext;" + NL + NL + NL + NL + "public class ";
  protected final String TEXT_3 = " extends ";
  protected final String TEXT_4 = " {" + NL + "\t";
  protected final String TEXT_5 = NL + "\tpublic static final String IS_MOBILE = \"ismobile\";" + NL + "\t";
  protected final String TEXT_6 = NL + "\tpublic static final String TRUE = \"true\";" + NL + "\tpublic static final String FALSE = \"false\";" + NL + "\t\t";
  protected final String TEXT_7 = NL + "\tpublic static final String IS_TABLET = \"istablet\";" + NL + "\t";
  protected final String TEXT_8 = NL + NL + "\t";
  protected final String TEXT_9 = NL + "\tpublic static final String USER_AGENT\t= \"User-Agent\";" + NL + "\t";
  protected final String TEXT_10 = NL + "\t";
  protected final String TEXT_11 = NL + "\tpublic static final String ";
  protected final String TEXT_12 = "\t= \"";
  protected final String TEXT_13 = "\";" + NL + "\t";
  protected final String TEXT_14 = NL + "\t";
  protected final String TEXT_15 = NL + "\t";
  protected final String TEXT_16 = NL + "\tpublic static final String IPAD = \"ipad\";" + NL + "\t";
  /**
   * Opens the generated `doView` body without closing it; the user-agent detection code is
   * inserted after this fragment and `TEXT_34` closes the method.
   */
  protected final String TEXT_17 = NL + "\tpublic void destroy() {" + NL + "\t\tsuper.destroy();" + NL + "\t}" + NL + "\t" + NL + "\tpublic void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\tsuper.doEdit(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tpublic void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\tsuper.doHelp(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tpublic void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t" + NL + "\t\t";
  protected final String TEXT_18 = NL + "\t\tString userAgent = request.getProperty(USER_AGENT).toLowerCase();" + NL + "\t\t\t";
  protected final String TEXT_19 = NL + "\t\t\tif(userAgent.contains(";
  protected final String TEXT_20 = ")) {" + NL + "\t\t\t\trequest.setAttribute(IS_TABLET, TRUE);" + NL + "\t\t\t}" + NL + "\t\t\t";
  protected final String TEXT_21 = NL + "\t\t";
  protected final String TEXT_22 = NL + "\t\t";
  protected final String TEXT_23 = " else ";
  protected final String TEXT_24 = "if(";
  protected final String TEXT_25 = "userAgent.contains(";
  protected final String TEXT_26 = ")";
  protected final String TEXT_27 = "||";
  protected final String TEXT_28 = "){" + NL + "\t\t\trequest.setAttribute(IS_MOBILE, TRUE);" + NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_29 = NL + "\t\telse{" + NL + "\t\t";
  protected final String TEXT_30 = NL + "\t\t\trequest.setAttribute(IS_MOBILE, FALSE);" + NL + "\t\t";
  protected final String TEXT_31 = NL + "\t\t";
  protected final String TEXT_32 = NL + "\t\t\trequest.setAttribute(IS_TABLET, FALSE);" + NL + "\t\t";
  protected final String TEXT_33 = NL + "\t\t}" + NL + "\t\t";
  /**
   * Closes `doView`, then emits `init` and `processAction` overrides that only delegate to the
   * superclass.
   */
  protected final String TEXT_34 = NL + "\t\tsuper.doView(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tpublic void init() throws PortletException {" + NL + "\t\tsuper.init();" + NL + "\t}" + NL + "\t" + NL + "\t\t" + NL + "\t" + NL + "\tpublic void processAction(ActionRequest request, ActionResponse response) throws PortletException {" + NL + "\t\t" + NL + "\t\tsuper.processAction(request, response);" + NL + "\t}" + NL + "\t" + NL + "\t";
  protected final String TEXT_35 = NL + "\tpublic String getView(FacesContext fContext, String mode){" + NL + "\t\tString jspName=null;" + NL + "\t\t";
  protected final String TEXT_36 = NL + "\t\tboolean isSmartPhoneRequest=false;";
  protected final String TEXT_37 = NL + "\t\t";
  protected final String TEXT_38 = NL + "\t\tboolean isTabletRequest=false;";
  protected final String TEXT_39 = NL + "\t\tPortletRequest request =  (PortletRequest)fContext.getExternalContext().getRequest();" + NL + "\t\tProfile profile = (Profile) request.getAttribute(\"javax.portlet.ccpp\");" + NL + "\t\tAttribute attr = profile.getAttribute(DEVICECLASS);" + NL + "\t\t";
  protected final String TEXT_40 = NL + "\t\tif(attr!=null && attr.getName().equals(TABLET)){" + NL + "\t\t\tisTabletRequest=true;" + NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_41 = NL + "\t\t";
  protected final String TEXT_42 = NL + "\t\t\t";
  protected final String TEXT_43 = " else ";
  protected final String TEXT_44 = "if(attr!=null && attr.getName().equals(SMARTPHONE)){" + NL + "\t\t\tisSmartPhoneRequest = true;" + NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_45 = NL + "\t\t";
  protected final String TEXT_46 = NL + "\t\t if(isTabletRequest){   " + NL + "\t\t\t";
  protected final String TEXT_47 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_48 = "\";" + NL + "\t\t\t";
  protected final String TEXT_49 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_50 = "\";" + NL + "\t\t\t";
  protected final String TEXT_51 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_52 = "\";" + NL + "\t\t\t";
  protected final String TEXT_53 = NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_54 = NL + "\t\t";
  protected final String TEXT_55 = NL + "\t\t";
  protected final String TEXT_56 = " else ";
  protected final String TEXT_57 = " if(isSmartPhoneRequest){   " + NL + "\t\t\t";
  protected final String TEXT_58 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_59 = "\";" + NL + "\t\t\t";
  protected final String TEXT_60 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_61 = "\";" + NL + "\t\t\t";
  protected final String TEXT_62 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_63 = "\";" + NL + "\t\t\t";
  protected final String TEXT_64 = NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_65 = NL + "\t\telse{" + NL + "\t\t//Set the path to the desktop JSP here" + NL + "\t\t\t";
  protected final String TEXT_66 = "if(mode.equals(\"view\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_67 = "\";" + NL + "\t\t\t";
  protected final String TEXT_68 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_69 = "\";" + NL + "\t\t\t";
  protected final String TEXT_70 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_71 = "\";" + NL + "\t\t\t";
  protected final String TEXT_72 = "else if(mode.equals(\"config\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_73 = "\";" + NL + "\t\t\t";
  protected final String TEXT_74 = "else if(mode.equals(\"edit_defaults\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_75 = "\";";
  protected final String TEXT_76 = NL + "\t\t}" + NL + "\t\treturn jspName;" + NL + "\t}";
  protected final String TEXT_77 = NL + "\t}";
  protected final String TEXT_78 = NL;

  /**
   * Every `append` below must keep its position, because each fragment opens or closes braces,
   * `if` chains or statements that the next fragment continues; reordering produces source that
   * does not compile.
   */
  @Override
  public String generate(IDataModel model, String portletClassName)
  {
    StringBuffer stringBuffer = new StringBuffer();
    String packageName = PortletDataModelUtil.getStringProperty(model, "IPortletJspDataModelProperties.PACKAGE_PREFIX");
    PortletDataModelUtil.getStringProperty(model, "IPortletJspDataModelProperties.CLASS_PREFIX");
	String superClassName = PortletDataModelUtil.getStringProperty(model, "IPortletJspDataModelProperties.SUPER_CLASS_NAME");
    String mode = model.getStringProperty("IPortletJspDataModelProperties.MODE");

    // True only when the initial-page flag is set and the mode is the faces view page; the desktop
    // branch of `getView` writes a view JSP only in that case.
    boolean initialPageSet = model.getBooleanProperty("IPortletJspDataModelProperties.INITIAL_PAGE")
        && mode.equals("com.ibm.faces.portlet.page.view");
    boolean isMobile = model.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");
    boolean isTablet = model.getBooleanProperty("IPortletJspDataModelProperties.TABLET");
    boolean isPad = false;
    String IPAD_STRING = null;

    String[] userAgentSupport = (String[]) model.getProperty("IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST");

    boolean isDeviceSupport = false;
    // One flag gates the `USER_AGENT` constant, the whole detection block in `doView` and the
    // entire `getView` method, so with neither device type selected the class has only the plain
    // overrides.
    if (isMobile || isTablet)
        isDeviceSupport = true;
    
    IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
    
    model.getStringProperty("IPortletJspDataModelProperties.PORTLET_ID");
  
    
    // The module's root folder is needed so the JSP path can be expressed relative to it rather
    // than to the project.
    IVirtualComponent module = ComponentCore.createComponent(project);
    IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
          
    
    IFile newFile  = (IFile) model.getProperty("IWebPageCreationDataModelProperties.FILE"); 
    IPath jspPath = newFile.getProjectRelativePath();
    // Make the path relative to the module root folder
    jspPath = jspPath.removeFirstSegments(jspPath.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
    
    String jspExt = newFile.getFileExtension();
    
    String jspName = jspPath.toString();   
    // Strip the file extension
    Path simpleJspPath = new Path(jspName.substring(0,jspName.length() - jspExt.length() - 1));
    jspName = simpleJspPath.toString(); 
    
    List<String> tempList =  new ArrayList<String>();
    
    // Splits the supported agents in one pass. An entry containing lowercase `ipad` becomes the
    // upper-cased `IPAD_STRING` and sets `isPad`; if several match, the last one wins. All other
    // entries keep their order in `tempList`, which drives both the constant declarations and the
    // `doView` condition.
    for(String userAgent  : userAgentSupport){
    	 if(userAgent.contains("ipad")){
    		 IPAD_STRING= userAgent.toUpperCase();
    		 isPad=true;
    	 }else
    		tempList.add(userAgent);
    }
 
    stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(portletClassName);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(superClassName);
    stringBuffer.append(TEXT_4);
    
    if(isMobile){
    	stringBuffer.append(TEXT_5);
    }
    
    // The `TRUE` and `FALSE` constants are written whatever the flags are.
    stringBuffer.append(TEXT_6);
    
    if(isTablet){
    	stringBuffer.append(TEXT_7);
    }
    
    stringBuffer.append(TEXT_8);
    
    if(isDeviceSupport){
    
    	stringBuffer.append(TEXT_9);
    	
        if(isMobile){
			stringBuffer.append(TEXT_10);
	      
	      	// Each non-iPad agent becomes a constant named by its upper-cased text. Example:
	      	// `android` yields `public static final String ANDROID = "android";`. The `doView`
	      	// condition later refers to these names.
	      	Iterator<String> supportIterator = tempList.iterator();
	    	while (supportIterator.hasNext()) {  
	    			String agent = supportIterator.next();
	    			stringBuffer.append(TEXT_11);   
    	  		      stringBuffer.append(agent.toUpperCase());
    	  		      stringBuffer.append(TEXT_12);
    	  		      stringBuffer.append(agent);
    	  		      stringBuffer.append(TEXT_13);
  
	    	} 
			
			
	    }
        stringBuffer.append(TEXT_14);
    }
 
    stringBuffer.append(TEXT_15);
    
    if(isTablet){
    	// Declares the `IPAD` constant, which the tablet test below names through `IPAD_STRING`;
    	// for the agent `ipad` the two match.
    	stringBuffer.append(TEXT_16);
    }
    
    stringBuffer.append(TEXT_17);
   
    if(isDeviceSupport) {
    	
    	// The generated code lower-cases the request's `User-Agent` header, so it can be compared
    	// against the lowercase constant values.
    	stringBuffer.append(TEXT_18);
   
    	// The tablet test is written only when an iPad agent was found and the tablet flag is set;
    	// it marks the request with `IS_TABLET`.
    	if(isPad && isTablet){
    		stringBuffer.append(TEXT_19);
    		stringBuffer.append(IPAD_STRING);
    		stringBuffer.append(TEXT_20);
    	}
    		
    	stringBuffer.append(TEXT_21);
   
	    if(isMobile){
	    	stringBuffer.append(TEXT_22);
	    	    	
	    	// With tablets enabled, ` else ` chains the mobile test after the tablet test, so a
	    	// request already flagged as a tablet is not also flagged as mobile.
	    	if(isTablet)
	    		stringBuffer.append(TEXT_23);
	    		
			stringBuffer.append(TEXT_24);
			
			// Joins one `contains` call per agent with `||` and adds no trailing operator.
			// Example: agents `android`, `iphone` give
			// `if(userAgent.contains(ANDROID)||userAgent.contains(IPHONE)){`.
			for (Iterator<String> iterator = tempList.iterator(); iterator.hasNext();) {
				stringBuffer.append(TEXT_25);
				stringBuffer.append(iterator.next().toUpperCase());
				stringBuffer.append(TEXT_26);
				if(iterator.hasNext())
					stringBuffer.append(TEXT_27);
			}  	
			
			stringBuffer.append(TEXT_28);
	    }
	    
	    // The generated `else` block sets each enabled device attribute to `FALSE`, so that
	    // attribute is set on every path through the generated code.
	    stringBuffer.append(TEXT_29);
	    
	    if(isMobile){
	    	stringBuffer.append(TEXT_30);
	    }
	    
	    
	    stringBuffer.append(TEXT_31);
	    
	    if(isTablet){
	    	stringBuffer.append(TEXT_32);
	    }
	    
	    stringBuffer.append(TEXT_33);
	    
    }
    
    stringBuffer.append(TEXT_34);
   

   
    
    
    if (isDeviceSupport) {
    	
	    // Opens `getView`, which returns a JSP path for a `FacesContext` and a mode string; it is
	    // emitted only with device support.
	    stringBuffer.append(TEXT_35);
	    
	    if(isMobile){
	    	stringBuffer.append(TEXT_36);
	    }
	    
	    stringBuffer.append(TEXT_37);
	    
	    if(isTablet){
	    	stringBuffer.append(TEXT_38);
	    }
	    
	    // The generated code reads the device class from the request's CC/PP profile attribute and
	    // compares its name to the `TABLET` and `SMARTPHONE` names.
	    stringBuffer.append(TEXT_39);
	    
	    
	    if(isTablet){
	    	stringBuffer.append(TEXT_40);
	    }
	    
	    stringBuffer.append(TEXT_41);
	    
	    if(isMobile){
	    	stringBuffer.append(TEXT_42);
	    	
	    	// As in `doView`, ` else ` links the smartphone check to the preceding tablet check
	    	// when both device types are enabled.
	    	if(isTablet)
	    		stringBuffer.append(TEXT_43);
	    	
	    	stringBuffer.append(TEXT_44);
	    }
	    
	    
	    stringBuffer.append(TEXT_45);
	    
	    if(isTablet){
	    	
	    stringBuffer.append(TEXT_46);
	    
	    	// The model's mode is a single string, so at most one of the three branches matches
	    	// and each device block gets at most one `jspName` assignment. Example: view mode with
	    	// name `jsp/Foo` writes `/jsp/Foo_Tablets.jsp`.
	    	if (mode.equals("com.ibm.faces.portlet.page.view") ) {
	    	 stringBuffer.append(TEXT_47);
	          stringBuffer.append("/" + jspName + "_Tablets" + ".jsp");
	         stringBuffer.append(TEXT_48);
	        }
	        if (mode.equals("edit") ) {
	          stringBuffer.append(TEXT_49);
	          // Edit and help names come from `NamingConventions` applied to the stripped name,
	          // with the tablet suffix and extension added here.
	          stringBuffer.append("/" + NamingConventions.getEditJSPName(jspName)+ "_Tablets" + ".jsp");
	         stringBuffer.append(TEXT_50);
	        }
	        if (mode.equals("help")) {
	          stringBuffer.append(TEXT_51);
	          stringBuffer.append("/" + NamingConventions.getHelpJSPName(jspName)+ "_Tablets" + ".jsp");
	         stringBuffer.append(TEXT_52);
	        }
	        
	    stringBuffer.append(TEXT_53);
	    
	    }
	    
	    stringBuffer.append(TEXT_54);
	    
	    if(isMobile){
	    	stringBuffer.append(TEXT_55);
		    
	    	if(isTablet)
	    		stringBuffer.append(TEXT_56);
	    	
	    	stringBuffer.append(TEXT_57);
	    
	    	// Same mode selection as the tablet block, but with a `_Devices` suffix. Example:
	    	// `/jsp/Foo_Devices.jsp`.
	    	if (mode.equals("com.ibm.faces.portlet.page.view")) {
	    	 stringBuffer.append(TEXT_58);
	          stringBuffer.append("/" + jspName + "_Devices" + ".jsp");
	         stringBuffer.append(TEXT_59);
	        }
	        if (mode.equals("edit") ) {
	          stringBuffer.append(TEXT_60);
	          stringBuffer.append("/" + NamingConventions.getEditJSPName(jspName)+ "_Devices" + ".jsp");
	         stringBuffer.append(TEXT_61);
	        }
	        if (mode.equals("help")) {
	          stringBuffer.append(TEXT_62);
	          stringBuffer.append("/" + NamingConventions.getHelpJSPName(jspName)+ "_Devices" + ".jsp");
	         stringBuffer.append(TEXT_63);
	        }
	     
	    	stringBuffer.append(TEXT_64);
	    }
	    
	 
	    // Opens the desktop `else` branch. Its view JSP uses the bare name, for example
	    // `/jsp/Foo.jsp`, and is written only when `initialPageSet` holds.
	    stringBuffer.append(TEXT_65);
	    
	    if (mode.equals("com.ibm.faces.portlet.page.view") && initialPageSet) {
	      stringBuffer.append(TEXT_66);
	      stringBuffer.append("/" + jspName + ".jsp");
	      stringBuffer.append(TEXT_67);
	    }
	    if (mode.equals("edit") ) {
	      stringBuffer.append(TEXT_68);
	      stringBuffer.append("/" + NamingConventions.getEditJSPName(jspName) + ".jsp");
	      stringBuffer.append(TEXT_69);
	    }
	    if (mode.equals("help")) {
	      stringBuffer.append(TEXT_70);
	      stringBuffer.append("/" + NamingConventions.getHelpJSPName(jspName) + ".jsp");
	      stringBuffer.append(TEXT_71);
	    }
	    // Only the desktop branch handles the config and edit-defaults modes; tablet and
	    // smartphone blocks write nothing for them.
	    if (mode.equals("config")) {
	      stringBuffer.append(TEXT_72);
	      stringBuffer.append("/" + NamingConventions.getConfigJSPName(jspName) + ".jsp");
	      stringBuffer.append(TEXT_73);
	    }
	    if (mode.equals("edit_defaults")) {
	      stringBuffer.append(TEXT_74);
	      // The edit-defaults name comes from the `NamingConventions` class in the
	      // `wizard.ibm.ext` package, not the imported one.
	      stringBuffer.append("/" + com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(jspName) + ".jsp");
	      stringBuffer.append(TEXT_75);
	    }
		
	    // Closes the desktop branch, returns `jspName` and closes `getView`. For a mode none of
	    // the blocks matched, the generated method returns null.
	    stringBuffer.append(TEXT_76);
    }
    // Closes the generated class body and ends the output with a line separator, whether or not
    // `getView` was written.
    stringBuffer.append(TEXT_77);
    stringBuffer.append(TEXT_78);
    return stringBuffer.toString();
  }
}
