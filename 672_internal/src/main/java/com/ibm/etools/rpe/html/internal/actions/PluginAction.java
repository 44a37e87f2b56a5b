/*
 * Opens a plugin insertion dialog with a generic plugin title and, on OK, returns an embed element
 * for the chosen src. Unlike the Flash variant, it adds no other attributes.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;
import com.ibm.etools.rpe.html.internal.actions.dialog.InsertPluginDialog;
import com.ibm.etools.rpe.html.internal.nls.Messages;

import org.eclipse.jface.window.Window;

/**
 * Plugin action.
 */
public class PluginAction extends PaletteDOMAction {

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.rpe.actions.PaletteDOMAction#getNodeSource()
	 */
	protected String getNodeSource() {
		// Holds the full embed markup, and stays null unless the dialog is confirmed with OK.
		String filename = null;
		InsertPluginDialog dlg = new InsertPluginDialog(
				getShell(), Messages.PluginAction_Insert_Plugin,
				getModel(), getProject());
		if (dlg.open() == Window.OK) {
			// The src is inserted unescaped, and string concatenation renders a null value as the
			// text null.
			filename = "<embed src=\"" + dlg.getAttribute("src") + "\"></embed>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return filename;
	}
}
