/*
 * Moves the cursor down one element, keeping the same position, then moves to the prefix area's
 * start and switches prefix mode on.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.actions;

import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

public class IspfNewLineAction implements LpexAction
{
	public void doAction(LpexView view) {
		view.jump(view.currentElement()+1,view.currentPosition());
		view.doDefaultCommand("action prefixHome");
		view.doDefaultCommand("set inPrefix on");
	}

	public boolean available(LpexView view) {
		return true;
	}
}
