/*
 * A wizard page that collects a destination project, logic, data and library packages and a web
 * version for code generated from an InterfaceCluster, and previews the files that generation
 * produces. The constructor keeps the registry's generator centers that match the cluster's
 * pattern and technology. setVisible and handleEvent copy combo values into the cluster through
 * updateModel, reload the package combos, validate, and trigger runVisit. runVisit runs the first
 * center's library and web generators on the cluster and lists the resulting builders with create,
 * merge or override icons. Modify events are debounced through a one-second display timer, while
 * focus-out runs any pending refresh at once; the logic-package combo, web-version combo and
 * interface-unit tree exist only when hasMultiDatasets is false.
 */
package com.ibm.etools.mdl.egl.ui.gen;

import com.ibm.etools.jef.builder.java.TypeBuilder;
import com.ibm.etools.jef.builder.project.WebProjectBuilder;
import com.ibm.etools.jef.builder.text.TextBuilder;
import com.ibm.etools.jef.engine.ManagedBuilder;
import com.ibm.etools.jef.engine.Stream;
import com.ibm.etools.jef.engine.Visitor;
import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenRegistry;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenerator;
import com.ibm.etools.mdl.egl.codegen.base.MdlGeneratorCenter;
import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;
import com.ibm.etools.mdl.egl.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.util.WidgetTool;
import com.ibm.wtp.web.ui.WEBUIMessages;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Implements Listener so that one handleEvent serves all combos, the tree, the in-place editor and
 * the filter text; ContextIds supplies the help context ids passed to WorkbenchHelp.
 */
public class GeneratePage extends WizardPage implements Listener, ContextIds {
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public static int TAGLIB = 0;
	public static int STRUTS = 1;
	/**
	 * Localized label used as the tree's only root node; the tree content provider recognizes the
	 * root by comparing a String element to this value.
	 */
	private static final String WEB_PAGES = MdlUIPlugin.getResourceString("_WEB_PAGES");

	/**
	 * Fallback project names used when the cluster has no project name yet: the first when
	 * hasMultiDatasets is true, the web one otherwise.
	 */
	private static final String DEFAULT_PROJECT = "EGLGeneratedCode";
	private static final String DEFAULT_WEBPROJECT = "EGLWebGeneratedCode";
	/**
	 * Package names selected when the cluster's last-used name is null or is not an item of the
	 * refreshed combo.
	 */
	private static final String DEFAULT_LOGIC_PACKAGE = "pagehandlers";
	private static final String DEFAULT_DATA_PACKAGE = "data";
	private static final String DEFAULT_LIBRARY_PACKAGE = "libraries";
	/**
	 * Items of the web-version combo; 2.3 is added first and so is the initial selection.
	 */
	private static final String WEB_VERSION_2_4 = "2.4";
	private static final String WEB_VERSION_2_3 = "2.3";

	/**
	 * Input combos whose text updateModel copies into the cluster; the logic package and web
	 * version combos stay null when hasMultiDatasets is true.
	 */
	protected Combo cbbProjectName;
	protected Combo comboLogicPackage;
	protected Combo comboDataPackage;
	protected Combo comboLibraryPackage;
	protected Combo comboWebVersion;

	/**
	 * Interface-unit tree, its viewer and the editor used to rename items in place, all created
	 * only by createTopRightPane.
	 */
	private Tree tree;
	private TreeEditor treeEditor;
	private TreeViewer iuViewTree;
	/**
	 * Text widget currently hosted by treeEditor; a new one is created on each tree selection, and
	 * handleEvent recognizes its events by identity.
	 */
	private Text txtName;
	private TableViewer buildersViewer;
	/**
	 * Compared against the focused control and the event widget to route refreshes to runFilter
	 * instead of runVisit.
	 */
	private Text txtFilter;

	/**
	 * Editor text captured on FocusIn and written back to the item and model when Escape is
	 * pressed.
	 */
	private String saveTextEditorForEsc;

	/**
	 * Context from the last runVisit; getFilteredBuilders reads its built builders, so runVisit
	 * must have run before a filter or table refresh.
	 */
	private MdlVisitorContext context;

	private InterfaceCluster interfaceCluster = null;
	/**
	 * Generator centers kept by the constructor; runVisit uses only the first, and setVisible
	 * regenerates on its own only when exactly one was kept.
	 */
	private Vector genCenters = new Vector();
	/**
	 * Tree input list holding only WEB_PAGES; it is cleared, refilled and set again as input to
	 * make the viewer reread the interface units.
	 */
	private EList treeContent;
	
	protected boolean hasMultiDatasets = false;

	/**
	 * Debounce helper: enable schedules run after the given milliseconds on the current display,
	 * and run acts only if the flag is still set, so a disable in between cancels the pending
	 * refresh and the first run to fire consumes it.
	 */
	class GenDelayedDrawTimer implements Runnable {
		private boolean isEnabled = false;

		public GenDelayedDrawTimer() {
			super();
		}

		/**
		 * Returns whether a refresh was already pending; must run on the UI thread because it
		 * relies on Display.getCurrent.
		 */
		boolean enable(int delay) {
			boolean wasEnabled = isEnabled;
			isEnabled = true;
			Display.getCurrent().timerExec(delay, this);
			return wasEnabled;
		}

		/**
		 * Clears the pending flag and reports whether one was set; focus-out handlers use the
		 * result to run the refresh immediately instead of waiting for the timer.
		 */
		boolean disable() {
			boolean wasEnabled = isEnabled;
			isEnabled = false;
			return wasEnabled;
		}

		/**
		 * Picks the refresh by the control focused when the timer fires: the filter text runs
		 * runFilter, anything else reruns generation.
		 */
		public void run() {
			if (isEnabled) {
				isEnabled = false;
				Control control = Display.getCurrent().getFocusControl();
				if (control == txtFilter)
					runFilter();
				else
					runVisit();
			}
		}
	}

	private GenDelayedDrawTimer delayedDrawTimer = new GenDelayedDrawTimer();

	/**
	 * Tree content provider for interface units.
	 */
	class GenViewTreeContentProvider implements ITreeContentProvider {
		public GenViewTreeContentProvider() {
		}

		/**
		 * Only the root string equal to WEB_PAGES expands, to the cluster's interface units; every
		 * other element returns null.
		 */
		public Object[] getChildren(Object element) {
			Object[] children = null;
			if (element instanceof String && ((String) element).compareTo(WEB_PAGES) == 0)
				children = interfaceCluster.getInterfaceUnits().toArray();
			return children;
		}

		/**
		 * Interface units report the root, the first entry of treeContent, as parent; other
		 * elements have none.
		 */
		public Object getParent(Object element) {
			Object parentObj = null;
			if (element instanceof InterfaceUnit)
				parentObj = treeContent.get(0);
			return parentObj;
		}

		/**
		 * Only String elements, that is the root, show an expander, so interface units appear as
		 * leaves.
		 */
		public boolean hasChildren(Object element) {
			return element instanceof String;
		}

		/**
		 * Top-level elements are the entries of an EList input; any other input gives an empty
		 * array.
		 */
		public Object[] getElements(Object inputElement) {
			Object[] elements = new Object[0];
			if (inputElement instanceof EList)
				elements = ((EList) inputElement).toArray();
			return elements;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * Tree label provider for interface units, views, etc.
	 */
	static class GenViewTreeLabelProvider extends LabelProvider {
		/**
		 * The page argument is accepted but not stored.
		 */
		GenViewTreeLabelProvider(GeneratePage wizardPage) {
			super();
		}

		/**
		 * Uses the model element's name for units, views and data sets, the string itself for the
		 * root and toString otherwise; null gives an empty string.
		 */
		public String getText(Object element) {
			String text = "";
			if (element == null)
				return text;

			if (element instanceof InterfaceUnit)
				text = ((InterfaceUnit) element).getName();
			else if (element instanceof View)
				text = ((View) element).getName();
			else if (element instanceof DataSet)
				text = ((DataSet) element).getName();
			else if (element instanceof String)
				text = (String) element;
			else
				text = element.toString();
			return text;
		}

		/**
		 * An interface unit's icon depends on the type of its first view, so each unit needs at
		 * least one view; the root gets a folder icon and other elements none.
		 */
		public Image getImage(Object element) {
			Image image = null;
			if (element instanceof InterfaceUnit) {
				EList views = ((InterfaceUnit) element).getViews();
				View firstView = (View) views.get(0);
				if (firstView instanceof DetailView)
					image = MdlUIPlugin.getImage("detailIcon.gif");
				else if (firstView instanceof ExtractView)
					image = MdlUIPlugin.getImage("detailExtractIcon.gif");
				else if (firstView instanceof ListView)
					image = MdlUIPlugin.getImage("listIcon.gif");
			} else if (element instanceof String)
				image = MdlUIPlugin.getImage("folder.gif");
			return image;
		}
	}

	/**
	 * Renders the String array rows built by displayBuilders: index 0 holds an icon file name, 1
	 * the file name and 2 the description.
	 */
	static class GenTableLabelProvider extends LabelProvider implements ITableLabelProvider {

		GenTableLabelProvider(GeneratePage wizardPage) {
			super();
		}

		/**
		 * Column 0 shows the status icon looked up from the row's first entry; the other columns
		 * have no image.
		 */
		public Image getColumnImage(Object element, int col) {
			Image image = null;
			switch (col) {
				case 0 :
					image = MdlUIPlugin.getImage(((String[]) element)[0]);
					break;
				case 1 :
					break;
				case 2 :
					break;
			}
			return image;
		}

		/**
		 * Columns 1 and 2 return the array entry of the same index; column 0 is image only, so its
		 * text stays empty.
		 */
		public String getColumnText(Object element, int col) {
			String value = "";
			switch (col) {
				case 0 :
					break;
				case 1 :
				case 2 :
					value = ((String[]) element)[col];
					break;
			}
			return value;
		}
	}

	/**
	 * Accepts only an ArrayList input, as set by displayBuilders; other inputs show an empty
	 * table.
	 */
	class GenTableContentProvider implements IStructuredContentProvider {
		public void dispose() {
		}
		public Object[] getElements(Object inputElement) {
			Object[] elements = new Object[0];
			if (inputElement instanceof ArrayList)
				elements = ((ArrayList) inputElement).toArray();
			return elements;
		}
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * Keeps a registry center only when its pattern ids contain the cluster's pattern name and its
	 * technology id equals the cluster's technology name; a center matching just the pattern is
	 * skipped. runVisit reads index 0, so generation needs at least one kept center.
	 */
	public GeneratePage(String name, InterfaceCluster ic, String title, ImageDescriptor image, String description, boolean hasMultiDatasets) {
		super(name, title, image);
		setDescription(description);
		interfaceCluster = ic;
		this.hasMultiDatasets = hasMultiDatasets;
		List mdlGenCenters = MdlGenRegistry.getAllGeneratorCenter();
		for (Iterator iter = mdlGenCenters.iterator(); iter.hasNext();) {
			MdlGeneratorCenter aCenter = (MdlGeneratorCenter) iter.next();
			if (!(aCenter.getPatternIds().contains(ic.getPatternName()) && aCenter.getTechnologyId().equals(ic.getTechnologyName())))
				continue;
			genCenters.add(aCenter);
		}
	}

	/**
	 * Builds a settings pane, plus the tree pane when hasMultiDatasets is false, above a
	 * generated-file table spanning three columns, then copies the initial combo values into the
	 * cluster. updateModel must follow the combo creation because it reads their text.
	 */
	public void createControl(Composite parent) {
		Composite comp = WidgetTool.createComposite(parent, 1, 1, false);

		Composite panel = new Composite(comp, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 4;
		// Two columns when the tree pane is omitted, since the left pane spans two; three
		// otherwise, giving the tree the third.
		if (hasMultiDatasets) {
			layout.numColumns = 2;
		} else
			layout.numColumns = 3;
		layout.makeColumnsEqualWidth = false;
		panel.setLayout(layout);

		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 400;
		panel.setLayoutData(data);

		createTopLeftPane(panel);
		if(!hasMultiDatasets)
			createTopRightPane(panel);

		TableLayout layoutGen = new TableLayout();
		Table genTable = new Table(panel, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
		WorkbenchHelp.setHelp(genTable, GENERATED_FILE_TABLE);
		genTable.setHeaderVisible(true);
		genTable.setLinesVisible(true);
		GridData data3 = new GridData(GridData.FILL_BOTH);
		data3.horizontalSpan = 3;
		genTable.setLayoutData(data3);
		genTable.setLayout(layoutGen);
		buildersViewer = new TableViewer(genTable);
		buildersViewer.setContentProvider(new GenTableContentProvider());
		buildersViewer.setLabelProvider(new GenTableLabelProvider(this));

		// The first column holds only the status icon, so it has no header text; the 4:40:45
		// weights split the width among icon, name and description, each at least 10 pixels.
		TableColumn col = new TableColumn(genTable, SWT.NULL);
		col.setResizable(true);
		layoutGen.addColumnData(new ColumnWeightData(4, 10, true));

		col = new TableColumn(genTable, SWT.NULL);
		col.setResizable(true);
		col.setText(MdlUIPlugin.getResourceString("_NAME"));
		layoutGen.addColumnData(new ColumnWeightData(40, 10, true));

		col = new TableColumn(genTable, SWT.NULL);
		col.setResizable(true);
		col.setText(MdlUIPlugin.getResourceString("_DESCRIPTION"));
		layoutGen.addColumnData(new ColumnWeightData(45, 10, true));

		setControl(comp);
		updateModel();
	}

	/**
	 * Lays out label and combo pairs in a two-column grid and seeds the project combo. The page
	 * listens for Modify and FocusOut on each combo so that handleEvent validates and refreshes.
	 */
	private void createTopLeftPane(Composite panel) {
		// Create grouping composite
		Composite firstPanel = new Composite(panel, SWT.NULL);

		// Get grid layout
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		firstPanel.setLayout(layout);

		// Get fill data
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		firstPanel.setLayoutData(data);

		if (hasMultiDatasets) {
			WidgetTool.createLabel(firstPanel, MdlUIPlugin.getResourceString("_EGL_PROJECT_NAME"), 1);
			cbbProjectName = WidgetTool.createDropDownCombo(firstPanel, 1);
			WorkbenchHelp.setHelp(cbbProjectName, EGL_DESTINATION_PROJECT);
		} else {
			WidgetTool.createLabel(firstPanel, MdlUIPlugin.getResourceString("_EGL_WEB_PROJECT_NAME"), 1);
			cbbProjectName = WidgetTool.createDropDownCombo(firstPanel, 1);
			WorkbenchHelp.setHelp(cbbProjectName, EGL_WEB_DESTINATION_PROJECT);
		}

		// Prefers the cluster's stored project name; without one, the default depends on
		// hasMultiDatasets.
		String projectNameOfIc = interfaceCluster.getProjectName();
		String dfltProjectName = null;
		if (projectNameOfIc != null)
			dfltProjectName = projectNameOfIc;
		else {
			if (hasMultiDatasets)
				dfltProjectName = DEFAULT_PROJECT;
			else
				dfltProjectName = DEFAULT_WEBPROJECT;
		}

		// Lists web projects except the default name, then appends the default last, so it appears
		// once even when it already exists in the workspace.
		Object[] projects = getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (!((IProject) projects[i]).getName().equals(dfltProjectName))
				cbbProjectName.add(((IProject) projects[i]).getName());
		}

		cbbProjectName.add(dfltProjectName);
		cbbProjectName.setText(dfltProjectName);
		cbbProjectName.addListener(SWT.Modify, this);
		cbbProjectName.addListener(SWT.FocusOut, this);

		// Package items come from the overridable getPackages; empty strings are skipped.
		Object[] packages = getPackages(dfltProjectName);
		if(!hasMultiDatasets) {
			WidgetTool.createLabel(firstPanel, MdlUIPlugin.getResourceString("_LOGIC_PACKAGE"), 1);
	
			comboLogicPackage = WidgetTool.createDropDownCombo(firstPanel, 1);
			WorkbenchHelp.setHelp(comboLogicPackage, LOGIC_PACKAGE);

			// Add each package
			for (int i = 0; i < packages.length; i++) {
				String item = (String) packages[i];
				if (item.length() > 0)
					comboLogicPackage.add(item);
			}
			comboLogicPackage.addListener(SWT.Modify, this);
			comboLogicPackage.addListener(SWT.FocusOut, this);
		}

		// The data and library combos start empty; setVisible fills them later through
		// refreshComboPackages.
		WidgetTool.createLabel(firstPanel, MdlUIPlugin.getResourceString("_DATA_PACKAGE"), 1);
		comboDataPackage = WidgetTool.createDropDownCombo(firstPanel, 1);
		WorkbenchHelp.setHelp(comboDataPackage, DATA_PACKAGE);

		comboDataPackage.addListener(SWT.Modify, this);
		comboDataPackage.addListener(SWT.FocusOut, this);
		
		WidgetTool.createLabel(firstPanel, MdlUIPlugin.getResourceString("_LIBRARY_PACKAGE"), 1);
		comboLibraryPackage = WidgetTool.createDropDownCombo(firstPanel, 1);
		WorkbenchHelp.setHelp(comboLibraryPackage, LIBRARY_PACKAGE);

		comboLibraryPackage.addListener(SWT.Modify, this);
		comboLibraryPackage.addListener(SWT.FocusOut, this);
		
		if(!hasMultiDatasets) {
			WidgetTool.createLabel(firstPanel, WEBUIMessages.getResourceString("2"), 1); //$NON-NLS-1$
			comboWebVersion = WidgetTool.createDropDownCombo(firstPanel, 1);
			WorkbenchHelp.setHelp(comboWebVersion, WEB_VERSION);
	
			// Add the supported web versions
			comboWebVersion.add(WEB_VERSION_2_3);
			comboWebVersion.add(WEB_VERSION_2_4);
			// Selects 2.3, the first item added.
			comboWebVersion.select(0);
			comboWebVersion.addListener(SWT.Modify, this);
			comboWebVersion.addListener(SWT.FocusOut, this);
			
			// The web version can only be chosen for a project that does not exist yet
			IWorkspace workspace = ResourcesPlugin.getWorkspace ();
			IWorkspaceRoot workspaceRoot = workspace.getRoot ();
			IProject baseProject = workspaceRoot.getProject (dfltProjectName);
			comboWebVersion.setEnabled(! baseProject.exists());
		}
	}

	/**
	 * Builds the interface-unit tree with WEB_PAGES as its only root, plus a TreeEditor for
	 * in-place renaming; tree selection events are routed to handleEvent.
	 */
	private void createTopRightPane(Composite panel) {
		// Create grouping composite
		Composite secondPanel = new Composite(panel, SWT.NULL);

		// Get grid layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = true;
		secondPanel.setLayout(layout);

		// Get fill data
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.horizontalSpan = 1;
		secondPanel.setLayoutData(data);

		// Create the default tree viewer
		iuViewTree = new TreeViewer(secondPanel, SWT.BORDER);
		iuViewTree.setContentProvider(new GenViewTreeContentProvider());
		iuViewTree.setLabelProvider(new GenViewTreeLabelProvider(this));

		treeContent = new BasicEList();
		treeContent.add(WEB_PAGES);
		iuViewTree.setInput(treeContent);

		GridData treeData = new GridData(GridData.FILL_BOTH);
		treeData.horizontalSpan = 1;
		tree = iuViewTree.getTree();
		tree.setLayoutData(treeData);
		treeEditor = new TreeEditor(tree);

		tree.addListener(SWT.Selection, this);
		WorkbenchHelp.setHelp(tree, GENERATED_TREE);
	}

	/**
	 * Writes the project name every time, the logic package only when non-empty so an emptied
	 * combo keeps the previous value, and the data package even when empty; library package and
	 * web version are not written here.
	 */
	private void updateModel() {
		interfaceCluster.setProjectName(cbbProjectName.getText());

		if(!hasMultiDatasets) {
			String text = comboLogicPackage.getText();
			if (text != null && text.length() > 0)
				interfaceCluster.setLogicPackageName(text);
		}
		interfaceCluster.setDataPackageName(comboDataPackage.getText());
	}
	
	/**
	 * Maps a builder to a status icon name by checking whether its target file already exists in
	 * the workspace: missing means create, existing means override when the builder warns on
	 * existing files and merge otherwise.
	 */
	private String getWarningIfExist(ManagedBuilder builder) {
		String key = null;

		String iuName = "?";
		String fileName = null;
		// For project P, package a.b and Java name C, the path is P, then the Java source folder,
		// then a/b/C; text builders concatenate the project name and builder name without adding a
		// separator.
		if (builder instanceof TypeBuilder) {
			String packageName = ((TypeBuilder) builder).getPackageName();
			String rootPath = cbbProjectName.getText() + "/" + WebProjectBuilder.getJavaSourceFolder() + "/";
			String fullPath = rootPath + Stream.replaceChar(packageName, '.', "/");
			fileName = fullPath + "/" + ((TypeBuilder) builder).getJavaName();
		} else {
			if (builder instanceof TextBuilder) {
				String rootPath = cbbProjectName.getText(); 
				fileName = rootPath + builder.getName();
			}
		}
		IPath path = new Path(null, fileName);
		if (MdlUIPlugin.getWorkspace().getRoot().getFile(path).exists()) {
			if (builder.getWarningIfExist())
				key = "genOverrideIcon.gif";
			else
				key = "genMergeIcon.gif";
		} else
			key = "genCreateIcon.gif";
		return key;
	}

	/**
	 * Repopulates the three package combos from getPackages for the given project. Each Modify
	 * listener is removed during removeAll and re-added afterwards, so clearing a combo does not
	 * reenter handleEvent and rerun validation and generation.
	 */
	private void refreshComboPackages(String dfltProjectName) {
		Object[] packages = getPackages(dfltProjectName);
		
		if(!hasMultiDatasets) {
			comboLogicPackage.removeListener(SWT.Modify, this);
			comboLogicPackage.removeAll();
			for (int i = 0; i < packages.length; i++) {
				String item = (String) packages[i];
				if (item.length() > 0)
					comboLogicPackage.add(item);
			}
			comboLogicPackage.addListener(SWT.Modify, this);
		}
		
		comboDataPackage.removeListener(SWT.Modify, this);
		comboDataPackage.removeAll();
		for (int i = 0; i < packages.length; i++) {
			String item = (String) packages[i];
			if (item.length() > 0)
				comboDataPackage.add(item);
		}
		comboDataPackage.addListener(SWT.Modify, this);
		
		comboLibraryPackage.removeListener(SWT.Modify, this);
		comboLibraryPackage.removeAll();
		for (int i = 0; i < packages.length; i++) {
			String item = (String) packages[i];
			if (item.length() > 0)
				comboLibraryPackage.add(item);
		}
		comboLibraryPackage.addListener(SWT.Modify, this);
	}

	/**
	 * Restores the cluster's last logic package if it is an item of the refreshed combo, otherwise
	 * the default; for example a last-used name missing from the items gives pagehandlers. The
	 * listener is detached so setText does not fire handleEvent.
	 */
	private void refreshLogicPackage() {
		comboLogicPackage.removeListener(SWT.Modify, this);
		String lastUsed = interfaceCluster.getLogicPackageName();
		if (lastUsed == null || comboLogicPackage.indexOf(lastUsed) == -1)
			comboLogicPackage.setText(DEFAULT_LOGIC_PACKAGE);
		else
			comboLogicPackage.setText(lastUsed);
		comboLogicPackage.addListener(SWT.Modify, this);
	}
	
	/**
	 * Same selection rule as the logic package, using the cluster's data package name.
	 */
	private void refreshDataPackage() {
		comboDataPackage.removeListener(SWT.Modify, this);
		String lastUsed = interfaceCluster.getDataPackageName();
		if (lastUsed == null || comboDataPackage.indexOf(lastUsed) == -1)
			comboDataPackage.setText(DEFAULT_DATA_PACKAGE);
		else
			comboDataPackage.setText(lastUsed);
		comboDataPackage.addListener(SWT.Modify, this);
	}
	
	/**
	 * Same selection rule, but the last-used value comes from the overridable getLibraryPackage
	 * rather than the cluster.
	 */
	private void refreshLibraryPackage() {
		comboLibraryPackage.removeListener(SWT.Modify, this);
		String lastUsed = getLibraryPackage();
		if (lastUsed == null || comboLibraryPackage.indexOf(lastUsed) == -1)
			comboLibraryPackage.setText(DEFAULT_LIBRARY_PACKAGE);
		else
			comboLibraryPackage.setText(lastUsed);
		comboLibraryPackage.addListener(SWT.Modify, this);
	}

	/**
	 * On show, resyncs the controls with the cluster: project name, package lists and selections,
	 * then generation, then the tree and validation.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			cbbProjectName.setText(interfaceCluster.getProjectName());
			refreshComboPackages(interfaceCluster.getProjectName());
			
			if(!hasMultiDatasets) {
				refreshLogicPackage();
			}
			refreshDataPackage();
			refreshLibraryPackage();
			
			// Regenerates here only when exactly one matching center was kept.
			if (genCenters.size() == 1) {
				runVisit();
			}
			
			if(!hasMultiDatasets) {
				// The model tool purges empty extract views and refreshes unit titles before the
				// tree is rebuilt, so the tree shows the updated units.
				ModelTool p = MdlContext.getTechManager().getModelTool();
				p.purgeEmptyExtractViewAndTriggers();
				p.refreshInterfaceUnitTitles();
				treeContent.clear();
				treeContent.add(WEB_PAGES);
				iuViewTree.setInput(treeContent);
				iuViewTree.expandAll();
			}
			
			// Package errors are checked only when the project name is set, so the project error
			// takes precedence.
			if (!displayErrorProject())
				displayErrorPackage();
		}
		super.setVisible(visible);
	}

	/**
	 * Single dispatcher for every widget the page listens to, distinguished by widget identity and
	 * event type.
	 */
	public void handleEvent(Event event) {
		if (event.widget == cbbProjectName || event.widget == comboLogicPackage || event.widget == comboDataPackage || event.widget == comboLibraryPackage || event.widget == comboWebVersion) {
			if (event.type == SWT.Modify || event.type == SWT.FocusOut) {
				// A combo change validates, writes to the cluster and, when the project changed,
				// reloads the package combos and re-evaluates whether the web version can be
				// chosen.
				if (!displayErrorProject())
					displayErrorPackage();
				updateModel();
				if (event.widget == cbbProjectName) {
					refreshComboPackages(cbbProjectName.getText());
					if(!hasMultiDatasets) {
						refreshLogicPackage();
					}
					refreshDataPackage();
					refreshLibraryPackage();
					
					if (cbbProjectName.getText().length() > 0) {				
						IWorkspace workspace = ResourcesPlugin.getWorkspace ();
						IWorkspaceRoot workspaceRoot = workspace.getRoot ();
						IProject baseProject = workspaceRoot.getProject (cbbProjectName.getText());
						if(!hasMultiDatasets) {
							comboWebVersion.setEnabled (!baseProject.exists());
						}
					}
				}
				// Modify schedules a regeneration one second later; FocusOut runs it at once only
				// if one was pending.
				if (event.type == SWT.Modify)
					delayedDrawTimer.enable(1000);
				else {
					if (delayedDrawTimer.disable())
						runVisit();
				}
				// Completion follows the error message set by the validation above.
				setPageComplete(isPageComplete());
			}
		} else if (event.widget == tree) {
			if (event.type == SWT.Selection) {
				// Selecting a unit, view or data set opens an in-place text editor over the item,
				// disposing any previous editor first.
				TreeItem item = (TreeItem) event.item;
				ModelTool p = MdlContext.getTechManager().getModelTool();
				InterfaceCluster ic = p.getCluster();
				Iterator it = ic.getDataSets().iterator();
				// data sets with more than one action of type 5 are not renamed in place
				ArrayList dataSetLists = new ArrayList();
				// A data set is added once its second descriptor with that action type is seen;
				// the break keeps it from being added twice.
				while (it.hasNext()) {
					DataSet ds = (DataSet) it.next();
					int count = 0;
					Iterator itd = ds.getDomainActionDescriptors().iterator();
					while (itd.hasNext()) {
						DomainActionDescriptor dad = (DomainActionDescriptor) itd.next();
						int actionType = dad.getActionType().getValue();
						if (actionType == 5) {
							count++;
							if (count > 1) {
								dataSetLists.add(ds);
								break;
							}
						}
					}
				}
				
				boolean matched = false;
				if (item.getData() instanceof DataSet) {
					if (!dataSetLists.isEmpty()) {
						matched = dataSetLists.contains((DataSet) item.getData());
					}
				}
	
				if ((item.getData() instanceof InterfaceUnit)
					|| (item.getData() instanceof View)
					|| (item.getData() instanceof DataSet && !matched)) {
					if (treeEditor.getEditor() != null)
						treeEditor.getEditor().dispose();
	
					// A new editor is created for each selection and registered for FocusIn,
					// Modify, FocusOut and Traverse.
					txtName = new Text(tree, SWT.NONE);
					txtName.addListener(SWT.FocusIn, this);
					txtName.addListener(SWT.Modify, this);
					txtName.addListener(SWT.FocusOut, this);
					txtName.addListener(SWT.Traverse, this);
	
					treeEditor.horizontalAlignment = SWT.LEFT;
					treeEditor.grabHorizontal = true;
					treeEditor.minimumWidth = 50;
					treeEditor.setEditor(txtName, item);
					txtName.setText(item.getText());
					txtName.setFocus();
				}
			}
		} else if (event.widget == txtName) {
			// FocusIn saves the text for Escape and selects all of it, so typing replaces the
			// name.
			if (event.type == SWT.FocusIn) {
				Text editor = (Text) treeEditor.getEditor();
				saveTextEditorForEsc = editor.getText();
				editor.setSelection(0, editor.getText().length());
			} else if (event.type == SWT.Modify || event.type == SWT.FocusOut || event.detail == SWT.TRAVERSE_RETURN) {
				Text editor = (Text) treeEditor.getEditor();
				TreeItem item = (TreeItem) treeEditor.getItem();
				Object itemObj = null;
				// If the item was disposed, itemObj stays null and neither the tree nor the model
				// is changed.
				if (!item.isDisposed()) {
					itemObj = item.getData();
					item.setText(editor.getText());
				}
				if (itemObj instanceof DataSet)
					((DataSet) itemObj).setName(editor.getText());
				else if (itemObj instanceof InterfaceUnit)
					((InterfaceUnit) itemObj).setName(editor.getText());
				else if (itemObj instanceof View)
					((View) itemObj).setName(editor.getText());
				if (event.type == SWT.Modify)
					delayedDrawTimer.enable(1000);
				else if (event.type == SWT.FocusOut) {
					if (delayedDrawTimer.disable())
						runVisit();
				} else if (event.detail == SWT.TRAVERSE_RETURN) {
					event.doit = true;
					event.detail = SWT.TRAVERSE_NONE;
				}
			} else if (event.detail == SWT.TRAVERSE_ESCAPE) {
				// ESC restores the text saved on focus-in and propagates it to the model
				TreeItem item = (TreeItem) treeEditor.getItem();
				Object itemObj = item.getData();
				item.setText(saveTextEditorForEsc);
				if (itemObj instanceof DataSet)
					((DataSet) itemObj).setName(saveTextEditorForEsc);
				else if (itemObj instanceof InterfaceUnit)
					((InterfaceUnit) itemObj).setName(saveTextEditorForEsc);
				else if (itemObj instanceof View)
					((View) itemObj).setName(saveTextEditorForEsc);
				
				// refresh the model view
				treeContent.clear();
				treeContent.add(WEB_PAGES);
				iuViewTree.setInput(treeContent);
				iuViewTree.expandAll();					

				delayedDrawTimer.enable(1000);

				event.doit = true;
				event.detail = SWT.TRAVERSE_NONE;
			}
		} else if (event.widget == txtFilter) {
			// Filter edits are debounced like the combos, with FocusOut running a pending filter
			// at once.
			if (event.type == SWT.Modify)
				delayedDrawTimer.enable(1000);
			else if (event.type == SWT.FocusOut) {
				if (delayedDrawTimer.disable())
					runFilter();
			}
		}
	}

	/**
	 * Re-lists builders from the last generation without running the generators again.
	 */
	protected void runFilter() {
		Vector result = getFilteredBuilders();
		displayBuilders(result);
	}

	/**
	 * Creates a context from the first matching center with no project or project builder,
	 * attaches the cluster and the debug and XSLT preference flags, registers the center with
	 * MdlGenerator, then visits the cluster with a library generator followed by a web generator.
	 */
	protected void runVisit() {
		Vector codeBases = new Vector();
		MdlGeneratorCenter firstCenter = (MdlGeneratorCenter) genCenters.get(0);
		// Hook for subclasses, called before the context is created; empty here.
		this.initializeContextTechnology();
		context = firstCenter.createContext(3);
		context.setProject(null);
		context.setProjectBuilder(null);
		context.setInterfaceCluster(interfaceCluster);
		IPreferenceStore prefStore = MdlUIPlugin.getDefault().getPreferenceStore();
		boolean enableDebug = prefStore.getBoolean("ENABLE_DEBUG");
		boolean enableXSLT = prefStore.getBoolean("XSLT_GENERATION");
		context.enableDebug(enableDebug);
		context.setXSLTGeneration(enableXSLT);
		MdlGenerator.setGeneratorCenter(firstCenter);
		MdlGenerator libGen = firstCenter.createInterfaceClusterLibGenerator(context);
		Vector gens = new Vector();
		gens.addElement(libGen);
		gens.addElement(firstCenter.createInterfaceClusterWebGenerator(context));
		codeBases.addElement(interfaceCluster);
		try {
			Visitor.invokeVisitors(gens.elements(), codeBases.elements());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(MdlUIPlugin.getResourceString("_VISIT_FAILED"));
		}

		Vector result = getFilteredBuilders();
		displayBuilders(result);
	}

	/**
	 * The page is complete exactly when no error message is set.
	 */
	public boolean isPageComplete() {
		return getErrorMessage() == null;
	}

	/**
	 * Splits on any character of the delimiter and drops empty tokens; for example a;;b with ;
	 * gives [a, b].
	 */
	public static Vector split(String string, String delimiter) {
		Vector v = new Vector();
		StringTokenizer tok = new StringTokenizer(string, delimiter);
		while (tok.hasMoreTokens())
			v.add(tok.nextToken());
		return v;
	}

	/**
	 * The filter *.* matches everything, including a null name; any other filter is a plain
	 * substring test, so Page matches MyPage.java.
	 */
	public static boolean matches(String fileName, String filters) {
		boolean match = false;
		if (filters.equals("*.*"))
			match = true;
		else
			match = fileName.indexOf(filters) >= 0;
		return match;
	}

	/**
	 * Turns each builder into a four-slot row of which three are used: icon name, file name with
	 * .java added for Java types, and description, a null description shown as empty.
	 */
	private void displayBuilders(Vector builders) {
		Enumeration en = builders.elements();
		ArrayList stringArray = new ArrayList();
		while (en.hasMoreElements()) {
			String[] state = new String[4];
			ManagedBuilder builder = (ManagedBuilder) en.nextElement();
			state[0] = getWarningIfExist(builder);
			state[1] = builder instanceof TypeBuilder ? builder.getName() + ".java" : builder.getName();
			String description = builder.getDescription() == null ? "" : builder.getDescription();
			state[2] = description;
			stringArray.add(state);
		}
		buildersViewer.setInput(stringArray);
	}

	/**
	 * Returns true and sets the error when the project name is empty; otherwise clears the error
	 * and returns false so that callers go on to check packages.
	 */
	protected boolean displayErrorProject() {
		boolean res = true;
		
		if (cbbProjectName.getText().length() == 0)
			setErrorMessage(MdlUIPlugin.getResourceString("_SPECIFY_DESTINATION_PROJECT"));
		else {
			setErrorMessage(null);
			res = false;
		}
		return res;
	}

	/**
	 * Checks in order logic package, data package, library package and web version, skipping the
	 * combos absent when hasMultiDatasets is true; the first empty one sets the shared package
	 * message.
	 */
	protected boolean displayErrorPackage() {
		boolean res = true;
		
		if(!hasMultiDatasets && comboLogicPackage.getText().length() == 0)
			setErrorMessage(MdlUIPlugin.getResourceString("_SPECIFY_PACKAGE"));
		else if (comboDataPackage.getText().length() == 0)
			setErrorMessage(MdlUIPlugin.getResourceString("_SPECIFY_PACKAGE"));
		else if (comboLibraryPackage.getText().length() == 0)
			setErrorMessage(MdlUIPlugin.getResourceString("_SPECIFY_PACKAGE"));
		else if(!hasMultiDatasets && comboWebVersion.getText().length() == 0)
			setErrorMessage(MdlUIPlugin.getResourceString("_SPECIFY_PACKAGE"));
		else {
			setErrorMessage(null);
			res = false;
		}
		return res;
	}

	/**
	 * The filter list is the fixed string *.*, so every built builder is kept once; file names are
	 * computed as in the table, with base name and suffix for text builders and null for other
	 * builder types.
	 */
	private Vector getFilteredBuilders() {
		Vector returnedBuilders = new Vector();
		Enumeration filters = split("*.*", ";").elements();
		while (filters.hasMoreElements()) {
			String filter = (String) filters.nextElement();
			Enumeration en = context.getBuiltBuilders().elements();
			while (en.hasMoreElements()) {
				ManagedBuilder builder = (ManagedBuilder) en.nextElement();
				String fileName;
				if (builder instanceof TypeBuilder)
					fileName = builder.getName() + ".java";
				else if (builder instanceof TextBuilder)
					fileName = ((TextBuilder) builder).getBaseName() + "." + ((TextBuilder) builder).getSuffix();
				else
					fileName = null;
				if (matches(fileName, filter))
					returnedBuilders.add(builder);
			}
		}
		return returnedBuilders;
	}

	public String getDestProjectName() {
		return cbbProjectName.getText();
	}

	protected void initializeContextTechnology() {
	}

	/**
	 * Returns workspace projects with the web nature; a project whose nature lookup throws, such
	 * as a closed one, is skipped.
	 */
	protected Object[] getProjects() {
		IWorkspaceRoot focusRoot= ResourcesPlugin.getWorkspace().getRoot();
		IProject[] allProjects= focusRoot.getProjects();
		List result= new ArrayList();
		for (int i = 0; i < allProjects.length; i++) {
			IProject element= allProjects[i];
			boolean isWeb= false;
			try {
				isWeb= element.getNature("com.ibm.wtp.web.WebNature") != null;
				if (isWeb)
					result.add(element);        
			}
			catch (Exception e) {
			}
		}
		return result.toArray();
	}

	/**
	 * Overridable source of package names for the combos; returns null here.
	 */
	protected Object[] getPackages(String projectName) {
		return null;
	}
	
	/**
	 * Overridable source of the last-used library package; returns null here, so the default is
	 * selected.
	 */
	protected String getLibraryPackage() {
		return null;
	}

	public void dispose() {
		super.dispose();
	}
}
