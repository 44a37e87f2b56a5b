/*
 * Builds the wizard notebook page that edits the ORDER BY clause of the current SQL SELECT
 * statement. A tree on the left lists the query's FROM tables as correlations with their columns,
 * and a table on the right lists the current ORDER BY entries. The add, remove and move buttons
 * change the statement from notebookPage.getSQLModel(). After a change, enableDisablePushButtons
 * recomputes which buttons apply from the tree selection, the table rows and the table selection.
 * initialize must run before use, because it sets the tree input and binds the table to the
 * statement.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.sqlquery.ExpressionHelper;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLOrderByClause;
import com.ibm.etools.sqlquery.SQLOrderByExpression;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.views.FromTableTreeViewer;
import com.ibm.etools.sqlwizard.views.OrderGridViewer;
import com.ibm.etools.sqlwizard.views.OrderTableElement;
import com.ibm.etools.sqlwizard.views.ResultColumnsTreeContentProvider;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The NoteBook Order canvas for the SQL Wizard
 */
public class SQLWizardNBOrders extends Composite{
public static final String copyright = "(c) Copyright Example Vendor 2001, 2002."; //$NON-NLS-1$

AdapterFactoryLabelProvider labelProvider;

Button moveDownPB;

Button moveUpPB;

/**
 * Owning page; it supplies both the domain model given to the viewers and the SELECT statement
 * that every button handler edits.
 */
SQLWizardNotebookPage notebookPage;

/**
 * Right-hand list of ORDER BY entries; each row's data is an OrderTableElement wrapping one
 * SQLOrderByExpression.
 */
OrderGridViewer tableViewer;

/**
 * Left-hand tree; top-level items carry SQLCorrelation data and their children carry RDBColumn
 * data, which the add handlers rely on.
 */
FromTableTreeViewer treeViewer;
/**
 * Radio pair choosing whether the tree shows every column of each table or only output columns;
 * setTreeViewerContentProvider reads the second button's state.
 */
Button allAvailColsRB;
Button outputColsRB;
Button addAllColumnsPB;

Button addColumnPB;
AdapterFactoryContentProvider allColumnsContentProvider;
Button removeAllColumnsPB;

Button removeColumnPB;
ResultColumnsTreeContentProvider resultColumnsContentProvider;
/**
 * Despite its name this is a check box, created in the constructor; it toggles whether the order
 * table shows qualified column names.
 */
Button qualifyColumnsPB;


/**
 * @param parent org.eclipse.swt.widgets.Composite
 * @param aNotebookPage com.ibm.etools.sqlwizard.SQLWizardNotebookPage
 */
public SQLWizardNBOrders(Composite parent, SQLWizardNotebookPage aNotebookPage) {
	// Every margin and spacing is zeroed so the page adds no border of its own inside the
	// notebook.
	super(parent, SWT.NONE);
	notebookPage = aNotebookPage;
	GridLayout ordersPageLayout = new GridLayout();
	ordersPageLayout.verticalSpacing = 0;
	ordersPageLayout.horizontalSpacing = 0;
	ordersPageLayout.marginWidth = 0;
	ordersPageLayout.marginHeight = 0;
	super.setLayout(ordersPageLayout);
	super.setLayoutData(new GridData());
	WorkbenchHelp.setHelp(this, "com.ibm.etools.sqlwizard.sqlz0405"); //$NON-NLS-1$
	Label availColumnsLabel0 = new Label(this, SWT.WRAP);
	availColumnsLabel0.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ORDERDESC"));  //$NON-NLS-1$
	GridData tempLayoutGridData0 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	tempLayoutGridData0.widthHint = 500; //Pixels
	availColumnsLabel0.setLayoutData(tempLayoutGridData0);
	Composite areaComposite = new Composite(this, SWT.NONE);
	GridLayout tempLayout = new GridLayout();
	// GridLayout places children left to right in creation order, so the next four composites fill
	// row one and the radio group, filler and check box area start row two.
	tempLayout.numColumns = 4;; // available columns/ buttons / selected colummns / put-button-in
	tempLayout.verticalSpacing = 0;
	tempLayout.horizontalSpacing = 0;
	tempLayout.marginWidth = 0;
	tempLayout.marginHeight = 0;
	areaComposite.setLayout(tempLayout);
	areaComposite.setLayoutData(ViewUtility.createFill());
	WorkbenchHelp.setHelp(areaComposite, "com.ibm.etools.sqlwizard.sqlz0410"); //$NON-NLS-1$
	
	//group area (1 of 4)
	Composite availColsComposite = new Composite(areaComposite, SWT.NONE);
	GridLayout availLayout = new GridLayout();
	availLayout.horizontalSpacing = 0;
	availLayout.verticalSpacing = 5;
	availLayout.marginWidth = 0;
	availLayout.marginHeight = 0;
	availColsComposite.setLayout(availLayout);
	availColsComposite.setLayoutData(ViewUtility.createFill());
	WorkbenchHelp.setHelp(availColsComposite, "com.ibm.etools.sqlwizard.sqlz0420"); //$NON-NLS-1$
	Label availColumnsLabel = new Label(availColsComposite, SWT.NONE);
	availColumnsLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_AVAILCOLS"));  //$NON-NLS-1$
	// The false argument is passed through to the viewer; which columns it shows is set later by
	// setTreeViewerContentProvider.
	treeViewer = new FromTableTreeViewer(notebookPage.getSQLDomainModel(), availColsComposite, false);
	// Any change of tree selection can change whether a single add is allowed, so button states
	// are recomputed.
	SelectionAdapter treeSelected = new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
			enableDisablePushButtons();
        }
	};
	treeViewer.getTree().addSelectionListener(treeSelected);

	//Group area (button composite 2 of 4)
	Composite buttonComposite = new Composite(areaComposite, SWT.NONE);
	GridLayout buttonLayout = new GridLayout();
	buttonLayout.verticalSpacing = 10;
	buttonComposite.setLayout(buttonLayout);
	WorkbenchHelp.setHelp(buttonComposite, "com.ibm.etools.sqlwizard.sqlz0430"); //$NON-NLS-1$
	addColumnPB = new Button(buttonComposite, SWT.PUSH);
	addColumnPB.setText("   >   "); // single add //$NON-NLS-1$
	addColumnPB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ADDCOLSDESC"));  //$NON-NLS-1$
	addColumnPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	SelectionAdapter addColumnPushed = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			addSelectedColumns();
		}
	};
	addColumnPB.addSelectionListener(addColumnPushed);
	WorkbenchHelp.setHelp(addColumnPB, "com.ibm.etools.sqlwizard.sqlz0434"); //$NON-NLS-1$

	addAllColumnsPB = new Button(buttonComposite, SWT.PUSH);
	addAllColumnsPB.setText("  >>  "); // add all //$NON-NLS-1$
	addAllColumnsPB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ADDALLCOLSDESC"));  //$NON-NLS-1$
	addAllColumnsPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	SelectionAdapter addAllColumnsPushed = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) { 
			addAllColumns();
		}
	};
	addAllColumnsPB.addSelectionListener(addAllColumnsPushed);
	WorkbenchHelp.setHelp(addAllColumnsPB, "com.ibm.etools.sqlwizard.sqlz0436"); //$NON-NLS-1$

	removeColumnPB = new Button(buttonComposite, SWT.PUSH);
	removeColumnPB.setText("   <   "); // single remove //$NON-NLS-1$
	removeColumnPB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_REMOVECOLSDESC"));  //$NON-NLS-1$
	removeColumnPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	SelectionAdapter removeSelectedColumns = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) { 
			removeSelectedColumns();
		}
	};
	removeColumnPB.addSelectionListener(removeSelectedColumns);
	WorkbenchHelp.setHelp(removeColumnPB, "com.ibm.etools.sqlwizard.sqlz0442"); //$NON-NLS-1$

	removeAllColumnsPB = new Button(buttonComposite, SWT.PUSH);
	removeAllColumnsPB.setText("  <<  "); // remove all //$NON-NLS-1$
	removeAllColumnsPB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_REMOVEALLCOLSDESC"));  //$NON-NLS-1$
	removeAllColumnsPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	SelectionAdapter removeAllPushed = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			removeAllColumns();
		}
	};
	removeAllColumnsPB.addSelectionListener(removeAllPushed);
	WorkbenchHelp.setHelp(removeAllColumnsPB, "com.ibm.etools.sqlwizard.sqlz0444"); //$NON-NLS-1$

	//Group Area (3 of 4)
	Composite selectedComposite = new Composite(areaComposite, SWT.NONE);
	GridLayout selectedLayout = new GridLayout();
	selectedLayout.horizontalSpacing = 0;
	selectedLayout.verticalSpacing = 5;
	selectedLayout.marginWidth = 0;
	selectedLayout.marginHeight = 0;
	selectedComposite.setLayout(selectedLayout);
	selectedComposite.setLayoutData(ViewUtility.createFill());
	WorkbenchHelp.setHelp(selectedComposite, "com.ibm.etools.sqlwizard.sqlz0450"); //$NON-NLS-1$
	Label selColumnsLabel = new Label(selectedComposite, SWT.NONE);
	selColumnsLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SELECTEDCOLS"));  //$NON-NLS-1$
	tableViewer = new OrderGridViewer(notebookPage.getSQLDomainModel(), selectedComposite);
	// Remove and move buttons depend on the table selection count, so table selection also
	// recomputes button states.
	SelectionAdapter tableSelection = new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
		enableDisablePushButtons();
        }
	};
	tableViewer.getTable().addSelectionListener(tableSelection);

	//Group Area (4 of 4)
	Composite buttonComposite2 = new Composite(areaComposite, SWT.NONE);
	GridLayout buttonLayout2 = new GridLayout();
	buttonComposite2.setLayout(buttonLayout2);
	buttonComposite2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	WorkbenchHelp.setHelp(buttonComposite2, "com.ibm.etools.sqlwizard.sqlz0460"); //$NON-NLS-1$
	moveUpPB = new Button(buttonComposite2, SWT.PUSH);
	moveUpPB.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_MOVEUP"));  //$NON-NLS-1$
	moveUpPB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_MOVEUPDESC"));  //$NON-NLS-1$
	moveUpPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	// Both move buttons share moveColumns, which tells the direction apart by the event's source
	// widget.
	SelectionAdapter moveUpPushed = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			moveColumns(e);
		}
	};
	moveUpPB.addSelectionListener(moveUpPushed);
	WorkbenchHelp.setHelp(moveUpPB, "com.ibm.etools.sqlwizard.sqlz0462"); //$NON-NLS-1$

	moveDownPB = new Button(buttonComposite2, SWT.PUSH);
	moveDownPB.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_MOVEDOWN"));  //$NON-NLS-1$
	moveDownPB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_MOVEDOWNDESC"));  //$NON-NLS-1$
	moveDownPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	SelectionAdapter moveDownPushed = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			moveColumns(e);
		}
	};
	moveDownPB.addSelectionListener(moveDownPushed);
	WorkbenchHelp.setHelp(moveDownPB, "com.ibm.etools.sqlwizard.sqlz0463"); //$NON-NLS-1$


	Composite radioGroup = new Composite(areaComposite, SWT.NONE);
	GridLayout radioLayout = new GridLayout();
	radioGroup.setLayout(radioLayout);
	radioGroup.setLayoutData(ViewUtility.createHorizontalFill());
	WorkbenchHelp.setHelp(radioGroup, "com.ibm.etools.sqlwizard.sqlz0422"); //$NON-NLS-1$

	outputColsRB = new Button(radioGroup, SWT.RADIO);
	outputColsRB.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_OUTCOLSONLY"));  //$NON-NLS-1$
	outputColsRB.setLayoutData(ViewUtility.createHorizontalFill());
	outputColsRB.setSelection(true);
	// Only this radio button has a listener. SWT sends a selection event to a radio button when it
	// loses selection too, so choosing the other button still reaches this handler, which then
	// reads allAvailColsRB.
	SelectionAdapter outputColumnsRB = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			setTreeViewerContentProvider();
		}
	};
	outputColsRB.addSelectionListener(outputColumnsRB);
	WorkbenchHelp.setHelp(outputColsRB, "com.ibm.etools.sqlwizard.sqlz0424"); //$NON-NLS-1$

	allAvailColsRB = new Button(radioGroup, SWT.RADIO);
	allAvailColsRB.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ALLCOLS"));  //$NON-NLS-1$
	allAvailColsRB.setLayoutData(ViewUtility.createHorizontalFill());
	WorkbenchHelp.setHelp(allAvailColsRB, "com.ibm.etools.sqlwizard.sqlz0426"); //$NON-NLS-1$

	// skip a row in general screen
	ViewUtility.createHorizontalFiller(areaComposite, 1);

	Composite displayComposite = new Composite(areaComposite, SWT.NONE);
	GridLayout displayLayout = new GridLayout();
	displayLayout.horizontalSpacing = 0;
	displayLayout.verticalSpacing = 5;
	displayLayout.marginWidth = 0;
	displayLayout.marginHeight = 0;
	displayComposite.setLayout(displayLayout);
	displayComposite.setLayoutData(ViewUtility.createHorizontalFill());
	WorkbenchHelp.setHelp(displayComposite, "com.ibm.etools.sqlwizard.sqlz0452"); //$NON-NLS-1$
	qualifyColumnsPB = new Button(displayComposite, SWT.CHECK);
	qualifyColumnsPB.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_QUALIFYCOLUMNS"));  //$NON-NLS-1$
	qualifyColumnsPB.setSelection(false);
	// Syncs the viewer with the box's initial unchecked state before any user event can fire.
	tableViewer.setColumnsQualified(qualifyColumnsPB.getSelection());
	// modify place holder for two checkboxes
	Button placeHolder = new Button(displayComposite, SWT.CHECK);
	placeHolder.setVisible(false);

	SelectionAdapter qualifyChanged = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			tableViewer.setColumnsQualified(qualifyColumnsPB.getSelection());
		}
	};
	WorkbenchHelp.setHelp(qualifyColumnsPB, "com.ibm.etools.sqlwizard.sqlz0454"); //$NON-NLS-1$
	qualifyColumnsPB.addSelectionListener(qualifyChanged);
	// Sets the initial enabled state of each button from the widgets as just built.
	enableDisablePushButtons();
}
/**
 * Adds an ORDER BY entry for every column of every table in the tree, whether or not it is
 * expanded or selected. Each column already in the ORDER BY is skipped, matched by object identity
 * in findOrderBy. When the column is already in the select list, that existing expression is
 * reused; otherwise ExpressionHelper builds a new one. Both branches pass 0 as the second argument
 * to buildOrderBy.
 */
void addAllColumns() {
	SQLSelectStatement select = (SQLSelectStatement) notebookPage.getSQLModel();
	TreeItem[] items = treeViewer.getTree().getItems();
	ExpressionHelper expHelper = new ExpressionHelper();
	for (int i = 0; i < items.length; i++) {
		Object sel = items[i].getData();
		// Only top-level items are read here, so any item that is not a correlation is ignored.
		if (sel instanceof SQLCorrelation) {
			Iterator iterator = ((SQLCorrelation) sel).getReferencedTable().getColumns().iterator();
			while (iterator.hasNext()) {
				RDBColumn column = (RDBColumn) iterator.next();
				if (!findOrderBy(select.getOrderByClause(), column)) {
					SQLExpression expr = select.getSelectClause().findColumn(column);
					if (expr == null) {
						expr = expHelper.createExpression(column);
						select.buildOrderBy(expr, 0);
					} else {
						select.buildOrderBy(expr, 0);
					}
				}
			}
		}
	} 
	enableDisablePushButtons();
}

/**
 * Same as addAllColumns but only for the selected tree items that are columns; selected table
 * items are ignored, so selecting only a table adds nothing.
 */
void addSelectedColumns() {
	SQLSelectStatement select = (SQLSelectStatement) notebookPage.getSQLModel();
	TreeItem[] items = treeViewer.getTree().getSelection();
	ExpressionHelper expHelper = new ExpressionHelper();
	for (int i = 0; i < items.length; i++) {
		Object sel = items[i].getData();
		if (sel instanceof RDBColumn) {
			RDBColumn column = (RDBColumn) sel;
			if (!findOrderBy(select.getOrderByClause(), (RDBColumn) sel)) {
				SQLExpression expr = select.getSelectClause().findColumn(column);
				if(expr==null){
					expr = expHelper.createExpression(column);
				}
				select.buildOrderBy(expr, 0);
			}
		}
	} 
	enableDisablePushButtons();
}

/**
 * Returns true as soon as any item holds an RDBColumn; an empty selection or one holding only
 * tables gives false, which keeps the single add button disabled.
 */
private boolean oneIsRDBColumn(TreeItem[] items){
	boolean rValue = false;
	for (int i = 0; i < items.length; i++) {
		Object sel = items[i].getData();
		if (sel instanceof RDBColumn) {
			rValue = true;
			break;
		}
	}

	return rValue;

}

/**
 * Returns false if any selected column, written as schema.table.column, equals a name in
 * alreadyAdded. For example, selecting columns A and B when the list already holds A gives false,
 * so one duplicate disables single add for the whole selection. An empty alreadyAdded list gives
 * true.
 */
private boolean selectionNotAdded(Vector alreadyAdded,TreeItem[] add){
	boolean rValue = true;
	for(int index =0;rValue&&index<alreadyAdded.size();index++){
		for(int index2 = 0;rValue&&index2<add.length;index2++){
			String existing = (String)alreadyAdded.elementAt(index);
			if(add[index2].getData() instanceof RDBColumn){
				RDBColumn column = (RDBColumn)add[index2].getData();
				String selection = column.getOwningTable().getSchema().getName()+"."+column.getOwningTable().getName()+"."+column.getName();
				if(existing.equals(selection)){
					rValue = false;
				}
			}
		}
	}
	return rValue;
}
private TableItem[] getAllPossibleItems(){
	return tableViewer.getTable().getItems();
}

/**
 * Collects one string per ORDER BY row from the referenced expression's toString. The callers
 * compare these with schema.table.column names, so a row only counts as matching when its text has
 * that form.
 */
private Vector getColumnsAdded(){
	TableItem[] tb = tableViewer.getTable().getItems();
	Vector columnNames = new Vector();
	for(int index =0;index<tb.length;index++){
		SQLOrderByExpression exp = ((OrderTableElement)tb[index].getData()).getSQLOrderByExpression();
		SQLExpression sqlExp = exp.getReferencedColumn();
		columnNames.addElement((sqlExp).toString());
	}
	return columnNames;
}
/**
 * True only when the number of ORDER BY rows equals the number of columns over all tree tables and
 * each row's name is found among them. For example, tables with 3 and 2 columns give 5 names, and
 * 5 matching rows disable the add all button. With no available columns the result is false.
 */
private boolean allColumnsAdded(){
	boolean rValue = true;
	Vector columnsAdded = getColumnsAdded();
	Vector avalColumns = new Vector();
	TreeItem[] tables = treeViewer.getTree().getItems();
	for (int i = 0; i < tables.length; i++) {
		// Top-level tree items are cast to SQLCorrelation without a check, so every root item must
		// hold one.
		SQLCorrelation corr = (SQLCorrelation)tables[i].getData();
		RDBAbstractTable table = corr.getReferencedTable();
		Iterator columns = table.getColumns().iterator();
		while(columns.hasNext()){
			RDBColumn column = (RDBColumn)columns.next();
			
			String qualName = column.getOwningTable().getSchema().getName()+"."+column.getOwningTable().getName()+"."+column.getName();
			avalColumns.addElement(qualName);
		}
	}
	if( !(avalColumns.size()>0 && columnsAdded.size() ==avalColumns.size()) ){
		rValue = false;
	}
	else{
		// for each added column verify that it exists in the available columns
		for(int index=0;rValue && index< columnsAdded.size();index++){
			boolean foundCurrentInstance = false;
			for(int index2=0;rValue && index2< avalColumns.size();index2++){
				String avalColString = (String)avalColumns.elementAt(index2);
				String alreadyAddedString = (String)columnsAdded.elementAt(index);
				if(avalColString.equals(alreadyAddedString)){
					foundCurrentInstance=true;
					break;
				}
			}
			if(!foundCurrentInstance){
				rValue = false;
			}
		}
	}
	return rValue;
}
/**
 * Recomputes every push button from the current widget state; each model change made on this page
 * ends by calling it.
 */
void enableDisablePushButtons() {
	boolean enableSingle = false;
	boolean enableAll = true;
	TreeItem[] selItems = treeViewer.getTree().getSelection(); 
	enableSingle = oneIsRDBColumn(selItems);
	if(enableSingle){
		// Single add is allowed only when a column is selected and none of the selected columns is
		// already listed.
		enableSingle = selectionNotAdded(getColumnsAdded(),selItems);
	}
	addColumnPB.setEnabled(enableSingle);

	// An empty tree disables add all without calling allColumnsAdded.
	if (treeViewer.getTree().getItemCount() == 0) {
		enableAll = false;
	}
	if (enableAll) {
		enableAll = !allColumnsAdded();
	}
	addAllColumnsPB.setEnabled(enableAll);




	// For example, 3 rows with 1 selected enable remove, remove all, move up and move down; with a
	// single row, both move buttons stay disabled, since there is nowhere to move it.
	int numColumns = tableViewer.getTable().getItemCount();
	int numColumnsSelected = tableViewer.getTable().getSelectionCount();

	removeColumnPB.setEnabled(numColumnsSelected > 0);
	removeAllColumnsPB.setEnabled (numColumns > 0);
	moveUpPB.setEnabled(numColumns > 1 && numColumnsSelected >= 1);
	moveDownPB.setEnabled(numColumns > 1 && numColumnsSelected >= 1);
}
/**
 * Returns true when an ORDER BY entry points at the same RDBColumn object as target; a null clause
 * means no entries, so it returns false. Each entry's referenced expression is cast to
 * SQLColumnExpression, so every entry must be a column expression.
 */
boolean findOrderBy(SQLOrderByClause orderByClause, RDBColumn target) {
	if (orderByClause == null ) {
		return false;
	}
	Iterator iterator = orderByClause.getOrderBy().iterator();
	RDBColumn column;
	SQLOrderByExpression obe;
	while (iterator.hasNext()) {
		obe = (SQLOrderByExpression) iterator.next();
		column = ((SQLColumnExpression)obe.getReferencedColumn()).getReferencedColumn();
		if (column == target) {
			return true;
		}
	}
	return false;
}
/**
 * Must run before the page is used: fills the tree from the FROM clause and binds the table to the
 * statement.
 */
public void initialize() {
	setTreeViewerContentProvider();
	tableViewer.setInput((SQLSelectStatement) notebookPage.getSQLModel());
	
}
/**
 * Moves each selected ORDER BY entry one place up or down through repositionOrderBy, then
 * reselects the rows at their new indices.
 */
void moveColumns(SelectionEvent e) {
	SQLSelectStatement select = (SQLSelectStatement) notebookPage.getSQLModel();
	TableItem[] items = tableViewer.getTable().getSelection();
	// The selected items and their indices are read in the same order, so sel[i] and index[i]
	// describe the same row.
	int[] index = tableViewer.getTable().getSelectionIndices();
	Object[] sel = new Object[items.length];
	for (int i = 0; i < items.length; i++) {
		sel[i] = ((OrderTableElement)items[i].getData()).getSQLOrderByExpression();
	}
	if (((TypedEvent) e).widget == moveUpPB) {
		// Upward moves go from first to last, so each row moves into a place the row before it has
		// already left. A row already at index 0 is skipped and the loop goes on: selecting rows 0
		// and 2 gives rows 0 and 1.
		for (int i = 0; i < sel.length; i++) {
			int newIndex = index[i] - 1;
			if (newIndex >= 0 && newIndex <= tableViewer.getTable().getItemCount() - 1) {
				select.getOrderByClause().repositionOrderBy(((SQLOrderByExpression) sel[i]).getReferencedColumn(), newIndex);
				index[i] = newIndex;
			} 
		}
	} else if (((TypedEvent) e).widget == moveDownPB) {
		// Downward moves go from last to first for the same reason, but this loop stops at the
		// first row that cannot move. If the bottom row is selected, nothing moves; selecting rows
		// 1 and 2 of 5 gives rows 2 and 3.
		for (int i = sel.length - 1; i >= 0; i--) {
			int newIndex = index[i] + 1;
			if (newIndex >= 0 && newIndex <= tableViewer.getTable().getItemCount() - 1) {
				select.getOrderByClause().repositionOrderBy(((SQLOrderByExpression) sel[i]).getReferencedColumn(), newIndex);
				index[i] = newIndex;
			} else {
				break;
			}
		}
	}
	// Indices are updated only for rows that moved, so the selection follows the moved entries.
	tableViewer.getTable().setSelection(index);
}
/**
 * Collects every row's expression before the first removal, so the loop does not read table items
 * while the model is being changed, then removes each one from the statement.
 */
void removeAllColumns() {
	SQLSelectStatement select = (SQLSelectStatement) notebookPage.getSQLModel();
	TableItem[] items = tableViewer.getTable().getItems();
	Object[] sel = new Object[items.length];
	for (int i = 0; i < items.length; i++) {
		sel[i] = ((OrderTableElement)items[i].getData()).getSQLOrderByExpression();
	}
	for (int i = 0; i < sel.length; i++) {
		select.removeOrderBy(((SQLOrderByExpression) sel[i]).getReferencedColumn());
	}
	enableDisablePushButtons();
}
/**
 * Same as removeAllColumns but limited to the selected rows; with no selection nothing is removed
 * apart from the button refresh.
 */
void removeSelectedColumns() {
	SQLSelectStatement select = (SQLSelectStatement) notebookPage.getSQLModel();
	TableItem[] items = tableViewer.getTable().getSelection();
	Object[] sel = new Object[items.length];
	for (int i = 0; i < items.length; i++) {
		sel[i] = ((OrderTableElement)items[i].getData()).getSQLOrderByExpression();
	}
	for (int i = 0; i < sel.length; i++) {
		select.removeOrderBy(((SQLOrderByExpression) sel[i]).getReferencedColumn());
	}
	enableDisablePushButtons();
}

/**
 * Rebuilds the tree from the FROM clause using the radio choice, keeping the expanded nodes the
 * user had open.
 */
void setTreeViewerContentProvider() {
	// Save the expanded/collapsed state of the tree
	// Set the contents of the from table tree (available columns) dictated by the
	// "all available columns" radio button.
	// Restore the expanded/collapsed state of the tree
	Object[] selection = treeViewer.getExpandedElements();
	treeViewer.setAllColumns(allAvailColsRB.getSelection());
	treeViewer.setInput(((SQLSelectStatement) notebookPage.getSQLModel()).getFromClause());
	treeViewer.setExpandedElements(selection);
	// Single add stays disabled until the next tree selection event calls enableDisablePushButtons
	// again.
	addColumnPB.setEnabled(false);

}
/**
 * Rebuilds the tree only in output columns mode, where it depends on the current statement; in all
 * columns mode the tree is left unchanged.
 */
public void updateFromTreeIfNeeded() {
	boolean selected = allAvailColsRB.getSelection(); 
	if (!selected) {
		setTreeViewerContentProvider();
	}
}
}
