package com.ibm.etools.webtools.flatui;

import org.eclipse.swt.widgets.Control;

/**
 * Receives the events of a control made a hyperlink by WidgetFactory.turnIntoHyperlink: activation (click or Enter),
 * and the mouse entering and leaving it. Each event is handed the control, so one adapter can serve several links;
 * subclasses override the events they need.
 */
public class HyperlinkAdapter {

	public void linkActivated(Control linkLabel) {
	}

	public void linkEntered(Control linkLabel) {
	}

	public void linkExited(Control linkLabel) {
	}
}
