/*
 * Builds one undoable command that renames an item's outcome by running two child commands in
 * order: first the outcome property update, then the resource rename, both given the same label,
 * item and new outcome.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;

import java.util.Collections;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

/**
 * Retargets a new outcome, and updates the underlying resource file
 */
public class RenameOutcomeItemCommand extends CompositeCommand {

	public RenameOutcomeItemCommand (String label, Item item, String newOutcome) {
		// Starts with no affected files; the children are added below.
		super (label, Collections.EMPTY_LIST);

		compose (new UpdateOutcomeProperty (
			label,
			item,
			newOutcome,
			new CommandExecutionAprover (true)
		));		
		// Composed second, so it runs after the property update.
		compose (new RenameOutcomeItemResourceCommand (label, item, newOutcome));
	}
}
