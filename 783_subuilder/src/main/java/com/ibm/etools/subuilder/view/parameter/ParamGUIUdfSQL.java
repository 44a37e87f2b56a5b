/*
 * Editable two-column parameter table showing SQL name and qualified SQL type. The add handler
 * builds a new RoutineParameter flagged as new, and the change handler takes the selected one
 * flagged as not new. Both open a MapView dialog over vParameter at the selected row. Afterwards
 * they refresh the TableViewer, select the row the dialog reports and show the parameter's comment
 * in txtComment.
 */
package com.ibm.etools.subuilder.view.parameter;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.subuilder.view.MapView;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/*
 * Parameter table GUI for SQL UDFs and return columns
 */

public class ParamGUIUdfSQL extends AParameterGUI {
	
	public ParamGUIUdfSQL(Composite theComposite, int theOS, Object theNode, int theFlags, String theLanguage, int theflagcall, RoutineParameterUtil tempList) {
		super(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);	
	}

	protected void addButtonEvent() {
		// The fresh parameter goes to MapView together with vParameter; this method does not
		// insert it into the list itself.
		RoutineParameter tempParm = new RoutineParameter();
		tempParm.setNewParameter(true);
		// No selection yields -1, which is clamped so the dialog gets index 0 instead.
		selectionRow = ((TableViewer)partTable).getTable().getSelectionIndex();
		if (selectionRow < 0)
			selectionRow =0;
			
		MapView tempMapView = new MapView(vParameter, tempParm, selectionRow, (((Control) paramGUI).getShell()), mode, theOS, theObject, null, null, lang, this);			
		tempMapView.open();
		((TableViewer)partTable).refresh();
		((TableViewer)partTable).getTable().select(tempMapView.getActualRow());
		txtComment.setText(tempParm.getComment());
	} 
	
	protected void changeButtonEvent() {
		
		selectionRow = ((TableViewer)partTable).getTable().getSelectionIndex();
		if (selectionRow < 0)
			selectionRow =0;

		// The clamped index is used directly as a list index, so with nothing selected the first
		// parameter is the one edited.
		RoutineParameter tempParameter = (RoutineParameter)vParameter.get(selectionRow);
		tempParameter.setNewParameter(false);
		
		MapView tempMapView = new MapView(vParameter, tempParameter, selectionRow, (((Control) paramGUI).getShell()), mode, theOS, theObject, null, null, lang, this);			
		tempMapView.open();
		
		// The comment box is filled from the parameter after open() returns, so it picks up any
		// comment set through the dialog.
		txtComment.setText(tempParameter.getComment());
		
		((TableViewer)partTable).refresh();
		((TableViewer)partTable).getTable().select(tempMapView.getActualRow());
	}
	
	protected int getTableColumnCount(){
		return 2;
	}
		
	protected String[] getTableHeadings(){
		String[] headings={CMResources.getString(459),
		                   CMResources.getString(461)};
		return headings;
	}
	
	protected int[] getTableColumnWeights(){
		int[] weight={1,1};
		return weight;
	}
	
	protected String provideColumnText(Object element, int columnIndex) {
		String result = "";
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
}
