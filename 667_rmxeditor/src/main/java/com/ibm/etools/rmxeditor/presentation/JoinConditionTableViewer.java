/*
 * Table viewer for editing join conditions in four columns: left column, operator, right column
 * and connector. The constructor creates the columns, widths, property keys and cell editors. It
 * then attaches ColumnModifier, JoinConditionContentProvider and JoinConditionLabelProvider, plus
 * a context menu that is rebuilt with a remove action each time it is shown. setComboTableColumns
 * fills both column combos. The input must be a Collection of join-condition elements, since the
 * content provider, the modifier and joinConditionsAreComplete all cast it that way.
 */
package com.ibm.etools.rmxeditor.presentation;

import com.ibm.etools.b2b.gui.ComboBoxCellEditor;
import com.ibm.etools.b2b.gui.NavigableTableViewer;
import com.ibm.etools.b2b.util.LabelValuePair;
import com.ibm.etools.rmx.impl.JoinConditionElementImpl;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;
import com.ibm.etools.rmxeditor.action.RemoveJoinConditionAction;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class JoinConditionTableViewer
	extends NavigableTableViewer
	implements IMenuListener {
	public static final String copyright = "(c) Copyright Acme Widgets Ltd 2002."; //$NON-NLS-1$
	/**
	 * These keys are the column properties. Their order in columnNames must match the column order
	 * and the editor array, and ColumnModifier compares against the LHS and RHS keys.
	 */
	public final static String P_LHS_COLUMN = "com.ibm.etools.rnxeditor.presentation.JoinConditionTableViewer.P_LHS_COLUMN"; //$NON-NLS-1$
	public final static String P_OPERATOR_COLUMN = "com.ibm.etools.rnxeditor.presentation.JoinConditionTableViewer.P_OPERATOR_COLUMN"; //$NON-NLS-1$
	public final static String P_RHS_COLUMN = "com.ibm.etools.rnxeditor.presentation.JoinConditionTableViewer.P_RHS_COLUMN"; //$NON-NLS-1$
	public final static String P_CONDITION_COLUMN = "com.ibm.etools.rnxeditor.presentation.JoinConditionTableViewer.P_CONDITION_COLUMN"; //$NON-NLS-1$

	/**
	 * Field initialisers run after super(...) returns, so this holds the Table passed to the
	 * superclass constructor.
	 */
	private Table table = getTable();

	private TableColumn c1, c2, c3, c4;
	String[] columnProperties;
	ComboBoxCellEditor lhsColumnEditor;
	ComboBoxCellEditor rhsColumnEditor;

	public JoinConditionTableViewer(int style, Composite composite) {
		super(new Table(composite, style));
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		lhsColumnEditor = new ComboBoxCellEditor(table, null);
		c1 = new TableColumn(table, SWT.NONE);
		c1.setText(RMXEditorPlugin.getRMXString("_UI_COLUMN_COLUMN")); //$NON-NLS-1$
		c2 = new TableColumn(table, SWT.NONE);
		c2.setText("="); //$NON-NLS-1$
		rhsColumnEditor = new ComboBoxCellEditor(table, null);
		c3 = new TableColumn(table, SWT.NONE);
		c3.setText(RMXEditorPlugin.getRMXString("_UI_COLUMN_COLUMN")); //$NON-NLS-1$
		c4 = new TableColumn(table, SWT.NONE);
		c4.setText(RMXEditorPlugin.getRMXString("_UI_COLUMN_AND")); //$NON-NLS-1$

		TableLayout layout = new TableLayout();
		// The widths are 170, 20, 170 and 48 pixels, in the same order as c1 to c4.
		layout.addColumnData(new ColumnPixelData(170));
		layout.addColumnData(new ColumnPixelData(20));
		layout.addColumnData(new ColumnPixelData(170));
		layout.addColumnData(new ColumnPixelData(48));
		table.setLayout(layout);
		String[] columnNames = new String[] {
			P_LHS_COLUMN,
			P_OPERATOR_COLUMN,
			P_RHS_COLUMN,
			P_CONDITION_COLUMN };
		setColumnProperties(columnNames);
		// The null entries make the operator and connector columns non-editable.
		CellEditor[] editors =
			new CellEditor[] { lhsColumnEditor, null, rhsColumnEditor, null };

		setCellEditors(editors);

		setCellModifier(new ColumnModifier(this));
		setContentProvider(new JoinConditionContentProvider());
		setLabelProvider(new JoinConditionLabelProvider());

		MenuManager menuMgr = new MenuManager("#PopUp"); //$NON-NLS-1$
		menuMgr.add(new Separator("additions")); //$NON-NLS-1$
		Menu menu = menuMgr.createContextMenu(getControl());
		// The menu is emptied before each showing, so menuAboutToShow adds a fresh
		// RemoveJoinConditionAction every time.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(this);
		getControl().setMenu(menu);
	}

	public void setComboTableColumns(Collection columnElements) {
		fillColumnCombo(lhsColumnEditor, columnElements);
		fillColumnCombo(rhsColumnEditor, columnElements);
	}

	/**
	 * Setting the same input again makes the content provider rebuild every row, including the
	 * connectors and the trailing blank row.
	 */
	public void update() {
		this.setInput(getInput());
	}

	public void menuAboutToShow(IMenuManager menuManager) {
		menuManager.add(new RemoveJoinConditionAction(this));
	}

	protected void fillColumnCombo(
		ComboBoxCellEditor columnCombo,
		Collection columnNames) {

		// A null or empty collection leaves the combo's existing items untouched.
		if (columnNames != null && !columnNames.isEmpty()) {
			LabelValuePair[] columnNameArray =
				new LabelValuePair[columnNames.size()];
			Iterator iterator = columnNames.iterator();
			int index = 0;
			while (iterator.hasNext()) {
				// Each element must be a String, because it is used as both label and value.
				String colName = (String) iterator.next();
				columnNameArray[index] = new LabelValuePair(colName, colName);
				index++;
			}
			columnCombo.createItems(columnNameArray);
		}
	}

	/**
	 * Returns false at the first element whose lhs or rhs is "", and true for an empty collection.
	 * The blank row from the content provider is not in the input, so it is never checked.
	 */
	public boolean joinConditionsAreComplete() {
		boolean allJoinConditionsComplete = true;
        String operator = null;
		Collection joinConditions = (Collection) getInput();

		for (
			Iterator iterator = joinConditions.iterator();
			iterator.hasNext();
			) {
			JoinConditionElementImpl joinElement =
				(JoinConditionElementImpl) iterator.next();
			if (joinElement.getLhs().compareTo("") == 0 //$NON-NLS-1$
				|| joinElement.getRhs().compareTo("") == 0) { //$NON-NLS-1$
				allJoinConditionsComplete = false;
				break;
              }
		}
            
        return allJoinConditionsComplete;
	}
}
