/*
 * Records on the delete-project dialog whether content should be deleted: the flag becomes true
 * when radio1 is selected and false when another button sharing this listener is.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class DeleteProjectDialogListener extends SelectionAdapter {	
	final DeleteResourceAction.DeleteProjectDialog dialog;
	
	DeleteProjectDialogListener(DeleteResourceAction.DeleteProjectDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		Button button = (Button) e.widget;

		// Events from a button being turned off are skipped, so only the newly selected button
		// sets the flag.
		if (button.getSelection()) 
			dialog.deleteContent = button == dialog.radio1;			
	}
}
