/*
 * Shows the contents of a BAR file as a sortable multi-column tree with a toolbar, a filter combo,
 * a context menu and a collapsible section holding an equivalent mqsipackagebar command line. The
 * constructor binds the content and label providers to the editor's broker archive, and
 * createControl then builds the widgets, filters and script area, checks buildability and creates
 * the refresh job. Picking a combo item sets the type filter, and any text change reschedules the
 * refresh job, which applies the typed text as a pattern filter. Edits, comment changes and
 * removals go through the editor's edit model, and archiveChanged repopulates the tree while
 * keeping expanded nodes open.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.IBARFileExtensionConstants;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.internal.ui.action.ShowTabInPropertySheetAction;
import com.ibm.etools.mft.bar.editor.internal.ui.deploy.BrokerArchiveAppFilter;
import com.ibm.etools.mft.bar.internal.model.BrokerApplicationLibraryIOFile;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveAppLibDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveCMFDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDeployableESQLEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDeployableMsgflowEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerFlowNameString;
import com.ibm.etools.mft.bar.internal.model.BrokerFlowNodeElement;
import com.ibm.etools.mft.bar.internal.model.BrokerMsgFlowNameString;
import com.ibm.etools.mft.bar.model.BARChangeEvent;
import com.ibm.etools.mft.bar.model.BARChangeListener;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.progress.WorkbenchJob;
import org.w3c.dom.Element;

/**
 * Content page of BAR Editor. Displays the content of a BAR file.
 *
 */
public class BarEditorManagePage extends BarEditorPage implements BARChangeListener, KeyListener, IBARFileExtensionConstants {
	/**
	 * Five-column grid composite that holds the toolbar, filter label, combo, tree and script
	 * section; createButtonToolbar parents its toolbar here, so this must exist before that call.
	 */
	Composite mainComp;
	/**
	 * Tree columns created in createControl at the indexes given by the COLUMN_* constants, so
	 * each column's position matches its constant.
	 */
	TreeColumn fTreeColumn0;
	TreeColumn fTreeColumn1;
	TreeColumn fTreeColumn2;
	TreeColumn fTreeColumn3;
	TreeColumn fTreeColumn4;
	TreeColumn fTreeColumn5;
	TreeColumn fTreeColumn6;

	/**
	 * Toolbar holding the refresh, remove, edit and add items, in that left-to-right order.
	 */
	ToolBar toolBar;

	/**
	 * The selection listener enables and disables the edit and remove items, and the page exposes
	 * them through getEditButton and getRemoveButton.
	 */
	ToolItem fAddButton;
	ToolItem fRemoveButton;
	ToolItem fEditButton;
	ToolItem fRefreshButton;
	ToolItem fConfigureButton;
	ToolItem fFindReplaceButton;
	ToolBar toolBar2;
	ToolItem fCollapseButton;
	ToolItem fExpandButton;

	/**
	 * Filter combo whose four preset items switch the type filter; any other typed text becomes a
	 * name pattern for the pattern filter.
	 */
	CCombo combo;

	/**
	 * Given the same broker archive as the label provider in the constructor, and later set as the
	 * tree viewer's content provider.
	 */
	protected BarEditorManagePageContentProvider contentProvider;
	protected BarEditorManagePageLabelProvider labelProvider;
	/**
	 * These two are rebuilt on every call to getPropertiesAction and getConfigureAction rather
	 * than cached like the remove, edit and build actions.
	 */
	ShowTabInPropertySheetAction propertyAction;
	ShowTabInPropertySheetAction configureAction;
	BaseSelectionListenerAction removeAction;
	BaseSelectionListenerAction editAction;
	BaseSelectionListenerAction buildAction;
	SelectionListener filterListener;
	SelectionListener buildListener;
	SelectionListener editListener;
	SelectionListener removeListener;
	SelectionListener addListener;
	SelectionListener collapseListener;
	SelectionListener expandListener;
	SelectionListener saveToFileListener;

	/**
	 * Lazily created by getFilter and getPatternFilter; both filters are added to the viewer, so
	 * an element is shown only if it passes the type filter and the name pattern.
	 */
	BarEditorManagePageFilter filter;
	PatternFilter patternFilter;

	/**
	 * Created in createControl; most methods below dereference it, so they may run only after the
	 * page's controls exist.
	 */
	TreeViewer treeViewer;
	FilteredTree filteredTree;

	/**
	 * @see BarEditorManagePage.BarEditorManagePageFilter#filterType
	 */
	public static enum FILTER_TYPE {
		/**
		 * WITH_SOURCE keeps every archive entry, WITHOUT_SOURCE drops source resources, and
		 * WITHOUT_SOURCE_CONFIG additionally keeps only flows, compiled flows and application or
		 * library entries.
		 */
		WITH_SOURCE, WITHOUT_SOURCE, WITHOUT_SOURCE_CONFIG
	}
	/**
	 * Stays null until createScriptArea runs, and updateMqsipackagebarScript does nothing while it
	 * is null.
	 */
	Text scriptText = null;

	/**
	 * Created last in createControl; the combo's modify listener cancels and reschedules it, so
	 * the combo text must not change before this field is set.
	 */
	Job refreshJob;
	// Cache the mqsipackagebar script so we do not have to compute it again and again whenever it is requested
	private String mqsipackagebarScript = null; 

	/**
	 * True means the bar cannot be built.
	 */
	protected boolean barNotBuildable = false;
	
	/**
	 * Name of the resource that should deployed in application or library, but not
	 * deployed.
	 */
	public Object resourceNotDeployedInAppOrLib = null;

	//Column Constants
	public static final int COLUMN_0_NAME = 0;
	/**
	 * Column indexes used both to create the tree columns and to tell each column sorter which
	 * column it sorts; name is column 0.
	 */
	public static final int COLUMN_1_TYPE = 1;
	public static final int COLUMN_2_MODIFIED = 2;
	public static final int COLUMN_3_SIZE = 3;
	public static final int COLUMN_4_PATH = 4;
	public static final int COLUMN_5_VERSION = 5;
	public static final int COLUMN_6_COMMENT = 6;

	/**
	 * The combo's preset texts; the filter listener and the refresh job compare the combo text
	 * against these exact strings to choose a mode.
	 */
	public static final String FILTER_INITIAL_TEXT = BAREditorMessages.BarEditor_manage_filterLabel_typeFilterText;
	public static final String FILTER_BUILT_RESOURCES = BAREditorMessages.BarEditor_manage_filterLabel_builtResources;
	public static final String FILTER_BUILT_RESOURCES_WSOURCE = BAREditorMessages.BarEditor_manage_filterLabel_builtResourcesWSource;
	public static final String FILTER_CONFIGURABLE_RPOPERTIES = BAREditorMessages.BarEditor_manage_filterLabel_configurableProperties;

	/**
	 * Warning shown above the page when the content provider reports that the BAR must be rebuilt
	 * before subflows can be edited.
	 */
	public static final String REBUILD_BAR_NEEDED = 
			BAREditorMessages.BarEditor_manage_rebuildBar_enableSubflowEdit;

	/**
	 * 
	 * @param parent
	 * @param style
	 */
	public BarEditorManagePage(Composite parent, int style, BarEditor barEditor) {
		// The superclass stores the editor, so getBrokerArchive can be called by the next lines.
		super(parent, style, barEditor); // create the page within the barEditor

		// Both providers get the archive here, before any controls exist, so the viewer can use
		// them as soon as createControl sets its input.
		contentProvider = new BarEditorManagePageContentProvider();

		contentProvider.setBrokerArchive(getBrokerArchive()); // store the broker Archive in Content Provider

		labelProvider = new BarEditorManagePageLabelProvider();

		labelProvider.setBrokerArchive(getBrokerArchive()); // store the broker Archive in Label Provider
	}

	/**
	 * Returns this page's tree viewer
	 * 
	 * @return <code>TreeViewer</code>
	 */
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * Create the content of this page
	 * 
	 * @param parent
	 */
	protected void createControl(Composite control) {
		// Runs before any widget is created.
		initialize();

		/*Add D'n'D support*/
		addDNDSupport(control);

		// associate page with helpsystem
		try {
			// Failure to register context help is ignored, so page creation continues without
			// help.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, "com.ibm.etools.mft.bar.editor.ContentView");
		} catch (Exception e) {
		}
		// The warning area is created only when needed, ahead of the main composite, so it sits
		// above the toolbar and tree.
		if (contentProvider.needToRebuildBarForSubflowEditing()) {
			createWarningLabel(control, false); // create warning message area
			setWarningMessage(
					REBUILD_BAR_NEEDED, true);
		}

		// The grid has five columns; the tree and the script section each span all five, so each
		// takes a full row of its own.
		mainComp = fFactory.createComposite(control, SWT.NONE);
		mainComp.setLayout(new GridLayout(5, false));
		mainComp.setLayoutData(new GridData(GridData.FILL_BOTH));
		createButtonToolbar(mainComp);

		Label textFilterLabel = fFactory.createLabel(mainComp, BAREditorMessages.BarEditor_manage_filterBy);
		GridData textFilterLabelGD = new GridData();
		textFilterLabelGD.horizontalAlignment = GridData.END;
		textFilterLabelGD.horizontalIndent = 10;
		textFilterLabel.setLayoutData(textFilterLabelGD);

		// text box for filtering the tree
		combo = fFactory.createCombo(mainComp, SWT.BORDER | SWT.DROP_DOWN);
		combo.add(FILTER_INITIAL_TEXT); // 0
		combo.add(FILTER_BUILT_RESOURCES); // 1
		combo.add(FILTER_BUILT_RESOURCES_WSOURCE); // 2
		combo.add(FILTER_CONFIGURABLE_RPOPERTIES); // 3
		// The initial text is set before the modify listener is added, so no refresh is scheduled
		// at startup, when refreshJob does not exist yet.
		combo.setText(FILTER_INITIAL_TEXT);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo.addSelectionListener(getFilterListener());
		// Each keystroke cancels the pending refresh and restarts a 200 ms delay, so typing
		// quickly triggers a single refresh after the user pauses.
		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// cancel any existing scheduled job
				refreshJob.cancel();
				// Schedule the refresh job
				refreshJob.schedule(200);
			}
		});
		
		// separator between the filter row and the tree
		fFactory.createClearHorizontalSeparator(mainComp, 1);

		// SWT.MULTI allows multi-selection, which the selection listener, the context menu and
		// remove all handle separately.
		treeViewer = new TreeViewer(mainComp, SWT.FULL_SELECTION | SWT.BORDER | SWT.MULTI);
		treeViewer.setContentProvider(contentProvider);
		treeViewer.setLabelProvider(labelProvider);
		treeViewer.addSelectionChangedListener(getTreeviewerSelectionListener());
		Tree tree = treeViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		GridData treeGData = new GridData(GridData.FILL_BOTH);
		treeGData.horizontalSpan = 5;
		tree.setLayoutData(treeGData);
		// The page itself handles Delete and F2 on the tree through keyPressed.
		tree.addKeyListener(this);

		// set the table layout
		ColumnWeightData cw_0 = new ColumnWeightData(30);
		// The weights sum to 105, so the name column gets 30/105, about 29 percent of the width,
		// and version gets 5/105, under 5 percent.
		ColumnWeightData cw_1 = new ColumnWeightData(20);
		ColumnWeightData cw_2 = new ColumnWeightData(20);
		ColumnWeightData cw_3 = new ColumnWeightData(10);
		ColumnWeightData cw_4 = new ColumnWeightData(10);
		ColumnWeightData cw_5 = new ColumnWeightData(5);
		ColumnWeightData cw_6 = new ColumnWeightData(10);

		// A TableLayout is set on the tree so that it spreads the width by the weights above.
		TableLayout tableLayout = new TableLayout();
		tableLayout.addColumnData(cw_0);
		tableLayout.addColumnData(cw_1);
		tableLayout.addColumnData(cw_2);
		tableLayout.addColumnData(cw_3);
		tableLayout.addColumnData(cw_4);
		tableLayout.addColumnData(cw_5);
		tableLayout.addColumnData(cw_6);
		tree.setLayout(tableLayout);
		// The menu is attached to the tree before columns are added; its content is built each
		// time it is shown.
		createContextMenu(tree);

		// create a Sorter
		BarEditorManagePageViewerSorter sorter = new BarEditorManagePageViewerSorter(0, labelProvider);
		// set the name column
		fTreeColumn0 = new TreeColumn(tree, SWT.LEFT, COLUMN_0_NAME);
		// One sorter instance is shared by the sort listeners of the first five columns, each
		// passing its own column index.
		fTreeColumn0.setText(BAREditorMessages.BarEditor_PageZero_name);

		// add a sorter
		fTreeColumn0.addListener(SWT.Selection, new BarEditorManagePageColumnSorter(treeViewer, sorter, COLUMN_0_NAME));

		// second Column - Type
		fTreeColumn1 = new TreeColumn(tree, SWT.LEFT, COLUMN_1_TYPE);
		fTreeColumn1.setText(BAREditorMessages.BarEditor_PageZero_type);
		fTreeColumn1.addListener(SWT.Selection, new BarEditorManagePageColumnSorter(treeViewer, sorter, COLUMN_1_TYPE));

		// - Modified
		fTreeColumn2 = new TreeColumn(tree, SWT.LEFT, COLUMN_2_MODIFIED);
		fTreeColumn2.setText(BAREditorMessages.BarEditor_PageZero_modified);
		fTreeColumn2.addListener(SWT.Selection, new BarEditorManagePageColumnSorter(treeViewer, sorter, COLUMN_2_MODIFIED));

		// - Size
		fTreeColumn3 = new TreeColumn(tree, SWT.RIGHT, COLUMN_3_SIZE);
		fTreeColumn3.setText(BAREditorMessages.BarEditor_PageZero_size);
		fTreeColumn3.addListener(SWT.Selection, new BarEditorManagePageColumnSorter(treeViewer, sorter, COLUMN_3_SIZE));

		// - Path
		fTreeColumn4 = new TreeColumn(tree, SWT.LEFT, COLUMN_4_PATH);
		fTreeColumn4.setText(BAREditorMessages.BarEditor_PageZero_path);
		fTreeColumn4.addListener(SWT.Selection, new BarEditorManagePageColumnSorter(treeViewer, sorter, COLUMN_4_PATH));

		// - Version
		fTreeColumn5 = new TreeColumn(tree, SWT.LEFT, COLUMN_5_VERSION);
		// The version and comment columns get no sort listener, so clicking their headers does not
		// re-sort.
		fTreeColumn5.setText(BAREditorMessages.BarEditor_PageZero_version);

		// - Comment
		fTreeColumn6 = new TreeColumn(tree, SWT.LEFT, COLUMN_6_COMMENT);
		fTreeColumn6.setText(BAREditorMessages.BarEditor_PageZero_comment);

		// The input is the broker archive, and the sorter and both filters are attached after it.
		treeViewer.setInput(getBrokerArchive());
		treeViewer.setSorter(sorter);

		// The type filter goes first, so the pattern filter only sees elements the type filter
		// kept.
		treeViewer.addFilter(getFilter());

		treeViewer.addFilter(getPatternFilter());

		// create script area that shows the equivalent mqsipackagebar command
		createScriptArea();

		// check whether BAR is buildable or not
		resourceNotDeployedInAppOrLib = contentProvider.foundResourceShouldDeployedInAppOrLib();

		// A non-null result names the resource that blocks building; the flag it sets makes the
		// refresh button show an error instead of building.
		if (resourceNotDeployedInAppOrLib != null) {
			barNotBuildable = true;
		}

		// The header text and a warning icon tell the user the BAR cannot be built.
		if (barNotBuildable) {
			fPageHeader.setText(BAREditorMessages.BarEditor_NotBuildable_HeaderDescription);
			fPageHeader.setImage(BAREditorPlugin.getInstance().getImageFromRegistry("icons/full/ovr16/warning_co.gif"));
		}
		
		// create the refresh job for the combo text box
		createRefreshJob();
	}

	/**
	 * Create a layout for displaying the equivalent mqsipackagebar command to build this BAR file
	 */
	private void createScriptArea() {
		// A collapsible, titled section spanning all five columns of the main grid.
		Section section = new FormToolkit(mainComp.getDisplay()).createSection(mainComp, Section.TITLE_BAR | Section.TWISTIE);
		section.setLayout(new GridLayout());
		GridData sectionGD = new GridData(GridData.FILL_HORIZONTAL);
		sectionGD.horizontalSpan = 5;
		section.setLayoutData(sectionGD);
		section.setText(BAREditorMessages.BarEditor_PageOne_Package_Command);
		Composite comp = fFactory.createComposite(section, SWT.NONE);
		comp.setLayout(new GridLayout(2, false));
		GridData compGD = new GridData(GridData.FILL_HORIZONTAL);
		compGD.horizontalSpan = 5;
		comp.setLayoutData(compGD);
		// The link in the description text opens the save dialog through getSaveToFileListener.
		Link label1 = new Link(comp, SWT.NULL);
		label1.setLayoutData(new GridData(GridData.BEGINNING));
		label1.setText(BAREditorMessages.BarEditor_PageOne_Package_Command_Desc);
		label1.addSelectionListener(getSaveToFileListener());
		// Read-only, wrapping text that shows the formatted command; the unformatted command is
		// kept in mqsipackagebarScript.
		scriptText = new Text(comp, SWT.MULTI | SWT.WRAP | SWT.BORDER);
		scriptText.setEditable(false);
		GridData scriptTextGD = new GridData(GridData.FILL_HORIZONTAL);
		scriptTextGD.horizontalSpan = 2;
		scriptText.setLayoutData(scriptTextGD);
		// Filled while the section is built, because scriptText is now set; later callers refresh
		// it through the same method.
		updateMqsipackagebarScript();
		section.setClient(comp);
	}

	/**
	 * Update the content of the mqsipackagebar script
	 */
	public void updateMqsipackagebarScript() {
		// Generate the equivalent script for this BAR file
		if (scriptText != null) {
			// The command is regenerated by reading the BAR file's current contents as a zip
			// stream.
			BrokerArchiveFile brokerArchive = getBrokerArchive();
			try {
				// The cache is updated before the text, so the save link writes the same command
				// the text area shows, without the line breaks.
				mqsipackagebarScript = generateMqsiPackageBarScript(new ZipInputStream(brokerArchive.getFileHandle().getContents()));
				scriptText.setText(formatScript(mqsipackagebarScript));
			} catch (Exception e) {
				// the script area stays unchanged if the BAR file cannot be read
			}

		}
	}

	/**
	 * Wraps the command into lines of roughly 160 characters. Tokens are split on whitespace, and
	 * each adds its length plus one to a running count; when the count passes 160, that token ends
	 * the line with CRLF and the count resets. Example: at a count of 155, a 9-character token
	 * brings it to 165, so it is written followed by CRLF, and the line may exceed 160. The final
	 * trim removes the trailing space or CRLF.
	 */
	private String formatScript(String mqsipackagebarScript) {

		String strForattedBar = "";
		StringTokenizer st = new StringTokenizer(mqsipackagebarScript);
		int strLen = 0;
		// start a new line once a line has grown past 160 characters
		while (st.hasMoreTokens()) {
			String tok = st.nextToken();
			strLen = strLen + tok.length() + 1;
			if (strLen > 160) {
				strForattedBar += tok + "\r\n";
				strLen = 0;
			} else {
				strForattedBar += tok + " ";
			}
		}
		return strForattedBar.trim();
	}

	/**
	 * Builds the mqsipackagebar command from the zip entry names. Application, library and
	 * application-domain archives are listed after -k, -y and -n by name without suffix, other
	 * non-META-INF entries after -o, and the flags always appear in that order, with each list
	 * kept in zip order. Example: entries App1.appzip, Lib A.libzip and x.xsd give the fixed
	 * prefix followed by -k App1 -y "Lib A" -o x.xsd, with a trailing space.
	 */
	private String generateMqsiPackageBarScript(ZipInputStream zipInputStream) throws IOException {

		List<String> bars = new ArrayList<String>();
		List<String> applications = new ArrayList<String>();
		List<String> libraries = new ArrayList<String>();
		List<String> appDomains = new ArrayList<String>();
		
		// The BAR name and root location stay as placeholders for the user to fill in.
		String script = "mqsipackagebar -a <barName> -w <rootLocation> ";

		ZipEntry zipEntry;
		while ((zipEntry = zipInputStream.getNextEntry()) != null) {
			String fileName = zipEntry.getName();
			String realname = getRealName(fileName);
			// The suffix checks use the raw entry name, while the META-INF and .cmf checks use the
			// name after suffix stripping and quoting.
			if (fileName.endsWith(".appzip")) {
				applications.add(realname);
			} else if (fileName.endsWith(".libzip")) {
				libraries.add(realname);
			} else if (fileName.endsWith(".appdomainzip")) {
				appDomains.add(realname);
			} else if (realname.startsWith("META-INF/")) {
				// do nothing
			} else if (realname.endsWith(".cmf")) { // BARs holding .cmf entries cannot be packaged
				// Any .cmf entry stops the scan at once, and the unsupported-BAR message is
				// returned in place of a command.
				return BAREditorMessages.BarEditor_PageOne_Package_Unsupported_Bar;
			} else {
				bars.add(realname);
			}
		}

		// An archive with no entries outside META-INF yields an empty string, which makes the save
		// link do nothing.
		if (applications.size() == 0 && libraries.size() == 0 && appDomains.size() == 0 && bars.size() == 0) {
			return "";
		}

		int appSize;
		if (applications.size() > 0) {
			script = (script + "-k ");
			appSize = applications.size();
			for (int i = 0; i < appSize; ++i) {
				script = (script + applications.get(i) + " ");
			}
		}

		int libSize;
		if (libraries.size() > 0) {
			script = (script + "-y ");
			libSize = libraries.size();
			for (int i = 0; i < libSize; ++i) {
				script = (script + libraries.get(i) + " ");
			}
		}
		// for app domain
		if (appDomains.size() > 0) {
			// Application domains are emitted after libraries and before other resources, whatever
			// order they had in the zip.
			script = (script + "-n ");
			int i;
			int appdomainSize = appDomains.size();
			for (i = 0; i < appdomainSize; ++i) {
				script = (script + appDomains.get(i) + " ");
			}
		}
		// other resources
		int barSize;
		if (bars.size() > 0) {
			script = (script + "-o ");
			barSize = bars.size();
			for (int i = 0; i < barSize; ++i) {
				script = (script + bars.get(i) + " ");
			}
		}
		// The result ends with a trailing space whenever at least one list is non-empty.
		return script;
	}

	/**
	 * Removes at most one of the three archive suffixes and wraps the result in double quotes if
	 * it contains a space; for example, My App.appzip becomes "My App" with the quotes.
	 */
	private String getRealName(String fileName) {

		if (fileName.endsWith(".appzip")) {
			fileName = fileName.substring(0, (fileName.length() - ".appzip".length()));
		} else if (fileName.endsWith(".libzip")) {
			fileName = fileName.substring(0, (fileName.length() - ".libzip".length()));
		} else if (fileName.endsWith(".appdomainzip")) {
			fileName = fileName.substring(0, (fileName.length() - ".appdomainzip".length()));
		}
		// mqsipackagebar needs quotes for names with spaces
		if (fileName.contains(" ")) {
			fileName = "\"" + fileName + "\"";
		}
		return fileName;
	}

	/**
	 * Create the toolbar for Add, Delete, Edit and Refresh buttons
	 * 
	 * @param parent
	 */
	protected void createButtonToolbar(Composite parent) {
		// create the controls
		toolBar = new ToolBar(mainComp, SWT.FLAT | SWT.WRAP | SWT.LEFT);
		// Matching the composite's background makes the flat toolbar blend into the form page.
		toolBar.setBackground(mainComp.getBackground());

		// The refresh item runs the build listener, so it builds the BAR rather than only
		// redrawing.
		fRefreshButton = new ToolItem(toolBar, SWT.PUSH);
		fRefreshButton.setToolTipText(BAREditorMessages.BarEditor_refreshButton);
		fRefreshButton.setImage(BAREditorPlugin.getInstance().getImageFromRegistry("icons/full/elcl16/build.gif")); //$NON-NLS-1$
		fRefreshButton.addSelectionListener(getBuildListener());

		fRemoveButton = new ToolItem(toolBar, SWT.PUSH);
		fRemoveButton.setToolTipText(BAREditorMessages.BarEditor_removeButton);
		fRemoveButton.setImage(BAREditorPlugin.getInstance().getImageFromRegistry("icons/full/elcl16/remove.gif")); //$NON-NLS-1$
		fRemoveButton.addSelectionListener(getRemoveListener());

		fEditButton = new ToolItem(toolBar, SWT.PUSH);
		fEditButton.setToolTipText(BAREditorMessages.BarEditor_editButton);
		fEditButton.setImage(BAREditorPlugin.getInstance().getImageFromRegistry("icons/full/elcl16/edit.gif")); //$NON-NLS-1$
		fEditButton.addSelectionListener(getEditListener());

		fAddButton = new ToolItem(toolBar, SWT.PUSH);
		fAddButton.setToolTipText(BAREditorMessages.BarEditor_addButton);
		fAddButton.setImage(BAREditorPlugin.getInstance().getImageFromRegistry("icons/full/elcl16/add.gif")); //$NON-NLS-1$
		fAddButton.addSelectionListener(getAddListener());

	}

	/**
	 * @return true if BAR cannot be built
	 */
	public boolean isNotBuildable() {
		// Set only in createControl, from the content provider's check for a resource that should
		// be deployed inside an application or library.
		return barNotBuildable;
	}

	/**
	 * @return name of the resource that should deployed in application or library, but not
	 * deployed.
	 */
	public Object getResourceNotDeployedInAppOrLib() {
		return resourceNotDeployedInAppOrLib;
	}

	public ToolItem getEditButton() {
		return fEditButton;
	}

	public ToolItem getRemoveButton() {
		return fRemoveButton;
	}

	protected ISelectionChangedListener getTreeviewerSelectionListener() {
		// Builds a new listener on every call; createControl registers one on the tree viewer.
		return new ISelectionChangedListener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
			 */
			public void selectionChanged(SelectionChangedEvent event) {
				// Events from other providers are ignored; the editor's selection manager hears of
				// every tree selection before the buttons are updated.
				if (event.getSelectionProvider() == treeViewer) {
					fBarEditor.getSelectionManager().selectionChanged(event);

					if (fEditButton != null) {
						// With more than one element selected, only edit is disabled and remove
						// keeps whatever state it had.
						if ((((TreeSelection) event.getSelection()).size() > 1)) {
							fEditButton.setEnabled(false);
						} else {
							// Both items start enabled for a single or empty selection and are
							// then narrowed by the checks below.
							fEditButton.setEnabled(true);
							fRemoveButton.setEnabled(true);
							TreeSelection sele = ((TreeSelection) event.getSelection());
							TreePath[] paths = sele.getPaths();
							if (paths != null && paths.length > 0) {
								// If Path is not on root  disable 'remove' & 'edit' button
								if (paths[0].getSegmentCount() > 1) {
									// Elements below the root, such as entries inside an
									// application or library, can be neither removed nor edited
									// from the toolbar.
									fRemoveButton.setEnabled(false);
									fEditButton.setEnabled(false);
								}
							}

							IStructuredSelection ss = (IStructuredSelection) event.getSelection();
							// Message flow and ESQL entries cannot be renamed or commented through
							// the edit dialog.
							if (ss.getFirstElement() instanceof BrokerArchiveDeployableMsgflowEntry) {
								fEditButton.setEnabled(false);
							}

							if ((ss.getFirstElement() instanceof BrokerArchiveDeployableESQLEntry)) {
								fEditButton.setEnabled(false);
							}
						}
					}
				}
			}

		};
	}

	/**
	 * Cached on first use, so the toolbar item always gets the same listener instance.
	 */
	protected SelectionListener getEditListener() {
		if (editListener == null) {
			editListener = new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}

				public void widgetSelected(SelectionEvent e) {
					edit();
				}
			};
		}
		return editListener;
	}

	/**
	 * The context menu reuses one cached action, which runs the same edit as the toolbar item and
	 * F2.
	 */
	protected BaseSelectionListenerAction getEditAction() {
		if (editAction == null) {
			editAction = new BaseSelectionListenerAction(BAREditorMessages.BarEditor_editButton) {
				public ImageDescriptor getImageDescriptor() {
					return BAREditorPlugin.getInstance().getImageDescriptor("icons/full/elcl16/edit.gif"); //$NON-NLS-1$
				}

				public void run() {
					edit();
				}
			};
		}
		return editAction;
	}

	public void edit() {
		// Only the first selected element is edited, even when several are selected.
		Object obj = ((IStructuredSelection) treeViewer.getSelection()).getFirstElement();
		// Returns without a dialog for an empty selection, for anything that is not an archive
		// entry, and for message flow entries.
		if ((obj == null) || (!(obj instanceof BrokerArchiveEntry) || obj instanceof BrokerArchiveDeployableMsgflowEntry)) {
			return;
		}

		BrokerArchiveEntry entry = (BrokerArchiveEntry) obj;
		String fileName = entry.getName();
		String filename = null;
		String fullpath = null;
		// The entry name is split into the OS-form full path, used later as the rename source, and
		// its last segment, shown in the dialog.
		if (fileName != null) {
			IPath fullPath = new Path(fileName);
			fullpath = fullPath.toOSString();
			filename = fullPath.lastSegment();
		}
		String comment = entry.getComments();

		//Show dialog to get name and comment from users.
		DualInputDialog dialog = new DualInputDialog(Display.getCurrent().getActiveShell(),
				BAREditorMessages.BarEditor_PageZero_DualInputDialog_title,
				BAREditorMessages.BarEditor_PageZero_DualInputDialog_name, filename,
				BAREditorMessages.BarEditor_PageZero_DualInputDialog_comment, comment, isInsideAppOrLibratry(entry));

		// The dialog receives the archive's pattern names before it opens.
		dialog.setParentNames(getBrokerArchive().getPatternNames());
		dialog.open();

		//If OK has been pressed, rename the entry
		if (dialog.getReturnCode() == Window.OK) {
			// The new path keeps the entry's folder and swaps only the last segment; for example,
			// flows/a.cmf renamed to b.cmf becomes flows/b.cmf.
			IPath fullPath = new Path(fullpath).removeLastSegments(1);

			String valueName = dialog.getNameValue();
			// A blank name leaves the entry's name as it is.
			if (valueName != null && valueName.trim().length() > 0) {
				fullPath = fullPath.append(valueName);

				//check if there is any changes to filename
				if (!fullpath.equals(fullPath.toString())) {
					// The rename happens before the comment change below, which looks the entry up
					// by its new path and so relies on the rename having been applied.
					fBarEditor.getBAREditModel().rename(fullpath, fullPath.toOSString());
				}
			}

			String comment1 = dialog.getCommentValue();
			// A non-blank comment is applied only if it differs from the old one; a blank comment
			// clears the stored one.
			if (comment1 != null && comment1.trim().length() > 0) {
				//check if it is new value
				if (comment == null || !comment.equals(comment1)) {

					if (isInsideAppOrLibratry(entry)) {
						//Change comment in App or Lib.
						entry.getArchive().changeComment(entry, comment1);
						// Entries inside an application or library are changed on their own
						// archive, so a change event is fired on the BAR to refresh listeners such
						// as archiveChanged.
						fBarEditor.getBrokerArchive().fireBrokerArchiveChangeEvent(2);
					} else {
						//Change comment in BAR
						fBarEditor.getBAREditModel().changeComment(fBarEditor.getBrokerArchive().getEntry(fullPath.toString()),
								comment1);
					}
				}
			} else {
				// Clearing works like setting, except that the BAR path passes null as the
				// comment.
				if (isInsideAppOrLibratry(entry)) {
					entry.getArchive().changeComment(entry, comment1);
					fBarEditor.getBrokerArchive().fireBrokerArchiveChangeEvent(2);
				} else {
					fBarEditor.getBAREditModel().changeComment(fBarEditor.getBrokerArchive().getEntry(fullPath.toString()), null);
				}
			}

		}
	}

	/**
	 * An entry counts as inside an application or library when its owning archive is an
	 * application/library archive rather than the BAR itself.
	 */
	private boolean isInsideAppOrLibratry(BrokerArchiveEntry entry) {

		if (((BrokerArchiveEntry) entry).getArchive() instanceof BrokerApplicationLibraryIOFile) {
			return true;
		}
		return false;
	}

	protected ShowTabInPropertySheetAction getConfigureAction() {

		// A new action is built on each call and bound to this page's tree viewer and editor, so
		// each menu showing gets its own.
		configureAction = new ShowTabInPropertySheetAction(BAREditorMessages.BarEditor_Configure, "icons/full/elcl16/configure.gif",
		"com.ibm.etools.mft.bar.editor.configure"); //$NON-NLS-1$

		configureAction.setTreeViewer(treeViewer);
		configureAction.setEditorPart(fBarEditor);

		return configureAction;
	}

	/**
	 * Same pattern as getConfigureAction, with a different label, icon and id string.
	 */
	protected ShowTabInPropertySheetAction getPropertiesAction() {
		propertyAction = new ShowTabInPropertySheetAction(BAREditorMessages.BarEditor_Details,
				"icons/full/obj16/property_obj.gif", "com.ibm.etools.mft.bar.editor.deploy"); //$NON-NLS-1$

		propertyAction.setTreeViewer(treeViewer);
		propertyAction.setEditorPart(fBarEditor);

		return propertyAction;
	}

	protected void createContextMenu(Control control) {
		// Because the menu is cleared before each showing, this listener rebuilds the items from
		// the current selection every time.
		MenuManager menuManager = new MenuManager();
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
				// With an empty selection the first element is null, and none of the checks below
				// adds an item.
				if (sel == null) {
					return;
				}
				Object selectedObj = sel.getFirstElement();
				// A multi-selection offers only Remove.
				if (sel.size() > 1) {
					menu.add(getRemoveAction());
				} else {
					// Configure is offered for name strings, flow names and top-level, non-subflow
					// message flow entries, but only when the selection is a tree selection.
					if (selectedObj != null && sel instanceof TreeSelection
							&& (selectedObj instanceof String || selectedObj instanceof BrokerFlowNameString
									|| selectedObj instanceof BrokerMsgFlowNameString || (selectedObj instanceof BrokerArchiveDeployableMsgflowEntry && !((BrokerArchiveDeployableMsgflowEntry) selectedObj)
											.isSubflow()))) {

						menu.add(getConfigureAction());

					} else if ((selectedObj instanceof Element) 
							|| selectedObj instanceof BrokerFlowNodeElement 
							|| selectedObj instanceof BrokerArchiveCMFDeployableEntry) {

						menu.add(getConfigureAction());

					} else if ((selectedObj instanceof BrokerArchiveAppLibDeployableEntry)) {

						// Application and library entries get Configure only if the shared
						// application filter accepts them.
						if (BrokerArchiveAppFilter.getInstance().select(selectedObj)) {
							menu.add(getConfigureAction());
						}
					}

					// Every archive entry gets the properties action, whether or not Configure was
					// added.
					if (selectedObj instanceof BrokerArchiveEntry) {
						menu.add(getPropertiesAction());

						String prodID = Platform.getProduct().getId();

						// Edit appears in the context menu only under this product id, and only
						// for deployable entries that belong to an archive that is not an
						// application or library and are not message flow or ESQL entries.
						if (prodID != null && "com.ibm.etools.msgbroker.tooling.ide".equalsIgnoreCase(prodID)) {
							//Add only internal entries
							if (!(selectedObj instanceof BrokerArchiveDeployableMsgflowEntry)) {

								if (!(selectedObj instanceof BrokerArchiveDeployableESQLEntry)) {

									if ((selectedObj instanceof BrokerArchiveDeployableEntry)) {

										if (((BrokerArchiveDeployableEntry) selectedObj).getArchive() != null) {

											if (!(((BrokerArchiveDeployableEntry) selectedObj).getArchive() instanceof BrokerApplicationLibraryIOFile)) {
												menu.add(getEditAction());
											}
										}
									}
								}
							}

						}

						if (sel instanceof TreeSelection) {

							TreePath[] paths = ((TreeSelection) sel).getPaths();
							if (paths != null && paths.length > 0) {
								// only offer remove for entries on the root level
								if (paths[0].getSegmentCount() == 1) {
									// Remove is offered only for root-level entries, the same rule
									// the toolbar applies.
									menu.add(getRemoveAction());
								}
							}
						}
					}
				}
			}
		});
		// Without this, items added in menuAboutToShow would build up across showings.
		menuManager.setRemoveAllWhenShown(true);
		Menu menu = menuManager.createContextMenu(control);
		control.setMenu(menu);
	}

	/**
	 * Created once and shared by the viewer and the filter listener, so changing its type and
	 * refreshing the viewer re-filters the tree.
	 */
	protected BarEditorManagePageFilter getFilter() {
		if (filter == null) {
			filter = new BarEditorManagePageFilter();
		}
		return filter;
	}

	protected PatternFilter getPatternFilter() {
		if (patternFilter == null) {
			patternFilter = new PatternFilter();
		}
		return patternFilter;
	}

	/**
	 * Does its work by overriding the whole-array filter method, keeping the input order; select
	 * accepts everything, so it has no effect on its own.
	 */
	class BarEditorManagePageFilter extends ViewerFilter {

		/**
		 * Null until the combo sets it or the first filter pass sets WITHOUT_SOURCE, which matches
		 * the built-resources view shown under the combo's initial text.
		 */
		FILTER_TYPE filterType;

		public Object[] filter(Viewer viewer, Object parent, Object[] elements) {

			if (filterType == null) {
				setFilterType(FILTER_TYPE.WITHOUT_SOURCE);
			}

			int length = elements.length;

			List<Object> filteredElements = new ArrayList<Object>(length);

			for (int i = 0; i < length; i++) {
				Object obj = elements[i];
				// Only archive entries are judged; every other element, such as a name string or
				// DOM element, passes unchanged.
				if (obj instanceof BrokerArchiveEntry) {
					BrokerArchiveEntry bre = (BrokerArchiveEntry) obj;
					String resourceName = bre.getName();
					switch (filterType) {
					// Keeps every entry, including source resources.
					case WITH_SOURCE:
						filteredElements.add(obj);
						break;
					case WITHOUT_SOURCE:
						// The archive itself decides whether a name is a source resource.
						if (!getBrokerArchive().isSourceRes(resourceName)) {
							filteredElements.add(obj);
						}
						break;
					case WITHOUT_SOURCE_CONFIG:
						// The configurable view keeps non-source entries that are compiled flows,
						// message flows, subflows or application/library entries.
						if (!getBrokerArchive().isSourceRes(resourceName)) {
							// Add compiled flows, message flows, subflows and application/library entries
							if (BAMessageFlowUtil.isCMF(resourceName) 
									|| BAMessageFlowUtil.isMsgFlowFile(resourceName)
									|| BAMessageFlowUtil.isSubFlowFile(resourceName) 
									|| ApplicationLibraryHelper.isAppLibEntry(resourceName, bre)) {

								filteredElements.add(obj);
							}
						}
						break;
					default:
						break;
					}
				} else {
					// Non-entry elements pass through, so child nodes below a kept entry are not
					// removed by this filter.
					filteredElements.add(obj);
				}
			}

			return filteredElements.toArray();
		}

		/**
		 * The caller must refresh the viewer for a new type to take effect.
		 */
		public void setFilterType(FILTER_TYPE type) {
			filterType = type;
		}

		public FILTER_TYPE getFilterType() {
			return filterType;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			// Other elements
			return true;
		}
	}

	/**
	 * @return Returns a SelectionListener
	 */
	protected SelectionListener getFilterListener() {
		
		// A new listener is built on each call and registered once on the combo.
		return new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				// Does nothing until the viewer has input.
				if (treeViewer.getInput() == null) {
					return;
				}

				String sel = combo.getText();

				// Text that matches none of the three filter presets, including the initial text,
				// leaves the filter type unchanged.
				if (sel.equals(FILTER_CONFIGURABLE_RPOPERTIES)) {
					getFilter().setFilterType(FILTER_TYPE.WITHOUT_SOURCE_CONFIG);
					treeViewer.refresh();
					// The configurable view expands every node so nested configurable elements are
					// visible at once.
					treeViewer.expandAll();
				} else if (sel.equals(FILTER_BUILT_RESOURCES)) {
					getFilter().setFilterType(FILTER_TYPE.WITHOUT_SOURCE);
					treeViewer.refresh();
				} else if (sel.equals(FILTER_BUILT_RESOURCES_WSOURCE)) {
					getFilter().setFilterType(FILTER_TYPE.WITH_SOURCE);
					treeViewer.refresh();
				}
			}
		};
	}

	private void createRefreshJob() {

		// Runs in the UI thread after the combo's 200 ms delay and applies the combo text to the
		// pattern filter.
		refreshJob = new WorkbenchJob(BAREditorMessages.BarEditor_BuildPage_RefreshJobName) {
			public IStatus runInUIThread(IProgressMonitor monitor) {

				// The filtered tree has been disposed.
				if (treeViewer.getControl().isDisposed()) {
					// Returns cancelled if the tree was disposed while the job waited, without
					// touching any widget.
					return Status.CANCEL_STATUS;
				}

				// Do not do pattern matching if user has not entered any text in the text box
				String text = combo.getText();
				// This check does not return for an empty string, so an empty combo still sets an
				// empty pattern and refreshes.
				if (text == null) {
					return Status.OK_STATUS;
				}
				// Handle initial display of tree or Built Resources only filter
				boolean noFrillsFilter = (combo.getText().equals(FILTER_INITIAL_TEXT)
						|| combo.getText().equals(FILTER_BUILT_RESOURCES) || combo.getText().equals(FILTER_BUILT_RESOURCES_WSOURCE) || combo
						.getText().equals(FILTER_CONFIGURABLE_RPOPERTIES));
				// Any of the four preset texts clears the pattern, so choosing a preset does not
				// filter names by the preset's label.
				if (noFrillsFilter) {
					patternFilter.setPattern(null);
				} else if (text != null) {
					// must set the selected string pattern before refreshing the tree, else nothing gets filtered
					patternFilter.setPattern(text);
				}
				try {
					// redraw is disabled while the tree is refreshed
					treeViewer.getControl().setRedraw(false);
					// The tree does not redraw during the refresh and expansion, which avoids
					// flicker; the finally block turns redraw back on even if a step throws.
					treeViewer.refresh(true);

					// Only real typed text expands the tree, so matching descendants become
					// visible.
					if (text.length() > 0 && !noFrillsFilter) {
						// expand all the nodes if text is specified
						Object[] objects = ((IStructuredContentProvider) treeViewer.getContentProvider())
								.getElements(treeViewer.getInput());
						for (int i = 0; i < objects.length; i++) {
							// Cancellation is checked before each top-level element, so a newer
							// keystroke stops a long expansion early.
							if (monitor.isCanceled()) {
								return Status.CANCEL_STATUS;
							}
							treeViewer.expandToLevel(objects[i], TreeViewer.ALL_LEVELS);
						}
						// scroll to the first item
						TreeItem[] treeItems = treeViewer.getTree().getItems();
						// The check avoids indexing an empty tree when nothing matched.
						if (treeItems.length > 0) {
							treeViewer.getTree().showItem(treeItems[0]);
						}
					}
				} finally {
					treeViewer.getControl().setRedraw(true);
				}
				return Status.OK_STATUS;
			}
		};
		// A system job is hidden from the progress views.
		refreshJob.setSystem(true);
	}

	public void archiveChanged(BARChangeEvent event) {
		// Events for other BAR files are ignored.
		if (event.getBrokerArchiveFile().equals(fBarEditor.getBrokerArchive())) {
			// Expanded nodes are recorded before the input is reset and restored afterwards, so
			// the user's open branches survive a model change.
			Object[] arr = treeViewer.getExpandedElements();

			treeViewer.setInput(getBrokerArchive());
			treeViewer.refresh();

			treeViewer.setExpandedElements(arr);
			// The selection manager is told of the current selection so views that depend on it
			// see the reloaded model.
			fBarEditor.getSelectionManager().selectionChanged(new SelectionChangedEvent(treeViewer, treeViewer.getSelection()));
			// Any warning, such as the rebuild-for-subflows message, is cleared after each archive
			// change.
			setWarningMessage("", false);
		}
	}

	protected SelectionListener getBuildListener() {
		if (buildListener == null) {
			buildListener = new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}

				public void widgetSelected(SelectionEvent e) {

					// A BAR flagged as not buildable shows an error naming the blocking resource
					// instead of building.
					if (barNotBuildable) {

						MessageDialog.openError(Display.getDefault().getActiveShell(),
								BAREditorMessages.BarEditor_NotBuildable_Dialog_Title, NLS.bind(
										BAREditorMessages.BarEditor_NotBuildable_Dialog_Description, resourceNotDeployedInAppOrLib));
					} else {
						// After building, the page is refreshed and an unsaved editor is saved, so
						// the file on disk matches the built content.
						build();
						refreshPage();
						if (fBarEditor.isDirty()) {
							fBarEditor.doSave(new NullProgressMonitor());
						}
					}
				}
			};
		}
		return buildListener;
	}

	protected BaseSelectionListenerAction getBuildAction() {
		if (buildAction == null) {
			buildAction = new BaseSelectionListenerAction(BAREditorMessages.BarEditor_editButton) {
				public void run() {
					// The action builds only when an editor is present, and unlike the toolbar
					// listener it neither refreshes nor saves.
					if (fBarEditor != null) {
						build();
					}
				}
			};
		}
		return buildAction;
	}

	protected SelectionListener getAddListener() {
		if (addListener == null) {
			addListener = new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}

				public void widgetSelected(SelectionEvent e) {
					// Add switches the editor to its first page instead of opening a dialog here.
					fBarEditor.setActivePage(0);
				}
			};
		}
		return addListener;
	}

	/**
	 * Creates a <code>SelectionListener</code> for remove operation.
	 * 
	 * @return <code>SelectionListener</code>
	 */
	protected SelectionListener getRemoveListener() {
		// Cached on first use; the toolbar item, the context-menu action and the Delete key all
		// end in remove.
		if (removeListener == null) {
			removeListener = new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}

				public void widgetSelected(SelectionEvent e) {
					remove();
				}
			};
		}
		return removeListener;
	}
	
	/**
	 * Creates and returns a listener that will display a dialog where the user will specify the file name where the mqsipackagebar 
	 * script content must be saved.
	 * If the file already exists, it will be overwritten
	 *  
	 * @return a {@ SelectionListener} that opens a {@ FileDialog} and saves the content of the 
	 * mqsipackage bar field to the specified file.
	 */
	protected SelectionListener getSaveToFileListener() {
		if (saveToFileListener == null) {
			saveToFileListener = new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}

				public void widgetSelected(SelectionEvent e) {
					// Nothing happens if no command has been generated or the command is empty,
					// for example after an unsupported BAR or an empty archive.
					if (mqsipackagebarScript != null && mqsipackagebarScript.length() > 0) { // the cached script already exists; 
																							 // so we only need to write it to the file
						IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
						if (activeWindow != null) {
							// The dialog opens on the active window's shell; cancelling returns
							// null and nothing is written.
							FileDialog fileDialog = new FileDialog(activeWindow.getShell(), SWT.SAVE);
							String fileName = fileDialog.open();
							if (fileName != null) {
								// An existing file is overwritten, and write errors are silently
								// dropped with no message to the user.
								File file = new File (fileName);						
								try {
									// The unformatted cached command is written, without the line
									// breaks added for display.
									FileOutputStream fos = new FileOutputStream(file);
									// write using UTF-8 so that non-alphanumeric characters are saved correctly
									fos.write(mqsipackagebarScript.getBytes("UTF-8")); //$NON-NLS-1$
									fos.close();
								} catch (Exception e1) {
								}
							}
						}
					}
				}
			};
		}
		return saveToFileListener;
	}

	/**
	 * Cached like the edit action and shared by the single- and multi-selection menus.
	 */
	protected BaseSelectionListenerAction getRemoveAction() {
		if (removeAction == null) {
			removeAction = new BaseSelectionListenerAction(BAREditorMessages.BarEditor_removeButton) {
				public ImageDescriptor getImageDescriptor() {
					return BAREditorPlugin.getInstance().getImageDescriptor("icons/full/elcl16/remove.gif"); //$NON-NLS-1$
				}

				public void run() {
					remove();
				}
			};
		}
		return removeAction;
	}

	public void remove() {
		Object obj = null;
		// Every selected element is considered, not just the first.
		IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
		List<String> list = null;
		Iterator it = sel.iterator();

		list = new ArrayList<String>();

		while (it.hasNext()) {
			obj = it.next();			
			// Only top-level entries are collected; those with a parent name, which sit inside an
			// application or library, are skipped.
			if (obj instanceof BrokerArchiveEntry) {
				if (((BrokerArchiveEntry) obj).getParentName() == null) // make sure we are not deleting an entry inside the app ar lib
				{
					list.add(((BrokerArchiveEntry) obj).getName());
				}
			} 			
			else if (obj instanceof File) {

				// A File element stands for a pattern, and every archive entry name matching its
				// name is added for deletion.
				File pattern = (File) obj;
				List<String> matchingResource =
					getBrokerArchive().getEntryNamesOfPattern(pattern.getName());
				if (matchingResource != null && !matchingResource.isEmpty()) {
					String[] names = matchingResource.toArray(new String[matchingResource.size()]);
					for (int i = 0; i < names.length; i++) {
						list.add(names[i]);
					}
				}				
			}
		}

		/*
		 * If list contains any element then do a proper deletion.
		 */
		if (!list.isEmpty()) {
			// All names are deleted in one call; an empty list, for example from a selection of
			// nested entries only, makes no call.
			fBarEditor.getBAREditModel().deleteEntries(list.toArray(new String[list.size()]));
		}
	}

	/**
	 * Listen to keyboard events for the tree
	 */
	public void keyPressed(KeyEvent e) {
		// Delete is matched on the typed character and F2 on the key code; both act on the current
		// tree selection.
		if (e.character == SWT.DEL) {
			remove();
		} else if (e.keyCode == SWT.F2) {
			edit();
		}
	}

	/**
	 * @see org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * We are NOT creating Build button, as the refresh button appears already.
	 */
	@Override
	protected void createBuildButton(Composite parent) {
	}

}
