package com.ibm.etools.portlet.personalization.internal.resource.wizard.join;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.util.ComboBoxCellEditor;
import com.ibm.etools.portlet.personalization.internal.util.LabelValuePair;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Helpers that size and fill the column combo box from the tables selected in the data model.
 */
public class BuilderUtility {

	// returns - the 'Total Columns' selectable by combo box.
	public static int fillColumnComboBox(CellEditor cellEditor, IDataModel dataModel, boolean enableExprBuilder, boolean existsExpression) {

		/* Define these column in app context
		 * 1. 1 + n, where n is number of columns in a table.
		 * 2.  To display the rename expression builder options
		 */
		IResourceTable[] tables = (IResourceTable[]) dataModel.getProperty("IResourceDataModelProperties.SelectedTables");
		// The count already includes one extra slot, so two tables of 3 and 4 columns give 8.
		int size = getTotalColumns(tables);
		
		// Without the expression builder the size stays at the column total plus one.
		if (enableExprBuilder && !existsExpression) {
			size = size + 1; //extra 1 to display the expression builder options
		} else if (enableExprBuilder && existsExpression) {
			size = size + 2; //extra 2 to display the edit expression option
		}
			
		if (cellEditor != null) {
			LabelValuePair[] items = new LabelValuePair[size];
			// The array sized above is replaced by the one built in getColumnItems, which repeats
			// the same sizing.
			items = (LabelValuePair[]) getColumnItems(dataModel, enableExprBuilder, existsExpression);
			/*Get the array of LabelValuePair entries and fill in the combo box */
			if (cellEditor instanceof ComboBoxCellEditor) {
				((ComboBoxCellEditor) cellEditor).createItems(items);
			} else if (cellEditor instanceof EditComboBoxCellEditor) {
				((EditComboBoxCellEditor) cellEditor).createItems(items);
			}
		}
		// The returned total ignores the expression builder slots, so callers get columns plus one
		// only.
		return getTotalColumns(tables);
	}

	/**
	 * Builds one "table.column" label per column in table order, then a blank entry in the first
	 * free slot; any later extra slots stay null.
	 */
	public static Object getColumnItems(IDataModel dataModel, boolean enableExprBuilder, boolean existsExpression) {
		// tables located in app context
		IResourceTable[] tables = (IResourceTable[]) dataModel.getProperty("IResourceDataModelProperties.SelectedTables");
 		int size = getTotalColumns(tables);

		if (enableExprBuilder && !existsExpression) {
			size = size + 1; //extra 1 to display the expression builder options
		} else if (enableExprBuilder && existsExpression) {
			size = size + 2; //extra 2 to display the edit expression option
		}
		LabelValuePair[] items = new LabelValuePair[size];

		int columnIndex = 0;
		// A null SelectedTables property fails here and in getTotalColumns; an empty array yields
		// only the blank entry.
		for (int i = 0; i < tables.length; i++) {
			String tableName = "";
			tableName = tables[i].getName();
			IResourceColumn columnArray[] = tables[i].getResourceColumns();
			int j = 0;
			// The loop ends only through the break once j reaches the column count.
			while (i < tables.length) {
				if (j == columnArray.length) {
					break;
				} else {
					IResourceColumn aResourceColumn = columnArray[j];
					String displayName = tableName + "." + aResourceColumn.getName();
					items[columnIndex++] = new LabelValuePair(displayName, "");
				}
				j++;
			}
		}
		/*To show rename expression builder options*/
		items[columnIndex] = new LabelValuePair(" ", " ");
		return (Object) items;
	}

	//return total columns in a app. context plus 1
	public static int getTotalColumns(IResourceTable[] tables)
	{
		// Starts at 1 to reserve the slot for the trailing blank entry, so no tables still gives
		// 1.
		int size = 1;
		for (int i = 0; i < tables.length; i++) {
			size = size + tables[i].getResourceColumns().length;
		}
		return size;
	}
}
