/*
 * Runs the view's rchange action only when ISPFRepeatChange reports a stored change; otherwise it
 * returns false.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexView;

public class ISPFRepeatChangeCommand implements LpexCommand {
	public boolean doCommand(LpexView v, String args) {
		ISPFRepeatChange rc = new ISPFRepeatChange();
		if (rc.available(v)) {
			v.doCommand("action rchange");
			return true;
		} else {
			return false;
		}
	}
}
