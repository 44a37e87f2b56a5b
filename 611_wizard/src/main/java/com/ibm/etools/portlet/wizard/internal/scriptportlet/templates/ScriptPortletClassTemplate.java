/*
 * Builds the Java source of a portlet class that extends GenericPortlet, as one string. It joins
 * fixed text fragments (the TEXT_n fields) with values read from a wizard IDataModel. generate
 * reads the package, class prefix, portlet name, portlet API, supported modes and the mobile and
 * tablet flags, then appends fragments in one fixed order. Optional fragments are added or skipped
 * together according to the modes, the device flags and the API, so the emitted class only refers
 * to constants and methods it also declares. The static nl is a handoff from create to the NL
 * field initializer during construction.
 */
package com.ibm.etools.portlet.wizard.internal.scriptportlet.templates;

import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicPortletNamingConventions;
import com.ibm.icu.util.StringTokenizer;

import java.util.Arrays;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Each instance fixes its line separator when it is constructed, and every TEXT_n fragment is
 * built from that separator at that moment.
 */
public class ScriptPortletClassTemplate implements IPortletResourceTemplate {
	/**
	 * Holds the separator only while create is running; outside create it is null, so a plain
	 * constructor call falls back to the system line separator.
	 */
	protected static String nl;
	/**
	 * Synchronized because nl is shared static state: create sets it, constructs an instance whose
	 * field initializers copy it into NL, then clears it again before returning.
	 */
	public static synchronized ScriptPortletClassTemplate create(
			String lineSeparator) {
		nl = lineSeparator;
		ScriptPortletClassTemplate result = new ScriptPortletClassTemplate();
		nl = null;
		return result;
	}

	/**
	 * Must stay declared above the TEXT fields, because instance initializers run in textual order
	 * and most fragments concatenate NL.
	 */
	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "package ";
	/**
	 * Appended after the package name and before the class prefix, so it ends the package line,
	 * adds the imports and opens the class declaration.
	 */
	protected final String TEXT_2 = ";" + NL + NL + "import java.io.*;"
			+ NL + "import java.util.*;" + NL + "import javax.portlet.*;"
			+ NL + NL + "/**" + NL
			+ " * A sample portlet based on GenericPortlet" + NL + " */"
			+ NL + "public class ";
	/**
	 * Opens the HTML_FOLDER literal with "/_" and TEXT_4 closes it with "/"; for example the
	 * portlet name MyPortlet yields "/_MyPortlet/".
	 */
	protected final String TEXT_3 = " extends GenericPortlet {" + NL + NL
			+ "	public static final String HTML_FOLDER    = \"/_";
	protected final String TEXT_4 = "/\";    // HTML folder name" + NL + NL
			+ "	public static final String VIEW_HTML      = \"";
	/**
	 * TEXT_5 to TEXT_9 close the view file-name constants; generate inserts the base view name,
	 * and for the device variants the same name with "_Devices" or "_Tablets" appended.
	 */
	protected final String TEXT_5 = "\";         // HTML file name to be rendered on the view mode";
	protected final String TEXT_6 = NL
			+ "	public static final String VIEW_HTML_DEVICES      = \"";
	protected final String TEXT_7 = "\";         //Smartphone HTML file name to be rendered on the view mode";
	protected final String TEXT_8 = NL
			+ "	public static final String VIEW_HTML_TABLETS      = \"";
	protected final String TEXT_9 = "\";         //Tablet HTML file name to be rendered on the view mode";
	protected final String TEXT_10 = NL
			+ "	public static final String EDIT_HTML      = \"";
	/**
	 * Ends with a newline and a tab so that the optional device constants that may follow keep the
	 * indentation of the generated class.
	 */
	protected final String TEXT_11 = "\";         // HTML file name to be rendered on the edit mode"
			+ NL + "	";
	protected final String TEXT_12 = NL
			+ "	public static final String EDIT_HTML_DEVICES      = \"";
	protected final String TEXT_13 = "\";         //Smartphone HTML file name to be rendered on the edit mode";
	protected final String TEXT_14 = NL
			+ "	public static final String EDIT_HTML_TABLETS      = \"";
	protected final String TEXT_15 = "\";         //Tablet HTML file name to be rendered on the edit mode";
	protected final String TEXT_16 = NL
			+ "	public static final String HELP_HTML      = \"";
	protected final String TEXT_17 = "\";         // HTML file name to be rendered on the help mode"
			+ NL + "	";
	protected final String TEXT_18 = NL
			+ "	public static final String HELP_HTML_DEVICES      = \"";
	protected final String TEXT_19 = "\";         //Smartphone HTML file name to be rendered on the help mode";
	protected final String TEXT_20 = NL
			+ "	public static final String HELP_HTML_TABLETS      = \"";
	protected final String TEXT_21 = "\";         //Smartphone HTML file name to be rendered on the help mode";
	protected final String TEXT_22 = NL
			+ "	public static final String CONFIG_HTML    = \"";
	protected final String TEXT_23 = "\";       // HTML file name to be rendered on the configure mode";
	protected final String TEXT_24 = NL
			+ "	public static final String EDIT_DEFAULTS_HTML    = \"";
	protected final String TEXT_25 = "\";       // HTML file name to be rendered on the configure mode"
			+ NL + "	";
	/**
	 * Opens the edit form constant block; generate fills in the submit action name, the text
	 * parameter name and the preference key from BasicPortletNamingConventions.
	 */
	protected final String TEXT_26 = NL + "   " + NL
			+ "	public static final String EDIT_SUBMIT   = \"";
	protected final String TEXT_27 = "\";   // Action name for submit form" + NL
			+ "	public static final String EDIT_TEXT     = \"";
	protected final String TEXT_28 = "\";     // Parameter name for the text input"
			+ NL + "	public static final String EDIT_KEY      = \"";
	protected final String TEXT_29 = "\";     // Key for the portlet preferences";
	/**
	 * Same three-constant pattern as the edit block, filled with the config form names.
	 */
	protected final String TEXT_30 = NL
			+ "	public static final String CONFIG_SUBMIT = \"";
	protected final String TEXT_31 = "\"; // Action name for submit form" + NL
			+ "	public static final String CONFIG_TEXT   = \"";
	protected final String TEXT_32 = "\";   // Parameter name for the text input"
			+ NL + "	public static final String CONFIG_KEY    = \"";
	protected final String TEXT_33 = "\";   // Key for the portlet preferences";
	/**
	 * Same three-constant pattern again, filled with the edit_defaults form names.
	 */
	protected final String TEXT_34 = NL
			+ "	public static final String EDIT_DEFAULTS_SUBMIT = \"";
	protected final String TEXT_35 = "\"; // Action name for submit form" + NL
			+ "	public static final String EDIT_DEFAULTS_TEXT   = \"";
	protected final String TEXT_36 = "\";   // Parameter name for the text input"
			+ NL + "	public static final String EDIT_DEFAULTS_KEY    = \"";
	protected final String TEXT_37 = "\";   // Key for the portlet preferences";
	/**
	 * Declares the custom PortletMode objects that the generated doDispatch compares the request
	 * mode against. Each is emitted only when its mode is supported.
	 */
	protected final String TEXT_38 = NL
			+ NL
			+ "	private static final PortletMode CUSTOM_CONFIG_MODE = new PortletMode(\"config\");";
	protected final String TEXT_39 = NL
			+ NL
			+ "	private static final PortletMode CUSTOM_EDIT_DEFAULTS_MODE = new PortletMode(\"edit_defaults\");";
	protected final String TEXT_40 = NL;
	/**
	 * TEXT_41 to TEXT_45 declare the device-class constants. DEVICECLASS is the profile attribute
	 * key read by the generated getDevicesHtml, and SMARTPHONE and TABLET are the substrings it
	 * looks for in that attribute.
	 */
	protected final String TEXT_41 = NL
			+ "	public static final String DEVICECLASS = \"DeviceClass\"; "
			+ NL + "	";
	protected final String TEXT_42 = NL
			+ "	public static final String SMARTPHONE	= \"smartphone\";"
			+ NL + "		";
	protected final String TEXT_43 = NL + "	";
	protected final String TEXT_44 = NL
			+ "	public static final String TABLET = \"tablet\";" + NL
			+ "	";
	protected final String TEXT_45 = NL + NL + "	";
	/**
	 * Emits init and the opening of doView. generate then appends exactly one of TEXT_47 or
	 * TEXT_48 for the dispatcher line, and TEXT_49 closes the method.
	 */
	protected final String TEXT_46 = " "
			+ NL
			+ "	/**"
			+ NL
			+ "	 * @see javax.portlet.Portlet#init()"
			+ NL
			+ "	 */"
			+ NL
			+ "	public void init() throws PortletException{"
			+ NL
			+ "		super.init();"
			+ NL
			+ "	}"
			+ NL
			+ NL
			+ "	/**"
			+ NL
			+ "	 * Serve up the <code>view</code> mode."
			+ NL
			+ "	 * "
			+ NL
			+ "	 * @see javax.portlet.GenericPortlet#doView(javax.portlet.RenderRequest, javax.portlet.RenderResponse)"
			+ NL
			+ "	 */"
			+ NL
			+ "	public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
			+ NL
			+ NL
			+ "		// Set the MIME type for the render response"
			+ NL
			+ "		response.setContentType(request.getResponseContentType());"
			+ NL + "";
	/**
	 * Calls getDevicesHtml, which is emitted only when device support is on, so this fragment must
	 * be used under the same condition as TEXT_70.
	 */
	protected final String TEXT_47 = NL
			+ "		PortletRequestDispatcher rd = null;"
			+ NL
			+ "		// Invoke the HTML to render"
			+ NL
			+ "	    rd = getPortletContext().getRequestDispatcher(getHtmlFilePath(request, getDevicesHtml(request,\"view\")));";
	/**
	 * Used without device support; renders VIEW_HTML directly.
	 */
	protected final String TEXT_48 = NL
			+ "		// Invoke the HTML to render"
			+ NL
			+ "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getHtmlFilePath(request, VIEW_HTML));";
	protected final String TEXT_49 = NL
			+ "		rd.include(request,response);" + NL + "	}" + NL;
	protected final String TEXT_50 = NL
			+ "	/**"
			+ NL
			+ "	 * Serve up the <code>edit</code> mode."
			+ NL
			+ "	 * "
			+ NL
			+ "	 * @see javax.portlet.GenericPortlet#doEdit(javax.portlet.RenderRequest, javax.portlet.RenderResponse)"
			+ NL
			+ "	 */"
			+ NL
			+ "	public void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
			+ NL
			+ "		// Set the MIME type for the render response"
			+ NL
			+ "		response.setContentType(request.getResponseContentType());"
			+ NL + "";
	/**
	 * Device-aware dispatcher line for doEdit. TEXT_52 is only a line break and is appended
	 * whether or not this fragment is used.
	 */
	protected final String TEXT_51 = NL
			+ "		PortletRequestDispatcher rd = null;"
			+ NL
			+ "			rd = getPortletContext().getRequestDispatcher(getHtmlFilePath(request, getDevicesHtml(request,\"edit\")));";
	protected final String TEXT_52 = NL + "";
	protected final String TEXT_53 = NL
			+ "		// Invoke the HTML to render"
			+ NL
			+ "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getHtmlFilePath(request, EDIT_HTML));";
	protected final String TEXT_54 = NL
			+ "		rd.include(request,response);" + NL + "	}" + NL + "	";
	protected final String TEXT_55 = NL
			+ "	/**"
			+ NL
			+ "	 * Serve up the <code>help</code> mode."
			+ NL
			+ "	 * "
			+ NL
			+ "	 * @see javax.portlet.GenericPortlet#doHelp(javax.portlet.RenderRequest, javax.portlet.RenderResponse)"
			+ NL
			+ "	 */"
			+ NL
			+ "	protected void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
			+ NL
			+ "		// Set the MIME type for the render response"
			+ NL
			+ "		response.setContentType(request.getResponseContentType());";
	/**
	 * Device-aware dispatcher line for doHelp, used under the same condition as TEXT_47.
	 */
	protected final String TEXT_56 = NL
			+ "		PortletRequestDispatcher rd = null; "
			+ NL
			+ "			rd = getPortletContext().getRequestDispatcher(getHtmlFilePath(request, getDevicesHtml(request,\"help\")));";
	protected final String TEXT_57 = NL
			+ "		// Invoke the HTML to render"
			+ NL
			+ "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getHtmlFilePath(request, HELP_HTML));";
	protected final String TEXT_58 = NL
			+ "		rd.include(request,response);" + NL + "	}" + NL;
	/**
	 * Render method for the custom config mode. GenericPortlet does not call it itself; only the
	 * generated doDispatch reaches it.
	 */
	protected final String TEXT_59 = NL
			+ "	/**"
			+ NL
			+ "	 * Serve up the custom <code>config</code> mode."
			+ NL
			+ "	 */"
			+ NL
			+ "	protected void doCustomConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
			+ NL
			+ "		// Set the MIME type for the render response"
			+ NL
			+ "		response.setContentType(request.getResponseContentType());"
			+ NL
			+ "		// Invoke the HTML to render"
			+ NL
			+ "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getHtmlFilePath(request, CONFIG_HTML));"
			+ NL + "		rd.include(request,response);" + NL + "	}" + NL
			+ "	";
	protected final String TEXT_60 = NL
			+ "	/**"
			+ NL
			+ "	 * Serve up the custom <code>edit_defaults</code> mode."
			+ NL
			+ "	 */"
			+ NL
			+ "	protected void doCustomEditDefaults(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
			+ NL
			+ "		// Set the MIME type for the render response"
			+ NL
			+ "		response.setContentType(request.getResponseContentType());"
			+ NL
			+ "		// Invoke the HTML to render"
			+ NL
			+ "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getHtmlFilePath(request, EDIT_DEFAULTS_HTML));"
			+ NL + "		rd.include(request,response);" + NL + "	}" + NL
			+ "	";
	/**
	 * Generated doDispatch skips custom-mode handling when the window is minimized. Each custom
	 * branch returns before super.doDispatch, so standard modes still go through GenericPortlet.
	 */
	protected final String TEXT_61 = NL
			+ "	/**"
			+ NL
			+ "	 * Override doDispatch method for handling custom portlet modes."
			+ NL
			+ "	 * "
			+ NL
			+ "	 * @see javax.portlet.GenericPortlet#doDispatch(javax.portlet.RenderRequest, javax.portlet.RenderResponse)"
			+ NL
			+ "	 */"
			+ NL
			+ "	protected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
			+ NL
			+ "		if (!WindowState.MINIMIZED.equals(request.getWindowState())){"
			+ NL + "			PortletMode mode = request.getPortletMode();";
	protected final String TEXT_62 = "			" + NL + "			if (CUSTOM_CONFIG_MODE.equals(mode)) {"
			+ NL + "				doCustomConfigure(request, response);" + NL
			+ "				return;" + NL + "			}";
	/**
	 * TEXT_63 to TEXT_65 emit the edit_defaults test. "else " is inserted only when the config
	 * test was written just before it.
	 */
	protected final String TEXT_63 = NL + "			";
	protected final String TEXT_64 = "else ";
	protected final String TEXT_65 = "if (CUSTOM_EDIT_DEFAULTS_MODE.equals(mode)) {"
			+ NL
			+ "				doCustomEditDefaults(request, response);"
			+ NL
			+ "				return;"
			+ NL
			+ "			}";
	/**
	 * Closes the minimized-window check, falls through to super.doDispatch and ends the method.
	 */
	protected final String TEXT_66 = NL + "		}" + NL
			+ "		super.doDispatch(request, response);" + NL
			+ "	}" + NL;
	/**
	 * processAction is always emitted with an empty body.
	 */
	protected final String TEXT_67 = NL
			+ "	/**"
			+ NL
			+ "	 * Process an action request."
			+ NL
			+ "	 * "
			+ NL
			+ "	 * @see javax.portlet.Portlet#processAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse)"
			+ NL
			+ "	 */"
			+ NL
			+ "	public void processAction(ActionRequest request, ActionResponse response) throws PortletException, java.io.IOException {"
			+ NL + NL + "    }" + NL + "    ";
	/**
	 * serveResource belongs to the JSR 286 portlet API, so generate appends this fragment only for
	 * that API.
	 */
	protected final String TEXT_68 = NL + "    " + NL + "    /**" + NL
			+ "	 * Process a serve Resource request." + NL
			+ "	 * " + NL
			+ "	 * @see javax.portlet.Portlet#serveResource(javax.portlet.ResourceRequest, javax.portlet.ResourceResponse)"
			+ NL + "	 */" + NL
			+ "	public void serveResource(ResourceRequest request, ResourceResponse response) throws PortletException, java.io.IOException {"
			+ NL
			+ "		String resourceID = request.getResourceID();"
			+ NL
			+ "		if (resourceID.equals(\"resourceID\")) {"
			+ NL
			+ "			// Insert code for serving the resource "
			+ NL + "		}" + NL + "	}";
	/**
	 * getHtmlFilePath prefers the "wps.markup" request property and otherwise maps the content
	 * type to a markup name. For example, with HTML_FOLDER "/_MyPortlet/", no property and
	 * "text/html", the path is "/_MyPortlet/html/" + file + ".html". getMarkup returns "wml" only
	 * for the WML MIME type.
	 */
	protected final String TEXT_69 = NL + "    " + NL + "	/**" + NL
			+ "	 * Returns HTML file path." + NL + "	 * " + NL
			+ "	 * @param request Render request" + NL
			+ "	 * @param htmlFile HTML file name" + NL
			+ "	 * @return HTML file path" + NL + "	 */" + NL
			+ "	private static String getHtmlFilePath(RenderRequest request, String htmlFile) {"
			+ NL
			+ "		String markup = request.getProperty(\"wps.markup\");"
			+ NL + "		if( markup == null )" + NL
			+ "			markup = getMarkup(request.getResponseContentType());"
			+ NL
			+ "		return HTML_FOLDER + markup + \"/\" + htmlFile + \".\" + getHtmlExtension(markup);"
			+ NL + "	}" + NL + NL + "	/**" + NL
			+ "	 * Convert MIME type to markup name." + NL + "	 * "
			+ NL + "	 * @param contentType MIME type" + NL
			+ "	 * @return Markup name" + NL + "	 */" + NL
			+ "	private static String getMarkup(String contentType) {"
			+ NL + "		if( \"text/vnd.wap.wml\".equals(contentType) )"
			+ NL + "			return \"wml\";" + NL + "        else" + NL
			+ "            return \"html\";" + NL + "	}" + NL + NL
			+ "	/**" + NL
			+ "	 * Returns the file extension for the HTML file" + NL
			+ "	 * " + NL + "	 * @param markupName Markup name" + NL
			+ "	 * @return HTML extension" + NL + "	 */" + NL
			+ "	private static String getHtmlExtension(String markupName) {"
			+ NL + "		return \"html\";" + NL + "	}" + NL + NL;
	/**
	 * Opens getDevicesHtml. TEXT_71 and TEXT_72 declare each device flag only when that device
	 * kind is enabled, because the later fragments that test a flag are emitted under the same
	 * condition.
	 */
	protected final String TEXT_70 = NL
			+ "	private String getDevicesHtml(RenderRequest request,String mode){"
			+ NL + "		String htmlName=null;" + NL + "		";
	protected final String TEXT_71 = NL
			+ "		boolean isSmartPhoneRequest=false;" + NL + "		";
	protected final String TEXT_72 = NL
			+ "		boolean isTabletRequest=false;" + NL + "		";
	/**
	 * Reads the CC/PP profile stored under the "javax.portlet.ccpp" request attribute and looks up
	 * its device-class attribute.
	 */
	protected final String TEXT_73 = NL
			+ "		Profile profile = (Profile) request.getAttribute(\"javax.portlet.ccpp\");"
			+ NL
			+ "		Attribute attr = profile.getAttribute(DEVICECLASS);";
	/**
	 * The tablet test is written first, so when both kinds are enabled a tablet match wins and the
	 * smartphone test becomes an "else if" through TEXT_77.
	 */
	protected final String TEXT_74 = NL
			+ "		if(attr!=null && attr.toString().contains(TABLET)){"
			+ NL + "			isTabletRequest=true;" + NL + "		}";
	protected final String TEXT_75 = NL + "		";
	protected final String TEXT_76 = NL + "		";
	protected final String TEXT_77 = "else ";
	protected final String TEXT_78 = "if(attr!=null && attr.toString().contains(SMARTPHONE)){"
			+ NL
			+ "			isSmartPhoneRequest=true;"
			+ NL
			+ "		}"
			+ NL + "		";
	/**
	 * TEXT_79 to TEXT_85 build the view branch in this order: the tablet test, then "else" plus
	 * the smartphone test, then a final else that uses VIEW_HTML. With only mobile enabled, the
	 * smartphone if stands alone before the else.
	 */
	protected final String TEXT_79 = NL + "		if(mode.equals(\"view\")){";
	protected final String TEXT_80 = NL + "			if(isTabletRequest){"
			+ NL + "				htmlName=VIEW_HTML_TABLETS;" + NL
			+ "		}";
	protected final String TEXT_81 = NL + "		";
	protected final String TEXT_82 = NL + "		else";
	protected final String TEXT_83 = " ";
	protected final String TEXT_84 = NL
			+ "			if(isSmartPhoneRequest){" + NL
			+ "				htmlName=VIEW_HTML_DEVICES;" + NL + "			}";
	protected final String TEXT_85 = NL + "			else{" + NL
			+ "				htmlName=VIEW_HTML;" + NL + "			}" + NL
			+ "		}";
	/**
	 * Appended directly after the view branch's closing brace, which chains the edit test as "else
	 * if".
	 */
	protected final String TEXT_86 = "else if(mode.equals(\"edit\")){";
	protected final String TEXT_87 = NL + "			if(isTabletRequest){"
			+ NL + "				htmlName=EDIT_HTML_TABLETS;" + NL
			+ "			}";
	protected final String TEXT_88 = " 	";
	protected final String TEXT_89 = NL + "			else";
	protected final String TEXT_90 = " ";
	protected final String TEXT_91 = " ";
	protected final String TEXT_92 = NL
			+ "		  		if(isSmartPhoneRequest){" + NL
			+ "					htmlName=EDIT_HTML_DEVICES;" + NL
			+ "		}";
	protected final String TEXT_93 = NL + "			else{" + NL
			+ "				htmlName=EDIT_HTML;" + NL + "		}" + NL
			+ "		}";
	/**
	 * The help branch follows the same tablet, then smartphone, then default pattern as the view
	 * and edit branches.
	 */
	protected final String TEXT_94 = "else if(mode.equals(\"help\")){";
	protected final String TEXT_95 = NL + "			if(isTabletRequest){"
			+ NL + "				htmlName=HELP_HTML_TABLETS;" + NL
			+ "			}";
	protected final String TEXT_96 = " ";
	protected final String TEXT_97 = NL + "			else";
	protected final String TEXT_98 = " ";
	protected final String TEXT_99 = NL
			+ "		  		if(isSmartPhoneRequest){" + NL
			+ "					htmlName=HELP_HTML_DEVICES;" + NL
			+ "				}";
	protected final String TEXT_100 = NL + "			else{" + NL
			+ "				htmlName=HELP_HTML;" + NL + "			} "
			+ NL + "		}";
	/**
	 * Returns htmlName, which stays null when the mode matches none of the emitted branches, for
	 * example "edit" when edit mode was not selected.
	 */
	protected final String TEXT_101 = NL + "		return htmlName;" + NL
			+ "	}" + NL + "	";
	/**
	 * Closes the generated class; TEXT_103 adds a trailing line break.
	 */
	protected final String TEXT_102 = NL + "}";
	protected final String TEXT_103 = NL;

	/**
	 * Bean-style flags with plain accessors. generate takes its device choices from the data model
	 * instead.
	 */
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
	 * Reads every input from the model by literal property keys, then appends fragments strictly
	 * in TEXT_n order, with each fragment ending the code around the value written before it.
	 * Returns the complete source text.
	 */
	public String generate(IDataModel model, boolean isSmartPhone) {
		StringBuffer stringBuffer = new StringBuffer();
		String baseName = model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
		String packageName = model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
		String portletName = model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		// The name is normalized before it goes into the HTML_FOLDER constant, which becomes part
		// of every generated HTML path.
		portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
		String portletAPI = model
				.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");

		CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) model
				.getProperty("IPortletAPIExtensionDataModelProperties.MODES");
		// Mode checks below match the names "edit", "help", "config" and "edit_defaults" with
		// equals.
		List modes = Arrays.asList(modeSupport.getAllSupportedModes());

		String supportedLocales = model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL");
		String[] localeList = null;
		// A comma-separated value is split and each part is trimmed, so "en, de" gives {"en",
		// "de"}. A value without a comma becomes one trimmed entry. A null value would throw at
		// indexOf.
		if (supportedLocales.indexOf(",") >= 0) {
			StringTokenizer tk = new StringTokenizer(supportedLocales, ",");

			localeList = new String[tk.countTokens()];
			int i = 0;
			while (tk.hasMoreTokens()) {
				String locale = tk.nextToken().trim();
				localeList[i++] = locale;

			}
		} else {

			localeList = new String[] { supportedLocales.trim() };
		}

		boolean isMobile = model
				.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE");
		boolean isTablet = model
				.getBooleanProperty("IPortletCreationDataModelProperties.TABLET");
		String[] property = (String[]) model
				.getProperty("IPortletCreationDataModelProperties.OTHERS_SUPPORT_LIST");
		// Device support is on when either device kind is selected. The later "isDeviceSupport &&
		// isMobile" tests therefore reduce to isMobile alone.
		boolean isDeviceSupport = false;
		if (isMobile || isTablet)
			isDeviceSupport = true;

		// The package name, class prefix and portlet name fill the gaps between TEXT_1 to TEXT_4.
		stringBuffer.append(TEXT_1);
		stringBuffer.append(packageName);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(baseName);
		stringBuffer.append(TEXT_3);
		stringBuffer.append(portletName);
		stringBuffer.append(TEXT_4);
		// The base view name becomes VIEW_HTML; the device constants reuse it with a suffix, so a
		// name V gives "V_Devices" and "V_Tablets".
		stringBuffer.append(com.ibm.etools.portlet.wizard.internal.NamingConventions
				.getViewJSPName(baseName));
		stringBuffer.append(TEXT_5);
		if (isDeviceSupport && isMobile) {

			stringBuffer.append(TEXT_6);
			stringBuffer
					.append(com.ibm.etools.portlet.wizard.internal.NamingConventions
							.getViewJSPName(baseName) + "_Devices");
			stringBuffer.append(TEXT_7);

		}
		if (isDeviceSupport && isTablet) {
			stringBuffer.append(TEXT_8);
			stringBuffer
					.append(com.ibm.etools.portlet.wizard.internal.NamingConventions
							.getViewJSPName(baseName) + "_Tablets");
			stringBuffer.append(TEXT_9);
		}
		// Edit file constants are emitted only for a supported edit mode, matching the doEdit
		// method and the getDevicesHtml edit branch emitted later.
		if (modes.contains("edit")) {
			stringBuffer.append(TEXT_10);
			stringBuffer.append(com.ibm.etools.portlet.wizard.internal.NamingConventions
					.getEditJSPName(baseName));
			stringBuffer.append(TEXT_11);
			if (isDeviceSupport && isMobile) {
				stringBuffer.append(TEXT_12);
				stringBuffer
						.append(com.ibm.etools.portlet.wizard.internal.NamingConventions
								.getEditJSPName(baseName) + "_Devices");
				stringBuffer.append(TEXT_13);
			}
			if (isDeviceSupport && isTablet) {
				stringBuffer.append(TEXT_14);
				stringBuffer
						.append(com.ibm.etools.portlet.wizard.internal.NamingConventions
								.getEditJSPName(baseName) + "_Tablets");
				stringBuffer.append(TEXT_15);
			}
		}
		// Help file constants follow the same rule as edit: base name first, then the device
		// variants only for the enabled kinds.
		if (modes.contains("help")) {
			stringBuffer.append(TEXT_16);
			stringBuffer.append(com.ibm.etools.portlet.wizard.internal.NamingConventions
					.getHelpJSPName(baseName));
			stringBuffer.append(TEXT_17);
			if (isDeviceSupport && isMobile) {
				stringBuffer.append(TEXT_18);
				stringBuffer
						.append(com.ibm.etools.portlet.wizard.internal.NamingConventions
								.getHelpJSPName(baseName) + "_Devices");
				stringBuffer.append(TEXT_19);
			}
			if (isDeviceSupport && isTablet) {
				stringBuffer.append(TEXT_20);
				stringBuffer
						.append(com.ibm.etools.portlet.wizard.internal.NamingConventions
								.getHelpJSPName(baseName) + "_Tablets");
				stringBuffer.append(TEXT_21);
			}
		}
		if (modes.contains("config")) {
			stringBuffer.append(TEXT_22);
			stringBuffer.append(com.ibm.etools.portlet.wizard.internal.NamingConventions
					.getConfigJSPName(baseName));
			stringBuffer.append(TEXT_23);
		}
		if (modes.contains("edit_defaults")) {
			stringBuffer.append(TEXT_24);
			// The edit_defaults file name comes from the ibm.ext NamingConventions rather than the
			// internal one used for the other modes.
			stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions
					.getEditDefaultsJSPName(baseName));
			stringBuffer.append(TEXT_25);
		}

		// Form constants are emitted per mode in the order edit, config, edit_defaults, each using
		// three names derived from the class prefix.
		if (modes.contains("edit")) {
			stringBuffer.append(TEXT_26);
			stringBuffer.append(BasicPortletNamingConventions
					.getEditFormSubmitButtonName(baseName));
			stringBuffer.append(TEXT_27);
			stringBuffer.append(BasicPortletNamingConventions
					.getEditFormTextInputName(baseName));
			stringBuffer.append(TEXT_28);
			stringBuffer.append(BasicPortletNamingConventions
					.getEditFormParamName(baseName));
			stringBuffer.append(TEXT_29);
		}
		if (modes.contains("config")) {
			stringBuffer.append(TEXT_30);
			stringBuffer.append(BasicPortletNamingConventions
					.getConfigFormSubmitButtonName(baseName));
			stringBuffer.append(TEXT_31);
			stringBuffer.append(BasicPortletNamingConventions
					.getConfigFormTextInputName(baseName));
			stringBuffer.append(TEXT_32);
			stringBuffer.append(BasicPortletNamingConventions
					.getConfigFormParamName(baseName));
			stringBuffer.append(TEXT_33);
		}
		if (modes.contains("edit_defaults")) {
			stringBuffer.append(TEXT_34);
			stringBuffer.append(BasicPortletNamingConventions
					.getEditDefaultsFormSubmitButtonName(baseName));
			stringBuffer.append(TEXT_35);
			stringBuffer.append(BasicPortletNamingConventions
					.getEditDefaultsFormTextInputName(baseName));
			stringBuffer.append(TEXT_36);
			stringBuffer.append(BasicPortletNamingConventions
					.getEditDefaultsFormParamName(baseName));
			stringBuffer.append(TEXT_37);
		}
		// The PortletMode constants are emitted under the same conditions as the handlers and
		// doDispatch branches that reference them.
		if (modes.contains("config")) {
			stringBuffer.append(TEXT_38);
		}
		if (modes.contains("edit_defaults")) {
			stringBuffer.append(TEXT_39);
		}

		stringBuffer.append(TEXT_40);
		// The device constants are written only with device support. SMARTPHONE and TABLET each
		// depend on their own flag, matching the tests in getDevicesHtml.
		if (isDeviceSupport) {
			stringBuffer.append(TEXT_41);
			if (isMobile) {
				stringBuffer.append(TEXT_42);
			}
			stringBuffer.append(TEXT_43);
			if (isTablet) {
				stringBuffer.append(TEXT_44);

			}
			stringBuffer.append(TEXT_45);

		}
		stringBuffer.append(TEXT_46);
		// The two conditions are complementary, so exactly one dispatcher line is written into
		// doView.
		if (isDeviceSupport) {
			stringBuffer.append(TEXT_47);
		}
		if (!isDeviceSupport) {
			stringBuffer.append(TEXT_48);
		}
		stringBuffer.append(TEXT_49);
		// doEdit picks its dispatcher line the same way as doView, with TEXT_52 written between
		// the two possible lines.
		if (modes.contains("edit")) {
			stringBuffer.append(TEXT_50);
			if (isDeviceSupport) {
				stringBuffer.append(TEXT_51);
			}
			stringBuffer.append(TEXT_52);
			if (!isDeviceSupport) {
				stringBuffer.append(TEXT_53);
			}
			stringBuffer.append(TEXT_54);
		}
		if (modes.contains("help")) {
			stringBuffer.append(TEXT_55);
			if (isDeviceSupport) {
				stringBuffer.append(TEXT_56);
			}
			if (!isDeviceSupport) {
				stringBuffer.append(TEXT_57);
			}
			stringBuffer.append(TEXT_58);
		}

		boolean config = modes.contains("config");
		boolean edit_defaults = modes.contains("edit_defaults");

		// doDispatch is overridden only when a custom mode exists; otherwise the generated class
		// keeps GenericPortlet's dispatch.
		if (config || edit_defaults) {
			if (config) {
				stringBuffer.append(TEXT_59);
			}
			if (edit_defaults) {
				stringBuffer.append(TEXT_60);
			}

			stringBuffer.append(TEXT_61);
			if (config) {
				stringBuffer.append(TEXT_62);
			}
			// With both custom modes the result is "if config {...}" followed by "else if
			// edit_defaults {...}"; with only edit_defaults it is a plain if.
			if (edit_defaults) {
				stringBuffer.append(TEXT_63);
				if (config) {
					stringBuffer.append(TEXT_64);
				}
				stringBuffer.append(TEXT_65);
			}
			stringBuffer.append(TEXT_66);
		}
		stringBuffer.append(TEXT_67);
		// The API value must equal "JSR286" exactly, case included, for serveResource to be
		// emitted. A null value would throw here.
		if (portletAPI.equals("JSR286"))
			stringBuffer.append(TEXT_68);

		// The path and markup helpers are always emitted, because every render method calls
		// getHtmlFilePath.
		stringBuffer.append(TEXT_69);
		// getDevicesHtml is emitted only with device support, the same condition under which
		// TEXT_47, TEXT_51 and TEXT_56 call it.
		if (isDeviceSupport) {

			stringBuffer.append(TEXT_70);
			if (isMobile) {
				stringBuffer.append(TEXT_71);
			}
			if (isTablet) {
				stringBuffer.append(TEXT_72);
			}

			stringBuffer.append(TEXT_73);
			if (isTablet) {
				stringBuffer.append(TEXT_74);
			}
			stringBuffer.append(TEXT_75);
			// The smartphone test is prefixed with "else " only when the tablet test was emitted
			// before it.
			if (isMobile) {
				stringBuffer.append(TEXT_76);
				if (isTablet) {
					stringBuffer.append(TEXT_77);
				}
				stringBuffer.append(TEXT_78);

			}
			stringBuffer.append(TEXT_79);
			if (isTablet) {
				stringBuffer.append(TEXT_80);
			}
			stringBuffer.append(TEXT_81);
			// TEXT_82 adds "else" only after a tablet branch, so a mobile-only class starts the
			// view branch directly with the smartphone if.
			if (isMobile) {
				if (isTablet) {
					stringBuffer.append(TEXT_82);
				}
				stringBuffer.append(TEXT_83);
			}
			if (isMobile)
				stringBuffer.append(TEXT_84);
			stringBuffer.append(TEXT_85);
			// The edit branch of getDevicesHtml is written only for a supported edit mode. It
			// reuses the tablet-first order, with "else" inserted between the two device tests
			// only when both are enabled.
			if (modes.contains("edit")) {
				stringBuffer.append(TEXT_86);
				if (isTablet) {
					stringBuffer.append(TEXT_87);
				}
				if (isMobile) {
					stringBuffer.append(TEXT_88);
					if (isTablet) {
						stringBuffer.append(TEXT_89);
					}
					stringBuffer.append(TEXT_90);
				}
				stringBuffer.append(TEXT_91);
				if (isMobile) {
					stringBuffer.append(TEXT_92);
				}
				stringBuffer.append(TEXT_93);
			}

			// The help branch is built the same way and is written only when help mode is
			// supported.
			if (modes.contains("help")) {
				stringBuffer.append(TEXT_94);
				if (isTablet) {
					stringBuffer.append(TEXT_95);
				}
				if (isMobile) {
					stringBuffer.append(TEXT_96);
					if (isTablet) {
						stringBuffer.append(TEXT_97);
					}
					stringBuffer.append(TEXT_98);
				}
				if (isMobile)
					stringBuffer.append(TEXT_99);
				stringBuffer.append(TEXT_100);
			}
			stringBuffer.append(TEXT_101);
		}
		// Closes the class and ends the text with a line break.
		stringBuffer.append(TEXT_102);
		stringBuffer.append(TEXT_103);
		return stringBuffer.toString();
	}
}
