/*
 * Shows the parameters of a Java stored procedure as a five-column table: mode, Java name, SQL
 * name, Java type and qualified SQL type, each read from a RoutineParameter by provideColumnText.
 * Adding does nothing here. Changing opens a MapView editor on the selected row. Afterwards it
 * refreshes the table, reselects the row the dialog reports and shows the edited parameter's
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

public class ParamGUISpPropJava extends AParameterGUI {
	
	public ParamGUISpPropJava(Composite theComposite, int theOS, Object theNode, int theFlags, String theLanguage, int theflagcall, RoutineParameterUtil tempList) {
		super(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);	
	}

	protected void addButtonEvent() {
	} 
	
	protected void changeButtonEvent() {
		
		// getSelectionIndex returns a negative index when no row is selected, and the edit then
		// falls back to row 0.
		selectionRow = ((TableViewer)partTable).getTable().getSelectionIndex();
		if (selectionRow < 0)
			selectionRow =0;

		RoutineParameter tempParameter = (RoutineParameter)vParameter.get(selectionRow);
		// The existing entry is marked as not new before it goes to the dialog; the add handlers
		// on sibling pages instead flag a fresh parameter as new.
		tempParameter.setNewParameter(false);
		
		MapView tempMapView = new MapView(vParameter, tempParameter, selectionRow, (((Control) paramGUI).getShell()), mode, theOS, theObject, null, null, lang, this);			
		tempMapView.open();
		
		txtComment.setText(tempParameter.getComment());
		
		((TableViewer)partTable).refresh();
		((TableViewer)partTable).getTable().select(tempMapView.getActualRow());
	}
	
	protected int getTableColumnCount(){
		return 5;
	}
		
	protected String[] getTableHeadings(){
		String[] headings={CMResources.getString(456),
		                   CMResources.getString(457),
		                   CMResources.getString(458),
		                   CMResources.getString(460),
		                   CMResources.getString(461)};
		return headings;
	}
	
	protected int[] getTableColumnWeights(){
		int[] weight={1,2,2,2,2};
		return weight;
	}
	
	public int[] getButtonOrder(){
		// Only index 1 is listed, the same index the sibling pages fetch as their change button
		// through getButton(1).
		return new int[]{1};
	}
	
	protected String provideColumnText(Object element, int columnIndex) {
		String result = "";
		RoutineParameter parameter = (RoutineParameter)element;
		if (columnIndex == 0){
			result = parameter.getModeText();
		} else if (columnIndex == 1){
			result = parameter.getJavaName();
		} else if (columnIndex == 2){
			result = parameter.getSqlName();
		} else if (columnIndex == 3){
			result = parameter.getJavaTypeName();
		} else if (columnIndex == 4){
			result = parameter.getQualifiedSQLTypeName();
		}
		return result;
	}

	protected Image provideColumnImage(Object element, int columnIndex) {
		return null;
	}
	
}
