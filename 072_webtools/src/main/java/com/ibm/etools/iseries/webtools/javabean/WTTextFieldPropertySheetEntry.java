package com.ibm.etools.iseries.webtools.javabean;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A basic Text Field for a property sheet entry.
 * 
 */
public class WTTextFieldPropertySheetEntry extends WTFieldPropertySheetEntry {
	
	/**
	 * the text cell editor for this text field property
	 */
	protected Text wtText = null;
	
	/**
	 * The enabled status of this PropertySheetEntry.
	 */
	private boolean enabled = true;
	
	/**
	 * WTTextFieldPropertySheetEntry constructor.
	 * @param displayName The name of the property.
	 */
	public WTTextFieldPropertySheetEntry(String displayName) {
		super(displayName);
	}

	/**
	 * Called by the PropertySheetPage.  This is used to tell whether the editor is selected.
	 * @return CellEditor The current CellEditor.
	 */
	public CellEditor getEditor(Composite parent) {
		// A new editor is created on every call, replacing the one kept from before.
		wtCellEditor = new TextCellEditor(parent);
		setText((Text)wtCellEditor.getControl());
		if(getText() != null){
			// The control is filled before the base call registers this entry as a listener.
			getText().setText(getValueAsString());
			// The enabled flag is read only here, so setEnabled affects editors created after it
			// is called.
			if (isEnabled()) {
				getText().setEnabled(true);
			}
			else {
				getText().setEnabled(false);
			}
		}
		return super.getEditor(parent);
	}


	/**
	 * Return the TextCellEditor's Text object.  This object is tied into the CellEditor through an ICellEditor Listener.
	 * @return Text The current Text object.
	 */
	public Text getText() {
		return wtText;
	}

	/**
	 * Set the TextCellEditor's Text object.  This object is tied into the CellEditor through an ICellEditor Listener.
	 * @param newText The new Text object.
	 */
	public void setText(Text newText) {
		wtText = newText;
	}
	
	/**
	 * Determine if this field is enabled for modification.
	 * True by default.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Set the boolean to true if you wish to enable this property.
	 * Set the boolean to false if you wish to disable this property.
	 * It is true by default.  
	 */
	public void setEnabled(boolean _enabled) {
		enabled = _enabled;
	}

}
