/*
 * Maps an editor action id to the sub-command run with it: cut, copy and table row or column copy
 * get a new CopySubCommand, and the paste variants get a new PasteSubCommand.
 */
package com.ibm.etools.jsf.internal.palette.commands.override;

import com.ibm.etools.webedit.common.actions.ActionConstants;
import com.ibm.etools.webedit.extension.override.SubCommand;
import com.ibm.etools.webedit.extension.override.SubCommandProvider;

public class JsfSubCommandProvider implements SubCommandProvider {
	public JsfSubCommandProvider() {
	}

	public SubCommand getSubCommand(String id) {
		// equals is called on id, so a null id throws here.
		if(id.equals(ActionConstants.CUT) 
				|| id.equals(ActionConstants.COPY) 
				|| id.equals("table.copyrow") || id.equals("table.copycolumn")) { //$NON-NLS-1$ //$NON-NLS-2$
			return new CopySubCommand();
		} else if (id.equals(ActionConstants.PASTE)
				|| id.equals("table.pasterow.above") || id.equals("table.pasterow.below") //$NON-NLS-1$ //$NON-NLS-2$
				|| id.equals("table.pastecolumn.left") || id.equals("table.pastecolumn.right") //$NON-NLS-1$ //$NON-NLS-2$
				|| id.equals("edit.pasteas.html") || id.equals("edit.pasteas.text")) { //$NON-NLS-1$ //$NON-NLS-2$
			return new PasteSubCommand();
		}
		// Any other id yields null, meaning no JSF sub-command takes part.
		return null;
	}
}
