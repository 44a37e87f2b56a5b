/*
 * Executes attribute-view commands on the HTML edit domain, first attaching the selection mediator
 * to range commands.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.eclipse.gef.commands.Command;

public class HTMLCommandLauncher implements AVCommandLauncher {

	private HTMLSelectionMediator selectionMediator;
	private HTMLEditDomain editDomain;
	
	public HTMLCommandLauncher(HTMLEditDomain editDomain, HTMLSelectionMediator selectionMediator) {
		this.editDomain = editDomain;
		this.selectionMediator = selectionMediator;
	}

	public void launch(Object command) {
		// A null command or a missing edit domain means nothing runs.
		if(command == null || editDomain == null)
			return;
		if(command instanceof RangeCommand) {
			((RangeCommand)command).setSelectionMediator(selectionMediator);
		}
		// Any other non-null command must be a GEF Command, or the cast throws.
		editDomain.execCommand((Command)command);
	}
}
