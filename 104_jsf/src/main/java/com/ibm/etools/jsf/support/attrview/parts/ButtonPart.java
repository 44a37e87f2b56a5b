/*
 * Abstract part that shows an optional title label beside a single SWT button of the given style,
 * with the part registered as the button's focus and selection listener. Marking the part
 * ambiguous unchecks the button. setEnabled passes the button the result of isEnabled() after the
 * superclass call, rather than the raw argument.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class ButtonPart extends PropertyPart {
	
	Button button;
	
	protected ButtonPart(Composite parent, String label, int style, String buttonLabel){
		super(parent);
		if (label != null) {
			createRoot(2, 1, 1);
			createTitleLabel(label);
		} else {
			createRoot(1, 1, 1);
		}
		button = PartsUtil.createButton(getRoot(), buttonLabel, style, null);
		button.addFocusListener(this);
		button.addSelectionListener(this);
	}
	
	public void dispose(){
		super.dispose();
		dispose(button);
		button = null;
	}
	
	public Button getButtonControl() {
		return button;
	}
	
	public void setAmbiguous(boolean value) {
		super.setAmbiguous(value);
		if (value)
			button.setSelection(false);
	}
	
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		button.setEnabled(isEnabled());
	}
}
