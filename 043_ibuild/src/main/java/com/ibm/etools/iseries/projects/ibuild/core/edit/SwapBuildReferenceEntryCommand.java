package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.core.IBuildCoreResources;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Relationship;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;

/**
 * Command to reorder build reference entries.
 */

public class SwapBuildReferenceEntryCommand extends AbstractCommand {

	public final static String copyright = "(C) Copyright Example Vendor 2009."; //$NON-NLS-1$

	private ApplicationModel appModel;
	private Relationship selectedEntry;
	private Relationship entryToSwap;

	/**
	 * Constructor; uses the default label and description for the
	 * command.
	 */
	public SwapBuildReferenceEntryCommand(ApplicationModel appModel, 
			Relationship selectedEntry, Relationship entryToSwap) {
		this(appModel, selectedEntry, entryToSwap, 
				IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_LABEL, IBuildCoreResources.COMMAND_DUPLICATE_EMEMENT_DESCRIPTION);
	}

	/**
	 * Constructor.
	 */
	public SwapBuildReferenceEntryCommand(ApplicationModel appModel, 
			Relationship selectedEntry, Relationship entryToSwap, String label, String description) {
		super(label, description);
		this.appModel = appModel;
		this.selectedEntry = selectedEntry;
		this.entryToSwap = entryToSwap;
	}

	/**
	 * Execute the command; this is only guaranteed to be called the first time the
	 * this command is executed.
	 */
	public void execute() {
		// The second move is needed only when the two entries are more than one place apart;
		// adjacent ones are already swapped by the first move.
		if(selectedEntry instanceof Relationship 
			&& entryToSwap instanceof Relationship) {
			EList<Relationship> relationList = appModel.getRelationships();
			int index1 = relationList.indexOf(selectedEntry);
			int index2 = relationList.indexOf(entryToSwap);
			// A missing entry or the same entry twice leaves the list unchanged.
			if (index1 >= 0 && index2 >= 0 && index1 != index2) {
				relationList.move(index2, selectedEntry);
				if (Math.abs(index2 - index1) > 1) {
					relationList.move(index1, entryToSwap);
				}
			}
		} 
		
	}

	/**
	 * Prepare the command for execution; only called the first time execute is
	 * called.
	 */
	protected boolean prepare() {
		return true;
	}

	/**
	 * Redo the command execution; undo/redo are not really supported.
	 */
	public void redo() {
		// Not supported
	}
}
