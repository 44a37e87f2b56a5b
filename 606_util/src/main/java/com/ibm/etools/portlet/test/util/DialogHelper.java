package com.ibm.etools.portlet.test.util;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * A listener that handles the displaying of modal dialogs by closing
 * any modal message dialog that is not an error dialog.
 */
public class DialogHelper implements Listener {

	public DialogHelper() {
		super();
	}

	/**
	 * Only shell events are acted on. A visible shell whose style has any of the primary,
	 * application or system modal bits is treated as a dialog.
	 */
	public void handleEvent(Event event) {
		Widget widget = event.widget;
		if (widget instanceof Shell) {
			// An event related to shells occurred .... this could be a dialog
			Shell shell = (Shell) widget;
			int modal = SWT.PRIMARY_MODAL | SWT.APPLICATION_MODAL | SWT.SYSTEM_MODAL;
			if (shell.isVisible() && (shell.getStyle() & modal) != 0) {
				// A shell was loaded and it is a modal dialog
				System.out.println("Modal Dialog Displayed ("+shell.getText()+")\n - Processing..."); //$NON-NLS-1$ //$NON-NLS-2$
				// The match on the title "Error" is exact and case sensitive, so such dialogs stay
				// open for the test to see; every other modal MessageDialog is closed.
				if (!shell.getText().equals("Error")) { //$NON-NLS-1$
					// Do not close if this was an error dialog
					Object data = shell.getData();
					// The shell's data is checked because only JFace MessageDialogs are closed
					// here; other modal shells are logged and left open.
					if (data instanceof MessageDialog) {
						// MessageDialog modal dialog is popped up ... close it.
						MessageDialog dialog = (MessageDialog) data;
						dialog.close();
					}
				}
			}
		}
		
	}
}
