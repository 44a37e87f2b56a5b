/*
 * Shows a help decoration when the mouse enters a control and hides it on exit.
 */
package com.ibm.etools.mft.flow.pdhelp;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.widgets.Control;

class EnabledControlMouseListener implements MouseTrackListener {
	ControlDecoration helpDecorator;

	Control entryControl;
	
	public EnabledControlMouseListener(ControlDecoration helpDecorator, Control entryControl) {
		super();
		this.helpDecorator = helpDecorator;
		this.entryControl =entryControl;
	}

	public void mouseEnter(MouseEvent e) {
		helpDecorator.show();
	}

	public void mouseExit(MouseEvent e) {
		// A focused entry control keeps its decoration visible, so moving the mouse away does not
		// hide focus-driven help.
		if (!this.entryControl.isFocusControl())
			helpDecorator.hide();
	}

	public void mouseHover(MouseEvent e) {
	}

}
