/*
 * Answers editor command requests for a JSP panel. A "position" action on a PositionRequest gets a
 * RangeCommand with a no-op doExecute, and no edit hints are offered.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.extension.CommandProvider;
import com.ibm.etools.webedit.extension.EditHint;
import com.ibm.etools.webedit.extension.PositionRequest;
import com.ibm.etools.webedit.extension.Request;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Node;

public class JspPanelCommandProvider implements CommandProvider {
	public Command getCommand(String action, Request request) {
		if (action.equals("position") && request instanceof PositionRequest) {
			// positioning is not supported: hand back a command that does nothing
			return new RangeCommand(Messages.CommandProviderNoPositionCommand){
				 protected void doExecute() {
				 }
			 };
			}		
			
		// Any other action, or a position action with another request type, gets null.
		return null;
	}
	public EditHint getEditHint(String prop, Node n1, Node n2) {
		return null;
	}

}
