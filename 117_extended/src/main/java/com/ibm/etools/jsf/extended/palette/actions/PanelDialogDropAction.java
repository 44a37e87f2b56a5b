/*
 * Drops a panel dialog tag after first adding a form insertion, built for the node at the current
 * selection, to the same compound command.
 */
package com.ibm.etools.jsf.extended.palette.actions;

import com.ibm.etools.jsf.palette.actions.JsfDropAction;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.util.EditDomainUtil;

import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class PanelDialogDropAction extends JsfDropAction {

	
	protected void buildCommand(JsfCompoundCommand command, String taglibUri, String preferredPrefix, String tagName, Map<String, String> attributes) {
		Range range = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
		Node targetNode = JsfCommandUtil.getTargetNode(range);
		
		// Added before the parent adds its own steps, so within the compound command the form step
		// comes ahead of the tag insertion.
		JsfCommandUtil.insertForm(command, targetNode);
		super.buildCommand(command, taglibUri, preferredPrefix, tagName, attributes);
	}

}
