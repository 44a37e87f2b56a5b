/*
 * Builds the Java source text of a JSF portlet class from fixed text fragments and from values
 * read out of a wizard data model. create sets the static nl for a moment so that the NL field,
 * which is set during construction, uses the requested line separator. generate then reads the
 * package, class, business-process, bridge, mode and device options and appends fragments to one
 * buffer in a fixed order. The conditional parts add CC/PP imports, device constants and a getView
 * method. That method picks a tablet, smartphone or default page for each portlet mode, using .jsp
 * paths for older JSF projects and .xhtml paths for JSF 2.0 or 2.2-and-higher projects.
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
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class PortletClassCCPP
  implements IPortletResourceTemplate
{
  /**
   * Passes a value from create to the NL field initializer. It is non-null only while create is
   * constructing an instance, so instances made with a plain new fall back to the system line
   * separator.
   */
  protected static String nl;
  /**
   * Synchronized because nl is static: without it, two concurrent calls could each pick up the
   * other's separator. nl is reset to null afterwards so that later constructions do not inherit
   * this separator.
   */
  public static synchronized PortletClassCCPP create(String lineSeparator)
  {
    nl = lineSeparator;
    PortletClassCCPP result = new PortletClassCCPP();
    nl = null;
    return result;
  }

  /**
   * Set once per instance when fields are initialized. Every TEXT_ fragment below concatenates NL,
   * so those fields must stay declared after it, because instance initializers run in declaration
   * order.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The TEXT_ fragments are appended by generate in ascending numeric order. Dynamic values go in
   * the gaps between them; for example TEXT_1, then the package name, then TEXT_2 yields "package
   * x.y;" followed by the base imports.
   */
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";" + NL + NL + "import java.io.IOException;" + NL + "import javax.portlet.*;" + NL + "import javax.faces.context.FacesContext;";
  /**
   * CC/PP imports, needed only by the generated getView, which is emitted only when device support
   * is on.
   */
  protected final String TEXT_3 = NL + "import javax.ccpp.Profile;" + NL + "import javax.ccpp.Attribute;";
  /**
   * generate emits at most one of this fragment and the next one, and it checks bpInit first.
   */
  protected final String TEXT_4 = NL + "import com.ibm.portal.bp.ProcessInitiationHelper;";
  protected final String TEXT_5 = NL + "import com.ibm.portal.bp.TaskProcessingHelper;";
  protected final String TEXT_6 = NL + NL + "public class ";
  protected final String TEXT_7 = " extends ";
  protected final String TEXT_8 = " {" + NL + "\t";
  /**
   * Emitted only for mobile portlets. The generated getView compares the device class attribute
   * against this constant.
   */
  protected final String TEXT_9 = NL + "\tpublic static final String SMARTPHONE = \"smartphone\";";
  protected final String TEXT_10 = NL + "\t";
  protected final String TEXT_11 = NL + "\tpublic static final String TABLET = \"tablet\";";
  protected final String TEXT_12 = NL + "\t";
  /**
   * DeviceClass is the name of the profile attribute that the generated getView reads to tell
   * tablets from smartphones.
   */
  protected final String TEXT_13 = NL + "\tpublic static final String DEVICECLASS = \"DeviceClass\";" + NL + "\t";
  protected final String TEXT_14 = NL + "\tpublic void destroy() {" + NL + "\t\tsuper.destroy();" + NL + "\t}" + NL + "\t";
  /**
   * A pass-through doConfigure override, emitted only when the portlet has no edit_defaults mode
   * and uses the default bridge.
   */
  protected final String TEXT_15 = NL + "\tpublic void doConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\tsuper.doConfigure(request, response);" + NL + "\t}" + NL + "\t";
  protected final String TEXT_16 = NL + "\t" + NL + "\tpublic void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\tsuper.doEdit(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tpublic void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\tsuper.doHelp(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tpublic void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\t";
  /**
   * This fragment ends inside an open string literal; generate appends the business-process
   * template name and TEXT_18 closes the quote.
   */
  protected final String TEXT_17 = NL + "\t\tProcessInitiationHelper processInitiationHelper = getProcessInitiationHelper(request);" + NL + "\t\tif (processInitiationHelper != null)" + NL + "\t\t\tprocessInitiationHelper.setTemplate(request, \"";
  protected final String TEXT_18 = "\");" + NL + "\t\t";
  protected final String TEXT_19 = NL + "\t\t" + NL + "\t\tsuper.doView(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tpublic void init() throws PortletException {" + NL + "\t\tsuper.init();" + NL + "\t}" + NL + "\t" + NL + "\t\t";
  /**
   * The processAction variant that declares both PortletException and IOException, used when a
   * custom bridge jar is configured.
   */
  protected final String TEXT_20 = NL + "\tpublic void processAction(ActionRequest request, ActionResponse response) throws PortletException ,IOException {" + NL + "\t\t";
  protected final String TEXT_21 = NL + "\t\tTaskProcessingHelper taskProcessingHelper = getTaskProcessingHelper(request);" + NL + "\t\tif (taskProcessingHelper != null)" + NL + "\t\t\ttaskProcessingHelper.receivePageContext(request);" + NL + "\t\t";
  protected final String TEXT_22 = NL + "\t\tsuper.processAction(request, response);" + NL + "\t}" + NL + "\t" + NL + "\t";
  /**
   * The processAction variant that declares only PortletException, used with the default bridge.
   */
  protected final String TEXT_23 = NL + "\t" + NL + "\t" + NL + "\tpublic void processAction(ActionRequest request, ActionResponse response) throws PortletException {" + NL + "\t\t";
  protected final String TEXT_24 = NL + "\t\tTaskProcessingHelper taskProcessingHelper = getTaskProcessingHelper(request);" + NL + "\t\tif (taskProcessingHelper != null)" + NL + "\t\t\ttaskProcessingHelper.receivePageContext(request);" + NL + "\t\t";
  protected final String TEXT_25 = NL + "\t\tsuper.processAction(request, response);" + NL + "\t}" + NL + "\t" + NL + "\t";
  /**
   * A serveResource override, emitted only on the default-bridge path and only when the selected
   * portlet API is JSR286.
   */
  protected final String TEXT_26 = NL + "\t" + NL + "\tpublic void serveResource(ResourceRequest request, ResourceResponse response) throws PortletException, java.io.IOException {" + NL + "\t\tsuper.serveResource(request, response);" + NL + "\t}" + NL + "\t";
  protected final String TEXT_27 = NL + "\t\t";
  protected final String TEXT_28 = NL + "\t";
  /**
   * The generated getter asks for the portlet session with create=true. On first use it builds the
   * helper, calls init() on it and caches it in the session under the helper's key constant, so
   * later requests reuse that instance.
   */
  protected final String TEXT_29 = NL + "\tprotected ProcessInitiationHelper getProcessInitiationHelper(PortletRequest request) throws PortletException {" + NL + "\t\tPortletSession session = request.getPortletSession(true);" + NL + "\t\tif (session == null)" + NL + "\t\t\treturn null;" + NL + "\t\tProcessInitiationHelper processInitiationHelper = (ProcessInitiationHelper)session.getAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER);" + NL + "\t\tif (processInitiationHelper == null) {" + NL + "\t\t\tprocessInitiationHelper = new ProcessInitiationHelper();" + NL + "\t\t\tprocessInitiationHelper.init();" + NL + "\t\t\tsession.setAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER, processInitiationHelper);" + NL + "\t\t}" + NL + "\t\treturn processInitiationHelper;" + NL + "\t}" + NL + "\t" + NL + "\t";
  protected final String TEXT_30 = NL + "\t";
  /**
   * The same lazy session-caching pattern as the process-initiation getter, here for the
   * task-processing helper.
   */
  protected final String TEXT_31 = NL + "\tprotected TaskProcessingHelper getTaskProcessingHelper(PortletRequest request) throws PortletException {" + NL + "\t\tPortletSession session = request.getPortletSession(true);" + NL + "\t\tif (session == null)" + NL + "\t\t\treturn null;" + NL + "\t\tTaskProcessingHelper taskProcessingHelper = (TaskProcessingHelper)session.getAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER);" + NL + "\t\tif (taskProcessingHelper == null) {" + NL + "\t\t\ttaskProcessingHelper = new TaskProcessingHelper();" + NL + "\t\t\ttaskProcessingHelper.init();" + NL + "\t\t\tsession.setAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER, taskProcessingHelper);" + NL + "\t\t}" + NL + "\t\treturn taskProcessingHelper;" + NL + "\t}" + NL + "\t" + NL + "\t";
  protected final String TEXT_32 = NL + "\t";
  /**
   * generate inserts "edit_defaults" between this fragment and TEXT_34, producing new
   * PortletMode("edit_defaults") in the output.
   */
  protected final String TEXT_33 = NL + "\tprivate static final PortletMode CUSTOM_EDIT_DEFAULTS_MODE = new PortletMode(\"";
  /**
   * The generated doDispatch sends the config and edit_defaults modes to their own handlers unless
   * the window is minimized. Every other mode, and any minimized window, goes to super.doDispatch.
   */
  protected final String TEXT_34 = "\");" + NL + "\tprivate static final PortletMode CUSTOM_CONFIG_MODE = new PortletMode(\"config\");" + NL + "" + NL + "\t/**" + NL + "\t * Override doDispatch method for handling custom portlet modes." + NL + "\t * " + NL + "\t */" + NL + "\tprotected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\tif (!WindowState.MINIMIZED.equals(request.getWindowState())){" + NL + "\t\t\tPortletMode mode = request.getPortletMode();" + NL + "\t\t\tif (CUSTOM_CONFIG_MODE.equals(mode)) {" + NL + "\t\t\t\tdoCustomConfigure(request, response);" + NL + "\t\t\t\treturn;" + NL + "\t\t\t}" + NL + "\t\t\telse if (CUSTOM_EDIT_DEFAULTS_MODE.equals(mode)) {" + NL + "\t\t\t\tdoCustomEditDefaults(request, response);" + NL + "\t\t\t\treturn;" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\tsuper.doDispatch(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tprotected void doCustomEditDefaults(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\t\tsuper.doDispatch(request, response);" + NL + "\t}" + NL + "\t" + NL + "\tprotected void doCustomConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t\t\tsuper.doDispatch(request, response);" + NL + "\t}" + NL + "\t";
  protected final String TEXT_35 = NL + "\t";
  /**
   * Opens the generated getView(FacesContext, String). Its body is built from the device and
   * JSF-version fragments that follow.
   */
  protected final String TEXT_36 = NL + "\tpublic String getView(FacesContext fContext, String mode){" + NL + "\t\t  ";
  protected final String TEXT_37 = NL + "\t\tString jspName=null;";
  protected final String TEXT_38 = NL + "\t\t ";
  protected final String TEXT_39 = NL + "\t\t String faceletName=null;";
  protected final String TEXT_40 = NL + "\t" + NL + "\t\t";
  protected final String TEXT_41 = NL + "\t\tboolean isSmartPhoneRequest=false;";
  protected final String TEXT_42 = NL + "\t\t";
  protected final String TEXT_43 = NL + "\t\tboolean isTabletRequest=false;";
  /**
   * The generated code takes the CC/PP profile from the "javax.portlet.ccpp" request attribute and
   * reads its DeviceClass attribute. That attribute drives the tablet and smartphone flags.
   */
  protected final String TEXT_44 = NL + "\t\tPortletRequest request =  (PortletRequest)fContext.getExternalContext().getRequest();" + NL + "\t\tProfile profile = (Profile) request.getAttribute(\"javax.portlet.ccpp\");" + NL + "\t\tAttribute attr = profile.getAttribute(DEVICECLASS);" + NL + "\t\t";
  protected final String TEXT_45 = NL + "\t\tif(attr!=null && attr.toString().equals(TABLET)){" + NL + "\t\t\tisTabletRequest=true;" + NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_46 = NL + "\t\t";
  protected final String TEXT_47 = NL + "\t\t\t";
  /**
   * " else " is inserted only when both tablet and mobile are enabled, so the smartphone test
   * chains onto the tablet test.
   */
  protected final String TEXT_48 = " else ";
  protected final String TEXT_49 = "if(attr!=null && attr.toString().equals(SMARTPHONE)){" + NL + "\t\t\tisSmartPhoneRequest = true;" + NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_50 = NL + "\t\t" + NL + "\t\t";
  protected final String TEXT_51 = NL + "\t\t";
  /**
   * Opens the tablet branch of the JSP-based getView; it assigns jspName for the view, edit and
   * help modes.
   */
  protected final String TEXT_52 = NL + "\t\t if(isTabletRequest){   " + NL + "\t\t\t";
  /**
   * The first mode test starts with "if". The following fragments start with "else if", so each
   * supported mode adds one link to a single conditional chain.
   */
  protected final String TEXT_53 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_54 = "\";" + NL + "\t\t\t";
  protected final String TEXT_55 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_56 = "\";" + NL + "\t\t\t";
  protected final String TEXT_57 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_58 = "\";" + NL + "\t\t\t";
  protected final String TEXT_59 = NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_60 = NL + "\t\t";
  protected final String TEXT_61 = NL + "\t\t";
  protected final String TEXT_62 = " else ";
  /**
   * Opens the smartphone branch. generate prefixes it with TEXT_62 (" else ") when a tablet branch
   * comes before it.
   */
  protected final String TEXT_63 = " if(isSmartPhoneRequest){   " + NL + "\t\t";
  protected final String TEXT_64 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_65 = "\";" + NL + "\t\t\t";
  protected final String TEXT_66 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_67 = "\";" + NL + "\t\t\t";
  protected final String TEXT_68 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_69 = "\";" + NL + "\t\t\t";
  protected final String TEXT_70 = NL + "\t\t}" + NL + "\t\t";
  /**
   * The default branch, used when no device flag matched. Unlike the device branches, it also
   * covers the config and edit_defaults modes.
   */
  protected final String TEXT_71 = NL + "\t\telse{" + NL + "\t\t\t";
  protected final String TEXT_72 = "if(mode.equals(\"view\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_73 = "\";" + NL + "\t\t\t";
  protected final String TEXT_74 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_75 = "\";" + NL + "\t\t\t";
  protected final String TEXT_76 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_77 = "\";" + NL + "\t\t\t";
  protected final String TEXT_78 = "else if(mode.equals(\"config\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_79 = "\";" + NL + "\t\t\t";
  protected final String TEXT_80 = "else if(mode.equals(\"edit_defaults\"))" + NL + "\t\t\t\tjspName=\"";
  protected final String TEXT_81 = "\";";
  /**
   * Closes the default branch and returns jspName. That value stays null when the requested mode
   * matched none of the emitted tests.
   */
  protected final String TEXT_82 = NL + "\t\t}" + NL + "\t\treturn jspName;" + NL + "\t\t";
  protected final String TEXT_83 = NL + "\t\t";
  protected final String TEXT_84 = NL + "\t\t";
  /**
   * The facelet counterparts of the JSP fragments above. They assign faceletName instead of
   * jspName and are paired with .xhtml paths.
   */
  protected final String TEXT_85 = NL + "\t\t if(isTabletRequest){   " + NL + "\t\t\t";
  protected final String TEXT_86 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tfaceletName=\"";
  protected final String TEXT_87 = "\";" + NL + "\t\t\t";
  protected final String TEXT_88 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tfaceletName=\"";
  protected final String TEXT_89 = "\";" + NL + "\t\t\t";
  protected final String TEXT_90 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tfaceletName=\"";
  protected final String TEXT_91 = "\";" + NL + "\t\t\t";
  protected final String TEXT_92 = NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_93 = NL + "\t\t";
  protected final String TEXT_94 = NL + "\t\t";
  protected final String TEXT_95 = " else ";
  protected final String TEXT_96 = " if(isSmartPhoneRequest){   " + NL + "\t\t";
  protected final String TEXT_97 = "\t\t\t" + NL + "\t\t\tif(mode.equals(\"view\"))" + NL + "\t\t\t\tfaceletName=\"";
  protected final String TEXT_98 = "\";" + NL + "\t\t\t";
  protected final String TEXT_99 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tfaceletName=\"";
  protected final String TEXT_100 = "\";" + NL + "\t\t\t";
  protected final String TEXT_101 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tfaceletName=\"";
  protected final String TEXT_102 = "\";" + NL + "\t\t\t";
  protected final String TEXT_103 = NL + "\t\t}" + NL + "\t\t";
  /**
   * The default facelet branch; it covers view, edit, help, config and edit_defaults in the same
   * chain order as the JSP version.
   */
  protected final String TEXT_104 = NL + "\t\telse{" + NL + "\t\t\t";
  protected final String TEXT_105 = "if(mode.equals(\"view\"))" + NL + "\t\t\t\tfaceletName=\"";
  protected final String TEXT_106 = "\";" + NL + "\t\t\t";
  protected final String TEXT_107 = "else if(mode.equals(\"edit\"))" + NL + "\t\t\t\tfaceletName=\"";
  protected final String TEXT_108 = "\";" + NL + "\t\t\t";
  protected final String TEXT_109 = "else if(mode.equals(\"help\"))" + NL + "\t\t\t\tfaceletName=\"";
  protected final String TEXT_110 = "\";" + NL + "\t\t\t";
  protected final String TEXT_111 = "else if(mode.equals(\"config\"))" + NL + "\t\t\t\tfaceletName=\"";
  protected final String TEXT_112 = "\";" + NL + "\t\t\t";
  protected final String TEXT_113 = "else if(mode.equals(\"edit_defaults\"))" + NL + "\t\t\t\tfaceletName=\"";
  protected final String TEXT_114 = "\";";
  /**
   * Closes the facelet default branch and returns faceletName, which is null if no mode test
   * matched.
   */
  protected final String TEXT_115 = NL + "\t\t}" + NL + "\t\treturn faceletName;" + NL + "\t\t";
  /**
   * Closes the generated getView method.
   */
  protected final String TEXT_116 = NL + "\t\t" + NL + "\t}";
  /**
   * Closes the generated class and is always appended last.
   */
  protected final String TEXT_117 = NL + "}";
  
  private boolean smartPhone;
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
   * Reads every option first, then appends fragments in strict numeric order. Each conditional
   * append mirrors an if/else in the generated source, so reordering appends would scramble the
   * output code.
   */
  public String generate(IDataModel model, boolean isSmartPhone) {
    final StringBuffer stringBuffer = new StringBuffer();
    String packageName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PACKAGE");
    String className = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX");
    String superClassName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.superCLASSNAME");
    // Both business-process flags also require BP_ENABLE. For example, BP_ENABLE=false with
    // BP_TASK=true gives bpTask=false, so no task helper code is emitted.
    boolean bpTask = PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.BP_ENABLE") && PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.BP_TASK");
    boolean bpInit = PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.BP_ENABLE") && PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.BP_INIT");
    // Used only when bpInit is true. It is inserted verbatim between quotes in the generated
    // doView.
    String bpInitTemplate = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.BP_TEMPLATE");
    
          String customPortletBridge = PortletDataModelUtil.getStringProperty(model, "IPortletTypeExtensionDataModelProperties.PORTLETBRIDGE");
          // Read straight from the model. On the default-bridge path it is compared with "JSR286"
          // through portletAPI.equals, so it must be non-null there or a NullPointerException is
          // thrown.
          String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); 
          //default portlet bridge is true
          boolean isDefaultPortletBridge = true;
          // A null or empty bridge path keeps the default. Otherwise the bridge counts as default
          // only when the path ends with jsf-portletbridge.jar; for example
          // "lib/jsf-portletbridge.jar" gives true and "lib/other.jar" gives false.
          if(customPortletBridge!=null && customPortletBridge.length()>0){
                 isDefaultPortletBridge = ((String)customPortletBridge).endsWith("jsf-portletbridge.jar");
          }
          
          CommonPortletModeSupport contents = (CommonPortletModeSupport) model.getProperty("IPortletAPIExtensionDataModelProperties.MODES");
              // Mode names come from the MODES property. Later membership tests on this list
              // decide which mode branches and custom dispatch code are emitted.
              List modes = Arrays.asList(contents.getAllSupportedModes());
              boolean isEditDefaults = modes.contains("edit_defaults");
        boolean isMobile = model.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE");
        boolean isTablet = model.getBooleanProperty("IPortletCreationDataModelProperties.TABLET");
        // These two flags choose between the JSP and facelet variants of getView. The conditions
        // used (neither flag, or at least one flag) never overlap, so exactly one variant is
        // emitted.
        boolean isJSF20 = FacesBridgeUtil.isJSF20Project(model);
        boolean isJSF22 = FacesBridgeUtil.isJSF22OrHigherProject(model);
        String[] othersSupportList = (String[])model.getProperty("IPortletCreationDataModelProperties.OTHERS_SUPPORT_LIST");
        // True when either mobile or tablet is selected. It gates the CC/PP imports, the
        // DEVICECLASS constant and the whole getView method.
        boolean isDeviceSupport = false;
        if(isMobile || isTablet){
        	isDeviceSupport = true;
        }
        List<String> agentList = new ArrayList<String>();
        for(String userAgent : othersSupportList){
        	if(userAgent.contains("ipad")){
        		userAgent.toUpperCase();
        	}
        	else{
        		agentList.add(userAgent);
        	}
        }
        
        String portletName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
        // Normalized before use, because every page path below is derived from this name.
        portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
    // Emission starts here; from now on the buffer grows strictly in fragment order.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);
    if(isDeviceSupport){
    stringBuffer.append(TEXT_3);
     }
    // When both bpInit and bpTask are true, only the ProcessInitiationHelper import is added,
    // since bpInit is checked first.
    if (bpInit) {
    stringBuffer.append(TEXT_4);
    } else if (bpTask) {
    stringBuffer.append(TEXT_5);
    }
    stringBuffer.append(TEXT_6);
    stringBuffer.append(className);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(superClassName);
    stringBuffer.append(TEXT_8);
    if(isMobile){
    stringBuffer.append(TEXT_9);
    }
    // TEXT_10 and TEXT_12 are appended unconditionally, so the indentation between the optional
    // constants stays the same whichever flags are set.
    stringBuffer.append(TEXT_10);
    if(isTablet){
    stringBuffer.append(TEXT_11);
    }
    stringBuffer.append(TEXT_12);
    if(isDeviceSupport){
    stringBuffer.append(TEXT_13);
    }
    stringBuffer.append(TEXT_14);
    
           // doConfigure is emitted only when there is no edit_defaults mode and the bridge is the
           // default one.
           if (!isEditDefaults && isDefaultPortletBridge) { //optional
    stringBuffer.append(TEXT_15);
    }
    stringBuffer.append(TEXT_16);
    
        // With bpInit, the generated doView sets the process template on the session helper before
        // it delegates to super.doView.
        if (bpInit) {
    stringBuffer.append(TEXT_17);
    stringBuffer.append(bpInitTemplate);
    stringBuffer.append(TEXT_18);
    }
    stringBuffer.append(TEXT_19);
    
      // A custom bridge gets the IOException-declaring processAction. The default bridge gets the
      // other variant, plus serveResource when the API is JSR286.
      if (!isDefaultPortletBridge) { 
    stringBuffer.append(TEXT_20);
    if (bpTask) {
    stringBuffer.append(TEXT_21);
    }
    stringBuffer.append(TEXT_22);
    } else { 
    stringBuffer.append(TEXT_23);
    if (bpTask) {
    stringBuffer.append(TEXT_24);
    }
    stringBuffer.append(TEXT_25);
    if(portletAPI.equals("JSR286")) { 
    stringBuffer.append(TEXT_26);
     } 
    // TEXT_27 is emitted only on the default-bridge path, which gives the two bridge paths
    // slightly different trailing whitespace.
    stringBuffer.append(TEXT_27);
    } 
    stringBuffer.append(TEXT_28);
    // The helper getters are emitted under the same flags that produced the calls to them in
    // doView and processAction.
    if (bpInit) {
    stringBuffer.append(TEXT_29);
    }
    stringBuffer.append(TEXT_30);
    if (bpTask) {
    stringBuffer.append(TEXT_31);
    }
    stringBuffer.append(TEXT_32);
    // With edit_defaults among the modes, the custom mode constants and the doDispatch override
    // are emitted.
    if (isEditDefaults) {
    stringBuffer.append(TEXT_33);
    stringBuffer.append("edit_defaults");
    stringBuffer.append(TEXT_34);
    }
    stringBuffer.append(TEXT_35);
    // Everything from here up to TEXT_116 forms the getView method and is emitted only with device
    // support.
    if(isDeviceSupport){
    stringBuffer.append(TEXT_36);
    	// Declares jspName for pre-JSF-2.0 projects and faceletName otherwise; exactly one of the
    	// two is emitted.
    	if(!isJSF20 && !isJSF22){
    stringBuffer.append(TEXT_37);
    	}
    stringBuffer.append(TEXT_38);
    	if(isJSF20 || isJSF22){
    stringBuffer.append(TEXT_39);
    }
    stringBuffer.append(TEXT_40);
    	if(isMobile){
    stringBuffer.append(TEXT_41);
    	}
    stringBuffer.append(TEXT_42);
    	if(isTablet){
    stringBuffer.append(TEXT_43);
    	}
    stringBuffer.append(TEXT_44);
    	// The tablet test is emitted before the smartphone test. So with both flags set, the
    	// output is "if(attr...TABLET){...} else if(attr...SMARTPHONE){...}".
    	if(isTablet){
    stringBuffer.append(TEXT_45);
    	}
    stringBuffer.append(TEXT_46);
    	if(isMobile){
    stringBuffer.append(TEXT_47);
    		if(isTablet){
    stringBuffer.append(TEXT_48);
    		}
    stringBuffer.append(TEXT_49);
    	}
    stringBuffer.append(TEXT_50);
    	// The JSP variant of the mode-to-page selection, used when neither JSF version flag is
    	// set.
    	if(!isJSF20 && !isJSF22){
    stringBuffer.append(TEXT_51);
    	if(isTablet){
    stringBuffer.append(TEXT_52);
    if(modes.contains("view")){
    stringBuffer.append(TEXT_53);
    // Tablet pages add a "_Tablets" suffix. If getViewJSPName returned V, the emitted path would
    // be "/V_Tablets.jsp".
    stringBuffer.append("/"+NamingConventions.getViewJSPName(portletName)+"_Tablets"+".jsp");
    stringBuffer.append(TEXT_54);
    }
    if(modes.contains("edit")){
    stringBuffer.append(TEXT_55);
    stringBuffer.append("/"+NamingConventions.getEditJSPName(portletName)+"_Tablets" +".jsp");
    stringBuffer.append(TEXT_56);
    }
    if(modes.contains("help")){
    stringBuffer.append(TEXT_57);
    stringBuffer.append("/"+NamingConventions.getHelpJSPName(portletName)+"_Tablets" +".jsp");
    stringBuffer.append(TEXT_58);
    }
    stringBuffer.append(TEXT_59);
    } 
    stringBuffer.append(TEXT_60);
    if (isMobile){
    stringBuffer.append(TEXT_61);
    if (isTablet){
    stringBuffer.append(TEXT_62);
    } 
    stringBuffer.append(TEXT_63);
    if(modes.contains("view")){
    stringBuffer.append(TEXT_64);
    // Smartphone pages use a "_Devices" suffix, so the same example gives "/V_Devices.jsp".
    stringBuffer.append("/"+NamingConventions.getViewJSPName(portletName)+"_Devices" +".jsp");
    stringBuffer.append(TEXT_65);
    }
    if(modes.contains("edit")){
    stringBuffer.append(TEXT_66);
    stringBuffer.append("/"+NamingConventions.getEditJSPName(portletName)+"_Devices" +".jsp");
    stringBuffer.append(TEXT_67);
    }
    if(modes.contains("help")){
    stringBuffer.append(TEXT_68);
    stringBuffer.append("/"+NamingConventions.getHelpJSPName(portletName)+"_Devices" +".jsp");
    stringBuffer.append(TEXT_69);
    }
    stringBuffer.append(TEXT_70);
    } 
    // The default else branch is always emitted inside the JSP variant, even when no device branch
    // comes before it.
    stringBuffer.append(TEXT_71);
    if(modes.contains("view")){
    stringBuffer.append(TEXT_72);
    stringBuffer.append("/"+NamingConventions.getViewJSPName(portletName)+".jsp");
    stringBuffer.append(TEXT_73);
    }
    if(modes.contains("edit")){
    stringBuffer.append(TEXT_74);
    stringBuffer.append("/"+NamingConventions.getEditJSPName(portletName)+".jsp");
    stringBuffer.append(TEXT_75);
    }
    if(modes.contains("help")){
    stringBuffer.append(TEXT_76);
    stringBuffer.append("/"+NamingConventions.getHelpJSPName(portletName)+".jsp");
    stringBuffer.append(TEXT_77);
    }
    if(modes.contains("config")){
    stringBuffer.append(TEXT_78);
    stringBuffer.append("/"+NamingConventions.getConfigJSPName(portletName)+".jsp");
    stringBuffer.append(TEXT_79);
    }
    if(modes.contains("edit_defaults")){
    stringBuffer.append(TEXT_80);
    // The edit-defaults name comes from a second NamingConventions class. It is fully qualified
    // because the imported simple name already refers to the other class.
    stringBuffer.append("/"+com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(portletName)+".jsp");
    stringBuffer.append(TEXT_81);
    }
    stringBuffer.append(TEXT_82);
 } 
    stringBuffer.append(TEXT_83);
    	// The facelet variant mirrors the JSP variant branch for branch, with .xhtml paths and
    	// faceletName as the target variable.
    	if(isJSF20 || isJSF22){
    stringBuffer.append(TEXT_84);
    	if(isTablet){
    stringBuffer.append(TEXT_85);
    if(modes.contains("view")){
    stringBuffer.append(TEXT_86);
    // Tablet facelet paths follow the same pattern with a new extension: "/V_Tablets.xhtml" for a
    // view name V.
    stringBuffer.append("/"+NamingConventions.getViewJSPName(portletName)+"_Tablets"+".xhtml");
    stringBuffer.append(TEXT_87);
    }
    if(modes.contains("edit")){
    stringBuffer.append(TEXT_88);
    stringBuffer.append("/"+NamingConventions.getEditJSPName(portletName)+"_Tablets" +".xhtml");
    stringBuffer.append(TEXT_89);
    }
    if(modes.contains("help")){
    stringBuffer.append(TEXT_90);
    stringBuffer.append("/"+NamingConventions.getHelpJSPName(portletName)+"_Tablets" +".xhtml");
    stringBuffer.append(TEXT_91);
    }
    stringBuffer.append(TEXT_92);
    } 
    stringBuffer.append(TEXT_93);
    if (isMobile){
    stringBuffer.append(TEXT_94);
    if (isTablet){
    stringBuffer.append(TEXT_95);
    } 
    stringBuffer.append(TEXT_96);
    if(modes.contains("view")){
    stringBuffer.append(TEXT_97);
    stringBuffer.append("/"+NamingConventions.getViewJSPName(portletName)+"_Devices" +".xhtml");
    stringBuffer.append(TEXT_98);
    }
    if(modes.contains("edit")){
    stringBuffer.append(TEXT_99);
    stringBuffer.append("/"+NamingConventions.getEditJSPName(portletName)+"_Devices" +".xhtml");
    stringBuffer.append(TEXT_100);
    }
    if(modes.contains("help")){
    stringBuffer.append(TEXT_101);
    stringBuffer.append("/"+NamingConventions.getHelpJSPName(portletName)+"_Devices" +".xhtml");
    stringBuffer.append(TEXT_102);
    }
    stringBuffer.append(TEXT_103);
    } 
    // The default facelet branch is always emitted inside this variant, covering every mode
    // present in the list.
    stringBuffer.append(TEXT_104);
    if(modes.contains("view")){
    stringBuffer.append(TEXT_105);
    stringBuffer.append("/"+NamingConventions.getViewJSPName(portletName)+".xhtml");
    stringBuffer.append(TEXT_106);
    }
    if(modes.contains("edit")){
    stringBuffer.append(TEXT_107);
    stringBuffer.append("/"+NamingConventions.getEditJSPName(portletName)+".xhtml");
    stringBuffer.append(TEXT_108);
    }
    if(modes.contains("help")){
    stringBuffer.append(TEXT_109);
    stringBuffer.append("/"+NamingConventions.getHelpJSPName(portletName)+".xhtml");
    stringBuffer.append(TEXT_110);
    }
    if(modes.contains("config")){
    stringBuffer.append(TEXT_111);
    stringBuffer.append("/"+NamingConventions.getConfigJSPName(portletName)+".xhtml");
    stringBuffer.append(TEXT_112);
    }
    if(modes.contains("edit_defaults")){
    stringBuffer.append(TEXT_113);
    stringBuffer.append("/"+com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(portletName)+".xhtml");
    stringBuffer.append(TEXT_114);
    }
    stringBuffer.append(TEXT_115);
    } 
    // Closes getView. It sits inside the device-support block, so it appears only when getView was
    // opened.
    stringBuffer.append(TEXT_116);
    } 
    // The closing brace of the class is appended in every case, with or without device support.
    stringBuffer.append(TEXT_117);
    return stringBuffer.toString();
  }
}
