/*
 * Generates the Java source text of a portlet class that extends PortletAdapter, building it from
 * fixed text fragments and values read from a wizard data model. Each TEXT_n field holds one
 * verbatim chunk of the output. generate appends the chunks in numeric order, includes or skips
 * them according to boolean options and the supported modes, and splices package, class, JSP and
 * parameter names between them. Many inclusion conditions repeat across chunks, so a generated
 * constant, helper method or interface appears together with the generated code that refers to it.
 * Instances built through create fix the line separator used inside every fragment before the
 * fields are initialized.
 */
package com.ibm.etools.portlet.wizard.ibm.ext.basic.templates;

import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicLegacyNamingConventions;

import java.util.Arrays;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicLegacyPortletClassTemplate implements IPortletResourceTemplate{

  /**
   * Static hand-off slot that is read only while an instance's NL field is being initialized. It
   * is non-null only between the assignment and the reset inside create.
   */
  protected static String nl;
  /**
   * Synchronized so that two concurrent calls cannot overwrite nl between setting it and
   * constructing. The new instance captures the separator in NL, and nl is then cleared so that
   * later plain constructions fall back to the system separator.
   */
  public static synchronized BasicLegacyPortletClassTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicLegacyPortletClassTemplate result = new BasicLegacyPortletClassTemplate();
    nl = null;
    return result;
  }

  /**
   * Instance field initializers run in textual order, so NL must stay declared above every TEXT
   * field that concatenates it; placed below them, those fields would see null and embed the text
   * "null". Passing "\r\n" to create gives CRLF output, while a direct new uses the line.separator
   * system property.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The fragments that follow are output text, so the tabs and spacing inside the strings end up
   * in the generated class.
   */
  protected final String TEXT_1 = "package ";
  /**
   * Closes the package statement that TEXT_1 opens around the package name, and always imports
   * java.io.IOException and the legacy portlet API wildcard.
   */
  protected final String TEXT_2 = ";" + NL + NL +
  "import java.io.IOException;" + NL + NL +
  "import org.apache.jetspeed.portlet.*;";
  /**
   * Event package import for generated code that names ActionListener, MessageListener,
   * ActionEvent or MessageEvent.
   */
  protected final String TEXT_3 = NL + "import org.apache.jetspeed.portlet.event.*;";
  /**
   * Imports for the property listener and the task helper, which are used only by the
   * PropertyListener interface and the TEXT_78 methods.
   */
  protected final String TEXT_4 = NL + "import com.ibm.wps.pb.portlet.PropertyListener;" + NL + 
  "import com.ibm.wps.pb.property.PropertyValue;" + NL +
  "import com.ibm.wps.bp.WPTaskProcessingHelper;";
  /**
   * Import for the process initiation helper that TEXT_42 and TEXT_79 refer to when bpInit is set.
   */
  protected final String TEXT_5 = NL + "import com.ibm.wps.bp.WPProcessInitiationHelper;";
  protected final String TEXT_6 = NL + NL +
  "/**" + NL + 
  " *" + NL + 
  " * A sample portlet based on PortletAdapter" + NL + 
  " * " + NL +
  " */";
  /**
   * TEXT_7 to TEXT_9 form the class header with an implements clause, and TEXT_10 and TEXT_11 form
   * the alternative header without one. generate picks exactly one of the two pairs.
   */
  protected final String TEXT_7 = NL + "public class ";
  protected final String TEXT_8 = " extends PortletAdapter implements ";
  protected final String TEXT_9 = " {";
  protected final String TEXT_10 = NL + "public class ";
  protected final String TEXT_11 = " extends PortletAdapter {";
  /**
   * Each JSP path constant is "/_" plus the portlet identifier, "/jsp/", a JSP base name and a
   * trailing dot. The extension is appended at runtime by getJspExtension, so with identifier p
   * and base name V the view include resolves to /_p/jsp/V.jsp.
   */
  protected final String TEXT_12 = NL + "	public static final String VIEW_JSP         = \"/_";
  protected final String TEXT_13 =  "/jsp/";
  protected final String TEXT_14 = ".\";     // JSP file name to be rendered on the view mode";
  protected final String TEXT_15 = NL + "	public static final String EDIT_JSP         = \"/_";
  protected final String TEXT_16 =  "/jsp/";
  protected final String TEXT_17 = ".\";     // JSP file name to be rendered on the edit mode";
  protected final String TEXT_18 = NL + "	public static final String HELP_JSP         = \"/_";
  protected final String TEXT_19 =  "/jsp/";
  protected final String TEXT_20 = ".\";     // JSP file name to be rendered on the help mode";
  protected final String TEXT_21 = NL + "	public static final String CONFIG_JSP       = \"/_";
  protected final String TEXT_22 =  "/jsp/";
  protected final String TEXT_23 = ".\";   // JSP file name to be rendered on the configure mode";
  /**
   * SESSION_BEAN names the session attribute under which the generated getSessionBean caches the
   * per-session bean.
   */
  protected final String TEXT_24 = NL + "	public static final String SESSION_BEAN     = \"";
  protected final String TEXT_25 = "\";    // Bean name for the portlet session";
  protected final String TEXT_26 = NL + "	public static final String FORM_ACTION      = \"";
  protected final String TEXT_27 = "\";     // Action name for the orderId entry form";
  /**
   * TEXT_29 carries the second declaration as well, so the max-event action name and the data
   * store key are always emitted together.
   */
  protected final String TEXT_28 = NL + "	public static final String MAX_EVENT_ACTION = \"";
  protected final String TEXT_29 = "\"; // Action name for the maximum event count entry form" + NL + 
  "	public static final String MAX_EVENT_DATA   = \"";
  protected final String TEXT_30 = "\";   // DataStore name for the maximum event count";
  /**
   * TEXT_32 to TEXT_34 declare the TEXT, SUBMIT and CANCEL parameter names that the form, edit and
   * configure handlers read.
   */
  protected final String TEXT_31 = NL + "	public static final String TEXT             = \"";
  protected final String TEXT_32 = "\";           // Parameter name for general text input" + NL + 
  "	public static final String SUBMIT           = \"";
  protected final String TEXT_33 = "\";         // Parameter name for general submit button" + NL + 
  "	public static final String CANCEL           = \"";
  protected final String TEXT_34 = "\";         // Parameter name for general cancel button";
  /**
   * EDIT_ACTION and EDIT_NAME are referenced only by the handler in TEXT_60.
   */
  protected final String TEXT_35 = NL + "	public static final String EDIT_ACTION      = \"";
  protected final String TEXT_36 = "\";     // Action name for the edit form" + NL + 
  "	public static final String EDIT_NAME        = \"";
  protected final String TEXT_37 = "\";       // Attribute name for the PortletData";
  /**
   * CONFIG_ACTION and CONFIG_NAME are referenced only by the handler in TEXT_61.
   */
  protected final String TEXT_38 = NL + "	public static final String CONFIG_ACTION    = \"";
  protected final String TEXT_39 = "\";   // Action name for the configure form" + NL + 
  "	public static final String CONFIG_NAME      = \"";
  protected final String TEXT_40 = "\";     // Attribute name for the PortletSettings";
  /**
   * Emits init, which only delegates to the superclass, and the opening of doView. The doView body
   * continues through the optional TEXT_42 to TEXT_45 and closes in TEXT_46.
   */
  protected final String TEXT_41 = NL + NL + 
  "	/**" + NL + 
  "	 * @see org.apache.jetspeed.portlet.Portlet#init(PortletConfig)" + NL + 
  "	 */" + NL +
  "	public void init(PortletConfig portletConfig) throws UnavailableException {" + NL +
  "		super.init(portletConfig);" + NL +
  "	}" + NL + NL +
  "	/**" + NL + 
  "	 * @see org.apache.jetspeed.portlet.PortletAdapter#doView(PortletRequest, PortletResponse)" + NL + 
  "	 */" + NL +
  "	public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {";
  /**
   * The process template value is spliced between TEXT_42 and TEXT_43 as the content of a Java
   * string literal and is written without escaping.
   */
  protected final String TEXT_42 = NL + "		WPProcessInitiationHelper processInitiationHelper = getProcessInitiationHelper(request);" + NL +
  "		if (processInitiationHelper != null)" + NL +
  "			processInitiationHelper.setTemplate(request, \"";
  protected final String TEXT_43 = "\");" + NL;
  /**
   * Session check in doView. If getSessionBean returns null because no portlet session exists yet,
   * the generated method prints a notice and returns before the JSP include.
   */
  protected final String TEXT_44 = NL + "		// Check if portlet session exists" + NL + "		";
  protected final String TEXT_45 = " sessionBean = getSessionBean(request);" + NL + 
  "		if( sessionBean==null ) {" + NL +
  "		    response.getWriter().println(\"<b>NO PORTLET SESSION YET</b>\");" + NL +
  "			return;" + NL +
  "		}" + NL;
  /**
   * Always closes doView. The include path is VIEW_JSP followed by the result of getJspExtension.
   */
  protected final String TEXT_46 = NL + "		// Invoke the JSP to render        		" + NL +
  "		getPortletConfig().getContext().include(VIEW_JSP+getJspExtension(request), request, response);" + NL +
  "	}" + NL;
  /**
   * doEdit follows the same shape as doView: an optional session check in TEXT_48 and TEXT_49,
   * then the EDIT_JSP include and the closing brace in TEXT_50.
   */
  protected final String TEXT_47 = NL + "	/**" + NL + 
  "	 * @see org.apache.jetspeed.portlet.PortletAdapter#doEdit(PortletRequest, PortletResponse)" + NL + 
  "	 */" + NL +
  "	public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException {";
  protected final String TEXT_48 = NL + "		// Check if portlet session exists" + NL + "		";
  protected final String TEXT_49 = " sessionBean = getSessionBean(request);" + NL +
  "		if( sessionBean==null ) {" + NL +
  "		    response.getWriter().println(\"<b>NO PORTLET SESSION YET</b>\");" + NL +
  "			return;" + NL +
  "		}" + NL;
  protected final String TEXT_50 = NL + "		// Invoke the JSP to render        		" + NL +
  "		getPortletConfig().getContext().include(EDIT_JSP+getJspExtension(request), request, response);" + NL +
  "	}" + NL;
  /**
   * The help and configure methods have no session check and only include their JSP.
   */
  protected final String TEXT_51 = NL + "	/**" + NL + 
  "	 * @see org.apache.jetspeed.portlet.PortletAdapter#doHelp(PortletRequest, PortletResponse)" + NL + 
  "	 */" + NL +
  "	public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {" + NL +
  "		// Invoke the JSP to render        		" + NL +
  "		getPortletConfig().getContext().include(HELP_JSP+getJspExtension(request), request, response);" + NL +
  "	}" + NL;
  protected final String TEXT_52 = NL + "	/**" + NL + 
  "	 * @see org.apache.jetspeed.portlet.PortletAdapter#doConfigure(PortletRequest, PortletResponse)" + NL + 
  "	 */" + NL +
  "	public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException {" + NL +
  "		// Invoke the JSP to render        		" + NL +
  "		getPortletConfig().getContext().include(CONFIG_JSP+getJspExtension(request), request, response);" + NL +
  "	}" + NL;
  /**
   * Opens actionPerformed and reads the action string and the request from the event. Later chunks
   * add one if block per action, and TEXT_62 closes the method.
   */
  protected final String TEXT_53 = NL + "	/**" + NL + 
  "	 * @see org.apache.jetspeed.portlet.event.ActionListener#actionPerformed(ActionEvent)" + NL + 
  "	 */" + NL +
  "	public void actionPerformed(ActionEvent event) throws PortletException {" + NL +
  "		if( getPortletLog().isDebugEnabled() )" + NL +
  "			getPortletLog().debug(\"ActionListener - actionPerformed called\");" + NL +
  "		// ActionEvent handler" + NL +
  "		String actionString = event.getActionString();" + NL +
  "		PortletRequest request = event.getRequest();";
  /**
   * Records each action in the session bean's event log through reportEvent, which is generated
   * only when the event viewer option is on.
   */
  protected final String TEXT_54 = NL + "        reportEvent(event,\"actionPerformed: [action='\"+actionString+\"']\");";
  protected final String TEXT_55 = NL + "		// Add action string handler here";
  /**
   * TEXT_56 and TEXT_57 declare the local sessionBean that the form and max-event blocks
   * dereference.
   */
  protected final String TEXT_56 = NL + "		";
  protected final String TEXT_57 = " sessionBean = getSessionBean(request);" + NL +
  "        ";
  /**
   * Copies the submitted TEXT parameter into the session bean when the form action fires.
   */
  protected final String TEXT_58 = NL + "		if( FORM_ACTION.equals(actionString) ) {" + NL +
  "			// Set form text in the session bean" + NL + 
  "			sessionBean.setFormText(request.getParameter(TEXT));" + NL +
  "		}";
  /**
   * The value is applied only if SUBMIT is present and the text parses to a positive int. For "5",
   * both the bean and the portlet data get 5; "0" or "-3" are ignored without a log entry; "abc"
   * is logged as invalid. If the store fails, the error is logged and the session value stays set.
   */
  protected final String TEXT_59 = NL + "		if( MAX_EVENT_ACTION.equals(actionString) ) {" + NL + 
  "			if( request.getParameter(SUBMIT)!=null ) {" + NL + 
  "				// Set maximum event count in the session bean and the portlet data" + NL + 
  "				try {" + NL +
  "					int maxEvent = Integer.parseInt(request.getParameter(TEXT));" + NL +
  "					if( maxEvent > 0 ) {" + NL +
  "						sessionBean.setMaxEvent(maxEvent);	// set session data" + NL +
  "						PortletData data = request.getData();" + NL +
  "						data.setAttribute(MAX_EVENT_DATA,String.valueOf(maxEvent));" + NL +
  "					    try {" + NL +
  "					      data.store();		// save to data store" + NL +
  "					    }" + NL +
  "					    catch (IOException ioe) {" + NL +
  "					    	if( getPortletLog().isErrorEnabled() )" + NL +
  "					    		getPortletLog().error(\"Error on PortletData.store(): \"+ioe.getMessage());" + NL +
  "					    }" + NL +
  "					}" + NL +
  "				} " + NL +
  "				catch (NumberFormatException nfe) {" + NL +
  "			    	if( getPortletLog().isErrorEnabled() )" + NL +
  "			    		getPortletLog().error(\"Invalid maximum event count: \"+nfe.getMessage());" + NL +
  "				}" + NL +
  "			}" + NL +
  "		}";
  /**
   * Writes the submitted text under EDIT_NAME in the per-user PortletData. A null data object
   * skips the update, and a failed store is only logged.
   */
  protected final String TEXT_60 = NL + "		if( EDIT_ACTION.equals(actionString) ) {" + NL +
  "			if( request.getParameter(SUBMIT)!=null ) {" + NL +
  "				PortletData data = request.getData();" + NL +
  "				if( data!=null ) {" + NL +
  "					String newValue = request.getParameter(TEXT);" + NL +
  "					data.setAttribute(EDIT_NAME,newValue);" + NL +
  "					try {" + NL +
  "					  data.store();		// save to data store" + NL +
  "					}" + NL +
  "					catch (IOException ioe) {" + NL +
  "						if( getPortletLog().isErrorEnabled() )" + NL +
  "							getPortletLog().error(\"Error on PortletData.store(): \"+ioe.getMessage());" + NL +
  "					}" + NL +
  "				}" + NL +
  "			}" + NL +
  "		}";
  /**
   * Same pattern as the edit handler, but it writes to PortletSettings under CONFIG_NAME.
   */
  protected final String TEXT_61 = NL + "		if( CONFIG_ACTION.equals(actionString) ) {" + NL +
  "			if( request.getParameter(SUBMIT)!=null ) {" + NL +
  "				PortletSettings settings = request.getPortletSettings();" + NL +
  "				if( settings!=null ) {" + NL +
  "					String newValue = request.getParameter(TEXT);" + NL +
  "					settings.setAttribute(CONFIG_NAME,newValue);" + NL +
  "					try {" + NL +
  "					  settings.store();		// save to data store" + NL +
  "					}" + NL +
  "					catch (IOException ioe) {" + NL +
  "						if( getPortletLog().isErrorEnabled() )" + NL +
  "							getPortletLog().error(\"Error on PortletSettings.store(): \"+ioe.getMessage());" + NL +
  "					}" + NL +
  "				}" + NL +
  "			}" + NL + 
  "		}";
  /**
   * Closes actionPerformed and is emitted only in the same branch as TEXT_53.
   */
  protected final String TEXT_62 = NL + "	}" + NL;
  /**
   * Opens messageReceived and reads the message. The body in TEXT_65 only separates
   * DefaultPortletMessage from other messages and leaves both branches empty for the user.
   */
  protected final String TEXT_63 = NL + "	/**" + NL + 
  "	 * @see org.apache.jetspeed.portlet.event.MessageListener#messageReceived(MessageEvent)" + NL + 
  "	 */" + NL +
  "	public void messageReceived(MessageEvent event) throws PortletException {" + NL +
  "	    if( getPortletLog().isDebugEnabled() )" + NL +
  "	        getPortletLog().debug(\"MessageListener - messageReceived called\");" + NL +
  "	    // MessageEvent handler" + NL +
  "	    PortletMessage msg = event.getMessage();";
  /**
   * Logs the message through reportEvent, so this chunk is included only when that method is
   * generated.
   */
  protected final String TEXT_64 = NL + "        reportEvent(event,\"messageReceived: [\"+msg.toString()+\"]\");";
  protected final String TEXT_65 = "	" + NL +
  "	    // Add PortletMessage handler here" + NL +
  "	    if( msg instanceof DefaultPortletMessage ) {" + NL +
  "	        String messageText = ((DefaultPortletMessage)msg).getMessage();" + NL +
  "	        // Add DefaultPortletMessage handler here" + NL +
  "	    }" + NL +
  "	    else {" + NL +
  "	        // Add general PortletMessage handler here" + NL +
  "	    }" + NL +
  "	}" + NL;
  /**
   * Start of getSessionBean. generate inserts the session bean type name after each of TEXT_66
   * through TEXT_70, five times in all: the Javadoc return, the return type, the local variable
   * type, the cast and the constructor call.
   */
  protected final String TEXT_66 = NL + "	/**" + NL + 
  "	 * Get SessionBean." + NL + 
  "	 * " + NL + 
  "	 * @param request PortletRequest" + NL + 
  "	 * @return ";
  protected final String TEXT_67 = NL + "	 */" + NL +
  "	private ";
  /**
   * Asks for the session with false so that none is created here. Without an existing session the
   * method returns null, which is the value its callers check for.
   */
  protected final String TEXT_68 = " getSessionBean(PortletRequest request) {" + NL +
  "		PortletSession session = request.getPortletSession(false);" + NL +
  "		if( session == null )" + NL + 
  "			return null;" + NL +
  "		";
  protected final String TEXT_69 = " sessionBean = (";
  /**
   * The bean is created lazily on first access and cached under SESSION_BEAN, so later requests in
   * the same session reuse the same object.
   */
  protected final String TEXT_70 = ")session.getAttribute(SESSION_BEAN);" + NL +
  "		if( sessionBean == null ) {" + NL +
  "			sessionBean = new ";
  protected final String TEXT_71 = "();" + NL +
  "			session.setAttribute(SESSION_BEAN,sessionBean);";
  /**
   * Seeds a newly created bean with the stored max-event count. A missing or non-numeric attribute
   * makes Integer.parseInt throw NumberFormatException, which is logged; a non-positive value is
   * ignored.
   */
  protected final String TEXT_72 = NL + "			// Retrieve the maximum event count from the portlet data store" + NL +
  "			try {" + NL +
  "				int maxEvent = Integer.parseInt((String)request.getData().getAttribute(MAX_EVENT_DATA));" + NL +
  "				if( maxEvent > 0 )" + NL + 
  "					sessionBean.setMaxEvent(maxEvent);" + NL +
  "			} " + NL +
  "			catch (NumberFormatException e) {" + NL +
  "		    	if( getPortletLog().isErrorEnabled() )" + NL +
  "		    		getPortletLog().error(\"Invalid maximum event count: \"+e.getMessage());" + NL +
  "			}";
  /**
   * Closes the lazy-creation block and getSessionBean, so it must come after TEXT_71 or after the
   * optional TEXT_72.
   */
  protected final String TEXT_73 = NL + "		}" + NL +
  "		return sessionBean;" + NL +
  "	}" + NL;
  /**
   * reportEvent appends the message to the bean's event log and does nothing while no session
   * exists.
   */
  protected final String TEXT_74 = NL + "	/**" + NL + 
  "	 * Save the event information into the session bean" + NL + 
  "	 * " + NL + 
  "	 * @param event Event to be logged" + NL + 
  "	 * @param eventMessage Information of the event" + NL + 
  "	 */" + NL +
  "	private void reportEvent(Event event,String eventMessage) {" + NL +
  "		// Add event message to logs in the session bean";
  protected final String TEXT_75 = NL + "        ";
  protected final String TEXT_76 = " sessionBean = getSessionBean(event.getRequest());" + NL +
  "		if( sessionBean!=null )" + NL +
  "			sessionBean.addEventText(eventMessage);" + NL +
  "	}" + NL;
  /**
   * Returns a fixed "jsp" that every generated include appends after the dotted JSP constant.
   */
  protected final String TEXT_77 = "	" + NL +
  "	/**" + NL + 
  "	 * Returns the file extension for the JSP file" + NL + 
  "	 * " + NL + 
  "	 * @param request PortletRequest" + NL + 
  "	 * @return JSP extension " + NL +
  "	 */" + NL +
  "	private static String getJspExtension(PortletRequest request) {" + NL +
  "		return \"jsp\";" + NL +
  "	}" + NL;
  /**
   * setProperties forwards properties to a task helper that is cached in the session.
   * getPortletSession(true) creates a session if needed. If the helper's init throws, the error is
   * logged and the helper is not stored, so the next request tries again.
   */
  protected final String TEXT_78 = NL + "	public void setProperties(PortletRequest request, PropertyValue[] properties) {" + NL +
  "		WPTaskProcessingHelper taskProcessingHelper = getTaskProcessingHelper(request);" + NL +
  "		if (taskProcessingHelper != null) {" + NL +
  "			try {" + NL +
  "				taskProcessingHelper.setProperties(request, properties);" + NL +
  "			} catch (PortletException e) {" + NL +
  "				if (getPortletLog().isErrorEnabled())" + NL +
  "					getPortletLog().error(\"Error on WPTaskProcessingHelper.setProperties(): \" + e.getMessage());" + NL +
  "			}" + NL +
  "		}" + NL +
  "	}" + NL + NL +
  "	protected WPTaskProcessingHelper getTaskProcessingHelper(PortletRequest request) {" + NL +
  "		PortletSession session = request.getPortletSession(true);" + NL +
  "		if (session == null)" + NL +
  "			return null;" + NL +
  "		WPTaskProcessingHelper taskProcessingHelper = (WPTaskProcessingHelper)session.getAttribute(WPTaskProcessingHelper.TASK_PROCESSING_HELPER);" + NL +
  "		if (taskProcessingHelper == null) {" + NL + 
  "			try {" + NL +
  "				taskProcessingHelper = new WPTaskProcessingHelper();" + NL +
  "				taskProcessingHelper.init(getPortletConfig());" + NL +
  "				session.setAttribute(WPTaskProcessingHelper.TASK_PROCESSING_HELPER, taskProcessingHelper);" + NL +
  "			} catch (PortletException e) {" + NL +
  "				if (getPortletLog().isErrorEnabled())" + NL +
  "					getPortletLog().error(\"Error on WPTaskProcessingHelper.init(): \" + e.getMessage());" + NL +
  "			}" + NL +
  "		}" + NL +
  "		return taskProcessingHelper;" + NL +
  "	}" + NL;
  /**
   * Uses the same lazy session caching for the process initiation helper that the top of doView
   * calls.
   */
  protected final String TEXT_79 = NL + "	protected WPProcessInitiationHelper getProcessInitiationHelper(PortletRequest request) {" + NL +
  "		PortletSession session = request.getPortletSession(true);" + NL +
  "		if (session == null)" + NL +
  "			return null;" + NL +
  "		WPProcessInitiationHelper processInitiationHelper = (WPProcessInitiationHelper)session.getAttribute(WPProcessInitiationHelper.PROCESS_INITIATION_HELPER);" + NL +
  "		if (processInitiationHelper == null) {" + NL + 
  "			try {" + NL +
  "				processInitiationHelper = new WPProcessInitiationHelper();" + NL +
  "				processInitiationHelper.init();" + NL +
  "				session.setAttribute(WPProcessInitiationHelper.PROCESS_INITIATION_HELPER, processInitiationHelper);" + NL +
  "			} catch (PortletException e) {" + NL +
  "				if (getPortletLog().isErrorEnabled())" + NL +
  "					getPortletLog().error(\"Error on WPProcessInitiationHelper.init(): \" + e.getMessage());" + NL +
  "			}" + NL +
  "		}" + NL +
  "		return processInitiationHelper;" + NL +
  "	}" + NL;
  /**
   * Closes the generated class; TEXT_81 then adds a final line break.
   */
  protected final String TEXT_80 = NL + "}";
  protected final String TEXT_81 = NL;

	/**
	 * Builds the whole source in one pass. The model must hold a CommonPortletModeSupport under
	 * the MODES key, because its modes are read without a null check.
	 */
	public String generate(IDataModel model, boolean isSmartPhone)
  {
        StringBuffer stringBuffer = new StringBuffer();
        
    	// get needed properties from data model
    	String packageName = PortletDataModelUtil.getStringProperty(model,"IPortletAPIExtensionDataModelProperties.PACKAGE");
    	// The portlet name is turned into an identifier that becomes the folder segment of every
    	// JSP path constant.
    	String portletname = PortletDataModelUtil.getStringProperty(model,"IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		String namePrefix = PortletNameUtil.getValidPortletIdentifier(portletname);
    	// classPrefix supplies the generated class name and, through NamingConventions, the
    	// session bean and JSP names. classname feeds the action and parameter names from
    	// BasicLegacyNamingConventions.
    	String classPrefix = PortletDataModelUtil.getStringProperty(model,"IPortletAPIExtensionDataModelProperties.CLASSPFX");
    	String classname = PortletDataModelUtil.getStringProperty(model,"IPortletAPIExtensionDataModelProperties.CLASSNAME");
    	// Each flag toggles a group of chunks below. The event viewer flag also brings in the
    	// session bean and actionPerformed, because reportEvent needs both.
    	boolean addActionForm = model.getBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.fSample");
    	boolean addActionListener = model.getBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.aListener");
    	boolean addMsgListener = model.getBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.mListener");
    	boolean addEventViewer = model.getBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.elViewer");
    	boolean eventEdit = model.getBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.eCount");
    	// Both business process options stay off unless BP_ENABLE is also set, so BP_TASK or
    	// BP_INIT alone adds nothing to the output.
    	boolean bpTask = model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE") && model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_TASK");    	
    	boolean bpInit = model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE") && model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_INIT");
    	// Read even when bpInit is false, but written to the output only inside the bpInit branch.
    	String bpTemplate = model.getStringProperty("IPortletAPIExtensionDataModelProperties.BP_TEMPLATE");
    	String sessionbean = NamingConventions.getPortletSessionBeanName(classPrefix);
		CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) model.getProperty("IPortletAPIExtensionDataModelProperties.MODES");
		// The mode checks below compare against the literal strings "edit", "help" and "config".
		// View has no check because VIEW_JSP and doView are always generated.
		List modes = Arrays.asList(modeSupport.getAllSupportedModes());   
    	
        stringBuffer.append(TEXT_1);
        stringBuffer.append(packageName );
        stringBuffer.append(TEXT_2);
        // The event package is imported for either listener, the event viewer, or the edit or
        // configure mode.
        if( addActionListener || addEventViewer || addMsgListener 
        	|| modes.contains("edit") || modes.contains("config")){
        stringBuffer.append(TEXT_3);
        }
        if( bpTask ){
        stringBuffer.append(TEXT_4);
        }
        if( bpInit ){
        stringBuffer.append(TEXT_5);
        }
        stringBuffer.append(TEXT_6);
        // Inside this branch at least one of the appends below always fires, so the interface list
        // is never empty. The event viewer forces ActionListener because it records actions in
        // actionPerformed.
        if( addActionListener || addEventViewer || addMsgListener || bpTask ) {  // implements listener interfaces
	    	StringBuffer interfaces = new StringBuffer();
	    	if( addActionListener || addEventViewer )
	    		interfaces.append("ActionListener");
	    	if( addMsgListener )
	    		interfaces.append(", MessageListener");
	    	if( bpTask ) 
				interfaces.append(", PropertyListener");
			String list = interfaces.toString();
			// Every name after ActionListener carries a leading ", ", so the list starts with a
			// separator whenever ActionListener is absent. For the message listener plus bpTask,
			// ", MessageListener, PropertyListener" becomes "MessageListener, PropertyListener".
			if( list.startsWith(", ") )
				list = list.substring(2);	// strip leading ", "
        stringBuffer.append(TEXT_7);
        stringBuffer.append(classPrefix );
        stringBuffer.append(TEXT_8);
        stringBuffer.append(list );
        stringBuffer.append(TEXT_9);
        } else {
        stringBuffer.append(TEXT_10);
        stringBuffer.append(classPrefix );
        stringBuffer.append(TEXT_11);
        }
        // VIEW_JSP is declared unconditionally because the generated doView always includes it.
        stringBuffer.append(TEXT_12);
        stringBuffer.append( namePrefix ); 
        stringBuffer.append(TEXT_13);
        stringBuffer.append( NamingConventions.getViewJSPName(classPrefix) ); 
        stringBuffer.append(TEXT_14);
        // Each optional mode adds its JSP constant here and its do method further down, both under
        // the same mode check.
        if( modes.contains("edit") ){
        stringBuffer.append(TEXT_15);
        stringBuffer.append( namePrefix ); 
        stringBuffer.append(TEXT_16);
        stringBuffer.append( NamingConventions.getEditJSPName(classPrefix) ); 
        stringBuffer.append(TEXT_17);
        }
        if( modes.contains("help") ){
        stringBuffer.append(TEXT_18);
        stringBuffer.append( namePrefix ); 
        stringBuffer.append(TEXT_19);
        stringBuffer.append( NamingConventions.getHelpJSPName(classPrefix) ); 
        stringBuffer.append(TEXT_20);
        }
        if( modes.contains("config") ){
        stringBuffer.append(TEXT_21);
        stringBuffer.append( namePrefix ); 
        stringBuffer.append(TEXT_22);
        stringBuffer.append( NamingConventions.getConfigJSPName(classPrefix) ); 
        stringBuffer.append(TEXT_23);
        }
        // Uses the same condition as the session check chunks and getSessionBean, so SESSION_BEAN
        // is declared whenever they refer to it.
        if( addActionForm || addEventViewer ){
        stringBuffer.append(TEXT_24);
        stringBuffer.append( sessionbean ); 
        stringBuffer.append(TEXT_25);
        }
        if( addActionForm ){
        stringBuffer.append(TEXT_26);
        stringBuffer.append( BasicLegacyNamingConventions.getFormActionName(classname) ); 
        stringBuffer.append(TEXT_27);
        }
        // The max-event constants back both the handler in TEXT_59 and the seeding code in
        // TEXT_72, and both are also gated on eventEdit.
        if( eventEdit ){
        stringBuffer.append(TEXT_28);
        stringBuffer.append( BasicLegacyNamingConventions.getSetMaxEventActionName(classname) ); 
        stringBuffer.append(TEXT_29);
        stringBuffer.append( BasicLegacyNamingConventions.getMaxEventDataStore(classname) ); 
        stringBuffer.append(TEXT_30);
        }
        // The TEXT, SUBMIT and CANCEL constants are shared by the form, edit and configure
        // handlers, so they are emitted if any of the three options applies.
        if( addActionForm || modes.contains("edit") || modes.contains("config") ){ 
        stringBuffer.append(TEXT_31);
        stringBuffer.append( BasicLegacyNamingConventions.getActionFormTextParamName(classname) ); 
        stringBuffer.append(TEXT_32);
        stringBuffer.append( BasicLegacyNamingConventions.getActionFormSubmitParamName(classname) ); 
        stringBuffer.append(TEXT_33);
        stringBuffer.append( BasicLegacyNamingConventions.getActionFormCancelParamName(classname) ); 
        stringBuffer.append(TEXT_34);
        }
        if( modes.contains("edit") ){
        stringBuffer.append(TEXT_35);
        stringBuffer.append( BasicLegacyNamingConventions.getEditActionName(classname) ); 
        stringBuffer.append(TEXT_36);
        stringBuffer.append( BasicLegacyNamingConventions.getEditParamName(classname) ); 
        stringBuffer.append(TEXT_37);
        }
        if( modes.contains("config") ){
        stringBuffer.append(TEXT_38);
        stringBuffer.append( BasicLegacyNamingConventions.getConfigActionName(classname) ); 
        stringBuffer.append(TEXT_39);
        stringBuffer.append( BasicLegacyNamingConventions.getConfigParamName(classname) ); 
        stringBuffer.append(TEXT_40);
        }
        // init and the head of doView are emitted unconditionally.
        stringBuffer.append(TEXT_41);
        // The process initiation call comes first in doView, before the session check.
        if( bpInit ){
        stringBuffer.append(TEXT_42);
        stringBuffer.append(bpTemplate);
        stringBuffer.append(TEXT_43);
        }
        if (addActionForm || addEventViewer) {
        stringBuffer.append(TEXT_44);
        stringBuffer.append(sessionbean );
        stringBuffer.append(TEXT_45);
        }
        // Always closes doView, whatever optional chunks were added before it.
        stringBuffer.append(TEXT_46);
        if (modes.contains("edit")) {
        stringBuffer.append(TEXT_47);
       	// doEdit uses the same session check condition as doView.
       	if (addActionForm || addEventViewer) {
        stringBuffer.append(TEXT_48);
        stringBuffer.append(sessionbean );
        stringBuffer.append(TEXT_49);
        }
        stringBuffer.append(TEXT_50);
        }
        if( modes.contains("help") ){
        stringBuffer.append(TEXT_51);
        }
        if( modes.contains("config") ){
        stringBuffer.append(TEXT_52);
        }
        // actionPerformed is generated under the same condition that adds ActionListener to the
        // implements clause.
        if( addActionListener || addEventViewer ){
        stringBuffer.append(TEXT_53);
        if( addEventViewer )
        stringBuffer.append(TEXT_54);
        stringBuffer.append(TEXT_55);
        // The local sessionBean is declared only when the form or max-event blocks that
        // dereference it follow.
        if( addActionForm || eventEdit ) {
        stringBuffer.append(TEXT_56);
        stringBuffer.append(sessionbean );
        stringBuffer.append(TEXT_57);
        }
        if( addActionForm ){
        stringBuffer.append(TEXT_58);
        }
        if( eventEdit ){
        stringBuffer.append(TEXT_59);
        }
        // The edit and configure action handlers sit inside actionPerformed, so they appear only
        // when that method is generated.
        if( modes.contains("edit") ){
        stringBuffer.append(TEXT_60);
        }
        if( modes.contains("config") ){
        stringBuffer.append(TEXT_61);
        }
        stringBuffer.append(TEXT_62);
        }
        // messageReceived is generated under the same condition that adds MessageListener to the
        // implements clause.
        if( addMsgListener ){
        stringBuffer.append(TEXT_63);
        if( addEventViewer )
        stringBuffer.append(TEXT_64);
        stringBuffer.append(TEXT_65);
        }
        // getSessionBean is generated under the same condition as SESSION_BEAN and as its callers
        // in doView and doEdit.
        if( addActionForm || addEventViewer ){
        stringBuffer.append(TEXT_66);
        stringBuffer.append( sessionbean ); 
        stringBuffer.append(TEXT_67);
        stringBuffer.append( sessionbean ); 
        stringBuffer.append(TEXT_68);
        stringBuffer.append( sessionbean ); 
        stringBuffer.append(TEXT_69);
        stringBuffer.append( sessionbean ); 
        stringBuffer.append(TEXT_70);
        stringBuffer.append( sessionbean ); 
        stringBuffer.append(TEXT_71);
        // Max-event seeding is added only with eventEdit, the same condition under which
        // MAX_EVENT_DATA is declared.
        if( eventEdit ){
        stringBuffer.append(TEXT_72);
        }
        stringBuffer.append(TEXT_73);
        }
        // reportEvent is generated only with the event viewer, matching the calls that TEXT_54 and
        // TEXT_64 emit.
        if( addEventViewer ){
        stringBuffer.append(TEXT_74);
        stringBuffer.append(TEXT_75);
        stringBuffer.append( sessionbean ); 
        stringBuffer.append(TEXT_76);
        }
        stringBuffer.append(TEXT_77);
        // These methods implement the PropertyListener interface that bpTask adds to the class
        // header.
        if( bpTask ){
        stringBuffer.append(TEXT_78);
        }
        // getProcessInitiationHelper matches the call that doView emits when bpInit is set.
        if( bpInit ){
        stringBuffer.append(TEXT_79);
        }
        stringBuffer.append(TEXT_80);
        stringBuffer.append(TEXT_81);
        // The result is the complete class text, ending with the closing brace and a line
        // separator.
        return stringBuffer.toString();
    
  }
}
