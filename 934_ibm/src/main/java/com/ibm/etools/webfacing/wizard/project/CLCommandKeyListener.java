/*
 * Copies command text into the label field until the user types in the label itself, and after any
 * key release in either field refreshes the page's buttons and marks the page changed.
 */
package com.ibm.etools.webfacing.wizard.project;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 *	Key listener for the command and label fields of the CL command page.
 */
class CLCommandKeyListener extends KeyAdapter {
	private final CLCommandPage  page;

	CLCommandKeyListener(CLCommandPage detailPage) {
		super();
		page = detailPage;
	}
	
	public void keyReleased(KeyEvent event) {
		if (event.widget == page.tCommandEntry) {
			String command = page.tCommandEntry.getText();
			// After the first key release in the label field this flag stays true, so later
			// command edits leave the label alone.
			if (!page.labelHasInputText) {
				if (command.length() > 0) {
					page.tLabel.setText(command);
				} else {
					page.tLabel.setText("");
					page.labelHasInputText = false;
				}
			}
			page.setButtonsState();
			page.changesMade = true;
		}
		
		if (event.widget == page.tLabel){
			page.labelHasInputText = true;
			page.setButtonsState();
			page.changesMade = true;
		}
	}
}
