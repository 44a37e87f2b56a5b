package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.provider.SQLWizardSchemaItemProviderAdapterFactory;
import com.ibm.etools.sqlwizard.views.FromGridViewer;
import com.ibm.etools.sqlwizard.views.FromTableElement;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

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
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Notebook tab for choosing the tables of a select statement.
 */
public class SQLWizardNBTables extends Composite
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	SQLWizardSchemaItemProviderAdapterFactory adapterFactory;

	AdapterFactoryContentProvider contentProvider;

	AdapterFactoryLabelProvider labelProvider;

	SQLWizardNotebookPage notebookPage;

	Button removeAllTablesPB;

	Button addTablePB;

	Button removeTablePB;

	FromGridViewer tableViewer;

	TreeViewer treeViewer;

	public SQLWizardNBTables(Composite parent, SQLWizardNotebookPage aNotebookPage)
	{
		super(parent, SWT.NONE);
		notebookPage = aNotebookPage;
		GridLayout tablesPageLayout = new GridLayout();
		tablesPageLayout.verticalSpacing = 0;
		tablesPageLayout.horizontalSpacing = 0;
		tablesPageLayout.marginWidth = 0;
		tablesPageLayout.marginHeight = 0;
		setLayout(tablesPageLayout);
		setLayoutData(new GridData());

		WorkbenchHelp.setHelp(this, "com.ibm.etools.sqlwizard.sqlz0205"); //$NON-NLS-1$

		// instructions label
		Label instructionsLabel = new Label(this, SWT.WRAP);
		instructionsLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle()
				.getString("_UI_TABLESDESC")); //$NON-NLS-1$
		GridData labelGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// A width hint keeps the wrapping label from widening the page to the length of the whole
		// text.
		labelGridData.widthHint = 300;
		instructionsLabel.setLayoutData(labelGridData);

		// ----------- The contentComposite contains the tree, the buttons and the grid.
		Composite contentComposite = new Composite(this, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Three columns hold the available tree, the button column and the selected grid, in that
		// order.
		gridLayout.numColumns = 3;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		contentComposite.setLayout(gridLayout);
		GridData gridData8 = new GridData();
		contentComposite.setLayoutData(ViewUtility.createFill());

		WorkbenchHelp.setHelp(contentComposite, "com.ibm.etools.sqlwizard.sqlz0210"); //$NON-NLS-1$

		// /////////// The availTablesComposite is the leftmost panel. It contains a
		// label, and below that a tree of the available tables.
		Composite availTablesComposite = new Composite(contentComposite, SWT.NONE);
		GridLayout availTablesGridLayout = new GridLayout();
		availTablesGridLayout.horizontalSpacing = 0;
		availTablesGridLayout.verticalSpacing = 5;
		availTablesGridLayout.marginWidth = 0;
		availTablesGridLayout.marginHeight = 0;
		availTablesComposite.setLayout(availTablesGridLayout);
		availTablesComposite.setLayoutData(ViewUtility.createFill());

		WorkbenchHelp.setHelp(availTablesComposite, "com.ibm.etools.sqlwizard.sqlz0215"); //$NON-NLS-1$

		Label availTablesLabel = new Label(availTablesComposite, SWT.NONE);
		availTablesLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString(
				"_UI_AVAILTABLES")); //$NON-NLS-1$

		// ---------- The availTablesTree holds the available tables on the left
		// panel ---------
		Tree availTablesTree = new Tree(availTablesComposite, SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER);
		GridData treeGridData = new GridData(GridData.FILL_BOTH);
		// Small size hints let the tree shrink, while FILL_BOTH still lets it grow into the space
		// that is left.
		treeGridData.widthHint = 50;
		treeGridData.heightHint = 50;
		availTablesTree.setLayoutData(treeGridData);

		treeViewer = new TreeViewer(availTablesTree);

		ArrayList factories = new ArrayList();
		factories.add(new RDBSchemaItemProviderAdapterFactory());
		factories.add(new SQLQueryItemProviderAdapterFactory());

		// Both the schema and query item provider factories are combined, so the one label and
		// content provider can handle table nodes and query nodes alike.
		adapterFactory = new SQLWizardSchemaItemProviderAdapterFactory(factories);
		labelProvider = new AdapterFactoryLabelProvider(adapterFactory);
		((TreeViewer) (treeViewer)).setLabelProvider(labelProvider);

		contentProvider = new AdapterFactoryContentProvider(adapterFactory);
		treeViewer.setContentProvider(contentProvider);

		// clicking on item in the tree will either enable or disable add,
		// remove
		// button
		SelectionAdapter nodeSelectionListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				enableDisablePushButtons();
			}
		};
		treeViewer.getTree().addSelectionListener(nodeSelectionListener);

		// ------- The buttonsComposite is the center panel, containing buttons
		Composite buttonsComposite = new Composite(contentComposite, SWT.NULL);
		GridLayout buttonsLayout = new GridLayout();
		buttonsLayout.verticalSpacing = 10;
		buttonsComposite.setLayout(buttonsLayout);
		WorkbenchHelp.setHelp(buttonsComposite, "com.ibm.etools.sqlwizard.sqlz0220"); //$NON-NLS-1$

		addTablePB = new Button(buttonsComposite, SWT.PUSH);
		addTablePB.setText("   >   "); //$NON-NLS-1$
		addTablePB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString(
				"_UI_ADDTABLESDESC")); //$NON-NLS-1$
		addTablePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		SelectionAdapter addListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				addSelectedTables();
			}
		};
		addTablePB.addSelectionListener(addListener);
		WorkbenchHelp.setHelp(addTablePB, "com.ibm.etools.sqlwizard.sqlz0222"); //$NON-NLS-1$

		removeTablePB = new Button(buttonsComposite, SWT.PUSH);
		removeTablePB.setText("   <   "); //$NON-NLS-1$
		removeTablePB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString(
				"_UI_REMOVETABLESDESC")); //$NON-NLS-1$
		removeTablePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		SelectionAdapter removeListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				removeSelectedTables();
			}
		};
		removeTablePB.addSelectionListener(removeListener);
		WorkbenchHelp.setHelp(removeTablePB, "com.ibm.etools.sqlwizard.sqlz0226"); //$NON-NLS-1$

		removeAllTablesPB = new Button(buttonsComposite, SWT.PUSH);
		removeAllTablesPB.setText("  <<  "); //$NON-NLS-1$
		removeAllTablesPB.setToolTipText(SQLWizardPlugin
				.getPlugin().getResourceBundle().getString(
						"_UI_REMOVEALLTABLESDESC")); //$NON-NLS-1$
		removeAllTablesPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		SelectionAdapter removeAllListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				removeAllTables();
			}
		};
		removeAllTablesPB.addSelectionListener(removeAllListener);
		WorkbenchHelp.setHelp(removeAllTablesPB, "com.ibm.etools.sqlwizard.sqlz0228"); //$NON-NLS-1$

		Composite selTablesComposite = new Composite(contentComposite, SWT.NONE);
		GridLayout selTablesGridLayout = new GridLayout();
		selTablesGridLayout.horizontalSpacing = 0;
		selTablesGridLayout.verticalSpacing = 5;
		selTablesGridLayout.marginWidth = 0;
		selTablesGridLayout.marginHeight = 0;
		selTablesComposite.setLayout(selTablesGridLayout);
		selTablesComposite.setLayoutData(ViewUtility.createFill());

		WorkbenchHelp.setHelp(selTablesComposite, "com.ibm.etools.sqlwizard.sqlz0230"); //$NON-NLS-1$

		Label selTablesLabel = new Label(selTablesComposite, SWT.NONE);
		selTablesLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString(
				"_UI_SELECTEDTABLES")); //$NON-NLS-1$

		// ---------- The tableViewer is the set of selected tables on the right
		// panel ---------
		tableViewer = new FromGridViewer(notebookPage.getSQLDomainModel(), selTablesComposite,
				this);

		// clicking on item in the grid will either enable or disable add,
		// remove
		// button
		SelectionAdapter rowSelectionListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				enableDisablePushButtons();
			}
		};
		tableViewer.getTable().addSelectionListener(rowSelectionListener);

		// Called once at the end so the buttons start in a state that matches the empty tree and
		// grid, before any selection event.
		enableDisablePushButtons();

	}

	/*
	 * Add selected table from left tree to right grid
	 */
	protected void addSelectedTables()
	{
		SQLSelectStatement select = (SQLSelectStatement) notebookPage.getSQLModel();

		// take all selected tables and add them to a select statement
		TreeItem[] items = treeViewer.getTree().getSelection();
		for (int i = 0; i < items.length; i++)
		{
			Object sel = ((Widget) items[i]).getData();
			// Selected tree nodes that are not tables, such as schemas or folders, are skipped, so
			// a mixed selection adds only its tables.
			if (sel instanceof RDBAbstractTable)
			{
				// Each table is added with an empty correlation name, so adding the same table
				// twice makes two unnamed rows, which duplicateTables then reports.
				select.addTableToStatement((RDBAbstractTable) sel, ""); //$NON-NLS-1$
			}
		}
		// Completion is rechecked before the buttons so that a duplicate created by this add shows
		// its error at once.
		isComplete();
		enableDisablePushButtons();
	}

	/*
	 * enable/disable add,remove and remove all buttons based on current tree
	 * and current grid selections.
	 */
	protected void enableDisablePushButtons()
	{
		// remove all only enabled if there is 1 or more tables to remove; remove only if there is 1 or
		// more tables selected
		int numTables = tableViewer.getTable().getItemCount();
		int numTablesSelected = tableViewer.getTable().getSelectionCount();
		removeTablePB.setEnabled(numTablesSelected > 0);
		removeAllTablesPB.setEnabled(numTables > 0);

		// Add starts disabled and is turned on only if at least one selected tree node is a table,
		// so a selection with no tables keeps it off.
		addTablePB.setEnabled(false);
		// if there are nodes selected in the tree that aren't tables
		// then turn the add button off , if some are tables then turn the add
		// button on
		TreeItem[] selItems = treeViewer.getTree().getSelection();
		for (int i = 0; i < selItems.length; i++)
		{
			Object sel = ((Widget) selItems[i]).getData();
			if (sel instanceof RDBAbstractTable)
			{
				addTablePB.setEnabled(true);
				break;
			}
		}
	}

	/*
	 * Fill left tree with tables and right grid with the from clause
	 */
	public void initialize()
	{
		// The tree input comes from the wizard's method page, so this runs only after that page
		// has built its item provider and the notebook page is placed in an SQLWizardPages wizard.
		ItemProvider itemProvider = ((SQLWizardPages) (((WizardPage) notebookPage).getWizard()))
				.getMethodPage().getRDBDatabaseItemProvider();
		treeViewer.setInput(itemProvider);

		SQLSelectStatement stmt = (SQLSelectStatement) notebookPage.getSQLModel();
		// The grid shows the FROM clause of the current model, so the model must already be a
		// select statement when this runs.
		tableViewer.setInput(stmt.getFromClause());
	}

	/**
	 * removes all tables
	 */
	protected void removeAllTables()
	{
		SQLSelectStatement select = (SQLSelectStatement) notebookPage.getSQLModel();

		// take all tables and remove them from the select statement with
		// each
		// table's appropriate correlation name
		TableItem[] items = tableViewer.getTable().getItems();
		// Correlations are gathered into an array before any removal, since removing a table from
		// the statement may refresh the grid and leave the TableItem array pointing at disposed or
		// shifted rows.
		Object[] sel = new Object[items.length];
		for (int i = 0; i < items.length; i++)
		{
			sel[i] = ((FromTableElement) ((Widget) items[i]).getData()).getSQLCorrelation();
		}
		for (int i = 0; i < sel.length; i++)
		{
			select.removeTableFromStatement((SQLCorrelation) sel[i]);
		}

		isComplete();
		enableDisablePushButtons();
	}

	/**
	 * removes the selected tables
	 */
	protected void removeSelectedTables()
	{
		SQLSelectStatement select = (SQLSelectStatement) notebookPage.getSQLModel();

		// take all selected tables and remove them from the select statement with
		// each
		// table's appropriate correlation name
		TableItem[] items = tableViewer.getTable().getSelection();
		// Correlations are copied out of the selected rows first, because each removal can rebuild
		// the grid and invalidate the remaining selected items. With no rows selected, both loops
		// do nothing and only the page state is rechecked.
		Object[] sel = new Object[items.length];
		for (int i = 0; i < items.length; i++)
		{
			sel[i] = ((FromTableElement) ((Widget) items[i]).getData()).getSQLCorrelation();
		}
		for (int i = 0; i < sel.length; i++)
		{
			select.removeTableFromStatement((SQLCorrelation) sel[i]);
		}
		isComplete();
		enableDisablePushButtons();
	}

	/**
	 * Reports whether the grid holds a clash. Rows with an empty correlation name clash when they
	 * reference the same table, and rows with a name clash when the names are equal. An unnamed
	 * row and a named row never clash, even for the same table. Only the first clash is found.
	 * aliasName is left null for an unnamed table clash and set to the repeated name for a name
	 * clash, so isComplete can pick the message.
	 */
	private boolean duplicateTables()
	{
		Vector tableVector = new Vector();
		Vector aliasVector = new Vector();
		// aliasName must be reset on every call, or a stale alias from an earlier clash would pick
		// the alias message for a later unnamed table clash.
		aliasName = null;
		if (tableViewer != null)
		{
			TableItem[] tabItems = tableViewer.getTable().getItems();
			for (int i = 0; i < tabItems.length; i++)
			{
				SQLCorrelation sqlCorr = ((FromTableElement) ((Widget) tabItems[i]).getData())
						.getSQLCorrelation();
				String tableAlias = sqlCorr.getName();

				// An empty name means the table was added without a correlation name, which is how
				// addSelectedTables adds every table.
				if (tableAlias.equals("")) //$NON-NLS-1$
				{
					if (tableVector.contains(sqlCorr.getReferencedTable()))
					{
						return true;
					}
					tableVector.addElement(sqlCorr.getReferencedTable());
				}
				else
				{
					if (aliasVector.contains(tableAlias))
					{
						aliasName = tableAlias;
						return true;
					}
					aliasVector.addElement(tableAlias);
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Written only by duplicateTables and read by isComplete right after, so it is valid only
	 * between those two calls.
	 */
	String aliasName = null;

	/**
	 * Sets the page error message and completion from the grid. No tables and no clash leaves the
	 * page state as it was. A clash always wins over a non-empty grid. The check runs first so
	 * aliasName is current when the message is built.
	 */
	public void isComplete()
	{
		boolean dupsExist = duplicateTables();
		if (tableSelected() && !dupsExist)
		{
			((WizardPage) notebookPage).setErrorMessage(null);
			((WizardPage) notebookPage).setPageComplete(true);
		}
		else if (dupsExist)
		{
			String errMsg = ""; //$NON-NLS-1$
			// A null alias means the clash was between unnamed rows of the same table, so there is
			// no name to put in the message.
			if (aliasName == null)
			{
				errMsg = SQLWizardPlugin.getPlugin().getResourceBundle().getString(
						"_UI_DUPTABLENOALIAS"); //$NON-NLS-1$
			}
			else
			{
				Object[] msgArgs = new Object[1];
				msgArgs[0] = aliasName.toString();
				String unformatted = SQLWizardPlugin.getPlugin().getResourceBundle().getString(
						"_UI_DUPALIAS"); //$NON-NLS-1$ 
				// The message pattern takes the repeated name as argument 0, for example "T1" for
				// two rows both named T1.
				errMsg = MessageFormat.format(unformatted, msgArgs);
			}
			((WizardPage) notebookPage).setErrorMessage(errMsg);
			((WizardPage) notebookPage).setPageComplete(false);
		}
	}

	/*
	 * Determine if at least one table has been added to the right grid
	 */
	public boolean tableSelected()
	{
		// The duplicate check and this test can run while the grid is still being built, so a
		// missing viewer counts as no tables.
		if ((tableViewer != null))
			return (tableViewer.getTable().getItemCount() > 0);
		return false;
	}
}
