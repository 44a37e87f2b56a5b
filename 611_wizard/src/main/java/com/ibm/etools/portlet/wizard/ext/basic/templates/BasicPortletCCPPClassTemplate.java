/*
 * Produces the Java source text of a GenericPortlet subclass from wizard settings held in an
 * IDataModel. generate reads naming, mode, preference and device options from the model. It then
 * appends the fixed TEXT_ fragments in a set order, splicing computed names between them and
 * skipping fragments whose feature is off. Each fragment is built with the line separator fixed
 * when the instance is constructed, so create must be used to get a separator other than the
 * platform's. Many fragments open a statement or block that a later fragment closes, so they only
 * form valid Java in the order generate appends them.
 */
package com.ibm.etools.portlet.wizard.ext.basic.templates;

import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicPortletNamingConventions;
import com.ibm.icu.util.StringTokenizer;

import java.util.Arrays;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * An instance holds nothing but its final fragments, and generate works in a local buffer, so one
 * instance can serve any number of generate calls.
 */
public class BasicPortletCCPPClassTemplate implements IPortletResourceTemplate{
	/**
	 * Hand-off slot between create and the NL field initializer; create sets it before
	 * construction and clears it afterwards.
	 */
	protected static String nl;
	/**
	 * Synchronized because nl is static: without the lock, a second caller could overwrite nl
	 * between the assignment and the constructor, and the first instance would get the wrong
	 * separator.
	 */
	public static synchronized BasicPortletCCPPClassTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		// Field initializers run during this constructor call, so NL and every TEXT_ fragment are
		// built with the separator just stored in nl.
		BasicPortletCCPPClassTemplate result = new BasicPortletCCPPClassTemplate();
		// Cleared so a later plain new BasicPortletCCPPClassTemplate() falls back to the platform
		// separator instead of reusing this caller's value.
		nl = null;
		return result;
	}
  
	/**
	 * Must stay above the TEXT_ fields, because they read NL by simple name in their initializers,
	 * and Java allows that only after NL's declaration; for example, create("\n") yields "\n"
	 * here, while a direct new uses the line.separator system property.
	 */
	public final String NL = nl == null ?(System.getProperties().getProperty("line.separator"))  : nl;
	protected final String TEXT_1 = "package ";
	/**
	 * The wildcard imports cover javax.portlet types and the java.util Enumeration and Vector used
	 * later by the validation-error fragment.
	 */
	protected final String TEXT_2 = ";" + NL + NL + "import java.io.*;" + NL + "import java.util.*;" + NL + "import javax.portlet.*;";
	protected final String TEXT_3 = NL + "import com.ibm.portal.bp.TaskProcessingHelper;";
	protected final String TEXT_4 = NL + "import com.ibm.portal.bp.ProcessInitiationHelper;";
	/**
	 * Ends with "public class " so that generate can append baseName as the generated class name.
	 */
	protected final String TEXT_5 = NL + NL + "/**" + NL + " * A sample portlet based on GenericPortlet" + NL +" */" + NL + "public class ";
	/**
	 * JSP_FOLDER is assembled as "/_" + portletName + "/jsp/" across this fragment and TEXT_7; a
	 * portlet identifier of Demo gives "/_Demo/jsp/".
	 */
	protected final String TEXT_6 = " extends GenericPortlet {" + NL + NL + "	public static final String JSP_FOLDER    = \"/_";
	protected final String TEXT_7 = "/jsp/\";    // JSP folder name" + NL + NL + "	public static final String VIEW_JSP      = \"";
	protected final String TEXT_8 = "\";         // JSP file name to be rendered on the view mode";
	/**
	 * The device-specific JSP constants in TEXT_9 to TEXT_24 are emitted only for the device types
	 * enabled in the model, and getDevicesJsp refers to exactly those constants.
	 */
	protected final String TEXT_9 = NL + "	public static final String VIEW_JSP_DEVICES      = \"";
	protected final String TEXT_10 = "\";         //Smartphone JSP file name to be rendered on the view mode";
	protected final String TEXT_11 = NL + "	public static final String VIEW_JSP_TABLETS      = \"" ;
	protected final String TEXT_12 = "\";         //Tablet JSP file name to be rendered on the view mode";
	protected final String TEXT_13 = NL + "	public static final String EDIT_JSP      = \"";
	/**
	 * Ends with a newline and tab, so the next constant or blank line continues at class-body
	 * indentation.
	 */
	protected final String TEXT_14 = "\";         // JSP file name to be rendered on the edit mode" + NL + "	";
	protected final String TEXT_15 = NL + "	public static final String EDIT_JSP_DEVICES      = \"";
	protected final String TEXT_16 = "\";         //Smartphone JSP file name to be rendered on the edit mode";
	protected final String TEXT_17 = NL + "	public static final String EDIT_JSP_TABLETS      = \"";
	protected final String TEXT_18 = "\";         //Tablet JSP file name to be rendered on the edit mode";
	protected final String TEXT_19 = NL + "	public static final String HELP_JSP      = \"";
	protected final String TEXT_20 = "\";         // JSP file name to be rendered on the help mode" + NL + "	";
	protected final String TEXT_21 = NL + "	public static final String HELP_JSP_DEVICES      = \"";
	protected final String TEXT_22 = "\";         //Smartphone JSP file name to be rendered on the help mode";
	protected final String TEXT_23 = NL + "	public static final String HELP_JSP_TABLETS      = \"";
	protected final String TEXT_24 = "\";         //Smartphone JSP file name to be rendered on the help mode";
	protected final String TEXT_25 = NL + "	public static final String CONFIG_JSP    = \"";
	protected final String TEXT_26 = "\";       // JSP file name to be rendered on the configure mode";
	protected final String TEXT_27 = NL + "	public static final String EDIT_DEFAULTS_JSP    = \"";
	protected final String TEXT_28 = "\";       // JSP file name to be rendered on the configure mode" + NL + "	";
	/**
	 * SESSION_BEAN names the session attribute under which the generated getSessionBean stores the
	 * bean; generate fills it with the session bean class name.
	 */
	protected final String TEXT_29 = NL + "	public static final String SESSION_BEAN  = \"";
	protected final String TEXT_30 = "\";  // Bean name for the portlet session";
	protected final String TEXT_31 = NL + "	public static final String FORM_SUBMIT   = \"";
	protected final String TEXT_32 = "\";   // Action name for submit form" + NL + "	public static final String FORM_TEXT     = \"";
	protected final String TEXT_33 = "\";     // Parameter name for the text input";
	protected final String TEXT_34 = NL + "   " + NL + "	public static final String EDIT_SUBMIT   = \"";
	protected final String TEXT_35 = "\";   // Action name for submit form" + NL + "	public static final String EDIT_TEXT     = \"";
	protected final String TEXT_36 = "\";     // Parameter name for the text input" + NL + "	public static final String EDIT_KEY      = \"";
	protected final String TEXT_37 = "\";     // Key for the portlet preferences";
	protected final String TEXT_38 = NL + "	public static final String CONFIG_SUBMIT = \"";
	protected final String TEXT_39 = "\"; // Action name for submit form" + NL + "	public static final String CONFIG_TEXT   = \"";
	protected final String TEXT_40 = "\";   // Parameter name for the text input" + NL + "	public static final String CONFIG_KEY    = \"";
	protected final String TEXT_41 = "\";   // Key for the portlet preferences";
	protected final String TEXT_42 = NL + "	public static final String EDIT_DEFAULTS_SUBMIT = \"";
	protected final String TEXT_43 = "\"; // Action name for submit form" + NL + "	public static final String EDIT_DEFAULTS_TEXT   = \"";
	protected final String TEXT_44 = "\";   // Parameter name for the text input" + NL + "	public static final String EDIT_DEFAULTS_KEY    = \"";
	protected final String TEXT_45 = "\";   // Key for the portlet preferences";
	/**
	 * Preference constants: generate writes PREF_SET through ERROR_KEYS (TEXT_46 to TEXT_52)
	 * together, only when preference handling is on, matching the processAction code that reads
	 * them.
	 */
	protected final String TEXT_46 = NL + "	public static final String PREF_SET      = \"";
	protected final String TEXT_47 = "\";      // Action name for set preference" + NL + "	public static final String PREF_RESET    = \"";
	protected final String TEXT_48 = "\";    // Action name for reset preference" + NL + "	public static final String PREF_NAME     = \"";
	protected final String TEXT_49 = "\";     // Parameter name for the preference name" + NL + "	public static final String PREF_VALUE    = \"";
	protected final String TEXT_50 = "\";    // Parameter name for the preference value" + NL + "" + NL + "    public static final String ERROR_MESSAGE = \"";
	protected final String TEXT_51 = "\"; // Parameter name for the validation error message" + NL + "	public static final String ERROR_KEYS    = \"";
	protected final String TEXT_52 = "\";    // Parameter name for the validation failed keys" + NL;
	/**
	 * The custom PortletMode constants exist only when their mode is supported; doDispatch
	 * compares the request mode against them.
	 */
	protected final String TEXT_53 = NL + NL + "	private static final PortletMode CUSTOM_CONFIG_MODE = new PortletMode(\"config\");";
	protected final String TEXT_54 = NL + NL + "	private static final PortletMode CUSTOM_EDIT_DEFAULTS_MODE = new PortletMode(\"edit_defaults\");";
	protected final String TEXT_55 = NL + NL + NL;
	/**
	 * DEVICECLASS is the CC/PP profile attribute that getDevicesJsp reads; SMARTPHONE and TABLET
	 * are substrings searched for in that attribute's text.
	 */
	protected final String TEXT_56 = NL + "	public static final String DEVICECLASS = \"DeviceClass\"; " + NL + "	";
	protected final String TEXT_57 = NL + "	public static final String SMARTPHONE	= \"smartphone\";" + NL + "		";
	protected final String TEXT_58 = NL + "	";
	protected final String TEXT_59 = NL + "	public static final String TABLET = \"tablet\";" + NL + "	";
	protected final String TEXT_60 = NL + NL + "	";
	/**
	 * Opens doView; the method body is completed by later fragments and closed by TEXT_69.
	 */
	protected final String TEXT_61 = NL + NL + "	 " + NL + "	/**" + NL + "	 * @see javax.portlet.Portlet#init()" + NL + "	 */" + NL + "	public void init() throws PortletException{" + NL + "		super.init();" + NL + "	}" + NL + NL + "	/**" + NL + "	 * Serve up the <code>view</code> mode." + NL + "	 * " + NL + "	 * @see javax.portlet.GenericPortlet#doView(javax.portlet.RenderRequest, javax.portlet.RenderResponse)" + NL + "	 */" + NL + "	public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {";
	protected final String TEXT_62 = NL + "		ProcessInitiationHelper processInitiationHelper = getProcessInitiationHelper(request);" + NL + "		if (processInitiationHelper != null)" + NL + "			processInitiationHelper.setTemplate(request, \"";
	protected final String TEXT_63 = "\");" + NL;
	protected final String TEXT_64 = NL + "		// Set the MIME type for the render response" + NL + "		response.setContentType(request.getResponseContentType());" + NL;
	protected final String TEXT_65 = NL + "		// Check if portlet session exists" + NL + "		";
	/**
	 * When no session bean can be obtained, the generated code prints a placeholder and returns
	 * before any JSP is included.
	 */
	protected final String TEXT_66 = " sessionBean = getSessionBean(request);" + NL + "		if( sessionBean==null ) {" + NL + "			response.getWriter().println(\"<b>NO PORTLET SESSION YET</b>\");" + NL + "			return;" + NL + "		}" + NL;
	/**
	 * Device-aware variant: the JSP name is chosen per request by getDevicesJsp with mode "view".
	 * TEXT_68 is the plain alternative, and generate emits exactly one of the two.
	 */
	protected final String TEXT_67 = NL + "		PortletRequestDispatcher rd = null;" + NL + "		// Invoke the JSP to render" + NL + "			 rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, getDevicesJsp(request,\"view\")));";
	protected final String TEXT_68 = NL + "		// Invoke the JSP to render" + NL + "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, VIEW_JSP));";
	protected final String TEXT_69 = NL + "		rd.include(request,response);" + NL + "	}" + NL;
	/**
	 * Opens doEdit, closed by TEXT_76; like doView it picks TEXT_73 or TEXT_75 depending on device
	 * support.
	 */
	protected final String TEXT_70 = NL + "	/**" + NL + "	 * Serve up the <code>edit</code> mode." + NL + "	 * " + NL + "	 * @see javax.portlet.GenericPortlet#doEdit(javax.portlet.RenderRequest, javax.portlet.RenderResponse)" + NL + "	 */" + NL + "	public void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		// Set the MIME type for the render response" + NL + "		response.setContentType(request.getResponseContentType());" + NL;
	protected final String TEXT_71 = NL + "		// Check if portlet session exists" + NL + "		";
	protected final String TEXT_72 = " sessionBean = getSessionBean(request);" + NL + "		if( sessionBean==null ) {" + NL + "		    response.getWriter().println(\"<b>NO PORTLET SESSION YET</b>\");" + NL + "			return;" + NL + "		}" + NL;
	protected final String TEXT_73 = NL + "		PortletRequestDispatcher rd = null;" + NL + "			rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, getDevicesJsp(request,\"edit\")));";
	protected final String TEXT_74 = NL;
	protected final String TEXT_75 = NL + "		// Invoke the JSP to render" + NL + "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, EDIT_JSP));";
	protected final String TEXT_76 = NL + "		rd.include(request,response);" + NL + "	}" + NL + "	";
	/**
	 * Opens doHelp, closed by TEXT_80; unlike view and edit it never checks the session bean.
	 */
	protected final String TEXT_77 = NL + "	/**" + NL + "	 * Serve up the <code>help</code> mode." + NL + "	 * " + NL + "	 * @see javax.portlet.GenericPortlet#doHelp(javax.portlet.RenderRequest, javax.portlet.RenderResponse)" + NL + "	 */" + NL + "	protected void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		// Set the MIME type for the render response" + NL + "		response.setContentType(request.getResponseContentType());";
	protected final String TEXT_78 = NL + "		PortletRequestDispatcher rd = null; " + NL + "			rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, getDevicesJsp(request,\"help\")));";
	protected final String TEXT_79 = NL + "		// Invoke the JSP to render" + NL + "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, HELP_JSP));";
	protected final String TEXT_80 = NL + "		rd.include(request,response);" + NL + "	}" + NL;
	/**
	 * doCustomConfigure and doCustomEditDefaults always render the single CONFIG_JSP or
	 * EDIT_DEFAULTS_JSP file, with no device-specific variants.
	 */
	protected final String TEXT_81 = NL + "	/**" + NL + "	 * Serve up the custom <code>config</code> mode." + NL + "	 */" + NL + "	protected void doCustomConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		// Set the MIME type for the render response" + NL + "		response.setContentType(request.getResponseContentType());" + NL + "		// Invoke the JSP to render" + NL + "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, CONFIG_JSP));" + NL + "		rd.include(request,response);" + NL + "	}" + NL + "	";
	protected final String TEXT_82 = NL + "	/**" + NL + "	 * Serve up the custom <code>edit_defaults</code> mode." + NL + "	 */" + NL + "	protected void doCustomEditDefaults(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		// Set the MIME type for the render response" + NL + "		response.setContentType(request.getResponseContentType());" + NL + "		// Invoke the JSP to render" + NL + "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, EDIT_DEFAULTS_JSP));" + NL + "		rd.include(request,response);" + NL + "	}" + NL + "	";
	/**
	 * The generated doDispatch checks the custom modes only when the window is not minimized;
	 * every other case falls through to GenericPortlet's own dispatch in TEXT_88.
	 */
	protected final String TEXT_83 = NL + "	/**" + NL + "	 * Override doDispatch method for handling custom portlet modes." + NL + "	 * " + NL + "	 * @see javax.portlet.GenericPortlet#doDispatch(javax.portlet.RenderRequest, javax.portlet.RenderResponse)" + NL + "	 */" + NL + "	protected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		if (!WindowState.MINIMIZED.equals(request.getWindowState())){" + NL + "			PortletMode mode = request.getPortletMode();";
	/**
	 * Each custom-mode branch returns after rendering, so a handled request never reaches
	 * super.doDispatch.
	 */
	protected final String TEXT_84 = "			" + NL + "			if (CUSTOM_CONFIG_MODE.equals(mode)) {" + NL + "				doCustomConfigure(request, response);" + NL + "				return;" + NL + "			}";
	protected final String TEXT_85 = NL + "			";
	/**
	 * Inserted only when the config branch precedes, turning the edit_defaults test into "else
	 * if".
	 */
	protected final String TEXT_86 = "else ";
	protected final String TEXT_87 = "if (CUSTOM_EDIT_DEFAULTS_MODE.equals(mode)) {" + NL + "				doCustomEditDefaults(request, response);" + NL + "				return;" + NL + "			}";
	protected final String TEXT_88 = NL + "		}" + NL + "		super.doDispatch(request, response);" + NL + "	}" + NL;
	/**
	 * Opens processAction; the sample form, preference and per-mode submit blocks that follow are
	 * independent if statements, and TEXT_101 closes the method.
	 */
	protected final String TEXT_89 = NL + "	/**" + NL + "	 * Process an action request." + NL + "	 * " + NL + "	 * @see javax.portlet.Portlet#processAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse)" + NL + "	 */" + NL + "	public void processAction(ActionRequest request, ActionResponse response) throws PortletException, java.io.IOException {";
	protected final String TEXT_90 = NL + "		TaskProcessingHelper taskProcessingHelper = getTaskProcessingHelper(request);" + NL + "		if (taskProcessingHelper != null)" + NL + "			taskProcessingHelper.receivePageContext(request);" + NL;
	protected final String TEXT_91 = NL + "		if( request.getParameter(FORM_SUBMIT) != null ) {" + NL + "			// Set form text in the session bean" + NL + "			";
	protected final String TEXT_92 = " sessionBean = getSessionBean(request);" + NL + "			if( sessionBean != null )" + NL + "				sessionBean.setFormText(request.getParameter(FORM_TEXT));" + NL + "		}";
	/**
	 * Reset takes priority: when PREF_RESET is present, the set branch is skipped even if PREF_SET
	 * is also sent.
	 */
	protected final String TEXT_93 = NL + "		if( request.getParameter(PREF_RESET) != null ) {" + NL + "			// Reset or remove a portlet preference" + NL + "			PortletPreferences prefs = request.getPreferences();" + NL + "			prefs.reset(request.getParameter(PREF_RESET));" + NL + "			prefs.store();" + NL + "			// Reset bookmark start position" + NL + "			";
	/**
	 * An empty name becomes "(no name)", and every name gets the "url." prefix, so "" is stored as
	 * "url.(no name)" and "home" as "url.home".
	 */
	protected final String TEXT_94 = " sessionBean = getSessionBean(request);" + NL + "			if( sessionBean != null )" + NL + "				sessionBean.setStartPosition(0);" + NL + "		}" + NL + "		else if( request.getParameter(PREF_SET) != null ) {" + NL + "			// Set a portlet preference" + NL + "			PortletPreferences prefs = request.getPreferences();" + NL + "			String prefName = request.getParameter(PREF_NAME);" + NL + "			if( \"\".equals(prefName) ) prefName = \"(no name)\";" + NL + "			prefName = \"url.\" + prefName;" + NL + "			try {" + NL + "				prefs.setValue(prefName,request.getParameter(PREF_VALUE));" + NL + "				prefs.store();" + NL + "			}" + NL + "			catch( ReadOnlyException roe ) {" + NL + "				response.setRenderParameter(ERROR_MESSAGE,\"Read-only portlet preference '\"+prefName+\"' cannot be changed. Use configure mode to change it.\");" + NL + "			}" + NL + "			catch( ValidatorException ve ) {";
	/**
	 * Emitted only with preference validation on; without it the ValidatorException catch block is
	 * left empty. The failed keys are copied into a String array render parameter.
	 */
	protected final String TEXT_95 = NL + "				// Show validation error messages" + NL + "				response.setRenderParameter(ERROR_MESSAGE,ve.getMessage());" + NL + "				Enumeration failedKeys = ve.getFailedKeys();" + NL + "				if( failedKeys != null && failedKeys.hasMoreElements() ) {" + NL + "					Vector errors = new Vector();" + NL + "					while( failedKeys.hasMoreElements() )" + NL + "						errors.add(failedKeys.nextElement());" + NL + "					response.setRenderParameter(ERROR_KEYS,(String[])errors.toArray(new String[errors.size()]));" + NL + "				}";
	/**
	 * Closes the catch and resets the session bean's start position to 0 after a set, as the reset
	 * branch does.
	 */
	protected final String TEXT_96 = NL + "			}" + NL + "			// Reset bookmark start position" + NL + "			";
	protected final String TEXT_97 = " sessionBean = getSessionBean(request);" + NL + "			if( sessionBean != null )" + NL + "				sessionBean.setStartPosition(0);" + NL + "		}";
	/**
	 * The edit, config and edit_defaults submit blocks (TEXT_98 to TEXT_100) each store a single
	 * preference and ignore read-only and validation failures.
	 */
	protected final String TEXT_98 = NL + "		if( request.getParameter(EDIT_SUBMIT) != null ) {" + NL + "			PortletPreferences prefs = request.getPreferences();" + NL + "			try {" + NL + "				prefs.setValue(EDIT_KEY,request.getParameter(EDIT_TEXT));" + NL + "				prefs.store();" + NL + "			}" + NL + "			catch( ReadOnlyException roe ) {" + NL + "			}" + NL + "			catch( ValidatorException ve ) {" + NL + "			}" + NL + "		}";
	protected final String TEXT_99 = NL + "		if( request.getParameter(CONFIG_SUBMIT) != null ) {" + NL + "			PortletPreferences prefs = request.getPreferences();" + NL + "			try {" + NL + "				prefs.setValue(CONFIG_KEY,request.getParameter(CONFIG_TEXT));" + NL + "				prefs.store();" + NL + "			}" + NL + "			catch( ReadOnlyException roe ) {" + NL + "			}" + NL + "			catch( ValidatorException ve ) {" + NL + "			}" + NL + "		}";
	protected final String TEXT_100 = NL + "		if( request.getParameter(EDIT_DEFAULTS_SUBMIT) != null ) {" + NL + "			PortletPreferences prefs = request.getPreferences();" + NL + "			try {" + NL + "				prefs.setValue(EDIT_DEFAULTS_KEY,request.getParameter(EDIT_DEFAULTS_TEXT));" + NL + "				prefs.store();" + NL + "			}" + NL + "			catch( ReadOnlyException roe ) {" + NL + "			}" + NL + "			catch( ValidatorException ve ) {" + NL + "			}" + NL + "		}";
	protected final String TEXT_101 = NL + "	}" + NL;
	/**
	 * getSessionBean is split across TEXT_102 to TEXT_107 because the bean class name appears five
	 * times: in the javadoc return, the return type, the local type, the cast and the constructor.
	 */
	protected final String TEXT_102 = NL + "	/**" + NL + "	 * Get SessionBean." + NL + "	 * " + NL + "	 * @param request PortletRequest" + NL + "	 * @return ";
	protected final String TEXT_103 = NL + "	 */" + NL + "	private static ";
	protected final String TEXT_104 = " getSessionBean(PortletRequest request) {" + NL + "		PortletSession session = request.getPortletSession();" + NL + "		if( session == null )" + NL + "			return null;" + NL + "		";
	protected final String TEXT_105 = " sessionBean = (";
	/**
	 * The bean is created lazily and stored in the session, so later requests in the same session
	 * get the same instance back.
	 */
	protected final String TEXT_106 = ")session.getAttribute(SESSION_BEAN);" + NL + "		if( sessionBean == null ) {" + NL + "			sessionBean = new ";
	protected final String TEXT_107 = "();" + NL + "			session.setAttribute(SESSION_BEAN,sessionBean);" + NL + "		}" + NL + "		return sessionBean;" + NL + "	}" + NL;
	/**
	 * A stub resource handler that acts only on the resource ID "resourceID"; generate emits it
	 * only for the JSR286 API.
	 */
	protected final String TEXT_108 = NL + "	/**" + NL + "	 * Process a serve Resource request." + NL + "	 * " + NL + "	 * @see javax.portlet.Portlet#serveResource(javax.portlet.ResourceRequest, javax.portlet.ResourceResponse)" + NL + "	 */" + NL + "	public void serveResource(ResourceRequest request, ResourceResponse response) throws PortletException, java.io.IOException {" + NL + "		String resourceID = request.getResourceID();" + NL + "		if (resourceID.equals(\"resourceID\")) {" + NL + "			// Insert code for serving the resource " + NL + "		}" + NL + "	}";
	/**
	 * getJspFilePath prefers the "wps.markup" request property and otherwise maps the content
	 * type: WML gives "wml", anything else "html"; with JSP_FOLDER "/_Demo/jsp/", markup "html"
	 * and file "DemoView" the path is "/_Demo/jsp/html/DemoView.jsp".
	 */
	protected final String TEXT_109 = NL + NL + "	/**" + NL + "	 * Returns JSP file path." + NL + "	 * " + NL + "	 * @param request Render request" + NL + "	 * @param jspFile JSP file name" + NL + "	 * @return JSP file path" + NL + "	 */" + NL + "	private static String getJspFilePath(RenderRequest request, String jspFile) {" + NL + "		String markup = request.getProperty(\"wps.markup\");" + NL + "		if( markup == null )" + NL + "			markup = getMarkup(request.getResponseContentType());" + NL + "		return JSP_FOLDER + markup + \"/\" + jspFile + \".\" + getJspExtension(markup);" + NL + "	}" + NL + NL + "	/**" + NL + "	 * Convert MIME type to markup name." + NL + "	 * " + NL + "	 * @param contentType MIME type" + NL + "	 * @return Markup name" + NL + "	 */" + NL + "	private static String getMarkup(String contentType) {" + NL + "		if( \"text/vnd.wap.wml\".equals(contentType) )" + NL + "			return \"wml\";" + NL + "        else" + NL + "            return \"html\";" + NL + "	}" + NL + NL + "	/**" + NL + "	 * Returns the file extension for the JSP file" + NL + "	 * " + NL + "	 * @param markupName Markup name" + NL + "	 * @return JSP extension" + NL + "	 */" + NL + "	private static String getJspExtension(String markupName) {" + NL + "		return \"jsp\";" + NL + "	}" + NL;
	protected final String TEXT_110 = NL + "	protected TaskProcessingHelper getTaskProcessingHelper(PortletRequest request) throws PortletException {" + NL + "		PortletSession session = request.getPortletSession(true);" + NL + "		if (session == null)" + NL + "			return null;" + NL + "		TaskProcessingHelper taskProcessingHelper = (TaskProcessingHelper)session.getAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER);" + NL + "		if (taskProcessingHelper == null) {" + NL + "			taskProcessingHelper = new TaskProcessingHelper();" + NL + "			taskProcessingHelper.init();" + NL + "			session.setAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER, taskProcessingHelper);" + NL + "		}" + NL + "		return taskProcessingHelper;" + NL + "	}" + NL;
	protected final String TEXT_111 = NL + "	protected ProcessInitiationHelper getProcessInitiationHelper(PortletRequest request) throws PortletException {" + NL + "		PortletSession session = request.getPortletSession(true);" + NL + "		if (session == null)" + NL + "			return null;" + NL + "		ProcessInitiationHelper processInitiationHelper = (ProcessInitiationHelper)session.getAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER);" + NL + "		if (processInitiationHelper == null) {" + NL + "			processInitiationHelper = new ProcessInitiationHelper();" + NL + "			processInitiationHelper.init();" + NL + "			session.setAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER, processInitiationHelper);" + NL + "		}" + NL + "		return processInitiationHelper;" + NL + "	}" + NL;
	/**
	 * Opens getDevicesJsp, which returns the JSP name for a mode string and the request's device
	 * class; a mode outside the emitted branches leaves jspName null.
	 */
	protected final String TEXT_112 = NL + "	private String getDevicesJsp(RenderRequest request,String mode){" + NL + "		String jspName=null;" + NL + "		";
	/**
	 * Each device flag is declared only when that device type is enabled, matching the tests
	 * emitted after it.
	 */
	protected final String TEXT_113 = NL + "		boolean isSmartPhoneRequest=false;" + NL + "		";
	protected final String TEXT_114 = NL + "		boolean isTabletRequest=false;" + NL + "		";
	/**
	 * Reads the CC/PP profile from the standard "javax.portlet.ccpp" request attribute and takes
	 * its DeviceClass attribute; a null attribute leaves both flags false.
	 */
	protected final String TEXT_115 = NL + "		Profile profile = (Profile) request.getAttribute(\"javax.portlet.ccpp\");" + NL + "		Attribute attr = profile.getAttribute(DEVICECLASS);";
	/**
	 * The tablet test is emitted before the smartphone test and, when both are enabled, joined to
	 * it by "else", so a device class whose text contains both words counts as a tablet.
	 */
	protected final String TEXT_116 = NL + "		if(attr!=null && attr.toString().contains(TABLET)){" + NL + "			isTabletRequest=true;" + NL + "		}";
	protected final String TEXT_117 = NL + "		";
	protected final String TEXT_118 = NL + "		";
	protected final String TEXT_119 = "else ";
	protected final String TEXT_120 = "if(attr!=null && attr.toString().contains(SMARTPHONE)){" + NL + "			isSmartPhoneRequest=true;" + NL + "		}" + NL + "		";
	protected final String TEXT_121 = NL+"		if(mode.equals(\"view\")){";
	/**
	 * Within each mode branch the order is tablet, then smartphone, then the default JSP, so a
	 * request matching neither flag gets the plain view, edit or help JSP.
	 */
	protected final String TEXT_122 = NL+"			if(isTabletRequest){" + NL + "				jspName=VIEW_JSP_TABLETS;" + NL + "		}";
	protected final String TEXT_123 = NL+"		";
	/**
	 * Emitted only when both device types are enabled, chaining the smartphone test after the
	 * tablet test.
	 */
	protected final String TEXT_124 = NL+"		else";
	protected final String TEXT_125 = " ";
	protected final String TEXT_126 = NL+"			if(isSmartPhoneRequest){" + NL + "				jspName=VIEW_JSP_DEVICES;" + NL + "			}";
	/**
	 * The final else closes the view chain and the view-mode block; the edit and help branches are
	 * then appended directly after it as "else if" clauses.
	 */
	protected final String TEXT_127 = NL+"			else{" + NL + "				jspName=VIEW_JSP;" + NL + "			}" + NL + "		}";
	/**
	 * The edit and help branches are emitted only for supported modes, so getDevicesJsp never
	 * refers to a JSP constant that was not generated.
	 */
	protected final String TEXT_128 = "else if(mode.equals(\"edit\")){";
	protected final String TEXT_129 =  NL+"			if(isTabletRequest){" + NL + "				jspName=EDIT_JSP_TABLETS;" + NL + "			}";
	protected final String TEXT_130 = " 	";
	protected final String TEXT_131 =  NL+"			else";
	protected final String TEXT_132 = " ";
	protected final String TEXT_133 = " ";
	protected final String TEXT_134 =  NL+"		  		if(isSmartPhoneRequest){" + NL + "					jspName=EDIT_JSP_DEVICES;" + NL + "		}";
	protected final String TEXT_135 = NL +"			else{" + NL + "				jspName=EDIT_JSP;" + NL + "		}" + NL + "		}";
	protected final String TEXT_136 = "else if(mode.equals(\"help\")){";
	protected final String TEXT_137 = NL +"			if(isTabletRequest){" + NL + "				jspName=HELP_JSP_TABLETS;" + NL + "			}";
	protected final String TEXT_138 = " ";
	protected final String TEXT_139 = NL +"			else";
	protected final String TEXT_140 = " ";
	protected final String TEXT_141 = NL +"		  		if(isSmartPhoneRequest){" + NL + "					jspName=HELP_JSP_DEVICES;" + NL + "				}";
	protected final String TEXT_142 = NL +"			else{" + NL + "				jspName=HELP_JSP;" + NL + "			} " + NL + "		}";
	/**
	 * Returns the chosen name and closes getDevicesJsp.
	 */
	protected final String TEXT_143 = NL + "		return jspName;" + NL + "	}" + NL + "	";
	/**
	 * Closes the generated class body; TEXT_145 adds a trailing line break.
	 */
	protected final String TEXT_144 = NL + "}";
	protected final String TEXT_145 = NL;
  
	/**
	 * Builds the source in one pass, reading all options from the model before appending anything;
	 * the result depends only on the model and this instance's NL.
	 */
	public String generate(IDataModel model,boolean isSmartPhone)
	{
		StringBuffer stringBuffer = new StringBuffer();
		// baseName is used as the generated class name and as the input to every naming-convention
		// call below.
		String baseName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
		String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
		String portletName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		// The raw portlet name is turned into a valid identifier before it becomes part of
		// JSP_FOLDER.
		portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
		String sessionBeanClass = NamingConventions.getPortletSessionBeanName(baseName);
		// portletAPI must be non-null, since it is later compared with equals against "JSR286".
		String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");

		// The MODES property must hold a CommonPortletModeSupport; its array is wrapped in a List
		// so that later code can test supported modes by name with contains.
		CommonPortletModeSupport modeSupport = (CommonPortletModeSupport)model.getProperty("IPortletAPIExtensionDataModelProperties.MODES");
		List modes = Arrays.asList(modeSupport.getAllSupportedModes());
		
		String supportedLocales = model.getStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL");
		String localeList[] = null;
		if (supportedLocales.indexOf(",")>=0){
			StringTokenizer tk = new StringTokenizer(supportedLocales,",");
			localeList = new String[tk.countTokens()];
			int i=0;
			while (tk.hasMoreTokens()){
				localeList[i++]=tk.nextToken().trim();
			}
		}
		else {
			localeList = new String[]{supportedLocales.trim()};
		}
		
		// actionHandling or prefHandling decides whether the session bean constant, checks and
		// accessor are generated; formSample and prefHandling add their own processAction blocks.
		boolean actionHandling = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.REQ_HANDLER");
		boolean formSample = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE");
		boolean bpTaskEnabled = false;
		boolean bpInitEnabled = false;
		String bpTemplate = model.getStringProperty("IPortletAPIExtensionDataModelProperties.BP_TEMPLATE");
		boolean prefHandling = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER");
		boolean prefValidate = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_VAL");
		
		boolean isMobile = model.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE");
		boolean isTablet = model.getBooleanProperty("IPortletCreationDataModelProperties.TABLET");
		String property[]=(String[]) model.getProperty("IPortletCreationDataModelProperties.OTHERS_SUPPORT_LIST");
		
		// True when either device type is enabled; it switches the render methods to getDevicesJsp
		// and triggers the generation of that method.
		boolean isDeviceSupport = false;
		if(isMobile || isTablet){
			isDeviceSupport = true;
		}

		// Appending starts with the package declaration and imports, then the class header and
		// constants.
		stringBuffer.append(TEXT_1);
		stringBuffer.append(packageName);
		stringBuffer.append(TEXT_2);
		if (bpTaskEnabled)
		stringBuffer.append(TEXT_3);
		if (bpInitEnabled)
		stringBuffer.append(TEXT_4);
		stringBuffer.append(TEXT_5);
		stringBuffer.append(baseName);
		stringBuffer.append(TEXT_6);
		// The identifier cleaned above is placed between TEXT_6 and TEXT_7 to finish JSP_FOLDER.
		stringBuffer.append(portletName);
		stringBuffer.append(TEXT_7);
		stringBuffer.append(NamingConventions.getViewJSPName(baseName));
		stringBuffer.append(TEXT_8);
		if(isDeviceSupport && isMobile){
		       stringBuffer.append(TEXT_9);
		       // Device JSP names are the view JSP name with "_Devices" or "_Tablets" appended.
		       stringBuffer.append(NamingConventions.getViewJSPName(baseName)+"_Devices");
		       stringBuffer.append(TEXT_10);
		}
		if(isDeviceSupport && isTablet){
		       stringBuffer.append(TEXT_11);
		       stringBuffer.append(NamingConventions.getViewJSPName(baseName)+"_Tablets");
		       stringBuffer.append(TEXT_12);
		}
		// Edit and help constants, along with their device variants, are emitted only for
		// supported modes, so the later mode-specific methods always have their constants.
		if(modes.contains("edit")){
			stringBuffer.append(TEXT_13);
			stringBuffer.append(NamingConventions.getEditJSPName(baseName));
			stringBuffer.append(TEXT_14);
			if(isDeviceSupport && isMobile){
			       stringBuffer.append(TEXT_15);
			       stringBuffer.append(NamingConventions.getEditJSPName(baseName)+"_Devices");
			       stringBuffer.append(TEXT_16);
			}
			if(isDeviceSupport && isTablet){
			       stringBuffer.append(TEXT_17);
			       stringBuffer.append(NamingConventions.getEditJSPName(baseName)+"_Tablets");
			       stringBuffer.append(TEXT_18);
			}
		}
		if(modes.contains("help")){
			stringBuffer.append(TEXT_19);
			stringBuffer.append(NamingConventions.getHelpJSPName(baseName));
			stringBuffer.append(TEXT_20);
			if(isDeviceSupport && isMobile){
			       stringBuffer.append(TEXT_21);
			       stringBuffer.append(NamingConventions.getHelpJSPName(baseName)+"_Devices");
			       stringBuffer.append(TEXT_22);
			}
			if(isDeviceSupport && isTablet){
			       stringBuffer.append(TEXT_23);
			       stringBuffer.append(NamingConventions.getHelpJSPName(baseName)+"_Tablets");
			       stringBuffer.append(TEXT_24);
			}
		}
		if(modes.contains("config")){
			stringBuffer.append(TEXT_25);
			stringBuffer.append(NamingConventions.getConfigJSPName(baseName));
			stringBuffer.append(TEXT_26);
		}
		if(modes.contains("edit_defaults")){
			stringBuffer.append(TEXT_27);
			// The fully qualified NamingConventions here belongs to the ibm.ext package, not to
			// the imported internal one, and is used only for the edit_defaults JSP name.
			stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(baseName));
			stringBuffer.append(TEXT_28);
		}
		// Uses the same condition as the getSessionBean accessor, so SESSION_BEAN exists whenever
		// that accessor is generated.
		if (actionHandling || prefHandling){
			stringBuffer.append(TEXT_29);
			stringBuffer.append(sessionBeanClass);
			stringBuffer.append(TEXT_30);
		}
		if (formSample) {
			stringBuffer.append(TEXT_31);
			stringBuffer.append(BasicPortletNamingConventions.getViewFormSubmitButtonName(baseName));
			stringBuffer.append(TEXT_32);
			stringBuffer.append(BasicPortletNamingConventions.getViewFormTextInputName(baseName));
			stringBuffer.append(TEXT_33);
		}
		// Submit, text and key names for the edit form are tied to the edit mode, not to the
		// formSample option.
		if(modes.contains("edit")){
			stringBuffer.append(TEXT_34);
			stringBuffer.append(BasicPortletNamingConventions.getEditFormSubmitButtonName(baseName));
			stringBuffer.append(TEXT_35);
			stringBuffer.append(BasicPortletNamingConventions.getEditFormTextInputName(baseName));
			stringBuffer.append(TEXT_36);
			stringBuffer.append(BasicPortletNamingConventions.getEditFormParamName(baseName));
			stringBuffer.append(TEXT_37);
		}
		if(modes.contains("config")){
			stringBuffer.append(TEXT_38);
			stringBuffer.append(BasicPortletNamingConventions.getConfigFormSubmitButtonName(baseName));
			stringBuffer.append(TEXT_39);
			stringBuffer.append(BasicPortletNamingConventions.getConfigFormTextInputName(baseName));
			stringBuffer.append(TEXT_40);
			stringBuffer.append(BasicPortletNamingConventions.getConfigFormParamName(baseName));
			stringBuffer.append(TEXT_41);
		}
		if(modes.contains("edit_defaults")){
			stringBuffer.append(TEXT_42);
			stringBuffer.append(BasicPortletNamingConventions.getEditDefaultsFormSubmitButtonName(baseName));
			stringBuffer.append(TEXT_43);
			stringBuffer.append(BasicPortletNamingConventions.getEditDefaultsFormTextInputName(baseName));
			stringBuffer.append(TEXT_44);
			stringBuffer.append(BasicPortletNamingConventions.getEditDefaultsFormParamName(baseName));
			stringBuffer.append(TEXT_45);
		}
		// All seven preference constants are written together under one condition.
		if (prefHandling) {
			stringBuffer.append(TEXT_46);
			stringBuffer.append(BasicPortletNamingConventions.getPreferenceSetActionName(baseName));
			stringBuffer.append(TEXT_47);
			stringBuffer.append(BasicPortletNamingConventions.getPreferenceResetActionName(baseName));
			stringBuffer.append(TEXT_48);
			stringBuffer.append(BasicPortletNamingConventions.getPreferenceNameParamName(baseName));
			stringBuffer.append(TEXT_49);
			stringBuffer.append(BasicPortletNamingConventions.getPreferenceValueParamName(baseName));
			stringBuffer.append(TEXT_50);
			stringBuffer.append(BasicPortletNamingConventions.getErrorMessageParamName(baseName));
			stringBuffer.append(TEXT_51);
			stringBuffer.append(BasicPortletNamingConventions.getErrorMessageKeyParamName(baseName));
			stringBuffer.append(TEXT_52);
		}
		if(modes.contains("config")){
			stringBuffer.append(TEXT_53);
		}
		if(modes.contains("edit_defaults")){
			stringBuffer.append(TEXT_54);
		}
		// Blank lines separate the constants from the optional device constants and the methods.
		stringBuffer.append(TEXT_55);
		// The device-class constants precede the methods that read them; each device-name constant
		// is emitted only for its device type.
		if(isDeviceSupport){
			stringBuffer.append(TEXT_56);
		       if(isMobile){
		    	stringBuffer.append(TEXT_57);
		       }
		       stringBuffer.append(TEXT_58);
		       if(isTablet){
		    	  stringBuffer.append(TEXT_59);
		       }
		       stringBuffer.append(TEXT_60);
		}
		
		// Starts the method section with init and the opening of doView.
		stringBuffer.append(TEXT_61);
		if(bpInitEnabled){
			stringBuffer.append(TEXT_62);
			stringBuffer.append(bpTemplate);
			stringBuffer.append(TEXT_63);
		}
		stringBuffer.append(TEXT_64);
		// The session-bean guard in doView uses the same condition as the accessor it calls.
		if(actionHandling || prefHandling){
			stringBuffer.append(TEXT_65);
			stringBuffer.append(sessionBeanClass);
			stringBuffer.append(TEXT_66);
		}
		// The two tests are complementary, so exactly one JSP lookup is emitted for doView.
		if(isDeviceSupport){
			stringBuffer.append(TEXT_67);
		}
		if(!isDeviceSupport){
			stringBuffer.append(TEXT_68);
		}
		stringBuffer.append(TEXT_69);
		// doEdit is generated only when "edit" is a supported mode, with the same session and
		// device choices as doView.
		if(modes.contains("edit")){
			stringBuffer.append(TEXT_70);
			if(actionHandling || prefHandling){
				stringBuffer.append(TEXT_71);
				stringBuffer.append(sessionBeanClass);
				stringBuffer.append(TEXT_72);
			}
			if(isDeviceSupport){
				stringBuffer.append(TEXT_73);
			}
			stringBuffer.append(TEXT_74);
			if(!isDeviceSupport){
				stringBuffer.append(TEXT_75);
			}
			stringBuffer.append(TEXT_76);
		}
		// doHelp is generated only when "help" is a supported mode.
		if(modes.contains("help")){
			stringBuffer.append(TEXT_77);
			if(isDeviceSupport){
				stringBuffer.append(TEXT_78);
			}
			if(!isDeviceSupport){
				stringBuffer.append(TEXT_79);
			}
			stringBuffer.append(TEXT_80);
		}
		// Both custom modes share one doDispatch override, so their presence is computed once and
		// reused in the branches below.
		boolean config = modes.contains("config");
		boolean edit_defaults = modes.contains("edit_defaults");
		// doDispatch is overridden only when there is at least one custom mode to route; otherwise
		// the inherited dispatch is left unchanged.
		if (config || edit_defaults){
			if(config){
				stringBuffer.append(TEXT_81);
			}
			if(edit_defaults){
				stringBuffer.append(TEXT_82);
			}
			// The render methods come first, then the dispatch override that calls them.
			stringBuffer.append(TEXT_83);
			if(config){
				stringBuffer.append(TEXT_84);
			}
			if(edit_defaults){
				// With both modes present this yields "if (config) {...} else if (edit_defaults)
				// {...}"; with edit_defaults alone the else is omitted.
				stringBuffer.append(TEXT_85);
				if(config){
					stringBuffer.append(TEXT_86);
				}	
				stringBuffer.append(TEXT_87);
			}
			stringBuffer.append(TEXT_88);
		}
		// processAction is always generated, even when every block inside it is switched off and
		// its body is empty.
		stringBuffer.append(TEXT_89);
		if (bpTaskEnabled){
			stringBuffer.append(TEXT_90);
		}
		if (formSample){
			stringBuffer.append(TEXT_91);
			stringBuffer.append(sessionBeanClass);
			stringBuffer.append(TEXT_92);
		}
		// The preference block is spliced in three parts around the bean class name, with the
		// optional validation-error code in the middle.
		if (prefHandling){
			stringBuffer.append(TEXT_93);
			stringBuffer.append(sessionBeanClass);
			stringBuffer.append(TEXT_94);
			if (prefValidate) {
				stringBuffer.append(TEXT_95);
			}
			stringBuffer.append(TEXT_96);
			stringBuffer.append(sessionBeanClass);
			stringBuffer.append(TEXT_97);
		}
		// Each custom or edit submit handler is emitted for its supported mode, matching the
		// constants written earlier.
		if(modes.contains("edit")){
			stringBuffer.append(TEXT_98);
		}
		if(modes.contains("config")){
			stringBuffer.append(TEXT_99);
		}
		if(modes.contains("edit_defaults")){
			stringBuffer.append(TEXT_100);
		}
		// Closes processAction before the helper methods.
		stringBuffer.append(TEXT_101);
		// The bean class name fills all five places of the accessor template in order.
		if(actionHandling || prefHandling){
			stringBuffer.append(TEXT_102);
			stringBuffer.append(sessionBeanClass);
			stringBuffer.append(TEXT_103);
			stringBuffer.append(sessionBeanClass);
			stringBuffer.append(TEXT_104);
			stringBuffer.append(sessionBeanClass);
			stringBuffer.append(TEXT_105);
			stringBuffer.append(sessionBeanClass);
			stringBuffer.append(TEXT_106);
			stringBuffer.append(sessionBeanClass);
			stringBuffer.append(TEXT_107);
		}
		// serveResource is added only for the JSR286 portlet API.
		if(portletAPI.equals("JSR286")){
			stringBuffer.append(TEXT_108);
		}
		// The JSP path helpers are always emitted, because every render method calls
		// getJspFilePath.
		stringBuffer.append(TEXT_109);
		if (bpTaskEnabled) {
			stringBuffer.append(TEXT_110);
		}
		if (bpInitEnabled) {
			stringBuffer.append(TEXT_111);
		}
		// getDevicesJsp is assembled from pieces whose presence follows the two device flags and
		// the supported modes.
		if(isDeviceSupport){
			stringBuffer.append(TEXT_112);
		       if(isMobile){
		    	stringBuffer.append(TEXT_113);
		       }
		       if(isTablet){
		    	stringBuffer.append(TEXT_114);
		       }
		       // The profile lookup is always emitted, while each flag test that follows depends
		       // on its device type.
		       stringBuffer.append(TEXT_115);
		       if(isTablet){
		    	stringBuffer.append(TEXT_116);
		       }
		       // With both device types, "else " joins the smartphone test to the tablet test;
		       // with smartphone only, the test stands alone.
		       stringBuffer.append(TEXT_117);
		       if(isMobile){
		    	stringBuffer.append(TEXT_118);
		    	  if(isTablet){
		  		    stringBuffer.append(TEXT_119);
		  		  }
		    	stringBuffer.append(TEXT_120);
		       }	
		       // The view branch is always present, since every portlet has a view mode.
		       stringBuffer.append(TEXT_121);
		       if(isTablet){
		    	stringBuffer.append(TEXT_122);
		       }
		       // The connectors here place "else" between the tablet and smartphone checks only
		       // when both exist; the spaces only affect layout.
		       stringBuffer.append(TEXT_123);
		       if(isMobile){
		    	  if(isTablet){
		    		stringBuffer.append(TEXT_124);
		    	  }
			      stringBuffer.append(TEXT_125);
			     }
			     if(isMobile){
			       stringBuffer.append(TEXT_126);
			     }
			     // Closes the view branch with the default VIEW_JSP case and its enclosing block.
			     stringBuffer.append(TEXT_127);
			     // The edit branch repeats the view pattern with the EDIT_JSP constants.
			     if(modes.contains("edit")){
			       stringBuffer.append(TEXT_128);
			       if(isTablet){
			         stringBuffer.append(TEXT_129);
			       }
			       if(isMobile){
			       stringBuffer.append(TEXT_130);
			              if(isTablet){
			            	  stringBuffer.append(TEXT_131);
			              }
			              stringBuffer.append(TEXT_132);
			        }
			      stringBuffer.append(TEXT_133);
			      if(isMobile){
			        stringBuffer.append(TEXT_134);
			      }
			      stringBuffer.append(TEXT_135);
			    }
			    // The help branch repeats the same pattern with the HELP_JSP constants.
			    if(modes.contains("help")){
			        stringBuffer.append(TEXT_136);
			        if(isTablet){
			         stringBuffer.append(TEXT_137);
			        }
			        if(isMobile){
			         stringBuffer.append(TEXT_138);
			           if(isTablet){
			   	        stringBuffer.append(TEXT_139);
			   	       }
			           stringBuffer.append(TEXT_140);
			        }
			        if(isMobile){
			          stringBuffer.append(TEXT_141);
			        }
			        stringBuffer.append(TEXT_142);
			     }
			     // Returns jspName and closes getDevicesJsp, even when no edit or help branch was
			     // added.
			     stringBuffer.append(TEXT_143);
			}
		// Closes the class; the buffer then holds one complete compilation unit.
		stringBuffer.append(TEXT_144);
		stringBuffer.append(TEXT_145);
		// A new string is built on each call; nothing is cached between calls.
		return stringBuffer.toString();
	}
}
