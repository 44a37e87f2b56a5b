/*
 * Editable parameter table for SQL stored procedures, with columns for mode, SQL name and
 * qualified SQL type. Add and change both open a MapView dialog over the shared vParameter list.
 * Add passes a fresh RoutineParameter flagged as new, and change passes the selected existing one
 * flagged as not new. After the dialog returns, each handler refreshes the TableViewer, selects
 * the row MapView reports through getActualRow and copies the parameter's comment into txtComment.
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

public class ParamGUISpSQL extends AParameterGUI {
	
	public ParamGUISpSQL(Composite theComposite, int theOS, Object theNode, int theFlags, String theLanguage, int theflagcall, RoutineParameterUtil tempList) {
		super(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);	
	}

	protected void addButtonEvent() {
		// The new parameter is created here but is not added to vParameter by this method; only
		// MapView receives the list, the parameter and the row index.
		RoutineParameter tempParm = new RoutineParameter();
		tempParm.setNewParameter(true);
		// The current selection, or 0 when none exists, is the row index given to the dialog for
		// the new entry.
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

		// With no selection the first parameter is the one edited; the cast assumes vParameter
		// holds RoutineParameter objects.
		RoutineParameter tempParameter = (RoutineParameter)vParameter.get(selectionRow);
		tempParameter.setNewParameter(false);
		
		MapView tempMapView = new MapView(vParameter, tempParameter, selectionRow, (((Control) paramGUI).getShell()), mode, theOS, theObject, null, null, lang, this);			
		tempMapView.open();
		
		txtComment.setText(tempParameter.getComment());
		
		((TableViewer)partTable).refresh();
		((TableViewer)partTable).getTable().select(tempMapView.getActualRow());
	}
	
	protected int getTableColumnCount(){
		return 3;
	}
		
	protected String[] getTableHeadings(){
		String[] headings={CMResources.getString(456),
		                   CMResources.getString(459),
		                   CMResources.getString(461)};
		return headings;
	}
	
	protected int[] getTableColumnWeights(){
		int[] weight={1,2,2};
		return weight;
	}

	protected String provideColumnText(Object element, int columnIndex) {
		String result = "";
		RoutineParameter parameter = (RoutineParameter)element;
		if (columnIndex == 0){
			result = parameter.getModeText();
		} else if (columnIndex == 1){
			result = parameter.getSqlName();
		} else if (columnIndex == 2){
			result = parameter.getQualifiedSQLTypeName();
		}
		return result;
	}

	protected Image provideColumnImage(Object element, int columnIndex) {
		return null;
	}	
}
