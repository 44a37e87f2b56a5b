/*
 * Builds the Java source text of a GenericPortlet subclass from the settings in a wizard data
 * model. The output is a fixed set of text fragments held in final fields, and generate stitches
 * them together with model values in the order the generated file reads. The list of supported
 * modes and several flags decide which optional fragments go in: constants, custom mode fields,
 * mode render methods, doDispatch, processAction branches, the session bean helper and the process
 * helpers. Every fragment uses the line separator chosen when the instance was built, and the
 * finished source is returned as one string.
 */
package com.ibm.etools.portlet.wizard.internal.basic.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.basic.BasicPortletNamingConventions;
import com.ibm.etools.portlet.wizard.internal.newportlet.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.icu.util.StringTokenizer;

import java.util.Arrays;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Each instance holds only immutable text fragments, so generate can be called repeatedly on one
 * instance with different models. The separator is fixed for the life of the instance.
 */
public class BasicPortletClassTemplate
  implements IPortletResourceTemplate
{
  /**
   * Holds the separator only while create runs. The NL initializer reads it while the object is
   * being constructed, so plain construction outside create normally finds it null and falls back
   * to the system separator.
   */
  protected static String nl;

  /**
   * Sets the static nl, constructs the instance so the NL initializer picks it up, then resets nl
   * to null. The method is synchronized so two concurrent create calls cannot swap separators
   * between them. Passing "\r\n", for example, gives an instance whose fragments all use CRLF.
   */
  public static synchronized BasicPortletClassTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicPortletClassTemplate result = new BasicPortletClassTemplate();
    nl = null;
    return result; }

  /**
   * Field initializers run in declaration order, so NL must stay above every TEXT field that reads
   * this.NL; moving it lower would leave those fragments built with a null separator.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * Each TEXT fragment holds the literal source text between two inserted values. Most optional
   * fragments begin with NL rather than ending with it, so leaving one out does not leave a stray
   * blank line in the output.
   */
  protected final String TEXT_1 = "package ";
  /**
   * Ends the package statement and emits the three wildcard imports that the generated class
   * always needs for streams, collections and the portlet API.
   */
  protected final String TEXT_2 = new StringBuilder(";").append(this.NL).append(this.NL).append("import java.io.*;").append(this.NL).append("import java.util.*;").append(this.NL).append("import javax.portlet.*;").toString();
  /**
   * The two business process imports are separate fragments because each is added only when its
   * own feature flag is set in generate.
   */
  protected final String TEXT_3 = new StringBuilder(String.valueOf(this.NL)).append("import com.ibm.portal.bp.TaskProcessingHelper;").toString();
  protected final String TEXT_4 = new StringBuilder(String.valueOf(this.NL)).append("import com.ibm.portal.bp.ProcessInitiationHelper;").toString();
  /**
   * Ends the imports and opens the class declaration; the class name is appended right after it.
   */
  protected final String TEXT_5 = new StringBuilder(String.valueOf(this.NL)).append(this.NL).append("/**").append(this.NL).append(" * A sample portlet based on GenericPortlet").append(this.NL).append(" */").append(this.NL).append("public class ").toString();
  /**
   * Together with TEXT_7, wraps the portlet identifier so that JSP_FOLDER in the generated class
   * reads "/_" + identifier + "/jsp/". For an identifier of myportlet that gives /_myportlet/jsp/.
   */
  protected final String TEXT_6 = new StringBuilder(" extends GenericPortlet {").append(this.NL).append(this.NL).append("\tpublic static final String JSP_FOLDER    = \"/_").toString();
  protected final String TEXT_7 = new StringBuilder("/jsp/\";    // JSP folder name").append(this.NL).append(this.NL).append("\tpublic static final String VIEW_JSP      = \"").toString();
  protected final String TEXT_8 = "\";         // JSP file name to be rendered on the view mode";
  protected final String TEXT_9 = new StringBuilder(String.valueOf(this.NL)).append("\tpublic static final String EDIT_JSP      = \"").toString();
  protected final String TEXT_10 = "\";         // JSP file name to be rendered on the edit mode";
  protected final String TEXT_11 = new StringBuilder(String.valueOf(this.NL)).append("\tpublic static final String HELP_JSP      = \"").toString();
  protected final String TEXT_12 = "\";         // JSP file name to be rendered on the help mode";
  /**
   * Like TEXT_9, TEXT_11 and TEXT_15, starts a JSP name constant on a new line and leaves the
   * string literal open; generate appends the name and then the closing quote and trailing
   * comment.
   */
  protected final String TEXT_13 = new StringBuilder(String.valueOf(this.NL)).append("\tpublic static final String CONFIG_JSP    = \"").toString();
  protected final String TEXT_14 = "\";       // JSP file name to be rendered on the configure mode";
  protected final String TEXT_15 = new StringBuilder(String.valueOf(this.NL)).append("\tpublic static final String EDIT_DEFAULTS_JSP    = \"").toString();
  protected final String TEXT_16 = "\";       // JSP file name to be rendered on the configure mode";
  protected final String TEXT_17 = new StringBuilder(String.valueOf(this.NL)).append("\tpublic static final String SESSION_BEAN  = \"").toString();
  protected final String TEXT_18 = "\";  // Bean name for the portlet session";
  protected final String TEXT_19 = new StringBuilder(String.valueOf(this.NL)).append("\tpublic static final String FORM_SUBMIT   = \"").toString();
  /**
   * Closes the FORM_SUBMIT value and opens FORM_TEXT in one fragment, because both constants are
   * always emitted together.
   */
  protected final String TEXT_20 = new StringBuilder("\";   // Action name for submit form").append(this.NL).append("\tpublic static final String FORM_TEXT     = \"").toString();
  protected final String TEXT_21 = "\";     // Parameter name for the text input";
  /**
   * Opens the edit-mode constant group, preceded by a separator line holding three spaces.
   */
  protected final String TEXT_22 = new StringBuilder(String.valueOf(this.NL)).append("   ").append(this.NL).append("\tpublic static final String EDIT_SUBMIT   = \"").toString();
  protected final String TEXT_23 = new StringBuilder("\";   // Action name for submit form").append(this.NL).append("\tpublic static final String EDIT_TEXT     = \"").toString();
  protected final String TEXT_24 = new StringBuilder("\";     // Parameter name for the text input").append(this.NL).append("\tpublic static final String EDIT_KEY      = \"").toString();
  protected final String TEXT_25 = "\";     // Key for the portlet preferences";
  protected final String TEXT_26 = new StringBuilder(String.valueOf(this.NL)).append("\tpublic static final String CONFIG_SUBMIT = \"").toString();
  protected final String TEXT_27 = new StringBuilder("\"; // Action name for submit form").append(this.NL).append("\tpublic static final String CONFIG_TEXT   = \"").toString();
  protected final String TEXT_28 = new StringBuilder("\";   // Parameter name for the text input").append(this.NL).append("\tpublic static final String CONFIG_KEY    = \"").toString();
  protected final String TEXT_29 = "\";   // Key for the portlet preferences";
  protected final String TEXT_30 = new StringBuilder(String.valueOf(this.NL)).append("\tpublic static final String EDIT_DEFAULTS_SUBMIT = \"").toString();
  protected final String TEXT_31 = new StringBuilder("\"; // Action name for submit form").append(this.NL).append("\tpublic static final String EDIT_DEFAULTS_TEXT   = \"").toString();
  protected final String TEXT_32 = new StringBuilder("\";   // Parameter name for the text input").append(this.NL).append("\tpublic static final String EDIT_DEFAULTS_KEY    = \"").toString();
  protected final String TEXT_33 = "\";   // Key for the portlet preferences";
  /**
   * The preference constants from here to TEXT_40 are emitted as one block. The generated
   * processAction uses their names as request parameter names and render parameter names.
   */
  protected final String TEXT_34 = new StringBuilder(String.valueOf(this.NL)).append("\tpublic static final String PREF_SET      = \"").toString();
  protected final String TEXT_35 = new StringBuilder("\";      // Action name for set preference").append(this.NL).append("\tpublic static final String PREF_RESET    = \"").toString();
  protected final String TEXT_36 = new StringBuilder("\";    // Action name for reset preference").append(this.NL).append("\tpublic static final String PREF_NAME     = \"").toString();
  protected final String TEXT_37 = new StringBuilder("\";     // Parameter name for the preference name").append(this.NL).append("\tpublic static final String PREF_VALUE    = \"").toString();
  /**
   * ERROR_MESSAGE and ERROR_KEYS are the render parameter names the generated code uses to pass
   * preference errors back to the view.
   */
  protected final String TEXT_38 = new StringBuilder("\";    // Parameter name for the preference value").append(this.NL).append(this.NL).append("    public static final String ERROR_MESSAGE = \"").toString();
  protected final String TEXT_39 = new StringBuilder("\"; // Parameter name for the validation error message").append(this.NL).append("\tpublic static final String ERROR_KEYS    = \"").toString();
  protected final String TEXT_40 = new StringBuilder("\";    // Parameter name for the validation failed keys").append(this.NL).toString();
  /**
   * Declares the custom config mode object. The generated doDispatch compares the request mode
   * against it, so it is emitted only when config mode is supported.
   */
  protected final String TEXT_41 = new StringBuilder(String.valueOf(this.NL)).append(this.NL).append("\tprivate static final PortletMode CUSTOM_CONFIG_MODE = new PortletMode(\"config\");").toString();
  protected final String TEXT_42 = new StringBuilder(String.valueOf(this.NL)).append(this.NL).append("\tprivate static final PortletMode CUSTOM_EDIT_DEFAULTS_MODE = new PortletMode(\"edit_defaults\");").toString();
  /**
   * Always emitted: the generated init just calls super.init, and the fragment ends by opening
   * doView so that the optional doView steps can follow.
   */
  protected final String TEXT_43 = new StringBuilder(String.valueOf(this.NL)).append(this.NL).append("\t/**").append(this.NL).append("\t * @see javax.portlet.Portlet#init()").append(this.NL).append("\t */").append(this.NL).append("\tpublic void init() throws PortletException{").append(this.NL).append("\t\tsuper.init();").append(this.NL).append("\t}").append(this.NL).append(this.NL).append("\t/**").append(this.NL).append("\t * Serve up the <code>view</code> mode.").append(this.NL).append("\t * ").append(this.NL).append("\t * @see javax.portlet.GenericPortlet#doView(javax.portlet.RenderRequest, javax.portlet.RenderResponse)").append(this.NL).append("\t */").append(this.NL).append("\tpublic void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {").toString();
  /**
   * Leaves the setTemplate argument open; generate places the business process template name here
   * and TEXT_45 closes the call.
   */
  protected final String TEXT_44 = new StringBuilder(String.valueOf(this.NL)).append("\t\tProcessInitiationHelper processInitiationHelper = getProcessInitiationHelper(request);").append(this.NL).append("\t\tif (processInitiationHelper != null)").append(this.NL).append("\t\t\tprocessInitiationHelper.setTemplate(request, \"").toString();
  protected final String TEXT_45 = new StringBuilder("\");").append(this.NL).toString();
  /**
   * Every generated render method sets the response content type from
   * request.getResponseContentType before including a JSP.
   */
  protected final String TEXT_46 = new StringBuilder(String.valueOf(this.NL)).append("\t\t// Set the MIME type for the render response").append(this.NL).append("\t\tresponse.setContentType(request.getResponseContentType());").append(this.NL).toString();
  protected final String TEXT_47 = new StringBuilder(String.valueOf(this.NL)).append("\t\t// Check if portlet session exists").append(this.NL).append("\t\t").toString();
  /**
   * In the generated code the session check prints a fixed message and returns early instead of
   * dispatching to the JSP when getSessionBean yields null, which happens only when the request
   * has no portlet session.
   */
  protected final String TEXT_48 = new StringBuilder(" sessionBean = getSessionBean(request);").append(this.NL).append("\t\tif( sessionBean==null ) {").append(this.NL).append("\t\t\tresponse.getWriter().println(\"<b>NO PORTLET SESSION YET</b>\");").append(this.NL).append("\t\t\treturn;").append(this.NL).append("\t\t}").append(this.NL).toString();
  /**
   * Closes doView by including VIEW_JSP through the path built by the generated getJspFilePath,
   * which picks the markup subfolder.
   */
  protected final String TEXT_49 = new StringBuilder(String.valueOf(this.NL)).append("\t\t// Invoke the JSP to render").append(this.NL).append("\t\tPortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, VIEW_JSP));").append(this.NL).append("\t\trd.include(request,response);").append(this.NL).append("\t}").append(this.NL).toString();
  /**
   * Emits the start of doEdit up to its content type line; the session check and JSP include are
   * added as separate fragments.
   */
  protected final String TEXT_50 = new StringBuilder(String.valueOf(this.NL)).append("\t/**").append(this.NL).append("\t * Serve up the <code>edit</code> mode.").append(this.NL).append("\t * ").append(this.NL).append("\t * @see javax.portlet.GenericPortlet#doEdit(javax.portlet.RenderRequest, javax.portlet.RenderResponse)").append(this.NL).append("\t */").append(this.NL).append("\tpublic void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {").append(this.NL).append("\t\t// Set the MIME type for the render response").append(this.NL).append("\t\tresponse.setContentType(request.getResponseContentType());").append(this.NL).toString();
  protected final String TEXT_51 = new StringBuilder(String.valueOf(this.NL)).append("\t\t// Check if portlet session exists").append(this.NL).append("\t\t").toString();
  protected final String TEXT_52 = new StringBuilder(" sessionBean = getSessionBean(request);").append(this.NL).append("\t\tif( sessionBean==null ) {").append(this.NL).append("\t\t    response.getWriter().println(\"<b>NO PORTLET SESSION YET</b>\");").append(this.NL).append("\t\t\treturn;").append(this.NL).append("\t\t}").append(this.NL).toString();
  protected final String TEXT_53 = new StringBuilder(String.valueOf(this.NL)).append("\t\t// Invoke the JSP to render").append(this.NL).append("\t\tPortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, EDIT_JSP));").append(this.NL).append("\t\trd.include(request,response);").append(this.NL).append("\t}").append(this.NL).append("\t").toString();
  /**
   * Emits the whole doHelp method in one fragment, since help mode never uses the session bean.
   */
  protected final String TEXT_54 = new StringBuilder(String.valueOf(this.NL)).append("\t/**").append(this.NL).append("\t * Serve up the <code>help</code> mode.").append(this.NL).append("\t * ").append(this.NL).append("\t * @see javax.portlet.GenericPortlet#doHelp(javax.portlet.RenderRequest, javax.portlet.RenderResponse)").append(this.NL).append("\t */").append(this.NL).append("\tprotected void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {").append(this.NL).append("\t\t// Set the MIME type for the render response").append(this.NL).append("\t\tresponse.setContentType(request.getResponseContentType());").append(this.NL).append(this.NL).append("\t\t// Invoke the JSP to render").append(this.NL).append("\t\tPortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, HELP_JSP));").append(this.NL).append("\t\trd.include(request,response);").append(this.NL).append("\t}").append(this.NL).toString();
  /**
   * doCustomConfigure and doCustomEditDefaults are not GenericPortlet callbacks; they are reached
   * only through the generated doDispatch override.
   */
  protected final String TEXT_55 = new StringBuilder(String.valueOf(this.NL)).append("\t/**").append(this.NL).append("\t * Serve up the custom <code>config</code> mode.").append(this.NL).append("\t */").append(this.NL).append("\tprotected void doCustomConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {").append(this.NL).append("\t\t// Set the MIME type for the render response").append(this.NL).append("\t\tresponse.setContentType(request.getResponseContentType());").append(this.NL).append(this.NL).append("\t\t// Invoke the JSP to render").append(this.NL).append("\t\tPortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, CONFIG_JSP));").append(this.NL).append("\t\trd.include(request,response);").append(this.NL).append("\t}").append(this.NL).append("\t").toString();
  protected final String TEXT_56 = new StringBuilder(String.valueOf(this.NL)).append("\t/**").append(this.NL).append("\t * Serve up the custom <code>edit_defaults</code> mode.").append(this.NL).append("\t */").append(this.NL).append("\tprotected void doCustomEditDefaults(RenderRequest request, RenderResponse response) throws PortletException, IOException {").append(this.NL).append("\t\t// Set the MIME type for the render response").append(this.NL).append("\t\tresponse.setContentType(request.getResponseContentType());").append(this.NL).append(this.NL).append("\t\t// Invoke the JSP to render").append(this.NL).append("\t\tPortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, EDIT_DEFAULTS_JSP));").append(this.NL).append("\t\trd.include(request,response);").append(this.NL).append("\t}").append(this.NL).append("\t").toString();
  /**
   * Opens the generated doDispatch. Custom modes are checked only when the window is not
   * minimized, and everything else falls through to super.doDispatch.
   */
  protected final String TEXT_57 = new StringBuilder(String.valueOf(this.NL)).append("\t/**").append(this.NL).append("\t * Override doDispatch method for handling custom portlet modes.").append(this.NL).append("\t * ").append(this.NL).append("\t * @see javax.portlet.GenericPortlet#doDispatch(javax.portlet.RenderRequest, javax.portlet.RenderResponse)").append(this.NL).append("\t */").append(this.NL).append("\tprotected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {").append(this.NL).append("\t\tif (!WindowState.MINIMIZED.equals(request.getWindowState())){").append(this.NL).append("\t\t\tPortletMode mode = request.getPortletMode();").toString();
  /**
   * Each custom mode branch returns right after rendering so that super.doDispatch does not also
   * handle the request.
   */
  protected final String TEXT_58 = new StringBuilder("\t\t\t").append(this.NL).append("\t\t\tif (CUSTOM_CONFIG_MODE.equals(mode)) {").append(this.NL).append("\t\t\t\tdoCustomConfigure(request, response);").append(this.NL).append("\t\t\t\treturn;").append(this.NL).append("\t\t\t}").toString();
  /**
   * Puts the edit_defaults check on its own line; TEXT_60 is put between this and TEXT_61 only
   * when a config check precedes it, forming an else-if chain.
   */
  protected final String TEXT_59 = new StringBuilder(String.valueOf(this.NL)).append("\t\t\t").toString();
  protected final String TEXT_60 = "else ";
  protected final String TEXT_61 = new StringBuilder("if (CUSTOM_EDIT_DEFAULTS_MODE.equals(mode)) {").append(this.NL).append("\t\t\t\tdoCustomEditDefaults(request, response);").append(this.NL).append("\t\t\t\treturn;").append(this.NL).append("\t\t\t}").toString();
  protected final String TEXT_62 = new StringBuilder(String.valueOf(this.NL)).append("\t\t}").append(this.NL).append("\t\tsuper.doDispatch(request, response);").append(this.NL).append("\t}").append(this.NL).toString();
  /**
   * Opens processAction; the branches that follow are appended one by one depending on the flags
   * and modes.
   */
  protected final String TEXT_63 = new StringBuilder(String.valueOf(this.NL)).append("\t/**").append(this.NL).append("\t * Process an action request.").append(this.NL).append("\t * ").append(this.NL).append("\t * @see javax.portlet.Portlet#processAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse)").append(this.NL).append("\t */").append(this.NL).append("\tpublic void processAction(ActionRequest request, ActionResponse response) throws PortletException, java.io.IOException {").toString();
  /**
   * Passes the page context to the task helper before any form or preference handling runs in the
   * generated method.
   */
  protected final String TEXT_64 = new StringBuilder(String.valueOf(this.NL)).append("\t\tTaskProcessingHelper taskProcessingHelper = getTaskProcessingHelper(request);").append(this.NL).append("\t\tif (taskProcessingHelper != null)").append(this.NL).append("\t\t\ttaskProcessingHelper.receivePageContext(request);").append(this.NL).toString();
  protected final String TEXT_65 = new StringBuilder(String.valueOf(this.NL)).append("\t\tif( request.getParameter(FORM_SUBMIT) != null ) {").append(this.NL).append("\t\t\t// Set form text in the session bean").append(this.NL).append("\t\t\t").toString();
  /**
   * In the generated code the form text is stored only if a session bean is available; without a
   * session the submission is ignored.
   */
  protected final String TEXT_66 = new StringBuilder(" sessionBean = getSessionBean(request);").append(this.NL).append("\t\t\tif( sessionBean != null )").append(this.NL).append("\t\t\t\tsessionBean.setFormText(request.getParameter(FORM_TEXT));").append(this.NL).append("\t\t}").toString();
  /**
   * The generated code resets the named preference and stores the change, then resets the bookmark
   * start position held in the session bean.
   */
  protected final String TEXT_67 = new StringBuilder(String.valueOf(this.NL)).append("\t\tif( request.getParameter(PREF_RESET) != null ) {").append(this.NL).append("\t\t\t// Reset or remove a portlet preference").append(this.NL).append("\t\t\tPortletPreferences prefs = request.getPreferences();").append(this.NL).append("\t\t\tprefs.reset(request.getParameter(PREF_RESET));").append(this.NL).append("\t\t\tprefs.store();").append(this.NL).append("\t\t\t// Reset bookmark start position").append(this.NL).append("\t\t\t").toString();
  /**
   * Chained as else-if after the reset branch, so a request carrying both PREF_RESET and PREF_SET
   * only resets. The generated code replaces an empty name with "(no name)" and then adds the
   * "url." prefix, so an empty name becomes url.(no name) and home becomes url.home. A read-only
   * preference sets ERROR_MESSAGE. The fragment ends inside the ValidatorException handler.
   */
  protected final String TEXT_68 = new StringBuilder(" sessionBean = getSessionBean(request);").append(this.NL).append("\t\t\tif( sessionBean != null )").append(this.NL).append("\t\t\t\tsessionBean.setStartPosition(0);").append(this.NL).append("\t\t}").append(this.NL).append("\t\telse if( request.getParameter(PREF_SET) != null ) {").append(this.NL).append("\t\t\t// Set a portlet preference").append(this.NL).append("\t\t\tPortletPreferences prefs = request.getPreferences();").append(this.NL).append("\t\t\tString prefName = request.getParameter(PREF_NAME);").append(this.NL).append("\t\t\tif( \"\".equals(prefName) ) prefName = \"(no name)\";").append(this.NL).append("\t\t\tprefName = \"url.\" + prefName;").append(this.NL).append("\t\t\ttry {").append(this.NL).append("\t\t\t\tprefs.setValue(prefName,request.getParameter(PREF_VALUE));").append(this.NL).append("\t\t\t\tprefs.store();").append(this.NL).append("\t\t\t}").append(this.NL).append("\t\t\tcatch( ReadOnlyException roe ) {").append(this.NL).append("\t\t\t\tresponse.setRenderParameter(ERROR_MESSAGE,\"Read-only portlet preference '\"+prefName+\"' cannot be changed. Use configure mode to change it.\");").append(this.NL).append("\t\t\t}").append(this.NL).append("\t\t\tcatch( ValidatorException ve ) {").toString();
  /**
   * Inserted inside the ValidatorException handler only when validation is enabled. It sets
   * ERROR_MESSAGE and copies any failed keys into a String array for ERROR_KEYS. Without it the
   * handler body stays empty.
   */
  protected final String TEXT_69 = new StringBuilder(String.valueOf(this.NL)).append("\t\t\t\t// Show validation error messages").append(this.NL).append("\t\t\t\tresponse.setRenderParameter(ERROR_MESSAGE,ve.getMessage());").append(this.NL).append("\t\t\t\tEnumeration failedKeys = ve.getFailedKeys();").append(this.NL).append("\t\t\t\tif( failedKeys != null && failedKeys.hasMoreElements() ) {").append(this.NL).append("\t\t\t\t\tVector errors = new Vector();").append(this.NL).append("\t\t\t\t\twhile( failedKeys.hasMoreElements() )").append(this.NL).append("\t\t\t\t\t\terrors.add(failedKeys.nextElement());").append(this.NL).append("\t\t\t\t\tresponse.setRenderParameter(ERROR_KEYS,(String[])errors.toArray(new String[errors.size()]));").append(this.NL).append("\t\t\t\t}").toString();
  /**
   * Closes the ValidatorException handler. After both the success and failure paths, the generated
   * code resets the bookmark start position.
   */
  protected final String TEXT_70 = new StringBuilder(String.valueOf(this.NL)).append("\t\t\t}").append(this.NL).append("\t\t\t// Reset bookmark start position").append(this.NL).append("\t\t\t").toString();
  protected final String TEXT_71 = new StringBuilder(" sessionBean = getSessionBean(request);").append(this.NL).append("\t\t\tif( sessionBean != null )").append(this.NL).append("\t\t\t\tsessionBean.setStartPosition(0);").append(this.NL).append("\t\t}").toString();
  /**
   * Stores the edit text under EDIT_KEY. Unlike the PREF_SET branch, this handler, like the config
   * and edit_defaults ones, catches ReadOnlyException and ValidatorException without setting any
   * render parameter.
   */
  protected final String TEXT_72 = new StringBuilder(String.valueOf(this.NL)).append("\t\tif( request.getParameter(EDIT_SUBMIT) != null ) {").append(this.NL).append("\t\t\tPortletPreferences prefs = request.getPreferences();").append(this.NL).append("\t\t\ttry {").append(this.NL).append("\t\t\t\tprefs.setValue(EDIT_KEY,request.getParameter(EDIT_TEXT));").append(this.NL).append("\t\t\t\tprefs.store();").append(this.NL).append("\t\t\t}").append(this.NL).append("\t\t\tcatch( ReadOnlyException roe ) {").append(this.NL).append("\t\t\t}").append(this.NL).append("\t\t\tcatch( ValidatorException ve ) {").append(this.NL).append("\t\t\t}").append(this.NL).append("\t\t}").toString();
  protected final String TEXT_73 = new StringBuilder(String.valueOf(this.NL)).append("\t\tif( request.getParameter(CONFIG_SUBMIT) != null ) {").append(this.NL).append("\t\t\tPortletPreferences prefs = request.getPreferences();").append(this.NL).append("\t\t\ttry {").append(this.NL).append("\t\t\t\tprefs.setValue(CONFIG_KEY,request.getParameter(CONFIG_TEXT));").append(this.NL).append("\t\t\t\tprefs.store();").append(this.NL).append("\t\t\t}").append(this.NL).append("\t\t\tcatch( ReadOnlyException roe ) {").append(this.NL).append("\t\t\t}").append(this.NL).append("\t\t\tcatch( ValidatorException ve ) {").append(this.NL).append("\t\t\t}").append(this.NL).append("\t\t}").toString();
  protected final String TEXT_74 = new StringBuilder(String.valueOf(this.NL)).append("\t\tif( request.getParameter(EDIT_DEFAULTS_SUBMIT) != null ) {").append(this.NL).append("\t\t\tPortletPreferences prefs = request.getPreferences();").append(this.NL).append("\t\t\ttry {").append(this.NL).append("\t\t\t\tprefs.setValue(EDIT_DEFAULTS_KEY,request.getParameter(EDIT_DEFAULTS_TEXT));").append(this.NL).append("\t\t\t\tprefs.store();").append(this.NL).append("\t\t\t}").append(this.NL).append("\t\t\tcatch( ReadOnlyException roe ) {").append(this.NL).append("\t\t\t}").append(this.NL).append("\t\t\tcatch( ValidatorException ve ) {").append(this.NL).append("\t\t\t}").append(this.NL).append("\t\t}").toString();
  protected final String TEXT_75 = new StringBuilder(String.valueOf(this.NL)).append("\t}").append(this.NL).toString();
  protected final String TEXT_76 = new StringBuilder(String.valueOf(this.NL)).append("\t/**").append(this.NL).append("\t * Get SessionBean.").append(this.NL).append("\t * ").append(this.NL).append("\t * @param request PortletRequest").append(this.NL).append("\t * @return ").toString();
  protected final String TEXT_77 = new StringBuilder(String.valueOf(this.NL)).append("\t */").append(this.NL).append("\tprivate static ").toString();
  /**
   * The generated method returns null when the request has no portlet session. Otherwise it looks
   * up the bean under the SESSION_BEAN attribute.
   */
  protected final String TEXT_78 = new StringBuilder(" getSessionBean(PortletRequest request) {").append(this.NL).append("\t\tPortletSession session = request.getPortletSession();").append(this.NL).append("\t\tif( session == null )").append(this.NL).append("\t\t\treturn null;").append(this.NL).append("\t\t").toString();
  protected final String TEXT_79 = " sessionBean = (";
  /**
   * The generated code creates the bean on first use and stores it in the session, so later calls
   * in the same session get the same instance.
   */
  protected final String TEXT_80 = new StringBuilder(")session.getAttribute(SESSION_BEAN);").append(this.NL).append("\t\tif( sessionBean == null ) {").append(this.NL).append("\t\t\tsessionBean = new ").toString();
  protected final String TEXT_81 = new StringBuilder("();").append(this.NL).append("\t\t\tsession.setAttribute(SESSION_BEAN,sessionBean);").append(this.NL).append("\t\t}").append(this.NL).append("\t\treturn sessionBean;").append(this.NL).append("\t}").append(this.NL).toString();
  /**
   * Always emitted. In the generated getJspFilePath, a wps.markup request property wins, and
   * otherwise text/vnd.wap.wml maps to wml and any other type maps to html. The path is JSP_FOLDER
   * + markup + "/" + name + ".jsp", for example /_myportlet/jsp/html/MyView.jsp for a view name of
   * MyView.
   */
  protected final String TEXT_82 = new StringBuilder(String.valueOf(this.NL)).append("\t/**").append(this.NL).append("\t * Returns JSP file path.").append(this.NL).append("\t * ").append(this.NL).append("\t * @param request Render request").append(this.NL).append("\t * @param jspFile JSP file name").append(this.NL).append("\t * @return JSP file path").append(this.NL).append("\t */").append(this.NL).append("\tprivate static String getJspFilePath(RenderRequest request, String jspFile) {").append(this.NL).append("\t\tString markup = request.getProperty(\"wps.markup\");").append(this.NL).append("\t\tif( markup == null )").append(this.NL).append("\t\t\tmarkup = getMarkup(request.getResponseContentType());").append(this.NL).append("\t\treturn JSP_FOLDER + markup + \"/\" + jspFile + \".\" + getJspExtension(markup);").append(this.NL).append("\t}").append(this.NL).append(this.NL).append("\t/**").append(this.NL).append("\t * Convert MIME type to markup name.").append(this.NL).append("\t * ").append(this.NL).append("\t * @param contentType MIME type").append(this.NL).append("\t * @return Markup name").append(this.NL).append("\t */").append(this.NL).append("\tprivate static String getMarkup(String contentType) {").append(this.NL).append("\t\tif( \"text/vnd.wap.wml\".equals(contentType) )").append(this.NL).append("\t\t\treturn \"wml\";").append(this.NL).append("        else").append(this.NL).append("            return \"html\";").append(this.NL).append("\t}").append(this.NL).append(this.NL).append("\t/**").append(this.NL).append("\t * Returns the file extension for the JSP file").append(this.NL).append("\t * ").append(this.NL).append("\t * @param markupName Markup name").append(this.NL).append("\t * @return JSP extension").append(this.NL).append("\t */").append(this.NL).append("\tprivate static String getJspExtension(String markupName) {").append(this.NL).append("\t\treturn \"jsp\";").append(this.NL).append("\t}").append(this.NL).toString();
  /**
   * The generated helper asks for a session with create set to true, creates and initializes one
   * TaskProcessingHelper per session, and caches it under that class's attribute key.
   */
  protected final String TEXT_83 = new StringBuilder(String.valueOf(this.NL)).append("\tprotected TaskProcessingHelper getTaskProcessingHelper(PortletRequest request) throws PortletException {").append(this.NL).append("\t\tPortletSession session = request.getPortletSession(true);").append(this.NL).append("\t\tif (session == null)").append(this.NL).append("\t\t\treturn null;").append(this.NL).append("\t\tTaskProcessingHelper taskProcessingHelper = (TaskProcessingHelper)session.getAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER);").append(this.NL).append("\t\tif (taskProcessingHelper == null) {").append(this.NL).append("\t\t\ttaskProcessingHelper = new TaskProcessingHelper();").append(this.NL).append("\t\t\ttaskProcessingHelper.init();").append(this.NL).append("\t\t\tsession.setAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER, taskProcessingHelper);").append(this.NL).append("\t\t}").append(this.NL).append("\t\treturn taskProcessingHelper;").append(this.NL).append("\t}").append(this.NL).toString();
  /**
   * Same lazy per-session caching as the task helper, but for ProcessInitiationHelper under its
   * own attribute key.
   */
  protected final String TEXT_84 = new StringBuilder(String.valueOf(this.NL)).append("\tprotected ProcessInitiationHelper getProcessInitiationHelper(PortletRequest request) throws PortletException {").append(this.NL).append("\t\tPortletSession session = request.getPortletSession(true);").append(this.NL).append("\t\tif (session == null)").append(this.NL).append("\t\t\treturn null;").append(this.NL).append("\t\tProcessInitiationHelper processInitiationHelper = (ProcessInitiationHelper)session.getAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER);").append(this.NL).append("\t\tif (processInitiationHelper == null) {").append(this.NL).append("\t\t\tprocessInitiationHelper = new ProcessInitiationHelper();").append(this.NL).append("\t\t\tprocessInitiationHelper.init();").append(this.NL).append("\t\t\tsession.setAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER, processInitiationHelper);").append(this.NL).append("\t\t}").append(this.NL).append("\t\treturn processInitiationHelper;").append(this.NL).append("\t}").append(this.NL).toString();
  /**
   * Closes the generated class; TEXT_86 then adds a final line separator after the brace.
   */
  protected final String TEXT_85 = new StringBuilder(String.valueOf(this.NL)).append("}").toString();
  protected final String TEXT_86 = this.NL;

  /**
   * Reads every needed model property up front, then appends fragments strictly in the order they
   * appear in the generated file. Reordering the appends would reorder or break the emitted
   * source.
   */
  public String generate(IDataModel model)
  {
    StringBuffer stringBuffer = new StringBuffer();

    String baseName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
    String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
    String portletName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
    // The adjusted identifier goes only into the JSP_FOLDER path in the output.
    portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
    // The resulting name serves twice in the output: as the bean's Java type and as the
    // SESSION_BEAN attribute key string.
    String sessionBeanClass = NamingConventions.getPortletSessionBeanName(baseName);
    // The MODES property must hold a CommonPortletModeSupport, otherwise the cast fails. Mode
    // checks below use List.contains on exact, case-sensitive strings such as "edit" and
    // "edit_defaults".
    CommonPortletModeSupport modeSupport = (CommonPortletModeSupport)model.getProperty("IPortletAPIExtensionDataModelProperties.MODES");
    List modes = Arrays.asList(modeSupport.getAllSupportedModes());

    String supportedLocales = model.getStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL");

    String[] localeList = (String[])null;
    if (supportedLocales.indexOf(",") >= 0)
    {
      StringTokenizer tk = new com.ibm.icu.util.StringTokenizer(supportedLocales, ",");
      localeList = new String[tk.countTokens()];
      int i = 0;
      while (tk.hasMoreTokens())
        localeList[(i++)] = tk.nextToken().trim();
    }
    else
    {
      localeList = new String[] { supportedLocales.trim() };
    }

    boolean actionHandling = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.REQ_HANDLER");
    boolean formSample = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE");

    // Each business process feature needs both the global BP_ENABLE flag and its own flag. With
    // BP_ENABLE false, neither the imports, the helpers nor the calls to them are emitted.
    boolean bpTaskEnabled = (model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE")) && (model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_TASK"));
    boolean bpInitEnabled = (model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE")) && (model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_INIT"));
    // This value is placed between double quotes in the generated setTemplate call without
    // escaping, so it must already be valid inside a Java string literal.
    String bpTemplate = model.getStringProperty("IPortletAPIExtensionDataModelProperties.BP_TEMPLATE");

    boolean prefHandling = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER");
    boolean prefValidate = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_VAL");

    // This literal text is the same as TEXT_1.
    stringBuffer.append("package ");
    stringBuffer.append(packageName);
    stringBuffer.append(this.TEXT_2);
    if (bpTaskEnabled)
      stringBuffer.append(this.TEXT_3);
    if (bpInitEnabled)
      stringBuffer.append(this.TEXT_4);
    stringBuffer.append(this.TEXT_5);
    stringBuffer.append(baseName);
    stringBuffer.append(this.TEXT_6);
    // Closes the JSP folder constant at the portlet identifier, before TEXT_7 appends /jsp/.
    stringBuffer.append(portletName);
    stringBuffer.append(this.TEXT_7);
    stringBuffer.append(NamingConventions.getViewJSPName(baseName));
    // The view JSP constant is emitted whatever the mode list holds, because doView is always
    // generated and includes VIEW_JSP.
    stringBuffer.append("\";         // JSP file name to be rendered on the view mode");

    // JSP name constants are emitted only for supported modes, matching the render methods emitted
    // further down that reference them.
    if (modes.contains("edit"))
    {
      stringBuffer.append(this.TEXT_9);
      stringBuffer.append(NamingConventions.getEditJSPName(baseName));
      stringBuffer.append("\";         // JSP file name to be rendered on the edit mode");
    }

    if (modes.contains("help"))
    {
      stringBuffer.append(this.TEXT_11);
      stringBuffer.append(NamingConventions.getHelpJSPName(baseName));
      stringBuffer.append("\";         // JSP file name to be rendered on the help mode");
    }
    if (modes.contains("config"))
    {
      stringBuffer.append(this.TEXT_13);
      stringBuffer.append(NamingConventions.getConfigJSPName(baseName));
      stringBuffer.append("\";       // JSP file name to be rendered on the configure mode");
    }
    if (modes.contains("edit_defaults"))
    {
      stringBuffer.append(this.TEXT_15);
      // The edit_defaults JSP name comes from the NamingConventions class in the ibm.internal
      // package, not from the imported one used for the other JSP names.
      stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.internal.NamingConventions.getEditDefaultsJSPName(baseName));
      stringBuffer.append("\";       // JSP file name to be rendered on the configure mode");
    }

    // The same actionHandling-or-prefHandling test gates this constant, the session checks in
    // doView and doEdit, and the getSessionBean method, so these three parts appear or disappear
    // together.
    if ((actionHandling) || (prefHandling))
    {
      stringBuffer.append(this.TEXT_17);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append("\";  // Bean name for the portlet session");
    }

    // FORM_SUBMIT and FORM_TEXT are emitted only with the form sample, matching the form branch
    // appended to processAction.
    if (formSample)
    {
      stringBuffer.append(this.TEXT_19);
      stringBuffer.append(BasicPortletNamingConventions.getViewFormSubmitButtonName(baseName));
      stringBuffer.append(this.TEXT_20);
      stringBuffer.append(BasicPortletNamingConventions.getViewFormTextInputName(baseName));
      stringBuffer.append("\";     // Parameter name for the text input");
    }
    // The submit button, text input and preference key names for edit mode all derive from the
    // base name, so they line up with the names used by the matching edit JSP.
    if (modes.contains("edit"))
    {
      stringBuffer.append(this.TEXT_22);
      stringBuffer.append(BasicPortletNamingConventions.getEditFormSubmitButtonName(baseName));
      stringBuffer.append(this.TEXT_23);
      stringBuffer.append(BasicPortletNamingConventions.getEditFormTextInputName(baseName));
      stringBuffer.append(this.TEXT_24);
      stringBuffer.append(BasicPortletNamingConventions.getEditFormParamName(baseName));
      stringBuffer.append("\";     // Key for the portlet preferences");
    }
    if (modes.contains("config"))
    {
      stringBuffer.append(this.TEXT_26);
      stringBuffer.append(BasicPortletNamingConventions.getConfigFormSubmitButtonName(baseName));
      stringBuffer.append(this.TEXT_27);
      stringBuffer.append(BasicPortletNamingConventions.getConfigFormTextInputName(baseName));
      stringBuffer.append(this.TEXT_28);
      stringBuffer.append(BasicPortletNamingConventions.getConfigFormParamName(baseName));
      stringBuffer.append("\";   // Key for the portlet preferences");
    }
    if (modes.contains("edit_defaults"))
    {
      stringBuffer.append(this.TEXT_30);
      stringBuffer.append(BasicPortletNamingConventions.getEditDefaultsFormSubmitButtonName(baseName));
      stringBuffer.append(this.TEXT_31);
      stringBuffer.append(BasicPortletNamingConventions.getEditDefaultsFormTextInputName(baseName));
      stringBuffer.append(this.TEXT_32);
      stringBuffer.append(BasicPortletNamingConventions.getEditDefaultsFormParamName(baseName));
      stringBuffer.append("\";   // Key for the portlet preferences");
    }

    // Emits the four preference action and parameter names, then the two error parameter names.
    // All six are used only by the generated PREF_RESET and PREF_SET branches.
    if (prefHandling)
    {
      stringBuffer.append(this.TEXT_34);
      stringBuffer.append(BasicPortletNamingConventions.getPreferenceSetActionName(baseName));
      stringBuffer.append(this.TEXT_35);
      stringBuffer.append(BasicPortletNamingConventions.getPreferenceResetActionName(baseName));
      stringBuffer.append(this.TEXT_36);
      stringBuffer.append(BasicPortletNamingConventions.getPreferenceNameParamName(baseName));
      stringBuffer.append(this.TEXT_37);
      stringBuffer.append(BasicPortletNamingConventions.getPreferenceValueParamName(baseName));
      stringBuffer.append(this.TEXT_38);
      stringBuffer.append(BasicPortletNamingConventions.getErrorMessageParamName(baseName));
      stringBuffer.append(this.TEXT_39);
      stringBuffer.append(BasicPortletNamingConventions.getErrorMessageKeyParamName(baseName));
      stringBuffer.append(this.TEXT_40);
    }

    // The custom PortletMode fields are declared only for the modes that the generated doDispatch
    // actually checks.
    if (modes.contains("config"))
      stringBuffer.append(this.TEXT_41);
    if (modes.contains("edit_defaults")) {
      stringBuffer.append(this.TEXT_42);
    }
    stringBuffer.append(this.TEXT_43);
    // Places the setTemplate call at the very start of doView, before the content type is set.
    if (bpInitEnabled)
    {
      stringBuffer.append(this.TEXT_44);
      stringBuffer.append(bpTemplate);
      stringBuffer.append(this.TEXT_45);
    }

    stringBuffer.append(this.TEXT_46);

    // doView gets its session check before the JSP include, so a request without a session prints
    // the message and returns instead of rendering.
    if ((actionHandling) || (prefHandling))
    {
      stringBuffer.append(this.TEXT_47);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(this.TEXT_48);
    }

    stringBuffer.append(this.TEXT_49);

    // doEdit repeats the doView layout: content type, then the optional session check, then the
    // include of EDIT_JSP.
    if (modes.contains("edit"))
    {
      stringBuffer.append(this.TEXT_50);
      if ((actionHandling) || (prefHandling))
      {
        stringBuffer.append(this.TEXT_51);
        stringBuffer.append(sessionBeanClass);
        stringBuffer.append(this.TEXT_52);
      }
      stringBuffer.append(this.TEXT_53);
    }
    if (modes.contains("help"))
      stringBuffer.append(this.TEXT_54);
    boolean config = modes.contains("config");
    boolean edit_defaults = modes.contains("edit_defaults");
    // doDispatch is overridden only when at least one custom mode exists, since standard modes are
    // already routed by GenericPortlet.
    if ((config) || (edit_defaults))
    {
      if (config)
        stringBuffer.append(this.TEXT_55);
      if (edit_defaults) {
        stringBuffer.append(this.TEXT_56);
      }
      stringBuffer.append(this.TEXT_57);
      // With both modes the output reads "if (CUSTOM_CONFIG_MODE...) {...}" followed by "else if
      // (CUSTOM_EDIT_DEFAULTS_MODE...)". With only edit_defaults the else is left out, so the
      // chain does not start with a dangling else.
      if (config)
        stringBuffer.append(this.TEXT_58);
      if (edit_defaults)
      {
        stringBuffer.append(this.TEXT_59);
        if (config)
          stringBuffer.append("else ");
        stringBuffer.append(this.TEXT_61);
      }
      stringBuffer.append(this.TEXT_62);
    }
    // processAction is always emitted, even when no branch follows and its body is empty.
    stringBuffer.append(this.TEXT_63);

    if (bpTaskEnabled)
      stringBuffer.append(this.TEXT_64);
    if (formSample)
    {
      stringBuffer.append(this.TEXT_65);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(this.TEXT_66);
    }
    if (prefHandling)
    {
      stringBuffer.append(this.TEXT_67);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(this.TEXT_68);
      // The validation block must sit between TEXT_68, which opens the ValidatorException handler,
      // and TEXT_70, which closes it.
      if (prefValidate)
      {
        stringBuffer.append(this.TEXT_69);
      }
      stringBuffer.append(this.TEXT_70);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(this.TEXT_71);
    }
    // The mode submit branches are independent if statements, so a single request carrying several
    // submit parameters updates each matching preference in turn.
    if (modes.contains("edit"))
      stringBuffer.append(this.TEXT_72);
    if (modes.contains("config"))
      stringBuffer.append(this.TEXT_73);
    if (modes.contains("edit_defaults")) {
      stringBuffer.append(this.TEXT_74);
    }
    // Closes processAction after all optional branches.
    stringBuffer.append(this.TEXT_75);

    // The session bean class name is put in five places in order: the javadoc @return, the return
    // type, the local variable type, the cast, and the new expression.
    if ((actionHandling) || (prefHandling))
    {
      stringBuffer.append(this.TEXT_76);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(this.TEXT_77);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(this.TEXT_78);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(" sessionBean = (");
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(this.TEXT_80);
      stringBuffer.append(sessionBeanClass);
      stringBuffer.append(this.TEXT_81);
    }
    // The JSP path helpers are emitted unconditionally because every generated render method calls
    // getJspFilePath.
    stringBuffer.append(this.TEXT_82);

    // Each process helper getter is emitted under the same flag as the code that calls it: the
    // task helper in processAction and the initiation helper in doView.
    if (bpTaskEnabled)
      stringBuffer.append(this.TEXT_83);
    if (bpInitEnabled) {
      stringBuffer.append(this.TEXT_84);
    }
    stringBuffer.append(this.TEXT_85);
    stringBuffer.append(this.TEXT_86);

    // The whole generated source comes back as a single string, ending with the closing brace and
    // one line separator.
    return stringBuffer.toString();
  }
}
