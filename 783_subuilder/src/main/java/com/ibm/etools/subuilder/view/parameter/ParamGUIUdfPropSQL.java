/*
 * Read-only two-column parameter table for SQL user-defined functions under FOR_PROPERTIES,
 * listing SQL name and qualified SQL type. It overrides neither button handler, and setButtonState
 * hides buttons 0 to 4, so rows can be viewed but not edited here.
 */
package com.ibm.etools.subuilder.view.parameter;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ParamGUIUdfPropSQL extends AParameterGUI {
	
	public ParamGUIUdfPropSQL(Composite theComposite, int theOS, Object theNode, int theFlags, String theLanguage, int theflagcall, RoutineParameterUtil tempList) {
		super(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);	
	}
		
	protected int getTableColumnCount(){
		return 2;
	}
		
	protected String[] getTableHeadings(){
		String[] headings={CMResources.getString(459),
		                   CMResources.getString(461)};
		return headings;
	}
	
	/**
	 * Equal weights of 1 give the two columns the same share.
	 */
	protected int[] getTableColumnWeights(){
		int[] weight={1,1};
		return weight;
	}
	
	protected String provideColumnText(Object element, int columnIndex) {
		String result = "";
		// Column 0 is the SQL name and column 1 the qualified SQL type; any other index returns
		// the empty string set above.
		RoutineParameter parameter = (RoutineParameter)element;
		if (columnIndex == 0){
			result = parameter.getSqlName();
		} else if (columnIndex == 1){
			result = parameter.getQualifiedSQLTypeName();
		}
		return result;
	}

	protected Image provideColumnImage(Object element, int columnIndex) {
		return null;
	}
	/* hide all buttons for this page*/
	protected void setButtonState() {
		// Each lookup is null-checked before hiding, so an absent button is simply skipped.
		Control addButton = getButton(0);
		if (addButton != null)
			addButton.setVisible(false);
		Control changeButton = getButton(1);
		if (changeButton != null)
			changeButton.setVisible(false);
		Control copyButton = getButton(2);
		if (copyButton != null)
			copyButton.setVisible(false);
		Control raiseButton = getButton(3);
		if (raiseButton != null)
			raiseButton.setVisible(false);
		Control lowerButton = getButton(4);
		if (lowerButton != null)
			lowerButton.setVisible(false);
	}
}
