/*
 * Handles Shift-Tab. From prefix column 1 on any element but the first, it moves to the previous
 * element's end, back one tab stop, and leaves prefix mode; otherwise it only goes back one tab
 * stop.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.actions;

import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

public class IspfShiftTabAction implements LpexAction
{
	public void doAction(LpexView view) {
		if (  view.queryOn("inPrefix") && view.queryInt("prefixPosition") == 1 && view.currentElement() != 1 ) {
			view.jump(view.currentElement()-1,1);
			view.doDefaultCommand("action end");
			view.doDefaultCommand("action prevTabStop");
			view.doDefaultCommand("set inPrefix off");
		} else {
			view.doDefaultCommand("action prevTabStop");
		}
	}

	public boolean available(LpexView view) {
		return true;
	}
}
