/*
 * Asks the user for comment text in a dialog. If the dialog closes with OK, returns that text
 * wrapped in HTML comment delimiters as the node source.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;
import com.ibm.etools.rpe.html.internal.actions.dialog.InsertCommentDialog;

import org.eclipse.jface.window.Window;

public class CommentAction extends PaletteDOMAction {

	protected String getNodeSource() {
		String comment = null;
		InsertCommentDialog dlg = new InsertCommentDialog(getShell());
		if (dlg.open() == Window.OK) {
			comment = "<!--" + dlg.getString() + "-->"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Still null when the dialog ends any way other than OK.
		return comment;
	}
}
