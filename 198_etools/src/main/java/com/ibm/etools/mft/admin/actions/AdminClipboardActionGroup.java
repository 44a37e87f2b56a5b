package com.ibm.etools.mft.admin.actions;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * The context menu group of the clipboard actions (copy, paste) of a view or editor; the actions
 * share the one clipboard the group opens on the part's display, and the group disposes it.
 */
public class AdminClipboardActionGroup extends AdminContextMenuActionSubGroup {

	private Clipboard ivClipboard;

	public AdminClipboardActionGroup(boolean isSeparatorRequired) {
		super("com.ibm.etools.mft.admin.actiongroups.clipboard", isSeparatorRequired); //$NON-NLS-1$
	}

	/** The clipboard of the part's display, opened on the first call. */
	public Clipboard getClipboard(WorkbenchPart part) {
		if (ivClipboard == null)
			ivClipboard = new Clipboard(part.getSite().getShell().getDisplay());
		return ivClipboard;
	}

	public void dispose() {
		if (ivClipboard != null) {
			ivClipboard.dispose();
			ivClipboard = null;
		}
		super.dispose();
	}
}
