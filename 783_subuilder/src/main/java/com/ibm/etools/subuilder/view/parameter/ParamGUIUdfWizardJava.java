/*
 * Editable parameter table for Java user-defined functions in a wizard, with columns for SQL name,
 * Java type and qualified SQL type. Add and change both hand the shared vParameter list, a
 * RoutineParameter and the selected row to a MapView dialog. Add uses a new parameter flagged as
 * new, and change uses the selected existing one flagged as not new. Once open() returns, the
 * handler refreshes the TableViewer, reselects the row from getActualRow and shows the parameter's
 * comment.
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

public class ParamGUIUdfWizardJava extends AParameterGUI {

	public ParamGUIUdfWizardJava(Composite theComposite, int theOS, Object theNode, int theFlags, String theLanguage, int theflagcall, RoutineParameterUtil tempList) {
		
		super(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);
	}

	protected void addButtonEvent() {
		RoutineParameter tempParm = new RoutineParameter();
		tempParm.setNewParameter(true);
		// getSelectionIndex returns -1 when nothing is selected; the clamp below turns that into
		// row 0 before the dialog is built.
		selectionRow = ((TableViewer)partTable).getTable().getSelectionIndex();

		if (selectionRow < 0)
			selectionRow =0;
			
		// paramGUI must be a Control so its Shell can be passed to the dialog, or the cast throws
		// ClassCastException; the two nulls and lang go to MapView unchanged.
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
		String[] headings={CMResources.getString(459),
		                   CMResources.getString(460),
		                   CMResources.getString(461)};
		return headings;
	}
	
	protected int[] getTableColumnWeights(){
		int[] weight={1,1,1};
		return weight;
	}
	
	protected String provideColumnText(Object element, int columnIndex) {
		String result = "";
		RoutineParameter parameter = (RoutineParameter)element;
		// This table has no mode or Java name column: index 0 is the SQL name, and indexes beyond
		// 2 return an empty string.
		if (columnIndex == 0){
			result = parameter.getSqlName();
		} else if (columnIndex == 1){
			result = parameter.getJavaTypeName();
		} else if (columnIndex == 2){
			result = parameter.getQualifiedSQLTypeName();
		}
		return result;
	}

	protected Image provideColumnImage(Object element, int columnIndex) {
		return null;
	}
}
