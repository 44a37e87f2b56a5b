/*
 * Menu action that opens the man page browser through a new BashTextHover built on the action's
 * editor when it is run.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

import com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp.BashTextHover;

import org.eclipse.osgi.util.NLS;

public class ManPageAction extends BashEditorMenuItemAction {
	ManPageAction(BashEditor editor) {
		super(NLS.bind(Messages.ManPageMenuOption, null), editor);
	}
	public void run() {
		BashTextHover hoverHelp = new BashTextHover(_editor);
		hoverHelp.showBrowser();
	}
}
