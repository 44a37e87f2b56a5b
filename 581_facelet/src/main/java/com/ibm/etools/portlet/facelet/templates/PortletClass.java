/*
 * Produces the Java source of a portlet class as one string, built from settings held in a wizard
 * data model. The fixed text lives in the TEXT_ fields, which each instance builds once using its
 * line separator NL; create passes a separator in through the static nl field, which is read while
 * those fields initialize. generate reads the package, superclass, mode and mobile/tablet flags.
 * It turns the new file's location into a facelet base path and splits the user-agent list into an
 * iPad entry and mobile entries. It then appends fragments in a fixed order: header, constants,
 * lifecycle methods with device detection in doView, and, when mobile or tablet is on, a getView
 * method that picks a facelet by device and mode.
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

public class PortletClass implements IGenerationViewTemplate
{
  /**
   * Holds the separator only for the span of one create call: the NL initializer of the instance
   * being built reads it, then create puts it back to null.
   */
  protected static String nl;
  /**
   * Synchronized because nl is shared static state; without the lock, two concurrent calls could
   * build instances with each other's separator. After construction nl returns to null, so an
   * instance made with plain new, or with a null argument, falls back to the system line.separator
   * property.
   */
  public static synchronized PortletClass create(String lineSeparator)
  {
    nl = lineSeparator;
    PortletClass result = new PortletClass();
    nl = null;
    return result;
  }
  
  /**
   * Per-instance line separator used by every fragment below; it must stay declared above the
   * TEXT_ fields, whose initializers read it in textual order.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  /**
   * Ends the package line, emits the imports the generated class needs (IOException, the
   * javax.portlet types, FacesContext) and opens the class declaration; the class name and
   * superclass are spliced in after it.
   */
  protected final String TEXT_2 = new StringBuilder(";")
    .append(NL)
    .append(NL)
    .append("import java.io.IOException;").append(NL)
    .append("import javax.portlet.*;").append(NL)
    .append("import javax.faces.context.FacesContext;").append(NL)
    .append(NL)
    .append(NL)
    .append(NL)
    .append("public class ")
    .toString();
  protected final String TEXT_3 = " extends ";
  protected final String TEXT_4 = new StringBuilder(" {").append(NL)
          .append("\t")
          .toString();
  protected final String TEXT_5 = new StringBuilder(NL)
    .append("\tpublic static final String IS_MOBILE = \"ismobile\";").append(NL)
    .append("\t")
    .toString();
  /**
   * Emitted in every case; the generated doView and getView compare request attributes against
   * these two constants.
   */
  protected final String TEXT_6 = new StringBuilder(NL)
    .append("\tpublic static final String TRUE = \"true\";").append(NL)
    .append("\tpublic static final String FALSE = \"false\";").append(NL).append("\t\t")
    .toString();
  protected final String TEXT_7 = new StringBuilder(NL)
    .append("\tpublic static final String IS_TABLET = \"istablet\";")
    .append(NL)
    .append("\t")
    .toString();
  protected final String TEXT_8 = new StringBuilder(NL)
          .append(NL)
          .append("\t")
          .toString();
  protected final String TEXT_9 = new StringBuilder(NL)
    .append("\tpublic static final String USER_AGENT\t= \"User-Agent\";")
    .append(NL)
    .append("\t")
    .toString();
  protected final String TEXT_10 = new StringBuilder(NL)
  .append("\t")
  .toString();

  /**
   * TEXT_11 to TEXT_13 wrap one constant per mobile agent, named by the agent upper-cased and
   * valued by the agent as given: agent android yields public static final String ANDROID =
   * "android";.
   */
  protected final String TEXT_11 = new StringBuilder(NL)
          .append("\tpublic static final String ")
          .toString();
  protected final String TEXT_12 = "\t= \"";
  protected final String TEXT_13 = new StringBuilder("\";").append(NL).append("\t")
          .toString();
  protected final String TEXT_14 = new StringBuilder(NL).append("\t")
          .toString();

  protected final String TEXT_15 = new StringBuilder(NL).append("\t").toString();
  /**
   * When the iPad agent entry is exactly ipad, the test generated in doView upper-cases it to IPAD
   * and so names this constant.
   */
  protected final String TEXT_16 = new StringBuilder(NL).append("\tpublic static final String IPAD = \"ipad\";").append(NL).append("\t").toString();
  /**
   * Lifecycle overrides that only delegate to the superclass: destroy, doEdit and doHelp in full,
   * then the opening of doView, whose body generate fills in.
   */
  protected final String TEXT_17 = new StringBuilder(NL).append("\tpublic void destroy() {").append(NL).append("\t\tsuper.destroy();").append(NL).append("\t}") //$NON-NLS-1$ //$NON-NLS-2$
          .append(NL).append("\t")
          .append(NL).append("\tpublic void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {") //$NON-NLS-1$ //$NON-NLS-2$
          .append(NL).append("\t\tsuper.doEdit(request, response);").append(NL).append("\t}") //$NON-NLS-1$ //$NON-NLS-2$
          .append(NL).append("\t")
          .append(NL).append("\tpublic void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {") //$NON-NLS-1$ //$NON-NLS-2$
          .append(NL).append("\t\tsuper.doHelp(request, response);").append(NL).append("\t}") //$NON-NLS-1$ //$NON-NLS-2$
          .append(NL).append("\t")
          .append(NL).append("\tpublic void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {").append(NL).append("\t")
          .append(NL).append("\t\t").toString();
  /**
   * Lower-cases the User-Agent request property so the contains tests below compare against
   * lower-case text.
   */
  protected final String TEXT_18 = new StringBuilder(NL).append("\t\tString userAgent = request.getProperty(USER_AGENT).toLowerCase();").append(NL).append("\t\t\t")
  .toString();
  protected final String TEXT_19 = new StringBuilder(NL).append("\t\t\tif(userAgent.contains(")
      .toString();
  /**
   * Closes the iPad test; a match marks the request as tablet.
   */
  protected final String TEXT_20 = new StringBuilder(")) {").append(NL).append("\t\t\t\trequest.setAttribute(IS_TABLET, TRUE);")
            .append(NL).append("\t\t\t}").append(NL).append("\t\t\t")
            .toString();
  protected final String TEXT_21 = new StringBuilder(NL).append("\t\t")
      .toString();
  protected final String TEXT_22 = new StringBuilder(NL).append("\t\t")
      .toString();
  protected final String TEXT_23 = " else ";
  protected final String TEXT_24 = "if(";
  /**
   * TEXT_25 to TEXT_27 build one contains test per mobile agent, joined with ||; the upper-cased
   * agent makes each test name its generated constant rather than a string literal.
   */
  protected final String TEXT_25 = "userAgent.contains(";
  protected final String TEXT_26 = ")";
  protected final String TEXT_27 = "||";
  /**
   * Closes the mobile condition; a match on any agent marks the request as mobile.
   */
  protected final String TEXT_28 = new StringBuilder("){").append(NL)
  .append("\t\t\trequest.setAttribute(IS_MOBILE, TRUE);").append(NL)
  .append("\t\t}").append(NL)
  .append("\t\t")
  .toString();
  /**
   * Opens the fallback branch, which sets IS_MOBILE and/or IS_TABLET to FALSE, depending on which
   * flags are on, so the attributes read by getView get a value when no agent matched.
   */
  protected final String TEXT_29 = new StringBuilder(NL).append("\t\telse{")
          .append(NL).append("\t\t").toString();
  protected final String TEXT_30 = new StringBuilder(NL)
  .append("\t\t\trequest.setAttribute(IS_MOBILE, FALSE);").append(NL)
  .append("\t\t").toString();
  protected final String TEXT_31 = new StringBuilder(NL).append("\t\t")
  .toString();
  protected final String TEXT_32 = new StringBuilder(NL)
  .append("\t\t\trequest.setAttribute(IS_TABLET, FALSE);").append(NL)
  .append("\t\t").toString();
  protected final String TEXT_33 = new StringBuilder(NL).append("\t\t}")
          .append(NL).append("\t\t").toString();
  protected final String TEXT_34 = new StringBuilder(NL)
          .append("\t\tsuper.doView(request, response);").append(NL)
          .append("\t}").append(NL)
          .append("\t").append(NL)
          .append("\tpublic void init() throws PortletException {").append(NL)
          .append("\t\tsuper.init();").append(NL)
          .append("\t}").append(NL)
          .append("\t")
          .append(NL)
          .append("\t\t")
          .append(NL)
          .append("\t")
          .append(NL)
        .append("\tpublic void processAction(ActionRequest request, ActionResponse response) throws PortletException {").append(NL)
        .append("\t\t")
        .append(NL)
        .append("\t\tsuper.processAction(request, response);")
        .append(NL)
        .append("\t}")
        .append(NL)
        .append("\t")
        .append(NL)
        .append("\t")
        .append(NL)
        .append(NL)
        .append(NL)
        .append("\t")
        .toString();
  
  /**
   * Start of getView, emitted only with device support; it fetches the PortletRequest from the
   * FacesContext to read the attributes doView stored.
   */
  protected final String TEXT_35 = new StringBuilder(NL)
        .append("\tpublic String getView(FacesContext fContext, String mode){")
        .append(NL)
        .append("\t\tString FaceletName=null;")
        .append(NL)
        .append("\t\tPortletRequest request =  (PortletRequest)fContext.getExternalContext().getRequest();")
        .append(NL)
        .append("\t\t")
        .toString();
  
  protected final String TEXT_36 = new StringBuilder(NL)
        .append("\t\tString isTablet = request.getAttribute(IS_TABLET).toString();")
        .append(NL)
        .append("\t\t")
        .toString();
  protected final String TEXT_37 = new StringBuilder(NL)
        .append("\t\t")
        .toString();
  protected final String TEXT_38 = new StringBuilder(NL)
        .append("\t\tString isMobile = request.getAttribute(IS_MOBILE).toString();")
        .append(NL)
        .append("\t\t")
        .toString();
  protected final String TEXT_39 = new StringBuilder(NL)
        .append("\t\t")
        .toString();
  /**
   * Tablet branch of getView; the null check comes before the comparison with TRUE.
   */
  protected final String TEXT_40 = new StringBuilder(NL)
        .append("\t\t if((isTablet)!=null")
        .append(" && isTablet.equals(TRUE)")
        .append("){   ")
        .append(NL)
        .append("\t\t\t")
        .toString();
  
  /**
   * TEXT_41 to TEXT_46 assign FaceletName per portlet mode inside the tablet branch; generate
   * writes the path between each opening and its closing quote.
   */
  protected final String TEXT_41 = new StringBuilder("\t\t\t")
        .append(NL)
        .append("\t\t\tif(mode.equals(\"view\"))")
        .append(NL)
        .append("\t\t\t\tFaceletName=\"")
        .toString();
  
  protected final String TEXT_42 = new StringBuilder("\";")
        .append(NL)
        .append("\t\t\t")
        .toString();
  
  protected final String TEXT_43 = new StringBuilder("else if(mode.equals(\"edit\"))")
        .append(NL)
        .append("\t\t\t\tFaceletName=\"")
        .toString();
  
  protected final String TEXT_44 = new StringBuilder("\";")
        .append(NL)
        .append("\t\t\t")
        .toString();
  protected final String TEXT_45 = new StringBuilder("else if(mode.equals(\"help\"))")
        .append(NL)
        .append("\t\t\t\tFaceletName=\"")
        .toString();
  
  protected final String TEXT_46 = new StringBuilder("\";")
        .append(NL)
        .append("\t\t\t")
        .toString();
  
  protected final String TEXT_47 = new StringBuilder(NL)
        .append("\t\t}")
        .append(NL)
        .append("\t\t")
        .toString();
  protected final String TEXT_48 = new StringBuilder(NL)
        .append("\t\t")
        .toString();
  protected final String TEXT_49 = new StringBuilder(NL)
         .append("\t\t")
         .toString();
  protected final String TEXT_50 = " else ";
  /**
   * Mobile branch, chained after the tablet branch by a literal " else " when both flags are on.
   */
  protected final String TEXT_51 = new StringBuilder("if((isMobile)!=null")
        .append(" && isMobile.equals(TRUE)){   ")
        .append(NL)
        .append("\t\t").toString();
  protected final String TEXT_52 = new StringBuilder("\t\t\t")
        .append(NL)
        .append("\t\t\tif(mode.equals(\"view\"))")
        .append(NL)
        .append("\t\t\t\tFaceletName=\"")
        .toString();
  
  protected final String TEXT_53 = new StringBuilder("\";")
        .append(NL)
        .append("\t\t\t")
        .toString();
  
  protected final String TEXT_54 = new StringBuilder("else if(mode.equals(\"edit\"))")
        .append(NL)
        .append("\t\t\t\tFaceletName=\"")
        .toString();
  
  protected final String TEXT_55 = new StringBuilder("\";")
        .append(NL)
        .append("\t\t\t")
        .toString();
  protected final String TEXT_56 = new StringBuilder("else if(mode.equals(\"help\"))")
        .append(NL)
        .append("\t\t\t\tFaceletName=\"")
        .toString();
  
  protected final String TEXT_57 = new StringBuilder("\";")
        .append(NL)
        .append("\t\t\t")
        .toString();
  
  protected final String TEXT_58 = new StringBuilder(NL)
        .append("\t\t}")
        .append(NL)
        .append("\t\t")
        .toString();
  
  /**
   * Desktop branch, taken when no device attribute equals TRUE; unlike the device branches it also
   * covers config and edit_defaults.
   */
  protected final String TEXT_59 = new StringBuilder(NL)
        .append("\t\telse{")
        .append(NL)
        .append("\t\t//Set the path to the desktop Facelet here")
        .append(NL)
        .append("\t\t\t")
        .toString();
  
  protected final String TEXT_60 = new StringBuilder("if(mode.equals(\"view\"))")
        .append(NL)
        .append("\t\t\t\tFaceletName=\"")
        .toString();
  
  protected final String TEXT_61 = new StringBuilder("\";")
        .append(NL)
        .append("\t\t\t")
        .toString();
  
  protected final String TEXT_62 = new StringBuilder("else if(mode.equals(\"edit\"))")
        .append(NL)
        .append("\t\t\t\tFaceletName=\"")
        .toString();
  
  protected final String TEXT_63 = new StringBuilder("\";")
        .append(NL)
        .append("\t\t\t")
        .toString();
  protected final String TEXT_64 = new StringBuilder("else if(mode.equals(\"help\"))")
        .append(NL)
        .append("\t\t\t\tFaceletName=\"")
        .toString();
  
  protected final String TEXT_65 = new StringBuilder("\";")
        .append(NL)
        .append("\t\t\t")
        .toString();
  protected final String TEXT_66 = new StringBuilder("else if(mode.equals(\"config\"))")
        .append(NL)
        .append("\t\t\t\tFaceletName=\"")
        .toString();
        
  protected final String TEXT_67 = new StringBuilder("\";")
        .append(NL)
        .append("\t\t\t")
        .toString();
  
  /**
   * Last mode case; its closing fragment TEXT_69 has no trailing indent because TEXT_70 follows it
   * directly.
   */
  protected final String TEXT_68 = "else if(mode.equals(\"edit_defaults\"))"+NL+"\t\t\t\tFaceletName=\"";
  
  protected final String TEXT_69 = "\";";
  /**
   * Closes the desktop branch, returns FaceletName and closes getView; FaceletName stays null at
   * run time when the mode matches none of the emitted cases.
   */
  protected final String TEXT_70 = new StringBuilder(NL)
        .append("\t\t}")
        .append(NL)
        .append("\t\treturn FaceletName;")
        .append(NL)
        .append("\t}")
        .append(NL)
        .append("}")
        .toString();
  protected final String TEXT_71 = NL;

  @Override
  public String generate(IDataModel model, String portletClassName){
    // Fragments are appended to this buffer in strict source order, so reordering any append
    // changes the generated Java.
    final StringBuffer stringBuffer = new StringBuffer();
    
    // Package and superclass names go straight into the package and extends clauses with no
    // checking here.
    String packageName = PortletDataModelUtil.getStringProperty(model, "IPortletFaceletDataModelProperties.PACKAGE_PREFIX");
    PortletDataModelUtil.getStringProperty(model, "IPortletFaceletDataModelProperties.CLASS_PREFIX");
    String superClassName = PortletDataModelUtil.getStringProperty(model, "IPortletFaceletDataModelProperties.SUPER_CLASS_NAME");
    String mode = model.getStringProperty("IPortletFaceletDataModelProperties.MODE");
    // Both an initial-page request and the view mode value are needed; otherwise the desktop
    // branch of getView gets no view case.
    boolean initialPageSet = model.getBooleanProperty("IPortletFaceletDataModelProperties.INITIAL_PAGE") && mode.equals("com.ibm.faces.portlet.page.view");
    boolean isMobile = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE");
    boolean isTablet = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");
    boolean isPad = false;
    // Each entry becomes either the iPad agent, used for tablet detection, or a mobile agent,
    // turned into a constant and a contains test.
    String[] userAgentSupport = (String[])model.getProperty("IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST");
    boolean isDeviceSupport = false;
    
    // Device support gates the USER_AGENT constant, the detection code in doView and the whole
    // getView method.
    if(isMobile || isTablet)
    	isDeviceSupport=true;
    
    IProject root = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
    model.getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID");
    // Resolves the web module's root folder so the new file's path can be made relative to it.
    IVirtualComponent component = ComponentCore.createComponent(root);
	IContainer webRoot = component.getRootFolder().getUnderlyingFolder();
    IFile newFile=(IFile)model.getProperty("IWebPageCreationDataModelProperties.FILE");
    IPath relativePath =  newFile.getProjectRelativePath();
    // matchingFirstSegments counts the leading segments shared with the web root and
    // removeFirstSegments drops them: WebContent/pages/foo.xhtml against root WebContent gives
    // pages/foo.xhtml.
    IPath p1 = relativePath.removeFirstSegments(relativePath.matchingFirstSegments(webRoot.getProjectRelativePath()));
	String extension = newFile.getFileExtension();
    String modelName = p1.toString();
    // strip the file extension together with its dot
    int endIndex = modelName.length()-extension.length()-1;
    // For pages/foo.xhtml the extension xhtml has length 5, so endIndex is 15 - 5 - 1 = 9 and
    // modelName becomes pages/foo; the file must carry an extension for this arithmetic.
    p1 = new Path(modelName.substring(0, endIndex));
    modelName = p1.toString();
    	 
    // Mobile agents in list order; this order drives both the constant declarations and the ||
    // chain, so the two match.
    List<String> agentList = new ArrayList<String>();
    String IPAD_STRING = null;
    //Separate the agents
    for(String USER_AGENT : userAgentSupport){ 
	    // The test is case-sensitive on lower-case ipad; with several such entries the last one
	    // wins, and none of them reach agentList.
	    if(USER_AGENT.contains("ipad")){
	    	IPAD_STRING = USER_AGENT.toUpperCase();
			isPad = true;
	    } else 
	    	agentList.add(USER_AGENT);
    }
    

    // Header: package, imports, class name and superclass.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(portletClassName);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(superClassName);
    stringBuffer.append(TEXT_4);
    // IS_MOBILE and IS_TABLET are declared only for the flags that are on, matching the references
    // emitted later under the same conditions.
    if(isMobile){stringBuffer.append(TEXT_5);}
    stringBuffer.append(TEXT_6);
    if(isTablet){stringBuffer.append(TEXT_7);}
    stringBuffer.append(TEXT_8);
    if(isDeviceSupport){
    	stringBuffer.append(TEXT_9);
	    if(isMobile){
	    	stringBuffer.append(TEXT_10);
	    	// Agents android and iphone give constants ANDROID and IPHONE, valued android and
	    	// iphone.
	    	for(String agent:agentList) { 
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
    if(isTablet)
    	stringBuffer.append(TEXT_16);
    // Lifecycle methods are emitted whatever the flags; only the body of doView depends on them.
    stringBuffer.append(TEXT_17);
    if(isDeviceSupport){
	    stringBuffer.append(TEXT_18);
	    // The iPad test needs both an iPad agent and tablet support; with tablet on but no iPad
	    // agent, no tablet test is generated.
	    if(isPad && isTablet){
	    	stringBuffer.append(TEXT_19);
	    	stringBuffer.append(IPAD_STRING);
	    	stringBuffer.append(TEXT_20);
	    }
	    stringBuffer.append(TEXT_21);
	    if(isMobile){
		    // With tablet on, the mobile test is chained with else, so a tablet match skips the
		    // mobile one.
		    stringBuffer.append(TEXT_22);stringBuffer.append((isTablet==true)?" else ":"");stringBuffer.append(TEXT_24);
		    for (Iterator<String> i = agentList.iterator(); i.hasNext();){
		    	stringBuffer.append(TEXT_25);
		    	stringBuffer.append(i.next().toUpperCase());
		    	stringBuffer.append(TEXT_26);
		    	// || goes between tests but not after the last: ANDROID and IPHONE yield
		    	// userAgent.contains(ANDROID)||userAgent.contains(IPHONE).
		    	if(i.hasNext())
		    		stringBuffer.append(TEXT_27);
		    } 
		    stringBuffer.append(TEXT_28);
	    }
	    stringBuffer.append(TEXT_29);
	    if(isMobile){
	    	stringBuffer.append(TEXT_30);
	    }
	    stringBuffer.append(TEXT_31);
		if(isTablet){
			stringBuffer.append(TEXT_32);
		}
		stringBuffer.append(TEXT_33);}
    // Ends doView with the super call and adds init and processAction delegates.
    stringBuffer.append(TEXT_34);
    if(isDeviceSupport){
        stringBuffer.append(TEXT_35);
        if(isTablet){
      	  stringBuffer.append(TEXT_36);
        }
        stringBuffer.append(TEXT_37);
        if(isMobile){
      	  stringBuffer.append(TEXT_38);
        }
        stringBuffer.append(TEXT_39);
        if(isTablet){
           stringBuffer.append(TEXT_40);
           // The view mode is recognized by the model value com.ibm.faces.portlet.page.view, while
           // edit and help are matched by short names; the generated code tests the short names.
           // Since mode holds one value, at most one of these cases is emitted per branch.
           if (mode.equals("com.ibm.faces.portlet.page.view")){
               stringBuffer.append(TEXT_41);
               // Tablet paths add _Tablets before the extension: modelName pages/foo yields
               // /pages/foo_Tablets.xhtml.
               stringBuffer.append("/"+modelName+"_Tablets"+".xhtml");
               stringBuffer.append(TEXT_42);
           }
           if (mode.equals("edit")){
               stringBuffer.append(TEXT_43);
               stringBuffer.append("/"+NamingConventions.getEditJSPName(modelName)+"_Tablets"+".xhtml");
               stringBuffer.append(TEXT_44);
           }
           if (mode.equals("help")){
               stringBuffer.append(TEXT_45);
               stringBuffer.append("/"+NamingConventions.getHelpJSPName(modelName)+"_Tablets"+".xhtml");
               stringBuffer.append(TEXT_46);
           }
           stringBuffer.append(TEXT_47);}
        stringBuffer.append(TEXT_48);
        if(isMobile){
            stringBuffer.append(TEXT_49);stringBuffer.append((isTablet==true)?" else ":"");stringBuffer.append(TEXT_51);
            if (mode.equals("com.ibm.faces.portlet.page.view")){
                stringBuffer.append(TEXT_52);
                // Mobile paths use the _Devices suffix, e.g. /pages/foo_Devices.xhtml.
                stringBuffer.append("/"+modelName+"_Devices"+".xhtml");
                stringBuffer.append(TEXT_53);
            }
            if (mode.equals("edit")){
                stringBuffer.append(TEXT_54);
                stringBuffer.append("/"+NamingConventions.getEditJSPName(modelName)+"_Devices"+".xhtml");
                stringBuffer.append(TEXT_55);
            }
            if (mode.equals("help")){
                stringBuffer.append(TEXT_56);
                stringBuffer.append("/"+NamingConventions.getHelpJSPName(modelName)+"_Devices"+".xhtml");
                stringBuffer.append(TEXT_57);
            }
            stringBuffer.append(TEXT_58);}
        stringBuffer.append(TEXT_59);
        // Desktop paths carry no suffix, e.g. /pages/foo.xhtml, and the view case here also
        // requires initialPageSet.
        if (mode.equals("com.ibm.faces.portlet.page.view") && initialPageSet){
            stringBuffer.append(TEXT_60);
            stringBuffer.append("/"+modelName+".xhtml");
            stringBuffer.append(TEXT_61);
        }
        if (mode.equals("edit")){
            stringBuffer.append(TEXT_62);
            stringBuffer.append("/"+NamingConventions.getEditJSPName(modelName)+".xhtml");
            stringBuffer.append(TEXT_63);
        }
        if (mode.equals("help")){
            stringBuffer.append(TEXT_64);
            stringBuffer.append("/"+NamingConventions.getHelpJSPName(modelName)+".xhtml");
            stringBuffer.append(TEXT_65);
        }
        if (mode.equals("config")){
        	stringBuffer.append(TEXT_66);
        	stringBuffer.append("/"+NamingConventions.getConfigJSPName(modelName)+".xhtml");
        	stringBuffer.append(TEXT_67);
        }
		if (mode.equals("edit_defaults")){
			stringBuffer.append(TEXT_68);
		  	// Fully qualified because the simple name NamingConventions already refers to the
		  	// imported class from the internal package.
		  	stringBuffer.append("/"+com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(modelName)+".xhtml");
		  	stringBuffer.append(TEXT_69);
		}
        stringBuffer.append(TEXT_70);}
    // A final line separator is appended whether or not getView was generated.
    stringBuffer.append(TEXT_71);
    return stringBuffer.toString();
  }
}
