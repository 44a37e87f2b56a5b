package com.ibm.etools.jsf.support.attrview.actions;

import com.ibm.etools.jsf.support.attrview.FocusPageProvider;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Control;

/**
 * EditAction
 */
public abstract class EditAction extends Action {
	/**
	 * Construct with the label
	 */
	public EditAction(String label, FocusPageProvider focusPageProvider) {
		super(label);
		this.focusPageProvider = focusPageProvider;
	}
	/**
	 * Update the enablement
	 */
	public abstract void update();
	/**
	 * @return the focus control of the focused part, or null
	 */
	protected Control getFocusControl() {
		// A null provider, or a provider with no focused part, yields null, which every subclass
		// treats as "not a Text".
		if (focusPageProvider  != null) {
			PropertyPart part = focusPageProvider.getFocusPart();
			if (part != null) {
				return part.getFocusControl();
			}
		}
		return null;
	}
	private FocusPageProvider focusPageProvider;

}
