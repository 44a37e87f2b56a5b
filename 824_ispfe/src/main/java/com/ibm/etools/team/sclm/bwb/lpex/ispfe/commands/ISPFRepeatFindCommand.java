/*
 * Runs the view's rfind action only when a find pattern is stored; otherwise it returns false.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexView;

public class ISPFRepeatFindCommand implements LpexCommand {
	public boolean doCommand(LpexView v, String args) {
		ISPFRepeatFind rf = new ISPFRepeatFind();
		if (rf.available(v)) {
			v.doCommand("action rfind");
			return true;
		} else {
			return false;
		}
	}
}
