package com.ibm.wbit.visual.utils.widgets;

import org.eclipse.swt.widgets.Control;

/**
 * Stand-in for the visual editor utilities' MessagePopup (com.ibm.wbit.visual.utils.widgets, not in
 * the project): a titled popup opened under its control whose contents subclasses give in
 * createMainContents. The popup behaviour is that of the CustomPopup stand-in.
 */
public class MessagePopup extends CustomPopup {

	public MessagePopup(Control control, int style) {
		super(control, style);
	}
}
