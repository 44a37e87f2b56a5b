/*
 * Repeats the last find by reloading the stored search Configuration, filling columns from bounds
 * when none were given, and running ISPFFindCommand with a fresh result set. ALL and FIRST are
 * turned into NEXT, and LAST into PREV.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.FindAware;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.FindResultSet;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.FindType;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

public class ISPFRepeatFind implements LpexAction, FindAware {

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
			// Scopes are narrowed to one step, so "last" repeats backward from the cursor.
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
			ISPFFindCommand findCommand = new ISPFFindCommand(config, results);
			findCommand.externalInvocation();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public boolean available(LpexView v) {
		// Any stored pattern, even an empty one, makes the action available.
		return v.query("userParameter.view.FindAware.pattern") != null;
	}
}
