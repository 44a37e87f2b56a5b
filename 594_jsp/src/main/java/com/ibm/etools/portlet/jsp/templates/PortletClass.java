/*
 * Builds the Java source text of a portlet class from a wizard data model. generate reads the
 * package, superclass, mode and device flags from the model, then derives the portlet's path
 * relative to the module root, without its extension. It then appends fixed text fragments and
 * model values to one StringBuffer in a fixed order. The mobile and tablet flags decide which
 * constants, which User-Agent tests in doView and whether a getView method are emitted. The static
 * nl field is shared between create and the instance field initializers, so the line separator is
 * fixed once, when an instance is built.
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


/**
 * Each instance holds its own copy of the TEXT_ fragments, built once with the separator chosen
 * when it was constructed, so one instance can be reused for many generate calls.
 */
public class PortletClass implements IGenerationViewTemplate
{
  /**
   * Carries the separator from create into the NL initializer; it is null outside create, so a
   * plain constructor call falls back to the system line separator.
   */
  protected static String nl;
  /**
   * Synchronized because nl is static state read during construction; without the lock, two
   * callers passing different separators could each build an instance with the other's value. nl
   * is cleared again before returning.
   */
  public static synchronized PortletClass create(String lineSeparator)
  {
    nl = lineSeparator;
    PortletClass result = new PortletClass();
    nl = null;
    return result;
  } 

  /**
   * Java runs field initializers in the order they are declared, so NL is set before every TEXT_
   * field below that concatenates it.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  /**
   * Ends the package statement, emits imports for IOException, the portlet API and FacesContext,
   * then starts the class declaration.
   */
  protected final String TEXT_2 = ";" + NL + NL + "import java.io.IOException;" + NL + "import javax.portlet.*;" + NL + "import javax.faces.context.FacesContext;" + NL + NL + NL + NL + "public class ";
  protected final String TEXT_3 = " extends ";
  protected final String TEXT_4 = " {" + NL + "\t";
  protected final String TEXT_5 = NL + "\tpublic static final String IS_MOBILE = \"ismobile\";" + NL + "\t";
  protected final String TEXT_6 = NL + "\tpublic static final String TRUE = \"true\";" + NL + "\tpublic static final String FALSE = \"false\";" + NL + "\t\t";
  protected final String TEXT_7 = NL + "\tpublic static final String IS_TABLET = \"istablet\";" + NL + "\t";
  protected final String TEXT_8 = NL + NL + "\t";
  protected final String TEXT_9 = NL + "\tpublic static final String USER_AGENT	= \"User-Agent\";" + NL + "\t";
  protected final String TEXT_10 = NL + "\t";
  protected final String TEXT_11 = NL + "\tpublic static final String ";
  /**
   * TEXT_11 to TEXT_13 frame one constant per user agent, named by the upper-cased agent and
   * valued by the agent as given; for example, android yields ANDROID = "android".
   */
  protected final String TEXT_12 = "	= \"";
  protected final String TEXT_13 = "\";" + NL + "\t";
  protected final String TEXT_14 = NL + "\t";
  protected final String TEXT_15 = NL + "\t";
  protected final String TEXT_16 = NL + "\tpublic static final String IPAD = \"ipad\";" + NL + "\t";
  /**
   * Emits destroy, doEdit and doHelp as plain calls to the superclass, then opens doView, where
   * the device detection is inserted.
   */
  protected final String TEXT_17 = NL + "\tpublic void destroy() {" + NL + "\t\tsuper.destroy();" + NL + "\t}" + NL + "\t" + NL + "\tpublic void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\tsuper.doEdit(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tpublic void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\tsuper.doHelp(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tpublic void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t" + NL + "\t\t";
  /**
   * The generated doView lower-cases the User-Agent header once, so later contains tests compare
   * against the lower-case constant values.
   */
  protected final String TEXT_18 = NL + "\t\tString userAgent = request.getProperty(USER_AGENT).toLowerCase();" + NL + "\t\t\t";
  protected final String TEXT_19 = NL + "\t\t\tif(userAgent.contains(";
  protected final String TEXT_20 = ")) {" + NL + "\t\t\t\trequest.setAttribute(IS_TABLET, TRUE);" + NL + "\t\t\t}" + NL + "\t\t\t";
  protected final String TEXT_21 = NL + "\t\t";
  protected final String TEXT_22 = NL + "\t\t";
  protected final String TEXT_23 = " else ";
  protected final String TEXT_24 = "if(";
  /**
   * Each test passes the upper-cased constant name, not a literal, so it refers to a constant
   * emitted earlier from the same agent list.
   */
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
   * Finishes doView with the superclass call, then emits init and processAction, which only
   * delegate to the superclass.
   */
  protected final String TEXT_34 = NL + "\t\tsuper.doView(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tpublic void init() throws PortletException {" + NL + "\t\tsuper.init();" + NL + "\t}" + NL + "\t" + NL + "\t\t" + NL + "\t" + NL + "\tpublic void processAction(ActionRequest request, ActionResponse response) throws PortletException {" + NL + "\t\t" + NL + "\t\tsuper.processAction(request, response);" + NL + "\t}" + NL + "\t" + NL + "\t" + NL + NL + NL + "\t";
  /**
   * Opens getView, which reads the request attributes set by doView and picks a JSP path for the
   * requested mode.
   */
  protected final String TEXT_35 = NL + "\tpublic String getView(FacesContext fContext, String mode){" + NL + "\t\tString jspName=null;" + NL + "\t\tPortletRequest request =  (PortletRequest)fContext.getExternalContext().getRequest();" + NL + "\t\t";
  protected final String TEXT_36 = NL + "\t\tString isTablet = request.getAttribute(IS_TABLET).toString();" + NL + "\t\t";
  protected final String TEXT_37 = NL + "\t\t";
  protected final String TEXT_38 = NL + "\t\tString isMobile = request.getAttribute(IS_MOBILE).toString();" + NL + "\t\t";
  protected final String TEXT_39 = NL + "\t\t";
  protected final String TEXT_40 = NL + "\t\t if((isTablet)!=null && isTablet.equals(TRUE)){   " + NL + "\t\t\t";
  protected final String TEXT_41 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_42 = "\";" + NL + "\t\t\t";
  protected final String TEXT_43 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_44 = "\";" + NL + "\t\t\t";
  protected final String TEXT_45 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_46 = "\";" + NL + "\t\t\t";
  protected final String TEXT_47 = NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_48 = NL + "\t\t";
  protected final String TEXT_49 = NL + "\t\t";
  protected final String TEXT_50 = " else ";
  protected final String TEXT_51 = "if((isMobile)!=null && isMobile.equals(TRUE)){   " + NL + "\t\t";
  protected final String TEXT_52 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_53 = "\";" + NL + "\t\t\t";
  protected final String TEXT_54 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_55 = "\";" + NL + "\t\t\t";
  protected final String TEXT_56 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_57 = "\";" + NL + "\t\t\t";
  protected final String TEXT_58 = NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_59 = NL + "\t\telse{" + NL + "\t\t//Set the path to the desktop JSP here" + NL + "\t\t\t";
  protected final String TEXT_60 = "if(mode.equals(\"view\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_61 = "\";" + NL + "\t\t\t";
  protected final String TEXT_62 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_63 = "\";" + NL + "\t\t\t";
  protected final String TEXT_64 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_65 = "\";" + NL + "\t\t\t";
  protected final String TEXT_66 = "else if(mode.equals(\"config\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_67 = "\";" + NL + "\t\t\t";
  protected final String TEXT_68 = "else if(mode.equals(\"edit_defaults\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_69 = "\";";
  protected final String TEXT_70 = NL + "\t\t}" + NL + "\t\treturn jspName;" + NL + "\t}" + NL + "}";
  protected final String TEXT_71 = NL;


  @Override
  public String generate(IDataModel model,String portletClassName)
  {
    StringBuffer stringBuffer = new StringBuffer();
	
	String packageName = 
		PortletDataModelUtil.getStringProperty(model, "IPortletJspDataModelProperties.PACKAGE_PREFIX");
	PortletDataModelUtil.getStringProperty(model, "IPortletJspDataModelProperties.CLASS_PREFIX");
	String superClassName = 
		PortletDataModelUtil.getStringProperty(model, "IPortletJspDataModelProperties.SUPER_CLASS_NAME");

	String mode = model.getStringProperty("IPortletJspDataModelProperties.MODE");
	
	// True only when an initial page was requested and the mode is the view-page value; later it
	// gates the desktop view JSP assignment in getView.
	boolean initialPageSet = 
		model.getBooleanProperty("IPortletJspDataModelProperties.INITIAL_PAGE") && mode.equals("com.ibm.faces.portlet.page.view");

	// 	Portlet Device Capabilities

	boolean isMobile = model.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");
	boolean isTablet = model.getBooleanProperty("IPortletJspDataModelProperties.TABLET");
	boolean isPad=false;
	//This List of String should contain as elements several User Agent Tags like 
	//iPhone,iPod, Android,Symbian Etc. 
	String[] arr = (String[]) model
			.getProperty("IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST");
	// Set when either device kind is enabled; it gates the USER_AGENT constant, the whole
	// detection block in doView and the whole getView method.
	boolean isDeviceSupport=false;
	if(isMobile || isTablet)
		isDeviceSupport=true;

	IProject project = (IProject) model
			.getProperty("IWebPageCreationDataModelProperties.PROJECT");

    model.getStringProperty("IPortletJspDataModelProperties.PORTLET_ID");

    
    // The project's virtual component supplies the root folder whose project-relative path is
    // stripped from the new file's path below.
    IVirtualComponent module = ComponentCore
	.createComponent(project);
    IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();

    IFile newFile = (IFile) model.getProperty(
	"IWebPageCreationDataModelProperties.FILE");
    IPath path = newFile.getProjectRelativePath();

    // make the path relative to the module root folder
    path = path.removeFirstSegments(path
	    .matchingFirstSegments(moduleRoot.getProjectRelativePath()));
    final String fileExtension = newFile.getFileExtension();

    String portletName = path.toString();
    // Drops the extension and its dot. For sub/MyPortlet.jsp with extension jsp, 3 + 1 = 4
    // characters go, giving sub/MyPortlet. The file must have an extension, because a null
    // extension would fail on its length.
    IPath targetPath = new Path(portletName.substring(0, portletName.length() - (fileExtension.length() + 1)));
    portletName = targetPath.toString();
	
    // Splits the supported agents: an entry containing the lower-case marker tested next becomes
    // IPAD_STRING (upper-cased, the last such entry wins) and sets isPad, while every other entry
    // goes to agentList. The test is case-sensitive, and arr must not be null.
    List<String> agentList = new ArrayList<String>();
    String IPAD_STRING = null;
	for(String userAgent : arr){		
			if(userAgent.contains("ipad")){
				IPAD_STRING= userAgent.toUpperCase();
					isPad=true;
			}
			else{
				agentList.add(userAgent);
		}
    }
    
    // Package line, imports and the class header with the given class name and superclass.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(portletClassName );
    stringBuffer.append(TEXT_3);
    stringBuffer.append(superClassName);
    stringBuffer.append(TEXT_4);
    // Each device constant is emitted only for its enabled flag, while TRUE and FALSE are always
    // emitted.
    if(isMobile){    stringBuffer.append(TEXT_5);     }
    stringBuffer.append(TEXT_6);
    if(isTablet){    stringBuffer.append(TEXT_7);     }
    stringBuffer.append(TEXT_8);
    // Per-agent constants are written only when mobile is on, because only the mobile test refers
    // to them.
    if(isDeviceSupport){    stringBuffer.append(TEXT_9);
    if(isMobile){        stringBuffer.append(TEXT_10);
    for(String agent : agentList){    	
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
    // The IPAD constant emitted here is the name the tablet test refers to when IPAD_STRING is the
    // upper-cased entry, for example ipad becoming IPAD.
    if(isTablet){    stringBuffer.append(TEXT_16);     }
    stringBuffer.append(TEXT_17);
    if(isDeviceSupport){        stringBuffer.append(TEXT_18);
        // The tablet test needs both the tablet flag and a marker entry in the agent list. Without
        // the marker, no tablet if statement is written.
        if(isPad && isTablet){	
        stringBuffer.append(TEXT_19);
        stringBuffer.append(IPAD_STRING);
        stringBuffer.append(TEXT_20);
        }
        stringBuffer.append(TEXT_21);
        if(isMobile){        stringBuffer.append(TEXT_22);
        // With tablets on, the mobile test is prefixed by else, so a request already matched as a
        // tablet skips the mobile check.
        if(isTablet){        stringBuffer.append(TEXT_23);
        }
        stringBuffer.append(TEXT_24);
        // Joins one contains test per agent, placing || only between entries. For [android,
        // iphone] this gives userAgent.contains(ANDROID)||userAgent.contains(IPHONE).
        Iterator<String> i = agentList.iterator();
        while(i.hasNext()){
		stringBuffer.append(TEXT_25);
        stringBuffer.append(i.next().toUpperCase() );
		stringBuffer.append(TEXT_26);
		if(i.hasNext())
        stringBuffer.append(TEXT_27);
        }
        stringBuffer.append(TEXT_28);
        }
        // Opens the else branch, which sets FALSE for each enabled device kind, so getView can
        // read those attributes on requests that matched nothing.
        stringBuffer.append(TEXT_29);
        if(isMobile){        stringBuffer.append(TEXT_30);
        }
        stringBuffer.append(TEXT_31);
        if(isTablet){        stringBuffer.append(TEXT_32);
        }
        stringBuffer.append(TEXT_33);
        }
        stringBuffer.append(TEXT_34);
        // getView is emitted only with device support. Otherwise the text skips straight to the
        // trailing separator.
        if(isDeviceSupport){        stringBuffer.append(TEXT_35);
        if(isTablet){        stringBuffer.append(TEXT_36);
        }
        stringBuffer.append(TEXT_37);
        if(isMobile){        stringBuffer.append(TEXT_38);
        }
        stringBuffer.append(TEXT_39);
        // Tablet branch. Its JSP names add a _Tablets suffix; for portletName sub/MyPortlet in
        // view mode the path is /sub/MyPortlet_Tablets.jsp. Each mode check is written only when
        // the wizard's mode matches, so at most one assignment appears.
        if(isTablet){        stringBuffer.append(TEXT_40);
        if(mode.equals("com.ibm.faces.portlet.page.view")){        stringBuffer.append(TEXT_41);
        stringBuffer.append("/" + portletName + "_Tablets" + ".jsp");
        stringBuffer.append(TEXT_42);
        }
        if(mode.equals("edit")){        stringBuffer.append(TEXT_43);
        stringBuffer.append("/" + NamingConventions.getEditJSPName(portletName) + "_Tablets" + ".jsp");
        stringBuffer.append(TEXT_44);
        }
        if(mode.equals("help")){        stringBuffer.append(TEXT_45);
        stringBuffer.append("/" + NamingConventions.getHelpJSPName(portletName) + "_Tablets" + ".jsp");
        stringBuffer.append(TEXT_46);
        }
        stringBuffer.append(TEXT_47);
        }
        stringBuffer.append(TEXT_48);
        // Mobile branch, using the _Devices suffix and chained with else after the tablet branch
        // when tablets are also enabled.
        if(isMobile){        stringBuffer.append(TEXT_49);
        if(isTablet){        stringBuffer.append(TEXT_50);
        }
        stringBuffer.append(TEXT_51);
        if(mode.equals("com.ibm.faces.portlet.page.view")){        stringBuffer.append(TEXT_52);
        stringBuffer.append("/" + portletName + "_Devices" + ".jsp");
        stringBuffer.append(TEXT_53);
        }
        if(mode.equals("edit")){        stringBuffer.append(TEXT_54);
        stringBuffer.append("/" +NamingConventions.getEditJSPName(portletName)+ "_Devices" + ".jsp");
        stringBuffer.append(TEXT_55);
        }
        if(mode.equals("help")){        stringBuffer.append(TEXT_56);
        stringBuffer.append("/" +NamingConventions.getHelpJSPName(portletName)+ "_Devices" + ".jsp");
        stringBuffer.append(TEXT_57);
        }
        stringBuffer.append(TEXT_58);
        }
        // Desktop fallback. The view assignment needs initialPageSet as well, and only this branch
        // handles the config and edit_defaults modes.
        stringBuffer.append(TEXT_59);
        if(mode.equals("com.ibm.faces.portlet.page.view") && initialPageSet){        stringBuffer.append(TEXT_60);
        stringBuffer.append("/" + portletName + ".jsp");
        stringBuffer.append(TEXT_61);
        }
        if(mode.equals("edit")){        stringBuffer.append(TEXT_62);
        stringBuffer.append("/" + NamingConventions.getEditJSPName(portletName) + ".jsp");
        stringBuffer.append(TEXT_63);
        }
        if(mode.equals("help")){        stringBuffer.append(TEXT_64);
        stringBuffer.append("/" + NamingConventions.getHelpJSPName(portletName) + ".jsp");
        stringBuffer.append(TEXT_65);
        }
        if(mode.equals("config")){        stringBuffer.append(TEXT_66);
        stringBuffer.append("/" + NamingConventions.getConfigJSPName(portletName) + ".jsp");
        stringBuffer.append(TEXT_67);
        }
        if(mode.equals("edit_defaults")){        stringBuffer.append(TEXT_68);
        // Uses a different NamingConventions class, fully qualified because the simple name
        // already refers to the imported one.
        stringBuffer.append("/" + com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(portletName) + ".jsp");
        stringBuffer.append(TEXT_69);
        }
        stringBuffer.append(TEXT_70);
        }
        // A final line separator is appended whatever the flags, so the output always ends with
        // NL.
        stringBuffer.append(TEXT_71);
        return stringBuffer.toString();
  }
}
