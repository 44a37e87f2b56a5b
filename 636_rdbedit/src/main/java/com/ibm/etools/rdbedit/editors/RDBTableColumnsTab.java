/*
 * Builds the editor page that shows a table's columns in a tree, with the chosen column's details
 * in a content pane beside it and an add/delete button bar below. createPageContent lays out the
 * tree, the content pane from getContentUI and the button bar, selects the first column, and
 * creates the two actions last, so read-only updates need that method to have run first. Adds and
 * deletes go to the editor's editing domain as commands. The tree's columns folder and the outline
 * page's folder are then updated by hand to match. Every change path first checks the editor's
 * validate-edit state and its reload flag.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.RDBEditorEditingDomain;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCompoundCommand;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.ui.view.RSCAdapterFactoryLabelProvider;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;
import com.ibm.wtp.emf.utilities.ExtendedEcoreUtil;

import java.sql.Types;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Listens to both the tree and the two buttons; widgetSelected tells them apart by whether the
 * event carries a TreeItem.
 */
public class RDBTableColumnsTab extends RDBEditorPage
		implements
			SelectionListener {

	/**
	 * Parent of the column details pane, returned by getComposite; created in createPageContent
	 * before getContentUI is called.
	 */
	private Composite tabContainer;
	/**
	 * Created lazily by getContentUI and cleared by dispose, so read-only and refresh paths check
	 * it for null first.
	 */
	protected ContentUI fContentUI;

	private RDBTable table;

	private RDBTableEditor editor;

	private RDBEditWidgetFactory factory;

	private TreeViewer treeViewer;

	/**
	 * Only child of root; its elements are the table's columns, and the add and remove paths
	 * change them directly after each model change.
	 */
	private ItemProvider columnsFolder;

	/**
	 * Hidden input of the tree; refreshPage replaces it along with columnsFolder.
	 */
	private ItemProvider root;

	AddColumnAction addColumnAction;

	DeleteColumnAction deleteColumnAction;

	Button addAnotherButton;

	Button deleteButton;

	/**
	 * Last tree item reported by a selection event; currentItem() checks it for disposal before
	 * reading its data.
	 */
	TreeItem currentItem;

	boolean orderingEnabled;

	public RDBTableColumnsTab(RDBEditWidgetFactory factory,
			RDBTableEditor editor) {
		super(factory);
		this.factory = factory;
		this.editor = editor;
		// The table is taken from the editor once here; setTable can replace it later.
		this.table = this.editor.getTable();
	}

	protected void updateDirtyStatus() {
		this.editor.updateDirtyStatus();
	}

	/**
	 * Recreates the tree from scratch, disposing any earlier one, and backs it with one composed
	 * adapter factory shared by the content provider, label provider and both item providers.
	 */
	private void buildTree(Composite parent) {
		if (treeViewer != null && treeViewer.getTree() != null) {
			treeViewer.getTree().dispose();
		}
		// MULTI lets several columns be selected, so one delete can remove more than one column.
		treeViewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		// -1 is the viewer's value for expanding every level, so the folder shows its columns as
		// soon as input is set.
		treeViewer.setAutoExpandLevel(-1);
		treeViewer.getTree().addSelectionListener(this);
		ComposedAdapterFactory fFactory = new ComposedAdapterFactory(
				new ResourceItemProviderAdapterFactory());
		fFactory.addAdapterFactory(new RDBSchemaItemProviderAdapterFactory());
		AdapterFactoryContentProvider provider = new AdapterFactoryContentProvider(
				fFactory);
		RSCAdapterFactoryLabelProvider labelProvider = new RSCAdapterFactoryLabelProvider(
				fFactory);

		treeViewer.setLabelProvider(labelProvider);
		treeViewer.setContentProvider(provider);

		root = new ItemProvider(fFactory);

		columnsFolder = new ItemProvider(fFactory, RDBEditPlugin
				.getString("RDBEDIT_COLSPG_UI_"), ProvidersPlugin.instance()
				.getImage("folder"), root, table.getColumns());
		// Root holds only the folder, so the folder is the single top-level node.
		root.getElements().add(columnsFolder);

		MenuManager popupMenu = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		// The menu is emptied each time it opens and refilled by fillContextMenu, so its entries
		// always follow the selection at that moment.
		popupMenu.setRemoveAllWhenShown(true);
		popupMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr);
			}
		});

		Menu menu = popupMenu.createContextMenu(treeViewer.getTree());
		treeViewer.getTree().setMenu(menu);
		
		treeViewer.getControl().addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent event) {
				handleKeyPressed(event);
			}
		});
		// Input is set last, after both providers and the listeners are in place.
		treeViewer.setInput(root);

	}

  private void updateActionsReadOnly() {
		// Read-only mode disables both actions no matter what the selection allows.
		addColumnAction.setEnabled(!editor.isReadOnlyMode());
		deleteColumnAction.setEnabled(!editor.isReadOnlyMode());
  }

	private void updateButtonsReadOnly() {
		addAnotherButton.setEnabled(!editor.isReadOnlyMode());
		deleteButton.setEnabled(!editor.isReadOnlyMode());
	}	
	
	/**
	 * Needs createPageContent to have run, since the actions and buttons it touches are made
	 * there.
	 */
	void updateReadOnly() {
		updateActionsReadOnly();
		updateButtonsReadOnly();
		if (fContentUI != null)
			fContentUI.updateReadOnly();
	}
	
	void refreshReadOnly() {
		if (fContentUI != null)
			fContentUI.refreshReadOnly();
	}	
	
	/**
	 * Adds the context menu items
	 * @param menu  The menu used to add menu items
	 */
	public void fillContextMenu(IMenuManager menu) {

		// Update the actions with the current selection
		IStructuredSelection selection = (IStructuredSelection) treeViewer
				.getSelection();
		// Refreshes the actions' enabled state before they are added, so the delete entry matches
		// the current selection.
		updateActions(selection);

		Object firstSelection = selection.getFirstElement();
		// The folder node is recognised by comparing its label with the same localized string used
		// when the folder was created.
		if (firstSelection instanceof ItemProvider
				&& ((ItemProvider) firstSelection).getText().equals(
						RDBEditPlugin.getString("RDBEDIT_COLSPG_UI_"))) {
			// Give add column context menu
			menu.add(addColumnAction);
		}

		// Only the first selected element decides which entries appear; for mixed selections the
		// delete action's own enabled state still blocks deletion.
		if (firstSelection instanceof RDBColumn) {
			menu.add(addColumnAction);
			menu.add(deleteColumnAction);

		}

	}

	protected void updateActions(IStructuredSelection selection) {
		// selectionChanged lets the delete action recompute its cached columns and enabled state;
		// the read-only update runs after it so read-only mode wins.
		deleteColumnAction.selectionChanged(selection);
		updateActionsReadOnly();
	}
   /**
    * Builds nested two-column grids with zero margins holding the add and delete buttons; both
    * share one help context and report to this tab's widgetSelected.
    */
   private Composite createButtonBar(Composite commandContainer)
   {
		Composite buttonContainer = factory.createComposite(commandContainer,
				SWT.NONE);
				
		GridLayout bcLayout = new GridLayout();
		bcLayout.numColumns = 2;
		bcLayout.marginHeight = 0;
		bcLayout.marginWidth = 0;
		buttonContainer.setLayout(bcLayout);
		
		Composite buttonSubContainer = factory.createComposite(buttonContainer,SWT.NONE);
		GridLayout bscLayout = new GridLayout();
		bscLayout.numColumns = 2;
		bscLayout.marginHeight = 0;
		bscLayout.marginWidth = 0;
		buttonSubContainer.setLayout(bscLayout);

		addAnotherButton = factory.createButton(buttonSubContainer,
				RSCCoreUIPlugin
						.getString("CUI_WIZUTILS_ADDANOTHERITEM_STR_UI_"),
				SWT.PUSH);
		GridData addColData = new GridData();
		addColData.horizontalAlignment = GridData.BEGINNING;
		addColData.grabExcessVerticalSpace = false;
		addColData.grabExcessHorizontalSpace = false;
		addAnotherButton.setLayoutData(addColData);
		WorkbenchHelp
				.setHelp(addAnotherButton, "com.ibm.etools.rsc.tabl0025");
		
		
		deleteButton = factory
				.createButton(buttonSubContainer,
						RSCCoreUIPlugin.getString("CUI_WIZUTILS_DELETEITEM_STR_UI_"),
						SWT.PUSH);
		GridData delColData = new GridData();
		delColData.horizontalAlignment = GridData.BEGINNING;
		delColData.verticalAlignment = GridData.BEGINNING;
		delColData.grabExcessVerticalSpace = false;
		delColData.grabExcessHorizontalSpace = false;		
		deleteButton.setLayoutData(delColData);
		WorkbenchHelp.setHelp(deleteButton, "com.ibm.etools.rsc.tabl0025");

		addAnotherButton.addSelectionListener(this);
		deleteButton.addSelectionListener(this);

		// Sets the buttons' starting state from the editor's read-only mode.
		updateButtonsReadOnly();
	
		buttonSubContainer.layout(true);
		buttonContainer.layout(true);
		
		return buttonContainer;
		   	
   }
	
	public void createPageContent(Composite parent) {
		super.createPageContent(parent);
		
		Composite containerParent = factory.createComposite(parent, SWT.NONE);

		GridLayout contLayout = new GridLayout();
		// Two columns: the tree on the left and the details pane on the right, with the top spacer
		// and button bar spanning both.
		contLayout.numColumns = 2;
		contLayout.verticalSpacing = 2;
		containerParent.setLayout(contLayout);
				
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 450;
		containerParent.setLayoutData(data);			
		
		// Empty spacer row, 15 pixels high, above the tree and details pane.
		Composite topIsland = factory.createComposite(containerParent, SWT.NONE);
		GridData topIslandData = new GridData();
		topIslandData.horizontalSpan = 2;		
		topIslandData.heightHint = 15;
		topIsland.setLayoutData(topIslandData);
		
		// tree view and content beside
		buildTree(containerParent);
		
		GridData treeData = GridUtil.createVerticalFill();
		treeData.widthHint = 180;
		treeViewer.getTree().setLayoutData(treeData);
		
		tabContainer = createPageContainer(containerParent);
		tabContainer.setLayoutData(GridUtil.createFill());
		// Creates the details pane once tabContainer exists.
		getContentUI();
		
		// button bar below the tree and tab content
		Composite buttonContainer = createButtonBar(containerParent);
 		GridData buttonData = GridUtil.createHorizontalFill();
		buttonData.horizontalSpan = 2;
 		buttonContainer.setLayoutData(buttonData);
 			 		
 		containerParent.layout(true);
		factory.paintBordersFor(containerParent);
		
		// A first column is selected and the header listener added only when the table has at
		// least one column.
		if(table.getColumns().size() > 0){
			setSelected((RDBColumn) table.getColumns().get(0));
			
			addSelectionListenerToHeader(this);
		}		

		// Actions are made last; the context menu reads them only when it opens.
		makeActions();
	}

   private void makeActions() {

		addColumnAction = new AddColumnAction(this);
		deleteColumnAction = new DeleteColumnAction(this);
	}

	public Shell getShell() {

		return editor.getContainer().getShell();
	}

	private Composite createPageContainer(Composite parent) {
		Composite pageContainer = factory.createComposite(parent, SWT.NONE);

		GridLayout pageLayout = new GridLayout();
		pageLayout.numColumns = 1;
		pageContainer.setLayout(pageLayout);

		return pageContainer;
	}

	/**
	 * Returns the column of the last tree item selected by the user, or null when there is none,
	 * it was disposed, or it is the folder node.
	 */
	public RDBColumn currentItem() {
		if (currentItem != null && !currentItem.isDisposed()) {
			Object d = currentItem.getData();
			if (d instanceof RDBColumn)
				return (RDBColumn) d;
		}
		return null;
	}



	public Composite getComposite() {
		return tabContainer;
	}

	/**
	 * Gets the contentUI
	 * 
	 * @return Returns the contentUI
	 */
	public ContentUI getContentUI() {
		// Created on first call and reused after that.
		if (fContentUI == null) {
			fContentUI = new ContentUI(this);
		}

		return fContentUI;
	}

	/**
	 * Gets the database of the table
	 * 
	 * @return Returns the database
	 */
	public RDBDatabase getDatabase() {
		return table.getDatabase();
	}
	
	public RDBTable getTable() {	
		return table;
	}

	/**
	 * Swaps in a new table, refills the folder with its columns and maps the old selection onto
	 * the new table by column name; e.g. selected COL1 and COL3 become new table's
	 * findColumn("COL1") and findColumn("COL3").
	 */
	public void setTable(RDBTable table) {
		this.table = table;
		if (treeViewer != null && root != null) {
			IStructuredSelection selection = ((IStructuredSelection) treeViewer
					.getSelection());
			Collection elements = columnsFolder.getChildren();
			elements.clear();
			Iterator iter = this.table.getColumns().iterator();
			while (iter.hasNext()) {
				Object col = iter.next();
				elements.add(col);
			}

			treeViewer.refresh();
			iter = selection.iterator();
			Object[] selectedObjects = new Object[selection.size()];
			int i = 0;
			while (iter.hasNext()) {
				Object selectedItem = iter.next();
				if (selectedItem instanceof RDBColumn) {
					RDBColumn temp = (RDBColumn) selectedItem;
					selectedObjects[i++] = this.table.findColumn(temp.getName());
				}
			}

			StructuredSelection newSelection = new StructuredSelection(
					selectedObjects);

			treeViewer.setSelection(newSelection, true);
			RDBColumn currentColumn = null;
			// Get current column from the advanced pane
			if (fContentUI != null
					&& fContentUI.getContainter().getVisible()) {
				currentColumn = fContentUI.getColumn();
			}

			if (currentColumn != null) {
				getContentUI().setColumn(currentColumn);
			} else {// set default column
				getContentUI().setColumn((RDBColumn)this.table.getColumns().get(0));
			}

		}
	}

	public RDBTableEditor getEditor() {
		return editor;
	}

	public void setEditor(RDBTableEditor editor) {
		this.editor = editor;
	}

	/**
	 * Returns true in every case, so nothing on this page blocks leaving it.
	 */
	boolean prepareToMoveOn() {
		return true;
	}

	/**
	 * Creates a non-nullable column with a unique name and a copy of the first VARCHAR type in the
	 * database's type set, adds it through an editor command, then mirrors it into the folder and
	 * outline and focuses its name field.
	 */
	private void addColumn() {
		RDBColumn column = RDBEditPlugin.getRDBEditPlugin().getRDBSchemaFactory().createRDBColumn();
		column.setName(getUniqueColName());
		column.setType(((RDBPredefinedType) table
				.getDatabase().getDomain().getDataTypeSet().findByTypeEnum(
						Types.VARCHAR).get(0)).getCopy());
		column.setAllowNull(false);
		EReference reference = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage()
				.getRDBAbstractTable_Columns();
		editor.executeCommand("", table, reference, column, 1);

		// The model command does not touch the tree's folder, so the new column is added to it
		// here.
		columnsFolder.getElements().add(column);

		editor.updateDirtyStatus();

		// select the new item
		setSelected(column);

		// give focus to and highlight the name field
		Text nameField = fContentUI.getNameText();
		nameField.setFocus();
		nameField.selectAll();
		deleteButton.setEnabled(true);

		if (editor.isOutlinePageValid()) {
			editor.getOutlinePage().fColumnsFolder.getElements().add(column);
			editor.getOutlinePage().getOutlinePageViewer().expandAll();
		}
		editor.setUpdateFlag(1);
	}

	/**
	 * Starts at the column count plus one and counts up until no column has that name; e.g. with 3
	 * columns it tries prefix+"4", then prefix+"5" if "4" is taken.
	 */
	private String getUniqueColName() {
		String genName = ""; //$NON-NLS-1$
		String prefix = RSCCoreUIPlugin.getString(
				"CUI_WIZUTILS_DEFCOLNAME_UI_");

		for (int ithCol = table.getColumns().size() + 1;; ithCol++) {
			genName = prefix + Integer.toString(ithCol);
			if (table.findColumn(genName) == null)
				return getDatabase().getDomain().generateIdentifier(genName);
		}
	}

	private boolean removeColumn(RDBColumn column) {
		Vector cols = new Vector();
		cols.addElement(column);
		return removeColumns(cols);
	}

	/**
	 * Deletes columns that pass validateColumn as one compound command, and refuses any deletion
	 * that would leave the table with no columns.
	 */
	private boolean removeColumns(Vector columnsToDelete) {
		// Compares counts only; e.g. a folder of 2 columns with 2 selected opens the error dialog
		// and returns false.
		if (columnsFolder.getElements().size() == columnsToDelete.size()) {
			MessageDialog
					.openError(
							Display.getCurrent().getActiveShell(),
							RDBEditPlugin.getString("RDBEDIT_TABLEINVCOLDEL_UI_"),
							RDBEditPlugin.getString("RDBEDIT_TABLEINVCOLDEL_MSG_UI_"));
			return false;
		}

		boolean removed = false;
		RDBCompoundCommand compoundCommand = null;
		EReference reference = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage()
				.getRDBAbstractTable_Columns();
		Iterator columns = columnsToDelete.iterator();
		while (columns.hasNext()) {
			RDBColumn column = (RDBColumn) columns.next();

			if (validateColumn(column)) {
				// The compound command is made on the first column that passes validation, so no
				// command is built when every column fails.
				if (compoundCommand == null) {
					String commandLabel = "";
					compoundCommand = new RDBCompoundCommand(editor
							.getEditingDomain(), commandLabel);
				}
				compoundCommand
						.append((OverrideableCommand) RemoveCommand.create(
								editor.getEditingDomain(), table, reference,
								column));
				// Folder and outline are updated per column, before the compound command executes.
				columnsFolder.getElements().remove(column);
				removed = true;
				if (editor.isOutlinePageValid()) {
					editor.getOutlinePage().fColumnsFolder.getElements()
							.remove(column);
				}
				// Each removed column that still belongs to a resource is turned into a proxy for
				// that resource.
				if (column.eResource() != null) {
					ExtendedEcoreUtil.becomeProxy(column, column.eResource());
				}

			}
		}
		// All removals run as a single command in the editing domain.
		if (compoundCommand != null) {
			((RDBEditorEditingDomain) editor.getEditingDomain()).execute(compoundCommand);
		}
		
		// Dirty state and the update flag change only when at least one column was removed.
		if (removed) {
			editor.updateDirtyStatus();
			editor.setUpdateFlag(1);
		}

		RDBColumn nextColumn = (RDBColumn) columnsFolder.getElements().get(0);
		deleteButton.setEnabled(true);
		return removed;
}

	/**
	 * Returns false after showing an error if the column's name matches a member of any constraint
	 * on the table; matching is by name, not object identity.
	 */
	private boolean validateColumn(RDBColumn column) {
		String col = column.getName();
		Iterator iter = table.getConstraints().iterator();
		while (iter.hasNext()) {
			String type = RDBEditPlugin.getString("RDBEDIT_CHK_STR_UI_");
			SQLConstraint cst = (SQLConstraint) iter.next();
			EList columns = cst.getMembers();
			// Primary and foreign keys list members on their key objects; other constraint types
			// use the constraint's own members and keep the check label unless they are UNIQUE.
			if (cst.getType().equals("PRIMARYKEY")) { //$NON-NLS-1$      
				type = RDBEditPlugin.getString("RDBEDIT_PK_STR_UI_");
				// Primary Key
				columns = cst.getPrimaryKey().getMembers();
			} else if (cst.getType().equals("FOREIGNKEY")) { //$NON-NLS-1$   
				type = RDBEditPlugin.getString("RDBEDIT_FKEY_STR_UI_");
				// Foreign Key
				columns = cst.getReferenceByKey().getMembers();
			} else if (cst.getType().equals("UNIQUE")) { //$NON-NLS-1$         
				type = RDBEditPlugin.getString("RDBEDIT_UQ_STR_UI_");
				// Unique Constraint
			}

			Iterator iter2 = columns.iterator();
			while (iter2.hasNext()) {
				RDBColumn c = (RDBColumn) iter2.next();
				if (c.getName().equals(col)) {
					String msg;
					// Fills the message template's %1 with the column name, %2 with the constraint
					// kind and %3 with the constraint name.
					msg = TString
							.change(
									RDBEditPlugin
											.getString("RDBEDIT_INVALIDCOLSEL_MSG_UI_"),
									"%1", col);
					msg = TString.change(msg, "%2", type);
					msg = TString.change(msg, "%3", cst.getName());

					MessageDialog
							.openError(
									Display.getCurrent().getActiveShell(),
									RDBEditPlugin
											.getString("RDBEDIT_INVALIDCOLSEL_UI_"),
									msg);

					// Stops at the first constraint that uses the column, so only one dialog is
					// shown per column.
					return false;
				}
			}

		}
		return true;
	}

	public void setSelected(RDBColumn column) {
		// Expands the tree so the new item exists and can be revealed.
		treeViewer.expandAll();
		// show new item
		treeViewer.setSelection(
				new StructuredSelection(new Object[]{column}), true);
		// Shows the column directly, since setting the viewer selection from code does not fire
		// the tree's SWT selection event.
		showItem(column);
	}

	public void showItem(RDBColumn col) {

		getContentUI().displayItem(col);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Handles three cases: a null event switches the editor to page 0, a tree item event updates
	 * the buttons and details pane, and any other event is a button press.
	 */
	public void widgetSelected(SelectionEvent e) {
		if(e == null){
			this.getEditor().setActivePage(0);
			this.getEditor().pageChange(0);
			return;
		}
		if (e.item instanceof TreeItem) {
			currentItem = (TreeItem)e.item;
			boolean enabled = true;
			if (enabled) {
				Object data = e.item.getData();
				if (data instanceof RDBColumn) {
					// A column selection enables delete unless read-only; selecting the folder
					// disables delete and hides the details pane.
					deleteButton.setEnabled(!editor.isReadOnlyMode());
					showItem((RDBColumn) data);
				}
				else {
					deleteButton.setEnabled(false);
					getContentUI().setVisible(false);
				}
			}
			addAnotherButton.setEnabled(!editor.isReadOnlyMode());
			
			try{
			editor.getValidateEditListener().getValidator().checkActivation(editor.getValidateEditListener());
			}catch(Exception e1){
			}
		}

		else {
		
			// The reload flag is reset first so that after validateState it shows only a reload
			// caused by this check; an error status or a reload cancels the press.
			editor.setReloadFlag(false);
			if (editor.getValidateEditListener().validateState().getSeverity() == IStatus.ERROR||editor.getReloadFlag()){
				return;
			}
					
			if (e.widget == addAnotherButton) {
				addColumn();
			}
			if (e.widget == deleteButton) {
				// Only RDBColumn elements are collected, so a selected folder node is ignored.
				Vector colSelection = new Vector();
				Iterator iter = ((IStructuredSelection) treeViewer
						.getSelection()).iterator();
				while (iter.hasNext()) {
					Object obj = iter.next();
					if (obj instanceof RDBColumn) {
						colSelection.addElement((RDBColumn) obj);
					}
				}
				if (!colSelection.isEmpty()) {
					removeColumns(colSelection);
				}
			}
		}

	}
	/**
	 * Context-menu add; it runs the same validate and reload guard as the add button before
	 * calling addColumn.
	 */
	static class AddColumnAction extends SelectionListenerAction {
		final RDBTableColumnsTab tab;

		public AddColumnAction(RDBTableColumnsTab tab) {
			super(RDBEditPlugin.getString("RDBEDIT_ADDBTN_STR_UI_"));
			this.tab = tab;
		}
		
		
		
		/**
		 * @see org.eclipse.jface.action.Action#run()
		 */
		public void run() {
			tab.editor.setReloadFlag(false);			
			if (tab.editor.getValidateEditListener().validateState().getSeverity() == IStatus.ERROR||tab.editor.getReloadFlag())
				return;
							
			tab.addColumn();
		}

		/**
		 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
		 */
		public boolean updateSelection(IStructuredSelection selection) {

			// Selection never disables this action; its enabled state comes only from read-only
			// mode.
			return true;
		}

	}

	/**
	 * Context-menu delete; updateSelection caches the selected columns in colSelections and run
	 * deletes them.
	 */
	static class DeleteColumnAction extends SelectionListenerAction {
		Vector colSelections;

		final RDBTableColumnsTab tab;

		public DeleteColumnAction(RDBTableColumnsTab tab) {
			super(RDBEditPlugin.getString("RDBEDIT_DELBTN_STR_UI_"));
			this.tab = tab;
			colSelections = new Vector();
		}

		/**
		 * @see org.eclipse.jface.action.Action#run()
		 */
		public void run() {
			removeColumns(colSelections);
		}

		public void removeColumns(Vector cols) {
			// Same validate and reload guard as the button path, shared by run and the Delete key.
			tab.editor.setReloadFlag(false);			
			if (tab.editor.getValidateEditListener().validateState().getSeverity() == IStatus.ERROR||tab.editor.getReloadFlag())
				return;
			tab.removeColumns(cols);
		}

		/**
		 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
		 */
		public boolean updateSelection(IStructuredSelection selection) {

			// Clears the cache first so a rejected selection never keeps columns from an earlier
			// selection.
			colSelections.removeAllElements();

			if (!super.updateSelection(selection)) {
				return false;
			}

			if (selection.isEmpty()) {
				return false;
			}

			Iterator selections = selection.iterator();
			Object obj;
			while (selections.hasNext()) {
				obj = selections.next();
				// Any element that is not a column, such as the folder, disables the action for
				// the whole selection.
				if (!(obj instanceof RDBColumn))
					return false;
				colSelections.addElement((RDBColumn) obj);
			}
			return true;

		}

	}

	/**
	 * Rebuilds root and folder from the table's current columns with the same adapter factory,
	 * resets the input and restores the old selection, so objects no longer in the table drop out
	 * of it.
	 */
	public void refreshPage() {
		if (treeViewer != null && root != null) {
			ISelection selection = treeViewer.getSelection();

			AdapterFactory fFactory = root.getAdapterFactory();
			RDBColumn currentColumn = null;
			// Get current column from the advanced pane
			if (fContentUI != null && fContentUI.getContainter().getVisible()) {
				currentColumn = fContentUI.getColumn();
			}

			root = new ItemProvider(fFactory);

			columnsFolder = new ItemProvider(fFactory, RDBEditPlugin
					.getString("RDBEDIT_COLSPG_UI_"), ProvidersPlugin
					.instance().getImage("folder"), root, table.getColumns());
			root.getElements().add(columnsFolder);
			treeViewer.setInput(root);
			treeViewer.setSelection(selection, true);

			IStructuredSelection selectionItems = ((IStructuredSelection) treeViewer
					.getSelection());
			// With nothing selected, delete is disabled and the details pane hidden.
			if (selectionItems.isEmpty()) {
				deleteButton.setEnabled(false);
				getContentUI().setVisible(false);
				currentColumn = null;
			} else {
				// If the pane's column is no longer selected, the last column in the selection is
				// shown; e.g. selection A, B with pane on C shows B.
				if (!checkItemInSelectionSet(currentColumn, selectionItems)) {
					// the current column is no longer selected, use the last selected column
					currentColumn = null;
					for (Iterator iterator = selectionItems.iterator(); iterator
							.hasNext();) {
						Object e = iterator.next();
						if (e instanceof RDBColumn)
							currentColumn = (RDBColumn) e;
					}
				}
			}

			// Show the column in the advanced pane
			if (currentColumn != null) {
				showItem(currentColumn);
			}
		}
		// Rebinds the details pane to this tab even when the tree has not been built.
		if (fContentUI != null) {
			fContentUI.setTabPage(this);
		}
	}

	/**
	 * Compares with equals, so a null item gives false against any selection.
	 */
	public boolean checkItemInSelectionSet(Object item,
			IStructuredSelection selection) {
		if (!selection.isEmpty()) {
			for (Iterator iterator = selection.iterator(); iterator.hasNext();) {
				Object e3 = iterator.next();
				if (e3.equals(item)) {
					return true;
				}
			}
		}
		return false;
	}

	public void dispose() {
		// After this the tab's editor, table and actions are null and it must not be used again.
		super.dispose();
		table = null;
		editor = null;
		factory = null;
		addColumnAction = null;
		deleteColumnAction = null;
		fContentUI = null;
	}
	
	/**
	 * Handle key pressed event for delete key
	 * 
	 * @param anEvent
	 */
	void handleKeyPressed(KeyEvent anEvent)
	{	
        // Only a bare Delete key counts; both the button and the action must be enabled, which
        // rules out read-only mode and selections that include the folder.
        if (anEvent.character == SWT.DEL && anEvent.stateMask == 0) {
        	if(deleteButton.isEnabled() && deleteColumnAction.isEnabled()){
    			Vector colSelection = new Vector();
    			Iterator iter = ((IStructuredSelection) treeViewer
    					.getSelection()).iterator();
    			while (iter.hasNext()) {
    				Object obj = iter.next();
    				if (obj instanceof RDBColumn) {
    					colSelection.addElement((RDBColumn) obj);
    				}
    			}
    			if (!colSelection.isEmpty()) {
    				// Routed through the action so the same validate and reload guard applies as
    				// for the menu.
    				deleteColumnAction.removeColumns(colSelection);
    			}     		
        	}
		}

	}	
}
