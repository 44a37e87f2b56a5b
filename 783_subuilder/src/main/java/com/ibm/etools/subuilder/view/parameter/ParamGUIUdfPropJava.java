/*
 * Read-only parameter table for Java user-defined functions under FOR_PROPERTIES, showing Java
 * name, SQL name, Java type and qualified SQL type for each RoutineParameter. Its add and change
 * handlers do nothing, and setButtonState hides buttons 0 to 4, so the page only displays the
 * list.
 */
package com.ibm.etools.subuilder.view.parameter;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ParamGUIUdfPropJava extends AParameterGUI {
	
	public ParamGUIUdfPropJava(Composite theComposite, int theOS, Object theNode, int theFlags, String theLanguage, int theflagcall, RoutineParameterUtil tempList) {
		super(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);	
	}

	protected void addButtonEvent() {
	} 
	
	protected void changeButtonEvent() {
	}
	
	protected int getTableColumnCount(){
		return 5;
	}
		
	protected String[] getTableHeadings(){
		// Four heading strings are built in the same order as the provideColumnText indexes 0 to
		// 3.
		String[] headings={	      CMResources.getString(457),
		      CMResources.getString(458),
		                   CMResources.getString(460),
		                   CMResources.getString(461)};
		return headings;
	}
	
	protected int[] getTableColumnWeights(){
		int[] weight={1,1,1,1,1};
		return weight;
	}
	
	protected String provideColumnText(Object element, int columnIndex) {
		String result = "";
		// Unlike the stored-procedure pages there is no mode column, so index 0 starts with the
		// Java name; index 4 and above return the empty string.
		RoutineParameter parameter = (RoutineParameter)element;
		if (columnIndex == 0){
			result = parameter.getJavaName();
		} else if (columnIndex == 1){
			result = parameter.getSqlName();
		} else if (columnIndex == 2){
			result = parameter.getJavaTypeName();
		} else if (columnIndex == 3){
			result = parameter.getQualifiedSQLTypeName();
		}
		return result;
	}
	
	protected Image provideColumnImage(Object element, int columnIndex) {
		return null;
	}
	/* hide all buttons for this page */
	protected void setButtonState() {
		// The null checks let the page work when fewer buttons exist than the five indexes probed
		// here.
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
