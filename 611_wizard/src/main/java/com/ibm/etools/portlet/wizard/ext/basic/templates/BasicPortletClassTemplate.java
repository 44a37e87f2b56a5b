/*
 * Builds the Java source text of a portlet class that extends GenericPortlet, from the settings
 * held in a wizard IDataModel. Each TEXT_n field is a fixed piece of source text. generate reads
 * the model, works out a set of flags, then appends these pieces into one StringBuffer with
 * model-derived names spliced between them, and returns the result. Many pieces leave a statement
 * or block open for the next piece to finish, so they only form valid Java in the order generate
 * appends them. The line separator inside every piece is fixed when the instance is built, through
 * create or through the system property.
 */
package com.ibm.etools.portlet.wizard.ext.basic.templates;

import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicPortletNamingConventions;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Apart from the NL and TEXT fields, which are fixed when the instance is built, the class keeps
 * no per-call state. generate uses only a local buffer, so one instance can produce any number of
 * classes.
 */
public class BasicPortletClassTemplate implements IPortletResourceTemplate {
    /**
     * Hand-off slot for the requested separator. It is non-null only while create is building an
     * instance, so the NL initializer of that new object can read it.
     */
    protected static String nl;
    /**
     * Synchronized on the class so that two callers cannot overwrite nl between setting it and the
     * constructor reading it. Resetting it to null afterwards means an instance made with plain
     * new falls back to the system line separator.
     */
    public static synchronized BasicPortletClassTemplate create(String lineSeparator) {
        nl = lineSeparator;
        BasicPortletClassTemplate result = new BasicPortletClassTemplate();
        nl = null;
        return result;
    }

    /**
     * Declared above every TEXT field because instance initializers run in textual order. This way
     * each fragment that concatenates NL sees the separator chosen here.
     */
    public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
    protected final String TEXT_1 = "package ";
    /**
     * Closes the package statement that generate opens with TEXT_1 and the package name, then
     * starts the import block with java.io.
     */
    protected final String TEXT_2 = ";"
            + NL
            + NL
            + "import java.io.*;";
    /**
     * Added only when preference handling is on. The validation branch of the generated
     * processAction uses Enumeration and Vector from java.util, and that branch appears only under
     * the same flag.
     */
    protected final String TEXT_3 = NL
            + "import java.util.*;";
    /**
     * Appended unconditionally, since the generated class always extends GenericPortlet and uses
     * the portlet request and response types.
     */
    protected final String TEXT_4 = NL
            + "import javax.portlet.*;";
    protected final String TEXT_5 = NL
            + "import com.ibm.portal.bp.TaskProcessingHelper;";
    protected final String TEXT_6 = NL
            + "import com.ibm.portal.bp.ProcessInitiationHelper;";
    /**
     * Ends the imports and opens the class declaration. The class name is appended straight after
     * "public class ".
     */
    protected final String TEXT_7 = NL
            + NL
            + "/**"
            + NL
            + " * A sample portlet based on GenericPortlet"
            + NL
            + " */"
            + NL
            + "public class ";
    /**
     * Opens the JSP_FOLDER literal with "/_". The portlet name goes next and TEXT_9 closes it, so
     * a portlet name of MyPortlet gives "/_MyPortlet/jsp/".
     */
    protected final String TEXT_8 = " extends GenericPortlet {"
            + NL
            + NL
            + "\tpublic static final String JSP_FOLDER    = \"/_";
    protected final String TEXT_9 = "/jsp/\";    // JSP folder name"
            + NL
            + NL
            + "\tpublic static final String VIEW_JSP      = \"";
    /**
     * Closes the VIEW_JSP literal whose value is the view JSP name that NamingConventions derives
     * from the class prefix.
     */
    protected final String TEXT_10 = "\";         // JSP file name to be rendered on the view mode";
    /**
     * Smartphone variant of the view JSP. generate appends it only for mobile support and gives it
     * the view JSP name plus "_Devices".
     */
    protected final String TEXT_11 = NL
            + "\tpublic static final String VIEW_JSP_DEVICES      = \"";
    protected final String TEXT_12 = "\";         //Smartphone JSP file name to be rendered on the view mode";
    /**
     * Tablet variant of the view JSP. It is appended only for tablet support, with the suffix
     * "_Tablets".
     */
    protected final String TEXT_13 = NL
            + "\tpublic static final String VIEW_JSP_TABLETS      = \"";
    protected final String TEXT_14 = "\";         //Tablet JSP file name to be rendered on the view mode";
    protected final String TEXT_15 = NL
            + "\tpublic static final String EDIT_JSP      = \"";
    /**
     * The trailing tab leaves the cursor indented, so the optional device and tablet EDIT
     * constants that follow line up.
     */
    protected final String TEXT_16 = "\";         // JSP file name to be rendered on the edit mode"
            + NL
            + "\t";
    protected final String TEXT_17 = NL
            + "\tpublic static final String EDIT_JSP_DEVICES      = \"";
    protected final String TEXT_18 = "\";         //Smartphone JSP file name to be rendered on the edit mode";
    protected final String TEXT_19 = NL
            + "\tpublic static final String EDIT_JSP_TABLETS      = \"";
    protected final String TEXT_20 = "\";         //Tablet JSP file name to be rendered on the edit mode";
    protected final String TEXT_21 = NL
            + "\tpublic static final String HELP_JSP      = \"";
    protected final String TEXT_22 = "\";         // JSP file name to be rendered on the help mode"
            + NL
            + "\t";
    protected final String TEXT_23 = NL
            + "\tpublic static final String HELP_JSP_DEVICES      = \"";
    protected final String TEXT_24 = "\";         //Smartphone JSP file name to be rendered on the help mode";
    protected final String TEXT_25 = NL
            + "\tpublic static final String HELP_JSP_TABLETS      = \"";
    protected final String TEXT_26 = "\";         //Smartphone JSP file name to be rendered on the help mode";
    /**
     * CONFIG_JSP is emitted only when the supported modes include "config". It is later used by
     * the generated doCustomConfigure, which has no device variant.
     */
    protected final String TEXT_27 = NL
            + "\tpublic static final String CONFIG_JSP    = \"";
    protected final String TEXT_28 = "\";       // JSP file name to be rendered on the configure mode";
    protected final String TEXT_29 = NL
            + "\tpublic static final String EDIT_DEFAULTS_JSP    = \"";
    protected final String TEXT_30 = "\";       // JSP file name to be rendered on the configure mode"
            + NL
            + "\t";
    /**
     * The SESSION_BEAN attribute key is set to the bean class name itself, so getSessionBean in
     * the generated class stores and reads the bean under that class name.
     */
    protected final String TEXT_31 = NL
            + "\tpublic static final String SESSION_BEAN  = \"";
    protected final String TEXT_32 = "\";  // Bean name for the portlet session";
    /**
     * Names of the view form's submit action and text parameter. generate takes them from
     * BasicPortletNamingConventions and emits them only for the form sample.
     */
    protected final String TEXT_33 = NL
            + "\tpublic static final String FORM_SUBMIT   = \"";
    protected final String TEXT_34 = "\";   // Action name for submit form"
            + NL
            + "\tpublic static final String FORM_TEXT     = \"";
    protected final String TEXT_35 = "\";     // Parameter name for the text input";
    /**
     * The blank line containing three spaces separates the view form constants from the edit form
     * constants emitted after it.
     */
    protected final String TEXT_36 = NL
            + "   "
            + NL
            + "\tpublic static final String EDIT_SUBMIT   = \"";
    protected final String TEXT_37 = "\";   // Action name for submit form"
            + NL
            + "\tpublic static final String EDIT_TEXT     = \"";
    protected final String TEXT_38 = "\";     // Parameter name for the text input"
            + NL
            + "\tpublic static final String EDIT_KEY      = \"";
    protected final String TEXT_39 = "\";     // Key for the portlet preferences";
    protected final String TEXT_40 = NL
            + "\tpublic static final String CONFIG_SUBMIT = \"";
    protected final String TEXT_41 = "\"; // Action name for submit form"
            + NL
            + "\tpublic static final String CONFIG_TEXT   = \"";
    protected final String TEXT_42 = "\";   // Parameter name for the text input"
            + NL
            + "\tpublic static final String CONFIG_KEY    = \"";
    protected final String TEXT_43 = "\";   // Key for the portlet preferences";
    protected final String TEXT_44 = NL
            + "\tpublic static final String EDIT_DEFAULTS_SUBMIT = \"";
    protected final String TEXT_45 = "\"; // Action name for submit form"
            + NL
            + "\tpublic static final String EDIT_DEFAULTS_TEXT   = \"";
    protected final String TEXT_46 = "\";   // Parameter name for the text input"
            + NL
            + "\tpublic static final String EDIT_DEFAULTS_KEY    = \"";
    protected final String TEXT_47 = "\";   // Key for the portlet preferences";
    /**
     * Action and parameter names for setting and resetting a preference. They are followed by the
     * names of the error render parameters, which are used in the generated processAction.
     */
    protected final String TEXT_48 = NL
            + "\tpublic static final String PREF_SET      = \"";
    protected final String TEXT_49 = "\";      // Action name for set preference"
            + NL
            + "\tpublic static final String PREF_RESET    = \"";
    protected final String TEXT_50 = "\";    // Action name for reset preference"
            + NL
            + "\tpublic static final String PREF_NAME     = \"";
    protected final String TEXT_51 = "\";     // Parameter name for the preference name"
            + NL
            + "\tpublic static final String PREF_VALUE    = \"";
    protected final String TEXT_52 = "\";    // Parameter name for the preference value"
            + NL
            + NL
            + "    public static final String ERROR_MESSAGE = \"";
    protected final String TEXT_53 = "\"; // Parameter name for the validation error message"
            + NL
            + "\tpublic static final String ERROR_KEYS    = \"";
    protected final String TEXT_54 = "\";    // Parameter name for the validation failed keys"
            + NL;
    /**
     * Custom PortletMode objects whose names, "config" and "edit_defaults", match the mode strings
     * that generate looks for in the supported modes list. The generated doDispatch compares the
     * request mode against them.
     */
    protected final String TEXT_55 = NL
            + NL
            + "\tprivate static final PortletMode CUSTOM_CONFIG_MODE = new PortletMode(\"config\");";
    protected final String TEXT_56 = NL
            + NL
            + "\tprivate static final PortletMode CUSTOM_EDIT_DEFAULTS_MODE = new PortletMode(\"edit_defaults\");";
    protected final String TEXT_57 = NL
            + NL
            + NL;
    /**
     * USER_AGENT names the request property read by the generated getDevicesJsp to detect the
     * client device.
     */
    protected final String TEXT_58 = NL
            + "\tpublic static final String USER_AGENT\t= \"User-Agent\";"
            + NL
            + "\t";
    protected final String TEXT_59 = NL
            + "\t";
    /**
     * Template for one constant per non-iPad device. generate writes the upper-cased device entry
     * as the identifier and the raw entry as the value, so an entry of android becomes ANDROID =
     * "android".
     */
    protected final String TEXT_60 = NL
            + "\tpublic static final String ";
    protected final String TEXT_61 = "\t= \"";
    protected final String TEXT_62 = "\";"
            + NL
            + "\t";
    protected final String TEXT_63 = NL
            + "\t";
    protected final String TEXT_64 = NL
            + "\t";
    /**
     * The IPAD constant always holds the literal "ipad". It is emitted for tablet support and
     * referenced by the generated tablet check through the upper-cased device entry.
     */
    protected final String TEXT_65 = NL
            + "\tpublic static final String IPAD = \"ipad\";"
            + NL
            + "\t";
    /**
     * Starts the method section with an init that only calls super.init, then opens doView. The
     * body of doView is completed by the conditional fragments that follow.
     */
    protected final String TEXT_66 = " "
            + NL
            + "\t/**"
            + NL
            + "\t * @see javax.portlet.Portlet#init()"
            + NL
            + "\t */"
            + NL
            + "\tpublic void init() throws PortletException{"
            + NL
            + "\t\tsuper.init();"
            + NL
            + "\t}"
            + NL
            + NL
            + "\t/**"
            + NL
            + "\t * Serve up the <code>view</code> mode."
            + NL
            + "\t * "
            + NL
            + "\t * @see javax.portlet.GenericPortlet#doView(javax.portlet.RenderRequest, javax.portlet.RenderResponse)"
            + NL
            + "\t */"
            + NL
            + "\tpublic void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {";
    /**
     * Optional opening of doView that passes a template name to the process initiation helper. The
     * template string is spliced in between this fragment and TEXT_68.
     */
    protected final String TEXT_67 = NL
            + "\t\tProcessInitiationHelper processInitiationHelper = getProcessInitiationHelper(request);"
            + NL
            + "\t\tif (processInitiationHelper != null)"
            + NL
            + "\t\t\tprocessInitiationHelper.setTemplate(request, \"";
    protected final String TEXT_68 = "\");"
            + NL;
    /**
     * Sets the response content type to the one the request asks for, before any output is
     * written.
     */
    protected final String TEXT_69 = NL
            + "\t\t// Set the MIME type for the render response"
            + NL
            + "\t\tresponse.setContentType(request.getResponseContentType());"
            + NL;
    protected final String TEXT_70 = NL
            + "\t\t// Check if portlet session exists"
            + NL
            + "\t\t";
    /**
     * Completes a local declaration whose type, the bean class name, is written just before it. If
     * no bean can be obtained, the generated view prints a notice and returns without dispatching
     * to a JSP.
     */
    protected final String TEXT_71 = " sessionBean = getSessionBean(request);"
            + NL
            + "\t\tif( sessionBean==null ) {"
            + NL
            + "\t\t\tresponse.getWriter().println(\"<b>NO PORTLET SESSION YET</b>\");"
            + NL
            + "\t\t\treturn;"
            + NL
            + "\t\t}"
            + NL;
    /**
     * Device-aware dispatch. getDevicesJsp chooses the JSP by user agent and mode "view", and
     * getJspFilePath turns that choice into a path.
     */
    protected final String TEXT_72 = NL
            + "\t\tPortletRequestDispatcher rd = null;"
            + NL
            + "\t\t// Invoke the JSP to render"
            + NL
            + "\t\t\t rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, getDevicesJsp(request,\"view\")));";
    /**
     * Plain dispatch to VIEW_JSP. generate appends exactly one of this fragment and TEXT_72,
     * depending on the device flag.
     */
    protected final String TEXT_73 = NL
            + "\t\t// Invoke the JSP to render"
            + NL
            + "\t\tPortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, VIEW_JSP));";
    /**
     * Shared ending for both dispatch variants. It includes the chosen JSP and closes doView.
     */
    protected final String TEXT_74 = NL
            + "\t\trd.include(request,response);"
            + NL
            + "\t}"
            + NL;
    /**
     * Opens doEdit, which follows the same content type, session check and dispatch pattern as
     * doView.
     */
    protected final String TEXT_75 = NL
            + "\t/**"
            + NL
            + "\t * Serve up the <code>edit</code> mode."
            + NL
            + "\t * "
            + NL
            + "\t * @see javax.portlet.GenericPortlet#doEdit(javax.portlet.RenderRequest, javax.portlet.RenderResponse)"
            + NL
            + "\t */"
            + NL
            + "\tpublic void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
            + NL
            + "\t\t// Set the MIME type for the render response"
            + NL
            + "\t\tresponse.setContentType(request.getResponseContentType());"
            + NL;
    protected final String TEXT_76 = NL
            + "\t\t// Check if portlet session exists"
            + NL
            + "\t\t";
    protected final String TEXT_77 = " sessionBean = getSessionBean(request);"
            + NL
            + "\t\tif( sessionBean==null ) {"
            + NL
            + "\t\t    response.getWriter().println(\"<b>NO PORTLET SESSION YET</b>\");"
            + NL
            + "\t\t\treturn;"
            + NL
            + "\t\t}"
            + NL;
    protected final String TEXT_78 = NL
            + "\t\tPortletRequestDispatcher rd = null;"
            + NL
            + "\t\t\trd = getPortletContext().getRequestDispatcher(getJspFilePath(request, getDevicesJsp(request,\"edit\")));";
    /**
     * A bare separator that is appended in both edit variants, between the optional device
     * dispatch and the optional plain dispatch.
     */
    protected final String TEXT_79 = NL;
    protected final String TEXT_80 = NL
            + "\t\t// Invoke the JSP to render"
            + NL
            + "\t\tPortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, EDIT_JSP));";
    protected final String TEXT_81 = NL
            + "\t\trd.include(request,response);"
            + NL
            + "\t}"
            + NL
            + "\t";
    /**
     * Opens doHelp. Unlike view and edit, help mode never gets a session bean check, only the
     * content type and the dispatch.
     */
    protected final String TEXT_82 = NL
            + "\t/**"
            + NL
            + "\t * Serve up the <code>help</code> mode."
            + NL
            + "\t * "
            + NL
            + "\t * @see javax.portlet.GenericPortlet#doHelp(javax.portlet.RenderRequest, javax.portlet.RenderResponse)"
            + NL
            + "\t */"
            + NL
            + "\tprotected void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
            + NL
            + "\t\t// Set the MIME type for the render response"
            + NL
            + "\t\tresponse.setContentType(request.getResponseContentType());";
    protected final String TEXT_83 = NL
            + "\t\tPortletRequestDispatcher rd = null; "
            + NL
            + "\t\t\trd = getPortletContext().getRequestDispatcher(getJspFilePath(request, getDevicesJsp(request,\"help\")));";
    protected final String TEXT_84 = NL
            + "\t\t// Invoke the JSP to render"
            + NL
            + "\t\tPortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, HELP_JSP));";
    protected final String TEXT_85 = NL
            + "\t\trd.include(request,response);"
            + NL
            + "\t}"
            + NL;
    /**
     * Renders the custom config mode. It is only reached through the generated doDispatch
     * override, because GenericPortlet has no handler for this mode.
     */
    protected final String TEXT_86 = NL
            + "\t/**"
            + NL
            + "\t * Serve up the custom <code>config</code> mode."
            + NL
            + "\t */"
            + NL
            + "\tprotected void doCustomConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
            + NL
            + "\t\t// Set the MIME type for the render response"
            + NL
            + "\t\tresponse.setContentType(request.getResponseContentType());"
            + NL
            + "\t\t// Invoke the JSP to render"
            + NL
            + "\t\tPortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, CONFIG_JSP));"
            + NL
            + "\t\trd.include(request,response);"
            + NL
            + "\t}"
            + NL
            + "\t";
    protected final String TEXT_87 = NL
            + "\t/**"
            + NL
            + "\t * Serve up the custom <code>edit_defaults</code> mode."
            + NL
            + "\t */"
            + NL
            + "\tprotected void doCustomEditDefaults(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
            + NL
            + "\t\t// Set the MIME type for the render response"
            + NL
            + "\t\tresponse.setContentType(request.getResponseContentType());"
            + NL
            + "\t\t// Invoke the JSP to render"
            + NL
            + "\t\tPortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, EDIT_DEFAULTS_JSP));"
            + NL
            + "\t\trd.include(request,response);"
            + NL
            + "\t}"
            + NL
            + "\t";
    /**
     * Opens the doDispatch override. The custom mode checks run only when the window is not
     * minimized; every other case falls through to super.doDispatch.
     */
    protected final String TEXT_88 = NL
            + "\t/**"
            + NL
            + "\t * Override doDispatch method for handling custom portlet modes."
            + NL
            + "\t * "
            + NL
            + "\t * @see javax.portlet.GenericPortlet#doDispatch(javax.portlet.RenderRequest, javax.portlet.RenderResponse)"
            + NL
            + "\t */"
            + NL
            + "\tprotected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
            + NL
            + "\t\tif (!WindowState.MINIMIZED.equals(request.getWindowState())){"
            + NL
            + "\t\t\tPortletMode mode = request.getPortletMode();";
    /**
     * Config mode check. It returns right after rendering, so super.doDispatch is not called for
     * this mode.
     */
    protected final String TEXT_89 = "\t\t\t"
            + NL
            + "\t\t\tif (CUSTOM_CONFIG_MODE.equals(mode)) {"
            + NL
            + "\t\t\t\tdoCustomConfigure(request, response);"
            + NL
            + "\t\t\t\treturn;"
            + NL
            + "\t\t\t}";
    /**
     * The indentation, optional "else " and edit_defaults check are appended separately, so the
     * two mode checks join into one if/else chain when both modes are supported.
     */
    protected final String TEXT_90 = NL
            + "\t\t\t";
    protected final String TEXT_91 = "else ";
    protected final String TEXT_92 = "if (CUSTOM_EDIT_DEFAULTS_MODE.equals(mode)) {"
            + NL
            + "\t\t\t\tdoCustomEditDefaults(request, response);"
            + NL
            + "\t\t\t\treturn;"
            + NL
            + "\t\t\t}";
    /**
     * Closes the window-state block, defers every remaining mode to GenericPortlet, and closes
     * doDispatch.
     */
    protected final String TEXT_93 = NL
            + "\t\t}"
            + NL
            + "\t\tsuper.doDispatch(request, response);"
            + NL
            + "\t}"
            + NL;
    /**
     * Opens processAction. Each following fragment adds one independent if block that checks for
     * its own submit parameter.
     */
    protected final String TEXT_94 = NL
            + "\t/**"
            + NL
            + "\t * Process an action request."
            + NL
            + "\t * "
            + NL
            + "\t * @see javax.portlet.Portlet#processAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse)"
            + NL
            + "\t */"
            + NL
            + "\tpublic void processAction(ActionRequest request, ActionResponse response) throws PortletException, java.io.IOException {";
    protected final String TEXT_95 = NL
            + "\t\tTaskProcessingHelper taskProcessingHelper = getTaskProcessingHelper(request);"
            + NL
            + "\t\tif (taskProcessingHelper != null)"
            + NL
            + "\t\t\ttaskProcessingHelper.receivePageContext(request);"
            + NL;
    /**
     * When the view form was submitted, the generated code copies the text parameter into the
     * session bean. It does this only if a bean exists.
     */
    protected final String TEXT_96 = NL
            + "\t\tif( request.getParameter(FORM_SUBMIT) != null ) {"
            + NL
            + "\t\t\t// Set form text in the session bean"
            + NL
            + "\t\t\t";
    protected final String TEXT_97 = " sessionBean = getSessionBean(request);"
            + NL
            + "\t\t\tif( sessionBean != null )"
            + NL
            + "\t\t\t\tsessionBean.setFormText(request.getParameter(FORM_TEXT));"
            + NL
            + "\t\t}";
    /**
     * Reset branch: resets the named preference, stores it, then resets the bean's start position.
     * The bean's type name is spliced in between this fragment and TEXT_99.
     */
    protected final String TEXT_98 = NL
            + "\t\tif( request.getParameter(PREF_RESET) != null ) {"
            + NL
            + "\t\t\t// Reset or remove a portlet preference"
            + NL
            + "\t\t\tPortletPreferences prefs = request.getPreferences();"
            + NL
            + "\t\t\tprefs.reset(request.getParameter(PREF_RESET));"
            + NL
            + "\t\t\tprefs.store();"
            + NL
            + "\t\t\t// Reset bookmark start position"
            + NL
            + "\t\t\t";
    /**
     * Continues with the set branch. An empty name becomes "(no name)" and every name gets the
     * prefix "url.", so a name of home is stored as "url.home". A read-only preference reports its
     * error through the ERROR_MESSAGE render parameter.
     */
    protected final String TEXT_99 = " sessionBean = getSessionBean(request);"
            + NL
            + "\t\t\tif( sessionBean != null )"
            + NL
            + "\t\t\t\tsessionBean.setStartPosition(0);"
            + NL
            + "\t\t}"
            + NL
            + "\t\telse if( request.getParameter(PREF_SET) != null ) {"
            + NL
            + "\t\t\t// Set a portlet preference"
            + NL
            + "\t\t\tPortletPreferences prefs = request.getPreferences();"
            + NL
            + "\t\t\tString prefName = request.getParameter(PREF_NAME);"
            + NL
            + "\t\t\tif( \"\".equals(prefName) ) prefName = \"(no name)\";"
            + NL
            + "\t\t\tprefName = \"url.\" + prefName;"
            + NL
            + "\t\t\ttry {"
            + NL
            + "\t\t\t\tprefs.setValue(prefName,request.getParameter(PREF_VALUE));"
            + NL
            + "\t\t\t\tprefs.store();"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t\tcatch( ReadOnlyException roe ) {"
            + NL
            + "\t\t\t\tresponse.setRenderParameter(ERROR_MESSAGE,\"Read-only portlet preference '\"+prefName+\"' cannot be changed. Use configure mode to change it.\");"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t\tcatch( ValidatorException ve ) {";
    /**
     * Added only when preference validation is on. It copies the validator message and every
     * failed key into render parameters, and the keys are passed as a String array under
     * ERROR_KEYS.
     */
    protected final String TEXT_100 = NL
            + "\t\t\t\t// Show validation error messages"
            + NL
            + "\t\t\t\tresponse.setRenderParameter(ERROR_MESSAGE,ve.getMessage());"
            + NL
            + "\t\t\t\tEnumeration failedKeys = ve.getFailedKeys();"
            + NL
            + "\t\t\t\tif( failedKeys != null && failedKeys.hasMoreElements() ) {"
            + NL
            + "\t\t\t\t\tVector errors = new Vector();"
            + NL
            + "\t\t\t\t\twhile( failedKeys.hasMoreElements() )"
            + NL
            + "\t\t\t\t\t\terrors.add(failedKeys.nextElement());"
            + NL
            + "\t\t\t\t\tresponse.setRenderParameter(ERROR_KEYS,(String[])errors.toArray(new String[errors.size()]));"
            + NL
            + "\t\t\t\t}";
    /**
     * Closes the ValidatorException catch whether or not it has a body. After either outcome of
     * the store, the start position is reset through a new bean lookup.
     */
    protected final String TEXT_101 = NL
            + "\t\t\t}"
            + NL
            + "\t\t\t// Reset bookmark start position"
            + NL
            + "\t\t\t";
    protected final String TEXT_102 = " sessionBean = getSessionBean(request);"
            + NL
            + "\t\t\tif( sessionBean != null )"
            + NL
            + "\t\t\t\tsessionBean.setStartPosition(0);"
            + NL
            + "\t\t}";
    /**
     * Stores the edit text under EDIT_KEY. Both catch blocks are empty, so a read-only or invalid
     * value ends the action with no render parameter set.
     */
    protected final String TEXT_103 = NL
            + "\t\tif( request.getParameter(EDIT_SUBMIT) != null ) {"
            + NL
            + "\t\t\tPortletPreferences prefs = request.getPreferences();"
            + NL
            + "\t\t\ttry {"
            + NL
            + "\t\t\t\tprefs.setValue(EDIT_KEY,request.getParameter(EDIT_TEXT));"
            + NL
            + "\t\t\t\tprefs.store();"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t\tcatch( ReadOnlyException roe ) {"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t\tcatch( ValidatorException ve ) {"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t}";
    /**
     * Same pattern as the edit submit, for CONFIG_KEY and the config form parameter.
     */
    protected final String TEXT_104 = NL
            + "\t\tif( request.getParameter(CONFIG_SUBMIT) != null ) {"
            + NL
            + "\t\t\tPortletPreferences prefs = request.getPreferences();"
            + NL
            + "\t\t\ttry {"
            + NL
            + "\t\t\t\tprefs.setValue(CONFIG_KEY,request.getParameter(CONFIG_TEXT));"
            + NL
            + "\t\t\t\tprefs.store();"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t\tcatch( ReadOnlyException roe ) {"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t\tcatch( ValidatorException ve ) {"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t}";
    /**
     * Same pattern again, for the edit_defaults form.
     */
    protected final String TEXT_105 = NL
            + "\t\tif( request.getParameter(EDIT_DEFAULTS_SUBMIT) != null ) {"
            + NL
            + "\t\t\tPortletPreferences prefs = request.getPreferences();"
            + NL
            + "\t\t\ttry {"
            + NL
            + "\t\t\t\tprefs.setValue(EDIT_DEFAULTS_KEY,request.getParameter(EDIT_DEFAULTS_TEXT));"
            + NL
            + "\t\t\t\tprefs.store();"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t\tcatch( ReadOnlyException roe ) {"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t\tcatch( ValidatorException ve ) {"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t}";
    /**
     * Closes processAction after all optional action branches.
     */
    protected final String TEXT_106 = NL
            + "\t}"
            + NL;
    /**
     * Opens the javadoc of getSessionBean. Its return tag is finished by the bean class name that
     * generate appends next.
     */
    protected final String TEXT_107 = NL
            + "\t/**"
            + NL
            + "\t * Get SessionBean."
            + NL
            + "\t * "
            + NL
            + "\t * @param request PortletRequest"
            + NL
            + "\t * @return ";
    protected final String TEXT_108 = NL
            + "\t */"
            + NL
            + "\tprivate static ";
    /**
     * The generated getSessionBean returns null when there is no portlet session. Otherwise it
     * fetches the bean under SESSION_BEAN.
     */
    protected final String TEXT_109 = " getSessionBean(PortletRequest request) {"
            + NL
            + "\t\tPortletSession session = request.getPortletSession();"
            + NL
            + "\t\tif( session == null )"
            + NL
            + "\t\t\treturn null;"
            + NL
            + "\t\t";
    protected final String TEXT_110 = " sessionBean = (";
    protected final String TEXT_111 = ")session.getAttribute(SESSION_BEAN);"
            + NL
            + "\t\tif( sessionBean == null ) {"
            + NL
            + "\t\t\tsessionBean = new ";
    /**
     * Creates and stores a new bean on first use. This way later calls in the same session return
     * that same instance.
     */
    protected final String TEXT_112 = "();"
            + NL
            + "\t\t\tsession.setAttribute(SESSION_BEAN,sessionBean);"
            + NL
            + "\t\t}"
            + NL
            + "\t\treturn sessionBean;"
            + NL
            + "\t}"
            + NL;
    /**
     * serveResource is appended only when the selected API is JSR286. Its generated body only
     * compares the resource ID with the literal "resourceID" and leaves an empty branch.
     */
    protected final String TEXT_113 = NL
            + "\t/**"
            + NL
            + "\t * Process a serve Resource request."
            + NL
            + "\t * "
            + NL
            + "\t * @see javax.portlet.Portlet#serveResource(javax.portlet.ResourceRequest, javax.portlet.ResourceResponse)"
            + NL
            + "\t */"
            + NL
            + "\tpublic void serveResource(ResourceRequest request, ResourceResponse response) throws PortletException, java.io.IOException {"
            + NL
            + "\t\tString resourceID = request.getResourceID();"
            + NL
            + "\t\tif (resourceID.equals(\"resourceID\")) {"
            + NL
            + "\t\t\t// Insert code for serving the resource "
            + NL
            + "\t\t}"
            + NL
            + "\t}";
    /**
     * Helper methods of the generated class. getJspFilePath prefers the "wps.markup" request
     * property and otherwise maps the content type: "text/vnd.wap.wml" gives wml and anything else
     * gives html. For example, JSP_FOLDER "/_P/jsp/" with markup html and file View gives
     * "/_P/jsp/html/View.jsp".
     */
    protected final String TEXT_114 = NL
            + NL
            + "\t/**"
            + NL
            + "\t * Returns JSP file path."
            + NL
            + "\t * "
            + NL
            + "\t * @param request Render request"
            + NL
            + "\t * @param jspFile JSP file name"
            + NL
            + "\t * @return JSP file path"
            + NL
            + "\t */"
            + NL
            + "\tprivate static String getJspFilePath(RenderRequest request, String jspFile) {"
            + NL
            + "\t\tString markup = request.getProperty(\"wps.markup\");"
            + NL
            + "\t\tif( markup == null )"
            + NL
            + "\t\t\tmarkup = getMarkup(request.getResponseContentType());"
            + NL
            + "\t\treturn JSP_FOLDER + markup + \"/\" + jspFile + \".\" + getJspExtension(markup);"
            + NL
            + "\t}"
            + NL
            + NL
            + "\t/**"
            + NL
            + "\t * Convert MIME type to markup name."
            + NL
            + "\t * "
            + NL
            + "\t * @param contentType MIME type"
            + NL
            + "\t * @return Markup name"
            + NL
            + "\t */"
            + NL
            + "\tprivate static String getMarkup(String contentType) {"
            + NL
            + "\t\tif( \"text/vnd.wap.wml\".equals(contentType) )"
            + NL
            + "\t\t\treturn \"wml\";"
            + NL
            + "        else"
            + NL
            + "            return \"html\";"
            + NL
            + "\t}"
            + NL
            + NL
            + "\t/**"
            + NL
            + "\t * Returns the file extension for the JSP file"
            + NL
            + "\t * "
            + NL
            + "\t * @param markupName Markup name"
            + NL
            + "\t * @return JSP extension"
            + NL
            + "\t */"
            + NL
            + "\tprivate static String getJspExtension(String markupName) {"
            + NL
            + "\t\treturn \"jsp\";"
            + NL
            + "\t}"
            + NL;
    /**
     * Helper that asks for the portlet session with create set to true. On first use it builds,
     * initializes and caches a TaskProcessingHelper in that session.
     */
    protected final String TEXT_115 = NL
            + "\tprotected TaskProcessingHelper getTaskProcessingHelper(PortletRequest request) throws PortletException {"
            + NL
            + "\t\tPortletSession session = request.getPortletSession(true);"
            + NL
            + "\t\tif (session == null)"
            + NL
            + "\t\t\treturn null;"
            + NL
            + "\t\tTaskProcessingHelper taskProcessingHelper = (TaskProcessingHelper)session.getAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER);"
            + NL
            + "\t\tif (taskProcessingHelper == null) {"
            + NL
            + "\t\t\ttaskProcessingHelper = new TaskProcessingHelper();"
            + NL
            + "\t\t\ttaskProcessingHelper.init();"
            + NL
            + "\t\t\tsession.setAttribute(TaskProcessingHelper.TASK_PROCESSING_HELPER, taskProcessingHelper);"
            + NL
            + "\t\t}"
            + NL
            + "\t\treturn taskProcessingHelper;"
            + NL
            + "\t}"
            + NL;
    /**
     * Same lazy create-and-cache pattern for the ProcessInitiationHelper, under its own session
     * attribute key.
     */
    protected final String TEXT_116 = NL
            + "\tprotected ProcessInitiationHelper getProcessInitiationHelper(PortletRequest request) throws PortletException {"
            + NL
            + "\t\tPortletSession session = request.getPortletSession(true);"
            + NL
            + "\t\tif (session == null)"
            + NL
            + "\t\t\treturn null;"
            + NL
            + "\t\tProcessInitiationHelper processInitiationHelper = (ProcessInitiationHelper)session.getAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER);"
            + NL
            + "\t\tif (processInitiationHelper == null) {"
            + NL
            + "\t\t\tprocessInitiationHelper = new ProcessInitiationHelper();"
            + NL
            + "\t\t\tprocessInitiationHelper.init();"
            + NL
            + "\t\t\tsession.setAttribute(ProcessInitiationHelper.PROCESS_INITIATION_HELPER, processInitiationHelper);"
            + NL
            + "\t\t}"
            + NL
            + "\t\treturn processInitiationHelper;"
            + NL
            + "\t}"
            + NL;
    /**
     * Opens the generated getDevicesJsp. jspName starts as null and stays null for any mode other
     * than view, edit or help, or for help or edit when those branches are not generated.
     */
    protected final String TEXT_117 = NL
            + "\tprivate String getDevicesJsp(RenderRequest request,String mode){"
            + NL
            + "\t\tString jspName=null;"
            + NL
            + "\t\t";
    /**
     * isDeviceEnabled is declared only for mobile support. It is set by the user agent test built
     * from the non-iPad device list.
     */
    protected final String TEXT_118 = NL
            + "\t\tboolean isDeviceEnabled=false;"
            + NL
            + "\t\t";
    protected final String TEXT_119 = NL
            + "\t\tboolean isTabletRequest=false;"
            + NL
            + "\t\t";
    /**
     * The user agent is lower-cased so that it can be matched against the lower-case values of the
     * generated device constants.
     */
    protected final String TEXT_120 = NL
            + "\t\tString userAgent = request.getProperty(USER_AGENT).toLowerCase();"
            + NL
            + "\t\t";
    /**
     * Tablet test against the IPAD constant. generate writes the upper-cased iPad entry between
     * this fragment and TEXT_122, which closes the test and sets isTabletRequest.
     */
    protected final String TEXT_121 = NL
            + "\t\t\tif(userAgent.contains(";
    protected final String TEXT_122 = ")) {"
            + NL
            + "\t\t\t\tisTabletRequest=true;"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t";
    protected final String TEXT_123 = NL
            + "\t\t";
    protected final String TEXT_124 = NL
            + "\t\t";
    /**
     * With tablet support, " else " goes in front of "if(", so the smartphone test only runs when
     * the tablet test failed.
     */
    protected final String TEXT_125 = " else ";
    protected final String TEXT_126 = "if(";
    /**
     * One "userAgent.contains(NAME)" term per device. TEXT_129 joins the terms with "||", and
     * TEXT_130 closes the condition and sets isDeviceEnabled.
     */
    protected final String TEXT_127 = "userAgent.contains(";
    protected final String TEXT_128 = ")";
    protected final String TEXT_129 = "||";
    protected final String TEXT_130 = "){"
            + NL
            + "\t\t\tisDeviceEnabled=true;"
            + NL
            + "\t\t}"
            + NL
            + "\t\t";
    /**
     * View branch. The tablet JSP is checked first, then the smartphone JSP, and VIEW_JSP is the
     * fallback.
     */
    protected final String TEXT_131 = NL
            + "\t\tif(mode.equals(\"view\")){"
            + NL
            + "\t\t\t";
    protected final String TEXT_132 = NL
            + "\t\t\tif(isTabletRequest) {"
            + NL
            + "\t\t\t\tjspName=VIEW_JSP_TABLETS;"
            + NL
            + "\t\t\t}";
    protected final String TEXT_133 = NL
            + "\t\t\t";
    protected final String TEXT_134 = " ";
    /**
     * A lone else that links the tablet test to the following smartphone test. It is appended only
     * when both mobile and tablet are supported.
     */
    protected final String TEXT_135 = NL
            + "\t\t\telse";
    protected final String TEXT_136 = " ";
    protected final String TEXT_137 = NL
            + "\t\t\tif(isDeviceEnabled){"
            + NL
            + "\t\t\t\tjspName=VIEW_JSP_DEVICES;"
            + NL
            + "\t\t\t}";
    /**
     * Final fallback to the plain VIEW_JSP. It also closes the view branch.
     */
    protected final String TEXT_138 = NL
            + "\t\t\telse{"
            + NL
            + "\t\t\t\tjspName=VIEW_JSP;"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t}";
    /**
     * The edit branch starts with "else if", directly after the closed view branch, so only one
     * mode branch runs.
     */
    protected final String TEXT_139 = "else if(mode.equals(\"edit\")){"
            + NL
            + "\t\t";
    protected final String TEXT_140 = NL
            + "\t\t\tif(isTabletRequest) {"
            + NL
            + "\t\t\t\tjspName=EDIT_JSP_TABLETS;"
            + NL
            + "\t\t\t}";
    protected final String TEXT_141 = " ";
    protected final String TEXT_142 = NL
            + "\t\t\telse";
    protected final String TEXT_143 = " ";
    protected final String TEXT_144 = NL
            + "\t\t\tif(isDeviceEnabled){"
            + NL
            + "\t\t\t\tjspName=EDIT_JSP_DEVICES;"
            + NL
            + "\t\t\t}";
    protected final String TEXT_145 = NL
            + "\t\t\telse{"
            + NL
            + "\t\t\t\tjspName=EDIT_JSP;"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t}";
    /**
     * Help branch. It has the same three-step choice as view and edit, using the HELP constants.
     */
    protected final String TEXT_146 = "else if(mode.equals(\"help\")){"
            + NL
            + "\t\t";
    protected final String TEXT_147 = NL
            + "\t\t\tif(isTabletRequest) {"
            + NL
            + "\t\t\t\tjspName=HELP_JSP_TABLETS;"
            + NL
            + "\t\t\t}";
    protected final String TEXT_148 = " ";
    protected final String TEXT_149 = NL
            + "\t\t\telse";
    protected final String TEXT_150 = " ";
    protected final String TEXT_151 = NL
            + "\t\t\tif(isDeviceEnabled){"
            + NL
            + "\t\t\t\tjspName=HELP_JSP_DEVICES;"
            + NL
            + "\t\t\t}";
    protected final String TEXT_152 = NL
            + "\t\t\telse{"
            + NL
            + "\t\t\t\tjspName=HELP_JSP;"
            + NL
            + "\t\t\t}"
            + NL
            + "\t\t}";
    /**
     * Returns the chosen JSP name, which the generated render methods pass to getJspFilePath.
     */
    protected final String TEXT_153 = NL
            + "\t\treturn jspName;"
            + NL
            + "\t}"
            + NL
            + "\t";
    /**
     * Closes the generated class. TEXT_155 then adds a final line separator.
     */
    protected final String TEXT_154 = NL
            + "}";
    protected final String TEXT_155 = NL;

    /**
     * Reads every setting from the model first, then appends fragments strictly in source order,
     * so each conditional block can depend on text appended before it. The flags decide which
     * blocks appear, and the names are spliced between fragments.
     */
    public String generate(IDataModel dataModel, boolean isSmartPhone) {
        StringBuffer stringBuffer = new StringBuffer();
        // Property keys are plain strings. The class prefix read here is used as the generated
        // class name and as the input to every naming-convention call below.
        String portletClassName = dataModel
                .getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
        String packageName = dataModel
                .getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
        String portletName = dataModel
                .getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
        // The portlet name is passed through PortletNameUtil.getValidPortletIdentifier before it
        // is spliced into the JSP_FOLDER literal.
        portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
        // Bean class name derived from the class prefix. It is used as a type name in the
        // generated session checks and as the SESSION_BEAN value.
        String beanClassName = NamingConventions
                .getPortletSessionBeanName(portletClassName);
        // Compared with "JSR286" near the end to decide on serveResource, so this property must
        // not be null.
        String portletAPI = dataModel
                .getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
        CommonPortletModeSupport supportedModeClasses = (CommonPortletModeSupport) dataModel
                .getProperty("IPortletAPIExtensionDataModelProperties.MODES");
        // Arrays.asList gives a list view of the supported modes. The contains checks below
        // compare its elements with "edit", "help", "config" and "edit_defaults" using equals.
        List supportedModes = Arrays.asList(supportedModeClasses
                .getAllSupportedModes());
        String localeString = dataModel
                .getStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL");
        String locales[] = null;
        if (localeString.indexOf(",") >= 0) {
            StringTokenizer tk = new StringTokenizer(localeString, ",");
            locales = new String[tk.countTokens()];
            int i = 0;
            while (tk.hasMoreTokens()) {
                locales[i++] = tk.nextToken().trim();
            }
        } else
            locales = new String[] { localeString.trim() };

        // The request handler and preference handler flags together decide whether the session
        // bean constant, the bean checks and getSessionBean are emitted.
        boolean reqHandling = dataModel
                .getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.REQ_HANDLER");
        boolean formSupport = dataModel
                .getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE");
        boolean bpTaskSupport = false;
        boolean bpInitSupport = false;
        String bpTemplate = dataModel
                .getStringProperty("IPortletAPIExtensionDataModelProperties.BP_TEMPLATE");
        boolean prefHandling = dataModel
                .getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER");
        boolean prefValidate = dataModel
                .getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_VAL");
        boolean mobile = dataModel
                .getBooleanProperty("IPortletCreationDataModelProperties.MOBILE");
        boolean tablet = dataModel
                .getBooleanProperty("IPortletCreationDataModelProperties.TABLET");
        boolean ipad=false;
        // The device list must not be null, because the loop below iterates over it directly.
        String devicesList[] = (String[]) dataModel
    			.getProperty("IPortletCreationDataModelProperties.OTHERS_SUPPORT_LIST");
       boolean device=false;
       // device is true when either mobile or tablet support is selected. It switches the render
       // methods to device-aware dispatch and adds getDevicesJsp.
       if(mobile || tablet) {
    	   device=true;
       }
       List<String> otherDevicesList = new ArrayList<String>();
       String ipadString = null;
       for (String device1 : devicesList) {
			// Any entry containing "ipad" is taken out of the general list and upper-cased for the
			// tablet check. An entry of ipad becomes IPAD, and if several entries match, the last
			// one wins.
			if(device1.contains("ipad")) {
				ipadString = device1.toUpperCase();
				ipad=true;
			} else {
				otherDevicesList.add(device1);
			}
       }

        // Output starts here. From this point on, the order of the append calls is the order of
        // the generated source.
        stringBuffer.append(TEXT_1);
        stringBuffer.append(packageName);
        stringBuffer.append(TEXT_2);
        if (prefHandling) {
            stringBuffer.append(TEXT_3);
        }
        stringBuffer.append(TEXT_4);
        if (bpTaskSupport) {
            stringBuffer.append(TEXT_5);
        }
        if (bpInitSupport) {
            stringBuffer.append(TEXT_6);
        }
        stringBuffer.append(TEXT_7);
        stringBuffer.append(portletClassName);
        stringBuffer.append(TEXT_8);
        stringBuffer.append(portletName);
        stringBuffer.append(TEXT_9);
        stringBuffer.append(NamingConventions
                .getViewJSPName(portletClassName));
        stringBuffer.append(TEXT_10);
        // Since device is true whenever mobile is, this test depends only on mobile. The
        // smartphone view constant is the view JSP name plus "_Devices".
        if (device && mobile) {
            stringBuffer.append(TEXT_11);
            stringBuffer.append(NamingConventions
                    .getViewJSPName(portletClassName) + "_Devices");
            stringBuffer.append(TEXT_12);
        }
        if (device && tablet) {
            stringBuffer.append(TEXT_13);
            stringBuffer.append(NamingConventions
                    .getViewJSPName(portletClassName) + "_Tablets");
            stringBuffer.append(TEXT_14);
        }
        // The edit JSP constants are nested under the edit mode check, so the device and tablet
        // edit variants only appear when edit mode exists.
        if (supportedModes.contains("edit")) {
            stringBuffer.append(TEXT_15);
            stringBuffer.append(NamingConventions
                    .getEditJSPName(portletClassName));
            stringBuffer.append(TEXT_16);
            if (device && mobile) {
                stringBuffer.append(TEXT_17);
                stringBuffer.append(NamingConventions
                        .getEditJSPName(portletClassName) + "_Devices");
                stringBuffer.append(TEXT_18);
            }
            if (device && tablet) {
                stringBuffer.append(TEXT_19);
                stringBuffer.append(NamingConventions
                        .getEditJSPName(portletClassName) + "_Tablets");
                stringBuffer.append(TEXT_20);
            }
        }
        if (supportedModes.contains("help")) {
            stringBuffer.append(TEXT_21);
            stringBuffer.append(NamingConventions
                    .getHelpJSPName(portletClassName));
            stringBuffer.append(TEXT_22);
            if (device && mobile) {
                stringBuffer.append(TEXT_23);
                stringBuffer.append(NamingConventions
                        .getHelpJSPName(portletClassName) + "_Devices");
                stringBuffer.append(TEXT_24);
            }
            if (device && tablet) {
                stringBuffer.append(TEXT_25);
                stringBuffer.append(NamingConventions
                        .getHelpJSPName(portletClassName) + "_Tablets");
                stringBuffer.append(TEXT_26);
            }
        }
        if (supportedModes.contains("config")) {
            stringBuffer.append(TEXT_27);
            stringBuffer.append(NamingConventions
                    .getConfigJSPName(portletClassName));
            stringBuffer.append(TEXT_28);
        }
        // Fully qualified because the imported NamingConventions is a different class, from the
        // internal package, which has no edit-defaults name.
        if (supportedModes.contains("edit_defaults")) {
            stringBuffer.append(TEXT_29);
            stringBuffer
                    .append(com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions
                            .getEditDefaultsJSPName(portletClassName));
            stringBuffer.append(TEXT_30);
        }
        // The same request-or-preference test guards the session checks in doView and doEdit and
        // the getSessionBean method.
        if (reqHandling || prefHandling) {
            stringBuffer.append(TEXT_31);
            stringBuffer.append(beanClassName);
            stringBuffer.append(TEXT_32);
        }
        if (formSupport) {
            stringBuffer.append(TEXT_33);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getViewFormSubmitButtonName(portletClassName));
            stringBuffer.append(TEXT_34);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getViewFormTextInputName(portletClassName));
            stringBuffer.append(TEXT_35);
        }
        if (supportedModes.contains("edit")) {
            stringBuffer.append(TEXT_36);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getEditFormSubmitButtonName(portletClassName));
            stringBuffer.append(TEXT_37);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getEditFormTextInputName(portletClassName));
            stringBuffer.append(TEXT_38);
            stringBuffer.append(BasicPortletNamingConventions
                    .getEditFormParamName(portletClassName));
            stringBuffer.append(TEXT_39);
        }
        if (supportedModes.contains("config")) {
            stringBuffer.append(TEXT_40);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getConfigFormSubmitButtonName(portletClassName));
            stringBuffer.append(TEXT_41);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getConfigFormTextInputName(portletClassName));
            stringBuffer.append(TEXT_42);
            stringBuffer.append(BasicPortletNamingConventions
                    .getConfigFormParamName(portletClassName));
            stringBuffer.append(TEXT_43);
        }
        if (supportedModes.contains("edit_defaults")) {
            stringBuffer.append(TEXT_44);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getEditDefaultsFormSubmitButtonName(portletClassName));
            stringBuffer.append(TEXT_45);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getEditDefaultsFormTextInputName(portletClassName));
            stringBuffer.append(TEXT_46);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getEditDefaultsFormParamName(portletClassName));
            stringBuffer.append(TEXT_47);
        }
        if (prefHandling) {
            stringBuffer.append(TEXT_48);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getPreferenceSetActionName(portletClassName));
            stringBuffer.append(TEXT_49);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getPreferenceResetActionName(portletClassName));
            stringBuffer.append(TEXT_50);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getPreferenceNameParamName(portletClassName));
            stringBuffer.append(TEXT_51);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getPreferenceValueParamName(portletClassName));
            stringBuffer.append(TEXT_52);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getErrorMessageParamName(portletClassName));
            stringBuffer.append(TEXT_53);
            stringBuffer
                    .append(BasicPortletNamingConventions
                            .getErrorMessageKeyParamName(portletClassName));
            stringBuffer.append(TEXT_54);
        }
        // Custom mode constants are appended after all string constants. They are needed by the
        // doDispatch override emitted under the same mode checks.
        if (supportedModes.contains("config")) {
            stringBuffer.append(TEXT_55);
        }
        if (supportedModes.contains("edit_defaults")) {
            stringBuffer.append(TEXT_56);
        }
        stringBuffer.append(TEXT_57);
        // Device constants block: USER_AGENT for any device support, then one constant per
        // non-iPad entry when mobile. For example, a list of iphone and android yields IPHONE =
        // "iphone" and ANDROID = "android".
        if(device) {
           stringBuffer.append(TEXT_58);
           if(mobile) {
            stringBuffer.append(TEXT_59);
            for (String value : otherDevicesList) {
                stringBuffer.append(TEXT_60);
                stringBuffer.append(value.toUpperCase());
                stringBuffer.append(TEXT_61);
                stringBuffer.append(value);
                stringBuffer.append(TEXT_62);
            }
           }
           stringBuffer.append(TEXT_63);
        } 
        stringBuffer.append(TEXT_64);
        // The IPAD constant depends only on the tablet flag, while the tablet user agent test
        // further on also needs an iPad entry.
        if(tablet){
        	stringBuffer.append(TEXT_65);
        }
        
        stringBuffer.append(TEXT_66);
        if (bpInitSupport) {
            stringBuffer.append(TEXT_67);
            stringBuffer.append(bpTemplate);
            stringBuffer.append(TEXT_68);
        }
        stringBuffer.append(TEXT_69);
        if (reqHandling || prefHandling) {
            stringBuffer.append(TEXT_70);
            stringBuffer.append(beanClassName);
            stringBuffer.append(TEXT_71);
        }
        // device and !device are complementary, so exactly one dispatch variant is written into
        // doView. The same holds for doEdit and doHelp below.
        if (device) {
            stringBuffer.append(TEXT_72);
        }
        if (!device) {
            stringBuffer.append(TEXT_73);
        }
        stringBuffer.append(TEXT_74);
        if (supportedModes.contains("edit")) {
            stringBuffer.append(TEXT_75);
            if (reqHandling || prefHandling) {
                stringBuffer.append(TEXT_76);
                stringBuffer.append(beanClassName);
                stringBuffer.append(TEXT_77);
            }
            if (device) {
                stringBuffer.append(TEXT_78);
            }
            stringBuffer.append(TEXT_79);
            if (!device) {
                stringBuffer.append(TEXT_80);
            }
            stringBuffer.append(TEXT_81);
        }
        if (supportedModes.contains("help")) {
            stringBuffer.append(TEXT_82);
            if (device) {
                stringBuffer.append(TEXT_83);
            }
            if (!device) {
                stringBuffer.append(TEXT_84);
            }
            stringBuffer.append(TEXT_85);
        }
        // The two custom mode flags are computed once, because they decide the handler methods,
        // the doDispatch chain and the "else " that joins the chain.
        boolean confSupport = supportedModes.contains("config");
        boolean editDefSupport = supportedModes.contains("edit_defaults");
        if (confSupport || editDefSupport) {
            if (confSupport) {
                stringBuffer.append(TEXT_86);
            }
            if (editDefSupport) {
                stringBuffer.append(TEXT_87);
            }
            stringBuffer.append(TEXT_88);
            if (confSupport) {
                stringBuffer.append(TEXT_89);
            }
            if (editDefSupport) {
                // With both modes the output reads "if (CUSTOM_CONFIG_MODE...) {...} else if
                // (CUSTOM_EDIT_DEFAULTS_MODE...)". With only edit_defaults, the second test is
                // written without the else.
                stringBuffer.append(TEXT_90);
                if (confSupport) {
                    stringBuffer.append(TEXT_91);
                }
                stringBuffer.append(TEXT_92);
            }
            stringBuffer.append(TEXT_93);
        }
        stringBuffer.append(TEXT_94);
        if (bpTaskSupport) {
            stringBuffer.append(TEXT_95);
        }
        if (formSupport) {
            stringBuffer.append(TEXT_96);
            stringBuffer.append(beanClassName);
            stringBuffer.append(TEXT_97);
        }
        // The bean class name is spliced twice: once in the reset branch and once after the set
        // branch's catch blocks. Validation output sits between the two.
        if (prefHandling) {
            stringBuffer.append(TEXT_98);
            stringBuffer.append(beanClassName);
            stringBuffer.append(TEXT_99);
            if (prefValidate) {
                stringBuffer.append(TEXT_100);
            }
            stringBuffer.append(TEXT_101);
            stringBuffer.append(beanClassName);
            stringBuffer.append(TEXT_102);
        }
        // The edit, config and edit_defaults save branches are each tied only to their mode and
        // are independent of the form and preference flags.
        if (supportedModes.contains("edit")) {
            stringBuffer.append(TEXT_103);
        }
        if (supportedModes.contains("config")) {
            stringBuffer.append(TEXT_104);
        }
        if (supportedModes.contains("edit_defaults")) {
            stringBuffer.append(TEXT_105);
        }
        stringBuffer.append(TEXT_106);
        // The bean class name fills five places in getSessionBean: the javadoc return tag, the
        // return type, the local type, the cast and the constructor call.
        if (reqHandling || prefHandling) {
            stringBuffer.append(TEXT_107);
            stringBuffer.append(beanClassName);
            stringBuffer.append(TEXT_108);
            stringBuffer.append(beanClassName);
            stringBuffer.append(TEXT_109);
            stringBuffer.append(beanClassName);
            stringBuffer.append(TEXT_110);
            stringBuffer.append(beanClassName);
            stringBuffer.append(TEXT_111);
            stringBuffer.append(beanClassName);
            stringBuffer.append(TEXT_112);
        }
        if (portletAPI.equals("JSR286")) {
            stringBuffer.append(TEXT_113);
        }
        // The JSP path helpers are always emitted, because every render method dispatches through
        // getJspFilePath.
        stringBuffer.append(TEXT_114);
        if (bpTaskSupport) {
            stringBuffer.append(TEXT_115);
        }
        if (bpInitSupport) {
            stringBuffer.append(TEXT_116);
        }
        // getDevicesJsp is emitted only when device is true, which matches the dispatch fragments
        // that call it.
        if (device) {
            stringBuffer.append(TEXT_117);
            if(mobile) {
            stringBuffer.append(TEXT_118);
            }
            if(ipad && tablet) {
                stringBuffer.append(TEXT_119);	
            }
            stringBuffer.append(TEXT_120);
            // The tablet test is written only when tablet support is on and an iPad entry was
            // found, because it references the constant built from that entry.
            if(ipad && tablet) {
                stringBuffer.append(TEXT_121);
                stringBuffer.append(ipadString);
                stringBuffer.append(TEXT_122);
            }
            stringBuffer.append(TEXT_123);
            if(mobile) {
            	stringBuffer.append(TEXT_124);
            	if(tablet) {
            	stringBuffer.append(TEXT_125);
            	}
                stringBuffer.append(TEXT_126);
                // The iterator's hasNext puts "||" only between terms. For [iphone, android] this
                // gives "if(userAgent.contains(IPHONE)||userAgent.contains(ANDROID)){".
                for (Iterator<String> i = otherDevicesList.iterator(); i.hasNext();) {
                	stringBuffer.append(TEXT_127);
                	stringBuffer.append(i.next().toUpperCase());
                	stringBuffer.append(TEXT_128);
                	if(i.hasNext()) {
                		stringBuffer.append(TEXT_129);
                	}
				}
            stringBuffer.append(TEXT_130);
            }
            // Builds the view branch: the optional tablet test, then for mobile the optional else
            // and the smartphone test, then the plain fallback.
            stringBuffer.append(TEXT_131);
            if(ipad && tablet) {
                stringBuffer.append(TEXT_132);	
            }
            stringBuffer.append(TEXT_133);
            if(mobile) {
           stringBuffer.append(TEXT_134);
           if(tablet){
        	stringBuffer.append(TEXT_135);
           }
                stringBuffer.append(TEXT_136);
            }
            if(mobile) {
            stringBuffer.append(TEXT_137);
            }
            stringBuffer.append(TEXT_138);
            // The edit branch in getDevicesJsp is generated only when edit mode is supported,
            // using the same structure as the view branch.
            if(supportedModes.contains("edit")){
            stringBuffer.append(TEXT_139);
            if(ipad && tablet) {
                stringBuffer.append(TEXT_140);	
            }
            if(mobile) {
            stringBuffer.append(TEXT_141);
            if(tablet) {
            stringBuffer.append(TEXT_142);
            }
            stringBuffer.append(TEXT_143);
            }
            if(mobile) {
            stringBuffer.append(TEXT_144);
            }
            stringBuffer.append(TEXT_145);
            }
            // The help branch follows the same pattern, gated on help mode.
            if(supportedModes.contains("help")) {
            stringBuffer.append(TEXT_146);
            if(ipad && tablet) {
                stringBuffer.append(TEXT_147);	
            }
            if(mobile) {
            stringBuffer.append(TEXT_148);
            if(tablet) {
                stringBuffer.append(TEXT_149);
            }
            stringBuffer.append(TEXT_150);
            }
            if(mobile) {
            stringBuffer.append(TEXT_151);
            }
            stringBuffer.append(TEXT_152);
            }
            stringBuffer.append(TEXT_153);
            }
        // Closes the generated class whatever flags were set, and adds the trailing separator
        // before the buffer is returned.
        stringBuffer.append(TEXT_154);
        stringBuffer.append(TEXT_155);
        return stringBuffer.toString();
    }
}
