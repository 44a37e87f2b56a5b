/*
 * Shows a project's properties as a tree of preference pages in three groups: conversion rules,
 * runtime and style. Constructing the dialog with a project reads the "AE" entries of
 * wfapp.properties. It loads the conversion rules XML into arrays that pages read back through
 * getters, parses web.xml into a descriptor shared by the runtime pages, and parses apparea.css
 * into a Vector of style classes. Tree selection goes through showPage, which refuses to switch
 * away from an invalid page or one that will not leave. OK runs performOk on every node and then
 * writes web.xml, the conversion rules and the CSS file, each only when its pages report
 * getFinishPopulated. CL invocation pages can be reordered from a context menu, and saving then
 * rebuilds the project's chain of CL commands.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;
import com.ibm.etools.webfacing.core.extensions.IProjectPropertyPage;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.ICLFolder;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IStyleFolder;
import com.ibm.etools.webfacing.core.model.IStyleName;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IUIMFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.BusyCursor;
import com.ibm.etools.webfacing.ui.util.WFCSSParser;
import com.ibm.etools.webfacing.ui.util.XMLUtils;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.CommandKey;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.CustomTags;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.DefaultText;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.EDTCDE;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.INITIALVALUETransform;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.LookandFeel;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.MNUDDS;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.Mapping;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.Menu;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.Option;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.Pattern;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.TextConstant;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.ValueMigration;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.WebSetting;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.XMLJar;
import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;
import com.ibm.etools.webfacing.wizard.xml.util.XMLLoader;
import com.ibm.etools.webfacing.wizard.xml.util.XMLWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.IPreferencePageContainer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.validation.internal.operations.ValidatorManager;
import org.w3c.dom.Document;

/**
 * A preference dialog can be opened on a preference manager.
 * <p>
 * This dialog directly implements <code>IPreferencePageContainer</code>.
 * </p>
 */
public class WFPreferenceDialog extends TrayDialog implements
		IPreferencePageContainer {
	public static final String copyRight = new String(
			"(C) Copyright IBM Corporation 1999, 2009 all rights reserved");

	/**
	 * Fully qualified page class names given to each PreferenceNode. Every node built here also
	 * receives a page instance through setPage, so showPage only falls back to createPage for a
	 * node that has no page.
	 */
	public static final String CONVERSION_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.ConversionPage";
	public static final String PATTERNS_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.PatternsPage";
	public static final String KEYS_LABEL_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.KeysLabelPage";
	public static final String EDIT_CODE_OPTIONS_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.EditCodeOptionsPage";

	public static final String MNUDDS_OPTIONS_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.MNUDDSOptionsPage";
	public static final String XMLJAR_OPTIONS_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.XMLJarOptionsPage";
	public static final String RUNTIME_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.RuntimePage";
	public static final String PROJECT_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.ProjectPage";
	public static final String CLINVOCATION_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.CLInvocationPage";
	public static final String DDSMAPPING_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.DDSMappingPage";
	public static final String PNLGRPMAPPING_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.PNLGRPMappingPage";
	public static final String WEB_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.WebSettingsPage";
	public static final String ENABLE_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.EnableWebFacingRuntimePage";
	public static final String STYLE_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.StylePage";
	public static final String DDS_COLOR_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.DDSColorStylePage";
	public static final String DDS_ATTRIB_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.DDSAttributesStylePage";
	public static final String WINDOW_STYLE_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.WindowStylePage";
	public static final String SUBFILE_STYLE_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.SubfileStylePage";
	public static final String COMMAND_KEY_STYLE_PREF_PAGE_CLASS = "com.ibm.etools.webfacing.ui.properties.CommandKeyStylePage";

	/**
	 * Node ids used as parent keys for addTo and by findSubNode. CLINVOCATION_NODE_ID is a prefix
	 * that gets the command index appended, for example "clInvocations0" and "clInvocations1".
	 */
	public static final String CONVERSION_NODE_ID = "conversion";
	public static final String PATTERNS_NODE_ID = "patterns";
	public static final String KEYS_LABEL_NODE_ID = "keysLabel";
	public static final String EDIT_CODE_OPTIONS_NODE_ID = "editCodeOptions";
	public static final String MNUDDS_OPTIONS_NODE_ID = "mnuddsOptions";
	public static final String XMLJAR_OPTIONS_NODE_ID = "xmljarOptions";
	public static final String WEBSETTING_RULES_NODE_ID = "websettingRules";
	public static final String RUNTIME_NODE_ID = "runtime";
	public static final String PROJECT_NODE_ID = "project";
	public static final String CLINVOCATION_NODE_ID = "clInvocations";
	public static final String DDSMAPPING_NODE_ID = "ddsMapping";
	public static final String PNLGRPMAPPING_NODE_ID = "pnlgrpMapping";
	public static final String WEB_NODE_ID = "web";
	public static final String ENABLE_NODE_ID = "enable";
	public static final String STYLE_NODE_ID = "style";
	public static final String DDS_COLOR_NODE_ID = "ddsColor";
	public static final String DDS_ATTRIB_NODE_ID = "ddsAttrib";
	public static final String WINDOW_STYLE_NODE_ID = "windowStyle";
	public static final String SUBFILE_STYLE_NODE_ID = "subfileStyle";
	public static final String COMMAND_KEY_STYLE_NODE_ID = "commandKeyStyle";

	/**
	 * The five conversion child nodes and their pages stay null when the conversion rules XML
	 * cannot be loaded, because buildConversionTreeNodes then adds only the conversion node
	 * itself.
	 */
	private PreferenceNode conversionNode = null;
	private PreferenceNode patternsNode = null;
	private PreferenceNode keysLabelNode = null;
	private PreferenceNode editCodeOptionsNode = null;
	private PreferenceNode mnuddsOptionsNode = null;
	private PreferenceNode xmljarOptionsNode = null;
	/**
	 * Set by refreshTree(). When it is true, okPressed tells the model manager that generated
	 * objects changed after the properties have been saved.
	 */
	private boolean refreshTree = false;

	private PreferenceNode runtimeNode = null;
	private PreferenceNode projNode = null;
	/**
	 * Parallel arrays with one entry per CL command of the project's CL folder, in folder order.
	 * Index i of both arrays always refers to the same command, and the Up and Down actions swap
	 * both arrays together. Both stay null when the project has no CL folder.
	 */
	private PreferenceNode[] clInvocationNode = null;
	private PreferenceNode ddsNode = null;
	private PreferenceNode pnlgrpNode = null;
	private PreferenceNode webNode = null;
	private PreferenceNode enableNode = null;
	private PreferenceNode servicesNode = null;
	private PreferenceNode styleNode = null;
	private PreferenceNode ddsColorNode = null;
	private PreferenceNode ddsAttribNode = null;
	private PreferenceNode windowStyleNode = null;
	private PreferenceNode subfileStyleNode = null;
	private PreferenceNode commandKeyStyleNode = null;

	private ConversionPage conversionPage = null;
	private PatternsPage patternsPage = null;
	private KeysLabelPage keysLabelPage = null;
	private EditCodeOptionsPage editCodeOptionsPage = null;
	private MNUDDSOptionsPage mnuddsOptionsPage = null;
	private XMLJarOptionsPage xmljarOptionsPage = null;
	private RuntimePage runtimePage = null;
	private ProjectPage projectPage = null;
	private CLInvocationPage[] clInvocationPage = null;
	private DDSMappingPage ddsPage = null;
	private PNLGRPMappingPage pnlgrpPage = null;
	private WebSettingsPage webPage = null;
	private EnableWebFacingRuntimePage enablePage = null;
	private StyleSettingsPage stylePage = null;
	private DDSColorStylePage ddsColorPage = null;
	private DDSAttributesStylePage ddsAttribPage = null;
	private WindowStylePage windowStylePage = null;
	private SubfileStylePage subfileStylePage = null;
	private CommandKeyStylePage commandKeyStylePage = null;

	/**
	 * The element the dialog was opened on. createContents uses its type to choose which node is
	 * selected first, and null means the first tree item is selected.
	 */
	private IWebFacingElement webfacingElement = null;

	private IWebFacingProject wfProject = null;
	/**
	 * Static, so it is shared by every dialog instance. close() clears it.
	 */
	protected static HostSelectionDialog hostSelectionDialog = null;
	private ProjectPropertiesWebDescriptor projectWebDescriptor = null;

	/**
	 * Conversion rule values copied from the XML by loadConversionRulesXML. Each pattern row is
	 * {prefix, separator}, each default text row is {key, text}, and each EDTCDE row is
	 * {userDefined, systemCode}. A row stays {null, null} when its element is missing.
	 */
	private String[][] patternData = null;
	private String[][] defTextData = null;
	/**
	 * Fallback used when the first TextConstant element has no option or an empty one.
	 */
	private String textConstantOption = "blanks";
	private String[] menuPData = null;
	private String xmlJarState = null;
	/**
	 * Element 0 is the MNUDDS option format and element 1 is the MNUDDS pattern separator. Each
	 * keeps this default when the XML has no matching Option or Pattern element.
	 */
	private String[] mnudds_Options = { "hypertextlink", "." }; // default
	private String[][] edtcdeMappingData = null;
	/**
	 * Remain null when the XML has no WebSetting element or no matching child element.
	 * saveConversionRulesXML writes a WebSetting element only if at least one of them is non-null.
	 */
	private String websetting_valueMigration = null;
	private String websetting_initialValueTransform = null;
	private String customTags_Option = "";

	/**
	 * Holds wfapp.properties entries whose key starts with "AE", stored under the key with its
	 * first two characters removed. For example, the line "AEmaxRows = 20" is stored as "maxRows"
	 * with the value "20".
	 */
	private Properties aeProjectProp = new Properties();

	private static final String AE_PREFIX = "AE"; // prefix for adv edit properties in properties file

	/**
	 * Filled from apparea.css when the style nodes are built. Style pages write their values into
	 * these classes, and saveStyleProperties writes the whole Vector back to the file.
	 */
	private Vector cssStyleClasses = null; // Vector containing the classes for the apparea.css

	/*** Data for each dialog instance ***/
	private String dialogTitle;

	/**
	 * Preference store, initially <code>null</code> meaning none. This value is
	 * non-<code>null</code> if it has been set using
	 * <code>setPreferenceStore</code>.
	 */
	private IPreferenceStore preferenceStore;

	/**
	 * The current visible page.
	 */
	private IPreferencePage currentPage;

	/**
	 * The preference page manager.
	 */
	private WFPreferenceManager preferenceManager;

	/**
	 * The main composite for the whole dialog
	 */
	private Composite body;

	/**
	 * The composite which should be used as the parent for any pages.
	 */
	private Composite pageContainer;

	/**
	 * Selection minimum page size.
	 */
	private Point minimumPageSize = new Point(400, 400);

	/**
	 * The OK button.
	 */
	private Button okButton;

	/**
	 * The Cancel button.
	 */
	private Button cancelButton;

	/**
	 * The help button.
	 */
	private Button helpButton = null;
	/*
	 * A flag used of this dialog can provide help (makes help button visible).
	 */
	private boolean isHelpAvailable = false;

	/**
	 * The tree.
	 */
	private Tree tree;

	/**
	 * Current TreeItem.
	 */
	private TreeItem currentTreeItem;

	/**
	 * Whether the selection listener has been added to the project page's tab control.
	 */
	private boolean projectPageTabControlSelectionListenerAdded = false;

	/**
	 * Becomes true when a CL command is moved with Up or Down, or when a CL page reports clChanged
	 * during save. saveProjectProperties then rebuilds the CL command list and regenerates the
	 * invocations.
	 */
	private boolean _clChanged = false;

	/**
	 * This forces the Page to be the size of the storage area available in the
	 * composite.
	 */
	private class PageLayout extends Layout {
		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.swt.widgets.Layout#layout(org.eclipse.swt.widgets.Composite, boolean)
		 */
		public void layout(Composite composite, boolean force) {
			// Gives every page the whole client area, so all created pages are stacked on top of
			// each other and only setVisible decides which one shows.
			Rectangle rect = composite.getClientArea();
			Control[] children = composite.getChildren();
			for (int i = 0; i < children.length; i++) {
				children[i].setSize(rect.width, rect.height);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.swt.widgets.Layout#computeSize(org.eclipse.swt.widgets.Composite, int, int, boolean)
		 */
		public Point computeSize(Composite composite, int wHint, int hHint, boolean force) {
			// When both hints are given they win outright and the children are not measured.
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) {
				return new Point(wHint, hHint);
			}
			// Otherwise the size starts at the minimum, grows to the largest preferred width and
			// height of any child, and then any single given hint replaces its own axis. Example:
			// with a minimum of 400x400, children of 520x300 and 350x450 and no hints, the result
			// is 520x450; with wHint 600 it is 600x450.
			int x = minimumPageSize.x;
			int y = minimumPageSize.y;

			Control[] children = composite.getChildren();
			for (int i = 0; i < children.length; i++) {
				Point size = children[i].computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
				x = Math.max(x, size.x);
				y = Math.max(y, size.y);
			}

			if (wHint != SWT.DEFAULT) {
				x = wHint;
			}
			if (hHint != SWT.DEFAULT) {
				y = hHint;
			}

			return new Point(x, y);

		}
	}

	/**
	 * Create a new instance of the receiver.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param manager
	 *            the preference manager used by the receiver
	 * @param title
	 *            the title of the preference dialog
	 */
	public WFPreferenceDialog(Shell parentShell, WFPreferenceManager manager, String title) {
		// This constructor builds no tree nodes and leaves wfProject null, so the caller's manager
		// supplies all the pages.
		super(parentShell);
		this.preferenceManager = manager;
		this.dialogTitle = title;
	}
	
	/**
	 * Builds the whole node tree at once from the project. The element is stored only after that,
	 * and createContents uses it to pick the initially selected page.
	 */
	public WFPreferenceDialog(Shell parentShell, IWebFacingProject wfproject, IWebFacingElement wfElement) {
		super(parentShell);
		wfProject = wfproject;
		String title = "";
		// Without a project the title is formatted with an empty name.
		if (wfproject != null) {
			title = wfproject.getProject().getName();
		}
		dialogTitle = MessageFormat.format(WFPropResourceBundle.PROPERTIES, title);
		// The manager must exist before buildProjectTreeNodes, because every build step adds nodes
		// to it.
		preferenceManager = new WFPreferenceManager();
		buildProjectTreeNodes();
		webfacingElement = wfElement;
	}

	private void buildConversionTreeNodes() {
		// The rules are loaded before any conversion page is created. The result decides whether
		// the page shows an error and whether the child nodes are built at all.
		boolean success = loadConversionRulesXML();

		// conversion
		conversionNode = new PreferenceNode(CONVERSION_NODE_ID, WFPropResourceBundle.CONVERSION, null,
				CONVERSION_PREF_PAGE_CLASS);
		conversionPage = new ConversionPage(WFPropResourceBundle.CONVERSION, wfProject, this);
		// When the rules file cannot be read, the conversion page carries this error and is the
		// only conversion node shown.
		if (!success) {
			conversionPage.setErrorMessage(WFPropResourceBundle.E_CONVERSION_RULE_CORRUPTED);
		}
		conversionNode.setPage(conversionPage);

		if (success) {
			patternsNode = new PreferenceNode(PATTERNS_NODE_ID, WFPropResourceBundle.PATTERNS, null,
					PATTERNS_PREF_PAGE_CLASS);

			patternsPage = new PatternsPage(WFPropResourceBundle.PATTERNS, wfProject, this);
			patternsNode.setPage(patternsPage);

			keysLabelNode = new PreferenceNode(KEYS_LABEL_NODE_ID, WFPropResourceBundle.COMMANDKEYS_LABEL1, null,
					KEYS_LABEL_PREF_PAGE_CLASS);

			keysLabelPage = new KeysLabelPage(WFPropResourceBundle.COMMANDKEYS_LABEL1, wfProject, this);
			keysLabelNode.setPage(keysLabelPage);

			editCodeOptionsNode = new PreferenceNode(EDIT_CODE_OPTIONS_NODE_ID, WFPropResourceBundle.EDIT_CODE_OPTIONS,
					null, EDIT_CODE_OPTIONS_PREF_PAGE_CLASS);

			editCodeOptionsPage = new EditCodeOptionsPage(WFPropResourceBundle.EDIT_CODE_OPTIONS, wfProject, this);
			editCodeOptionsNode.setPage(editCodeOptionsPage);

			mnuddsOptionsNode = new PreferenceNode(MNUDDS_OPTIONS_NODE_ID, WFPropResourceBundle.MNUDDS_OPTIONS, null,
					MNUDDS_OPTIONS_PREF_PAGE_CLASS);
			mnuddsOptionsPage = new MNUDDSOptionsPage(WFPropResourceBundle.MNUDDS_OPTIONS, wfProject, this);
			mnuddsOptionsNode.setPage(mnuddsOptionsPage);

			xmljarOptionsNode = new PreferenceNode(XMLJAR_OPTIONS_NODE_ID, WFPropResourceBundle.JAR_SELECTION, null,
					XMLJAR_OPTIONS_PREF_PAGE_CLASS);

			xmljarOptionsPage = new XMLJarOptionsPage(WFPropResourceBundle.JAR_SELECTION, wfProject, this);
			xmljarOptionsNode.setPage(xmljarOptionsPage);
		}

		// The parent goes into the root first, because addTo finds the parent by its id.
		preferenceManager.addToRoot(conversionNode);
		if (success) {
			preferenceManager.addTo(CONVERSION_NODE_ID, patternsNode);
			preferenceManager.addTo(CONVERSION_NODE_ID, keysLabelNode);
			preferenceManager.addTo(CONVERSION_NODE_ID, editCodeOptionsNode);
			preferenceManager.addTo(CONVERSION_NODE_ID, mnuddsOptionsNode);
			preferenceManager.addTo(CONVERSION_NODE_ID, xmljarOptionsNode);

			// Extension pages marked as conversion properties become further children of the
			// conversion node. Their page is cast to ConversionPage, which saveConversionRulesXML
			// relies on when it calls processOK on every conversion child.
			Vector extensionPages = ExtensionPointManager.getInstance().getPropertyPages();
			for (int i = 0; i < extensionPages.size(); i++) {
				IProjectPropertyPage page = (IProjectPropertyPage) extensionPages.elementAt(i);
				if (page.isConversionProperties()) {
					PreferenceNode node = new PreferenceNode(page.getNodeID(), page.getTreeText(), null, page
							.getClassName());
					WFPreferencePage prefPage = page.getWFPreferencePage(this);
					node.setPage((ConversionPage) prefPage);
					preferenceManager.addTo(CONVERSION_NODE_ID, node);
				}
			}
		}
	}

	private void buildProjectTreeNodes() {
		// The properties file is read first, and the build order sets the order of the top-level
		// tree items: conversion, runtime, style.
		parseProjectPropertiesFile();
		buildConversionTreeNodes();
		buildRuntimeTreeNodes();
		buildStyleTreeNodes(); // forms appearance

	}

	private void buildRuntimeTreeNodes() {
		// projectWebDescriptor stays null if web.xml is not accessible or cannot be parsed, and
		// the project and CL pages then receive null.
		if (projectWebDescriptor == null) {
			parseWebDescriptorFile();
		}
		runtimeNode = new PreferenceNode(RUNTIME_NODE_ID, WFPropResourceBundle.RUNTIME, null, RUNTIME_PREF_PAGE_CLASS);
		runtimePage = new RuntimePage(WFPropResourceBundle.RUNTIME, wfProject);
		runtimeNode.setPage(runtimePage);
		preferenceManager.addToRoot(runtimeNode);

		projNode = new PreferenceNode(PROJECT_NODE_ID, WFPropResourceBundle.PROJECT, null, PROJECT_PREF_PAGE_CLASS);
		projectPage = new ProjectPage(WFPropResourceBundle.PROJECT, wfProject, projectWebDescriptor);
		projNode.setPage(projectPage);
		preferenceManager.addTo(RUNTIME_NODE_ID, projNode);

		// Each CL command gets a node and a page, added straight to the project node rather than
		// through the manager, so they show under Project in the order of the command vector.
		ICLFolder clFolder = wfProject.getCLFolder();
		if (clFolder != null) {
			ICLCommand clCommand = null;
			Vector clFiles = clFolder.getCLCommandsVector();
			String title = "";
			clInvocationNode = new PreferenceNode[clFiles.size()];
			clInvocationPage = new CLInvocationPage[clFiles.size()];

			for (int i = 0; i < clFiles.size(); i++) {
				clCommand = (ICLCommand) clFiles.elementAt(i);
				// The HTML prompt becomes the node label; findItem later compares a command's
				// title property against these labels.
				title = clCommand.getHtmlPrompt();
				// classPath needs to be fully qualified !
				clInvocationNode[i] = new PreferenceNode(CLINVOCATION_NODE_ID + String.valueOf(i), title, null,
						CLINVOCATION_PREF_PAGE_CLASS);
				clInvocationPage[i] = new CLInvocationPage(title, wfProject, clCommand, projectWebDescriptor);
				clInvocationNode[i].setPage(clInvocationPage[i]);
				projNode.add(clInvocationNode[i]);
			}
		}

		ddsNode = new PreferenceNode(DDSMAPPING_NODE_ID, WFPropResourceBundle.DDS_OBJECT_MAPPINGS, null,
				DDSMAPPING_PREF_PAGE_CLASS);
		ddsPage = new DDSMappingPage(WFPropResourceBundle.DDS_OBJECT_MAPPINGS, wfProject);
		ddsNode.setPage(ddsPage);
		preferenceManager.addTo(RUNTIME_NODE_ID, ddsNode);

		pnlgrpNode = new PreferenceNode(PNLGRPMAPPING_NODE_ID, WFPropResourceBundle.PNLGRP_OBJECT_MAPPINGS, null,
				PNLGRPMAPPING_PREF_PAGE_CLASS);
		pnlgrpPage = new PNLGRPMappingPage(WFPropResourceBundle.PNLGRP_OBJECT_MAPPINGS, wfProject);
		pnlgrpNode.setPage(pnlgrpPage);
		preferenceManager.addTo(RUNTIME_NODE_ID, pnlgrpNode);

		// check if j2eelevelChangeAllowed via extension point
		Vector allElementTypes = ExtensionPointManager.getInstance().getDefinedElementTypes();
		boolean found = false;
		boolean allowJ2EEChange = true;
		IDefinedElementType elementType = null;
		for (int i = 0; (i < allElementTypes.size() && !found); i++) {
			elementType = (IDefinedElementType) allElementTypes.elementAt(i);
			if (elementType.getProjectType()
					.equalsIgnoreCase(wfProject.getDefinition().getProjectType())) {
				allowJ2EEChange = elementType.allowJ2EELevelChange();
				found = true;
			}
		}

		if (allowJ2EEChange) {
			webNode = new PreferenceNode(WEB_NODE_ID, WFPropResourceBundle.WEB, null, WEB_PREF_PAGE_CLASS);
			webPage = new WebSettingsPage(WFPropResourceBundle.WEB, wfProject);
			webNode.setPage(webPage);
			preferenceManager.addTo(RUNTIME_NODE_ID, webNode);
		}

		WFPreferencePage prefPage = null;
		PreferenceNode node = null;
		// Extension pages marked as runtime properties are added under Runtime, each only when the
		// extension returns a non-null page.
		Vector extensionPages = ExtensionPointManager.getInstance().getPropertyPages();
		for (int i = 0; i < extensionPages.size(); i++) {
			IProjectPropertyPage page = (IProjectPropertyPage) extensionPages.elementAt(i);
			if (page.isRuntimeProperties()) {
				node = new PreferenceNode(page.getNodeID(), page.getTreeText(), null, page.getClassName());
				prefPage = page.getWFPreferencePage(wfProject.getProject(),
						projectWebDescriptor, wfProject.getDefinition().getProjectType(), wfProject.getDefinition().getProjectRelease());
				if (prefPage != null) {
					node.setPage(prefPage);
					preferenceManager.addTo(RUNTIME_NODE_ID, node);
				}
			}
		}
	}

	private void buildStyleTreeNodes() {
		// The returned path already ends with a separator, so the file name is appended directly,
		// e.g. ".../apparea/apparea.css".
		String path = getProjectStyleAppareaPath();
		String cssFilePath = path + "apparea.css";
		// parse apparea.css
		try {
			// If parsing fails the error is printed, cssStyleClasses stays null, and the style
			// pages are still built.
			cssStyleClasses = WFCSSParser.parseFile(cssFilePath);
		} catch (Exception e) {
			System.out.println("Error parsing apparea.css in WFPreferenceDialog.buildStyleTreeNodes()" + e);
		}

		// buildRuntimeTreeNodes normally parsed web.xml already. This parses again only if that
		// produced no descriptor.
		if (projectWebDescriptor == null) {
			parseWebDescriptorFile();
		}

		// form appearance
		styleNode = new PreferenceNode(STYLE_NODE_ID, WFPropResourceBundle.STYLE, null, STYLE_PREF_PAGE_CLASS);
		stylePage = new StyleSettingsPage(WFPropResourceBundle.STYLE, wfProject);
		styleNode.setPage(stylePage);

		// DDS fields color
		ddsColorNode = new PreferenceNode(DDS_COLOR_NODE_ID, WFPropResourceBundle.DDS_FIELDS_COLOR, null,
				DDS_COLOR_PREF_PAGE_CLASS);
		ddsColorPage = new DDSColorStylePage(WFPropResourceBundle.DDS_FIELDS_COLOR, wfProject);
		ddsColorNode.setPage(ddsColorPage);

		ddsAttribNode = new PreferenceNode(DDS_ATTRIB_NODE_ID, WFPropResourceBundle.DDS_FIELDS_ATTR, null,
				DDS_ATTRIB_PREF_PAGE_CLASS);
		ddsAttribPage = new DDSAttributesStylePage(WFPropResourceBundle.DDS_FIELDS_ATTR, wfProject);
		ddsAttribNode.setPage(ddsAttribPage);

		windowStyleNode = new PreferenceNode(WINDOW_STYLE_NODE_ID, WFPropResourceBundle.WINDOW_STYLE, null,
				WINDOW_STYLE_PREF_PAGE_CLASS);
		windowStylePage = new WindowStylePage(WFPropResourceBundle.WINDOW_STYLE, wfProject);
		windowStyleNode.setPage(windowStylePage);

		subfileStyleNode = new PreferenceNode(SUBFILE_STYLE_NODE_ID, WFPropResourceBundle.SUBFILE_STYLE, null,
				SUBFILE_STYLE_PREF_PAGE_CLASS);
		subfileStylePage = new SubfileStylePage(WFPropResourceBundle.SUBFILE_STYLE, wfProject);
		subfileStyleNode.setPage(subfileStylePage);

		// check if commandKeyStyleChange is allowed via extension point
		Vector allElementTypes = ExtensionPointManager.getInstance().getDefinedElementTypes();
		boolean found = false;
		boolean allowCmdKeyStyleChange = true;
		IDefinedElementType elementType = null;
		for (int i = 0; (i < allElementTypes.size() && !found); i++) {
			elementType = (IDefinedElementType) allElementTypes.elementAt(i);
			if (elementType.getProjectType()
					.equalsIgnoreCase(wfProject.getDefinition().getProjectType())) {
				allowCmdKeyStyleChange = elementType.allowCommandKeysStyleChange();
				found = true;
			}
		}
		if (allowCmdKeyStyleChange) {
			commandKeyStyleNode = new PreferenceNode(COMMAND_KEY_STYLE_NODE_ID, WFPropResourceBundle.COMMAND_KEY_STYLE, null,
					COMMAND_KEY_STYLE_PREF_PAGE_CLASS);
			commandKeyStylePage = new CommandKeyStylePage(WFPropResourceBundle.COMMAND_KEY_STYLE, wfProject,
					projectWebDescriptor);
			commandKeyStyleNode.setPage(commandKeyStylePage);
		}

		// The style children are added only after their parent is in the root. The command key
		// node is added only when it was built.
		preferenceManager.addToRoot(styleNode);
		preferenceManager.addTo(STYLE_NODE_ID, ddsColorNode);
		preferenceManager.addTo(STYLE_NODE_ID, ddsAttribNode);
		preferenceManager.addTo(STYLE_NODE_ID, windowStyleNode);
		preferenceManager.addTo(STYLE_NODE_ID, subfileStyleNode);
		if (commandKeyStyleNode != null) {
			preferenceManager.addTo(STYLE_NODE_ID, commandKeyStyleNode);
		}

	}

	/**
	 * Returns false only when the LookAndFeel XML cannot be loaded. Otherwise it fills the
	 * pattern, text, MNUDDS, XMLJar, menu, EDTCDE, WebSetting and custom tag fields and returns
	 * true.
	 */
	protected boolean loadConversionRulesXML() {
		LookandFeel selectedXML = null;

		XMLLoader xmlLoader = new XMLLoader();
		selectedXML = (LookandFeel) xmlLoader.loadExistingXML(wfProject, "LookAndFeel");
		if (selectedXML == null) {
			return false;
		}

		CommandKey cmdKey = selectedXML.getCommandKey();

		// Patterns
		int patternCount = cmdKey.sizeOfElement("Pattern");
		// The array is sized from the element count, so an index whose Pattern comes back null
		// keeps a {null, null} row.
		patternData = new String[patternCount][2];
		for (int i = 0; i < patternCount; i++) {
			Pattern pattern = cmdKey.getPattern(i);
			if (pattern != null) {
				patternData[i][0] = pattern.getPrefix();
				patternData[i][1] = pattern.getSeparator();
			}
		}

		// TextConstant
		if (cmdKey != null) {
			TextConstant textConstant = cmdKey.getTextConstant(0);
			// Only the first TextConstant is read. A missing or empty option falls back to
			// "blanks".
			textConstantOption = textConstant.getOption(); // first instance must be used
			if (textConstantOption == null || textConstantOption.length() == 0) {
				textConstantOption = "blanks";
			}
		}

		// DefaultText
		int defaultTextCount = selectedXML.sizeOfElement("DefaultText");
		// The row count comes from the count of DefaultText elements, and each row is filled from
		// the command key's DefaultText at the same index.
		defTextData = new String[defaultTextCount][2];
		for (int i = 0; i < defaultTextCount; i++) {
			DefaultText defText = cmdKey.getDefaultText(i);
			if (defText != null) {
				defTextData[i][0] = defText.getKey();
				defTextData[i][1] = defText.getText();
			}
		}

		// MNUDDS Option
		MNUDDS mnudds = selectedXML.getMNUDDS();
		if (mnudds != null) {
			// first instance is used; the defaults stay if not found
			Option option = mnudds.getOption(0);
			if (option != null) {
				mnudds_Options[0] = option.getFormat();
			}
			Pattern mnuPat = mnudds.getPattern(0);
			if (mnuPat != null) {
				mnudds_Options[1] = mnuPat.getSeparator();
			}
		}

		// XMLJar State
		XMLJar xmlJar = selectedXML.getXMLJar();
		if (xmlJar != null) {
			// If the XMLJar element has no state attribute, XMLJarOptionState decides between
			// "TRUE" and "FALSE". With no XMLJar element at all, xmlJarState keeps its earlier
			// value, which starts as null.
			xmlJarState = xmlJar.getAttributeValue("state");
			// If state attribute is null check if jar needs to exist in config
			if (xmlJarState == null) {
				XMLJarOptionState jarState = new XMLJarOptionState(wfProject);
				if (jarState.findProperState()) {
					xmlJarState = "TRUE";
				} else {
					xmlJarState = "FALSE";
				}
			}
		}

		// Menu Patterns
		Menu menu = selectedXML.getMenu();
		if (menu != null) {
			// menuPData is allocated only when the Menu has at least one Pattern. Otherwise it
			// stays null, and saveConversionRulesXML then writes no Menu element.
			int menuPatternCount = menu.sizeOfElement("Pattern");
			if (menuPatternCount > 0) {
				menuPData = new String[menuPatternCount];
				for (int i = 0; i < menuPatternCount; i++) {
					Pattern menuP = menu.getPattern(i);
					if (menuP != null) {
						menuPData[i] = menuP.getSeparator();
					}
				}
			}
		}

		// EDTCDE Mapping
		EDTCDE edtcde = selectedXML.getEDTCDE();
		int mappingCount = edtcde.sizeOfElement("Mapping");
		// An EDTCDE with no Mapping elements gives an empty array, not null.
		edtcdeMappingData = new String[mappingCount][2];
		if (mappingCount > 0) {
			for (int i = 0; i < mappingCount; i++) {
				Mapping mapping = edtcde.getMapping(i);
				if (mapping != null) {
					edtcdeMappingData[i][0] = mapping.getUserDefined();
					edtcdeMappingData[i][1] = mapping.getSystemCode();
				}
			}
		}

		// WebSettings attrs
		WebSetting websetting = selectedXML.getWebSetting();
		if (websetting != null) {
			// first instance must be used
			ValueMigration valueMigration = websetting.getValueMigration(0);
			if (valueMigration != null) {
				websetting_valueMigration = valueMigration.getOption();
			}
			// first instance must be used
			INITIALVALUETransform initialValueTransform = websetting.getINITIALVALUETransform(0);
			if (initialValueTransform != null) {
				websetting_initialValueTransform = initialValueTransform.getType();
			}
		}

		// get Custom Tags Option
		CustomTags customTags = selectedXML.getCustomTags();
		if (customTags != null) {
			customTags_Option = customTags.getOption();
		}

		return true;
	}

	/**
	 * Reads WEB-INF/web.xml under the project's web content folder. It returns quietly when there
	 * is no project or the file is not accessible, and only logs a parse failure, so the
	 * descriptor keeps its previous value in those cases.
	 */
	private void parseWebDescriptorFile() {
		if (wfProject == null) { return; }
		IProject project = wfProject.getProject();
		IFolder webDir = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		IFolder infDir = webDir.getFolder("WEB-INF");
		IFile file = infDir.getFile("web.xml");
		if (!file.isAccessible()) { return; }
		try {
			Document document = XMLUtils.parseDocument(file);
			projectWebDescriptor = new ProjectPropertiesWebDescriptor(document);
		} catch (Exception e) {
			WFTrace.logError("parseWebDescriptorfile()", e);
		}

	}

	/**
	 * Scans conf/wfapp.properties under the Java source folder as UTF-8 text, line by line, rather
	 * than through Properties.load. Each line is split at its first "=" and both sides are
	 * trimmed. Lines without "=" and keys not starting with "AE" are skipped, and escapes or
	 * continuation lines get no special handling.
	 */
	private void parseProjectPropertiesFile() {
		if (wfProject == null) { return; }
		IProject project = wfProject.getProject();
		IFolder jsDir = WebFacingPlugin.getPlugin().getJavaSourceFolder(project);
		IFolder confDir = jsDir.getFolder("conf");
		IFile file = confDir.getFile("wfapp.properties");
		if (!file.isAccessible()) { return; }
		try {
			// The resource is refreshed first so that getContents reads the file as it is on disk
			// rather than failing on an out-of-sync workspace copy.
			file.refreshLocal(IResource.DEPTH_INFINITE, null);
			InputStream in = file.getContents();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF8"));
			String line = null;
			String key = "";
			String value = "";
			int index = 0;
			line = reader.readLine();
			while (line != null) {
				index = line.indexOf("=");
				if (index > -1) {
					key = line.substring(0, index).trim();
					if (key.startsWith(AE_PREFIX)) {
						value = line.substring(index + 1).trim();
						// substring(2) removes the two-character prefix from the key.
						aeProjectProp.setProperty(key.substring(2), value);
					}
				}
				line = reader.readLine();
			}
			reader.close();
		} catch (Exception e) {
			WFTrace.logError("parseProjectPropertiesFile()", e);
		}

	}

	/**
	 * These getters return the dialog's own arrays and strings as loaded. A page that writes into
	 * a returned array changes the data that saveConversionRulesXML later uses, for example
	 * menuPData.
	 */
	public String[][] getPatterns() {
		return patternData;
	}

	public String[][] getCommandKeysText() {
		return defTextData;
	}

	public String getTextConstantOption() {
		return textConstantOption;
	}

	public String[] getMenuPatterns() {
		return menuPData;
	}

	public String getXMLJar_State() {
		return xmlJarState;
	}

	public String getMNUDDS_Format() {
		return mnudds_Options[0];
	}

	public String getMNUDDS_Pattern() {
		return mnudds_Options[1];
	}

	/**
	 * Returns the live two-element array, so setting an element changes both getMNUDDS_Format and
	 * getMNUDDS_Pattern.
	 */
	public String[] getMNUDDS_Options() {
		return mnudds_Options;
	}

	public String[][] getEDTCDEMappingData() {
		return edtcdeMappingData;
	}

	public String getCustomTags_Option() {
		return customTags_Option;
	}

	public Vector getStyleClasses() {
		return cssStyleClasses;
	}

	protected void buttonPressed(int buttonId) {
		// Only OK, Cancel and Help are handled. Any other button id does nothing.
		switch (buttonId) {
		case IDialogConstants.OK_ID: {
			okPressed();
			return;
		}
		case IDialogConstants.CANCEL_ID: {
			cancelPressed();
			return;
		}
		case IDialogConstants.HELP_ID: {
			helpPressed();
			return;
		}
		}
	}

	/**
	 * Asks every node's page, in pre-order, to cancel. The first page that refuses stops the loop,
	 * later pages are not asked, and the dialog stays open.
	 */
	protected void cancelPressed() {
		// Perform the cancel for each page
		Iterator nodes = preferenceManager.getElements(PreferenceManager.PRE_ORDER).iterator();
		while (nodes.hasNext()) {
			IPreferenceNode node = (IPreferenceNode) nodes.next();
			if (node.getPage() != null) {
				boolean b = node.getPage().performCancel();
				if (!b) { return; }
			}
		}
		setReturnCode(CANCEL);
		close();
	}

	public boolean close() {
		// release the secondary dialog
		if (hostSelectionDialog != null) {
			hostSelectionDialog = null;
		}
		// now dispose the resources of all the nodes and pages
		List nodes = preferenceManager.getElements(PreferenceManager.PRE_ORDER);
		for (int i = 0; i < nodes.size(); i++) {
			IPreferenceNode node = (IPreferenceNode) nodes.get(i);
			node.disposeResources();
		}
		return super.close();
	}

	/*
	 * (non-Javadoc) Method declared on Window.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// A title given to a constructor wins. Otherwise the standard JFace preference dialog
		// title is used.
		if (dialogTitle != null) {
			newShell.setText(dialogTitle);
		} else {
			// resource bundle
			newShell.setText(JFaceResources.getString("PreferenceDialog.title")); //$NON-NLS-1$
		}
		newShell.addHelpListener(new HelpListener() {
			public void helpRequested(HelpEvent event) {
				// Help requested while the dialog area or the tree has focus is passed to the
				// current page's performHelp.
				if ((currentPage != null && getDialogArea().isFocusControl())
						|| tree.isFocusControl()) {
					currentPage.performHelp();
				}
			}
		});
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button. The Help button is created only if setHelpAvailable(true) was
		// called before the button bar was built.
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		getShell().setDefaultButton(okButton);
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL,
				false);
		if (isHelpAvailable) {
			helpButton = createButton(parent, IDialogConstants.HELP_ID, IDialogConstants.HELP_LABEL, false);
		}
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected Control createContents(Composite parent) {
		// super.createContents builds the tree and page container first, so the selection below
		// can find tree items. The branches are tested in order and the first matching element
		// type wins, with the project node as the fallback.
		Control control = super.createContents(parent);
		if (webfacingElement == null) {
			selectFirstItem(); // select webfacing properties by default
		} else if ((webfacingElement instanceof ICLFolder)
				&& clInvocationNode.length > 0) {
			selectItem(clInvocationNode[0]); // select cl first item
		} else if (webfacingElement instanceof ICLCommand) { // select cl page
			ICLCommand clCommand = (ICLCommand) webfacingElement;
			// findItem returns the first CL node when no label matches the command's title.
			selectItem(findItem(clCommand));
		} else if ((webfacingElement instanceof IDDSFolder) || 
				(webfacingElement instanceof IDDSFile)) {
			selectItem(ddsNode); // select DDS node
		} else if ((webfacingElement instanceof IUIMFolder) || 
				(webfacingElement instanceof IUIMFile)) {
			selectItem(pnlgrpNode); // select PNLGRP node
		} else if ((webfacingElement instanceof IStyleFolder) || 
				(webfacingElement instanceof IStyleName)) {
				selectItem(ddsColorNode); //select style node
		} else {
			selectItem(projNode); // select project node by default
		}
		return control;
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		// Lays out two grid columns: the tree in the first column spanning two rows, the title
		// area and then the page container in the second column, and a separator across both
		// columns at the bottom.
		Composite composite = (Composite) super.createDialogArea(parent);

		// page area
		((GridLayout) composite.getLayout()).numColumns = 2;

		// Build the Tree an put it into the composite.
		createTree(composite);
		GridData gd = new GridData(GridData.FILL_VERTICAL);
		// A fixed width hint of 150 for the navigation tree. The page area takes the remaining
		// width through FILL_BOTH.
		gd.widthHint = 150;
		gd.verticalSpan = 2;
		tree.setLayoutData(gd);

		Composite titleComposite = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		titleComposite.setLayout(layout);
		titleComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createTitleArea(titleComposite);
		Label titleBarSeparator = new Label(titleComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		titleBarSeparator.setLayoutData(gd);

		// Pages are created lazily into this container by showPage, and PageLayout sizes each one
		// to fill it.
		pageContainer = createPageContainer(composite);
		pageContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		pageContainer.setFont(parent.getFont());

		Label separator = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		separator.setLayoutData(gd);

		return composite;
	}

	/**
	 * Creates the page container.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	private Composite createPageContainer(Composite parent) {

		Composite result = new Composite(parent, SWT.NONE);
		result.setLayout(new PageLayout());

		return result;
	}

	/**
	 * Title area widgets and state used by setMessage and setErrorMessage. message holds the last
	 * normal message so it can be restored after an error clears.
	 */
	private Composite titleArea;

	private CLabel messageLabel;

	private Label titleImage;

	private Color titleAreaColor;

	private String message;

	private Color normalMsgAreaBackground;

	private Color errorMsgAreaBackground;

	/**
	 * The RGB value for the error message background
	 */
	private static final RGB ERROR_BACKGROUND_RGB = new RGB(230, 226, 221);

	/**
	 * The image to show in the error message .
	 */
	private Image errorMsgImage;

	/**
	 * Creates the title area containing the message label and the title image.
	 * 
	 * @param parent --
	 *            the parent composite to contain the title area.
	 * @return the title area control.
	 */
	private Composite createTitleArea(Composite parent) {
		// Create the title area which will contain
		// a message and image.
		titleArea = new Composite(parent, SWT.NONE);
		// Two columns without margins: the message label fills the first, and the title image is
		// right-aligned in the second.
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.numColumns = 2;
		titleArea.setLayout(layout);
		titleArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Frees the Color objects this dialog created when the title area is disposed. The error
		// background is created lazily in setErrorMessage.
		titleArea.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (titleAreaColor != null) {
					titleAreaColor.dispose();
				}
				if (errorMsgAreaBackground != null) {
					errorMsgAreaBackground.dispose();
				}
			}
		});

		Display display = parent.getDisplay();
		// white background for the title area
		Color bg = display.getSystemColor(SWT.COLOR_WHITE);
		messageLabel = new CLabel(titleArea, SWT.LEFT);
		messageLabel.setBackground(bg);
		// A single space rather than an empty text, so the label has text to show before any page
		// sets a message.
		messageLabel.setText(" ");
		GridData gd = new GridData(GridData.FILL_BOTH);
		messageLabel.setLayoutData(gd);

		// image
		titleImage = new Label(titleArea, SWT.LEFT);
		titleImage.setBackground(bg);
		titleImage.setImage(WebFacingImagePlugin.PREF_DIALOG_TITLE_IMAGE);

		gd = new GridData();
		gd.horizontalAlignment = GridData.END;
		titleImage.setLayoutData(gd);
		return titleArea;
	}

	/**
	 * Get the index into clInvocationPage of the current CLCommand
	 * 
	 * @return the index, or -1 if the current page is not a CL invocation page
	 */
	private int getCLCmdSelectionIndex() {
		// Finds the current tree item's page in clInvocationPage by identity and returns its
		// index, or -1. Example: with three CL pages and the second one shown, the result is 1.
		IPreferenceNode node = (IPreferenceNode) currentTreeItem.getData();
		int selectionIndex = -1;
		for (int i = 0; i < clInvocationPage.length; i++) {
			if (node.getPage() == clInvocationPage[i]) {
				selectionIndex = i;
				break;
			}
		}
		return selectionIndex;
	}

	/**
	 * Create the navigation tree in the left part of the dialog.
	 * 
	 * @param parent --
	 *            the parent composite to contain the tree
	 */
	private void createTree(Composite parent) {
		// Disposes any earlier tree so that rebuilding does not leave stale items behind.
		if (tree != null) {
			tree.dispose(); // remove old tree entries
		}
		tree = new Tree(parent, SWT.BORDER);
		tree.addSelectionListener(new SelectionAdapter() {
			// Runs under a busy cursor. If the current page is invalid or showPage refuses the
			// switch, a warning is shown and the old item is selected again. Only a successful
			// switch updates currentTreeItem.
			public void widgetSelected(final SelectionEvent event) {
				BusyIndicator.showWhile(tree.getDisplay(), new Runnable() {
					public void run() {
						Object data = event.item.getData();
						if (data instanceof IPreferenceNode) {
							if (!isCurrentPageValid()) {
								showPageFlippingAbortDialog();
								selectCurrentPageAgain();
							} else {
								if (!showPage((IPreferenceNode) data)) {
									showPageFlippingAbortDialog();
									selectCurrentPageAgain();
								} else {
									currentTreeItem = (TreeItem) event.item;
								}
							}
						}
					}
				});
			}
		});

		MenuManager menuMgr = new MenuManager();

		// The menu is emptied before each showing, and the listener rebuilds it so that Up and
		// Down appear only for CL invocation pages.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {

				// Uses currentTreeItem, the item of the last page shown successfully, not
				// necessarily the item under the mouse.
				IPreferenceNode node = (IPreferenceNode) currentTreeItem.getData();

				if (node.getPage() instanceof CLInvocationPage) {
					Action upAction = new Action(WFResourceBundle.UP_BUTTON) {
						public void run() {
							IPreferenceNode node = (IPreferenceNode) currentTreeItem.getData();
							int selectionIndex = getCLCmdSelectionIndex();
							// Swaps the selected command with the one before it in both arrays.
							// Example: for A, B, C with B selected (index 1), both arrays become
							// B, A, C.
							if (selectionIndex > 0) {
								CLInvocationPage otherPage = clInvocationPage[selectionIndex - 1];
								clInvocationPage[selectionIndex - 1] = (CLInvocationPage) node.getPage();
								clInvocationPage[selectionIndex] = otherPage;
								PreferenceNode otherNode = clInvocationNode[selectionIndex - 1];
								clInvocationNode[selectionIndex - 1] = (PreferenceNode) node;
								clInvocationNode[selectionIndex] = otherNode;
								// Update Pages
								// Remove all nodes from Pref Node Project
								for (int c = 0; c < clInvocationNode.length; c++) {
									projNode.remove(clInvocationNode[c]);
								}
								// Add Children back in the new order
								for (int c = 0; c < clInvocationNode.length; c++) {
									projNode.add(clInvocationNode[c]);
								}
								// Set focus and text etc.
								TreeItem projItem = currentTreeItem.getParentItem();
								TreeItem otherItem = projItem.getItem(selectionIndex - 1);
								otherItem.setData(node);
								otherItem.setText(node.getLabelText());
								Image image = node.getLabelImage();
								if (image != null) {
									otherItem.setImage(image);
								}
								currentTreeItem.setData(otherNode);
								currentTreeItem.setText(otherNode.getLabelText());
								image = otherNode.getLabelImage();
								if (image != null) {
									currentTreeItem.setImage(image);
								}
								// Records the reorder for saveProjectProperties and selects the
								// moved node at its new position.
								_clChanged = true;
								selectItem(node);
							}
						}
					};

					Action downAction = new Action(WFResourceBundle.DOWN_BUTTON) {
						public void run() {
							IPreferenceNode node = (IPreferenceNode) currentTreeItem.getData();
							int selectionIndex = getCLCmdSelectionIndex();
							// Down needs a valid index that is not the last one. Otherwise the
							// action does nothing.
							if ((selectionIndex > -1)
									&& (selectionIndex < clInvocationPage.length - 1)) {
								CLInvocationPage otherPage = clInvocationPage[selectionIndex + 1];
								clInvocationPage[selectionIndex + 1] = (CLInvocationPage) node.getPage();
								clInvocationPage[selectionIndex] = otherPage;
								PreferenceNode otherNode = clInvocationNode[selectionIndex + 1];
								clInvocationNode[selectionIndex + 1] = (PreferenceNode) node;
								clInvocationNode[selectionIndex] = otherNode;
								// Update Pages
								// Remove all nodes from Pref Node Project
								for (int c = 0; c < clInvocationNode.length; c++) {
									projNode.remove(clInvocationNode[c]);
								}
								// Add Children back in the new order
								for (int c = 0; c < clInvocationNode.length; c++) {
									projNode.add(clInvocationNode[c]);
								}
								// Set focus and text etc.
								TreeItem projItem = currentTreeItem.getParentItem();
								TreeItem otherItem = projItem.getItem(selectionIndex + 1);
								otherItem.setData(node);
								otherItem.setText(node.getLabelText());
								Image image = node.getLabelImage();
								if (image != null) {
									otherItem.setImage(image);
								}
								currentTreeItem.setData(otherNode);
								currentTreeItem.setText(otherNode.getLabelText());
								image = otherNode.getLabelImage();
								if (image != null) {
									currentTreeItem.setImage(image);
								}
								_clChanged = true;
								selectItem(node);
							}
						}
					};
					// Disables Up for the first command and Down for the last. With a single
					// command only Up is disabled here, and Down then does nothing because its own
					// bounds check fails.
					int selectionIndex = getCLCmdSelectionIndex();
					if (selectionIndex == 0) {
						upAction.setEnabled(false);
					} else if (selectionIndex == (clInvocationPage.length - 1)) {
						downAction.setEnabled(false);
					}
					mgr.add(upAction);
					mgr.add(downAction);
				} else {
					// Any other page gets an empty context menu.
					mgr.removeAll();
				}
			}
		});

		org.eclipse.swt.widgets.Menu menu = menuMgr.createContextMenu(tree);
		tree.setMenu(menu);

		// Each child of the root becomes a top-level item, and createTreeItemFor adds the
		// descendants recursively.
		IPreferenceNode node = preferenceManager.getRoot();
		IPreferenceNode[] subnodes = node.getSubNodes();
		for (int i = 0; i < subnodes.length; i++) {
			createTreeItemFor(tree, subnodes[i]);
		}
	}

	/**
	 * Create a tree item for the given node and all of it's subnodes.
	 * 
	 * @param parent --
	 *            the parent <code>Tree</code> or <code>TreeItem</code>
	 * @param node --
	 *            the <code>IPreferenceNode</code> for which will be created a
	 *            <code>TreeItem</code>
	 */
	private void createTreeItemFor(Widget parent, IPreferenceNode node) {
		TreeItem item = null;
		// The parent is either the Tree, for top-level nodes, or a TreeItem, for nested ones.
		if (parent instanceof Tree) {
			item = new TreeItem((Tree) parent, SWT.DEFAULT);
		} else {
			item = new TreeItem((TreeItem) parent, SWT.DEFAULT);
		}
		item.setData(node);
		item.setText(node.getLabelText());
		Image image = node.getLabelImage();
		if (image != null) {
			item.setImage(image);
		}
		IPreferenceNode[] subnodes = node.getSubNodes();
		for (int i = 0; i < subnodes.length; i++) {
			// Subnodes without a page are skipped together with their own children.
			if (subnodes[i].getPage() != null) {
				createTreeItemFor(item, subnodes[i]);
			}
		}
		// Any item whose node has subnodes starts expanded, even if all of those subnodes were
		// skipped.
		if (subnodes.length > 0) {
			item.setExpanded(true);
		}
	}

	protected ProjectPage getProjectPage() {
		return this.projectPage;
	}

	protected IWebFacingProject getWebFacingProject() {
		return wfProject;

	}

	public String getProjectStylePath() {
		String path = "";
		// Asks the plugin for the project's style folder path. getProjectStyleAppareaPath appends
		// "apparea" and a separator to it.
		IProject project = wfProject.getProject();
		path = WebFacingPlugin.getProjectStyleFolderPath(project);
		return path;
	}

	public String getProjectStyleAppareaPath() {
		String path = "";
		path = getProjectStylePath() + "apparea" + File.separator;
		return path;
	}

	public WFPreferenceManager getWFPreferenceManager() {
		return this.preferenceManager;
	}

	public IPreferenceStore getPreferenceStore() {
		return preferenceStore;
	}

	/**
	 * Rewrites the conversion rules file from scratch, opening the stream with append false. Each
	 * conversion child page adds its elements through processOK. The Menu and WebSetting elements
	 * are then rebuilt from the values loaded when the dialog opened, and the workspace resource
	 * is refreshed.
	 */
	private void saveConversionRulesXML(IPreferenceNode[] nodes)
	{
		// XML and conversion components
		XMLWriter xmlWriter = null;
		IBMXMLElement rootElement = null;
		FileOutputStream xmlOut = null;
		String xmlFullFilename = XMLLoader.getFullXMLFileName(wfProject);
		File xmlfile = new File(xmlFullFilename);
		File fileDir = new File(xmlfile.getParent());
		// mkdirs makes sure the parent folder exists before the stream is opened. It does nothing
		// if the folder is already there.
		fileDir.mkdirs(); // safe to do even if filedir already exists

		try
		{
			xmlWriter = new XMLWriter();
			xmlOut = new FileOutputStream(xmlFullFilename, false);
			rootElement = xmlWriter.createNewInstance(" ", "LookAndFeel");

			IPreferenceNode node = null;
			ConversionPage page = null;
			for (int i = 0; i < nodes.length; i++)
			{
				node = nodes[i];
				// Every page under the conversion node is cast to ConversionPage, including
				// extension pages added in buildConversionTreeNodes.
				page = (ConversionPage) node.getPage();
				if (page != null)
				{
					page.processOK(rootElement);
				}
			}
			// menu patterns
			if (menuPData != null && menuPData.length > 0)
			{
				Menu menu = (Menu) ((LookandFeel) rootElement).createElement("Menu");
				for (int i = 0; i < menuPData.length; i++)
				{
					Pattern pattern = (Pattern) menu.createElement("Pattern");
					// A null separator still creates a Pattern element, just without a separator,
					// so the number of menu patterns is kept.
					if (menuPData[i] != null)
					{
						pattern.setSeparator(menuPData[i]);
					}
				}
			}

			// Websetting Rules
			if (websetting_valueMigration != null || websetting_initialValueTransform != null)
			{
				WebSetting webSetting = (WebSetting) ((LookandFeel) rootElement).createElement("WebSetting");
				if (websetting_valueMigration != null)
				{
					ValueMigration valueMigration = (ValueMigration) webSetting.createElement("ValueMigration");
					valueMigration.setOption(websetting_valueMigration);
				}
				if (websetting_initialValueTransform != null)
				{
					INITIALVALUETransform initialValue = (INITIALVALUETransform) webSetting
							.createElement("INITIALVALUETransform");
					initialValue.setType(websetting_initialValueTransform);
				}
			}

			xmlWriter.saveXMLFile(xmlOut);
			xmlOut.close();

			// force a resource refresh for the conversion rules file
			IProject prj = wfProject.getProject();
			// The file was written through java.io, so config/conversion.rules is refreshed to
			// bring the workspace in step with it. A refresh failure is ignored.
			IFolder config = (IFolder) prj.findMember("config");
			IFile xml = (IFile) config.findMember("conversion.rules");
			try
			{
				xml.refreshLocal(IResource.DEPTH_INFINITE, null);
			}
			catch (Exception e)
			{
				// refresh failures are ignored
			}
		}
		catch (IOException e)
		{
			// The IOException is only printed, so run goes on to save the styles and the dialog
			// still closes.
			System.out.println("Error in WFPreerenceDialog.saveConversionRulesXML() creating xml print writer: "
					+ e);
		}

	}

	/**
	 * The Help button has been pressed; shows the help of the current page.
	 */
	protected void helpPressed() {
		if (currentPage != null) {
			currentPage.performHelp();
		}
	}

	/**
	 * Hook called after all the properties have been saved.
	 */
	protected void handleSave() {
	}

	/**
	 * Handles a shell close event by closing this dialog and setting the
	 * return code to <code>CANCEL</code>.
	 */
	protected void handleShellCloseEvent() {
		// Perform the same steps as for cancel pressed.
		cancelPressed();
	}

	/**
	 * Returns whether the current page is valid.
	 * 
	 * @return <code>true</code> if the page is valid, and
	 *         <code>false</code> otherwise
	 */
	protected boolean isCurrentPageValid() {
		// With no page shown yet, the dialog counts as valid, which keeps OK enabled.
		if (currentPage == null) { return true; }
		return currentPage.isValid();
	}

	/**
	 * Performs OK on all the pages and saves the properties.
	 */
	public void run() {
		// perform ok on each of the Pages
		Iterator nodes = preferenceManager.getElements(PreferenceManager.PRE_ORDER).iterator();
		while (nodes.hasNext()) {
			IPreferenceNode node = (IPreferenceNode) nodes.next();
			if (node.getPage() != null) {
				boolean b = node.getPage().performOk();
				if (!b) { return; }
			}
		}
		// The Web page's XML update runs only when the user finished populating that page.
		if (webPage != null
				&& ((WFPreferencePage) webPage).getFinishPopulated()) {
			webPage.performOkUpdateXML();
		}
		// Must run before saveProjectProperties, because the pages' processOK writes into the
		// descriptor that is then written back to web.xml. Re-reading picks up any change the Web
		// page just made to the file.
		updatePropertiesPageWebXMLData(); // get new web.xml props on AE page
		// save the project properties into web.xml, the conversion rules and the styles
		saveProjectProperties();
		saveConversionProperties();
		saveStyleProperties();
		handleSave();
	}

	private void updatePropertiesPageWebXMLData() {
		// Resetting to null means a failed parse leaves the descriptor null rather than stale, and
		// every page listed below receives that result.
		projectWebDescriptor = null;
		parseWebDescriptorFile();
		projectPage.setProjectProperties(projectWebDescriptor);
		if (clInvocationPage.length > 0) {
			for (int i = 0; i < clInvocationPage.length; i++) {
				clInvocationPage[i].setProjectProperties(projectWebDescriptor);
			}
		}
		if (commandKeyStylePage != null) {
			commandKeyStylePage.setProjectProperties(projectWebDescriptor);
		}

		Vector extensionPages = ExtensionPointManager.getInstance().getPropertyPages();
		for (int i = 0; i < extensionPages.size(); i++) {
			IProjectPropertyPage page = (IProjectPropertyPage) extensionPages.elementAt(i);
			// Extension pages get the new descriptor only when they declare that they update
			// project properties.
			if (page.updateProjectProperties()) {
				page.setProjectProperties(projectWebDescriptor);
			}
		}

	}

	/**
	 * Set when saving the pages reports an error; the dialog then stays open.
	 */
	static boolean inError = false;

	/**
	 * The OK button has been pressed.
	 */
	protected void okPressed() {
		// Saves everything under a busy cursor while validation is suspended. Exceptions from run
		// are logged and not passed on. The project is then refreshed, the model manager is told
		// about changed generated objects when refreshTree was requested, and the dialog closes
		// unless inError was set.
		inError = false;
		BusyCursor bc = null;
		try {
			bc = new BusyCursor(Display.getCurrent());
			bc.setBusy();

			// Suspend validation while the properties are saved
			ValidatorManager validatorMgr = ValidatorManager.getManager();
			// Remembers the earlier suspend state, so the finally block restores exactly that
			// state; a caller that had validation suspended keeps it suspended.
			boolean restoreSuspend = validatorMgr.isSuspended();
			try {
				validatorMgr.suspendAllValidation(true);
				run();
			} catch (Exception ex) {
				WFTrace.logError("WFPreferenceDialog-run()", ex);
			} finally {
				validatorMgr.suspendAllValidation(restoreSuspend);

			}
			try {
				wfProject.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (Throwable t) {
				WFTrace.logError("WFPreferenceDialog - Project refresh problem", t);
			}

			if (refreshTree)
			{
				WebfacingModelManager.getWebfacingModelManager().changeInGeneratedObjects(wfProject);
			}

		} catch (Exception e1) {
			WFTrace.logError("WFPreferenceDialog.okPressed", e1);
		} finally {
			bc.setNotBusy();
			if (inError == false)
			{
				close();
			}
		}
	}

	/**
	 * Writes project, CL and command key style settings, plus extension pages, into web.xml. It
	 * does so only when at least one of those pages was populated, and it then regenerates the CL
	 * invocations if their order or content changed.
	 */
	protected void saveProjectProperties()
	{
		// update the project properties in the web.xml file
		IPreferenceNode root = preferenceManager.getRoot();
		Vector pagesToProcess = new Vector();

		// only process extension pages that the user has visited
		Vector extensionPages = ExtensionPointManager.getInstance().getPropertyPages();
		for (int i = 0; i < extensionPages.size(); i++)
		{
			IProjectPropertyPage page = (IProjectPropertyPage) extensionPages.elementAt(i);
			// Only extension pages that update project properties and that the user finished
			// populating are processed.
			if (page.updateProjectProperties() && page.getFinishPopulated())
			{
				pagesToProcess.add(page);
			}
		}
		boolean hasCL = false;
		if (clInvocationPage != null && clInvocationPage.length > 0)
		{
			for (int i = 0; i < clInvocationPage.length && !hasCL; i++)
			{
				if (clInvocationPage[i].getFinishPopulated())
				{
					hasCL = true;
				}
			}

		}

		// Only update WEB.xml if one of the pages was finished
		if (!(projectPage.getFinishPopulated()
				|| (commandKeyStylePage != null && commandKeyStylePage.getFinishPopulated()) || (hasCL)) && pagesToProcess.size() == 0)
		{
			return;
		}

		if (projectPage != null)
		{
			projectPage.processOK();
		}

		// Once saving goes ahead, processOK runs on every CL page, not only the populated ones,
		// and any page reporting clChanged triggers regeneration.
		for (int i = 0; i < clInvocationPage.length; i++)
		{
			clInvocationPage[i].processOK();
			if (clInvocationPage[i].clChanged())
			{
				_clChanged = true; // At least one CL Command changed
			}
		}
		if (commandKeyStylePage != null) {
			commandKeyStylePage.processOK();
		}
		Enumeration ep = pagesToProcess.elements();

		while (ep.hasMoreElements())
		{
			IProjectPropertyPage page = (IProjectPropertyPage) ep.nextElement();
			page.processOK();
		}

		IProject project = wfProject.getProject();
		IFolder webDir = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		IFolder infDir = webDir.getFolder("WEB-INF");
		IFile file = infDir.getFile("web.xml");
		// If web.xml is not accessible, the method returns here, so CL regeneration is skipped as
		// well.
		if (!file.isAccessible()) { return; }

		try
		{
			Document document = projectWebDescriptor.getDocument();
			// The descriptor's DOM document is written into web.xml. A failure is only printed,
			// and the CL regeneration below still runs.
			XMLUtils.updateDocument(file, document);

		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
		}

		if (_clChanged) // _clChanged will be true if CL Cmd moved
		{
			/*
			 * If one or more CL Commands Moved we must update the Wf model: Remove old commands
			 * add new commands
			 */
			Vector clCmds = wfProject.getDefinition().getClCommands();
			// The definition's command vector is cleared and refilled in place, so anything
			// holding that same Vector sees the new order.
			clCmds.clear(); // Remove all clCmds for now

			// add the commands back in page order, chaining each to the next one
			int numCLCmds = clInvocationPage.length;
			ICLCommand cmd;
			ICLCommand nextCmd;
			// Commands are added back in page order, each chained to the next one by invocation
			// name. Example: for pages A, B, C, A's next is B's name, B's next is C's name, and
			// C's next stays null.
			for (int i = 0; i < numCLCmds; i++) {
				cmd = clInvocationPage[i].getCLCommand();
				cmd.setNextInvocationName(null);
				if (i < numCLCmds - 1) {
					nextCmd = clInvocationPage[i + 1].getCLCommand();
					cmd.setNextInvocationName(nextCmd.getInvocationName());
				}
				clCmds.add(cmd);
			}

			// regenerate the CL invocations of the project
			IProgressMonitor monitor = new NullProgressMonitor();
			// Runs the process control as a CL change on an existing project, with empty added and
			// deleted lists because commands were only reordered or edited. A failure ends the
			// save without any message.
			WebFacingProcessControl processControl = new WebFacingProcessControl();
			processControl.setProject(wfProject);
			processControl.setProjectCreation(false);
			processControl.setChgCL(true);
			// Pass in web Facing project
			processControl.setDataObject(wfProject.getDefinition());
			processControl.setAddedCL(new Vector());
			processControl.setDeletedCL(new Vector());

			try
			{
				processControl.execute(monitor);
			}
			catch (Exception e)
			{
				return;
			}
		}
	}

	protected void saveConversionProperties()
	{
		// update the conversion rules
		IPreferenceNode root = preferenceManager.getRoot();

		// check conversion pages first ...
		boolean hasPopulated = false;
		IPreferenceNode node = null;
		// "conversion" is the same value as CONVERSION_NODE_ID. If the rules failed to load, this
		// node has no children and nothing is written.
		IPreferenceNode conv_node = root.findSubNode("conversion");
		if (conv_node != null)
		{
			IPreferenceNode[] nodes = conv_node.getSubNodes();
			for (int i = 0; i < nodes.length && !hasPopulated; i++)
			{
				node = nodes[i];
				// Every conversion child page is cast to WFPreferencePage. The scan stops at the
				// first populated page, and then all the children are written together.
				if (((WFPreferencePage) node.getPage()).getFinishPopulated())
				{
					hasPopulated = true;
				}
			}

			// only save conversion rules to xml file if one of the pages is changed by user
			if (hasPopulated)
			{
				saveConversionRulesXML(nodes);
			}
		}
	}

	protected void saveStyleProperties() {
		// get form styles from pages and set the attributes in Vector
		IPreferenceNode root = preferenceManager.getRoot();

		boolean hasPopulated = false;
		hasPopulated = false;
		IPreferenceNode node = null;
		// Only children of the style node are checked. The Form appearance page itself is not part
		// of this scan.
		IPreferenceNode stylenode = root.findSubNode(STYLE_NODE_ID);
		if (stylenode != null) {
			IPreferenceNode[] nodes = stylenode.getSubNodes();
			for (int i = 0; i < nodes.length; i++) {
				node = nodes[i];
				// Each populated style page runs performOk again here, after run has already
				// called it for every node. The comment below says this moves the page values into
				// cssStyleClasses.
				if (((StylePreferencePage) node.getPage()).getFinishPopulated()) {
					hasPopulated = true;
					// save style properties into the cssStyleClasses Vector (for CSSNode elements). The updateFile
					// method will remove and write new style properties into apparea.css file.
					boolean b = node.getPage().performOk();
					if (!b) {
						WFTrace.logInfo(
								"WFPreferenceDialog.saveStyleProperties() Style page performOK() failed" + node
										.getPage());
						System.out.println(
								"WFPreferenceDialog.saveStyleProperties() Style page performOK() failed" + node
										.getPage());
						// A failing style page stops the save, so apparea.css is not written at
						// all.
						return;
					}
				}
			}
			if (hasPopulated) {
				String cssFilePath = getProjectStyleAppareaPath() + "apparea.css";
				try {
					// The file is written only when at least one style page was populated, using
					// the whole Vector, including classes no page changed.
					WFCSSParser.updateFile(cssFilePath, cssStyleClasses);
					WFTrace.logInfo("WFPreferenceDialog.saveStyleProperties() Properties dlg - updated css file");
				} catch (Exception e) {
					WFTrace.logError(
							"WFPreferenceDialog.saveStyleProperties() Properties dlg - errors during apparea.css file update: ", e);
					System.out.println("WFPreferenceDialog.saveStyleProperties() Properties dlg - errors during apparea.css file update: " + e);
				}
			}
		}
	}

	/**
	 * Reselects the tree item of the current page.
	 */
	private void selectCurrentPageAgain() {
		// Puts the tree selection back on the current page's item and makes sure that page is
		// still visible after a refused switch.
		tree.setSelection(new TreeItem[] { currentTreeItem });
		currentPage.setVisible(true); // make sure this got set before.
	}

	/**
	 * We will attempt to select the first item in the tree.
	 */
	protected void selectFirstItem() {

		// Selects and shows the first top-level item if it holds a node. With the project
		// constructor that item is the conversion node.
		if (tree != null) {
			int count = tree.getItemCount();
			Object data = null;
			if (count > 0) {
				TreeItem[] items = tree.getItems();
				data = items[0].getData();
				if (data instanceof IPreferenceNode) {
					tree.setSelection(new TreeItem[] { items[0] });
					currentTreeItem = items[0];
					showPage((IPreferenceNode) data);
				}
			}
		}
	}

	/**
	 * Try to match the CLCommand to a preference PreferenceNode, using the
	 * title of the command.
	 * 
	 * @param clCommand
	 * @return PreferenceNode
	 */
	protected PreferenceNode findItem(ICLCommand clCommand)
	{
		// Starts with the first CL node as the fallback. The command's title property is compared
		// with each node label, and the first exact match is returned. With no property object the
		// title is "", which matches only an empty label.
		PreferenceNode clNode = clInvocationNode[0];
		String title = "";
		IWebFacingPropertyData data = null;
		data = clCommand.getPropertyObject();
		if (data != null)
		{
			title = (String) data.getPropertyValue(WebFacingCLProperty.P_TITLE);
		}
		boolean found = false;
		for (int i = 0; i < clInvocationNode.length && !found; i++)
		{
			if (title.equals(clInvocationNode[i].getLabelText()))
			{
				clNode = clInvocationNode[i];
				found = true;
			}
		}
		return clNode;
	}

	/**
	 * Select the item for the given node in the Dialog tree.
	 * 
	 * @param node the <code>IPreferenceNode</code> to be found among the nodes.
	 * 
	 * @return the matched <code>TreeItem</code>, or <code>null</code> if
	 *         no match found.
	 */
	protected TreeItem selectItem(IPreferenceNode node) {
		// Searches the whole tree from its top-level items.
		return selectItem(null, node);
	}

	/**
	 * Select the item for the given node in the given tree item.
	 * 
	 * 
	 * @param startItem the <code>TreeItem</code> to be searched.
	 * @param node the <code>IPreferenceNode</code> to be found.
	 * 
	 * @return the matched <code>TreeItem</code>, or <code>null</code> if
	 *         no match found.
	 */
	protected TreeItem selectItem(TreeItem startItem, IPreferenceNode node) {
		// Depth-first search for the item whose data is this node, compared by identity. The first
		// match is selected, scrolled into view, made current and shown; the result of showPage is
		// not checked. Returns null when no item holds the node.
		TreeItem[] items = null;
		if (startItem == null) {
			if (tree != null) {
				items = tree.getItems();
			}
		} else {
			items = startItem.getItems();
		}

		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				if (items[i].getData() == node) {
					items[i].getParent().setSelection(new TreeItem[] { items[i] });
					tree.showSelection();
					currentTreeItem = items[i];
					showPage(node);
					return items[i];
				}
				if (items[i].getItems() != null) {
					TreeItem t = selectItem(items[i], node);
					if (t != null) { return t; }
				}
			}
			return null;
		} else

		return null;

	}

	/**
	 * Due to CL Pages being identical except for names of CL command validate
	 * that the names of all other pages are unique to this page
	 * 
	 * @param clPage
	 * @return the error message, or <code>null</code> if the name is unique
	 */
	public String validateCLEntry(CLInvocationPage clPage) {
		// Compares the invocation name typed on clPage with each other CL page's name, using an
		// exact, case-sensitive compareTo. A page whose composite is not built yet is compared
		// through its command's stored invocation name. The first duplicate returns the error
		// text, and no duplicate returns null.
		String errorMsg = null;
		String pageName = "";
		String otherName = "";
		for (int i = 0; i < clInvocationPage.length; i++) {
			if (clInvocationPage[i] != clPage) {
				otherName = "";
				pageName = clPage.getCLComposite().tCLInv.getText();
				if (clInvocationPage[i].getCLComposite() != null) { // the page may not be built yet
					otherName =
							clInvocationPage[i].getCLComposite().tCLInv.getText();
				} else {
					otherName = clInvocationPage[i].getCLCommand().getInvocationName();
				}
				if (otherName.compareTo(pageName) == 0) { return WFResourceBundle.E_DUP_INVOCATION_NAME_PRJ; }
			}
		}
		return errorMsg;
	}

	/**
	 * Sets the error message and error message views.
	 * 
	 * @param errorMessage
	 *            the message to be displayed e.g null to clear the error
	 */
	public void setErrorMessage(String errorMessage) {
		// Error mode is tracked by whether the message label has an image. Clearing an error
		// restores the saved background and title image and then shows the stored normal message.
		// Setting an error while already in error mode changes only the text.
		if (errorMessage == null) {
			// No error; show normal messages
			if (messageLabel.getImage() != null) {
				messageLabel.setBackground(normalMsgAreaBackground);
				messageLabel.setImage(null);
				titleImage.setImage(WebFacingImagePlugin.PREF_DIALOG_TITLE_IMAGE);
				titleArea.layout(true);
			}
			setMessage(message);
		} else {
			// Error message displayed
			messageLabel.setText(errorMessage);
			// Change Message area background color
			if (messageLabel.getImage() == null) {
				if (errorMsgAreaBackground == null) {
					// Created once per dialog and disposed by the title area's dispose listener.
					errorMsgAreaBackground = new Color(messageLabel.getDisplay(), ERROR_BACKGROUND_RGB);
					errorMsgImage = WebFacingImagePlugin.PREF_DIALOG_TITLE_ERROR_IMAGE;
				}
				// The background is saved just before switching, so clearing the error can restore
				// it.
				normalMsgAreaBackground = messageLabel.getBackground();
				messageLabel.setBackground(errorMsgAreaBackground);
				messageLabel.setImage(errorMsgImage);
				// Hide image
				titleImage.setImage(null);
				titleArea.layout(true);
			}

		}
	}
	
	public void setHelpAvailable(boolean b) {
		isHelpAvailable = b;
	}

	/**
	 * Sets the message for this dialog.
	 * 
	 * @param newMessage --
	 *            the message, or <code>null</code> to clear the message
	 */
	public void setMessage(String newMessage) {
		// Null becomes "". While an error is shown the message is only stored, and it is displayed
		// once setErrorMessage(null) clears the error.
		this.message = newMessage;
		if (this.message == null) {
			this.message = "";
		}
		if (messageLabel.getImage() == null) {
			messageLabel.setText(message);
		}
	}

	/**
	 * Sets the minimum page size.
	 * 
	 * @param minWidth
	 *            the minimum page width
	 * @param minHeight
	 *            the minimum page height
	 * @see #setMinimumPageSize(Point)
	 */
	public void setMinimumPageSize(int minWidth, int minHeight) {
		// Only the next PageLayout.computeSize sees the new minimum. Layouts already done are not
		// redone.
		this.minimumPageSize.x = minWidth;
		this.minimumPageSize.y = minHeight;
	}

	/**
	 * Sets the minimum page size.
	 * 
	 * @param size
	 *            the page size
	 * @see #setMinimumPageSize(int,int)
	 */
	public void setMinimumPageSize(Point size) {
		minimumPageSize.x = size.x;
		minimumPageSize.y = size.y;
	}

	/**
	 * Sets the preference store used by this preference dialog.
	 * 
	 * @param store
	 *            the preference store
	 */
	public void setPreferenceStore(IPreferenceStore store) {
		// Assert.isNotNull throws on null, so the store can only be replaced, never cleared.
		Assert.isNotNull(store);
		preferenceStore = store;
	}

	/**
	 * Shows this page in this dialog.
	 * 
	 * @param node --
	 *            the <code>IPreferenceNode</code> for which to show the page
	 * @return boolean
	 */
	protected boolean showPage(IPreferenceNode node) {
		
		// Returns false when there is no node, no page can be made, or the current page refuses
		// okToLeave, and returns true when the node's page is already current. Otherwise the page
		// is made current, its control is created once inside pageContainer, the shell is grown if
		// needed, the visibility is swapped and the title, message and buttons are updated.
		if (node == null) { return false; }

		// Create page only if it was not created yet!
		if (node.getPage() == null) {
			node.createPage();
		}
		if (node.getPage() == null) { return false; }

		IPreferencePage newPage = node.getPage();
		if (newPage == currentPage) { return true; }

		if (currentPage != null && !currentPage.okToLeave()) { return false; }

		IPreferencePage oldPage = currentPage;
		currentPage = newPage;

		currentPage.setContainer(this);

		if (currentPage.getControl() == null) {
			currentPage.createControl(pageContainer);
		}

		// When the project needs migration, the whole page control is disabled so nothing can be
		// edited.
		if (wfProject.isMigrationRequired())
		{
		  	//disable all inputs
			currentPage.getControl().setEnabled(false);
		}

		Point contentSize = currentPage.computeSize();

		// Sizing happens only when a page is replaced. The first page is sized by the dialog's
		// initial layout.
		if (oldPage != null) {
			Rectangle rect = pageContainer.getClientArea();

			Point containerSize = new Point(rect.width, rect.height);
			// If the page is wider or taller than the container, the shell grows by the positive
			// overflow only. Example: content 600x380 in a 500x400 container gives hdiff 100 and
			// vdiff -20, so the shell grows 100 pixels wide and not at all in height.
			int hdiff = contentSize.x - containerSize.x;
			int vdiff = contentSize.y - containerSize.y;
			if (hdiff > 0 || vdiff > 0) {
				hdiff = Math.max(0, hdiff);
				vdiff = Math.max(0, vdiff);
				Shell shell = getShell();
				Point shellSize = shell.getSize();

				shell.setSize(shellSize.x + hdiff, shellSize.y + vdiff);
			} else {
				if (hdiff <= 0 || vdiff <= 0) {
					// When the page fits, it is set to the container's size so it fills the area.
					newPage.setSize(containerSize);
				}
			}
		}
		// The new page is made visible before the old one is hidden.
		currentPage.setVisible(true);
		if (oldPage != null) {
			oldPage.setVisible(false);
		}
		update();
		// While the help tray is open, switching pages shows the new page's help.
		if (currentPage != null && getTray() != null) {
			currentPage.performHelp();
		}
		if (currentPage == projectPage && !projectPageTabControlSelectionListenerAdded) {
			// do this once for this page
			projectPageTabControlSelectionListenerAdded = true;
			// The listener is added only once, on the first showing of the project page. It
			// refreshes the help when the user switches tabs while the help tray is open.
			projectPage.getTabControl().addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (getTray() != null) { // only while the help tray is open
						projectPage.performHelp();
					}
				}
			});
		}
		return true;
	}

	/**
	 * Tells the user that the page could not be changed.
	 */
	private void showPageFlippingAbortDialog() {
		// Uses JFace's standard abort page flipping title and message with a single OK button.
		MessageDialog dialog =
				new MessageDialog(WFPreferenceDialog.this.getShell(), JFaceResources
						.getString("AbortPageFlippingDialog.title"), null,
						JFaceResources.getString("AbortPageFlippingDialog.message"), MessageDialog.WARNING,
						new String[] { IDialogConstants.OK_LABEL }, 0);
		dialog.open();
	}

	/**
	 * Updates the title, message and buttons.
	 */
	protected void update() {
		// updateTitle itself calls updateMessage, so the message is worked out twice on each
		// update.
		updateTitle();
		updateMessage();
		updateButtons();
	}

	/**
	 * Update the button related elements. If the current page is valid,
	 * then make sure the OK button is enabled.
	 */
	public void updateButtons() {
		// OK follows the current page's validity only. Other pages are checked when their
		// performOk runs.
		okButton.setEnabled(isCurrentPageValid());
	}

	/**
	 * Update message shown to the user.
	 */
	public void updateMessage() {
		// Uses the banner font when the page has neither a message nor an error, and the dialog
		// font otherwise. The page title is shown when the page has no message, and the error is
		// applied last so it replaces the message while present.
		String pageMessage = currentPage.getMessage();
		String pageErrorMessage = currentPage.getErrorMessage();
		// Update message label banner font based on hidden img or
		// visible message.
		if (pageMessage == null && pageErrorMessage == null) {
			messageLabel.setFont(JFaceResources.getBannerFont());
		} else {
			messageLabel.setFont(JFaceResources.getDialogFont());
		}
		if (pageMessage == null) {
			setMessage(currentPage.getTitle());
		} else {
			setMessage(pageMessage);
		}
		setErrorMessage(pageErrorMessage);
	}

	/**
	 * Update dialog title; the page title is shown in the message area.
	 */
	public void updateTitle() {
		updateMessage();
	}

	/**
	 * Always returns true here.
	 */
	protected boolean canUpdateProjectProperties()
	{
		return true;
	}

	/**
	 * Requests a refresh of the generated objects when OK is pressed.
	 */
	protected void refreshTree() {
		// Only sets the flag. The model manager is notified when okPressed runs.
		refreshTree = true;
	}

	/**
	 * @return Returns the websetting_initialValueTransform.
	 */
	public String getWebsetting_initialValueTransform() {
		// Null when the conversion rules had no INITIALVALUETransform in their WebSetting element.
		return websetting_initialValueTransform;
	}

	/**
	 * @return Returns the websetting_valueMigration.
	 */
	public String getWebsetting_valueMigration() {
		// Null when the conversion rules had no ValueMigration in their WebSetting element.
		return websetting_valueMigration;
	}

}
