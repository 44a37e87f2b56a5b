/*
 * A property sheet entry whose editor is a combo box over a fixed array of string choices. Each
 * getEditor call builds a new combo cell editor, keeps its CCombo and shows the current value in
 * it. setComboChoice stores the chosen string as the entry's value and selects that index in the
 * combo.
 */
package com.ibm.etools.mdl.egl.ui.preview;

import com.ibm.etools.mdl.egl.ui.widgets.ComboBoxCellEditor;
import com.ibm.etools.iseries.webtools.javabean.WTFieldPropertySheetEntry;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

public class ComboBoxSheetEntry extends WTFieldPropertySheetEntry {

	public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$

	protected String[] choices = null;
	protected CCombo cCombo = null;

	public ComboBoxSheetEntry(String displayName, String[] choices) {
		super(displayName);
		this.choices = choices;
	}

	public String[] getChoices() {

		return choices;
	}

	public CCombo getCombo() {

		return cCombo;
	}

	public CellEditor getEditor(Composite parent) {
		wtCellEditor = new ComboBoxCellEditor(parent, choices);
		cCombo = (CCombo) wtCellEditor.getControl();
		if (getCombo() != null)
			getCombo().setText(getValueAsString());
		return super.getEditor(parent);
	}

	public void setChoices(String[] theChoices) {

		choices = theChoices;
	}

	/**
	 * If the index is out of range, the value falls back to the combo's current selection, or to
	 * index 0 when there is no combo. For example, with choices {a, b}, the combo at 1 and anInt
	 * 5, the value becomes b. If the fallback also fails, the value is left unchanged.
	 */
	public void setComboChoice(int anInt) {

		int lastIndex = 0;

		if (cCombo != null) {
			lastIndex = cCombo.getSelectionIndex();
		}
		try {
			setValues(new Object[] { choices[anInt]});
		}
		catch (ArrayIndexOutOfBoundsException e) {
			try {
				setValues(new Object[] { choices[lastIndex]});
			}
			catch (ArrayIndexOutOfBoundsException e1) {
			}
		}

		if (cCombo != null) {
			cCombo.select(anInt);
		}
	}

}
