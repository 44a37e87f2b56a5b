/*
 * Replaces every statement in one structure's block with the statements of another structure. The
 * change is recorded as two undo points on originalStructure: first the removal of the old
 * statements, then the insertion of the new ones, both at index 0.
 */
package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapStructureStatement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * ReplaceStuctureCommand replaces the whole body of the structure statement
 * with the statements of the provided <code>replacementStructure</code>.
 *
 */
public class ReplaceStuctureCommand extends AbstractMapStatementCommand {
	private final MapStructureStatement originalStructure;
	private final MapStructureStatement replacementStructure;

	public ReplaceStuctureCommand(EditDomain editDomain, 
								  MapStructureStatement originalStructure,
								  MapStructureStatement replacementStructure)
	{
		super (editDomain);
		this.originalStructure = originalStructure;
		this.replacementStructure = replacementStructure;
	}

	protected void prepareStatements() {
		final EList oldStatements = originalStructure.getBlockContents();

		// The old statements are copied before clear() empties the live list, so the undo point
		// still holds them.
		final List oldContent = new ArrayList(oldStatements.size());
		oldContent.addAll(oldStatements);
		oldStatements.clear();
		addUndoPoint(originalStructure, oldContent, null, 0);

		final EList newStatements = replacementStructure.getBlockContents();
		// A copy of the replacement's statements is added and recorded, so the undo point keeps
		// them even if adding them changes replacementStructure's own list.
		final List newContent = new ArrayList (newStatements.size());
		newContent.addAll(newStatements);
		oldStatements.addAll(newContent);
		addUndoPoint(originalStructure, null, newContent, 0);
	}

}
