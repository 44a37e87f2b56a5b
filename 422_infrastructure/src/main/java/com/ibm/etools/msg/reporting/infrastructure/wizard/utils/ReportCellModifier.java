/*
 * Supplies cell values for the report input table on ContentEditPage. Every cell is reported as
 * editable. getValue maps the property to a column, returning the display name for column 0 and a
 * combo box index for the unit and type columns after reloading that combo's items from the
 * current input. modify is empty.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import com.ibm.etools.msg.reporting.infrastructure.wizard.pages.ContentEditPage;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInput;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportType;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportUnit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;

public class ReportCellModifier implements ICellModifier {
	
	static final String COPYRIGHT = "Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2004, 2011.";

	private ContentEditPage contentsEditPage = null;
	
	public ReportCellModifier(ContentEditPage contentsEditPage) {
		this.contentsEditPage = contentsEditPage;
	}
	
	@Override
	public boolean canModify(Object element, String property) {
			return true;
	}

	@Override
	public Object getValue(Object element, String property) {
		int columnIndex;
		// The column is the position of the property name in the page's column list; an unknown
		// name gives -1, which falls to the default case and returns 0.
		columnIndex = contentsEditPage.getPropertyColumnNames().indexOf(property);
		CellEditor[] cellEditors = contentsEditPage.getTableViewer().getCellEditors();
		Object value = null;
		ReportInput reportInput = (ReportInput) element;

		switch (columnIndex) {

		case 0: 
			value = ((ReportInput) element).getDisplayName();
			break;
			
		case 1 :
			ComboBoxCellEditor comboBoxCellEditor = (ComboBoxCellEditor) cellEditors[columnIndex];
			List availableReportUnits = reportInput.getAvailableReportUnits();
			ReportUnit selectedReportUnit = reportInput.getSelectedReportUnit();
			// Only units whose isExistent is true are offered as choices.
			ArrayList<ReportUnit> permittedUnits = new ArrayList();
			for ( ReportUnit reportUnit : (List<ReportUnit>) availableReportUnits) {
				if ( reportUnit.isExistent()) {
					permittedUnits.add(reportUnit);
				}
			}
			Object[] units = permittedUnits.toArray();
			// With permitted units A, B, C and B selected, the items become A, B, C and the value
			// becomes 1, the index of the last name equal to the selected unit's name; if no name
			// matches, the value stays null.
			if (permittedUnits.contains(selectedReportUnit) ) {
				String[] unitDisplayNames = new String[units.length];
				for (int i = 0; i < units.length; i++) {
					unitDisplayNames[i] = ((ReportUnit) units[i]).getDisplayName();
				}
				comboBoxCellEditor.setItems(unitDisplayNames);
		        for (int i = 0; i < unitDisplayNames.length; i++) {
		        	if ( unitDisplayNames[i].equals(selectedReportUnit.getDisplayName())) {
		        		value = new Integer(i);
		        	}
		        }
			}
			else  {
				// The selected unit is not among the permitted ones, so it is listed first
				String[] unitDisplayNames = new String[1 + permittedUnits.size()];
				unitDisplayNames[0] = selectedReportUnit.getDisplayName();
				// With A and B permitted and X selected, the items become X, A, B and the value is
				// 0, pointing at X.
				for (int i = 1; i < units.length + 1; i++) {
					unitDisplayNames[i] = ((ReportUnit) units[i - 1]).getDisplayName();
				}
				comboBoxCellEditor.setItems(unitDisplayNames);	
				value = new Integer(0);
				
			}
			break;
			
		case 2:
			ComboBoxCellEditor comboBoxCellEditor2 = (ComboBoxCellEditor) cellEditors[columnIndex];
			ReportType selectedReportType = reportInput.getSelectedReportType();
			ArrayList<ReportType> availableReportTypes = reportInput.getAvailableReportTypes();
			String[] reportTypeDisplayNames = new String[availableReportTypes.size()];
			// Each non-matching type sets the value to 0 only while it is still null, and a match
			// overwrites it; with types T1, T2 and T2 selected, the value goes null to 0 and then
			// 1. An empty type list leaves the value null.
			for ( int i = 0; i < availableReportTypes.size(); i++ ) {
				reportTypeDisplayNames[i] = availableReportTypes.get(i).getReportTypeName();
				if ( reportTypeDisplayNames[i].equals(selectedReportType.getReportTypeName())) {
					value = new Integer(i);
				}
				else if (value == null) {
					value = new Integer(0);
				}
			}
			comboBoxCellEditor2.setItems(reportTypeDisplayNames);
			break;
			
		default:
			value = new Integer(0);
			break;
		}
		return value;

	}
	
	@Override
	public void modify(Object element, String property, Object value) {
	}
}
