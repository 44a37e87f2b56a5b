/*
 * Builds a composite with an available-tables tree, add and remove buttons and a read-only field,
 * and uses them to set the one table of the notebook page's insert, update or delete model.
 * initialize() must run first: it loads the tree from the method page's database item provider and
 * reads the statement type that the add and remove methods switch on. Add writes the first
 * selected table into the model and shows its name in the field; remove clears both and marks the
 * page incomplete. The field's text is the shared state: enableDisablePushButtons and
 * tableSelected both decide from whether it is empty.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.provider.SQLWizardTablesOnlySchemaItemProviderAdapterFactory;

import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Notebook page that lets the user pick the single table of an insert,
 * update or delete statement.
 */

public class SQLWizardNBOneTable extends Composite {

	public static final String copyright = "(c) Copyright Sample Vendor 2001, 2002."; //$NON-NLS-1$

	/**
	 * Page that owns the SQL model; it is also cast to WizardPage to reach the wizard and to set
	 * page completion, so it must be one.
	 */
	SQLWizardNotebookPage notebookPage;

	AdapterFactoryContentProvider contentProvider;
	AdapterFactoryLabelProvider labelProvider;

	/**
	 * One adapter factory feeds both the label and the content provider, so the tree's labels and
	 * children come from the same adapters.
	 */
	SQLWizardTablesOnlySchemaItemProviderAdapterFactory adapterFactory;

	TreeViewer treeViewer;
	Button addTablePB;
	Button removeTablePB;
	/**
	 * Read-only field naming the chosen table; empty text means no table is set, and that drives
	 * button enablement and tableSelected.
	 */
	Text fromTable;

	/**
	 * Stays zero until initialize() copies it from the method page; with zero no case in add or
	 * remove matches, so the model is left untouched.
	 */
	int statementType;

	/**
	 * Constructor for SQLWizardNBOneTable.
	 */
	public SQLWizardNBOneTable(Composite parent, SQLWizardNotebookPage aNotebookPage) {
		super(parent, SWT.NONE);

		notebookPage = aNotebookPage;

		GridLayout tablesPageLayout = new GridLayout();
		tablesPageLayout.verticalSpacing = 10;
		setLayout(tablesPageLayout);
		setLayoutData(new GridData());

		WorkbenchHelp.setHelp(this, "com.ibm.etools.sqlwizard.sqlz0505"); //$NON-NLS-1$

		Label instructionsLabel = new Label(this, SWT.WRAP);
		instructionsLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ONETABLEDESC")); //$NON-NLS-1$
		GridData labelGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		labelGridData.widthHint = 300;
		instructionsLabel.setLayoutData(labelGridData);

		Composite contentComposite = new Composite( this,SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Three columns, filled in creation order: the available tree, the button column, then the
		// selected-table field.
		gridLayout.numColumns = 3;
		contentComposite.setLayout(gridLayout);
		GridData contentCompositegridData = new GridData();

		contentComposite.setLayoutData(ViewUtility.createFill());
		WorkbenchHelp.setHelp(contentComposite, "com.ibm.etools.sqlwizard.sqlz0510"); //$NON-NLS-1$

		Composite availTablesComposite = new Composite(contentComposite, SWT.NONE);
		WorkbenchHelp.setHelp(availTablesComposite, "com.ibm.etools.sqlwizard.sqlz0515"); //$NON-NLS-1$
		GridLayout availTablesGridLayout = new GridLayout();
		availTablesGridLayout.horizontalSpacing = 0;
		availTablesGridLayout.verticalSpacing = 5;
		availTablesGridLayout.marginWidth = 0;
		availTablesGridLayout.marginHeight = 0;
		availTablesComposite.setLayout(availTablesGridLayout);
		availTablesComposite.setLayoutData(ViewUtility.createFill());
		Label availTablesLabel = new Label(availTablesComposite, SWT.NONE);
		availTablesLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_AVAILTABLES")); //$NON-NLS-1$
		// SWT.SINGLE allows at most one selected item, which is why add only ever reads items[0].
		Tree availTablesTree = new Tree(availTablesComposite, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData treeGridData = new GridData(GridData.FILL_BOTH);
		treeGridData.widthHint = 50;
		treeGridData.heightHint = 50;
		availTablesTree.setLayoutData(treeGridData);
		treeViewer = new TreeViewer(availTablesTree);

		// Set up the tree viewer's content provider and label provider.
		adapterFactory = new SQLWizardTablesOnlySchemaItemProviderAdapterFactory();
		labelProvider = new AdapterFactoryLabelProvider(adapterFactory);
		treeViewer.setLabelProvider(labelProvider);

		contentProvider = new AdapterFactoryContentProvider(adapterFactory);
		treeViewer.setContentProvider(contentProvider);
        
      // Each change of tree selection re-evaluates the buttons, since add is only allowed while a
      // table node is highlighted.
      SelectionAdapter nodeSelectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				enableDisablePushButtons();
			}
		};
		treeViewer.getTree().addSelectionListener(nodeSelectionListener);

		Composite buttonsComposite = new Composite(contentComposite, SWT.NONE);
		GridLayout buttonsLayout = new GridLayout();
		buttonsLayout.verticalSpacing = 10;
		buttonsComposite.setLayout(buttonsLayout);

		WorkbenchHelp.setHelp(buttonsComposite, "com.ibm.etools.sqlwizard.sqlz0520"); //$NON-NLS-1$

		addTablePB = new Button(buttonsComposite, SWT.PUSH);
		addTablePB.setText("   >   "); //$NON-NLS-1$
		addTablePB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ADDONETABLEDESC")); //$NON-NLS-1$
		addTablePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));

		SelectionAdapter addListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addSelectedTables();
			}
		};
		addTablePB.addSelectionListener(addListener);
		WorkbenchHelp.setHelp(addTablePB, "com.ibm.etools.sqlwizard.sqlz0522"); //$NON-NLS-1$

		Composite removeButtonsComposite = new Composite(buttonsComposite, SWT.NONE);
		removeButtonsComposite.setLayout(new GridLayout());

		WorkbenchHelp.setHelp(removeButtonsComposite, "com.ibm.etools.sqlwizard.sqlz0524"); //$NON-NLS-1$

		removeTablePB = new Button(removeButtonsComposite, SWT.PUSH);
		removeTablePB.setText("   <   "); //$NON-NLS-1$
		removeTablePB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_REMOVEONETABLEDESC")); //$NON-NLS-1$
		removeTablePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));

		SelectionAdapter removeListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				removeSelectedTables();
			}
		};
		removeTablePB.addSelectionListener(removeListener);

		WorkbenchHelp.setHelp(removeTablePB, "com.ibm.etools.sqlwizard.sqlz0526"); //$NON-NLS-1$

		Composite selTablesComposite = new Composite(contentComposite, SWT.NONE);
		GridLayout selTablesGridLayout = new GridLayout();
		selTablesGridLayout.horizontalSpacing = 0;
		selTablesGridLayout.verticalSpacing = 5;
		selTablesGridLayout.marginWidth = 0;
		selTablesGridLayout.marginHeight = 0;
		selTablesComposite.setLayout(selTablesGridLayout);
		selTablesComposite.setLayoutData(ViewUtility.createFill());

		WorkbenchHelp.setHelp(selTablesComposite, "com.ibm.etools.sqlwizard.sqlz0530"); //$NON-NLS-1$
		Label selTablesLabel = new Label(selTablesComposite, SWT.NONE);
		selTablesLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SELECTEDONETABLE")); //$NON-NLS-1$
		fromTable = ViewUtility.createTextField(selTablesComposite, 50);
		fromTable.setEditable(false);

		WorkbenchHelp.setHelp(fromTable, "com.ibm.etools.sqlwizard.sqlz0532"); //$NON-NLS-1$

		// Runs with an empty field and no tree selection, so both buttons start disabled.
		enableDisablePushButtons();

	}

	/**
	 * Puts the highlighted tree node into the model only if it is an RDBAbstractTable; any other
	 * node, or no selection, leaves model and field unchanged.
	 */
	void addSelectedTables() {
		TreeItem[] items = treeViewer.getTree().getSelection();
		Object sel = null;

		// 2 = insert, 3 = update, 4 = delete
		switch (statementType) {
			case 2 :
				SQLInsertStatement insert = (SQLInsertStatement) notebookPage.getSQLModel();

				if (items.length > 0) {
					sel = items[0].getData();
					if (sel instanceof RDBAbstractTable) {
						insert.addTableToStatement((RDBAbstractTable) sel);
						// Insert shows a name built here rather than from the model: table EMP in
						// schema HR gives "HR.EMP", and with no schema just "EMP".
						String table = ((RDBAbstractTable)sel).getName();
						if (((RDBAbstractTable)sel).getSchema()!=null)table =((RDBAbstractTable)sel).getSchema().getName()+"."+table; //$NON-NLS-1$
						fromTable.setText(table);
					}
				}
				break;
			case 3 :
				SQLUpdateStatement update = (SQLUpdateStatement) notebookPage.getSQLModel();
				if (items.length > 0) {
					sel = items[0].getData();
					if (sel instanceof RDBAbstractTable) {
						// Update and delete pass an empty string as the second argument and then
						// display the model's resulting correlation through toString.
						update.addTableToStatement( (RDBAbstractTable) sel, ""); //$NON-NLS-1$
						fromTable.setText((update.getUpdateTable()).toString());
					}
				}
				break;
			case 4 :
				SQLDeleteStatement delete = (SQLDeleteStatement) notebookPage.getSQLModel();
				if (items.length > 0) {
					sel = items[0].getData();
					if (sel instanceof RDBAbstractTable) {
						delete.addTableToStatement( (RDBAbstractTable) sel, ""); //$NON-NLS-1$
						fromTable.setText((delete.getDeleteTable()).toString());
					}
				}
		}

		/**
		 * If this is a Delete statement, there's only one choice, so enable
		 * finish right away
		 */
		if (notebookPage.getSQLModel() instanceof SQLDeleteStatement)
			((WizardPage) notebookPage).setPageComplete(true);

		// With the field now filled, this disables add and enables remove, so at most one table
		// can be chosen until it is removed.
		enableDisablePushButtons();
	}

	void enableDisablePushButtons() {
		// Remove needs a table in the field; add needs the field empty and a table node
		// highlighted. Example: field shows "HR.EMP" with a table highlighted, so add is off and
		// remove is on.
		boolean selectedTableIsEmpty = (fromTable.getText().compareTo("") == 0 || fromTable.getText() == null); //$NON-NLS-1$
		removeTablePB.setEnabled(!selectedTableIsEmpty);
		boolean selectedNodeIsATable = false;

		// Any selected item that is a table is enough; with a single-selection tree there is at
		// most one to check.
		TreeItem[] selItems = treeViewer.getTree().getSelection();
		for (int i = 0; i < selItems.length; i++) {
			Object sel = selItems[i].getData();
			if (sel instanceof RDBAbstractTable) {
				selectedNodeIsATable = true;
				break;
			}
		}
		addTablePB.setEnabled(selectedTableIsEmpty && selectedNodeIsATable);
	}
	
	

	/**
	 * Must run before add or remove do anything: it sets the tree input and the statement type,
	 * then shows any table the model already holds.
	 */
	public void initialize() {
		
		// The wizard must be an SQLWizardPages; its method page supplies both the database tree
		// input and the statement type.
		ItemProvider itemProvider = ((SQLWizardPages)((WizardPage)notebookPage).getWizard()).getMethodPage().getRDBDatabaseItemProvider();
		treeViewer.setInput(itemProvider);
		

		statementType = ((SQLWizardPages)((WizardPage)notebookPage).getWizard()).getMethodPage().getStatementType();
		
		SQLCorrelation cor; 
		

		// 2 = insert, 3 = update, 4 = delete
		switch (statementType) {
			case 2 :
				SQLInsertStatement insert = (SQLInsertStatement) notebookPage.getSQLModel();
				// A model built earlier may already name a table; when it is null the field is
				// left as it is.
				RDBAbstractTable tbl = insert.getReferencedTable();
				if (tbl != null)
					fromTable.setText(tbl.toString());
				break;
			case 3 :
				SQLUpdateStatement update = (SQLUpdateStatement) notebookPage.getSQLModel();
				cor = update.getUpdateTable();
				if (cor != null)
					fromTable.setText(cor.toString());
				break;
			case 4 :
				SQLDeleteStatement delete = (SQLDeleteStatement) notebookPage.getSQLModel();
				cor = delete.getDeleteTable();
				if (cor != null)
					fromTable.setText(cor.toString());
		}

	}

	/**
	 * Clears the model's table for the current statement type; the field and page completion are
	 * reset whatever the type is.
	 */
	void removeSelectedTables() {
		switch (statementType) {
			case 2 :
				SQLInsertStatement insert = (SQLInsertStatement) notebookPage.getSQLModel();
				insert.removeTableFromStatement();
			
				break;
			case 3 :
				SQLUpdateStatement update = (SQLUpdateStatement) notebookPage.getSQLModel();
				update.removeTableFromStatement();
					
				break;
			case 4 :
				SQLDeleteStatement delete = (SQLDeleteStatement) notebookPage.getSQLModel();
				delete.removeTableFromStatement();
				

		}
		// Emptying the field makes add possible again, and the page is marked incomplete for every
		// statement type because no table is set.
		fromTable.setText(""); //$NON-NLS-1$
		((WizardPage)notebookPage).setPageComplete(false);

		enableDisablePushButtons();
	}

	/**
	 * True while the field shows a table name, that is after add or initialize filled it and
	 * before remove cleared it.
	 */
	boolean tableSelected() {
		if ((fromTable.getText() != null) && (fromTable.getText().length() != 0))
			return true;
		else
			return false;
	}
}
