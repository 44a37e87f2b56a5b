/*
 * Edits a project's WEB-INF/web.xml as a DOM tree inside an Eclipse workspace operation. It adds,
 * moves, removes or migrates context parameters, filters, servlets, servlet mappings, tag
 * libraries and welcome files. A caller builds an instance, picks an update kind with
 * setUpdateType, supplies any inputs that kind needs (command lists, project type, default host,
 * field exit key) and then runs the operation. execute parses web.xml into webDocument and a
 * ProjectPropertiesWebDescriptor wrapper, dispatches on the update kind, and writes the wrapper's
 * document back when the chosen step reports success. Most helpers search the whole document by
 * tag name and insert new elements ahead of a chosen sibling, so the descriptor keeps its element
 * order.
 */
package com.ibm.etools.webfacing.core.tooling;

import com.ibm.as400ad.webfacing.common.InvocationProperties;
import com.ibm.as400ad.webfacing.common.WFAppProperties;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.ICLFolder;
import com.ibm.etools.webfacing.core.model.IStyleName;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.CLCommand;
import com.ibm.etools.webfacing.core.model.impl.CLFolder;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.enhancedui.EUIInfo;
import com.ibm.etools.webfacing.stylesview.StyleUtil;
import com.ibm.etools.webfacing.ui.properties.Encoder;
import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;
import com.ibm.etools.webfacing.ui.properties.WebFacingCLProperty;
import com.ibm.etools.webfacing.ui.properties.WebFacingProjectProperty;
import com.ibm.etools.webfacing.ui.util.WFCSSParser;
import com.ibm.etools.webfacing.ui.util.XMLUtils;
import com.ibm.etools.webfacing.wizard.common.WebFacingPage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.webapplication.Filter;
import org.eclipse.jst.j2ee.webapplication.FilterMapping;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.internal.impl.WebapplicationFactoryImpl;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

/**
 * Extends WorkspaceModifyOperation, so callers reach execute through the inherited run method,
 * which runs the resource changes as one workspace operation. The instance keeps per-run state:
 * the parsed document, the update kind, the command lists and the migration host numbering. An
 * instance therefore holds one update at a time, and its migration counters are not reset between
 * runs.
 */
public class WebDescriptorUpdater extends WorkspaceModifyOperation
{
	/** Copyright notice. */
	public static final String copyRight = new String(" \u00a9 Copyright IBM Corporation 2003-2015. All rights reserved.");

	// Configuration data.
	private IProgressMonitor monitor = null;
	/**
	 * Locates the web content folder holding WEB-INF/web.xml, and also the Java source folder read
	 * during migration. Both constructors set it. parseWebDescriptorFile returns false at once
	 * when it is null.
	 */
	private IProject project = null;
	/**
	 * Set only by the IWebFacingProject constructor. Update kinds that read the J2EE level, the CL
	 * folder or the project property object dereference it, so they need that constructor. The
	 * IProject constructor suits only kinds that touch the document alone.
	 */
	private IWebFacingProject wfProject = null;
	private WebFacingProjectDefinition wfProjectDefinition = null;
	/**
	 * Wrapper built over webDocument by parseWebDescriptorFile. Context-param insertions for
	 * project and command settings go through it. updateWebDescriptorDocument writes its document,
	 * so a successful parse has to come before any write.
	 */
	private ProjectPropertiesWebDescriptor projectProp = null;
	/**
	 * Parsed DOM of web.xml. It stays null until execute or findMatchingContextParm parses the
	 * file, and every static helper that receives it searches the whole tree by tag name.
	 */
	private Document webDocument = null;
	/**
	 * Set by setProjectType. isWebProject reads it, and addProjectContextParam uses it to find the
	 * style directory. Empty by default, which matches no defined element type, so isWebProject
	 * then answers true.
	 */
	private String projectType = "";

	/**
	 * Update kinds accepted by setUpdateType. execute compares the field with these strings by
	 * equals. A value matching none of them makes no edit, but because rv starts true it still
	 * rewrites web.xml from the unchanged document.
	 */
	public static final String CREATE_NEW_PROJECT = "CreateNewProject";
	public static final String UPDATE_CL = "UpdateCL";
	public static final String UPDATE_BUTTON_SIZE = "UpdateButtonSize";
	// Migration
	public static final String MIGRATE_V5_PROJECT = "MigrateV5Project";
	public static final String MIGRATE_V510_PROJECT = "MigrateV510Project";
	public static final String MIGRATE_V512_PROJECT = "MigrateV512Project";
	public static final String MIGRATE_V5126_PROJECT = "MigrateV5126Project";
	public static final String MERGE_V510_PROJECT = "MergeV510Project";
	public static final String MERGE_V5_PROJECT = "MergeV5Project";
	public static final String MIGRATE_V4_PROJECT = "MigrateV4Project";
	public static final String MERGE_V4_PROJECT = "MergeV4Project";
	public static final String J2EE_12_UPDATE = "J2EE_12_Update";
	public static final String J2EE_13_UPDATE = "J2EE_13_Update";
	public static final String J2EE_14_UPDATE = "J2EE_14_Update";
	public static final String Java_EE_50_UPDATE = "Java_EE_50_Update";
	public static final String Java_EE_60_UPDATE = "Java_EE_60_Update";

	public static final String UPDATE_DEFAULT_HOST = "UpdateDefaultHost";
	public static final String AE_WEB_XML_UPDATE = "AEWebXMLUpdate";
	public static final String MIGRATE_TO_V710_PROJECT = "MigrateToV710Project";
	public static final String MIGRATE_TO_V750_PROJECT = "MigrateToV750Project";
	public static final String MIGRATE_TO_V950_PROJECT = "MigrateToV950Project";

	/**
	 * Values a caller may pass to setDefaultFieldExitKey. addProjectContextParam writes the chosen
	 * string unchanged as the field exit key code context parameter, with Ctrl used when the
	 * setter is never called.
	 */
	public static final String FIELDEXIT_ALT_KEY = "Alt";
	public static final String FIELDEXIT_CTRL_KEY = "Ctrl";
	public static final String FIELDEXIT_CTRL_ENTER_KEY = "Ctrl-Enter";
	private String defaultFieldExitKey = FIELDEXIT_CTRL_KEY;

	/**
	 * Selects the branch in execute and also changes behaviour inside helpers. New-project runs
	 * skip the project-host lookup for prompting commands, and V5 and V4 runs choose different
	 * insertion points and URL forms.
	 */
	private String updateType = "";
	/**
	 * Commands added in this edit. addCLContextParam iterates it without a null check, so
	 * CREATE_NEW_PROJECT needs it set. newCLCommand treats a completeCL entry as new when its
	 * invocation name appears here, and casts each element to CLCommand.
	 */
	private Vector addedCL = null;					// ICLCommand in this vector.
	/**
	 * Commands removed in an UPDATE_CL run. Each element's invocation name selects the context
	 * params to delete by name prefix.
	 */
	private Vector deletedCL = null;					// CLCommand in this vector.
	/**
	 * The full ordered command list after an edit. processCLEntries walks it from the end,
	 * inserting new commands and moving existing ones so that each sits before its successor's
	 * entries.
	 */
	private Vector completeCL = null;					// complete CL commands in this vector.
	/**
	 * Name of a filter that performV512Updates removes together with every one of its
	 * filter-mapping elements.
	 */
	private static final String SYNC_FILTER_NAME = "RequestSynchronizationFilter";
	private static final String SYNC_FILTER_DISPLAY_NAME = "RequestSynchronizationFilter";
	private static final String SYNC_FILTER_DESP = "WebFacing Request Synchronization Filter";
	private static final String SYNC_FILTER_CLASS_NAME =
		"com.ibm.etools.iseries.webfacing.runtime.filters.RequestSynchronizationFilter";

	// Keep this in the same order as the SERVLET_CLASS array below.
	private static final String[] SERVLET_DISPLAY_NAME = { "CmdKeysBuilderServlet", "ScreenBuilderServlet", "LogonServlet",
			"ControllerServlet", "AppHelpServlet",
			"HELPFMTJavaScript_Servlet", "HELPFMT_Servlet",
			"MENULNJavaScript_Servlet", "MENULN_Servlet",
			"MENULYJavaScript_Servlet", "MENULY_Servlet",
			"MENUOPTNJavaScript_Servlet", "MENUOPTN_Servlet",
			"MENUOPTYJavaScript_Servlet", "MENUOPTY_Servlet",
			"MENUSNJavaScript_Servlet", "MENUSN_Servlet",
			"MENUSYJavaScript_Servlet", "MENUSY_Servlet",
			"HEADERJavaScript_Servlet", "HEADER_Servlet",
			"INFFMTJavaScript_Servlet", "INFFMT_Servlet",
			"INQFMTJavaScript_Servlet", "INQFMT_Servlet",
			"SCRN1CTLJavaScript_Servlet", "SCRN1CTL_Servlet",
			"EMSGCTLJavaScript_Servlet", "EMSGCTL_Servlet",
			"OUTFMTJavaScript_Servlet", "OUTFMT_Servlet",
			"SCRN2CTLJavaScript_Servlet", "SCRN2CTL_Servlet",
			"J2eeServlet", "LogonExceptionHandlerServlet", "ChangePasswordServlet" };
	/**
	 * Index-matched with SERVLET_DISPLAY_NAME: createServletEntries gives the servlet named by
	 * entry i the class in entry i here. For example, index 0 pairs CmdKeysBuilderServlet with the
	 * dhtmlview CmdKeysBuilderServlet class, so reordering one array without the other changes
	 * which class each name gets.
	 */
	private static final String[] SERVLET_CLASS = { "com.ibm.as400ad.webfacing.runtime.dhtmlview.CmdKeysBuilderServlet",
			"com.ibm.as400ad.webfacing.runtime.dhtmlview.ScreenBuilderServlet",
			"com.ibm.as400ad.webfacing.runtime.httpcontroller.LogonServlet",
			"com.ibm.as400ad.webfacing.runtime.httpcontroller.ControllerServlet",
			"com.ibm.as400ad.webfacing.runtime.help.AppHelpServlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.HELPFMTJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.HELPFMT_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENULNJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENULN_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENULYJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENULY_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUOPTNJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUOPTN_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUOPTYJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUOPTY_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUSNJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUSN_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUSYJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUSY_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.HEADERJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.HEADER_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.INFFMTJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.INFFMT_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.INQFMTJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.INQFMT_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.SCRN1CTLJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.SCRN1CTL_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.EMSGCTLJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.EMSGCTL_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.OUTFMTJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.OUTFMT_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.SCRN2CTLJavaScript_Servlet",
			"com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.SCRN2CTL_Servlet",
			"com.ibm.etools.iseries.webfacing.runtime.platform.J2eeServlet",
			"com.ibm.as400ad.webfacing.runtime.httpcontroller.LogonExceptionHandlerServlet",
			"com.ibm.as400ad.webfacing.runtime.httpcontroller.ChangePasswordServlet" };
	private static final String[] SERVLETS_TO_REMOVE_V512 = { "CmdKeysBuilderServlet", "ScreenBuilderServlet", "LogonServlet",
			"ControllerServlet", "AppHelpServlet", "J2eeServlet",
			"LogonExceptionHandlerServlet", "ChangePasswordServlet" };
	private static final String[] URL_PATTERNS_TO_REMOVE_V512 = { "/WFCmdKeysBuilder", "/WFScreenBuilder", "/WFLogon",
			"/WebFacing", "/WFHelp",
			"/WFJ2eeServlet", "/WFLogonExceptionHandler", "/WFChangePassword" };
	/**
	 * removeV512ServletMappingEntries looks up each pattern here and deletes the first
	 * servlet-mapping using it; for V4 migrations it first drops the leading slash, so "/WFHelp"
	 * is matched as "WFHelp". createServletMappingEntries takes the pattern at the same index as
	 * the display name it writes.
	 */
	private static final String[] URL_PATTERN = { "/WFCmdKeysBuilder", "/WFScreenBuilder", "/WebFacing", "/WFHelp",
			"/WFHELPFMTJavaScript", "/WFHELPFMT",
			"/WFMENULNJavaScript", "/WFMENULN",
			"/WFMENULYJavaScript", "/WFMENULY",
			"/WFMENUOPTNJavaScript", "/WFMENUOPTN",
			"/WFMENUOPTYJavaScript", "/WFMENUOPTY",
			"/WFMENUSNJavaScript", "/WFMENUSN",
			"/WFMENUSYJavaScript", "/WFMENUSY",
			"/WFHEADERJavaScript", "/WFHEADER",
			"/WFINFFMTJavaScript", "/WFINFFMT",
			"/WFINQFMTJavaScript", "/WFINQFMT",
			"/WFSCRN1CTLJavaScript", "/WFSCRN1CTL",
			"/WFEMSGCTLJavaScript", "/WFEMSGCTL",
			"/WFOUTFMTJavaScript", "/WFOUTFMT",
			"/WFSCRN2CTLJavaScript", "/WFSCRN2CTL",
			"/WFJ2eeServlet", "/WFLogonExceptionHandler", "/WFChangePassword" };

	/**
	 * String forms for init-param and startup values: "0" fills the debug and detail entries of
	 * STRUTS_INIT_PARAM, and "2" is the load-on-startup value given to a newly created action
	 * servlet.
	 */
	private static final String ZERO_PARAM_VALUE = "0";
	private static final String TWO_PARAM_VALUE = "2";

	/** Web descriptor filter name for the Compression Filter. */
	public static final String COMPRESSION_FILTER = "CompressionFilter";

	/** Web descriptor filter description for the Compression Filter. */
	public static final String COMPRESSION_FILTER_DESP = "WebFacing Compression Filter";

	/** Java class for the Compression Filter. */
	public static final String COMPRESSION_FILTER_CLASS =
		"com.ibm.etools.iseries.webfacing.runtime.filters.CompressionFilter";

	/** Web descriptor filter name for the Gathering Filter. */
	public static final String GATHERING_FILTER = "GatheringFilter";

	/** Web descriptor filter description for the Gathering Filter. */
	public static final String GATHERING_FILTER_DESP = "WebFacing Gathering Filter";

	/** Java class for the Gathering Filter. */
	public static final String GATHERING_FILTER_CLASS =
		"com.ibm.etools.iseries.webfacing.runtime.filters.GatheringFilter";

	/** Web descriptor filter name for the Struts Filter. */
	public static final String STRUTS2_FILTER = "WFSTRUTS";

	/** Struts Filter URL */
	public static final String STRUTS_URL = "/*";

	/** Web descriptor filter description for the Struts Filter. */
	public static final String STRUTS2_FILTER_DESP = "WebFacing Struts Filter";

	/** Java class for the Struts Filter. */
	public static final String STRUTS2_FILTER_CLASS = "org.apache.struts2.dispatcher.ng.filter.StrutsPrepareAndExecuteFilter";

	/** Dispatcher type for the Struts Filter mapping. */
	public static final String DISPATCHER_REQUEST = "REQUEST";

	/** Dispatcher type for the Struts Filter mapping. */
	public static final String DISPATCHER_FORWARD = "FORWARD";

	/** Dispatcher type for the Struts Filter mapping. */
	public static final String DISPATCHER_INCLUDE = "INCLUDE";

	/** URL for the compression and gathering filters */
	public static final String FILTER_URL = "/webfacing/WebFacing.action";

	/** Web descriptor filter name for the character encoding filter. */
	public static final String CHARACTER_ENCODING_FILTER = "WFCharacterEncodingFilter";

	/** Java class for the Character encoding Filter. */
	public static final String CHARACTER_ENCODING_FILTER_CLASS =
		"com.ibm.etools.iseries.webfacing.runtime.filters.WFCharacterEncodingFilter";

	/**  URL for the Character encoding Filter */
	public static final String CHARACTER_ENCODING_FILTER_URL = "/*";

	/** URL pattern for the Struts Action servlet. */
	public static final String[] ACTION_URL_PATTERN = new String[0];

	/** URI for custom tag library. */
	public static final String CUSTOM_TAGLIB_URI = "/webface";

	/** Location for custom tag library. */
	public static final String CUSTOM_TAGLIB_LOCATION = "/WEB-INF/lib/WFRun.jar";

	/** Name of the servlet class for the Struts Action servlet. */
	public static final String APACHE_STRUTS_ACTION_SERVLET_NAME = "org.apache.struts.action.ActionServlet";

	/** Name of the init param for the Struts Action servlet. */
	public static final String CONFIG = "config";

	/** Value of the config parameter in the web descriptor. */
	public static final String STRUTS_CONFIG_SEARCH_PATH =
		"/WEB-INF/struts-config.xml, " + "/WEB-INF/struts-wfinv.xml";

	/**
	 * Init-param name paired with WF_XML_PATH. addStrutsServletInitParams inserts the pair into an
	 * existing action servlet, and STRUTS_INIT_PARAM carries it for a newly built one.
	 */
	public static final String WEBFACING_PATH = "config/webfacing";

	/** Value of the config/webfacing parameter in the web descriptor. */
	public static final String WF_XML_PATH = "/WEB-INF/struts-wf.xml";

	/**
	 * Init-param name paired with LOGON_INIT_PARM_VALUE. It is written the same two ways as
	 * WEBFACING_PATH, always as the second of the two inserted params.
	 */
	public static final String LOGON_INIT_PARM_NAME = "config/webfacing/services/invocation";
	/** Value of the Logon servlet init parameter */
	public static final String LOGON_INIT_PARM_VALUE = "/WEB-INF/struts-wfinv.xml";

	/**
	 * Init-param name and value that addStrutsInitParamForPortlet adds to a portlet's Struts
	 * servlet, just ahead of its config init-param.
	 */
	public static final String NAMESCOPE_INPUT_NAME = "NamescopeInputName";
	public static final String NAMESCOPE_INIT_PARM_VALUE = "false";

	/** Name of the init param for the help html folder. */
	public static final String HELP_INIT_PARM_NAME = "config/html/help";

	/** Value of the html/help parameter in the web descriptor. */
	public static final String HELP_INIT_PARM_VALUE = "/WEB-INF/struts-wfhelp.xml";

	/** Help Index File Name */
	public static final String WFHELP_INDEX_FILE_NAME = "html/help/WFHelpIndex.jsp";

	/** Struts init parameter names and values. */
	public static final String[][] STRUTS_INIT_PARAM =
		{ { CONFIG, STRUTS_CONFIG_SEARCH_PATH }, { WEBFACING_PATH, WF_XML_PATH },
		  { LOGON_INIT_PARM_NAME, LOGON_INIT_PARM_VALUE }, { "debug", ZERO_PARAM_VALUE },
		  { "detail", ZERO_PARAM_VALUE }, { "validate", "true" } };

	/** Struts taglib locations and URIs. */
	public static final String[][] STRUTS_TAGLIB =
		{ { "/WEB-INF/struts-bean.tld", "/WEB-INF/struts-bean.tld" },
		  { "/WEB-INF/struts-html.tld", "/WEB-INF/struts-html.tld" },
		  { "/WEB-INF/struts-logic.tld", "/WEB-INF/struts-logic.tld" },
		  { "/WEB-INF/struts-nested.tld", "/WEB-INF/struts-nested.tld" },
		  { "/WEB-INF/struts-template.tld", "/WEB-INF/struts-template.tld" },
		  { "/WEB-INF/struts-tiles.tld", "/WEB-INF/struts-tiles.tld" } };

	/** Struts taglib locations and URIs for portal projects. */
	public static final String[][] PORTAL_STRUTS_TAGLIB =
		{ { "/WEB-INF/struts-bean.tld", "/WEB-INF/struts-bean.tld" },
		  { "/WEB-INF/struts-html.tld", "/WEB-INF/struts-html.tld" },
		  { "/WEB-INF/struts-logic.tld", "/WEB-INF/struts-logic.tld" },
		  { "/WEB-INF/struts-nested.tld", "/WEB-INF/struts-nested.tld" },
		  { "/WEB-INF/struts-template.tld", "/WEB-INF/struts-template.tld" },
		  { "/WEB-INF/struts-tiles.tld", "/WEB-INF/struts-tiles.tld" },
		  { "/WEB-INF/struts-chtml.tld", "/WEB-INF/struts-chtml.tld" },
		  { "/WEB-INF/struts-portal-html.tld", "/WEB-INF/struts-portal-html.tld" },
		  { "/WEB-INF/struts-portal-wml.tld", "/WEB-INF/struts-portal-wml.tld" },
		  { "/WEB-INF/struts-wml.tld", "/WEB-INF/struts-wml.tld" } };

	/* Migration data */
	private String migratedProjectDefaultHostValue = "";
	/**
	 * Maps a host value read during migration to the context-param name chosen for it. The default
	 * host from wfapp.properties maps to DEFAULTHOSTNAME, and each new host in an invocation file
	 * gets a numbered id, so a host repeated across files shares one host entry.
	 */
	private Properties hostIDProp = new Properties();
	/**
	 * CLCommands built by convertInvocationData in file order. migrateInvocationProperties
	 * installs the whole vector in the definition, the CL folder and the model manager after all
	 * files are converted.
	 */
	private Vector clVector = new Vector();
	/**
	 * Numeric suffix for the next new host id. It starts at 1 and increases once per host value
	 * not yet in hostIDProp, so three distinct new hosts get suffixes 1, 2 and 3.
	 */
	private int nextHostNumber = 1;
	/**
	 * Invocation files collected before any conversion. convertInvocationData compares its 1-based
	 * index with this vector's size to tell whether a file is the last, so the vector must be
	 * complete before conversion starts.
	 */
	private Vector clFileVector = new Vector();

	/**
	 * Value given to the new default host context param in an UPDATE_DEFAULT_HOST run. Callers set
	 * it with setDefaultHost before running.
	 */
	private String defaultHost = "";
	/**
	 * Static, so every instance shares one model. setWebApp on any instance replaces it for all of
	 * them, and createCharEncodFilterEntriesDuringUpdate reads it without a null check, so
	 * setWebApp has to come first.
	 */
	static WebApp webApp = null;
	/**
	 * Shared factory that creates the Filter and FilterMapping model objects added by
	 * createCharEncodFilterEntriesDuringUpdate.
	 */
	static WebapplicationFactoryImpl webDDFactory = new WebapplicationFactoryImpl();

	/** Construct a WebDescriptorUpdater. */
	public WebDescriptorUpdater(IWebFacingProject wfProject) {
		// Takes the Eclipse project and the project definition from the given wrapper, so every
		// update kind, including those that read the definition's style or project type, can run
		// on this instance.
		project = wfProject.getProject();
		this.wfProject = wfProject;
		wfProjectDefinition = wfProject.getDefinition();
	}

	/** Construct a WebDescriptorUpdater. */
	// Call this constructor for other type of operations on the web descriptor.
	public WebDescriptorUpdater(IProject project) {
		// Leaves wfProject and wfProjectDefinition null. Any update kind that reads the J2EE
		// level, the style list or the command folder needs the other constructor.
		super();
		this.project = project;
	}
	/** Set global default field exit key. */
	public void setDefaultFieldExitKey(String fieldExitKey) {
		defaultFieldExitKey = fieldExitKey;
	}

	public void setWebApp(WebApp app){
		webApp = app;		
	}

	/**
	 * Keeps the monitor only when one is given. If web.xml cannot be parsed, it prints a message
	 * and returns before any edit or refresh. Otherwise it runs the branch for updateType,
	 * collecting its success in rv, and writes the document back only when rv is true. Kinds whose
	 * branch never assigns rv (the V950, V750 and V710 migrations and the default host update) are
	 * therefore always written. Every parsed run ends by refreshing the web.xml resource, whether
	 * or not it was written.
	 */
	protected void execute(IProgressMonitor monitor)
		throws CoreException, InvocationTargetException, InterruptedException {
		boolean rv = true;
		if (monitor != null)
			this.monitor = monitor;
		// else - monitor will be null - not running in progress bar context        

		if (!parseWebDescriptorFile()) {
			System.out.println("Error in parsing Web Descriptor file");
			return;
		}
		if (updateType.equals(CREATE_NEW_PROJECT)) {
			rv = addWebFacingEntries();
		} else if (updateType.equals(MIGRATE_TO_V950_PROJECT)) {
			// Replaces the Struts 1 action servlet with the Struts 2 filter; no result is
			// returned, so the document is always written afterwards.
			migrateToStruts2(this.webDocument, wfProject.getProjectJ2EELevel());
		} else if (updateType.equals(MIGRATE_TO_V750_PROJECT)) {
			// Removes the Struts and custom tag library entries. The portal taglib list is chosen
			// when the definition's project type is exactly "iSeriesIBMPortlet", and the standard
			// list otherwise.
			removeWFTagLibEntries(
								  webDocument,
								  wfProject.getProjectJ2EELevel(),
								  wfProjectDefinition.getProjectType().equals("iSeriesIBMPortlet"));
		} else if (updateType.equals(MIGRATE_TO_V710_PROJECT)) {
			// Adds the gathering filter only for projects whose definition type is exactly
			// "iSeriesWeb". Other types pass through with nothing changed.
			if (wfProjectDefinition.getProjectType().equals("iSeriesWeb")) {
				updateGatheringFilter(this.webDocument, wfProject.getProjectJ2EELevel());
			}
		} else if (updateType.equals(MIGRATE_V512_PROJECT)) {
			// J2EE 1.2 projects and non-web types get only the time-out dialog param and the CL
			// command prefix param. Other projects first rebuild their filters. Because &&
			// short-circuits, the time-out param is skipped when the filter rebuild fails, while
			// updateCLCommandForProgInv still runs and its result is not part of rv.
			if (wfProject.getProjectJ2EELevel().equals("J2EE_1_2")
				|| !wfProjectDefinition.getProjectType().equals("iSeriesWeb")) {
				rv = updateTimeOutDialogProperties();
				updateCLCommandForProgInv();
			} else {
				rv = updateFilterProperties() && updateTimeOutDialogProperties();
				updateCLCommandForProgInv();
			}
		} else if (updateType.equals(MIGRATE_V510_PROJECT)) {
			// V5.1.0 migration needs only the V5.1.2 updates; the MERGE_V510_PROJECT branch below
			// does the same.
			rv = performV512Updates();
		} else if (updateType.equals(MIGRATE_V5_PROJECT)) {
			// Invocation files are converted only after the V5.1.2 updates succeed, and rv then
			// reflects the conversion alone.
			if (performV512Updates()) {
				rv = migrateInvocationProperties();
			}
		} else if (updateType.equals(MIGRATE_V4_PROJECT)) {
			// rv comes from the V5.1.2 updates alone. Invocation files are converted only when
			// wfapp.properties could be read, because the host ids recorded from that file let
			// invocation files reuse the default host entry. The conversion result is ignored.
			rv = performV512Updates();
			if (migrateProjectProperties()) {
				migrateInvocationProperties();
			}
		} else if (updateType.equals(UPDATE_CL)) {
			// Deletions run before placement, so a removed command's entries are gone before the
			// remaining ones are moved or inserted. When both steps run, rv reflects only
			// processCLEntries.
			if (deletedCL != null && deletedCL.size() > 0) {
				rv = removeDeletedCLEntries();
			}
			if (completeCL != null && completeCL.size() > 0) {
				rv = processCLEntries();
			}
		} else if (updateType.equals(UPDATE_BUTTON_SIZE)) {
			rv = updateButtonSizes();
		} else if (updateType.equals(MERGE_V510_PROJECT)) {
			rv = performV512Updates();
		} else if (updateType.equals(MERGE_V5_PROJECT)) {
			if (performV512Updates()) {
				rv = migrateInvocationProperties();
			}
		} else if (updateType.equals(MERGE_V4_PROJECT)) {
			rv = performV512Updates();
			if (migrateProjectProperties()) {
				migrateInvocationProperties();
			}
		} else if (updateType.equals(J2EE_12_UPDATE)) {
			// Removes the compression filter and then the character encoding filter, each with its
			// first mapping. removeFilterEntries returns false only for a null document, so the
			// second removal runs whenever a document exists.
			if (removeFilterEntries(webDocument, COMPRESSION_FILTER)) {
				rv = removeFilterEntries(webDocument, CHARACTER_ENCODING_FILTER);
			}
		} else if (updateType.equals(J2EE_13_UPDATE)) {
			// Only web projects get the character encoding filter. For other types rv stays true,
			// so the unchanged document is still written and refreshed.
			if (isWebProject()) {
				rv = createCharacterEncodingFilterEntries(webDocument, "J2EE_1_3");
			}
		} else if (updateType.equals(J2EE_14_UPDATE) || updateType.equals(Java_EE_50_UPDATE)) {
			// If character encoding filter exists, do not add again.
			Node filterNode = WebDescriptor.findMatchingFilterName(webDocument, "filter", CHARACTER_ENCODING_FILTER);
			// An existing character encoding filter sets rv to false, which skips both the write
			// and the out-of-sync refresh. A missing filter is added with the element order of the
			// target level.
			if (filterNode == null) {
				if (isWebProject())
					rv =
						updateType.equals(J2EE_14_UPDATE)
							? createCharacterEncodingFilterEntries(webDocument, "J2EE_1_4")
							: createCharacterEncodingFilterEntries(webDocument, "JAVA_EE_5_0");
			} else
				rv = false;
		} else if (updateType.equals(Java_EE_60_UPDATE)) {
			// If character encoding filter exists, do not add again.
			Node filterNode = WebDescriptor.findMatchingFilterName(webDocument, "filter", CHARACTER_ENCODING_FILTER);
			if (filterNode == null) {
				if (isWebProject())
					rv = createCharacterEncodingFilterEntries(webDocument, "JAVA_EE_6_0");
			} else
				rv = false;
		} else if (updateType.equals(AE_WEB_XML_UPDATE)) {
			rv = addAEEntries(webDocument);
		} else if (updateType.equals(UPDATE_DEFAULT_HOST)) {
			// Reads the value of the context param named WFDEFAULTHOST, which is the name of the
			// default host entry. If a value exists but no param carries that name, it adds one
			// holding defaultHost and a port param named that value plus WFPORT holding
			// DEFAULTPORTNAME. Both are placed before the first filter, or the first servlet when
			// there is no filter.
			String defaultHostName = findMatchingContextParam(webDocument, WFAppProperties.WFDEFAULTHOST);
			if (defaultHostName.length() > 0) {
				// Add the defaulthost to the web.xml for backward compatible
				if (findMatchingContextParam(webDocument, defaultHostName).length() == 0) {
					// add new default host name
					projectProp.createContextParam(getBeforeNodeName(false), defaultHostName, defaultHost);
					// add new default host port with name default host name
					projectProp.createContextParam(
												   getBeforeNodeName(false),
												   defaultHostName + WFAppProperties.WFPORT,
												   WFAppProperties.DEFAULTPORTNAME);
				}
			}
		}
		// The document is written before the refresh, so the resource is synchronized after the
		// file on disk has changed.
		if (rv) {
			updateWebDescriptorDocument();
			// J2EE level updates also refresh web.xml when it is out of sync.
			if (updateType.equals(J2EE_13_UPDATE)
				|| updateType.equals(J2EE_14_UPDATE)
				|| updateType.equals(Java_EE_50_UPDATE)
				|| updateType.equals(Java_EE_60_UPDATE)) {
				IFile file = WebFacingPlugin.getPlugin().getWebContentFolder(project).getFolder("WEB-INF").getFile("web.xml");
				if (!file.isSynchronized(IResource.DEPTH_ZERO))
					file.refreshLocal(IResource.DEPTH_ZERO, null);
			}
		}

		// Runs whenever parsing succeeded, so the workspace sees web.xml even when no write
		// happened. A null monitor is passed, so the refresh does not report progress.
		IFile file = WebFacingPlugin.getPlugin().getWebContentFolder(project).getFolder("WEB-INF").getFile("web.xml");
		file.refreshLocal(IResource.DEPTH_ONE, null);
	}

	// Migration of Struts 1 to Struts 2.
	private void migrateToStruts2(Document webDoc, String j2eeLevel) {
		// remove Struts Action servlet node. Action servlet has been removed from Struts2.		
		Node actionNode = findMatchingServletName(webDocument, "servlet", "action");
		// Deletes the first servlet named action and the first servlet-mapping for it, then adds
		// the Struts 2 filter only when no WFSTRUTS filter exists. In that case the compression
		// and character encoding filters are removed and created again, so they follow the element
		// rules of the current level. The searches use the webDocument field and the current
		// project's level rather than the parameters.
		if (actionNode != null)
			deleteNode(actionNode);

		// remove servlet mapping. 
		Node servletMappingNode = findMatchingServletName(webDocument, "servlet-mapping", "action");
		if (servletMappingNode != null)
			deleteNode(servletMappingNode);

		// create the filter definition if it does not exist
		Node filterNode = WebDescriptor.findMatchingFilterName(webDocument, "filter", "WFSTRUTS");
		if (filterNode == null) {
			createStruts2FilterEntries(webDocument, wfProject.getProjectJ2EELevel());
			// Recreate the compression and character encoding filter entries.
			updateFilterProperties();
		}
	}

	/**
	 * Reads buttonWidth and buttonHeight from apparea.css of the definition's first style, under
	 * the style directory for the definition's project type. Both values must be non-null and
	 * non-empty; otherwise it returns false and sets neither value. It returns false at once when
	 * the definition is null, which is the case for the IProject constructor.
	 */
	private boolean updateButtonSizes() {
		// Get the width and height from apparea.css.
		boolean rv = true;
		if (wfProjectDefinition == null)
			return false;
		Vector vStyle = wfProjectDefinition.getStyleInfo();
		// Only the first style name is used.
		IStyleName wST = (IStyleName) vStyle.elementAt(0);
		String prjType = wfProjectDefinition.getProjectType();

		String cssFilePath =
			StyleUtil.getStyleDirectory(prjType)
				+ File.separator
				+ wST.getStyleName()
				+ File.separator
				+ "apparea"
				+ File.separator
				+ "apparea.css";

		String commandKeyWidth = WFCSSParser.getValueFromStyleFile(cssFilePath, "buttonWidth");
		String commandKeyHeight = WFCSSParser.getValueFromStyleFile(cssFilePath, "buttonHeight");
		if (commandKeyWidth == null
			|| commandKeyHeight == null
			|| commandKeyWidth.length() == 0
			|| commandKeyHeight.length() == 0)
			rv = false;
		else {
			projectProp.setButtonWidth(commandKeyWidth);
			projectProp.setButtonHeight(commandKeyHeight);
		}
		return rv;
	}

	/**
	 * Returns false when there is no project or XMLUtils yields no document. A successful parse
	 * replaces both webDocument and projectProp, so calling it again drops any in-memory edits not
	 * yet written.
	 */
	private boolean parseWebDescriptorFile() {
		boolean rv = false;
		if (project == null)
			return rv;

		IFile file =
			WebFacingPlugin
				.getPlugin()
				.getWebContentFolder(project)
				.getFolder("WEB-INF")
				.getFile("web.xml");

		webDocument = XMLUtils.parseDocument(file);
		if (webDocument != null) {
			projectProp = new ProjectPropertiesWebDescriptor(webDocument);
			rv = true;
		}

		return rv;
	}

	/**
	 * Compares projectType case-insensitively with the project type of each defined element type
	 * and stops at the first match. The result is false only when that match is not exactly
	 * "iSeriesWeb". With no match, including the default empty projectType, the answer is true.
	 * For example, "iseriesweb" matches "iSeriesWeb" and yields true.
	 */
	private boolean isWebProject() {
		boolean isWebProject = true;
		IDefinedElementType elementType = null;
		Vector types = ExtensionPointManager.getInstance().getDefinedElementTypes();
		boolean found = false;
		for (int i = 0; i < types.size() && !found; i++) {
			elementType = (IDefinedElementType) types.elementAt(i);
			if (elementType.getProjectType().equalsIgnoreCase(projectType)) {
				found = true;
				if (!elementType.getProjectType().equals("iSeriesWeb"))
					isWebProject = false;
			}
		}
		return isWebProject;
	}

	/**
	 * Runs in a fixed order: project context params, then command params, then servlet and filter
	 * setup. The later steps run only if the earlier ones return true. For web projects the three
	 * filter creations each overwrite rv, so the final value reflects only the Struts 2 filter.
	 * Welcome files are rearranged only when rv is true, which the portlet path leaves at its
	 * initial true.
	 */
	private boolean addWebFacingEntries() {
		boolean rv = true;

		if (addProjectContextParam()) {
			if (addCLContextParam()) {
				if (isWebProject()) {
					rv = updateStrutsActionServletNode(false);
					if (rv) {
						rv = createCompressionFilterEntries(webDocument, wfProject.getProjectJ2EELevel());
						rv = createCharacterEncodingFilterEntries(webDocument, wfProject.getProjectJ2EELevel());
						rv = createStruts2FilterEntries(webDocument, wfProject.getProjectJ2EELevel());
					}
				} else {
					// Only the first defined element type is used.
					String beforeNodeName = null;
					IDefinedElementType elementType = null;
					Vector types = ExtensionPointManager.getInstance().getDefinedElementTypes();
					boolean found = false;
					for (int i = 0; i < types.size() && !found; i++) {
						found = true;
						elementType = (IDefinedElementType) types.elementAt(i);
						beforeNodeName = elementType.getStrutsInitParamBeforeNode();
					}
					// Portlet projects insert their Struts init params before the init-param named
					// by the first defined element type. When that init-param is not found,
					// addStrutsInitParamForPortlet receives null and returns without changes.
					if (beforeNodeName != null) {
						Node beforeNode = getStrutsPortletInitParam(beforeNodeName);
						addStrutsInitParamForPortlet(beforeNode);
					}
				}

				if (rv) {
					moveWelcomeFileList(webDocument);
				}
			}
		}

		return rv;
	}

	/**
	 * Create Apache Struts 2 filter and filter mapping document nodes.
	 */
	private boolean createStruts2FilterEntries(Document webDoc, String j2eeLevel) {
		boolean rv = false;
		// If struts filter exists, do not add again.
		if (WebDescriptor.findMatchingFilterName(webDoc, "filter", STRUTS2_FILTER) == null && j2eeLevel != null) {
			NodeList webAppList = webDoc.getElementsByTagName("web-app");
			NodeList servletList = webDoc.getElementsByTagName("servlet");
			NodeList welcomeFileList = webDoc.getElementsByTagName("welcome-file-list");
			NodeList filterList = webDoc.getElementsByTagName("filter");
			// Insertion point for the filter: with no servlet it goes before the
			// welcome-file-list. With servlets it goes before the first existing filter, or before
			// the first servlet when there is none. For example, a document with two servlets and
			// no filters gets the new filter just ahead of the first servlet.
			Node beforeNode = welcomeFileList.item(0);
			// Make sure our entry goes before any existing filter entries.
			if (servletList.getLength() > 0) {
				if (filterList.getLength() > 0)
					beforeNode = filterList.item(0);
				else
					beforeNode = servletList.item(0);
			}
			if (webAppList.getLength() > 0 && welcomeFileList.getLength() > 0) {
				rv = true;
				Node webapp = webAppList.item(0);

				// Levels other than 1.4, 5.0 and 6.0 get filter-name, display-name, description,
				// filter-class. Those three get description, display-name, filter-name,
				// filter-class, the order their descriptor schemas place description and
				// display-name ahead of the name.
				if (!j2eeLevel.equals("J2EE_1_4")
					&& !j2eeLevel.equals("JAVA_EE_5_0")
					&& !j2eeLevel.equals("JAVA_EE_6_0")) {
					Element filter = webDoc.createElement("filter");
					webapp.insertBefore(filter, beforeNode);
					Element filterName = webDoc.createElement("filter-name");
					filter.appendChild(filterName);
					Element displayName = webDoc.createElement("display-name");
					filter.appendChild(displayName);
					Element desp = webDoc.createElement("description");
					filter.appendChild(desp);
					Element filterClass = webDoc.createElement("filter-class");
					filter.appendChild(filterClass);

					Text filterText = webDoc.createTextNode(STRUTS2_FILTER);
					filterName.appendChild(filterText);
					Text displayText = webDoc.createTextNode(STRUTS2_FILTER);
					displayName.appendChild(displayText);
					Text despText = webDoc.createTextNode(STRUTS2_FILTER_DESP);
					desp.appendChild(despText);
					Text filterClassText = webDoc.createTextNode(STRUTS2_FILTER_CLASS);
					filterClass.appendChild(filterClassText);
				} else {
					// J2EE 1.4 version of the entry
					Element filter = webDoc.createElement("filter");
					webapp.insertBefore(filter, beforeNode);
					Element desp = webDoc.createElement("description");
					filter.appendChild(desp);
					Element displayName = webDoc.createElement("display-name");
					filter.appendChild(displayName);
					Element filterNameElem = webDoc.createElement("filter-name");
					filter.appendChild(filterNameElem);
					Element filterClass = webDoc.createElement("filter-class");
					filter.appendChild(filterClass);

					Text filterNameText = webDoc.createTextNode(STRUTS2_FILTER);
					filterNameElem.appendChild(filterNameText);
					Text despText = webDoc.createTextNode(STRUTS2_FILTER_DESP);
					desp.appendChild(despText);
					Text displayText = webDoc.createTextNode(STRUTS2_FILTER);
					displayName.appendChild(displayText);
					Text filterClassText = webDoc.createTextNode(STRUTS2_FILTER_CLASS);
					filterClass.appendChild(filterClassText);
				}

				// Make sure we put filter mapping after other filter mappings.
				if (servletList.getLength() > 0) {
					// The mapping goes before the first existing filter-mapping, or before the
					// first servlet when there is none. With no servlet it reuses the reference
					// chosen for the filter: the welcome-file-list, which still follows the newly
					// inserted filter.
					NodeList filterMappingList = webDoc.getElementsByTagName("filter-mapping");
					if (filterMappingList.getLength() > 0)
						beforeNode = filterMappingList.item(0);
					else
						beforeNode = servletList.item(0);
				}
				Element filterMapping = webDoc.createElement("filter-mapping");
				webapp.insertBefore(filterMapping, beforeNode);
				Element filterName = webDoc.createElement("filter-name");
				filterMapping.appendChild(filterName);
				Element urlPattern = webDoc.createElement("url-pattern");
				filterMapping.appendChild(urlPattern);

				Text filterText = webDoc.createTextNode(STRUTS2_FILTER);
				filterName.appendChild(filterText);
				Text urlText = webDoc.createTextNode(STRUTS_URL);
				urlPattern.appendChild(urlText);

				// REQUEST, FORWARD and INCLUDE dispatcher elements make the servlet container
				// apply the filter to forwarded and included requests as well as direct ones. They
				// are written for every level.
				Element reqDispatcher = webDoc.createElement("dispatcher");
				filterMapping.appendChild(reqDispatcher);
				Text reqText = webDoc.createTextNode(DISPATCHER_REQUEST);
				reqDispatcher.appendChild(reqText);
				Element forwardDispatcher = webDoc.createElement("dispatcher");
				filterMapping.appendChild(forwardDispatcher);
				Text forwardText = webDoc.createTextNode(DISPATCHER_FORWARD);
				forwardDispatcher.appendChild(forwardText);
				Element includeDispatcher = webDoc.createElement("dispatcher");
				filterMapping.appendChild(includeDispatcher);
				Text includeText = webDoc.createTextNode(DISPATCHER_INCLUDE);
				includeDispatcher.appendChild(includeText);
			}
		}
		return rv;
	}

	/**
	 * Builds the new project's settings: each starts from a default and is replaced by the
	 * creation property when that is non-blank. It then writes them as context params through
	 * projectProp. It returns false without writing when wfProject, the creation properties or
	 * projectProp is missing. The style lookup before the creation-properties check assumes the
	 * definition has at least one style.
	 */
	private boolean addProjectContextParam() {
		boolean rv = false;

		String jsp = "3";
		String hst = "";
		String uid = " ";
		String pwd = " ";
		String port = "4004";
		String utf = "false";
		String crd = "false";
		String prpt = "true";
		String forceDW = "true";
		String changePwd = "true";
		String useInsertMode = "false";
		String includeCmdKeyName = "false";
		String commandKeyWidth = " ";
		String commandKeyHeight = " ";
		// Global field exit key
		String fieldExitKeyCode = defaultFieldExitKey;
		String initialWFontWidth = "13";
		// Convert To Uppercase entry for Katakana shift
		String convertToUppercase = "true";
		String showTimeoutDialog = "false";

		String cacheJobDate = "true";
		String datePicker = "true";
		// if we don't get the project property object
		// we cannot create the project context param.
		if (wfProject == null)
			return rv;

		Vector vStyle = wfProjectDefinition.getStyleInfo();
		// Only the first style name is used.
		IStyleName wST = (IStyleName) vStyle.elementAt(0);
		

		WebFacingProjectProperty wfP = wfProject.getProjectCreationProperties();

		if (wfP == null)
			return rv;
		
		// setStringValue keeps the default for a null or blank property, so an absent error detail
		// setting leaves jsp at "3" while a non-blank value such as "1" replaces it.
		jsp = setStringValue(jsp, (String) wfP.getPropertyValue(WebFacingProjectProperty.P_ERROR));

		// Read without a default: a null or empty host value means the host and port params below
		// are not written at all, while the default host name param still is.
		hst = (String) wfP.getPropertyValue(WebFacingProjectProperty.P_AS400);

		port = setStringValue(port, (String) wfP.getPropertyValue(WebFacingProjectProperty.P_PORT));
		crd = setStringValue(crd, (String) wfP.getPropertyValue(WebFacingProjectProperty.P_RETAIN_SESSION));
		prpt = setStringValue(prpt, (String) wfP.getPropertyValue(WebFacingProjectProperty.P_PROMPT));
		forceDW =
				setStringValue(forceDW, (String) wfP.getPropertyValue(WebFacingProjectProperty.P_FORCE_DEFER_WRITE));
		useInsertMode =
				setStringValue(
							   useInsertMode,
							   (String) wfP.getPropertyValue(WebFacingProjectProperty.P_USE_INSERT_MODE));
		cacheJobDate =
				setStringValue(
							   cacheJobDate,
							   (String) wfP.getPropertyValue(WebFacingProjectProperty.P_CACHE_JOB_DATE));
		convertToUppercase =
			setStringValue(
						   convertToUppercase,
						   (String) wfP.getPropertyValue(WebFacingProjectProperty.P_CONVERT_TO_UPPERCASE));

		// User ID and password are taken from the properties only when the project does not
		// prompt. Otherwise both stay " ", and the single space is written as the param value.
		if (!prpt.equalsIgnoreCase("true")) { // don't prompt, get the user id and password
			uid = setStringValue(uid,(String) wfP.getPropertyValue(WebFacingProjectProperty.P_USERID));
			pwd = setStringValue(pwd, (String) wfP.getPropertyValue(WebFacingProjectProperty.P_PASSWORD));
		}

		includeCmdKeyName =
			setStringValue(
						   includeCmdKeyName,
						   (String) wfP.getPropertyValue(WebFacingProjectProperty.P_INCLUDE_COMMAND_KEY_NAME));
		changePwd =
			setStringValue(
						   changePwd,
						   (String) wfP.getPropertyValue(WebFacingProjectProperty.P_CHANGE_EXPIRED_PASSWORD));
		showTimeoutDialog =
			setStringValue(
						   showTimeoutDialog,
						   (String) wfP.getPropertyValue(WebFacingProjectProperty.P_SHOW_TIMEOUT_DIALOG));

		// Get the height/width values.

		String cssFilePath =
			StyleUtil.getStyleDirectory(projectType)
				+ File.separator
				+ wST.getStyleName()
				+ File.separator
				+ "apparea"
				+ File.separator
				+ "apparea.css";
		// Button sizes come from apparea.css of the first style, located through the projectType
		// field set by setProjectType rather than the definition's type, so setProjectType must
		// precede a CREATE_NEW_PROJECT run.
		commandKeyWidth = WFCSSParser.getValueFromStyleFile(cssFilePath, "buttonWidth");
		commandKeyHeight = WFCSSParser.getValueFromStyleFile(cssFilePath, "buttonHeight");

		// Only a password with non-space characters is encoded. The " " default is blank after
		// trim, so it is stored as is.
		if (pwd.trim().length() > 0)
			pwd = Encoder.encodePassword(pwd);

		if (projectProp != null) {
			// The default host param names the host entry, DEFAULTHOSTNAME. The host, port, user
			// ID and password params are then keyed by that name plus a suffix, which later
			// lookups by host id rely on.
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFDEFAULTHOST,
														WFAppProperties.DEFAULTHOSTNAME,
														"WebFacing default host");
			// Default host and port entries
			if (hst != null && hst.length() > 0) {
				projectProp.createContextParamForNewProject(
															WFAppProperties.DEFAULTHOSTNAME,
															hst,
															WebFacingPage.formatMessage(
																						ProjectPropertiesWebDescriptor.HOST_DESP,
																						WFAppProperties.DEFAULTHOSTNAME));
				projectProp.createContextParamForNewProject(
															WFAppProperties.DEFAULTHOSTNAME + WFAppProperties.WFPORT,
															port,
															WebFacingPage.formatMessage(
																						ProjectPropertiesWebDescriptor.HOST_PORT_DESP,
																						WFAppProperties.DEFAULTHOSTNAME));
			}
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFRETAINPROMPTCREDENTIALS,
														crd,
														"Prompt once for user ID and password");
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFAPPPROMPT,
														prpt,
														"Prompt for user sign on");
			projectProp.createContextParamForNewProject(
														WFAppProperties.DEFAULTHOSTNAME + WFAppProperties.WFUID,
														uid,
														WebFacingPage.formatMessage(
																					ProjectPropertiesWebDescriptor.HOST_USER_ID_DESP,
																					WFAppProperties.DEFAULTHOSTNAME));
			projectProp.createContextParamForNewProject(
														WFAppProperties.DEFAULTHOSTNAME + WFAppProperties.WFPWD,
														pwd,
														WebFacingPage.formatMessage(
																					ProjectPropertiesWebDescriptor.HOST_PASSWORD_DESP,
																					WFAppProperties.DEFAULTHOSTNAME));
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFAPPCHANGEEXPIREDPASSWORD,
														changePwd,
														"Enable expired password changes");
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFSHOWTIMEOUTDIALOG,
														showTimeoutDialog,
														"Show time-out dialog for INVITE");
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFAPPERRORJSPDETAIL,
														jsp,
														"JSP error detail level");
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFFORCEDFRWRT,
														forceDW,
														"Handle as if DDS files are compiled with DFRWRT(*YES) option");
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFAPPINSERTMODE,
														useInsertMode,
														"Use insert mode when editing data");
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFAPPINCLUDECOMMANDKEYNAME,
														includeCmdKeyName,
														"Prefix command key labels with key name");
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFAPPBUTTONWIDTH,
														commandKeyWidth,
														"Default width for command key buttons");
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFAPPBUTTONHEIGHT,
														commandKeyHeight,
														"Default height for command key buttons");

			projectProp.createContextParamForNewProject(
														WFAppProperties.WFFORCE_UTF8,
														utf,
														"Force UTF-8 data stream");
			// Global field exit key
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFFIELDEXITKEYCODE,
														fieldExitKeyCode,
														"Field exit key code");
			// Initial WFont width
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFINITIALWWIDTH,
														initialWFontWidth,
														"Initial font width for character W");
			// Cache Job Date 
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFCACHEJOBDATE,
														cacheJobDate,
														"Cache job date in tier 2");
			// Convert To Uppercase entry for Katakana shift
			projectProp.createContextParamForNewProject(
														WFAppProperties.WFCONVERTTOUPPERCASE,
														convertToUppercase,
														"Convert text to uppercase for Katakana (W) keyboard shift");
			// Date picker and time spinner entries for EUI projects
			if (EUIInfo.isEUI(project)) {
				// The date picker and time spinner params are added only for EUI projects, and
				// both take the value of datePicker, which is always "true" here.
				projectProp.createContextParamForNewProject(
															WFAppProperties.WFENABLEDATEPICKER,
															datePicker,
															"Enable date picker for date and timestamp field data types");
				projectProp.createContextParamForNewProject(
															WFAppProperties.WFENABLETIMESPINNER,
															datePicker,
															"Enable time spinner to time field data types");
			}

			rv = true;
		}

		return rv;
	}

	public void setDeletedCL(Vector cl) {
		deletedCL = cl;
	}

	public void setAddedCL(Vector cl) {
		addedCL = cl;
	}

	public void setCompleteCL(Vector cl) {
		completeCL = cl;
	}

	/**
	 * Adds the nine context params of one command, placed before the first param of the command
	 * that follows it. Returns false without change when the document or wrapper is missing. Fixed
	 * height, force deferred write and insert mode are always written as " ", and nothing is added
	 * when the command has no invocation name.
	 */
	private boolean insertCLEntry(CLCommand cl) {
		boolean rv = true;

		if (webDocument == null || projectProp == null) {
			rv = false;
			return rv;
		}
		Node beforeNode = null;

		String uid = " ";
		String pwd = " ";
		String host = " ";
		String state = " ";
		String fixHt = " ";
		String forceDW = " ";
		String insertMode = " ";
		String invocation = "";
		String nextInvocation = "";
		uid = " ";
		pwd = " ";
		host = " ";
		state = " ";
		fixHt = " ";
		forceDW = " ";
		insertMode = " ";

		invocation = "";
		nextInvocation = "";

		WebFacingCLProperty clP = cl.getCreationPropertyValues();

		String tmpPrompt = (String) clP.getPropertyValue(WebFacingCLProperty.P_PROMPT);

		// A prompting command keeps host and prompt state " " unless, outside new-project
		// creation, the project itself does not prompt. It then borrows the project host and
		// stores "true". A non-prompting command stores an empty host, its own user ID and
		// password, and "false".
		if (tmpPrompt.equalsIgnoreCase("true")){
			// When the project does not prompt, use the project host and prompt for this command.
			if (!updateType.equals(CREATE_NEW_PROJECT)) {
				IWebFacingPropertyData prop =  wfProject.getPropertyObject();
				String projectPrompt = (String)prop.getPropertyValue(WebFacingProjectProperty.P_PROMPT);	
				if (projectPrompt.equalsIgnoreCase("false")){
					host = setStringValue(host, (String) prop.getPropertyValue(WebFacingProjectProperty.P_AS400));
					state = "true";
				}
			}
		}
		else{
			host = "";
			uid = setStringValue(uid, (String) clP.getPropertyValue(WebFacingCLProperty.P_USERID));

			pwd = setStringValue(pwd, (String) clP.getPropertyValue(WebFacingCLProperty.P_PASSWORD));

			state = "false";
		}

		if (pwd.trim().length() > 0)
			pwd = Encoder.encodePassword(pwd);

		invocation = cl.getInvocationName();
		nextInvocation = cl.getNextInvocationName();
		// A command with a successor goes before the successor's CL command param, found by exact
		// name. The last command goes before the first filter, or the first servlet when there is
		// no filter.
		if (invocation != null) {
			if (nextInvocation != null && nextInvocation.length() > 0)
				beforeNode =
						findBeforeNode(
									   webDocument,
									   nextInvocation + InvocationProperties.INVOCATIONCLC);
			else
				beforeNode = getBeforeNode(false);
			// Each param name is the invocation name plus a fixed suffix, so a command with
			// invocation name N produces N+INVOCATIONCLC, N+INVOCATIONTITLE and so on.
			// removeCLEntries and renameCLEntries find these params through that prefix.
			projectProp.createContextParam(
					beforeNode,
					invocation + InvocationProperties.INVOCATIONCLC,
					cl.getClCommand());
			projectProp.createContextParam(
					beforeNode,
					invocation + InvocationProperties.INVOCATIONTITLE,
					cl.getHtmlPrompt());
			projectProp.createContextParam(
					beforeNode,
					invocation + InvocationProperties.INVOCATIONHOSTNAME,
					host);
			projectProp.createContextParam(
					beforeNode,
					invocation + InvocationProperties.INVOCATIONPROMPT,
					state);
			projectProp.createContextParam(
					beforeNode,
					invocation + InvocationProperties.INVOCATIONUSERID,
					uid);
			projectProp.createContextParam(
					beforeNode,
					invocation + InvocationProperties.INVOCATIONPASSWORD,
					pwd);
			projectProp.createContextParam(
					beforeNode,
					invocation + InvocationProperties.INVOCATIONFIXEDHEIGHT,
					fixHt);
			projectProp.createContextParam(
					beforeNode,
					invocation + InvocationProperties.INVOCATIONFORCEDFRWRT,
					forceDW);
			projectProp.createContextParam(
					beforeNode,
					invocation + InvocationProperties.INVOCATIONINSERTMODE,
					insertMode);
		}

		return rv;
	}

	/**
	 * Writes the same nine params per command as insertCLEntry, for every command in addedCL in
	 * list order, using a before-node name instead of a node. Outside CREATE_NEW_PROJECT the name
	 * stays empty. It always returns true, and commands without an invocation name, or a null
	 * projectProp, are skipped silently.
	 */
	private boolean addCLContextParam() {
		boolean rv = true;

		String beforeNode = "";
		String uid = " ";
		String pwd = " ";
		String host = " ";
		String state = " ";
		String fixHt = " ";
		String forceDW = " ";
		String insertMode = " ";
		String invocation = "";

		for (int i = 0; i < addedCL.size(); i++) {
			ICLCommand cl = (ICLCommand) addedCL.elementAt(i);

			uid = " ";
			pwd = " ";
			host = " ";
			state = " ";
			fixHt = " ";
			forceDW = " ";
			insertMode = " ";

			invocation = "";

			WebFacingCLProperty clP = cl.getCreationPropertyValues();

			String tmpPrompt = (String) clP.getPropertyValue(WebFacingCLProperty.P_PROMPT);

			if(tmpPrompt.equalsIgnoreCase("true")){
				// When the project does not prompt, use the project host and prompt for this command.
				if (!updateType.equals(CREATE_NEW_PROJECT)) {
					IWebFacingPropertyData prop =  wfProject.getPropertyObject();
					String projectPrompt = (String)prop.getPropertyValue(WebFacingProjectProperty.P_PROMPT);	
					if (projectPrompt.equalsIgnoreCase("false")){
						host = setStringValue(host, (String) prop.getPropertyValue(WebFacingProjectProperty.P_AS400));
						state = "true";
					}		 		 
				}
			}
			else {
				host = "";
				uid = setStringValue(uid, (String) clP.getPropertyValue(WebFacingCLProperty.P_USERID));

				pwd = setStringValue(pwd, (String) clP.getPropertyValue(WebFacingCLProperty.P_PASSWORD));

				state = "false";
			}

			if (pwd.trim().length() > 0)
				pwd = Encoder.encodePassword(pwd);

			invocation = cl.getInvocationName();
			cl.getNextInvocationName();

			if (projectProp != null && invocation != null) {
				// New projects place each command's params before the element named "servlet". The
				// name is looked up again for every command, so the commands land in list order.
				if (updateType.equals(CREATE_NEW_PROJECT))
					beforeNode = getBeforeNodeName(true);

				projectProp.createContextParam(
						beforeNode,
						invocation + InvocationProperties.INVOCATIONCLC,
						cl.getClCommand());
				projectProp.createContextParam(
						beforeNode,
						invocation + InvocationProperties.INVOCATIONTITLE,
						cl.getHtmlPrompt());
				projectProp.createContextParam(
						beforeNode,
						invocation + InvocationProperties.INVOCATIONHOSTNAME,
						host);
				projectProp.createContextParam(
						beforeNode,
						invocation + InvocationProperties.INVOCATIONPROMPT,
						state);
				projectProp.createContextParam(
						beforeNode,
						invocation + InvocationProperties.INVOCATIONUSERID,
						uid);
				projectProp.createContextParam(
						beforeNode,
						invocation + InvocationProperties.INVOCATIONPASSWORD,
						pwd);
				projectProp.createContextParam(
						beforeNode,
						invocation + InvocationProperties.INVOCATIONFIXEDHEIGHT,
						fixHt);
				projectProp.createContextParam(
						beforeNode,
						invocation + InvocationProperties.INVOCATIONFORCEDFRWRT,
						forceDW);
				projectProp.createContextParam(
						beforeNode,
						invocation + InvocationProperties.INVOCATIONINSERTMODE,
						insertMode);
			}
		}
		return rv;
	}

	// Find the context-param whose param-name equals the given text.
	private Node findBeforeNode(
	Document webDoc,
		String nextInvText) {
		// Returns the first context-param element whose param-name text equals nextInvText
		// exactly, comparing text case-sensitively but the element name case-insensitively. It
		// returns null for a null document or when no param matches.
		Node rNode = null;

		if (webDoc == null) {
			return rNode;
		}
		NodeList nodeList = webDoc.getElementsByTagName("context-param");

		int length = 0;
		if (nodeList != null) {
			length = nodeList.getLength();
		}

		Node contextParam;
		NodeList params;
		String paramNameText = "";
		boolean found = false;
		for (int i = 0; i < length && !found; i++) {
			paramNameText = "";
			contextParam = (Element) nodeList.item(i);
			params = contextParam.getChildNodes();
			Node kid;
			for (int j = 0; j < params.getLength() && !found; j++) {
				kid = params.item(j);
				if (kid.getNodeType() == Node.ELEMENT_NODE) {
					if (kid.getNodeName().equalsIgnoreCase("param-name")) { //$NON-NLS-1$
						// Get text from text node child.
						paramNameText = WebDescriptor.getTextNodeValue(kid);
						if (paramNameText.equals(nextInvText)) {
							found = true;
							rNode = contextParam;
						}
					}
				}
			}
		}
		return rNode;
	}

	/**
	 * Writes the updated document back to web.xml.
	 */
	private void updateWebDescriptorDocument() {
		// Writes the document held by projectProp, the wrapper created over webDocument during
		// parsing, to the web.xml file of the project's web content folder.
		IFile file =
			WebFacingPlugin
				.getPlugin()
				.getWebContentFolder(project)
				.getFolder("WEB-INF")
				.getFile("web.xml");

		Document document = projectProp.getDocument();

		XMLUtils.updateDocument(file, document);
	}

	/**
	 * Return updateType.
	 * @return String
	 */
	public String getUpdateType() {
		return updateType;
	}

	/**
	 * Sets the updateType.
	 * @param updateType The updateType to set
	 */
	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	/**
	 * Returns value only when it is non-null and has non-space characters; otherwise it returns
	 * tmp. For example, ("false", null) and ("false", "  ") give "false", while ("false", " true
	 * ") gives " true ", because the value is not trimmed.
	 */
	private static String setStringValue(String tmp, String value) {
		if (value == null)
			return tmp;
		if (value.trim().length() <= 0)
			return tmp;
		tmp = value;
		return tmp;
	}

	/**
	 * Finds the first context-param whose param-name matches paramNameValue and returns the text
	 * of a param-value element that follows that name within the same element. It returns an empty
	 * string for a null document, for no match, or when the matched param has no param-value after
	 * its name.
	 */
	protected static String findMatchingContextParam(Document document, String paramNameValue) {
		boolean found = false;
		String rv = "";

		if (document == null) {
			return rv;
		}
		NodeList nodeList = document.getElementsByTagName("context-param");

		int length = 0;
		if (nodeList != null) {
			length = nodeList.getLength();
		}

		Node contextParam;
		NodeList params;
		for (int i = 0; i < length && !found; i++) {
			contextParam = (Element) nodeList.item(i);
			params = contextParam.getChildNodes();
			Node kid;
			for (int j = 0; j < params.getLength(); j++) {
				kid = params.item(j);
				if (kid.getNodeType() == Node.ELEMENT_NODE) {
					if (kid.getNodeName().equals("param-name")) { //$NON-NLS-1$
						if (WebDescriptor.findMatchingTextNode(kid, paramNameValue)) {
							found = true;
						}
					} else if (found && kid.getNodeName().equalsIgnoreCase("param-value")) {
						rv = WebDescriptor.getTextNodeValue(kid);
					}
				}
			}
		}
		return rv;
	}

	/**
	 * Find the matching servlet node.
	 * For example:
	 * Searching for servlet-mapping displayname: action will locate the node:
	 * 
	 * <servlet-mapping>
	 *   <servlet-name>action</servlet-name>
	 *   <url-pattern>/action</url-pattern>
	 * </servlet-mapping>
	 * @return the servlet node.
	 * @param document
	 * @param tagName
	 * @param servletName
	 */
	protected static Node findMatchingServletName(Document document, String tagName, String servletName) {
		// Returns the first element with the given tag whose servlet-name child matches
		// servletName, or null. Because it stops at the first hit, callers that delete the result
		// remove one match per call. It reads the document without a null check.
		Node returnNode = null;

		NodeList nodeList = document.getElementsByTagName(tagName);

		int length = 0;
		if (nodeList != null) {
			length = nodeList.getLength();
		}

		Node servlet;
		NodeList params;
		boolean found = false;
		for (int i = 0; i < length && !found; i++) {
			servlet = (Element) nodeList.item(i);
			params = servlet.getChildNodes();
			Node kid;
			for (int j = 0; j < params.getLength() && !found; j++) {
				kid = params.item(j);
				if (kid.getNodeType() == Node.ELEMENT_NODE) {
					if (kid.getNodeName().equalsIgnoreCase("servlet-name")) { //$NON-NLS-1$
						found = WebDescriptor.findMatchingTextNode(kid, servletName);
						if (found) {
							returnNode = servlet;
						}
					}
				}
			}
		}
		return returnNode;
	}

	/**
	 * Deletes the passed Node and its
	 * children from the current document. 
	 * <servlet-mapping>
	 *   <servlet-name>action</servlet-name>
	 *   <url-pattern>/action</url-pattern>
	 * </servlet-mapping>
	 * @param node the node to delete
	 */
	protected static void deleteNode(Node node) {
		// Removes each element child's own children, then the element children, then the node from
		// its parent. The loops run backwards because child NodeLists are live and shrink as nodes
		// are removed. Non-element children such as whitespace text are left on the detached node.
		NodeList children = node.getChildNodes();
		int childrenLength = children.getLength();
		//Delete the childrens of the requested node.
		for (int i = childrenLength - 1; i >= 0; i--) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				NodeList textList = child.getChildNodes();
				int textLength = textList.getLength();
				for (int j = textLength - 1; j >= 0; j--) {
					Node text = textList.item(j);
					child.removeChild(text);
				}
				node.removeChild(child);
			}
		}

		//Then delete the node itself.
		node.getParentNode().removeChild(node);
	}

	/**
	 * Deletes, for each name in SERVLET_DISPLAY_NAME, the first servlet element with that
	 * servlet-name. The action servlet is not in the list, so it survives. Returns false only for
	 * a null document.
	 */
	private static boolean removeV512ServletEntries(Document doc) {
		boolean rv = true;

		if (doc == null) {
			rv = false;
			return rv;
		}
		Node node = null;
		for (int i = 0; i < SERVLET_DISPLAY_NAME.length; i++) {
			node = findMatchingServletName(doc, "servlet", SERVLET_DISPLAY_NAME[i]);
			if (node != null)
				deleteNode(node);
		}
		return rv;
	}

	/**
	 * Removes servlet mapping entries from the web.xml file.
	 * @param webDocument
	 * @param migrationType is the type of project to be converted.
	 * @return
	 */
	private static boolean removeV512ServletMappingEntries(Document webDocument, String migrationType) {
		// Deletes the first servlet-mapping using each URL_PATTERN entry. For MIGRATE_V4_PROJECT
		// the pattern loses its leading slash, so "/WebFacing" is matched as "WebFacing". Any
		// other migrationType value uses the patterns as written.
		boolean rv = true;
		if (webDocument == null) {
			rv = false;
			return rv;
		}
		Node node = null;
		String url = "";
		for (int i = 0; i < URL_PATTERN.length; i++) {
			// If migrating a v4 project then strip off the leading / of each url pattern.
			if (migrationType.equals(MIGRATE_V4_PROJECT))
				url = URL_PATTERN[i].substring(1);
			else
				url = URL_PATTERN[i];
			node =
				WebDescriptor.findMatchingEntry(webDocument, "servlet-mapping", "url-pattern", url);
			if (node != null)
				deleteNode(node);
		}
		return rv;
	}

	/**
	 * Deletes every servlet and then every servlet-mapping element in the document. Each loop runs
	 * from the last index down, because getElementsByTagName returns a live list that shrinks with
	 * each deletion.
	 */
	private static boolean removeEntries(Document doc) {
		boolean rv = true;

		if (doc == null) {
			rv = false;
			return rv;
		}

		//    servlet
		NodeList nodeList1 = doc.getElementsByTagName("servlet");

		int length = 0;
		if (nodeList1 != null) {
			length = nodeList1.getLength();
		}

		Node servlet;
		for (int i = length - 1; i >= 0; i--) {
			servlet = (Element) nodeList1.item(i);
			deleteNode(servlet);
		}

		//    servlet-mapping
		int len2 = 0;
		NodeList nodeList2 = doc.getElementsByTagName("servlet-mapping");
		if (nodeList2 != null) {
			len2 = nodeList2.getLength();
		}

		for (int i = len2 - 1; i >= 0; i--) {
			servlet = (Element) nodeList2.item(i);
			deleteNode(servlet);
		}

		return rv;
	}

	/**
	 * Removes the params of each command in deletedCL. rv is overwritten per command, so it
	 * reflects only the last one. A command whose params were not found yields true, since
	 * removeCLEntries returns false only for an empty or missing document.
	 */
	private boolean removeDeletedCLEntries() {
		boolean rv = true;

		if (webDocument == null) {
			rv = false;
			return rv;
		}

		for (int i = 0; i < deletedCL.size(); i++) {
			CLCommand cl = (CLCommand) deletedCL.elementAt(i);
			rv = removeCLEntries(cl.getInvocationName());
		}

		return rv;
	}

	/**
	 * Deletes every context-param whose param-name text starts with the invocation name plus an
	 * underscore. The underscore keeps prefixes apart: for name "A1", "A1_x" is removed but
	 * "A10_x" is not. The loop runs backwards over the live list so deletions do not shift indices
	 * still to be visited.
	 */
	private boolean removeCLEntries(String invocation_name) {
		boolean rv = true;
		boolean found = false;

		if (webDocument == null) {
			rv = false;
			return rv;
		}
		NodeList nodeList = webDocument.getElementsByTagName("context-param");

		int length = 0;
		if (nodeList != null) {
			length = nodeList.getLength();
		}
		if (length == 0) {
			rv = false;
			return rv;
		}

		Node contextParam = null;
		NodeList params;
		for (int i = length - 1; i >= 0; i--) {
			found = false;
			contextParam = (Element) nodeList.item(i);
			params = contextParam.getChildNodes();
			Node kid;
			for (int j = 0; j < params.getLength() && !found; j++) {
				kid = params.item(j);
				if (kid.getNodeType() == Node.ELEMENT_NODE
					&& kid.getNodeName().equalsIgnoreCase("param-name")
					&& findNodeWithPrefix(kid, invocation_name + "_") != null) {
					found = true;
					break;
				}
			}
			if (found)
				WebDescriptor.deleteContextParam(contextParam);
		}

		return rv;
	}

	/**
	 * Walks completeCL from last to first, so each command's successor is already inserted or
	 * moved before the command itself is placed against it. rv is overwritten per command and
	 * reflects only the first element processed last.
	 */
	private boolean processCLEntries() {
		boolean rv = true;

		if (completeCL == null || completeCL.size() <= 0)
			return rv;

		for (int i = completeCL.size() - 1; i >= 0; i--) {
			CLCommand clCommand = (CLCommand) completeCL.elementAt(i);
			// Insert new commands, move existing ones.
			if (newCLCommand(clCommand))
				rv = insertCLEntry(clCommand);
			else {
				rv = moveCLEntry(clCommand);
			}
		}

		return rv;
	}

	/**
	 * Treats a command as new when some element of addedCL has the same invocation name. With a
	 * null addedCL every command counts as existing and is moved rather than inserted.
	 */
	private boolean newCLCommand(CLCommand cl) {
		boolean found = false;
		if (addedCL == null)
			return found;
		String name;
		CLCommand existingCommand;

		for (int i = 0; i < addedCL.size() && !found; i++) {
			existingCommand = (CLCommand) addedCL.elementAt(i);
			name = existingCommand.getInvocationName();
			if (cl.getInvocationName().equals(name)) {
				found = true;
			}
		}
		return found;
	}

	/**
	 * Moves only the command's CL command context-param, found by exact name. DOM insertBefore
	 * detaches a node from its old place before inserting it. The target is the successor's CL
	 * command param, or the first filter or servlet for the last command. Nothing moves when no
	 * target node is found.
	 */
	private boolean moveCLEntry(CLCommand cl) {
		boolean rv = true;

		if (webDocument == null) {
			rv = false;
			return rv;
		}

		Node beforeNode = null;
		Node moveNode = null;
		String invocation = cl.getInvocationName();
		String nextInvocation = cl.getNextInvocationName();

		if (invocation != null) {
			if (nextInvocation != null && nextInvocation.length() > 0)
				beforeNode =
						findBeforeNode(
									   webDocument,
									   nextInvocation + InvocationProperties.INVOCATIONCLC);
			else
				beforeNode = getBeforeNode(false);
		}

		// Find the node that need to be moved
		moveNode = findBeforeNode(webDocument, invocation + InvocationProperties.INVOCATIONCLC);

		NodeList nodeList1 = webDocument.getElementsByTagName("web-app");
		if (nodeList1.getLength() > 0 && beforeNode != null) {
			Node webapp = nodeList1.item(0);
			webapp.insertBefore(moveNode, beforeNode);
		}

		return rv;
	}

	/**
	 * Deletes every context-param whose param-name ends with any of the nine invocation suffixes,
	 * removing all command params regardless of invocation name. The backward walk keeps live-list
	 * indices valid.
	 */
	private boolean removeExistingCLEntries() {
		boolean rv = true;

		if (webDocument == null) {
			rv = false;
			return rv;
		}
		NodeList nodeList = webDocument.getElementsByTagName("context-param");

		int length = 0;
		if (nodeList != null) {
			length = nodeList.getLength();
		}

		Node contextParam;
		NodeList params;
		boolean found = false;
		for (int i = length - 1; i >= 0; i--) {
			found = false;
			contextParam = (Element) nodeList.item(i);
			params = contextParam.getChildNodes();
			Node kid;
			for (int j = 0; j < params.getLength() && !found; j++) {
				kid = params.item(j);
				if (kid.getNodeType() == Node.ELEMENT_NODE) {
					if (kid.getNodeName().equalsIgnoreCase("param-name")) { //$NON-NLS-1$
						if (findNodeWithCLEndingText(kid)) {
							found = true;
						}
					}
				}
			}
			if (found) {
				WebDescriptor.deleteContextParam(contextParam);
			}
		}

		return rv;
	}

	/**
	 * Checks each direct text child of the node and answers true as soon as one ends with an
	 * invocation suffix, such as the CL command, title or password suffix.
	 */
	private static boolean findNodeWithCLEndingText(Node node) {
		boolean found = false;
		NodeList tmp = node.getChildNodes();
		Node textValue;
		String text;
		for (int i = 0; i < tmp.getLength() && !found; i++) {
			textValue = tmp.item(i);
			if (textValue.getNodeType() == Node.TEXT_NODE) {
				text = textValue.getNodeValue();
				if (text.endsWith(InvocationProperties.INVOCATIONCLC)
					|| text.endsWith(InvocationProperties.INVOCATIONFIXEDHEIGHT)
					|| text.endsWith(InvocationProperties.INVOCATIONFORCEDFRWRT)
					|| text.endsWith(InvocationProperties.INVOCATIONHOSTNAME)
					|| text.endsWith(InvocationProperties.INVOCATIONINSERTMODE)
					|| text.endsWith(InvocationProperties.INVOCATIONPASSWORD)
					|| text.endsWith(InvocationProperties.INVOCATIONPROMPT)
					|| text.endsWith(InvocationProperties.INVOCATIONTITLE)
					|| text.endsWith(InvocationProperties.INVOCATIONUSERID)) {
					found = true;
				}
			}
		}
		return found;
	}

	/**
	 * Returns the text node itself, not its value, so callers can rewrite the name in place. Only
	 * direct text children are examined, and the first one starting with the prefix wins.
	 */
	private static Node findNodeWithPrefix(Node node, String prefix) {
		boolean found = false;
		NodeList tmp = node.getChildNodes();
		Node theNode = null;
		Node textValue;
		String text;
		for (int i = 0; i < tmp.getLength() && !found; i++) {
			textValue = tmp.item(i);
			if (textValue.getNodeType() == Node.TEXT_NODE) {
				text = textValue.getNodeValue();
				if (text.startsWith(prefix)) {
					found = true;
					theNode = textValue;
				}
			}
		}
		return theNode;
	}

	/**
	 * Removes every servlet and servlet-mapping element of webDocument, the same way removeEntries
	 * does for a given document, iterating backwards over each live list.
	 */
	private boolean removeExistingServletEntries() {
		boolean rv = true;

		if (webDocument == null) {
			rv = false;
			return rv;
		}

		NodeList nodeList1 = webDocument.getElementsByTagName("servlet");

		int length = 0;
		if (nodeList1 != null) {
			length = nodeList1.getLength();
		}

		Node servlet;
		for (int i = length - 1; i >= 0; i--) {
			servlet = (Element) nodeList1.item(i);
			deleteNode(servlet);
		}

		//    servlet-mapping
		int len2 = 0;
		NodeList nodeList2 = webDocument.getElementsByTagName("servlet-mapping");
		if (nodeList2 != null) {
			len2 = nodeList2.getLength();
		}

		for (int i = len2 - 1; i >= 0; i--) {
			servlet = (Element) nodeList2.item(i);
			deleteNode(servlet);
		}

		return rv;
	}

	/**
	 * Remove entries in the filter node for a given filter name.
	 * For example:
	 * Searching for filters displayname: GatheringFilter will locate the node:
	 * <filter>
	 *   <filter-name>GatheringFilter</filter-name>
	 *   <display-name>GatheringFilter</display-name>
	 *   <description>WebFacing Gathering Filter</description>
	 *   <filter-class>com.ibm.etools.iseries.webfacing.runtime.filters.GatheringFilter</filter-class>
	 * </filter>
	 * <filter-mapping>
	 *   <filter-name>GatheringFilter</filter-name>
	 *   <url-pattern>/action</url-pattern>
	 * </filter-mapping>
	 * @param webDoc
	 * @param filterName
	 * @return
	 */
	protected static boolean removeFilterEntries(Document webDoc, String filterName) {
		// Deletes the filter with the given name and only the first filter-mapping naming it;
		// further mappings for the same filter stay. Returns true even when neither exists, and
		// false only for a null document.
		boolean rv = true;

		if (webDoc == null) {
			rv = false;
			return rv;
		}

		Node filterNode = WebDescriptor.findMatchingFilterName(webDoc, "filter", filterName);
		if (filterNode != null)
			deleteNode(filterNode);

		Node filterMappingNode = null;
		filterMappingNode =
			WebDescriptor.findMatchingFilterName(
												 webDoc,
												 "filter-mapping",
												 filterName);

		if (filterMappingNode != null)
			deleteNode(filterMappingNode);
		return rv;
	}

	/**
	 * Remove entries in the filter node for a given filter name,
	 * including all of its filter mappings.
	 * For example:
	 * Searching for filters displayname: RequestFilter will locate the node:
	 * <filter>
	 *   <filter-name>RequestFilter</filter-name>
	 *   <display-name>RequestFilter</display-name>
	 *   <description>WebFacing Request Filter</description>
	 *   <filter-class>com.ibm.etools.iseries.webfacing.runtime.filters.RequestFilter</filter-class>
	 * </filter>
	 * <filter-mapping>
	 *   <filter-name>RequestFilter</filter-name>
	 *   <url-pattern>/action</url-pattern>
	 * </filter-mapping>
	 */
	private static boolean removeStrutsFilterEntries(Document webDoc, String inputFilterName) {
		// Unlike removeFilterEntries, this repeats the mapping search until none is left. Each
		// pass deletes the match it found, so the loop ends once every filter-mapping for the name
		// is gone.
		boolean rv = true;

		if (webDoc == null) {
			rv = false;
			return rv;
		}

		Node filterNode = WebDescriptor.findMatchingFilterName(webDoc, "filter", inputFilterName);
		if (filterNode != null)
			deleteNode(filterNode);

		Node filterMappingNode =
			WebDescriptor.findMatchingFilterName(
												 webDoc,
												 "filter-mapping",
												 inputFilterName);

		while (filterMappingNode != null) {
			deleteNode(filterMappingNode);
			// There could be more, remove all.
			filterMappingNode =
				WebDescriptor.findMatchingFilterName(
													 webDoc,
													 "filter-mapping",
													 inputFilterName);
		}

		return rv;
	}
	
	/**
	 * For test only.
	 * @param args
	 */
	public static void main(String args[]) {
		// Parses a fixed local file with the Xerces DOMParser as UTF-8, then strips all servlets
		// and mappings in memory only; nothing is written back. A parse error is printed and
		// leaves the document null, in which case removeEntries returns false.
		String filename = "d:\\sampleuser\\test\\web.xml";

		Document document = null;
		try {
			DOMParser domParser = new DOMParser();

			InputSource inSrc =
				new InputSource(new InputStreamReader(new FileInputStream(filename), "UTF8"));
			inSrc.setEncoding("UTF8");

			domParser.parse(inSrc);
			document = domParser.getDocument();
			if (document == null)
				System.out.println("null document");
		} catch (Exception e) {
			System.out.println("ProjectPropertiesParser.readDocument() " + e);
		}
		removeEntries(document);

		System.out.println("Finish main");
	}

	/**
	 * Create Apache Struts project GatheringFilter document node definition,
	 * using the element order that fits the J2EE level of the project.
	 * Returns a boolean indicating if the entry was successfully added.
	 */
	protected static boolean createGatheringFilterEntries(Document webDoc, String j2eeLevel) {
		// Same placement rules and level-dependent element order as the Struts 2 filter. The
		// mapping sends FILTER_URL to the gathering filter without dispatcher elements. It returns
		// false without change when a GatheringFilter already exists, the level is null, or
		// web-app or welcome-file-list is missing.
		boolean rv = false;
		// If gathering filter exists, do not add again.
		if (WebDescriptor.findMatchingFilterName(webDoc, "filter", "GatheringFilter") == null
			&& j2eeLevel != null) {
			NodeList webAppList = webDoc.getElementsByTagName("web-app");
			NodeList servletList = webDoc.getElementsByTagName("servlet");
			NodeList welcomeFileList = webDoc.getElementsByTagName("welcome-file-list");
			NodeList filterList = webDoc.getElementsByTagName("filter");
			Node beforeNode = welcomeFileList.item(0);
			// Make sure our entry goes before any existing filter entries.
			if (servletList.getLength() > 0) {
				if (filterList.getLength() > 0)
					beforeNode = filterList.item(0);
				else
					beforeNode = servletList.item(0);
			}
			if (webAppList.getLength() > 0 && welcomeFileList.getLength() > 0) {
				rv = true;
				Node webapp = webAppList.item(0);
				Element urlPattern = null;
				Text urlText = null;

				if (!j2eeLevel.equals("J2EE_1_4")
					&& !j2eeLevel.equals("JAVA_EE_5_0")
					&& !j2eeLevel.equals("JAVA_EE_6_0")) {
					Element filter = webDoc.createElement("filter");
					webapp.insertBefore(filter, beforeNode);
					Element filterName = webDoc.createElement("filter-name");
					filter.appendChild(filterName);
					Element displayName = webDoc.createElement("display-name");
					filter.appendChild(displayName);
					Element desp = webDoc.createElement("description");
					filter.appendChild(desp);
					Element filterClass = webDoc.createElement("filter-class");
					filter.appendChild(filterClass);

					Text filterText = webDoc.createTextNode("GatheringFilter");
					filterName.appendChild(filterText);
					Text displayText = webDoc.createTextNode("GatheringFilter");
					displayName.appendChild(displayText);
					Text despText = webDoc.createTextNode("WebFacing Gathering Filter");
					desp.appendChild(despText);
					Text filterClassText =
						webDoc.createTextNode("com.ibm.etools.iseries.webfacing.runtime.filters.GatheringFilter");
					filterClass.appendChild(filterClassText);
				} else {
					// J2EE 1.4 version of the entry
					Element filter = webDoc.createElement("filter");
					webapp.insertBefore(filter, beforeNode);
					Element desp = webDoc.createElement("description");
					filter.appendChild(desp);
					Element displayName = webDoc.createElement("display-name");
					filter.appendChild(displayName);
					Element filterNameElem = webDoc.createElement("filter-name");
					filter.appendChild(filterNameElem);
					Element filterClass = webDoc.createElement("filter-class");
					filter.appendChild(filterClass);

					Text filterNameText = webDoc.createTextNode("GatheringFilter");
					filterNameElem.appendChild(filterNameText);
					Text despText = webDoc.createTextNode("WebFacing Gathering Filter");
					desp.appendChild(despText);
					Text displayText = webDoc.createTextNode("GatheringFilter");
					displayName.appendChild(displayText);
					Text filterClassText =
						webDoc.createTextNode("com.ibm.etools.iseries.webfacing.runtime.filters.GatheringFilter");
					filterClass.appendChild(filterClassText);
				}

				// Make sure we put filter mapping after other filter mappings.
				if (servletList.getLength() > 0) {
					NodeList filterMappingList = webDoc.getElementsByTagName("filter-mapping");
					if (filterMappingList.getLength() > 0)
						beforeNode = filterMappingList.item(0);
					else
						beforeNode = servletList.item(0);
				}
				Element filterMapping = webDoc.createElement("filter-mapping");
				webapp.insertBefore(filterMapping, beforeNode);
				Element filterName = webDoc.createElement("filter-name");
				filterMapping.appendChild(filterName);
				urlPattern = webDoc.createElement("url-pattern");
				filterMapping.appendChild(urlPattern);

				Text filterText = webDoc.createTextNode(GATHERING_FILTER);
				filterName.appendChild(filterText);
				urlText = webDoc.createTextNode(FILTER_URL);
				urlPattern.appendChild(urlText);
			}
		}
		return rv;
	}

	/**
	 * Create Apache Struts project CompressFilter document node definition,
	 * using the element order that fits the J2EE level of the project.
	 * Returns a boolean indicating if the entry was successfully added.
	 */
	protected static boolean createCompressionFilterEntries(Document webDoc, String j2eeLevel) {
		// Mirrors createGatheringFilterEntries for the compression filter, mapped to FILTER_URL.
		// The existence check means calling it twice adds one filter. updateFilterProperties first
		// removes an existing entry, so it can use this to rebuild in place.
		boolean rv = false;
		// If compression filter exists, do not add again.
		if (WebDescriptor.findMatchingFilterName(webDoc, "filter", COMPRESSION_FILTER) == null && j2eeLevel != null) {
			NodeList webAppList = webDoc.getElementsByTagName("web-app");
			NodeList servletList = webDoc.getElementsByTagName("servlet");
			NodeList welcomeFileList = webDoc.getElementsByTagName("welcome-file-list");
			NodeList filterList = webDoc.getElementsByTagName("filter");
			Node beforeNode = welcomeFileList.item(0);
			// Make sure our entry goes before any existing filter entries.
			if (servletList.getLength() > 0) {
				if (filterList.getLength() > 0)
					beforeNode = filterList.item(0);
				else
					beforeNode = servletList.item(0);
			}
			if (webAppList.getLength() > 0 && welcomeFileList.getLength() > 0) {
				rv = true;
				Node webapp = webAppList.item(0);
				Element urlPattern = null;
				Text urlText = null;

				if (!j2eeLevel.equals("J2EE_1_4")
					&& !j2eeLevel.equals("JAVA_EE_5_0")
					&& !j2eeLevel.equals("JAVA_EE_6_0")) {
					Element filter = webDoc.createElement("filter");
					webapp.insertBefore(filter, beforeNode);
					Element filterName = webDoc.createElement("filter-name");
					filter.appendChild(filterName);
					Element displayName = webDoc.createElement("display-name");
					filter.appendChild(displayName);
					Element desp = webDoc.createElement("description");
					filter.appendChild(desp);
					Element filterClass = webDoc.createElement("filter-class");
					filter.appendChild(filterClass);

					Text filterText = webDoc.createTextNode("CompressionFilter");
					filterName.appendChild(filterText);
					Text displayText = webDoc.createTextNode("CompressionFilter");
					displayName.appendChild(displayText);
					Text despText = webDoc.createTextNode("WebFacing Compression Filter");
					desp.appendChild(despText);
					Text filterClassText =
						webDoc.createTextNode("com.ibm.etools.iseries.webfacing.runtime.filters.CompressionFilter");
					filterClass.appendChild(filterClassText);
				} else {
					// J2EE 1.4 version of the entry
					Element filter = webDoc.createElement("filter");
					webapp.insertBefore(filter, beforeNode);
					Element desp = webDoc.createElement("description");
					filter.appendChild(desp);
					Element displayName = webDoc.createElement("display-name");
					filter.appendChild(displayName);
					Element filterNameElem = webDoc.createElement("filter-name");
					filter.appendChild(filterNameElem);
					Element filterClass = webDoc.createElement("filter-class");
					filter.appendChild(filterClass);

					Text filterNameText = webDoc.createTextNode("CompressionFilter");
					filterNameElem.appendChild(filterNameText);
					Text despText = webDoc.createTextNode("WebFacing Compression Filter");
					desp.appendChild(despText);
					Text displayText = webDoc.createTextNode("CompressionFilter");
					displayName.appendChild(displayText);
					Text filterClassText =
						webDoc.createTextNode("com.ibm.etools.iseries.webfacing.runtime.filters.CompressionFilter");
					filterClass.appendChild(filterClassText);
				}

				// Make sure we put filter mapping after other filter mappings.
				if (servletList.getLength() > 0) {
					NodeList filterMappingList = webDoc.getElementsByTagName("filter-mapping");
					if (filterMappingList.getLength() > 0)
						beforeNode = filterMappingList.item(0);
					else
						beforeNode = servletList.item(0);
				}
				Element filterMapping = webDoc.createElement("filter-mapping");
				webapp.insertBefore(filterMapping, beforeNode);
				Element filterName = webDoc.createElement("filter-name");
				filterMapping.appendChild(filterName);
				urlPattern = webDoc.createElement("url-pattern");
				filterMapping.appendChild(urlPattern);

				Text filterText = webDoc.createTextNode(COMPRESSION_FILTER);
				filterName.appendChild(filterText);
				urlText = webDoc.createTextNode(FILTER_URL);
				urlPattern.appendChild(urlText);
			}
		}
		return rv;
	}

	/**
	 * Create Apache Struts project ContextParam document node definition.
	 * If description first is set, the description element is created first.
	 * This convenience method creates the entry as follows:
	 * <context-param>
	 * 	 <param-name>name</param-name>
	 *   <param-value>value</param-value>
	 *   <description>description</description>
	 * </context-param>
	 * Returns a boolean indicating if the entry was successfully added.
	 */
	protected static boolean createContextParameter(
		Document webDoc,
		String name,
		String value,
		String description,
		boolean descriptionFirst) {
		// Inserts one context-param with a name, value and description before the first
		// context-param, or before the first servlet when there is none, or before the
		// welcome-file-list when there are no servlets. For example, descriptionFirst true yields
		// description, param-name, param-value. It does not check for an existing param with the
		// same name, and returns false when web-app or welcome-file-list is missing.
		boolean rv = false;
		NodeList webAppList = webDoc.getElementsByTagName("web-app");
		NodeList servletList = webDoc.getElementsByTagName("servlet");
		NodeList welcomeFileList = webDoc.getElementsByTagName("welcome-file-list");
		NodeList contextParmList = webDoc.getElementsByTagName("context-param");
		Node beforeNode = welcomeFileList.item(0);
		if (servletList.getLength() > 0) {
			if (contextParmList.getLength() > 0)
				beforeNode = contextParmList.item(0);
			else
				beforeNode = servletList.item(0);
		}
		if (webAppList.getLength() > 0 && welcomeFileList.getLength() > 0) {
			rv = true;
			Node webapp = webAppList.item(0);
			Element desp = null;

			Element contextParm = webDoc.createElement("context-param");
			webapp.insertBefore(contextParm, beforeNode);
			if (descriptionFirst) {
				desp = webDoc.createElement("description");
				contextParm.appendChild(desp);
			}
			Element contextParmName = webDoc.createElement("param-name");
			contextParm.appendChild(contextParmName);
			Element displayName = webDoc.createElement("param-value");
			contextParm.appendChild(displayName);
			if (!descriptionFirst) {
				desp = webDoc.createElement("description");
				contextParm.appendChild(desp);
			}
			Text contextParmText = webDoc.createTextNode(name);
			contextParmName.appendChild(contextParmText);
			Text displayText = webDoc.createTextNode(value);
			displayName.appendChild(displayText);
			Text despText = webDoc.createTextNode(description);
			desp.appendChild(despText);
		}
		return rv;
	}

	/**
	 * Create Apache Struts project Character Encoding filter document node definition,
	 * using the element order that fits the J2EE level of the project.
	 * Returns true if the entry was added or already exists.
	 */
	protected static boolean createCharacterEncodingFilterEntries(Document webDoc, String j2eeLevel) {
		boolean rv = false;
		if(webDoc == null)
			return rv;
		
		// If character encoding filter exists, do not add again.
		if (WebDescriptor.findMatchingFilterName(webDoc, "filter", CHARACTER_ENCODING_FILTER) != null) {
			rv = true;
			return rv;
		}

		NodeList webAppList = webDoc.getElementsByTagName("web-app");
		NodeList servletList = webDoc.getElementsByTagName("servlet");
		NodeList welcomeFileList = webDoc.getElementsByTagName("welcome-file-list");
		NodeList filterMappingList = webDoc.getElementsByTagName("filter-mapping");
		Node beforeNode = welcomeFileList.item(0);
		// Make sure our entry goes before any existing filter mapping entries.
		if (filterMappingList.getLength() > 0) beforeNode = filterMappingList.item(0);
		else if(servletList.getLength() > 0) beforeNode = servletList.item(0);
		

		if (webAppList.getLength() > 0 && welcomeFileList.getLength() > 0) {			
			rv = true;
			Node webapp = webAppList.item(0);
			Element urlPattern = null;
			
			if (!j2eeLevel.equals("J2EE_1_4")
				&& !j2eeLevel.equals("JAVA_EE_5_0")
				&& !j2eeLevel.equals("JAVA_EE_6_0")) {
				Element filter = webDoc.createElement("filter");
				webapp.insertBefore(filter, beforeNode);
				Element filterName = webDoc.createElement("filter-name");
				filter.appendChild(filterName);
				Element displayName = webDoc.createElement("display-name");
				filter.appendChild(displayName);
				Element filterClass = webDoc.createElement("filter-class");
				filter.appendChild(filterClass);

				Text filterText = webDoc.createTextNode(CHARACTER_ENCODING_FILTER);
				filterName.appendChild(filterText);
				Text displayText = webDoc.createTextNode(CHARACTER_ENCODING_FILTER);
				displayName.appendChild(displayText);
		
				Text filterClassText = webDoc.createTextNode(CHARACTER_ENCODING_FILTER_CLASS);
				filterClass.appendChild(filterClassText);
			} else {
				// J2EE 1.4 version of the entry
				Element filter = webDoc.createElement("filter");
				webapp.insertBefore(filter, beforeNode);
				Element displayName = webDoc.createElement("display-name");
				filter.appendChild(displayName);
				Element filterNameElem = webDoc.createElement("filter-name");
				filter.appendChild(filterNameElem);
				Element filterClass = webDoc.createElement("filter-class");
				filter.appendChild(filterClass);

				Text filterNameText = webDoc.createTextNode(CHARACTER_ENCODING_FILTER);
				filterNameElem.appendChild(filterNameText);
				Text displayText = webDoc.createTextNode(CHARACTER_ENCODING_FILTER);
				displayName.appendChild(displayText);
				Text filterClassText = webDoc.createTextNode(CHARACTER_ENCODING_FILTER_CLASS);
				filterClass.appendChild(filterClassText);
			}

			// Make sure we put filter mapping after other filter mappings.
			if (servletList.getLength() > 0) beforeNode = servletList.item(0);

			Element filterMapping = webDoc.createElement("filter-mapping");
			webapp.insertBefore(filterMapping, beforeNode);
			Element filterName = webDoc.createElement("filter-name");
			filterMapping.appendChild(filterName);
			urlPattern = webDoc.createElement("url-pattern");
			filterMapping.appendChild(urlPattern);

			Text filterText = webDoc.createTextNode(CHARACTER_ENCODING_FILTER);
			filterName.appendChild(filterText);
			Text urlText = webDoc.createTextNode(CHARACTER_ENCODING_FILTER_URL);
			urlPattern.appendChild(urlText);
		}

		return rv;
	}

	/**
	 * Adds the character encoding filter and its mapping to the web application model
	 * unless the filter already exists.
	 *  
	 * @return
	 * 		true if the filter already existed
	 */
	protected static boolean createCharEncodFilterEntriesDuringUpdate(){
	List filters=webApp.getFilters();
	List mappings=webApp.getFilterMappings();
	Filter filterElement=null;
	boolean rv=false;
	
	// Check whether the filter has been already added
	for(int j=0;filters != null && !filters.isEmpty()&& j<filters.size();j++){
		filterElement = (Filter)filters.get(j);		
		if(filterElement.getFilterClassName().equals("com.ibm.etools.iseries.webfacing.runtime.filters.WFCharacterEncodingFilter")){
			  rv=true;
			  return rv;
		}
  }
		//	create new filter and set the attributes
		Filter encodingFilter =webDDFactory.createFilter();
		FilterMapping mapping = webDDFactory.createFilterMapping();
		
		// set name
			encodingFilter.setName(CHARACTER_ENCODING_FILTER);
	    // set display name
		    encodingFilter.setDisplayName(CHARACTER_ENCODING_FILTER);
	    //	 set the classname
			encodingFilter.setFilterClassName(CHARACTER_ENCODING_FILTER_CLASS);
			filters.add(encodingFilter);
		mapping.setFilter(encodingFilter);
	    // Set the url pattern
		   mapping.setUrlPattern(CHARACTER_ENCODING_FILTER_URL);
		   mappings.add(mapping);
		   return rv;
	}

	/**
	 * Create a filter and its filter mapping document nodes.
	 * Returns a boolean indicating if the entry was successfully added.
	 */
	protected static boolean createStrutsFilterEntries(
		Document webDoc,
		String inputFilterName,
		String filterDisplayName,
		String filterDescription,
		String filterClassName,
		String urlName1) {
		// General form of the filter helpers, always in the name, display-name, description, class
		// order. It returns false both when the filter already exists and when web-app or
		// welcome-file-list is missing. Placement follows the character encoding filter, except
		// that the filter goes before the first filter-mapping only when servlets exist.
		boolean rv = false;
		// If the filter exists, do not add again.
		if (WebDescriptor.findMatchingFilterName(webDoc, "filter", inputFilterName) != null)
			return rv;

		NodeList webAppList = webDoc.getElementsByTagName("web-app");
		NodeList servletList = webDoc.getElementsByTagName("servlet");
		NodeList welcomeFileList = webDoc.getElementsByTagName("welcome-file-list");
		NodeList filterMappingList = webDoc.getElementsByTagName("filter-mapping");
		Node beforeNode = welcomeFileList.item(0);
		// Make sure our entry goes before any existing filter mapping entries.
		if (servletList.getLength() > 0) {
			if (filterMappingList.getLength() > 0)
				beforeNode = filterMappingList.item(0);
			else
				beforeNode = servletList.item(0);
		}
		if (webAppList.getLength() > 0 && welcomeFileList.getLength() > 0) {
			rv = true;
			Node webapp = webAppList.item(0);
			Element urlPattern = null;
			Text urlText = null;

			Element filter = webDoc.createElement("filter");
			webapp.insertBefore(filter, beforeNode);
			Element filterName = webDoc.createElement("filter-name");
			filter.appendChild(filterName);
			Element displayName = webDoc.createElement("display-name");
			filter.appendChild(displayName);
			Element desp = webDoc.createElement("description");
			filter.appendChild(desp);
			Element filterClass = webDoc.createElement("filter-class");
			filter.appendChild(filterClass);

			Text filterText = webDoc.createTextNode(inputFilterName);
			filterName.appendChild(filterText);
			Text displayText = webDoc.createTextNode(filterDisplayName);
			displayName.appendChild(displayText);
			Text despText = webDoc.createTextNode(filterDescription);
			desp.appendChild(despText);
			Text filterClassText = webDoc.createTextNode(filterClassName);
			filterClass.appendChild(filterClassText);

			// Make sure we put filter mapping after other filter mappings.
			if (servletList.getLength() > 0)
				beforeNode = servletList.item(0);

			Element filterMapping = webDoc.createElement("filter-mapping");
			webapp.insertBefore(filterMapping, beforeNode);
			filterName = webDoc.createElement("filter-name");
			filterMapping.appendChild(filterName);
			urlPattern = webDoc.createElement("url-pattern");
			filterMapping.appendChild(urlPattern);

			filterText = webDoc.createTextNode(inputFilterName);
			filterName.appendChild(filterText);
			urlText = webDoc.createTextNode(urlName1);
			urlPattern.appendChild(urlText);
		}

		return rv;
	}

	/**
	 * Requires a servlet named action and inserts, before it, each servlet from
	 * SERVLET_DISPLAY_NAME that is not yet present, with the class at the same index of
	 * SERVLET_CLASS. Without an action servlet it adds nothing yet returns true.
	 */
	private static boolean createServletEntries(Document webDocument) {
		boolean rv = true;

		if (webDocument == null) {
			rv = false;
			return rv;
		}

		NodeList nodeList1 = webDocument.getElementsByTagName("web-app");
		Node actionNode = findMatchingServletName(webDocument, "servlet", "action");
		if (nodeList1.getLength() > 0 && actionNode != null) {
			Node webapp = nodeList1.item(0);
			Element displayName = null;
			Element servletClass = null;

			Node node = null;

			for (int i = 0; i < SERVLET_DISPLAY_NAME.length; i++) {
				node = findMatchingServletName(webDocument, "servlet", SERVLET_DISPLAY_NAME[i]);

				if (node == null) {
					Element servlet = webDocument.createElement("servlet");
					webapp.insertBefore(servlet, actionNode);
					Element servletName = webDocument.createElement("servlet-name");
					servlet.appendChild(servletName);
					displayName = webDocument.createElement("display-name");
					servlet.appendChild(displayName);
					servletClass = webDocument.createElement("servlet-class");
					servlet.appendChild(servletClass);

					Text textNode = webDocument.createTextNode(SERVLET_DISPLAY_NAME[i]);
					servletName.appendChild(textNode);
					Text displayNode = webDocument.createTextNode(SERVLET_DISPLAY_NAME[i]);
					displayName.appendChild(displayNode);
					Text classNode = webDocument.createTextNode(SERVLET_CLASS[i]);
					servletClass.appendChild(classNode);
				}
			}
		}
		return rv;
	}

	/**
	 * Requires a servlet-mapping for action and inserts, before it, a mapping for each listed
	 * servlet name not yet mapped, using the URL_PATTERN entry at the same index. Returns true
	 * unless the document is null.
	 */
	private static boolean createServletMappingEntries(Document webDocument) {
		boolean rv = true;

		if (webDocument == null) {
			rv = false;
			return rv;
		}

		NodeList nodeList1 = webDocument.getElementsByTagName("web-app");
		Node actionNode = findMatchingServletName(webDocument, "servlet-mapping", "action");
		if (nodeList1.getLength() > 0 && actionNode != null) {
			Node webapp = nodeList1.item(0);
			Element urlPattern = null;
			Text urlNode = null;

			Node node = null;

			for (int i = 0; i < SERVLET_DISPLAY_NAME.length; i++) {
				node = findMatchingServletName(webDocument, "servlet-mapping", SERVLET_DISPLAY_NAME[i]);

				if (node == null) {
					Element servletMapping = webDocument.createElement("servlet-mapping");
					webapp.insertBefore(servletMapping, actionNode);
					Element servletName = webDocument.createElement("servlet-name");
					servletMapping.appendChild(servletName);
					urlPattern = webDocument.createElement("url-pattern");
					servletMapping.appendChild(urlPattern);

					Text textNode = webDocument.createTextNode(SERVLET_DISPLAY_NAME[i]);
					servletName.appendChild(textNode);
					urlNode = webDocument.createTextNode(URL_PATTERN[i]);
					urlPattern.appendChild(urlNode);
				}
			}
		}
		return rv;
	}

	/**
	 * Reads conf/wfapp.properties from the Java source folder as UTF-8 and turns each recognised
	 * key line into a context param for the default host or an application setting. It returns
	 * false when projectProp is missing, the file is not accessible, or reading throws; in the
	 * last case the error is logged. Unknown lines are ignored.
	 */
	private boolean migrateProjectProperties() {
		boolean rv = true;

		if (projectProp == null) {
			rv = false;
			return rv;
		}

		// Get the App properties file content.
		IFile file =
			WebFacingPlugin
				.getPlugin()
				.getJavaSourceFolder(project)
				.getFolder("conf")
				.getFile("wfapp.properties");

		if (!file.isAccessible()) {
			rv = false;
			return rv;
		}

		try {
			file.refreshLocal(IResource.DEPTH_INFINITE, null);
			InputStream in = file.getContents();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF8"));

			String line = null;
			String value = null;
			for (line = reader.readLine(); line != null; line = reader.readLine()) {

				// The value is the text after the first "=", trimmed, so "{WFAppPrompt} = true"
				// yields "true". A line without "=" gives indexOf -1, so the whole trimmed line
				// becomes the value, though such a line only matters if it starts with a known
				// key.
				value = line.substring(line.indexOf("=") + 1).trim();

				if (line.startsWith("{WFAppContactAdminURL}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFAPPCONTACTADMINURL,
																value,
																"Contact administrative e-mail");
				} else if (line.startsWith("{WFAppHostName}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFDEFAULTHOST,
																WFAppProperties.DEFAULTHOSTNAME,
																"WebFacing default host");
					// Recording the host under DEFAULTHOSTNAME lets convertInvocationData map
					// invocation files that name the same host to the default host entry instead
					// of creating a numbered one.
					migratedProjectDefaultHostValue = value;
					projectProp.createContextParamForNewProject(
																WFAppProperties.DEFAULTHOSTNAME,
																value,
																WebFacingPage.formatMessage(
																							ProjectPropertiesWebDescriptor.HOST_DESP,
																							WFAppProperties.DEFAULTHOSTNAME));
					// Remember the host id for this host value
					hostIDProp.setProperty(value, WFAppProperties.DEFAULTHOSTNAME);

				} else if (line.startsWith("{WFAppPortName}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.DEFAULTHOSTNAME + WFAppProperties.WFPORT,
																value,
																WebFacingPage.formatMessage(
																							ProjectPropertiesWebDescriptor.HOST_PORT_DESP,
																							WFAppProperties.DEFAULTHOSTNAME));
				} else if (line.startsWith("{WFRetainPromptCredentials}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFRETAINPROMPTCREDENTIALS,
																value,
																"Prompt once for user ID and password");
				} else if (line.startsWith("{WFAppPrompt}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFAPPPROMPT,
																value,
																"Prompt for user sign on");
				} else if (line.startsWith("{WFAppHostUID}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.DEFAULTHOSTNAME + WFAppProperties.WFUID,
																value,
																WebFacingPage.formatMessage(
																							ProjectPropertiesWebDescriptor.HOST_USER_ID_DESP,
																							WFAppProperties.DEFAULTHOSTNAME));
				} else if (line.startsWith("{WFAppHostPWD}")) {
					// Decode the password.
					if (value.length() > 0)
						value = Encoder.decodePassword(value);

					// Passwords stored encoded in the old file are decoded when non-empty and
					// written to the context param in decoded form.
					projectProp.createContextParamForNewProject(
																WFAppProperties.DEFAULTHOSTNAME + WFAppProperties.WFPWD,
																value,
																WebFacingPage.formatMessage(
																							ProjectPropertiesWebDescriptor.HOST_PASSWORD_DESP,
																							WFAppProperties.DEFAULTHOSTNAME));
				} else if (line.startsWith("{WFUserDefinedSignon}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFUSERDEFINEDLOGON,
																value,
																"Use a user-defined sign on screen");
				} else if (line.startsWith("{WFAppErrorJSPDetail}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFAPPERRORJSPDETAIL,
																value,
																"JSP error detail level");
				} else if (line.startsWith("{WFAppFixedHeight}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFAPPFIXEDHEIGHT,
																value,
																"Use fixed line height for converted Web pages");
				} else if (line.startsWith("{WFForceDFRWRT}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFFORCEDFRWRT,
																value,
																"Handle as if DDS files are compiled with DFRWRT(*YES) option");
				} else if (line.startsWith("{WFInsertMode}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFAPPINSERTMODE,
																value,
																"Use insert mode when editing data");
				} else if (line.startsWith("{WFAppIncludeCommandKeyName}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFAPPINCLUDECOMMANDKEYNAME,
																value,
																"Prefix command key labels with key name");
				} else if (line.startsWith("{WFAppCommandKeyWidth}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFAPPBUTTONWIDTH,
																value,
																"Default width for command key buttons");
				} else if (line.startsWith("{WFAppCommandKeyHeight}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFAPPBUTTONHEIGHT,
																value,
																"Default height for command key buttons");
				} else if (line.startsWith("{WFForce_UTF8}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFFORCE_UTF8,
																value,
																"Force UTF-8 data stream");
				} else if (line.startsWith("{WFInitialWWidth}")) {
					projectProp.createContextParamForNewProject(
																WFAppProperties.WFINITIALWWIDTH,
																value,
																"Initial font width for character W");
				}

			}

			reader.close();

		} catch (Exception e) {
			WFTrace.logError("MigrateProperties() failed ", e);
			rv = false;
		}

		return rv;
	}

	/**
	 * 1.1 get the conf directory
	 * 1.2 collect the invocation files
	 * 2.0 convert each invocation file into web.xml entries and CLCommands
	 * 3.0 store the new CLCommands in the model
	 */
	private boolean migrateInvocationProperties() {
		// Collects every regular file ending in ".invocation" in the conf folder, in the order
		// File.listFiles returns them, which java.io.File does not define. It converts each file
		// with a 1-based index, then installs the commands in the definition, the CL folder and
		// the model manager. A missing folder listing returns true with no commands; other
		// failures are logged and return false.
		boolean rv = true;

		if (projectProp == null || wfProjectDefinition == null) {
			rv = false;
			return rv;
		}

		//1.1 get conf directory.
		IFolder folder = WebFacingPlugin.getPlugin().getJavaSourceFolder(project).getFolder("conf");

		String confDir = folder.getLocation().toOSString();

		File conf = new File(confDir);

		try {

			//1.2 get the fileVector here
			File[] files = conf.listFiles();
			if (files == null)
				return rv;

			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile() && files[i].getName().endsWith(".invocation")) {
					clFileVector.add(folder.getFile(files[i].getName()));
				}
			}

			//2.0 temp web.xml content
			for (int i = 0; i < clFileVector.size(); i++) {
				convertInvocationData((IFile) clFileVector.elementAt(i), (i + 1));
			}

			//3.0 new created CLCommands in the model
			wfProjectDefinition.setClCommands(clVector);
			// When the project has no CL folder, one is created from the definition, which already
			// holds the new command list. An existing folder receives the list directly. Either
			// way the model manager is then told about the new commands.
			ICLFolder clFolder = wfProject.getCLFolder();
			if (clFolder == null) { 
				clFolder = new CLFolder(wfProjectDefinition, wfProject);
				wfProject.setCLFolder(clFolder);
			} else {
				clFolder.setCLCommands(clVector);
			}

			WebfacingModelManager.getWebfacingModelManager().addCLToFolder(wfProject, clVector);

		} catch (Exception e) {
			WFTrace.logError("MigrateInvocationProperties() failed ", e);
			rv = false;
		}

		return rv;
	}

	private CLCommand convertInvocationData(IFile file, int clIndex) {
		CLCommand comm = null;

		if (!file.isAccessible()) {
			return comm;
		}
		// Invocation names are PREFIX plus the 1-based file index, and each command points to the
		// next index unless it is the last. For three files: 1 links to 2, 2 links to 3, and 3 has
		// no successor.
		String invName = InvocationProperties.PREFIX + Integer.toString(clIndex);
		String nextInvName = null;
		// The next invocation name, unless this is the last file.
		if (clIndex < clFileVector.size()) {
			nextInvName = InvocationProperties.PREFIX + Integer.toString(clIndex + 1);
		}

		comm = new CLCommand();
		WebFacingCLProperty prop = new WebFacingCLProperty();
		//Create and associate a property object  with the CLCommand
		comm.setPropertyObject(prop);

		Node beforeNode;
		// V5 migrations and merges place params before the first filter, or the first servlet when
		// there is none; every other kind places them before the first servlet. The node is chosen
		// once per file, so all of a file's params land together in read order.
		if (updateType.equals(MIGRATE_V5_PROJECT) || updateType.equals(MERGE_V5_PROJECT))
			beforeNode = getBeforeNode(false);
		else
			beforeNode = getBeforeNode(true);

		try {
			file.refreshLocal(IResource.DEPTH_INFINITE, null);
			InputStream in = file.getContents();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in,"UTF8"));

			String line = null;
			String value = null;
			for (line = reader.readLine(); line != null; line = reader.readLine()) {

				value = line.substring(line.indexOf("=") + 1).trim();

				if (line.startsWith("{InvocationCLCommand}")) {
					projectProp.createContextParam(
												   beforeNode,
												   invName + InvocationProperties.INVOCATIONCLC,
												   value);
					comm.setClCommand(value);
					prop.setPropertyValue(WebFacingCLProperty.P_COMMAND, value);
				} else if (line.startsWith("{InvocationTitle}")) {
					projectProp.createContextParam(
												   beforeNode,
												   invName + InvocationProperties.INVOCATIONTITLE,
												   value);
					comm.setHtmlPrompt(value);
					prop.setPropertyValue(WebFacingCLProperty.P_TITLE, value);
				} else if (line.startsWith("{HostName}")) {
					// Each host value is stored by id rather than by name. An unseen host gets a
					// new WFHOST+n context param and n increases. For hosts X, Y, X in three
					// files, with no default host recorded, X gets suffix 1, Y gets 2, and the
					// third file reuses X's id.
					String sHostNum;
					String hostId = null;
					if (value != null) {
						hostId = hostIDProp.getProperty(value);
						if (hostId == null) {
							sHostNum = Integer.toString(nextHostNumber++);
							hostId = WFAppProperties.WFHOST + sHostNum;
							projectProp.createContextParam(
														   beforeNode,
														   hostId,
														   value,
														   WebFacingPage.formatMessage(
																					   ProjectPropertiesWebDescriptor.HOST_DESP,
																					   WFAppProperties.WFHOST + sHostNum));
							hostIDProp.setProperty(value, hostId);
						}
						projectProp.createContextParam(
													   beforeNode,
													   invName + InvocationProperties.INVOCATIONHOSTNAME,
													   hostId);
						prop.setPropertyValue(WebFacingCLProperty.P_AS400, hostId);
					}
				} else if (line.startsWith("{HostUID}")) {
					projectProp.createContextParam(
												   beforeNode,
												   invName + InvocationProperties.INVOCATIONUSERID,
												   value);
					prop.setPropertyValue(WebFacingCLProperty.P_USERID, value);
				} else if (line.startsWith("{HostPWD}")) {
					projectProp.createContextParam(
												   beforeNode,
												   invName + InvocationProperties.INVOCATIONPASSWORD,
												   value);
					prop.setPropertyValue(WebFacingCLProperty.P_PASSWORD, value);
				} else if (line.startsWith("{InvocationFixedHeight}")) {
					projectProp.createContextParam(
												   beforeNode,
												   invName + InvocationProperties.INVOCATIONFIXEDHEIGHT,
												   value);
					prop.setPropertyValue(WebFacingCLProperty.P_FIXHT, value);
				} else if (line.startsWith("{InvocationPrompt}")) {
					projectProp.createContextParam(
												   beforeNode,
												   invName + InvocationProperties.INVOCATIONPROMPT,
												   value);
					prop.setPropertyValue(WebFacingCLProperty.P_PROMPT, value);
				} else if (line.startsWith("{InvocationForceDFRWRT}")) {
					projectProp.createContextParam(
												   beforeNode,
												   invName + InvocationProperties.INVOCATIONFORCEDFRWRT,
												   value);
					prop.setPropertyValue(WebFacingCLProperty.P_FORCE_DEFER_WRITE, value);
				} else if (line.startsWith("{InvocationInsertMode}")) {
					projectProp.createContextParam(
												   beforeNode,
												   invName + InvocationProperties.INVOCATIONINSERTMODE,
												   value);
					prop.setPropertyValue(WebFacingProjectProperty.P_USE_INSERT_MODE, value);
				}
			}
			// The command is finished and added to clVector only after the whole file is read. A
			// read failure is logged, and the partly built command is returned without being
			// added.
			reader.close();
			comm.setWebfacingProject(wfProject);
			comm.setInvocationName(invName);
			comm.setNextInvocationName(nextInvName);
			clVector.add(comm);

			prop.setPropertyValue(WebFacingCLProperty.P_INVOCATION_NAME, invName);

		} catch (Exception e) {
			WFTrace.logError("MigrateInvocationProperties() failed ", e);
		}
		return comm;
	}

	/**
	 * Answers "servlet" for new projects. Otherwise it answers "filter" when any filter element
	 * exists and "servlet" when none does. With no parsed document it returns an empty string.
	 */
	private String getBeforeNodeName(boolean newProject) {
		String beforeNode = "";
		if (webDocument != null) {
			if (newProject)
				beforeNode = "servlet";
			else {
				NodeList filterList = webDocument.getElementsByTagName("filter");
				if (filterList.getLength() > 0)
					beforeNode = "filter";
				else
					beforeNode = "servlet";
			}
		}
		return beforeNode;
	}

	/**
	 * Returns the first element with the chosen tag name, or null. With a null reference, DOM
	 * insertBefore appends, so callers of this method end up adding at the end of web-app when
	 * neither a filter nor a servlet exists.
	 */
	private Node getBeforeNode(boolean newProject) {
		Node beforeNode = null;
		String nodeName = "";
		nodeName = this.getBeforeNodeName(newProject);

		if (nodeName != null && nodeName.length() > 0) {
			NodeList nodeList = webDocument.getElementsByTagName(nodeName);
			if (nodeList.getLength() > 0)
				beforeNode = nodeList.item(0);
		}

		return beforeNode;
	}

	public void setDefaultHost(String name) {
		defaultHost = name;
	}

	/**
	 * Updates the servlet mapping entries from the web 
	 * descriptor for LogonServlet and WFLogon.
	 * Replaces LogonServlet with: action and WFLogon with: /WFLogon
	 * @return
	 */
	private boolean updateWFLogonServletMapping() {

		// Renames the servlet-name LogonServlet to action and the url-pattern WFLogon to /WFLogon,
		// each for the first matching servlet-mapping only. Missing entries are skipped, and the
		// result is false only for a null document.
		boolean rv = true;
		if (webDocument == null) {
			rv = false;
			return rv;
		}

		Node node =
			WebDescriptor.findMatchingEntry(
											webDocument,
											"servlet-mapping",
											"servlet-name",
											"LogonServlet",
											false);

		if (node != null)
			WebDescriptor.setTextNodeValue(node, "action");

		node = WebDescriptor.findMatchingEntry(webDocument, "servlet-mapping", "url-pattern", "WFLogon", false);

		if (node != null)
			WebDescriptor.setTextNodeValue(node, "/WFLogon");

		return rv;
	}

	/**
	 * Removes and recreates the compression filter and the character encoding filter entries,
	 * or creates them if they do not exist.
	 */
	private boolean updateFilterProperties() {
		// Removes and recreates each filter so it takes the placement and element order of the
		// current J2EE level, or simply creates it when absent. rv is overwritten by the character
		// encoding step, so a failed compression step is not reported.
		boolean rv = true;
		if (webDocument == null) {
			rv = false;
			return rv;
		}

		Node filterNode = WebDescriptor.findMatchingFilterName(webDocument, "filter", COMPRESSION_FILTER);

		if (filterNode != null) {
			rv = removeFilterEntries(webDocument, COMPRESSION_FILTER);
			if (rv)
				rv = createCompressionFilterEntries(webDocument, wfProject.getProjectJ2EELevel());

		} else {
			rv = createCompressionFilterEntries(webDocument, wfProject.getProjectJ2EELevel());
		}

		filterNode =
			WebDescriptor.findMatchingFilterName(webDocument, "filter", CHARACTER_ENCODING_FILTER);

		if (filterNode != null) {
			rv = removeFilterEntries(webDocument, CHARACTER_ENCODING_FILTER);
			if (rv)
				rv = createCharacterEncodingFilterEntries(webDocument, wfProject.getProjectJ2EELevel());
		} else {
			rv = createCharacterEncodingFilterEntries(webDocument, wfProject.getProjectJ2EELevel());
		}

		return rv;
	}

	/**
	 * Find if the context-param already exists in web.xml.
	 * An example of a context-param is shown below:
	 * 	<context-param>
	 *			<param-name>WFCLCMDAllowed_1</param-name>
	 *			<param-value>*ALL</param-value>
	 *			<description>Prefix of CL commands allowed when prompting is disabled</description>
	 *		</context-param>
	 * @param name
	 * @param value
	 * @return <param-value> node that contains the value. Otherwise return null.
	 */
	public Node findMatchingContextParm(String name, String value) {
		// Parses web.xml first when no document is loaded yet. It then takes the first
		// context-param whose param-name matches name, and returns its param-value child when that
		// child's text matches value. It returns null otherwise, including when the name matches
		// but the value differs.
		boolean parsed = true;
		Node n = null;
		Node p = null;

		if (webDocument == null) {
			parsed = parseWebDescriptorFile();
		}

		if (parsed) {

			n =
				WebDescriptor.findMatchingEntry(
												webDocument,
												"context-param",
												"param-name",
												name);
		}

		if (n == null)
			return null;

		NodeList list = n.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			p = list.item(i);
			if (p.getNodeName().equals("param-value")) {
				if (WebDescriptor.findMatchingTextNode(p, value)) {
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * Adds the time out dialog context parameter if it does not exist.
	 */
	private boolean updateTimeOutDialogProperties() 
	{
		// Adds the time-out dialog param with value "false" only when no param of that name has a
		// non-empty value. Levels 1.4, 5.0 and 6.0 put the description first, the others after the
		// value. For example, a J2EE_1_3 project gets param-name, param-value, description.
		boolean rv = true;
		
		if ( webDocument == null ) 
		{
			rv = false;
			return rv;
		}
		
		String parmName = findMatchingContextParam(webDocument, WFAppProperties.WFSHOWTIMEOUTDIALOG); 
		
		if((parmName == null || parmName.length() == 0) && rv) 
		{
			if (wfProject.getProjectJ2EELevel().equals("J2EE_1_4")
							|| wfProject.getProjectJ2EELevel().equals("JAVA_EE_5_0")
							|| wfProject.getProjectJ2EELevel().equals("JAVA_EE_6_0")) 
			{
			// j2ee 1.4 or higher
				rv =
					createContextParameter(
							webDocument,
							WFAppProperties.WFSHOWTIMEOUTDIALOG,
							"false",
							"Show time-out dialog for INVITE",
							true);
			} 
			else 
			{
			rv =
				createContextParameter(
						webDocument,
						WFAppProperties.WFSHOWTIMEOUTDIALOG,
						"false",
						"Show time-out dialog for INVITE",
						false);
		}
		
		} 
		return rv;
	}

	/**
	 * Adds the CL command prefix property WFCLCMDAllowed0 with a value of *ALL
	 * if it does not exist.
	 * 
	 * @return
	 */
	private boolean updateCLCommandForProgInv() 
	{
		// Adds WFCLCMDAllowed0 with value "*ALL" only when no param of that name has a non-empty
		// value, with the description first for levels 1.4, 5.0 and 6.0. Running it twice
		// therefore adds the param once.
		boolean rv = true;
		if (webDocument == null) 
		{
			rv = false;
			return rv;
		}

		String parmName = findMatchingContextParam(webDocument, "WFCLCMDAllowed0");
		if ((parmName == null || parmName.length() == 0) && rv) {
			if (wfProject.getProjectJ2EELevel().equals("J2EE_1_4")
							|| wfProject.getProjectJ2EELevel().equals("JAVA_EE_5_0")
							|| wfProject.getProjectJ2EELevel().equals("JAVA_EE_6_0")) 
			{
				// j2ee 1.4 or higher
				rv =
					createContextParameter(
										   webDocument,
										   "WFCLCMDAllowed0",
										   "*ALL",
										   "Prefix of allowed CL commands, *ALL = allow all CL commands",
										   true);
			} else {
				rv =
					createContextParameter(
										   webDocument,
										   "WFCLCMDAllowed0",
										   "*ALL",
										   "Prefix of allowed CL commands, *ALL = allow all CL commands",
										   false);
			}
		}
	
		return rv;
	}

	/**
	 * Adds the gathering filter entries unless a compression filter exists.
	 * @param webDoc
	 * @param J2EELevel
	 * @return false if the compression filter exists
	 */
	private boolean updateGatheringFilter(Document webDoc, String J2EELevel) {
		// Returns false without change when a compression filter exists, so a project keeps at
		// most one of the two filters through this path. Otherwise it returns the result of
		// creating the gathering filter.
		Node filterNode;

		filterNode = WebDescriptor.findMatchingFilterName(webDoc, "filter", COMPRESSION_FILTER);

		if (filterNode != null)
			return false;

		return createGatheringFilterEntries(webDoc, J2EELevel);
	}

	/**
	 * Updates the init parameters of the Struts action servlet node.
	 * @param updateClassName true to reset the servlet class to the Struts action servlet
	 */
	private boolean updateStrutsActionServletNode(boolean updateClassName) {
		// Finds the action servlet, optionally resets its class, and for each of its init-param
		// children re-applies the config, debug and detail values and deletes an "application"
		// init-param. It returns true without change when there is no action servlet or no
		// document-wide debug param.
		boolean rv = true;
		if (webDocument == null) {
			rv = false;
			return rv;
		}

		Node kid;
		Node node, debugNode = null;
		NodeList params;
		Node initParamNode, servletNode;
		Node appNode;

		// Update the init parameters for the struts Action servlet. 
		node = findMatchingServletName(webDocument, "servlet", "action");
		if (node == null)
			return rv;

		params = node.getChildNodes();
		for (int i = 0; i < params.getLength(); i++) {
			kid = params.item(i);
			if (kid.getNodeType() == Node.ELEMENT_NODE) {
				// Update the Struts Action servlet class.
				if (updateClassName && kid.getNodeName().equalsIgnoreCase("servlet-class")) {
					WebDescriptor.setTextNodeValue(kid, WebDescriptorUpdater.APACHE_STRUTS_ACTION_SERVLET_NAME);
				}

				// Set the config init parameter.
				if (kid.getNodeName().equalsIgnoreCase("init-param")) {
					// These searches cover the whole document, not only this servlet, so a
					// matching init-param in another servlet can be the one updated. Repeating
					// them for every init-param child gives the same result each time.
					WebDescriptor.updateMatchingNode(
													 webDocument,
													 "init-param",
													 "param-name",
													 CONFIG,
													 "param-value",
													 STRUTS_CONFIG_SEARCH_PATH);

					// Set debug to 0.
					debugNode =
						WebDescriptor.updateMatchingNode(
														 webDocument,
														 "init-param",
														 "param-name",
														 "debug",
														 "param-value",
														 "0");
				}

				// Set detail to 0.
				if (kid.getNodeName().equalsIgnoreCase("init-param")) {
					WebDescriptor.updateMatchingNode(
													 webDocument,
													 "init-param",
													 "param-name",
													 "detail",
													 "param-value",
													 "0");
				}

				if (kid.getNodeName().equalsIgnoreCase("init-param")) {
					appNode =
						WebDescriptor.findMatchingEntry(
														webDocument,
														"init-param",
														"param-name",
														"application");
					if (appNode != null)
						deleteNode(appNode);
				}
			}
		}
		// The node returned for debug sits inside its init-param, so its parent is that init-param
		// and the grandparent is the servlet. The two config params are inserted just before the
		// debug entry.
		if (debugNode != null) {
			// Now add the remaining nodes.
			initParamNode = debugNode.getParentNode();
			servletNode = initParamNode.getParentNode();
			addStrutsServletInitParams(servletNode, initParamNode);
		}

		return rv;
	}

	/**
	 * Insert the following init parameters into a Struts servlet before the given init param:
     * <init-param> <param-name>config/webfacing</param-name> <param-value>/WEB-INF/struts-wf.xml</param-value> </init-param>
     * <init-param> <param-name>config/webfacing/services/invocation</param-name> <param-value>/WEB-INF/struts-wfinv.xml</param-value> </init-param>
	 */
	private void addStrutsServletInitParams(Node servletNode, Node beforeInitParam) {
		// Both new init-params are inserted before the same reference node, so they end up in
		// order, config/webfacing then the invocation param, directly ahead of beforeInitParam.
		// There is no duplicate check, so a second call adds a second pair.
		Node initParam, paramName, paramValue;
		Text textNode, valueNode;

		initParam = webDocument.createElement("init-param");
		servletNode.insertBefore(initParam, beforeInitParam);
		paramName = webDocument.createElement("param-name");
		initParam.appendChild(paramName);
		paramValue = webDocument.createElement("param-value");
		initParam.appendChild(paramValue);

		textNode = webDocument.createTextNode(WEBFACING_PATH);
		paramName.appendChild(textNode);
		valueNode = webDocument.createTextNode(WF_XML_PATH);
		paramValue.appendChild(valueNode);

		initParam = webDocument.createElement("init-param");
		servletNode.insertBefore(initParam, beforeInitParam);
		paramName = webDocument.createElement("param-name");
		initParam.appendChild(paramName);
		paramValue = webDocument.createElement("param-value");
		initParam.appendChild(paramValue);

		textNode = webDocument.createTextNode(LOGON_INIT_PARM_NAME);
		paramName.appendChild(textNode);
		valueNode = webDocument.createTextNode(LOGON_INIT_PARM_VALUE);
		paramValue.appendChild(valueNode);
	}

	/**
	 * Find an existing init param in a Struts servlet.
	 */
	private Node getStrutsPortletInitParam(String initParamName) {
		// Returns the first init-param anywhere in the document whose param-name matches, or null.
		// addWebFacingEntries uses it as the reference node for the portlet's inserted params.
		Node retNode = null;

		retNode =
			WebDescriptor.findMatchingEntry(
											webDocument,
											"init-param",
											"param-name",
											initParamName);

		return retNode;
	}

	/**
	 * Find the debug init param in a Struts servlet.
	 */
	private Node getDebugInitParam() {
		// Looks up the first init-param named debug in the whole document, the same way
		// getStrutsPortletInitParam looks up a given name.
		Node retNode = null;

		retNode =
			WebDescriptor.findMatchingEntry(
											webDocument,
											"init-param",
											"param-name",
											"debug");

		return retNode;
	}

	/**
	 * Add init parameters for a Struts portlet servlet. Sets the config init param to
	 * /WEB-INF/struts-config.xml, /WEB-INF/struts-wfinv.xml and inserts before it:
	 * <init-param> <param-name>config/html/help</param-name> <param-value>/WEB-INF/struts-wfhelp.xml</param-value> </init-param>
	 * <init-param> <param-name>NamescopeInputName</param-name> <param-value>false</param-value> </init-param>
	 * Then inserts the config/webfacing and invocation init params before the given node.
	 */
	private void addStrutsInitParamForPortlet(Node beforeNode) {
		// Returns at once for a null reference. Otherwise it sets the config init-param to
		// STRUTS_CONFIG_SEARCH_PATH and inserts the help and namescope params before that config
		// init-param. It then inserts the config/webfacing and invocation params before
		// beforeNode. It expects a config init-param to exist, since its parent is used as the
		// insertion point.
		if (beforeNode == null)
			return;

		Node servletNode = beforeNode.getParentNode();
		Node initParam, paramName, paramValue, configNode;
		Text textNode, valueNode;

		// Change the config value.
		configNode =
			WebDescriptor.updateMatchingNode(
											 webDocument,
											 "init-param",
											 "param-name",
											 CONFIG,
											 "param-value",
											 STRUTS_CONFIG_SEARCH_PATH);

		initParam = webDocument.createElement("init-param");
		servletNode.insertBefore(initParam, configNode.getParentNode());
		paramName = webDocument.createElement("param-name");
		initParam.appendChild(paramName);
		paramValue = webDocument.createElement("param-value");
		initParam.appendChild(paramValue);

		textNode = webDocument.createTextNode(HELP_INIT_PARM_NAME);
		paramName.appendChild(textNode);
		valueNode = webDocument.createTextNode(HELP_INIT_PARM_VALUE);
		paramValue.appendChild(valueNode);

		initParam = webDocument.createElement("init-param");
		servletNode.insertBefore(initParam, configNode.getParentNode());
		paramName = webDocument.createElement("param-name");
		initParam.appendChild(paramName);
		paramValue = webDocument.createElement("param-value");
		initParam.appendChild(paramValue);

		textNode = webDocument.createTextNode(NAMESCOPE_INPUT_NAME);
		paramName.appendChild(textNode);
		valueNode = webDocument.createTextNode(NAMESCOPE_INIT_PARM_VALUE);
		paramValue.appendChild(valueNode);

		addStrutsServletInitParams(servletNode, beforeNode);

	}

	/**
	 * AE Development web.xml entries; no entries are added.
	 * @param webDocument
	 */
	protected boolean addAEEntries(Document webDocument) {

		// Reports success without touching the document, so an AE_WEB_XML_UPDATE run only rewrites
		// web.xml as it was parsed.
		boolean rv = true;

		return rv;
	}

	/**
	 * Perform V5.1.2 migration updates.
	 * @return
	 */
	private boolean performV512Updates() {
		// Order matters here. The action servlet and its mappings are restored before the listed
		// runtime servlets are deleted. Context params and filters are added, the sync filter and
		// its mappings removed, welcome files rearranged and the CL prefix param ensured. Only a
		// missing projectProp returns false; the results of the individual steps are not
		// collected.
		boolean rv = true;

		if (projectProp == null) {
			rv = false;
			return rv;
		}
		
		// Add the Struts action servlet back in.
		addStrutsActionNodes();
		
		addV512ContextParam();
		if (!wfProject.getProjectJ2EELevel().equals("J2EE_1_2")
			&& wfProjectDefinition.getProjectType().equals("iSeriesWeb")) {

			updateFilterProperties();
		}
		removeStrutsFilterEntries(webDocument, SYNC_FILTER_NAME);
		// The action servlet is absent from SERVLET_DISPLAY_NAME, so the servlet restored earlier
		// in this method is not removed here.
		removeV512ServletEntries(webDocument);
		// Remove servlet mappings.
		if (getUpdateType().equals(MIGRATE_V4_PROJECT) || getUpdateType().equals(MERGE_V4_PROJECT)){
			removeV512ServletMappingEntries(webDocument, MIGRATE_V4_PROJECT);
		} else {
			removeV512ServletMappingEntries(webDocument, MIGRATE_V5_PROJECT);
		}
		moveWelcomeFileList(webDocument);

		updateCLCommandForProgInv();

		return rv;
	}

	/**
	 * Add V5.1.2 context parameters.
	 */
	private void addV512ContextParam() {
		// All params go before the first filter, or the first servlet when there is none. The
		// expired password param is skipped for V5.1.0 migrations. No existence check is made
		// before the cache job date and uppercase params are created.
		Node beforeNode = getBeforeNode(false);

		if (!updateType.equals(MIGRATE_V510_PROJECT)) {
			projectProp.createContextParam(
										   beforeNode,
										   WFAppProperties.WFAPPCHANGEEXPIREDPASSWORD,
										   "true",
										   "Enable expired password changes");
		}

		projectProp.createContextParam(beforeNode, WFAppProperties.WFCACHEJOBDATE, "true", "Cache job date in tier 2");
		
		projectProp.createContextParam(
									   beforeNode,
				WFAppProperties.WFCONVERTTOUPPERCASE,
				"true",
				"Convert text to uppercase for Katakana (W) keyboard shift");	
		
		updateTimeOutDialogProperties();
	}

	/**
	 * Add the WebFacing custom tag library entry if it does not exist.
	 * @param webDocument
	 * @param j2eeVerStr
	 */
	private static boolean addCustomTagLib(Document webDocument, String j2eeVerStr) {
		// Adds the custom tag library inside the first jsp-config when one exists, otherwise under
		// web-app. When absent, a jsp-config is created first for every level other than exactly
		// J2EE_1_2 and J2EE_1_3. It does nothing when a taglib with the same URI already exists or
		// when there is no web-app.
		boolean rv = true;

		if (webDocument == null) {
			rv = false;
			return rv;
		}
		// Add the custom tag library to jsp-config if it exists, otherwise to web-app.
		NodeList nodeList1 = webDocument.getElementsByTagName("web-app");
		NodeList nodeList2 = webDocument.getElementsByTagName("jsp-config");

		if (nodeList1.getLength() > 0) {

			Node webapp = null;

			if (nodeList2 != null && nodeList2.getLength() > 0)
				webapp = nodeList2.item(0);
			else
				webapp = nodeList1.item(0);

			Node node =
				WebDescriptor.findMatchingEntry(
												webDocument,
												"taglib",
												"taglib-uri",
												CUSTOM_TAGLIB_URI);
			if (node == null) {
				boolean isJ2EE14 =
					j2eeVerStr.compareTo("J2EE_1_2") != 0
						&& j2eeVerStr.compareTo("J2EE_1_3") != 0;

				// Add jsp-config -> taglib for 1.4 or higher only.
				if (nodeList2 == null
					|| (nodeList2.getLength() < 1 && isJ2EE14)) { //only if It doesnt exist add it
					Element jspcfg = webDocument.createElement("jsp-config");
					webapp.appendChild(jspcfg);
					webapp = jspcfg;
				}
				Element taglib = webDocument.createElement("taglib");
				webapp.appendChild(taglib);
				Element taglib_uri = webDocument.createElement("taglib-uri");
				taglib.appendChild(taglib_uri);
				Element taglib_location = webDocument.createElement("taglib-location");
				taglib.appendChild(taglib_location);

				Text textNode = webDocument.createTextNode(CUSTOM_TAGLIB_URI);
				taglib_uri.appendChild(textNode);
				Text wfrun = webDocument.createTextNode(CUSTOM_TAGLIB_LOCATION);
				taglib_location.appendChild(wfrun);
			}
		}
		return rv;
	}

	/**
	 * Add or update the Struts action servlet and its mapping.
	 */
	private void addStrutsActionNodes() {
		// An existing action servlet is updated, with its class reset; a missing one is built from
		// STRUTS_INIT_PARAM. Either way the logon mapping is renamed and a *.do mapping is ensured
		// afterwards.
		Node node = findMatchingServletName(webDocument, "servlet", "action");
		if (node != null)
			updateStrutsActionServletNode(true);
		else
			addStrutsServletInitParam(webDocument);

		updateWFLogonServletMapping();
		addStrutsServletMapping(webDocument);

	}

	/**
	 * Add a Struts servlet entry.
	 * <servlet>
     * <servlet-name>action</servlet-name>
     * <servlet-class>org.apache.struts.action.ActionServlet</servlet-class>
     * <init-param> <param-name>config</param-name> <param-value>/WEB-INF/struts-config.xml, /WEB-INF/struts-wfinv.xml</param-value> </init-param>
     * <init-param> <param-name>config/webfacing</param-name> <param-value>/WEB-INF/struts-wf.xml</param-value> </init-param>
     * <init-param> <param-name>config/webfacing/services/invocation</param-name> <param-value>/WEB-INF/struts-wfinv.xml</param-value> </init-param>
     * <init-param> <param-name>debug</param-name> <param-value>0</param-value> </init-param>
     * <init-param> <param-name>detail</param-name> <param-value>0</param-value> </init-param>
     * <init-param> <param-name>validate</param-name> <param-value>true</param-value> </init-param>
	 * <load-on-startup>2</load-on-startup>
	 *	</servlet>
	 * 
	 */
	private static void addStrutsServletInitParam(Document webDocument) {
		// Builds the action servlet before the first servlet-mapping, so it needs both web-app and
		// at least one servlet-mapping; otherwise nothing is added. An init-param whose name
		// already appears anywhere in the document is skipped. The servlet always gets
		// load-on-startup 2.
		NodeList nodeList1 = webDocument.getElementsByTagName("web-app");
		NodeList nodeList2 = webDocument.getElementsByTagName("servlet-mapping");

		if ((nodeList1.getLength() > 0) & (nodeList2.getLength() > 0)) {
			Element servlet, servletName, servletClass, initParam, paramName, paramValue, loadOn;
			Text textNode;
			Node webapp = nodeList1.item(0);
			Node servletMap = nodeList2.item(0);

			servlet = webDocument.createElement("servlet");
			webapp.insertBefore(servlet, servletMap);
			servletName = webDocument.createElement("servlet-name");
			servlet.appendChild(servletName);
			textNode = webDocument.createTextNode("action");
			servletName.appendChild(textNode);
			servletClass = webDocument.createElement("servlet-class");
			servlet.appendChild(servletClass);
			textNode = webDocument.createTextNode("org.apache.struts.action.ActionServlet");
			servletClass.appendChild(textNode);

			for (int i = 0; i < STRUTS_INIT_PARAM.length; i++) {
				//Make sure we don't enter duplicate init params.
				Node existingParam =
					WebDescriptor.findMatchingEntry(
													webDocument,
													"init-param",
													"param-name",
													STRUTS_INIT_PARAM[i][0]);
				if (existingParam == null) {
					initParam = webDocument.createElement("init-param");
					servlet.appendChild(initParam);
					paramName = webDocument.createElement("param-name");
					initParam.appendChild(paramName);
					paramValue = webDocument.createElement("param-value");
					initParam.appendChild(paramValue);

					textNode = webDocument.createTextNode(STRUTS_INIT_PARAM[i][0]);
					paramName.appendChild(textNode);
					textNode = webDocument.createTextNode(STRUTS_INIT_PARAM[i][1]);
					paramValue.appendChild(textNode);
				}
			}
			loadOn = webDocument.createElement("load-on-startup");
			servlet.appendChild(loadOn);
			textNode = webDocument.createTextNode(TWO_PARAM_VALUE);
			loadOn.appendChild(textNode);
		}
	}

	/**
	 * Add the *.do servlet mapping for the Struts Action servlet if it does not exist.
	 */
	private static void addStrutsServletMapping(Document webDocument) {

		// Check to see if the mapping already exist.
		Node node = WebDescriptor.findMatchingEntry(webDocument, "servlet-mapping", "url-pattern", "*.do");
		// Adds a servlet-mapping from action to *.do, before the welcome-file-list, only when no
		// servlet-mapping with that pattern exists. It needs both web-app and welcome-file-list to
		// be present.
		if (node != null)
			return;

		NodeList nodeList1 = webDocument.getElementsByTagName("web-app");
		NodeList nodeList2 = webDocument.getElementsByTagName("welcome-file-list");

		if ((nodeList1.getLength() > 0) & (nodeList2.getLength() > 0)) {

			Element servletMapping, servletName, urlPattern;
			Text textNode;
			Node webapp = nodeList1.item(0);
			Node welcome = nodeList2.item(0);

			servletMapping = webDocument.createElement("servlet-mapping");
			webapp.insertBefore(servletMapping, welcome);
			servletName = webDocument.createElement("servlet-name");
			servletMapping.appendChild(servletName);
			textNode = webDocument.createTextNode("action");
			servletName.appendChild(textNode);
			urlPattern = webDocument.createElement("url-pattern");
			servletMapping.appendChild(urlPattern);
			textNode = webDocument.createTextNode("*.do");
			urlPattern.appendChild(textNode);
		}
	}

	/**
	 * Add the Struts tag library entries that do not exist yet.
	 * @param webDocument
	 */
	private static void addStrutsTagLib(Document webDocument, String j2eeVerStr, boolean isPortal) {
		// Adds each missing Struts taglib, using the portal list when isPortal is set, before the
		// first existing taglib or at the end of web-app. For 1.4 and higher with no taglib yet,
		// the first missing entry creates a jsp-config and goes inside it. The taglib list is
		// live, so it then has one entry and no second jsp-config is made.
		NodeList nodeList1 = webDocument.getElementsByTagName("web-app");
		NodeList nodeList2 = webDocument.getElementsByTagName("taglib");
		Node beforeNode = null;

		// We must enter the taglib tags before any others.
		if (nodeList2.getLength() > 0)
			beforeNode = nodeList2.item(0);

		if (nodeList1.getLength() > 0) {

			Text textNode1 = null;
			Element taglib_uri = null;
			Element taglib_location = null;
			Node webapp = null;
			Node node = null;

			webapp = nodeList1.item(0);

			String[][] strutsTaglibArray;

			if (isPortal)
				{
				strutsTaglibArray = PORTAL_STRUTS_TAGLIB;
			} else {
				strutsTaglibArray = STRUTS_TAGLIB;
			}
			for (int i = 0; i < strutsTaglibArray.length; i++) {
				node =
					WebDescriptor.findMatchingEntry(
													webDocument,
													"taglib",
													"taglib-uri",
													strutsTaglibArray[i][0]);
				if (node == null) {
					boolean isJ2EE14 =
						j2eeVerStr.compareTo("J2EE_1_2") != 0
							&& j2eeVerStr.compareTo("J2EE_1_3") != 0;

					// Add jsp-config -> taglib for 1.4 or higher only.
					if (nodeList2 == null
						|| (nodeList2.getLength() < 1 && isJ2EE14)) {
						Element jspcfg = webDocument.createElement("jsp-config");
						webapp.appendChild(jspcfg);
						webapp = jspcfg;
					}

					Element taglib = webDocument.createElement("taglib");

					// Continue appending
					if (beforeNode == null)
						webapp.appendChild(taglib);
					else
						// Insert before
						webapp.insertBefore(taglib, beforeNode);

					taglib_uri = webDocument.createElement("taglib-uri");
					taglib.appendChild(taglib_uri);
					taglib_location = webDocument.createElement("taglib-location");
					taglib.appendChild(taglib_location);

					Text textNode = webDocument.createTextNode(strutsTaglibArray[i][0]);
					taglib_uri.appendChild(textNode);
					textNode1 = webDocument.createTextNode(strutsTaglibArray[i][1]);
					taglib_location.appendChild(textNode1);

				}
			}
		}
	}

	/**
	 * Remove the Struts and WebFacing tag library entries from the web-descriptor file (web.xml).
	 * @param webDocument
	 * @param j2eeVerStr
	 * @param isPortal
	 */
	private static void removeWFTagLibEntries(Document webDocument, String j2eeVerStr, boolean isPortal) {
		// Runs only when some taglib exists, and then deletes the first taglib for each Struts URI
		// in the chosen list and the custom tag library entry. Each removal goes through
		// WebDescriptor.deleteContextParam applied to the found taglib element.
		NodeList nodeList2 = webDocument.getElementsByTagName("taglib");

		if (nodeList2.getLength() > 0) {
			Node node = null;

			String[][] strutsTaglibArray;

			if (isPortal)
				{
				strutsTaglibArray = PORTAL_STRUTS_TAGLIB;
			} else {
				strutsTaglibArray = STRUTS_TAGLIB;
			}

			for (int i = 0; i < strutsTaglibArray.length; i++) {
				node =
					WebDescriptor.findMatchingEntry(
													webDocument,
													"taglib",
													"taglib-uri",
													strutsTaglibArray[i][0]);
				if (node != null)
					WebDescriptor.deleteContextParam(node);
			}
			// remove the WebFacing custom tag library
			node =
				WebDescriptor.findMatchingEntry(
												webDocument,
												"taglib",
												"taglib-uri",
												CUSTOM_TAGLIB_URI);
			if (node != null)
				WebDescriptor.deleteContextParam(node);
		}
	}

	/**
	 * Remove the index.jsp welcome-file entry and, if an index.html entry exists,
	 * insert index.jsp before it.
	 */
	protected void moveWelcomeFileList(Document webDoc) {
		// Deletes the index.jsp welcome file and re-inserts it before index.html in the first
		// welcome-file-list. For example, [index.html, index.htm, index.jsp] becomes [index.jsp,
		// index.html, index.htm]. Without an index.html entry, index.jsp is simply removed.
		// Non-web projects also get their help welcome file renamed to WFHELP_INDEX_FILE_NAME.
		boolean returnParentNode = false;
		Node node = WebDescriptor.findMatchingEntry(webDoc, "welcome-file-list", 
											"welcome-file", "index.jsp", returnParentNode);
		if (node != null)
			deleteNode(node);

		Node htmlNode = WebDescriptor.findMatchingEntry(webDoc, "welcome-file-list", 
												"welcome-file", "index.html", returnParentNode);
		if (htmlNode != null) {
			NodeList nodeList = webDoc.getElementsByTagName("welcome-file-list");
			if (nodeList.getLength() > 0) {
				Node welcome = nodeList.item(0);

				Node newNode = webDoc.createElement("welcome-file");
				Node textNode = webDoc.createTextNode("index.jsp");
				newNode.appendChild(textNode);
				welcome.insertBefore(newNode, htmlNode);
			}
		}

		// For non-Web projects the help welcome file
		// html/help/index.jsp is changed to html/help/WFHelpIndex.jsp.
		if (!isWebProject()) {
			Node helpNode = WebDescriptor.findMatchingEntry(webDoc, "welcome-file-list", 
												"welcome-file", "html/help/index.jsp", returnParentNode);

			if (helpNode != null)
				WebDescriptor.setTextNodeValue(helpNode, WFHELP_INDEX_FILE_NAME);
		}
	}

	/**
	 * Set projectType.
	 * @param projectType The projectType to set
	 */
	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	/**
	 * Renames every context-param whose name starts with the old invocation name plus an
	 * underscore, keeping everything from the first underscore on. For example, with old name
	 * "abc" and new name "xyz", "abc_suffix" becomes "xyz_suffix", while "abcd_suffix" is
	 * untouched. The text node is edited in place, so no elements are created or moved.
	 */
	public static void renameCLEntries(String old_inv_name, String new_inv_name, Document webDoc) {
		boolean found = false;

		NodeList nodeList = webDoc.getElementsByTagName("context-param");

		int length = 0;
		if (nodeList != null) {
			length = nodeList.getLength();
		}
		if (length == 0) {
			return;
		}

		Node contextParam = null;
		NodeList params;
		for (int i = length - 1; i >= 0; i--) {
			found = false;
			contextParam = (Element) nodeList.item(i);
			params = contextParam.getChildNodes();
			Node kid;
			for (int j = 0; j < params.getLength() && !found; j++) {
				kid = params.item(j);
				if (kid.getNodeType() == Node.ELEMENT_NODE
					&& kid.getNodeName().equalsIgnoreCase("param-name")) {
					Node n = findNodeWithPrefix(kid, old_inv_name + "_");
					if (n == null)
						continue;
					found = true;
					String nvalue = n.getNodeValue();
					int ind = nvalue.indexOf("_");
					n.setNodeValue(new_inv_name + nvalue.substring(ind));
					break;
				}

			}
		}

		return;
	}
}
