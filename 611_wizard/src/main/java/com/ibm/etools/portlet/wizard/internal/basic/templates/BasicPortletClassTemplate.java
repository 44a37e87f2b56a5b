/*
 * Builds the Java source text of a portlet class that extends GenericPortlet, using the settings
 * held in a wizard data model. The fixed pieces of that class are stored as final string fields.
 * generate appends them to one StringBuffer in a fixed order, with computed names and flag-driven
 * choices placed between them. The order follows the generated class: package and imports,
 * constants, render methods, the custom-mode dispatch, processAction, the session bean helper, the
 * path helpers and the device JSP selector. The line separator used in every piece is fixed when
 * an instance is built through create.
 */
package com.ibm.etools.portlet.wizard.internal.basic.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicPortletNamingConventions;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * After construction an instance holds only final fields built from NL, and generate keeps all its
 * working state in locals. One instance can therefore serve any number of generate calls that
 * share the same line separator.
 */
public class BasicPortletClassTemplate implements IPortletResourceTemplate
{
  /**
   * Hand-off slot read only by the NL initializer while create builds an instance; create resets
   * it to null right after construction, so an instance built with new falls back to the
   * line.separator system property.
   */
  protected static String nl;

  /**
   * Synchronized on the class, so two callers passing different separators cannot interleave the
   * set, construct and reset steps and pick up each other's value. For example, create("\n")
   * yields fragments whose every NL is "\n" even where the platform default is "\r\n".
   */
  public static synchronized BasicPortletClassTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicPortletClassTemplate result = new BasicPortletClassTemplate();
    nl = null;
    return result;
  }

  /**
   * Instance initializers run in declaration order, so NL is settled before any TEXT_ field below
   * concatenates it. Placing it below those fields would be an illegal forward reference.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
      : nl;
  /**
   * The TEXT_ fields are the fixed pieces of the generated class. A piece often ends
   * mid-statement, for example just after an opening quote, so the next append must supply the
   * value and then the piece that closes the statement.
   */
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";" + NL + "" + NL + "import java.io.*;" + NL + "import java.util.*;"
      + NL + "import javax.portlet.*;";
  protected final String TEXT_3 = NL + "import com.ibm.portal.bp.TaskProcessingHelper;";
  protected final String TEXT_4 = NL + "import com.ibm.portal.bp.ProcessInitiationHelper;";
  protected final String TEXT_5 = NL + NL + "/**" + NL + " * A sample portlet based on GenericPortlet" + NL + " */" + NL + "public class ";
  /**
   * In the output, JSP_FOLDER is "/_" plus the portlet name plus "/jsp/" (the end of TEXT_7). For
   * a portlet name P it reads "/_P/jsp/", which the generated getJspFilePath puts in front of the
   * markup and file names.
   */
  protected final String TEXT_6 = " extends GenericPortlet {" + NL + NL + "	public static final String JSP_FOLDER    = \"/_";
  protected final String TEXT_7 = "/jsp/\";    // JSP folder name" + NL + NL + "	public static final String VIEW_JSP      = \"";
  protected final String TEXT_8 = "\";         // JSP file name to be rendered on the view mode";
  protected final String TEXT_9 = NL + "	public static final String VIEW_JSP_DEVICES      = \"";
  protected final String TEXT_10 = "\";         //Smartphone JSP file name to be rendered on the view mode";
  protected final String TEXT_11 = NL + "	public static final String VIEW_JSP_TABLETS      = \"";
  protected final String TEXT_12 = "\";         //Tablet JSP file name to be rendered on the view mode";
  protected final String TEXT_13 = NL + "	public static final String EDIT_JSP      = \"";
  protected final String TEXT_14 = "\";         // JSP file name to be rendered on the edit mode" + NL + "	";
  protected final String TEXT_15 = NL + "	public static final String EDIT_JSP_DEVICES      = \"";
  protected final String TEXT_16 = "\";         //Smartphone JSP file name to be rendered on the edit mode";
  protected final String TEXT_17 = NL + "	public static final String EDIT_JSP_TABLETS      = \"";
  protected final String TEXT_18 = "\";         //Tablet JSP file name to be rendered on the edit mode";
  protected final String TEXT_19 = NL + "	public static final String HELP_JSP      = \"";
  protected final String TEXT_20 = "\";         // JSP file name to be rendered on the help mode" + NL + "	";
  /**
   * Declares the custom mode objects that the generated doDispatch compares against. The strings
   * config and edit_defaults are the same mode names that generate looks for in the
   * supported-modes list.
   */
  protected final String TEXT_21 = NL + "	public static final String HELP_JSP_DEVICES      = \"";
  protected final String TEXT_22 = "\";         //Smartphone JSP file name to be rendered on the help mode";
  protected final String TEXT_23 = NL + "	public static final String HELP_JSP_TABLETS      = \"";
  /**
   * Header name used by the generated getDevicesJsp. It is emitted only with device support, which
   * is also the only case in which getDevicesJsp itself is emitted.
   */
  protected final String TEXT_24 = "\";         //Smartphone JSP file name to be rendered on the help mode";
  protected final String TEXT_25 = NL + "	public static final String CONFIG_JSP    = \"";
  /**
   * TEXT_58 to TEXT_60 wrap one constant per smartphone agent. The name is the agent upper-cased
   * and the value is the agent as given; for example, agent mobi gives public static final String
   * MOBI = "mobi";.
   */
  protected final String TEXT_26 = "\";       // JSP file name to be rendered on the configure mode";
  protected final String TEXT_27 = NL + "	public static final String EDIT_DEFAULTS_JSP    = \"";
  protected final String TEXT_28 = "\";       // JSP file name to be rendered on the configure mode" + NL + "	";
  protected final String TEXT_29 = NL + "	public static final String SESSION_BEAN  = \"";
  protected final String TEXT_30 = "\";  // Bean name for the portlet session";
  /**
   * For an entry of ipad, IPAD_STRING becomes IPAD, so that name points at this constant in the
   * emitted tablet test.
   */
  protected final String TEXT_31 = NL + "	public static final String FORM_SUBMIT   = \"";
  /**
   * Emitted in every case: init plus the head of doView. The rest of doView comes from TEXT_67 to
   * TEXT_72, depending on the session and device options.
   */
  protected final String TEXT_32 = "\";   // Action name for submit form" + NL + "	public static final String FORM_TEXT     = \"";
  protected final String TEXT_33 = "\";     // Parameter name for the text input";
  protected final String TEXT_34 = NL + "   " + NL + "	public static final String EDIT_SUBMIT   = \"";
  protected final String TEXT_35 = "\";   // Action name for submit form" + NL + "	public static final String EDIT_TEXT     = \"";
  protected final String TEXT_36 = "\";     // Parameter name for the text input" + NL + "	public static final String EDIT_KEY      = \"";
  /**
   * The emitted null check writes a notice and returns early, so the JSP is not included while no
   * session bean exists.
   */
  protected final String TEXT_37 = "\";     // Key for the portlet preferences";
  /**
   * With device support, doView resolves its JSP through getDevicesJsp(request,"view"); without
   * it, directly from VIEW_JSP.
   */
  protected final String TEXT_38 = NL + "	public static final String CONFIG_SUBMIT = \"";
  protected final String TEXT_39 = "\"; // Action name for submit form" + NL + "	public static final String CONFIG_TEXT   = \"";
  protected final String TEXT_40 = "\";   // Parameter name for the text input" + NL + "	public static final String CONFIG_KEY    = \"";
  /**
   * Opens doEdit. Like doView it sets the content type first, optionally checks the session bean
   * (TEXT_74 and TEXT_75), then resolves its JSP through TEXT_76 or TEXT_78.
   */
  protected final String TEXT_41 = "\";   // Key for the portlet preferences";
  protected final String TEXT_42 = NL + "	public static final String EDIT_DEFAULTS_SUBMIT = \"";
  protected final String TEXT_43 = "\"; // Action name for submit form" + NL + "	public static final String EDIT_DEFAULTS_TEXT   = \"";
  protected final String TEXT_44 = "\";   // Parameter name for the text input" + NL + "	public static final String EDIT_DEFAULTS_KEY    = \"";
  protected final String TEXT_45 = "\";   // Key for the portlet preferences";
  protected final String TEXT_46 = NL + "	public static final String PREF_SET      = \"";
  protected final String TEXT_47 = "\";      // Action name for set preference" + NL + "	public static final String PREF_RESET    = \"";
  /**
   * doHelp has no session bean check, unlike doView and doEdit; only its JSP lookup changes with
   * device support.
   */
  protected final String TEXT_48 = "\";    // Action name for reset preference" + NL + "	public static final String PREF_NAME     = \"";
  protected final String TEXT_49 = "\";     // Parameter name for the preference name" + NL + "	public static final String PREF_VALUE    = \"";
  protected final String TEXT_50 = "\";    // Parameter name for the preference value" + NL + "" + NL + "    public static final String ERROR_MESSAGE = \"";
  protected final String TEXT_51 = "\"; // Parameter name for the validation error message" + NL + "	public static final String ERROR_KEYS    = \"";
  /**
   * The custom config and edit_defaults renderers always use their fixed JSP constants, with no
   * smartphone or tablet variants.
   */
  protected final String TEXT_52 = "\";    // Parameter name for the validation failed keys" + NL;
  protected final String TEXT_53 = NL + "" + NL + "	private static final PortletMode CUSTOM_CONFIG_MODE = new PortletMode(\"config\");";
  /**
   * Opens the generated doDispatch. Custom modes are tested only when the window is not minimized;
   * TEXT_91 closes that block and passes every other case to GenericPortlet's own doDispatch.
   */
  protected final String TEXT_54 = NL + NL + "	private static final PortletMode CUSTOM_EDIT_DEFAULTS_MODE = new PortletMode(\"edit_defaults\");";
  protected final String TEXT_55 = NL + NL + NL;
  protected final String TEXT_56 = NL + "	public static final String USER_AGENT	= \"User-Agent\";" + NL + "	";
  /**
   * Added only when both custom modes exist, so the edit_defaults test becomes an else-if of the
   * config test.
   */
  protected final String TEXT_57 = NL + "	";
  protected final String TEXT_58 = NL + "	public static final String ";
  protected final String TEXT_59 = "	= \"";
  /**
   * Opens processAction. The optional handling blocks are appended after it, and TEXT_104 closes
   * it, so with no options selected the method is empty.
   */
  protected final String TEXT_60 = "\";" + NL + "	";
  protected final String TEXT_61 = NL + "	";
  /**
   * The emitted form-sample handling copies the FORM_TEXT parameter into the session bean, but
   * only when FORM_SUBMIT is present and a bean exists.
   */
  protected final String TEXT_62 = NL + "	";
  protected final String TEXT_63 = NL + "	public static final String IPAD = \"ipad\";" + NL + "	";
  /**
   * Reset takes precedence over set: the emitted code tests PREF_RESET first and checks PREF_SET
   * only in its else branch. Either path then sets the session bean start position back to 0.
   */
  protected final String TEXT_64 = " " + NL + "	/**" + NL + "	 * @see javax.portlet.Portlet#init()" + NL + "	 */" + NL + "	public void init() throws PortletException{" + NL + "		super.init();" + NL + "	}" + NL + "" + NL + "	/**" + NL + "	 * Serve up the <code>view</code> mode." + NL + "	 * " + NL + "	 * @see javax.portlet.GenericPortlet#doView(javax.portlet.RenderRequest, javax.portlet.RenderResponse)" + NL + "	 */" + NL + "	public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {";
  /**
   * Ends just inside the ValidatorException handler, so TEXT_98 can add the error reporting there.
   * An empty preference name is stored as url.(no name), and any other name N as url.N.
   */
  protected final String TEXT_65 = NL + "		ProcessInitiationHelper processInitiationHelper = getProcessInitiationHelper(request);" + NL + "		if (processInitiationHelper != null)" + NL + "			processInitiationHelper.setTemplate(request, \"";
  /**
   * Copies each failed key from the exception into a String array render parameter under
   * ERROR_KEYS, next to the message under ERROR_MESSAGE. No key parameter is set when the
   * enumeration is null or empty.
   */
  protected final String TEXT_66 = "\");" + NL;
  protected final String TEXT_67 = NL + "		// Set the MIME type for the render response" + NL + "		response.setContentType(request.getResponseContentType());" + NL;
  protected final String TEXT_68 = NL + "		// Check if portlet session exists" + NL + "		";
  /**
   * TEXT_101 to TEXT_103 each store one text field under its preference key when that form's
   * submit parameter is present. They are separate ifs, so more than one can run in a single
   * action.
   */
  protected final String TEXT_69 = " sessionBean = getSessionBean(request);" + NL + "		if( sessionBean==null ) {" + NL + "			response.getWriter().println(\"<b>NO PORTLET SESSION YET</b>\");" + NL + "			return;" + NL + "		}" + NL;
  protected final String TEXT_70 = NL + "		PortletRequestDispatcher rd = null;" + NL + "		// Invoke the JSP to render" + NL + "			 rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, getDevicesJsp(request,\"view\")));";
  protected final String TEXT_71 = NL + "		// Invoke the JSP to render" + NL + "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, VIEW_JSP));";
  protected final String TEXT_72 = NL + "		rd.include(request,response);" + NL + "	}" + NL;
  /**
   * The session bean class name is spliced in five times across TEXT_105 to TEXT_110: the javadoc
   * return, the return type, the local variable type, the cast and the constructor call. The
   * emitted method creates the bean and stores it under SESSION_BEAN on first use, and returns the
   * stored bean after that.
   */
  protected final String TEXT_73 = NL + "	/**" + NL + "	 * Serve up the <code>edit</code> mode." + NL + "	 * " + NL + "	 * @see javax.portlet.GenericPortlet#doEdit(javax.portlet.RenderRequest, javax.portlet.RenderResponse)" + NL + "	 */" + NL + "	public void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		// Set the MIME type for the render response" + NL + "		response.setContentType(request.getResponseContentType());" + NL;
  protected final String TEXT_74 = NL + "		// Check if portlet session exists" + NL + "		";
  protected final String TEXT_75 = " sessionBean = getSessionBean(request);" + NL + "		if( sessionBean==null ) {" + NL + "		    response.getWriter().println(\"<b>NO PORTLET SESSION YET</b>\");" + NL + "			return;" + NL + "		}" + NL;
  protected final String TEXT_76 = NL + "		PortletRequestDispatcher rd = null;" + NL + "			rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, getDevicesJsp(request,\"edit\")));";
  protected final String TEXT_77 = NL;
  protected final String TEXT_78 = NL + "		// Invoke the JSP to render" + NL + "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, EDIT_JSP));";
  /**
   * serveResource belongs to the JSR 286 portlet API, so generate adds this piece only when that
   * API is selected.
   */
  protected final String TEXT_79 = NL + "		rd.include(request,response);" + NL + "	}" + NL + "	";
  /**
   * The wps.markup request property wins when present; otherwise text/vnd.wap.wml maps to wml and
   * any other content type to html. For example, VIEW_JSP V under html resolves to JSP_FOLDER +
   * "html/V.jsp".
   */
  protected final String TEXT_80 = NL + "	/**" + NL + "	 * Serve up the <code>help</code> mode." + NL + "	 * " + NL + "	 * @see javax.portlet.GenericPortlet#doHelp(javax.portlet.RenderRequest, javax.portlet.RenderResponse)" + NL + "	 */" + NL + "	protected void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		// Set the MIME type for the render response" + NL + "		response.setContentType(request.getResponseContentType());";
  protected final String TEXT_81 = NL + "		PortletRequestDispatcher rd = null; " + NL + "			rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, getDevicesJsp(request,\"help\")));";
  protected final String TEXT_82 = NL + "		// Invoke the JSP to render" + NL + "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, HELP_JSP));";
  /**
   * TEXT_115 to TEXT_151 build getDevicesJsp. It maps a mode name and the User-Agent header to the
   * plain, smartphone or tablet JSP constant; a mode other than view, edit or help leaves jspName
   * null.
   */
  protected final String TEXT_83 = NL + "		rd.include(request,response);" + NL + "	}" + NL;
  protected final String TEXT_84 = NL + "	/**" + NL + "	 * Serve up the custom <code>config</code> mode." + NL + "	 */" + NL + "	protected void doCustomConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		// Set the MIME type for the render response" + NL + "		response.setContentType(request.getResponseContentType());" + NL + "		// Invoke the JSP to render" + NL + "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, CONFIG_JSP));" + NL + "		rd.include(request,response);" + NL + "	}" + NL + "	";
  protected final String TEXT_85 = NL + "	/**" + NL + "	 * Serve up the custom <code>edit_defaults</code> mode." + NL + "	 */" + NL + "	protected void doCustomEditDefaults(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		// Set the MIME type for the render response" + NL + "		response.setContentType(request.getResponseContentType());" + NL + "		// Invoke the JSP to render" + NL + "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, EDIT_DEFAULTS_JSP));" + NL + "		rd.include(request,response);" + NL + "	}" + NL + "	";
  /**
   * The emitted code lower-cases the User-Agent header once, before any contains test runs.
   */
  protected final String TEXT_86 = NL + "	/**" + NL + "	 * Override doDispatch method for handling custom portlet modes." + NL + "	 * " + NL + "	 * @see javax.portlet.GenericPortlet#doDispatch(javax.portlet.RenderRequest, javax.portlet.RenderResponse)" + NL + "	 */" + NL + "	protected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		if (!WindowState.MINIMIZED.equals(request.getWindowState())){" + NL + "			PortletMode mode = request.getPortletMode();";
  /**
   * TEXT_119 and TEXT_120 wrap the tablet test around the constant named by IPAD_STRING; the test
   * sets isTabletRequest when the header contains that value.
   */
  protected final String TEXT_87 = "			" + NL + "			if (CUSTOM_CONFIG_MODE.equals(mode)) {" + NL + "				doCustomConfigure(request, response);" + NL + "				return;" + NL + "			}";
  protected final String TEXT_88 = NL + "			";
  protected final String TEXT_89 = "else ";
  protected final String TEXT_90 = "if (CUSTOM_EDIT_DEFAULTS_MODE.equals(mode)) {" + NL + "				doCustomEditDefaults(request, response);" + NL + "				return;" + NL + "			}";
  /**
   * Prefixes the smartphone test with else, so that behind the tablet check a request already
   * flagged as a tablet is not tested again as a smartphone.
   */
  protected final String TEXT_91 = NL + "		}" + NL + "		super.doDispatch(request, response);" + NL + "	}" + NL;
  protected final String TEXT_92 = NL + "	/**" + NL + "	 * Process an action request." + NL + "	 * " + NL + "	 * @see javax.portlet.Portlet#processAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse)" + NL + "	 */" + NL + "	public void processAction(ActionRequest request, ActionResponse response) throws PortletException, java.io.IOException {";
  protected final String TEXT_93 = NL + "		TaskProcessingHelper taskProcessingHelper = getTaskProcessingHelper(request);" + NL + "		if (taskProcessingHelper != null)" + NL + "			taskProcessingHelper.receivePageContext(request);" + NL;
  protected final String TEXT_94 = NL + "		if( request.getParameter(FORM_SUBMIT) != null ) {" + NL + "			// Set form text in the session bean" + NL + "			";
  protected final String TEXT_95 = " sessionBean = getSessionBean(request);" + NL + "			if( sessionBean != null )" + NL + "				sessionBean.setFormText(request.getParameter(FORM_TEXT));" + NL + "		}";
  protected final String TEXT_96 = NL + "		if( request.getParameter(PREF_RESET) != null ) {" + NL + "			// Reset or remove a portlet preference" + NL + "			PortletPreferences prefs = request.getPreferences();" + NL + "			prefs.reset(request.getParameter(PREF_RESET));" + NL + "			prefs.store();" + NL + "			// Reset bookmark start position" + NL + "			";
  /**
   * Opens the view branch; the pieces after it append a tablet test, an else joiner, a smartphone
   * test and the VIEW_JSP fallback. With ipad, tablet and mobile all set, the branch reads
   * if(isTabletRequest) VIEW_JSP_TABLETS else if(isDeviceEnabled) VIEW_JSP_DEVICES else VIEW_JSP.
   */
  protected final String TEXT_97 = " sessionBean = getSessionBean(request);" + NL + "			if( sessionBean != null )" + NL + "				sessionBean.setStartPosition(0);" + NL + "		}" + NL + "		else if( request.getParameter(PREF_SET) != null ) {" + NL + "			// Set a portlet preference" + NL + "			PortletPreferences prefs = request.getPreferences();" + NL + "			String prefName = request.getParameter(PREF_NAME);" + NL + "			if( \"\".equals(prefName) ) prefName = \"(no name)\";" + NL + "			prefName = \"url.\" + prefName;" + NL + "			try {" + NL + "				prefs.setValue(prefName,request.getParameter(PREF_VALUE));" + NL + "				prefs.store();" + NL + "			}" + NL + "			catch( ReadOnlyException roe ) {" + NL + "				response.setRenderParameter(ERROR_MESSAGE,\"Read-only portlet preference '\"+prefName+\"' cannot be changed. Use configure mode to change it.\");" + NL + "			}" + NL + "			catch( ValidatorException ve ) {";
  protected final String TEXT_98 = NL + "				// Show validation error messages" + NL + "				response.setRenderParameter(ERROR_MESSAGE,ve.getMessage());" + NL + "				Enumeration failedKeys = ve.getFailedKeys();" + NL + "				if( failedKeys != null && failedKeys.hasMoreElements() ) {" + NL + "					Vector errors = new Vector();" + NL + "					while( failedKeys.hasMoreElements() )" + NL + "						errors.add(failedKeys.nextElement());" + NL + "					response.setRenderParameter(ERROR_KEYS,(String[])errors.toArray(new String[errors.size()]));" + NL + "				}";
  protected final String TEXT_99 = NL + "			}" + NL + "			// Reset bookmark start position" + NL + "			";
  protected final String TEXT_100 = " sessionBean = getSessionBean(request);" + NL + "			if( sessionBean != null )" + NL + "				sessionBean.setStartPosition(0);" + NL + "		}";
  protected final String TEXT_101 = NL + "		if( request.getParameter(EDIT_SUBMIT) != null ) {" + NL + "			PortletPreferences prefs = request.getPreferences();" + NL + "			try {" + NL + "				prefs.setValue(EDIT_KEY,request.getParameter(EDIT_TEXT));" + NL + "				prefs.store();" + NL + "			}" + NL + "			catch( ReadOnlyException roe ) {" + NL + "			}" + NL + "			catch( ValidatorException ve ) {" + NL + "			}" + NL + "		}";
  protected final String TEXT_102 = NL + "		if( request.getParameter(CONFIG_SUBMIT) != null ) {" + NL + "			PortletPreferences prefs = request.getPreferences();" + NL + "			try {" + NL + "				prefs.setValue(CONFIG_KEY,request.getParameter(CONFIG_TEXT));" + NL + "				prefs.store();" + NL + "			}" + NL + "			catch( ReadOnlyException roe ) {" + NL + "			}" + NL + "			catch( ValidatorException ve ) {" + NL + "			}" + NL + "		}";
  protected final String TEXT_103 = NL + "		if( request.getParameter(EDIT_DEFAULTS_SUBMIT) != null ) {" + NL + "			PortletPreferences prefs = request.getPreferences();" + NL + "			try {" + NL + "				prefs.setValue(EDIT_DEFAULTS_KEY,request.getParameter(EDIT_DEFAULTS_TEXT));" + NL + "				prefs.store();" + NL + "			}" + NL + "			catch( ReadOnlyException roe ) {" + NL + "			}" + NL + "			catch( ValidatorException ve ) {" + NL + "			}" + NL + "		}";
  protected final String TEXT_104 = NL + "	}" + NL;
  /**
   * Starts right after the closing brace of the view branch, so edit and then help are chained as
   * else-if branches of the same mode test.
   */
  protected final String TEXT_105 = NL + "	/**" + NL + "	 * Get SessionBean." + NL + "	 * " + NL + "	 * @param request PortletRequest" + NL + "	 * @return ";
  protected final String TEXT_106 = NL + "	 */" + NL + "	private static ";
  protected final String TEXT_107 = " getSessionBean(PortletRequest request) {" + NL + "		PortletSession session = request.getPortletSession();" + NL + "		if( session == null )" + NL + "			return null;" + NL + "		";
  protected final String TEXT_108 = " sessionBean = (";
  protected final String TEXT_109 = ")session.getAttribute(SESSION_BEAN);" + NL + "		if( sessionBean == null ) {" + NL + "			sessionBean = new ";
  protected final String TEXT_110 = "();" + NL + "			session.setAttribute(SESSION_BEAN,sessionBean);" + NL + "		}" + NL + "		return sessionBean;" + NL + "	}" + NL;
  protected final String TEXT_111 = NL + "	/**" + NL + "	 * Process a serve Resource request." + NL + "	 * " + NL + "	 * @see javax.portlet.Portlet#serveResource(javax.portlet.ResourceRequest, javax.portlet.ResourceResponse)" + NL + "	 */" + NL + "	public void serveResource(ResourceRequest request, ResourceResponse response) throws PortletException, java.io.IOException {" + NL + "		String resourceID = request.getResourceID();" + NL + "		if (resourceID.equals(\"resourceID\")) {" + NL + "			// Insert code for serving the resource " + NL + "		}" + NL + "	}";
  protected final String TEXT_112 = NL + NL + "	/**" + NL + "	 * Returns JSP file path." + NL + "	 * " + NL + "	 * @param request Render request" + NL + "	 * @param jspFile JSP file name" + NL + "	 * @return JSP file path" + NL + "	 */" + NL + "	private static String getJspFilePath(RenderRequest request, String jspFile) {" + NL + "		String markup = request.getProperty(\"wps.markup\");" + NL + "		if( markup == null )" + NL + "			markup = getMarkup(request.getResponseContentType());" + NL + "		return JSP_FOLDER + markup + \"/\" + jspFile + \".\" + getJspExtension(markup);" + NL + "	}" + NL + "" + NL + "	/**" + NL + "	 * Convert MIME type to markup name." + NL + "	 * " + NL + "	 * @param contentType MIME type" + NL + "	 * @return Markup name" + NL + "	 */" + NL + "	private static String getMarkup(String contentType) {" + NL + "		if( \"text/vnd.wap.wml\".equals(contentType) )" + NL + "			return \"wml\";" + NL + "        else" + NL + "            return \"html\";" + NL + "	}" + NL + "" + NL + "	/**" + NL + "	 * Returns the file extension for the JSP file" + NL + "	 * " + NL + "	 * @param markupName Markup name" + NL + "	 * @return JSP extension" + NL + "	 */" + NL + "	private static String getJspExtension(String markupName) {" + NL + "		return \"jsp\";" + NL + "	}" + NL;
  protected final String TEXT_113 = NL + "	protected TaskProcessingHelper getTaskProcessingHelper(PortletRequest request) throws PortletException {" + NL + "		PortletSession session = request.getPortletSession(true);" + NL + "		if (session == null)" + NL + "			return null;" + NL + "		TaskProcessingHelper taskProcessingHelper = (TaskProcessingHelper)session.getAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER);" + NL + "		if (taskProcessingHelper == null) {" + NL + "			taskProcessingHelper = new TaskProcessingHelper();" + NL + "			taskProcessingHelper.init();" + NL + "			session.setAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER, taskProcessingHelper);" + NL + "		}" + NL + "		return taskProcessingHelper;" + NL + "	}" + NL;
  protected final String TEXT_114 = NL + "	protected ProcessInitiationHelper getProcessInitiationHelper(PortletRequest request) throws PortletException {" + NL + "		PortletSession session = request.getPortletSession(true);" + NL + "		if (session == null)" + NL + "			return null;" + NL + "		ProcessInitiationHelper processInitiationHelper = (ProcessInitiationHelper)session.getAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER);" + NL + "		if (processInitiationHelper == null) {" + NL + "			processInitiationHelper = new ProcessInitiationHelper();" + NL + "			processInitiationHelper.init();" + NL + "			session.setAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER, processInitiationHelper);" + NL + "		}" + NL + "		return processInitiationHelper;" + NL + "	}" + NL;
  protected final String TEXT_115 = NL + "	private String getDevicesJsp(RenderRequest request,String mode){" + NL + "		String jspName=null;" + NL + "		";
  protected final String TEXT_116 = NL + "		boolean isDeviceEnabled=false;" + NL + "		";
  protected final String TEXT_117 = NL + "		boolean isTabletRequest=false;" + NL + "		";
  protected final String TEXT_118 = NL + "		String userAgent = request.getProperty(USER_AGENT).toLowerCase();" + NL + "		";
  protected final String TEXT_119 = NL + "			if(userAgent.contains(";
  protected final String TEXT_120 = ")) {" + NL + "				isTabletRequest=true;" + NL + "			}" + NL + "		";
  protected final String TEXT_121 = NL + "		";
  protected final String TEXT_122 = NL + "		";
  protected final String TEXT_123 = " else ";
  protected final String TEXT_124 = "if(";
  protected final String TEXT_125 = "userAgent.contains(";
  protected final String TEXT_126 = ")";
  protected final String TEXT_127 = "||";
  protected final String TEXT_128 = "){" + NL + "			isDeviceEnabled=true;" + NL + "		}" + NL + "		";
  protected final String TEXT_129 = NL + "		if(mode.equals(\"view\")){" + NL + "			";
  protected final String TEXT_130 = NL + "			if(isTabletRequest) {" + NL + "				jspName=VIEW_JSP_TABLETS;" + NL + "			}";
  protected final String TEXT_131 = NL + "			";
  protected final String TEXT_132 = " ";
  protected final String TEXT_133 = NL + "			else";
  protected final String TEXT_134 = " ";
  protected final String TEXT_135 = NL + "			if(isDeviceEnabled){" + NL + "				jspName=VIEW_JSP_DEVICES;" + NL + "			}";
  protected final String TEXT_136 = NL + "			else{" + NL + "				jspName=VIEW_JSP;" + NL + "			}" + NL + "		}";
  protected final String TEXT_137 = "else if(mode.equals(\"edit\")){" + NL + "		";
  protected final String TEXT_138 = NL + "			if(isTabletRequest) {" + NL + "				jspName=EDIT_JSP_TABLETS;" + NL + "			}";
  protected final String TEXT_139 = " ";
  protected final String TEXT_140 = NL + "			else";
  protected final String TEXT_141 = " ";
  protected final String TEXT_142 = NL + "			if(isDeviceEnabled){" + NL + "				jspName=EDIT_JSP_DEVICES;" + NL + "			}";
  protected final String TEXT_143 = NL + "			else{" + NL + "				jspName=EDIT_JSP;" + NL + "			}" + NL + "		}";
  protected final String TEXT_144 = "else if(mode.equals(\"help\")){" + NL + "		";
  protected final String TEXT_145 = NL + "			if(isTabletRequest) {" + NL + "				jspName=HELP_JSP_TABLETS;" + NL + "			}";
  protected final String TEXT_146 = " ";
  protected final String TEXT_147 = NL + "			else";
  protected final String TEXT_148 = " ";
  protected final String TEXT_149 = NL + "			if(isDeviceEnabled){" + NL + "				jspName=HELP_JSP_DEVICES;" + NL + "			}";
  protected final String TEXT_150 = NL + "			else{" + NL + "				jspName=HELP_JSP;" + NL + "			}" + NL + "		}";
  protected final String TEXT_151 = NL + "		return jspName;" + NL + "	}" + NL + "	";
  protected final String TEXT_152 = NL + "}";
  protected final String TEXT_153 = NL;

  /**
   * Reads every option from the model once, then appends pieces in the order the generated class
   * needs, so constants come before the methods that use them. The locale, API and
   * others-support-list properties are dereferenced without null checks, so they must be set.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    // The class prefix becomes the generated class name and is the input for every derived JSP,
    // bean and parameter name.
    String baseName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
    String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
    String portletName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
    // The raw name from the model goes through PortletNameUtil before it is written into
    // JSP_FOLDER.
    portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
    // Derived from the class prefix. This one name serves as the session bean type everywhere, and
    // as the SESSION_BEAN value, wherever session handling is emitted.
    String sessionBeanClass = NamingConventions.getPortletSessionBeanName(baseName);
    String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
    
    CommonPortletModeSupport modeSupport = (CommonPortletModeSupport)model.getProperty("IPortletAPIExtensionDataModelProperties.MODES");
    // Turned into a list so the mode checks below can call contains, which matches by equals; for
    // example, edit, help, config and edit_defaults are each tested this way.
    List modes = Arrays.asList(modeSupport.getAllSupportedModes());
    String supportedLocales = model.getStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL");
    String[] localeList = (String[])null;
    // A comma splits the value into trimmed entries, so "en, de" gives en and de. Without a comma
    // the whole trimmed value becomes the only entry, so an empty setting yields one empty entry.
    if (supportedLocales.indexOf(",") >= 0) {
      StringTokenizer tk = new StringTokenizer(supportedLocales, ",");
      // Sized from countTokens before any token is read, so the index i fills the array exactly.
      localeList = new String[tk.countTokens()];
      int i = 0;
      while (tk.hasMoreTokens()) {
        localeList[(i++)] = tk.nextToken().trim();
      }
    } else {
      localeList = new String[] { supportedLocales.trim() };
    }

    // Option flags are read up front and each one gates pieces below. Some pieces depend on a
    // combination, such as actionHandling or prefHandling for anything that touches the session
    // bean.
    boolean actionHandling = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.REQ_HANDLER");
    boolean formSample = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE");
    boolean bpTaskEnabled = false;
    boolean bpInitEnabled = false;

    String bpTemplate = model.getStringProperty("IPortletAPIExtensionDataModelProperties.BP_TEMPLATE");
    boolean prefHandling = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER");
    boolean prefValidate = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_VAL");
    boolean isMobile = model.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE");
    boolean isTablet = model.getBooleanProperty("IPortletCreationDataModelProperties.TABLET");
    boolean isPad = false;
    String[] othersSupportList = (String[])model.getProperty("IPortletCreationDataModelProperties.OTHERS_SUPPORT_LIST");
    boolean isDeviceSupport = false;
    
    // Device support means the smartphone option, the tablet option or both are on. It gates the
    // User-Agent constant, the getDevicesJsp method and which JSP lookup the render methods emit.
    if(isMobile || isTablet){
    	isDeviceSupport = true;
    }
    
    // The iPad entry is handled as a tablet; all other user agents count as smartphones
    List<String> agentList = new ArrayList<String>();
    String IPAD_STRING = null;
    // Any entry containing ipad is recorded in IPAD_STRING, upper-cased, instead of going into
    // agentList; if several do, the last one is kept. Example: [mobi, ipad] gives agentList
    // [mobi], IPAD_STRING IPAD and isPad true.
    for(String userAgent:othersSupportList){
    	if(userAgent.contains("ipad")){
    		IPAD_STRING = userAgent.toUpperCase();
    		isPad = true;
    	}else{
    		agentList.add(userAgent);
    	}
    }
    // Package declaration followed by the java.io, java.util and javax.portlet wildcard imports.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_2);

    if (bpTaskEnabled) {
      stringBuffer.append(TEXT_3);
    }
    if (bpInitEnabled) {
      stringBuffer.append(TEXT_4);
    }
    // Class header: the class prefix becomes the class name, and the portlet name goes into
    // JSP_FOLDER.
    stringBuffer.append(TEXT_5);
    stringBuffer.append(baseName);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(portletName);
    stringBuffer.append(TEXT_7);
    // Each mode's JSP constant holds the name from NamingConventions. The smartphone and tablet
    // variants reuse it with _Devices or _Tablets appended, so base name V gives V_Devices and
    // V_Tablets.
    stringBuffer.append(NamingConventions.getViewJSPName(baseName));
    stringBuffer.append(TEXT_8);
    if(isDeviceSupport && isMobile){
    	stringBuffer.append(TEXT_9);
    	stringBuffer.append(NamingConventions.getViewJSPName(baseName)+"_Devices");
    	stringBuffer.append(TEXT_10);
    }
    if(isDeviceSupport && isTablet){
    	stringBuffer.append(TEXT_11);
    	stringBuffer.append(NamingConventions.getViewJSPName(baseName)+"_Tablets");
    	stringBuffer.append(TEXT_12);
    }
    // The edit and help JSP constants, and their device variants, are emitted under the same mode
    // checks that later emit doEdit and doHelp.
    if (modes.contains("edit")) {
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
    if (modes.contains("help")) {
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
    // Config and edit-defaults JSPs have no device variants, so only the base constant is emitted
    // for each.
    if (modes.contains("config")) {
      stringBuffer.append(TEXT_25);
      stringBuffer.append(NamingConventions.getConfigJSPName(baseName));
      stringBuffer.append(TEXT_26);
    }
    if (modes.contains("edit_defaults")) {
      stringBuffer.append(TEXT_27);
      // Written out in full because the simple name NamingConventions already refers to the
      // imported class.
      stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(baseName));
      stringBuffer.append(TEXT_28);
    }
    // The session bean constant, the render-time session checks and the getSessionBean helper all
    // share this same condition.
    if ((actionHandling) || (prefHandling)) {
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
    // Edit, config and edit-defaults each get a submit, a text and a preference-key constant.
    // These are read by the matching blocks of processAction emitted further down, under the same
    // mode checks.
    if (modes.contains("edit")) {
      stringBuffer.append(TEXT_34);
      stringBuffer.append(BasicPortletNamingConventions.getEditFormSubmitButtonName(baseName));
      stringBuffer.append(TEXT_35);
      stringBuffer.append(BasicPortletNamingConventions.getEditFormTextInputName(baseName));
      stringBuffer.append(TEXT_36);
      stringBuffer.append(BasicPortletNamingConventions.getEditFormParamName(baseName));
      stringBuffer.append(TEXT_37);
    }
    if (modes.contains("config")) {
      stringBuffer.append(TEXT_38);
      stringBuffer.append(BasicPortletNamingConventions.getConfigFormSubmitButtonName(baseName));
      stringBuffer.append(TEXT_39);
      stringBuffer.append(BasicPortletNamingConventions.getConfigFormTextInputName(baseName));
      stringBuffer.append(TEXT_40);
      stringBuffer.append(BasicPortletNamingConventions.getConfigFormParamName(baseName));
      stringBuffer.append(TEXT_41);
    }
    if (modes.contains("edit_defaults")) {
      stringBuffer.append(TEXT_42);
      stringBuffer.append(BasicPortletNamingConventions.getEditDefaultsFormSubmitButtonName(baseName));
      stringBuffer.append(TEXT_43);
      stringBuffer.append(BasicPortletNamingConventions.getEditDefaultsFormTextInputName(baseName));
      stringBuffer.append(TEXT_44);
      stringBuffer.append(BasicPortletNamingConventions.getEditDefaultsFormParamName(baseName));
      stringBuffer.append(TEXT_45);
    }
    // Preference handling adds the set and reset action names, the name and value parameters, and
    // the error message and error key parameter names that the emitted preference branch of
    // processAction uses.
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

    // Custom mode objects are declared only for the custom modes present, using the same checks
    // that decide whether doDispatch is overridden.
    if (modes.contains("config")) {
      stringBuffer.append(TEXT_53);
    }
    if (modes.contains("edit_defaults")) {
      stringBuffer.append(TEXT_54);
    }
    stringBuffer.append(TEXT_55);
    // Device constants: User-Agent always, then one constant per smartphone agent when mobile
    // support is on. The ipad constant is added separately when tablet support is on.
    if (isDeviceSupport) {
    	stringBuffer.append(TEXT_56);
    	if(isMobile){
    		stringBuffer.append(TEXT_57);
    		// agentList leaves out the ipad entry, so no smartphone constant is emitted for it.
    		for(String agent:agentList){
    			stringBuffer.append(TEXT_58);
    			stringBuffer.append(agent.toUpperCase());
    			stringBuffer.append(TEXT_59);
    			stringBuffer.append(agent);
    			stringBuffer.append(TEXT_60);
    		}
    	}
    	stringBuffer.append(TEXT_61);
    }

    stringBuffer.append(TEXT_62);
    if(isTablet){
    	stringBuffer.append(TEXT_63);
    }
    // doView is emitted in every case, unlike the edit, help and custom-mode renderers.
    stringBuffer.append(TEXT_64);
    if (bpInitEnabled) {
      stringBuffer.append(TEXT_65);
      stringBuffer.append(bpTemplate);
      stringBuffer.append(TEXT_66);
    }
    stringBuffer.append(TEXT_67);
    if ((actionHandling) || (prefHandling)) {
      stringBuffer.append(TEXT_68);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(TEXT_69);
    }
    // Exactly one JSP lookup is emitted for doView because both pieces declare rd, and a second
    // declaration would not compile.
    if (isDeviceSupport) {
      stringBuffer.append(TEXT_70);
    }
    if (!isDeviceSupport) {
    	stringBuffer.append(TEXT_71);
    }
    stringBuffer.append(TEXT_72);
    // doEdit is generated only when edit is supported, under the same check that declared EDIT_JSP
    // and its variants.
    if (modes.contains("edit")) {
      stringBuffer.append(TEXT_73);
      if ((actionHandling) || (prefHandling)) {
        stringBuffer.append(TEXT_74);
        stringBuffer.append(sessionBeanClass);
        stringBuffer.append(TEXT_75);
      }
      if (isDeviceSupport) {
        stringBuffer.append(TEXT_76);
      }
      stringBuffer.append(TEXT_77);
      if (!isDeviceSupport) {
        stringBuffer.append(TEXT_78);
      }
      stringBuffer.append(TEXT_79);
    }
    // doHelp is likewise generated only when help is supported.
    if (modes.contains("help")) {
      stringBuffer.append(TEXT_80);
      if (isDeviceSupport) {
        stringBuffer.append(TEXT_81);
      }
      if (!isDeviceSupport) {
    	  stringBuffer.append(TEXT_82);
      }
      stringBuffer.append(TEXT_83);
    }
    // Each custom mode gets its own render method, and the two share one doDispatch override.
    // Without either custom mode, GenericPortlet's default dispatch stays in place.
    boolean config = modes.contains("config");
    boolean edit_defaults = modes.contains("edit_defaults");
    if ((config) || (edit_defaults)) {
      if (config) {
        stringBuffer.append(TEXT_84);
      }
      if (edit_defaults) {
        stringBuffer.append(TEXT_85);
      }
      stringBuffer.append(TEXT_86);
      if (config)
        stringBuffer.append(TEXT_87);
      // When both modes exist, TEXT_89 inserts else, so the output reads if
      // (CUSTOM_CONFIG_MODE...) {...} else if (CUSTOM_EDIT_DEFAULTS_MODE...) {...}; with only
      // edit_defaults, its test stands alone as an if.
      if (edit_defaults) {
        stringBuffer.append(TEXT_88);
        if (config) {
          stringBuffer.append(TEXT_89);
        }
        stringBuffer.append(TEXT_90);
      }
      stringBuffer.append(TEXT_91);
    }
    stringBuffer.append(TEXT_92);
    if (bpTaskEnabled) {
      stringBuffer.append(TEXT_93);
    }
    if (formSample) {
      stringBuffer.append(TEXT_94);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(TEXT_95);
    }
    // The preference block is split twice around the session bean class name and once around the
    // optional validation reporting. TEXT_99 closes the catch whether or not TEXT_98 was added.
    if (prefHandling) {
      stringBuffer.append(TEXT_96);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(TEXT_97);
      if (prefValidate) {
        stringBuffer.append(TEXT_98);
      }
      stringBuffer.append(TEXT_99);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(TEXT_100);
    }
    // Preference-saving blocks for edit, config and edit-defaults each use the SUBMIT, TEXT and
    // KEY constants declared earlier under the same mode check.
    if (modes.contains("edit")) {
      stringBuffer.append(TEXT_101);
    }
    if (modes.contains("config")) {
      stringBuffer.append(TEXT_102);
    }
    if (modes.contains("edit_defaults")) {
      stringBuffer.append(TEXT_103);
    }
    stringBuffer.append(TEXT_104);
    if ((actionHandling) || (prefHandling)) {
      stringBuffer.append(TEXT_105);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(TEXT_106);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(TEXT_107);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(TEXT_108);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(TEXT_109);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(TEXT_110);
    }
    // Exact, case-sensitive match on the selected API id; any other value omits serveResource.
    if (portletAPI.equals("JSR286")) {
      stringBuffer.append(TEXT_111);
    }

    // Emitted in every case because each generated render method resolves its JSP through
    // getJspFilePath.
    stringBuffer.append(TEXT_112);
    if (bpTaskEnabled) {
      stringBuffer.append(TEXT_113);
    }
    if (bpInitEnabled) {
      stringBuffer.append(TEXT_114);
    }
    // getDevicesJsp is built only with device support, which is also the only case in which the
    // render methods call it.
    if (isDeviceSupport){
    	stringBuffer.append(TEXT_115);
    	if(isMobile){
    		stringBuffer.append(TEXT_116);
    	}
    	// isPad && isTablet gates the tablet flag, its User-Agent test and each mode's tablet
    	// branch together, so isTabletRequest is either both declared and used, or left out
    	// entirely.
    	if(isPad && isTablet){
        	stringBuffer.append(TEXT_117);
        }
    	stringBuffer.append(TEXT_118);
    	if(isPad && isTablet){
    		stringBuffer.append(TEXT_119);
    		stringBuffer.append(IPAD_STRING);
    		stringBuffer.append(TEXT_120);
    	}
    	stringBuffer.append(TEXT_121);
    	// Builds one condition of contains tests joined by ||, each naming an upper-cased agent
    	// constant; agents mobi and phone give
    	// if(userAgent.contains(MOBI)||userAgent.contains(PHONE)). hasNext decides whether to add
    	// ||, so it appears only between terms.
    	if(isMobile){
    		stringBuffer.append(TEXT_122);
    		if(isTablet){
    			stringBuffer.append(TEXT_123);
    		}
    		stringBuffer.append(TEXT_124);
    		Iterator<String> i = agentList.iterator();
    		while(i.hasNext()){
    			stringBuffer.append(TEXT_125);
    			stringBuffer.append(i.next().toUpperCase());
    			stringBuffer.append(TEXT_126);
    			if(i.hasNext()){
    				stringBuffer.append(TEXT_127);
    			}
    		}
    		stringBuffer.append(TEXT_128);
    	}
    	// In each mode branch the emitted order is the tablet test, else, the smartphone test,
    	// then the default, so a tablet match takes precedence.
    	stringBuffer.append(TEXT_129);
    	if(isPad && isTablet){
    		stringBuffer.append(TEXT_130);
    	}
    	stringBuffer.append(TEXT_131);
    	
    	if(isMobile){
    		stringBuffer.append(TEXT_132);
    		if(isTablet){
    			stringBuffer.append(TEXT_133);
    		}
    		stringBuffer.append(TEXT_134);
    	}
    	if(isMobile){
    		stringBuffer.append(TEXT_135);
    	}
    	stringBuffer.append(TEXT_136);
    	// The edit and help branches repeat the view pattern with their own constants and are
    	// added only for supported modes, so getDevicesJsp never names a JSP constant that was not
    	// declared.
    	if(modes.contains("edit")) {
        	stringBuffer.append(TEXT_137);
        	if(isPad && isTablet){
        		stringBuffer.append(TEXT_138);
        	}
        	if(isMobile){
        		stringBuffer.append(TEXT_139);
        		if(isTablet){
        			stringBuffer.append(TEXT_140);
        		}
        		stringBuffer.append(TEXT_141);
        	}
        	if(isMobile){
        		stringBuffer.append(TEXT_142);
        	}
        	stringBuffer.append(TEXT_143);
        }
    	if(modes.contains("help")) {
        	stringBuffer.append(TEXT_144);
        	if(isPad && isTablet){
        		stringBuffer.append(TEXT_145);
        	}
        	if(isMobile){
        		stringBuffer.append(TEXT_146);
        		if(isTablet){
        			stringBuffer.append(TEXT_147);
        		}
        		stringBuffer.append(TEXT_148);
        	}
        	if(isMobile){
        		stringBuffer.append(TEXT_149);
        	}
        	stringBuffer.append(TEXT_150);
    	}
    	// Closes getDevicesJsp with its return of jspName.
    	stringBuffer.append(TEXT_151);
    }
    
    // Closing brace of the class plus a trailing line separator; toString returns the full source
    // text.
    stringBuffer.append(TEXT_152);
    stringBuffer.append(TEXT_153);

    return stringBuffer.toString();
  }
}
