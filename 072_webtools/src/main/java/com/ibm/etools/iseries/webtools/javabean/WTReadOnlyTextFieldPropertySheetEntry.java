package com.ibm.etools.iseries.webtools.javabean;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * This class is an override of the text field entry.
 * This version doesn't allow the value to be edited.
 * 
 */
public class WTReadOnlyTextFieldPropertySheetEntry extends WTTextFieldPropertySheetEntry {

	/**
	 * Creates one of these.
	 * @param displayName The name of the property.
	 */
	public WTReadOnlyTextFieldPropertySheetEntry(String displayName) {
		super(displayName);
	}

	/** 
	 * Does nothing, as this entry is read only.
	 */
	public void applyEditorValue() {
		//not called as this is read only
	}


	/**
	 * Called by the PropertySheetPage.  This is used to tell whether the editor is selected.
	 * The returned editor's text is not editable.
	 * @return CellEditor The current CellEditor.
	 */
	public CellEditor getEditor(Composite parent) {
		// The base call creates the editor and sets the Text control. Editing is switched off
		// afterwards, so the current value is still shown.
		wtCellEditor = super.getEditor(parent);
		getText().setEditable(false);
		return wtCellEditor;
	}


		


}
