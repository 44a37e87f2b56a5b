/*
 * Lets the user pick an image in a dialog built from the shell, model and project, and returns an
 * img element for it. If the dialog is not closed with OK, returns null.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;
import com.ibm.etools.rpe.html.internal.actions.dialog.InsertImageDialog;

import org.eclipse.jface.window.Window;

public class ImageAction extends PaletteDOMAction {

	protected String getNodeSource() {
		String filename = null;
		InsertImageDialog dlg = new InsertImageDialog(
				getShell(), getModel(), getProject());
		if (dlg.open() == Window.OK) {
			// The border, width and height are fixed at 0, 100 and 100 whatever image is chosen,
			// and only src comes from the dialog.
			filename = "<img border=\"0\" src=\"" + dlg.getAttribute("src") + //$NON-NLS-1$ //$NON-NLS-2$
					"\" width=\"100\" height=\"100\"></img>";  //$NON-NLS-1$
		}
		return filename;
	}
}
