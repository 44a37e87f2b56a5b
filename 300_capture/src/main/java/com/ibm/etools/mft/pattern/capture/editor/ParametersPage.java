/*
 * Form page of the pattern capture editor that shows the pattern's groups, their parameters and
 * each parameter's targets as a three-level tree, plus a table of generate-code extensions, and
 * lets the user add, edit, delete, reorder and drag these items. Every action changes the model
 * objects reached through the PatternBuilderEditor directly, then calls recreateParameterTree or
 * recreateCodeTable to rebuild the widgets from the model and makeDirty to flag the page and
 * notify the editor. Each tree item and table row carries its model object as data, and that data
 * is how selection, button state, moves and drops find the object to act on. createFormContent
 * builds every widget, so the widget-based methods depend on it having run; the two rebuild
 * methods and validateParameterDependencies return early while their widgets are still null.
 * Parameter editor extensions loaded in the constructor supply the warning shown in the banner.
 */
package com.ibm.etools.mft.pattern.capture.editor;

import com.ibm.broker.pattern.api.PatternGroup;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.broker.pattern.extensions.edit.api.PatternEditorExtensionPointManager;
import com.ibm.broker.pattern.extensions.edit.api.PatternParameterEditor;
import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.capture.designer.ImageResources;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.etools.mft.pattern.capture.dialogs.AddEditCodeDialog;
import com.ibm.etools.mft.pattern.capture.dialogs.AddEditGroupDialog;
import com.ibm.etools.mft.pattern.capture.dialogs.AddEditParameterDialog;
import com.ibm.etools.mft.pattern.capture.dialogs.ConfirmExpressionsDialog;
import com.ibm.etools.mft.pattern.capture.dialogs.ManageListsDialog;
import com.ibm.etools.mft.pattern.capture.dialogs.ManageTablesDialog;
import com.ibm.etools.mft.pattern.capture.editor.utility.ExpressionUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.ExtensionPointUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.ListUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.ModelUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.TreeTooltip;
import com.ibm.etools.mft.pattern.capture.editor.utility.TypeUtility;
import com.ibm.etools.mft.pattern.support.ExtensionUtility;
import com.ibm.patterns.capture.CaptureFactory;
import com.ibm.patterns.capture.DocumentRoot;
import com.ibm.patterns.capture.GenerateExtensionType;
import com.ibm.patterns.capture.GenerateExtensions;
import com.ibm.patterns.capture.GroupType;
import com.ibm.patterns.capture.Groups;
import com.ibm.patterns.capture.ParameterTargetType;
import com.ibm.patterns.capture.ParameterTargets;
import com.ibm.patterns.capture.ParameterType;
import com.ibm.patterns.capture.Parameters;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.PluginType;
import com.ibm.patterns.capture.TargetType;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class ParametersPage extends FormPage
{
	public static final String copyright = "Licensed Material - Property of Example Software "
			+ "5724-E11, 5724-E26 (c)Copyright Example Software 2010, 2012"
			+ " - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Example Software.";

	/** the pattern capture editor */	
	private PatternBuilderEditor captureEditor;
	
	/**
	 * Filled by the constructor only when an extension manager is available, otherwise left null;
	 * validateParameterDependencies walks this array for every parameter that names an editor id.
	 */
	private PatternParameterEditor[] parameterEditors;
	
	/**
	 * Source of the parameter editor extensions; may be null, in which case parameterEditors is
	 * never set.
	 */
	private PatternEditorExtensionPointManager extensionManager;
	
	//	 indicates if this page has unsaved changes.
	private boolean dirty = false;
	
	private Section sctnPatternParameters;
	private Composite composite;
	private Button btnAddGroup;
	private Button btnAddParameter;
	private Button btnDeleteSelectedItem;
	private Button btnEdit;
	private Button btnMoveUp;
	private Button btnMoveDown;
	/**
	 * Top-level items carry GroupType data, their children ParameterType, and grandchildren
	 * ParameterTargetType; the tree's own data is the DocumentRoot set by recreateParameterTree.
	 * It is created without SWT.MULTI, so at most one item is selected and the loops over
	 * getSelection run once at most.
	 */
	private Tree tree;
	private Button btnManageLists;
	private Text txtBannerHelpText;
	private Composite compositeBanner;
	private Label lblParameterWarningHelpText;
	private Button btnAddCode;
	private Label lblParameterWarning;
	private Section sctnCode;
	private Composite compositeCode;
	private Button btnEditCode;
	private Button btnDeleteCode;
	private Table tableCode;
	private Button btnMoveCodeUp;
	private Button btnMoveCodeDown;
	private Link linkCode;
	private Button btnExpandAll;
	private TreeTooltip treeTooltip;
	private Button btnCollapseAll;
	private Button btnManageTables;
	
	
	/**
	 * Registers the page with the editor and keeps it for all model access; the extension lookup
	 * happens here so warnings can be computed as soon as the tree is first built.
	 */
	public ParametersPage(PatternBuilderEditor captureEditor, String id, String title)
	{
		super(captureEditor, id, title);
		this.captureEditor = captureEditor;
		extensionManager = ExtensionUtility.getPatternEditorExtensionPointManager();
		if (extensionManager != null)
		{
			parameterEditors = extensionManager.getPatternParameterEditorExtensions();
		}
	}
	
	/**
	 * Builds the banner, the parameter section and the code section, wiring every button to the
	 * model operations below. Inside the form layout most children use fixed pixel bounds. The
	 * closing steps fill the tree, add drag and drop, build the code table and set the initial
	 * button state, so the tree and buttons have to exist before those calls.
	 */
	protected void createFormContent(final IManagedForm managedForm)
	{
		managedForm.getForm().getBody().setLayout(new FormLayout());
		managedForm.getForm().setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/propertiesgroup.gif"));
		managedForm.getForm().setShowFocusedControl(true);
		FormToolkit toolkit = managedForm.getToolkit();
				
		final ScrolledForm form = managedForm.getForm();
		form.setText(Messages.getString("ParametersPage.heading")); //$NON-NLS-1$
		toolkit.decorateFormHeading(form.getForm());
		
		compositeBanner = managedForm.getToolkit().createComposite(managedForm.getForm().getBody(), SWT.NONE);
		FormData fd_composite2 = new FormData();
		fd_composite2.right = new FormAttachment(0, 1040);
		fd_composite2.top = new FormAttachment(0, 0);
		fd_composite2.left = new FormAttachment(0, 0);
		fd_composite2.height = 82;
		compositeBanner.setLayoutData(fd_composite2);
		
		linkCode = new Link(compositeBanner, 64);
		linkCode.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		
		//Create a link that opens the add code dialog
		linkCode.setText(Messages.getString("ParametersPage.linkYouCanExtend.text")); //$NON-NLS-1$
		linkCode.setBounds(15, 29, 1015, 15);
		linkCode.addSelectionListener(new SelectionListener()
		{
			/** {@inheritDoc} */
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}

			/** {@inheritDoc} */
			public void widgetSelected(SelectionEvent e)
			{
				// Focus moves to the Add Code button before the dialog opens, so it sits there
				// when the dialog closes.
				btnAddCode.setFocus();
				addCode();
			}
		});
		
		//Contains Parameters page information header text
		txtBannerHelpText = new Text(compositeBanner, SWT.BORDER | SWT.READ_ONLY | SWT.WRAP);
		txtBannerHelpText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		txtBannerHelpText.setBounds(10, 10, 1030, 72);
		txtBannerHelpText.setText(Messages.getString("ParametersPage.txtBannerHelpText.text")); //$NON-NLS-1$
		
		lblParameterWarning = new Label(compositeBanner, SWT.NONE);
		lblParameterWarning.setBounds(20, 56, 16, 16);
		lblParameterWarning.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblParameterWarning.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/warning.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		// The warning icon and its text start hidden; validateParameterDependencies shows them
		// only when a parameter editor reports a warning.
		lblParameterWarning.setVisible(false);
		
		lblParameterWarningHelpText = new Label(compositeBanner, SWT.NONE);
		lblParameterWarningHelpText.setBounds(42, 56, 988, 16);
		lblParameterWarningHelpText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblParameterWarningHelpText.setVisible(false);

		sctnPatternParameters = managedForm.getToolkit().createSection(managedForm.getForm().getBody(), Section.TITLE_BAR);
		sctnPatternParameters.setText(Messages.getString("ParametersPage.sctnPatternParameters.text")); //$NON-NLS-1$
		
		composite = managedForm.getToolkit().createComposite(sctnPatternParameters, SWT.NONE);
		sctnPatternParameters.setClient(composite);
		fd_composite2 = new FormData();
		// The parameter section sits 6 pixels below the banner with its right edge aligned to the
		// banner's; its bottom is attached further down, once the code section exists.
		fd_composite2.top = new FormAttachment(compositeBanner, 6);
		fd_composite2.right = new FormAttachment(compositeBanner, 0, SWT.RIGHT);
		fd_composite2.left = new FormAttachment(0, 10);
		sctnPatternParameters.setLayoutData(fd_composite2);
				
		tree = new Tree(composite, SWT.BORDER);
		tree.setBounds(0, 10, 772, 458);
		managedForm.getToolkit().adapt(tree);
		managedForm.getToolkit().paintBordersFor(tree);
		// Each selection passes the item's model object to enableButtons, so Edit and Delete
		// follow what is selected.
		tree.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				TreeItem item = (TreeItem) e.item;
				Object eObject = item.getData();
				enableButtons(eObject);
			}
		});
		tree.addMouseListener(new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
			}

			// Double-clicking a group, parameter or target calls displayEditDialog, which opens a
			// dialog only for groups and parameters; a target double-click therefore changes
			// nothing.
			public void mouseDoubleClick(MouseEvent e) {
				Tree thisTree = (Tree) e.getSource();
				TreeItem[] items = thisTree.getSelection();
				if (items.length > 0) {
					TreeItem ti = items[0];
					Object data = ti.getData();
					if (data instanceof ParameterType
							|| data instanceof GroupType
							|| data instanceof ParameterTargetType) {
						displayEditDialog();
					}
				}
			}
		});
				
		// Shift with '+' expands every item, and Shift with '-' or '_' collapses them; both work
		// without a selection. The underscore is accepted because Shift plus the minus key
		// produces it on common layouts.
		tree.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				//Determine if expand or collapse hot keys are pressed (shift +, shift -, shift _)
				if((e.stateMask & SWT.SHIFT) != 0)
				{
					if(e.character == '+')
					{
						expandCollapseTree(true);
					}
					if(e.character == '-' || e.character == '_')
					{
						expandCollapseTree(false);
					}
				}
				//Determine if move operation hot keys are pressed (alt U, alt D)
				if (tree.getSelection().length == 0) {
					super.keyPressed(e);
					return;
				}
				// Alt+U and Alt+D move the selected group, parameter or target with the same logic
				// as the arrow buttons; these are matched on the typed character, so both cases
				// are listed.
				if(((e.stateMask & SWT.ALT) ) != 0)
				{
					if(e.character == 'U' || e.character == 'u')
					{
						moveModelObject(true);
					}
					if(e.character == 'D' || e.character == 'd')
					{
						moveModelObject(false);
					}
				}
				//Otherwise determine if delete operation hot key is pressed
				if (e.keyCode != SWT.DEL) {
					super.keyPressed(e);
					return;
				}
				deleteSelectedItem();
			}
		});
		
		//Enable the tooltip code
		treeTooltip = new TreeTooltip()
		{
			// Tooltip text comes from the matching dialog's static helper, so it follows the same
			// wording as the edit dialogs; target items match neither branch and get no tooltip.
			protected void createTooltip(Event event, TreeItem item) 
			{
				if (item.getData() instanceof ParameterType)
				{
					this.createTooltip(event, item, AddEditParameterDialog.createTooltip((ParameterType)item.getData()));
				}
				else if (item.getData() instanceof GroupType)
				{
					this.createTooltip(event, item, AddEditGroupDialog.createTooltip((GroupType)item.getData()));
				}
			}
		};
		treeTooltip.configureTooltipListeners(tree);
		
		btnAddGroup = new Button(composite, SWT.NONE);
		btnAddGroup.setBounds(778, 10, 230, 27);
		btnAddGroup.setImage(ImageResources.getGroupImage());
		btnAddGroup.setText(Editor.addGroupText); //$NON-NLS-1$
		btnAddGroup.addSelectionListener(new SelectionAdapter() {
		@Override
			public void widgetSelected(SelectionEvent e) {
				// The anchor object comes from the selection, or from the tree's own data (the
				// DocumentRoot) when nothing is selected or the selected item has no data.
				Object eObject = null;
				TreeItem[] items = tree.getSelection();
				if (items.length > 0) {
					TreeItem item = items[0];
					eObject = item.getData();
					if (eObject == null) {
						eObject = tree.getData();
					}
				} else {
					eObject = tree.getData();
				}
				// A selected target is resolved to its owning parameter, and the next step
				// resolves a parameter to its group, so the anchor always ends up as a group or
				// the DocumentRoot.
				if (eObject instanceof ParameterTargetType) {
					ParameterTargetType ptt = (ParameterTargetType) eObject;
					ParameterTargets pts = (ParameterTargets) ptt.eContainer();
					eObject = pts.eContainer();
				}

				if (eObject instanceof ParameterType) {
					ParameterType pt = (ParameterType) eObject;
					Parameters pts = ((Parameters) pt.eContainer());
					GroupType g = (GroupType) pts.eContainer();
					eObject = g;
				}

				// With no selection the anchor becomes the last group, so the new group is
				// appended after it; if the pattern has no groups the DocumentRoot stays and the
				// else branch below adds to the root list instead.
				if (eObject instanceof DocumentRoot) {
					Groups gs = getRootGroups();
					EList<GroupType> groups = gs.getGroup();
					if (groups.size() > 0) {
						eObject = groups.get(groups.size() - 1);
					}
				}
				// The default group is built before the dialog and reaches the model only when
				// open returns true; cancelling discards it.
				GroupType newGroup = ModelUtility.createDefaultGroup();

				String addGroup = Editor.addGroup;

				AddEditGroupDialog grpDialog = new AddEditGroupDialog(
						captureEditor.getShell(),
						addGroup,
						captureEditor, newGroup);
				if (grpDialog.open()) {
					if (eObject instanceof GroupType) {
						GroupType thisGroup = (GroupType) eObject;
						Groups gs = (Groups) thisGroup.eContainer();
						// The new group goes directly after the anchor group. Example: groups A,
						// B, C with B selected gives pos 1, and the new group is inserted at index
						// 2, between B and C.
						int pos = findObject(thisGroup, gs);
						gs.getGroup().add(pos + 1, newGroup);
						selectItemInTree(gs);
					} else {
						Groups newgs = getRootGroups();
						newgs.getGroup().add(newGroup);
						selectItemInTree(newgs);
					}
										
					// The tree is rebuilt before the final selection so the new group has an item
					// that selectItemInTree can find.
					recreateParameterTree();
					makeDirty();

					// select the new item in the tree
					selectItemInTree(newGroup);

				}
			}
		});

		btnAddParameter = new Button(composite, SWT.NONE);
		btnAddParameter.setImage(ImageResources.getFullColourParameterImage());
		btnAddParameter.setBounds(778, 43, 230, 27);
		btnAddParameter.setText(Editor.addParameterText);
		btnAddParameter.addSelectionListener(new SelectionAdapter() {
		@Override
			public void widgetSelected(SelectionEvent e) {
				// The selection is resolved the same way as for Add Group, but the result here is
				// the target group g and its Parameters list.
				Object eObject = null;
				TreeItem[] items = tree.getSelection();
				if (items.length > 0) {
					TreeItem item = items[0];
					eObject = item.getData();
					if (eObject == null) {
						eObject = tree.getData();
					}
				} else {
					eObject = tree.getData();
				}
				Parameters parameters = null;
				GroupType g = null;
				ParameterType pt = null;
				// Whatever is selected, the new parameter is appended to the end of the resolved
				// group's list rather than placed after the selected parameter.
				if (eObject instanceof ParameterTargetType) {
					ParameterTargetType ptt = (ParameterTargetType) eObject;
					ParameterTargets pts = (ParameterTargets) ptt.eContainer();
					eObject = pts.eContainer();
				}
				if (eObject instanceof ParameterType) {
					pt = (ParameterType) eObject;
					parameters = (Parameters) pt.eContainer();
					g = (GroupType) parameters.eContainer();
				}
				if (eObject instanceof GroupType) {
					g = (GroupType) eObject;
					parameters = g.getParameters();
				}
				// With no selection the last group is used; enableButtons enables this button only
				// when the pattern has at least one group, so the list is not empty here.
				if (eObject instanceof DocumentRoot) {
					Groups gs = getRootGroups();
					EList<GroupType> groups = gs.getGroup();
					g = (GroupType) groups.get(groups.size() - 1);
					parameters = g.getParameters();
				}
				String addParameter = Editor.addParameter;
				ParameterType newParm = ModelUtility
						.createDefaultParameter(captureEditor.getPattern());
				AddEditParameterDialog parmDialog = new AddEditParameterDialog(
						captureEditor.getShell(),
						addParameter,
						captureEditor, newParm,
						g, ParametersPage.this);
				// The dialog gets the group and this page so it can work in that group's context;
				// the parameter is added only when the dialog returns true.
				if (parmDialog.open()) {
					if (parameters != null) {
						// When the chosen group has no Parameters container, parameters stays null
						// and the new parameter is not added to the model, although the tree is
						// still rebuilt and the page marked dirty.
						parameters.getParameter().add(newParm);
					}
										
					recreateParameterTree();
					makeDirty();

					selectItemInTree(newParm);
				}
			}
		});

		btnDeleteSelectedItem = new Button(composite, SWT.NONE);
		btnDeleteSelectedItem.setToolTipText(Messages.getString("ParametersPage.btnDeleteSelectedItem.toolTipText")); //$NON-NLS-1$
		btnDeleteSelectedItem.setBounds(778, 109, 230, 27);
		btnDeleteSelectedItem.setText(Messages.getString("ParametersPage.btnDelete.text")); //$NON-NLS-1$
		btnDeleteSelectedItem.addSelectionListener(new SelectionAdapter() {
		@Override
			public void widgetSelected(SelectionEvent e) {
				deleteSelectedItem();
			}
		});
		// Delete starts disabled; enableButtons enables it only for a group or parameter that has
		// no targets.
		btnDeleteSelectedItem.setEnabled(false);

		btnEdit = new Button(composite, SWT.NONE);
		btnEdit.setBounds(778, 76, 230, 27);
		btnEdit.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/edit.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		btnEdit.setText(Messages.getString("ParametersPage.btnEdit.text")); //$NON-NLS-1$
		btnEdit.setEnabled(false);
		btnEdit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				displayEditDialog();
			}
		});

		btnManageLists = new Button(composite, SWT.NONE);
		btnManageLists.setBounds(778, 144, 230, 27);
		btnManageLists.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/node.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		managedForm.getToolkit().adapt(btnManageLists, true, true);
		btnManageLists.setText(Messages.getString("ParametersPage.btnManageLists.text")); //$NON-NLS-1$
		btnManageLists.addSelectionListener(new SelectionAdapter() {
		@Override
			public void widgetSelected(SelectionEvent e) {
				// Both manage dialogs are application modal and receive this page so they can call
				// back into it; open blocks until the dialog closes.
				ManageListsDialog mlDialog = new ManageListsDialog(
						captureEditor.getShell(), SWT.DIALOG_TRIM
								| SWT.APPLICATION_MODAL, 
								captureEditor, ParametersPage.this, null);
				
				mlDialog.open();					
			}
		});
		
		btnManageTables = new Button(composite, SWT.NONE);
		btnManageTables.setBounds(778, 176, 230, 27);
		btnManageTables.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/table.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		managedForm.getToolkit().adapt(btnManageTables, true, true);
		btnManageTables.setText(Messages.getString("ParametersPage.btnTables.text"));
		btnManageTables.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ManageTablesDialog mlDialog = new ManageTablesDialog(
						captureEditor.getShell(), SWT.DIALOG_TRIM
								| SWT.APPLICATION_MODAL, 
						captureEditor, ParametersPage.this, null);
				
				mlDialog.open();					
			}
		});
		
		// move group, parameter or target up
		btnMoveUp = new Button(composite, SWT.NONE);
		btnMoveUp.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/up.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		// The up and down buttons are 30 by 30 pixels and sit side by side; both delegate to
		// moveModelObject, which acts on whatever kind of item is selected.
		btnMoveUp.setBounds(778, 209, 30, 30);
		btnMoveUp.setToolTipText(Messages.getString("ParametersPage.btnMoveUp.toolTipText")); //$NON-NLS-1$
		btnMoveUp.addSelectionListener(new SelectionAdapter() {
		@Override
			public void widgetSelected(SelectionEvent e) {
				moveModelObject(true);
			}
		});
		
		// move group, parameter or target down
		btnMoveDown = new Button(composite, SWT.NONE);
		btnMoveDown.setToolTipText(Messages.getString("ParametersPage.btnMoveDown.toolTipText")); //$NON-NLS-1$
		btnMoveDown.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/down.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		btnMoveDown.setBounds(814, 209, 30, 30);
		btnMoveDown.addSelectionListener(new SelectionAdapter() {
		@Override
			public void widgetSelected(SelectionEvent e) {
				moveModelObject(false);
			}
		});

		btnExpandAll = new Button(composite, SWT.NONE);
		btnExpandAll.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/expandsections.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		btnExpandAll.setBounds(778, 269, 230, 27);
		managedForm.getToolkit().adapt(btnExpandAll, true, true);
		btnExpandAll.setText(Messages.getString("ParametersPage.btnExpandAll.text")); //$NON-NLS-1$
		btnExpandAll.addSelectionListener(new SelectionAdapter() {
		@Override
			public void widgetSelected(SelectionEvent e) {
				expandCollapseTree(true);
			}
		});
		
		btnCollapseAll = new Button(composite, SWT.NONE);
		btnCollapseAll.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/collapsesections.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		btnCollapseAll.setBounds(778, 302, 230, 27);
		managedForm.getToolkit().adapt(btnCollapseAll, true, true);
		btnCollapseAll.setText(Messages.getString("ParametersPage.btnCollapseAll.text")); //$NON-NLS-1$
		btnCollapseAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				expandCollapseTree(false);
			}
		});
		
		//pattern code section
		sctnCode = managedForm.getToolkit().createSection(managedForm.getForm().getBody(), Section.TITLE_BAR | Section.DESCRIPTION);
		// The parameter section's bottom can only be attached now that the code section exists; it
		// ends 6 pixels above it.
		fd_composite2.bottom = new FormAttachment(sctnCode, -6);
		sctnCode.setDescription(Messages.getString("ParametersPage.sctnCode.description")); //$NON-NLS-1$
		sctnCode.setText(Messages.getString("ParametersPage.sctnCode.text")); //$NON-NLS-1$
		
		compositeCode = managedForm.getToolkit().createComposite(sctnCode, SWT.NONE);
		sctnCode.setClient(compositeCode);
		FormData fd_composite = new FormData();
		fd_composite.right = new FormAttachment(compositeBanner, 0, SWT.RIGHT);
		fd_composite.left = new FormAttachment(0, 10);
		// The code section is pinned 594 pixels below the top of the form body and stretches to 49
		// pixels above its bottom.
		fd_composite.bottom = new FormAttachment(100, -49);
		fd_composite.top = new FormAttachment(0, 594);
		sctnCode.setLayoutData(fd_composite);

		// Must follow the tree's creation: it fills the tree from the model, stores the
		// DocumentRoot as the tree's data and updates the warning banner.
		recreateParameterTree();
		
		addDragAndDrop();
		
		createCodeContent(managedForm);
		
		// Passing null turns Edit and Delete off and sets Add Parameter from whether any group
		// exists.
		enableButtons(null);
		sctnCode.setExpanded(true);
		sctnPatternParameters.setExpanded(true);
		
	}

	/*Expand Collapse functions*/
	
	private void expandCollapseTree(TreeItem parentItem, boolean expand)
	{
	    // Recursive walk: for each child the parent's expanded state is set and then the child is
	    // visited. Only items that have children are changed. Example: a group with two
	    // parameters, each holding one target, has the group set twice and each parameter once,
	    // while the targets stay untouched.
	    for (TreeItem item : parentItem.getItems())
	    {
			parentItem.setExpanded(expand);
	        expandCollapseTree(item, expand);
	   }
	}

	private void expandCollapseTree(boolean expand)
	{
		// The loop variable shadows the tree field; each top-level group item is handed to the
		// recursive overload.
		for (TreeItem tree : tree.getItems())
		{
			expandCollapseTree(tree, expand);
		}
	}

	
	/*Code section functions*/
	
	private void createCodeContent(IManagedForm managedForm)
	{
		//Table to display/contain the code content
		tableCode = managedForm.getToolkit().createTable(compositeCode, SWT.BORDER);
		// Rows are added by recreateCodeTable, one per generate extension in model order, each
		// carrying its GenerateExtensionType as data. Like the tree, the table is single-select.
		tableCode.setBounds(0, 10, 772, 129);
		tableCode.addSelectionListener(new SelectionAdapter()
		{
			   @Override
			   public void widgetSelected(SelectionEvent e)
			   {
				   TableItem item = (TableItem) e.item; 
				   Object eObject = item.getData();
				   // Edit and Delete for code are enabled only when the clicked row carries a
				   // model object.
				   enableCodeButtons(eObject != null);
			   }
		});
		tableCode.addMouseListener(new MouseAdapter()
		{
	        public void mouseUp(MouseEvent e)
	        {
	        }
	        
	        // Double-clicking a row whose data is an extension opens the same edit dialog as the
	        // Edit button.
	        public void mouseDoubleClick(MouseEvent e)
	        {
	        	TableItem[] items = tableCode.getSelection();
	        	if (items.length > 0)
	        	{
	        		TableItem ti = items[0];
	        		Object data = ti.getData();
	        		if (data instanceof GenerateExtensionType) 
	        		{
	        			editCode();
	        		}
	        	}
	        }
		});
		
		managedForm.getToolkit().paintBordersFor(tableCode);
		
		btnAddCode = new Button(compositeCode, SWT.NONE);
		btnAddCode.setBounds(778, 10, 230, 27);
		managedForm.getToolkit().adapt(btnAddCode, true, true);
		btnAddCode.setText(Messages.getString("ParametersPage.btnAddCode.text")); //$NON-NLS-1$
		btnAddCode.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addCode();
			}
		});
		
		btnEditCode = new Button(compositeCode, SWT.NONE);
		btnEditCode.setBounds(778, 43, 230, 27);
		managedForm.getToolkit().adapt(btnEditCode, true, true);
		btnEditCode.setText(Messages.getString("ParametersPage.btnAdd.text")); //$NON-NLS-1$
		btnEditCode.setEnabled(false);
		btnEditCode.addSelectionListener(new SelectionAdapter() {
		@Override
			public void widgetSelected(SelectionEvent e) {
				editCode();
			}
		});
		
		btnDeleteCode = new Button(compositeCode, SWT.NONE);
		btnDeleteCode.setBounds(778, 76, 230, 27);
		managedForm.getToolkit().adapt(btnDeleteCode, true, true);
		btnDeleteCode.setText(Messages.getString("ParametersPage.btnDelete.text")); //$NON-NLS-1$
		btnDeleteCode.setEnabled(false);
		btnDeleteCode.addSelectionListener(new SelectionAdapter() {
		@Override
			public void widgetSelected(SelectionEvent e) {
				deleteCode();
			}
		});
		
		// move code extension up
		btnMoveCodeUp = new Button(compositeCode, SWT.NONE);
		btnMoveCodeUp.setBounds(778, 109, 30, 30);
		btnMoveCodeUp.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/up.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		btnMoveCodeUp.setToolTipText(Messages.getString("ParametersPage.btnMoveCodeUp.toolTipText")); //$NON-NLS-1$
		managedForm.getToolkit().adapt(btnMoveCodeUp, true, true);
		btnMoveCodeUp.addSelectionListener(new SelectionAdapter() {
		@Override
			public void widgetSelected(SelectionEvent e) {
				moveCode(true);
			}
		});
		
		// move code extension down
		btnMoveCodeDown = new Button(compositeCode, SWT.NONE);
		btnMoveCodeDown.setBounds(814, 109, 30, 30);
		btnMoveCodeDown.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/down.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		btnMoveCodeDown.setToolTipText(Messages.getString("ParametersPage.btnMoveCodeDown.toolTipText")); //$NON-NLS-1$
		managedForm.getToolkit().adapt(btnMoveCodeDown, true, true);
		btnMoveCodeDown.addSelectionListener(new SelectionAdapter() {
		@Override
			public void widgetSelected(SelectionEvent e) {
				moveCode(false);
			}
		});
				
		addCodeDragDrop();
		
		recreateCodeTable();
	}

	/**
	 * Builds a default extension, lets the user fill it in, and appends it to the end of the
	 * pattern's generate extensions only when the dialog returns true. The list is reached through
	 * getPatternExtensions().getGenerateExtensions(), so both must be set on the pattern.
	 */
	private void addCode()
	{
		String patternName = captureEditor.getPatternPage().getPatternName();
		PatternType pattern = captureEditor.getPattern();
		GenerateExtensionType newType = ExtensionPointUtility.createDefaultGenerateExtensionType();
		
		AddEditCodeDialog aecd = new AddEditCodeDialog(captureEditor.getShell(), 
							Editor.addCode,
							captureEditor, 
							newType, 
							patternName);
		if (!aecd.open()) 
		{
			return;
		}
		// The new extension runs last because it is appended at the end of the list; moveCode and
		// drag and drop change that order later.
		pattern.getPatternExtensions().getGenerateExtensions().getGenerateExtension().add(newType);
		recreateCodeTable();
		makeDirty();
    }

	private void enableCodeButtons(boolean enabled)
	{
		btnEditCode.setEnabled(enabled);
		btnDeleteCode.setEnabled(enabled);
	}
	
	/**
	 * Enables the code buttons for any non-null object and then selects every row whose data
	 * equals it; with a null object nothing changes.
	 */
	private void selectExtensionInTable(Object obj)
	{
		if (obj != null)
		{
			enableCodeButtons(true);
            for (int i = 0; i < tableCode.getItemCount(); i++)
		    {
			    if (tableCode.getItem(i).getData().equals(obj))
			    {
			    	tableCode.select(i);
				}
			}
		}
	}
	
	/**
	 * The selected row's model object is read before moveCode rebuilds the table, which disposes
	 * the old rows, and that object is then used to reselect the matching new row.
	 */
	private void moveCode(boolean moveUp)
	{							
		TableItem[] items = tableCode.getSelection();
		for (int i = 0; i < items.length; i++)
		{
			Object eObject = items[i].getData();
			if (eObject instanceof GenerateExtensionType) 
			{
				moveCode(moveUp, (GenerateExtensionType) eObject);
			}
			selectExtensionInTable(eObject);
		}
	}

	/**
	 * Moves one place within the pattern's extension list, with no change at either end. Example:
	 * extensions A, B, C with B at index 1 moving up gives move(1, 0) and the order B, A, C;
	 * moving C down is skipped because index 2 is the last index.
	 */
	private void moveCode(boolean moveUp, GenerateExtensionType selgc)
	{
		PatternType pattern = captureEditor.getPattern();
		GenerateExtensions genExtensions = pattern.getPatternExtensions().getGenerateExtensions();
		EList<GenerateExtensionType> geTypes = genExtensions.getGenerateExtension();
		// The position comes from findCode, which matches on extension id, so the first extension
		// carrying the same id is the one moved.
		int gp = findCode(selgc, pattern);
		if (moveUp)
		{
			if (gp > 0)
			{
				geTypes.move(gp, gp - 1);
				recreateCodeTable();
				makeDirty();
			}
		}
		else
		{
			if (gp < geTypes.size() - 1)
			{
				geTypes.move(gp, gp + 1);
				recreateCodeTable();
				makeDirty();
			}
		}
	}

	//Edit by dialog
	private void editCode()
	{
		// The dialog edits the selected extension in place, so on OK only the table rebuild and
		// the dirty flag are needed; nothing is re-added to the model.
		TableItem[] sel = tableCode.getSelection();
		if (sel.length > 0) {
			GenerateExtensionType currtem = (GenerateExtensionType) 
									sel[0].getData();
			String patternName = captureEditor.getPatternPage().getPatternName();
			// The edit dialog reuses the add-code title string.
			String editTitle = Editor.addCode;
			AddEditCodeDialog aecd = new AddEditCodeDialog(captureEditor.getShell(), 
								editTitle,
								captureEditor, 
								currtem, 
								patternName);
			if (aecd.open())
			{
				recreateCodeTable();				
				makeDirty();
			}
		}
    }

	/**
	 * Removes the selected extension and then selects the row that preceded it. Examples with
	 * three rows: deleting index 2 selects the new index 1; deleting index 0 keeps selnum at 0 and
	 * selects the former second row; deleting the only row leaves no rows, so nothing is selected
	 * and the code buttons are disabled.
	 */
	private void deleteCode()
	{
		int selnum = 0;
		TableItem[] sel = tableCode.getSelection();
		if (sel.length > 0) {
			TableItem[] ti = tableCode.getItems();
			for (int i = 0; i < ti.length; i++) {
				// Finds the selected row's index by comparing it with each row in the table.
				if (ti[i] == sel[0]) {
					selnum = i;
				}
			}
			GenerateExtensionType currtem = (GenerateExtensionType) 
									sel[0].getData();
			// selnum becomes the index of the preceding row, clamped to 0 when the first row is
			// deleted.
			selnum = selnum - 1;
			if (selnum < 0) {
				selnum = 0;
			}
			GenerateExtensions genExtensions = (GenerateExtensions) currtem.eContainer();
			if (currtem != null) {
				genExtensions.getGenerateExtension().remove(currtem);
				recreateCodeTable();				
				makeDirty();
			}
			// The rows are read again after the rebuild, because the earlier array holds rows that
			// recreateCodeTable has disposed.
			ti = tableCode.getItems();
			if(selnum < ti.length)
			{
				tableCode.setSelection(selnum);
			}
			enableCodeButtons((selnum < ti.length));
		}
	}

	/**
	 * Linear search over the pattern's generate extensions that compares extension ids; it returns
	 * the first matching index, or -1 when no extension carries that id.
	 */
	private int findCode(GenerateExtensionType gt, PatternType pt)
	{
		String id = gt.getExtensionId();
		for (int cnt = 0, max = pt.getPatternExtensions().getGenerateExtensions().getGenerateExtension().size(); cnt < max; cnt++)
		{
			if (pt.getPatternExtensions().getGenerateExtensions().getGenerateExtension().get(cnt).getExtensionId().equals(id)) 
			{
				return cnt;
			}
		}
		return -1;
	}
	
	/**
	 * Clears and refills the table from the model, so any selection is lost; callers that need one
	 * reselect afterwards. Before createCodeContent has run, tableCode is null and nothing
	 * happens.
	 */
	private void recreateCodeTable()
	{
		PatternType pattern = captureEditor.getPattern();
		if (tableCode != null)
		{
			if (tableCode.getItemCount() > 0)
			{
				tableCode.removeAll();
			}
			
			
			EList<GenerateExtensionType> code = pattern.getPatternExtensions().getGenerateExtensions().getGenerateExtension();
			
			int numberCode = code.size();
			for (int i=0; i < numberCode; i++)
			{
				// Each row keeps its model object as data, which is how selection, edit, delete,
				// move and drop find the extension.
				TableItem item = new TableItem(tableCode, SWT.NONE);
				GenerateExtensionType gext = (GenerateExtensionType)code.get(i);
				item.setData(gext);
				
				String plugin = ExtensionPointUtility.getPlugin(gext);
				
				// Extensions that use the Java pattern instance transform class are shown as the
				// Java class they invoke; every other extension class is shown as a script,
				// followed by its plugin in parentheses.
				if (gext.getExtensionClass().equals("com.ibm.etools.mft.pattern.support.java.JavaPatternInstanceTransform")) 
				{
					item.setImage(ImageResources.getJavaTargetImage());
					String cname = ExtensionPointUtility.getJavaClass(gext);
					item.setText(Editor.invokesJavaClass + " " + cname); //$NON-NLS-1$
				}
				else
				{
					String sname ;
					item.setImage(ImageResources.getScriptTargetImage());
					sname = ExtensionPointUtility.getScript(gext);
					item.setText(Editor.runsScript +" " + sname + " (" + plugin + ")"); //$NON-NLS-1$
				}
			}
		}
	}
	
	/**
	 * The drag payload is only the row text via TextTransfer; the real source row is kept in a
	 * one-element array shared by the drag and drop listeners. A final array lets the anonymous
	 * classes write to it, and it also means a drop reads the row most recently dragged from this
	 * table.
	 */
	private void addCodeDragDrop()
	{
	    Transfer[] transferTypes = new Transfer[] { TextTransfer.getInstance() };
	    int operations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;
		
		final TableItem dragSourceItem[] = new TableItem[1];

		DragSource dragSource = new DragSource(tableCode, operations);
	    dragSource.setTransfer(transferTypes);
	    dragSource.addDragListener(new DragSourceListener() {
	        public void dragStart(DragSourceEvent event) 
	        {
            	TableItem[] selection = tableCode.getSelection();
		        if (selection.length > 0) 
		        {
		        	// A drag starts only when a row is selected, and that row is remembered as the
		        	// source.
		        	event.doit = true;
		            dragSourceItem[0] = selection[0];
		        } 
		        else
		        {
		            event.doit = false;
		        }
		    }
	
		    public void dragSetData(DragSourceEvent event) {
			        // Provide the data of requested type.
			        event.data = dragSourceItem[0].getText();
			    }
	
	        public void dragFinished(DragSourceEvent event) {
	
	        	// For a move, the source row is disposed, and in both cases the shared reference
	        	// is cleared so a later drop cannot use a stale row.
	        	if (event.detail == DND.DROP_MOVE)
	        	{
		            dragSourceItem[0].dispose();
		        }
	        	dragSourceItem[0] = null;
			}
		});

	
	    DropTarget dropTarget = new DropTarget(tableCode, operations);
	    dropTarget.setTransfer(transferTypes);
	    dropTarget.addDropListener(new DropTargetAdapter() {

	    	public void dragOver(DropTargetEvent event) 
	    	{
	    		event.feedback = DND.FEEDBACK_SCROLL | DND.FEEDBACK_EXPAND;
	        }
	        
	        public void drop(DropTargetEvent event) {
	            // Without data, the drop reports DROP_NONE so the source does not treat it as a
	            // move.
	            if (event.data == null) {
	                event.detail = DND.DROP_NONE;
	                return;
	            }
	
	            // The row under the pointer is the target; the model changes only when both the
	            // source and the target rows carry extensions, though the table is rebuilt and
	            // marked dirty either way.
	            Object sData = dragSourceItem[0].getData();
            
	            TableItem item = (TableItem) event.item;
	            Object tData = item.getData();
	            
	            if (sData instanceof GenerateExtensionType)
	            {
	            	GenerateExtensionType srcItem = (GenerateExtensionType) sData;
	            	if (tData instanceof GenerateExtensionType)
	            	{
	            		GenerateExtensionType tgtItem = (GenerateExtensionType) tData;    
	            		if (tgtItem != null)
	            		{
	            			moveDataInModel(srcItem, tgtItem);
	            		}
	            	}
	            }
	            recreateCodeTable();
	            makeDirty();
	        }
	        
	        // EList.move(index, object) puts the source at the target's current index and shifts
	        // the rest. Example: A, B, C with C dropped on A gives index 0 and the order C, A, B;
	        // A dropped on C gives index 2 and the order B, C, A.
	        private void moveDataInModel(GenerateExtensionType source, GenerateExtensionType target)
	        {
	        	PatternType pattern = captureEditor.getPattern();
	        	GenerateExtensions gexts = pattern.getPatternExtensions().getGenerateExtensions();
	        	EList<GenerateExtensionType> geTypes = gexts.getGenerateExtension();
	        	int gp = findCode(target, pattern);
	        	geTypes.move(gp, source);
	        }
	    });
	}	
	/*End of Code section functions*/
	
	private void validateParameterDependencies()
	{
		// The check on the label also covers the case where this runs before createFormContent,
		// because recreateParameterTree calls it.
		if (lblParameterWarning==null)
		{
			return; // form hasn't been drawn yet
		}
		
		// Builds the pattern model from the editor and checks only the first pattern of the first
		// plugin.
		PatternGroup[] groups = ModelUtility.createPatternModel(captureEditor).getPlugins()[0].getPatterns()[0].getGroups();
		for (PatternGroup group:groups)
		{
			PatternParameter[] parms = group.getParameters();
			for (PatternParameter parm:parms)
			{
				String editorId = parm.getEditor();
				if (editorId!=null)
				{
					// For each parameter that names an editor, every extension with that editor id
					// is asked for a warning; the first non-null warning is shown as "display name
					// - message" and the search stops there.
					for (PatternParameterEditor editor:parameterEditors)
					{
						if (editor.getEditorId().equals(editorId))
						{
							String msg = editor.getWarningMessage(parm);
							if (msg!=null)
							{
								lblParameterWarning.setVisible(true);
								msg = parm.getDisplayName()+" - "+msg; //$NON-NLS-1$
								lblParameterWarningHelpText.setText(msg);
								lblParameterWarningHelpText.setVisible(true);
								return;
							}
						}
					}
				}
			}
		}
		
		// Reached only when no editor returned a warning, so any warning shown earlier is hidden
		// again.
		lblParameterWarning.setVisible(false);
		lblParameterWarningHelpText.setVisible(false);
	}
	
	/**
	 * Works out from the tree positions what to select afterwards, then deletes the selected group
	 * or parameter. It reads sel[0], so it needs a tree selection; the key handler returns earlier
	 * when there is none.
	 */
	private void deleteSelectedItem() {
		TreeItem[] sel = tree.getSelection();
		Object newObjectToBeSelected = null;
		TreeItem currItem = sel[0];
		TreeItem parentItem = currItem.getParentItem();
		if (parentItem == null) {
			// For a top-level group the preceding group is chosen; deleting the first group picks
			// index 1, which becomes index 0 once the group is gone. Example: groups G0, G1, G2
			// give G1 for deleting either G0 or G2.
			int pos = tree.indexOf(currItem) - 1;
			if (pos < 0) {
				pos = 1;
			}
			if (tree.getItemCount() == 1) {
				// the only group is being deleted, nothing is left to select
			} else {
				newObjectToBeSelected = tree.getItem(pos).getData();
			}
		} else {
			TreeItem parentParentItem = parentItem.getParentItem();
			// A parent with no parent of its own means a parameter directly under a group; it
			// selects the preceding parameter, or the group when it is first.
			if (parentParentItem == null) {
				// deleting a parm
				int pos = parentItem.indexOf(currItem) - 1;
				if (pos < 0) {
					//Select its parent as there is no physically preceding parameter in the same group
					newObjectToBeSelected = parentItem.getData();
				} else {
					//Select the parameter that physically precedes in the same group
					newObjectToBeSelected = parentItem.getItem(pos).getData();
				}
			} else {
				// Third-level items are targets: the preceding target or the owning parameter is
				// computed, but the loop below deletes only groups and parameters, so a selected
				// target stays in place.
				int pos = parentItem.indexOf(currItem) - 1;
				if (pos < 0) {
					//Select its parent as there is no physically preceding item in the same category (parm or target)
					newObjectToBeSelected = parentItem.getData();
				} else {
					//Select the item that physically precedes in the same category (parm or target)
					newObjectToBeSelected = parentItem.getItem(pos).getData();
				}
			}
		}

		for (int i = 0; i < sel.length; i++) {
			Object currtem = sel[i].getData();
			//Delete a group
			if (currtem instanceof GroupType) {
				GroupType currGT = (GroupType) currtem;
				// A group is removed only when none of its parameters has targets. enableButtons
				// disables the button in that case, but the Delete key reaches this check
				// directly.
				boolean anyTargets = checkForAnyTargets(currGT);
				if (!anyTargets) {
					Groups genExtensions = (Groups) currGT.eContainer();
					genExtensions.getGroup().remove(currGT);
					recreateParameterTree();
										
					makeDirty();

					selectItemInTree(newObjectToBeSelected);

				}
			}
			
			//Delete a parameter
			if (currtem instanceof ParameterType) {
				ParameterType currPT = (ParameterType) currtem;
				PatternType pattern = captureEditor.getPattern();
				boolean anyTargets = checkForAnyTargets(currPT);
				if (!anyTargets) {
					// If other parts of the pattern reference this parameter's id, the user must
					// confirm in a dialog; cancelling returns at once and leaves the parameter in
					// place.
					List<GroupType> aGTs = ExpressionUtility.isParameterReferencedInPattern(pattern, currPT, currPT.getParameterId());
					if(aGTs.size() > 0)
					{
						ConfirmExpressionsDialog confirmDlg = new ConfirmExpressionsDialog(captureEditor.getShell(), aGTs, currPT);
						if(!confirmDlg.open())
						{
							return;
						}
					}
					
					// Removing from its owning Parameters list takes the parameter out of its
					// group; the tree is rebuilt before the successor is selected so the new items
					// exist.
					Parameters parameters = (Parameters) currPT.eContainer();
					parameters.getParameter().remove(currPT);
										
					recreateParameterTree();
										
					makeDirty();

					selectItemInTree(newObjectToBeSelected);

				}
			}
			
		}

	}

	/// This method finds the TreeItem that corresponds to the specified object/data and then
	/// sets the selected item to be that TreeItem.
	///
	protected void selectItemInTree(Object obj) 
	{

		// A null object selects nothing and leaves the buttons as they are.
		if (obj == null)
		{
			return;
		}

		// The buttons follow the object even when no tree item matches it.
		enableButtons(obj);
		
		// Searches groups, then each group's parameters, then each parameter's targets, comparing
		// item data with equals; the first match is selected and scrolled into view.
		for (int i = 0; i < tree.getItemCount(); i++)
{
			if (tree.getItem(i).getData().equals(obj)) {
				tree.select(tree.getItem(i));
				tree.showItem(tree.getItem(i));			
				break;
			} else {
				for (int j = 0; j < tree.getItem(i).getItemCount(); j++) {
					if (tree.getItem(i).getItem(j).getData().equals(obj)) {
						tree.select(tree.getItem(i).getItem(j));
						tree.showItem(tree.getItem(i).getItem(j));
						return;
					} else {
						for (int k = 0; k < tree.getItem(i).getItem(j)
								.getItemCount(); k++) {
							if (tree.getItem(i).getItem(j).getItem(k).getData()
									.equals(obj)) {
								tree.select(tree.getItem(i).getItem(j)
										.getItem(k));
								tree.showItem(tree.getItem(i).getItem(j)
										.getItem(k));
								return;
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Add Parameter depends only on the pattern having at least one group. Edit and Delete depend
	 * on the object: a target turns both off; a parameter enables Edit and enables Delete only
	 * when it has no targets; a group does the same using its parameters' targets; anything else,
	 * including null and the DocumentRoot, turns both off.
	 */
	private void enableButtons(Object eObject) {

		PatternType pattern = captureEditor.getPattern();

		if (pattern.getGroups() != null
				&& pattern.getGroups().getGroup() != null
				&& pattern.getGroups().getGroup().size() > 0) {
			btnAddParameter.setEnabled(true);
		} else {
			btnAddParameter.setEnabled(false);
		}

		if (eObject != null) {
			if(eObject instanceof ParameterTargetType) {
 					btnEdit.setEnabled(false);
					btnDeleteSelectedItem.setEnabled(false);
			} else if (eObject instanceof ParameterType) {
				btnEdit.setEnabled(true);
				ParameterType currPT = (ParameterType) eObject;
				boolean anyTargets = checkForAnyTargets(currPT);
				btnDeleteSelectedItem.setEnabled(!anyTargets);
			} else if (eObject instanceof GroupType) {
				btnEdit.setEnabled(true);
				GroupType currGT = (GroupType) eObject;
				boolean anyTargets = checkForAnyTargets(currGT);
				btnDeleteSelectedItem.setEnabled(!anyTargets);
			} else {
				btnEdit.setEnabled(false);
				btnDeleteSelectedItem.setEnabled(false);
			}
		} else {
			btnEdit.setEnabled(false);
			btnDeleteSelectedItem.setEnabled(false);
		}

	}

	/**
	 * Rebuilds the parameter tree and marks the page as dirty.
	 */
	public void onChangePage() {
		recreateParameterTree();
		makeDirty();
	}

	/**
	 * Rebuilds the whole tree from the pattern and tries to keep the selection by matching item
	 * text. The warning banner is refreshed first, even when the tree does not exist yet.
	 */
	private void recreateParameterTree() {
		DocumentRoot docRoot = captureEditor.getBuilderXMLModel();
		PatternType pattern = captureEditor.getPattern();
		
		validateParameterDependencies();
		
		Color systemColor = SWTResourceManager.getColor(SWT.COLOR_DARK_GRAY);

		if (tree != null) {
			
			// remember the text of the currently selected item

			TreeItem[] items = tree.getSelection();
			// The selected item's text is kept because the old items are disposed by removeAll;
			// after the rebuild the item with the same text is reselected.
			String currItemName = ""; //$NON-NLS-1$
			TreeItem currItem = null;
			if (items != null && items.length > 0) {
				currItemName = items[0].getText();
			}

			if (tree.getItemCount() > 0) {
				tree.removeAll();
			}

			// The DocumentRoot stored here is what the add buttons use when nothing is selected,
			// and what getRootGroups reads.
			tree.setData(docRoot);

			Groups groups = (Groups) pattern.getGroups();
			if (groups != null) {
				for (int i = 0; i < groups.getGroup().size(); i++) {
					TreeItem theGroup = new TreeItem(tree, SWT.NONE);

					GroupType group = (GroupType) (groups.getGroup().get(i));

					theGroup.setData(group);
					theGroup.setText(group.getDisplayName());
					theGroup.setImage(ImageResources.getGroupImage());

					// Every item whose text equals the remembered text overwrites currItem, so
					// with duplicate labels the last one built wins. Example: two groups both
					// shown as "Main" reselect the second.
					if (theGroup.getText().equals(currItemName)) {
						currItem = theGroup;
					}

					Parameters parameters = (Parameters) group.getParameters();

					if (parameters != null) {
						if (parameters.getParameter() != null) {
							for (int j = 0; j < parameters.getParameter().size(); j++) {
								ParameterType parameter = (ParameterType) (parameters
										.getParameter().get(j));
								TreeItem theParm = new TreeItem(theGroup,
										SWT.NONE);

								theParm.setData(parameter);

								// A parameter is shown as its display name with its id in
								// parentheses, which keeps the text distinct for reselection when
								// names repeat.
								theParm.setText(parameter.getDisplayName()
										+ " (" + parameter.getParameterId() + ")"); //$NON-NLS-1$

								theParm
										.setImage(ImageResources
												.getParameterImage(parameter));

								if (theParm.getText().equals(currItemName)) {
									currItem = theParm;
								}

								ParameterTargets parameterTargets = (ParameterTargets) (parameter
										.getParameterTargets());

								if (parameterTargets != null) {
									if (parameterTargets.getParameterTarget() != null) {
										for (int k = 0; k < parameterTargets
												.getParameterTarget().size(); k++) {

											ParameterTargetType target = (ParameterTargetType) (parameterTargets
													.getParameterTarget().get(k));
											TreeItem theTarget = new TreeItem(
													theParm, SWT.NONE);
											theTarget.setData(target);
											theTarget.setImage(ImageResources
													.getTargetImage());
											// Targets are drawn in dark grey and labelled with the
											// sets-property text plus the target id.
											theTarget.setForeground(systemColor);
											theTarget.setExpanded(true);

											String targetID = target
													.getTargetId();
											theTarget.setImage(ImageResources
													.getTargetImage());
											theTarget
													.setText(Editor.setsProperty
															+ " " + targetID); //$NON-NLS-1$

											if (theTarget.getText().equals(
													currItemName)) {
												currItem = theTarget;
											}

										}
									}
								}
								theParm.setExpanded(true);
							}
						}
					}

					theGroup.setExpanded(true);

				}
			}
			
			// If no rebuilt item matches the old text, the tree is left with no selection.
			if (currItem != null) {
				tree.select(currItem);
				tree.showItem(currItem);
			}
		}
	}

	/**
	 * True only when the parameter has a target list holding at least one entry; a missing or
	 * empty list counts as none.
	 */
	private boolean checkForAnyTargets(ParameterType parameterType) {
		// check the model to see if the parameter has any targets
		ParameterTargets targets = parameterType.getParameterTargets();

		if (targets != null) {
			EList<ParameterTargetType> pts = targets.getParameterTarget();
			if (pts != null) {
				int size = pts.size();
				if (size > 0) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * True as soon as any parameter in the group has a target; a group with no Parameters
	 * container or no parameters returns false.
	 */
	private boolean checkForAnyTargets(GroupType groupType) {
		Parameters parameters = groupType.getParameters();
		if (parameters!=null)
		{
			EList<ParameterType> parms = parameters.getParameter();
			if (parms !=null)
			{
				for (ParameterType parm:parms)
				{
					if (checkForAnyTargets(parm))
					{
						return true;
					}
				}
			}
		}
		return false;
		
	}	

	/**
	 * Sets the flag and asks the editor to re-query the dirty state; every model change on this
	 * page ends with this call.
	 */
	public void makeDirty() {
		dirty = true;
		captureEditor.editorDirtyStateChanged();
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Unlike makeDirty, this changes only the flag and does not notify the editor.
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * Dispatches on the selected item's model type; the object is kept across the rebuild so
	 * selectItemInTree can reselect it afterwards.
	 */
	private void moveModelObject(boolean up) {

		TreeItem[] items = tree.getSelection();
		for (int i = 0; i < items.length; i++) {
			Object eObject = items[i].getData();
			if (eObject instanceof GroupType) {
				moveGroup(up, (GroupType) eObject);
			}

			if (eObject instanceof ParameterType) {
				moveParameter(up, (ParameterType) eObject);
			}

			if (eObject instanceof ParameterTargetType) {
				moveTarget(up, (ParameterTargetType) eObject);
			}
			selectItemInTree(eObject);
		}
	}

	/**
	 * Moves a group one place within its Groups list; the first group moving up and the last
	 * moving down are left unchanged. Example: A, B, C with C moving up gives B's index 1 swapped,
	 * so A, C, B.
	 */
	private void moveGroup(boolean up, GroupType selgt) {
		Groups gs = (Groups) selgt.eContainer();
		int gp = findObject(selgt, gs);
		if (up) {
			if (gp > 0) {
				gs.getGroup().move(gp, gp - 1);

				recreateParameterTree();
				makeDirty();

			}
		} else {
			if (gp < gs.getGroup().size() - 1) {
				gs.getGroup().move(gp, gp + 1);

				recreateParameterTree();
				makeDirty();
			}
		}
	}

	/**
	 * Moves a parameter within its group or across a group boundary. The first parameter moving up
	 * goes to the end of the previous group; the last moving down goes to the start of the next
	 * group. The first parameter of the first group, or the last of the last group, does not move.
	 */
	private void moveParameter(boolean up, ParameterType selpt) {
		Parameters ps = (Parameters) selpt.eContainer();
		int gp = findObject(selpt, ps);
		ParameterType currpt = (ParameterType) ps.getParameter().get(gp);
		Groups gs;
		// The owning group is reached through the Parameters container, and the group's container
		// gives the list used to find neighbouring groups.
		GroupType gt = (GroupType) (currpt.eContainer().eContainer());
		gs = (Groups) gt.eContainer();
		if (up) {
			if (gp > 0) {
				ps.getParameter().move(gp, gp - 1);

				recreateParameterTree();
				makeDirty();

			} else {
				// moving first "child" higher up, go to previous group if one
				// exists
				int gPos = findObject(gt, gs);
				// gPos is the previous group's index; -1 means the parameter is already in the
				// first group.
				gPos--;
				if (gPos > -1) {
					Parameters psl = ((GroupType) gs.getGroup().get(gPos))
							.getParameters();
					// A neighbouring group with no Parameters container gets one before the
					// parameter is added to it.
					if (psl == null) {
						psl = CaptureFactory.eINSTANCE.createParameters();
						((GroupType) gs.getGroup().get(gPos)).setParameters(psl);
					}
					// Adding the parameter to the other group's list takes it out of its current
					// group, because its owner is the container reported by eContainer; the
					// following move keeps it as the last entry.
					psl.getParameter().add(currpt);
					psl.getParameter().move(psl.getParameter().size() - 1,
							currpt);

					recreateParameterTree();
					makeDirty();

				}
			}
		} else {
			if (gp < ps.getParameter().size() - 1) {
				ps.getParameter().move(gp, gp + 1);

				recreateParameterTree();
				makeDirty();

			} else {
				// moving last "child" down, go to next group if one exists
				int gPos = findObject(gt, gs);
				gPos++;
				if (gPos < gs.getGroup().size()) {
					Parameters psl = ((GroupType) gs.getGroup().get(gPos))
							.getParameters();
					if (psl == null) {
						psl = CaptureFactory.eINSTANCE.createParameters();
						((GroupType) gs.getGroup().get(gPos)).setParameters(psl);
					}
					// Moving down across groups places the parameter first in the next group,
					// which mirrors moving up, where it lands last in the previous group.
					psl.getParameter().add(currpt);
					psl.getParameter().move(0, currpt);

					recreateParameterTree();
					makeDirty();

				}
			}
		}
	}

	/**
	 * Moves a target within its parameter's list, or to a neighbouring parameter in the same group
	 * whose type is compatible with the target. Targets never move across groups; when no
	 * compatible parameter exists in that direction, an error dialog is shown and nothing changes.
	 */
	private void moveTarget(boolean up, ParameterTargetType selptt) {
		ParameterTargets pts = (ParameterTargets) selptt.eContainer();
		int gp = findObject(selptt, pts);
		ParameterTargetType currptt = (ParameterTargetType) pts
				.getParameterTarget().get(gp);
		// The owning parameter is found through the ParameterTargets container, and its own
		// container is the parameter list searched for neighbours.
		ParameterType cpt = (ParameterType) (currptt.eContainer().eContainer());
		Parameters ps = (Parameters) cpt.eContainer();
		if (up) {

			if (gp > 0) {
				pts.getParameterTarget().move(gp, gp - 1);

				recreateParameterTree();
				makeDirty();

			} else {
				// moving first "child" higher up, go to a previous parameter
				// if one exists
				int pPos = findObject(cpt, ps);
				// The search starts at the parameter directly above the current owner and moves
				// upwards.
				pPos--;

				// Find the next parameter above that is of a compatible type
				boolean noMatch = true;
				PatternType pattern = captureEditor.getPattern();
				// The target's type definition is looked up by target id, so compatibility is
				// checked against the pattern's target, not the ParameterTargetType entry.
				TargetType targetType = (TargetType) ModelUtility.getTarget(captureEditor.getPattern(),
								selptt.getTargetId());
				// Skips parameters whose type is incompatible. Example: parameters P0, P1, P2,
				// with the target first under P2: if P1 is incompatible and P0 compatible, pPos
				// ends at 0 and the target is appended to P0's targets.
				while (pPos > -1 && noMatch) {
					ParameterType pType = (ParameterType) ps.getParameter()
							.get(pPos);
					if (TypeUtility.checkTypesIncompatible(pattern,
							targetType, pType)) {
						pPos--;
					} else {
						noMatch = false;
					}
				}

				if (pPos > -1) {
					ParameterTargets psl = ((ParameterType) ps.getParameter()
							.get(pPos)).getParameterTargets();
					if (psl == null) {
						psl = CaptureFactory.eINSTANCE
								.createParameterTargets();
						((ParameterType) ps.getParameter().get(pPos)).setParameterTargets(psl);
					}
					// The target is appended to the compatible parameter's list, which takes it
					// off its old parameter; the following move keeps it last.
					psl.getParameterTarget().add(currptt);
					psl.getParameterTarget().move(
							psl.getParameterTarget().size() - 1, currptt);

					recreateParameterTree();
					makeDirty();

				} else {
					MessageDialog.openError(captureEditor.getShell(),
							Editor.cannotMoveTheTarget, Editor.incompatibleTypesPromptOrEndGroup); //$NON-NLS-1$
				}
			}
		} else {
			if (gp < pts.getParameterTarget().size() - 1) {
				pts.getParameterTarget().move(gp, gp + 1);

				recreateParameterTree();
				makeDirty();

			} else {
				// Moving the last target down searches the parameters below the owner, in the same
				// way as the upward search.
				int pPos = findObject(cpt, ps);
				pPos++;

				// Find the next parameter below that is of a compatible type
				boolean noMatch = true;
				int psLength = ps.getParameter().size();

				PatternType pattern = captureEditor.getPattern();
				TargetType targetType = (TargetType) ModelUtility.getTarget(captureEditor.getPattern(),
								selptt.getTargetId());
				while (pPos < psLength && noMatch) {
					ParameterType pType = (ParameterType) ps.getParameter()
							.get(pPos);
					if (TypeUtility.checkTypesIncompatible(
							pattern, targetType, pType)) {
						if ((pPos < ps.getParameter().size()) == false) {
							break;
						}
						pPos++;
					} else {
						noMatch = false;
					}
				}

				if (pPos < psLength) {
					ParameterTargets psl = ((ParameterType) ps.getParameter()
							.get(pPos)).getParameterTargets();
					if (psl == null) {
						psl = CaptureFactory.eINSTANCE
								.createParameterTargets();
						((ParameterType) ps.getParameter().get(pPos)).setParameterTargets(psl);
					}
					// Moving down places the target first in the next compatible parameter's list.
					psl.getParameterTarget().add(currptt);
					psl.getParameterTarget().move(0, currptt);

					recreateParameterTree();
					makeDirty();

				} else {
					MessageDialog.openError(captureEditor.getShell(),
							Editor.cannotMoveTheTarget, Editor.incompatibleTypesPromptOrEndGroup);
				}
			}
		}
	}

	private int findObject(GroupType selgt, Groups gs) {
		for (int cnt = 0; cnt < gs.getGroup().size(); cnt++) {
			GroupType currgt = (GroupType) gs.getGroup().get(cnt);
			if (currgt.equals(selgt)) {
				return cnt;
			}
		}
		return -1;
	}

	private int findObject(ParameterType selpt, Parameters ps) {
		for (int cnt = 0; cnt < ps.getParameter().size(); cnt++) {
			ParameterType currpt = (ParameterType) ps.getParameter().get(cnt);
			if (currpt.equals(selpt)) {
				return cnt;
			}
		}
		return -1;
	}
	
	private int findObject(ParameterTargetType selptt, ParameterTargets pts) {
		for (int cnt = 0; cnt < pts.getParameterTarget().size(); cnt++) {
			ParameterTargetType currptt = (ParameterTargetType) pts
			.getParameterTarget().get(cnt);
			if (currptt.equals(selptt)) {
				return cnt;
			}
		}
		return -1;
	}

	// Drag and drop of groups, parameters and targets within the tree;
	// the dropped item is moved in the model next to the item it is dropped on.
	public void addDragAndDrop()
	{
	    // Same scheme as the code table: text is the transfer type, and the real source item is
	    // held in a shared one-element array.
	    Transfer[] transferTypes = new Transfer[] { TextTransfer.getInstance() };
	    int operations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;
		
		final TreeItem dragSourceItem[] = new TreeItem[1];
	    final DragSource dragSource = new DragSource(tree, operations);
	    dragSource.setTransfer(transferTypes);
	    dragSource.addDragListener(new DragSourceListener() {
	        public void dragStart(DragSourceEvent event) {
	            TreeItem[] selection = tree.getSelection();
	            if (selection.length > 0) {
	                event.doit = true;
	                dragSourceItem[0] = selection[0];
	            } else {
	                event.doit = false;
	            }
	        }

	        public void dragSetData(DragSourceEvent event) {
	            // Provide the data of requested type.
	            event.data = dragSourceItem[0].getText();
	        }

	        public void dragFinished(DragSourceEvent event) {
	            // If a move operation has been performed, remove the data
	            // from the source
	        	if (event.detail == DND.DROP_MOVE)
	        	{
	                dragSourceItem[0].dispose();
	            }
	        	dragSourceItem[0] = null;
	        }
	    });

		// Allow dropping text
	    final DropTarget dropTarget = new DropTarget(tree, operations);
	    dropTarget.setTransfer(transferTypes);
	    dropTarget.addDropListener(new DropTargetAdapter() {
	        	    
	    	public void dragOver(DropTargetEvent event) {
	    		event.feedback = DND.FEEDBACK_SCROLL | DND.FEEDBACK_EXPAND;
	    		// event.x and event.y are display coordinates, so they are mapped into the tree
	    		// before comparing with the item bounds.
	    		if(event.item != null)
	    		{
					TreeItem item = (TreeItem) event.item;
	    			Display display = captureEditor.getShell().getDisplay();
	    			Point p = display.map(null, tree, event.x, event.y);
					Rectangle bounds = item.getBounds();
	    			// The item's height is split into thirds for the visual feedback: top third
	    			// insert-before, bottom third insert-after, middle select. Example: bounds y
	    			// 40 and height 18 give before below 46 and after above 52. The drop handler
	    			// does not use this; placement depends only on the source and target types.
	    			if (p.y < bounds.y + (bounds.height / 3)) 
					{
	    				event.feedback |= DND.FEEDBACK_INSERT_BEFORE;
	    			} 
					else if 
					(
							p.y > bounds.y + ((bounds.height * 2) / 3)
					) 
					{
	    				event.feedback |= DND.FEEDBACK_INSERT_AFTER;
	    			} 
					else 
					{
	    				event.feedback |= DND.FEEDBACK_SELECT;
	    			}
	    		}
	        }
	        
	        // Dispatches on the source and target model types to one of nine moveDataInModel
	        // overloads, then always rebuilds the tree and marks the page dirty, even when no pair
	        // matched.
	        public void drop(DropTargetEvent event) {
	            if (event.data == null) {
	                event.detail = DND.DROP_NONE;
	                return;
	            }
	
	            // The source comes from the shared array, not from the dropped text, so the drop
	            // relies on dragStart of this tree having recorded the item.
	            Object sData = dragSourceItem[0].getData();
            
	            // event.item is the tree item under the pointer at drop time.
	            TreeItem item = (TreeItem) event.item;
	            Object tData = item.getData();
	            
	            if (sData instanceof ParameterTargetType)
	            {
	            	ParameterTargetType srcItem = (ParameterTargetType) sData;
	            	if (tData instanceof ParameterTargetType)
	            	{
	            		ParameterTargetType tgtItem = (ParameterTargetType) tData;    
	            		moveDataInModel(srcItem, tgtItem);
	            	}
	            	if (tData instanceof ParameterType)
	            	{
	            		ParameterType tgtItem = (ParameterType) tData;    
	            		moveDataInModel(srcItem, tgtItem);
	            	}
	            	if (tData instanceof GroupType)
	            	{
	            		GroupType tgtItem = (GroupType) tData;    
	            		moveDataInModel(srcItem, tgtItem);
	            	}
	            	
	            }
	            
	            if (sData instanceof ParameterType)
	            {
	            	ParameterType srcItem = (ParameterType) sData;
	            	if (tData instanceof ParameterTargetType)
	            	{
	            		ParameterTargetType tgtItem = (ParameterTargetType) tData;    
	            		moveDataInModel(srcItem, tgtItem);
	            	}
	            	if (tData instanceof ParameterType)
	            	{
	            		ParameterType tgtItem = (ParameterType) tData;    
	            		moveDataInModel(srcItem, tgtItem);
	            	}
	            	if (tData instanceof GroupType)
	            	{
	            		GroupType tgtItem = (GroupType) tData;    
	            		moveDataInModel(srcItem, tgtItem);
	            	}
	            }
	
	            
	            if (sData instanceof GroupType)
	            {
	            	GroupType srcItem = (GroupType) sData;
	            	if (tData instanceof ParameterTargetType)
	            	{
	            		ParameterTargetType tgtItem = (ParameterTargetType) tData;
	            		moveDataInModel(srcItem, tgtItem);
	            	}
	            	if (tData instanceof ParameterType)
	            	{
	            		ParameterType tgtItem = (ParameterType) tData;    
	            		moveDataInModel(srcItem, tgtItem);
	            	}
	            	if (tData instanceof GroupType)
	            	{
	            		GroupType tgtItem = (GroupType) tData;    
	            		moveDataInModel(srcItem, tgtItem);
	            	}
	            }
	            
	            recreateParameterTree();
	            makeDirty();
	        }
	        
	        // dragging a group onto a target:
	        // move the group to the position of the group owning the target
	        private void moveDataInModel(GroupType source, ParameterTargetType target){
				ParameterTargets pt = (ParameterTargets) target.eContainer();
				ParameterType parm = (ParameterType) pt.eContainer();
				Parameters parms = (Parameters) parm.eContainer();
				GroupType group = (GroupType) parms.eContainer();
				Groups ags = (Groups) group.eContainer();
				int intPos = findObject(group, ags);
				// The move is within the group list only. Example: groups A, B, C with A dragged
				// onto a target under C moves A to C's index 2, giving B, C, A.
				ags.getGroup().move(intPos, source);
			}

			// dragging a group onto a parameter:
	        // move the group to the position of the group owning the parameter
			private void moveDataInModel(GroupType source, ParameterType target){
				Parameters parms = (Parameters) target.eContainer();
				GroupType group = (GroupType) parms.eContainer();
				Groups ags = (Groups) group.eContainer();
				int intPos = findObject(group, ags);
				// add is called before move so that move finds the group in the list; the group
				// then takes the index of the group that owns the parameter.
				ags.getGroup().add(source);
				ags.getGroup().move(intPos, source);
			}
			// dragging a group on to a group:
			// move the dragged group to the position of the target group
			private void moveDataInModel(GroupType source, GroupType target){
				Groups ags = (Groups) target.eContainer();
				int intPos = findObject(target, ags);
				// The group is added only when it is not yet in the list, then moved to the
				// target's index. Example: A, B, C with C dropped on A gives C, A, B.
				if (findObject(source,ags)==-1)
				{
					ags.getGroup().add(source);
				}
				
				ags.getGroup().move(intPos, source);
			}

			// dragging a parameter onto a group:
	        // place the parameter at the top of that group
			private void moveDataInModel(ParameterType source, GroupType target){
				// A target group with no Parameters container gets one, so a parameter can be
				// dropped onto an empty group.
				Parameters ps = target.getParameters();
				if (ps==null)
				{
					ps = CaptureFactory.eINSTANCE.createParameters();
					target.setParameters(ps);
				}
				ps.getParameter().add(source);
				// Adding takes the parameter out of its old group when it comes from another
				// group; moving it to index 0 makes it the group's first parameter.
				ps.getParameter().move(0, source);
			}

			private void moveDataInModel(ParameterType source, ParameterType target){
				Parameters parms = (Parameters) target.eContainer();
				int intPos = findObject(target, parms);
				// A parameter from another group is first added at the end, then moved to the
				// target's index, which pushes the target down. Example: P dropped on Q at index 2
				// of another group leaves P at 2 and Q at 3.
				if (findObject(source,parms)==-1)
				{
					parms.getParameter().add(source);
				}				
				parms.getParameter().move(intPos, source);
			}
	        
			// dragging a parm onto a target:
			// move the dragged param to the position of the parameter owning the target
			private void moveDataInModel(ParameterType source, ParameterTargetType target){
				ParameterTargets targets = (ParameterTargets) target.eContainer();
				ParameterType parent = (ParameterType) targets.eContainer();
				Parameters parms = (Parameters) parent.eContainer();
				int intPos = findObject(parent, parms);
				// The dragged parameter joins the list that holds the target's owner and takes
				// that owner's index, so it lands just before the owner.
				parms.getParameter().add(source);
				parms.getParameter().move(intPos, source);
			}

	        // on dragging a target onto a group:
	        // move the target onto the first parameter of the group
	        private void moveDataInModel(ParameterTargetType source, GroupType target){
	        	// Uses the group's first parameter, so the group must have a Parameters container
	        	// with at least one parameter.
	        	ParameterType parm = (ParameterType) target.getParameters().getParameter().get(0);
				PatternType pattern = captureEditor.getPattern();
				TargetType targetType = (TargetType) ModelUtility.getTarget(captureEditor.getPattern(),
						source.getTargetId());
				// Check the parameter types are compatible
				if (TypeUtility.checkTypesIncompatible(pattern, targetType, parm))
				{
					// Incompatible types show an error and stop before the model changes; the
					// dialog's text is fixed by incompatibleTypesErrorBox.
					incompatibleTypesErrorBox(targetType.getTargetId(), targetType
							.getSchema().getType(), parm.getDisplayName(), parm.getSchema()
							.getType());
					return;
				}
				// Delegates to the target-onto-parameter overload, which checks compatibility
				// again and appends the target to that parameter's targets.
				moveDataInModel(source, parm);
	        }
	        
	        // on dragging a target onto a parameter:
			// add the target to the end of that parameter's targets
	        private void moveDataInModel(ParameterTargetType source, ParameterType target){
	        	// The target is checked against the dropped-on parameter's type and, if
	        	// compatible, appended to that parameter's target list, creating the list when
	        	// missing.
	        	PatternType pattern = captureEditor.getPattern();
	    		TargetType targetType = (TargetType) ModelUtility.getTarget(captureEditor.getPattern(),
						source.getTargetId());
				// Check the parameter types are compatible
				if (TypeUtility.checkTypesIncompatible(pattern, targetType, target))
				{
					incompatibleTypesErrorBox(targetType.getTargetId(), targetType
							.getSchema().getType(), target.getDisplayName(), target.getSchema()
							.getType());
					return;
				}
				ParameterTargets targets = target.getParameterTargets();
				if (targets == null)
				{
					targets = CaptureFactory.eINSTANCE.createParameterTargets();
					target.setParameterTargets(targets);
				}
				targets.getParameterTarget().add(source);
	        }

	        private void moveDataInModel(ParameterTargetType source, ParameterTargetType target){
	    		PatternType pattern = captureEditor.getPattern();
	    		TargetType targetType = (TargetType) ModelUtility.getTarget(captureEditor.getPattern(),
						source.getTargetId());
				// Check the parameter types are compatible
				if (TypeUtility.checkTypesIncompatible(pattern, targetType, (ParameterType)target.eContainer().eContainer())) {
					// Compatibility is checked against the parameter that owns the dropped-on
					// target, because that parameter is the target's new owner.
					incompatibleTypesErrorBox(targetType.getTargetId(), targetType
							.getSchema().getType(), ((ParameterType)target.eContainer().eContainer()).getDisplayName(), 
							((ParameterType)target.eContainer().eContainer()).getSchema()
							.getType());
					return;
				}
				ParameterTargets parent = (ParameterTargets) target.eContainer();
				int intPos = findObject(target, parent);
				// A target from another parameter is inserted at the dropped-on target's index;
				// the move then also handles a target from the same list. Example: T1, T2, T3 with
				// T3 dropped on T1 gives T3, T1, T2.
				if (findObject(source,parent)==-1)
				{
					parent.getParameterTarget().add(intPos, source);
				}
				parent.getParameterTarget().move(intPos, source);
	        }
	    });
	}

	/**
	 * Reads the first pattern of the first plugin from the DocumentRoot stored as the tree's data,
	 * so recreateParameterTree must have run. A missing Groups container is created and attached,
	 * so callers can always add to the returned list.
	 */
	private Groups getRootGroups()
	{
		DocumentRoot dr = (DocumentRoot) tree.getData();
		PluginType pg = (PluginType) dr.getPlugins().getPlugin().get(0);		
		PatternType pt = (PatternType) pg.getPatterns().getPattern().get(0);
		Groups gs = pt.getGroups();
		if (gs == null) {
			gs = CaptureFactory.eINSTANCE.createGroups();
			pt.setGroups(gs);
		}
		return gs;
	}
	
	private void displayEditDialog() {
		// Open the edit dialog for the selected parameter or group
		Object eObject = null;
		// Reads items[0], so a selection is required; the double-click and Edit button paths reach
		// it only with a selected item.
		TreeItem[] items = tree.getSelection();
		TreeItem item = items[0];
		eObject = item.getData();
		if (eObject instanceof ParameterType) {
			ParameterType parm = (ParameterType) eObject;
			// The parameter's group is its container's container; the dialog gets it alongside
			// this page so it can work in that group's context.
			GroupType group = (GroupType) parm.eContainer().eContainer();
			String editTitle = Editor.editParameter + " " //$NON-NLS-1$
					+ parm.getDisplayName() + " (" //$NON-NLS-1$
					+ parm.getParameterId() + ")"; //$NON-NLS-1$
			AddEditParameterDialog epd = new AddEditParameterDialog(
					captureEditor.getShell(), editTitle, captureEditor,
					parm, group, this);

			// The dialog edits the model object in place, so on OK only a rebuild, the dirty flag
			// and reselection are needed.
			if (epd.open()) {
				
				recreateParameterTree();
				makeDirty();

				selectItemInTree(eObject);
			}
		} else {
			if (eObject instanceof GroupType) {

				GroupType group = (GroupType) eObject;
				String editTitle = Editor.editGroup + " " //$NON-NLS-1$
						+ group.getDisplayName();
				AddEditGroupDialog egd = new AddEditGroupDialog(
						captureEditor.getShell(),
						editTitle,
						captureEditor, group);

				if (egd.open()) {
					
					recreateParameterTree();
					makeDirty();
					selectItemInTree(group);
				}
			}
		}
	}
	
	/**
	 * Shows an error dialog when a target and a parameter have incompatible types.
	 **/
		
	public void incompatibleTypesErrorBox(String targetId, String targetType, String parameterName,
			String parameterType) {
		// the list display names of both types are looked up but not shown in the message
		PatternType patternType = captureEditor.getPattern();
		ListUtility.getListDisplayNameById(patternType, parameterType);
		ListUtility.getListDisplayNameById(patternType, targetType);
		// The title and prompt are fixed Editor strings; the target id and parameter name passed
		// in are not used in the dialog either.
		MessageDialog.openError(captureEditor.getShell(), Editor.incompatibleTypesTitle,
				Editor.incompatibleTypesPrompt);
	}

}
