/*
 * Builds the Java source of a portlet class as one string, filled from values in a wizard data
 * model. The static create method passes a line separator through the shared static nl into the
 * instance field NL, and every TEXT_ fragment that holds a line break uses NL. generate reads the
 * package, superclass, mode, device flags, user agent list and target page file, and derives a
 * page name from that file's path. It then appends fixed fragments and computed values in a set
 * order, switching blocks on or off by whether mobile or tablet support is chosen.
 */
package com.ibm.etools.portlet.facelet.templates;

import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;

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

/**
 * The fields are final strings fixed at construction, and generate works only on local variables.
 * One instance can therefore serve many generate calls.
 */
public class PortletClassCCPP implements IGenerationViewTemplate {
	  
	    
	  /**
	   * Create an instance of the generator using the specified 
	   * new line separator.
	   * Subclasses should use the <code>NL</code> constant to obtain 
	   * the platform-specific new line separator.
	   */
	  public static synchronized PortletClassCCPP create(String lineSeparator)
	  {
	    // The method is synchronized because nl is static. It is set just before construction so
	    // that the NL initializer sees it, then set back to null so that later instances made with
	    // new fall back to the system separator.
	    nl = lineSeparator;
	    PortletClassCCPP result = new PortletClassCCPP();
	    nl = null;
	    return result;
	  }

	  /**
	   * Instance fields initialise in declaration order, so NL is fixed before any TEXT_ field
	   * that uses it. For example, create("\r\n") yields "\r\n", while a plain new yields the
	   * line.separator system property.
	   */
	  public final String NL = nl == null ? 
	          (System.getProperties().getProperty("line.separator"))
	        : nl;
	  /**
	   * This field holds a value only while create is running, and only the NL initializer reads
	   * it.
	   */
	  protected static String nl;
	  protected final String TEXT_1 = "package ";
	    /**
	     * Closes the package statement and writes the imports the generated class needs, then
	     * begins the class header up to its name.
	     */
	    protected final String TEXT_2 = ";" + NL + NL + "import java.io.IOException;" + NL + "import javax.portlet.*;" + NL + "import javax.faces.context.FacesContext;" + NL + NL + NL + NL + "public class ";
	    protected final String TEXT_3 = " extends ";
	    protected final String TEXT_4 = " {" + NL + "	";
	    protected final String TEXT_5 = NL + "	public static final String IS_MOBILE = \"ismobile\";" + NL + "	";
	    protected final String TEXT_6 = NL + "	public static final String TRUE = \"true\";" + NL + "	public static final String FALSE = \"false\";" + NL + "		";
	    protected final String TEXT_7 = NL + "	public static final String IS_TABLET = \"istablet\";" + NL + "	";
	    protected final String TEXT_8 = NL + NL + "\t";
	    protected final String TEXT_9 = NL + "	public static final String USER_AGENT	= \"User-Agent\";" + NL + "	";
	    protected final String TEXT_10 = NL + "	";
	    protected final String TEXT_11 = NL + "	public static final String ";
	    protected final String TEXT_12 = "	= \"";
	    protected final String TEXT_13 = "\";" + NL + "	";
	    protected final String TEXT_14 = NL + "	";
	    protected final String TEXT_15 = NL + "	";
	    protected final String TEXT_16 = NL + "	public static final String IPAD = \"ipad\";" + NL + "	";
	    /**
	     * Writes destroy, doEdit and doHelp, each calling the superclass, then opens doView and
	     * leaves its body open for the optional device-detection code.
	     */
	    protected final String TEXT_17 = NL + "	public void destroy() {" + NL + "		super.destroy();" + NL + "	}" + NL + "	" + NL + "	public void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		super.doEdit(request, response);" + NL + "	}" + NL + "	" + NL + "	public void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		super.doHelp(request, response);" + NL + "	}" + NL + "	" + NL + "	public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "	" + NL + "		";
	    protected final String TEXT_18 = NL + "		String userAgent = request.getProperty(USER_AGENT).toLowerCase();" + NL + "			";
	    /**
	     * The uppercased ipad list entry goes between TEXT_19 and TEXT_20, so the output reads
	     * userAgent.contains(IPAD) and marks the request as a tablet.
	     */
	    protected final String TEXT_19 = NL + "			if(userAgent.contains(";
	    protected final String TEXT_20 = ")) {" + NL + "				request.setAttribute(IS_TABLET, TRUE);" + NL + "			}" + NL + "			";
	    protected final String TEXT_21 = NL + "		";
	    protected final String TEXT_22 = NL + "		";
	    /**
	     * TEXT_23 to TEXT_28 assemble a single if statement over the remaining agents. Each agent
	     * becomes a userAgent.contains(NAME) term, the terms are joined by ||, and " else " goes
	     * first when a tablet test comes before them.
	     */
	    protected final String TEXT_23 = " else ";
	    protected final String TEXT_24 = "if(";
	    protected final String TEXT_25 = "userAgent.contains(";
	    protected final String TEXT_26 = ")";
	    protected final String TEXT_27 = "||";
	    protected final String TEXT_28 = "){" + NL + "			request.setAttribute(IS_MOBILE, TRUE);" + NL + "		}" + NL + "		";
	    protected final String TEXT_29 = NL + "		else{" + NL + "		";
	    protected final String TEXT_30 = NL + "			request.setAttribute(IS_MOBILE, FALSE);" + NL + "		";
	    protected final String TEXT_31 = NL + "		";
	    protected final String TEXT_32 = NL + "			request.setAttribute(IS_TABLET, FALSE);" + NL + "		";
	    protected final String TEXT_33 = NL + "		}" + NL + "		";
	    protected final String TEXT_34 = NL + "		super.doView(request, response);" + NL + "	}" + NL + "	" + NL + "	public void init() throws PortletException {" + NL + "		super.init();" + NL + "	}" + NL + "	" + NL + "		" + NL + "	" + NL + "	public void processAction(ActionRequest request, ActionResponse response) throws PortletException {" + NL + "		" + NL + "		super.processAction(request, response);" + NL + "	}" + NL + "	" + NL + "	";
	    /**
	     * Opens getView, which returns the Facelet path for the current device class and portlet
	     * mode.
	     */
	    protected final String TEXT_35 = NL + "	public String getView(FacesContext fContext, String mode){" + NL + "		String FaceletName=null;" + NL + "		";
	    protected final String TEXT_36 = NL + "		boolean isSmartPhoneRequest=false;";
	    protected final String TEXT_37 = NL + "		";
	    protected final String TEXT_38 = NL + "		boolean isTabletRequest=false;";
	    /**
	     * The generated code reads the profile stored under the javax.portlet.ccpp request
	     * attribute and takes its device class attribute. Later tests compare that attribute's
	     * name.
	     */
	    protected final String TEXT_39 = NL + "		PortletRequest request =  (PortletRequest)fContext.getExternalContext().getRequest();" + NL + "		Profile profile = (Profile) request.getAttribute(\"javax.portlet.ccpp\");" + NL + "		Attribute attr = profile.getAttribute(DEVICECLASS);" + NL + "		";
	    protected final String TEXT_40 = NL + "		if(attr!=null && attr.getName().equals(TABLET)){" + NL + "			isTabletRequest=true;" + NL + "		}" + NL + "		";
	    protected final String TEXT_41 = NL + "		";
	    protected final String TEXT_42 = NL + "			";
	    protected final String TEXT_43 = " else ";
	    protected final String TEXT_44 = "if(attr!=null && attr.getName().equals(SMARTPHONE)){" + NL + "			isSmartPhoneRequest = true;" + NL + "		}" + NL + "		";
	    protected final String TEXT_45 = NL + "		";
	    protected final String TEXT_46 = NL + "		 if(isTabletRequest){   " + NL + "			";
	    /**
	     * TEXT_47 to TEXT_52 each start one mode test. The computed page path goes between the
	     * quote that opens a fragment and the one that ends the next.
	     */
	    protected final String TEXT_47 = "			" + NL + "			if(mode.equals(\"view\"))" + NL + "				FaceletName=\"";
	    protected final String TEXT_48 = "\";" + NL + "			";
	    protected final String TEXT_49 = "else if(mode.equals(\"edit\"))" + NL + "				FaceletName=\"";
	    protected final String TEXT_50 = "\";" + NL + "			";
	    protected final String TEXT_51 = "else if(mode.equals(\"help\"))" + NL + "				FaceletName=\"";
	    protected final String TEXT_52 = "\";" + NL + "			";
	    protected final String TEXT_53 = NL + "		}" + NL + "		";
	    protected final String TEXT_54 = NL + "		";
	    protected final String TEXT_55 = NL + "		";
	    protected final String TEXT_56 = " else ";
	    protected final String TEXT_57 = " if(isSmartPhoneRequest){   " + NL + "			";
	    protected final String TEXT_58 = "			" + NL + "			if(mode.equals(\"view\"))" + NL + "				FaceletName=\"";
	    protected final String TEXT_59 = "\";" + NL + "			";
	    protected final String TEXT_60 = "else if(mode.equals(\"edit\"))" + NL + "				FaceletName=\"";
	    protected final String TEXT_61 = "\";" + NL + "			";
	    protected final String TEXT_62 = "else if(mode.equals(\"help\"))" + NL + "				FaceletName=\"";
	    protected final String TEXT_63 = "\";" + NL + "			";
	    protected final String TEXT_64 = NL + "		}" + NL + "		";
	    /**
	     * This else branch holds the desktop pages and is always emitted inside getView, after the
	     * device branches.
	     */
	    protected final String TEXT_65 = NL + "		else{" + NL + "		//Set the path to the desktop Facelet here" + NL + "			";
	    protected final String TEXT_66 = "if(mode.equals(\"view\"))" + NL + "				FaceletName=\"";
	    protected final String TEXT_67 = "\";" + NL + "			";
	    protected final String TEXT_68 = "else if(mode.equals(\"edit\"))" + NL + "				FaceletName=\"";
	    protected final String TEXT_69 = "\";" + NL + "			";
	    protected final String TEXT_70 = "else if(mode.equals(\"help\"))" + NL + "				FaceletName=\"";
	    protected final String TEXT_71 = "\";" + NL + "			";
	    protected final String TEXT_72 = "else if(mode.equals(\"config\"))" + NL + "				FaceletName=\"";
	    protected final String TEXT_73 = "\";" + NL + "			";
	    protected final String TEXT_74 = "else if(mode.equals(\"edit_defaults\"))" + NL + "				FaceletName=\"";
	    protected final String TEXT_75 = "\";";
	    /**
	     * Closes the desktop branch, returns the chosen name and ends getView.
	     */
	    protected final String TEXT_76 = NL + "		}" + NL + "		return FaceletName;" + NL + "	}";
	    protected final String TEXT_77 = NL + "	}";
	    protected final String TEXT_78 = NL;
	  
	   @Override
	   public String generate(IDataModel dataModel, String class_name)
	  {
	    StringBuffer stringBuffer = new StringBuffer();
	    
	    // The package becomes the generated package statement. class_name and SUPERCLASS fill the
	    // class header.
	    String PACKAGE = PortletDataModelUtil.getStringProperty(dataModel,
				"IPortletFaceletDataModelProperties.PACKAGE_PREFIX");
	
		PortletDataModelUtil.getStringProperty(dataModel,
				"IPortletFaceletDataModelProperties.CLASS_PREFIX");
		
		String SUPERCLASS = PortletDataModelUtil.getStringProperty(dataModel,
				"IPortletFaceletDataModelProperties.SUPER_CLASS_NAME");
		
		// The mode is matched below against the full view id and against "edit", "help", "config"
		// and "edit_defaults". It picks which page assignments appear in getView.
		final String mode=dataModel.getStringProperty("IPortletFaceletDataModelProperties.MODE");
		
		// This flag is true only when the initial page option is set and the mode is the view id.
		// A desktop view page is emitted only in that case.
		final boolean initialPageSet=dataModel.getBooleanProperty("IPortletFaceletDataModelProperties.INITIAL_PAGE")&&mode.equals("com.ibm.faces.portlet.page.view");
		final boolean isMobile=dataModel.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE");
		final boolean isTablet=dataModel.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");
		   boolean isPad=false;
		// The array must be non-null, since the loop below iterates it directly.
		final String []arr=(String[])dataModel.getProperty("IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST");
		
		boolean isDeviceSupport=false;
		
		// If either mobile or tablet is chosen, doView detection and getView are generated. If
		// neither is chosen, the class has only the constants and lifecycle methods.
		if(isMobile || isTablet){
			isDeviceSupport = true;
		}
		
		final IProject project = (IProject) dataModel
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");

		dataModel.getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID");
		// The component's root folder is the web content folder. The page path is taken relative
		// to it.
		IVirtualComponent webArchiveModule = ComponentCore.createComponent(project);
		IContainer webContentFolder = webArchiveModule.getRootFolder().getUnderlyingFolder();

		final IFile facesFile = (IFile) dataModel.getProperty("IWebPageCreationDataModelProperties.FILE");
	
		IPath facesFilePath = facesFile.getProjectRelativePath();
		// Strips the leading segments shared with the web content folder. For example,
		// "WebContent/pages/Foo.xhtml" with root "WebContent" shares 1 segment and becomes
		// "pages/Foo.xhtml".
		facesFilePath = facesFilePath.removeFirstSegments(facesFilePath.matchingFirstSegments(webContentFolder.getProjectRelativePath()));

		String fileExtension = facesFile.getFileExtension();
		
		String filePath = facesFilePath.toString();
		// Removes the extension and its dot, so the file must have an extension. For example, with
		// "pages/Foo.xhtml" and extension "xhtml" (5 characters), it keeps 15 - 5 - 1 = 9
		// characters, giving "pages/Foo".
		IPath portletNamePath = new Path(filePath.substring(0, filePath.length() - fileExtension.length() - 1));
		
		final String portletName = portletNamePath.toString();
	
		List<String>agentList = new ArrayList<String>();
		
		String IPAD_STRING=null;
		// Entries containing "ipad" set IPAD_STRING, and the last such entry wins. All other
		// entries keep their order in agentList, which feeds both the constants and the mobile
		// test.
		for(String s:arr)
		{
			if(s.contains("ipad")){
				IPAD_STRING=s.toUpperCase();
				isPad=true;
			}
			else
			agentList.add(s);
		}
	    stringBuffer.append(TEXT_1);
	    stringBuffer.append(PACKAGE);
	    stringBuffer.append(TEXT_2);
	    stringBuffer.append(class_name);
	    stringBuffer.append(TEXT_3);
	    stringBuffer.append(SUPERCLASS);
	    stringBuffer.append(TEXT_4);
	     // The TRUE and FALSE constants are always written. IS_MOBILE and IS_TABLET are written
	     // only for the device types chosen.
	     if(isMobile){ 
	    stringBuffer.append(TEXT_5);
	     } 
	    stringBuffer.append(TEXT_6);
	     if(isTablet){ 
	    stringBuffer.append(TEXT_7);
	     } 
	    stringBuffer.append(TEXT_8);
	     if(isDeviceSupport){
	    stringBuffer.append(TEXT_9);
	    if(isMobile){
	    stringBuffer.append(TEXT_10);
	    // Each agent becomes a constant named by its uppercase form and holding its original text.
	    // For example, "android" gives ANDROID = "android", which the doView test refers to by
	    // name.
	    for(String s:agentList){
	    stringBuffer.append(TEXT_11);
	    stringBuffer.append(s.toUpperCase());
	    stringBuffer.append(TEXT_12);
	    stringBuffer.append(s);
	    stringBuffer.append(TEXT_13);
	    }} 
	    stringBuffer.append(TEXT_14);
	     } 
	    stringBuffer.append(TEXT_15);
	     if(isTablet){ 
	    stringBuffer.append(TEXT_16);
	     } 
	    stringBuffer.append(TEXT_17);
	     if(isDeviceSupport){ 
	    stringBuffer.append(TEXT_18);
	    // The tablet test is written only when tablet support is on and the list held an ipad
	    // entry. It uses the IPAD constant written earlier.
	    if(isPad && isTablet){
	    stringBuffer.append(TEXT_19);
	    stringBuffer.append(IPAD_STRING);
	    stringBuffer.append(TEXT_20);
	     } 
	    stringBuffer.append(TEXT_21);
	    if(isMobile){
	    stringBuffer.append(TEXT_22);
	     if(isTablet){
	    stringBuffer.append(TEXT_23);
	     } 
	    stringBuffer.append(TEXT_24);
	    // An iterator is used so that || goes only between terms. For example,
	    // ["android","iphone"] gives userAgent.contains(ANDROID)||userAgent.contains(IPHONE).
	    Iterator<String> i=agentList.iterator(); 
	    while(i.hasNext()){ 
	    stringBuffer.append(TEXT_25);
	    stringBuffer.append(i.next().toUpperCase());
	    stringBuffer.append(TEXT_26);
	    if(i.hasNext()){ 
	    stringBuffer.append(TEXT_27);
	     } }
	    stringBuffer.append(TEXT_28);
	     } 
	    // The generated else sets each chosen device attribute to FALSE, so doView sets those
	    // attributes to TRUE or FALSE on every request.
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
	     if(isDeviceSupport){ 
	    // getView is written only with device support. Its flag declarations and tests match the
	    // device types chosen.
	    stringBuffer.append(TEXT_35);
	    if(isMobile){
	    stringBuffer.append(TEXT_36);
	     } 
	    stringBuffer.append(TEXT_37);
	    if(isTablet){ 
	    stringBuffer.append(TEXT_38);
	     } 
	    stringBuffer.append(TEXT_39);
	     // The tablet test must come first, because the smartphone test is chained to it with "
	     // else " when both are on.
	     if(isTablet){
	    stringBuffer.append(TEXT_40);
	     } 
	    stringBuffer.append(TEXT_41);
	     if(isMobile){ 
	    stringBuffer.append(TEXT_42);
	     if(isTablet){
	    stringBuffer.append(TEXT_43);
	     } 
	    stringBuffer.append(TEXT_44);
	     } 
	    stringBuffer.append(TEXT_45);
	    if(isTablet){
	    stringBuffer.append(TEXT_46);
	    // The three mode tests are separate ifs, but only one can match a given mode. For example,
	    // the view id with "pages/Foo" gives "/pages/Foo_Tablets.xhtml".
	    if(mode.equals("com.ibm.faces.portlet.page.view")){
	    stringBuffer.append(TEXT_47);
	    stringBuffer.append( new StringBuilder("/").append(portletName).append("_Tablets").append(".xhtml").toString());
	    stringBuffer.append(TEXT_48);
	     } if(mode.equals("edit")){
	    stringBuffer.append(TEXT_49);
	    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getEditJSPName(portletName)).append("_Tablets").append(".xhtml").toString());
	    stringBuffer.append(TEXT_50);
	     } if(mode.equals("help")){
	    stringBuffer.append(TEXT_51);
	    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getHelpJSPName(portletName)).append("_Tablets").append(".xhtml").toString());
	    stringBuffer.append(TEXT_52);
	     }
	    stringBuffer.append(TEXT_53);
	     } 
	    stringBuffer.append(TEXT_54);
	     // The smartphone branch uses the "_Devices" suffix. It chains with else after the tablet
	     // branch when tablet support is also on.
	     if(isMobile){
	    stringBuffer.append(TEXT_55);
	    if(isTablet){ 
	    stringBuffer.append(TEXT_56);
	     } 
	    stringBuffer.append(TEXT_57);
	    if(mode.equals("com.ibm.faces.portlet.page.view")){
	    stringBuffer.append(TEXT_58);
	    stringBuffer.append( new StringBuilder("/").append(portletName).append("_Devices").append(".xhtml").toString());
	    stringBuffer.append(TEXT_59);
	     } if(mode.equals("edit")){
	    stringBuffer.append(TEXT_60);
	    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getEditJSPName(portletName)).append("_Devices").append(".xhtml").toString());
	    stringBuffer.append(TEXT_61);
	     } if(mode.equals("help")){
	    stringBuffer.append(TEXT_62);
	    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getHelpJSPName(portletName)).append("_Devices").append(".xhtml").toString());
	    stringBuffer.append(TEXT_63);
	     }
	    stringBuffer.append(TEXT_64);
	     } 
	    stringBuffer.append(TEXT_65);
	     // Desktop pages have no suffix. The view page needs initialPageSet as well, so with the
	     // initial page option off, the view mode writes no assignment here.
	     if(mode.equals("com.ibm.faces.portlet.page.view")&&initialPageSet){
	    stringBuffer.append(TEXT_66);
	    stringBuffer.append( new StringBuilder("/").append(portletName).append(".xhtml").toString());
	    stringBuffer.append(TEXT_67);
	     } if(mode.equals("edit")){
	    stringBuffer.append(TEXT_68);
	    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getEditJSPName(portletName)).append(".xhtml").toString());
	    stringBuffer.append(TEXT_69);
	     } if(mode.equals("help")){
	    stringBuffer.append(TEXT_70);
	    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getHelpJSPName(portletName)).append(".xhtml").toString());
	    stringBuffer.append(TEXT_71);
	     } if(mode.equals("config")){
	    stringBuffer.append(TEXT_72);
	    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getConfigJSPName(portletName)).append(".xhtml").toString());
	    stringBuffer.append(TEXT_73);
	     } if(mode.equals("edit_defaults")){
	    stringBuffer.append(TEXT_74);
	    // The edit-defaults name comes from a different NamingConventions class, so it is fully
	    // qualified to avoid a clash with the imported simple name.
	    stringBuffer.append( new StringBuilder("/").append(com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(portletName)).append(".xhtml").toString());
	    stringBuffer.append(TEXT_75);
	     } 
	    stringBuffer.append(TEXT_76);
	     } 
	    // Closes the generated class and adds a trailing line separator.
	    stringBuffer.append(TEXT_77);
	    stringBuffer.append(TEXT_78);
	    return stringBuffer.toString();
	  }

	
}
