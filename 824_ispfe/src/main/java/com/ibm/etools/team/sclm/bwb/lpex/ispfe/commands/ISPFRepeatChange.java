/*
 * Repeats the last change by rebuilding the stored search Configuration from the view, then
 * running ISPFChangeCommand against a fresh result set. It clears searchChanged, falls back to the
 * bounds columns when no columns were given, and turns whole-document scopes into single steps
 * from the cursor.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.FindAware;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.FindResultSet;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.FindType;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

public class ISPFRepeatChange implements FindAware, LpexAction {
	public void doAction(LpexView v) {
		try {
			Configuration config = new Configuration(v);
			config.load();
			config.searchChanged = false;
			if (!config.colsProvided) {
				// columns not provided, so get them from ISPF#BOUNDS
				// if provided
				config.colStart = ISPFBoundsCommand.getStartColumn(v);
				config.colEnd = ISPFBoundsCommand.getEndColumn(v);
			}
			// ALL and FIRST become NEXT and LAST becomes PREV, so a repeat moves one hit onward; a
			// stored "last" change repeats backward.
			if (config.findType.isAll()) {
				config.findType = FindType.createFindType("next");
			}
			if (config.findType.isFirst()) {
				config.findType = FindType.createFindType("next");
			}
			if (config.findType.isLast()) {
				config.findType = FindType.createFindType("prev");
			}
			FindResultSet results = new FindResultSet();
			ISPFChangeCommand changeCommand = new ISPFChangeCommand(config,
					results);
			changeCommand.externalInvocation();
		} catch (Exception e) {
			e.printStackTrace();
			// doAction declares no checked exceptions, so failures are printed and rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
	}

	public boolean available(LpexView v) {
		// A null flag means no change was stored, so the action is unavailable; parseBoolean
		// returns true only for "true", ignoring case.
		String chg = v.query("userParameter.view.FindAware.ischange");

		if (chg == null) {
			return false;
		}
		Boolean ok;
		try {
			ok = Boolean.parseBoolean(chg);
		} catch (Exception e) {
			return false;
		}
		return ok;
	}

	/* *****************************************************************/
	/**
	 * HELPER METHODS
	 */
	/* *****************************************************************/

	/**
	 * Shortcut for setting the message text string in the view.
	 * 
	 * @param lpexView
	 *            - the currently focused lpex view
	 * @param message
	 *            - the message to be displayed
	 */
	static void message(LpexView lpexView, String message) {
		lpexView.doDefaultCommand("set messageText " + message);
	}
}
