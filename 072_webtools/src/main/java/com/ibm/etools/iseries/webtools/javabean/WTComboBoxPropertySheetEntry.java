package com.ibm.etools.iseries.webtools.javabean;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

public class WTComboBoxPropertySheetEntry extends WTFieldPropertySheetEntry {
	/**
	 * The array of choices for the <code>CCombo</code>
	 */
	protected String[] wtChoices = null;

	/**
	 * The <code>CCombo</code> control. Used for setting selected
	 * properties.
	 */
	protected CCombo wtCombo = null;

	/**
	 * Constructs a new combo property sheet entry.
	 * @param displayName String The label to display in the properties view.
	 * @param choices String[] The list of choices that will appear in the
	 * droplist
	 */
	public WTComboBoxPropertySheetEntry(
		String displayName,
		String[] choices) {
		super(displayName);
		wtChoices = choices;
	}
	
	/**
	 * @return String[]  The list of choices that will appear in the
	 * combobox controlled by this property sheet.
	 */
	public String[] getChoices() {
		return wtChoices;
	}

	public CCombo getCombo() {
		return wtCombo;
	}
	
	/**
	 * This class uses the <code>WTComboBoxCellEditor</code> class. <p>
         * @see IWTPropertySheetEntry#getEditor(Composite)
         */
        public CellEditor getEditor(Composite parent) {
        	wtCellEditor = new WTComboBoxCellEditor(parent, wtChoices);
        	// The control is the CCombo made by WTComboBoxCellEditor, so this cast holds.
        	wtCombo = (CCombo)wtCellEditor.getControl();
        	if(getCombo()!=null) {
        		// Shows the current value's text even before any selection index is set.
        		getCombo().setText(getValueAsString());
        	}
        return super.getEditor(parent);
        }

        public void setChoices(String[] newChoices) {
        	wtChoices = newChoices;
		}
	
	public void setCoboChoice(int choice) {
		// Falls back to index 0 when there is no combo yet.
		int oldChoice = 0;
		
		if(wtCombo!=null) {
			oldChoice = wtCombo.getSelectionIndex();
		}
		
		try {
			// An out-of-range choice reverts to the previous selection; if that is out of range
			// too, the value is left as it was.
			this.setValues(new Object[]{wtChoices[choice]});
		}  catch (ArrayIndexOutOfBoundsException e) {
				try {
					this.setValues(new Object[] {wtChoices[oldChoice]});
				} catch (ArrayIndexOutOfBoundsException e1) {}			
		}
		
		if(wtCombo!=null) {
			// The combo is still asked to select the requested index, even if it was out of range.
			wtCombo.select(choice);
		}
		
	}
	
	/**
	 * Override the method in <code>WTFieldPropertySheetEntry</code> in order
	 * to replace an Integer value by the choice at that index.
	 * <p>
	 * @see IWTPropertySheetEntry#setValues(Object[]) for a description of how the value of this property
	 * changes.
	 */
          public void setValues(Object[] values) {
          	for(int cnt = 0; cnt < values.length; cnt++) {
          		if(values[cnt] instanceof Integer) {
          			// An Integer is replaced by the choice text at that index, writing into the
          			// caller's array; an out-of-range index throws.
          			values[cnt] = wtChoices[((Integer)values[cnt]).intValue()];	
          		}
          	}

		super.setValues(values);
	}
	
}
