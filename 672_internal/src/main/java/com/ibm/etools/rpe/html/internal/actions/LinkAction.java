/*
 * Asks for a link target in a dialog and returns an anchor that uses the href both as its target
 * and as its visible text. Returns null on cancel.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;
import com.ibm.etools.rpe.html.internal.actions.dialog.InsertLinkDialog;

import org.eclipse.jface.window.Window;

public class LinkAction extends PaletteDOMAction {

	protected String getNodeSource() {
		String link = null;
		InsertLinkDialog dlg = new InsertLinkDialog(getShell(), getModel(), getProject());
		if (dlg.open() == Window.OK) {
			String href =  dlg.getAttribute("href"); //$NON-NLS-1$
			// A null href becomes empty, which gives <a href=""></a> rather than the text null in
			// both places.
			if (href == null) 
				href = ""; //$NON-NLS-1$
			link = "<a href=\"" + href + "\">" + href + "</a>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}	
		return link;
	}
}
