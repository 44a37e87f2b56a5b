/*
 * Moves to element 1, position 1, shows the top-success message, and always reports success.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.NLS;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexView;

public class ISPFTopCommand implements LpexCommand {

	public boolean doCommand(LpexView v, String args) {
		v.jump(1, 1);
		v.doDefaultCommand("set messageText " + NLS.getString("Top.Success"));
		return true;
	}
}
