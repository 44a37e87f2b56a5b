/*
 * Handles Enter. In the prefix area it processes the prefix and goes home when the prefix was
 * empty; elsewhere it adds a new line and then processes the prefix.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.actions;

import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

public class IspfEnterAction implements LpexAction
{
	public void doAction(LpexView view) {
		if ( view.queryOn("inPrefix") ) {
			String prefixText = view.query("prefixText");
			// This is read before processPrefix runs; null or empty text counts as no command.
			boolean commandPresent = prefixText != null && prefixText.length() > 0;
			view.doDefaultCommand("action processPrefix");
			if ( !commandPresent ) {
				view.doDefaultCommand("action home");
			}
		} else {
			view.doDefaultCommand("action newLine");
			view.doDefaultCommand("action processPrefix");
		}
	}

	public boolean available(LpexView view) {
		return true;
	}
}
