package com.ibm.etools.mft.flow.pdhelp;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

/**
 * Shows the help decoration of a control while it has focus; when the manager's PD help popup is
 * open, the popup moves on to the control that gains focus.
 */
class PopupHelpFocusListener implements FocusListener {

	private ControlDecoration helpDecorator;
	private PDHelpManager helpManager;

	public PopupHelpFocusListener(ControlDecoration helpDecorator, PDHelpManager helpManager) {
		this.helpDecorator = helpDecorator;
		this.helpManager = helpManager;
	}

	public void focusGained(FocusEvent e) {
		helpDecorator.show();
		if (helpManager.isPDPopupOpen()) {
			helpManager.showPDHelpPopup(helpDecorator.getControl());
		}
	}

	public void focusLost(FocusEvent e) {
		helpDecorator.hide();
	}
}
