/*
 * Revalidates the style page's name on each key release, but only for the new-style entry widget
 * while style creation is selected.
 */
package com.ibm.etools.webfacing.wizard.project;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

public  class StyleKeyAdapter extends KeyAdapter {
	private StylePage stylePage;
	/**
	 * Constructor for StyleKeyAdapter
	 */
	public StyleKeyAdapter(StylePage stylePage) {
		super();
		this.stylePage=stylePage;
	}
	/**
	 * @see KeyAdapter#keyReleased(KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
		// Identity check against the marker object attached as the widget's data.
		if (e.widget.getData() == StylePage.NEW_STYLE_ENTRY) {
			if (stylePage.createStyleSelected()) {
				stylePage.setPageComplete(stylePage.validateStyleName());
			}
		}
	}
}
