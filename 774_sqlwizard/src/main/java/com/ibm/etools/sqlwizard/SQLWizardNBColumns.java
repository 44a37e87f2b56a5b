/*
 * Builds the SWT page where the user picks the result columns of an SQL SELECT statement: a tree
 * of FROM-clause correlations and their columns on the left, a grid of the select clause's result
 * columns on the right, with transfer buttons between them and move, add, edit and delete buttons
 * beside the grid. Each add, remove, move, edit and delete handler edits the statement's select
 * clause and then calls enableDisablePushButtons, so button states follow the new selection and
 * row counts. initialize feeds both viewers from the statement held by the notebook page. Handlers
 * that add or remove columns from the tree side also ask the order page, when it exists, to bring
 * itself up to date.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.sqlbuilder.expressionbuilder.ExpressionBuilderDialog;
import com.ibm.etools.sqlbuilder.expressionbuilder.ExpressionBuilderWizard;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.ExpressionHelper;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLOrderByClause;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.views.ColumnGridViewer;
import com.ibm.etools.sqlwizard.views.ColumnTableElement;
import com.ibm.etools.sqlwizard.views.FromTableTreeViewer;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Columns page of the SQL wizard notebook.
 * 
 */
public class SQLWizardNBColumns extends Composite {
	public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";

	Button addPB;

	Button addColumnPB;

	Button addAllColumnsPB;

	Button removeAllColumnsPB;

	Button removeColumnPB;

	Button editPB;

	Button deletePB;

	Button moveUpPB;

	Button moveDownPB;

	Button qualifyColumnsPB;

	/**
	 * Grid of chosen result columns; each table item's data is a ColumnTableElement that wraps one
	 * SQLExpression of the select clause, and the handlers below rely on that cast.
	 */
	ColumnGridViewer tableViewer;

	/**
	 * Tree of available columns: top-level items carry SQLCorrelation data and their child items
	 * carry RDBColumn data, which is the shape addAllColumns and addSelectedColumns walk.
	 */
	FromTableTreeViewer treeViewer;

	/**
	 * Source of the select statement being edited and of the owning wizard, through which the
	 * method page and order page are reached.
	 */
	SQLWizardNotebookPage notebookPage;

	AdapterFactoryLabelProvider labelProvider;

	AdapterFactoryContentProvider contentProvider;

	public SQLWizardNBColumns(Composite parent, SQLWizardNotebookPage page) {
		super(parent, SWT.NONE);
		notebookPage = page;
		GridLayout gl = new GridLayout();
		gl.verticalSpacing = 0;
		gl.horizontalSpacing = 0;
		gl.marginWidth = 0;
		gl.marginHeight = 0;
		this.setLayout(gl);
		this.setLayoutData(new GridData());

		WorkbenchHelp.setHelp(this, "com.ibm.etools.sqlwizard.sqlz0305");

		Label text = new Label(this, SWT.WRAP);
		ResourceBundle bundle = SQLWizardPlugin.getPlugin()
				.getResourceBundle();
		text.setText((bundle.getString("_UI_COLUMNSDESC")));
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 300;
		text.setLayoutData(gd);

		// Four-column grid whose columns are filled in creation order: available tree, transfer
		// buttons, selected grid, then the move/add/edit/delete column.
		Composite inputComp = new Composite(this, SWT.NONE);
		gl = new GridLayout();
		gl.numColumns = 4;
		gl.verticalSpacing = 0;
		gl.horizontalSpacing = 0;
		gl.marginWidth = 0;
		gl.marginHeight = 0;
		inputComp.setLayout(gl);
		inputComp.setLayoutData(ViewUtility.createFill());
		WorkbenchHelp.setHelp(inputComp, "com.ibm.etools.sqlwizard.sqlz0310");

		// Available columns.
		Composite left = new Composite(inputComp, SWT.NONE);
		GridLayout ly = new GridLayout();
		ly.horizontalSpacing = 0;
		ly.verticalSpacing = 5;
		ly.marginWidth = 0;
		ly.marginHeight = 0;
		left.setLayout(ly);
		left.setLayoutData(ViewUtility.createFill());
		WorkbenchHelp.setHelp(left, "com.ibm.etools.sqlwizard.sqlz0320");

		Label l = new Label(left, SWT.NONE);
		l.setText(bundle.getString("_UI_AVAILCOLS"));
		treeViewer = new FromTableTreeViewer(page.getSQLDomainModel(),
				left, true);

		//
		// Add a listener to the tree to handle selections
		//
		SelectionAdapter l1 = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				enableDisablePushButtons();
			}
		};
		treeViewer.getTree().addSelectionListener(l1);

		// Add and remove buttons.
		Composite center = new Composite(inputComp, SWT.NONE);
		gl = new GridLayout();
		gl.verticalSpacing = 10;
		center.setLayout(gl);
		WorkbenchHelp.setHelp(center,
				"com.ibm.etools.sqlwizard.sqlz0330");

		addColumnPB = new Button(center, SWT.PUSH);
		addColumnPB.setText("   >   ");
		addColumnPB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle()
				.getString("_UI_ADDCOLSDESC"));
		addColumnPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		SelectionAdapter l3 = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addSelectedColumns();
			}
		};
		addColumnPB.addSelectionListener(l3);
		WorkbenchHelp.setHelp(addColumnPB,
				"com.ibm.etools.sqlwizard.sqlz0334");

		addAllColumnsPB = new Button(center, SWT.PUSH);
		addAllColumnsPB.setText(">>");
		addAllColumnsPB.setToolTipText(bundle
				.getString("_UI_ADDALLCOLSDESC"));
		addAllColumnsPB.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL));
		SelectionAdapter l4 = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addAllColumns();
			}
		};
		addAllColumnsPB.addSelectionListener(l4);
		WorkbenchHelp.setHelp(addAllColumnsPB,
				"com.ibm.etools.sqlwizard.sqlz0336");

		removeColumnPB = new Button(center, SWT.PUSH);
		removeColumnPB.setText("   <   ");
		removeColumnPB.setToolTipText(bundle
				.getString("_UI_REMOVECOLSDESC"));
		removeColumnPB.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL));
		SelectionAdapter l5 = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				removeSelectedColumns();
			}
		};
		removeColumnPB.addSelectionListener(l5);
		WorkbenchHelp.setHelp(removeColumnPB,
				"com.ibm.etools.sqlwizard.sqlz0342");

		removeAllColumnsPB = new Button(center, SWT.PUSH);
		removeAllColumnsPB.setText("  <<  ");
		removeAllColumnsPB.setToolTipText(bundle
				.getString("_UI_REMOVEALLCOLSDESC"));
		removeAllColumnsPB.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL));
		SelectionAdapter l6 = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				removeAllColumns();
			}
		};
		removeAllColumnsPB.addSelectionListener(l6);
		WorkbenchHelp.setHelp(removeAllColumnsPB,
				"com.ibm.etools.sqlwizard.sqlz0344");

		// Selected columns.
		Composite right = new Composite(inputComp, SWT.NONE);
		ly = new GridLayout();
		ly.horizontalSpacing = 0;
		ly.verticalSpacing = 5;
		ly.marginWidth = 0;
		ly.marginHeight = 0;
		right.setLayout(ly);
		right.setLayoutData(ViewUtility.createFill());
		WorkbenchHelp.setHelp(right,
				"com.ibm.etools.sqlwizard.sqlz0350");

		l = new Label(right, SWT.NONE);
		l.setText(bundle.getString("_UI_SELECTEDCOLS"));
		tableViewer = new ColumnGridViewer(page.getSQLDomainModel(), right);
		//
		// Add a listener to the table to handle selections
		//
		SelectionAdapter l2 = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				enableDisablePushButtons();
			}
		};
		tableViewer.getTable().addSelectionListener(l2);
		//
		// Add a check box that controls if the columns are qualified or not.
		//
		qualifyColumnsPB = new Button(right, SWT.CHECK);
		qualifyColumnsPB.setText(bundle.getString("_UI_QUALIFYCOLUMNS"));
		// The checkbox starts unchecked and the grid is told the same value right away, keeping
		// the two in step before the user touches anything.
		qualifyColumnsPB.setSelection(false); // Default
		tableViewer.setColumnsQualified(qualifyColumnsPB.getSelection());
		SelectionAdapter l7 = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The flag is set before the refresh so the rows are redrawn with or without
				// qualifiers; drawing is switched off around the refresh so the table repaints
				// once.
				tableViewer.setColumnsQualified(qualifyColumnsPB
						.getSelection());
				if (tableViewer != null) {
					((Table) tableViewer.getTable()).setRedraw(false);
					tableViewer.refresh();
					((Table) tableViewer.getTable()).setRedraw(true);
				}
			}
		};
		qualifyColumnsPB.addSelectionListener(l7);
		WorkbenchHelp.setHelp(qualifyColumnsPB,
				"com.ibm.etools.sqlwizard.sqlz0352");

		// Arrows for order, then Add, Edit, Delete
		Composite arrowsComp = new Composite(inputComp, SWT.NONE);
		gl = new GridLayout();
		arrowsComp.setLayout(gl);
		arrowsComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		WorkbenchHelp.setHelp(arrowsComp,
				"com.ibm.etools.sqlwizard.sqlz0360");

		moveUpPB = new Button(arrowsComp, SWT.PUSH);
		moveUpPB.setText(bundle.getString("_UI_MOVEUP"));
		moveUpPB.setToolTipText(bundle
				.getString("_UI_MOVEUPDESC"));
		moveUpPB.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL));
		// Both move buttons share moveColumns, which tells the direction apart by comparing the
		// event's widget with moveUpPB and moveDownPB.
		SelectionAdapter l8 = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				moveColumns(e);
			}
		};
		moveUpPB.addSelectionListener(l8);
		WorkbenchHelp.setHelp(moveUpPB,
				"com.ibm.etools.sqlwizard.sqlz0362");

		moveDownPB = new Button(arrowsComp, SWT.PUSH);
		moveDownPB.setText(bundle.getString("_UI_MOVEDOWN"));
		moveDownPB.setToolTipText(bundle
				.getString("_UI_MOVEDOWNDESC"));
		moveDownPB.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL));
		SelectionAdapter l9 = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				moveColumns(e);
			}
		};
		moveDownPB.addSelectionListener(l9);
		WorkbenchHelp.setHelp(moveDownPB,
				"com.ibm.etools.sqlwizard.sqlz0363");

		// Blank label that spaces the move buttons from the add, edit and delete group.
		Label emptyLine = new Label(arrowsComp, SWT.NONE);
		emptyLine.setText("");
		addPB = new Button(arrowsComp, SWT.PUSH);
		addPB.setText(bundle.getString("_UI_ADD"));
		addPB.setToolTipText(bundle
				.getString("_UI_ADDCOLDESC"));
		addPB.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL));
		SelectionAdapter l10 = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addColumnExpr();
			}
		};
		addPB.addSelectionListener(l10);
		WorkbenchHelp.setHelp(addPB,
				"com.ibm.etools.sqlwizard.sqlz0364");

		editPB = new Button(arrowsComp, SWT.PUSH);
		editPB.setText(bundle.getString("_UI_EDITCOL"));
		editPB
				.setToolTipText(bundle
						.getString("_UI_EDITCOLDESC"));
		editPB.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL));
		SelectionAdapter l11 = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editColumnExpr();
			}
		};
		editPB.addSelectionListener(l11);
		WorkbenchHelp.setHelp(editPB,
				"com.ibm.etools.sqlwizard.sqlz0365");

		deletePB = new Button(arrowsComp, SWT.PUSH);
		deletePB.setText(bundle.getString("_UI_DELETE"));
		deletePB.setToolTipText(bundle
				.getString("_UI_DELETECOLDESC"));
		deletePB.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL));
		SelectionAdapter l12 = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deleteColumnExpr();
			}
		};
		deletePB.addSelectionListener(l12);
		WorkbenchHelp.setHelp(deletePB,
				"com.ibm.etools.sqlwizard.sqlz0366");

		// Runs last because it touches every button field, which must all exist by now.
		enableDisablePushButtons();
	}

	/**
	 * Adds every column of every table in the FROM tree. Only top-level items are examined, and
	 * only those holding an SQLCorrelation; for each, all columns of its referenced table are
	 * built as column expressions in table order. For example, tables of 3 and 4 columns lead to 7
	 * buildColumn calls.
	 */
	void addAllColumns() {
		SQLSelectStatement select = (SQLSelectStatement) notebookPage
				.getSQLModel();
		TreeItem[] items = treeViewer.getTree().getItems();
		ExpressionHelper expHelper = new ExpressionHelper();
		for (int i = 0; i < items.length; i++) {
			Object sel = items[i].getData();
			if (sel instanceof SQLCorrelation) {
				Iterator iterator =
					((List) ((SQLCorrelation) sel).getReferencedTable()
							.getColumns()).iterator();
				while (iterator.hasNext()) {
					SQLColumnExpression expression =
						expHelper
								.createColumnExpression((SQLCorrelation) sel,
										(RDBColumn) iterator.next());
					select.getSelectClause().buildColumn(expression, "");
				}
			}
		}
		// Make sure that the order page is up to date.
		SQLWizardNBOrders orderPage = ((SQLWizardPages) notebookPage
				.getWizard()).getNotebookPage().orderPage;
		if (orderPage != null)
			orderPage.updateFromTreeIfNeeded();
		enableDisablePushButtons();
	}

	/**
	 * Opens the expression builder modally in column mode and, on OK, appends the built expression
	 * to the select clause; on cancel the statement is left unchanged. The statement comes from
	 * the method page's domain model rather than from notebookPage.getSQLModel.
	 */
	void addColumnExpr() {
		SQLExpression expression = null;
		SQLDomainModel domainModel = ((SQLWizardPages) notebookPage
				.getWizard()).getMethodPage().getSQLDomainModel();
		SQLSelectStatement select = (SQLSelectStatement) domainModel
				.getSQLStatement();
		ExpressionBuilderWizard wizard = new ExpressionBuilderWizard(
				domainModel, select);
		wizard.setIsColumn(true);
		ExpressionBuilderDialog dialog = new ExpressionBuilderDialog(null,
				wizard);
		dialog.create();
		dialog.setBlockOnOpen(true);
		int okPressed = dialog.open();
		if (okPressed == Window.OK) {
			expression = wizard.getSQLExpression();
			select.getSelectClause().buildColumn(expression, "");
		}
		enableDisablePushButtons();
	}

	/**
	 * Adds a column expression for each selected tree item that is a column, pairing it with the
	 * correlation stored on its parent item. Selected table nodes are skipped, so selecting a
	 * table and two of its columns adds exactly two columns.
	 */
	void addSelectedColumns() {
		SQLSelectStatement select = (SQLSelectStatement) notebookPage
				.getSQLModel();
		TreeItem[] items = treeViewer.getTree().getSelection();
		ExpressionHelper expHelper = new ExpressionHelper();
		for (int i = 0; i < items.length; i++) {
			TreeItem selItem = items[i];
			TreeItem parent = selItem.getParentItem();
			Object sel = selItem.getData();
			if (sel instanceof RDBColumn) {
				SQLCorrelation parentTable = (SQLCorrelation) parent
						.getData();
				SQLColumnExpression expression = expHelper
						.createColumnExpression(parentTable,
								(RDBColumn) sel);
				select.getSelectClause().buildColumn(expression, "");
			}
		}
		// Make sure that the order page is up to date.
		final SQLWizardNBOrders orderPage = ((SQLWizardPages) notebookPage
				.getWizard()).getNotebookPage().orderPage;
		if (orderPage != null)
			orderPage.updateFromTreeIfNeeded();
		enableDisablePushButtons();
	}

	/**
	 * Removes the selected grid rows, each through removeColumn so any matching ORDER BY entry
	 * goes too. All expressions are read into an array first, so every one is gathered before the
	 * statement changes.
	 */
	void deleteColumnExpr() {
		SQLSelectStatement select = (SQLSelectStatement) notebookPage
				.getSQLModel();
		TableItem[] items = tableViewer.getTable().getSelection();
		Object[] sel = new Object[items.length];
		for (int i = 0; i < items.length; i++) {
			sel[i] = ((ColumnTableElement) items[i].getData())
					.getSQLExpression();
		}
		for (int i = 0; i < sel.length; i++)
			removeColumn(select, (SQLExpression) sel[i]);

		enableDisablePushButtons();
	}

	/**
	 * Edits the first selected row's expression in the builder and, on OK, swaps the new
	 * expression in at the same place through replaceResultColumn. It relies on a row being
	 * selected; the edit button is only enabled when exactly one non-plain-column row is selected.
	 */
	void editColumnExpr() {
		SQLExpression expression = null;
		SQLDomainModel domainModel = ((SQLWizardPages) notebookPage
				.getWizard()).getMethodPage().getSQLDomainModel();
		SQLSelectStatement select = (SQLSelectStatement) domainModel
				.getSQLStatement();
		ExpressionBuilderWizard wizard = new ExpressionBuilderWizard(
				domainModel, select);
		TableItem[] items = tableViewer.getTable().getSelection();
		SQLExpression selectedExpression = ((ColumnTableElement) items[0]
				.getData()).getSQLExpression();
		wizard.setInputExpression(selectedExpression);
		wizard.setIsColumn(true);
		ExpressionBuilderDialog dialog = new ExpressionBuilderDialog(null,
				wizard);
		dialog.create();
		dialog.setBlockOnOpen(true);
		int okPressed = dialog.open();
		if (okPressed == Window.OK) {
			expression = wizard.getSQLExpression();
			expression = wizard.getSQLExpression();
			select.getSelectClause().replaceResultColumn(
					selectedExpression, expression);
		}
		enableDisablePushButtons();
	}

	/**
	 * Recomputes every button's enabled state from the current tree and grid selections. For
	 * example, with 3 grid rows and one plain column selected, remove, remove-all, move up and
	 * move down are enabled, while edit and delete stay disabled.
	 */
	void enableDisablePushButtons() {
		// AddColumn
		boolean colSelectedIsColExpr = false;
		// Single-column add is enabled as soon as any selected tree item is a column; table nodes
		// alone leave it disabled.
		addColumnPB.setEnabled(false);
		TreeItem[] selItems = treeViewer.getTree().getSelection();
		for (int i = 0; i < selItems.length; i++) {
			Object sel = selItems[i].getData();
			if (sel instanceof RDBColumn) {
				addColumnPB.setEnabled(true);
				break;
			}
		}
		//
		// AddAll
		//
		boolean atLeastOneAvailCol = true;
		addAllColumnsPB.setEnabled(atLeastOneAvailCol);
		int numColumns = tableViewer.getTable().getItemCount();
		int numColumnsSelected = tableViewer.getTable()
				.getSelectionCount();
		// Remove button
		removeColumnPB.setEnabled(numColumnsSelected > 0);
		removeAllColumnsPB.setEnabled(numColumns > 0);
		// Move buttons
		moveUpPB.setEnabled(numColumns > 1 && numColumnsSelected >= 1);
		moveDownPB.setEnabled(numColumns > 1 && numColumnsSelected >= 1);
		// Add, Delete, Edit
		addPB.setEnabled(atLeastOneAvailCol);
		// Edit and delete apply only to one selected row whose expression is not a plain
		// SQLColumnExpression, such as one built with the add button; plain columns are taken out
		// with the remove button instead.
		if (numColumnsSelected == 1) {
			TableItem[] items = tableViewer.getTable().getSelection();
			SQLExpression expression = ((ColumnTableElement) items[0]
					.getData()).getSQLExpression();
			colSelectedIsColExpr = !(expression instanceof SQLColumnExpression);
		} else
			colSelectedIsColExpr = false;
		editPB.setEnabled(colSelectedIsColExpr);
		deletePB.setEnabled(colSelectedIsColExpr);
	}

	/**
	 * Binds the tree to the statement's FROM clause and the grid to the statement itself; the
	 * viewers show nothing until this is called.
	 */
	public void initialize() {
		treeViewer.setInput(((SQLSelectStatement) notebookPage
				.getSQLModel()).getFromClause());
		tableViewer
				.setInput((SQLSelectStatement) notebookPage.getSQLModel());
	}

	/**
	 * Shifts the selected result columns one place up or down in the select clause, then reselects
	 * the rows at their new positions.
	 */
	void moveColumns(SelectionEvent e) {
		SQLSelectStatement select = (SQLSelectStatement) notebookPage
				.getSQLModel();
		TableItem[] items = tableViewer.getTable().getSelection();
		int[] index = tableViewer.getTable().getSelectionIndices();
		Object[] sel = new Object[items.length];
		//
		// Move the column expressions to their new location
		//
		for (int i = 0; i < items.length; i++) {
			sel[i] = ((ColumnTableElement) items[i].getData())
					.getSQLExpression();
		}
		// Up walks the selection from first to last so each row moves into a slot already vacated.
		// For rows A,B,C,D with B and C selected at 1 and 2, B moves to 0 and C to 1, giving
		// B,C,A,D with selection 0,1. If the first selected row is already at 0, the loop stops at
		// once and nothing moves.
		if (e.widget == moveUpPB) {
			for (int i = 0; i < sel.length; i++) {
				int newIndex = index[i] - 1;
				if (newIndex < 0
						|| newIndex > tableViewer.getTable()
								.getItemCount() - 1)
					break;
				select.getSelectClause().getResultColumn().move(newIndex,
						(SQLExpression) sel[i]);
				index[i] = newIndex;
			}
		} else if (e.widget == moveDownPB) {
			// Down walks from last to first for the same reason; if the last selected row is
			// already at the bottom the loop stops before any row moves.
			for (int i = sel.length - 1; i >= 0; i--) {
				int newIndex = index[i] + 1;
				if (newIndex < 0
						|| newIndex > tableViewer.getTable()
								.getItemCount() - 1)
					break;
				select.getSelectClause().getResultColumn().move(newIndex,
						(SQLExpression) sel[i]);
				index[i] = newIndex;
			}
		}
		//
		// Reset the selected items
		tableViewer.getTable().setSelection(index);

		enableDisablePushButtons();
	}

	/**
	 * Collects the expressions of all grid rows before removing any, then removes each through
	 * removeColumn, so the select list ends up empty and related ORDER BY entries are removed too.
	 */
	void removeAllColumns() {
		SQLSelectStatement select = (SQLSelectStatement) notebookPage
				.getSQLModel();
		TableItem[] items = tableViewer.getTable().getItems();
		Object[] sel = new Object[items.length];
		for (int i = 0; i < items.length; i++) {
			sel[i] = ((ColumnTableElement) items[i].getData())
					.getSQLExpression();
		}
		for (int i = 0; i < sel.length; i++)
			removeColumn(select, (SQLExpression) sel[i]);

		// Make sure that the order page is up to date.
		final SQLWizardNBOrders orderPage = ((SQLWizardPages) notebookPage
				.getWizard()).getNotebookPage().orderPage;
		if (orderPage != null)
			orderPage.updateFromTreeIfNeeded();
		enableDisablePushButtons();
	}

	/**
	 * Removes one expression from the result columns and, if the statement has an ORDER BY clause,
	 * asks it to drop ordering on that expression.
	 */
	private void removeColumn(SQLSelectStatement selectStmt,
			SQLExpression sqlExpr) {
		((List) selectStmt.getSelectClause().getResultColumn()).remove(sqlExpr);
		SQLOrderByClause orderByClause = ((SQLQuery) selectStmt)
				.getOrderByClause();
		if (orderByClause != null)
			orderByClause.removeOrderBy(sqlExpr);
	}

	/**
	 * Removes the selected rows, plain columns included, and then has the order page update.
	 */
	void removeSelectedColumns() {
		SQLSelectStatement select = (SQLSelectStatement) notebookPage
				.getSQLModel();
		TableItem[] items = tableViewer.getTable().getSelection();
		Object[] sel = new Object[items.length];
		for (int i = 0; i < items.length; i++) {
			sel[i] = ((ColumnTableElement) items[i].getData())
					.getSQLExpression();
		}
		for (int i = 0; i < sel.length; i++)
			removeColumn(select, (SQLExpression) sel[i]);
		// Make sure that the order page is up to date.
		final SQLWizardNBOrders orderPage = ((SQLWizardPages) notebookPage
				.getWizard()).getNotebookPage().orderPage;
		if (orderPage != null)
			orderPage.updateFromTreeIfNeeded();

		enableDisablePushButtons();
	}

}
