package com.ibm.etools.struts.cheatsheet;

import org.eclipse.ui.cheatsheets.CheatSheetListener;
import org.eclipse.ui.cheatsheets.ICheatSheetEvent;

/**
 * Resets the context when the first Struts cheat sheet ends, so that a new run starts without a
 * stale project or diagram.
 */
public class StrutsCheatSheetListener extends CheatSheetListener {
	public StrutsCheatSheetListener() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.cheatsheets.CheatSheetListener#cheatSheetEvent(org.eclipse.ui.cheatsheets.ICheatSheetEvent)
	 */
	public void cheatSheetEvent(final ICheatSheetEvent event) {
		String cheatsheetIdForEvent = event.getCheatSheetID();
		// Events from any other cheat sheet are ignored.
		if (!StrutsCheatSheetResourceConstants.CHEATSHEET_ID_SHEET1.equals(cheatsheetIdForEvent))
			return;

		// event types: 1 = closed, 3 = restarted, 4 = completed
		switch (event.getEventType()) {
			// These are raw event type codes, so any changes to the ICheatSheetEvent numbering
			// must be kept in step with them.
			case 1 :
			case 3 :
			case 4 :
				// clearing the context whenever the cheatsheet is closed,
				// restarted or completed prevents cross-talk between sessions
				StrutsCheatSheetContextManager.invalidateCurrentContext();
				break;
			default :
				break;
		}
	}
}
