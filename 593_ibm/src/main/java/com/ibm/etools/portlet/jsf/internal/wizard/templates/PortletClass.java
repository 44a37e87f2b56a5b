/*
 * Builds the Java source text of a JSF portlet class from wizard data-model properties and returns
 * it as one string. generate reads these settings from the model: package, class and superclass
 * names, portlet bridge jar, supported modes, portlet API, mobile and tablet flags, JSF level and
 * a user-agent list. It then appends the fixed TEXT_ fragments in a set order, with model values
 * spliced between them, and includes optional fragments only when those settings call for them.
 * Every fragment embeds the line separator NL, which is fixed when the instance is built. The
 * create method lets a caller choose that separator.
 */
package com.ibm.etools.portlet.jsf.internal.wizard.templates;

import com.ibm.etools.portlet.jsf.internal.util.FacesBridgeUtil;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class PortletClass implements IPortletResourceTemplate
{
  /**
   * Holds a caller-chosen separator only for the span of create. The NL initializer reads it while
   * the constructor runs, and it is null at all other times.
   */
  protected static String nl;
  /**
   * Sets nl, builds the instance so that NL and every TEXT_ field capture it, then clears nl. The
   * method is synchronized so that two concurrent calls cannot swap separators between
   * construction and reset. A plain new PortletClass() gets the system separator.
   */
  public static synchronized PortletClass create(String lineSeparator)
  {
    nl = lineSeparator;
    PortletClass result = new PortletClass();
    nl = null;
    return result;
  }
  
  /**
   * Resolved once per instance, before the TEXT_ fields below, because field initializers run in
   * declaration order and each TEXT_ value concatenates NL.
   */
  public final String NL = ((nl == null) ? (System.getProperties().getProperty("line.separator")) : (nl));
  protected final String TEXT_1 = "package ";
  /**
   * Ends the package statement and emits the imports the produced class relies on: IOException,
   * the javax.portlet wildcard and FacesContext.
   */
  protected final String TEXT_2 = ";" + NL + NL + "import java.io.IOException;" + NL + "import javax.portlet.*;" + NL + "import javax.faces.context.FacesContext;"+NL;
    
  protected final String TEXT_3 = NL + "import com.ibm.portal.bp.ProcessInitiationHelper;";
  
  protected final String TEXT_4 = NL + "import com.ibm.portal.bp.TaskProcessingHelper;";
  
  protected final String TEXT_5 = NL + NL + "public class ";
  
  protected final String TEXT_6 = " extends ";
  
  protected final String TEXT_7 = " {" + NL + "\t";
  
  /**
   * Declares the request-attribute key that the produced doView sets and the produced getView
   * reads. It is emitted only with mobile support.
   */
  protected final String TEXT_8 = NL + "\tpublic static final String IS_MOBILE = \"ismobile\";" + NL + "\t";
  
  protected final String TEXT_9 = NL + "\t";
  
  /**
   * String constants used as attribute values by the produced code. They are emitted whenever
   * mobile or tablet support is on.
   */
  protected final String TEXT_10 = NL + "\tpublic static final String TRUE = \"true\";" + NL + "\tpublic static final String FALSE = \"false\";" + NL + "\t";
  
  protected final String TEXT_11 = NL + "\t\t";
  
  protected final String TEXT_12 = NL + "\tpublic static final String IS_TABLET = \"istablet\";" + NL + "\t";
  
  protected final String TEXT_13 = NL + NL + "\t";
  
  /**
   * Header name the produced doView reads to obtain the browser's user-agent string.
   */
  protected final String TEXT_14 = NL + "\tpublic static final String USER_AGENT\t= \"User-Agent\";" + NL + "\t";
  
  protected final String TEXT_15 = NL + "\t";
  
  /**
   * TEXT_16, the agent and TEXT_17/TEXT_18 form one constant declaration. For the agent "android"
   * the output is public static final String ANDROID = "android"; with a tab before the equals
   * sign.
   */
  protected final String TEXT_16 = NL + "\tpublic static final String ";
  
  protected final String TEXT_17 = "\t= \"";
  
  protected final String TEXT_18 = "\";" + NL + "\t";
  
  protected final String TEXT_19 = NL + "\t";
  
  protected final String TEXT_20 = NL + "\t";
  
  /**
   * Constant emitted with tablet support. The produced iPad test refers to it by its upper-case
   * name.
   */
  protected final String TEXT_21 = NL + "\tpublic static final String IPAD = \"ipad\";" + NL + "\t";
  
  protected final String TEXT_22 = NL + "\tpublic void destroy() {" + NL + "\t\tsuper.destroy();" + NL + "\t}" + NL + "\t";
  
  /**
   * Pass-through doConfigure override, emitted only under the condition checked in generate.
   */
  protected final String TEXT_23 = NL + "\tpublic void doConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\tsuper.doConfigure(request, response);" + NL + "\t}" + NL + "\t";
  
  /**
   * Emits doEdit and doHelp pass-throughs and opens doView. Device-detection code is inserted
   * next, before TEXT_44 closes the method.
   */
  protected final String TEXT_24 = NL + "\t" + NL + "\tpublic void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\tsuper.doEdit(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tpublic void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\tsuper.doHelp(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tpublic void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\t";
  
  protected final String TEXT_25 = NL + "\t\tProcessInitiationHelper processInitiationHelper = getProcessInitiationHelper(request);" + NL + "\t\tif (processInitiationHelper != null)" + NL + "\t\t\tprocessInitiationHelper.setTemplate(request, \"";
  
  protected final String TEXT_26 = "\");" + NL + "\t\t";
  
  protected final String TEXT_27 = NL + "\t\t";
  
  /**
   * The produced doView lowercases the User-Agent header before testing it with contains. A
   * missing header would make toLowerCase fail in the produced code.
   */
  protected final String TEXT_28 = NL + "\t\tString userAgent = request.getProperty(USER_AGENT).toLowerCase();" + NL + "\t\t\t";
  
  protected final String TEXT_29 = NL + "\t\t\tif(userAgent.contains(";
  
  /**
   * Closes the iPad test. A match marks the request as coming from a tablet.
   */
  protected final String TEXT_30 = ")) {" + NL + "\t\t\t\trequest.setAttribute(IS_TABLET, TRUE);" + NL + "\t\t\t}" + NL + "\t\t\t";
  
  protected final String TEXT_31 = NL + "\t\t";
  
  protected final String TEXT_32 = NL + "\t\t";
  
  /**
   * TEXT_33 through TEXT_38 build one if statement. The optional " else " chains it after the
   * tablet test, the contains terms are joined by "||", and TEXT_38 closes it by setting IS_MOBILE
   * to TRUE.
   */
  protected final String TEXT_33 = " else ";
  
  protected final String TEXT_34 = "if(";
  
  protected final String TEXT_35 = "userAgent.contains(";
  
  protected final String TEXT_36 = ")";
  
  protected final String TEXT_37 = "||";
  
  protected final String TEXT_38 = "){" + NL + "\t\t\trequest.setAttribute(IS_MOBILE, TRUE);" + NL + "\t\t}" + NL + "\t\t";
  
  /**
   * Opens the else block that resets the device flags to FALSE when no test above matched.
   */
  protected final String TEXT_39 = NL + "\t\telse{" + NL + "\t\t";
  
  protected final String TEXT_40 = NL + "\t\t\trequest.setAttribute(IS_MOBILE, FALSE);" + NL + "\t\t";
  
  protected final String TEXT_41 = NL + "\t\t";
  
  protected final String TEXT_42 = NL + "\t\t\trequest.setAttribute(IS_TABLET, FALSE);" + NL + "\t\t";
  
  protected final String TEXT_43 = NL + "\t\t}" + NL + "\t\t";
  
  /**
   * Closes doView with a super.doView call and emits an init() pass-through.
   */
  protected final String TEXT_44 = NL + "\t\tsuper.doView(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tpublic void init() throws PortletException {" + NL + "\t\tsuper.init();" + NL + "\t}" + NL + "\t" + NL + "\t\t";
  
  /**
   * processAction variant declaring IOException. It is used when a non-default bridge jar is
   * configured.
   */
  protected final String TEXT_45 = NL + "\tpublic void processAction(ActionRequest request, ActionResponse response) throws PortletException ,IOException {" + NL + "\t\t";
  
  protected final String TEXT_46 = NL + "\t\tTaskProcessingHelper taskProcessingHelper = getTaskProcessingHelper(request);" + NL + "\t\tif (taskProcessingHelper != null)" + NL + "\t\t\ttaskProcessingHelper.receivePageContext(request);" + NL + "\t\t";
  
  protected final String TEXT_47 = NL + "\t\tsuper.processAction(request, response);" + NL + "\t}" + NL + "\t" + NL + "\t";
  
  /**
   * processAction variant declaring only PortletException. It is used with the default bridge.
   */
  protected final String TEXT_48 = NL + "\t" + NL + "\t" + NL + "\tpublic void processAction(ActionRequest request, ActionResponse response) throws PortletException {" + NL + "\t\t";
  
  protected final String TEXT_49 = NL + "\t\tTaskProcessingHelper taskProcessingHelper = getTaskProcessingHelper(request);" + NL + "\t\tif (taskProcessingHelper != null)" + NL + "\t\t\ttaskProcessingHelper.receivePageContext(request);" + NL + "\t\t";
  
  protected final String TEXT_50 = NL + "\t\tsuper.processAction(request, response);" + NL + "\t}" + NL + "\t" + NL + "\t";
  
  /**
   * serveResource pass-through. It is emitted only for the JSR286 portlet API.
   */
  protected final String TEXT_51 = NL + "\t" + NL + "\tpublic void serveResource(ResourceRequest request, ResourceResponse response) throws PortletException, java.io.IOException {" + NL + "\t\tsuper.serveResource(request, response);" + NL + "\t}" + NL + "\t";
  
  protected final String TEXT_52 = NL + "\t\t";
  
  protected final String TEXT_53 = NL + "\t";
  
  protected final String TEXT_54 = NL + "\tprotected ProcessInitiationHelper getProcessInitiationHelper(PortletRequest request) throws PortletException {" + NL + "\t\tPortletSession session = request.getPortletSession(true);" + NL + "\t\tif (session == null)" + NL + "\t\t\treturn null;" + NL + "\t\tProcessInitiationHelper processInitiationHelper = (ProcessInitiationHelper)session.getAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER);" + NL + "\t\tif (processInitiationHelper == null) {" + NL + "\t\t\tprocessInitiationHelper = new ProcessInitiationHelper();" + NL + "\t\t\tprocessInitiationHelper.init();" + NL + "\t\t\tsession.setAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER, processInitiationHelper);" + NL + "\t\t}" + NL + "\t\treturn processInitiationHelper;" + NL + "\t}" + NL + "\t" + NL + "\t";
  
  protected final String TEXT_55 = NL + "\t";
  
  protected final String TEXT_56 = NL + "\tprotected TaskProcessingHelper getTaskProcessingHelper(PortletRequest request) throws PortletException {" + NL + "\t\tPortletSession session = request.getPortletSession(true);" + NL + "\t\tif (session == null)" + NL + "\t\t\treturn null;" + NL + "\t\tTaskProcessingHelper taskProcessingHelper = (TaskProcessingHelper)session.getAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER);" + NL + "\t\tif (taskProcessingHelper == null) {" + NL + "\t\t\ttaskProcessingHelper = new TaskProcessingHelper();" + NL + "\t\t\ttaskProcessingHelper.init();" + NL + "\t\t\tsession.setAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER, taskProcessingHelper);" + NL + "\t\t}" + NL + "\t\treturn taskProcessingHelper;" + NL + "\t}" + NL + "\t" + NL + "\t";
  
  protected final String TEXT_57 = NL + "\t";
  
  protected final String TEXT_58 = NL + "\tprivate static final PortletMode CUSTOM_EDIT_DEFAULTS_MODE = new PortletMode(\"";
  
  /**
   * Declares a config mode, closes the edit-defaults mode constant and emits a doDispatch
   * override. While the window is not minimized, that override sends those two custom modes to
   * their handlers. Those handlers only call super.doDispatch, and every other mode falls through
   * to super.doDispatch directly.
   */
  protected final String TEXT_59 = "\");" + NL + "\tprivate static final PortletMode CUSTOM_CONFIG_MODE = new PortletMode(\"config\");" + NL + NL + "\t/**" + NL + "\t * Override doDispatch method for handling custom portlet modes." + NL + "\t * " + NL + "\t */" + NL + "\tprotected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\tif (!WindowState.MINIMIZED.equals(request.getWindowState())){" + NL + "\t\t\tPortletMode mode = request.getPortletMode();" + NL + "\t\t\tif (CUSTOM_CONFIG_MODE.equals(mode)) {" + NL + "\t\t\t\tdoCustomConfigure(request, response);" + NL + "\t\t\t\treturn;" + NL + "\t\t\t}" + NL + "\t\t\telse if (CUSTOM_EDIT_DEFAULTS_MODE.equals(mode)) {" + NL + "\t\t\t\tdoCustomEditDefaults(request, response);" + NL + "\t\t\t\treturn;" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\tsuper.doDispatch(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tprotected void doCustomEditDefaults(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\t\tsuper.doDispatch(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tprotected void doCustomConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\t\tsuper.doDispatch(request, response);" + NL + "\t}" + NL + "\t";
  
  protected final String TEXT_60 = NL + "\t";
  
  /**
   * Opens getView, which maps a mode name to a page path using the device attributes that doView
   * stored on the request.
   */
  protected final String TEXT_61 = NL + "\tpublic String getView(FacesContext fContext, String mode){" + NL + "\t\t";
  
  protected final String TEXT_62 = NL + "\t\tString isTablet = null;" + NL + "\t\t";
  
  protected final String TEXT_63 = NL + "\t\t";
  
  protected final String TEXT_64 = NL + "\t\tString isMobile = null;" + NL + "\t\t";

 protected final String TEXT_65 = NL + "\t    ";
  
  protected final String TEXT_66 = NL + "\t\tString jspName=null; ";
  
  protected final String TEXT_67 = NL + "\t\t ";
  
  protected final String TEXT_68 = NL + "\t\t String faceletName=null;";
  /**
   * The produced getView casts the Faces external request to PortletRequest so it can read the
   * IS_TABLET and IS_MOBILE attributes.
   */
  protected final String TEXT_69 = NL + "\t\tPortletRequest request =  (PortletRequest)fContext.getExternalContext().getRequest();" + NL + "\t\t";
  
  protected final String TEXT_70 = NL + "\t\t\tif(request.getAttribute(IS_TABLET)!=null)" + NL + "\t\t\t\tisTablet = request.getAttribute(IS_TABLET).toString();" + NL + "\t\t";
  
  protected final String TEXT_71 = NL + "\t\t";
  
  protected final String TEXT_72 = NL + "\t\t\tif(request.getAttribute(IS_MOBILE)!=null)" + NL + "\t\t\t\tisMobile = request.getAttribute(IS_MOBILE).toString();" + NL + "\t\t";
  
  protected final String TEXT_73 = "\t" + NL + "\t\t";
  
  protected final String TEXT_74 = NL + "\t\t" + NL + "\t\t";
  
  /**
   * Tablet branch of the produced getView. It is tested first, so a request flagged as both tablet
   * and mobile gets the tablet page.
   */
  protected final String TEXT_75 = NL + "\t\t if((isTablet)!=null && isTablet.equals(TRUE)){   " + NL + "\t\t\t";
  
  protected final String TEXT_76 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tjspName=\"";
  
  protected final String TEXT_77 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_78 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tjspName=\"";
  
  protected final String TEXT_79 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_80 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tjspName=\"";
  
  protected final String TEXT_81 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_82 = NL + "\t\t}" + NL + "\t\t";
  
  protected final String TEXT_83 = NL + "\t\t";
  
  protected final String TEXT_84 = NL + "\t\t";
  
  protected final String TEXT_85 = " else ";
  
  /**
   * Mobile branch. It is preceded by " else " when a tablet branch exists.
   */
  protected final String TEXT_86 = "if((isMobile)!=null && isMobile.equals(TRUE)){   " + NL + "\t\t";
  
  protected final String TEXT_87 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tjspName=\"";
  
  protected final String TEXT_88 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_89 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tjspName=\"";
  
  protected final String TEXT_90 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_91 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tjspName=\"";
  
  protected final String TEXT_92 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_93 = NL + "\t\t}" + NL + "\t\t";
  
  /**
   * The fallback branch also covers the config and edit_defaults modes, which the device branches
   * do not.
   */
  protected final String TEXT_94 = NL + "\t\telse{" + NL + "\t\t\t";
  
  protected final String TEXT_95 = "if(mode.equals(\"view\"))" + NL + "\t\t\t\tjspName=\"";
  
  protected final String TEXT_96 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_97 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tjspName=\"";
  
  protected final String TEXT_98 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_99 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tjspName=\"";
  
  protected final String TEXT_100 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_101 = "else if(mode.equals(\"config\"))" + NL + "\t\t\t\tjspName=\"";
  
  protected final String TEXT_102 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_103 = "else if(mode.equals(\"edit_defaults\"))" + NL + "\t\t\t\tjspName=\"";
  
  protected final String TEXT_104 = "\";";
  
  /**
   * Returns jspName, which stays null when the mode matches no emitted comparison.
   */
  protected final String TEXT_105 = NL + "\t\t}" + NL + "\t\treturn jspName;" + NL + "\t\t";
  
  protected final String TEXT_106 = NL + "\t\t";
  
  protected final String TEXT_107 = NL + "\t\t" + NL + "\t\t";
  
  protected final String TEXT_108 = NL + "\t\t if((isTablet)!=null && isTablet.equals(TRUE)){   " + NL + "\t\t\t";
  
  protected final String TEXT_109 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tfaceletName=\"";
  
  protected final String TEXT_110 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_111 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tfaceletName=\"";
  
  protected final String TEXT_112 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_113 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tfaceletName=\"";
  
  protected final String TEXT_114 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_115 = NL + "\t\t}" + NL + "\t\t";
  
  protected final String TEXT_116 = NL + "\t\t";
  
  protected final String TEXT_117 = NL + "\t\t";
  
  protected final String TEXT_118 = " else ";
  
  protected final String TEXT_119 = "if((isMobile)!=null && isMobile.equals(TRUE)){   " + NL + "\t\t";
  
  protected final String TEXT_120 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tfaceletName=\"";
  
  protected final String TEXT_121 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_122 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tfaceletName=\"";
  
  protected final String TEXT_123 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_124 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tfaceletName=\"";
  
  protected final String TEXT_125 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_126 = NL + "\t\t}" + NL + "\t\t";
  
  protected final String TEXT_127 = NL + "\t\telse{" + NL + "\t\t\t";
  
  protected final String TEXT_128 = "if(mode.equals(\"view\"))" + NL + "\t\t\t\tfaceletName=\"";
  
  protected final String TEXT_129 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_130 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tfaceletName=\"";
  
  protected final String TEXT_131 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_132 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tfaceletName=\"";
  
  protected final String TEXT_133 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_134 = "else if(mode.equals(\"config\"))" + NL + "\t\t\t\tfaceletName=\"";
  
  protected final String TEXT_135 = "\";" + NL + "\t\t\t";
  
  protected final String TEXT_136 = "else if(mode.equals(\"edit_defaults\"))" + NL + "\t\t\t\tfaceletName=\"";
  
  protected final String TEXT_137 = "\";";
  
  /**
   * Returns faceletName, which stays null for an unmatched mode.
   */
  protected final String TEXT_138 = NL + "\t\t}" + NL + "\t\treturn faceletName;" + NL + "\t\t";
  
  /**
   * Closes the produced getView method.
   */
  protected final String TEXT_139 = NL + "\t\t" + NL + "\t\t" + NL + "\t}";
  
  protected final String TEXT_140 = NL + "}";
  
  private boolean smartPhone ;
  private boolean tablet;
  public boolean isSmartPhone() {
      return smartPhone;
  }

  public void setSmartPhone(boolean smartPhone) {
      this.smartPhone = smartPhone;
  }

  public boolean isTablet() {
      return tablet;
  }

  public void setTablet(boolean tablet) {
      this.tablet = tablet;
  }

  /**
   * Assembles the class text in one pass. Reads from the model come first, followed by appends
   * that must stay in this order because each TEXT_ fragment begins or ends mid-statement. The
   * model must supply the MODES property and OTHERS_SUPPORT_LIST as non-null values, since both
   * are dereferenced directly.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    String packageName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PACKAGE");
    String className = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX");
    String superClassName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.superCLASSNAME");
    boolean bpTask = false;
    boolean bpInit = false;
    String bpInitTemplate = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.BP_TEMPLATE");
    String customPortletBridge = PortletDataModelUtil.getStringProperty(model,
					"IPortletTypeExtensionDataModelProperties.PORTLETBRIDGE");
    boolean isDefaultPortletBridge = true;
    // An empty or absent bridge setting counts as the default bridge. Otherwise only a value
    // ending in "jsf-portletbridge.jar" does, so "lib/jsf-portletbridge.jar" gives true and
    // "lib/other.jar" gives false.
    if(customPortletBridge!=null&&customPortletBridge.length()>0){
    	isDefaultPortletBridge  = customPortletBridge.endsWith("jsf-portletbridge.jar");
    }
    
    // The supported mode names come back as an array and are wrapped as a List so that contains
    // checks can choose the mode-specific fragments.
    CommonPortletModeSupport modeSupport  = (CommonPortletModeSupport)model.getProperty( "IPortletAPIExtensionDataModelProperties.MODES" ); 
    List modes = Arrays.asList(modeSupport.getAllSupportedModes()); 
    boolean isEditDefaults = modes.contains("edit_defaults");
    // Compared with "JSR286" further down on the default-bridge path, so it must be non-null
    // there.
    String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
    
    boolean isMobile = model.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE");
    boolean isTablet = model.getBooleanProperty("IPortletCreationDataModelProperties.TABLET");
    boolean isPad = false;
    // If either JSF-level check is true, getView uses Facelets names (.xhtml) and a faceletName
    // variable. Otherwise it uses JSP names and jspName.
    boolean isJSF20 = FacesBridgeUtil.isJSF20Project(model);
    boolean isJSF22 = FacesBridgeUtil.isJSF22OrHigherProject(model);
    String[] othersSupportList = (String[])model.getProperty("IPortletCreationDataModelProperties.OTHERS_SUPPORT_LIST");
    
    boolean isDeviceSupport = false;
    
    // Mobile or tablet support turns on the shared constants, the doView detection code and
    // getView.
    if(isMobile||isTablet){
    	isDeviceSupport = true;
    }
    
    	
    // Separating out the List value for the user-agent values from whether IPad is selected or not.
    List<String> agentList = new ArrayList<String>();
    String IPAD_STRING = null;
    // Splits the list: entries containing "ipad" become IPAD_STRING (upper-cased for use as an
    // identifier) and every other entry goes to agentList. With ["android","ipad","iphone"],
    // agentList is [android, iphone], IPAD_STRING is "IPAD" and isPad is true. If several entries
    // contain "ipad", the last one wins.
    for (String userAgent : othersSupportList) {
    	if(userAgent.contains("ipad")) { 
    		IPAD_STRING = userAgent.toUpperCase();
    		isPad = true;
		}
    	else {
    		agentList.add(userAgent);
    	}
	}
    
	String portletName = PortletDataModelUtil.getStringProperty(model,
					"IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
	// The normalized name feeds every NamingConventions call below, so all page paths derive from
	// it.
	portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
    stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);
    if (bpInit) { 
    stringBuffer.append(TEXT_3);
    }else if(bpTask){
    stringBuffer.append(TEXT_4);
    }
    stringBuffer.append(TEXT_5);
    stringBuffer.append(className);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(superClassName);
    stringBuffer.append(TEXT_7);
    // Constant declarations open the class body. Each fragment is guarded by the same flag that
    // later guards the code using it.
    if (isMobile) { 
    stringBuffer.append(TEXT_8);
    }
    stringBuffer.append(TEXT_9);
    if (isDeviceSupport) { 
    stringBuffer.append(TEXT_10);
    }
    stringBuffer.append(TEXT_11);
    if (isTablet) { 
    stringBuffer.append(TEXT_12);
	}
	stringBuffer.append(TEXT_13);
	// The agent constants are written only when mobile support is on. That matches their only use,
	// the mobile test in doView.
	if (isDeviceSupport) { 
	stringBuffer.append(TEXT_14);
	if(isMobile) { 
		stringBuffer.append(TEXT_15);
		// One constant per agent, named by upper-casing it. This is the same transform applied
		// where the mobile test cites these constants.
		for (String agent : agentList) { 
		stringBuffer.append(TEXT_16);
		stringBuffer.append(agent.toUpperCase());
		stringBuffer.append(TEXT_17);
		stringBuffer.append(agent);
		stringBuffer.append(TEXT_18);
		} 
	} 
	stringBuffer.append(TEXT_19);
	}
	stringBuffer.append(TEXT_20);
	if (isTablet) { 
	    stringBuffer.append(TEXT_21);
	}
    stringBuffer.append(TEXT_22);
    // doConfigure is omitted when edit_defaults is supported and when a custom bridge is used.
    if (!isEditDefaults && isDefaultPortletBridge) { 
    stringBuffer.append(TEXT_23);
    }
    stringBuffer.append(TEXT_24);
    if (bpInit) { 
    stringBuffer.append(TEXT_25);
    stringBuffer.append(bpInitTemplate);
    stringBuffer.append(TEXT_26);
    }
    stringBuffer.append(TEXT_27);
    
    // Detection code in doView reads the header, then sets IS_TABLET and IS_MOBILE before
    // super.doView runs, so getView can read them during rendering.
    if (isDeviceSupport) { 
    	stringBuffer.append(TEXT_28);
    	// The iPad test needs both an iPad entry and tablet support. Without tablet support, the
    	// IPAD constant it refers to is not declared.
    	if (isPad && isTablet) { 
    	stringBuffer.append(TEXT_29);
    	stringBuffer.append(IPAD_STRING);
    	stringBuffer.append(TEXT_30);
		}
    	stringBuffer.append(TEXT_31);
    // With agentList [android, iphone] and tablet support, this emits " else
    // if(userAgent.contains(ANDROID)||userAgent.contains(IPHONE)){" followed by the IS_MOBILE
    // assignment.
    if(isMobile) { 
	    stringBuffer.append(TEXT_32);
	    if (isTablet) stringBuffer.append(TEXT_33);
	    	stringBuffer.append(TEXT_34);
	    	// An explicit iterator is used so that hasNext can tell whether to emit "||", keeping
	    	// the separator only between terms.
	    	for (Iterator<String> i = agentList.iterator(); i.hasNext();) { 
		        stringBuffer.append(TEXT_35);
		        stringBuffer.append(i.next().toUpperCase());
		        stringBuffer.append(TEXT_36);
		    	if (i.hasNext()) stringBuffer.append(TEXT_37);
	    	}
	    stringBuffer.append(TEXT_38);
    }
    // The else block resets only the flags whose constants were declared: IS_MOBILE when mobile is
    // on and IS_TABLET when tablet is on.
    stringBuffer.append(TEXT_39);
    if(isMobile) { 
	    stringBuffer.append(TEXT_40);
    }
    stringBuffer.append(TEXT_41);
    if (isTablet) { 
    stringBuffer.append(TEXT_42);
    }
    stringBuffer.append(TEXT_43);
	}
    stringBuffer.append(TEXT_44);
    // Picks the processAction variant by bridge. Only the default-bridge path can also add
    // serveResource.
    if (!isDefaultPortletBridge) { 
    stringBuffer.append(TEXT_45);
    if (bpTask) { 
    stringBuffer.append(TEXT_46);
    }
    stringBuffer.append(TEXT_47);
    }else{
    stringBuffer.append(TEXT_48);
    if (bpTask) { 
    stringBuffer.append(TEXT_49);
    }
    stringBuffer.append(TEXT_50);
    // equals is called on portletAPI, so a null value throws here, but only on this default-bridge
    // path.
    if(portletAPI.equals("JSR286")){
    stringBuffer.append(TEXT_51);
    }
    stringBuffer.append(TEXT_52);
    }
    stringBuffer.append(TEXT_53);
    if (bpInit) { 
    stringBuffer.append(TEXT_54);
    }
    stringBuffer.append(TEXT_55);
    if (bpTask) { 
    stringBuffer.append(TEXT_56);
    }
    stringBuffer.append(TEXT_57);
    // The mode name spliced in is the same literal that isEditDefaults tested, so the produced
    // doDispatch matches the mode the wizard enabled.
    if (isEditDefaults) { 
    stringBuffer.append(TEXT_58);
    stringBuffer.append("edit_defaults");
    stringBuffer.append(TEXT_59);
    }
	stringBuffer.append(TEXT_60);
	// getView is emitted only with device support, since it depends on the attributes set by the
	// detection code.
	if(isDeviceSupport){
	stringBuffer.append(TEXT_61);
	 if (isTablet) { 
    stringBuffer.append(TEXT_62);
    }
    stringBuffer.append(TEXT_63);
    if (isMobile) { 
    stringBuffer.append(TEXT_64);
    }
    stringBuffer.append(TEXT_65);
    // Exactly one of the two declarations is emitted, because the conditions at this line and at
    // the next guard are exact opposites.
    if(!isJSF20&& !isJSF22){
    stringBuffer.append(TEXT_66);
    }
    stringBuffer.append(TEXT_67);
    if(isJSF20||isJSF22){
    stringBuffer.append(TEXT_68);
    }
    stringBuffer.append(TEXT_69);
    if (isTablet) { 
    stringBuffer.append(TEXT_70);
    }
    stringBuffer.append(TEXT_71);
    if (isMobile) { 
    stringBuffer.append(TEXT_72);
    }
    stringBuffer.append(TEXT_73);
    // JSP chain. Within each branch the comparisons start with view, and later modes are added as
    // else-if clauses only when the mode list contains them.
    if(!isJSF20&& !isJSF22){
    stringBuffer.append(TEXT_74);
    
    if (isTablet) { 
    stringBuffer.append(TEXT_75);
    if (modes.contains("view")) { 
    stringBuffer.append(TEXT_76);
    // The tablet page adds "_Tablets" before the extension. If the view name for the portlet is
    // "MyView", the path is "/MyView_Tablets.jsp".
    stringBuffer.append(new StringBuilder("/").append(NamingConventions.getViewJSPName(portletName)).append("_Tablets").append(".jsp").toString());
    stringBuffer.append(TEXT_77);
    }
    if (modes.contains("edit")) { 
    stringBuffer.append(TEXT_78);
    stringBuffer.append(new StringBuilder("/").append(NamingConventions.getEditJSPName(portletName)).append("_Tablets").append(".jsp").toString());
    stringBuffer.append(TEXT_79);
    }
    if (modes.contains("help")) { 
    stringBuffer.append(TEXT_80);
    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getHelpJSPName(portletName)).append("_Tablets").append(".jsp").toString()  );
    stringBuffer.append(TEXT_81);
    }
    stringBuffer.append(TEXT_82);
    } 
    
    stringBuffer.append(TEXT_83);
    
    if (isMobile) { 
    stringBuffer.append(TEXT_84);
    // The " else " chains the mobile branch to the tablet branch when both are emitted, so only
    // one device branch runs.
    if (isTablet)  stringBuffer.append(TEXT_85);
    stringBuffer.append(TEXT_86);
    if (modes.contains("view")) { 
    stringBuffer.append(TEXT_87);
    // Mobile pages use the "_Devices" suffix, for example "/MyView_Devices.jsp".
    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getViewJSPName(portletName)).append("_Devices").append(".jsp").toString()  );
    stringBuffer.append(TEXT_88);
    }
    if (modes.contains("edit")) { 
    stringBuffer.append(TEXT_89);
    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getEditJSPName(portletName)).append("_Devices").append(".jsp").toString() );
    stringBuffer.append(TEXT_90);
    }
    if (modes.contains("help")) { 
    stringBuffer.append(TEXT_91);
    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getHelpJSPName(portletName)).append("_Devices").append(".jsp").toString() );
    stringBuffer.append(TEXT_92);
    }
    stringBuffer.append(TEXT_93);
    }
    // The fallback branch always follows the device branches and uses unsuffixed names such as
    // "/MyView.jsp".
    stringBuffer.append(TEXT_94);
    
    if (modes.contains("view")) { 
    stringBuffer.append(TEXT_95);
    stringBuffer.append(new StringBuilder("/").append(NamingConventions.getViewJSPName(portletName)).append(".jsp").toString()  );
    stringBuffer.append(TEXT_96);
    } 
    if (modes.contains("edit")) { 
    stringBuffer.append(TEXT_97);
    stringBuffer.append(new StringBuilder("/").append(NamingConventions.getEditJSPName(portletName)).append(".jsp").toString() );
    stringBuffer.append(TEXT_98);
    } 
    if (modes.contains("help")) { 
    stringBuffer.append(TEXT_99);
    stringBuffer.append(new StringBuilder("/").append(NamingConventions.getHelpJSPName(portletName)).append(".jsp").toString() );
    stringBuffer.append(TEXT_100);
    } 
    if (modes.contains("config")) { 
    stringBuffer.append(TEXT_101);
    stringBuffer.append(new StringBuilder("/").append(NamingConventions.getConfigJSPName(portletName)).append(".jsp").toString() );
    stringBuffer.append(TEXT_102);
    } 
    if (modes.contains("edit_defaults")) { 
    stringBuffer.append(TEXT_103);
    // Written fully qualified because the simple name NamingConventions already refers to the
    // imported class from another package.
    stringBuffer.append(new StringBuilder("/").append(com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(portletName)).append(".jsp").toString() );
    stringBuffer.append(TEXT_104);
    }
    stringBuffer.append(TEXT_105);
    }
    stringBuffer.append(TEXT_106);
    // Facelets chain. It mirrors the JSP chain step for step but writes faceletName and ".xhtml"
    // paths, for example "/MyView_Tablets.xhtml".
    if(isJSF20 || isJSF22){
    stringBuffer.append(TEXT_107);
    if (isTablet) { 
    stringBuffer.append(TEXT_108);
    if (modes.contains("view")) { 
    stringBuffer.append(TEXT_109);
    stringBuffer.append(new StringBuilder("/").append(NamingConventions.getViewJSPName(portletName)).append("_Tablets").append(".xhtml").toString());
    stringBuffer.append(TEXT_110);
    }
    if (modes.contains("edit")) { 
    stringBuffer.append(TEXT_111);
    stringBuffer.append(new StringBuilder("/").append(NamingConventions.getEditJSPName(portletName)).append("_Tablets").append(".xhtml").toString());
    stringBuffer.append(TEXT_112);
    }
    if (modes.contains("help")) { 
    stringBuffer.append(TEXT_113);
    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getHelpJSPName(portletName)).append("_Tablets").append(".xhtml").toString()  );
    stringBuffer.append(TEXT_114);
    }
    stringBuffer.append(TEXT_115);
    } 
    
    stringBuffer.append(TEXT_116);
    
    if (isMobile) { 
    stringBuffer.append(TEXT_117);
    if (isTablet)  stringBuffer.append(TEXT_118);
    stringBuffer.append(TEXT_119);
    if (modes.contains("view")) { 
    stringBuffer.append(TEXT_120);
    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getViewJSPName(portletName)).append("_Devices").append(".xhtml").toString()  );
    stringBuffer.append(TEXT_121);
    }
    if (modes.contains("edit")) { 
    stringBuffer.append(TEXT_122);
    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getEditJSPName(portletName)).append("_Devices").append(".xhtml").toString() );
    stringBuffer.append(TEXT_123);
    }
    if (modes.contains("help")) { 
    stringBuffer.append(TEXT_124);
    stringBuffer.append( new StringBuilder("/").append(NamingConventions.getHelpJSPName(portletName)).append("_Devices").append(".xhtml").toString() );
    stringBuffer.append(TEXT_125);
    }
    stringBuffer.append(TEXT_126);
    }
    stringBuffer.append(TEXT_127);
    
    if (modes.contains("view")) { 
    stringBuffer.append(TEXT_128);
    stringBuffer.append(new StringBuilder("/").append(NamingConventions.getViewJSPName(portletName)).append(".xhtml").toString()  );
    stringBuffer.append(TEXT_129);
    } 
    if (modes.contains("edit")) { 
    stringBuffer.append(TEXT_130);
    stringBuffer.append(new StringBuilder("/").append(NamingConventions.getEditJSPName(portletName)).append(".xhtml").toString() );
    stringBuffer.append(TEXT_131);
    } 
    if (modes.contains("help")) { 
    stringBuffer.append(TEXT_132);
    stringBuffer.append(new StringBuilder("/").append(NamingConventions.getHelpJSPName(portletName)).append(".xhtml").toString() );
    stringBuffer.append(TEXT_133);
    } 
    if (modes.contains("config")) { 
    stringBuffer.append(TEXT_134);
    stringBuffer.append(new StringBuilder("/").append(NamingConventions.getConfigJSPName(portletName)).append(".xhtml").toString() );
    stringBuffer.append(TEXT_135);
    } 
    if (modes.contains("edit_defaults")) { 
    stringBuffer.append(TEXT_136);
    // The edit-defaults page name again comes from the separately qualified NamingConventions
    // class, here with the .xhtml extension.
    stringBuffer.append(new StringBuilder("/").append(com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(portletName)).append(".xhtml").toString() );
    stringBuffer.append(TEXT_137);
    }
    stringBuffer.append(TEXT_138);
    }
    // Closes getView. It stays inside the device-support block because the method is opened only
    // there.
    stringBuffer.append(TEXT_139);
	}
    // Closes the produced class. This happens on every path, including when no device support was
    // selected.
    stringBuffer.append(TEXT_140);
    return stringBuffer.toString();
  }
}
