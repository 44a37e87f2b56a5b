package com.ibm.etools.team.sclm.bwb.lpex.ispfe.actions;

import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexDocumentLocation;
import com.ibm.lpex.core.LpexView;

public class IspfTabAction implements LpexAction
{
	/**
	 * In the prefix area, tab only moves into the line's text and does not advance any tab stop.
	 */
	public void doAction(LpexView view) {
		if ( view.queryOn("inPrefix") ) {
			// Go to the edit text of the prefix
			view.doDefaultCommand("action home");
			return;
		}
		// save off the current location, call nextTabStop, test for
		// position change.  If it hasn't changed, then move to the start
		// of the next row and switch to prefix mode.
		LpexDocumentLocation savedLoc = new LpexDocumentLocation(view.documentLocation());
		view.doDefaultCommand("action nextTabStop");
		LpexDocumentLocation curLoc = new LpexDocumentLocation(view.documentLocation());
		// No movement means there is no further tab stop on this line, so the cursor wraps to the
		// next line's prefix. No check is made against the last element.
		if ( savedLoc.element == curLoc.element && savedLoc.position == curLoc.position ) {
			view.jump(savedLoc.element+1,1);
			view.doCommand("set inPrefix on");
		}
	}

	public boolean available(LpexView view) {
		return true;
	}
}
