/*
 * Opens a plugin insertion dialog titled for Flash, passing it the shell, model and project. On OK
 * it builds an embed element from the chosen src, with a fixed quality, plugin page and media
 * type. Otherwise it returns null.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;
import com.ibm.etools.rpe.html.internal.actions.dialog.InsertPluginDialog;
import com.ibm.etools.rpe.html.internal.nls.Messages;

import org.eclipse.jface.window.Window;

/**
 * Flash plugin action.
 */
public class FlashPluginAction extends PaletteDOMAction {

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.rpe.actions.PaletteDOMAction#getNodeSource()
	 */
	protected String getNodeSource() {
		// Holds the whole embed markup, not just a file name, and stays null unless the dialog
		// ends with OK.
		String filename = null;
		InsertPluginDialog dlg = new InsertPluginDialog(
				getShell(), Messages.FlashPluginAction_Insert_Flash,
				getModel(), getProject());
		// The src is concatenated between quotes exactly as the dialog returns it, so a null value
		// would appear as the text null.
		if (dlg.open() == Window.OK) {
			//  example:
			//    <embed src="FlashPlugin.swf" quality="Medium" pluginspage="http://get.adobe.com/flashplayer/" type="application/x-shockwave-flash"></embed>
			filename = "<embed src=\"" + dlg.getAttribute("src") + "\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ " quality=\"Medium\"" //$NON-NLS-1$
					+ " pluginspage=\"" //$NON-NLS-1$
					+ "http://get.adobe.com/flashplayer/" + "\"" //$NON-NLS-1$ //$NON-NLS-2$
					+ " type=\"" + "application/x-shockwave-flash" + "\"></embed>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		// Null here means the dialog was cancelled or closed, so no markup is supplied.
		return filename;
	}
}
