/*
 * Routes selection events from the style page's widgets to the matching StylePage action, choosing
 * the action by the data object attached to the widget that fired.
 */
package com.ibm.etools.webfacing.wizard.project;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class StyleSelectionAdapter extends SelectionAdapter {
	
	private static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2003 all rights reserved");
    private StylePage stylePage;

	public StyleSelectionAdapter(StylePage stylePage) {
		this.stylePage = stylePage;
	}
	
	public void widgetSelected(SelectionEvent e) {
		e.widget.getStyle();
		Object data = e.widget.getData();
		// Matched by reference, so each widget's data must be the very StylePage constant object;
		// data matching none of these is ignored.
		if (data == StylePage.STYLES_LISTBOX) { //User selected style in list box
			stylePage.updateCurrentSelection();
		} else if (data == StylePage.PREVIEW_BUTTON_COMMAND) {
			stylePage.previewStyle();
		} else if ( data == StylePage.DELETE_ITEM_COMMAND) {
			stylePage.processDeleteButton();
		} else if (data == StylePage.RB_USE_CLASSIC) {
			stylePage.useClassicStyle();
		} else if (data == StylePage.RB_USE_WEBSITE) {
			stylePage.useWebSiteStyle();
		}
    }	
	
}
