/*
 * Picks the sub-command for an editor action: cut, copy and table row or column copies get a new
 * CopySubCommand, and paste variants get a new PasteSubCommand. Any other action gets null.
 */
package com.ibm.etools.jsf.palette.commands.override;

import com.ibm.etools.webedit.common.actions.ActionConstants;
import com.ibm.etools.webedit.extension.override.SubCommand;
import com.ibm.etools.webedit.extension.override.SubCommandProvider;

public class JsfSubCommandProvider implements SubCommandProvider {
    public SubCommand getSubCommand(String actionId) {
        // actionId must not be null, because equals is called on it.
        if ( actionId.equals(ActionConstants.CUT) ||
            actionId.equals(ActionConstants.COPY) ||
            actionId.equals("table.copyrow") ||
            actionId.equals("table.copycolumn")) {
        	return new CopySubCommand();
        }
        else if (actionId.equals(ActionConstants.PASTE) ||
                actionId.equals("table.pasterow.above") ||
                actionId.equals("table.pasterow.below") ||
                actionId.equals("table.pastecolumn.left") ||
                actionId.equals("table.pastecolumn.right") ||
        		actionId.equals("edit.pasteas.html") ||
        		actionId.equals("edit.pasteas.text") ) {
        		// A fresh instance per call keeps data from one operation out of the next.
        		return new PasteSubCommand();
        	}
        return null;
    }

}
